/*
 * Manages a CoLa-2 session: one master telegram connection is opened over a subclass-supplied
 * packet connection, and each registered device is then given its own slave telegram connection
 * and service layer on top of it. Devices reached through hubs get their route first: for each hop
 * with no cached address, the root device runs a join-network service, the returned address is
 * cached in m_hubAddress, and the root is disconnected to free the channel. The timeout from the
 * settings, in seconds, drives every operation timeout and is capped at 30 s on remote routes.
 * Disconnecting a device drops its cached hub addresses, and a full disconnect clears all of them.
 */
package de.galrivio.sopas.scl.internal.communication;

import de.galrivio.sopas.communication.cola.AddressingMode;
import de.galrivio.sopas.communication.cola.CoLaProtocol;
import de.galrivio.sopas.communication.cola.ConnectInfo;
import de.galrivio.sopas.communication.cola.IConnectionFactory;
import de.galrivio.sopas.communication.cola.IPacketConnection;
import de.galrivio.sopas.communication.cola.ITelegramConnection;
import de.galrivio.sopas.communication.sync.napi4.Napi4Cola2Translator;
import de.galrivio.sopas.communication.sync.napi4.Napi4TranslatorBase;
import de.galrivio.sopas.device.api.DAConnectionException;
import de.galrivio.sopas.device.api.DAException;
import de.galrivio.sopas.device.api.DAInvalidPathException;
import de.galrivio.sopas.device.api.DAInvalidTypeException;
import de.galrivio.sopas.device.api.DAInvalidValueException;
import de.galrivio.sopas.device.api.IDADevice;
import de.galrivio.sopas.device.api.IDANode;
import de.galrivio.sopas.scl.ByteOrder;
import de.galrivio.sopas.scl.DescriptionProvider;
import de.galrivio.sopas.scl.IConnection;
import de.galrivio.sopas.scl.IDeviceDescription;
import de.galrivio.sopas.scl.IDeviceInfo;
import de.galrivio.sopas.scl.SessionObserver;
import de.galrivio.sopas.scl.TimeoutProvider;
import de.galrivio.sopas.scl.cola2.Cola2Settings;
import de.galrivio.sopas.scl.internal.ICola2DeviceContext;
import de.galrivio.sopas.scl.internal.deviceapi.AbstractDeviceImpl;
import de.galrivio.sopas.scl.internal.deviceapi.Cola2DeviceImpl;
import de.galrivio.sopas.scl.internal.devicedescription.Cola2StandardBlockDescription;
import de.galrivio.sopas.scl.internal.devicedescription.JoinNetworkDescription;
import de.galrivio.sopas.scl.internal.devicedescription.SDDUploader;
import de.galrivio.sopas.serializer.nodes.ArrayHelper;
import de.galrivio.sopas.serializer.nodes.NodeFactory;
import de.galrivio.sopas.serializer.nodes.SerializerException;
import de.galrivio.sopas.serializer.trafo.IByteArrayTransformer;
import de.galrivio.sopas.serializer.trafo.TransformerFactory;
import de.galrivio.sopas.typesystem.definition.IBasicTypeType;
import de.galrivio.sopas.typesystem.staticimpl.BasicTypeType;
import de.galrivio.sopas.typesystem.staticimpl.UDIntType;
import de.galrivio.sopas.utils.Assert;
import de.galrivio.sopas.utils.ByteBuffer;
import de.galrivio.sopas.utils.RemotePath;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

/**
 * The Class Cola2Connection.
 *
 * @param <S> the generic type
 */
abstract class Cola2Connection<S extends Cola2Settings> extends AbstractCola2Connection<S>
{
   /**
    * Timeout in milliseconds passed to the root device's joinNetwork call in getRemoteAddress.
    */
   private static final int JOIN_NETWORK_TIMEOUT = 5000;
   private static final Logger LOG = Logger.getLogger(Cola2Connection.class.getName());

   // The connection to the master
   private ITelegramConnection m_masterConnection;

