package de.galrivio.sopas.udd.jaxb;

import ae.javax.xml.bind.annotation.XmlAccessType;
import ae.javax.xml.bind.annotation.XmlAccessorType;
import ae.javax.xml.bind.annotation.XmlAttribute;
import ae.javax.xml.bind.annotation.XmlSeeAlso;
import ae.javax.xml.bind.annotation.XmlType;

/**
 * TXPathReference is registered so that JAXB knows that subclass wherever this type is used.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tCIDGroupReference")
@XmlSeeAlso({
    TXPathReference.class
})
public class TCIDGroupReference
        extends TCIDReference {

    // Attribute names come from the field names. A Boolean wrapper keeps an absent attribute
    // distinct from an explicit false.
    @XmlAttribute
    protected Boolean includeVariables;
    @XmlAttribute
    protected Boolean includeMethods;
    @XmlAttribute
    protected Boolean includeEvents;

    /**
     * Gets the value of the includeVariables property.
     */
    public boolean isIncludeVariables() {
        // Absent reads as true. Setting null restores that default and drops the attribute on
        // output, while false is written explicitly. includeMethods and includeEvents follow the
        // same rule.
        if (includeVariables == null) {
            return true;
        } else {
            return includeVariables;
        }
    }

    /**
     * Sets the value of the includeVariables property.
     */
    public void setIncludeVariables(Boolean value) {
        this.includeVariables = value;
    }

    /**
     * Gets the value of the includeMethods property.
     */
    public boolean isIncludeMethods() {
        if (includeMethods == null) {
            return true;
        } else {
            return includeMethods;
        }
    }

    /**
     * Sets the value of the includeMethods property.
     */
    public void setIncludeMethods(Boolean value) {
        this.includeMethods = value;
    }

    /**
     * Gets the value of the includeEvents property.
     */
    public boolean isIncludeEvents() {
        if (includeEvents == null) {
            return true;
        } else {
            return includeEvents;
        }
    }

    /**
     * Sets the value of the includeEvents property.
     */
    public void setIncludeEvents(Boolean value) {
        this.includeEvents = value;
    }
}
