package de.galrivio.sopas.udd.jaxb;

import ae.javax.xml.bind.annotation.XmlAccessType;
import ae.javax.xml.bind.annotation.XmlAccessorType;
import ae.javax.xml.bind.annotation.XmlAttribute;
import ae.javax.xml.bind.annotation.XmlElement;
import ae.javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for tIOL complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tIOL", propOrder = {

})
public class TIOL {

    // The empty propOrder leaves element order unspecified, as in an xs:all group. Events,
    // ParameterPageData, ProcessData and SPDU may appear in any order, and each at most once. None
    // of them is marked required, so any of them may be null, which leaves that element out.
    @XmlElement(name = "Events")
    protected TEventType events;
    // FrameType is the only required member, but it is not checked here. Profile is optional, and
    // null means the attribute is absent. Neither value is parsed by this class.
    @XmlAttribute(name = "FrameType", required = true)
    protected String frameType;
    @XmlElement(name = "ParameterPageData")
    protected TDirectParameterPageDataType parameterPageData;
    @XmlElement(name = "ProcessData")
    protected TProcessDataType processData;
    @XmlAttribute(name = "Profile")
    protected String profile;
    @XmlElement(name = "SPDU")
    protected TSPDUType spdu;

    /**
     * Gets the value of the spdu property.
     *
     * @return possible object is
     * {@link TSPDUType }
     */
    public TSPDUType getSPDU() {
        return spdu;
    }

    /**
     * Sets the value of the spdu property.
     *
     * @param value allowed object is
     *              {@link TSPDUType }
     */
    public void setSPDU(TSPDUType value) {
        this.spdu = value;
    }

    /**
     * Gets the value of the events property.
     *
     * @return possible object is
     * {@link TEventType }
     */
    public TEventType getEvents() {
        return events;
    }

    /**
     * Sets the value of the events property.
     *
     * @param value allowed object is
     *              {@link TEventType }
     */
    public void setEvents(TEventType value) {
        this.events = value;
    }

    /**
     * Gets the value of the processData property.
     *
     * @return possible object is
     * {@link TProcessDataType }
     */
    public TProcessDataType getProcessData() {
        return processData;
    }

    /**
     * Sets the value of the processData property.
     *
     * @param value allowed object is
     *              {@link TProcessDataType }
     */
    public void setProcessData(TProcessDataType value) {
        this.processData = value;
    }

    /**
     * Gets the value of the parameterPageData property.
     *
     * @return possible object is
     * {@link TDirectParameterPageDataType }
     */
    public TDirectParameterPageDataType getParameterPageData() {
        return parameterPageData;
    }

    /**
     * Sets the value of the parameterPageData property.
     *
     * @param value allowed object is
     *              {@link TDirectParameterPageDataType }
     */
    public void setParameterPageData(TDirectParameterPageDataType value) {
        this.parameterPageData = value;
    }

    /**
     * Gets the value of the frameType property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getFrameType() {
        return frameType;
    }

    /**
     * Sets the value of the frameType property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setFrameType(String value) {
        this.frameType = value;
    }

    /**
     * Gets the value of the profile property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getProfile() {
        return profile;
    }

    /**
     * Sets the value of the profile property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setProfile(String value) {
        this.profile = value;
    }

}
