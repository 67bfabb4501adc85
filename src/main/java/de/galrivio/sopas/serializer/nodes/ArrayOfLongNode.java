/*
 * Stores a long array node as a primitive long[] together with per-index defaults and a long
 * prototype node that validates writes and provides the fallback default and numeric attributes.
 * LongElementNode children, made by createNewElement, carry only an index and read and write the
 * outer array, so data lives in one place. resizeValues keeps existing values and fills any added
 * slots from the defaults and then from the prototype's default. Writes pass through setValueAt,
 * where the prototype checks the value before it is stored and listeners are told of the change.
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
 * A {@link IDANode} that is an array of type long
 */
final class ArrayOfLongNode extends ArrayOfBasicTypeNode {
    /**
     * Backing values, null until the first resize, in which case getArrayLength reports 0.
     */
    private long[] m_values;
    /**
     * Defaults by index; any index past its end uses the prototype's default.
     */
    private final long[] m_defaultValues;
    /**
     * Prototype scalar used to check written values and to supply the range, unit, fixed-point
     * settings and the fallback default.
     */
    private final LongNode m_prototypeNode;

    /**
     * Starts at the maximum length for fixed-length arrays and at the default count otherwise;
     * both fields are assigned and null-checked before the length is set, since fillWithDefaults
     * reads them while resizing.
     */
    ArrayOfLongNode(IDAArrayAttributes attributes, LongNode prototypeNode, long[] defaultValues) {
        super(attributes);
        m_defaultValues = defaultValues;
        m_prototypeNode = prototypeNode;
        validateMembers();
        setArrayLength0(attributes.isFixedLength() ? attributes.getMaxLength() : defaultValues.length);
    }

    /**
     * Like the other constructor, and also links the node to a parent under the given name.
     */
    ArrayOfLongNode(IDAArrayAttributes attributes, LongNode prototypeNode, long[] defaultValues,
                    IInternalNode parent, String name) {
        super(attributes, parent, name);
        m_defaultValues = defaultValues;
        m_prototypeNode = prototypeNode;
        validateMembers();
        setArrayLength0(attributes.isFixedLength() ? attributes.getMaxLength() : defaultValues.length);
    }

    /**
     * setLong is called before the store, so a value the prototype rejects throws before the slot
     * or listeners see it.
     */
    void setValueAt(int idx, long val) throws DAInvalidValueException, DAInvalidTypeException {
        m_prototypeNode.setLong(val);
        m_values[idx] = val;
        getListenerSupport().valueChanged(this);
    }

    long getValueAt(int idx) {
        return m_values[idx];
    }

    /**
     * The backing array itself is returned, not a copy.
     */
    long[] getValues() {
        return m_values;
    }

    @Override
    final BasicTypeElementNode createNewElement(int index) {
        return new LongElementNode(index);
    }

