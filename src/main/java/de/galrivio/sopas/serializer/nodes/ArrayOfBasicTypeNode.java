/*
 * Base class for arrays whose values are kept in subclass storage and exposed through small
 * wrapper nodes, one per index, created on demand. Subclasses supply resizeValues to resize that
 * storage and createNewElement to build the wrapper for an index. Wrappers are cached in
 * m_elements, which stays null until the first getChild(int) and is then sized to the current
 * length. Resizing shortens or extends that cache and marks dropped wrappers invalid, so stale
 * references fail through checkValid.
 */
package de.galrivio.sopas.serializer.nodes;

import de.galrivio.sopas.device.api.DAInvalidPathException;
import de.galrivio.sopas.device.api.DAInvalidTypeException;
import de.galrivio.sopas.device.api.DAInvalidValueException;
import de.galrivio.sopas.device.api.IDAArrayAttributes;
import de.galrivio.sopas.device.api.IDANode;

import java.util.ArrayList;
import java.util.List;

abstract class ArrayOfBasicTypeNode extends NodeAdapter {

  private final IDAArrayAttributes m_attributes;

  /**
   * Lazy cache of wrappers by element position; null entries are built the first time they are
   * requested.
   */
  private BasicTypeElementNode[] m_elements;

  ArrayOfBasicTypeNode(final IDAArrayAttributes attributes) {
    if (attributes == null) {
      throw new NullPointerException();
    }
    m_attributes = attributes;
  }

  ArrayOfBasicTypeNode(final IDAArrayAttributes attributes, final IInternalNode parent, final String name) {
    super(parent, name);
    if (attributes == null) {
      throw new NullPointerException();
    }
    m_attributes = attributes;
  }

  public final IDAArrayAttributes getArrayAttributes() throws DAInvalidTypeException {
    return m_attributes;
  }

  public final boolean isArray() {
    return true;
  }

  /**
   * Fixed-length arrays throw DAInvalidTypeException, and a length outside 0..max throws
   * DAInvalidValueException. Unlike ArrayNode, listeners are notified even when newLen equals the
   * current length.
   */
  public final void setArrayLength(final int newLen) throws DAInvalidValueException, DAInvalidTypeException {
    if (getArrayAttributes().isFixedLength()) {
      throw new DAInvalidTypeException();
    }
    if (newLen < 0 || newLen > getArrayAttributes().getMaxLength()) {
      throw new DAInvalidValueException("Invalid array length: " + newLen);
    }
    setArrayLength0(newLen);
    getListenerSupport().valueChanged(this);
  }

  /**
   * The values are resized before the wrappers. This path skips the fixed-length and length checks
   * and listener notification that setArrayLength adds.
   */
  final void setArrayLength0(final int newLen) {
    resizeValues(newLen);
    resetElements(newLen);
  }

  public final List<IDANode> getChildren() throws DAInvalidTypeException {
    try {
      // Asking for every child fills the whole wrapper cache. The checked exceptions getChild(int)
      // declares beyond DAInvalidTypeException are rethrown unchecked, because this method
      // declares only that one.
      final ArrayList<IDANode> l_ret = new ArrayList<IDANode>(getArrayLength());
      for (int i = 0; i < getArrayLength(); i++) {
        l_ret.add(getChild(i));
      }
      return l_ret;
    } catch (final NumberFormatException e) {
      throw new IllegalStateException(e);
    } catch (final DAInvalidValueException e) {
      throw new IllegalStateException(e);
    } catch (final DAInvalidPathException e) {
      throw new IllegalStateException(e);
    }
  }

  public final IDANode getChild(final String path) throws DAInvalidPathException, DAInvalidTypeException {
    try {
      // Only a plain decimal index is accepted: "2" gives element 2, "a" gives
      // DAInvalidPathException, and an index out of range gets DAInvalidPathException from
      // getChild(int).
      return (getChild(Integer.parseInt(path)));
    } catch (final NumberFormatException e) {
      throw new DAInvalidPathException(e);
    } catch (final DAInvalidValueException e) {
      throw new IllegalStateException(e);
    }
  }

  public final IDANode getChild(final String[] path) throws DAInvalidPathException, DAInvalidTypeException {
    // A single segment is resolved here; any other path length goes to the NodeAdapter
    // implementation.
    return (path.length != 1) ? super.getChild(path) : getChild(path[0]);
  }

  @Override
  public Object clone() {
    // The copy gets an empty cache of the same size instead of the original's wrappers, because
    // those are inner objects bound to the original array; the copy builds its own wrappers when
    // they are requested.
    final ArrayOfBasicTypeNode l_ret = (ArrayOfBasicTypeNode) super.clone();
    if (m_elements != null) {
      l_ret.m_elements = new ArrayOfBasicTypeNode.BasicTypeElementNode[m_elements.length];
    }
    return l_ret;
  }

  /* package private */final BasicTypeElementNode getChild(final int index) throws DAInvalidTypeException, DAInvalidValueException,
                                                                                 DAInvalidPathException {
    // Bounds come from the current length that getArrayLength() reports.
    if (index < 0 || index >= getArrayLength()) {
      throw new DAInvalidPathException();
    }
    if (m_elements == null) {
      // The cache is first allocated here at the current length; after that, resizes go through
      // resetElements.
      m_elements = new BasicTypeElementNode[getArrayLength()];
    }
    if (m_elements[index] == null) {
      m_elements[index] = createNewElement(index);
    }
    return m_elements[index];
  }

  /**
   * When no wrapper has been requested yet there is nothing to carry over. For example, a cache of
   * 5 shrunk to 3 keeps wrappers 0..2 and invalidates 3 and 4; grown to 7, it keeps all 5 and
   * leaves 5 and 6 null until they are requested.
   */
  private void resetElements(final int newLen) {
    //keep the structure if it is already there.
    if (m_elements != null) {
      final BasicTypeElementNode[] l_newElements = new ArrayOfBasicTypeNode.BasicTypeElementNode[newLen];
      if (m_elements != null) {
        System.arraycopy(m_elements, 0, l_newElements, 0, Math.min(m_elements.length, l_newElements.length));
        for (int i = newLen; i < m_elements.length; i++) {
          if (m_elements[i] != null) {
            m_elements[i].setInvalid();
          }
        }
      }
      m_elements = l_newElements;
    }
  }

  abstract BasicTypeElementNode createNewElement(int index);

  abstract void resizeValues(int newLen);

  /**
   * Wrapper for one element, named by its index and parented to the enclosing array. Once the
   * array shrinks below its index it is marked invalid, after which checkValid throws
   * IllegalStateException.
   */
  abstract class BasicTypeElementNode extends NodeAdapter {

    /**
     * Set once at creation; a wrapper never moves to another position.
     */
    private final int m_idx;
    private boolean m_valid;

    BasicTypeElementNode(final int idx) {
      super(ArrayOfBasicTypeNode.this, Integer.toString(idx));
      m_idx = idx;
      m_valid = true;
    }

    final void setInvalid() {
      m_valid = false;
    }

    public final boolean isBasicType() {
      return true;
    }

    final int getIndex() {
      return m_idx;
    }

    final void checkValid() {
      if (!m_valid) {
        throw new IllegalStateException("Node is not valid any more");
      }
    }
  }

}
