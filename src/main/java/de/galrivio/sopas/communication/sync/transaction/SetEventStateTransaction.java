/*
 * Sets the state of one or more events, with one blocking request per event. initialize copies the
 * event identifiers, refills the shared argument buffer and stores a positive timeout. execute
 * holds the lock manager's lock and sends a set-event-state order for each identifier in array
 * order, with the same arguments and timeout. After each order it waits on the shared sync object
 * the listener was built with. Each order's single result is checked, reported to listeners if it
 * is an error, and collected, while the current-identifier field lets the listener tag error
 * results with the event being sent.
 */
package de.galrivio.sopas.communication.sync.transaction;

import de.galrivio.sopas.communication.sync.napi4.ConnectException;
import de.galrivio.sopas.communication.sync.napi4.ErrorResponseException;
import de.galrivio.sopas.communication.sync.napi4.ItemIdentifier;
import de.galrivio.sopas.communication.sync.napi4.Napi4Exception;
import de.galrivio.sopas.communication.sync.napi4.Napi4Message;
import de.galrivio.sopas.communication.sync.napi4.ProtocolException;
import de.galrivio.sopas.communication.sync.napi4.TimeoutException;
import de.galrivio.sopas.communication.sync.order.IMessageQueue;
import de.galrivio.sopas.communication.sync.order.IOrder;
import de.galrivio.sopas.communication.sync.order.IOrderFactory;
import de.galrivio.sopas.communication.sync.order.IOrderListener;
import de.galrivio.sopas.utils.Assert;
import de.galrivio.sopas.utils.ByteBuffer;
import de.galrivio.sopas.utils.recycling.RecycleBin;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

final class SetEventStateTransaction extends TransactionBase {

	private static final Logger LOG = Logger.getLogger(SetEventStateTransaction.class.getName());

	private static final RecycleBin RECYCLE_BIN = RecycleBin.getInstance(0);

	/**
	 * Owned by the transaction and reused across initialize calls; initialize resets it and
	 * appends the caller's arguments, and every order in a run is built from it.
	 */
	private final ByteBuffer m_args;
	private final SetEventStateOrderListener m_orderListener = new SetEventStateOrderListener();
	/**
	 * Cleared at the start of each execute and returned only as a copy, so the list a caller
	 * receives is not touched by later runs.
	 */
	private final ArrayList<TransactionResult> m_results = new ArrayList<TransactionResult>();

	/**
	 * Holds the identifier being sent during execute and is null otherwise; createErrorResult
	 * reads it to tag errors with that event.
	 */
	private ItemIdentifier m_currentEventIdentifier;
	private int m_timeout = -1;
	private ItemIdentifier[] m_eventIdentifiers;

	SetEventStateTransaction(IOrderFactory orderFactory, ILockManager lockManager, IMessageQueue messageQueue) {
		super(lockManager, messageQueue, orderFactory);

		m_args = new ByteBuffer();
	}

	void initialize(ItemIdentifier[] eventIdentifiers, ByteBuffer eventArgs, int timeout) {
		super.initialize();
		if (LOG.isLoggable(Level.FINER)) {
			LOG.log(Level.FINER,
					" ; eventArgs = " + eventArgs + " ; timeout = " + timeout);
		}

		Assert.evalAssertion(eventIdentifiers.length > 0,
		                     "Invalid number of event indices");

		for (int i = (eventIdentifiers.length - 1); i >= 0; i--) {
			Assert.evalAssertion(eventIdentifiers[i] != null,
			                     "Invalid event index");
		}
		m_eventIdentifiers = new ItemIdentifier[eventIdentifiers.length];
		// Copies the array so later changes to the caller's array do not change which events are
		// sent; the identifier objects themselves are shared.
		System.arraycopy(eventIdentifiers, 0, m_eventIdentifiers, 0, eventIdentifiers.length);

		Assert.evalAssertion(eventArgs != null);

		m_args.reset();
		m_args.append(eventArgs);

		Assert.evalAssertion(timeout > 0,
		                     "Invalid timeout");

		m_timeout = timeout;

		setCurrentEventIdentifier(null);
	}

