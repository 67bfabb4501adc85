/*
 * Represents an array whose elements are full internal nodes, held in m_elements and created by
 * the supplied IArrayElementCreator whenever the array grows. Length rules come from
 * IDAArrayAttributes. Fixed-length arrays reject setArrayLength and take only a children array of
 * the default length through setChildren, while variable arrays are capped at the maximum length.
 * Both setArrayLength and setChildren replace the element array and then notify the listener
 * support. Path lookups read the first segment as an index and pass the rest of the path to that
 * element.
 */
package de.galrivio.sopas.serializer.nodes;

import de.galrivio.sopas.device.api.DAInvalidPathException;
import de.galrivio.sopas.device.api.DAInvalidTypeException;
import de.galrivio.sopas.device.api.DAInvalidValueException;
import de.galrivio.sopas.device.api.IDAArrayAttributes;
import de.galrivio.sopas.device.api.IDANode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * This class represents an array.
 */
final class ArrayNode extends NodeAdapter {
  private final IDAArrayAttributes m_attributes;
  /**
   * Shared zero-length array, so a new node starts empty without its own allocation; every later
   * change to the elements allocates a fresh array instead of writing into this one.
   */
  private static final IInternalNode[] EMPTY_ARRAY = new IInternalNode[0];
  private IArrayElementCreator m_elementCreator;
  /**
   * Each entry's parent is this node and its name is its index as a string; setChildren checks
   * this, and setArrayLength passes this node and the index to the creator.
   */
  private IInternalNode[] m_elements;

  /**
   * Creates an ArrayNode without parent and name.
   *
   * @param attributes      the {@link IDAArrayAttributes}
   * @param elementCreator  the {@link IArrayElementCreator}
   * @throws NullPointerException thrown, if <code>attributes</code> or <code>elementCreator</code> is <code>null</code>.
   */
  ArrayNode(final IDAArrayAttributes attributes, final IArrayElementCreator elementCreator) {
    if (attributes == null || elementCreator == null) {
      throw new NullPointerException();
    }
    m_attributes = attributes;
    m_elementCreator = elementCreator;
    m_elements = EMPTY_ARRAY;
  }

  /**
   * Creates an ArrayNode with the given parent and name.
   *
   * @param attributes      the {@link IDAArrayAttributes}
   * @param elementCreator  the {@link IArrayElementCreator}
   * @param parent          the parent of this ArrayNode
   * @param name            this ArrayNode's name
   * @throws NullPointerException thrown, if <code>attributes</code> or <code>elementCreator</code> is <code>null</code>.
   */
  ArrayNode(final IDAArrayAttributes attributes, final IArrayElementCreator elementCreator, final IInternalNode parent, final String name) {
    super(parent, name);
    if (attributes == null || elementCreator == null) {
      throw new NullPointerException();
    }
    m_attributes = attributes;
    m_elementCreator = elementCreator;
    m_elements = EMPTY_ARRAY;
  }

  protected IInternalNode[] getInternaleChildren() {
    return m_elements;
  }

  protected IArrayElementCreator getElementCreator() {
    return m_elementCreator;
  }

  public boolean isArray() {
    return true;
  }

  public IDAArrayAttributes getArrayAttributes() throws DAInvalidTypeException {
    return m_attributes;
  }

  /**
   * Builds a fresh list on every call, so callers can change the list without affecting the array.
   */
  public List<IDANode> getChildren() {
    final List<IDANode> l_retList = new ArrayList<IDANode>();
    for (final IInternalNode l_node : m_elements) {
      l_retList.add(l_node);
    }
    return l_retList;
  }

  public IDANode getChild(final String path) throws DAInvalidPathException, DAInvalidTypeException {
    return getChild(resolvePath(path));
  }

  IDANode getChild(final int index) {
    return m_elements[index];
  }

