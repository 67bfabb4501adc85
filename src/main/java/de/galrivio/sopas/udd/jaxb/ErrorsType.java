package de.galrivio.sopas.udd.jaxb;

import ae.javax.xml.bind.annotation.XmlAccessType;
import ae.javax.xml.bind.annotation.XmlAccessorType;
import ae.javax.xml.bind.annotation.XmlAttribute;
import ae.javax.xml.bind.annotation.XmlElement;
import ae.javax.xml.bind.annotation.XmlElements;
import ae.javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * Field access as in the other bound types. propOrder writes LevelList before all items of the
 * mixed list.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ErrorsType", propOrder = {
        "levelList",
        "originOrOriginRefOrOriginRefList"
})
public class ErrorsType {

    // Optional. A null field writes no LevelList element.
    @XmlElement(name = "LevelList")
    protected TErrorLevelList levelList;
    // One list holds three element kinds in document order, so the kinds may interleave. On output
    // each item's element name comes from its class: TErrorOrigin gives Origin, TIncludeReference
    // gives OriginRef, TIncludeReferenceList gives OriginRefList.
    @XmlElements({
            @XmlElement(name = "Origin", type = TErrorOrigin.class),
            @XmlElement(name = "OriginRef", type = TIncludeReference.class),
            @XmlElement(name = "OriginRefList", type = TIncludeReferenceList.class)
    })
    protected List<Object> originOrOriginRefOrOriginRefList;
    // All eight position and width attributes are required and kept as unparsed strings. Nothing
    // here converts them to numbers or relates a position to its width.
    @XmlAttribute(name = "LevelPos", required = true)
    protected String levelPos;
    @XmlAttribute(name = "LevelWidth", required = true)
    protected String levelWidth;
    @XmlAttribute(name = "SubSysPos", required = true)
    protected String subSysPos;
    @XmlAttribute(name = "SubSysWidth", required = true)
    protected String subSysWidth;
    @XmlAttribute(name = "OriginPos", required = true)
    protected String originPos;
    @XmlAttribute(name = "OriginWidth", required = true)
    protected String originWidth;
    @XmlAttribute(name = "SeqNoPos", required = true)
    protected String seqNoPos;
    @XmlAttribute(name = "SeqNoWidth", required = true)
    protected String seqNoWidth;

    /**
     * Gets the value of the levelList property.
     *
     * @return possible object is
     * {@link TErrorLevelList }
     */
    public TErrorLevelList getLevelList() {
        return levelList;
    }

    /**
     * Sets the value of the levelList property.
     *
     * @param value allowed object is
     *              {@link TErrorLevelList }
     */
    public void setLevelList(TErrorLevelList value) {
        this.levelList = value;
    }

    /**
     * Gets the value of the originOrOriginRefOrOriginRefList property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the originOrOriginRefOrOriginRefList property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getOriginOrOriginRefOrOriginRefList().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link TIncludeReferenceList }
     * {@link TIncludeReference }
     * {@link TErrorOrigin }
     *
     *
     * @return The originOrOriginRefOrOriginRefList.
     */
    public List<Object> getOriginOrOriginRefOrOriginRefList() {
        // Created on first call so callers can add items directly. An empty list writes no Origin,
        // OriginRef or OriginRefList elements.
        if (originOrOriginRefOrOriginRefList == null) {
            originOrOriginRefOrOriginRefList = new ArrayList<>();
        }
        return this.originOrOriginRefOrOriginRefList;
    }

    /**
     * Gets the value of the levelPos property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getLevelPos() {
        return levelPos;
    }

    /**
     * Sets the value of the levelPos property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setLevelPos(String value) {
        this.levelPos = value;
    }

    /**
     * Gets the value of the levelWidth property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getLevelWidth() {
        return levelWidth;
    }

    /**
     * Sets the value of the levelWidth property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setLevelWidth(String value) {
        this.levelWidth = value;
    }

    /**
     * Gets the value of the subSysPos property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getSubSysPos() {
        return subSysPos;
    }

    /**
     * Sets the value of the subSysPos property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setSubSysPos(String value) {
        this.subSysPos = value;
    }

    /**
     * Gets the value of the subSysWidth property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getSubSysWidth() {
        return subSysWidth;
    }

    /**
     * Sets the value of the subSysWidth property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setSubSysWidth(String value) {
        this.subSysWidth = value;
    }

    /**
     * Gets the value of the originPos property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getOriginPos() {
        return originPos;
    }

    /**
     * Sets the value of the originPos property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setOriginPos(String value) {
        this.originPos = value;
    }

    /**
     * Gets the value of the originWidth property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getOriginWidth() {
        return originWidth;
    }

    /**
     * Sets the value of the originWidth property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setOriginWidth(String value) {
        this.originWidth = value;
    }

    /**
     * Gets the value of the seqNoPos property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getSeqNoPos() {
        return seqNoPos;
    }

    /**
     * Sets the value of the seqNoPos property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setSeqNoPos(String value) {
        this.seqNoPos = value;
    }

    /**
     * Gets the value of the seqNoWidth property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getSeqNoWidth() {
        return seqNoWidth;
    }

    /**
     * Sets the value of the seqNoWidth property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setSeqNoWidth(String value) {
        this.seqNoWidth = value;
    }

}
