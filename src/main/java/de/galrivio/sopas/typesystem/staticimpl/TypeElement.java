/*
 * Gives every named type element a Name property and default answers to the isXxx/toXxx queries;
 * subclass builders inherit name(), which writes into the same property map their own setters use,
 * so all properties reach the type together at build().
 */
package de.galrivio.sopas.typesystem.staticimpl;

import de.galrivio.sopas.typesystem.definition.IArrayType;
import de.galrivio.sopas.typesystem.definition.IBasicTypeType;
import de.galrivio.sopas.typesystem.definition.IStructType;
import de.galrivio.sopas.typesystem.definition.ITypeElement;

import java.util.Map;

/**
 * Base of the named type elements. Each subclass answers true to its own isXxx() and returns
 * itself from its toXxx(); the others throw IllegalStateException.
 */
public abstract class TypeElement extends TypeBase implements ITypeElement {

   TypeElement(final Map<String, ? super Object> arg_properties) {
      super(arg_properties);
   }

   @Override
   public String getName() {
      // Null when the builder's name() was never called.
      return (String) getProperties().get("Name");
   }

   @Override
   public boolean isArray() {
      return false;
   }

   @Override
   public IArrayType toArray() {
      // The message includes toString(), the class name and its properties, to show which element
      // was misused.
      throw new IllegalStateException("Not an array: " + this);
   }

   @Override
   public boolean isBasicType() {
      return false;
   }

   @Override
   public IBasicTypeType toBasicType() {
      throw new IllegalStateException("Not a basic type: " + this);
   }

   @Override
   public boolean isStruct() {
      return false;
   }

   @Override
   public IStructType toStruct() {
      throw new IllegalStateException("Not a struct: " + this);
   }

   public abstract static class Builder<T extends TypeElement, B extends Builder<T, B>> extends TypeBase.Builder<T, B> {

      Builder(final Map<String, ? super Object> arg_properties) {
         super(arg_properties);
      }

      public B name(final String arg_name) {
         getProperties().put("Name", arg_name);
         // self() returns the subclass builder type B, so calls after name() can still reach
         // subclass setters.
         return self();
      }
   }
}
