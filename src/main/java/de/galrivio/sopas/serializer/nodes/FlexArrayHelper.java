/*
 * Edits a variable-length array node in place: it inserts elements at the front, at the back or at
 * a given position, removes them, swaps two of them and reports the current and maximum counts.
 * The public class checks the node once in its constructor, picks one private helper by the node's
 * runtime type and forwards every call to it, checking capacity and indices itself before inserts
 * and removals. One helper handles arrays of internal child nodes. It keeps the children in a
 * linked list, re-creates shifted children so each one's index matches its position, and writes
 * the list back into the node after every change. Four near-identical helpers handle long, short,
 * int and byte value arrays by copying, resizing and shifting the primitive values. An insert into
 * a full array either fails or, when overwriting is allowed, drops the last element.
 */
package de.galrivio.sopas.serializer.nodes;

import de.galrivio.sopas.device.api.DAException;
import de.galrivio.sopas.device.api.DAInvalidTypeException;
import de.galrivio.sopas.device.api.DAInvalidValueException;
import de.galrivio.sopas.device.api.DAUtils;
import de.galrivio.sopas.device.api.IDAFlexArrayHelper;
import de.galrivio.sopas.device.api.IDANode;

import java.util.LinkedList;

/**
 * FlexArrayHelper, delegates to a type specific helper for flex arrays
 */
public final class FlexArrayHelper implements IDAFlexArrayHelper {

    /*****************************************************************************
     * Members
     */
    private final IDAFlexArrayHelper m_delegate;

    /*****************************************************************************
     * Private inner classes
     * this being the helpers we delegate to
     */

    /**
     * ArrayNodeFlexArrayHelper
     */
    private class ArrayNodeFlexArrayHelper implements IDAFlexArrayHelper {

        /**
         * The node whose children are replaced through setChildren after every change this helper
         * makes.
         */
        private final ArrayNode m_arrayNode;
        /**
         * Working copy of the children in order, where a child's place in the list is its array
         * index. It is filled only in the constructor and then changed only by this helper's
         * methods, so children set on the node by other code later are not seen here.
         */
        private final LinkedList<IInternalNode> m_internalNodes;
        /**
         * Builds a fresh element for a given index, both for brand-new elements and for re-created
         * copies of shifted ones.
         */
        private final IArrayElementCreator m_elementCreator;

        /**
         * C'tor for an ArrayNode
         * @param node to deal with
         */
        public ArrayNodeFlexArrayHelper(ArrayNode node) {
            // Takes the node's current children, in order, into the list so that later inserts and
            // removals can work on a list instead of rebuilding an array by hand.
            m_arrayNode = node;
            m_internalNodes = new LinkedList<IInternalNode>();
            m_elementCreator = node.getElementCreator();

            IInternalNode[] l_internalNodes = node.getInternaleChildren();
            for (int i = 0; i < l_internalNodes.length; i++) {
                m_internalNodes.add(l_internalNodes[i]);
            }
        }

        /**
         * Reassigns the indices of the array
         * @param index from this position on
         * @throws DAException might be thrown
         */
        private void reassignIndices(int index) throws DAException {
            // Replaces each child from the given position to the end with a new element created
            // for its current position, and deep-copies the old child's content into it, so every
            // element's own index matches its place after a shift. Example: after addFirst on
            // [A,B,C] the list is [N,A,B,C]; starting at 1, A is re-created for index 1, B for 2
            // and C for 3. Starting at the list size does nothing.
            for (; index < m_internalNodes.size(); index++) {
                IInternalNode l_newNode = (IInternalNode) m_elementCreator.createNewElement(m_arrayNode, index);
                DAUtils.deepCopy(m_internalNodes.get(index), l_newNode);
                // Removing and then adding at the same position replaces the element without
                // changing the list length, so the loop bound stays the same throughout.
                m_internalNodes.remove(index);
                m_internalNodes.add(index, l_newNode);
            }
        }

        /* (non-Javadoc)
         * @see de.galrivio.sopas.device.api.IDAFlexArrayHelper#createFirst(boolean)
         */
        @Override
        public IDANode createFirst(boolean overwriteLast) throws DAException {
            // The new element is created for index 0 before capacity is handled. On a full list
            // with overwrite the last child is dropped first, so the list never grows past the
            // maximum. On a full list without overwrite it throws, and the list is left unchanged.
            IInternalNode l_newNode = (IInternalNode) m_elementCreator.createNewElement(m_arrayNode, 0);
            if (overwriteLast && getNumberOfChildren() == getMaxNumberOfChildren()) {
                m_internalNodes.removeLast();
            } else if (!overwriteLast && getNumberOfChildren() == getMaxNumberOfChildren()) {
                throw new DAException("Maximum number of allowed children reached");
            }
            // Adding at the front moves every existing child up by one, so all of them from
            // position 1 on are re-created, and then the list is written back. Example: max 3,
            // [A,B,C] with overwrite: C is dropped, giving [N,A,B], with A re-created at 1 and B
            // at 2.
            m_internalNodes.addFirst(l_newNode);
            reassignIndices(1);
            m_arrayNode.setChildren(m_internalNodes.toArray(new IInternalNode[m_internalNodes.size()]));
            // Returns the new element itself, which already carries index 0 and is not touched by
            // the re-creation.
            return l_newNode;
        }

        /* (non-Javadoc)
         * @see de.galrivio.sopas.device.api.IDAFlexArrayHelper#createLast(boolean)
         */
        @Override
        public IDANode createLast(boolean overwriteLast) throws DAException {
            // On a full list with overwrite the last child is dropped before the index is
            // computed, so the new element takes the freed slot at the end.
            if (overwriteLast && getNumberOfChildren() == getMaxNumberOfChildren()) {
                m_internalNodes.removeLast();
            } else if (!overwriteLast && getNumberOfChildren() == getMaxNumberOfChildren()) {
                    throw new DAException("Maximum number of allowed children reached");
            }

            // Both branches yield the current size, so the new element's index always equals its
            // position at the end. Example: max 3, [A,B,C] with overwrite: C is removed, the size
            // is 2 and the new element is created for index 2.
            Integer l_index = (getNumberOfChildren() == 0 ? 0 : getNumberOfChildren());
            IInternalNode l_newNode = (IInternalNode) m_elementCreator.createNewElement(m_arrayNode, l_index);
            // Appending moves no other child, so unlike the other inserts no re-creation is needed
            // before writing the list back.
            m_internalNodes.addLast(l_newNode);
            m_arrayNode.setChildren(m_internalNodes.toArray(new IInternalNode[m_internalNodes.size()]));

            return l_newNode;
        }

