/*
 * Holds a fixed table of built-in properties for each model data type class: default value,
 * minimum, maximum and whether the length is fixed. The static block fills the table with one
 * Builder per type, and each Builder keeps only the properties that were set; the whole table is
 * then wrapped read-only. getValue looks up a type class and then a ValueClass, and returns null
 * when that property was not set for the type.
 */
package de.galrivio.sopas.udd.jaxb.adapter.et;

import de.galrivio.sopas.typesystem.definition.IULIntType;
import de.galrivio.sopas.udd.jaxb.TDInt;
import de.galrivio.sopas.udd.jaxb.TInt;
import de.galrivio.sopas.udd.jaxb.TIntX;
import de.galrivio.sopas.udd.jaxb.TLInt;
import de.galrivio.sopas.udd.jaxb.TLReal;
import de.galrivio.sopas.udd.jaxb.TReal;
import de.galrivio.sopas.udd.jaxb.TSInt;
import de.galrivio.sopas.udd.jaxb.TUDInt;
import de.galrivio.sopas.udd.jaxb.TUInt;
import de.galrivio.sopas.udd.jaxb.TUIntX;
import de.galrivio.sopas.udd.jaxb.TULInt;
import de.galrivio.sopas.udd.jaxb.TUSInt;
import de.galrivio.sopas.udd.jaxb.cid.TArray;
import de.galrivio.sopas.udd.jaxb.cid.TBool;
import de.galrivio.sopas.udd.jaxb.cid.TBoolX;
import de.galrivio.sopas.udd.jaxb.cid.TEnum;
import de.galrivio.sopas.udd.jaxb.cid.TEnumX;
import de.galrivio.sopas.udd.jaxb.cid.TString;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

final class PredefinedValues
{
    /**
     * The outer key is the model type class; each inner map is unmodifiable and holds only the
     * properties given for that type.
     */
    private static final Map<Class<? extends Object>, Map<ValueClass, Object>> ENTRIES;
    static
    {
        Map<Class<? extends Object>, Map<ValueClass, Object>> l_entries = new HashMap<Class<? extends Object>, Map<ValueClass, Object>>();
        l_entries.put(TBool.class, new Builder()
            .defaultValue(Boolean.TRUE)
            .build());
        l_entries.put(TString.class, new Builder()
            .defaultValue("")
            .fixedLength(true)
            .build());
        l_entries.put(TSInt.class, new Builder()
            .defaultValue(Byte.valueOf((byte)0))
            .minValue(Byte.valueOf(Byte.MIN_VALUE))
            .maxValue(Byte.valueOf(Byte.MAX_VALUE))
            .build());
        // The boxed types are chosen to hold each range. Unsigned 8-bit 0..255 needs Short, since
        // 0xFF is 255 and Byte ends at 127. Further down, unsigned 16-bit 0..65535 needs Integer,
        // and unsigned 32-bit up to 0xFFFFFFFF, which is 4294967295, needs Long.
        l_entries.put(TUSInt.class, new Builder()
            .defaultValue(Short.valueOf((short)0))
            .minValue(Short.valueOf((short)0))
            .maxValue(Short.valueOf((short)0xFF))
            .build());
        l_entries.put(TInt.class, new Builder()
            .defaultValue(Short.valueOf((short)0))
            .minValue(Short.valueOf(Short.MIN_VALUE))
            .maxValue(Short.valueOf(Short.MAX_VALUE))
            .build());
        // The int literals autobox to Integer, so these entries are stored as Integer values.
        l_entries.put(TUInt.class, new Builder()
            .defaultValue(0)
            .minValue(0)
            .maxValue(0xFFFF)
            .build());
        l_entries.put(TDInt.class, new Builder()
            .defaultValue(0)
            .minValue(Integer.MIN_VALUE)
            .maxValue(Integer.MAX_VALUE)
            .build());
        l_entries.put(TUDInt.class, new Builder()
            .defaultValue(0L)
            .minValue(0L)
            .maxValue(0xFFFFFFFFL)
            .build());
        l_entries.put(TLInt.class, new Builder()
            .defaultValue(0L)
            .minValue(Long.MIN_VALUE)
            .maxValue(Long.MAX_VALUE)
            .build());
        l_entries.put(TULInt.class, new Builder()
            .defaultValue(IULIntType.ULINT_MIN_VALUE)
            .minValue(IULIntType.ULINT_MIN_VALUE)
            .maxValue(IULIntType.ULINT_MAX_VALUE)
            .build());
        // The minimum is -Float.MAX_VALUE because Float.MIN_VALUE is the smallest positive float,
        // not the most negative one.
        l_entries.put(TReal.class, new Builder()
            .defaultValue(0.0F)
            .minValue(-Float.MAX_VALUE)
            .maxValue(Float.MAX_VALUE)
            .build());
        l_entries.put(TLReal.class, new Builder()
            .defaultValue(0.0)
            .minValue(-Double.MAX_VALUE)
            .maxValue(Double.MAX_VALUE)
            .build());
        l_entries.put(TEnum.class, new Builder()
            .defaultValue(0)
            .build());
        l_entries.put(TEnum.class, new Builder()
            .defaultValue(0)
            .build());
        l_entries.put(TBoolX.class, new Builder()
            .defaultValue(Boolean.FALSE)
            .build());
        l_entries.put(TIntX.class, new Builder()
            .defaultValue(Short.valueOf((short)0))
            .minValue(Short.valueOf(Short.MIN_VALUE))
            .maxValue(Short.valueOf(Short.MAX_VALUE))
            .build());
        l_entries.put(TUIntX.class, new Builder()
                .defaultValue(0)
                .minValue(0)
                .maxValue(0xFFFF)
                .build());
        l_entries.put(TEnumX.class, new Builder()
            .defaultValue(0)
            .build());
        // Arrays define only a fixed-length flag, so asking for their default, minimum or maximum
        // yields null.
        l_entries.put(TArray.class, new Builder()
            .fixedLength(true)
            .build());
        ENTRIES = Collections.unmodifiableMap(l_entries);
    }
    // -----------------------------------------------------------------
    // ----- Object
    private PredefinedValues()
    {
        // Never instantiated; all access goes through the static getValue.
        super();
    }
    
