package de.galrivio.sopas.udd.jaxb.cid;

import ae.javax.xml.bind.annotation.XmlAccessType;
import ae.javax.xml.bind.annotation.XmlAccessorType;
import ae.javax.xml.bind.annotation.XmlAttribute;
import ae.javax.xml.bind.annotation.XmlSeeAlso;
import ae.javax.xml.bind.annotation.XmlType;
import ae.javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import de.galrivio.sopas.udd.jaxb.cid.adapter.StSopasBoolean;

/**
 * Models the bool structure of the CID xml
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tBool")
@XmlSeeAlso({
    TBoolX.class
})
public class TBool {

    // Null when absent; no default is applied here.
    @XmlAttribute(name = "DefaultValue")
    @XmlJavaTypeAdapter(Adapter1.class)
    protected StSopasBoolean defaultValue;

    public StSopasBoolean getDefaultValue() {
        return defaultValue;
    }

}
