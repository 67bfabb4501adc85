/*
 * Connects to an OD series device over a serial packet link and drives the device objects
 * registered on it. The constructor wraps an ODSeriesNapi4Server in BankSwitch and SpecialFeatures
 * and builds the packet connection from the serial settings. connect() calls register(), which
 * starts a ResponseWorker, opens the link and initializes the server chain; it then gives each
 * registered device a started MessageQueue and a new TransactionPool. disconnect() stops the
 * device queues and polling workers, then terminates the server, closes the link and stops the
 * worker. checkConnection sends a fixed probe packet and waits a short time for one fixed reply.
 */
package de.galrivio.sopas.scl.internal.communication;

import de.galrivio.odseries.Constants;
import de.galrivio.odseries.ResponseWorker;
import de.galrivio.sopas.communication.cola.ConnectInfo;
import de.galrivio.sopas.communication.cola.ConnectionFactory;
import de.galrivio.sopas.communication.cola.IPacketConnection;
import de.galrivio.sopas.communication.cola.PacketConnectionListener;
import de.galrivio.sopas.communication.sync.napi4.INapi4Server;
import de.galrivio.sopas.communication.sync.napi4.Napi4Translator;
import de.galrivio.sopas.communication.sync.napi4.Napi4TranslatorBase;
import de.galrivio.sopas.communication.sync.order.MessageQueue;
import de.galrivio.sopas.communication.sync.transaction.ILockManager;
import de.galrivio.sopas.communication.sync.transaction.ITransactionPool;
import de.galrivio.sopas.communication.sync.transaction.LockManager;
import de.galrivio.sopas.communication.sync.transaction.TransactionPool;
import de.galrivio.sopas.device.api.IDADevice;
import de.galrivio.sopas.scl.Baudrate;
import de.galrivio.sopas.scl.Databits;
import de.galrivio.sopas.scl.DescriptionProvider;
import de.galrivio.sopas.scl.ICommLogListener;
import de.galrivio.sopas.scl.IConnection;
import de.galrivio.sopas.scl.IDeviceDescription;
import de.galrivio.sopas.scl.Parity;
import de.galrivio.sopas.scl.Stopbits;
import de.galrivio.sopas.scl.internal.deviceapi.AbstractDeviceImpl;
import de.galrivio.sopas.scl.internal.devicedescription.StandardBlockDescription;
import de.galrivio.sopas.scl.odseries.BankSwitch;
import de.galrivio.sopas.scl.odseries.IODNapiServer;
import de.galrivio.sopas.scl.odseries.ODSeriesSettings;
import de.galrivio.sopas.scl.odseries.SpecialFeatures;
import de.galrivio.sopas.serializer.trafo.IByteArrayTransformer;
import de.galrivio.sopas.serializer.trafo.TransformerFactory;
import de.galrivio.sopas.utils.ByteBuffer;
import de.galrivio.sopas.utils.SafeSync;

import java.io.IOException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

/**
 * The type ODSeriesConnection
 * 
 * @param <S> the type of {@link ODSeriesSettings}
 */
public final class ODSeriesConnection<S extends ODSeriesSettings> extends Connection<S>
{
	/**
	 * Upper bound that checkConnection passes to safeWait while it waits for the probe reply.
	 */
	private static final long CHECK_CONNECTION_TICK = 200L;

	/**
	 * Probe packet framed by STX and ETX, sent as is by checkConnection.
	 */
	private static final ByteBuffer CHECK_CONNECTION_REQUEST = new ByteBuffer().append(Constants.STX).append("huhu".getBytes()).append(Constants.ETX);
	/**
	 * Reply that marks the link as alive; it is compared with equals against each whole received
	 * packet, so any other packet, even one that contains it, does not count.
	 */
	private static final ByteBuffer CHECK_CONNECTION_RESULT = new ByteBuffer().append(Constants.STX).append((byte) 63).append(Constants.ETX);

	/**
	 * Replaced with a new translator on every register(); connectDevice reads it, so register()
	 * must have run first.
	 */
	private Napi4Translator m_napi4Translator;
	private ResponseWorker m_responseWorker;
	/**
	 * Decorator chain built once; register() returns this same object and unregister() terminates
	 * it.
	 */
	private IODNapiServer m_napi4Server;

	private final IPacketConnection m_packetConnection;
	private final IByteArrayTransformer m_transformer;

