/*
 * Maps one NApi error entry that pairs an error number with a resource key. Both attributes are
 * required by the mapping and have no defaults, so the getters return null if an instance is built
 * without them.
 */
package de.galrivio.sopas.udd.jaxb.cid;

import ae.javax.xml.bind.annotation.XmlAccessType;
import ae.javax.xml.bind.annotation.XmlAccessorType;
import ae.javax.xml.bind.annotation.XmlAttribute;
import ae.javax.xml.bind.annotation.XmlSchemaType;
import ae.javax.xml.bind.annotation.XmlType;
import ae.javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import ae.javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * Models the NApi error structure of the CID xml
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tNapiError")
public class TNapiError {

    /**
     * Held as the attribute text; no numeric parsing or range check happens here.
     */
    @XmlAttribute(name = "ErrorNumber", required = true)
    protected String errorNumber;
    /**
     * Whitespace in the key is collapsed on reading, so " k " is stored as "k".
     */
    @XmlAttribute(name = "ResourceKey", required = true)
    @XmlSchemaType(name = "NMTOKEN")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String resourceKey;

    public String getErrorNumber() {
        return errorNumber;
    }

    public void setErrorNumber(String value) {
        this.errorNumber = value;
    }

    public String getResourceKey() {
        return resourceKey;
    }

    public void setResourceKey(String value) {
        this.resourceKey = value;
    }

}
