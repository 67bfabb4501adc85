package de.galrivio.sopas.udd.jaxb;

import ae.javax.xml.bind.JAXBElement;
import ae.javax.xml.bind.annotation.XmlAccessType;
import ae.javax.xml.bind.annotation.XmlAccessorType;
import ae.javax.xml.bind.annotation.XmlAttribute;
import ae.javax.xml.bind.annotation.XmlElement;
import ae.javax.xml.bind.annotation.XmlElementRef;
import ae.javax.xml.bind.annotation.XmlElementRefs;
import ae.javax.xml.bind.annotation.XmlElements;
import ae.javax.xml.bind.annotation.XmlSchemaType;
import ae.javax.xml.bind.annotation.XmlSeeAlso;
import ae.javax.xml.bind.annotation.XmlType;
import ae.javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import ae.javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>This class has the following elements: Conditions, DeviceNode, ExtraPageNode, ProjectExtraPageNode, PageNode, SimpleNode, PageNodeRef, SimpleNodeRef,
 * PageNodeRefList, SimpleNodeRefList. It has the following attributes: Caption, Prefix.<br />
 * Java class for DeviceNodeType complex type.
 * </p>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DeviceNodeType", propOrder = {"conditions", "deviceNode", "pageNodeOrPageNodeRefOrPageNodeRefList", "extraPageNode", "projectExtraPageNode"})
@XmlSeeAlso({DeviceNodeType.DeviceNode.class, de.galrivio.sopas.udd.jaxb.TVID.DeviceTrees.Tree.DeviceNode.class})
public class DeviceNodeType {

    /** <code>String</code>. */
    @XmlAttribute(name = "Caption", required = true)
    protected String caption;

    /** <code>DeviceNodeType.Conditions</code>. */
    @XmlElement(name = "Conditions")
    protected Conditions conditions;

    /** <code>List<DeviceNodeType.DeviceNode></code>. */
    @XmlElement(name = "DeviceNode")
    protected List<DeviceNode> deviceNode;

    /** <code>DeviceNodeType.ExtraPageNode</code>. */
    @XmlElement(name = "ExtraPageNode")
    protected ExtraPageNode extraPageNode;

    /** <code>List<JAXBElement<?>></code>. */
    @XmlElementRefs({@XmlElementRef(name = "SimpleNodeRefList", type = JAXBElement.class),
        @XmlElementRef(name = "PageNodeRef", type = JAXBElement.class), @XmlElementRef(name = "PageNode", type = JAXBElement.class),
        @XmlElementRef(name = "SimpleNode", type = JAXBElement.class), @XmlElementRef(name = "SimpleNodeRef", type = JAXBElement.class),
        @XmlElementRef(name = "PageNodeRefList", type = JAXBElement.class)})
    protected List<JAXBElement<?>> pageNodeOrPageNodeRefOrPageNodeRefList;

    /** <code>String</code>. */
    @XmlAttribute(name = "Prefix")
    protected String prefix;

    /** <code>DeviceNodeType.ProjectExtraPageNode</code>. */
    @XmlElement(name = "ProjectExtraPageNode")
    protected ProjectExtraPageNode projectExtraPageNode;

    /**
     * Gets the value of the conditions property.
     * 
     * @return possible object is {@link DeviceNodeType.Conditions }
     */
    public Conditions getConditions() {
        // Fields are bound in the fixed propOrder: Conditions, DeviceNode children, the mixed page
        // and simple node list, ExtraPageNode, then ProjectExtraPageNode. propOrder lists field
        // names, so renaming a field requires updating it, or JAXB rejects the class. XmlSeeAlso
        // makes the DeviceNode subclasses known to the context, so their extra attributes are
        // bound. Conditions is null when absent.
        return conditions;
    }

    /**
     * Sets the value of the conditions property.
     * 
     * @param value
     *            allowed object is {@link DeviceNodeType.Conditions }
     */
    public void setConditions(Conditions value) {
        this.conditions = value;
    }

