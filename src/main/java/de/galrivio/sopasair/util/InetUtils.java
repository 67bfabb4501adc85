package de.galrivio.sopasair.util;

import android.util.Log;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * Tools for handling internet addresses.
 */
public class InetUtils {

    /**
     * Turns an IPv4 address held in an int, lowest byte first as {@code DhcpInfo} gives it, into an
     * {@link InetAddress}.
     *
     * @param address the address.
     * @return the {@link InetAddress}, or {@code null} if none can be made.
     */
    public static InetAddress intToInet(int address) {
        final byte[] bytes = {(byte) address, (byte) (address >> 8), (byte) (address >> 16), (byte) (address >> 24)};
        try {
            return InetAddress.getByAddress(bytes);
        } catch (UnknownHostException e) {
            Log.e(InetUtils.class.getSimpleName(), e.getMessage());
            return null;
        }
    }
}
