package de.galrivio.sopas.udd.jaxb;

import ae.javax.xml.bind.annotation.XmlAccessType;
import ae.javax.xml.bind.annotation.XmlAccessorType;
import ae.javax.xml.bind.annotation.XmlAttribute;
import ae.javax.xml.bind.annotation.XmlElement;
import ae.javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for tVariable complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tVariable", propOrder = {
    "localCondition",
    "writeCondition",
    "preReadAction",
    "postReadAction",
    "preWriteAction",
    "postWriteAction",
    "variants",
    "remoteStorage",
    "remoteGenericAccess",
    "refreshList",
    "remoteFPGAAccess"
})
public class TVariable
    extends TVarType
{

    // These eleven child elements are written in propOrder order. JAXB writes the properties
    // inherited from TVarType before them. All are optional, and a null field means the element is
    // absent. A wrapper whose Content is null is different from a null wrapper: the wrapper still
    // marshals as an empty element.
    @XmlElement(name = "LocalCondition")
    protected TVariable.LocalCondition localCondition;
    @XmlElement(name = "WriteCondition")
    protected TVariable.WriteCondition writeCondition;
    @XmlElement(name = "PreReadAction")
    protected TVariable.PreReadAction preReadAction;
    @XmlElement(name = "PostReadAction")
    protected TVariable.PostReadAction postReadAction;
    @XmlElement(name = "PreWriteAction")
    protected TVariable.PreWriteAction preWriteAction;
    @XmlElement(name = "PostWriteAction")
    protected TVariable.PostWriteAction postWriteAction;
    @XmlElement(name = "Variants")
    protected TVariants variants;
    @XmlElement(name = "RemoteStorage")
    protected TVariable.RemoteStorage remoteStorage;
    @XmlElement(name = "RemoteGenericAccess")
    protected TVariable.RemoteGenericAccess remoteGenericAccess;
    // The field is named refreshList but holds a single TRefreshLink element, not a list.
    @XmlElement(name = "RefreshList")
    protected TRefreshLink refreshList;
    @XmlElement(name = "RemoteFPGAAccess")
    protected TVariable.RemoteFPGAAccess remoteFPGAAccess;
    // Stored as read. The getter supplies "Other" when the attribute is absent.
    @XmlAttribute(name = "VariableCategory")
    protected String variableCategory;

    /**
     * Gets the value of the localCondition property.
     * 
     * @return
     *     possible object is
     *     {@link TVariable.LocalCondition }
     *     
     */
    public TVariable.LocalCondition getLocalCondition() {
        return localCondition;
    }

    /**
     * Sets the value of the localCondition property.
     * 
     * @param value
     *     allowed object is
     *     {@link TVariable.LocalCondition }
     *     
     */
    public void setLocalCondition(TVariable.LocalCondition value) {
        this.localCondition = value;
    }

    /**
     * Gets the value of the writeCondition property.
     * 
     * @return
     *     possible object is
     *     {@link TVariable.WriteCondition }
     *     
     */
    public TVariable.WriteCondition getWriteCondition() {
        return writeCondition;
    }

    /**
     * Sets the value of the writeCondition property.
     * 
     * @param value
     *     allowed object is
     *     {@link TVariable.WriteCondition }
     *     
     */
    public void setWriteCondition(TVariable.WriteCondition value) {
        this.writeCondition = value;
    }

    /**
     * Gets the value of the preReadAction property.
     * 
     * @return
     *     possible object is
     *     {@link TVariable.PreReadAction }
     *     
     */
    public TVariable.PreReadAction getPreReadAction() {
        return preReadAction;
    }

    /**
     * Sets the value of the preReadAction property.
     * 
     * @param value
     *     allowed object is
     *     {@link TVariable.PreReadAction }
     *     
     */
    public void setPreReadAction(TVariable.PreReadAction value) {
        this.preReadAction = value;
    }

    /**
     * Gets the value of the postReadAction property.
     * 
     * @return
     *     possible object is
     *     {@link TVariable.PostReadAction }
     *     
     */
    public TVariable.PostReadAction getPostReadAction() {
        return postReadAction;
    }

    /**
     * Sets the value of the postReadAction property.
     * 
     * @param value
     *     allowed object is
     *     {@link TVariable.PostReadAction }
     *     
     */
    public void setPostReadAction(TVariable.PostReadAction value) {
        this.postReadAction = value;
    }

    /**
     * Gets the value of the preWriteAction property.
     * 
     * @return
     *     possible object is
     *     {@link TVariable.PreWriteAction }
     *     
     */
    public TVariable.PreWriteAction getPreWriteAction() {
        return preWriteAction;
    }

    /**
     * Sets the value of the preWriteAction property.
     * 
     * @param value
     *     allowed object is
     *     {@link TVariable.PreWriteAction }
     *     
     */
    public void setPreWriteAction(TVariable.PreWriteAction value) {
        this.preWriteAction = value;
    }

    /**
     * Gets the value of the postWriteAction property.
     * 
     * @return
     *     possible object is
     *     {@link TVariable.PostWriteAction }
     *     
     */
    public TVariable.PostWriteAction getPostWriteAction() {
        return postWriteAction;
    }

    /**
     * Sets the value of the postWriteAction property.
     * 
     * @param value
     *     allowed object is
     *     {@link TVariable.PostWriteAction }
     *     
     */
    public void setPostWriteAction(TVariable.PostWriteAction value) {
        this.postWriteAction = value;
    }

    /**
     * Gets the value of the variants property.
     * 
     * @return
     *     possible object is
     *     {@link TVariants }
     *     
     */
    public TVariants getVariants() {
        return variants;
    }

    /**
     * Sets the value of the variants property.
     * 
     * @param value
     *     allowed object is
     *     {@link TVariants }
     *     
     */
    public void setVariants(TVariants value) {
        this.variants = value;
    }

    /**
     * Gets the value of the remoteStorage property.
     * 
     * @return
     *     possible object is
     *     {@link TVariable.RemoteStorage }
     *     
     */
    public TVariable.RemoteStorage getRemoteStorage() {
        return remoteStorage;
    }

    /**
     * Sets the value of the remoteStorage property.
     * 
     * @param value
     *     allowed object is
     *     {@link TVariable.RemoteStorage }
     *     
     */
    public void setRemoteStorage(TVariable.RemoteStorage value) {
        this.remoteStorage = value;
    }

    /**
     * Gets the value of the remoteGenericAccess property.
     * 
     * @return
     *     possible object is
     *     {@link TVariable.RemoteGenericAccess }
     *     
     */
    public TVariable.RemoteGenericAccess getRemoteGenericAccess() {
        return remoteGenericAccess;
    }

    /**
     * Sets the value of the remoteGenericAccess property.
     * 
     * @param value
     *     allowed object is
     *     {@link TVariable.RemoteGenericAccess }
     *     
     */
    public void setRemoteGenericAccess(TVariable.RemoteGenericAccess value) {
        this.remoteGenericAccess = value;
    }

    /**
     * Gets the value of the refreshList property.
     * 
     * @return
     *     possible object is
     *     {@link TRefreshLink }
     *     
     */
    public TRefreshLink getRefreshList() {
        return refreshList;
    }

    /**
     * Sets the value of the refreshList property.
     * 
     * @param value
     *     allowed object is
     *     {@link TRefreshLink }
     *     
     */
    public void setRefreshList(TRefreshLink value) {
        this.refreshList = value;
    }

    /**
     * Gets the value of the remoteFPGAAccess property.
     * 
     * @return
     *     possible object is
     *     {@link TVariable.RemoteFPGAAccess }
     *     
     */
    public TVariable.RemoteFPGAAccess getRemoteFPGAAccess() {
        return remoteFPGAAccess;
    }

    /**
     * Sets the value of the remoteFPGAAccess property.
     * 
     * @param value
     *     allowed object is
     *     {@link TVariable.RemoteFPGAAccess }
     *     
     */
    public void setRemoteFPGAAccess(TVariable.RemoteFPGAAccess value) {
        this.remoteFPGAAccess = value;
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
        // Absent reads as "Other". The field keeps null, so a marshalled copy still omits the
        // attribute.
        return variableCategory == null ? "Other" : variableCategory;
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
     * <p>Java class for anonymous complex type.
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "content",
        "usedVariables"
    })
    public static class WriteCondition {

        // Content is optional while UsedVariables is declared required. The required flag does not
        // fill the field. After unmarshal it can still be null unless the document was validated
        // against a schema.
        @XmlElement(name = "Content")
        protected String content;
        // May be null even though it is required, because JAXB does not enforce the flag by
        // itself. Callers should check for null before reaching into the list.
        @XmlElement(name = "UsedVariables", required = true)
        protected TVariable.WriteCondition.UsedVariables usedVariables;

        /**
         * Gets the value of the content property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getContent() {
            return content;
        }

        /**
         * Sets the value of the content property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setContent(String value) {
            this.content = value;
        }

        /**
         * Gets the value of the usedVariables property.
         * 
         * @return
         *     possible object is
         *     {@link TVariable.WriteCondition.UsedVariables }
         *     
         */
        public TVariable.WriteCondition.UsedVariables getUsedVariables() {
            // Can return null. Unlike the list getter inside UsedVariables, there is no lazy
            // creation here.
            return usedVariables;
        }

        /**
         * Sets the value of the usedVariables property.
         * 
         * @param value
         *     allowed object is
         *     {@link TVariable.WriteCondition.UsedVariables }
         *     
         */
        public void setUsedVariables(TVariable.WriteCondition.UsedVariables value) {
            this.usedVariables = value;
        }


        /**
         * <p>Java class for anonymous complex type.
         * 
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
            "variableLink"
        })
        public static class UsedVariables {

            // There is no setter. Callers change the returned live list, and JAXB fills that same
            // list during unmarshal.
            @XmlElement(name = "VariableLink", required = true)
            protected List<String> variableLink;

            /**
             * Gets the value of the variableLink property.
             * 
             * <p>
             * This accessor method returns a reference to the live list,
             * not a snapshot. Therefore any modification you make to the
             * returned list will be present inside the JAXB object.
             * This is why there is not a <CODE>set</CODE> method for the variableLink property.
             * 
             * <p>
             * For example, to add a new item, do as follows:
             * <pre>
             *    getVariableLink().add(newItem);
             * </pre>
             * 
             * 
             * <p>
             * Objects of the following type(s) are allowed in the list
             * {@link String }
             * 
             * 
             */
            public List<String> getVariableLink() {
                // The list is created on first access, so callers never see null. An empty list
                // marshals as no VariableLink elements at all, even though the element is declared
                // required.
                if (variableLink == null) {
                    variableLink = new ArrayList<String>();
                }
                // Returns the stored list itself, not a copy. Entries keep document order.
                return this.variableLink;
            }

        }

    }


    /**
     * <p>Java class for anonymous complex type.
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class RemoteStorage {

        /**
         * Both attributes are required only in the declaration. JAXB leaves them null if they are
         * absent. XML attributes have no order, so no propOrder is given.
         */
        @XmlAttribute(name = "RemoteAddress", required = true)
        protected String remoteAddress;
        @XmlAttribute(name = "RemoteDeviceId", required = true)
        protected String remoteDeviceId;

        /**
         * Gets the value of the remoteDeviceId property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getRemoteDeviceId() {
            return remoteDeviceId;
        }

        /**
         * Sets the value of the remoteDeviceId property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setRemoteDeviceId(String value) {
            this.remoteDeviceId = value;
        }

        /**
         * Gets the value of the remoteAddress property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getRemoteAddress() {
            return remoteAddress;
        }

        /**
         * Sets the value of the remoteAddress property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setRemoteAddress(String value) {
            this.remoteAddress = value;
        }

    }


    /**
     * <p>Java class for anonymous complex type.
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class RemoteGenericAccess {

        /**
         * These are primitive booleans. An absent attribute leaves false, so absence cannot be
         * told apart from an explicit false, and the values are never null.
         */
        @XmlAttribute(name = "RemoteGenericRead", required = true)
        protected boolean remoteGenericRead;
        @XmlAttribute(name = "RemoteGenericWrite", required = true)
        protected boolean remoteGenericWrite;

        /**
         * Gets the value of the remoteGenericRead property.
         * 
         */
        public boolean isRemoteGenericRead() {
            return remoteGenericRead;
        }

        /**
         * Sets the value of the remoteGenericRead property.
         * 
         */
        public void setRemoteGenericRead(boolean value) {
            this.remoteGenericRead = value;
        }

        /**
         * Gets the value of the remoteGenericWrite property.
         * 
         */
        public boolean isRemoteGenericWrite() {
            return remoteGenericWrite;
        }

        /**
         * Sets the value of the remoteGenericWrite property.
         * 
         */
        public void setRemoteGenericWrite(boolean value) {
            this.remoteGenericWrite = value;
        }

    }


    /**
     * <p>Java class for anonymous complex type.
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class RemoteFPGAAccess {

        /**
         * Unlike RemoteGenericAccess, these are SopasBoolean objects with no getter fallback. They
         * return null when the attribute is missing, despite being declared required.
         */
        @XmlAttribute(name = "RemoteFPGARead", required = true)
        protected SopasBoolean remoteFPGARead;
        @XmlAttribute(name = "RemoteFPGAWrite", required = true)
        protected SopasBoolean remoteFPGAWrite;

        /**
         * Gets the value of the remoteFPGARead property.
         * 
         * @return
         *     possible object is
         *     {@link SopasBoolean }
         *     
         */
        public SopasBoolean getRemoteFPGARead() {
            return remoteFPGARead;
        }

        /**
         * Sets the value of the remoteFPGARead property.
         * 
         * @param value
         *     allowed object is
         *     {@link SopasBoolean }
         *     
         */
        public void setRemoteFPGARead(SopasBoolean value) {
            this.remoteFPGARead = value;
        }

        /**
         * Gets the value of the remoteFPGAWrite property.
         * 
         * @return
         *     possible object is
         *     {@link SopasBoolean }
         *     
         */
        public SopasBoolean getRemoteFPGAWrite() {
            return remoteFPGAWrite;
        }

        /**
         * Sets the value of the remoteFPGAWrite property.
         * 
         * @param value
         *     allowed object is
         *     {@link SopasBoolean }
         *     
         */
        public void setRemoteFPGAWrite(SopasBoolean value) {
            this.remoteFPGAWrite = value;
        }

    }


    /**
     * <p>Java class for anonymous complex type.
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "content"
    })
    public static class PreWriteAction {

        // PreWriteAction, PreReadAction, PostWriteAction, PostReadAction and LocalCondition share
        // this shape: one optional Content element. They stay separate types so each element name
        // keeps its own class.
        @XmlElement(name = "Content")
        protected String content;

        /**
         * Gets the value of the content property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getContent() {
            return content;
        }

        /**
         * Sets the value of the content property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setContent(String value) {
            this.content = value;
        }

    }


    /**
     * <p>Java class for anonymous complex type.
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "content"
    })
    public static class PreReadAction {

        @XmlElement(name = "Content")
        protected String content;

        /**
         * Gets the value of the content property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getContent() {
            return content;
        }

        /**
         * Sets the value of the content property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setContent(String value) {
            this.content = value;
        }

    }


    /**
     * <p>Java class for anonymous complex type.
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "content"
    })
    public static class PostWriteAction {

        @XmlElement(name = "Content")
        protected String content;

        /**
         * Gets the value of the content property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getContent() {
            return content;
        }

        /**
         * Sets the value of the content property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setContent(String value) {
            this.content = value;
        }

    }


    /**
     * <p>Java class for anonymous complex type.
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "content"
    })
    public static class PostReadAction {

        @XmlElement(name = "Content")
        protected String content;

        /**
         * Gets the value of the content property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getContent() {
            return content;
        }

        /**
         * Sets the value of the content property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setContent(String value) {
            this.content = value;
        }

    }


    /**
     * <p>Java class for anonymous complex type.
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "content"
    })
    public static class LocalCondition {

        // Unlike WriteCondition, LocalCondition carries no UsedVariables list, only the optional
        // Content text.
        @XmlElement(name = "Content")
        protected String content;

        /**
         * Gets the value of the content property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getContent() {
            return content;
        }

        /**
         * Sets the value of the content property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setContent(String value) {
            this.content = value;
        }

    }

}
