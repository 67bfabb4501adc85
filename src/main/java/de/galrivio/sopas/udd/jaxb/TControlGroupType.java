/*
 * Describes a group of controls read from XML. Its main content is an ordered, mixed list of
 * standard elements, user controls, line separators, line breaks and nested groups, followed by
 * optional Conditions, GridBagLayout and Variants children and several attributes. A ControlGroup
 * entry is itself a TControlGroupType, so groups nest to any depth and a reader walks them
 * recursively. The propOrder writes the mixed list first, then conditions, layout and variants.
 * The nested static classes model attribute-only elements, storing raw strings or boxed numbers
 * that stay null when an attribute is absent.
 */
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

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tControlGroupType", propOrder = {
    "standardETElementOrUserControlOrLineSeparator",
    "conditions",
    "gridBagLayout",
    "variants"
})
public class TControlGroupType {

    // Each child's element name picks the class created for it, and entries keep document order,
    // so list position matches the order in the XML. The list is declared as Object, so a reader
    // must type-test each entry.
    @XmlElements({
        @XmlElement(name = "StandardETElement", type = TETStandardControls.class),
        @XmlElement(name = "LineSeparator", type = LineSeparator.class),
        @XmlElement(name = "LineBreak", type = LineBreak.class),
        @XmlElement(name = "ControlGroup", type = TControlGroupType.class),
        @XmlElement(name = "UserControl", type = UserETElementControlType.class)
    })
    protected List<Object> standardETElementOrUserControlOrLineSeparator;
    // Null when no Conditions child is present; the group then carries no view condition or
    // user-level bounds of its own.
    @XmlElement(name = "Conditions")
    protected Conditions conditions;
    // Group-level placement, separate from the per-entry placement attributes that LineSeparator
    // carries; null when the element is absent.
    @XmlElement(name = "GridBagLayout")
    protected GridBagLayout gridBagLayout;
    @XmlElement(name = "Variants")
    protected TVariants variants;
    // CollapsedStringAdapter trims the value and reduces each inner whitespace run to one space on
    // read, so Name=" Main " is stored as "Main".
    @XmlAttribute(name = "Name", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "NMTOKEN")
    protected String name;
    // Collapsed like Name. The NMTOKEN marker names the schema type used when a schema is
    // generated from these classes.
    @XmlAttribute(name = "Resources", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "NMTOKEN")
    protected String resources;
    @XmlAttribute(name = "Icon")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "NMTOKEN")
    protected String icon;
    // Collapsed like the other text attributes but declared without an NMTOKEN schema type.
    @XmlAttribute(name = "Layout")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String layout;
    // This attribute has no adapter, so surrounding and repeated whitespace is kept exactly as
    // read.
    @XmlAttribute(name = "VariantsMap")
    protected String variantsMap;

    // Created on first call and returned as the live list. With no setter, callers populate or
    // reorder entries through this reference.
    public List<Object> getStandardETElementOrUserControlOrLineSeparator() {
        if (standardETElementOrUserControlOrLineSeparator == null) {
            standardETElementOrUserControlOrLineSeparator = new ArrayList<Object>();
        }
        return this.standardETElementOrUserControlOrLineSeparator;
    }

    public Conditions getConditions() {
        return conditions;
    }

    public void setConditions(Conditions value) {
        this.conditions = value;
    }

    public GridBagLayout getGridBagLayout() {
        return gridBagLayout;
    }

    public void setGridBagLayout(GridBagLayout value) {
        this.gridBagLayout = value;
    }

    public TVariants getVariants() {
        return variants;
    }

    public void setVariants(TVariants value) {
        this.variants = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public String getResources() {
        return resources;
    }

    public void setResources(String value) {
        this.resources = value;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String value) {
        this.icon = value;
    }

    public String getLayout() {
        return layout;
    }

    public void setLayout(String value) {
        this.layout = value;
    }

    public String getVariantsMap() {
        return variantsMap;
    }

    public void setVariantsMap(String value) {
        this.variantsMap = value;
    }

    // Separator entry with its own visibility condition, user-level bounds and a full set of
    // placement attributes, so it can be positioned individually within the group.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class LineSeparator {

        @XmlAttribute(name = "Condition")
        @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
        protected String condition;
        /**
         * The annotation gives no name, so the attribute name defaults to the field name,
         * minUserLevel. That is lower camel case, unlike the capitalised attributes around it.
         */
        @XmlAttribute
        protected StAccessRight minUserLevel;
        @XmlAttribute
        protected StAccessRight maxUserLevel;
        /**
         * Grid coordinates, sizes, Insets, Anchor and Fill stay raw strings and are not parsed
         * here.
         */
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
        /**
         * Boxed types keep an absent attribute apart from zero: a missing WeightX leaves null,
         * while WeightX="0" yields 0.0.
         */
        @XmlAttribute(name = "WeightX")
        protected Float weightX;
        @XmlAttribute(name = "WeightY")
        protected Float weightY;
        @XmlAttribute(name = "Anchor")
        protected String anchor;
        @XmlAttribute(name = "Fill")
        protected String fill;
        @XmlAttribute(name = "IpadX")
        protected Integer ipadX;
        @XmlAttribute(name = "IpadY")
        protected Integer ipadY;

        public String getCondition() {
            return condition;
        }

        public void setCondition(String value) {
            this.condition = value;
        }

        public StAccessRight getMinUserLevel() {
            return minUserLevel;
        }

        public void setMinUserLevel(StAccessRight value) {
            this.minUserLevel = value;
        }

        public StAccessRight getMaxUserLevel() {
            return maxUserLevel;
        }

        public void setMaxUserLevel(StAccessRight value) {
            this.maxUserLevel = value;
        }

        public String getGridX() {
            return gridX;
        }

        public void setGridX(String value) {
            this.gridX = value;
        }

        public String getGridY() {
            return gridY;
        }

        public void setGridY(String value) {
            this.gridY = value;
        }

        public String getGridWidth() {
            return gridWidth;
        }

        public void setGridWidth(String value) {
            this.gridWidth = value;
        }

        public String getGridHeight() {
            return gridHeight;
        }

        public void setGridHeight(String value) {
            this.gridHeight = value;
        }

        public String getInsets() {
            return insets;
        }

        public void setInsets(String value) {
            this.insets = value;
        }

        public Float getWeightX() {
            return weightX;
        }

        public void setWeightX(Float value) {
            this.weightX = value;
        }

        public Float getWeightY() {
            return weightY;
        }

        public void setWeightY(Float value) {
            this.weightY = value;
        }

        public String getAnchor() {
            return anchor;
        }

        public void setAnchor(String value) {
            this.anchor = value;
        }

        public String getFill() {
            return fill;
        }

        public void setFill(String value) {
            this.fill = value;
        }

        public Integer getIpadX() {
            return ipadX;
        }

        public void setIpadX(Integer value) {
            this.ipadX = value;
        }

        public Integer getIpadY() {
            return ipadY;
        }

        public void setIpadY(Integer value) {
            this.ipadY = value;
        }
    }

    // Carries only visibility settings, a condition string and user-level bounds, with no
    // placement attributes.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class LineBreak {

        @XmlAttribute(name = "Condition")
        @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
        protected String condition;
        /**
         * Attribute names default to the field names minUserLevel and maxUserLevel, as in
         * LineSeparator.
         */
        @XmlAttribute
        protected StAccessRight minUserLevel;
        @XmlAttribute
        protected StAccessRight maxUserLevel;

        public String getCondition() {
            return condition;
        }

        public void setCondition(String value) {
            this.condition = value;
        }

        public StAccessRight getMinUserLevel() {
            return minUserLevel;
        }

        public void setMinUserLevel(StAccessRight value) {
            this.minUserLevel = value;
        }

        public StAccessRight getMaxUserLevel() {
            return maxUserLevel;
        }

        public void setMaxUserLevel(StAccessRight value) {
            this.maxUserLevel = value;
        }

    }

    // Has the same placement attributes as LineSeparator but belongs to the group element itself,
    // with no condition or user-level fields.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class GridBagLayout {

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
        /**
         * Null when absent, so a consumer can apply its own default instead of receiving 0.0.
         */
        @XmlAttribute(name = "WeightX")
        protected Float weightX;
        @XmlAttribute(name = "WeightY")
        protected Float weightY;
        @XmlAttribute(name = "Anchor")
        protected String anchor;
        @XmlAttribute(name = "Fill")
        protected String fill;
        /**
         * Read as integers, unlike the String grid fields above; an absent attribute leaves null.
         */
        @XmlAttribute(name = "IpadX")
        protected Integer ipadX;
        @XmlAttribute(name = "IpadY")
        protected Integer ipadY;

        public String getGridX() {
            return gridX;
        }

        public void setGridX(String value) {
            this.gridX = value;
        }

        public String getGridY() {
            return gridY;
        }

        public void setGridY(String value) {
            this.gridY = value;
        }

        public String getGridWidth() {
            return gridWidth;
        }

        public void setGridWidth(String value) {
            this.gridWidth = value;
        }

        public String getGridHeight() {
            return gridHeight;
        }

        public void setGridHeight(String value) {
            this.gridHeight = value;
        }

        public String getInsets() {
            return insets;
        }

        public void setInsets(String value) {
            this.insets = value;
        }

        public Float getWeightX() {
            return weightX;
        }

        public void setWeightX(Float value) {
            this.weightX = value;
        }

        public Float getWeightY() {
            return weightY;
        }

        public void setWeightY(Float value) {
            this.weightY = value;
        }

        public String getAnchor() {
            return anchor;
        }

        public void setAnchor(String value) {
            this.anchor = value;
        }

        public String getFill() {
            return fill;
        }

        public void setFill(String value) {
            this.fill = value;
        }

        public Integer getIpadX() {
            return ipadX;
        }

        public void setIpadX(Integer value) {
            this.ipadX = value;
        }

        public Integer getIpadY() {
            return ipadY;
        }

        public void setIpadY(Integer value) {
            this.ipadY = value;
        }

    }

    // Holds the view condition and the minimum and maximum user levels for the whole group. Unlike
    // the entry classes, its level attributes have explicit capitalised names, ViewMinUserLevel
    // and ViewMaxUserLevel.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class Conditions {

        /**
         * Collapsed and marked NMTOKEN like the group's Name, so ViewCondition=" c1 " is read as
         * "c1".
         */
        @XmlAttribute(name = "ViewCondition")
        @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
        @XmlSchemaType(name = "NMTOKEN")
        protected String viewCondition;
        @XmlAttribute(name = "ViewMinUserLevel")
        protected StAccessRight viewMinUserLevel;
        @XmlAttribute(name = "ViewMaxUserLevel")
        protected StAccessRight viewMaxUserLevel;

        public String getViewCondition() {
            return viewCondition;
        }

        public void setViewCondition(String value) {
            this.viewCondition = value;
        }

        public StAccessRight getViewMinUserLevel() {
            return viewMinUserLevel;
        }

        public void setViewMinUserLevel(StAccessRight value) {
            this.viewMinUserLevel = value;
        }

        public StAccessRight getViewMaxUserLevel() {
            return viewMaxUserLevel;
        }

        public void setViewMaxUserLevel(StAccessRight value) {
            this.viewMaxUserLevel = value;
        }
    }

}
