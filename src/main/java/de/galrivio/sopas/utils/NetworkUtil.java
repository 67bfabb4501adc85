package de.galrivio.sopas.utils;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;

/**
 * Generic network related functions.
 *
 */
public final class NetworkUtil
{
    /**
     * Get the subnetmask for a given ip.
     *
     * @param hostAddress is an ip address
     * @return the subnetmask of the network interface that is identified by the ip.
     * @throws IOException
     *             if no network interface is found for the address or the lookup fails.
     */
    public static InetAddress getNetmask(InetAddress hostAddress) throws IOException
    {
        // This returns null when no local interface owns the address, which leads to the exception
        // below.
        NetworkInterface l_networkInterface = NetworkInterface.getByInetAddress(hostAddress);

        if (l_networkInterface == null)
        {
            throw new NoNetmaskException("No netmask available for hostAddress");
        }
        else
        {
            for (InterfaceAddress l_ifAddress : l_networkInterface.getInterfaceAddresses())
            {
                if (l_ifAddress.getAddress().equals(hostAddress))
                {
                    // Calculates the netMask of a given IP-Address (24 means "255.255.255.0", 8 means "255.0.0.0")
                    short l_prefixLength = l_ifAddress.getNetworkPrefixLength();

                    if (l_prefixLength > 32)
                    {
                        return InetAddress.getByAddress(new byte[] {0, 0, 0, 0 });
                    }
                    else
                    {
                        // For prefix 20, 0xFFFFFFFF << 12 = 0xFFFFF000, which gives 255.255.240.0.
                        int l_bytes = 0xFFFFFFFF << (32 - l_prefixLength);
                        return InetAddress.getByAddress(new byte[] {(byte) (l_bytes >> 24), (byte) (l_bytes >> 16), (byte) (l_bytes >> 8), (byte) (l_bytes >> 0)});
                    }
                }
            }
        }

        return InetAddress.getByAddress(new byte[] {0, 0, 0, 0 });
    }
}
