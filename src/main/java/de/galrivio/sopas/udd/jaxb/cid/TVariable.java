package de.galrivio.sopas.udd.jaxb.cid;

import ae.javax.xml.bind.annotation.XmlAccessType;
import ae.javax.xml.bind.annotation.XmlAccessorType;
import ae.javax.xml.bind.annotation.XmlAttribute;
import ae.javax.xml.bind.annotation.XmlElement;
import ae.javax.xml.bind.annotation.XmlSchemaType;
import ae.javax.xml.bind.annotation.XmlType;
import ae.javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import ae.javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import de.galrivio.sopas.udd.jaxb.cid.adapter.StSopasBoolean;
import de.galrivio.sopas.udd.jaxb.cid.adapter.StStandardAccessRight;

/**
 * Type definition of Variables.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tVariable", propOrder = {
    "basicType",
    "struct",
    "array",
    "userType",
    "localCondition",
    "writeCondition",
    "preReadAction",
    "postReadAction",
    "preWriteAction",
    "postWriteAction",
    "refreshList"
})
public class TVariable {

    // Fields are alphabetical, but elements are written in propOrder: BasicType, Struct, Array and
    // UserType, then the conditions, the actions and RefreshList.
    @XmlElement(name = "Array")
    protected TArray array;
    // BasicType, Struct, Array and UserType are independent fields. Nothing here stops more than
    // one from being set, and every non-null one is written.
    @XmlElement(name = "BasicType")
    protected TBasicType basicType;
    // Collapsed on read like Name. Null means absent, with no fallback to Name.
    @XmlAttribute(name = "CommunicationName")
    @XmlSchemaType(name = "NMTOKEN")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String communicationName;
    // Kept as raw text and not converted through the basic type; there is no default.
    @XmlAttribute(name = "DefaultValue")
    protected String defaultValue;
    @XmlAttribute(name = "Description")
    protected String description;
    // Read through the field, so the False default from getHashedSync is never written back.
    @XmlAttribute(name = "HashedSync")
    @XmlJavaTypeAdapter(Adapter1.class)
    protected StSopasBoolean hashedSync;
    // The condition and action containers are all optional, and each getter may return null.
    @XmlElement(name = "LocalCondition")
    protected TContentContainer localCondition;
    // Collapsed on read, so " Var  A " becomes "Var A". Required in the schema, but setName
    // accepts null.
    @XmlAttribute(name = "Name", required = true)
    @XmlSchemaType(name = "NMTOKEN")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String name;
    @XmlElement(name = "PostReadAction")
    protected TContentContainer postReadAction;
    @XmlElement(name = "PostWriteAction")
    protected TContentContainer postWriteAction;
    @XmlElement(name = "PreReadAction")
    protected TContentContainer preReadAction;
    @XmlElement(name = "PreWriteAction")
    protected TContentContainer preWriteAction;
    // StProvideEvent is bound without an adapter, unlike the Adapter1 and Adapter2 attributes.
    @XmlAttribute(name = "ProvideEvent")
    protected StProvideEvent provideEvent;
    @XmlElement(name = "RefreshList")
    protected TRefreshLinkList refreshList;
    @XmlAttribute(name = "RWDirection")
    protected StRWDirection rwDirection;
    // SEIdx and SVIdx are plain strings; no numeric parsing or range check is done here.
    @XmlAttribute(name = "SEIdx")
    protected String seIdx;
    // Declared as TStruct, the unnamed structure type; the entries inside it carry their own
    // names.
    @XmlElement(name = "Struct")
    protected TStruct struct;
    @XmlAttribute(name = "SVIdx")
    protected String svIdx;
    @XmlAttribute(name = "SyncRelevance")
    @XmlJavaTypeAdapter(Adapter1.class)
    protected StSopasBoolean syncRelevance;
    // Declared as the unnamed reference type, whose only bound attribute is TypeName.
    @XmlElement(name = "UserType")
    protected TUserTypeReference userType;
    // Any string is accepted; an absent attribute reads as "Other".
    @XmlAttribute(name = "VariableCategory")
    protected String variableCategory;
    // VariantsMap and Vector are raw strings, with no parsing or default here.
    @XmlAttribute(name = "VariantsMap")
    protected String variantsMap;
    @XmlAttribute(name = "Vector")
    protected String vector;
    // Both access attributes go through Adapter2 and default to its "Run" value when absent.
    @XmlAttribute(name = "ViewAccessRef")
    @XmlJavaTypeAdapter(Adapter2.class)
    protected StStandardAccessRight viewAccessRef;
    @XmlAttribute(name = "WriteAccessRef")
    @XmlJavaTypeAdapter(Adapter2.class)
    protected StStandardAccessRight writeAccessRef;
    // Uses TWriteCondition, unlike LocalCondition, which is a TContentContainer.
    @XmlElement(name = "WriteCondition")
    protected TWriteCondition writeCondition;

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
        // Setting a basic type leaves struct, array and user type untouched.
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
        // Null drops the Struct element on write; no default is supplied.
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
     *     {@link TUserTypeReference }
     *     
     */
    public TUserTypeReference getUserType() {
        return userType;
    }

    /**
     * Sets the value of the userType property.
     * 
     * @param value
     *     allowed object is
     *     {@link TUserTypeReference }
     *     
     */
    public void setUserType(TUserTypeReference value) {
        // Null removes the UserType element on write; the other type fields are not cleared.
        this.userType = value;
    }

    /**
     * Gets the value of the localCondition property.
     * 
     * @return
     *     possible object is
     *     {@link TContentContainer }
     *     
     */
    public TContentContainer getLocalCondition() {
        return localCondition;
    }

    /**
     * Sets the value of the localCondition property.
     * 
     * @param value
     *     allowed object is
     *     {@link TContentContainer }
     *     
     */
    public void setLocalCondition(TContentContainer value) {
        this.localCondition = value;
    }

    /**
     * Gets the value of the writeCondition property.
     * 
     * @return
     *     possible object is
     *     {@link TWriteCondition }
     *     
     */
    public TWriteCondition getWriteCondition() {
        // Null when no WriteCondition was read.
        return writeCondition;
    }

    /**
     * Sets the value of the writeCondition property.
     * 
     * @param value
     *     allowed object is
     *     {@link TWriteCondition }
     *     
     */
    public void setWriteCondition(TWriteCondition value) {
        this.writeCondition = value;
    }

    /**
     * Gets the value of the preReadAction property.
     * 
     * @return
     *     possible object is
     *     {@link TContentContainer }
     *     
     */
    public TContentContainer getPreReadAction() {
        return preReadAction;
    }

    /**
     * Sets the value of the preReadAction property.
     * 
     * @param value
     *     allowed object is
     *     {@link TContentContainer }
     *     
     */
    public void setPreReadAction(TContentContainer value) {
        this.preReadAction = value;
    }

    /**
     * Gets the value of the postReadAction property.
     * 
     * @return
     *     possible object is
     *     {@link TContentContainer }
     *     
     */
    public TContentContainer getPostReadAction() {
        return postReadAction;
    }

    /**
     * Sets the value of the postReadAction property.
     * 
     * @param value
     *     allowed object is
     *     {@link TContentContainer }
     *     
     */
    public void setPostReadAction(TContentContainer value) {
        this.postReadAction = value;
    }

    /**
     * Gets the value of the preWriteAction property.
     * 
     * @return
     *     possible object is
     *     {@link TContentContainer }
     *     
     */
    public TContentContainer getPreWriteAction() {
        return preWriteAction;
    }

    /**
     * Sets the value of the preWriteAction property.
     * 
     * @param value
     *     allowed object is
     *     {@link TContentContainer }
     *     
     */
    public void setPreWriteAction(TContentContainer value) {
        this.preWriteAction = value;
    }

    /**
     * Gets the value of the postWriteAction property.
     * 
     * @return
     *     possible object is
     *     {@link TContentContainer }
     *     
     */
    public TContentContainer getPostWriteAction() {
        return postWriteAction;
    }

    /**
     * Sets the value of the postWriteAction property.
     * 
     * @param value
     *     allowed object is
     *     {@link TContentContainer }
     *     
     */
    public void setPostWriteAction(TContentContainer value) {
        this.postWriteAction = value;
    }

    /**
     * Gets the value of the refreshList property.
     * 
     * @return
     *     possible object is
     *     {@link TRefreshLinkList }
     *     
     */
    public TRefreshLinkList getRefreshList() {
        // Null when no RefreshList element was read.
        return refreshList;
    }

    /**
     * Sets the value of the refreshList property.
     * 
     * @param value
     *     allowed object is
     *     {@link TRefreshLinkList }
     *     
     */
    public void setRefreshList(TRefreshLinkList value) {
        this.refreshList = value;
    }

    /**
     * Gets the value of the svIdx property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSVIdx() {
        // Returned as the raw attribute text.
        return svIdx;
    }

    /**
     * Sets the value of the svIdx property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSVIdx(String value) {
        this.svIdx = value;
    }

    /**
     * Gets the value of the seIdx property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSEIdx() {
        return seIdx;
    }

    /**
     * Sets the value of the seIdx property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSEIdx(String value) {
        this.seIdx = value;
    }

    /**
     * Gets the value of the writeAccessRef property.
     * 
     * @return
     *     possible object is
     *     {@link StStandardAccessRight }
     *     
     */
    public StStandardAccessRight getWriteAccessRef() {
        // A new Adapter2 converts "Run" on every call while the attribute is absent. The field
        // stays null, so the attribute is still omitted on write.
        if (writeAccessRef == null) {
            return new Adapter2().unmarshal("Run");
        } else {
            return writeAccessRef;
        }
    }

    /**
     * Sets the value of the writeAccessRef property.
     * 
     * @param value
     *     allowed object is
     *     {@link StStandardAccessRight }
     *     
     */
    public void setWriteAccessRef(StStandardAccessRight value) {
        this.writeAccessRef = value;
    }

    /**
     * Gets the value of the viewAccessRef property.
     * 
     * @return
     *     possible object is
     *     {@link StStandardAccessRight }
     *     
     */
    public StStandardAccessRight getViewAccessRef() {
        // Same "Run" default as the write access.
        if (viewAccessRef == null) {
            return new Adapter2().unmarshal("Run");
        } else {
            return viewAccessRef;
        }
    }

    /**
     * Sets the value of the viewAccessRef property.
     * 
     * @param value
     *     allowed object is
     *     {@link StStandardAccessRight }
     *     
     */
    public void setViewAccessRef(StStandardAccessRight value) {
        this.viewAccessRef = value;
    }

    /**
     * Gets the value of the provideEvent property.
     * 
     * @return
     *     possible object is
     *     {@link StProvideEvent }
     *     
     */
    public StProvideEvent getProvideEvent() {
        // An absent attribute reads as NO_EVENT, and setting null brings it back.
        if (provideEvent == null) {
            return StProvideEvent.NO_EVENT;
        } else {
            return provideEvent;
        }
    }

    /**
     * Sets the value of the provideEvent property.
     * 
     * @param value
     *     allowed object is
     *     {@link StProvideEvent }
     *     
     */
    public void setProvideEvent(StProvideEvent value) {
        this.provideEvent = value;
    }

    /**
     * Gets the value of the rwDirection property.
     * 
     * @return
     *     possible object is
     *     {@link StRWDirection }
     *     
     */
    public StRWDirection getRWDirection() {
        // An absent attribute reads as BIDIRECTIONAL.
        if (rwDirection == null) {
            return StRWDirection.BIDIRECTIONAL;
        } else {
            return rwDirection;
        }
    }

    /**
     * Sets the value of the rwDirection property.
     * 
     * @param value
     *     allowed object is
     *     {@link StRWDirection }
     *     
     */
    public void setRWDirection(StRWDirection value) {
        // Null puts the BIDIRECTIONAL default back on read.
        this.rwDirection = value;
    }

    /**
     * Gets the value of the syncRelevance property.
     * 
     * @return
     *     possible object is
     *     {@link StSopasBoolean }
     *
     */
    public StSopasBoolean getSyncRelevance() {
        // Unlike the other flags here, an absent attribute reads as True, so clearing the field
        // turns sync relevance on rather than off.
        if (syncRelevance == null) {
            return new Adapter1().unmarshal("True");
        } else {
            return syncRelevance;
        }
    }

    /**
     * Sets the value of the syncRelevance property.
     * 
     * @param value
     *     allowed object is
     *     {@link StSopasBoolean }
     *     
     */
    public void setSyncRelevance(StSopasBoolean value) {
        // Set False explicitly to mark a variable as not sync-relevant, because null gives True.
        this.syncRelevance = value;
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
     *     {@link StSopasBoolean }
     *
     */
    public StSopasBoolean getHashedSync() {
        // An absent attribute reads as False.
        if (hashedSync == null) {
            return new Adapter1().unmarshal("False");
        } else {
            return hashedSync;
        }
    }

    /**
     * Sets the value of the hashedSync property.
     * 
     * @param value
     *     allowed object is
     *     {@link StSopasBoolean }
     *     
     */
    public void setHashedSync(StSopasBoolean value) {
        this.hashedSync = value;
    }

    /**
     * Gets the value of the variableCategory property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getVariableCategory() {
        // A null field reads as "Other", but an empty string is returned as given.
        if (variableCategory == null) {
            return "Other";
        } else {
            return variableCategory;
        }
    }

    /**
     * Sets the value of the variableCategory property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setVariableCategory(String value) {
        this.variableCategory = value;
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
        // No fallback; null means there was no DefaultValue attribute.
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

    /**
     * Gets the value of the name property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getName() {
        // Holds the collapsed value; the raw attribute text is not kept.
        return name;
    }

    /**
     * Sets the value of the name property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setName(String value) {
        this.name = value;
    }

    /**
     * Gets the value of the communicationName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCommunicationName() {
        // No fallback to Name; null when the attribute is absent.
        return communicationName;
    }

    /**
     * Sets the value of the communicationName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCommunicationName(String value) {
        this.communicationName = value;
    }

    /**
     * Gets the value of the description property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDescription() {
        return description;
    }

    /**
     * Sets the value of the description property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDescription(String value) {
        this.description = value;
    }

}