	/**
	 * constructor
	 * 
	 * @param descriptionProvider
	 * @param settings
	 * @param evaluateConditions
	 * @param fireValueChange
	 */
	public ODSeriesConnection(DescriptionProvider descriptionProvider, S settings, boolean evaluateConditions, boolean fireValueChange)
	{
		super(settings, descriptionProvider, evaluateConditions, fireValueChange);
		// Calls enter at SpecialFeatures, then pass through BankSwitch to the plain
		// ODSeriesNapi4Server innermost.
		m_napi4Server = new SpecialFeatures(new BankSwitch(new ODSeriesNapi4Server()));
		// The link is created once here, but only opened in register(), so it can be reopened
		// after unregister().
		m_packetConnection = new ConnectionFactory().createPacketConnection(createConnectInfo());
		m_transformer = new TransformerFactory().createODTransformer();
	}

	/**
	 * makes the connectInfo object from the {@link ODSeriesSettings}
	 * 
	 * @return a {@link ConnectInfo}
	 */
	@Override
	protected ConnectInfo createConnectInfo()
	{
		// Every value is a string; for example _9600, _8, NONE and _1 give "9600", "8", "none" and
		// "1".
		HashMap<String, Object> l_ret = new HashMap<String, Object>();
		l_ret.put("COMMSERVER_VARIANT", "ODSeries");
		l_ret.put("PORTNAME", getSettings().getPortName());
		l_ret.put("BAUDRATE", ODSeriesConnection.resolve(getSettings().getBaudrate()));
		l_ret.put("DATABITS", ODSeriesConnection.resolve(getSettings().getDatabits()));
		l_ret.put("PARITY", ODSeriesConnection.resolve(getSettings().getParity()));
		l_ret.put("STOPBITS", ODSeriesConnection.resolve(getSettings().getStopbits()));
		return new ConnectInfo(l_ret);
	}

	/**
	 * Each of the four resolve overloads maps its enum constant to the text the ConnectInfo
	 * expects; a constant not listed throws IllegalArgumentException, and a null argument fails in
	 * the switch with NullPointerException.
	 */
	private static String resolve(Baudrate baudrate)
	{
		String l_ret = null;
		switch (baudrate)
		{
			case _1200:
				l_ret = "1200";
				break;
			case _2400:
				l_ret = "2400";
				break;
			case _4800:
				l_ret = "4800";
				break;
			case _9600:
				l_ret = "9600";
				break;
			case _19200:
				l_ret = "19200";
				break;
			case _38400:
				l_ret = "38400";
				break;
			case _57600:
				l_ret = "57600";
				break;
			case _115200:
				l_ret = "115200";
				break;
			case _230400:
				l_ret = "230400";
				break;
			case _460800:
				l_ret = "460800";
				break;
			case _921600:
				l_ret = "921600";
				break;
			default:
				throw new IllegalArgumentException();
		}
		return l_ret;
	}

	private static String resolve(Databits databits)
	{
		String l_ret = null;
		switch (databits)
		{
			case _5:
				l_ret = "5";
				break;
			case _6:
				l_ret = "6";
				break;
			case _7:
				l_ret = "7";
				break;
			case _8:
				l_ret = "8";
				break;
			default:
				throw new IllegalArgumentException();
		}
		return l_ret;
	}

	private static String resolve(Parity parity)
	{
		String l_ret = null;
		switch (parity)
		{
			case NONE:
				l_ret = "none";
				break;
			case ODD:
				l_ret = "odd";
				break;
			case EVEN:
				l_ret = "even";
				break;
			default:
				throw new IllegalArgumentException();
		}
		return l_ret;
	}

	private static String resolve(Stopbits stopbits)
	{
		String l_ret = null;
		switch (stopbits)
		{
			case _1:
				l_ret = "1";
				break;
			case _2:
				l_ret = "2";
				break;
			default:
				throw new IllegalArgumentException();
		}
		return l_ret;
	}

