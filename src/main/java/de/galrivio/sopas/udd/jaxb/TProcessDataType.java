/*
 * Binds tProcessDataType as a wrapper around one required IOLProcessData element; the getter
 * returns null when the element was absent, and the setter accepts null.
 */
package de.galrivio.sopas.udd.jaxb;

import ae.javax.xml.bind.annotation.XmlAccessType;
import ae.javax.xml.bind.annotation.XmlAccessorType;
import ae.javax.xml.bind.annotation.XmlElement;
import ae.javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tProcessDataType", propOrder = {
    "iolProcessData"
})
public class TProcessDataType {

    @XmlElement(name = "IOLProcessData", required = true)
    protected IOLProcessDataRefType iolProcessData;

    // The method names keep the upper-case IOL prefix, while binding goes through the lower-case
    // field.
    public IOLProcessDataRefType getIOLProcessData() {
        return iolProcessData;
    }

    public void setIOLProcessData(IOLProcessDataRefType value) {
        this.iolProcessData = value;
    }

}
