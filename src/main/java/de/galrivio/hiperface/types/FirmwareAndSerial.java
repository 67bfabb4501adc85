package de.galrivio.hiperface.types;

import java.nio.charset.Charset;

/**
 * Firmware version, firmware date and serial number of an encoder, decoded from the answer to the
 * "read serial number and version" command. The answer holds three text fields in this order,
 * each ended by a NUL byte (the last one may also end with the data); the fields are trimmed. A
 * missing field reads as an empty string.
 */
public class FirmwareAndSerial {
    private static final int FIELD_FIRMWARE_VERSION = 0;
    private static final int FIELD_FIRMWARE_DATE = 1;
    private static final int FIELD_SERIAL_NUMBER = 2;

    private final String m_firmwareVersion;
    private final String m_firmwareDate;
    private final String m_serialNumber;

    public FirmwareAndSerial(byte[] data, Charset charset) {
        String[] l_fields = new String(data, charset).split("\u0000", -1);
        m_firmwareVersion = field(l_fields, FIELD_FIRMWARE_VERSION);
        m_firmwareDate = field(l_fields, FIELD_FIRMWARE_DATE);
        m_serialNumber = field(l_fields, FIELD_SERIAL_NUMBER);
    }

    private static String field(String[] fields, int index) {
        return index < fields.length ? fields[index].trim() : "";
    }

    public String getFirmwareVersion() {
        return m_firmwareVersion;
    }

    public String getFirmwareDate() {
        return m_firmwareDate;
    }

    public String getSerialNumber() {
        return m_serialNumber;
    }

    @Override
    public String toString() {
        return "FirmwareAndSerial [firmwareVersion=" + m_firmwareVersion + ", firmwareDate=" + m_firmwareDate
                + ", serialNumber=" + m_serialNumber + "]";
    }
}
