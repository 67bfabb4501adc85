/*
 * Describes a variable built in code: the builder takes its name, variable index and element type,
 * optionally a default value string, and build() passes the map to the private constructor. Those
 * four come from the property map, the full name and hasDefaultValue derive from them, and every
 * other getter returns a fixed answer.
 */
package de.galrivio.sopas.typesystem.staticimpl;

import de.galrivio.sopas.typesystem.definition.ITypeElement;
import de.galrivio.sopas.typesystem.definition.IVariableType;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

/**
 * A variable built in code: readable and writable from user level run (0), with no event, no
 * communication name and no refresh list.
 */
public final class VariableType extends TypeBase implements IVariableType {

   private VariableType(final Map<String, ? super Object> arg_properties) {
      super(arg_properties);
   }

   @Override
   public String getName() {
      return (String) getProperties().get("Name");
   }

   @Override
   public String getFullName() {
      return getName();
   }

   @Override
   public String getCommunicationName() {
      return null;
   }

   @Override
   public int getVariableIndex() {
      // Unboxing cannot fail because the builder constructor always sets VariableIndex.
      return (Integer) getProperties().get("VariableIndex");
   }

   @Override
   public int getEventIndex() {
      // -1 stands for no event index, the same value the CID adapters return when one is absent.
      return -1;
   }

   @Override
   public ITypeElement getType() {
      return (ITypeElement) getProperties().get("Type");
   }

   @Override
   public boolean hasDefaultValue() {
      // False when defaultValue was never called on the builder or was called with null.
      return getDefaultValue() != null;
   }

   @Override
   public String getDefaultValue() {
      return (String) getProperties().get("DefaultValue");
   }

   @Override
   public EventType getProvideEvent() {
      return EventType.NO_EVENT;
   }

   @Override
   public RWDirection getRWDirection() {
      return RWDirection.BIDIRECTIONAL;
   }

   @Override
   public int getViewAccessRef() {
      return 0;
   }

   @Override
   public int getWriteAccessRef() {
      return 0;
   }

   @Override
   public Set<String> getRefreshList() {
      // Collections.emptySet() is immutable, so callers cannot add to the refresh list.
      return Collections.emptySet();
   }

   @Override
   public boolean hasHashSync() {
      return false;
   }

   @Override
   public boolean isSyncRelevant() {
      return false;
   }

   public static final class Builder extends TypeBase.Builder<VariableType, Builder> {

      public Builder(final String arg_name, final int arg_index, final ITypeElement arg_type) {
         super(TypeBase.createDefaultProperties());
         getProperties().put("Name", arg_name);
         getProperties().put("VariableIndex", arg_index);
         getProperties().put("Type", arg_type);
      }

      /**
       * Optional; a second call replaces the value, and null makes hasDefaultValue answer false.
       */
      public Builder defaultValue(final String arg_value) {
         getProperties().put("DefaultValue", arg_value);
         return this;
      }

      @Override
      public VariableType build() {
         return new VariableType(getProperties());
      }
   }
}
