/*
 * Binds tProfibusConfigType, whose only child is a required Enabled element holding a
 * VariableRefType rather than a boolean value.
 */
package de.galrivio.sopas.udd.jaxb;

import ae.javax.xml.bind.annotation.XmlAccessType;
import ae.javax.xml.bind.annotation.XmlAccessorType;
import ae.javax.xml.bind.annotation.XmlElement;
import ae.javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tProfibusConfigType", propOrder = {
    "enabled"
})
public class TProfibusConfigType {

    // Null when the element is absent; the setter does not enforce the required flag.
    @XmlElement(name = "Enabled", required = true)
    protected VariableRefType enabled;

    public VariableRefType getEnabled() {
        return enabled;
    }

    public void setEnabled(VariableRefType value) {
        this.enabled = value;
    }

}
