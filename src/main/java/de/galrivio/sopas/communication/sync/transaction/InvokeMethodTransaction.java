/*
 * Runs one remote method call as a blocking transaction. It optionally takes a lock from the lock
 * manager and logs in, then registers a result order and an invoke order on the message queue. It
 * then waits on the shared sync object until one of three things happens: either inner listener
 * posts a result, or the execution-timeout callback sets its flag. The answer to the invocation
 * ends the login and frees the lock early. A method result, a termination, an invocation error or
 * the timeout ends the wait. initialize must run before execute, and execute returns the single
 * result, or an empty list if an interrupt stops it before any result is set.
 */
package de.galrivio.sopas.communication.sync.transaction;

import de.galrivio.sopas.communication.sync.napi4.ErrorResponseException;
import de.galrivio.sopas.communication.sync.napi4.ItemIdentifier;
import de.galrivio.sopas.communication.sync.napi4.MethodTerminatedException;
import de.galrivio.sopas.communication.sync.napi4.Napi4Exception;
import de.galrivio.sopas.communication.sync.napi4.Napi4Message;
import de.galrivio.sopas.communication.sync.napi4.TimeoutException;
import de.galrivio.sopas.communication.sync.order.IMessageQueue;
import de.galrivio.sopas.communication.sync.order.IOrder;
import de.galrivio.sopas.communication.sync.order.IOrderFactory;
import de.galrivio.sopas.communication.sync.order.IOrderListener;
import de.galrivio.sopas.utils.Assert;
import de.galrivio.sopas.utils.ByteBuffer;
import de.galrivio.sopas.utils.recycling.RecycleBin;
import de.galrivio.sopas.utils.timeout.ITimeoutObserver;
import de.galrivio.sopas.utils.timeout.TimeoutObserver;

import java.util.Collections;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

final class InvokeMethodTransaction extends TransactionBase
{
	// -------------------------------------------------------------------------
	// CONSTANTS.

	private static final long WAIT_TICK = 1000;

	private static final Logger LOG = Logger.getLogger( InvokeMethodTransaction.class.getName() );


	// -------------------------------------------------------------------------
	// STATICS.

	private static final RecycleBin RECYCLE_BIN = RecycleBin.getInstance( 0 );


	// -------------------------------------------------------------------------
	// MEMBERS.

	private final InvokeOrderListener m_invokeOrderListener = new InvokeOrderListener();

	private final ResultOrderListener m_resultOrderListener = new ResultOrderListener();

	private ItemIdentifier m_methodIdentifier = null;

	private final ByteBuffer m_methodArgs = new ByteBuffer();

	/**
	 * -1 means initialize has not run yet; isInitialized tests this field, because initialize only
	 * accepts values above 0.
	 */
	private int m_responseTimeout = -1;

	private int m_executionTimeout = -1;

	private boolean m_loginRequired = false;
	
	/**
	 * Defaults to taking the lock; initialize can turn this off.
	 */
	private boolean m_lockRequired = true;

	private boolean m_enableReportError = false;

	private final IAccessModeHelper m_accessModeHelper;
	/**
	 * Not final, so setTimeoutObserver can replace the default shared observer.
	 */
	private ITimeoutObserver m_timeoutObserver;

	/**
	 * Volatile because the observer's thread writes it and the waiting execute loop reads it.
	 */
	private volatile boolean m_executionTimeoutExpired = false;

	/**
	 * Runs on the observer's thread. It sets the flag and notifies while holding the sync monitor,
	 * so the waiting loop wakes at once instead of at the next tick.
	 */
	private final Runnable m_executionTimeoutCallback = new Runnable()
	{
		@Override
		public void run()
		{
			synchronized( getSync() )
			{
				m_executionTimeoutExpired = true;
				getSync().safeNotify();
			}
		} // run()
	};


	// -------------------------------------------------------------------------
	// c'tor.

