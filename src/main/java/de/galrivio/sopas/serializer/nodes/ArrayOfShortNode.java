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
 * Type implementation for a short array.
 */
final class ArrayOfShortNode extends ArrayOfBasicTypeNode
{
    /**
     * Values as primitive type
     */
    private short[] m_values;

    /**
     * Defaults as defined by the user
     */
    private final short[] m_defaultValues;

    /**
     * Template for each node in the array. It supplies the element attributes and is used to
     * range-check new values.
     */
    private final ShortNode m_prototypeNode;

    /**
     * Constructor for a short array, this only takes the attributes on arrays an single node and the default
     * values.
     * If the array is of fixed length its length is the maximal length of the array, otherwise it is the
     * number of default values.
     *
     * @param attr the array attributes
     * @param protoType the prototype node (exactly the numeric node that is used as element)
     * @param defaults values array taking the defaults (do not change at runtime, maybe not modifiable)
     */
    ArrayOfShortNode(IDAArrayAttributes attr, ShortNode protoType, short[] defaults)
    {
        // Rejects a null prototype or defaults array before defaults.length is read below.
        super(attr);
        m_defaultValues = defaults;
        m_prototypeNode = protoType;
        validateMembers();
        // A fixed-length array always starts at its maximum length; otherwise the length is the
        // number of defaults, e.g. 3 defaults give a length of 3.
        setArrayLength0(attr.isFixedLength() ? attr.getMaxLength() : defaults.length);
    }

    /**
     * Constructor for a short array.
     *
     * @param attr the array attributes
     * @param protoType the prototype node (exactly the numeric node that is used as element)
     * @param defaults values array taking the defaults (do not change at runtime, maybe not modifiable)
     * @param parent parent node
     * @param name name of the node
     */
    ArrayOfShortNode(IDAArrayAttributes attr, ShortNode protoType, short[] defaults,
        IInternalNode parent, String name)
    {
        super(attr, parent, name);
        m_defaultValues = defaults;
        m_prototypeNode = protoType;
        validateMembers();
        setArrayLength0(attr.isFixedLength() ? attr.getMaxLength() : defaults.length);
    }

    void setValueAt(int idx, short val)
        throws DAInvalidValueException, DAInvalidTypeException
    {
        // The prototype does the range check. If it throws, m_values is untouched and no change
        // event is sent.
        m_prototypeNode.setShort(val);
        m_values[idx] = val;
        getListenerSupport().valueChanged(this);
    }

    short getValueAt(int idx)
    {
        return m_values[idx];
    }

    short[] getValues()
    {
        // Returns the internal array itself, so writes through it skip the range check and the
        // listeners.
        return m_values;
    }

    @Override
    final ArrayOfBasicTypeNode.BasicTypeElementNode createNewElement(
        int index)
    {
        return new ShortElementNode(index);
    }

    @Override
    final void resizeValues(int newLen)
    {
        try
        {
            // Copies the common prefix, so shrinking drops the tail and growing keeps every old
            // value.
            short[] l_newValues = new short[newLen];
            if (m_values != null)
            {
                System.arraycopy(m_values, 0, l_newValues, 0, Math.min(m_values.length, newLen));
            }
            // getArrayLength still reads the old m_values here because m_values is replaced only
            // afterwards. Assigning it earlier would make this test always false.
            if (newLen > getArrayLength())
            {
                fillWithDefaults(l_newValues, getArrayLength(), newLen);
            }
            m_values = l_newValues;
        }
        catch (DAInvalidTypeException e)
        {
            // This node always stores shorts, so a type error here cannot arise from the data.
            throw new IllegalStateException(e); //node knows its type
        }
    }

    @Override
    public final int getArrayLength() throws DAInvalidTypeException
    {
        // Before the first resize m_values is null, and the length is 0.
        return getValues() != null ? getValues().length : 0;
    }

    @Override
    public Object clone()
    {
        ArrayOfShortNode l_ret = (ArrayOfShortNode)super.clone();
        // Only m_values is replaced, so the clone gets its own value array. The defaults array and
        // the prototype stay shared with the original.
        l_ret.m_values = m_values.clone();
        return l_ret;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj == this)
        {
            return true;
        }