    /**
     * Gets the value of the deviceNode property.
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB
     * object. This is why there is not a <CODE>set</CODE> method for the deviceNode property.
     * </p>
     * <p>
     * For example, to add a new item, do as follows: getDeviceNode().add(newItem);
     * </p>
     * <p>
     * Objects of the following type(s) are allowed in the list {@link DeviceNodeType.DeviceNode }
     * </p>
     * 
     * @return list containing {@link DeviceNodeType.DeviceNode}
     */
    public List<DeviceNode> getDeviceNode() {
        // Child nodes are DeviceNode, the subclass that adds HelpID and ToolTip. Each of them is
        // itself a DeviceNodeType, so this list forms a tree of any depth. The list is created on
        // first access and is the live instance, never null from this getter. The field itself
        // stays null after unmarshalling when no DeviceNode element occurred.
        if (deviceNode == null) {
            deviceNode = new ArrayList<>();
        }
        return deviceNode;
    }

    /**
     * Gets the value of the pageNodeOrPageNodeRefOrPageNodeRefList property.
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB
     * object. This is why there is not a <CODE>set</CODE> method for the pageNodeOrPageNodeRefOrPageNodeRefList property.
     * </p>
     * <p>
     * For example, to add a new item, do as follows: getPageNodeOrPageNodeRefOrPageNodeRefList().add(newItem);
     * </p>
     * <p>
     * Objects of the following type(s) are allowed in the list {@link JAXBElement }<{@link PageNodeRef }> {@link JAXBElement }<{@link PageNode }> {@link JAXBElement }
     * <{@link SimpleNodeRefList }> {@link JAXBElement }<{@link SimpleNodeRef }> {@link JAXBElement }<{@link SimpleNode }> {@link JAXBElement }<{@link PageNodeRefList }>
     * </p>
     * 
     * @return list containing {@link JAXBElement}
     */
    public List<JAXBElement<?>> getPageNodeOrPageNodeRefOrPageNodeRefList() {
        // The six element kinds share one list, so their interleaving in the document survives a
        // round trip. Each entry is a JAXBElement whose getName() tells which element it came
        // from. The value type alone is not enough, since PageNodeRef and SimpleNodeRef both
        // extend TIncludeReference. JAXB resolves each reference through an element declaration
        // registered for that name, so a new kind needs both an entry in the annotation and such a
        // declaration. When adding, wrap the value in a JAXBElement carrying the matching element
        // name.
        if (pageNodeOrPageNodeRefOrPageNodeRefList == null) {
            pageNodeOrPageNodeRefOrPageNodeRefList = new ArrayList<>();
        }
        return pageNodeOrPageNodeRefOrPageNodeRefList;
    }

    /**
     * Gets the value of the extraPageNode property.
     * 
     * @return possible object is {@link DeviceNodeType.ExtraPageNode }
     */
    public ExtraPageNode getExtraPageNode() {
        // ExtraPageNode and ProjectExtraPageNode are single optional elements, null when absent;
        // they are written after the mixed node list.
        return extraPageNode;
    }

    /**
     * Sets the value of the extraPageNode property.
     * 
     * @param value
     *            allowed object is {@link DeviceNodeType.ExtraPageNode }
     */
    public void setExtraPageNode(ExtraPageNode value) {
        this.extraPageNode = value;
    }

    /**
     * Gets the value of the projectExtraPageNode property.
     * 
     * @return possible object is {@link DeviceNodeType.ProjectExtraPageNode }
     */
    public ProjectExtraPageNode getProjectExtraPageNode() {
        return projectExtraPageNode;
    }

    /**
     * Sets the value of the projectExtraPageNode property.
     * 
     * @param value
     *            allowed object is {@link DeviceNodeType.ProjectExtraPageNode }
     */
    public void setProjectExtraPageNode(ProjectExtraPageNode value) {
        this.projectExtraPageNode = value;
    }

    /**
     * Gets the value of the caption property.
     * 
     * @return possible object is {@link String }
     */
    public String getCaption() {
        // Caption is required in the schema, but no check happens here; it is null if missing from
        // an unvalidated document.
        return caption;
    }

    /**
     * Sets the value of the caption property.
     * 
     * @param value
     *            allowed object is {@link String }
     */
    public void setCaption(String value) {
        this.caption = value;
    }

