/*
 * Binds one tOPCItem, a node that may point at a reference and may contain further items of the
 * same type, which forms a tree of any depth. Two of its attributes fall back to fixed values in
 * their getters when absent, while their fields stay null.
 */
package de.galrivio.sopas.udd.jaxb;

import ae.javax.xml.bind.annotation.XmlAccessType;
import ae.javax.xml.bind.annotation.XmlAccessorType;
import ae.javax.xml.bind.annotation.XmlAttribute;
import ae.javax.xml.bind.annotation.XmlElement;
import ae.javax.xml.bind.annotation.XmlType;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tOPCItem", propOrder = {
    "reference",
    "item"
})
public class TOPCItem {

    @XmlElement(name = "Reference")
    protected TReference reference;
    @XmlElement(name = "Item")
    protected List<TOPCItem> item;
    @XmlAttribute
    protected String opcName;
    @XmlAttribute
    protected String opcAccessRights;
    @XmlAttribute
    protected BigInteger opcServerScanRate;

    public TReference getReference() {
        return reference;
    }

    public void setReference(TReference value) {
        this.reference = value;
    }

    // Creates the list on the first call and returns the live list; there is no setter, so
    // children are added through the returned list.
    public List<TOPCItem> getItem() {
        if (item == null) {
            item = new ArrayList<TOPCItem>();
        }
        return this.item;
    }

    public String getOpcName() {
        return opcName;
    }

    public void setOpcName(String value) {
        this.opcName = value;
    }

    public String getOpcAccessRights() {
        if (opcAccessRights == null) {
            return "readWritable";
        } else {
            return opcAccessRights;
        }
    }

    public void setOpcAccessRights(String value) {
        this.opcAccessRights = value;
    }

    // When the attribute is absent, a new BigInteger of 250 is built on each call; the field is
    // not filled, so the default is not written back on marshal.
    public BigInteger getOpcServerScanRate() {
        if (opcServerScanRate == null) {
            return new BigInteger("250");
        } else {
            return opcServerScanRate;
        }
    }

    public void setOpcServerScanRate(BigInteger value) {
        this.opcServerScanRate = value;
    }

}
