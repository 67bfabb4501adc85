/*
 * Supplies the default behaviour for nodes of the device-access tree: every is… query answers
 * false and every typed accessor throws DAInvalidTypeException, so a concrete node overrides only
 * the group for its own kind. Parent links form the tree; getPath walks up them, and only a root
 * owns a NodeListenerSupport, which a child reaches through its parent's getListenerSupport.
 * toString, equals and hashCode choose their behaviour from the type queries. The static helpers
 * check that a value's number class fits an expected class before a subclass stores it.
 */
package de.galrivio.sopas.serializer.nodes;

import de.galrivio.sopas.device.api.DAException;
import de.galrivio.sopas.device.api.DAInvalidPathException;
import de.galrivio.sopas.device.api.DAInvalidTypeException;
import de.galrivio.sopas.device.api.DAInvalidValueException;
import de.galrivio.sopas.device.api.IDAArrayAttributes;
import de.galrivio.sopas.device.api.IDABooleanAttributes;
import de.galrivio.sopas.device.api.IDAChoice;
import de.galrivio.sopas.device.api.IDAChoiceAttributes;
import de.galrivio.sopas.device.api.IDANode;
import de.galrivio.sopas.device.api.IDANumberAttributes;
import de.galrivio.sopas.device.api.IDAStringAttributes;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.List;

abstract class NodeAdapter implements IInternalNode {

   /**
    * Returned for every root path; being zero-length, the shared array holds no element a caller
    * could change.
    */
   private static final String[]            EMPTY_PATH = new String[0];
   /**
    * Used as the regular expression in resolvePath; "/" has no special meaning there, so split
    * matches it literally.
    */
   private static final String              SEPARATOR  = Character.toString('/');

   /**
    * Null only for a root; not final because setParent re-links a node into another tree.
    */
   private IInternalNode                    m_parent;
   private final String                     m_name;
   /**
    * Created only by the root constructor; a child starts with null here, because
    * getListenerSupport asks the parent instead.
    */
   private NodeListenerSupport              m_listenerSupport;

   /**
    * Constructor for subclasses.
    */
   NodeAdapter(final IInternalNode parent, final String name) {
      // Both are required for a non-root node, so a child path never holds a null segment.
      if (parent == null || name == null) {
         throw new IllegalArgumentException();
      }
      m_parent = parent;
      m_name = name;
      m_listenerSupport = null;
   }

   /**
    * Constructor for root-node instances
    */
   NodeAdapter() {
      // A null parent is what marks the root for getPath, getListenerSupport and clone.
      m_parent = null;
      m_name = null;
      m_listenerSupport = new NodeListenerSupport();
   }

   @Override
   public String getName() {
      return m_name;
   }

   @Override
   public String[] getPath() {
      final String[] l_ret;
      // Builds the path recursively from the root down. For a root it is [], for child "a" of the
      // root ["a"], and for child "b" of that ["a", "b"]. Each non-root call allocates a new
      // array.
      if (m_parent == null) {
         l_ret = EMPTY_PATH;
      } else {
         final String[] l_parentPath = m_parent.getPath();
         l_ret = new String[l_parentPath.length + 1];
         System.arraycopy(l_parentPath, 0, l_ret, 0, l_parentPath.length);
         l_ret[l_parentPath.length] = m_name;
      }
      return l_ret;
   }

   @Override
   public IDANode getParent() {
      return m_parent;
   }

   // CSOFF: ThrowsCount

   @Override
   public IDANode getChild(final String path) throws DAInvalidPathException, DAInvalidTypeException {
      // Default for non-container nodes; only node kinds that hold children are expected to
      // override the getChild and getChildren methods.
      throw new DAInvalidTypeException();
   }

   @Override
   public IDANode getChild(final String[] path) throws DAInvalidPathException, DAInvalidTypeException {
      throw new DAInvalidTypeException();
   }

   // CSON: ThrowsCount

   @Override
   public List<IDANode> getChildren() throws DAInvalidTypeException {
      throw new DAInvalidTypeException();
   }

   @Override
   public boolean isBasicType() {
      return false;
   }

   @Override
   public Object getValue() throws DAInvalidTypeException {
      throw new DAInvalidTypeException();
   }

   @Override
   public void setValue(final Object value) throws DAInvalidTypeException, DAInvalidValueException {
      throw new DAInvalidTypeException();
   }

   @Override
   public boolean isBoolean() {
      return false;
   }

   @Override
   public boolean getBoolean() throws DAInvalidTypeException {
      throw new DAInvalidTypeException();
   }

   @Override
   public void setBoolean(final boolean value) throws DAInvalidTypeException {
      throw new DAInvalidTypeException();
   }

   @Override
   public IDABooleanAttributes getBooleanAttributes() throws DAInvalidTypeException {
      throw new DAInvalidTypeException();
   }

   @Override
   public boolean isNumber() {
      return false;
   }

   @Override
   public Number getNumber() throws DAInvalidTypeException {
      throw new DAInvalidTypeException();
   }

   @Override
   public void setNumber(final Number number) throws DAInvalidTypeException, DAInvalidValueException {
      throw new DAInvalidTypeException();
   }

