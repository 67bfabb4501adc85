/*
 * Stores a double array node's values in a primitive double[] and exposes each index through a
 * DoubleElementNode that reads and writes the enclosing array. A single-value write is first
 * passed to the prototype node, then stored, then reported to the listener support. Growing the
 * array keeps the old values and fills new slots from the defaults array where it is long enough,
 * otherwise from the prototype's default. Equality uses Arrays.equals against another double array
 * node and element-wise comparison against other array nodes.
 */
package de.galrivio.sopas.serializer.nodes;

import de.galrivio.sopas.device.api.DAException;
import de.galrivio.sopas.device.api.DAInvalidTypeException;
import de.galrivio.sopas.device.api.DAInvalidValueException;
import de.galrivio.sopas.device.api.IDAArrayAttributes;
import de.galrivio.sopas.device.api.IDANode;
import de.galrivio.sopas.device.api.IDANumberAttributes;
import de.galrivio.sopas.device.apiimpl.DANumberAttributes;

import java.util.Arrays;

/**
 * Represents an array of doubles. This is an optimized implementation for
 * primitive datatypes (whereas the generic node implementation is backed by an
 * ArrayList).
 */
final class ArrayOfDoubleNode extends ArrayOfBasicTypeNode {

    /**
     * Backing store; its length is the array length, and null means 0. Resizing allocates a new
     * array, so earlier references from getValues stop tracking the node after a length change.
     */
    private double[] m_values;

    /**
     * Defaults by position; indices past its end fall back to the prototype's default value.
     * Guaranteed non-null after construction.
     */
    private final double[] m_defaultValues;

    /**
     * Prototype used to validate each written double and to provide bounds, unit, fixed-point
     * settings and the fallback default for all elements.
     */
    private final DoubleNode m_prototypeNode;

    ArrayOfDoubleNode(final IDAArrayAttributes attributes, final DoubleNode prototypeNode, final double[] defaultValues) {
        super(attributes);
        m_defaultValues = defaultValues;
        m_prototypeNode = prototypeNode;
        validateMembers();
        setArrayLength0(attributes.isFixedLength() ? attributes.getMaxLength() : defaultValues.length);
    }

    ArrayOfDoubleNode(final IDAArrayAttributes attributes, final DoubleNode prototypeNode,
            final double[] defaultValues, final IInternalNode parent, final String name) {
        super(attributes, parent, name);
        m_defaultValues = defaultValues;
        m_prototypeNode = prototypeNode;
        validateMembers();
        // A fixed-length array starts at its maximum length; otherwise it starts at the number of
        // defaults, so {0.5, 1.5} gives length 2.
        setArrayLength0(attributes.isFixedLength() ? attributes.getMaxLength() : defaultValues.length);
    }

    void setValueAt(final int idx, final double val) throws DAInvalidValueException, DAInvalidTypeException {
        // The prototype setter runs first, so if it throws, the slot is not written and listeners
        // are not notified.
        m_prototypeNode.setDouble(val);
        m_values[idx] = val;
        getListenerSupport().valueChanged(this);
    }

    double getValueAt(final int idx) {
        return m_values[idx];
    }

    double[] getValues() {
        // Exposes the live array without copying; callers that write into it bypass the prototype
        // check and change notification.
        return m_values;
    }

    @Override
    final BasicTypeElementNode createNewElement(final int index) {
        return new DoubleElementNode(index);
    }

    @Override
    final void resizeValues(final int newLen) {
        try {
            final double[] l_newValues = new double[newLen];
            if (m_values != null) {
                // Copies the first min(old, new) values; shrinking truncates.
                System.arraycopy(m_values, 0, l_newValues, 0, Math.min(m_values.length, newLen));
            }
            // m_values is still the old array at this point, so getArrayLength yields the old
            // length and only slots from there up to newLen are defaulted; growing from 3 to 4
            // fills slot 3 only.
            if (newLen > getArrayLength()) {
                fillWithDefaults(l_newValues, getArrayLength(), newLen);
            }
            m_values = l_newValues;
        } catch (final DAInvalidTypeException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public final int getArrayLength() throws DAInvalidTypeException {
        return getValues() != null ? getValues().length : 0;
    }

    @Override
    public Object clone() {
        final ArrayOfDoubleNode l_ret = (ArrayOfDoubleNode) super.clone();
        // The clone gets its own copy of the values so the two nodes do not share writes; the
        // defaults array and prototype node are not copied here.
        l_ret.m_values = m_values.clone();
        return l_ret;
    }

    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }

        if (obj == null) {
            return false;
        }

        try {
            if (!(obj instanceof IDANode)) {
                return false;
            }

            // Same-type fast path, also taken when the other node delegates to a double array
            // node. Arrays.equals compares by bit pattern, so NaN equals NaN and 0.0 differs from
            // -0.0 here, while the == in the fallback below does the opposite.
            if (Util.resolveDelegate((IDANode) obj) instanceof ArrayOfDoubleNode) {
                return Arrays.equals(m_values, ((ArrayOfDoubleNode) Util.resolveDelegate((IDANode) obj)).m_values);
            }

            // Any other array node matches only if the lengths agree and each child, found by its
            // decimal index name, holds a Double equal to this slot; a child holding the Float 1.5
            // fails against 1.5.
            if (obj instanceof IDANode && ((IDANode) obj).isArray()) {
                if (getArrayLength() == ((IDANode) obj).getArrayLength()) {
                    for (int i = 0; i < getArrayLength(); i++) {
                        final IDANode l_objChild = ((IDANode) obj).getChild(Integer.toString(i));
                        if (!(l_objChild.isNumber() && l_objChild.getNumber() instanceof Double && l_objChild
                                .getNumber().doubleValue() == m_values[i])) {
                            return false;
                        }
                    }
                    return true;
                }
            }
            return false;
        } catch (final DAException e) {
            // Checked access errors are rethrown unchecked because equals cannot declare them.
            throw new IllegalStateException(e);
        }
    }