   // The session observer.
   private SessionObserver m_sessionObserver;

   // The hub address
   private Map<RemotePath, Long> m_hubAddress = new HashMap<RemotePath, Long>();

   private final IConnectionFactory m_connectionFactory;

   /**
    * Creates a new [Cola2Connection] instance.
    *
    * @param settings            The settings for the connection
    * @param descriptionProvider the description provider.
    * @param connectionFactory   the connection factory.
    * @param evaluateConditions  if set, conditions will be evaluated
    * @param fireValueChange     if set, value changes on device level will trigger observers on context level
    */
   Cola2Connection(final S settings, DescriptionProvider descriptionProvider, IConnectionFactory connectionFactory, boolean evaluateConditions, boolean fireValueChange)
   {
      // The superclass is set up first because the timeout provider below is installed through it.
      super(settings, descriptionProvider, evaluateConditions, fireValueChange);

      // Settings hold the timeout in seconds; it is turned into milliseconds once here, so a
      // setting of 10 gives 10000 ms for every operation below.
      final int l_cola2timeout = settings.getTimeout() * 1000;
      // super is called directly because this class's own setTimeoutProvider always throws. Each
      // callback ignores the default and declared timeouts and returns the same fixed value.
      super.setTimeoutProvider(new TimeoutProvider()
      {
         @Override
         public int getMethodExecutionTimeout(IDADevice device, String methodName, IDANode methodArgs, int defaultTimeout)
         {
            return l_cola2timeout;
         }

         @Override
         public int getReadVariableTimeout(IDADevice device, String variableName, int defaultTimeout)
         {
            return l_cola2timeout;
         }

         @Override
         public int getMethodResponseTimeout(IDADevice device, String methodName, IDANode methodArgs, int defaultTimeout)
         {
            return l_cola2timeout;
         }

         @Override
         public int getWriteVariableTimeout(IDADevice device, String variableName, IDANode newValue, int defaultTimeout)
         {
            return l_cola2timeout;
         }

         @Override
         public int getSetEventStateTimeout(IDADevice device, String elementName, int defaultTimeout)
         {
            return l_cola2timeout;
         }

         @Override
         public int getMethodExecutionTimeout(IDADevice device, String methodName, IDANode methodArgs, int defaultTimeout, int declaredTimeout)
         {
            return l_cola2timeout;
         }

         @Override
         public int getAsyncPollingTimeout(IDADevice device, int defaultTimeout)
         {
            return l_cola2timeout;
         }

         @Override
         public int getTerminateMethodTimeout(IDADevice device, String methodName, int defaultTimeout)
         {
            return l_cola2timeout;
         }
      });

      m_connectionFactory = connectionFactory;
   }

   /**
    * As this is the superclass for Cola2USBConnection and Cola2TCPConnection
    * Reimplementation is required as the connection of hub devices is different
    */
   @Override
   public void reconnect(IDADevice device) throws IOException
   {
      // The device is taken out of the registered set while it reconnects and added back
      // afterwards. connectDevice redoes the hub join for any hop whose address was dropped by the
      // disconnect.
      disconnectDevice((AbstractDeviceImpl) device, false);

      getRegisteredDevices().remove(device);

      connectDevice((AbstractDeviceImpl) device);

      getRegisteredDevices().add((AbstractDeviceImpl) device);

      // Refresh is restarted only after the device is back in the registered set, so the refreshed
      // devices include it.
      startRefresh();
   }