    // -----------------------------------------------------------------
    // ----- Implementation
    static Object getValue(Class<? extends Object> klazz, ValueClass valueClass)
    {
        // The class must be one registered above; for any other class ENTRIES.get returns null and
        // the second get throws NullPointerException.
        return ENTRIES.get(klazz).get(valueClass);
    }

    // -----------------------------------------------------------------
    private static final class Builder
    {
        private Object m_defaultValue;
        /**
         * Boolean rather than boolean, so that an unset flag stays null and is left out of the
         * built map.
         */
        private Boolean m_fixedLength;
        private Object m_maxValue;
        private Object m_minValue;

        Builder()
        {
            // nothing to be done here
        }

        Builder defaultValue(Object defaultValue)
        {
            m_defaultValue = defaultValue;
            return this;
        }

        Builder minValue(Object minValue)
        {
            m_minValue = minValue;
            return this;
        }

        Builder maxValue(Object maxValue)
        {
            m_maxValue = maxValue;
            return this;
        }

        Builder fixedLength(boolean fixedLength)
        {
            m_fixedLength = Boolean.valueOf(fixedLength);
            return this;
        }

        Map<ValueClass, Object> build()
        {
            // Only non-null properties are stored, so to getValue a property that was never set
            // looks the same as one that is absent.
            HashMap<ValueClass, Object> l_ret = new HashMap<ValueClass, Object>();
            if (m_defaultValue != null)
            {
                l_ret.put(ValueClass.DEFAULT_VALUE, m_defaultValue);
            }
            if (m_maxValue != null)
            {
                l_ret.put(ValueClass.MAX_VALUE, m_maxValue);
            }
            if (m_minValue != null)
            {
                l_ret.put(ValueClass.MIN_VALUE, m_minValue);
            }
            if (m_fixedLength != null)
            {
                l_ret.put(ValueClass.FIX_LENGTH, m_fixedLength);
            }
            // Returned read-only, so each type's properties stay as built.
            return Collections.unmodifiableMap(l_ret);
        }
    }
}
