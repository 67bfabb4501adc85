package de.galrivio.sopas.udd.jaxb;

import ae.javax.xml.bind.annotation.XmlAccessType;
import ae.javax.xml.bind.annotation.XmlAccessorType;
import ae.javax.xml.bind.annotation.XmlAttribute;
import ae.javax.xml.bind.annotation.XmlElement;
import ae.javax.xml.bind.annotation.XmlSchemaType;
import ae.javax.xml.bind.annotation.XmlType;
import ae.javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import ae.javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for tHelpTree complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)

@XmlType(name = "tHelpTree", propOrder = {
        "helpNode"
})
public class THelpTree {

    // Each HelpNode is itself a THelpTree, so the structure nests to any depth, and walking it
    // needs recursion or an explicit stack. The required flag is not checked here: an empty list
    // is accepted and writes no HelpNode element.
    @XmlElement(name = "HelpNode", required = true)
    protected List<THelpTree> helpNode;
    @XmlAttribute(name = "Subject", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "NMTOKEN")
    protected String subject;

    /**
     * Gets the value of the helpNode property.
     * <p/>
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the helpNode property.
     * <p/>
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getHelpNode().add(newItem);
     * </pre>
     * <p/>
     * <p/>
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link THelpTree }
     */
    public List<THelpTree> getHelpNode() {
        // The list is created lazily, so this getter never returns null. Nodes added to the
        // returned list go straight into the tree.
        if (helpNode == null) {
            helpNode = new ArrayList<THelpTree>();
        }
        return this.helpNode;
    }

    /**
     * Gets the value of the subject property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getSubject() {
        return subject;
    }

    /**
     * Sets the value of the subject property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setSubject(String value) {
        this.subject = value;
    }

}