   @Override
   public void connect() throws IOException
   {
      final Collection<AbstractDeviceImpl> l_onlineDevices = new ArrayList<AbstractDeviceImpl>();
      // State goes GOING_ONLINE, then ONLINE on success or OFFLINE on an IOException.
      setState(IConnection.State.GOING_ONLINE);
      try
      {
         ConnectInfo l_connectInfo = createConnectInfo();

         final IPacketConnection l_packetConnection = createPacketConnection(l_connectInfo);

         // The master telegram connection is built from the packet connection and the same connect
         // info, and every device connection is layered on it.
         m_masterConnection = m_connectionFactory.createTelegramConnection(l_packetConnection, l_connectInfo);

         m_masterConnection.connect();
         for (AbstractDeviceImpl l_device : getRegisteredDevices())
         {
            // Each registered device is torn down before it is connected again, which also drops
            // its cached hub addresses and closes its old service layer. It is added to
            // l_onlineDevices only once its connect succeeds, so the rollback below undoes only
            // completed connects.
            disconnectDeviceWithoutDeregister(l_device, true);
            connectDevice(l_device);
            l_onlineDevices.add(l_device);
         }
         startRefresh();
         setState(IConnection.State.ONLINE);
      }
      catch (IOException e)
      {
         // Rollback order: mark OFFLINE, disconnect the devices connected in this call, then close
         // the master. A failure while closing the master is only logged so that the original
         // IOException is the one rethrown.
         setState(IConnection.State.OFFLINE);
         for (AbstractDeviceImpl l_deviceImpl : l_onlineDevices)
         {
            disconnectDevice(l_deviceImpl, true);
         }
         if (m_masterConnection != null)
         {
            try
            {
               m_masterConnection.disconnect();
            }
            catch (Exception l_ex)
            {
               LOG.warning("Closing the master connection failed: " + l_ex);
            }
            m_masterConnection = null;
         }
         throw e;
      }
   }

   @Override
   public void disconnect() throws IOException
   {
      disconnect(true);
   }

   @Override
   public void disconnect(boolean waitForSessionClose) throws IOException
   {
      // The finally block sets OFFLINE and clears all hub addresses even if stopping refresh or
      // closing the master throws. Devices stay registered, so a later connect() can bring them
      // back.
      setState(IConnection.State.GOING_OFFLINE);
      try
      {
         stopRefresh();
         for (AbstractDeviceImpl l_device : getRegisteredDevices())
         {
            disconnectDeviceWithoutDeregister(l_device, waitForSessionClose);
         }
         if (m_masterConnection != null)
         {
            m_masterConnection.disconnect();
            m_masterConnection = null;
         }
      }
      finally
      {
         setState(IConnection.State.OFFLINE);
         m_hubAddress.clear();
      }
   }

   @Override
   public void clearHubaddresses()
   {
      m_hubAddress.clear();
   }


