package de.galrivio.sopas.udd.jaxb;

import ae.javax.xml.bind.annotation.XmlAccessType;
import ae.javax.xml.bind.annotation.XmlAccessorType;
import ae.javax.xml.bind.annotation.XmlAttribute;
import ae.javax.xml.bind.annotation.XmlType;

/**
 * Entspricht einem Fehler mit Level und ErrorNumber.
 * <p>
 * <p>Java class for tError.
 * <p>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;complexType name="tError">
 *   &lt;complexContent>
 *     &lt;extension base="{}tErrorItem">
 *       &lt;attribute name="DetailedDescription" type="{}tString255" />
 *       &lt;attribute name="Level" type="{}tString255" />
 *       &lt;attribute name="ErrorNumber" type="{}tString255" />
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tError")
public class TError
        extends TErrorItem {

    /**
     * All three attributes are optional in the schema. Each getter returns null when its attribute
     * is missing.
     */
    @XmlAttribute(name = "DetailedDescription")
    protected String detailedDescription;
    /**
     * Level and ErrorNumber are kept as text. Any numeric meaning must be parsed by the caller,
     * and nothing here checks them against other entries.
     */
    @XmlAttribute(name = "Level")
    protected String level;
    @XmlAttribute(name = "ErrorNumber")
    protected String errorNumber;

    /**
     * Gets the value of the detailedDescription property.
     *
     * @return possible object is {@link String }
     */
    public String getDetailedDescription() {
        return detailedDescription;
    }

    /**
     * Sets the value of the detailedDescription property.
     *
     * @param value allowed object is {@link String }
     */
    public void setDetailedDescription(String value) {
        this.detailedDescription = value;
    }

    /**
     * Gets the value of the level property.
     *
     * @return possible object is {@link String }
     */
    public String getLevel() {
        return level;
    }

    /**
     * Sets the value of the level property.
     *
     * @param value allowed object is {@link String }
     */
    public void setLevel(String value) {
        this.level = value;
    }

    /**
     * Gets the value of the errorNumber property.
     *
     * @return possible object is {@link String }
     */
    public String getErrorNumber() {
        return errorNumber;
    }

    /**
     * Sets the value of the errorNumber property.
     *
     * @param value allowed object is {@link String }
     */
    public void setErrorNumber(String value) {
        this.errorNumber = value;
    }

}
