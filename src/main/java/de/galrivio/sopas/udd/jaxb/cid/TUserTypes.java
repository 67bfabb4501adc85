/*
 * Binds UserTypes to the list of its TypeDefinition children in document order; getTypeDefinition
 * gives callers the live list.
 */
package de.galrivio.sopas.udd.jaxb.cid;

import ae.javax.xml.bind.annotation.XmlAccessType;
import ae.javax.xml.bind.annotation.XmlAccessorType;
import ae.javax.xml.bind.annotation.XmlElement;
import ae.javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * Models the user types structure of the CID xml
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tUserTypes", propOrder = {
    "typeDefinition"
})
public class TUserTypes {

    @XmlElement(name = "TypeDefinition")
    protected List<TTypeDefinition> typeDefinition;

    public List<TTypeDefinition> getTypeDefinition() {
        // Creates and keeps an empty list when no TypeDefinition was present, so callers can
        // iterate without a null check.
        if (typeDefinition == null) {
            typeDefinition = new ArrayList<TTypeDefinition>();
        }
        return this.typeDefinition;
    }

}
