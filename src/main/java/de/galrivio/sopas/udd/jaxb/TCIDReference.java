package de.galrivio.sopas.udd.jaxb;

import ae.javax.xml.bind.annotation.XmlAccessType;
import ae.javax.xml.bind.annotation.XmlAccessorType;
import ae.javax.xml.bind.annotation.XmlAttribute;
import ae.javax.xml.bind.annotation.XmlElement;
import ae.javax.xml.bind.annotation.XmlSeeAlso;
import ae.javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tCIDReference", propOrder = {
    "reference"
})
@XmlSeeAlso({
    TCIDAttributeReference.class,
    TCIDEventReference.class,
    TCIDVariableReference.class,
    TCIDGroupReference.class,
    TCIDMethodReference.class
})
public class TCIDReference
        extends TReference {

    // Nested Reference children are typed TCIDReference, so references can nest to any depth and
    // mix subclasses. The attribute name comes from the field name.
    @XmlElement(name = "Reference")
    protected List<TCIDReference> reference;
    @XmlAttribute
    protected Boolean expandOPCItem;
    @XmlAttribute
    protected Boolean createFolder;

    /**
     * Gets the value of the reference property.
     *
     * <p>This accessor method returns a reference to the live list, not a snapshot. Therefore any modification
     * you make to the returned list will be present inside the JAXB object. This is why there is not a
     * <CODE>set</CODE> method for the reference property.</p>
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getReference().add(newItem);
     * </pre>
     * </p>
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link TCIDReference }
     * </p>
     */
    public List<TCIDReference> getReference() {
        if (reference == null) {
            reference = new ArrayList<>();
        }
        return this.reference;
    }

    /**
     * Gets the value of the expandOPCItem property.
     */
    public boolean isExpandOPCItem() {
        // Absent reads as true; createFolder follows the same rule. Null and false differ on
        // output, because only false is written.
        if (expandOPCItem == null) {
            return true;
        } else {
            return expandOPCItem;
        }
    }

    /**
     * Sets the value of the expandOPCItem property.
     */
    public void setExpandOPCItem(Boolean value) {
        this.expandOPCItem = value;
    }

    /**
     * Gets the value of the createFolder property.
     */
    public boolean isCreateFolder() {
        if (createFolder == null) {
            return true;
        } else {
            return createFolder;
        }
    }

    /**
     * Sets the value of the createFolder property.
     */
    public void setCreateFolder(Boolean value) {
        this.createFolder = value;
    }
}
