/*
 * Sends a terminate-method request for one method identifier and blocks until it ends. initialize
 * stores the identifier and a positive timeout. execute holds the lock manager's lock, registers
 * the order, waits on the shared sync object given to the inner listener, and then takes that
 * listener's single result. Error results, whether from the device or from a ConnectException, are
 * reported to listeners before the lock is released, and the result comes back as a list of at
 * most one entry.
 */
package de.galrivio.sopas.communication.sync.transaction;

import de.galrivio.sopas.communication.sync.napi4.ConnectException;
import de.galrivio.sopas.communication.sync.napi4.ErrorResponseException;
import de.galrivio.sopas.communication.sync.napi4.ItemIdentifier;
import de.galrivio.sopas.communication.sync.napi4.Napi4Exception;
import de.galrivio.sopas.communication.sync.napi4.Napi4Message;
import de.galrivio.sopas.communication.sync.order.IMessageQueue;
import de.galrivio.sopas.communication.sync.order.IOrder;
import de.galrivio.sopas.communication.sync.order.IOrderFactory;
import de.galrivio.sopas.communication.sync.order.IOrderListener;
import de.galrivio.sopas.utils.Assert;

import java.util.Collections;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

final class TerminateMethodTransaction extends TransactionBase {

	private static final Logger LOG = Logger.getLogger(TerminateMethodTransaction.class.getName());

	private final TerminateMethodOrderListener m_orderListener = new TerminateMethodOrderListener();

	/**
	 * -1 until initialize stores a positive timeout; isInitialized tests only this field.
	 */
	private int m_timeout = -1;
	private ItemIdentifier m_methodIdentifier;

	TerminateMethodTransaction(IOrderFactory orderFactory, ILockManager lockManager, IMessageQueue messageQueue) {
		super(lockManager, messageQueue, orderFactory);
	}

	void initialize(ItemIdentifier methodIdentifier, int timeout) {
		super.initialize();
		m_methodIdentifier = methodIdentifier;

		Assert.evalAssertion(timeout > 0,
		                     "Invalid timeout");

		m_timeout = timeout;
	}

	@Override
	public List<TransactionResult> execute() {
		Assert.evalAssertion(isInitialized(),
		                     "Can't execute non-initialized transaction");

		TransactionResult result = null;

		try {
			Object l_lock = getLockManager().requestLock();
			try {
				IOrder l_order = getOrderFactory().getTerminateMethodOrder(getMessageQueue(), m_orderListener, m_methodIdentifier, m_timeout);

				synchronized (getSync()) {
					getMessageQueue().register(l_order);
					getSync().safeWait();
				}

				result = m_orderListener.getResult();
			}
			catch (ConnectException e) {
				// A connection failure becomes an error result for this method, so the finally
				// reports it like a device error.
				result = new ErrorResult(e, Napi4Message.TERMINATE_METHOD_REQUEST, m_methodIdentifier);
			}
			finally {
				// type TYPE_ERROR marks an error result
				if ((result != null) && (result.getType() == TransactionResult.TYPE_ERROR)) {
					// Runs in the finally so an error result is reported whether it came from the
					// listener or from the catch; if safeWait was interrupted, result is still
					// null and nothing is reported.
					getListenerSupport().reportError((ErrorResult)result);
				}
				getLockManager().releaseLock(l_lock);
			}
		}
		catch (InterruptedException e) {
			LOG.log(Level.FINE, e.toString());
			Thread.currentThread().interrupt();
		}

		// Returns an empty list when no result was obtained, for example after an interruption,
		// and otherwise a one-element list.
		return (result != null) ? Collections.singletonList(result) : Collections.<TransactionResult> emptyList();
	}

	private final boolean isInitialized() {
		return m_timeout != -1;
	}

	final IOrderListener getOrderListener() {
		return m_orderListener;
	}

	private final class TerminateMethodOrderListener extends OrderListenerBase {

		protected TerminateMethodOrderListener() {
			super(getSync());
		}

		@Override
		protected boolean isRegularResponse(Napi4Message message) {
			return (message.getType() == Napi4Message.TERMINATE_METHOD_RESPONSE);
		}

		@Override
		protected void processRegularResponse(Napi4Message message) {
			// No data is copied from the response; the regular result carries only the request
			// type, message type and item identifier.
			setResult(new RegularResult(Napi4Message.TERMINATE_METHOD_REQUEST,
										message.getType(),
										message.getItemIdentifier(),
										null));
		}

		@Override
		protected void processErrorResponse(Napi4Message message) {
			setResult(createErrorResult(new ErrorResponseException(message.getItemIdentifier().getIndex())));
		}

		@Override
		protected ErrorResult createErrorResult(Napi4Exception exception) {
			return new ErrorResult(exception,
								   Napi4Message.TERMINATE_METHOD_REQUEST,
								   TerminateMethodTransaction.this.m_methodIdentifier);
		}
	}
}
