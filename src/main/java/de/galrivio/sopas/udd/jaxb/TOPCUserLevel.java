/*
 * Binds tOPCUserLevel, which pairs a level name with an opcName attribute; both are optional and
 * null when absent.
 */
package de.galrivio.sopas.udd.jaxb;

import ae.javax.xml.bind.annotation.XmlAccessType;
import ae.javax.xml.bind.annotation.XmlAccessorType;
import ae.javax.xml.bind.annotation.XmlAttribute;
import ae.javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tOPCUserLevel")
public class TOPCUserLevel {

    /**
     * No explicit attribute name is given, so the XML names default to the field names, name and
     * opcName.
     */
    @XmlAttribute
    protected String name;
    @XmlAttribute
    protected String opcName;

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public String getOpcName() {
        return opcName;
    }

    public void setOpcName(String value) {
        this.opcName = value;
    }

}