        /* (non-Javadoc)
         * @see de.galrivio.sopas.device.api.IDAFlexArrayHelper#createAtIndex(int, boolean)
         */
        @Override
        public IDANode createAtIndex(int index, boolean overwriteLast) throws DAException {
            // The index must be below the maximum length and not negative. Here the upper bound is
            // checked against the maximum only; the outer class also limits it to the current
            // count before delegating.
            if (index >= getMaxNumberOfChildren()) {
                throw new DAException("index out of bounds");
            }
            if (index < 0) {
                throw new DAInvalidValueException("Negative index not allowed");
            }
            // The last child is dropped before the insert, so on a full list the insert position
            // is measured against the shortened list.
            if (overwriteLast && getNumberOfChildren() == getMaxNumberOfChildren()) {
                m_internalNodes.removeLast();
            } else if (!overwriteLast && getNumberOfChildren() == getMaxNumberOfChildren()) {
                    throw new DAException("Maximum number of allowed children reached");
            }

            IInternalNode l_newNode = (IInternalNode) m_elementCreator.createNewElement(m_arrayNode, index);
            // Children from the index on move up by one, and only those after the new element are
            // re-created. Example: max 4, full [A,B,C,D], overwrite, index 1: D is dropped, N is
            // inserted to give [A,N,B,C], and B is re-created at 2 and C at 3.
            m_internalNodes.add(index, l_newNode);
            reassignIndices(index + 1);

            m_arrayNode.setChildren(m_internalNodes.toArray(new IInternalNode[m_internalNodes.size()]));

            return l_newNode;
        }

        /* (non-Javadoc)
         * @see de.galrivio.sopas.device.api.IDAFlexArrayHelper#removeLast()
         */
        @Override
        public IDANode removeLast() throws DAException {
            // Removing the last child shifts nothing, so no re-creation is needed.
            // LinkedList.removeLast throws NoSuchElementException on an empty list; the outer
            // class returns null for an empty array without calling this.
            IInternalNode l_node = m_internalNodes.removeLast();
            m_arrayNode.setChildren(m_internalNodes.toArray(new IInternalNode[m_internalNodes.size()]));
            return l_node;
        }

        /* (non-Javadoc)
         * @see de.galrivio.sopas.device.api.IDAFlexArrayHelper#removeFirst()
         */
        @Override
        public IDANode removeFirst() throws DAException {
            // Every remaining child moves down by one, so all of them are re-created from position
            // 0. The returned node is the removed child as it was. Example: [A,B,C] becomes [B,C],
            // with B re-created for 0 and C for 1.
            IInternalNode l_node = m_internalNodes.removeFirst();
            reassignIndices(0);
            m_arrayNode.setChildren(m_internalNodes.toArray(new IInternalNode[m_internalNodes.size()]));
            return l_node;
        }

        /* (non-Javadoc)
         * @see de.galrivio.sopas.device.api.IDAFlexArrayHelper#removeIndex(int)
         */
        @Override
        public IDANode removeIndex(int index) throws DAException {
            // Only the upper bound is checked here; the outer class rejects a negative index
            // before delegating.
            if (index >= getNumberOfChildren()) {
                throw new DAException("Index out of bounds");
            }
            IInternalNode l_node = m_internalNodes.remove(index);
            // Children after the removed one moved down, so re-creation starts at the removed
            // position. Example: removing index 1 from [A,B,C,D] gives [A,C,D], with C re-created
            // for 1 and D for 2.
            reassignIndices(index);

            m_arrayNode.setChildren(m_internalNodes.toArray(new IInternalNode[m_internalNodes.size()]));
            return l_node;
        }

        /* (non-Javadoc)
         * @see de.galrivio.sopas.device.api.IDAFlexArrayHelper#removeAll()
         */
        @Override
        public void removeAll() throws DAException {
            // Empties both the working list and the node's children at once; the maximum length is
            // not affected.
            m_internalNodes.clear();
            m_arrayNode.setChildren(new IInternalNode[0]);
        }

        /* (non-Javadoc)
         * @see de.galrivio.sopas.device.api.IDAFlexArrayHelper#swap(int, int)
         */
        @Override
        public void swap(int firstElementIndex, int secondElementIndex) throws DAException {
            // Bounds are checked against the current size, as LinkedList.get and set need an
            // index below it.
            if (firstElementIndex < 0 || firstElementIndex >= getNumberOfChildren() || secondElementIndex < 0 || secondElementIndex >= getNumberOfChildren()) {
                throw new DAException("index out of Bounds");
            }

            // Orders the two indices so that re-creation below can start at the lower one.
            Integer l_highestIndex = (firstElementIndex <= secondElementIndex ? secondElementIndex : firstElementIndex);
            Integer l_lowestIndex = (firstElementIndex > secondElementIndex ? secondElementIndex : firstElementIndex);

            // LinkedList.set returns the element it replaced, so the lower slot's old child is
            // held in l_temp while the higher one moves down, and is then placed at the higher
            // slot.
            IInternalNode l_temp = m_internalNodes.set(l_lowestIndex, m_internalNodes.get(l_highestIndex));
            m_internalNodes.set(l_highestIndex, l_temp);

            // Re-creation runs from the lower index to the end of the list, not over the two
            // swapped slots only. Example: swap(3,1) on [A,B,C,D,E] gives [A,D,C,B,E] and
            // re-creates D, C, B and E for indices 1 to 4. Equal indices keep the order but still
            // re-create from that index on.
            reassignIndices(l_lowestIndex);
            m_arrayNode.setChildren(m_internalNodes.toArray(new IInternalNode[m_internalNodes.size()]));
        }

        /* (non-Javadoc)
         * @see de.galrivio.sopas.device.api.IDAFlexArrayHelper#getNumberOfChildren()
         */
        @Override
        public int getNumberOfChildren() throws DAException {
            // The count is the working list's size, which matches the node's children after every
            // change this helper makes.
            return m_internalNodes.size();
        }

        /* (non-Javadoc)
         * @see de.galrivio.sopas.device.api.IDAFlexArrayHelper#getMaxNumberOfChildren()
         */
        @Override
        public int getMaxNumberOfChildren() throws DAException {
            // The maximum comes from the node's array attributes; every capacity check in this
            // helper and in the outer class rests on it.
            return m_arrayNode.getArrayAttributes().getMaxLength();
        }

        /* (non-Javadoc)
         * @see de.galrivio.sopas.device.api.IDAFlexArrayHelper#getIDANode()
         */
        @Override
        public IDANode getIDANode() {
            // Returns the array node given to the constructor.
            return m_arrayNode;
        }

    }

    /**
     * Flex array helper for arrays of long
     */
    private class LongArrayNodeFlexArrayHelper implements IDAFlexArrayHelper {

        /**
         * Values are read from this node at the start of each operation and read again after every
         * setArrayLength call, so writes go to the array the node holds after resizing.
         */
        private final ArrayOfLongNode m_basicArrayNode;

        /**
         * C'tor for a basic type node
         * @param node to deal with
         */
        public LongArrayNodeFlexArrayHelper(ArrayOfLongNode node) {
            m_basicArrayNode = node;
        }