	/**
	 * The worker is started before the link is opened so it already runs when initialize hands it
	 * to the server chain.
	 */
	public INapi4Server register() throws IOException
	{
		m_napi4Translator = new Napi4Translator();
		m_responseWorker = new ResponseWorker();
		m_responseWorker.start();
		try
		{
			m_packetConnection.connect();
			// Gives the server chain the translator's client to answer to, the open link and the
			// worker for delayed results.
			m_napi4Server.initialize(m_napi4Translator.getClient(), m_packetConnection, m_responseWorker);
		}
		catch (IOException ex)
		{
			// If connecting or initializing fails, the link is closed and the worker thread is
			// stopped and joined before the exception is passed on. This leaves no worker thread
			// behind.
			try
			{
				// Only close the link if connect() succeeded and initialize() was the step that
				// failed.
				if (m_packetConnection.isConnected())
				{
					m_packetConnection.disconnect();
				}
			}
			catch (IOException e)
			{
				// the original exception is passed on below
			}
			try
			{
				m_responseWorker.interrupt();
				// join() waits for the worker thread to end, which relies on it stopping when
				// interrupted.
				m_responseWorker.join();
			}
			catch (InterruptedException e)
			{
				// Restores the interrupt flag for the caller; the original IOException is still
				// thrown below.
				Thread.currentThread().interrupt();
			}
			throw ex;
		}
		return m_napi4Server;
	}

	/**
	 * The argument is not used; the server created in the constructor is terminated. If
	 * disconnect() throws, the worker is not stopped.
	 */
	public void unregister(INapi4Server server) throws IOException
	{
		m_napi4Server.terminate();
		m_packetConnection.disconnect();
		try
		{
			if (m_responseWorker != null)
			{
				m_responseWorker.interrupt();
				m_responseWorker.join();
			}
		}
		catch (InterruptedException e)
		{
			Thread.currentThread().interrupt();
		}
		finally
		{
			// Cleared in finally so a second unregister skips the join through the null check
			// above.
			m_responseWorker = null;
		}
	}
	
	@Override
	protected IDeviceDescription getStandardBlockDescription()
	{
		return StandardBlockDescription.getODSeriesInstance();
	}
	
	/**
	 * Returns false when the link is closed, when sending fails with IOException, or when no
	 * matching reply arrives within the wait bound.
	 */
	public boolean checkConnection(INapi4Server server)
	{
		boolean l_ret = false;
		try
		{
			if (m_packetConnection.isConnected())
			{
				final SafeSync l_sync = new SafeSync();
				CheckConnectionListener l_listener = new CheckConnectionListener(l_sync);
				// The listener is added before the probe is sent so a fast reply is not missed.
				m_packetConnection.addPacketConnectionListener(l_listener);
				try
				{
					// Holding the monitor across send and wait makes the listener's notify block
					// until safeWait releases it, so the reply cannot be signalled before the wait
					// begins.
					synchronized (l_sync)
					{
						m_packetConnection.sendPacket(CHECK_CONNECTION_REQUEST);
						l_sync.safeWait(CHECK_CONNECTION_TICK);
					}
				}
				catch (InterruptedException e)
				{
					Thread.currentThread().interrupt();
				}
				finally
				{
					// Removed in every case so probe listeners do not pile up on the shared link.
					m_packetConnection.removePacketConnectionListener(l_listener);
				}
				l_ret = l_listener.hasReceivedResponse();
			}
		}
		catch (IOException e)
		{
			// ignored
		}
		return l_ret;
	}

	/**
	 * The argument is not used; all callers share the single transformer built in the constructor.
	 */
	public IByteArrayTransformer getTransformer(INapi4Server server)
	{
		return m_transformer;
	}

	/**
	 * @return the {@link IPacketConnection}
	 */
	final IPacketConnection getPacketConnection()
	{
		return m_packetConnection;
	}

	/**
	 * connects the device
	 * 
	 * @exception IOException if an problem occurs
	 */
	@Override
	public void connect() throws IOException
	{
		// State goes GOING_ONLINE, then ONLINE only after every registered device is connected and
		// refresh has started; any IOException sets OFFLINE and is passed on.
		setState(IConnection.State.GOING_ONLINE);
		try
		{
			register();
			for (AbstractDeviceImpl l_device :getRegisteredDevices())
			{
				connectDevice(l_device);
			}
			startRefresh();
			setState(IConnection.State.ONLINE);
		}
		catch (IOException e)
		{
			setState(IConnection.State.OFFLINE);
			throw e;
		}
	}

	/**
	 * disconnects the device
	 * 
	 * @exception IOException if an problem occurs
	 */
	@Override
	public void disconnect() throws IOException
	{
		// First detaches the registered devices, then any device that still has a message queue,
		// and only then closes the link.
		final Collection<AbstractDeviceImpl> l_registeredDevices = getRegisteredDevices();
		Iterator<AbstractDeviceImpl> iterator = l_registeredDevices.iterator();
		{
			while (iterator.hasNext())
			{
				AbstractDeviceImpl l_deviceImpl = iterator.next();
				disconnectDevice(l_deviceImpl);
			}
		}
		// disconnect the devices
		for (AbstractDeviceImpl l_device : m_msgQueues.keySet())
		{
			disconnectDevice(l_device);
		}
		
		// Queues and polling workers are already stopped here, before the server chain and the
		// link are shut down.
		unregister(m_napi4Server);
		setState(IConnection.State.OFFLINE);
	}


