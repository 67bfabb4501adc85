/*
 * Binds a compatibility expression as one mixed list whose items are instances of four nested
 * classes, one per element kind. Match, WildcardMatch and RegularExpression each hold the
 * element's text; Range holds Min and Max attributes.
 */
package de.galrivio.sopas.udd.jaxb.cid;

import ae.javax.xml.bind.annotation.XmlAccessType;
import ae.javax.xml.bind.annotation.XmlAccessorType;
import ae.javax.xml.bind.annotation.XmlAttribute;
import ae.javax.xml.bind.annotation.XmlElement;
import ae.javax.xml.bind.annotation.XmlElements;
import ae.javax.xml.bind.annotation.XmlType;
import ae.javax.xml.bind.annotation.XmlValue;

import java.util.List;

/**
 * Models one compatibility expression of the CID xml: exact matches, wildcard matches, regular
 * expressions and ranges, in document order.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tCompatibilityExpression", propOrder = {
    "matchOrWildcardMatchOrRegularExpression"
})
public class TCompatibilityExpression {

    // The class of each item tells which element it came from, and order across kinds is kept:
    // Range Min="1" Max="3" becomes a Range with min "1" and max "3".
    @XmlElements({
        @XmlElement(name = "Match", type = Match.class),
        @XmlElement(name = "WildcardMatch", type = WildcardMatch.class),
        @XmlElement(name = "RegularExpression", type = RegularExpression.class),
        @XmlElement(name = "Range", type = Range.class)
    })
    protected List<Object> matchOrWildcardMatchOrRegularExpression;

    // With @XmlType(name = ""), the class is anonymous and binds only as the content of Match, not
    // as a named schema type.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class Match {

        /**
         * Takes the element's whole text content with no whitespace adapter applied.
         */
        @XmlValue
        protected String value;

    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class WildcardMatch {

        @XmlValue
        protected String value;

    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class RegularExpression {

        /**
         * The expression is kept as text; nothing in this class compiles or checks it.
         */
        @XmlValue
        protected String value;

    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class Range {

        /**
         * Both bounds are strings and either may be absent, which leaves that field null.
         */
        @XmlAttribute(name = "Min")
        protected String min;
        @XmlAttribute(name = "Max")
        protected String max;

    }

}