        /**
         * A full array without overwrite throws; otherwise the values move up by one. With room
         * the array grows by one and all old values land at positions 1 to n. When full, the
         * length stays the same and the last old value is dropped. Example: max 4, [5,6,7] gives
         * [d,5,6,7]; max 3, [5,6,7] gives [d,5,6], where d is the element default.
         */
        @Override
        public IDANode createFirst(boolean overwriteLast) throws DAException {

            if ( ! overwriteLast && getMaxNumberOfChildren() == getNumberOfChildren()) {
                throw new DAException("Array is full");
            } else {
                long [] l_values = m_basicArrayNode.getValues();
                long [] l_oldValuesCopy = new long[l_values.length];
                // The old values are saved before any resize, so the shift reads from this copy
                // and not from the array being written.
                System.arraycopy(l_values, 0, l_oldValuesCopy, 0, l_values.length);
                if (getNumberOfChildren() < getMaxNumberOfChildren()) {
                    m_basicArrayNode.setArrayLength(l_values.length + 1);
                    l_values = m_basicArrayNode.getValues();
                    System.arraycopy(l_oldValuesCopy, 0, l_values, 1, l_oldValuesCopy.length);
                } else {
                    System.arraycopy(l_oldValuesCopy, 0, l_values, 1, l_oldValuesCopy.length - 1);
                }
                // The element created for index 0 is used to look up the default value through its
                // number attributes. That default must be a Long, or the cast throws
                // ClassCastException.
                IDANode l_created = m_basicArrayNode.createNewElement(0);
                Object l_obj = l_created.getNumberAttributes().getDefaultValue();
                long l_defaultValue = ((Long) l_obj).longValue();
                l_values[0] = l_defaultValue;
            }
            // The returned node is fetched from the array node after the default has been written
            // to position 0.
            return m_basicArrayNode.getChild(0);
        }

        /**
         * With room the array grows by one and the old values go back to the same positions. When
         * full, the length stays the same, so copying all old values rewrites them in place and
         * only the last one is then replaced. Example: max 3, [5,6] gives [5,6,d]; full [5,6,7]
         * gives [5,6,d].
         */
        @Override
        public IDANode createLast(boolean overwriteLast) throws DAException {
            if ( ! overwriteLast && getMaxNumberOfChildren() == getNumberOfChildren()) {
                throw new DAException("Array is full");
            } else {
                long [] l_values = m_basicArrayNode.getValues();
                long [] l_oldValuesCopy = new long[l_values.length];
                System.arraycopy(l_values, 0, l_oldValuesCopy, 0, l_values.length);
                if (getNumberOfChildren() < getMaxNumberOfChildren()) {
                    m_basicArrayNode.setArrayLength(l_values.length + 1);
                }
                // The values are read again in both branches, so the copy targets the current
                // array whether or not it was resized.
                l_values = m_basicArrayNode.getValues();
                System.arraycopy(l_oldValuesCopy, 0, l_values, 0, l_oldValuesCopy.length);
                // After any growth the last position is length minus one, and it receives the
                // default read from the element created there.
                IDANode l_created = m_basicArrayNode.createNewElement(l_values.length - 1);
                Object l_obj = l_created.getNumberAttributes().getDefaultValue();
                long l_defaultValue = ((Long) l_obj).longValue();
                l_values[l_values.length - 1] = l_defaultValue;

                return m_basicArrayNode.getChild(l_values.length - 1);
            }
        }
        /**
         * The index is not range-checked here; the outer class ensures it is not negative, not
         * above the current count and below the maximum. Values before the index are kept, the
         * default goes at the index, and the tail follows the rule below.
         */
        @Override
        public IDANode createAtIndex(int index, boolean overwriteLast) throws DAException {
            if ( ! overwriteLast && getMaxNumberOfChildren() == getNumberOfChildren()) {
                throw new DAException("Array is full");
            } else {
                long [] l_values = m_basicArrayNode.getValues();
                long [] l_oldValuesCopy = new long[l_values.length];
                System.arraycopy(l_values, 0, l_oldValuesCopy, 0, l_values.length);
                if (getNumberOfChildren() < getMaxNumberOfChildren()) {
                    m_basicArrayNode.setArrayLength(l_values.length + 1);
                    l_values = m_basicArrayNode.getValues();
                }
                // When the array did not grow, l_values is still the original array, and this
                // prefix copy writes the same values back in place.
                System.arraycopy(l_oldValuesCopy, 0, l_values, 0, index);
                IDANode l_created = m_basicArrayNode.createNewElement(index);
                Object l_obj = l_created.getNumberAttributes().getDefaultValue();
                long l_defaultValue = ((Long) l_obj).longValue();
                l_values[index] = l_defaultValue;
                // The old length decides the tail: only an array that was already full drops its
                // last value.
                // Example with room: max 5, [1,2,3] and index 1 give [1,d,2,3], copying 2 tail
                // values. Example when full: max 3, [1,2,3] and index 1 give [1,d,2], copying 1
                // tail value.
                if (l_oldValuesCopy.length == getMaxNumberOfChildren()) {
                    System.arraycopy(l_oldValuesCopy, index, l_values, index + 1, l_oldValuesCopy.length - index - 1);
                } else {
                    System.arraycopy(l_oldValuesCopy, index, l_values, index + 1, l_oldValuesCopy.length - index);
                }
                return m_basicArrayNode.getChild(index);
            }
        }
        /**
         * An empty array returns null without resizing. Otherwise the last child is fetched while
         * its position still lies within the array, and then the length shrinks by one. Example:
         * [5,6,7] gives [5,6] and returns the node for position 2.
         */
        @Override
        public IDANode removeLast() throws DAException {
            long [] l_values = m_basicArrayNode.getValues();
            ArrayOfBasicTypeNode.BasicTypeElementNode node;
            if (l_values.length == 0) {
                node = null;
            } else {
                node = m_basicArrayNode.getChild(l_values.length - 1);
                m_basicArrayNode.setArrayLength(l_values.length - 1);
            }
            return node;
        }
        /**
         * The first child is fetched before anything moves. The remaining values are copied from
         * old positions 1 to n-1 into the shrunken array, which has exactly that many slots.
         * Example: [5,6,7] gives [6,7].
         */
        @Override
        public IDANode removeFirst() throws DAException {
            long [] l_values = m_basicArrayNode.getValues();
            ArrayOfBasicTypeNode.BasicTypeElementNode node;
            if (l_values.length == 0) {
                node = null;
            } else {
                node = m_basicArrayNode.getChild(0);
                long [] l_oldValuesCopy = new long[l_values.length];
                System.arraycopy(l_values, 0, l_oldValuesCopy, 0, l_values.length);
                m_basicArrayNode.setArrayLength(l_values.length - 1);
                l_values = m_basicArrayNode.getValues();
                System.arraycopy(l_oldValuesCopy, 1, l_values, 0, l_values.length);
            }
            return node;
        }
        /**
         * Rejects indices outside 0 to length-1, then fetches the child before resizing. The
         * values before the index are kept, and the old length minus index minus 1 values after it
         * move down one. Example: [5,6,7,8] with index 1 keeps [5], moves 7 and 8, and gives
         * [5,7,8].
         */
        @Override
        public IDANode removeIndex(int index) throws DAException {
            long [] l_values = m_basicArrayNode.getValues();
            if ( index >= l_values.length || index < 0) {
                throw new DAException("index out of bounds");
            } else {
                IDANode l_node =  m_basicArrayNode.getChild(index);
                long [] l_oldValuesCopy = new long[l_values.length];
                System.arraycopy(l_values, 0, l_oldValuesCopy, 0, l_values.length);
                m_basicArrayNode.setArrayLength(l_values.length - 1);
                l_values = m_basicArrayNode.getValues();
                System.arraycopy(l_oldValuesCopy, 0, l_values, 0, index);
                System.arraycopy(l_oldValuesCopy, index + 1, l_values, index, l_oldValuesCopy.length - index - 1);
                return l_node;
            }
        }

