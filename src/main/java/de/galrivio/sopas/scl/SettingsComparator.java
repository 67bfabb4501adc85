/*
 * Decides whether two connection settings describe the same connection, either fully (compare) or
 * only by the address that identifies a system controller (compareSystemController). Both methods
 * first handle nulls and require identical runtime classes, then branch on the variant flags and
 * call the matching to...Variant conversion on both arguments. The class check is what lets them
 * convert the second argument with the first argument's variant. Results are only 0 (same) or -1
 * (different), never positive.
 */
package de.galrivio.sopas.scl;

import de.galrivio.sopas.scl.cola2.Cola2SerialSettings;
import de.galrivio.sopas.scl.cola2.Cola2TCPSettings;
import de.galrivio.sopas.scl.cola2.Cola2USBSettings;
import de.galrivio.sopas.scl.hiperface.HiperfaceSettings;
import de.galrivio.sopas.scl.iolink.IOLinkSettings;
import de.galrivio.sopas.scl.odseries.ODSeriesSettings;
import de.galrivio.sopas.scl.seriallink.SerialLinkSettings;

import java.util.Comparator;

/**
 * Because it never returns a positive value, this comparator acts as an equality test on
 * connections rather than as a sort order.
 */
public class SettingsComparator implements Comparator<Settings> {

