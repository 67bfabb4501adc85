/*
 * Sorts basic type elements into Java-level categories by interface tests and compares type
 * descriptions by structure. The predicates map each integer, real, enum, string and container
 * interface onto a category. getNumberClass uses those categories to choose a boxed Number class,
 * and equalsIgnoreValue uses them to decide whether two type trees have the same shape and
 * constraints, whatever their values. Arrays and structs are compared recursively down to their
 * basic types.
 */
package de.galrivio.sopas.typesystem.definition;

import java.util.List;

public final class TypeUtil {

   private TypeUtil() {}
   
   /**
    * Every predicate is a plain instanceof test, so a null argument gives false.
    */
   public static boolean isByteType(final IBasicTypeElement aType) {
      return aType instanceof ISIntType;
   }
   
   
   /**
    * IUSIntType and IIntType share this category, so getNumberClass returns Short for either of
    * them, and equalsIgnoreValue compares them by range only.
    */
   public static boolean isShortType(final IBasicTypeElement aType) {
      return aType instanceof IUSIntType || aType instanceof IIntType;
   }
   
   /**
    * IUIntType and IDIntType both map to Integer in getNumberClass.
    */
   public static boolean isIntType(final IBasicTypeElement aType) {
      return aType instanceof IUIntType || aType instanceof IDIntType;
   }
   
   /**
    * IUDIntType and ILIntType both map to Long in getNumberClass.
    */
   public static boolean isLongType(final IBasicTypeElement aType) {
      return aType instanceof IUDIntType || aType instanceof ILIntType;
   }
   
   /**
    * getNumberClass has no branch for this category, so it throws for an IULIntType.
    */
   public static boolean isBigIntegerType(final IBasicTypeElement aType) {
      return aType instanceof IULIntType;
   }
   
   /**
    * Covers the eight integer interfaces and the two real ones; booleans, enums and strings are
    * excluded.
    */
   public static boolean isNumberType(final IBasicTypeElement aType) {
      return isIntegerType(aType) || isRealType(aType);
   }
   
   public static boolean isSignedIntegerType(final IBasicTypeElement aType) {
      return aType instanceof ISIntType || aType instanceof IIntType || aType instanceof IDIntType || aType instanceof ILIntType;
   }
   
   public static boolean isUnsignedIntegerType(final IBasicTypeElement aType) {
      return aType instanceof IUSIntType || aType instanceof IUIntType || aType instanceof IUDIntType || aType instanceof IULIntType;
   }
   
   /**
    * The signed and unsigned lists together name the same eight interfaces that the byte, short,
    * int, long and big-integer predicates split between them.
    */
   public static boolean isIntegerType(final IBasicTypeElement aType) {
      return isSignedIntegerType(aType) || isUnsignedIntegerType(aType);
   }
   
   public static boolean isRealType(final IBasicTypeElement aType) {
      return isFloatType(aType) || isDoubleType(aType);
   }
   
   public static boolean isFloatType(final IBasicTypeElement aType) {
      return aType instanceof IRealType;
   }
   
   public static boolean isDoubleType(final IBasicTypeElement aType) {
      return aType instanceof ILRealType;
   }
   
   public static boolean isBooleanType(final IBasicTypeElement aType) {
      return aType instanceof IBooleanType;
   }
   
   public static boolean isEnumType(final IBasicTypeElement aType) {
      return isEnum8Type(aType) || isEnum16Type(aType);
   }
   
   public static boolean isEnum8Type(final IBasicTypeElement aType) {
      return aType instanceof IEnum8Type;
   }
   
   public static boolean isEnum16Type(final IBasicTypeElement aType) {
      return aType instanceof IEnum16Type;
   }
   
   public static boolean isStringType(final IBasicTypeElement aType) {
      return aType instanceof IStringType;
   }
   
   /**
    * Tests the abstract xbyte interface, so every xbyte kind that implements it matches.
    */
   public static boolean isXByteType(final IBasicTypeElement aType) {
      return aType instanceof IAbstractXByteType;
   }
   
   public static boolean isXContType(final IBasicTypeElement aType) {
      return aType instanceof IXContType;
   }
   
   public static boolean isSContType(final IBasicTypeElement aType) {
      return aType instanceof ISContType;
   }
   
   public static boolean isContType(final IBasicTypeElement aType) {
      return aType instanceof IContType;
   }
   
   public static boolean isDContType(final IBasicTypeElement aType) {
      return aType instanceof IDContType;
   }
   
   public static boolean isLContType(final IBasicTypeElement aType) {
      return aType instanceof ILContType;
   }
   
   /**
    * Unlike the predicates above, these four test IXByteElement values rather than basic types.
    */
   public static boolean isBoolX(final IXByteElement aXByteElement) {
      return aXByteElement instanceof IBoolXType;
   }
   
