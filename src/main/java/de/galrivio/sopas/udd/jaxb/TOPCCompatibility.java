/*
 * Binds the single optional supportMethodFolder attribute of tOPCCompatibility.
 */
package de.galrivio.sopas.udd.jaxb;

import ae.javax.xml.bind.annotation.XmlAccessType;
import ae.javax.xml.bind.annotation.XmlAccessorType;
import ae.javax.xml.bind.annotation.XmlAttribute;
import ae.javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tOPCCompatibility")
public class TOPCCompatibility {

    @XmlAttribute
    protected Boolean supportMethodFolder;

    /**
     * An absent attribute reads as true, but the field stays null, so marshalling the object again
     * leaves the attribute out rather than writing true.
     */
    public boolean isSupportMethodFolder() {
        if (supportMethodFolder == null) {
            return true;
        } else {
            return supportMethodFolder;
        }
    }

    public void setSupportMethodFolder(Boolean value) {
        this.supportMethodFolder = value;
    }

}
