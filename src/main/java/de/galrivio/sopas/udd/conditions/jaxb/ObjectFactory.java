package de.galrivio.sopas.udd.conditions.jaxb;

import ae.javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each
 * Java content interface and Java element interface
 * in the de.galrivio.sopas.udd.conditions.jaxb package.
 * <p>An ObjectFactory allows you to programatically
 * construct new instances of the Java representation
 * for XML content. The Java representation of XML
 * content can consist of schema derived interfaces
 * and classes representing the binding of schema
 * type definitions, element declarations and model
 * groups.  Factory methods for each of these are
 * provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: de.galrivio.sopas.udd.conditions.jaxb
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link Conditions.Condition }
     * 
     */
    public Conditions.Condition createConditionsCondition() {
        // Each call returns a new instance with every field null. List fields also stay null until
        // their getters run.
        return new Conditions.Condition();
    }

    /**
     * Create an instance of {@link Conditions.Condition.UsedCondition }
     * 
     */
    public Conditions.Condition.UsedCondition createConditionsConditionUsedCondition() {
        return new Conditions.Condition.UsedCondition();
    }

    /**
     * Create an instance of {@link Conditions.Condition.EvaluationTarget }
     * 
     */
    public Conditions.Condition.EvaluationTarget createConditionsConditionEvaluationTarget() {
        return new Conditions.Condition.EvaluationTarget();
    }

    /**
     * Create an instance of {@link Conditions }
     * 
     */
    public Conditions createConditions() {
        // Conditions is the only type here with @XmlRootElement, and this registry declares no
        // @XmlElementDecl. So through this package, only a Conditions element can be unmarshalled
        // as a document root.
        return new Conditions();
    }

    /**
     * Create an instance of {@link Conditions.Condition.UsedVariable }
     * 
     */
    public Conditions.Condition.UsedVariable createConditionsConditionUsedVariable() {
        return new Conditions.Condition.UsedVariable();
    }

}