   @Override
   protected final void connectDevice(AbstractDeviceImpl device) throws IOException
   {
      // Only Cola2DeviceImpl devices are accepted, since the context must supply a remote path and
      // a NAPI server slot.
      Assert.evalAssertion(device instanceof Cola2DeviceImpl);
      Cola2DeviceImpl l_device = (Cola2DeviceImpl) device;

      List<Long> l_remoteRoute = new ArrayList<Long>();
      ICola2DeviceContext l_context = (ICola2DeviceContext) l_device.getContext();
      List<RemotePath> l_remotePath = l_context.getRemotePath();
      // A null remote path is treated as an empty route, meaning the device is reached directly
      // over the master connection.
      if (l_remotePath == null)
      {
         l_remotePath = new ArrayList<RemotePath>();
      }
      for (RemotePath l_remoteHop : l_remotePath)
      {
         try
         {
            // In case we don't have a hub address we will find it out now
            if (!m_hubAddress.containsKey(l_remoteHop))
            {
               IDADevice l_rootDevice = getRootDevice();
               Assert.evalAssertion(l_rootDevice instanceof Cola2DeviceImpl);

               long l_longValue = getRemoteAddress(device, l_remoteHop, l_rootDevice);
               m_hubAddress.put(l_remoteHop, l_longValue);
               l_remoteRoute.add(l_longValue);
               System.out.println("Connectiong to Hub Device with Address: " + l_longValue);

               // now we disconnect the root device to provide the channel for the remote device.
               disconnectDevice((Cola2DeviceImpl) l_rootDevice, true);
            }
            else
            {
               // A known hub address ends the evaluation of the route
               l_remoteRoute.add(m_hubAddress.get(l_remoteHop));
               break;
            }
         }
         catch (IOException e)
         {
            // A hop that can't be joined fails the connect of the device, as the other connect
            // failures do, instead of connecting it over an incomplete route.
            throw e;
         }
         catch (DAInvalidTypeException e)
         {
            throw new IOException(e);
         }
         catch (DAInvalidValueException e)
         {
            throw new IOException(e);
         }
         catch (DAInvalidPathException e)
         {
            throw new IOException(e);
         }
         catch (SerializerException e)
         {
            throw new IOException(e);
         }
         catch (DAConnectionException e)
         {
            throw new IOException(e);
         }
         catch (DAException e)
         {
            throw new IOException(e);
         }
      }


      // The master is opened on demand when a device is connected while no master connection
      // exists.
      if (m_masterConnection == null)
      {
         connect();
      }

      final ITelegramConnection l_slaveConnection = m_connectionFactory.createCola2TelegramConnection(m_masterConnection, l_remotePath);

      int l_timeout = getSettings().getTimeout();

      // Only a non-empty route caps the timeout. With a setting of 45 s and one hop, the value
      // passed on is 30. A direct device keeps the setting unchanged.
      if (!l_remoteRoute.isEmpty())
      {
         if (getSettings().getTimeout() > 30)
         {
            LOG.warning("Timeout for remote connections cannot be above 30s. Will set to 30s instead of " + getSettings().getTimeout() + "s");
            l_timeout = 30;
         }
         else
         {
            l_timeout = getSettings().getTimeout();
         }
      }

      // The route addresses gathered above and the possibly capped timeout go to the service
      // layer, which the translator then binds to the slave connection.
      SCLCoLa2Services l_napi4Server
            = new SCLCoLa2Services(getSettings().getColaAddressingMode(), getSettings().getClientID(),
            l_timeout, m_sessionObserver, l_remoteRoute);

      Napi4TranslatorBase l_napi4Translator = new Napi4Cola2Translator();
      l_napi4Translator.setServer(l_napi4Server);
      l_napi4Server.connect(l_slaveConnection, l_napi4Translator.getClient());
      // The flag lets the finally block close the service layer only when connectDevice0 fails,
      // without catching the exception itself.
      boolean l_deviceConnected = false;
      try
      {
         connectDevice0(device, l_napi4Translator);
         l_deviceConnected = true;
      }
      finally
      {
         if (!l_deviceConnected)
         {
            l_napi4Server.disconnect(false);
         }
      }
      // The server is stored in the context only after a successful connect.
      // internalDisconnectDevice reads it from there to tear it down.
      device.getContext().setNapiServer(l_napi4Server);
   }


   public ITelegramConnection getMasterConnection()
   {
      return m_masterConnection;
   }

