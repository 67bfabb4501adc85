package de.galrivio.sopas.udd.jaxb;

import ae.javax.xml.bind.annotation.XmlAccessType;
import ae.javax.xml.bind.annotation.XmlAccessorType;
import ae.javax.xml.bind.annotation.XmlAttribute;
import ae.javax.xml.bind.annotation.XmlElement;
import ae.javax.xml.bind.annotation.XmlElements;
import ae.javax.xml.bind.annotation.XmlSchemaType;
import ae.javax.xml.bind.annotation.XmlType;
import ae.javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import ae.javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for tGroup complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)

@XmlType(name = "tGroup", propOrder = {
        "variableOrGatheredVariableOrEventOut"
})
public class TGroup
        extends TCIDStructureElement {

    // Field access is used, so JAXB reads and writes these fields directly and the getters and
    // setters take no part in binding. Any defaults in getters therefore never reach the written
    // XML. Elements of the TCIDStructureElement base are written before the list below; attributes
    // carry no order. TemplateType is optional, and null means no attribute is written.
    @XmlAttribute(name = "TemplateType")
    protected String templateType;
    // Entries of all seven kinds share one list in document order, so MethodIn, Variable and
    // EventOut elements may interleave. When reading, the element name picks the class. When
    // writing, each entry's class picks the element name, so only instances of the classes listed
    // here belong in the list. Inside TGroup, the unqualified names MethodIn, ItemRef, EventOut,
    // ItemRefList and File resolve to the nested classes below.
    @XmlElements({
            @XmlElement(name = "MethodIn", type = MethodIn.class),
            @XmlElement(name = "ItemRef", type = ItemRef.class),
            @XmlElement(name = "EventOut", type = EventOut.class),
            @XmlElement(name = "GatheredVariable", type = TGatheredVariable.class),
            @XmlElement(name = "Variable", type = TVariable.class),
            @XmlElement(name = "ItemRefList", type = ItemRefList.class),
            @XmlElement(name = "File", type = File.class)
    })
    protected List<Object> variableOrGatheredVariableOrEventOut;

    /**
     * Gets the value of the variableOrGatheredVariableOrEventOut property.
     * <p/>
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the variableOrGatheredVariableOrEventOut property.
     * <p/>
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getVariableOrGatheredVariableOrEventOut().add(newItem);
     * </pre>
     * <p/>
     * <p/>
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link TGroup.MethodIn }
     * {@link TGroup.ItemRef }
     * {@link TGroup.EventOut }
     * {@link TGatheredVariable }
     * {@link TVariable }
     * {@link TGroup.ItemRefList }
     * {@link TGroup.File }
     */
    public List<Object> getVariableOrGatheredVariableOrEventOut() {
        // The list is created lazily. The field stays null until unmarshalling fills it or this
        // getter is first called. After that, callers always get the same live, non-null list. An
        // empty list marshals to no child elements, exactly like null.
        if (variableOrGatheredVariableOrEventOut == null) {
            // ArrayList keeps insertion order, and that is the order in which the children are
            // written back out.
            variableOrGatheredVariableOrEventOut = new ArrayList<Object>();
        }
        return this.variableOrGatheredVariableOrEventOut;
    }

    /**
     * Gets the value of the templateType property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getTemplateType() {
        return templateType;
    }

    /**
     * Sets the value of the templateType property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setTemplateType(String value) {
        this.templateType = value;
    }


    /**
     * <p>Java class for anonymous complex type.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
            "refreshList",
            "variants",
            "codeContent"
    })
    public static class MethodIn
            extends TMethodProviding {

        // MethodIn maps to an anonymous complex type, so it has no global schema name and appears
        // only as a MethodIn element inside a group. Its RefreshList, Variants and Code_Content
        // elements follow those of TMethodProviding, in that order. Changing propOrder changes the
        // written XML.
        @XmlAttribute(name = "Asynchronous")
        protected SopasBoolean asynchronous;
        // Code_Content is element text, not an attribute, and has no adapter, so its whitespace
        // and line breaks are kept as read.
        @XmlElement(name = "Code_Content")
        protected String codeContent;
        // CommunicationName is whitespace-collapsed when read: leading and trailing whitespace is
        // dropped and inner runs become one space, so "  ab   cd " becomes "ab cd". On writing,
        // the stored value goes out as it is. An NMTOKEN may not contain spaces, and neither the
        // adapter nor the setter rejects one.
        @XmlAttribute(name = "CommunicationName")
        @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
        @XmlSchemaType(name = "NMTOKEN")
        protected String communicationName;
        @XmlAttribute(name = "Description")
        protected String description;
        @XmlAttribute(name = "ExecutionTimeout")
        protected String executionTimeout;
        // Fixed_SMIdx, SMIdx, IOLinkIndex and IOLSysCmd are kept as raw strings. This class does
        // no numeric parsing or range checking on them.
        @XmlAttribute(name = "Fixed_SMIdx")
        protected String fixedSMIdx;
        // Unlike File.WriteAccessRef, InvocationAccessRef has no default in its getter, so callers
        // must handle null.
        @XmlAttribute(name = "InvocationAccessRef")
        protected StAccessRight invocationAccessRef;
        @XmlAttribute(name = "IOLinkIndex")
        protected String ioLinkIndex;
        @XmlAttribute(name = "IOLSysCmd")
        protected String iolSysCmd;
        @XmlAttribute(name = "MethodType")
        protected String methodType;
        // Name is required by the schema, but nothing in this class enforces that. A MethodIn
        // built in code can be marshalled with a null name, and then no Name attribute is written.
        // It is collapsed on read like CommunicationName.
        @XmlAttribute(name = "Name", required = true)
        @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
        @XmlSchemaType(name = "NMTOKEN")
        protected String name;
        // RefreshList and Variants are single optional child elements; a null value leaves the
        // element out.
        @XmlElement(name = "RefreshList")
        protected TRefreshLink refreshList;
        @XmlAttribute(name = "SMIdx")
        protected String smIdx;
        @XmlAttribute(name = "VariantName")
        protected String variantName;
        @XmlElement(name = "Variants")
        protected TVariants variants;
        @XmlAttribute(name = "VariantsMap")
        protected String variantsMap;

        /**
         * Gets the value of the refreshList property.
         *
         * @return possible object is
         * {@link TRefreshLink }
         */
        public TRefreshLink getRefreshList() {
            return refreshList;
        }

        /**
         * Sets the value of the refreshList property.
         *
         * @param value allowed object is
         *              {@link TRefreshLink }
         */
        public void setRefreshList(TRefreshLink value) {
            this.refreshList = value;
        }

        /**
         * Gets the value of the variants property.
         *
         * @return possible object is
         * {@link TVariants }
         */
        public TVariants getVariants() {
            return variants;
        }

        /**
         * Sets the value of the variants property.
         *
         * @param value allowed object is
         *              {@link TVariants }
         */
        public void setVariants(TVariants value) {
            this.variants = value;
        }

        /**
         * Gets the value of the codeContent property.
         *
         * @return possible object is
         * {@link String }
         */
        public String getCodeContent() {
            return codeContent;
        }

        /**
         * Sets the value of the codeContent property.
         *
         * @param value allowed object is
         *              {@link String }
         */
        public void setCodeContent(String value) {
            this.codeContent = value;
        }

        /**
         * Gets the value of the executionTimeout property.
         *
         * @return possible object is
         * {@link String }
         */
        public String getExecutionTimeout() {
            // The default applies only when reading: the field stays null, so marshalling writes
            // no ExecutionTimeout attribute and a round trip keeps it absent. This getter cannot
            // tell an absent attribute from an explicit "5000", so read the field itself to tell
            // them apart. Passing null to the setter brings the default back. The value is a plain
            // string and is neither parsed nor range-checked here.
            if (executionTimeout == null) {
                return "5000";
            } else {
                return executionTimeout;
            }
        }

        /**
         * Sets the value of the executionTimeout property.
         *
         * @param value allowed object is
         *              {@link String }
         */
        public void setExecutionTimeout(String value) {
            this.executionTimeout = value;
        }

        /**
         * Gets the value of the invocationAccessRef property.
         *
         * @return possible object is
         * {@link StAccessRight }
         */
        public StAccessRight getInvocationAccessRef() {
            return invocationAccessRef;
        }

        /**
         * Sets the value of the invocationAccessRef property.
         *
         * @param value allowed object is
         *              {@link StAccessRight }
         */
        public void setInvocationAccessRef(StAccessRight value) {
            this.invocationAccessRef = value;
        }

        /**
         * Gets the value of the asynchronous property.
         *
         * @return possible object is
         * {@link SopasBoolean }
         */
        public SopasBoolean getAsynchronous() {
            // As with the timeout, the FALSE default lives only in this getter. An absent
            // Asynchronous attribute is still absent on output, and null given to the setter
            // restores the default.
            if (asynchronous == null) {
                return SopasBoolean.FALSE;
            } else {
                return asynchronous;
            }
        }

        /**
         * Sets the value of the asynchronous property.
         *
         * @param value allowed object is
         *              {@link SopasBoolean }
         */
        public void setAsynchronous(SopasBoolean value) {
            this.asynchronous = value;
        }

        /**
         * Gets the value of the methodType property.
         *
         * @return possible object is
         * {@link String }
         */
        public String getMethodType() {
            return methodType;
        }

        /**
         * Sets the value of the methodType property.
         *
         * @param value allowed object is
         *              {@link String }
         */
        public void setMethodType(String value) {
            this.methodType = value;
        }

        /**
         * Gets the value of the variantName property.
         *
         * @return possible object is
         * {@link String }
         */
        public String getVariantName() {
            return variantName;
        }

        /**
         * Sets the value of the variantName property.
         *
         * @param value allowed object is
         *              {@link String }
         */
        public void setVariantName(String value) {
            this.variantName = value;
        }

        /**
         * Gets the value of the variantsMap property.
         *
         * @return possible object is
         * {@link String }
         */
        public String getVariantsMap() {
            return variantsMap;
        }

        /**
         * Sets the value of the variantsMap property.
         *
         * @param value allowed object is
         *              {@link String }
         */
        public void setVariantsMap(String value) {
            this.variantsMap = value;
        }

        /**
         * Gets the value of the smIdx property.
         *
         * @return possible object is
         * {@link String }
         */
        public String getSMIdx() {
            return smIdx;
        }

        /**
         * Sets the value of the smIdx property.
         *
         * @param value allowed object is
         *              {@link String }
         */
        public void setSMIdx(String value) {
            this.smIdx = value;
        }

        /**
         * Gets the value of the fixedSMIdx property.
         *
         * @return possible object is
         * {@link String }
         */
        public String getFixedSMIdx() {
            return fixedSMIdx;
        }

        /**
         * Sets the value of the fixedSMIdx property.
         *
         * @param value allowed object is
         *              {@link String }
         */
        public void setFixedSMIdx(String value) {
            this.fixedSMIdx = value;
        }

        /**
         * Gets the value of the ioLinkIndex property.
         *
         * @return possible object is
         * {@link String }
         */
        public String getIOLinkIndex() {
            return ioLinkIndex;
        }

        /**
         * Sets the value of the ioLinkIndex property.
         *
         * @param value allowed object is
         *              {@link String }
         */
        public void setIOLinkIndex(String value) {
            this.ioLinkIndex = value;
        }

        /**
         * Gets the value of the iolSysCmd property.
         *
         * @return possible object is
         * {@link String }
         */
        public String getIOLSysCmd() {
            return iolSysCmd;
        }

        /**
         * Sets the value of the iolSysCmd property.
         *
         * @param value allowed object is
         *              {@link String }
         */
        public void setIOLSysCmd(String value) {
            this.iolSysCmd = value;
        }

        /**
         * Gets the value of the name property.
         *
         * @return possible object is
         * {@link String }
         */
        public String getName() {
            return name;
        }

        /**
         * Sets the value of the name property.
         *
         * @param value allowed object is
         *              {@link String }
         */
        public void setName(String value) {
            this.name = value;
        }

        /**
         * Gets the value of the communicationName property.
         *
         * @return possible object is
         * {@link String }
         */
        public String getCommunicationName() {
            return communicationName;
        }

        /**
         * Sets the value of the communicationName property.
         *
         * @param value allowed object is
         *              {@link String }
         */
        public void setCommunicationName(String value) {
            this.communicationName = value;
        }

        /**
         * Gets the value of the description property.
         *
         * @return possible object is
         * {@link String }
         */
        public String getDescription() {
            return description;
        }

        /**
         * Sets the value of the description property.
         *
         * @param value allowed object is
         *              {@link String }
         */
        public void setDescription(String value) {
            this.description = value;
        }

    }


    /**
     * <p>Java class for anonymous complex type.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class ItemRefList
            extends TIncludeReferenceList {

        /**
         * ItemRefList adds three attributes to TIncludeReferenceList. ItemType and Reference are
         * required by the schema but are not checked by these accessors. ItemPreFix is optional,
         * and null means absent.
         */
        @XmlAttribute(name = "ItemPreFix")
        protected String itemPreFix;
        @XmlAttribute(name = "ItemType", required = true)
        protected String itemType;
        @XmlAttribute(name = "Reference", required = true)
        protected String reference;

        /**
         * Gets the value of the reference property.
         *
         * @return possible object is
         * {@link String }
         */
        public String getReference() {
            return reference;
        }

        /**
         * Sets the value of the reference property.
         *
         * @param value allowed object is
         *              {@link String }
         */
        public void setReference(String value) {
            this.reference = value;
        }

        /**
         * Gets the value of the itemType property.
         *
         * @return possible object is
         * {@link String }
         */
        public String getItemType() {
            return itemType;
        }

        /**
         * Sets the value of the itemType property.
         *
         * @param value allowed object is
         *              {@link String }
         */
        public void setItemType(String value) {
            this.itemType = value;
        }

        /**
         * Gets the value of the itemPreFix property.
         *
         * @return possible object is
         * {@link String }
         */
        public String getItemPreFix() {
            return itemPreFix;
        }

        /**
         * Sets the value of the itemPreFix property.
         *
         * @param value allowed object is
         *              {@link String }
         */
        public void setItemPreFix(String value) {
            this.itemPreFix = value;
        }

    }


    /**
     * <p>Java class for anonymous complex type.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class ItemRef
            extends TItemRef {

        /**
         * ItemRef adds only the required ItemType attribute to TItemRef. It is a class separate
         * from ItemRefList, and the element name alone decides which one a list entry becomes.
         */
        @XmlAttribute(name = "ItemType", required = true)
        protected String itemType;

        /**
         * Gets the value of the itemType property.
         *
         * @return possible object is
         * {@link String }
         */
        public String getItemType() {
            return itemType;
        }

        /**
         * Sets the value of the itemType property.
         *
         * @param value allowed object is
         *              {@link String }
         */
        public void setItemType(String value) {
            this.itemType = value;
        }

    }


    /**
     * <p>Java class for anonymous complex type.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class File {

        /**
         * Within TGroup this class shadows any other File type. It extends nothing, so a File
         * element carries only these five attributes and has no child elements. FileName and Name
         * are required by the schema but stored as given.
         */
        @XmlAttribute(name = "FileName", required = true)
        protected String fileName;
        @XmlAttribute(name = "HashName")
        protected String hashName;
        @XmlAttribute(name = "Name", required = true)
        protected String name;
        @XmlAttribute(name = "Number")
        protected String number;
        @XmlAttribute(name = "WriteAccessRef")
        protected StAccessRight writeAccessRef;

        /**
         * Gets the value of the name property.
         *
         * @return possible object is
         * {@link String }
         */
        public String getName() {
            return name;
        }

        /**
         * Sets the value of the name property.
         *
         * @param value allowed object is
         *              {@link String }
         */
        public void setName(String value) {
            this.name = value;
        }

        /**
         * Gets the value of the fileName property.
         *
         * @return possible object is
         * {@link String }
         */
        public String getFileName() {
            return fileName;
        }

        /**
         * Sets the value of the fileName property.
         *
         * @param value allowed object is
         *              {@link String }
         */
        public void setFileName(String value) {
            this.fileName = value;
        }

        /**
         * Gets the value of the hashName property.
         *
         * @return possible object is
         * {@link String }
         */
        public String getHashName() {
            return hashName;
        }

        /**
         * Sets the value of the hashName property.
         *
         * @param value allowed object is
         *              {@link String }
         */
        public void setHashName(String value) {
            this.hashName = value;
        }

        /**
         * Gets the value of the number property.
         *
         * @return possible object is
         * {@link String }
         */
        public String getNumber() {
            return number;
        }

        /**
         * Sets the value of the number property.
         *
         * @param value allowed object is
         *              {@link String }
         */
        public void setNumber(String value) {
            this.number = value;
        }

        /**
         * Gets the value of the writeAccessRef property.
         *
         * @return possible object is
         * {@link StAccessRight }
         */
        public StAccessRight getWriteAccessRef() {
            // The RUN default is applied only when reading, as with the other defaulted getters.
            // An absent WriteAccessRef reads as RUN but is not written back, and null passed to
            // the setter makes the getter return RUN again.
            if (writeAccessRef == null) {
                return StAccessRight.RUN;
            } else {
                return writeAccessRef;
            }
        }

        /**
         * Sets the value of the writeAccessRef property.
         *
         * @param value allowed object is
         *              {@link StAccessRight }
         */
        public void setWriteAccessRef(StAccessRight value) {
            this.writeAccessRef = value;
        }

    }


    /**
     * <p>Java class for anonymous complex type.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
            "variants"
    })
    public static class EventOut
            extends TEventSending {

        // EventOut extends TEventSending. Its only own child element, Variants, is written after
        // the base type's elements. CommunicationName and Name are whitespace-collapsed on read,
        // as in MethodIn, and are written back as stored.
        @XmlAttribute(name = "CommunicationName")
        @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
        @XmlSchemaType(name = "NMTOKEN")
        protected String communicationName;
        @XmlAttribute(name = "Description")
        protected String description;
        // Fixed_SEIdx and SEIdx are separate raw strings, and neither is parsed here.
        @XmlAttribute(name = "Fixed_SEIdx")
        protected String fixedSEIdx;
        @XmlAttribute(name = "Name", required = true)
        @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
        @XmlSchemaType(name = "NMTOKEN")
        protected String name;
        // Unlike QueueLength, Priority has no default in its getter; null means the attribute was
        // absent.
        @XmlAttribute(name = "Priority")
        protected String priority;
        @XmlAttribute(name = "QueueLength")
        protected String queueLength;
        @XmlAttribute(name = "SEIdx")
        protected String seIdx;
        @XmlAttribute(name = "VariantName")
        protected String variantName;
        @XmlElement(name = "Variants")
        protected TVariants variants;
        @XmlAttribute(name = "VariantsMap")
        protected String variantsMap;

        /**
         * Gets the value of the variants property.
         *
         * @return possible object is
         * {@link TVariants }
         */
        public TVariants getVariants() {
            return variants;
        }

        /**
         * Sets the value of the variants property.
         *
         * @param value allowed object is
         *              {@link TVariants }
         */
        public void setVariants(TVariants value) {
            this.variants = value;
        }

        /**
         * Gets the value of the priority property.
         *
         * @return possible object is
         * {@link String }
         */
        public String getPriority() {
            return priority;
        }

        /**
         * Sets the value of the priority property.
         *
         * @param value allowed object is
         *              {@link String }
         */
        public void setPriority(String value) {
            this.priority = value;
        }

        /**
         * Gets the value of the queueLength property.
         *
         * @return possible object is
         * {@link String }
         */
        public String getQueueLength() {
            // QueueLength reads as "1" when absent, while the field stays null, so no attribute is
            // written back. The value is not parsed, so an explicit "0" or a non-numeric string is
            // returned unchanged.
            if (queueLength == null) {
                return "1";
            } else {
                return queueLength;
            }
        }

        /**
         * Sets the value of the queueLength property.
         *
         * @param value allowed object is
         *              {@link String }
         */
        public void setQueueLength(String value) {
            this.queueLength = value;
        }

        /**
         * Gets the value of the variantName property.
         *
         * @return possible object is
         * {@link String }
         */
        public String getVariantName() {
            return variantName;
        }

        /**
         * Sets the value of the variantName property.
         *
         * @param value allowed object is
         *              {@link String }
         */
        public void setVariantName(String value) {
            this.variantName = value;
        }

        /**
         * Gets the value of the variantsMap property.
         *
         * @return possible object is
         * {@link String }
         */
        public String getVariantsMap() {
            return variantsMap;
        }

        /**
         * Sets the value of the variantsMap property.
         *
         * @param value allowed object is
         *              {@link String }
         */
        public void setVariantsMap(String value) {
            this.variantsMap = value;
        }

        /**
         * Gets the value of the name property.
         *
         * @return possible object is
         * {@link String }
         */
        public String getName() {
            return name;
        }

        /**
         * Sets the value of the name property.
         *
         * @param value allowed object is
         *              {@link String }
         */
        public void setName(String value) {
            this.name = value;
        }

        /**
         * Gets the value of the communicationName property.
         *
         * @return possible object is
         * {@link String }
         */
        public String getCommunicationName() {
            return communicationName;
        }

        /**
         * Sets the value of the communicationName property.
         *
         * @param value allowed object is
         *              {@link String }
         */
        public void setCommunicationName(String value) {
            this.communicationName = value;
        }

        /**
         * Gets the value of the description property.
         *
         * @return possible object is
         * {@link String }
         */
        public String getDescription() {
            return description;
        }

        /**
         * Sets the value of the description property.
         *
         * @param value allowed object is
         *              {@link String }
         */
        public void setDescription(String value) {
            this.description = value;
        }

        /**
         * Gets the value of the seIdx property.
         *
         * @return possible object is
         * {@link String }
         */
        public String getSEIdx() {
            return seIdx;
        }

        /**
         * Sets the value of the seIdx property.
         *
         * @param value allowed object is
         *              {@link String }
         */
        public void setSEIdx(String value) {
            this.seIdx = value;
        }

        /**
         * Gets the value of the fixedSEIdx property.
         *
         * @return possible object is
         * {@link String }
         */
        public String getFixedSEIdx() {
            return fixedSEIdx;
        }

        /**
         * Sets the value of the fixedSEIdx property.
         *
         * @param value allowed object is
         *              {@link String }
         */
        public void setFixedSEIdx(String value) {
            this.fixedSEIdx = value;
        }

    }

}
