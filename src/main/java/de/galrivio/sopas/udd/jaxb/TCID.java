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
 * Maps the schema type tCID. With field access, JAXB reads and writes the annotated fields
 * directly and bypasses the getters below. The defaults and lazy lists in those getters therefore
 * never reach marshalled output. propOrder fixes the order of child elements on output and must
 * name every element field exactly, so renaming a field means editing this list as well.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tCID", propOrder = {
    "globalConditionOrGlobalConditionRefOrGlobalConditionRefList",
    "userTypes",
    "applicationConstants",
    "attributePatterns",
    "blockOrBlockRefOrBlockRefList",
    "napiErrors"
})
public class TCID {

    // One list holds five element kinds in document order, so the mix and order of global entries
    // survive a read and write. On marshal the element name is chosen from each item's class, and
    // only the five listed classes have a name here.
    @XmlElements({
        // On unmarshal a GlobalConditionRefList element becomes a plain TIncludeReferenceList.
        // Code reading this list must test for that class, because no dedicated subclass exists
        // for it.
        @XmlElement(name = "GlobalConditionRefList", type = TIncludeReferenceList.class),
        @XmlElement(name = "GlobalPrePostReadWriteAction", type = GlobalPrePostReadWriteAction.class),
        @XmlElement(name = "GlobalConditionRef", type = GlobalConditionRef.class),
        @XmlElement(name = "GlobalWriteCondition", type = GlobalWriteCondition.class),
        @XmlElement(name = "GlobalCondition", type = GlobalCondition.class)
    })
    protected List<Object> globalConditionOrGlobalConditionRefOrGlobalConditionRefList;
    // Optional single child. It is null when the element is absent, and a null field is left out
    // on output.
    @XmlElement(name = "UserTypes")
    protected UserTypes userTypes;
    @XmlElement(name = "ApplicationConstants")
    protected ApplicationConstants applicationConstants;
    @XmlElement(name = "AttributePatterns")
    protected AttributePatternsType attributePatterns;
    // Blocks, block references and block reference lists share one list in document order.
    // BlockRef and BlockRefList here are the nested subclasses that add ItemPreFix, not their
    // parent reference types.
    @XmlElements({
        @XmlElement(name = "BlockRef", type = BlockRef.class),
        @XmlElement(name = "BlockRefList", type = BlockRefList.class),
        @XmlElement(name = "Block", type = TBlock.class)
    })
    protected List<Object> blockOrBlockRefOrBlockRefList;
    // Optional; null when the NapiErrors element is absent.
    @XmlElement(name = "NapiErrors")
    protected NapiErrors napiErrors;
    // No adapter is applied, so whitespace in the SVIdx value is kept exactly as read.
    @XmlAttribute(name = "SVIdx")
    protected String svIdx;
    // Unlike SVIdx, this value is whitespace-collapsed on unmarshal: "  ab  " reads as "ab", and
    // inner runs of spaces become one space. The setter stores its argument unchanged.
    @XmlAttribute(name = "ComponentPrefix")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "NMTOKEN")
    protected String componentPrefix;

    /**
     * Gets the value of the globalConditionOrGlobalConditionRefOrGlobalConditionRefList property.
     *
     * <p>This accessor method returns a reference to the live list, not a snapshot. Therefore any modification
     * you make to the returned list will be present inside the JAXB object. This is why there is not a
     * <CODE>set</CODE> method for the globalConditionOrGlobalConditionRefOrGlobalConditionRefList property.</p>
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getGlobalConditionOrGlobalConditionRefOrGlobalConditionRefList().add(newItem);
     * </pre>
     * </p>
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link GlobalCondition }
     * {@link TIncludeReferenceList }
     * {@link GlobalConditionRef }
     * {@link GlobalPrePostReadWriteAction }
     * {@link GlobalWriteCondition }
     * </p>
     */
    public List<Object> getGlobalConditionOrGlobalConditionRefOrGlobalConditionRefList() {
        // The list is created on first access, so the field stays null until a caller or the
        // unmarshaller fills it. After this call an empty list exists, but it adds no elements on
        // output.
        if (globalConditionOrGlobalConditionRefOrGlobalConditionRefList == null) {
            globalConditionOrGlobalConditionRefOrGlobalConditionRefList = new ArrayList<>();
        }
        // Returns the live list, the same instance on every call, and never null.
        return this.globalConditionOrGlobalConditionRefOrGlobalConditionRefList;
    }

    /**
     * Gets the value of the userTypes property.
     */
    public UserTypes getUserTypes() {
        return userTypes;
    }

    /**
     * Sets the value of the userTypes property.
     */
    public void setUserTypes(UserTypes value) {
        this.userTypes = value;
    }

    /**
     * Gets the value of the applicationConstants property.
     */
    public ApplicationConstants getApplicationConstants() {
        return applicationConstants;
    }

    /**
     * Sets the value of the applicationConstants property.
     */
    public void setApplicationConstants(ApplicationConstants value) {
        this.applicationConstants = value;
    }

    /**
     * Gets the value of the attributePatterns property.
     */
    public AttributePatternsType getAttributePatterns() {
        return attributePatterns;
    }

    /**
     * Sets the value of the attributePatterns property.
     */
    public void setAttributePatterns(AttributePatternsType value) {
        this.attributePatterns = value;
    }

    /**
     * Gets the value of the blockOrBlockRefOrBlockRefList property.
     *
     * <p>This accessor method returns a reference to the live list, not a snapshot. Therefore any modification
     * you make to the returned list will be present inside the JAXB object. This is why there is not a
     * <CODE>set</CODE> method for the blockOrBlockRefOrBlockRefList property.</p>
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getBlockOrBlockRefOrBlockRefList().add(newItem);
     * </pre>
     * </p>
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link TBlock }
     * {@link BlockRefList }
     * {@link BlockRef }
     * </p>
     */
    public List<Object> getBlockOrBlockRefOrBlockRefList() {
        // Same lazy creation as the global list; callers always get the live list, never null.
        if (blockOrBlockRefOrBlockRefList == null) {
            blockOrBlockRefOrBlockRefList = new ArrayList<>();
        }
        return this.blockOrBlockRefOrBlockRefList;
    }

    /**
     * Gets the value of the napiErrors property.
     */
    public NapiErrors getNapiErrors() {
        return napiErrors;
    }

    /**
     * Sets the value of the napiErrors property.
     */
    public void setNapiErrors(NapiErrors value) {
        this.napiErrors = value;
    }

    /**
     * Gets the value of the svIdx property.
     */
    public String getSVIdx() {
        return svIdx;
    }

    /**
     * Sets the value of the svIdx property.
     */
    public void setSVIdx(String value) {
        this.svIdx = value;
    }

    /**
     * Gets the value of the componentPrefix property.
     */
    public String getComponentPrefix() {
        return componentPrefix;
    }

    /**
     * Sets the value of the componentPrefix property.
     */
    public void setComponentPrefix(String value) {
        this.componentPrefix = value;
    }

    // Anonymous type (empty name) for the ApplicationConstants element, so it has no schema type
    // name of its own and only appears inside tCID.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "constantOrConstantRefOrConstantRefList"
    })
    public static class ApplicationConstants {

        // Constants and both kinds of references share one ordered list. ConstantRef maps to
        // TIncludeReference itself, so an item whose class is TIncludeReference is written as
        // ConstantRef.
        @XmlElements({
            @XmlElement(name = "Constant", type = Constant.class),
            @XmlElement(name = "ConstantRef", type = TIncludeReference.class),
            @XmlElement(name = "ConstantRefList", type = TIncludeReferenceList.class)
        })
        protected List<Object> constantOrConstantRefOrConstantRefList;

        /**
         * Gets the value of the constantOrConstantRefOrConstantRefList property.
         *
         * <p>This accessor method returns a reference to the live list, not a snapshot. Therefore any modification
         * you make to the returned list will be present inside the JAXB object. This is why there is not a
         * <CODE>set</CODE> method for the constantOrConstantRefOrConstantRefList property.</p>
         *
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getConstantOrConstantRefOrConstantRefList().add(newItem);
         * </pre>
         * </p>
         *
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link Constant }
         * {@link TIncludeReferenceList }
         * {@link TIncludeReference }
         * </p>
         */
        public List<Object> getConstantOrConstantRefOrConstantRefList() {
            // Lazily created; the getter never returns null.
            if (constantOrConstantRefOrConstantRefList == null) {
                constantOrConstantRefOrConstantRefList = new ArrayList<>();
            }
            return this.constantOrConstantRefOrConstantRefList;
        }

        // A Constant's only required attribute is Name; Value, Description and CommunicationName
        // may each be null.
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class Constant {

            @XmlAttribute(name = "Description")
            protected String description;
            /**
             * Value is kept as text; no numeric or type conversion happens in this class.
             */
            @XmlAttribute(name = "Value")
            protected String value;
            /**
             * required=true is not enforced by the setter, nor by JAXB unless schema validation is
             * enabled, so a null Name can still occur.
             */
            @XmlAttribute(name = "Name", required = true)
            @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
            @XmlSchemaType(name = "NMTOKEN")
            protected String name;
            /**
             * Collapsed on read, like Name; the setter does not collapse.
             */
            @XmlAttribute(name = "CommunicationName")
            @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
            @XmlSchemaType(name = "NMTOKEN")
            protected String communicationName;

            /**
             * Gets the value.
             *
             * @return possible object is {@link String }
             */
            public String getValue() {
                return value;
            }

            /**
             * Sets the value.
             *
             * @param aValue allowed object is {@link String }
             */
            public void setValue(String aValue) {
                this.value = aValue;
            }

            /**
             * Gets the value name.
             *
             * @return possible object is {@link String }
             */
            public String getName() {
                return name;
            }

            /**
             * Sets the value name.
             *
             * @param aName allowed object is {@link String }
             */
            public void setName(String aName) {
                this.name = aName;
            }

            /**
             * Gets the value communicationName.
             *
             * @return possible object is {@link String }
             */
            public String getCommunicationName() {
                return communicationName;
            }

            /**
             * Sets the value communicationName.
             *
             * @param aName allowed object is {@link String }
             */
            public void setCommunicationName(String aName) {
                this.communicationName = aName;
            }

            /**
             * Gets the value description.
             *
             * @return possible object is {@link String }
             */
            public String getDescription() {
                return description;
            }

            /**
             * Sets the value description.
             *
             * @param aDescription allowed object is {@link String }
             */
            public void setDescription(String aDescription) {
                this.description = aDescription;
            }
        }
    }

    // TIncludeReference plus an optional ItemPreFix attribute. The XML name must match
    // "ItemPreFix" exactly, including the capital F.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class BlockRef
            extends TIncludeReference {

        @XmlAttribute(name = "ItemPreFix")
        protected String itemPreFix;

        /**
         * Gets the value of the itemPreFix property.
         */
        public String getItemPreFix() {
            return itemPreFix;
        }

        /**
         * Sets the value of the itemPreFix property.
         */
        public void setItemPreFix(String value) {
            this.itemPreFix = value;
        }
    }

    // TIncludeReferenceList plus the same optional ItemPreFix. As a distinct subclass it maps to
    // BlockRefList in the block list.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class BlockRefList
            extends TIncludeReferenceList {

        @XmlAttribute(name = "ItemPreFix")
        protected String itemPreFix;

        /**
         * Gets the value of the itemPreFix property.
         */
        public String getItemPreFix() {
            return itemPreFix;
        }

        /**
         * Sets the value of the itemPreFix property.
         */
        public void setItemPreFix(String value) {
            this.itemPreFix = value;
        }
    }

    // Of the three condition kinds in the global list, only this one declares UsedVariables as
    // required.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "usedVariables"
    })
    public static class GlobalCondition {

        // Required here but optional in GlobalWriteCondition and GlobalPrePostReadWriteAction.
        // Null means the element was missing or was never set.
        @XmlElement(name = "UsedVariables", required = true)
        protected UsedVariables usedVariables;
        @XmlAttribute(name = "Description")
        protected String description;
        @XmlAttribute(name = "Name", required = true)
        @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
        @XmlSchemaType(name = "NMTOKEN")
        protected String name;
        // Whitespace-collapsed on read; the same rule applies to Name above.
        @XmlAttribute(name = "CommunicationName")
        @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
        @XmlSchemaType(name = "NMTOKEN")
        protected String communicationName;

        /**
         * Gets the value of the usedVariables property.
         *
         * @return possible object is {@link UsedVariables }
         */
        public UsedVariables getUsedVariables() {
            return usedVariables;
        }

        /**
         * Sets the value of the usedVariables property.
         *
         * @param aValue allowed object is {@link UsedVariables }
         */
        public void setUsedVariables(UsedVariables aValue) {
            this.usedVariables = aValue;
        }

        /**
         * Gets the value name.
         *
         * @return possible object is {@link String }
         */
        public String getName() {
            return name;
        }

        /**
         * Sets the value name.
         *
         * @param aName allowed object is {@link String }
         */
        public void setName(String aName) {
            this.name = aName;
        }

        /**
         * Gets the value communicationName.
         *
         * @return possible object is {@link String }
         */
        public String getCommunicationName() {
            return communicationName;
        }

        /**
         * Sets the value communicationName.
         *
         * @param aName allowed object is {@link String }
         */
        public void setCommunicationName(String aName) {
            this.communicationName = aName;
        }

        /**
         * Gets the value description.
         *
         * @return possible object is {@link String }
         */
        public String getDescription() {
            return description;
        }

        /**
         * Sets the value description.
         *
         * @param aDescription allowed object is {@link String }
         */
        public void setDescription(String aDescription) {
            this.description = aDescription;
        }

        // Each condition class declares its own UsedVariables. The three are unrelated types, so
        // an instance cannot be moved between GlobalCondition, GlobalWriteCondition and
        // GlobalPrePostReadWriteAction.
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
            "variableLink"
        })
        public static class UsedVariables {

            // Each VariableLink element becomes one string, in document order, and duplicates are
            // kept. An empty list is not rejected here, even though the schema marks the element
            // required.
            @XmlElement(name = "VariableLink", required = true)
            protected List<String> variableLink;

            /**
             * Gets the value of the variableLink property.
             *
             * <p>This accessor method returns a reference to the live list, not a snapshot. Therefore any
             * modification you make to the returned list will be present inside the JAXB object. This is why there
             * is not a <CODE>set</CODE> method for the variableLink property.</p>
             *
             * <p>
             * For example, to add a new item, do as follows:
             * <pre>
             *    getVariableLink().add(newItem);
             * </pre>
             * </p>
             *
             * <p>
             * Objects of the following type(s) are allowed in the list
             * {@link String }
             * </p>
             */
            public List<String> getVariableLink() {
                // Lazily created; the field stays null until the first get or unmarshal.
                if (variableLink == null) {
                    variableLink = new ArrayList<>();
                }
                return this.variableLink;
            }
        }
    }

    // Adds no members. It gives the GlobalConditionRef element its own class, so that element maps
    // separately from other reference types in the global list.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class GlobalConditionRef
            extends TIncludeReference {
    }

    // Type and Name are required; UsedVariables is optional here.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "usedVariables"
    })
    public static class GlobalPrePostReadWriteAction {

        @XmlElement(name = "UsedVariables")
        protected UsedVariables usedVariables;
        @XmlAttribute(name = "Description")
        protected String description;
        // Type is free text; this class checks no set of allowed values.
        @XmlAttribute(name = "Type", required = true)
        protected String type;
        // Whitespace-collapsed on read; the setter stores its argument unchanged.
        @XmlAttribute(name = "Name", required = true)
        @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
        @XmlSchemaType(name = "NMTOKEN")
        protected String name;
        @XmlAttribute(name = "CommunicationName")
        @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
        @XmlSchemaType(name = "NMTOKEN")
        protected String communicationName;
        // An absent attribute leaves the field null, and the getter then supplies a default path.
        @XmlAttribute(name = "ConcernedVariablesXPath")
        protected String concernedVariablesXPath;
        // Null when the attribute is absent; the getter reports FALSE in that case.
        @XmlAttribute(name = "WithSVIdxAsParameter")
        protected SopasBoolean withSVIdxAsParameter;

        /**
         * Gets the value of the usedVariables property.
         *
         * @return possible object is {@link UsedVariables }
         */
        public UsedVariables getUsedVariables() {
            return usedVariables;
        }

        /**
         * Sets the value of the usedVariables property.
         *
         * @param aValue allowed object is {@link UsedVariables }
         */
        public void setUsedVariables(UsedVariables aValue) {
            this.usedVariables = aValue;
        }

        /**
         * Gets the value name.
         *
         * @return possible object is {@link String }
         */
        public String getName() {
            return name;
        }

        /**
         * Sets the value name.
         *
         * @param aName allowed object is {@link String }
         */
        public void setName(String aName) {
            this.name = aName;
        }

        /**
         * Gets the value communicationName.
         *
         * @return possible object is {@link String }
         */
        public String getCommunicationName() {
            return communicationName;
        }

        /**
         * Sets the value communicationName.
         *
         * @param aName allowed object is {@link String }
         */
        public void setCommunicationName(String aName) {
            this.communicationName = aName;
        }

        /**
         * Gets the value description.
         *
         * @return possible object is {@link String }
         */
        public String getDescription() {
            return description;
        }

        /**
         * Sets the value description.
         *
         * @param aDescription allowed object is {@link String }
         */
        public void setDescription(String aDescription) {
            this.description = aDescription;
        }

        /**
         * Gets the value of the type property.
         *
         * @return possible object is {@link String }
         */
        public String getType() {
            return type;
        }

        /**
         * Sets the value of the type property.
         *
         * @param aValue allowed object is {@link String }
         */
        public void setType(String aValue) {
            this.type = aValue;
        }

        /**
         * Gets the value of the concernedVariablesXPath property.
         *
         * @return possible object is {@link String }
         */
        public String getConcernedVariablesXPath() {
            // When the attribute is missing or set to null, the default XPath
            // "/Device/IFD/CID/Block/Group/Variable" is returned. The field stays null, so the
            // default is never written back on output.
            if (concernedVariablesXPath == null) {
                return "/Device/IFD/CID/Block/Group/Variable";
            }
            return concernedVariablesXPath;
        }

        /**
         * Sets the value of the concernedVariablesXPath property.
         *
         * @param aValue allowed object is {@link String }
         */
        public void setConcernedVariablesXPath(String aValue) {
            this.concernedVariablesXPath = aValue;
        }

        /**
         * Gets the value of the withSVIdxAsParameter property.
         *
         * @return possible object is {@link SopasBoolean }
         */
        public SopasBoolean getWithSVIdxAsParameter() {
            // Absent reads as FALSE to callers. Setting null restores that default and omits the
            // attribute on output, while an explicit FALSE is written out.
            if (withSVIdxAsParameter == null) {
                return SopasBoolean.FALSE;
            }
            return withSVIdxAsParameter;
        }

        /**
         * Sets the value of the withSVIdxAsParameter property.
         *
         * @param aValue allowed object is {@link SopasBoolean }
         */
        public void setWithSVIdxAsParameter(SopasBoolean aValue) {
            this.withSVIdxAsParameter = aValue;
        }

        // Same shape as GlobalCondition.UsedVariables, but a separate class.
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
            "variableLink"
        })
        public static class UsedVariables {

            // One string per VariableLink element, in order, with duplicates kept.
            @XmlElement(name = "VariableLink", required = true)
            protected List<String> variableLink;

            /**
             * Gets the value of the variableLink property.
             *
             * <p>This accessor method returns a reference to the live list, not a snapshot. Therefore any
             * modification you make to the returned list will be present inside the JAXB object. This is why there
             * is not a <CODE>set</CODE> method for the variableLink property.</p>
             *
             * <p>
             * For example, to add a new item, do as follows:
             * <pre>
             *    getVariableLink().add(newItem);
             * </pre>
             * </p>
             *
             * <p>
             * Objects of the following type(s) are allowed in the list
             * {@link String }
             * </p>
             */
            public List<String> getVariableLink() {
                if (variableLink == null) {
                    variableLink = new ArrayList<>();
                }
                return this.variableLink;
            }
        }
    }

    // Same attributes as GlobalCondition, plus ConcernedVariablesXPath; UsedVariables is optional
    // here.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "usedVariables"
    })
    public static class GlobalWriteCondition {

        // Null when absent; the schema does not require it for write conditions.
        @XmlElement(name = "UsedVariables")
        protected UsedVariables usedVariables;
        @XmlAttribute(name = "Description")
        protected String description;
        @XmlAttribute(name = "Name", required = true)
        @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
        @XmlSchemaType(name = "NMTOKEN")
        protected String name;
        @XmlAttribute(name = "CommunicationName")
        @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
        @XmlSchemaType(name = "NMTOKEN")
        protected String communicationName;
        // Null when absent; the getter then supplies the default path.
        @XmlAttribute(name = "ConcernedVariablesXPath")
        protected String concernedVariablesXPath;

        /**
         * Gets the value of the usedVariables property.
         *
         * @return possible object is {@link UsedVariables }
         */
        public UsedVariables getUsedVariables() {
            return usedVariables;
        }

        /**
         * Sets the value of the usedVariables property.
         *
         * @param aValue allowed object is {@link UsedVariables }
         */
        public void setUsedVariables(UsedVariables aValue) {
            this.usedVariables = aValue;
        }

        /**
         * Gets the value name.
         *
         * @return possible object is {@link String }
         */
        public String getName() {
            return name;
        }

        /**
         * Sets the value name.
         *
         * @param aName allowed object is {@link String }
         */
        public void setName(String aName) {
            this.name = aName;
        }

        /**
         * Gets the value communicationName.
         *
         * @return possible object is {@link String }
         */
        public String getCommunicationName() {
            return communicationName;
        }

        /**
         * Sets the value communicationName.
         *
         * @param aName allowed object is {@link String }
         */
        public void setCommunicationName(String aName) {
            this.communicationName = aName;
        }

        /**
         * Gets the value description.
         *
         * @return possible object is {@link String }
         */
        public String getDescription() {
            return description;
        }

        /**
         * Sets the value description.
         *
         * @param aDescription allowed object is {@link String }
         */
        public void setDescription(String aDescription) {
            this.description = aDescription;
        }

        /**
         * Gets the value of the concernedVariablesXPath property.
         *
         * @return possible object is {@link String }
         */
        public String getConcernedVariablesXPath() {
            // Holds the same default as GlobalPrePostReadWriteAction, kept as a separate literal,
            // so changing one does not change the other.
            if (concernedVariablesXPath == null) {
                return "/Device/IFD/CID/Block/Group/Variable";
            }
            return concernedVariablesXPath;
        }

        /**
         * Sets the value of the concernedVariablesXPath property.
         *
         * @param aValue allowed object is {@link String }
         */
        public void setConcernedVariablesXPath(String aValue) {
            this.concernedVariablesXPath = aValue;
        }

        // A third independent copy of UsedVariables; it is not assignable to the other two.
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
            "variableLink"
        })
        public static class UsedVariables {

            // One string per VariableLink element, in order, with duplicates kept.
            @XmlElement(name = "VariableLink", required = true)
            protected List<String> variableLink;

            /**
             * Gets the value of the variableLink property.
             *
             * <p>This accessor method returns a reference to the live list, not a snapshot. Therefore any
             * modification you make to the returned list will be present inside the JAXB object. This is why there
             * is not a <CODE>set</CODE> method for the variableLink property.</p>
             *
             * <p>
             * For example, to add a new item, do as follows:
             * <pre>
             *    getVariableLink().add(newItem);
             * </pre>
             * </p>
             *
             * <p>
             * Objects of the following type(s) are allowed in the list
             * {@link String }
             * </p>
             */
            public List<String> getVariableLink() {
                if (variableLink == null) {
                    variableLink = new ArrayList<String>();
                }
                return this.variableLink;
            }
        }
    }

    // Mask is required; each NapiError child is one entry of the list.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "napiError"
    })
    public static class NapiErrors {

        // Document order is kept; nothing here checks for duplicate ResourceKey or ErrorNumber
        // values.
        @XmlElement(name = "NapiError", required = true)
        protected List<NapiError> napiError;
        // Mask is kept as a string and not parsed, so its format is whatever the document holds.
        @XmlAttribute(name = "Mask", required = true)
        protected String mask;

        /**
         * Gets the value of the napiError property.
         *
         * <p>This accessor method returns a reference to the live list, not a snapshot. Therefore any modification
         * you make to the returned list will be present inside the JAXB object. This is why there is not a
         * <CODE>set</CODE> method for the napiError property.</p>
         *
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getNapiError().add(newItem);
         * </pre>
         * </p>
         *
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link NapiError }
         * </p>
         */
        public List<NapiError> getNapiError() {
            // Lazily created; the getter never returns null.
            if (napiError == null) {
                napiError = new ArrayList<>();
            }
            return this.napiError;
        }

        /**
         * Gets the value of the mask property.
         */
        public String getMask() {
            return mask;
        }

        /**
         * Sets the value of the mask property.
         */
        public void setMask(String value) {
            this.mask = value;
        }

        // Maps a ResourceKey to an ErrorNumber; both attributes are required.
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class NapiError {

            /**
             * Collapsed on read; as an NMTOKEN the value holds no inner spaces.
             */
            @XmlAttribute(name = "ResourceKey", required = true)
            @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
            @XmlSchemaType(name = "NMTOKEN")
            protected String resourceKey;
            /**
             * Kept as text with no adapter, so leading zeros and spacing are preserved; callers
             * comparing against numbers must parse it themselves.
             */
            @XmlAttribute(name = "ErrorNumber", required = true)
            protected String errorNumber;

            /**
             * Gets the value of the resourceKey property.
             */
            public String getResourceKey() {
                return resourceKey;
            }

            /**
             * Sets the value of the resourceKey property.
             */
            public void setResourceKey(String value) {
                this.resourceKey = value;
            }

            /**
             * Gets the value of the errorNumber property.
             */
            public String getErrorNumber() {
                return errorNumber;
            }

            /**
             * Sets the value of the errorNumber property.
             */
            public void setErrorNumber(String value) {
                this.errorNumber = value;
            }
        }
    }

    // Anonymous wrapper type for the UserTypes element.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "typeDefinitionOrTypeDefinitionRefOrTypeDefinitionRefList"
    })
    public static class UserTypes {

        // TypeDefinitionRef maps to its own subclass, while TypeDefinitionRefList uses the shared
        // TIncludeReferenceList.
        @XmlElements({
            @XmlElement(name = "TypeDefinition", type = TypeDefinition.class),
            @XmlElement(name = "TypeDefinitionRefList", type = TIncludeReferenceList.class),
            @XmlElement(name = "TypeDefinitionRef", type = TypeDefinitionRef.class)
        })
        protected List<Object> typeDefinitionOrTypeDefinitionRefOrTypeDefinitionRefList;

        /**
         * Gets the value of the typeDefinitionOrTypeDefinitionRefOrTypeDefinitionRefList property.
         *
         * <p>This accessor method returns a reference to the live list, not a snapshot. Therefore any modification
         * you make to the returned list will be present inside the JAXB object. This is why there is not a
         * <CODE>set</CODE> method for the typeDefinitionOrTypeDefinitionRefOrTypeDefinitionRefList property.</p>
         *
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getTypeDefinitionOrTypeDefinitionRefOrTypeDefinitionRefList().add(newItem);
         * </pre>
         * </p>
         *
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link TypeDefinition }
         * {@link TIncludeReferenceList }
         * {@link TypeDefinitionRef }
         * </p>
         */
        public List<Object> getTypeDefinitionOrTypeDefinitionRefOrTypeDefinitionRefList() {
            // Lazily created; the getter never returns null.
            if (typeDefinitionOrTypeDefinitionRefOrTypeDefinitionRefList == null) {
                typeDefinitionOrTypeDefinitionRefOrTypeDefinitionRefList = new ArrayList<>();
            }
            return this.typeDefinitionOrTypeDefinitionRefOrTypeDefinitionRefList;
        }

        // TUserType plus Name, Description and CommunicationName; only Name is required.
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class TypeDefinition
                extends TUserType {

            @XmlAttribute(name = "Description")
            protected String description;
            /**
             * Whitespace-collapsed on read; null is possible unless the schema is validated.
             */
            @XmlAttribute(name = "Name", required = true)
            @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
            @XmlSchemaType(name = "NMTOKEN")
            protected String name;
            @XmlAttribute(name = "CommunicationName")
            @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
            @XmlSchemaType(name = "NMTOKEN")
            protected String communicationName;

            /**
             * Gets the value name.
             *
             * @return possible object is {@link String }
             */
            public String getName() {
                return name;
            }

            /**
             * Sets the value name.
             *
             * @param aName allowed object is {@link String }
             */
            public void setName(String aName) {
                this.name = aName;
            }

            /**
             * Gets the value communicationName.
             *
             * @return possible object is {@link String }
             */
            public String getCommunicationName() {
                return communicationName;
            }

            /**
             * Sets the value communicationName.
             *
             * @param aName allowed object is {@link String }
             */
            public void setCommunicationName(String aName) {
                this.communicationName = aName;
            }

            /**
             * Gets the value description.
             *
             * @return possible object is {@link String }
             */
            public String getDescription() {
                return description;
            }

            /**
             * Sets the value description.
             *
             * @param aDescription allowed object is {@link String }
             */
            public void setDescription(String aDescription) {
                this.description = aDescription;
            }
        }

        // Adds no members. It gives TypeDefinitionRef elements their own class within the user
        // type list.
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class TypeDefinitionRef
                extends TIncludeReference {
        }
    }
}