    private void validateMembers() {
        // Both members are dereferenced when computing defaults, so null is rejected during
        // construction.
        if (m_prototypeNode == null || m_defaultValues == null) {
            throw new NullPointerException();
        }
    }

    private double getDefaultForIndex(final int index) {
        final double value;
        // With defaults {2.0, 3.0}, index 0 gives 2.0, and index 4 gives the prototype's default
        // as a double.
        if (m_defaultValues.length > index) {
            value = m_defaultValues[index];
        } else {
            try {
                value = m_prototypeNode.getNumberAttributes().getDefaultValue().doubleValue();
            } catch (final DAInvalidTypeException e) {
                throw new IllegalStateException(e);
            }
        }
        return value;
    }

    private void fillWithDefaults(final double[] dst, final int fromIndex, final int toIndex) {
        // Boundary between slots copied from defaults and slots filled with the prototype default,
        // kept within [fromIndex, toIndex]. With 2 defaults, growing from 0 to 4 gives 2: slots 0
        // and 1 are copied and slots 2 and 3 are filled. Growing from 3 to 5 gives 3, so only the
        // fill happens.
        final int l_middleIndex = Math.min(Math.max(m_defaultValues.length, fromIndex), toIndex);
        if ((l_middleIndex - fromIndex) > 0) {
            System.arraycopy(m_defaultValues, fromIndex, dst, fromIndex, (l_middleIndex - fromIndex));
        }
        if ((toIndex - l_middleIndex) > 0) {
            try {
                Arrays.fill(dst, l_middleIndex, toIndex, m_prototypeNode.getNumberAttributes().getDefaultValue()
                        .doubleValue());
            } catch (final DAInvalidTypeException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * Per-index view backed by the enclosing node's array; it holds only its index.
     */
    final class DoubleElementNode extends BasicTypeElementNode {

        /**
         * Created on first use and cached for the life of this element.
         */
        private IDANumberAttributes m_attributes = null;

        public DoubleElementNode(final int idx) {
            super(idx);
        }

        @Override
        public boolean isNumber() {
            return true;
        }

        @Override
        public Number getNumber() throws DAInvalidTypeException {
            checkValid();
            // The primitive double is autoboxed, so callers receive a Double.
            return getValueAt(getIndex());
        }

        @Override
        public Object getValue() throws DAInvalidTypeException {
            return getNumber();
        }

        @Override
        public void setNumber(final Number value) throws DAInvalidTypeException, DAInvalidValueException {
            setValue(value);
        }

        @Override
        public void setValue(final Object value) throws DAInvalidTypeException, DAInvalidValueException {
            checkValid();
            checkType(Double.class, value);
            // The value is narrowed with doubleValue and routed through the outer setValueAt, so
            // the prototype check and change event still apply.
            ArrayOfDoubleNode.this.setValueAt(getIndex(), (((Number) value).doubleValue()));
        }

        @Override
        public IDANumberAttributes getNumberAttributes() throws DAInvalidTypeException {
            if (m_attributes == null) {
                // Everything except the default is taken from the prototype; the default comes
                // from getDefaultForIndex for this element's index.
                m_attributes = new DANumberAttributes(m_prototypeNode.getNumberAttributes().getMinValue(),
                        m_prototypeNode.getNumberAttributes().getMaxValue(), getDefaultForIndex(this.getIndex()),
                        m_prototypeNode.getNumberAttributes().getPhysicalUnit(), m_prototypeNode
                                .getNumberAttributes().getFixedPointBase(), m_prototypeNode.getNumberAttributes()
                                .getFixedPointPosition());
            }

            return m_attributes;
        }
    }

}
