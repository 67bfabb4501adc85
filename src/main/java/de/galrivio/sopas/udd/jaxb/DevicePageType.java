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
 * <p>Java class for DevicePageType complex type.
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DevicePageType", propOrder = {
    "groupOrGroupRef",
    "groupFoldingBar"
})
@XmlSeeAlso({
    // Listing this class here adds it to any JAXB context built from DevicePageType, so it can be
    // bound without being named separately when the context is created.
    TVID.DevicePages.DevicePage.class
})
public class DevicePageType {

    // Group and GroupRef entries share one list in document order and may interleave freely. The
    // runtime class of each entry decides whether it is written as a Group or a GroupRef tag. The
    // list is typed Object, so the compiler accepts any entry, but only these two classes map to a
    // tag. All of these entries are written before GroupFoldingBar, following propOrder.
    @XmlElements({
        @XmlElement(name = "Group", type = Group.class),
        @XmlElement(name = "GroupRef", type = GroupRef.class)
    })
    protected List<Object> groupOrGroupRef;
    // This is a single optional child. A null value leaves the element out, and when it is present
    // it always comes after every Group and GroupRef.
    @XmlElement(name = "GroupFoldingBar")
    protected GroupFoldingBar groupFoldingBar;
    // The attribute is marked required, but nothing in this class enforces that. A null value is
    // simply not written, and reading a document that lacks the attribute leaves the field null.
    @XmlAttribute(name = "Resources", required = true)
    protected String resources;
    // This is held as SopasBoolean rather than Boolean. A null value means the attribute is
    // absent.
    @XmlAttribute(name = "CompactLayout")
    protected SopasBoolean compactLayout;
    // Version and Date are plain strings with no adapter. Surrounding whitespace is kept exactly
    // as read, and no parsing or format check is done on either value.
    @XmlAttribute(name = "Version")
    protected String version;
    @XmlAttribute(name = "Date")
    protected String date;
    // On reading, CollapsedStringAdapter trims the value and turns each internal whitespace run
    // into one space, so "  Main   Page " becomes "Main Page". On writing, the value goes out as
    // set. The NMTOKEN schema type does not make this class reject a value that contains spaces.
    @XmlAttribute(name = "Name", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "NMTOKEN")
    protected String name;
    // This is collapsed on reading in the same way as Name. It is optional and stays null when
    // absent.
    @XmlAttribute(name = "CommunicationName")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "NMTOKEN")
    protected String communicationName;
    // There is no adapter here, so line breaks and indentation in the description are kept
    // verbatim.
    @XmlAttribute(name = "Description")
    protected String description;

    /**
     * Gets the value of the groupOrGroupRef property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the groupOrGroupRef property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getGroupOrGroupRef().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link GroupRef }
     * {@link Group }
     * 
     * 
     */
    public List<Object> getGroupOrGroupRef() {
        // The list is created on first call. With XmlAccessType.FIELD, JAXB reads the field
        // directly and skips this getter. As a result, a null list and an empty list both marshal
        // to no Group or GroupRef children.
        if (groupOrGroupRef == null) {
            groupOrGroupRef = new ArrayList<Object>();
        }
        // This returns the live list and there is no setter. To replace the contents, use clear()
        // followed by addAll() on the returned list.
        return this.groupOrGroupRef;
    }

    /**
     * Gets the value of the groupFoldingBar property.
     * 
     * @return
     *     possible object is
     *     {@link GroupFoldingBar }
     *     
     */
    public GroupFoldingBar getGroupFoldingBar() {
        return groupFoldingBar;
    }

    /**
     * Sets the value of the groupFoldingBar property.
     * 
     * @param value
     *     allowed object is
     *     {@link GroupFoldingBar }
     *     
     */
    public void setGroupFoldingBar(GroupFoldingBar value) {
        this.groupFoldingBar = value;
    }

    /**
     * Gets the value of the resources property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getResources() {
        return resources;
    }

    /**
     * Sets the value of the resources property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setResources(String value) {
        this.resources = value;
    }

    /**
     * Gets the value of the compactLayout property.
     * 
     * @return
     *     possible object is
     *     {@link SopasBoolean }
     *     
     */
    public SopasBoolean getCompactLayout() {
        return compactLayout;
    }

    /**
     * Sets the value of the compactLayout property.
     * 
     * @param value
     *     allowed object is
     *     {@link SopasBoolean }
     *     
     */
    public void setCompactLayout(SopasBoolean value) {
        this.compactLayout = value;
    }

    /**
     * Gets the value of the version property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getVersion() {
        return version;
    }

    /**
     * Sets the value of the version property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setVersion(String value) {
        this.version = value;
    }

    /**
     * Gets the value of the date property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDate() {
        return date;
    }

    /**
     * Sets the value of the date property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDate(String value) {
        this.date = value;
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


    /**
     * <p>Java class for anonymous complex type.
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class GroupRef
        extends TIncludeReference
    {

        /**
         * This is the only attribute GroupRef adds to TIncludeReference. It has no adapter, so
         * whitespace is kept as read.
         */
        @XmlAttribute(name = "ItemPreFix")
        protected String itemPreFix;

        /**
         * Gets the value of the itemPreFix property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getItemPreFix() {
            return itemPreFix;
        }

        /**
         * Sets the value of the itemPreFix property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setItemPreFix(String value) {
            this.itemPreFix = value;
        }

    }


    /**
     * <p>Java class for anonymous complex type.
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class GroupFoldingBar {

        /**
         * The attribute is required but bound to a plain String, and the anySimpleType annotation
         * places no limit on its content. A null value is not written.
         */
        @XmlAttribute(name = "GroupFoldingBarName", required = true)
        @XmlSchemaType(name = "anySimpleType")
        protected String groupFoldingBarName;

        /**
         * Gets the value of the groupFoldingBarName property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getGroupFoldingBarName() {
            return groupFoldingBarName;
        }

        /**
         * Sets the value of the groupFoldingBarName property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setGroupFoldingBarName(String value) {
            this.groupFoldingBarName = value;
        }

    }


    /**
     * <p>Java class for anonymous complex type.
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "content"
    })
    public static class Group {

        // Each entry is a JAXBElement wrapper. The wrapper's element name, not the Java class of
        // its value, selects which of EditBlock, GroupInfo, TextBlock or Variants is written. List
        // order is child order in the XML, and any kind may repeat or interleave with the others.
        @XmlElementRefs({
            @XmlElementRef(name = "EditBlock", type = JAXBElement.class),
            @XmlElementRef(name = "GroupInfo", type = JAXBElement.class),
            @XmlElementRef(name = "TextBlock", type = JAXBElement.class),
            @XmlElementRef(name = "Variants", type = JAXBElement.class)
        })
        protected List<JAXBElement<?>> content;
        // This is trimmed and collapsed on reading, like the page Name. It is required in the
        // schema sense only; a null value is omitted on write.
        @XmlAttribute(name = "Name", required = true)
        @XmlSchemaType(name = "NMTOKEN")
        @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
        protected String name;
        @XmlAttribute(name = "CommunicationName")
        @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
        @XmlSchemaType(name = "NMTOKEN")
        protected String communicationName;
        @XmlAttribute(name = "Description")
        protected String description;
        // No name is given, so the XML attribute is the field name itself, "minUserLevel", in
        // lower camel case unlike the capitalised attributes around it. Renaming the field renames
        // the attribute, and existing files would then stop being read into it.
        @XmlAttribute
        protected StAccessRight minUserLevel;
        // This follows the same naming rule, so the XML attribute is "maxUserLevel". Nothing here
        // checks it against minUserLevel.
        @XmlAttribute
        protected StAccessRight maxUserLevel;
        // The value is collapsed on reading, so a multi-line expression in the file arrives on one
        // line with single spaces.
        @XmlAttribute(name = "Condition")
        @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
        protected String condition;
        // Grid position, size and insets stay strings. Nothing in this class parses or
        // range-checks them.
        @XmlAttribute(name = "GridX")
        protected String gridX;
        @XmlAttribute(name = "GridY")
        protected String gridY;
        @XmlAttribute(name = "GridWidth")
        protected String gridWidth;
        @XmlAttribute(name = "GridHeight")
        protected String gridHeight;
        @XmlAttribute(name = "Insets")
        protected String insets;
        // The weight is a boxed Float, so null means the attribute is absent, which is distinct
        // from 0.0. Unboxing a null value throws NullPointerException.
        @XmlAttribute(name = "WeightX")
        protected Float weightX;
        @XmlAttribute(name = "WeightY")
        protected Float weightY;
        @XmlAttribute(name = "Anchor")
        protected String anchor;
        @XmlAttribute(name = "Fill")
        protected String fill;
        // The padding is a boxed Integer, so null means the attribute is absent, which is distinct
        // from 0.
        @XmlAttribute(name = "IpadX")
        protected Integer ipadX;
        @XmlAttribute(name = "IpadY")
        protected Integer ipadY;
        @XmlAttribute(name = "Layout")
        protected String layout;
        // Keeping a Boolean object lets the field tell "absent" apart from "false".
        // isAlignAllControls does not preserve that difference.
        @XmlAttribute(name = "AlignAllControls")
        protected Boolean alignAllControls;
        @XmlAttribute(name = "VariantsMap")
        protected String variantsMap;
        @XmlAttribute(name = "Resources")
        protected String resources;
        @XmlAttribute(name = "Caption")
        protected String caption;

        /**
         * Gets the value of the content property.
         * 
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the content property.
         * 
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getContent().add(newItem);
         * </pre>
         * 
         * 
         */
        public List<JAXBElement<?>> getContent() {
            // The list is created lazily, as in DevicePageType, and field access means a null list
            // and an empty list marshal identically.
            if (content == null) {
                content = new ArrayList<JAXBElement<?>>();
            }
            // This returns the live list. Edits made through it are what gets marshalled.
            return this.content;
        }

        /**
         * Gets the value of the caption property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getCaption() {
            return caption;
        }

        /**
         * Sets the value of the caption property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setCaption(String value) {
            this.caption = value;
        }

        /**
         * Gets the value of the resources property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getResources() {
            return resources;
        }

        /**
         * Sets the value of the resources property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setResources(String value) {
            this.resources = value;
        }

        /**
         * Gets the value of the layout property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getLayout() {
            return layout;
        }

        /**
         * Sets the value of the layout property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setLayout(String value) {
            this.layout = value;
        }

        /**
         * Gets the value of the alignAllControls property, false if unset.
         * 
         */
        public boolean isAlignAllControls() {
            // A missing attribute reads as false, so callers cannot tell it apart from an explicit
            // "false". After setAlignAllControls(null) the attribute is dropped on write, while
            // this getter still returns false.
            if (alignAllControls == null) {
                return false;
            } else {
                return alignAllControls;
            }
        }

        /**
         * Sets the value of the alignAllControls property.
         * 
         * @param value
         *     allowed object is
         *     {@link Boolean }
         *     
         */
        public void setAlignAllControls(Boolean value) {
            this.alignAllControls = value;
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
         * Gets the value of the gridX property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getGridX() {
            return gridX;
        }

        /**
         * Sets the value of the gridX property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setGridX(String value) {
            this.gridX = value;
        }

        /**
         * Gets the value of the gridY property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getGridY() {
            return gridY;
        }

        /**
         * Sets the value of the gridY property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setGridY(String value) {
            this.gridY = value;
        }

        /**
         * Gets the value of the gridWidth property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getGridWidth() {
            return gridWidth;
        }

        /**
         * Sets the value of the gridWidth property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setGridWidth(String value) {
            this.gridWidth = value;
        }

        /**
         * Gets the value of the gridHeight property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getGridHeight() {
            return gridHeight;
        }

        /**
         * Sets the value of the gridHeight property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setGridHeight(String value) {
            this.gridHeight = value;
        }

        /**
         * Gets the value of the insets property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getInsets() {
            return insets;
        }

        /**
         * Sets the value of the insets property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setInsets(String value) {
            this.insets = value;
        }

        /**
         * Gets the value of the weightX property.
         * 
         * @return
         *     possible object is
         *     {@link Float }
         *     
         */
        public Float getWeightX() {
            return weightX;
        }

        /**
         * Sets the value of the weightX property.
         * 
         * @param value
         *     allowed object is
         *     {@link Float }
         *     
         */
        public void setWeightX(Float value) {
            this.weightX = value;
        }

        /**
         * Gets the value of the weightY property.
         * 
         * @return
         *     possible object is
         *     {@link Float }
         *     
         */
        public Float getWeightY() {
            return weightY;
        }

        /**
         * Sets the value of the weightY property.
         * 
         * @param value
         *     allowed object is
         *     {@link Float }
         *     
         */
        public void setWeightY(Float value) {
            this.weightY = value;
        }

        /**
         * Gets the value of the anchor property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getAnchor() {
            return anchor;
        }

        /**
         * Sets the value of the anchor property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setAnchor(String value) {
            this.anchor = value;
        }

        /**
         * Gets the value of the fill property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getFill() {
            return fill;
        }

        /**
         * Sets the value of the fill property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setFill(String value) {
            this.fill = value;
        }

        /**
         * Gets the value of the ipadX property.
         * 
         * @return
         *     possible object is
         *     {@link Integer }
         *     
         */
        public Integer getIpadX() {
            return ipadX;
        }

        /**
         * Sets the value of the ipadX property.
         * 
         * @param value
         *     allowed object is
         *     {@link Integer }
         *     
         */
        public void setIpadX(Integer value) {
            this.ipadX = value;
        }

        /**
         * Gets the value of the ipadY property.
         * 
         * @return
         *     possible object is
         *     {@link Integer }
         *     
         */
        public Integer getIpadY() {
            return ipadY;
        }

        /**
         * Sets the value of the ipadY property.
         * 
         * @param value
         *     allowed object is
         *     {@link Integer }
         *     
         */
        public void setIpadY(Integer value) {
            this.ipadY = value;
        }

        /**
         * Gets the value of the condition property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getCondition() {
            return condition;
        }

        /**
         * Sets the value of the condition property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setCondition(String value) {
            this.condition = value;
        }

        /**
         * Gets the value of the minUserLevel property.
         * 
         * @return
         *     possible object is
         *     {@link StAccessRight }
         *     
         */
        public StAccessRight getMinUserLevel() {
            return minUserLevel;
        }

        /**
         * Sets the value of the minUserLevel property.
         * 
         * @param value
         *     allowed object is
         *     {@link StAccessRight }
         *     
         */
        public void setMinUserLevel(StAccessRight value) {
            this.minUserLevel = value;
        }

        /**
         * Gets the value of the maxUserLevel property.
         * 
         * @return
         *     possible object is
         *     {@link StAccessRight }
         *     
         */
        public StAccessRight getMaxUserLevel() {
            return maxUserLevel;
        }

        /**
         * Sets the value of the maxUserLevel property.
         * 
         * @param value
         *     allowed object is
         *     {@link StAccessRight }
         *     
         */
        public void setMaxUserLevel(StAccessRight value) {
            this.maxUserLevel = value;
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


        /**
         * <p>Java class for anonymous complex type.
         * 
         * 
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
            "groupImage",
            "textBlock"
        })
        public static class GroupInfo {

            // GroupImage is optional and is written before any TextBlock, per propOrder. A null
            // value omits it.
            @XmlElement(name = "GroupImage")
            protected GroupInfo.GroupImage groupImage;
            // TextBlock may repeat. The list order is the order of the TextBlock elements in the
            // document.
            @XmlElement(name = "TextBlock")
            protected List<TTextBlock> textBlock;

            /**
             * Gets the value of the groupImage property.
             * 
             * @return
             *     possible object is
             *     {@link GroupInfo.GroupImage }
             *     
             */
            public GroupInfo.GroupImage getGroupImage() {
                return groupImage;
            }

            /**
             * Sets the value of the groupImage property.
             * 
             * @param value
             *     allowed object is
             *     {@link GroupInfo.GroupImage }
             *     
             */
            public void setGroupImage(GroupInfo.GroupImage value) {
                this.groupImage = value;
            }

            /**
             * Gets the value of the textBlock property.
             * 
             * <p>
             * This accessor method returns a reference to the live list,
             * not a snapshot. Therefore any modification you make to the
             * returned list will be present inside the JAXB object.
             * This is why there is not a <CODE>set</CODE> method for the textBlock property.
             * 
             * <p>
             * For example, to add a new item, do as follows:
             * <pre>
             *    getTextBlock().add(newItem);
             * </pre>
             * 
             * 
             * <p>
             * Objects of the following type(s) are allowed in the list
             * {@link TTextBlock }
             * 
             * 
             */
            public List<TTextBlock> getTextBlock() {
                // The list is created lazily, and a null list and an empty list both produce no
                // TextBlock elements.
                if (textBlock == null) {
                    textBlock = new ArrayList<TTextBlock>();
                }
                return this.textBlock;
            }


            /**
             * <p>Java class for anonymous complex type.
             * 
             * 
             */
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "")
            public static class GroupImage {

                /**
                 * The attribute is required but not enforced here. The value is trimmed and
                 * collapsed on reading, so " a   b " becomes "a b".
                 */
                @XmlAttribute(name = "Image", required = true)
                @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
                protected String image;

                /**
                 * Gets the value of the image property.
                 * 
                 * @return
                 *     possible object is
                 *     {@link String }
                 *     
                 */
                public String getImage() {
                    return image;
                }

                /**
                 * Sets the value of the image property.
                 * 
                 * @param value
                 *     allowed object is
                 *     {@link String }
                 *     
                 */
                public void setImage(String value) {
                    this.image = value;
                }

            }

        }

    }

}