	InvokeMethodTransaction( IOrderFactory orderFactory, ILockManager lockManager, IMessageQueue messageQueue, IAccessModeHelper accessModeHelper )
	{
		super( lockManager, messageQueue, orderFactory );

		Assert.evalAssertion( accessModeHelper != null, "Invalid value for accessModeCredentials" );
		m_accessModeHelper = accessModeHelper;

	    m_timeoutObserver = TimeoutObserver.getInstance();
	}


	// -------------------------------------------------------------------------
	// ITransaction API.

	void initialize(
		final ItemIdentifier methodIdentifier,
		final ByteBuffer methodArgs,
		final int responseTimeout,
		final int executionTimeout,
		final boolean loginRequired,
		final boolean lockRequired,
		final boolean enableReportError
	)
	{
		Assert.evalAssertion( methodIdentifier != null, "Invalid method index" );
		Assert.evalAssertion( responseTimeout > 0, "Invalid timeout" );
		Assert.evalAssertion( executionTimeout > 0, "Invalid timeout" );
		// Example: responseTimeout 500 with executionTimeout 200 fails this check; 200 and 500
		// passes.
		Assert.evalAssertion( responseTimeout <= executionTimeout, "responseTimeout must be less that or equal to executionTimeout" );

		m_methodIdentifier = methodIdentifier;

		// Clears arguments left from an earlier initialize; with null args the call goes out with
		// an empty argument buffer.
		m_methodArgs.reset();
		if( methodArgs != null )
			m_methodArgs.append( methodArgs );

		m_responseTimeout = responseTimeout;
		m_executionTimeout = executionTimeout;
		m_loginRequired = loginRequired;
		m_lockRequired = lockRequired;
		m_enableReportError = enableReportError;

		// Clears an expiry left from a previous run so it cannot end the next wait immediately.
		m_executionTimeoutExpired = false;
	} // initialize()


