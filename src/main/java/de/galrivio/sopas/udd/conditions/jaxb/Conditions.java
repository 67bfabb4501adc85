package de.galrivio.sopas.udd.conditions.jaxb;

import ae.javax.xml.bind.annotation.XmlAccessType;
import ae.javax.xml.bind.annotation.XmlAccessorType;
import ae.javax.xml.bind.annotation.XmlAttribute;
import ae.javax.xml.bind.annotation.XmlElement;
import ae.javax.xml.bind.annotation.XmlElements;
import ae.javax.xml.bind.annotation.XmlRootElement;
import ae.javax.xml.bind.annotation.XmlSchemaType;
import ae.javax.xml.bind.annotation.XmlType;
import ae.javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import ae.javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The conditions defined in XML format.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "condition"
})
@XmlRootElement(name = "Conditions")
public class Conditions {

    // FIELD access binds this field directly. It stays null after reading a document with no
    // Condition children, so read it through getCondition rather than the field.
    @XmlElement(name = "Condition")
    protected List<Conditions.Condition> condition;

    /**
     * Gets the value of the condition property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the condition property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getCondition().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Conditions.Condition }
     * 
     * 
     */
    public List<Conditions.Condition> getCondition() {
        // The lazy creation means this getter never returns null. Both a document without
        // Condition elements and a new instance give an empty list. An empty list marshals as no
        // Condition elements at all.
        if (condition == null) {
            condition = new ArrayList<Conditions.Condition>();
        }
        return this.condition;
    }


    /**
     * One condition expression.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "usedVariableOrUsedConditionOrEvaluationTarget"
    })
    public static class Condition {

        // On writing, the element name for each entry is chosen from the entry's runtime class, so
        // an entry of any other class cannot be marshalled. On reading, all three kinds land
        // interleaved in this one list in document order, so callers must test each entry with
        // instanceof.
        @XmlElements({
            @XmlElement(name = "UsedCondition", type = Conditions.Condition.UsedCondition.class),
            @XmlElement(name = "UsedVariable", type = Conditions.Condition.UsedVariable.class),
            @XmlElement(name = "EvaluationTarget", type = Conditions.Condition.EvaluationTarget.class)
        })
        protected List<Object> usedVariableOrUsedConditionOrEvaluationTarget;
        // Required only in schema terms: without schema validation on the unmarshaller, a missing
        // Name leaves this null. The adapter trims and collapses whitespace on read, so "  cond
        // A " becomes "cond A". NMTOKEN is a schema hint and is not checked here.
        @XmlAttribute(name = "Name", required = true)
        @XmlSchemaType(name = "NMTOKEN")
        @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
        protected String name;
        // Type is also required only in schema terms, and it has no whitespace adapter, so
        // surrounding spaces reach callers unchanged.
        @XmlAttribute(name = "Type", required = true)
        protected String type;
        // This is a Boolean wrapper so an absent attribute stays null rather than false. Unboxing
        // the result of isFallbackValue without a null check throws NullPointerException.
        @XmlAttribute(name = "FallbackValue")
        protected Boolean fallbackValue;
        // Kept as plain text; nothing in this class loads or checks the named class.
        @XmlAttribute(name = "ImplementingClass")
        protected String implementingClass;
        // Collapsed on read like Name, so " a   b " arrives as "a b".
        @XmlAttribute(name = "CallingConvention")
        @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
        protected String callingConvention;

        /**
         * Gets the value of the usedVariableOrUsedConditionOrEvaluationTarget property.
         * 
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the usedVariableOrUsedConditionOrEvaluationTarget property.
         * 
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getUsedVariableOrUsedConditionOrEvaluationTarget().add(newItem);
         * </pre>
         * 
         * 
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link Conditions.Condition.UsedVariable }
         * {@link Conditions.Condition.EvaluationTarget }
         * {@link Conditions.Condition.UsedCondition }
         * 
         * 
         */
        public List<Object> getUsedVariableOrUsedConditionOrEvaluationTarget() {
            // Same lazy creation as getCondition: the result is never null, and a Condition
            // without child elements yields an empty list.
            if (usedVariableOrUsedConditionOrEvaluationTarget == null) {
                usedVariableOrUsedConditionOrEvaluationTarget = new ArrayList<Object>();
            }
            return this.usedVariableOrUsedConditionOrEvaluationTarget;
        }

        /**
         * Gets the value of the name property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getName() {
            return name;
        }

        /**
         * Sets the value of the name property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setName(String value) {
            this.name = value;
        }

        /**
         * Gets the value of the type property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getType() {
            return type;
        }

        /**
         * Sets the value of the type property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setType(String value) {
            this.type = value;
        }

        /**
         * Gets the value of the fallbackValue property.
         * 
         * @return
         *     possible object is
         *     {@link Boolean }
         *     
         */
        public Boolean isFallbackValue() {
            return fallbackValue;
        }

        /**
         * Sets the value of the fallbackValue property.
         * 
         * @param value
         *     allowed object is
         *     {@link Boolean }
         *     
         */
        public void setFallbackValue(Boolean value) {
            this.fallbackValue = value;
        }

        /**
         * Gets the value of the implementingClass property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getImplementingClass() {
            return implementingClass;
        }

        /**
         * Sets the value of the implementingClass property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setImplementingClass(String value) {
            this.implementingClass = value;
        }

        /**
         * Gets the value of the callingConvention property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getCallingConvention() {
            return callingConvention;
        }

        /**
         * Sets the value of the callingConvention property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setCallingConvention(String value) {
            this.callingConvention = value;
        }


        /**
         * The name of a used variable.
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class UsedVariable {

            /**
             * Unlike Condition.Name, no whitespace adapter is applied, so leading and trailing
             * spaces in the attribute are kept as read. It is required only in schema terms and
             * can be null.
             */
            @XmlAttribute(name = "Name", required = true)
            protected String name;

            /**
             * Gets the value of the name property.
             * 
             * @return
             *     possible object is
             *     {@link String }
             *     
             */
            public String getName() {
                return name;
            }

            /**
             * Sets the value of the name property.
             * 
             * @param value
             *     allowed object is
             *     {@link String }
             *     
             */
            public void setName(String value) {
                this.name = value;
            }

        }


        /**
         * The name of a used condition.
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class UsedCondition {

            /**
             * Not collapsed, so this value can differ in whitespace from Condition.Name values,
             * which are collapsed on read.
             */
            @XmlAttribute(name = "Name", required = true)
            protected String name;

            /**
             * Gets the value of the name property.
             * 
             * @return
             *     possible object is
             *     {@link String }
             *     
             */
            public String getName() {
                return name;
            }

            /**
             * Sets the value of the name property.
             * 
             * @param value
             *     allowed object is
             *     {@link String }
             *     
             */
            public void setName(String value) {
                this.name = value;
            }

        }


        /**
         * Name of the data to be evaluated.
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class EvaluationTarget {

            /**
             * Also uncollapsed, and required only in schema terms, so it is null after a
             * non-validating read of an element that omits Name.
             */
            @XmlAttribute(name = "Name", required = true)
            protected String name;

            /**
             * Gets the value of the name property.
             * 
             * @return
             *     possible object is
             *     {@link String }
             *     
             */
            public String getName() {
                return name;
            }

            /**
             * Sets the value of the name property.
             * 
             * @param value
             *     allowed object is
             *     {@link String }
             *     
             */
            public void setName(String value) {
                this.name = value;
            }

        }

    }

}