    /**
     * Compare two settings objects.
     *
     * @param settings1
     * @param settings2
     * @return 0 if both settings describe the same connection, -1 otherwise
     */
    @Override
    public int compare(Settings settings1, Settings settings2) {
        // Two nulls count as the same connection; exactly one null counts as different.
        if (settings1 == null && settings2 == null) {
            return 0;
        }
        if (settings1 != null && settings2 == null) {
            return -1;
        }
        if (settings1 == null && settings2 != null) {
            return -1;
        }

        // Different runtime classes are always different, even if their addresses happen to match.
        if (!settings1.getClass().equals(settings2.getClass())) {
            return -1;
        }

        // For a Cola connection the address, the addressing mode and the dialect must all match.
        // For example, two TCP settings with the same IP address and port but different dialects
        // give -1 here, while compareSystemController gives 0 for them.
        if (settings1.isColaVariant()) {
            if (settings1.toColaVariant().isColaTCPVariant()) {
                ColaTCPSettings l_colaTCPSettings1 = settings1.toColaVariant().toColaTCPVariant();
                ColaTCPSettings l_colaTCPSettings2 = settings2.toColaVariant().toColaTCPVariant();

                // The IP address is compared with equals, while port, addressing mode and dialect
                // are compared with ==.
                if (l_colaTCPSettings1.getIpAddress().equals(l_colaTCPSettings2.getIpAddress())
                        && (l_colaTCPSettings1.getPort() == l_colaTCPSettings2.getPort())
                        && (l_colaTCPSettings1.getColaAddressingMode() == l_colaTCPSettings2.getColaAddressingMode())
                        && (l_colaTCPSettings1.getColaDialect() == l_colaTCPSettings2.getColaDialect())) {
                    return 0;
                }
            } else if (settings1.toColaVariant().isColaSerialVariant()) {
                ColaSerialSettings l_colaSerialSettings1 = settings1.toColaVariant().toColaSerialVariant();
                ColaSerialSettings l_colaSerialSettings2 = settings2.toColaVariant().toColaSerialVariant();
                // Serial Cola settings have no port number, so the port name stands in for IP
                // address and port.
                if (l_colaSerialSettings1.getPortName().equals(l_colaSerialSettings2.getPortName())
                        && (l_colaSerialSettings1.getColaAddressingMode() == l_colaSerialSettings2.getColaAddressingMode())
                        && (l_colaSerialSettings1.getColaDialect() == l_colaSerialSettings2.getColaDialect())) {
                    return 0;
                }
            } else if (settings1.toColaVariant().isColaUSBVariant()) {
                ColaUSBSettings l_colaUsbSettings1 = settings1.toColaVariant().toColaUSBVariant();
                ColaUSBSettings l_colaUsbSettings2 = settings2.toColaVariant().toColaUSBVariant();
                if (l_colaUsbSettings1.getUSBDevicePath().equals(l_colaUsbSettings2.getUSBDevicePath())
                        && (l_colaUsbSettings1.getColaAddressingMode() == l_colaUsbSettings2.getColaAddressingMode())
                        && (l_colaUsbSettings1.getColaDialect() == l_colaUsbSettings2.getColaDialect())) {
                    return 0;
                }
            }else if (settings1.isSerialLinkVariant()) {
                SerialLinkSettings l_serialLinkSettings1 = settings1.toSerialLinkVariant();
                SerialLinkSettings l_serialLinkSettings2 = settings2.toSerialLinkVariant();
                if (l_serialLinkSettings1.getPortName().equals(l_serialLinkSettings2.getPortName())) {
                    return 0;
                }
            }
        }

        // A Cola pair that did not match above is not returned at once but falls through to these
        // checks and, unless one of them returns 0, reaches the final -1.
        if (settings1.isCola2Variant()) {
            if (settings1.toCola2Variant().isCola2TCPVariant()) {
                Cola2TCPSettings l_colaTCPSettings1 = settings1.toCola2Variant().toCola2TCPVariant();
                Cola2TCPSettings l_colaTCPSettings2 = settings2.toCola2Variant().toCola2TCPVariant();
                // Unlike Cola, Cola2 connections are compared only by address and port, or port
                // name, or USB device path, with no addressing mode or dialect.
                if (l_colaTCPSettings1.getIpAddress().equals(l_colaTCPSettings2.getIpAddress())
                        && (l_colaTCPSettings1.getPort() == l_colaTCPSettings2.getPort())) {
                    return 0;
                }
            } else if (settings1.toCola2Variant().isCola2SerialVariant()) {
                Cola2SerialSettings l_colaSerialSettings1 = settings1.toCola2Variant().toCola2SerialVariant();
                Cola2SerialSettings l_colaSerialSettings2 = settings2.toCola2Variant().toCola2SerialVariant();
                if (l_colaSerialSettings1.getPortName().equals(l_colaSerialSettings2.getPortName())) {
                    return 0;
                }
            } else if (settings1.toCola2Variant().isCola2USBVariant()) {
                Cola2USBSettings l_colaUsbSettings1 = settings1.toCola2Variant().toCola2USBVariant();
                Cola2USBSettings l_colaUsbSettings2 = settings2.toCola2Variant().toCola2USBVariant();
                if (l_colaUsbSettings1.getUSBDevicePath().equals(l_colaUsbSettings2.getUSBDevicePath())) {
                    return 0;
                }
            }
        } else if (settings1.isHiperfaceVariant()) {
            HiperfaceSettings l_hiperfaceSettings1 = settings1.toHiperfaceVariant();
            HiperfaceSettings l_hiperfaceSettings2 = settings2.toHiperfaceVariant();
            // Hiperface settings are matched only by their baud rate.
            if (l_hiperfaceSettings1.getBaudRate().equals(l_hiperfaceSettings2.getBaudRate())) {
                return 0;
            }
        } else if (settings1.isIOLinkVariant()) {
            IOLinkSettings l_ioLinkSettings1 = settings1.toIOLinkVariant();
            IOLinkSettings l_ioLinkSettings2 = settings2.toIOLinkVariant();
            // IOLink settings are matched only by their connection ID.
            if (l_ioLinkSettings1.getConnectionID().equals(l_ioLinkSettings2.getConnectionID())) {
                return 0;
            }
        } else if (settings1.isODSeriesVariant()) {
			ODSeriesSettings l_odSeriesSettings1 = settings1.toODSeriesVariant();
			ODSeriesSettings l_odSeriesSettings2 = settings2.toODSeriesVariant();
			// OD-Series settings are matched only by their port name.
			if (l_odSeriesSettings1.getPortName().equals(l_odSeriesSettings2.getPortName())) {
				return 0;
			}
		}
        // Every unmatched variant ends here, as does any settings class that reports none of the
        // variant flags.
        return -1;
    }