   public static boolean isEnumX(final IXByteElement aXByteElement) {
      return aXByteElement instanceof IEnumXType;
   }
   
   public static boolean isIntX(final IXByteElement aXByteElement) {
      return aXByteElement instanceof IIntXType;
   }
   
   public static boolean isUIntX(final IXByteElement aXByteElement) {
      return aXByteElement instanceof IUIntXType;
   }
   
   /**
    * For a basic type, ULInt, enums, booleans and strings match no branch. For an xbyte element,
    * only int and unsigned-int elements match. Every other input, including null, reaches the
    * IllegalArgumentException.
    */
   public static Class<? extends Number> getNumberClass(final Object aObject) {
      if (aObject instanceof IBasicTypeElement) {
         if (isByteType((IBasicTypeElement) aObject)) {
            return Byte.class;
         } else if (isShortType((IBasicTypeElement) aObject)) {
            return Short.class;
         } else if (isIntType((IBasicTypeElement) aObject)) {
            return Integer.class;
         } else if (isLongType((IBasicTypeElement) aObject)) {
            return Long.class;
         } else if (isFloatType((IBasicTypeElement) aObject)) {
            return Float.class;
         } else if (isDoubleType((IBasicTypeElement) aObject)) {
            return Double.class;
         }
      } else if (aObject instanceof IXByteElement) {
         //FIXME: unsignedint now always converts to integer
         if (isIntX((IXByteElement) aObject)) {
            return Short.class;
         } else if (isUIntX((IXByteElement) aObject)) {
            return Integer.class;
         }
      }
      // String.valueOf turns a null argument into "null", so the exception message is never null.
      throw new IllegalArgumentException(String.valueOf(aObject));
   }
   
   
   /**
    * Two nulls are equal, and a single null is not. Basic types must fall in the same category,
    * and strings and numbers must also agree on length or range. Arrays must agree on the
    * fixed-length flag and the max length before their child types are compared. Structs need the
    * same element count and pairwise equal elements in order. Mixed kinds, such as an array
    * against a struct, give false.
    */
   public static boolean equalsIgnoreValue(final ITypeElement aITypeElementA, final ITypeElement aITypeElementB) {
      boolean l_ret = false;
      if (aITypeElementA == null && aITypeElementB == null) {
         l_ret = true;
      } else if (aITypeElementA == null || aITypeElementB == null) {
         l_ret = false;
      } else 
         if (aITypeElementA.isBasicType() && aITypeElementB.isBasicType()) {
            final IBasicTypeElement l_aBasicType = aITypeElementA.toBasicType().getType();
            final IBasicTypeElement l_bBasicType = aITypeElementB.toBasicType().getType();
            
            // The branches are tried in order, and the first one where both sides match decides
            // the result. Because the categories group interfaces, an IUSIntType and an IIntType
            // reach the short branch and count as equal when their ranges match.
            if (TypeUtil.isBooleanType(l_aBasicType) && TypeUtil.isBooleanType(l_bBasicType)) {
               l_ret = true;
            } else if (TypeUtil.isByteType(l_aBasicType) && TypeUtil.isByteType(l_bBasicType)) {
               l_ret = true;
            } else if (TypeUtil.isStringType(l_aBasicType) && TypeUtil.isStringType(l_bBasicType)) {
               l_ret = checkMaxFixedLength((IStringType) l_aBasicType, (IStringType) l_bBasicType);
            } else if (TypeUtil.isBigIntegerType(l_aBasicType) && TypeUtil.isBigIntegerType(l_bBasicType)) {
               l_ret = checkMinMaxValue((INumberType) l_aBasicType, (INumberType) l_bBasicType);
            } else if (TypeUtil.isDoubleType(l_aBasicType) && TypeUtil.isDoubleType(l_bBasicType)) {
               l_ret = checkMinMaxValue((INumberType) l_aBasicType, (INumberType) l_bBasicType);
            } else if (TypeUtil.isFloatType(l_aBasicType) && TypeUtil.isFloatType(l_bBasicType)) {
               l_ret = checkMinMaxValue((INumberType) l_aBasicType, (INumberType) l_bBasicType);
            } else if (TypeUtil.isIntType(l_aBasicType) && TypeUtil.isIntType(l_bBasicType)) {
               l_ret = checkMinMaxValue((INumberType) l_aBasicType, (INumberType) l_bBasicType);
            } else if (TypeUtil.isLongType(l_aBasicType) && TypeUtil.isLongType(l_bBasicType)) {
               l_ret = checkMinMaxValue((INumberType) l_aBasicType, (INumberType) l_bBasicType);
            } else if (TypeUtil.isShortType(l_aBasicType) && TypeUtil.isShortType(l_bBasicType)) {
               l_ret = checkMinMaxValue((INumberType) l_aBasicType, (INumberType) l_bBasicType);
            } else if (TypeUtil.isEnum8Type(l_aBasicType) && TypeUtil.isEnum8Type(l_bBasicType)) {
               l_ret = true;
            } else if (TypeUtil.isEnum16Type(l_aBasicType) && TypeUtil.isEnum16Type(l_bBasicType)) {
               l_ret = true;
            } else if (TypeUtil.isContType(l_aBasicType) && TypeUtil.isContType(l_bBasicType)) {
               l_ret = true;
            } else if (TypeUtil.isDContType(l_aBasicType) && TypeUtil.isDContType(l_bBasicType)) {
               l_ret = true;
            } else if (TypeUtil.isLContType(l_aBasicType) && TypeUtil.isLContType(l_bBasicType)) {
               l_ret = true;
            } else if (TypeUtil.isSContType(l_aBasicType) && TypeUtil.isSContType(l_bBasicType)) {
               l_ret = true;
            } else if (TypeUtil.isXContType(l_aBasicType) && TypeUtil.isXContType(l_bBasicType)) {
               l_ret = true;
            } else if (TypeUtil.isXByteType(l_aBasicType) && TypeUtil.isXByteType(l_bBasicType)) {
               l_ret = true;
            } else {
               l_ret = false;
            }
         } else if (aITypeElementA.isArray() && aITypeElementB.isArray()) {
            final IArrayType l_array = aITypeElementA.toArray();
            final IArrayType l_barray = aITypeElementB.toArray();
            
            // For example, a fixed-length array and a variable-length array are unequal even if
            // their max lengths and child types match.
            if (l_array.isFixedLength() != l_barray.isFixedLength()) {
               l_ret = false;
            } else if (l_array.getMaxLength() != l_barray.getMaxLength()) {
               l_ret = false;
            } else {
               // The child types are compared recursively, so two arrays that both have null child
               // types are equal.
               l_ret = equalsIgnoreValue(l_array.getChildType(), l_barray.getChildType());
            }
         } else if (aITypeElementA.isStruct() && aITypeElementB.isStruct()) {
            final IStructType l_struct = aITypeElementA.toStruct();
            final IStructType l_bstruct = aITypeElementB.toStruct();
            
            // Comparing sizes first keeps index i valid for the second list in the loop.
            if (l_struct.getElements().size() != l_bstruct.getElements().size()) {
               l_ret = false;
            } else {
               final List<ITypeElement> l_elements = l_struct.getElements();
               final List<ITypeElement> l_belements = l_bstruct.getElements();
               // structs without elements are equal
               l_ret = true;
               // The loop stops at the first unequal pair and leaves false; if every pair matches,
               // it leaves true.
               for (int i = 0; i < l_elements.size(); i++) {
                  final boolean l_ret_in = equalsIgnoreValue(l_elements.get(i), l_belements.get(i));
                  if (!l_ret_in) {
                     l_ret = false;
                     break;
                  } else {
                     l_ret = true;
                  }
               }
            }
         } else {
            l_ret = false;
         }
      return l_ret;
   }
   
