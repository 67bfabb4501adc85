package de.galrivio.sopas.udd.jaxb.cid;

import ae.javax.xml.bind.annotation.XmlAccessType;
import ae.javax.xml.bind.annotation.XmlAccessorType;
import ae.javax.xml.bind.annotation.XmlElement;
import ae.javax.xml.bind.annotation.XmlType;

import java.util.List;

/**
 * Models a group of attribute patterns in the CID xml
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tPatternGroup", propOrder = {
    "pattern"
})
public class TPatternGroup {

    @XmlElement(name = "Pattern")
    protected List<TPattern> pattern;

}
