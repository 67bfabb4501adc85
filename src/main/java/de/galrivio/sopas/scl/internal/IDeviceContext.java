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
import de.galrivio.sopas.scl.internal.conditions.IConditionLockManager;
import de.galrivio.sopas.scl.internal.refresh.IRefreshController;
import de.galrivio.sopas.serializer.nodes.INodeFactory;
import de.galrivio.sopas.serializer.nodes.ISerializer;
import de.galrivio.sopas.utils.HubAddress;

/**
 * Everything a device implementation needs from its connection: description, serializer, the
 * transaction pool while connected, and the settings the connection hands down.
 */
public interface IDeviceContext
{
	public IConditionLockManager getConditionLockManager();

	public IRefreshController getRefreshController();

	public ISerializer getSerializer();

	public INodeFactory getNodeFactory();

	public IDeviceDescription getDescription();

	public IDeviceInfo getDeviceInfo();

	public HubAddress getHubAddress();

	/**
	 * @return the transaction pool, <code>null</code> while the device is not connected.
	 */
	public ITransactionPool getTransactionPool();

	public void setTransactionPool(ITransactionPool transactionPool);

	public ISCLNapiServer getNapiServer();

	public void setNapiServer(ISCLNapiServer napiServer);

	public ConnectionObserver getConnectionObserver();

	public void setConnectionObserver(ConnectionObserver connectionObserver);

	public ConnectionInterceptor getConnectionInterceptor();

	public void setConnectionInterceptor(ConnectionInterceptor connectionInterceptor);

	public TimeoutProvider getTimeoutProvider();

	public void setTimeoutProvider(TimeoutProvider timeoutProvider);

	public CacheFactory getCacheFactory();

	public void setCacheFactory(CacheFactory cacheFactory);

	public IConnection getConnection();

	public boolean getOnlineState();

	public void setOnlineState(boolean onlineState);

	public boolean getEvaluateConditions();

	public boolean getFireValueChange();

	/**
	 * @return the number of hubs between the connection and the device, 0 for the root device.
	 */
	public int getDepth();
}
