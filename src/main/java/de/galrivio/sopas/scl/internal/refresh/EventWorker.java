package de.galrivio.sopas.scl.internal.refresh;

import de.galrivio.sopas.communication.sync.napi4.ItemIdentifier;
import de.galrivio.sopas.communication.sync.transaction.ITransaction;
import de.galrivio.sopas.communication.sync.transaction.ITransactionPool;
import de.galrivio.sopas.communication.sync.transaction.TransactionListener;
import de.galrivio.sopas.device.api.DAException;
import de.galrivio.sopas.device.api.IDANode;
import de.galrivio.sopas.scl.internal.IDeviceContext;
import de.galrivio.sopas.serializer.nodes.SerializerException;
import de.galrivio.sopas.utils.ByteBuffer;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Receives the events of one device while events are registered: it runs the receive event
 * transaction of the device and hands every event to the consumer registered for its identifier.
 * The controller ends it by {@link #interrupt()} and {@link #join()}.
 */
final class EventWorker extends Thread
{
	private static final Logger LOG = Logger.getLogger(EventWorker.class.getName());

	private final IDeviceContext m_context;

	private final RefreshController m_controller;

	EventWorker(IDeviceContext context, RefreshController controller)
	{
		super(EventWorker.class.getName());
		setDaemon(true);
		m_context = context;
		m_controller = controller;
	}

	@Override
	public void run()
	{
		final ITransactionPool l_transactionPool = m_context.getTransactionPool();
		// Without a transaction pool the device is not connected and no event can come.
		if (l_transactionPool == null)
		{
			LOG.log(Level.FINE, "No transaction pool, no events received.");
			return;
		}
		final ITransaction l_transaction = l_transactionPool.getReceiveEventTransaction();
		l_transaction.addTransactionListener(new TransactionListener()
		{
			@Override
			public void receivedEvent(ItemIdentifier eventIdentifier, ByteBuffer data)
			{
				dispatch(eventIdentifier, data);
			}
		});
		// Returns when this thread is interrupted.
		l_transaction.execute();
	}

	/**
	 * Hands the event to its consumer; events nobody registered are dropped.
	 */
	void dispatch(ItemIdentifier eventIdentifier, ByteBuffer data)
	{
		final IRefreshConsumer l_consumer = m_controller.lookup(eventIdentifier);
		if (l_consumer == null)
		{
			LOG.log(Level.FINE, "Event without consumer: " + eventIdentifier);
			return;
		}
		try
		{
			final IDANode l_value = m_context.getNodeFactory().createNode(l_consumer.getTypeElement(), data, m_context.getSerializer());
			l_consumer.consumeRefreshValue(l_value);
		}
		catch (SerializerException e)
		{
			LOG.log(Level.WARNING, "Event " + eventIdentifier + " not readable: " + e);
		}
		catch (DAException e)
		{
			LOG.log(Level.WARNING, "Event " + eventIdentifier + " not readable: " + e);
		}
	}
}