	@Override
	public List<TransactionResult> execute() {
		Assert.evalAssertion(isInitialized(),
		                     "Can't execute non-initialized transaction");
		m_results.clear();

		try {
			Object l_lock = getLockManager().requestLock();
			try {
				// Identifiers are sent one at a time in array order, and each order's wait must
				// end before the next order is built.
				for (int i = 0; i < m_eventIdentifiers.length; i++) {
				setCurrentEventIdentifier(m_eventIdentifiers[i]);
				IOrder l_order = getOrderFactory().getSetEventStateOrder(getMessageQueue(), m_orderListener, m_eventIdentifiers[i], m_args, m_timeout);

				if (LOG.isLoggable(Level.FINE)) {
					LOG.log(Level.FINE,
							"eventIndex = " + m_eventIdentifiers[i] + " ; args = " + m_args + " ; timeout = " + m_timeout);

				}
				synchronized (getSync()) {
					getMessageQueue().register(l_order);
					getSync().safeWait();
				}

				// The listener's processRegularResponse and processErrorResponse store their
				// outcome with setResult, and getResult returns it here.
				TransactionResult l_result = m_orderListener.getResult();

				// Each check is given one exception type and this result; the catch below handles
				// any Napi4Exception thrown from the loop.
				checkForException(ProtocolException.class, l_result);
				checkForException(ConnectException.class, l_result);
				checkForException(TimeoutException.class, l_result);

				// type TYPE_ERROR marks an error result
				if (l_result.getType() == TransactionResult.TYPE_ERROR) {
					getListenerSupport().reportError((ErrorResult)l_result);
				}
				m_results.add(l_result);
			}
			}
			catch (Napi4Exception e) {
				// The catch is outside the loop, so an exception ends the whole run. Example with
				// three identifiers failing on the second: m_results holds the first result and
				// this error, tagged with the second identifier, and the third identifier is never
				// sent.
				ErrorResult l_errorResult = new ErrorResult(e,
				                                            Napi4Message.SET_EVENT_STATE_REQUEST,
				                                            getCurrentEventIdentifier());
				getListenerSupport().reportError(l_errorResult);
				m_results.add(l_errorResult);
			}
			finally {
				// Cleared so createErrorResult does not tag later errors with an event from this
				// run.
				setCurrentEventIdentifier(null);
				getLockManager().releaseLock(l_lock);
				if (LOG.isLoggable(Level.FINER) && !m_results.isEmpty()) {
					LOG.log(Level.FINER,
					        "result = " +
					        m_results.get(m_results.size() -1));

				}
			}
		}
		catch (InterruptedException e) {
			LOG.log(Level.FINE,
			        e.toString());
			Thread.currentThread().interrupt();
		}

		return new ArrayList<TransactionResult>(m_results);
	}

	private final boolean isInitialized() {
		return m_timeout != -1;
	}

	final IOrderListener getSetEventStateOrderListener() {
		return m_orderListener;
	}

	private final ItemIdentifier getCurrentEventIdentifier() {
		return m_currentEventIdentifier;
	}

	private final void setCurrentEventIdentifier(ItemIdentifier identifier) {
		m_currentEventIdentifier = identifier;
	}

	private final class SetEventStateOrderListener extends OrderListenerBase {

		protected SetEventStateOrderListener() {
			super(getSync());
		}

		@Override
		protected boolean isRegularResponse(Napi4Message message) {
			return (message.getType() == Napi4Message.SET_EVENT_STATE_RESPONSE);
		}

		@Override
		protected void processRegularResponse(Napi4Message message) {
			ByteBuffer l_buf = (ByteBuffer)RECYCLE_BIN.getObject();
			try {
				message.getDataInto(l_buf);
				setResult(new RegularResult(Napi4Message.SET_EVENT_STATE_REQUEST,
										    message.getType(),
										    message.getItemIdentifier(),
										    l_buf));

			}
			finally {
				RECYCLE_BIN.putObject(l_buf);
			}
		}

		@Override
		protected void processErrorResponse(Napi4Message message) {
			setResult(createErrorResult(new ErrorResponseException(message.getItemIdentifier().getIndex())));
		}

		@Override
		protected ErrorResult createErrorResult(Napi4Exception exception) {
			return new ErrorResult(exception,
								   Napi4Message.SET_EVENT_STATE_REQUEST,
								   getCurrentEventIdentifier());
		}
	}
}