   /**
    * Two strings match only when both the max length and the fixed-length flag agree.
    */
   private static boolean checkMaxFixedLength(final IStringType aStringA, final IStringType aStringB) {
      boolean l_ret = aStringA.getMaxLength() == aStringB.getMaxLength();
      l_ret = l_ret && (aStringA.hasFixedLength() == aStringB.hasFixedLength());
      return l_ret;
   }
   
   /**
    * A bound present on one side only gives false, and a bound missing on both sides passes.
    * Present bounds must be equal objects. Example: min null on both, max 10 on both: the all-null
    * branch fails, the min check is skipped, the max values are equal, so the result is true.
    */
   private static boolean checkMinMaxValue(final INumberType aNumberA, final INumberType aNumberB) {
      boolean l_ret = false;
      if (aNumberA.getMinValue() == null && aNumberB.getMinValue() != null) {
         l_ret = false;
      } else if (aNumberA.getMinValue() != null && aNumberB.getMinValue() == null) {
         l_ret = false;
      } else if (aNumberA.getMaxValue() == null && aNumberB.getMaxValue() != null) {
         l_ret = false;
      } else if (aNumberA.getMaxValue() != null && aNumberB.getMaxValue() == null) {
         l_ret = false;
      } else {
         if (aNumberA.getMinValue() == null && aNumberB.getMinValue() == null && aNumberA.getMaxValue() == null && aNumberB.getMaxValue() == null) {
            l_ret = true;
         } else if (aNumberA.getMinValue() != null && !aNumberA.getMinValue().equals(aNumberB.getMinValue())) {
            l_ret = false;
         } else if (aNumberA.getMaxValue() != null && !aNumberA.getMaxValue().equals(aNumberB.getMaxValue())) {
            l_ret = false;
         } else {
            l_ret = true;
         }
      }
      return l_ret;
   }
   
}
