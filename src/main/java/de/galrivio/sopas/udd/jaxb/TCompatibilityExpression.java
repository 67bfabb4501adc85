/*
 * Maps a schema type whose content is an ordered mix of RegularExpression, Range, WildcardMatch
 * and Match child elements onto one Java list, using field-level JAXB-style binding. When XML is
 * read, each child's element name selects which nested class is created, and entries keep their
 * document order. When XML is written, each entry's class selects its element name. Three nested
 * classes hold only the element's text content, while Range holds its data in Min and Max
 * attributes.
 */
package de.galrivio.sopas.udd.jaxb;

import ae.javax.xml.bind.annotation.XmlAccessType;
import ae.javax.xml.bind.annotation.XmlAccessorType;
import ae.javax.xml.bind.annotation.XmlAttribute;
import ae.javax.xml.bind.annotation.XmlElement;
import ae.javax.xml.bind.annotation.XmlElements;
import ae.javax.xml.bind.annotation.XmlType;
import ae.javax.xml.bind.annotation.XmlValue;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tCompatibilityExpression", propOrder = {
    "matchOrWildcardMatchOrRegularExpression"
})
public class TCompatibilityExpression {

    // Each element name is tied to exactly one class, so only instances of these four classes have
    // an element name to be written under.
    @XmlElements({
        @XmlElement(name = "RegularExpression", type = RegularExpression.class),
        @XmlElement(name = "Range", type = Range.class),
        @XmlElement(name = "WildcardMatch", type = WildcardMatch.class),
        @XmlElement(name = "Match", type = Match.class)
    })
    protected List<Object> matchOrWildcardMatchOrRegularExpression;

    // Creates the list on first call and returns the live instance. There is no setter, so callers
    // add, remove or reorder entries through the returned reference.
    public List<Object> getMatchOrWildcardMatchOrRegularExpression() {
        if (matchOrWildcardMatchOrRegularExpression == null) {
            matchOrWildcardMatchOrRegularExpression = new ArrayList<Object>();
        }
        return this.matchOrWildcardMatchOrRegularExpression;
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "value"
    })
    public static class WildcardMatch {

        @XmlValue
        protected String value;

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "value"
    })
    public static class RegularExpression {

        @XmlValue
        protected String value;

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class Range {

        /**
         * Both bounds stay unparsed strings and are null when the attribute is absent.
         */
        @XmlAttribute(name = "Max")
        protected String max;
        @XmlAttribute(name = "Min")
        protected String min;

        public String getMin() {
            return min;
        }

        public void setMin(String value) {
            this.min = value;
        }

        public String getMax() {
            return max;
        }

        public void setMax(String value) {
            this.max = value;
        }
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "value"
    })
    public static class Match {

        @XmlValue
        protected String value;

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

}