	@Override
	public List<? extends TransactionResult> execute()
	{
		Assert.evalAssertion( isInitialized(), "Can't execute non-initialized transaction" );

		boolean l_loggedIn = false;
		Object l_lock = null;

		TransactionResult result = null;
		boolean stopWaiting = false;
		try
		{
			if (m_lockRequired) {
				// The lock is taken before login, so the login and the invocation both run under
				// it.
				l_lock = getLockManager().requestLock();
			}
			try
			{
				try
				{

					if( m_loginRequired )
					{
						// Set before performLogin, so the outer finally still logs out if the
						// login throws part way through.
						l_loggedIn = true;
						performLogin(m_accessModeHelper, m_responseTimeout);
					}

					// The result order is built and registered ahead of the invoke order, so a
					// receiver for the method result exists when the invocation is queued.
					final IOrder l_receiveMethodResultOrder = getOrderFactory().getReceiveMethodResultOrder(
							this.getMessageQueue(),
							m_resultOrderListener,
							m_methodIdentifier
					);
					
					final IOrder l_invokeMethodOrder = getOrderFactory().getInvokeMethodOrder(
							this.getMessageQueue(),
							m_invokeOrderListener,
							m_methodIdentifier,
							m_methodArgs,
							m_responseTimeout
					);

					// The timeout callback locks this same monitor, so it cannot set its flag and
					// notify between scheduling and the first safeWait.
					synchronized( getSync() )
					{
						try
						{
							// register orders for receiving method results & invoking methods.
							getMessageQueue().register( l_receiveMethodResultOrder );
							getMessageQueue().register( l_invokeMethodOrder );
							// The execution timeout starts counting only after both orders are
							// registered.
							m_timeoutObserver.schedule( m_executionTimeoutCallback, m_executionTimeout);

							// wait until the wrapping orders are done and notify us.
							while( !stopWaiting )
							{
								getSync().safeWait( WAIT_TICK );
								
								// Checked on every pass. After the first pass clears l_loggedIn
								// and l_lock, later passes skip the logout and the release.
								if (m_invokeOrderListener.getResult() != null) {
									try {
										try {
											// A type of TYPE_ERROR is handled as an error and cast
											// to ErrorResult. An invocation error ends the wait,
											// since no method result will follow.
											if( m_invokeOrderListener.getResult().getType() == TransactionResult.TYPE_ERROR ) {
												// invocation error
												result = m_invokeOrderListener.getResult();
												reportError( (ErrorResult)result );
												// Leaving with an error result makes the finally
												// below unregister the result order.
												break;
											}
										} finally {
											// Log out as soon as the invocation has been answered.
											if( l_loggedIn) {
												performLogout(m_responseTimeout);
												l_loggedIn = false;
											}
										}
									} finally {
										// The lock is released as soon as the invocation has been answered.
										if (m_lockRequired && l_lock != null) {
											getLockManager().releaseLock( l_lock );
											l_lock = null;
										}
									}
								}

								// Checked after the invoke listener on the same pass, so if both
								// results are present the method result wins.
								if( m_resultOrderListener.getResult() != null )
								{
									result = m_resultOrderListener.getResult();
									if( result.getType() == TransactionResult.TYPE_ERROR )
										reportError( (ErrorResult)result );

									break; // No more progress to be expected
								}
								else if( m_executionTimeoutExpired )
								{
									// Reached only when no method result has arrived; a result and
									// an expiry seen on the same pass yield the result.
									final ErrorResult l_errorResult = new ErrorResult( new TimeoutException(), Napi4Message.METHOD_INVOCATION_REQUEST, m_methodIdentifier );
									reportError( l_errorResult );
									result = l_errorResult;
									break; // No more progress to be expected
								}
								// Reached when a tick elapses without an ending condition; the
								// loop waits again.
								LOG.log( Level.FINE, "WAIT_TICK has been reached" );
							} // while
						}
						finally
						{
							// unregister the result order unless a regular result has been received.
							if( (result == null) || (result.getType() == TransactionResult.TYPE_ERROR) )
								 getMessageQueue().unregister( l_receiveMethodResultOrder );
						}
					} // synchronized
				}
				finally
				{
					// Covers exits before the invocation was answered, such as an exception during
					// order creation; after the in-loop logout l_loggedIn is already false.
					if( l_loggedIn )
					{
						performLogout(m_responseTimeout);
					}
				}
			}
			catch( final de.galrivio.sopas.communication.sync.napi4.Napi4Exception e )
			{
				// Errors from login, logout, order creation or registration become the
				// transaction's error result.
				result = new ErrorResult( e, Napi4Message.METHOD_INVOCATION_REQUEST, m_methodIdentifier );
				reportError( (ErrorResult)result );
			}
			finally
			{
				// Releases the lock only if the loop has not already done so.
				if (m_lockRequired && l_lock != null) {
					getLockManager().releaseLock( l_lock );
				}
				// Stops the timer so the callback does not fire after this run ends.
				m_timeoutObserver.cancel( getExecutionTimeoutCallback() );
			}
		}
		catch( final InterruptedException e )
		{
			// Restores the interrupt status. If no result was set before the interrupt, execute
			// returns an empty list.
			Thread.currentThread().interrupt();
		}

		return result != null
			? Collections.singletonList( result )
			: Collections.<TransactionResult> emptyList();
	} // execute()


	IOrderListener getInvokeOrderListener()
	{
		return m_invokeOrderListener;
	}


	IOrderListener getResultOrderListener()
	{
		return m_resultOrderListener;
	}

	/**
	 * Sets the observer that schedules the execution timeout callback.
	 * 
	 * @param timeoutObserver the observer to use
	 */
	void setTimeoutObserver( final ITimeoutObserver timeoutObserver )
	{
	    this.m_timeoutObserver = timeoutObserver; 
	}

	// -------------------------------------------------------------------------
	// Internals.

	private boolean isInitialized()
	{
		// Tests responseTimeout because initialize never leaves it at -1.
		return m_responseTimeout != -1;
	} // isInitialized()


