/*
 * Binds tOPCNamespace, which holds the top-level items of the item tree; each item may nest
 * further items.
 */
package de.galrivio.sopas.udd.jaxb;

import ae.javax.xml.bind.annotation.XmlAccessType;
import ae.javax.xml.bind.annotation.XmlAccessorType;
import ae.javax.xml.bind.annotation.XmlElement;
import ae.javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tOPCNamespace", propOrder = {
    "item"
})
public class TOPCNamespace {

    @XmlElement(name = "Item", required = true)
    protected List<TOPCItem> item;

    // Returns a lazily created live list with no setter, so changes to it change this object.
    public List<TOPCItem> getItem() {
        if (item == null) {
            item = new ArrayList<TOPCItem>();
        }
        return this.item;
    }

}
