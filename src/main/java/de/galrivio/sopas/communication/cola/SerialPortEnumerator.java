/*
 * Lists the serial port names of the host. On Windows it first reads the values under
 * HARDWARE\DEVICEMAP\SERIALCOMM by calling the private registry methods of
 * java.util.prefs.WindowsPreferences through reflection. If the key cannot be opened or any step
 * throws, it logs the failure and falls back to SerialPortLocal.getPortList, which is the only
 * source on other systems. The helpers convert between Java strings and the null-terminated byte
 * arrays those registry methods use.
 */
package de.galrivio.sopas.communication.cola;

import Serialio.SerialPortLocal;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

public class SerialPortEnumerator {

    /**
     * -- static finals
     */
    private static final Logger LOG = Logger.getLogger(SerialPortEnumerator.class.getName());

    // positions in the result array of WindowsRegOpenKey
    private static final int NATIVE_HANDLE = 0;
    private static final int ERROR_SUCCESS = 0;
    private static final int ERROR_CODE = 1;

    /**
     * Root key and access mask passed to WindowsRegOpenKey.
     */
    private static final int HKEY_LOCAL_MACHINE = 0x80000002;
    private static final int KEY_READ = 0x20019;

    /* ******************************************************************************************************************************************
     *
     * public
     *
     ***************************************************************************************************************************************** */

    /**
     * returns a string array containing the com-port values
     */
    public static String[] getPortList() throws IOException {
        if (isEnumViaRegistry()) {

            try {

                // Reflection is needed because these methods are private; setAccessible lets them
                // be invoked as statics with null as the target.
                final Class<?> l_clzPrefs = Class.forName("java.util.prefs.WindowsPreferences");

                // int[] WindowsRegOpenKey(int hKey, byte[] subKey, int securityMask)
                final Method l_openKeyMethod = l_clzPrefs.getDeclaredMethod("WindowsRegOpenKey", new Class<?>[]{Integer.TYPE, byte[].class, Integer.TYPE});
                l_openKeyMethod.setAccessible(true);

                // void WindowsRegCloseKey(int hKey)
                final Method l_closeKeyMethod = l_clzPrefs.getDeclaredMethod("WindowsRegCloseKey", new Class<?>[]{Integer.TYPE});
                l_closeKeyMethod.setAccessible(true);

                // byte[] WindowsRegQueryValueEx(int hKey, byte[] valueName)
                final Method l_queryValueMethod = l_clzPrefs.getDeclaredMethod("WindowsRegQueryValueEx", new Class<?>[]{Integer.TYPE, byte[].class});
                l_queryValueMethod.setAccessible(true);

                // byte[] WindowsRegEnumValue(int hKey, int index, int maxValueLength)
                final Method l_enumValueMethod = l_clzPrefs.getDeclaredMethod("WindowsRegEnumValue", new Class<?>[]{Integer.TYPE, Integer.TYPE, Integer.TYPE});
                l_enumValueMethod.setAccessible(true);

                // Returns a pair, with the handle at NATIVE_HANDLE and the status at ERROR_CODE;
                // enumeration only continues on a success status.
                final int[] l_result = (int[]) l_openKeyMethod.invoke(null, new Object[]{
                        new Integer(HKEY_LOCAL_MACHINE),
                        stringToByteArray("HARDWARE\\DEVICEMAP\\SERIALCOMM"),
                        new Integer(KEY_READ)
                });

                if (l_result[ERROR_CODE] == ERROR_SUCCESS) {
                    final int l_hKey = l_result[NATIVE_HANDLE];
                    final ArrayList<String> l_list = new ArrayList<String>();

                    // Walks value indexes from 0 until WindowsRegEnumValue returns null, allowing
                    // value names up to 255 in length. Each name is then looked up and its data,
                    // the port name, is collected.
                    for (int l_index = 0;; l_index++) {

                        final byte[] l_bytes = (byte[]) l_enumValueMethod.invoke(null, new Object[]{
                                new Integer(l_hKey),
                                new Integer(l_index),
                                new Integer(255)
                        });
                        if (l_bytes == null) {
                            break;
                        }

                        final byte[] l_bytesQ = (byte[]) l_queryValueMethod.invoke(null, new Object[]{
                                new Integer(l_hKey),
                                l_bytes
                        });
                        l_list.add(byteArrayToString(l_bytesQ));
                    }

                    // Closes the key once the loop ends; the list keeps the registry's enumeration
                    // order and is not sorted here.
                    l_closeKeyMethod.invoke(null, new Object[]{new Integer(l_hKey)});

                    final String[] l_ret = new String[l_list.size()];
                    return l_list.toArray(l_ret);
                }

            } catch (final Exception ex) {
                LOG.log(Level.WARNING, "Failed to enumerate COM ports via registry.", ex);
            }
        }

        // Reached off Windows, when the key could not be opened, or after an exception. Null
        // entries from the library are removed so that the result holds only names.
        final ArrayList<String> l_list = new ArrayList<String>(Arrays.asList(SerialPortLocal.getPortList()));
        for (final Iterator<String> iterator = l_list.iterator(); iterator.hasNext();) {
            String p = iterator.next();
            if (p == null) {
                iterator.remove();
            }
        }
        final String[] l_ret = new String[l_list.size()];
        return l_list.toArray(l_ret);
    }

    /* ******************************************************************************************************************************************
     *
     * private
     *
     ***************************************************************************************************************************************** */

    /**
     * private statics
     */
    private static byte[] stringToByteArray(final String str) {
        // Adds a trailing 0 byte, e.g. "AB" becomes {'A','B',0}. Each char is cast to a byte, so
        // only its low eight bits are kept.
        final byte[] l_result = new byte[str.length() + 1];
        for (int l_index = 0; l_index < str.length(); l_index++) {
            l_result[l_index] = (byte) str.charAt(l_index);
        }
        l_result[str.length()] = 0;
        return l_result;
    }

    private static String byteArrayToString(final byte[] array) {
        final StringBuffer l_result = new StringBuffer();
        // Drops the last byte, treating it as the terminator; an empty array gives an empty
        // string.
        for (int l_index = 0; l_index < array.length - 1; l_index++) {
            l_result.append((char)array[l_index]);
        }
        return l_result.toString();
    }

    private static boolean isEnumViaRegistry() {
        final String l_osName = System.getProperty("os.name");
        // Any os.name starting with "Windows" selects the registry path, which is a looser test
        // than the exact names in SerialPortProxy.isSupportedOS.
        if (l_osName.startsWith("Windows")) {
            return true;
        }
        return false;
    }
}
