/*
 * Bundles the services a device context hands out. Serializer, node factory, description, device
 * info, connection and the two evaluation flags are fixed at construction. The transaction pool,
 * ISCLNapiServer, connection observer and interceptor, timeout provider, cache factory and online
 * flag are attached later through setters. Every getter only returns its stored field, so each
 * settable service reads as null, and the online state as false, until its setter has run.
 * Subclasses supply only getDepth.
 */
package de.galrivio.sopas.scl.internal;

import de.galrivio.sopas.communication.sync.transaction.ITransactionPool;
import de.galrivio.sopas.scl.CacheFactory;
import de.galrivio.sopas.scl.ConnectionInterceptor;
import de.galrivio.sopas.scl.ConnectionObserver;
import de.galrivio.sopas.scl.IConnection;
import de.galrivio.sopas.scl.IDeviceDescription;
import de.galrivio.sopas.scl.IDeviceInfo;
import de.galrivio.sopas.scl.TimeoutProvider;
import de.galrivio.sopas.scl.internal.communication.ISCLNapiServer;
import de.galrivio.sopas.scl.internal.conditions.ConditionLockManager;
import de.galrivio.sopas.scl.internal.conditions.IConditionLockManager;
import de.galrivio.sopas.scl.internal.refresh.IRefreshController;
import de.galrivio.sopas.scl.internal.refresh.RefreshController;
import de.galrivio.sopas.serializer.nodes.INodeFactory;
import de.galrivio.sopas.serializer.nodes.ISerializer;
import de.galrivio.sopas.utils.HubAddress;

/**
 * <p>
 * Superclass for device contexts.
 * 
 */
public abstract class AbstractDeviceContext implements IDeviceContext
{
	// members
	private CacheFactory m_cacheFactory;
	/**
	 * These fields, together with m_cacheFactory and m_onlineState, are never assigned by the
	 * constructor and start at Java defaults.
	 */
	private ConnectionInterceptor m_connectionInterceptor;
	private ISCLNapiServer m_napiServer;
	private boolean m_onlineState;

	private final boolean m_evaluateConditions;
	private final boolean m_fireValueChange;
	private final IConditionLockManager m_conditionLockManager;
	private final RefreshController m_refreshController;
	private final ISerializer m_serializer;
	private final INodeFactory m_nodeFactory;
	private final IDeviceDescription m_description;
	private final IDeviceInfo m_deviceInfo;
	private final IConnection m_connection;

	/**
	 * Set to null in the constructor and replaced only through setTransactionPool, like the
	 * observer and timeout provider below it.
	 */
	private ITransactionPool m_transactionPool;
	private ConnectionObserver m_connectionObserver;
	private TimeoutProvider m_timeoutProvider;

	/**
	 * Constructs an AbstractDeviceContext
	 */
	public AbstractDeviceContext( final IDeviceDescription description, final IDeviceInfo deviceInfo,
			final ISerializer serializer, final IConnection connection, final INodeFactory nodeFactory,
			final boolean evaluateConditions, final boolean fireValueChangeOnRead )
	{
		m_evaluateConditions = evaluateConditions;
		// Taken from the parameter fireValueChangeOnRead and returned unchanged by
		// getFireValueChange.
		m_fireValueChange = fireValueChangeOnRead;
		// Each context gets its own condition lock manager and refresh controller, and the refresh
		// controller is handed this context.
		m_conditionLockManager = new ConditionLockManager();
		m_refreshController = new RefreshController( this );
		m_serializer = serializer;
		m_nodeFactory = nodeFactory;
		m_description = description;
		m_deviceInfo = deviceInfo;
		m_connection = connection;
		m_transactionPool = null;
		m_connectionObserver = null;
		m_timeoutProvider = null;
	}

	@Override
	public IConditionLockManager getConditionLockManager()
	{
		return m_conditionLockManager;
	}

	@Override
	public IRefreshController getRefreshController()
	{
		return m_refreshController;
	}

	@Override
	public ISerializer getSerializer()
	{
		return m_serializer;
	}

	@Override
	public INodeFactory getNodeFactory()
	{
		return m_nodeFactory;
	}

	@Override
	public IDeviceDescription getDescription()
	{
		return m_description;
	}

	@Override
	public IDeviceInfo getDeviceInfo()
	{
		return m_deviceInfo;
	}

	@Override
	public HubAddress getHubAddress()
	{
		// Always null in this base class; a subclass may override it to report a hub.
		return null;
	}

	@Override
	public ITransactionPool getTransactionPool()
	{
		return m_transactionPool;
	}

	@Override
	public void setTransactionPool( final ITransactionPool transactionPool )
	{
		this.m_transactionPool = transactionPool;
	}

	@Override
	public ISCLNapiServer getNapiServer()
	{
		return m_napiServer;
	}

	@Override
	public void setNapiServer( final ISCLNapiServer napiServer )
	{
		this.m_napiServer = napiServer;
	}

	@Override
	public ConnectionObserver getConnectionObserver()
	{
		return m_connectionObserver;
	}

	@Override
	public void setConnectionObserver( final ConnectionObserver connectionObserver )
	{
		this.m_connectionObserver = connectionObserver;
	}

	@Override
	public ConnectionInterceptor getConnectionInterceptor()
	{
		return m_connectionInterceptor;
	}

	@Override
	public void setConnectionInterceptor( final ConnectionInterceptor connectionInterceptor )
	{
		this.m_connectionInterceptor = connectionInterceptor;
	}

	@Override
	public TimeoutProvider getTimeoutProvider()
	{
		return m_timeoutProvider;
	}

	@Override
	public void setTimeoutProvider( final TimeoutProvider timeoutProvider )
	{
		this.m_timeoutProvider = timeoutProvider;
	}

	@Override
	public CacheFactory getCacheFactory()
	{
		return m_cacheFactory;
	}

	@Override
	public void setCacheFactory( final CacheFactory cacheFactory )
	{
		this.m_cacheFactory = cacheFactory;
	}

	@Override
	public IConnection getConnection()
	{
		return m_connection;
	}

	@Override
	public boolean getOnlineState()
	{
		return m_onlineState;
	}

	@Override
	public void setOnlineState( final boolean onlineState )
	{
		// Only stores the flag; the connection, observer and interceptor are not informed of the
		// change here.
		this.m_onlineState = onlineState;
	}

	@Override
	public boolean getEvaluateConditions()
	{
		return m_evaluateConditions;
	}

	@Override
	public boolean getFireValueChange()
	{
		return m_fireValueChange;
	}

	@Override
	public abstract int getDepth();

}
