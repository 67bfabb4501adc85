/*
 * Puts off building a node until it is first used. Every method calls getDelegate, which builds
 * the delegate through the subclass's createDelegate under this node's lock and then passes the
 * call on unchanged. A DAException or SerializerException thrown while building is wrapped in the
 * unchecked LazyNodeException, so even methods that declare no exceptions, such as getName, can
 * throw it. Once built, the delegate is kept for the rest of the node's life, and subclasses
 * decide where its value comes from.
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

import java.util.List;

/**
 * Proxy that builds the real node (its delegate) on first access and passes every call on to it.
 * A failure while building is thrown as the unchecked {@link LazyNodeException}.
 */
abstract class LazyNode implements IInternalNode, IDelegator, Cloneable {

	/**
	 * Null until first access, and never replaced afterwards, because only ensureDelegateAvailable
	 * writes it and only while it is null.
	 */
	private IInternalNode m_delegate;

	/**
	 * Builds the delegate. Called once, on first access.
	 */
	abstract IInternalNode createDelegate() throws DAException, SerializerException;

	/**
	 * Builds the delegate unless it exists.
	 * 
	 * @throws LazyNodeException if the delegate cannot be built
	 */
	final synchronized void ensureDelegateAvailable() {
		// The null check and the assignment run under one lock, so concurrent first accesses build
		// only one delegate. If createDelegate throws, the field stays null and the next access
		// tries again.
		if (m_delegate == null) {
			try {
				m_delegate = createDelegate();
			} catch (final DAException e) {
				// Wrapped because the forwarding methods do not declare these checked exceptions.
				throw new LazyNodeException(e);
			} catch (final SerializerException e) {
				throw new LazyNodeException(e);
			}
		}
	}

	@Override
	public final synchronized IInternalNode getDelegate() {
		// Reading under the same lock makes a delegate built by another thread visible here.
		ensureDelegateAvailable();
		return m_delegate;
	}

	@Override
	public String getName() {
		// Even a plain getter like this forces the delegate to be built, so it can throw
		// LazyNodeException.
		return getDelegate().getName();
	}

	@Override
	public String[] getPath() {
		return getDelegate().getPath();
	}

	@Override
	public IDANode getParent() {
		return getDelegate().getParent();
	}

	@Override
	public IDANode getChild(final String path) throws DAInvalidPathException, DAInvalidTypeException {
		return getDelegate().getChild(path);
	}

	@Override
	public IDANode getChild(final String[] path) throws DAInvalidPathException, DAInvalidTypeException {
		return getDelegate().getChild(path);
	}

	@Override
	public List<IDANode> getChildren() throws DAInvalidTypeException {
		return getDelegate().getChildren();
	}

	@Override
	public boolean isBasicType() {
		return getDelegate().isBasicType();
	}

	@Override
	public Object getValue() throws DAInvalidTypeException {
		return getDelegate().getValue();
	}

	@Override
	public void setValue(final Object value) throws DAInvalidTypeException, DAInvalidValueException {
		getDelegate().setValue(value);
	}

	@Override
	public boolean isBoolean() {
		return getDelegate().isBoolean();
	}

	@Override
	public boolean getBoolean() throws DAInvalidTypeException {
		return getDelegate().getBoolean();
	}

	@Override
	public void setBoolean(final boolean value) throws DAInvalidTypeException {
		getDelegate().setBoolean(value);
	}

	@Override
	public IDABooleanAttributes getBooleanAttributes() throws DAInvalidTypeException {
		return getDelegate().getBooleanAttributes();
	}

	@Override
	public boolean isNumber() {
		return getDelegate().isNumber();
	}

	@Override
	public Number getNumber() throws DAInvalidTypeException {
		return getDelegate().getNumber();
	}

	@Override
	public void setNumber(final Number number) throws DAInvalidTypeException, DAInvalidValueException {
		getDelegate().setNumber(number);
	}

	@Override
	public IDANumberAttributes getNumberAttributes() throws DAInvalidTypeException {
		return getDelegate().getNumberAttributes();
	}

	@Override
	public boolean isString() {
		return getDelegate().isString();
	}

	@Override
	public String getString() throws DAInvalidTypeException {
		return getDelegate().getString();
	}

	@Override
	public byte[] getStringAsBytes() throws DAInvalidTypeException {
		return getDelegate().getStringAsBytes();
	}

	@Override
	public void setString(final String value) throws DAInvalidTypeException, DAInvalidValueException {
		getDelegate().setString(value);
	}

	@Override
	public IDAStringAttributes getStringAttributes() throws DAInvalidTypeException {
		return getDelegate().getStringAttributes();
	}

	@Override
	public boolean isChoice() {
		return getDelegate().isChoice();
	}

	@Override
	public IDAChoice getChoice() throws DAInvalidTypeException {
		return getDelegate().getChoice();
	}

	@Override
	public void setChoice(final IDAChoice choice) throws DAInvalidTypeException, DAInvalidValueException {
		getDelegate().setChoice(choice);
	}

	@Override
	public IDAChoiceAttributes getChoiceAttributes() throws DAInvalidTypeException {
		return getDelegate().getChoiceAttributes();
	}

	@Override
	public boolean isArray() {
		return getDelegate().isArray();
	}

	@Override
	public void setArrayLength(final int length) throws DAInvalidValueException, DAInvalidTypeException {
		getDelegate().setArrayLength(length);
	}

	@Override
	public int getArrayLength() throws DAInvalidTypeException {
		return getDelegate().getArrayLength();
	}

	@Override
	public IDAArrayAttributes getArrayAttributes() throws DAInvalidTypeException {
		return getDelegate().getArrayAttributes();
	}

	@Override
	public boolean isStruct() {
		return getDelegate().isStruct();
	}

	@Override
	public void setParent(final IInternalNode parent) {
		// The parent is set on the delegate, so attaching a lazy node builds it first.
		getDelegate().setParent(parent);
	}

	@Override
	public NodeListenerSupport getListenerSupport() {
		// This returns the delegate's support, so listeners added through the proxy hear the
		// delegate's changes.
		return getDelegate().getListenerSupport();
	}

	/**
	 * The clone is a plain copy of the delegate, no longer lazy.
	 */
	@Override
	public Object clone() {
		// The result is a copy of the delegate, not a new lazy node.
		return getDelegate().clone();
	}

	@Override
	public int hashCode() {
		// Hash and equality come from the delegate, so a lazy node hashes like the node it wraps.
		return getDelegate().hashCode();
	}

	@Override
	public boolean equals(final Object obj) {
		// The identity check comes first, so comparing a node with itself does not build the
		// delegate; any other comparison does.
		return obj == this || getDelegate().equals(obj);
	}

	@Override
	public String toString() {
		// Printing a lazy node also builds its delegate.
		return getDelegate().toString();
	}
}
