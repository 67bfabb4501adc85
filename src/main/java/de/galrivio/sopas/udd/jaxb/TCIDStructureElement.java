package de.galrivio.sopas.udd.jaxb;

import ae.javax.xml.bind.annotation.XmlAccessType;
import ae.javax.xml.bind.annotation.XmlAccessorType;
import ae.javax.xml.bind.annotation.XmlAttribute;
import ae.javax.xml.bind.annotation.XmlSeeAlso;
import ae.javax.xml.bind.annotation.XmlType;

/**
 * Common base of TBlock and TGroup. It adds Get and Put interface flags on top of TVarIdx.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tCIDStructureElement")
@XmlSeeAlso({
    TBlock.class,
    TGroup.class
})
public class TCIDStructureElement extends TVarIdx {

    @XmlAttribute(name = "SupportGetInterface")
    protected SopasBoolean supportGetInterface;
    @XmlAttribute(name = "SupportPutInterface")
    protected SopasBoolean supportPutInterface;

    /**
     * Gets the value of the supportGetInterface property.
     *
     * @return possible object is {@link SopasBoolean }
     */
    public SopasBoolean getSupportGetInterface() {
        // No default is applied: this returns null when the attribute is absent, unlike
        // getWithSVIdxAsParameter, which falls back to FALSE. Callers must handle null here and in
        // the Put getter.
        return supportGetInterface;
    }

    /**
     * Sets the value of the supportGetInterface property.
     *
     * @param value allowed object is {@link SopasBoolean }
     */
    public void setSupportGetInterface(SopasBoolean value) {
        this.supportGetInterface = value;
    }

    /**
     * Gets the value of the supportPutInterface property.
     *
     * @return possible object is {@link SopasBoolean }
     */
    public SopasBoolean getSupportPutInterface() {
        return supportPutInterface;
    }

    /**
     * Sets the value of the supportPutInterface property.
     *
     * @param value allowed object is {@link SopasBoolean }
     */
    public void setSupportPutInterface(SopasBoolean value) {
        this.supportPutInterface = value;
    }
}