        /**
         * Sets the length to 0; the maximum length from the attributes stays as it was.
         */
        @Override
        public void removeAll() throws DAException {
            m_basicArrayNode.setArrayLength(0);
        }
        @Override
        public void swap(int firstElement, int secondElement) throws DAException {
            // Bounds are checked against the current length, as the array access below needs
            // each index to be below it.
            if (firstElement >= getNumberOfChildren() || firstElement < 0 || secondElement >= getNumberOfChildren() || secondElement < 0) {
                throw new DAException("Index out of Bounds");
            }
            // No resize happens here, so the length stays the same and only the two positions
            // change; equal indices leave the values unchanged.
            long [] l_values = m_basicArrayNode.getValues();
            long l_temp = l_values[firstElement];
            l_values[firstElement] = l_values[secondElement];
            l_values[secondElement] = l_temp;
        }
        /**
         * The count is the current length of the values array, so it follows every setArrayLength
         * call at once.
         */
        @Override
        public int getNumberOfChildren() throws DAException {
            return m_basicArrayNode.getValues().length;
        }
        /**
         * The maximum comes from the node's array attributes and bounds every insert.
         */
        @Override
        public int getMaxNumberOfChildren() throws DAException {
            return m_basicArrayNode.getArrayAttributes().getMaxLength();
        }

        /* (non-Javadoc)
         * @see de.galrivio.sopas.device.api.IDAFlexArrayHelper#getIDANode()
         */
        @Override
        public IDANode getIDANode() {
            // Returns the node given to the constructor.
            return m_basicArrayNode;
        }

    }

    /**
     * Flex array helper for arrays of short
     */
    private class ShortArrayNodeFlexArrayHelper implements IDAFlexArrayHelper {

        /**
         * As in the long helper, values are read from this node at the start of each operation and
         * read again after every resize.
         */
        private final ArrayOfShortNode m_basicArrayNode;

        /**
         * C'tor for a basic type node
         * @param node to deal with
         */
        public ShortArrayNodeFlexArrayHelper(ArrayOfShortNode node) {
            m_basicArrayNode = node;
        }

        /**
         * Same steps as the long helper: the values move up one, the array grows when there is
         * room, and when full the last value is dropped. The default for position 0 must be a
         * Short, or the cast throws ClassCastException.
         */
        @Override
        public IDANode createFirst(boolean overwriteLast) throws DAException {
            if ( ! overwriteLast && getMaxNumberOfChildren() == getNumberOfChildren()) {
                throw new DAException("Array is full");
            } else {
                short [] l_values = m_basicArrayNode.getValues();
                short [] l_oldValuesCopy = new short[l_values.length];
                System.arraycopy(l_values, 0, l_oldValuesCopy, 0, l_values.length);
                if (getNumberOfChildren() < getMaxNumberOfChildren()) {
                    m_basicArrayNode.setArrayLength(l_values.length + 1);
                    l_values = m_basicArrayNode.getValues();
                    System.arraycopy(l_oldValuesCopy, 0, l_values, 1, l_oldValuesCopy.length);
                } else {
                    System.arraycopy(l_oldValuesCopy, 0, l_values, 1, l_oldValuesCopy.length - 1);
                }
                IDANode l_created = m_basicArrayNode.createNewElement(0);
                Object l_obj = l_created.getNumberAttributes().getDefaultValue();
                short l_defaultValue = ((Short) l_obj).shortValue();
                l_values[0] = l_defaultValue;
            }
            return m_basicArrayNode.getChild(0);
        }
        /**
         * The array grows only when there is room; when full, the old values are rewritten in
         * place and the last one is replaced by the default. Example: max 2, [4,9] with overwrite
         * gives [4,d].
         */
        @Override
        public IDANode createLast(boolean overwriteLast) throws DAException {
            if ( ! overwriteLast && getMaxNumberOfChildren() == getNumberOfChildren()) {
                throw new DAException("Array is full");
            } else {
                short [] l_values = m_basicArrayNode.getValues();
                short [] l_oldValuesCopy = new short[l_values.length];
                System.arraycopy(l_values, 0, l_oldValuesCopy, 0, l_values.length);
                if (getNumberOfChildren() < getMaxNumberOfChildren()) {
                    m_basicArrayNode.setArrayLength(l_values.length + 1);
                }
                l_values = m_basicArrayNode.getValues();
                System.arraycopy(l_oldValuesCopy, 0, l_values, 0, l_oldValuesCopy.length);
                IDANode l_created = m_basicArrayNode.createNewElement(l_values.length - 1);
                Object l_obj = l_created.getNumberAttributes().getDefaultValue();
                short l_defaultValue = ((Short) l_obj).shortValue();
                l_values[l_values.length - 1] = l_defaultValue;

                return m_basicArrayNode.getChild(l_values.length - 1);
            }
        }
        /**
         * The index is trusted here, and the outer class checks its range. The values before the
         * index are kept and the default is written at the index before the tail is moved.
         */
        @Override
        public IDANode createAtIndex(int index, boolean overwriteLast) throws DAException {
            if ( ! overwriteLast && getMaxNumberOfChildren() == getNumberOfChildren()) {
                throw new DAException("Array is full");
            } else {
                short [] l_values = m_basicArrayNode.getValues();
                short [] l_oldValuesCopy = new short[l_values.length];
                System.arraycopy(l_values, 0, l_oldValuesCopy, 0, l_values.length);
                if (getNumberOfChildren() < getMaxNumberOfChildren()) {
                    m_basicArrayNode.setArrayLength(l_values.length + 1);
                    l_values = m_basicArrayNode.getValues();
                }
                System.arraycopy(l_oldValuesCopy, 0, l_values, 0, index);
                IDANode l_created = m_basicArrayNode.createNewElement(index);
                Object l_obj = l_created.getNumberAttributes().getDefaultValue();
                short l_defaultValue = ((Short) l_obj).shortValue();
                l_values[index] = l_defaultValue;
                // The tail length depends on whether the array was already at its maximum length,
                // as in the long helper.
                if (l_oldValuesCopy.length == getMaxNumberOfChildren()) {
                    System.arraycopy(l_oldValuesCopy, index, l_values, index + 1, l_oldValuesCopy.length - index - 1);
                } else {
                    System.arraycopy(l_oldValuesCopy, index, l_values, index + 1, l_oldValuesCopy.length - index);
                }
                return m_basicArrayNode.getChild(index);
            }
        }