	private static RegularResult createRegularResult( final Napi4Message message )
	{
		// The pooled buffer receives the message data, and the finally returns it to the pool even
		// if the RegularResult constructor throws.
		ByteBuffer l_buf = (ByteBuffer)RECYCLE_BIN.getObject();

		message.getDataInto( l_buf );

		try
		{
			return new RegularResult(
				Napi4Message.METHOD_INVOCATION_REQUEST,
				message.getType(),
				message.getItemIdentifier(), l_buf
			);
		}
		finally
		{
			RECYCLE_BIN.putObject( l_buf );
		}
	} // createRegularResult()
	
	
	/**
	 * Listeners hear about errors only when initialize enabled it; the error result is returned to
	 * the caller either way.
	 */
	private void reportError( final ErrorResult errorResult )
	{
		if( m_enableReportError )
			getListenerSupport().reportError( errorResult );
	}


	Runnable getExecutionTimeoutCallback()
	{
		return m_executionTimeoutCallback;
	}


	// -------------------------------------------------------------------------
	// INNER CLASSES.

	private final class ResultOrderListener extends OrderListenerBase
	{
		protected ResultOrderListener()
		{
			super( getSync() );
		}

		@Override
		public void notifyReceived( final Napi4Message message )
		{
			if( isRegularResponse( message ) )
				processRegularResponse( message );
		} // notifyReceived()


		/**
		 * Errors are ignored by this listener.
		 */
		@Override
		public void notifyError( final Napi4Exception exception )
		{
			// Just ignore.
		} // notifyError()


		@Override
		protected boolean isRegularResponse( final Napi4Message message )
		{
			// Accepts only messages for this method whose type is a method result or a termination
			// response.
			return m_methodIdentifier.matches( message.getItemIdentifier() )
				&& (
					message.getType() == Napi4Message.METHOD_RESULT_REQUEST
					|| message.getType() == Napi4Message.TERMINATE_METHOD_RESPONSE
				)
			;
		} // isRegularResponse()


		@Override
		protected void processRegularResponse( final Napi4Message message )
		{
			if( message.getType() == Napi4Message.METHOD_RESULT_REQUEST )
			{
				setResult( createRegularResult( message ) );
			}
			else if( message.getType() == Napi4Message.TERMINATE_METHOD_RESPONSE )
			{
				// A termination ends the transaction as an error carrying
				// MethodTerminatedException.
				setResult( new ErrorResult(
					new MethodTerminatedException(),
					Napi4Message.METHOD_INVOCATION_REQUEST,
					m_methodIdentifier
				) );
			}
		} // processRegularResponse()


		@Override
		protected void processErrorResponse( Napi4Message message )
		{
			// Not supported by this implementation.
			throw new UnsupportedOperationException();
		} // processErrorResponse()


		@Override
		protected ErrorResult createErrorResult( Napi4Exception exception )
		{
			// Not supported by this implementation.
			throw new UnsupportedOperationException();
		} // createErrorResult()

	} // ResultOrderListener


	private final class InvokeOrderListener extends OrderListenerBase
	{
		protected InvokeOrderListener()
		{
			super( getSync() );
		}


		@Override
		protected boolean isRegularResponse( final Napi4Message message )
		{
			// Accepts a method result as well as the invocation response, so either one counts as
			// the invocation having been answered.
			return m_methodIdentifier.matches( message.getItemIdentifier() )
				&& (
					message.getType() == Napi4Message.METHOD_RESULT_REQUEST
					|| message.getType() == Napi4Message.METHOD_INVOCATION_RESPONSE
				)
			;
		} // isRegularResponse()


		@Override
		protected void processRegularResponse( final Napi4Message message )
		{
			setResult( createRegularResult( message ) );
		} // processRegularResponse()


		@Override
		protected ErrorResult createErrorResult( final Napi4Exception exception )
		{
			return new ErrorResult( exception, Napi4Message.METHOD_INVOCATION_REQUEST, m_methodIdentifier );
		} // createErrorResult()


		@Override
		protected void processErrorResponse( final Napi4Message message )
		{
			// Builds the error from the index of the message's item identifier.
			setResult( createErrorResult( new ErrorResponseException( message.getItemIdentifier().getIndex() ) ) );
		} // processErrorResponse()

	} // class InvokeOrderListener

} // class InvokeMethodTransaction
