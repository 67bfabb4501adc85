/*
 * Maps the schema type tNumericType onto a JAXB bean whose six optional XML attributes describe a
 * numeric value's limits, default, unit, unit factor and fixed-point position. With field access
 * the binding reads and writes the fields directly, so the getters and setters serve only callers.
 * Any attribute absent from the XML stays null. The listed subclasses inherit these attributes,
 * and @XmlSeeAlso registers them so that a context built from this class can bind them too.
 */
package de.galrivio.sopas.udd.jaxb;

import ae.javax.xml.bind.annotation.XmlAccessType;
import ae.javax.xml.bind.annotation.XmlAccessorType;
import ae.javax.xml.bind.annotation.XmlAttribute;
import ae.javax.xml.bind.annotation.XmlSchemaType;
import ae.javax.xml.bind.annotation.XmlSeeAlso;
import ae.javax.xml.bind.annotation.XmlType;

import java.math.BigInteger;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tNumericType")
@XmlSeeAlso({
    TUDInt.class,
    TSInt.class,
    TDInt.class,
    TUInt.class,
    TReal.class,
    TUSInt.class,
    TULInt.class,
    TLInt.class,
    TInt.class,
    TLReal.class,
    TNumericXType.class
})
public class TNumericType {

    // Limits and the default are kept as unparsed text, so callers convert them to a number
    // themselves; null means the attribute was absent.
    @XmlAttribute(name = "MinValue")
    protected String minValue;
    @XmlAttribute(name = "MaxValue")
    protected String maxValue;
    @XmlAttribute(name = "PhysicalUnit")
    protected String physicalUnit;
    @XmlAttribute(name = "PhysicalUnitFactor")
    protected Double physicalUnitFactor;
    @XmlAttribute(name = "DefaultValue")
    protected String defaultValue;
    // The positiveInteger schema type is only a mapping hint: the setter accepts zero, negative
    // values or null without complaint.
    @XmlAttribute(name = "BinFixPointPos")
    @XmlSchemaType(name = "positiveInteger")
    protected BigInteger binFixPointPos;

    public String getMinValue() {
        return minValue;
    }

    public void setMinValue(String value) {
        this.minValue = value;
    }

    public String getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(String value) {
        this.maxValue = value;
    }

    public String getPhysicalUnit() {
        return physicalUnit;
    }

    public void setPhysicalUnit(String value) {
        this.physicalUnit = value;
    }

    public Double getPhysicalUnitFactor() {
        return physicalUnitFactor;
    }

    public void setPhysicalUnitFactor(Double value) {
        this.physicalUnitFactor = value;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public void setDefaultValue(String value) {
        this.defaultValue = value;
    }

    public BigInteger getBinFixPointPos() {
        return binFixPointPos;
    }

    public void setBinFixPointPos(BigInteger value) {
        this.binFixPointPos = value;
    }

}
