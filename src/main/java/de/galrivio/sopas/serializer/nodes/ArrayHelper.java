/*
 * Copies values between Java primitive arrays and array nodes, for byte, short, int, long, float
 * and double. Each method first resolves the node through Util.resolveDelegate and casts it to the
 * matching typed array node, then does a bulk copy or a per-index setValueAt loop. If that cast
 * fails, the ClassCastException switches to a generic path that addresses each element as the
 * child named by its decimal index and reads or writes it as a number. Node element i always pairs
 * with Java array slot off + i. A child missing on the generic path surfaces as
 * DAInvalidTypeException.
 */
package de.galrivio.sopas.serializer.nodes;

import de.galrivio.sopas.device.api.DAInvalidPathException;
import de.galrivio.sopas.device.api.DAInvalidTypeException;
import de.galrivio.sopas.device.api.DAInvalidValueException;
import de.galrivio.sopas.device.api.IDAArrayHelper;
import de.galrivio.sopas.device.api.IDANode;

/**
 * Just a Helper class that makes the access to array data easier.
 */
public final class ArrayHelper implements IDAArrayHelper {

  /**
   * Reads node elements 0..len-1 into dest starting at off; for example, off 2 and len 3 fill
   * dest[2], dest[3] and dest[4] from elements 0, 1 and 2. On the fast path, getValues() must hold
   * at least len entries and dest must have room for off + len, otherwise System.arraycopy throws
   * IndexOutOfBoundsException rather than a DA exception.
   */
  public void getArrayValue(final IDANode src, final byte[] dest, final int off, final int len) throws DAInvalidTypeException {
    try {
      // Resolving the delegate first lets a node that forwards to a typed array still use the bulk
      // copy; a node of any other type fails the cast and falls into the catch below.
      final ArrayOfByteNode l_arrayOfByteNode = (ArrayOfByteNode) Util.resolveDelegate(src);
      System.arraycopy(l_arrayOfByteNode.getValues(), 0, dest, off, len);
    } catch (final ClassCastException ex) {
      // Generic path: each element is looked up by the child name "0", "1", ... and narrowed with
      // byteValue(), so values outside the byte range do not survive unchanged.
      for (int i = 0; i < len; i++) {
        final int destIndex = off + i;
        try {
          dest[destIndex] = src.getChild(Integer.toString(i)).getNumber().byteValue();
        } catch (final DAInvalidPathException ex1) {
          throw new DAInvalidTypeException(ex1);
        }
      }
    }
  }

  /**
   * Same scheme as the byte overload; generic elements are narrowed with shortValue().
   */
  public void getArrayValue(final IDANode src, final short[] dest, final int off, final int len) throws DAInvalidTypeException {
    try {
      final ArrayOfShortNode l_arrayOfShortNode = (ArrayOfShortNode) Util.resolveDelegate(src);
      System.arraycopy(l_arrayOfShortNode.getValues(), 0, dest, off, len);
    } catch (final ClassCastException ex) {
      for (int i = 0; i < len; i++) {
        final int destIndex = off + i;
        try {
          dest[destIndex] = src.getChild(Integer.toString(i)).getNumber().shortValue();
        } catch (final DAInvalidPathException ex1) {
          throw new DAInvalidTypeException(ex1);
        }
      }
    }
  }

  /**
   * Same scheme for int; generic elements are narrowed with intValue().
   */
  public void getArrayValue(final IDANode src, final int[] dest, final int off, final int len) throws DAInvalidTypeException {
    try {
      final ArrayOfIntegerNode l_arrayOfIntNode = (ArrayOfIntegerNode) Util.resolveDelegate(src);
      System.arraycopy(l_arrayOfIntNode.getValues(), 0, dest, off, len);
    } catch (final ClassCastException ex) {
      for (int i = 0; i < len; i++) {
        final int destIndex = off + i;
        try {
          dest[destIndex] = src.getChild(Integer.toString(i)).getNumber().intValue();
        } catch (final DAInvalidPathException ex1) {
          throw new DAInvalidTypeException(ex1);
        }
      }
    }
  }