        /**
         * An empty array gives null without any change; otherwise the last child is fetched first
         * and the length shrinks by one.
         */
        @Override
        public IDANode removeLast() throws DAException {
            short [] l_values = m_basicArrayNode.getValues();
            ArrayOfBasicTypeNode.BasicTypeElementNode node;
            if (l_values.length == 0) {
                node = null;
            } else {
                node = m_basicArrayNode.getChild(l_values.length - 1);
                m_basicArrayNode.setArrayLength(l_values.length - 1);
            }
            return node;
        }
        /**
         * The values after the first one move down one into the shrunken array. Example: [4,9,2]
         * gives [9,2] and returns the node for position 0.
         */
        @Override
        public IDANode removeFirst() throws DAException {
            short [] l_values = m_basicArrayNode.getValues();
            ArrayOfBasicTypeNode.BasicTypeElementNode node;
            if (l_values.length == 0) {
                node = null;
            } else {
                node = m_basicArrayNode.getChild(0);
                short [] l_oldValuesCopy = new short[l_values.length];
                System.arraycopy(l_values, 0, l_oldValuesCopy, 0, l_values.length);
                m_basicArrayNode.setArrayLength(l_values.length - 1);
                l_values = m_basicArrayNode.getValues();
                System.arraycopy(l_oldValuesCopy, 1, l_values, 0, l_values.length);
            }
            return node;
        }
        /**
         * Indices outside 0 to length-1 throw. Otherwise the prefix before the index is kept and
         * the values after it move down one. Example: [4,9,2] with index 2 copies two prefix
         * values and no tail, giving [4,9].
         */
        @Override
        public IDANode removeIndex(int index) throws DAException {
            short [] l_values = m_basicArrayNode.getValues();
            if ( index >= l_values.length || index < 0) {
                throw new DAException("index out of bounds");
            } else {
                IDANode l_node =  m_basicArrayNode.getChild(index);
                short [] l_oldValuesCopy = new short[l_values.length];
                System.arraycopy(l_values, 0, l_oldValuesCopy, 0, l_values.length);
                m_basicArrayNode.setArrayLength(l_values.length - 1);
                l_values = m_basicArrayNode.getValues();
                System.arraycopy(l_oldValuesCopy, 0, l_values, 0, index);
                System.arraycopy(l_oldValuesCopy, index + 1, l_values, index, l_oldValuesCopy.length - index - 1);
                return l_node;
            }
        }

        /**
         * Sets the length to 0 and leaves the maximum length unchanged.
         */
        @Override
        public void removeAll() throws DAException {
            m_basicArrayNode.setArrayLength(0);
        }
        @Override
        public void swap(int firstElement, int secondElement) throws DAException {
            // Bounds are checked against the current length, not the maximum length.
            if (firstElement >= getNumberOfChildren() || firstElement < 0 || secondElement >= getNumberOfChildren() || secondElement < 0) {
                throw new DAException("Index out of Bounds");
            }
            // The swap is done within the array getValues returns, with no resize.
            short [] l_values = m_basicArrayNode.getValues();
            short l_temp = l_values[firstElement];
            l_values[firstElement] = l_values[secondElement];
            l_values[secondElement] = l_temp;
        }
        /**
         * The count is the current length of the short values array.
         */
        @Override
        public int getNumberOfChildren() throws DAException {
            return m_basicArrayNode.getValues().length;
        }
        /**
         * The maximum comes from the node's array attributes.
         */
        @Override
        public int getMaxNumberOfChildren() throws DAException {
            return m_basicArrayNode.getArrayAttributes().getMaxLength();
        }

        /* (non-Javadoc)
         * @see de.galrivio.sopas.device.api.IDAFlexArrayHelper#getIDANode()
         */
        @Override
        public IDANode getIDANode() {
            // Returns the node given to the constructor.
            return m_basicArrayNode;
        }

    }

    /**
     * Flex array helper for arrays of int
     */
    private class IntArrayNodeFlexArrayHelper implements IDAFlexArrayHelper {

        /**
         * As in the long helper, values are read from this node at the start of each operation and
         * read again after every resize.
         */
        private final ArrayOfIntegerNode m_basicArrayNode;

        /**
         * C'tor for a basic type node
         * @param node to deal with
         */
        public IntArrayNodeFlexArrayHelper(ArrayOfIntegerNode node) {
            m_basicArrayNode = node;
        }

        /**
         * Same steps as the long helper, with int values. The default for position 0 must be an
         * Integer, or the cast throws ClassCastException. Example: max 2, [3] gives [d,3].
         */
        @Override
        public IDANode createFirst(boolean overwriteLast) throws DAException {
            if ( ! overwriteLast && getMaxNumberOfChildren() == getNumberOfChildren()) {
                throw new DAException("Array is full");
            } else {
                int [] l_values = m_basicArrayNode.getValues();
                int [] l_oldValuesCopy = new int[l_values.length];
                System.arraycopy(l_values, 0, l_oldValuesCopy, 0, l_values.length);
                if (getNumberOfChildren() < getMaxNumberOfChildren()) {
                    m_basicArrayNode.setArrayLength(l_values.length + 1);
                    l_values = m_basicArrayNode.getValues();
                    System.arraycopy(l_oldValuesCopy, 0, l_values, 1, l_oldValuesCopy.length);
                } else {
                    System.arraycopy(l_oldValuesCopy, 0, l_values, 1, l_oldValuesCopy.length - 1);
                }
                IDANode l_created = m_basicArrayNode.createNewElement(0);
                Object l_obj = l_created.getNumberAttributes().getDefaultValue();
                int l_defaultValue = ((Integer) l_obj).intValue();
                l_values[0] = l_defaultValue;
            }
            return m_basicArrayNode.getChild(0);
        }