  public IDANode getChild(final String[] path) throws DAInvalidPathException, DAInvalidTypeException {
    int l_idx;
    IDANode l_child;
    try {
      // An empty path, a non-numeric first segment, or an index outside 0..length-1 all make this
      // block throw, and the catches turn that into DAInvalidPathException.
      l_idx = Integer.parseInt(path[0]);
      l_child = getChild(l_idx);
    } catch (final NumberFormatException e) {
      throw new DAInvalidPathException();
    } catch (final ArrayIndexOutOfBoundsException e) {
      throw new DAInvalidPathException();
    }
    if (path.length < 1) {
      throw new DAInvalidPathException();
    } else if (path.length != 1) {
      final String[] l_childPath = new String[path.length - 1];
      System.arraycopy(path, 1, l_childPath, 0, l_childPath.length);
      l_child = l_child.getChild(l_childPath);
    }
    return l_child;
  }

  public int getArrayLength() {
    return m_elements.length;
  }

  /**
   * Growing keeps the existing elements and asks the creator for new ones at the tail; shrinking
   * drops the tail. For example, going from 2 to 4 creates elements 2 and 3 and copies 0 and 1,
   * while going from 4 to 1 keeps only element 0. Listeners are notified only when the length
   * actually changes.
   */
  public void setArrayLength(final int length) throws DAInvalidValueException, DAInvalidTypeException {
    if (m_attributes.isFixedLength()) {
      throw new DAInvalidTypeException();
    }
    if (length < 0)
      throw new DAInvalidValueException("Value too low");
    if (length > m_attributes.getMaxLength())
      throw new DAInvalidValueException("Value too high");
    if (length != getArrayLength()) {
      final IInternalNode[] l_newElements = new IInternalNode[length];
      if (length > getArrayLength()) {
        for (int i = getArrayLength(); i < length; i++) {
          l_newElements[i] = (IInternalNode) m_elementCreator.createNewElement(this, i);
        }
      }
      // The tail was filled first, but its indices do not overlap the copied range; min() limits
      // the copy to the shorter array when shrinking.
      System.arraycopy(m_elements, 0, l_newElements, 0, Math.min(m_elements.length, l_newElements.length));
      m_elements = l_newElements;
      getListenerSupport().valueChanged(this);
    }
  }

  void setChildren(final IInternalNode[] children) {
    // A fixed-length array must receive exactly the default length; a variable one accepts at most
    // the maximum, so a maximum of 8 rejects 9 children.
    if ((m_attributes.isFixedLength() && children.length != m_attributes.getDefaultLength())
        || (!m_attributes.isFixedLength() && children.length > m_attributes.getMaxLength())) {
      throw new IllegalArgumentException("Invalid number of elements: " + children.length);
    }
    // All children are checked before anything is stored, so a rejected call leaves the current
    // elements unchanged.
    for (int i = 0; i < children.length; i++) {
      if (children[i].getParent() != this) {
        throw new IllegalArgumentException("Element's parent must be this Node");
      } else if (!Integer.toString(i).equals(children[i].getName())) {
        throw new IllegalArgumentException("Element's name is not the expected array identifier.");
      }
    }
    // store a copy of the given array
    m_elements = new IInternalNode[children.length];
    System.arraycopy(children, 0, m_elements, 0, children.length);
    // Listeners are notified even when the new children equal the old ones.
    getListenerSupport().valueChanged(this);
  }

  @Override
  public boolean equals(final Object obj) {
    try {
      // Two ArrayNodes are compared element by element using each element's equals; any other
      // IDANode must report isArray and have an equal children list.
      return (obj instanceof ArrayNode ? Arrays.equals(m_elements, ((ArrayNode) obj).m_elements) : (obj instanceof IDANode
          ? (((IDANode) obj).isArray() && getChildren().equals(((IDANode) obj).getChildren()))
          : false));
    } catch (final DAInvalidTypeException e) {
      // Turns the other node's checked exception into an unchecked one, because equals cannot
      // declare it.
      throw new IllegalStateException();
    }
  }

  @Override
  public Object clone() {
    // Each element is cloned and re-parented to the copy, so the copy's elements point to the copy
    // and not to the original.
    final ArrayNode l_ret = (ArrayNode) super.clone();
    l_ret.m_elements = new IInternalNode[m_elements.length];
    for (int i = 0; i < l_ret.m_elements.length; i++) {
      final IInternalNode l_newElement = (IInternalNode) m_elements[i].clone();
      l_newElement.setParent(l_ret);
      l_ret.m_elements[i] = l_newElement;
    }
    return l_ret;
  }
}
