package de.galrivio.sopas.typesystem.staticimpl;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Base of the static types. A type holds all its properties in one map, which its builder fills;
 * the type keeps its own unmodifiable copy, so a builder may go on after build(). Two types are
 * equal when they are of the same class and hold equal properties.
 */
public abstract class TypeBase {

   static Map<String, ? super Object> createDefaultProperties() {
      return new HashMap<String, Object>();
   }

   private final Map<String, ? super Object> m_properties;
   private final int m_hashCode;

   TypeBase(final Map<String, ? super Object> arg_properties) {
      m_properties = Collections.unmodifiableMap(new HashMap<String, Object>(arg_properties));
      // types are immutable and serve as cache keys, so the hash is computed once
      m_hashCode = 31 * getClass().getName().hashCode() + m_properties.hashCode();
   }

   Map<String, ? super Object> getProperties() {
      return m_properties;
   }

   @Override
   public boolean equals(final Object arg_obj) {
      if (this == arg_obj) {
         return true;
      }
      if (arg_obj == null || getClass() != arg_obj.getClass()) {
         return false;
      }
      return m_properties.equals(((TypeBase) arg_obj).m_properties);
   }

   @Override
   public int hashCode() {
      return m_hashCode;
   }

   @Override
   public String toString() {
      return getClass().getSimpleName() + m_properties;
   }

   public abstract static class Builder<T extends TypeBase, B extends Builder<T, B>> {

      private final Map<String, ? super Object> m_properties;

      Builder(final Map<String, ? super Object> arg_properties) {
         m_properties = arg_properties;
      }

      Map<String, ? super Object> getProperties() {
         return m_properties;
      }

      @SuppressWarnings("unchecked")
      final B self() {
         return (B) this;
      }

      public abstract T build();
   }
}
