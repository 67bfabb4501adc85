package de.galrivio.sopasair.scl.devicescan.colascan;

import de.galrivio.sopas.communication.cola.ConnectInfo;
import de.galrivio.sopas.communication.cola.ConnectionFactory;
import de.galrivio.sopas.communication.cola.IPacketConnection;
import de.galrivio.sopas.utils.NetworkUtil;

import java.io.IOException;
import java.lang.reflect.Method;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Used to access to the system's internal network
 * information as interface byte address, control requests etc.
 */
final class Network implements INetwork {

  /** Timeout value before a ping times out. */
  static final int REACHABLE_TIMEOUT = 2000; // ms
  /** The network logger. */
  static final Logger LOG = Logger.getLogger(Network.class.getName());
  
  /**
   * The Network provides technology specific information about 
   * a communication channel e.g. IO objects.
   */  
  Network() {
    
  }

  /**
   * Registers a new connection
   */
  @Override
  public IColaScanConnection registerConnection(ConnectInfo connectInfo) throws IOException
  {
    // A new packet connection is built from connectInfo on every call and handed to the overload
    // below.
    return registerConnection(connectInfo, new ConnectionFactory().createPacketConnection(connectInfo));
  }

  /**
   * Registers a new connection
   */
  @Override
  public IColaScanConnection registerConnection(ConnectInfo connectInfo, IPacketConnection packetConnection) throws IOException
  {
    // Nothing about the connection is recorded here, which is why unregisterConnection has nothing
    // to release.
    return new ColaScanMachine(packetConnection);
  }

  /**
   * Unregisters a connection
   */
  @Override
  public void unregisterConnection(IColaScanConnection connection) throws IOException
  {
    // do nothing
  }

  /**
   * Test if there is another host who has configured the device's ip address
   */
  @Override
  public boolean hasAddressConflict(InetAddress ipAddress)
  {
    // isReachable(int) is looked up by reflection, so a runtime without it is reported as no
    // conflict instead of failing. A reply from any host at the address within REACHABLE_TIMEOUT
    // counts as a conflict.
    try
    {
      //ICMP echo to find out if the device is reachable
      Method l_isReachableMethod = InetAddress.class.getDeclaredMethod("isReachable", Integer.TYPE);
      // Blocks for up to REACHABLE_TIMEOUT (2000 ms) per call.
      Boolean l_reachable = (Boolean) l_isReachableMethod.invoke(ipAddress, REACHABLE_TIMEOUT);
      LOG.log(Level.FINE, "Result of InetAddress.isReachable: " + l_reachable + "[" + ipAddress + "]");
      return l_reachable.booleanValue();
    }
    catch (NoSuchMethodException e)
    {
      LOG.log(Level.FINE, "Method InetAdress.isReachable doesn't exist");
      return false;
    }
    catch(Exception e)
    {
      // Any other failure, such as a null ipAddress, is logged and treated as no conflict.
      LOG.log(Level.SEVERE, e.toString());
      return false;
    }
  }

  @Override
  public Collection<InterfaceAddress> getHostAddresses() throws IOException {
    // Collects the IPv4 addresses of all non-loopback interfaces. The list is empty when there are
    // none. A SocketException from an interface query propagates as an IOException.
    final ArrayList<InterfaceAddress> l_hostAddresses = new ArrayList<InterfaceAddress>();
    final Enumeration<NetworkInterface> l_interfaces = NetworkInterface.getNetworkInterfaces();
    while (l_interfaces.hasMoreElements()) {
      final NetworkInterface l_interface = l_interfaces.nextElement();
      if(l_interface.isLoopback() == false) {
        final List<InterfaceAddress> l_interfaceAddresses = l_interface.getInterfaceAddresses();
        for (final InterfaceAddress l_interfaceAddress : l_interfaceAddresses) {
          // We only take IPv4 addresses!
          // We do not want to take loopback addresses as well!
          if (isInet4Address(l_interfaceAddress.getAddress()) && 
              !l_interfaceAddress.getAddress().isLoopbackAddress()) {
            LOG.log(Level.FINER, "Adding address " + l_interfaceAddress.getAddress());
            l_hostAddresses.add(l_interfaceAddress);
          } else {
            LOG.log(Level.FINER, "Skipping address " + l_interfaceAddress.getAddress());
          }
        }
      }
    }
    return l_hostAddresses;
  }

  @Override
  public InetAddress getNetmask(final InetAddress hostAddress) throws IOException {
    return NetworkUtil.getNetmask(hostAddress);
  }
 
  private static final boolean isInet4Address(final InetAddress address) {
    return address instanceof Inet4Address;
  }
}