  /**
   * Same scheme for long; generic elements are read with longValue().
   */
  public void getArrayValue(final IDANode src, final long[] dest, final int off, final int len) throws DAInvalidTypeException {
    try {
      final ArrayOfLongNode l_arrayOfLongNode = (ArrayOfLongNode) Util.resolveDelegate(src);
      System.arraycopy(l_arrayOfLongNode.getValues(), 0, dest, off, len);
    } catch (final ClassCastException ex) {
      for (int i = 0; i < len; i++) {
        final int destIndex = off + i;
        try {
          dest[destIndex] = src.getChild(Integer.toString(i)).getNumber().longValue();
        } catch (final DAInvalidPathException ex1) {
          throw new DAInvalidTypeException(ex1);
        }
      }
    }
  }

  /**
   * Writes src[off..off+len-1] into node elements 0..len-1. A typed node receives each value
   * through setValueAt; any other node has each child named by its index receive setNumber.
   * Elements at index len and beyond are left untouched. A DAInvalidValueException thrown by a
   * setter ends the loop, and the indices before it stay written.
   */
  public void setArrayValue(final byte[] src, final IDANode dest, final int off, final int len) throws DAInvalidTypeException,
                                                                                                       DAInvalidValueException {
    try {
      final ArrayOfByteNode l_arrayOfByteNode = (ArrayOfByteNode) Util.resolveDelegate(dest);
      for (int i = 0; i < len; i++) {
        l_arrayOfByteNode.setValueAt(i, src[off + i]);
      }
    } catch (final ClassCastException ex) {
      for (int i = 0; i < len; i++) {
        try {
          // A node with fewer than len children fails at the first missing index, and that failure
          // is rethrown as a type error.
          dest.getChild(Integer.toString(i)).setNumber(src[off + i]);
        } catch (final DAInvalidPathException ex1) {
          throw new DAInvalidTypeException(ex1);
        }
      }
    }
  }

  /**
   * Same scheme for float; generic elements are read with floatValue().
   */
  public void getArrayValue(final IDANode src, final float[] dest, final int off, final int len) throws DAInvalidTypeException {
    try {
      final ArrayOfFloatNode l_arrayOfFloatNode = (ArrayOfFloatNode) Util.resolveDelegate(src);
      System.arraycopy(l_arrayOfFloatNode.getValues(), 0, dest, off, len);
    } catch (final ClassCastException ex) {
      for (int i = 0; i < len; i++) {
        final int destIndex = off + i;
        try {
          dest[destIndex] = src.getChild(Integer.toString(i)).getNumber().floatValue();
        } catch (final DAInvalidPathException ex1) {
          throw new DAInvalidTypeException(ex1);
        }
      }
    }
  }

  /**
   * Same scheme for double; generic elements are read with doubleValue().
   */
  public void getArrayValue(final IDANode src, final double[] dest, final int off, final int len) throws DAInvalidTypeException {
    try {
      final ArrayOfDoubleNode l_arrayOfDoubleNode = (ArrayOfDoubleNode) Util.resolveDelegate(src);
      System.arraycopy(l_arrayOfDoubleNode.getValues(), 0, dest, off, len);
    } catch (final ClassCastException ex) {
      for (int i = 0; i < len; i++) {
        final int destIndex = off + i;
        try {
          dest[destIndex] = src.getChild(Integer.toString(i)).getNumber().doubleValue();
        } catch (final DAInvalidPathException ex1) {
          throw new DAInvalidTypeException(ex1);
        }
      }
    }
  }

  /**
   * Overload with the node as first argument; it only forwards to the (byte[], IDANode, ...)
   * variant, so both argument orders behave the same.
   */
  public void setArrayValue(final IDANode dest, final byte[] src, final int off, final int len) throws DAInvalidTypeException,
                                                                                                       DAInvalidValueException {
    setArrayValue(src, dest, off, len);
  }

