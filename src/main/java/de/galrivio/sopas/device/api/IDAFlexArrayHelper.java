/*
 * Every operation works on the single array node that getIDANode returns, and all but getIDANode
 * can throw DAException. The create methods return an IDANode, and the flag chooses what happens
 * to the last element.
 */
package de.galrivio.sopas.device.api;

/**
 * Inserts, removes and swaps the elements of a variable length array node.
 */
public interface IDAFlexArrayHelper {

	IDANode createFirst(boolean overwriteLast) throws DAException;

	IDANode createLast(boolean overwriteLast) throws DAException;

	IDANode createAtIndex(int index, boolean overwriteLast) throws DAException;

	IDANode removeFirst() throws DAException;

	IDANode removeLast() throws DAException;

	IDANode removeIndex(int index) throws DAException;

	void removeAll() throws DAException;

	/**
	 * Both arguments are positions among the node's children, the same positions createAtIndex and
	 * removeIndex take.
	 */
	void swap(int firstElementIndex, int secondElementIndex) throws DAException;

	int getNumberOfChildren() throws DAException;

	int getMaxNumberOfChildren() throws DAException;

	IDANode getIDANode();
}