   @Override
   public IDANumberAttributes getNumberAttributes() throws DAInvalidTypeException {
      throw new DAInvalidTypeException();
   }

   @Override
   public boolean isString() {
      return false;
   }

   @Override
   public String getString() throws DAInvalidTypeException {
      throw new DAInvalidTypeException();
   }

   @Override
   public byte[] getStringAsBytes() throws DAInvalidTypeException {
      throw new DAInvalidTypeException();
   }

   @Override
   public void setString(final String value) throws DAInvalidTypeException, DAInvalidValueException {
      throw new DAInvalidTypeException();
   }

   @Override
   public IDAStringAttributes getStringAttributes() throws DAInvalidTypeException {
      throw new DAInvalidTypeException();
   }

   @Override
   public boolean isChoice() {
      return false;
   }

   @Override
   public IDAChoice getChoice() throws DAInvalidTypeException {
      throw new DAInvalidTypeException();
   }

   @Override
   public void setChoice(final IDAChoice choice) throws DAInvalidTypeException, DAInvalidValueException {
      throw new DAInvalidTypeException();
   }

   @Override
   public IDAChoiceAttributes getChoiceAttributes() throws DAInvalidTypeException {
      throw new DAInvalidTypeException();
   }

   @Override
   public boolean isArray() {
      return false;
   }

   @Override
   public void setArrayLength(final int length) throws DAInvalidValueException, DAInvalidTypeException {
      throw new DAInvalidTypeException();
   }

   @Override
   public int getArrayLength() throws DAInvalidTypeException {
      throw new DAInvalidTypeException();
   }

   @Override
   public IDAArrayAttributes getArrayAttributes() throws DAInvalidTypeException {
      throw new DAInvalidTypeException();
   }

   @Override
   public boolean isStruct() {
      return false;
   }

   @Override
   public final String toString() {
      try {
         // String is tested before isBasicType, so a string node prints quoted even if it also
         // reports a basic type. Arrays and structs print their children's list, and any other
         // node prints Object's default form.
         return isString() ? "\"" + getString() + "\"" : isBasicType() ? getValue().toString() : isArray() || isStruct() ? getChildren().toString() : super
                  .toString();
      } catch (final DAException e) {
         // A failure here means a type query and its accessor disagree. It is rethrown unchecked
         // because toString cannot declare DAException.
         throw new IllegalStateException(e);
      }
   }

   @Override
   public boolean equals(final Object obj) {
      // Nodes of different kinds, or of a kind none of the branches handle, are unequal unless
      // they are the same object.
      boolean l_ret = false;
      if (obj == this) {
         l_ret = true;
      } else if (obj != null && obj instanceof IDANode) {
         try {
            final IDANode l_objNode = (IDANode) obj;
            if (isBasicType() && l_objNode.isBasicType()) {
               // Uses the value objects' own equals, so a Short 5 node and an Integer 5 node are
               // not equal, because Short.equals accepts only Short.
               l_ret = getValue().equals(l_objNode.getValue());
            } else if (isArray() && l_objNode.isArray() || isStruct() && l_objNode.isStruct()) {
               // An array only matches an array and a struct only matches a struct; the child
               // lists are compared element by element through List.equals.
               l_ret = getChildren().equals(l_objNode.getChildren());
            }
         } catch (final DAInvalidTypeException e) {
            throw new IllegalStateException(e);
         }
      }
      return l_ret;
   }

   @Override
   public final int hashCode() {
      try {
         // Follows the same dispatch as equals, so equal basic, array or struct nodes hash alike;
         // other nodes fall back to identity hashing.
         return isBasicType() ? getValue().hashCode() : isStruct() || isArray() ? getChildren().hashCode() : super.hashCode();
      } catch (final DAInvalidTypeException e) {
         throw new IllegalStateException(e);
      }
   }

   @Override
   public final NodeListenerSupport getListenerSupport() {
      // Walks up the parent chain, so every node of a tree reports the support created by its
      // root.
      return m_parent != null ? m_parent.getListenerSupport() : m_listenerSupport;
   }

   @Override
   public Object clone() {
      try {
         // A shallow copy that still points to the same parent. A non-root copy drops its field,
         // since it reads its parent's support anyway. A root copy gets its own support, built
         // from the original's, so listener changes on the copy do not touch the original.
         final NodeAdapter l_ret = (NodeAdapter) super.clone();
         if (m_parent != null) {
            l_ret.m_listenerSupport = null;
         } else {
            l_ret.m_listenerSupport = new NodeListenerSupport(l_ret.m_listenerSupport);
         }
         return l_ret;
      } catch (final CloneNotSupportedException e) {
         throw new IllegalStateException(e);
      }
   }

   @Override
   public void setParent(final IInternalNode parent) {
      // The parent must not be null, because its listener support is read at once.
      m_parent = parent;
      m_listenerSupport = parent.getListenerSupport();
   }

   /* STATIC HELPER METHODS */

