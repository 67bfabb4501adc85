package de.galrivio.sopas.udd.jaxb.cid;

import ae.javax.xml.bind.annotation.XmlAccessType;
import ae.javax.xml.bind.annotation.XmlAccessorType;
import ae.javax.xml.bind.annotation.XmlAttribute;
import ae.javax.xml.bind.annotation.XmlElement;
import ae.javax.xml.bind.annotation.XmlSeeAlso;
import ae.javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * Models the enum structure of the CID xml: the choices in document order and the name of the
 * default choice.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tEnum", propOrder = {
    "choice"
})
@XmlSeeAlso({
    TEnumX.class
})
public class TEnum {

    @XmlElement(name = "Choice", required = true)
    protected List<TEnumItem> choice;
    @XmlAttribute(name = "DefaultValue")
    protected String defaultValue;

    public List<TEnumItem> getChoice() {
        if (choice == null) {
            choice = new ArrayList<TEnumItem>();
        }
        return this.choice;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

}
