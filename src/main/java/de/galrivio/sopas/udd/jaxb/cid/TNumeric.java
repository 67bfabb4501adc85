/*
 * Maps the numeric attributes shared by numeric types: minimum, maximum and default values, a
 * physical unit with its factor, and fixed-point base and position. XmlSeeAlso registers
 * TNumericX, which adds width, usage and naming. All values except the factor stay as text. Only
 * the fixed-point getters supply defaults, and they leave the fields untouched, so marshalling
 * still omits those attributes.
 */
package de.galrivio.sopas.udd.jaxb.cid;

import ae.javax.xml.bind.annotation.XmlAccessType;
import ae.javax.xml.bind.annotation.XmlAccessorType;
import ae.javax.xml.bind.annotation.XmlAttribute;
import ae.javax.xml.bind.annotation.XmlSeeAlso;
import ae.javax.xml.bind.annotation.XmlType;

/**
 * Models the numeric structure of the CID xml
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tNumeric")
@XmlSeeAlso({
        TNumericX.class
})
public class TNumeric {

    @XmlAttribute(name = "MinValue")
    protected String minValue;
    @XmlAttribute(name = "MaxValue")
    protected String maxValue;
    @XmlAttribute(name = "PhysicalUnit")
    protected String physicalUnit;
    // Read as an xs:double by the binding, so "0.001" becomes 0.001; null when the attribute is
    // absent.
    @XmlAttribute(name = "PhysicalUnitFactor")
    protected Double physicalUnitFactor;
    @XmlAttribute(name = "DefaultValue")
    protected String defaultValue;
    @XmlAttribute(name = "FixedPointBase")
    protected String fixedPointBase;
    @XmlAttribute(name = "FixedPointPos")
    protected String fixedPointPos;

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

    // Returns "Decimal" when the attribute was not read, otherwise the stored text as is.
    public String getFixedPointBase() {
        if (this.fixedPointBase == null) {
            return "Decimal";
        } else {
            return this.fixedPointBase;
        }
    }

    public void setFixedPointBase(String value) {
        this.fixedPointBase = value;
    }

    // Absent gives "0"; a stored "3" is returned as "3", with no parsing.
    public String getFixedPointPos() {
        if (this.fixedPointPos == null) {
            return "0";
        } else {
            return this.fixedPointPos;
        }
    }

    public void setFixedPointPos(String value) {
        this.fixedPointPos = value;
    }

}