   static final void checkType(final Class<? extends Object> klazz, final Object instance) throws DAInvalidTypeException {
      // Number targets get the range-aware check in checkBoxing. Any other target needs the exact
      // runtime class, with no subclasses. The instance must not be null.
      if (Number.class.isAssignableFrom(klazz) && instance instanceof Number) {
         final Class<? extends Number> l_claszz = (Class<? extends Number>) klazz;
         final Number l_num = (Number) instance;
         checkBoxing(l_claszz, l_num);
      } else if (!instance.getClass().equals(klazz)) {
         throw new DAInvalidTypeException(instance.getClass().getName() + ", expected " + klazz.getName());
      }
   }

   // CSOFF: CyclomaticComplexity
   static final Number checkBoxing(final Class<? extends Number> klazz, final Number instance) throws DAInvalidTypeException {
      // check floats
      if (klazz == Float.class || klazz == float.class) {
         // Float and Double targets accept only a value of exactly that class, so Integer 1 is
         // rejected for Float.
         if (instance.getClass() != Float.class && instance.getClass() != float.class) {
            throw new DAInvalidTypeException(instance.getClass().getName() + ", expected " + klazz.getName());
         }
         // check doubles
      } else if (klazz == Double.class || klazz == double.class) {
         if (instance.getClass() != Double.class && instance.getClass() != double.class) {
            throw new DAInvalidTypeException(instance.getClass().getName() + ", expected " + klazz.getName());
         }
         // check whole numbers
      } else if (instance.getClass() == BigInteger.class) {
         // This test comes before the byte, short, int and long branches, so a BigInteger is
         // rejected for those targets even when small: BigInteger 5 fails for Short.
         if (klazz != BigInteger.class) {
            throw new DAInvalidTypeException(instance.getClass().getName() + ", expected " + klazz.getName()
               + ". Automatic boxing did not work, because the value is out of the range of the target class (" + klazz + ").");
         }
      } else if (klazz == byte.class || klazz == Byte.class) {
         if (instance.getClass() != byte.class && instance.getClass() != Byte.class) {
            // Any other number class is accepted if its long value fits. Integer 300 passes for
            // Short but fails for Byte (above 127). longValue drops fractions first, so Double 1.9
            // passes for Byte as 1.
            final long l_longValue = instance.longValue();
            if (l_longValue < Byte.MIN_VALUE || l_longValue > Byte.MAX_VALUE) {
               throw new DAInvalidTypeException(instance.getClass().getName() + ", expected " + klazz.getName()
                  + ". Automatic boxing did not work, because the value is out of the range of the target class (" + klazz + ").");
            }
         }
      } else if (klazz == short.class || klazz == Short.class) {
         if (instance.getClass() != short.class && instance.getClass() != Short.class) {
            final long l_longValue = instance.longValue();
            if (l_longValue < Short.MIN_VALUE || l_longValue > Short.MAX_VALUE) {
               throw new DAInvalidTypeException(instance.getClass().getName() + ", expected " + klazz.getName()
                  + ". Automatic boxing did not work, because the value is out of the range of the target class (" + klazz + ").");
            }
         }
      } else if (klazz == int.class || klazz == Integer.class) {
         if (instance.getClass() != int.class && instance.getClass() != Integer.class) {
            final long l_longValue = instance.longValue();
            if (l_longValue < Integer.MIN_VALUE || l_longValue > Integer.MAX_VALUE) {
               throw new DAInvalidTypeException(instance.getClass().getName() + ", expected " + klazz.getName()
                  + ". Automatic boxing did not work, because the value is out of the range of the target class (" + klazz + ").");
            }
         }
      } else if (klazz == long.class || klazz == Long.class) {
         if (instance.getClass() != long.class && instance.getClass() != Long.class) {
            final long l_longValue = instance.longValue();
            final double l_doubleValue = instance.doubleValue();
            // The BigDecimal integer part may use at most 63 bits: -2^63 has bitLength 63 and
            // passes, while 2^63 has 64 and fails. Double and Float must lie in [-2^63, 2^63),
            // where -(double) Long.MIN_VALUE is exactly 2^63. Other classes pass unchecked.
            if (instance instanceof BigDecimal ? ((BigDecimal) instance).toBigInteger().bitLength() > Long.SIZE - 1
               : (instance instanceof Double || instance instanceof Float)
                  && (l_doubleValue < Long.MIN_VALUE || l_doubleValue >= -(double) Long.MIN_VALUE)) {
               throw new DAInvalidTypeException(instance.getClass().getName() + ", expected " + klazz.getName()
                  + ". Automatic boxing did not work, because the value is out of the range of the target class (" + klazz + ").");
            }
         }
      } else {
         // Reached for any other target, including BigInteger with a non-BigInteger value and
         // BigDecimal with any value.
         throw new DAInvalidTypeException(instance.getClass().getName() + ", expected " + klazz.getName());
      }
      // No conversion is done; callers narrow the value themselves.
      return instance;
   }

   // CSON: CyclomaticComplexity

   static final String[] resolvePath(final String path) {
      // Leading separators give empty segments and trailing ones are dropped: "a/b" gives ["a",
      // "b"], "/a" gives ["", "a"].
      return path.split(SEPARATOR);
   }
}