    /**
     * Gets the value of the prefix property.
     * 
     * @return possible object is {@link String }
     */
    public String getPrefix() {
        // Prefix is optional and null when absent.
        return prefix;
    }

    /**
     * Sets the value of the prefix property.
     * 
     * @param value
     *            allowed object is {@link String }
     */
    public void setPrefix(String value) {
        this.prefix = value;
    }

    /**
     * Java class for anonymous complex type, based on {@link TIncludeReference}.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class SimpleNodeRef extends TIncludeReference {

    }

    /**
     * Java class for anonymous complex type, based on {@link SimpleNodeType}.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class SimpleNode extends SimpleNodeType {

    }

    /**
     * Java class for anonymous complex type with the attributes Condition, minUserLevel and maxUserLevel.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class ProjectExtraPageNode {

        /** <code>String</code>. */
        @XmlAttribute(name = "Condition")
        @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
        protected String condition;

        /** <code>StAccessRight</code>. */
        @XmlAttribute
        protected StAccessRight maxUserLevel;

        /** <code>StAccessRight</code>. */
        @XmlAttribute
        protected StAccessRight minUserLevel;

        /**
         * Gets the value of the condition property.
         * 
         * @return possible object is {@link String }
         */
        public String getCondition() {
            // Condition is read through CollapsedStringAdapter, so surrounding whitespace is
            // removed and inner runs shrink to one space. The text is not parsed or evaluated in
            // this class.
            return condition;
        }

        /**
         * Sets the value of the condition property.
         * 
         * @param value
         *            allowed object is {@link String }
         */
        public void setCondition(String value) {
            this.condition = value;
        }

        /**
         * Gets the value of the minUserLevel property.
         * 
         * @return possible object is {@link StAccessRight }
         */
        public StAccessRight getMinUserLevel() {
            // minUserLevel and maxUserLevel use @XmlAttribute without a name, so the XML attribute
            // names come from the field names, lowercase first letter included, unlike the
            // capitalized names elsewhere. Renaming either field renames the attribute. Nothing
            // checks that the minimum does not exceed the maximum, and both are null when absent.
            return minUserLevel;
        }

        /**
         * Sets the value of the minUserLevel property.
         * 
         * @param value
         *            allowed object is {@link StAccessRight }
         */
        public void setMinUserLevel(StAccessRight value) {
            this.minUserLevel = value;
        }

        /**
         * Gets the value of the maxUserLevel property.
         * 
         * @return possible object is {@link StAccessRight }
         */
        public StAccessRight getMaxUserLevel() {
            return maxUserLevel;
        }

