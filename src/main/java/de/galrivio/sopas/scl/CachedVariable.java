/*
 * Wraps another IDAVariable so a subclass can add its own read, write, synchron and modified
 * logic, while the wrapped variable answers for name, user levels, availability, consistency,
 * writability and refresh instructions. The constructor registers a private listener on the
 * wrapped variable that routes each of its value changes into the abstract valueChanged method.
 * Listeners of the wrapper are kept in a separate list. They hear of changes only when a subclass
 * calls one of the protected fire methods, and the wrapper, not the wrapped variable, is always
 * given as the source.
 */
package de.galrivio.sopas.scl;

import de.galrivio.sopas.device.api.DAException;
import de.galrivio.sopas.device.api.DAInvalidTypeException;
import de.galrivio.sopas.device.api.DARefreshInstruction;
import de.galrivio.sopas.device.api.DAUserLevel;
import de.galrivio.sopas.device.api.DAVariableListener;
import de.galrivio.sopas.device.api.IDANode;
import de.galrivio.sopas.device.api.IDAVariable;
import de.galrivio.sopas.utils.ListenerSupport;

public abstract class CachedVariable implements IDAVariable
{

	/**
	 * Relays value changes of the wrapped variable into valueChanged; the constructor registers it
	 * on the delegate.
	 */
	private final DelegateListener m_delegateListener = new DelegateListener();
	/**
	 * Listeners registered on this wrapper; they are never added to the wrapped variable.
	 */
	private final VarListenerSupport m_listenerSupport = new VarListenerSupport();
	private IDAVariable m_delegate;

	public CachedVariable(IDAVariable delegate)
	{
		m_delegate = delegate;
		m_delegate.addVariableListener(m_delegateListener);
	}

	/**
	 * Subclasses should use this method to access the delegates methods.
	 */
	protected final IDAVariable getDelegate()
	{
		return m_delegate;
	}

	/**
	 * Subclasses should use this api to fire value changes to the listeners.
	 */
	protected final void fireValueChanged(IDANode newValue)
	{
		m_listenerSupport.fireValueChanged(newValue);
	}

	/**
	 * Subclasses should use this api to fire synchron changes to the listeners.
	 */
	protected final void fireSynchronChanged(boolean newValue)
	{
		m_listenerSupport.fireSynchronChanged(newValue);
	}

	/**
	 * Subclasses should use this api to fire modified changes to the listeners.
	 */
	protected final void fireModifiedChanged(boolean newValue)
	{
		m_listenerSupport.fireModifiedChanged(newValue);
	}

	public abstract boolean isSynchron();

	public abstract boolean isModified();

	public abstract void write(IDANode value) throws DAException;

	public abstract IDANode read() throws DAException;

	/**
	 * Called when the value of the delegate has changed.
	 */
	public abstract void valueChanged(final IDANode value);

	public IDANode createValue()
	{
		// New values are created by the wrapped variable, so callers get nodes of the type that
		// variable produces.
		return m_delegate.createValue();
	}

	/**
	 * Delegates to m_delegate
	 */
	@Override
	public final void addRefreshInstruction(DARefreshInstruction l_instruction) throws DAInvalidTypeException
	{
		m_delegate.addRefreshInstruction(l_instruction);
	}

	/**
	 * Delegates to m_delegate
	 */
	@Override
	public final void removeRefreshInstruction(DARefreshInstruction l_instruction) throws DAInvalidTypeException
	{
		m_delegate.removeRefreshInstruction(l_instruction);
	}

	/**
	 * Adds a variable listener.
	 */
	@Override
	public final void addVariableListener(DAVariableListener listener)
	{
		// The listener goes into this wrapper's own list, so it hears only what subclasses fire,
		// not the wrapped variable's events directly.
		m_listenerSupport.addListener(listener);
	}

	/**
	 * @param listener
	 *            DAVariableListener
	 */
	@Override
	public final void removeVariableListener(DAVariableListener listener)
	{
		m_listenerSupport.removeListener(listener);
	}

	/**
	 * @return the var name
	 */
	@Override
	public final String getName()
	{
		return m_delegate.getName();
	}

	@Override
	public final DAUserLevel getUserLevel()
	{
		return m_delegate.getUserLevel();
	}

	@Override
	public final DAUserLevel getVisibilityUserLevel()
	{
		return m_delegate.getVisibilityUserLevel();
	}

	/**
	 * Is var available
	 */
	@Override
	public final boolean isAvailable()
	{
		return m_delegate.isAvailable();
	}

	/**
	 * Is var Consistent?
	 */
	@Override
	public final boolean isConsistent()
	{
		return m_delegate.isConsistent();
	}

	/**
	 * Is Replay active?
	 */
	@Override
	public final boolean isReplayActive()
	{
		return m_delegate.isReplayActive();
	}

	@Override
	public final boolean isWritable()
	{
		return m_delegate.isWritable();
	}

	@Override
	public boolean isEventProvided()
	{
		// Unlike the other forwarding methods this one is not final, so a subclass may override
		// it.
		return m_delegate.isEventProvided();
	}

	@Override
	public String toString()
	{
		return m_delegate.getName();
	}

	/**
	 * Each fire method walks the current listeners and passes CachedVariable.this as the changed
	 * variable.
	 */
	private final class VarListenerSupport extends ListenerSupport<DAVariableListener>
	{

		void fireValueChanged(IDANode newValue)
		{
			for (DAVariableListener l_listener : getListeners())
			{
				l_listener.valueChanged(CachedVariable.this, newValue);
			}
		}

		void fireModifiedChanged(boolean newValue)
		{
			for (DAVariableListener l_listener : getListeners())
			{
				l_listener.modifiedChanged(CachedVariable.this, newValue);
			}
		}

		void fireSynchronChanged(boolean newValue)
		{
			for (DAVariableListener l_listener : getListeners())
			{
				l_listener.synchronChanged(CachedVariable.this, newValue);
			}
		}
	}

	/**
	 * Only valueChanged is overridden here, so this listener does not relay synchron or modified
	 * changes of the wrapped variable; subclasses report those states through fireSynchronChanged
	 * and fireModifiedChanged.
	 */
	private final class DelegateListener extends DAVariableListener
	{

		@Override
		public void valueChanged(IDAVariable variable, IDANode newValue)
		{
			// The source variable argument is dropped; the subclass receives only the new value.
			CachedVariable.this.valueChanged(newValue);
		}
	}
}
