/*
 * Sends one join-network request carrying caller-supplied data and blocks until a listener posts
 * the answer. The request goes through a CoLa 2 order factory and runs under the lock manager's
 * lock. Errors are reported to the listeners in one of two ways. Result types matched by
 * checkForException end up in the catch block. Other error results are reported directly, so each
 * error is reported only once. initialize must run first. The returned list always has exactly one
 * element, which is null if an interrupt stops execute before the result is read.
 */
package de.galrivio.sopas.communication.sync.transaction;

import de.galrivio.sopas.communication.sync.napi4.ConnectException;
import de.galrivio.sopas.communication.sync.napi4.ErrorResponseException;
import de.galrivio.sopas.communication.sync.napi4.Napi4Exception;
import de.galrivio.sopas.communication.sync.napi4.Napi4Message;
import de.galrivio.sopas.communication.sync.napi4.ProtocolException;
import de.galrivio.sopas.communication.sync.napi4.TimeoutException;
import de.galrivio.sopas.communication.sync.order.ICola2OrderFactory;
import de.galrivio.sopas.communication.sync.order.IMessageQueue;
import de.galrivio.sopas.communication.sync.order.IOrder;
import de.galrivio.sopas.communication.sync.order.IOrderFactory;
import de.galrivio.sopas.utils.Assert;
import de.galrivio.sopas.utils.ByteBuffer;
import de.galrivio.sopas.utils.recycling.RecycleBin;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

final class JoinNetworkTransaction extends TransactionBase
{
	// -------------------------------------------------------------------------
	// STATICS.

	private static final Logger LOG = Logger.getLogger( JoinNetworkTransaction.class.getName() );

	private static final RecycleBin RECYCLE_BIN = RecycleBin.getInstance( 0 );


	// -------------------------------------------------------------------------
	// MEMBERS.

	private ByteBuffer m_data;

	private final JoinNetworkOrderListener m_orderListener = new JoinNetworkOrderListener();

	/**
	 * -1 means not initialized; initialize only accepts values above 0.
	 */
	private int m_timeout = -1;


	// ------------------------------------------------------------------------
	// c'tor.

	JoinNetworkTransaction( final IOrderFactory orderFactory, final ILockManager lockManager, final IMessageQueue messageQueue )
	{
		super( lockManager, messageQueue, orderFactory );

		// This transaction requires a CoLa 2 order factory.
		Assert.evalAssertion( orderFactory instanceof ICola2OrderFactory );
	} // c'tor()


	// -------------------------------------------------------------------------
	// API.

	void initialize( final int timeoutInMs, final ByteBuffer data )
	{
		// The level check avoids building the log string when FINER is off.
		if( LOG.isLoggable( Level.FINER ) )
			LOG.log( Level.FINER, "Initializing:  timeout = " + timeoutInMs );

		Assert.evalAssertion( timeoutInMs > 0, "Invalid timeout" );
		// data must be non-null and hold at least one byte.
		Assert.evalAssertion( data.getSize() > 0, "Data must not be empty" );

		// Keeps the caller's buffer itself, not a copy.
		m_data = data;
		m_timeout = timeoutInMs;
	} // initialize()