        /**
         * Sets the value of the maxUserLevel property.
         * 
         * @param value
         *            allowed object is {@link StAccessRight }
         */
        public void setMaxUserLevel(StAccessRight value) {
            this.maxUserLevel = value;
        }
    }

    /**
     * Java class for anonymous complex type, based on {@link TIncludeReference}.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class PageNodeRef extends TIncludeReference {

    }

    /**
     * Java class for anonymous complex type, based on {@link PageNodeType}.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class PageNode extends PageNodeType {

    }

    /**
     * Java class for anonymous complex type with the attributes Condition, minUserLevel and maxUserLevel.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class ExtraPageNode {

        /** <code>String</code>. */
        @XmlAttribute(name = "Condition")
        @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
        protected String condition;

        /** <code>StAccessRight</code>. */
        @XmlAttribute
        protected StAccessRight maxUserLevel;

        /** <code>StAccessRight</code>. */
        @XmlAttribute
        protected StAccessRight minUserLevel;

        /**
         * Gets the value of the condition property.
         * 
         * @return possible object is {@link String }
         */
        public String getCondition() {
            // Same shape and attribute names as ProjectExtraPageNode, but a separate class; a
            // change to one attribute set does not carry over to the other.
            return condition;
        }

        /**
         * Sets the value of the condition property.
         * 
         * @param value
         *            allowed object is {@link String }
         */
        public void setCondition(String value) {
            this.condition = value;
        }

        /**
         * Gets the value of the minUserLevel property.
         * 
         * @return possible object is {@link StAccessRight }
         */
        public StAccessRight getMinUserLevel() {
            // Attribute names here also come from the field names minUserLevel and maxUserLevel.
            return minUserLevel;
        }

        /**
         * Sets the value of the minUserLevel property.
         * 
         * @param value
         *            allowed object is {@link StAccessRight }
         */
        public void setMinUserLevel(StAccessRight value) {
            this.minUserLevel = value;
        }

        /**
         * Gets the value of the maxUserLevel property.
         * 
         * @return possible object is {@link StAccessRight }
         */
        public StAccessRight getMaxUserLevel() {
            return maxUserLevel;
        }

        /**
         * Sets the value of the maxUserLevel property.
         * 
         * @param value
         *            allowed object is {@link StAccessRight }
         */
        public void setMaxUserLevel(StAccessRight value) {
            this.maxUserLevel = value;
        }
    }

    /**
     * Java class for anonymous complex type, based on {@link DeviceNodeType} with the additional attributes HelpID and ToolTip.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class DeviceNode extends DeviceNodeType {

        /** <code>String</code>. */
        @XmlAttribute(name = "HelpID")
        protected String helpID;

        /** <code>String</code>. */
        @XmlAttribute(name = "ToolTip")
        protected String toolTip;

        /**
         * Gets the value of the toolTip property.
         * 
         * @return possible object is {@link String }
         */
        public String getToolTip() {
            // HelpID and ToolTip are optional and null when absent. They exist only on this
            // subclass; a plain DeviceNodeType instance has neither.
            return toolTip;
        }

        /**
         * Sets the value of the toolTip property.
         * 
         * @param value
         *            allowed object is {@link String }
         */
        public void setToolTip(String value) {
            this.toolTip = value;
        }

        /**
         * Gets the value of the helpID property.
         * 
         * @return possible object is {@link String }
         */
        public String getHelpID() {
            return helpID;
        }

        /**
         * Sets the value of the helpID property.
         * 
         * @param value
         *            allowed object is {@link String }
         */
        public void setHelpID(String value) {
            this.helpID = value;
        }
    }

    /**
     * Java class for anonymous complex type holding a list of Condition, ConditionRef and ConditionRefList elements and the attributes HelpID, Caption and
     * ToolTip.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {"conditionOrConditionRefOrConditionRefList"})
    public static class Conditions {

        /** <code>String</code>. */
        @XmlAttribute(name = "Caption")
        protected String caption;

        /** <code>List<Object></code>. */
        @XmlElements({@XmlElement(name = "ConditionRefList", type = TIncludeReferenceList.class),
            @XmlElement(name = "Condition", type = Condition.class), @XmlElement(name = "ConditionRef", type = ConditionRef.class)})
        protected List<Object> conditionOrConditionRefOrConditionRefList;

        /** <code>String</code>. */
        @XmlAttribute(name = "HelpID")
        protected String helpID;

        /** <code>String</code>. */
        @XmlAttribute(name = "ToolTip")
        protected String toolTip;

        /**
         * Gets the value of the conditionOrConditionRefOrConditionRefList property.
         * <p>
         * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB
         * object. This is why there is not a <CODE>set</CODE> method for the conditionOrConditionRefOrConditionRefList property.
         * </p>
         * <p>
         * For example, to add a new item, do as follows: getConditionOrConditionRefOrConditionRefList().add(newItem);
         * </p>
         * <p>
         * Objects of the following type(s) are allowed in the list {@link Object } {@link DeviceNodeType.Conditions.Condition } {@link DeviceNodeType.Conditions.ConditionRef
         * } {@link TIncludeReferenceList }
         * </p>
         * 
         * @return list containing: {@link Object}
         */
        public List<Object> getConditionOrConditionRefOrConditionRefList() {
            // The element name is chosen from the runtime class: TIncludeReferenceList becomes
            // ConditionRefList, Condition becomes Condition, and ConditionRef becomes
            // ConditionRef. An object of any other type cannot be mapped when marshalling. Each
            // class maps to one name, so unlike the node list, no JAXBElement wrapper is needed.
            // Entries keep document order. The list is created on first access and is never null
            // from this getter.
            if (conditionOrConditionRefOrConditionRefList == null) {
                conditionOrConditionRefOrConditionRefList = new ArrayList<>();
            }
            return conditionOrConditionRefOrConditionRefList;
        }

        /**
         * Gets the value of the caption property.
         * 
         * @return possible object is {@link String }
         */
        public String getCaption() {
            // Caption, ToolTip and HelpID of Conditions are optional, null when absent, and kept
            // without whitespace collapsing.
            return caption;
        }

        /**
         * Sets the value of the caption property.
         * 
         * @param value
         *            allowed object is {@link String }
         */
        public void setCaption(String value) {
            this.caption = value;
        }

        /**
         * Gets the value of the toolTip property.
         * 
         * @return possible object is {@link String }
         */
        public String getToolTip() {
            return toolTip;
        }

        /**
         * Sets the value of the toolTip property.
         * 
         * @param value
         *            allowed object is {@link String }
         */
        public void setToolTip(String value) {
            this.toolTip = value;
        }

        /**
         * Gets the value of the helpID property.
         * 
         * @return possible object is {@link String }
         */
        public String getHelpID() {
            return helpID;
        }

        /**
         * Sets the value of the helpID property.
         * 
         * @param value
         *            allowed object is {@link String }
         */
        public void setHelpID(String value) {
            this.helpID = value;
        }

        /**
         * Java class for anonymous complex type, based on {@link TIncludeReference}.
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class ConditionRef extends TIncludeReference {
        }

        /**
         * Java class for anonymous complex type with the attributes Name, Caption, Condition, minUserLevel and maxUserLevel.
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class Condition {

            /** <code>String</code>. */
            @XmlAttribute(name = "Caption")
            protected String caption;

            /** <code>String</code>. */
            @XmlAttribute(name = "Condition")
            @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
            protected String condition;

            /** <code>StAccessRight</code>. */
            @XmlAttribute
            protected StAccessRight maxUserLevel;

            /** <code>StAccessRight</code>. */
            @XmlAttribute
            protected StAccessRight minUserLevel;

            /** <code>String</code>. */
            @XmlAttribute(name = "Name")
            @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
            @XmlSchemaType(name = "NMTOKEN")
            protected String name;

            /**
             * Gets the value of the name property.
             * 
             * @return possible object is {@link String }
             */
            public String getName() {
                // Name is collapsed on read and typed NMTOKEN in the schema, but the setter does
                // not check that the value is a valid token. A name containing a space is stored
                // and written as is.
                return name;
            }

            /**
             * Sets the value of the name property.
             * 
             * @param value
             *            allowed object is {@link String }
             */
            public void setName(String value) {
                this.name = value;
            }

            /**
             * Gets the value of the caption property.
             * 
             * @return possible object is {@link String }
             */
            public String getCaption() {
                return caption;
            }

            /**
             * Sets the value of the caption property.
             * 
             * @param value
             *            allowed object is {@link String }
             */
            public void setCaption(String value) {
                this.caption = value;
            }

            /**
             * Gets the value of the condition property.
             * 
             * @return possible object is {@link String }
             */
            public String getCondition() {
                // Condition text is collapsed on read like Name, while Caption is kept as written.
                return condition;
            }

            /**
             * Sets the value of the condition property.
             * 
             * @param value
             *            allowed object is {@link String }
             */
            public void setCondition(String value) {
                this.condition = value;
            }

            /**
             * Gets the value of the minUserLevel property.
             * 
             * @return possible object is {@link StAccessRight }
             */
            public StAccessRight getMinUserLevel() {
                // Attribute names come from the field names minUserLevel and maxUserLevel; both
                // are null when absent.
                return minUserLevel;
            }

            /**
             * Sets the value of the minUserLevel property.
             * 
             * @param value
             *            allowed object is {@link StAccessRight }
             */
            public void setMinUserLevel(StAccessRight value) {
                this.minUserLevel = value;
            }

            /**
             * Gets the value of the maxUserLevel property.
             * 
             * @return possible object is {@link StAccessRight }
             */
            public StAccessRight getMaxUserLevel() {
                return maxUserLevel;
            }

            /**
             * Sets the value of the maxUserLevel property.
             * 
             * @param value
             *            allowed object is {@link StAccessRight }
             */
            public void setMaxUserLevel(StAccessRight value) {
                this.maxUserLevel = value;
            }
        }
    }
}