        /**
         * The array grows only when there is room; when full, the old values are rewritten in
         * place and only the last one is replaced. Example: max 3, [] gives [d].
         */
        @Override
        public IDANode createLast(boolean overwriteLast) throws DAException {

            if ( ! overwriteLast && getMaxNumberOfChildren() == getNumberOfChildren()) {
                throw new DAException("Array is full");
            } else {
                int [] l_values = m_basicArrayNode.getValues();
                int [] l_oldValuesCopy = new int[l_values.length];
                System.arraycopy(l_values, 0, l_oldValuesCopy, 0, l_values.length);
                if (getNumberOfChildren() < getMaxNumberOfChildren()) {
                    m_basicArrayNode.setArrayLength(l_values.length + 1);
                }
                l_values = m_basicArrayNode.getValues();
                System.arraycopy(l_oldValuesCopy, 0, l_values, 0, l_oldValuesCopy.length);
                IDANode l_created = m_basicArrayNode.createNewElement(l_values.length - 1);
                Object l_obj = l_created.getNumberAttributes().getDefaultValue();
                int l_defaultValue = ((Integer) l_obj).intValue();
                l_values[l_values.length - 1] = l_defaultValue;

                return m_basicArrayNode.getChild(l_values.length - 1);
            }
        }
        /**
         * The index is trusted here, and the outer class checks its range. The values before the
         * index are kept and the default is written at the index before the tail is moved.
         */
        @Override
        public IDANode createAtIndex(int index, boolean overwriteLast) throws DAException {
            if ( ! overwriteLast && getMaxNumberOfChildren() == getNumberOfChildren()) {
                throw new DAException("Array is full");
            } else {
                int [] l_values = m_basicArrayNode.getValues();
                int [] l_oldValuesCopy = new int[l_values.length];
                System.arraycopy(l_values, 0, l_oldValuesCopy, 0, l_values.length);
                if (getNumberOfChildren() < getMaxNumberOfChildren()) {
                    m_basicArrayNode.setArrayLength(l_values.length + 1);
                    l_values = m_basicArrayNode.getValues();
                }
                System.arraycopy(l_oldValuesCopy, 0, l_values, 0, index);
                IDANode l_created = m_basicArrayNode.createNewElement(index);
                Object l_obj = l_created.getNumberAttributes().getDefaultValue();
                int l_defaultValue = ((Integer) l_obj).intValue();
                l_values[index] = l_defaultValue;
                // The tail length depends on whether the array was already at its maximum length,
                // as in the long helper.
                if (l_oldValuesCopy.length == getMaxNumberOfChildren()) {
                    System.arraycopy(l_oldValuesCopy, index, l_values, index + 1, l_oldValuesCopy.length - index - 1);
                } else {
                    System.arraycopy(l_oldValuesCopy, index, l_values, index + 1, l_oldValuesCopy.length - index);
                }
                return m_basicArrayNode.getChild(index);
            }
        }
        /**
         * An empty array gives null; otherwise the last child is fetched before the length shrinks
         * by one.
         */
        @Override
        public IDANode removeLast() throws DAException {
            int [] l_values = m_basicArrayNode.getValues();
            ArrayOfBasicTypeNode.BasicTypeElementNode node;
            if (l_values.length == 0) {
                node = null;
            } else {
                node = m_basicArrayNode.getChild(l_values.length - 1);
                m_basicArrayNode.setArrayLength(l_values.length - 1);
            }
            return node;
        }
        /**
         * The values after the first one move down one into the shrunken array; a one-element
         * array ends up empty, and no values are copied.
         */
        @Override
        public IDANode removeFirst() throws DAException {
            int [] l_values = m_basicArrayNode.getValues();
            ArrayOfBasicTypeNode.BasicTypeElementNode node;
            if (l_values.length == 0) {
                node = null;
            } else {
                node = m_basicArrayNode.getChild(0);
                int [] l_oldValuesCopy = new int[l_values.length];
                System.arraycopy(l_values, 0, l_oldValuesCopy, 0, l_values.length);
                m_basicArrayNode.setArrayLength(l_values.length - 1);
                l_values = m_basicArrayNode.getValues();
                System.arraycopy(l_oldValuesCopy, 1, l_values, 0, l_values.length);
            }
            return node;
        }
        /**
         * Indices outside 0 to length-1 throw. Otherwise the prefix is kept and the values after
         * the index move down one. Example: [3,8,1] with index 0 copies no prefix, moves 8 and 1,
         * and gives [8,1].
         */
        @Override
        public IDANode removeIndex(int index) throws DAException {
            int [] l_values = m_basicArrayNode.getValues();
            if ( index >= l_values.length || index < 0) {
                throw new DAException("index out of bounds");
            } else {
                IDANode l_node =  m_basicArrayNode.getChild(index);
                int [] l_oldValuesCopy = new int[l_values.length];
                System.arraycopy(l_values, 0, l_oldValuesCopy, 0, l_values.length);
                m_basicArrayNode.setArrayLength(l_values.length - 1);
                l_values = m_basicArrayNode.getValues();
                System.arraycopy(l_oldValuesCopy, 0, l_values, 0, index);
                System.arraycopy(l_oldValuesCopy, index + 1, l_values, index, l_oldValuesCopy.length - index - 1);
                return l_node;
            }
        }

        /**
         * Sets the length to 0 and leaves the maximum length unchanged.
         */
        @Override
        public void removeAll() throws DAException {
            m_basicArrayNode.setArrayLength(0);
        }
        @Override
        public void swap(int firstElement, int secondElement) throws DAException {
            // Bounds are checked against the current length, so an index inside the maximum but
            // past the last value is rejected.
            if (firstElement >= getNumberOfChildren() || firstElement < 0 || secondElement >= getNumberOfChildren() || secondElement < 0) {
                throw new DAException("Index out of Bounds");
            }
            // The swap is done within the array getValues returns, with no resize; equal indices
            // change nothing.
            int [] l_values = m_basicArrayNode.getValues();
            int l_temp = l_values[firstElement];
            l_values[firstElement] = l_values[secondElement];
            l_values[secondElement] = l_temp;
        }
        /**
         * The count is the current length of the int values array.
         */
        @Override
        public int getNumberOfChildren() throws DAException {
            return m_basicArrayNode.getValues().length;
        }
        /**
         * The maximum comes from the node's array attributes.
         */
        @Override
        public int getMaxNumberOfChildren() throws DAException {
            return m_basicArrayNode.getArrayAttributes().getMaxLength();
        }

        /* (non-Javadoc)
         * @see de.galrivio.sopas.device.api.IDAFlexArrayHelper#getIDANode()
         */
        @Override
        public IDANode getIDANode() {
            // Returns the node given to the constructor.
            return m_basicArrayNode;
        }

    }

    /**
     * Flex array helper for arrays of byte
     */
    private class ByteArrayNodeFlexArrayHelper implements IDAFlexArrayHelper {

        /**
         * As in the long helper, values are read from this node at the start of each operation and
         * read again after every resize.
         */
        private final ArrayOfByteNode m_basicArrayNode;

        /**
         * C'tor for a basic type node
         * @param node to deal with
         */
        public ByteArrayNodeFlexArrayHelper(ArrayOfByteNode node) {
            m_basicArrayNode = node;
        }

        /**
         * Same steps as the long helper, with byte values. The default for position 0 must be a
         * Byte, or the cast throws ClassCastException.
         */
        @Override
        public IDANode createFirst(boolean overwriteLast) throws DAException {
            if (!overwriteLast && getMaxNumberOfChildren() == getNumberOfChildren()) {
                throw new DAException("Array is full");
            } else {
                byte [] l_values = m_basicArrayNode.getValues();
                byte [] l_oldValuesCopy = new byte[l_values.length];
                System.arraycopy(l_values, 0, l_oldValuesCopy, 0, l_values.length);
                if (getNumberOfChildren() < getMaxNumberOfChildren()) {
                    m_basicArrayNode.setArrayLength(l_values.length + 1);
                    l_values = m_basicArrayNode.getValues();
                    System.arraycopy(l_oldValuesCopy, 0, l_values, 1, l_oldValuesCopy.length);
                } else {
                    System.arraycopy(l_oldValuesCopy, 0, l_values, 1, l_oldValuesCopy.length - 1);
                }
                IDANode l_created = m_basicArrayNode.createNewElement(0);
                Object l_obj = l_created.getNumberAttributes().getDefaultValue();
                byte l_defaultValue = ((Byte) l_obj).byteValue();
                l_values[0] = l_defaultValue;
            }
            return m_basicArrayNode.getChild(0);
        }