        if (obj == null)
        {
            return false;
        }
        try
        {
            if (!(obj instanceof IDANode))
            {
                return false;
            }

            // Another short array, possibly behind a delegate, is compared by its raw values.
            if (Util.resolveDelegate(
                (IDANode)obj) instanceof ArrayOfShortNode)
            {
                return Arrays.equals(m_values,
                    ((ArrayOfShortNode)Util.resolveDelegate((IDANode)obj)).m_values);
            }

            if (obj instanceof IDANode)
            {
                IDANode nodeObj = (IDANode)obj;
                if (!nodeObj.isArray()
                    || getArrayLength() != nodeObj.getArrayLength())
                {
                    return false;
                }

                // Any other array node matches only if each child, looked up by its index as a
                // name, holds an equal value.
                for (int i = 0; i < getArrayLength(); i++)
                {
                    IDANode l_objChild = nodeObj.getChild(Integer.toString(i));
                    // The child must box a Short. An Integer holding the same value makes the
                    // arrays unequal.
                    if (!l_objChild.isNumber()
                        || !(l_objChild.getNumber() instanceof Short)
                        || (l_objChild.getNumber().shortValue() != m_values[i]))
                    {
                        return false;
                    }
                }
                return true;
            }
            return false;
        }
        catch (DAException e)
        {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Checks that the prototype node and the default values are set.
     */
    private void validateMembers()
    {
        if (m_prototypeNode == null || m_defaultValues == null)
        {
            throw new NullPointerException();
        }
    }

    /**
     * Is part of the array default values, or the default from proto type.
     * @param index item index
     * @return default for index
     */
    private short getDefaultForIndex(int index)
    {
        // Indices covered by the defaults array use it; later indices fall back to the prototype's
        // default.
        if (m_defaultValues.length > index)
        {
            return m_defaultValues[index];
        }
        try
        {
            return m_prototypeNode.getNumberAttributes().getDefaultValue().shortValue();
        }
        catch (DAInvalidTypeException e)
        {
            throw new IllegalStateException(e); //node knows its type
        }
    }

    /**
     * Fills in the default values from the defaults array, or from the type definition.
     *
     * @param dst where to fill values into
     * @param fromIndex index to start at
     * @param toIndex index to end (exclusive)
     */
    private void fillWithDefaults(short[] dst, int fromIndex, int toIndex)
    {
        //from defaults
        int l_middleIndex = Math.min(Math.max(m_defaultValues.length, fromIndex), toIndex);
        // The middle index splits the range into a part copied from the defaults and a part filled
        // with the prototype default. From 2 to 5 with 3 defaults, the middle is 3: index 2 comes
        // from the defaults and 3 to 4 are filled. If fromIndex is already past the defaults,
        // nothing is copied.
        if (l_middleIndex - fromIndex > 0)
        {
            System.arraycopy(m_defaultValues, fromIndex, dst, fromIndex, l_middleIndex - fromIndex);
        }

        //from proto type
        if (toIndex - l_middleIndex > 0)
        {
            try
            {
                Arrays.fill(dst, l_middleIndex, toIndex,
                    m_prototypeNode.getNumberAttributes().getDefaultValue().shortValue());
            }
            catch (DAInvalidTypeException e)
            {
                throw new IllegalStateException(e); //node knows its type
            }
        }
    }

    /**
     * one element of the array node.
     */
    final class ShortElementNode extends BasicTypeElementNode
    {
        private IDANumberAttributes m_attributes = null;

        /**
         * Constructor.
         * @param idx index of this element
         */
        public ShortElementNode(int idx)
        {
            super(idx);
        }

        @Override
        public boolean isNumber()
        {
            return true;
        }

        @Override
        public Number getNumber() throws DAInvalidTypeException
        {
            checkValid();
            return getValueAt(getIndex());
        }

        @Override
        public Object getValue() throws DAInvalidTypeException
        {
            return getNumber();
        }

        @Override
        public void setNumber(Number value)
            throws DAInvalidTypeException, DAInvalidValueException
        {
            setValue(value);
        }

        @Override
        public void setValue(Object value)
            throws DAInvalidTypeException, DAInvalidValueException
        {
            checkValid();
            // The type is checked before narrowing to short, so other Number types never reach the
            // range check.
            checkType(Short.class, value);
            setValueAt(getIndex(), ((Number)value).shortValue());
        }

        @Override
        public IDANumberAttributes getNumberAttributes()
            throws DAInvalidTypeException
        {
            // Built lazily and cached per element. Min, max and unit come from the prototype, but
            // the default is this index's own default.
            if (m_attributes == null)
            {
                m_attributes = new DANumberAttributes(m_prototypeNode.getNumberAttributes().getMinValue(),
                    m_prototypeNode.getNumberAttributes().getMaxValue(),
                    getDefaultForIndex(getIndex()),
                    m_prototypeNode.getNumberAttributes().getPhysicalUnit(),
                    m_prototypeNode.getNumberAttributes().getFixedPointBase(),
                    m_prototypeNode.getNumberAttributes().getFixedPointPosition());
            }
            return m_attributes;
        }
    }
}