    /**
     * Creates an array of newLen, copies the overlap of old and new, and fills only newly added
     * slots with defaults.
     */
    @Override
    final void resizeValues(int newLen) {
        try {
            final long[] l_newValues = new long[newLen];
            if (m_values != null) {
                System.arraycopy(m_values, 0, l_newValues, 0, Math.min(m_values.length, newLen));
            }
            // getArrayLength still sees the old array here; with 4 defaults and no array yet,
            // growing to 6 puts defaults[0..3] in slots 0-3 and the prototype default in 4-5,
            // while shrinking only truncates.
            if (newLen > this.getArrayLength()) {
                fillWithDefaults(l_newValues, this.getArrayLength(), newLen);
            }
            m_values = l_newValues;
        }
        catch (DAInvalidTypeException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public final int getArrayLength() throws DAInvalidTypeException {
        return this.getValues() != null ? this.getValues().length : 0;
    }

    @Override
    public Object clone() {
        // Copies the values so clone and original stop sharing storage; defaults and prototype are
        // not copied here.
        final ArrayOfLongNode l_ret = (ArrayOfLongNode) super.clone();
        l_ret.m_values = m_values.clone();
        return l_ret;
    }

    @Override
    public boolean equals(Object obj) {
        // check if same reference
        if (obj == this) {
            return true;
        }

        // check if null
        if (obj == null) {
            return false;
        }

        try {
            // compare values if same class
            if (!(obj instanceof IDANode)) {
                return false;
            }
            // Another long array, after resolving any delegate, is compared via Arrays.equals on
            // the backing arrays, which also checks length.
            if (Util.resolveDelegate((IDANode) obj) instanceof ArrayOfLongNode) {
                return Arrays.equals(m_values, ((ArrayOfLongNode) Util.resolveDelegate((IDANode) obj)).m_values);
            }
            else if ((obj instanceof IDANode) &&
                    ((IDANode) obj).isArray()  &&
                    (this.getArrayLength() == ((IDANode) obj).getArrayLength())){
                for (int i = 0; i < this.getArrayLength(); ++i) {
                    final IDANode l_objChild = ((IDANode) obj).getChild(Integer.toString(i));
                    if (!l_objChild.isNumber() ||
                        !(l_objChild.getNumber() instanceof Long) ||
                        l_objChild.getNumber().longValue() != m_values[i]) {
                        return false;
                    }
                }
                return true;
            }
            else {
                return false;
            }
        }
        catch (DAException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Null prototype or defaults are refused at construction, so later methods rely on both being
     * present.
     */
    private void validateMembers() {
        if (m_prototypeNode == null || m_defaultValues == null) {
            throw new NullPointerException();
        }
    }

    /**
     * With 4 defaults, index 3 uses defaults[3] and index 4 the prototype's default.
     */
    private long getDefaultForIndex(int index) {
        final long value;
        if (m_defaultValues.length > index) {
            value = m_defaultValues[index];
        }
        else {
            try {
                value = m_prototypeNode.getNumberAttributes().getDefaultValue().longValue();
            }
            catch (DAInvalidTypeException e) {
                throw new IllegalStateException(e);
            }
        }
        return value;
    }

    /**
     * Copies defaults for slots below the middle index and writes the prototype default from there
     * to toIndex; with 4 defaults, from 5 and to 7 the middle is min(max(4,5),7) = 5, so nothing
     * is copied and slots 5-6 get the prototype's default.
     */
    private void fillWithDefaults(long[] dst, int fromIndex, int toIndex) {
        final int l_middleIndex = Math.min(Math.max(m_defaultValues.length, fromIndex), toIndex);
        if (l_middleIndex - fromIndex > 0) {
            System.arraycopy(m_defaultValues, fromIndex, dst, fromIndex, l_middleIndex - fromIndex);
        }
        if (toIndex - l_middleIndex > 0) {
            try {
                Arrays.fill(dst, l_middleIndex, toIndex, m_prototypeNode.getNumberAttributes().getDefaultValue().longValue());
            }
            catch (DAInvalidTypeException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * Index-only child that forwards reads and writes to the enclosing array node.
     */
    final class LongElementNode extends BasicTypeElementNode {

        /**
         * Created the first time attributes are asked for, then reused.
         */
        private IDANumberAttributes m_attributes = null;

        public LongElementNode(int idx) {
            super(idx);
        }

        public boolean isNumber() {
            return true;
        }

        /**
         * Validity is checked first, then the long at this index is boxed to a Long.
         */
        public Number getNumber() throws DAInvalidTypeException {
            checkValid();
            return ArrayOfLongNode.this.getValueAt(getIndex());
        }

        public Object getValue() throws DAInvalidTypeException {
            return getNumber();
        }

        public void setNumber(Number value) throws DAInvalidTypeException, DAInvalidValueException {
            setValue(value);
        }

        /**
         * checkType against Long guards the cast and the store; setNumber funnels into this
         * method, so both setters are checked alike.
         */
        public void setValue(Object value) throws DAInvalidTypeException, DAInvalidValueException {
            checkValid();
            checkType(Long.class, value);
            ArrayOfLongNode.this.setValueAt(getIndex(), ((Number) value).longValue());
        }

        /**
         * First call combines the prototype's range, unit and fixed-point data with this index's
         * default and caches the result, which keeps the values read at that time.
         */
        public IDANumberAttributes getNumberAttributes() throws DAInvalidTypeException {
            if (m_attributes == null) {
                m_attributes = new DANumberAttributes(ArrayOfLongNode.this.m_prototypeNode.getNumberAttributes().getMinValue(),
                                                      ArrayOfLongNode.this.m_prototypeNode.getNumberAttributes().getMaxValue(),
                                                      getDefaultForIndex(getIndex()),
                                                      m_prototypeNode.getNumberAttributes().getPhysicalUnit(),
                                                      m_prototypeNode.getNumberAttributes().getFixedPointBase(),
                                                      m_prototypeNode.getNumberAttributes().getFixedPointPosition());
            }
            return m_attributes;
        }
    }
}