        /**
         * The array grows only when there is room; when full, the old values are rewritten in
         * place and only the last one is replaced by the default.
         */
        @Override
        public IDANode createLast(boolean overwriteLast) throws DAException {
            if ( ! overwriteLast && getMaxNumberOfChildren() == getNumberOfChildren()) {
                throw new DAException("Array is full");
            } else {
                byte [] l_values = m_basicArrayNode.getValues();
                byte [] l_oldValuesCopy = new byte[l_values.length];
                System.arraycopy(l_values, 0, l_oldValuesCopy, 0, l_values.length);
                if (getNumberOfChildren() < getMaxNumberOfChildren()) {
                    m_basicArrayNode.setArrayLength(l_values.length + 1);
                }
                l_values = m_basicArrayNode.getValues();
                System.arraycopy(l_oldValuesCopy, 0, l_values, 0, l_oldValuesCopy.length);
                IDANode l_created = m_basicArrayNode.createNewElement(l_values.length - 1);
                Object l_obj = l_created.getNumberAttributes().getDefaultValue();
                byte l_defaultValue = ((Byte) l_obj).byteValue();
                l_values[l_values.length - 1] = l_defaultValue;

                return m_basicArrayNode.getChild(l_values.length - 1);
            }
        }

        /**
         * The index is trusted here, and the outer class checks its range. The values before the
         * index are kept and the default is written at the index before the tail is moved.
         */
        @Override
        public IDANode createAtIndex(int index, boolean overwriteLast) throws DAException {
            if ( ! overwriteLast && getMaxNumberOfChildren() == getNumberOfChildren()) {
                throw new DAException("Array is full");
            } else {
                byte [] l_values = m_basicArrayNode.getValues();
                byte [] l_oldValuesCopy = new byte[l_values.length];
                System.arraycopy(l_values, 0, l_oldValuesCopy, 0, l_values.length);
                if (getNumberOfChildren() < getMaxNumberOfChildren()) {
                    m_basicArrayNode.setArrayLength(l_values.length + 1);
                    l_values = m_basicArrayNode.getValues();
                }
                System.arraycopy(l_oldValuesCopy, 0, l_values, 0, index);
                IDANode l_created = m_basicArrayNode.createNewElement(index);
                Object l_obj = l_created.getNumberAttributes().getDefaultValue();
                byte l_defaultValue = ((Byte) l_obj).byteValue();
                l_values[index] = l_defaultValue;
                // The tail length depends on whether the array was already at its maximum length,
                // as in the long helper.
                if (l_oldValuesCopy.length == getMaxNumberOfChildren()) {
                    System.arraycopy(l_oldValuesCopy, index, l_values, index + 1, l_oldValuesCopy.length - index - 1);
                } else {
                    System.arraycopy(l_oldValuesCopy, index, l_values, index + 1, l_oldValuesCopy.length - index);
                }
                return m_basicArrayNode.getChild(index);
            }
        }

        /**
         * An empty array gives null; otherwise the last child is fetched before the length shrinks
         * by one.
         */
        @Override
        public IDANode removeLast() throws DAException {
            byte [] l_values = m_basicArrayNode.getValues();
            ArrayOfBasicTypeNode.BasicTypeElementNode node;
            if (l_values.length == 0) {
                node = null;
            } else {
                node = m_basicArrayNode.getChild(l_values.length - 1);
                m_basicArrayNode.setArrayLength(l_values.length - 1);
            }
            return node;
        }

        /**
         * The values after the first one move down one into the shrunken array, and the removed
         * first child is returned.
         */
        @Override
        public IDANode removeFirst() throws DAException {
            byte [] l_values = m_basicArrayNode.getValues();
            ArrayOfBasicTypeNode.BasicTypeElementNode node;
            if (l_values.length == 0) {
                node = null;
            } else {
                node = m_basicArrayNode.getChild(0);
                byte [] l_oldValuesCopy = new byte[l_values.length];
                System.arraycopy(l_values, 0, l_oldValuesCopy, 0, l_values.length);
                m_basicArrayNode.setArrayLength(l_values.length - 1);
                l_values = m_basicArrayNode.getValues();
                System.arraycopy(l_oldValuesCopy, 1, l_values, 0, l_values.length);
            }
            return node;
        }

        /**
         * Indices outside 0 to length-1 throw. Otherwise the prefix before the index is kept and
         * the values after it move down one, so the length drops by exactly one.
         */
        @Override
        public IDANode removeIndex(int index) throws DAException {
            byte [] l_values = m_basicArrayNode.getValues();
            if ( index >= l_values.length || index < 0) {
                throw new DAException("index out of bounds");
            } else {
                IDANode l_node =  m_basicArrayNode.getChild(index);
                byte [] l_oldValuesCopy = new byte[l_values.length];
                System.arraycopy(l_values, 0, l_oldValuesCopy, 0, l_values.length);
                m_basicArrayNode.setArrayLength(l_values.length - 1);
                l_values = m_basicArrayNode.getValues();
                System.arraycopy(l_oldValuesCopy, 0, l_values, 0, index);
                System.arraycopy(l_oldValuesCopy, index + 1, l_values, index, l_oldValuesCopy.length - index - 1);
                return l_node;
            }
        }

        /**
         * Sets the length to 0 and leaves the maximum length unchanged.
         */
        @Override
        public void removeAll() throws DAException {
            m_basicArrayNode.setArrayLength(0);
        }

        @Override
        public void swap(int firstElement, int secondElement) throws DAException {
            // Bounds are checked against the current length, so both indices must name existing
            // values.
            if (firstElement >= getNumberOfChildren() || firstElement < 0 || secondElement >= getNumberOfChildren() || secondElement < 0) {
                throw new DAException("Index out of Bounds");
            }
            // The swap is done within the array getValues returns, with no resize.
            byte [] l_values = m_basicArrayNode.getValues();
            byte l_temp = l_values[firstElement];
            l_values[firstElement] = l_values[secondElement];
            l_values[secondElement] = l_temp;
        }

        /**
         * The count is the current length of the byte values array.
         */
        @Override
        public int getNumberOfChildren() throws DAException {
            return m_basicArrayNode.getValues().length;
        }

        /**
         * The maximum comes from the node's array attributes.
         */
        @Override
        public int getMaxNumberOfChildren() throws DAException {
            return m_basicArrayNode.getArrayAttributes().getMaxLength();
        }

        /* (non-Javadoc)
         * @see de.galrivio.sopas.device.api.IDAFlexArrayHelper#getIDANode()
         */
        @Override
        public IDANode getIDANode() {
            // Returns the node given to the constructor.
            return m_basicArrayNode;
        }

    }


    /*****************************************************************************
     * Constructors
     */

