/*
 * Binds tPageType: a list of Item entries followed by an optional ExternalRef element. Each Item
 * carries a required name key, any number of index entry keys, an optional anchor and a required
 * help identifier. The getters create the lists lazily and hand them out live, so callers fill
 * them in place.
 */
package de.galrivio.sopas.udd.jaxb;

import ae.javax.xml.bind.annotation.XmlAccessType;
import ae.javax.xml.bind.annotation.XmlAccessorType;
import ae.javax.xml.bind.annotation.XmlAttribute;
import ae.javax.xml.bind.annotation.XmlElement;
import ae.javax.xml.bind.annotation.XmlID;
import ae.javax.xml.bind.annotation.XmlSchemaType;
import ae.javax.xml.bind.annotation.XmlType;
import ae.javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import ae.javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tPageType", propOrder = {
    "item",
    "externalRef"
})
public class TPageType {

    @XmlElement(name = "Item")
    protected List<TPageType.Item> item;
    // Declared as anyURI in the schema mapping but stored as a plain string; the setter does not
    // check its form.
    @XmlElement(name = "ExternalRef")
    @XmlSchemaType(name = "anyURI")
    protected String externalRef;

    public List<TPageType.Item> getItem() {
        if (item == null) {
            item = new ArrayList<TPageType.Item>();
        }
        return this.item;
    }

    public String getExternalRef() {
        return externalRef;
    }

    public void setExternalRef(String value) {
        this.externalRef = value;
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "itemNameKey",
        "indexEntryKey"
    })
    public static class Item {

        @XmlElement(name = "ItemNameKey", required = true)
        protected String itemNameKey;
        // The adapter applies to each list element, collapsing the whitespace of every key on its
        // own.
        @XmlElement(name = "IndexEntryKey")
        @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
        protected List<String> indexEntryKey;
        @XmlAttribute(name = "Anchor")
        protected String anchor;
        // As an XML ID, the value must be unique among all IDs in the document, and ID references
        // elsewhere can resolve to this Item; whitespace is collapsed before the value is
        // registered.
        @XmlAttribute(name = "HelpID", required = true)
        @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
        @XmlID
        protected String helpID;

        public String getItemNameKey() {
            return itemNameKey;
        }

        public void setItemNameKey(String value) {
            this.itemNameKey = value;
        }

        public List<String> getIndexEntryKey() {
            if (indexEntryKey == null) {
                indexEntryKey = new ArrayList<String>();
            }
            return this.indexEntryKey;
        }

        public String getAnchor() {
            return anchor;
        }

        public void setAnchor(String value) {
            this.anchor = value;
        }

        public String getHelpID() {
            return helpID;
        }

        public void setHelpID(String value) {
            this.helpID = value;
        }

    }

}
