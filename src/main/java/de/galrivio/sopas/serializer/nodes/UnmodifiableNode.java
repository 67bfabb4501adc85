/*
 * Wraps a node in a read-only view. Every setter, as well as setParent and getListenerSupport,
 * throws UnsupportedOperationException, while the getters forward to the wrapped node. Navigation
 * through getChild, getChildren and getParent wraps each node it returns, so anything reached from
 * the view stays read-only. Values are read live, so changes made directly on the wrapped node
 * still show through the view. getDelegate returns the wrapped node, and Util.resolveDelegate
 * follows that link.
 */
package de.galrivio.sopas.serializer.nodes;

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

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class UnmodifiableNode implements IInternalNode, IDelegator, Cloneable {

	private final IInternalNode m_delegate;

	UnmodifiableNode(IInternalNode delegate) {
		m_delegate = delegate;
	}

	/**
	 * Each setter throws at once, whatever the node's type or the argument.
	 */
	public void setArrayLength(int length) throws DAInvalidValueException, DAInvalidTypeException {
		throw new UnsupportedOperationException();
	}

	public void setBoolean(boolean value) throws DAInvalidTypeException {
		throw new UnsupportedOperationException();
	}

	public void setChoice(IDAChoice value) throws DAInvalidTypeException, DAInvalidValueException {
		throw new UnsupportedOperationException();
	}

	public void setNumber(Number value) throws DAInvalidTypeException, DAInvalidValueException {
		throw new UnsupportedOperationException();
	}

	public void setString(String value) throws DAInvalidTypeException, DAInvalidValueException {
		throw new UnsupportedOperationException();
	}

	public void setValue(Object value) throws DAInvalidTypeException, DAInvalidValueException {
		throw new UnsupportedOperationException();
	}

	public void setParent(IInternalNode parent) {
		throw new UnsupportedOperationException();
	}

	/**
	 * Callers cannot reach the listener support through the view.
	 */
	public NodeListenerSupport getListenerSupport() {
		throw new UnsupportedOperationException();
	}

	public IDANode getChild(String relativePath) throws DAInvalidPathException, DAInvalidTypeException {
		// The cast expects the delegate's children to be IInternalNode. Any other node would raise
		// ClassCastException.
		return new UnmodifiableNode((IInternalNode) m_delegate.getChild(relativePath));
	}

	public IDANode getChild(String[] relativePath) throws DAInvalidPathException, DAInvalidTypeException {
		return new UnmodifiableNode((IInternalNode) m_delegate.getChild(relativePath));
	}

	public List<IDANode> getChildren() throws DAInvalidTypeException {
		List<IDANode> l_children = m_delegate.getChildren();
		// Builds a new list in the delegate's order, with each child wrapped.
		ArrayList<IDANode> l_ret = new ArrayList<IDANode>(l_children.size());
		Iterator<IDANode> it = l_children.iterator();
		while(it.hasNext()) {
			l_ret.add(new UnmodifiableNode((IInternalNode) it.next()));
		}
		return l_ret;
	}

	public IDANode getParent() {
		IInternalNode l_parent = (IInternalNode) m_delegate.getParent();
		// A root node gives null rather than a wrapper around null.
		return l_parent == null ? null : new UnmodifiableNode(l_parent);
	}

	public IDAArrayAttributes getArrayAttributes() throws DAInvalidTypeException {
		return m_delegate.getArrayAttributes();
	}

	public int getArrayLength() throws DAInvalidTypeException {
		return m_delegate.getArrayLength();
	}

	public boolean getBoolean() throws DAInvalidTypeException {
		return m_delegate.getBoolean();
	}

	public IDABooleanAttributes getBooleanAttributes() throws DAInvalidTypeException {
		return m_delegate.getBooleanAttributes();
	}

	public IDAChoice getChoice() throws DAInvalidTypeException {
		return m_delegate.getChoice();
	}

	public IDAChoiceAttributes getChoiceAttributes() throws DAInvalidTypeException {
		return m_delegate.getChoiceAttributes();
	}

	public String getName() {
		return m_delegate.getName();
	}

	public Number getNumber() throws DAInvalidTypeException {
		return m_delegate.getNumber();
	}

	public IDANumberAttributes getNumberAttributes() throws DAInvalidTypeException {
		return m_delegate.getNumberAttributes();
	}

	public String[] getPath() {
		return m_delegate.getPath();
	}

	public String getString() throws DAInvalidTypeException {
		return m_delegate.getString();
	}

	@Override
	public byte[] getStringAsBytes() throws DAInvalidTypeException {
		return m_delegate.getStringAsBytes();
	}

	public IDAStringAttributes getStringAttributes() throws DAInvalidTypeException {
		return m_delegate.getStringAttributes();
	}

	public Object getValue() throws DAInvalidTypeException {
		return m_delegate.getValue();
	}

	public boolean isArray() {
		return m_delegate.isArray();
	}

	public boolean isBasicType() {
		return m_delegate.isBasicType();
	}

	public boolean isBoolean() {
		return m_delegate.isBoolean();
	}

	public boolean isChoice() {
		return m_delegate.isChoice();
	}

	public boolean isNumber() {
		return m_delegate.isNumber();
	}

	public boolean isString() {
		return m_delegate.isString();
	}

	public boolean isStruct() {
		return m_delegate.isStruct();
	}

	@Override
	public int hashCode() {
		// A view hashes like its delegate.
		return m_delegate.hashCode();
	}

	@Override
	public boolean equals(Object obj) {
		// obj is passed on as it is, so the result is whatever the delegate's equals decides for
		// that object.
		return m_delegate.equals(obj);
	}

	@Override
	public String toString() {
		// The prefix marks the read-only view in log and debug output.
		return "[Unm] " + m_delegate.toString();
	}

	public Object clone() {
		// The view has no field that can change, so a clone can share the same delegate.
		return this; // immutable
	}

	public IInternalNode getDelegate() {
		return m_delegate;
	}

}