  /**
   * Same write scheme for short values: typed nodes get setValueAt, other nodes get setNumber on
   * the child named by the index.
   */
  public void setArrayValue(final short[] src, final IDANode dest, final int off, final int len) throws DAInvalidTypeException,
                                                                                                        DAInvalidValueException {
    try {
      final ArrayOfShortNode l_arrayOfShortNode = (ArrayOfShortNode) Util.resolveDelegate(dest);
      for (int i = 0; i < len; i++) {
        l_arrayOfShortNode.setValueAt(i, src[off + i]);
      }
    } catch (final ClassCastException ex) {
      for (int i = 0; i < len; i++) {
        try {
          dest.getChild(Integer.toString(i)).setNumber(src[off + i]);
        } catch (final DAInvalidPathException ex1) {
          throw new DAInvalidTypeException(ex1);
        }
      }
    }
  }

  /**
   * Same write scheme for int values.
   */
  public void setArrayValue(final int[] src, final IDANode dest, final int off, final int len) throws DAInvalidTypeException,
                                                                                                      DAInvalidValueException {
    try {
      final ArrayOfIntegerNode l_arrayOfIntegerNode = (ArrayOfIntegerNode) Util.resolveDelegate(dest);
      for (int i = 0; i < len; i++) {
        l_arrayOfIntegerNode.setValueAt(i, src[off + i]);
      }
    } catch (final ClassCastException ex) {
      for (int i = 0; i < len; i++) {
        try {
          dest.getChild(Integer.toString(i)).setNumber(src[off + i]);
        } catch (final DAInvalidPathException ex1) {
          throw new DAInvalidTypeException(ex1);
        }
      }
    }
  }

  /**
   * Same write scheme for long values.
   */
  public void setArrayValue(final long[] src, final IDANode dest, final int off, final int len) throws DAInvalidTypeException,
                                                                                                       DAInvalidValueException {
    try {
      final ArrayOfLongNode l_arrayOfLongNode = (ArrayOfLongNode) Util.resolveDelegate(dest);
      for (int i = 0; i < len; i++) {
        l_arrayOfLongNode.setValueAt(i, src[off + i]);
      }
    } catch (final ClassCastException ex) {
      for (int i = 0; i < len; i++) {
        try {
          dest.getChild(Integer.toString(i)).setNumber(src[off + i]);
        } catch (final DAInvalidPathException ex1) {
          throw new DAInvalidTypeException(ex1);
        }
      }
    }
  }

  /**
   * Same write scheme for float values.
   */
  public void setArrayValue(final float[] src, final IDANode dest, final int off, final int len) throws DAInvalidTypeException,
                                                                                                        DAInvalidValueException {
    try {
      final ArrayOfFloatNode l_arrayOfFloatNode = (ArrayOfFloatNode) Util.resolveDelegate(dest);
      for (int i = 0; i < len; i++) {
        l_arrayOfFloatNode.setValueAt(i, src[off + i]);
      }
    } catch (final ClassCastException ex) {
      for (int i = 0; i < len; i++) {
        try {
          dest.getChild(Integer.toString(i)).setNumber(src[off + i]);
        } catch (final DAInvalidPathException ex1) {
          throw new DAInvalidTypeException(ex1);
        }
      }
    }
  }

  /**
   * Same write scheme for double values.
   */
  public void setArrayValue(final double[] src, final IDANode dest, final int off, final int len) throws DAInvalidTypeException,
                                                                                                         DAInvalidValueException {
    try {
      final ArrayOfDoubleNode l_arrayOfDoubleNode = (ArrayOfDoubleNode) Util.resolveDelegate(dest);
      for (int i = 0; i < len; i++) {
        l_arrayOfDoubleNode.setValueAt(i, src[off + i]);
      }
    } catch (final ClassCastException ex) {
      for (int i = 0; i < len; i++) {
        try {
          dest.getChild(Integer.toString(i)).setNumber(src[off + i]);
        } catch (final DAInvalidPathException ex1) {
          throw new DAInvalidTypeException(ex1);
        }
      }
    }
  }

}