   /**
    * Calls the join network service at the root device for the given remote hop
    * and returns the address assigned to the hub device.
    *
    * @param device     the device whose serializer is used.
    * @param remotePath the remote hop to join.
    * @param rootDevice the root device that executes the service.
    * @return the address of the hub device.
    * @throws DAException
    * @throws DAInvalidTypeException
    * @throws DAInvalidValueException
    * @throws DAInvalidPathException
    * @throws SerializerException
    * @throws DAConnectionException if the join network service failed.
    */
   private long getRemoteAddress(final AbstractDeviceImpl device, final RemotePath remotePath, final IDADevice rootDevice) throws DAException,
                                                                                                                                 DAInvalidTypeException,
                                                                                                                                 DAInvalidValueException,
                                                                                                                                 DAInvalidPathException,
                                                                                                                                 SerializerException,
                                                                                                                                 DAConnectionException
   {
      // A join-network request is built from the hop: the high word of the port ID, and the hop
      // address copied into the scanID array with its length set first.
      IDANode l_node = new NodeFactory().createNode(JoinNetworkDescription.getDescription());
      l_node.getChild("portIDHighword").setNumber(remotePath.getPortIDHighWord());
      IDANode l_scanIDChild = l_node.getChild("scanID");
      l_scanIDChild.setArrayLength(remotePath.getAddress().length);
      ArrayHelper l_helper = new ArrayHelper();
      l_helper.setArrayValue(remotePath.getAddress(), l_scanIDChild, 0, remotePath.getAddress().length);
      ByteBuffer l_bb = new ByteBuffer();
      // The request is serialized with the target device's serializer, not the root device's.
      device.getContext().getSerializer().serialize(l_node, l_bb, JoinNetworkDescription.getDescription());

      ByteBuffer l_joinNetwork = ((Cola2DeviceImpl)rootDevice).joinNetwork(l_bb, JOIN_NETWORK_TIMEOUT);
      // An empty reply counts as a failed join.
      if (l_joinNetwork.getSize() < 1)
      {
         throw new DAConnectionException("Join Network failed.");
      }
      // The reply is read as one UDInt value named "answer".
      IBasicTypeType l_answer = new BasicTypeType.Builder(new UDIntType.Builder().build()).name("answer").build();
      IDANode l_answerNode = new NodeFactory().createNode(l_answer);
      device.getContext().getSerializer().deserialize(l_joinNetwork, l_answerNode, l_answer);

       long l_longValue = l_answerNode.getNumber().longValue();

       // An answer equal to this constant is rejected as a failed join and is not cached as a hub
       // address.
       if(l_longValue == 4294967295L)
      {
         throw new DAConnectionException("Join Network failed.");

      }
      System.out.println("Got new address: " + l_longValue);
      return l_longValue;
   }

   @Override
   protected void disconnectDevice(AbstractDeviceImpl device, boolean waitForSessionClose)
   {
      super.disconnectDevice(device, waitForSessionClose);
   }

   @Override
   protected void disconnectDeviceWithoutDeregister(AbstractDeviceImpl device, boolean waitForSessionClose)
   {
      // The device's hops are dropped from the hub cache and its service layer is closed before
      // the superclass runs its own disconnect handling.
      internalDisconnectDevice(device, waitForSessionClose);
      super.disconnectDeviceWithoutDeregister(device, waitForSessionClose);
   }

   private void internalDisconnectDevice(AbstractDeviceImpl device, boolean waitForSessionClose)
   {
      ICola2DeviceContext l_context = (ICola2DeviceContext) device.getContext();
      List<RemotePath> l_remotePath = l_context.getRemotePath();
      // Dropping each hop of this device forces the next connectDevice to join the hub again. Hops
      // shared with other devices are dropped too.
      if (l_remotePath != null)
      {
         for (RemotePath l_remoteHop : l_remotePath)
         {
            m_hubAddress.remove(l_remoteHop);
         }
      }

      // Disconnect the context.

      SCLCoLa2Services l_napiServer = (SCLCoLa2Services) l_context.getNapiServer();
      // A device that never finished connecting has no server in its context, so there is nothing
      // to close.
      if (l_napiServer != null)
      {
         l_napiServer.disconnect(waitForSessionClose);
      }
   }

   @Override
   protected final IByteArrayTransformer createTransformer()
   {
      final IByteArrayTransformer l_ret;
      // Big-endian settings get the plain CoLa-B transformer and little-endian settings get its
      // little-endian variant. Any other byte order throws.
      switch (getSettings().getByteOrder())
      {
         case BIG_ENDIAN:
            l_ret = new TransformerFactory().createColaBTransformer();
            break;
         case LITTLE_ENDIAN:
            l_ret = new TransformerFactory().createLittleEndianColaBTransformer();
            break;
         default:
            throw new IllegalStateException();
      }
      return l_ret;
   }