	@Override
	public void disconnectDevice(IDADevice device)
	{
		if (!(device instanceof AbstractDeviceImpl))
		{
			throw new IllegalArgumentException("Device must be a DeviceImpl");
		}
		AbstractDeviceImpl l_device = (AbstractDeviceImpl) device;
		// Removing the queue makes a later connectDevice0 build a new one for this device.
		MessageQueue l_messageQueue = m_msgQueues.remove(l_device);
		if (l_messageQueue != null)
		{
			l_messageQueue.stop();
		}
		l_device.getContext().setTransactionPool(null);
		// The polling worker stays in the map, so connectDevice0 can start it again.
		AsyncPollingWorker l_asyncPollingWorker = m_asyncPollingWorkers.get(device);
        if (null != l_asyncPollingWorker)
        {
            l_asyncPollingWorker.stop();
        }
	}

	@Override
	public void connectDevice(IDADevice device)
	{
		if (!(device instanceof AbstractDeviceImpl))
		{
			throw new IllegalArgumentException("Device must be a DeviceImpl");
		}
		AbstractDeviceImpl l_device = (AbstractDeviceImpl) device;
		// The server is set on the translator on every call; m_napi4Translator is null until
		// register() has run.
		m_napi4Translator.setServer(m_napi4Server);
		connectDevice0(l_device, m_napi4Translator);
	}
	
	/**
	 * Each call builds a new transformer, separate from the shared one returned by getTransformer.
	 */
	@Override
    protected IByteArrayTransformer createTransformer()
    {
        return new TransformerFactory().createODTransformer();
    }
	
	@Override
	protected void connectDevice0(AbstractDeviceImpl device, Napi4TranslatorBase napi4Translator)
	{
		// An existing queue is restarted; otherwise a new one bound to the given translator is
		// started and stored.
		MessageQueue l_messageQueue = m_msgQueues.get(device);
		if (l_messageQueue != null)
		{
			l_messageQueue.start();
		}
		else
		{
			l_messageQueue = new MessageQueue(napi4Translator);
			l_messageQueue.start();
			m_msgQueues.put(device, l_messageQueue);
		}
		// Each connect gives the device a fresh lock manager and transaction pool on top of its
		// queue.
		ILockManager l_lockManager = new LockManager();
		ITransactionPool l_transactionPool = new TransactionPool(m_orderFactory, l_lockManager, l_messageQueue, device.getAccessModehelper());
		device.getContext().setTransactionPool(l_transactionPool);
		AsyncPollingWorker l_asyncPollingWorker = m_asyncPollingWorkers.get(device);
        if (null != l_asyncPollingWorker)
        {
            l_asyncPollingWorker.start();
        }
		
	}
	
	@Override
	public void setListener(ICommLogListener listener)
	{
		// not used for the OD series
	}
	
	/**
	 * The inner type CheckConnectionListener
	 */
	private static final class CheckConnectionListener extends PacketConnectionListener
	{

		/**
		 * Same object checkConnection locks and waits on; receivingPacket locks it too before
		 * notifying.
		 */
		private final SafeSync m_sync;

		/**
		 * Volatile so checkConnection sees the value set on the receiving thread after its wait
		 * ends.
		 */
		private volatile boolean m_receivedResponse;

		/**
		 * constructor
		 * 
		 * @param lSync
		 */
		private CheckConnectionListener(SafeSync lSync)
		{
			m_sync = lSync;
			m_receivedResponse = false;
		}

		/**
		 * Packets other than the expected reply are ignored, leaving the flag false.
		 */
		@Override
		public void receivingPacket(ByteBuffer packet)
		{
			synchronized (m_sync)
			{
				if (CHECK_CONNECTION_RESULT.equals(packet))
				{
					m_receivedResponse = true;
					m_sync.safeNotify();
				}
			}
		}

		/**
		 * @return true if the response was received.
		 */
		boolean hasReceivedResponse()
		{
			return m_receivedResponse;
		}

	}

}
