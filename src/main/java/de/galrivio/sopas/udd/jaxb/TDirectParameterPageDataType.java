/*
 * Wraps a single required IOLParameterPage child element, held as an IOLParameterPageDataRefType
 * and exposed through a plain getter and setter.
 */
package de.galrivio.sopas.udd.jaxb;

import ae.javax.xml.bind.annotation.XmlAccessType;
import ae.javax.xml.bind.annotation.XmlAccessorType;
import ae.javax.xml.bind.annotation.XmlElement;
import ae.javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tDirectParameterPageDataType", propOrder = {
    "iolParameterPage"
})
public class TDirectParameterPageDataType {

    @XmlElement(name = "IOLParameterPage", required = true)
    protected IOLParameterPageDataRefType iolParameterPage;

    // Returns null until the child is set or read from input.
    public IOLParameterPageDataRefType getIOLParameterPage() {
        return iolParameterPage;
    }

    public void setIOLParameterPage(IOLParameterPageDataRefType value) {
        this.iolParameterPage = value;
    }
}