	@Override
	public List<TransactionResult> execute()
	{
		Assert.evalAssertion( isInitialized(), "Can't execute non-initialized transaction" );

		TransactionResult l_result = null;

		try
		{
			// The lock is taken before any progress is reported, and the outer finally releases
			// it.
			final Object l_lock = getLockManager().requestLock();

			try
			{
				long l_timestamp = 0;
				// Reports 0 progress before the request is sent.
				getListenerSupport().progress( 0 );

				final IOrder l_order = ((ICola2OrderFactory)getOrderFactory()).getJoinNetworkOrder(
					getMessageQueue(),
					m_orderListener,
					m_timeout,
					m_data
				);

				try
				{
					synchronized( getSync() )
					{
						// The start time is taken only when FINE logging is on, because the
						// duration is only used for that log line.
						if( LOG.isLoggable( Level.FINE ) )
							l_timestamp = System.currentTimeMillis();

						// register order for sending a join network request & wait for its completion.
						getMessageQueue().register( l_order );
						// This wait has no time limit; the timeout is passed to the order instead.
						getSync().safeWait();
					}

					l_result = m_orderListener.getResult();

					if( LOG.isLoggable( Level.FINE ) )
						LOG.log( Level.FINE, "Processed Join Network. Result: " + l_result +
							" [Duration = " + (System.currentTimeMillis() - l_timestamp) + " ms]"
						);

					// A Napi4Exception thrown here is reported below with JOIN_NETWORK_REQUEST as
					// the request type, and l_result is still returned.
					checkForException( ProtocolException.class, l_result );
					// Each of these exception types is checked in turn; whichever one throws skips
					// the direct report below.
					checkForException( ConnectException.class, l_result );
					checkForException( TimeoutException.class, l_result );

					// A type of TYPE_ERROR marks an error result; error results not caught above
					// are reported here.
					if( l_result.getType() == TransactionResult.TYPE_ERROR )
						getListenerSupport().reportError( (ErrorResult)l_result );
				}
				catch( Napi4Exception e )
				{
					// Report the error to the listeners
					final ErrorResult l_errorResult = new ErrorResult( e, Napi4Message.JOIN_NETWORK_REQUEST, null );
					// There is no item identifier for a join request, so null is passed.
					getListenerSupport().reportError( l_errorResult );
				}
			}
			finally
			{
				getLockManager().releaseLock( l_lock );
			}
		}
		catch( final InterruptedException e )
		{
			// Just dump diagnosis info
			LOG.log( Level.FINE, e.toString() );
			// Restores the interrupt status; l_result may still be null at this point.
			Thread.currentThread().interrupt();
		}

		// A null result, after an interrupt, is still added, so callers must expect a null
		// element.
		ArrayList<TransactionResult> l_arrayList = new ArrayList<TransactionResult>();
		l_arrayList.add( l_result );
		return l_arrayList;
	} // execute()


	final JoinNetworkOrderListener getOrderListener()
	{
		return m_orderListener;
	} // getOrderListener()


	// -------------------------------------------------------------------------
	// INTERNALS.

	final boolean isInitialized()
	{
		return m_timeout != -1;
	} // isInitialized()


	// -------------------------------------------------------------------------
	// INNER CLASSES.

	private final class JoinNetworkOrderListener extends OrderListenerBase
	{
		protected JoinNetworkOrderListener()
		{
			super( getSync() );
		}

		@Override
		protected boolean isRegularResponse( final Napi4Message message )
		{
			// Any join-network response counts as the answer; the item identifier is not checked.
			return message.getType() == Napi4Message.JOIN_NETWORK_RESPONSE;
		} // isRegularResponse()


		@Override
		protected void processRegularResponse( final Napi4Message message )
		{
			// The buffer goes back to the pool in the finally even if reading the data or building
			// the result throws.
			ByteBuffer l_buf = (ByteBuffer)RECYCLE_BIN.getObject();

			try
			{
				message.getDataInto( l_buf );

				final RegularResult l_result = new RegularResult( Napi4Message.JOIN_NETWORK_REQUEST, message.getType(), message.getItemIdentifier(), l_buf );
				setResult( l_result );
			}
			finally
			{
				RECYCLE_BIN.putObject( l_buf );
			}
		} // processRegularResponse()


		@Override
		protected void processErrorResponse( final Napi4Message message )
		{
			// Builds the error from the index of the message's item identifier.
			setResult( createErrorResult( new ErrorResponseException( message.getItemIdentifier().getIndex() ) ) );
		} // processErrorResponse()


		@Override
		protected ErrorResult createErrorResult( final Napi4Exception exception )
		{
			// Join errors carry no item identifier, so null is passed.
			return new ErrorResult( exception, Napi4Message.JOIN_NETWORK_REQUEST, null );
		} // createErrorResult()

	} // class JoinNetworkOrderListener

} // class JoinNetworkTransaction