   @Override
   protected ConnectInfo createConnectInfo()
   {
      // The superclass entries are copied into a new map and then extended with the CoLa-2 keys
      // ADDRESSING_MODE, COLA_PROTOCOL and BYTE_ORDER.
      final Map<String, Object> l_ret = new HashMap<String, Object>(super.createConnectInfo());

      switch (getSettings().getColaAddressingMode())
      {
         case BY_INDEX:
            l_ret.put("ADDRESSING_MODE", AddressingMode.BY_INDEX.getName());
            break;
         case BY_NAME:
            l_ret.put("ADDRESSING_MODE", AddressingMode.BY_NAME.getName());
            break;
         default:
            throw new IllegalArgumentException();
      }
      l_ret.put("COLA_PROTOCOL", CoLaProtocol.COLA_2.getName());

      // Unlike the addressing mode, an unknown byte order does not throw here; it just leaves
      // BYTE_ORDER out of the map.
      switch (getSettings().getByteOrder())
      {
         case BIG_ENDIAN:
            l_ret.put("BYTE_ORDER", ByteOrder.BIG_ENDIAN.name());
            break;
         case LITTLE_ENDIAN:
            l_ret.put("BYTE_ORDER", ByteOrder.LITTLE_ENDIAN.name());
            break;
         default:
            break;
      }
      return new ConnectInfo(l_ret);
   }

   /**
    * Gets the connection factory.
    *
    * @return the connection factory.
    */
   protected final IConnectionFactory getConnectionFactory()
   {
      return m_connectionFactory;
   }

   @Override
   public final void setSessionObserver(SessionObserver sessionObserver)
   {
      m_sessionObserver = sessionObserver;
   }

   @Override
   public void setTimeoutProvider(TimeoutProvider timeoutProvider)
   {
      // Every operation timeout comes from the settings value installed in the constructor, so
      // replacing the provider is refused.
      throw new IllegalArgumentException("A timeout provider is not allowed in the CoLa-2 protocol.");
   }

   @Override
   public IDADevice getDevice(List<RemotePath> remotePath) throws IOException
   {
      // Only routes of zero or one hop are accepted; longer lists throw before any lookup.
      if (remotePath != null && remotePath.size() > 1)
      {
         throw new UnsupportedOperationException("Only one hop is supported in the moment.");
      }
      else
      {
         for (AbstractDeviceImpl l_device : m_registeredDevices)
         {
            List<RemotePath> l_devicePath = ((ICola2DeviceContext) l_device.getContext()).getRemotePath();
            // Existing devices are matched by equal route, and a null route matches only a device
            // whose own route is null. A match returns the device already registered.
            if (l_devicePath == null ? remotePath == null : l_devicePath.equals(remotePath))
            {
               return l_device;
            }
         }
         IDeviceInfo l_deviceInfo;

         l_deviceInfo = getDeviceInfo(remotePath);
         // The device is built in two steps. A temporary device with the standard block
         // description is connected to upload the real description, then the real device is
         // created and registered.
         Cola2DeviceImpl l_staticDevice = createDevice(remotePath, Cola2StandardBlockDescription.getInstance(), l_deviceInfo);
         AbstractDeviceImpl l_device;
         try
         {
            connectDevice(l_staticDevice);
            IDeviceDescription l_description = m_descriptionProvider.getDescription(l_deviceInfo, new SDDUploader(l_staticDevice));
            l_device = createDevice(remotePath, l_description, l_deviceInfo);
            m_registeredDevices.add(l_device);
         }
         finally
         {
            // The temporary device is always disconnected, including when the connect or the
            // description upload throws, in which case nothing is registered.
            disconnectDevice(l_staticDevice, true);
         }

         // When the connection is offline, the new device is only registered; the next connect()
         // brings it online.
         if (getState() == IConnection.State.ONLINE)
         {
            connectDevice(l_device);
            startRefresh();
         }

         return l_device;
      }
   }

   /**
    * Subclasses supply the transport (for example TCP or USB) that the master telegram connection
    * runs on.
    */
   protected abstract IPacketConnection createPacketConnection(ConnectInfo connectInfo);
}
