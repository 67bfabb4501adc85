package de.galrivio.sopas.udd.jaxb;

import ae.javax.xml.bind.annotation.XmlAccessType;
import ae.javax.xml.bind.annotation.XmlAccessorType;
import ae.javax.xml.bind.annotation.XmlAttribute;
import ae.javax.xml.bind.annotation.XmlElement;
import ae.javax.xml.bind.annotation.XmlSchemaType;
import ae.javax.xml.bind.annotation.XmlSeeAlso;
import ae.javax.xml.bind.annotation.XmlType;
import ae.javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import ae.javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * <p>Java class for tVarType complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tVarType", propOrder = {
    "basicType",
    "struct",
    "array",
    "userType"
})
@XmlSeeAlso({
    // Listing the subclass here lets a JAXB context built from this class also bind TVariable. A
    // TVariable met where this type is declared then keeps its own fields through unmarshal and
    // marshal.
    TVariable.class
})
public class TVarType
    extends TVarIdx
{

    // The accessor type is FIELD, so JAXB reads and writes these fields directly and bypasses the
    // getters below. The defaults that the getters supply are never stored. An attribute left
    // unset stays absent when the object is marshalled again. The four child elements are written
    // in propOrder order: BasicType, Struct, Array, UserType. Each one is optional and may be
    // null.
    @XmlElement(name = "BasicType")
    protected TBasicType basicType;
    @XmlElement(name = "Struct")
    protected TStruct struct;
    @XmlElement(name = "Array")
    protected TArray array;
    @XmlElement(name = "UserType")
    protected TUserTypeRef userType;
    // Both access-right fields are nullable. Their getters report RUN for null without writing it
    // back.
    @XmlAttribute(name = "WriteAccessRef")
    protected StAccessRight writeAccessRef;
    @XmlAttribute(name = "ViewAccessRef")
    protected StAccessRight viewAccessRef;
    // On unmarshal the adapter trims leading and trailing whitespace and collapses inner runs to
    // one space. For example, "  a   b " arrives as "a b". The schema type is declared as NMTOKEN.
    @XmlAttribute(name = "VirtualMemoryRef")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "NMTOKEN")
    protected String virtualMemoryRef;
    // These String attributes are kept as read. Nothing in this class restricts their values.
    @XmlAttribute(name = "ProvideEvent")
    protected String provideEvent;
    @XmlAttribute(name = "RWDirection")
    protected String rwDirection;
    // processData has no fallback. Unlike most SopasBoolean attributes here, its getter returns
    // null when the attribute is absent.
    @XmlAttribute(name = "ProcessData")
    protected SopasBoolean processData;
    @XmlAttribute(name = "Buffering")
    protected String buffering;
    @XmlAttribute(name = "SyncRelevance")
    protected SopasBoolean syncRelevance;
    @XmlAttribute(name = "DoNotReset")
    protected SopasBoolean doNotReset;
    @XmlAttribute(name = "VariantName")
    protected String variantName;
    @XmlAttribute(name = "VariantsMap")
    protected String variantsMap;
    @XmlAttribute(name = "Vector")
    protected String vector;
    @XmlAttribute(name = "HashedSync")
    protected SopasBoolean hashedSync;
    @XmlAttribute(name = "Constant")
    protected SopasBoolean constant;
    @XmlAttribute(name = "ProvideMinMaxDefValue")
    protected SopasBoolean provideMinMaxDefValue;
    @XmlAttribute(name = "EventImplementation")
    protected String eventImplementation;
    @XmlAttribute(name = "Virtual")
    protected SopasBoolean virtual;
    @XmlAttribute(name = "IOLinkIndex")
    protected String ioLinkIndex;
    @XmlAttribute(name = "IOLinkDataStorage")
    protected SopasBoolean ioLinkDataStorage;
    @XmlAttribute(name = "IOLinkSupportSubIndex")
    protected SopasBoolean ioLinkSupportSubIndex;
    // DefaultValue is kept as raw text. Nothing here parses it against the declared basic, struct,
    // array or user type.
    @XmlAttribute(name = "DefaultValue")
    protected String defaultValue;

    /**
     * Gets the value of the basicType property.
     * 
     * @return
     *     possible object is
     *     {@link TBasicType }
     *     
     */
    public TBasicType getBasicType() {
        return basicType;
    }

    /**
     * Sets the value of the basicType property.
     * 
     * @param value
     *     allowed object is
     *     {@link TBasicType }
     *     
     */
    public void setBasicType(TBasicType value) {
        this.basicType = value;
    }

    /**
     * Gets the value of the struct property.
     * 
     * @return
     *     possible object is
     *     {@link TStruct }
     *     
     */
    public TStruct getStruct() {
        return struct;
    }

    /**
     * Sets the value of the struct property.
     * 
     * @param value
     *     allowed object is
     *     {@link TStruct }
     *     
     */
    public void setStruct(TStruct value) {
        this.struct = value;
    }

    /**
     * Gets the value of the array property.
     * 
     * @return
     *     possible object is
     *     {@link TArray }
     *     
     */
    public TArray getArray() {
        return array;
    }

    /**
     * Sets the value of the array property.
     * 
     * @param value
     *     allowed object is
     *     {@link TArray }
     *     
     */
    public void setArray(TArray value) {
        this.array = value;
    }

    /**
     * Gets the value of the userType property.
     * 
     * @return
     *     possible object is
     *     {@link TUserTypeRef }
     *     
     */
    public TUserTypeRef getUserType() {
        return userType;
    }

    /**
     * Sets the value of the userType property.
     * 
     * @param value
     *     allowed object is
     *     {@link TUserTypeRef }
     *     
     */
    public void setUserType(TUserTypeRef value) {
        this.userType = value;
    }

    /**
     * Gets the value of the writeAccessRef property.
     * 
     * @return
     *     possible object is
     *     {@link StAccessRight }
     *     
     */
    public StAccessRight getWriteAccessRef() {
        // When the attribute is absent this returns RUN but leaves the field null. Through this
        // getter a caller cannot tell an omitted attribute from an explicit RUN. Subclasses can
        // read the protected field to tell them apart.
        return writeAccessRef == null ? StAccessRight.RUN : writeAccessRef;
    }

    /**
     * Sets the value of the writeAccessRef property.
     * 
     * @param value
     *     allowed object is
     *     {@link StAccessRight }
     *     
     */
    public void setWriteAccessRef(StAccessRight value) {
        // Passing null clears the attribute. Later reads return RUN again, and marshalling omits
        // the attribute.
        this.writeAccessRef = value;
    }

    /**
     * Gets the value of the viewAccessRef property.
     * 
     * @return
     *     possible object is
     *     {@link StAccessRight }
     *     
     */
    public StAccessRight getViewAccessRef() {
        // Same rule as the write right: null reads as RUN, and RUN is not stored.
        return viewAccessRef == null ? StAccessRight.RUN : viewAccessRef;
    }

    /**
     * Sets the value of the viewAccessRef property.
     * 
     * @param value
     *     allowed object is
     *     {@link StAccessRight }
     *     
     */
    public void setViewAccessRef(StAccessRight value) {
        this.viewAccessRef = value;
    }

    /**
     * Gets the value of the virtualMemoryRef property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getVirtualMemoryRef() {
        return virtualMemoryRef;
    }

    /**
     * Sets the value of the virtualMemoryRef property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setVirtualMemoryRef(String value) {
        this.virtualMemoryRef = value;
    }

    /**
     * Gets the value of the provideEvent property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getProvideEvent() {
        // Returns "NoEvent" when the attribute is absent. The literal is returned but not stored,
        // so it appears in marshalled output only if it was set explicitly.
        return provideEvent == null ? "NoEvent" : provideEvent;
    }

    /**
     * Sets the value of the provideEvent property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setProvideEvent(String value) {
        this.provideEvent = value;
    }

    /**
     * Gets the value of the rwDirection property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getRWDirection() {
        // An absent RWDirection reads as "Bidirectional". The field stays null.
        return rwDirection == null ? "Bidirectional" : rwDirection;
    }

    /**
     * Sets the value of the rwDirection property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setRWDirection(String value) {
        this.rwDirection = value;
    }

    /**
     * Gets the value of the processData property.
     * 
     * @return
     *     possible object is
     *     {@link SopasBoolean }
     *     
     */
    public SopasBoolean getProcessData() {
        // No fallback: null means the attribute was absent or was cleared with a null set.
        return processData;
    }

    /**
     * Sets the value of the processData property.
     * 
     * @param value
     *     allowed object is
     *     {@link SopasBoolean }
     *     
     */
    public void setProcessData(SopasBoolean value) {
        this.processData = value;
    }

    /**
     * Gets the value of the buffering property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getBuffering() {
        // Returns null when absent. There is no default, unlike getProvideEvent or getRWDirection.
        return buffering;
    }

    /**
     * Sets the value of the buffering property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setBuffering(String value) {
        this.buffering = value;
    }

    /**
     * Gets the value of the syncRelevance property.
     * 
     * @return
     *     possible object is
     *     {@link SopasBoolean }
     *     
     */
    public SopasBoolean getSyncRelevance() {
        // This is the only SopasBoolean attribute here that falls back to TRUE. The others fall
        // back to FALSE, or, for processData, return null.
        return syncRelevance == null ? SopasBoolean.TRUE : syncRelevance;
    }

    /**
     * Sets the value of the syncRelevance property.
     * 
     * @param value
     *     allowed object is
     *     {@link SopasBoolean }
     *     
     */
    public void setSyncRelevance(SopasBoolean value) {
        this.syncRelevance = value;
    }

    /**
     * Gets the value of the doNotReset property.
     * 
     * @return
     *     possible object is
     *     {@link SopasBoolean }
     *     
     */
    public SopasBoolean getDoNotReset() {
        // Absent reads as FALSE. The field keeps null, so the attribute stays out of marshalled
        // output.
        return doNotReset == null ? SopasBoolean.FALSE : doNotReset;
    }

    /**
     * Sets the value of the doNotReset property.
     * 
     * @param value
     *     allowed object is
     *     {@link SopasBoolean }
     *     
     */
    public void setDoNotReset(SopasBoolean value) {
        this.doNotReset = value;
    }

    /**
     * Gets the value of the variantName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getVariantName() {
        return variantName;
    }

    /**
     * Sets the value of the variantName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setVariantName(String value) {
        this.variantName = value;
    }

    /**
     * Gets the value of the variantsMap property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getVariantsMap() {
        return variantsMap;
    }

    /**
     * Sets the value of the variantsMap property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setVariantsMap(String value) {
        this.variantsMap = value;
    }

    /**
     * Gets the value of the vector property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getVector() {
        return vector;
    }

    /**
     * Sets the value of the vector property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setVector(String value) {
        this.vector = value;
    }

    /**
     * Gets the value of the hashedSync property.
     * 
     * @return
     *     possible object is
     *     {@link SopasBoolean }
     *     
     */
    public SopasBoolean getHashedSync() {
        // Absent reads as FALSE without being stored.
        return hashedSync == null ? SopasBoolean.FALSE : hashedSync;
    }

    /**
     * Sets the value of the hashedSync property.
     * 
     * @param value
     *     allowed object is
     *     {@link SopasBoolean }
     *     
     */
    public void setHashedSync(SopasBoolean value) {
        this.hashedSync = value;
    }

    /**
     * Gets the value of the constant property.
     * 
     * @return
     *     possible object is
     *     {@link SopasBoolean }
     *     
     */
    public SopasBoolean getConstant() {
        // Absent reads as FALSE without being stored.
        return constant == null ? SopasBoolean.FALSE : constant;
    }

    /**
     * Sets the value of the constant property.
     * 
     * @param value
     *     allowed object is
     *     {@link SopasBoolean }
     *     
     */
    public void setConstant(SopasBoolean value) {
        this.constant = value;
    }

    /**
     * Gets the value of the provideMinMaxDefValue property.
     * 
     * @return
     *     possible object is
     *     {@link SopasBoolean }
     *     
     */
    public SopasBoolean getProvideMinMaxDefValue() {
        // Absent reads as FALSE without being stored.
        return provideMinMaxDefValue == null ? SopasBoolean.FALSE : provideMinMaxDefValue;
    }

    /**
     * Sets the value of the provideMinMaxDefValue property.
     * 
     * @param value
     *     allowed object is
     *     {@link SopasBoolean }
     *     
     */
    public void setProvideMinMaxDefValue(SopasBoolean value) {
        this.provideMinMaxDefValue = value;
    }

    /**
     * Gets the value of the eventImplementation property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getEventImplementation() {
        // Absent reads as "FireInPostWrite". Like the other defaults it is returned, not stored.
        return eventImplementation == null ? "FireInPostWrite" : eventImplementation;
    }

    /**
     * Sets the value of the eventImplementation property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setEventImplementation(String value) {
        this.eventImplementation = value;
    }

    /**
     * Gets the value of the virtual property.
     * 
     * @return
     *     possible object is
     *     {@link SopasBoolean }
     *     
     */
    public SopasBoolean getVirtual() {
        // Absent reads as FALSE without being stored.
        return virtual == null ? SopasBoolean.FALSE : virtual;
    }

    /**
     * Sets the value of the virtual property.
     * 
     * @param value
     *     allowed object is
     *     {@link SopasBoolean }
     *     
     */
    public void setVirtual(SopasBoolean value) {
        this.virtual = value;
    }

    /**
     * Gets the value of the ioLinkIndex property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getIOLinkIndex() {
        // Kept as a String with no numeric parsing. It is null when the attribute is absent.
        return ioLinkIndex;
    }

    /**
     * Sets the value of the ioLinkIndex property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setIOLinkIndex(String value) {
        this.ioLinkIndex = value;
    }

    /**
     * Gets the value of the ioLinkDataStorage property.
     * 
     * @return
     *     possible object is
     *     {@link SopasBoolean }
     *     
     */
    public SopasBoolean getIOLinkDataStorage() {
        // Absent reads as FALSE without being stored.
        return ioLinkDataStorage == null ? SopasBoolean.FALSE : ioLinkDataStorage;
    }

    /**
     * Sets the value of the ioLinkDataStorage property.
     * 
     * @param value
     *     allowed object is
     *     {@link SopasBoolean }
     *     
     */
    public void setIOLinkDataStorage(SopasBoolean value) {
        this.ioLinkDataStorage = value;
    }

    /**
     * Gets the value of the ioLinkSupportSubIndex property.
     * 
     * @return
     *     possible object is
     *     {@link SopasBoolean }
     *     
     */
    public SopasBoolean getIOLinkSupportSubIndex() {
        // Absent reads as FALSE without being stored.
        return ioLinkSupportSubIndex == null ? SopasBoolean.FALSE : ioLinkSupportSubIndex;
    }

    /**
     * Sets the value of the ioLinkSupportSubIndex property.
     * 
     * @param value
     *     allowed object is
     *     {@link SopasBoolean }
     *     
     */
    public void setIOLinkSupportSubIndex(SopasBoolean value) {
        this.ioLinkSupportSubIndex = value;
    }

    /**
     * Gets the value of the defaultValue property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDefaultValue() {
        return defaultValue;
    }

    /**
     * Sets the value of the defaultValue property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDefaultValue(String value) {
        this.defaultValue = value;
    }

}
