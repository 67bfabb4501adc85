/*
 * Models a tree read from XML in which each level holds an ordered list of DeviceNode leaves, each
 * identified by an Ident attribute, and Node branches. Node extends TDeviceTree, so every Node
 * inherits the same mixed child list and the tree nests to any depth. A walker recurses into Node
 * entries and stops at DeviceNode ones. @XmlSeeAlso registers Node with the binding context
 * whenever TDeviceTree is bound.
 */
package de.galrivio.sopas.udd.jaxb;

import ae.javax.xml.bind.annotation.XmlAccessType;
import ae.javax.xml.bind.annotation.XmlAccessorType;
import ae.javax.xml.bind.annotation.XmlAttribute;
import ae.javax.xml.bind.annotation.XmlElement;
import ae.javax.xml.bind.annotation.XmlElements;
import ae.javax.xml.bind.annotation.XmlID;
import ae.javax.xml.bind.annotation.XmlSchemaType;
import ae.javax.xml.bind.annotation.XmlSeeAlso;
import ae.javax.xml.bind.annotation.XmlType;
import ae.javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import ae.javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tDeviceTree", propOrder = {
    "nodeOrDeviceNode"
})
@XmlSeeAlso({
    TDeviceTree.Node.class
})
public class TDeviceTree {

    // Entries keep document order. The list is declared as Object, so each entry must be
    // type-tested as DeviceNode or Node.
    @XmlElements({
        @XmlElement(name = "DeviceNode", type = DeviceNode.class),
        @XmlElement(name = "Node", type = Node.class)
    })
    protected List<Object> nodeOrDeviceNode;

    // Lazily creates the list, so a leafless Node yields an empty list rather than null. The
    // returned list is live and has no setter.
    public List<Object> getNodeOrDeviceNode() {
        if (nodeOrDeviceNode == null) {
            nodeOrDeviceNode = new ArrayList<Object>();
        }
        return this.nodeOrDeviceNode;
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class DeviceNode {

        /**
         * Trimmed and whitespace-collapsed on read, so Ident=" dev1 " is stored as "dev1".
         */
        @XmlAttribute(name = "Ident", required = true)
        @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
        @XmlSchemaType(name = "NMTOKEN")
        protected String ident;

        public String getIdent() {
            return ident;
        }

        public void setIdent(String value) {
            this.ident = value;
        }
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class Node
        extends TDeviceTree
    {

        @XmlAttribute(name = "Name")
        @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
        @XmlSchemaType(name = "NMTOKEN")
        protected String name;
        /**
         * Caption and ToolTip have no adapter, so their whitespace is kept exactly as in the
         * document.
         */
        @XmlAttribute(name = "Caption")
        protected String caption;
        @XmlAttribute(name = "DevicePage")
        @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
        protected String devicePage;
        @XmlAttribute(name = "Condition")
        @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
        protected String condition;
        /**
         * Attribute names default to the field names minUserLevel and maxUserLevel.
         */
        @XmlAttribute
        protected StAccessRight minUserLevel;
        @XmlAttribute
        protected StAccessRight maxUserLevel;
        @XmlAttribute(name = "ToolTip")
        protected String toolTip;
        @XmlAttribute(name = "HelpID")
        @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
        @XmlID
        protected String helpID;

        public String getName() {
            return name;
        }

        public void setName(String value) {
            this.name = value;
        }

        public String getCaption() {
            return caption;
        }

        public void setCaption(String value) {
            this.caption = value;
        }

        public String getDevicePage() {
            return devicePage;
        }

        public void setDevicePage(String value) {
            this.devicePage = value;
        }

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

        public String getToolTip() {
            return toolTip;
        }

        public void setToolTip(String value) {
            this.toolTip = value;
        }

        public String getHelpID() {
            return helpID;
        }

        public void setHelpID(String value) {
            this.helpID = value;
        }
    }

}
