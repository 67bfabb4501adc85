/*
 * Keeps a byte array node's values in a primitive byte[] instead of one child object per element,
 * and hands out ByteElementNode views that each read and write one slot of that array by index.
 * When the array grows, existing values are kept and the new slots are filled first from the
 * per-index defaults array, then from the prototype node's default. Every single-value write goes
 * through the prototype node before it is stored and reported to the listener support. Equality
 * compares raw arrays against another byte array node, or element by element against any other
 * array node.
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
 * Represents an array of bytes. This is an optimized implementation for
 * primitive datatypes (whereas the generic node implementation is backed by an
 * ArrayList).
 */

final class ArrayOfByteNode extends ArrayOfBasicTypeNode {

    /**
     * Backing store whose length is the reported array length (null counts as 0). Each resize
     * replaces it with a new array, so an array obtained earlier from getValues goes stale after a
     * length change.
     */
    private byte[] m_values;

    /**
     * Per-index defaults: slot i takes element i when it exists, otherwise the prototype's
     * default. It is never null once construction succeeds.
     */
    private final byte[] m_defaultValues;

    /**
     * Single-value node that checks each write through setByte and supplies the bounds, unit,
     * fixed-point data and fallback default shared by every element.
     */
    private final ByteNode m_prototypeNode;

    ArrayOfByteNode(final IDAArrayAttributes attributes, final ByteNode prototypeNode, final byte[] defaultValues) {
        super(attributes);
        m_defaultValues = defaultValues;
        m_prototypeNode = prototypeNode;
        validateMembers();
        // A fixed-length array starts at its maximum length; otherwise it gets one slot per
        // supplied default, so defaults {4,5,6} give length 3.
        setArrayLength0(attributes.isFixedLength() ? attributes.getMaxLength() : defaultValues.length);
    }

    ArrayOfByteNode(final IDAArrayAttributes attributes, final ByteNode prototypeNode, final byte[] defaultValues,
            final IInternalNode parent, final String name) {
        super(attributes, parent, name);
        m_defaultValues = defaultValues;
        m_prototypeNode = prototypeNode;
        validateMembers();
        setArrayLength0(attributes.isFixedLength() ? attributes.getMaxLength() : defaultValues.length);
    }

    void setValueAt(final int idx, final byte val) throws DAInvalidValueException, DAInvalidTypeException {
        // The prototype setter runs first, so if it throws, the slot keeps its old value and no
        // change event fires.
        m_prototypeNode.setByte(val);
        m_values[idx] = val;
        getListenerSupport().valueChanged(this);
    }

    byte getValueAt(final int idx) {
        return m_values[idx];
    }

    byte[] getValues() {
        // Returns the live array, not a copy; ArrayOfByteNodeHelper writes into it directly.
        return m_values;
    }

    @Override
    final BasicTypeElementNode createNewElement(final int index) {
        return new ByteElementNode(index);
    }

    @Override
    final void resizeValues(final int newLen) {
        try {
            final byte[] l_newValues = new byte[newLen];
            if (m_values != null) {
                // Keeps the first min(old, new) values; when the array shrinks, the tail is simply
                // dropped.
                System.arraycopy(m_values, 0, l_newValues, 0, Math.min(m_values.length, newLen));
            }
            // getArrayLength still reads the old array here, because m_values is replaced only
            // afterwards, so only the new tail is defaulted; growing from 2 to 5 fills slots 2 to
            // 4.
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
        final ArrayOfByteNode l_ret = (ArrayOfByteNode) super.clone();
        // The values array is copied so that writes to the clone do not reach this node; the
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

            // Fast path: when the other node, or the node it delegates to, is also a byte array
            // node, the two backing arrays are compared with Arrays.equals.
            if (Util.resolveDelegate((IDANode) obj) instanceof ArrayOfByteNode) {
                return Arrays.equals(m_values, ((ArrayOfByteNode) Util.resolveDelegate((IDANode) obj)).m_values);
            }

            // Fallback for any other array node: the lengths must match, and each child, looked up
            // by its decimal index name, must hold a Byte equal to this slot. A child holding the
            // Integer 3 therefore does not match byte 3.
            if (obj instanceof IDANode && ((IDANode) obj).isArray()) {
                if (getArrayLength() == ((IDANode) obj).getArrayLength()) {
                    for (int i = 0; i < getArrayLength(); i++) {
                        final IDANode l_objChild = ((IDANode) obj).getChild(Integer.toString(i));
                        if (!(l_objChild.isNumber() && l_objChild.getNumber() instanceof Byte && l_objChild.getNumber()
                                .byteValue() == m_values[i])) {
                            return false;
                        }
                    }
                    return true;
                }
            }
            return false;
        } catch (final DAException e) {
            // Access errors from the other node are rethrown unchecked because equals cannot throw
            // checked exceptions.
            throw new IllegalStateException(e);
        }
    }

