package de.galrivio.sopas.communication.cola;

import java.io.IOException;
import java.net.BindException;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Creates unicast UDP sockets, optionally bound to a configured local address and port.
 */
public class UnicastSocketLifecycleStrategy implements IUDPSocketLifecycleStategy {

    /**
     * Name of the system property that switches the Linux compatibility workaround used with AutoIP.
     */
    @SuppressWarnings("javadoc")
    public static final String SYSPROP_LINUX_COMPATIBILITY = "Sopas.Colaclient.AutoIP.LinuxCompatibility";

	private static final Logger LOG = Logger.getLogger(UnicastSocketLifecycleStrategy.class.getName());

    /**
     * {@inheritDoc}
     *
     * On Windows systems, it binds to the local host address given in the connect info, if any.
     * On other systems it always binds to all local addresses.
     */
    @Override
    public DatagramSocket createSocket(final ConnectInfo connectInfo) throws IOException {
        // Starts at attempt 0 with a range of 20, so up to 21 ports are tried. With UDP_LOCALPORT
        // 5000 these are 5000 to 5020.
        return createSocketInternal(connectInfo, 0, 20);
    }

    private DatagramSocket createSocketInternal(final ConnectInfo connectInfo, final int retryCount, final int retryRange) throws UnknownHostException, SocketException, IOException {
        InetAddress l_localAddress;
        l_localAddress = findLocalAddressFor(connectInfo);

        DatagramSocket l_ret;
        if (connectInfo.containsKey("UDP_LOCALPORT")) {
            // A non-numeric port value throws NumberFormatException, which is not retried.
            int l_localPort = Integer.parseInt((String) connectInfo.get("UDP_LOCALPORT"));
            // Bind to localPort that is specified in connectInfo (parameter UDP_LOCALPORT).
            // if binding fails (probably because the port is already used): increment port and try again.
            // Continue retryRange many times.
            try {
                l_ret = new DatagramSocket(l_localPort, l_localAddress);
            }
            catch(BindException ex) {
                // Once the range is used up, the last BindException is passed on to the caller.
                // This also bounds the recursion depth.
                if(retryCount >= retryRange) {
                    throw ex;
                }
                l_localPort++;
                // The next attempt reads the incremented port from the derived info and looks up
                // the local address again.
                ConnectInfo l_derivedConnectInfo = connectInfo.derive("UDP_LOCALPORT", String.valueOf(l_localPort));
                return createSocketInternal(l_derivedConnectInfo, retryCount + 1, retryRange);
            }
        } else {
            // Bind to an arbitrary port
            l_ret = new DatagramSocket(0, l_localAddress);
        }

        LOG.log(Level.FINE, "Created new Socket: " + (l_ret == null? "null" : l_ret.getLocalAddress()));
        return l_ret;
    }

    /**
     * Returns the local host address given in the connectInfo, but only if the host system is a Windows-based OS.
     *
     * @param connectInfo  the connectInfo.
     * @return the local host address, or {@code null} to bind to all local addresses
     * 
     * @throws UnknownHostException if local address cannot be determined
     */
    private InetAddress findLocalAddressFor(final ConnectInfo connectInfo) throws UnknownHostException {

        // A null address binds to all local addresses, which is what every non-Windows host gets.
        if (connectInfo.containsKey("IP_HOST_ADDRESS") && osIsWindowsBased()) {
            return InetAddress.getByName((String) connectInfo.get("IP_HOST_ADDRESS"));
        }
        return null;
    }
	
    private boolean osIsWindowsBased() {
        // A fixed locale keeps the lowercase conversion from depending on the default locale.
        return System.getProperty("os.name").toLowerCase(Locale.UK).startsWith("windows");
    }

    @Override
    public void closeSocket(final DatagramSocket socket, final ConnectInfo connectInfo) {
        LOG.log(Level.FINE, "Closing socket: " + socket.getLocalAddress());
        socket.close();
    }

}
