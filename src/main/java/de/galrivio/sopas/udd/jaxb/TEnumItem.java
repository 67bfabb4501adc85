package de.galrivio.sopas.udd.jaxb;

import ae.javax.xml.bind.annotation.XmlAccessType;
import ae.javax.xml.bind.annotation.XmlAccessorType;
import ae.javax.xml.bind.annotation.XmlAttribute;
import ae.javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for tEnumItem.
 * <p>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;complexType name="tEnumItem">
 *   &lt;complexContent>
 *     &lt;extension base="{}tUDDIdent">
 *       &lt;attribute name="Hidden" type="{}boolean" />
 *       &lt;attribute name="PreAllocation" type="{}tString255" />
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tEnumItem")
public class TEnumItem extends TUDDIdent {

    /**
     * Stored as null when the Hidden attribute is absent. getHidden maps null to FALSE, so read
     * the value through the getter rather than this field.
     */
    @XmlAttribute(name = "Hidden")
    protected SopasBoolean hidden;
    @XmlAttribute(name = "PreAllocation")
    protected String preAllocation;

    /**
     * Gets the value of the preAllocation property.
     *
     * @return possible object is {@link String }
     */
    public String getPreAllocation() {
        return preAllocation;
    }

    /**
     * Sets the value of the preAllocation property.
     *
     * @param value allowed object is {@link String }
     */
    public void setPreAllocation(String value) {
        this.preAllocation = value;
    }

    /**
     * Gets the value of the hidden property.
     *
     * @return possible object is {@link SopasBoolean }
     */
    public SopasBoolean getHidden() {
        // A missing Hidden attribute counts as FALSE. The field itself stays null, so an unset
        // value is not written back out as an attribute. Passing null to setHidden restores this
        // default.
        if (hidden == null) {
            return SopasBoolean.FALSE;
        } else {
            return hidden;
        }
    }

    /**
     * Sets the value of the hidden property.
     *
     * @param value allowed object is {@link SopasBoolean }
     */
    public void setHidden(SopasBoolean value) {
        this.hidden = value;
    }

}
