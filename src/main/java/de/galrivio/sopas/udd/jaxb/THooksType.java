package de.galrivio.sopas.udd.jaxb;

import ae.javax.xml.bind.annotation.XmlAccessType;
import ae.javax.xml.bind.annotation.XmlAccessorType;
import ae.javax.xml.bind.annotation.XmlAttribute;
import ae.javax.xml.bind.annotation.XmlElement;
import ae.javax.xml.bind.annotation.XmlSchemaType;
import ae.javax.xml.bind.annotation.XmlSeeAlso;
import ae.javax.xml.bind.annotation.XmlType;
import ae.javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import ae.javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for tHooksType complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlSeeAlso({
        // TVID.Hooks.SavePermanent is registered with the JAXB context alongside this type, so a
        // context built from THooksType also handles it.
        TVID.Hooks.SavePermanent.class
})
@XmlType(name = "tHooksType", propOrder = {
        "property"
})
public class THooksType {

    // ClassName is required by the schema but stored as given; nothing here checks what it names.
    @XmlAttribute(name = "ClassName", required = true)
    protected String className;
    // Properties are kept in document order, and duplicate Ident values are not rejected. Code
    // that looks a property up by Ident has to decide which duplicate wins.
    @XmlElement(name = "Property")
    protected List<THooksType.Property> property;

    /**
     * Gets the value of the property property.
     * <p/>
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the property property.
     * <p/>
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getProperty().add(newItem);
     * </pre>
     * <p/>
     * <p/>
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link THooksType.Property }
     */
    public List<THooksType.Property> getProperty() {
        // The list is created lazily, so this getter never returns null. An empty list writes no
        // Property elements.
        if (property == null) {
            property = new ArrayList<THooksType.Property>();
        }
        return this.property;
    }

    /**
     * Gets the value of the className property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getClassName() {
        return className;
    }

    /**
     * Sets the value of the className property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setClassName(String value) {
        this.className = value;
    }


    /**
     * <p>Java class for anonymous complex type.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class Property {

        /**
         * Ident is whitespace-collapsed on read, but Value has no adapter, so spaces inside Value
         * are kept exactly as read.
         */
        @XmlAttribute(name = "Ident", required = true)
        @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
        @XmlSchemaType(name = "NMTOKEN")
        protected String ident;
        @XmlAttribute(name = "Value", required = true)
        protected String value;

        /**
         * Gets the value of the ident property.
         *
         * @return possible object is
         * {@link String }
         */
        public String getIdent() {
            return ident;
        }

        /**
         * Sets the value of the ident property.
         *
         * @param value allowed object is
         *              {@link String }
         */
        public void setIdent(String value) {
            this.ident = value;
        }

        /**
         * Gets the value of the value property.
         *
         * @return possible object is
         * {@link String }
         */
        public String getValue() {
            return value;
        }

        /**
         * Sets the value of the value property.
         *
         * @param value allowed object is
         *              {@link String }
         */
        public void setValue(String value) {
            this.value = value;
        }

    }

}
