/*
 * Binds the AttributePatterns element of the CID xml to two lists, one for Pattern children and
 * one for PatternGroup children, filled by JAXB through direct field access.
 */
package de.galrivio.sopas.udd.jaxb.cid;

import ae.javax.xml.bind.annotation.XmlAccessType;
import ae.javax.xml.bind.annotation.XmlAccessorType;
import ae.javax.xml.bind.annotation.XmlElement;
import ae.javax.xml.bind.annotation.XmlType;

import java.util.List;

/**
 * Models the attribute patterns of the CID xml
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tAttributePatterns", propOrder = {
    "pattern",
    "patternGroup"
})
public class TAttributePatterns {

    // Items keep document order; propOrder writes all Pattern elements before the PatternGroup
    // elements when marshalling.
    @XmlElement(name = "Pattern")
    protected List<TPattern> pattern;
    @XmlElement(name = "PatternGroup")
    protected List<TPatternGroup> patternGroup;

}
