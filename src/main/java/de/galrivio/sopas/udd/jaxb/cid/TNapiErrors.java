/*
 * Maps a list of NApi error entries together with a required Mask attribute. Entries keep document
 * order and are reached only through the list, which is created on demand.
 */
package de.galrivio.sopas.udd.jaxb.cid;

import ae.javax.xml.bind.annotation.XmlAccessType;
import ae.javax.xml.bind.annotation.XmlAccessorType;
import ae.javax.xml.bind.annotation.XmlAttribute;
import ae.javax.xml.bind.annotation.XmlElement;
import ae.javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * Models the NApi error list structure of the CID xml
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tNapiErrors", propOrder = {
        "napiError"
})
public class TNapiErrors {

    @XmlElement(name = "NapiError", required = true)
    protected List<TNapiError> napiError;
    @XmlAttribute(name = "Mask", required = true)
    protected String mask;

    // Creates the list on first call and returns it live, so callers add or remove entries on it
    // directly; no entries gives an empty list.
    public List<TNapiError> getNapiError() {
        if (napiError == null) {
            napiError = new ArrayList<TNapiError>();
        }
        return this.napiError;
    }

    public String getMask() {
        return mask;
    }

    public void setMask(String value) {
        this.mask = value;
    }

}