    /**
     * Compare two settings objects for a system controller scenario. This comparator returns 0 (or equals), if the 
     * given payloads describe the same connection as the system controller. So only the IP address, the port name or
     * the USB device path are compared.
     *
     * @param settings1
     * @param settings2
     * @return an integer for the comparison
     */
    public int compareSystemController(Settings settings1, Settings settings2) {
        // The null and class guards are the same as in compare, so a null or class mismatch never
        // reaches the exceptions below.
        if (settings1 == null && settings2 == null) {
            return 0;
        }
        if (settings1 != null && settings2 == null) {
            return -1;
        }
        if (settings1 == null && settings2 != null) {
            return -1;
        }

        if (!settings1.getClass().equals(settings2.getClass())) {
            return -1;
        }

        if (settings1.isColaVariant()) {
            if (settings1.toColaVariant().isColaTCPVariant()) {
                ColaTCPSettings l_colaTCPSettings1 = settings1.toColaVariant().toColaTCPVariant();
                ColaTCPSettings l_colaTCPSettings2 = settings2.toColaVariant().toColaTCPVariant();

                // Only the IP address counts; two Cola TCP settings on different ports or with
                // different dialects still give 0.
                if (l_colaTCPSettings1.getIpAddress().equals(l_colaTCPSettings2.getIpAddress())) {
                    return 0;
                }

            } else if (settings1.toColaVariant().isColaSerialVariant()) {
                ColaSerialSettings l_colaSerialSettings1 = settings1.toColaVariant().toColaSerialVariant();
                ColaSerialSettings l_colaSerialSettings2 = settings2.toColaVariant().toColaSerialVariant();

                if (l_colaSerialSettings1.getPortName().equals(l_colaSerialSettings2.getPortName())) {
                    return 0;
                }
            } else if (settings1.toColaVariant().isColaUSBVariant()) {
                ColaUSBSettings l_colaUsbSettings1 = settings1.toColaVariant().toColaUSBVariant();
                ColaUSBSettings l_colaUsbSettings2 = settings2.toColaVariant().toColaUSBVariant();

                if (l_colaUsbSettings1.getUSBDevicePath().equals(l_colaUsbSettings2.getUSBDevicePath())) {
                    return 0;
                }
            } else if (settings1.isSerialLinkVariant()) {
                // A SerialLink setting is rejected with an exception instead of -1, so callers
                // must be ready for IllegalArgumentException.
                throw new IllegalArgumentException("SerialLink devices cannot be system controller");
            }
        }

        // As in compare, a Cola pair whose addresses differ falls through to these checks before
        // returning -1.
        if (settings1.isCola2Variant()) {
            if (settings1.toCola2Variant().isCola2TCPVariant()) {
                Cola2TCPSettings l_colaTCPSettings1 = settings1.toCola2Variant().toCola2TCPVariant();
                Cola2TCPSettings l_colaTCPSettings2 = settings2.toCola2Variant().toCola2TCPVariant();
                // Again the port is ignored, only the IP address decides.
                if (l_colaTCPSettings1.getIpAddress().equals(l_colaTCPSettings2.getIpAddress())) {
                    return 0;
                }
            } else if (settings1.toCola2Variant().isCola2SerialVariant()) {
                Cola2SerialSettings l_colaSerialSettings1 = settings1.toCola2Variant().toCola2SerialVariant();
                Cola2SerialSettings l_colaSerialSettings2 = settings2.toCola2Variant().toCola2SerialVariant();
                if (l_colaSerialSettings1.getPortName().equals(l_colaSerialSettings2.getPortName())) {
                    return 0;
                }
            } else if (settings1.toCola2Variant().isCola2USBVariant()) {
                Cola2USBSettings l_colaUsbSettings1 = settings1.toCola2Variant().toCola2USBVariant();
                Cola2USBSettings l_colaUsbSettings2 = settings2.toCola2Variant().toCola2USBVariant();
                if (l_colaUsbSettings1.getUSBDevicePath().equals(l_colaUsbSettings2.getUSBDevicePath())) {
                    return 0;
                }
            }
        } else if (settings1.isHiperfaceVariant() || settings1.isIOLinkVariant() ||settings1.isODSeriesVariant()){
            // Unlike compare, these three variants throw instead of returning -1, even when both
            // settings would match.
            throw new IllegalArgumentException("Hiperface, IOLink and ODSeries devices cannot be a system controller");
        }

        // Reached when no address matched or when the settings report none of the checked
        // variants.
        return -1;
    }
}