    private void validateMembers() {
        // The default lookups dereference both members, so a null makes construction fail at once.
        if (m_prototypeNode == null || m_defaultValues == null) {
            throw new NullPointerException();
        }
    }

    private byte getDefaultForIndex(final int index) {
        final byte value;
        // With defaults {7,8}, index 1 gives 8, and index 5 gives the prototype's default narrowed
        // to byte.
        if (m_defaultValues.length > index) {
            value = m_defaultValues[index];
        } else {
            try {
                value = m_prototypeNode.getNumberAttributes().getDefaultValue().byteValue();
            } catch (final DAInvalidTypeException e) {
                throw new IllegalStateException(e);
            }
        }
        return value;
    }

    private void fillWithDefaults(final byte[] dst, final int fromIndex, final int toIndex) {
        // Splits the range into a part copied from the defaults array and a part filled with the
        // prototype default, clamped into [fromIndex, toIndex]. With 3 defaults, growing from 1 to
        // 5 gives 3: slots 1 and 2 take defaults[1] and defaults[2], and slots 3 and 4 take the
        // prototype default. Growing from 4 to 6 gives 4, so nothing is copied.
        final int l_middleIndex = Math.min(Math.max(m_defaultValues.length, fromIndex), toIndex);
        if ((l_middleIndex - fromIndex) > 0) {
            System.arraycopy(m_defaultValues, fromIndex, dst, fromIndex, (l_middleIndex - fromIndex));
        }
        if ((toIndex - l_middleIndex) > 0) {
            try {
                Arrays.fill(dst, l_middleIndex, toIndex, m_prototypeNode.getNumberAttributes().getDefaultValue()
                        .byteValue());
            } catch (final DAInvalidTypeException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * View of one index that stores no value of its own; it reads and writes the enclosing node's
     * array at getIndex.
     */
    final class ByteElementNode extends BasicTypeElementNode {

        /**
         * Built on first request and then reused, so later changes to the prototype's attributes
         * do not show here.
         */
        private IDANumberAttributes m_attributes = null;

        public ByteElementNode(final int idx) {
            super(idx);
        }

        @Override
        public boolean isNumber() {
            return true;
        }

        @Override
        public Number getNumber() throws DAInvalidTypeException {
            checkValid();
            // The byte is autoboxed, so callers always receive a Byte.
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
            checkType(Byte.class, value);
            // After the type check, the value is narrowed with byteValue and passed through the
            // outer setValueAt, so the prototype check and change notification apply.
            ArrayOfByteNode.this.setValueAt(getIndex(), (((Number) value).byteValue()));
        }

        @Override
        public IDANumberAttributes getNumberAttributes() throws DAInvalidTypeException {
            if (m_attributes == null) {
                // Bounds, unit and fixed-point data come from the prototype; only the default
                // depends on the index.
                m_attributes = new DANumberAttributes(m_prototypeNode.getNumberAttributes().getMinValue(),
                        m_prototypeNode.getNumberAttributes().getMaxValue(), getDefaultForIndex(this.getIndex()),
                        m_prototypeNode.getNumberAttributes().getPhysicalUnit(), m_prototypeNode.getNumberAttributes()
                                .getFixedPointBase(), m_prototypeNode.getNumberAttributes().getFixedPointPosition());
            }

            return m_attributes;
        }
    }
}
