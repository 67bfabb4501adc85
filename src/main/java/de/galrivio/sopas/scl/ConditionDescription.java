/*
 * Holds one condition: a name, a Type, an evaluator, and two string lists of evaluation targets
 * and used variables. Instances come only from the nested Builder, which passes the three fixed
 * values to the private constructor and then appends to the lists through evaluationTarget and
 * usedVariable. verify rejects a null name, type or evaluator with IllegalArgumentException, then
 * makes the used-variable list read-only.
 */
package de.galrivio.sopas.scl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

/**
 * A condition description describes one condition.
 *
 */
@SuppressWarnings("javadoc")
public final class ConditionDescription implements IBuilderProduct {

    /**
     * Types of conditions.
     */
    public static enum Type {
        LOCAL, WRITE, VALIDITY, FRONTEND;
    }

    private final String m_name;

    private final Type m_type;

    private final ConditionEvaluator m_evaluator;

    /** The evaluation targets of this condition. */
    private Collection<String> m_evaluationTargets;

    /** The variables used by this condition. */
    private Collection<String> m_usedVariables;

    private ConditionDescription(String name, Type type, ConditionEvaluator evaluator) {
        m_name = name;
        m_type = type;
        m_evaluator = evaluator;
        // Both lists start empty and keep insertion order and duplicates, so adding the same
        // target twice records it twice.
        m_evaluationTargets = new ArrayList<String>();
        m_usedVariables = new ArrayList<String>();
    }

    public final ConditionEvaluator getEvaluator() {
        return m_evaluator;
    }

    public final String getName() {
        return m_name;
    }

    public final Type getType() {
        return m_type;
    }

    /**
     * Returns the list object itself, so entries added by the builder afterwards show up to
     * earlier callers.
     */
    public final Collection<String> getEvaluationTargets() {
        return m_evaluationTargets;
    }

    public final Collection<String> getUsedVariables() {
        return m_usedVariables;
    }

    /** {@inheritDoc} */
    @Override
    public String toString() {
        // String concatenation prints any null part as "null" instead of throwing.
        return getName() + " " + getType() + " [" + getEvaluator() + "]";
    }

    /** {@inheritDoc} */
    @Override
    public void verify() {
        if (m_name == null) {
            throw new IllegalArgumentException("Invalid name: " + m_name);
        }
        if (m_type == null) {
            throw new IllegalArgumentException("Invalid type: " + m_type);
        }
        if (m_evaluator == null) {
            throw new IllegalArgumentException("Invalid evaluator: " + m_evaluator);
        }
        // After this wrap, a later usedVariable call on the same builder throws
        // UnsupportedOperationException. A second verify call wraps the already read-only view
        // again.
        m_usedVariables = Collections.unmodifiableCollection(m_usedVariables);
    }

    /**
     * Builder of a condition description.
     */
    public static final class Builder extends AbstractBuilder<Builder, ConditionDescription> {

        public Builder(String name, Type type, ConditionEvaluator evaluator) {
            super(new ConditionDescription(name, type, evaluator));
        }

        /**
         * @param evaluationTarget
         * @return this
         */
        public Builder evaluationTarget(String evaluationTarget) {
            // The list accepts null and repeated entries without any check.
            getProduct().m_evaluationTargets.add(evaluationTarget);
            return this;
        }

        /**
         * @param usedVariable
         * @return this
         */
        public Builder usedVariable(String usedVariable) {
            getProduct().m_usedVariables.add(usedVariable);
            return this;
        }

    }

}