    /**
     * Creates a helper for the given flex array node
     * @param arrayNode the flex array node to deal with
     * @throws DAInvalidTypeException if the node is null, no flex array or of an unsupported type
     */
    public FlexArrayHelper(IDANode arrayNode) throws DAInvalidTypeException {


        // A null node is reported as a type error, like every other rejection in this constructor.
        if (arrayNode == null) {
            throw new DAInvalidTypeException("The node must not be null");
        }

        // These checks run on the node as passed, before any LazyNode is unwrapped, so a wrapper's
        // own answers decide whether it counts as an array and whether its length is fixed.
        if (!arrayNode.isArray()) {
            throw new DAInvalidTypeException("The given node is not of type array");
        }

        // Fixed-length arrays are rejected, because every helper changes the array's length.
        if (arrayNode.getArrayAttributes().isFixedLength()) {
            throw new DAInvalidTypeException("The given node is not of flex type array");
        }

        /* remove the LazyNode */
        if (arrayNode instanceof LazyNode) {
            // The delegate is taken so that the instanceof tests below see the concrete node type
            // and not the wrapper.
            arrayNode = ((LazyNode) arrayNode).getDelegate();
        }

        /* check for FlexArray in Internal nodes */
        if (arrayNode instanceof ArrayNode) {
            // Arrays of internal nodes get the list-based helper; each array-of-value type gets
            // its matching primitive helper.
            m_delegate = new ArrayNodeFlexArrayHelper((ArrayNode) arrayNode);
        /* check for FlexArray in Basic types */
        } else if (arrayNode instanceof ArrayOfByteNode) {
            m_delegate = new ByteArrayNodeFlexArrayHelper((ArrayOfByteNode) arrayNode);
        } else if (arrayNode instanceof ArrayOfIntegerNode) {
            m_delegate = new IntArrayNodeFlexArrayHelper((ArrayOfIntegerNode) arrayNode);
        } else if (arrayNode instanceof ArrayOfShortNode) {
            m_delegate = new ShortArrayNodeFlexArrayHelper((ArrayOfShortNode) arrayNode);
        } else if (arrayNode instanceof ArrayOfLongNode) {
            m_delegate = new LongArrayNodeFlexArrayHelper((ArrayOfLongNode) arrayNode);
        } else {
            // Any other node type is rejected, and the message names its class.
            throw new DAInvalidTypeException("The given node type is not supportyed. Type: " + arrayNode.getClass().getCanonicalName());
        }
    }


    /*****************************************************************************
     * Public methods
     */

    /**
     * Checks if we can insert a new node
     * @param overWriteLast if we could insert if array is full and we overwrite last index
     * @return true if we can insert false if not
     * @throws DAException might be thrown
     */
    private boolean checkInsert(boolean overWriteLast) throws DAException {
        // With overwrite an insert is always allowed, because a full array drops its last element;
        // without it there must be a free slot. Example: max 4 and count 4 gives false without
        // overwrite and true with it.
        return (overWriteLast ? true : getNumberOfChildren() < getMaxNumberOfChildren());
    }

    /* (non-Javadoc)
     * @see de.galrivio.sopas.device.api.IDAFlexArrayHelper#createFirst(boolean)
     */
    @Override
    public IDANode createFirst(boolean overwriteLast) throws DAException {
        // A full array without overwrite fails here, before the delegate is called, with this
        // message; the delegates repeat the check.
        if (!checkInsert(overwriteLast)) {
            throw new DAException("Could not insert new node, array is full");
        }
        return m_delegate.createFirst(overwriteLast);
    }

    /* (non-Javadoc)
     * @see de.galrivio.sopas.device.api.IDAFlexArrayHelper#createLast(boolean)
     */
    @Override
    public IDANode createLast(boolean overwriteLast) throws DAException {
        // Same capacity check as createFirst; the delegate appends at the end or, with overwrite
        // on a full array, replaces the last slot.
        if (!checkInsert(overwriteLast)) {
            throw new DAException("Could not insert new node, array is full");
        }
        return m_delegate.createLast(overwriteLast);
    }

    /* (non-Javadoc)
     * @see de.galrivio.sopas.device.api.IDAFlexArrayHelper#createAtIndex(int, boolean)
     */
    @Override
    public IDANode createAtIndex(int index, boolean overwriteLast) throws DAException {
        // The capacity check comes first, so a full array without overwrite reports fullness even
        // when the index is also out of range.
        if (!checkInsert(overwriteLast)) {
            throw new DAException("Could not insert new node, array is full");
        }
        // The index must be below the maximum length and at most the current count.
        if (index > getMaxNumberOfChildren() - 1 || index > getNumberOfChildren()) {
            // The message reports the highest valid index. Example: max 5 and count 3 give 3; max
            // 3 and count 3 give 2, so with overwrite on a full array the last slot is still
            // reachable.
            throw new DAException("Index out of bounds, maximum index: " + Math.min(getNumberOfChildren(), getMaxNumberOfChildren() - 1));
        }
        // A negative index passes the upper-bound test and is rejected only here, after the
        // capacity check.
        if (index < 0) {
            throw new DAException("No negative index allowed");
        }
        return m_delegate.createAtIndex(index, overwriteLast);
    }

    /* (non-Javadoc)
     * @see de.galrivio.sopas.device.api.IDAFlexArrayHelper#removeLast()
     */
    @Override
    public IDANode removeLast() throws DAException {
        // An empty array gives null without calling the delegate, so the list helper's removeLast
        // is never called on an empty list.
        return (getNumberOfChildren() > 0 ? m_delegate.removeLast() : null);
    }

    /* (non-Javadoc)
     * @see de.galrivio.sopas.device.api.IDAFlexArrayHelper#removeFirst()
     */
    @Override
    public IDANode removeFirst() throws DAException {
        // Same empty-array guard as removeLast; the delegate then shifts every remaining element
        // down by one.
        return (getNumberOfChildren() > 0 ? m_delegate.removeFirst() : null);
    }

    /* (non-Javadoc)
     * @see de.galrivio.sopas.device.api.IDAFlexArrayHelper#removeIndex(int)
     */
    @Override
    public IDANode removeIndex(int index) throws DAException {
        // Valid indices run from 0 to count-1; the negative check comes first, so its message wins
        // for negative input.
        if (index < 0) {
            throw new DAException("A negative value for index is not allowed");
        }
        if (index > getNumberOfChildren() - 1) {
            // Example: with 3 children, index 3 is rejected with "No node found on index 3"; an
            // empty array rejects every index.
            throw new DAException("No node found on index " + index);
        }

        return m_delegate.removeIndex(index);
    }

    /* (non-Javadoc)
     * @see de.galrivio.sopas.device.api.IDAFlexArrayHelper#removeAll()
     */
    @Override
    public void removeAll() throws DAException {
        // Not guarded; on an empty array the delegates just set an empty state again.
        m_delegate.removeAll();
    }

    /* (non-Javadoc)
     * @see de.galrivio.sopas.device.api.IDAFlexArrayHelper#swap(int, int)
     */
    @Override
    public void swap(int firstElement, int secondElement) throws DAException {
        // No checks here; each delegate checks bounds against the current number of children.
        m_delegate.swap(firstElement, secondElement);
    }

    /* (non-Javadoc)
     * @see de.galrivio.sopas.device.api.IDAFlexArrayHelper#getNumberOfChildren()
     */
    @Override
    public int getNumberOfChildren() throws DAException {
        // Reports the delegate's current count, which both capacity and index checks in this class
        // rely on.
        return m_delegate.getNumberOfChildren();
    }

    /* (non-Javadoc)
     * @see de.galrivio.sopas.device.api.IDAFlexArrayHelper#getMaxNumberOfChildren()
     */
    @Override
    public int getMaxNumberOfChildren() throws DAException {
        // Reports the delegate's maximum, taken from the node's array attributes.
        return m_delegate.getMaxNumberOfChildren();
    }

    /* (non-Javadoc)
     * @see de.galrivio.sopas.device.api.IDAFlexArrayHelper#getIDANode()
     */
    @Override
    public IDANode getIDANode() {
        // Returns the node the delegate works on, which is the unwrapped one when a LazyNode was
        // passed in.
        return m_delegate.getIDANode();
    }

}
