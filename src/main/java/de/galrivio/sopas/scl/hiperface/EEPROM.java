package de.galrivio.sopas.scl.hiperface;

import de.galrivio.hiperface.types.CountingDirection;
import de.galrivio.hiperface.types.ElectricalInterface;
import de.galrivio.hiperface.types.EncoderType;
import de.galrivio.hiperface.types.FirmwareAndSerial;
import de.galrivio.hiperface.types.Type;
import de.galrivio.hiperface.types.ZeroPulsWidthType;
import de.galrivio.hiperface.usbbox.common.ConnectionProblemException;
import de.galrivio.hiperface.usbbox.common.ErrorCode;
import de.galrivio.hiperface.usbbox.common.ErrorResponseException;
import de.galrivio.hiperface.usbbox.common.UsbUtils;
import de.galrivio.sopas.scl.internal.communication.HiperfaceConnection;
import de.galrivio.sopas.serializer.trafo.PackedAccess;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * This class represents the EEPROM of the HIPERFACE Encoder.<br>
 * The class provides access to various parameters of the encoder. Each of the defined methods uses
 * the connection and the {@link EEPROMPosition} Enum to read and write single parameters in the EEPROM
 * of the target.
 */
public class EEPROM {

    /** Logger for this class */
    private static final Logger LOG = Logger.getLogger(EEPROM.class.getName());

    /**
     * Every string read from or written to the encoder EEPROM is decoded with this 7-bit ASCII
     * charset. Each type or part-number field is a fixed-width range, so results are trimmed where
     * padding matters.
     */
    private static final Charset ENCODER_CHARSET = Charset.forName("US-ASCII");

    /** FirmwareAndSerial cache */
    private FirmwareAndSerial m_firmwareAndSerial;

    /** Cache for the programmable flag */
    private Character m_programmableFlag;

    /** Type cache */
    private Type m_type;

    /**
     * Cache for the zero pulse width type. It is derived from the cached type and the firmware
     * version, so it is computed at most once per instance.
     */
    private ZeroPulsWidthType m_zeroPulseWidthType;

    /** The connection to the encoder */
    private final HiperfaceConnection<HiperfaceSettings> m_connection;

    /**
     * Creates a new EEPROM with the given connection
     *
     * @param connection
     *            The connection
     */
    public EEPROM(HiperfaceConnection<HiperfaceSettings> connection) {
        m_connection = connection;
    }

    /**
     * Returns the FirmwareAndSerial of the encoder. This information is loaded on the first call
     * and then cached.
     *
     * @return The FirmwareAndSerial
     * @throws ConnectionProblemException
     *             On connection problems.
     * @throws ErrorResponseException
     *             On various errors.
     */
    public FirmwareAndSerial getFirmwareAndSerial() throws ConnectionProblemException, ErrorResponseException {
        // The value is read from the device once and kept for the lifetime of this instance. A
        // failed read leaves the cache null, so the next call tries again.
        if (m_firmwareAndSerial == null) {
            m_firmwareAndSerial = readFirmwareAndSerial();
        }

        return m_firmwareAndSerial;
    }

    /**
     * Obtains the FirmwareAndSerial from the device.
     *
     * @return FirmwareAndSerial
     * @throws ConnectionProblemException
     *             On connection problems.
     * @throws ErrorResponseException
     *             On various errors.
     */
    private FirmwareAndSerial readFirmwareAndSerial() throws ConnectionProblemException, ErrorResponseException {
        byte[] l_data = m_connection.readFirmwareAndSerial();
        return new FirmwareAndSerial(l_data, ENCODER_CHARSET);
    }

    /**
     * Gets the Firmware version number from the encoder.
     *
     * @return FirmwareVersion number
     * @throws ConnectionProblemException
     *             On connection problems.
     * @throws ErrorResponseException
     *             On various errors.
     */
    public int getFirmwareVersion() throws ConnectionProblemException, ErrorResponseException {
        String l_firmwareVersion = getFirmwareAndSerial().getFirmwareVersion();
        return extractVersionNumber(l_firmwareVersion);
    }

    /**
     * Extracts the version number following the prefix V. If there is no version in the string
     * zero is returned.
     *
     * <pre>
     * extractVersionNumber("V11") == 11
     * extractVersionNumber("6") == 0    // A version number can only occur with the V prefix
     * </pre>
     *
     * @param versionString
     *            The version string
     * @return The version number or zero if no version number was found.
     */
    public int extractVersionNumber(String versionString) {
        // The greedy ".*" makes the match use the last 'V' in the string. The digit group stops at
        // the first non-digit, so "xV11B" gives 11 and "V1.2" gives 1.
        Pattern l_pattern = Pattern.compile("^.*V(\\d*).*$");
        Matcher l_matcher = l_pattern.matcher(versionString);
        int versionNumber;
        if (l_matcher.matches()) {
            String l_strVal = l_matcher.group(1);
            versionNumber = l_strVal.isEmpty() ? 0 : Integer.parseInt(l_strVal);
        } else {
            // We could not find a version number. We will assume version prior 7.
            versionNumber = 0;
        }
        return versionNumber;
    }

    /**
     * Returns the type of zero pulse's allowed values.
     *
     * @return ZeroPulseWidthType
     * @throws ErrorResponseException
     *             if response is no valid.
     * @throws ConnectionProblemException
     *             if response timeout expires or connection is no longer alive.
     */
    public ZeroPulsWidthType getZeroPulseWidthType() throws ConnectionProblemException, ErrorResponseException {
        if (m_zeroPulseWidthType == null) {
            m_zeroPulseWidthType = readZeroPulseWidthType();
        }
        return m_zeroPulseWidthType;
    }

    /**
     * Obtains type of zero pulse's allowed values.
     *
     * @return ZeroPulsWidthType
     * @throws ConnectionProblemException
     *             On connection problems
     * @throws ErrorResponseException
     *             On various errors.
     */
    private ZeroPulsWidthType readZeroPulseWidthType() throws ConnectionProblemException, ErrorResponseException {
        ZeroPulsWidthType type;
        // The type comes from the cache, but the firmware version is only fetched for the encoder
        // families listed here.
        switch (getType().getEncoder()) {
        case DFS60A:
        case DFS60B:
        case DFS60I:
        case DFS60R:
        case DFS2X:
        case DFV:
        case VFS60A:
            // The split at firmware 7 matches the write paths. Below 7, the EEPROM registers are
            // patched directly. From 7 on, dedicated firmware commands are used and mechanical
            // widths become available.
            type = (getFirmwareVersion() < 7) ? ZeroPulsWidthType.ELECTRICAL // version prior 7
                    : ZeroPulsWidthType.ELECTRICAL_OR_MECHANICAL; // version 7 and above
            break;
        default:
            type = ZeroPulsWidthType.NONE;
        }
        return type;
    }

    /**
     * Gets the partnumber from the encoder.
     *
     * @return partnumber of the encoder
     * @throws ConnectionProblemException
     *             On connection problems.
     * @throws ErrorResponseException
     *             On various errors.
     */
    public String readPartNumber() throws ConnectionProblemException, ErrorResponseException {
        byte[] l_eePromRange = m_connection.readEEPromRange(EEPROMPosition.PART_NUMBER);
        return (new String(l_eePromRange, ENCODER_CHARSET)).trim();
    }

    /**
     * Returns the Type of the encoder. This information is loaded on the first call and then
     * cached.
     *
     * @return The Type
     * @throws ConnectionProblemException
     *             On connection problems.
     * @throws ErrorResponseException
     *             On various errors.
     */
    public Type getType() throws ConnectionProblemException, ErrorResponseException {
        if (m_type == null) {
            m_type = readType();
        }

        return m_type;
    }

    /**
     * Checks the connection to the encoder. This is sent by reading out the type string and
     * discarding the resulting value.
     *
     * @throws ConnectionProblemException
     *             On connection problems.
     * @throws ErrorResponseException
     *             On various errors.
     */
    public void checkConnection() throws ConnectionProblemException, ErrorResponseException {
        // This calls readType() directly instead of getType(), so every check is a real round trip
        // to the device. The cached type is neither used nor updated.
        readType();
    }

    /**
     * Reads the type string.<br>
     * There is a prefix followed by an optional suffix of 1 or 2 characters. Both parts are
     * separately stored in the devices memory.
     *
     * @return An Object representing the the Encoder's Type
     * @throws ConnectionProblemException
     *             On connection problems
     * @throws ErrorResponseException
     *             On various errors.
     */
    private Type readType() throws ConnectionProblemException, ErrorResponseException {
        StringBuilder l_type = new StringBuilder();

        // read the prefix
        l_type.append(new String(m_connection.readEEPromRange(EEPROMPosition.TYPE), ENCODER_CHARSET));

        // check the prefix to know whether to read a 1 or 2 byte long suffix
        String l_typePrefix = l_type.substring(0, 3);
        // Only these four prefixes carry a 1-character suffix. They are stored in a separate
        // EEPROM range and appended trimmed, so a blank suffix adds nothing.
        if (l_typePrefix.equals("AFM") || l_typePrefix.equals("AFS") || l_typePrefix.equals("AHS")
                || l_typePrefix.equals("AHM")) {
            byte[] l_suffixData = m_connection.readEEPromRange(EEPROMPosition.TYPE_OPTIONAL_1CHAR);
            String l_suffix = new String(l_suffixData, ENCODER_CHARSET);
            l_type.append(l_suffix.trim());
        } else if (l_type.substring(0, 4).equals("DFS2")) {
            byte[] l_suffixData = m_connection.readEEPromRange(EEPROMPosition.TYPE_OPTIONAL_2CHAR);
            String l_suffix = new String(l_suffixData, ENCODER_CHARSET);
            l_type.append(l_suffix.trim());
        }

        return new Type(l_type.toString());
    }

    /**
     * Tells whether the current encoder has a DateCode or not.
     *
     * @return true if the current encoder has a DateCode, false otherwise
     * @throws ConnectionProblemException
     *             On connection problems.
     * @throws ErrorResponseException
     *             On various errors.
     */
    public boolean hasDateCode() throws ConnectionProblemException, ErrorResponseException {
        boolean result;
        switch (getType().getEncoder()) {
        case DFS60A:
        case DFS60B:
        case DFS60I:
        case DFS60R:
        case DFS2X:
        case DFV:
        case AFX60A:
        case AFX60B:
        case AFM60A_SSI_INC:
        case AFM60B_SSI_INC:
        case AHX36:
            result = true;
            break;
        default:
            result = false;
        }
        return result;
    }

    /**
     * Returns a String containing the current encoders DateCode. This is in a different format than
     * the <code>SerialNumberAndDateCode</code> which is used by other encoders.
     * <p>
     * The information for each is stored separately in the devices memory and is read from there.
     *
     * @return A String containing the DateCode
     * @throws UnsupportedOperationException
     *             when called for an encoder type which does not support the feature
     * @throws ConnectionProblemException
     *             On connection problems.
     * @throws ErrorResponseException
     *             On various errors.
     */
    public String readDateCode() throws ConnectionProblemException, ErrorResponseException {
        if (!hasDateCode()) {
            LOG.log(Level.SEVERE, "EncoderType {0} does not support DateCode.", this.getType());
            throw new UnsupportedOperationException();
        }

        // The date code is formed as "<SERIAL_NUMBER_B>-<SERIAL_NUMBER_A_SHORT>". Each part is
        // trimmed on its own, so the separator is always present, even when a part is blank.
        return new String(m_connection.readEEPromRange(EEPROMPosition.SERIAL_NUMBER_B), ENCODER_CHARSET).trim() + "-"
                + new String(m_connection.readEEPromRange(EEPROMPosition.SERIAL_NUMBER_A_SHORT), ENCODER_CHARSET).trim();
    }

    /**
     * Returns whether the current encoder has the Programmable Flag in the EEPROM.
     *
     * @return true if the current encoder has the Programmable Flag in the EEPROM, otherwise false
     * @throws ConnectionProblemException
     *             On connection problems.
     * @throws ErrorResponseException
     *             On various errors.
     */
    public boolean hasProgrammableFlag() throws ConnectionProblemException, ErrorResponseException {
        boolean result;
        switch (getType().getEncoder()) {
        case AFX60A:
        case AFX60B:
        case AFM60A_SSI_INC:
        case AFM60B_SSI_INC:
            result = true;
            break;
        default:
            result = false;
        }
        return result;
    }

    /**
     * Returns the Programmable Flag, see {@link #hasProgrammableFlag()}. The flag is loaded on the
     * first call and then cached.
     *
     * @return programmable flag
     * @throws UnsupportedOperationException
     *             when called for an encoder type which does not support the feature
     * @throws ConnectionProblemException
     *             On connection problems.
     * @throws ErrorResponseException
     *             On various errors.
     */
    public char getProgrammableFlag() throws ConnectionProblemException, ErrorResponseException {
        // The type check comes before the cache lookup. An unsupported encoder therefore always
        // throws, even if a value had been cached.
        if (!hasProgrammableFlag()) {
            LOG.log(Level.SEVERE, "EncoderType {0} does not support SerialNumberAndDateCode.", this.getType());
            throw new UnsupportedOperationException();
        }

        if (m_programmableFlag == null) {
            // Only the first character of the range is used, and it is cached as a boxed Character
            // so that null can mean "not yet read". An empty range would make charAt(0) throw.
            m_programmableFlag = (new String(
                    m_connection.readEEPromRange(EEPROMPosition.PROGRAMMABLE_FLAG),
                    ENCODER_CHARSET)).charAt(0);
        }

        return m_programmableFlag;
    }

    /**
     * Returns whether current encoder is Programmable.
     *
     * @return true, if Encoder is programmable
     * @throws ConnectionProblemException
     *             On connection problems.
     * @throws ErrorResponseException
     *             On various errors.
     */
    public boolean isProgrammable() throws ConnectionProblemException, ErrorResponseException {
        boolean result = true;

        Type l_type = getType();
        String l_typeString = l_type.getTypeString();

        // String.matches requires the whole type string to match, so each pattern also fixes the
        // total length. For example, "DFS[56][05][ABIR]-.{2}[PMZ].{6}" accepts exactly 16
        // characters. The letter after the two characters following the dash decides
        // programmability.
        final String[] l_programmablePatterns = {
            "AF[MS]60[ABIR]-.{2}P.{7}", // AFM60/AFS60
            "AFM60[ABIR]-.{2}[RS].{7}", // AFM60
            "AH[MS]36A-.{2}P.{7}", // AHM36/AHS36
            "DFS[56][05][ABIR]-.{2}[PMZ].{6}", // DFS60/DFS50
            "DFS2.A-.{2}P.{8}", // DFS2X
            "DFV60[AIR]-.{2}[PMZ].{6}", // DFV60
            "VFS60A-.{2}P.{6}", // VFS60
        };
        for (final String l_pattern : l_programmablePatterns) {
            if (l_typeString.matches(l_pattern)) {
                return result;
            }
        }

        // `AF[MS]60[AB]-.{2}Z.{7}` is also programmable when the programmable flag is `P`.
        if ((l_typeString.matches("AF[MS]60[AB]-.{2}Z.{7}")) && (this.getProgrammableFlag() == 'P')) {
            return result;
        }

        return false;
    }

    /**
     * Tells whether the current encoder has a serial number and date code or not.
     *
     * @return true if the current encoder has a serial number and date code, false otherwise
     * @throws ConnectionProblemException
     *             On connection problems.
     * @throws ErrorResponseException
     *             On various errors.
     */
    public boolean hasSerialNumberAndDateCode() throws ConnectionProblemException, ErrorResponseException {
        boolean result;
        switch (getType().getEncoder()) {
        case VFS60A:
            result = true;
            break;
        default:
            result = false;
        }
        return result;
    }

    /**
     * Returns a String containing the current encoders Serial Number and Date Code.
     * <p>
     * The information for each is stored separately in the devices memory and is read from there.
     *
     * @return A String containing the DateCode
     * @throws ConnectionProblemException
     *             On connection problems.
     * @throws ErrorResponseException
     *             On various errors.
     */
    public String readSerialNumberAndDateCode() throws ConnectionProblemException, ErrorResponseException {
        if (!hasSerialNumberAndDateCode()) {
            LOG.log(Level.SEVERE, "EncoderType {0} does not support SerialNumberAndDateCode.", this.getType());
            throw new UnsupportedOperationException();
        }

        // Unlike the date code, this reads the long form of serial part A first and joins it to
        // part B with '/'. Example: "<A_LONG>/<B>".
        return new String(m_connection.readEEPromRange(EEPROMPosition.SERIAL_NUMBER_A_LONG), ENCODER_CHARSET).trim() + "/" + new String(m_connection.readEEPromRange(
                EEPROMPosition.SERIAL_NUMBER_B), ENCODER_CHARSET).trim();
    }

    /**
     * Tells whether the current encoder has a number of lines or not.
     *
     * @return true if the current encoder has a number of lines, false otherwise
     * @throws ConnectionProblemException
     *             On connection problems.
     * @throws ErrorResponseException
     *             On various errors.
     */
    public boolean hasNumberOfLines() throws ConnectionProblemException, ErrorResponseException {
        boolean result;
        switch (getType().getEncoder()) {
        case DFS60A:
        case DFS60B:
        case DFS60I:
        case DFS60R:
        case DFS2X:
        case DFV:
        case VFS60A:
            result = true;
            break;
        default:
            result = false;
        }
        return result;
    }

    /**
     * Returns the number of lines of the given encoder.
     *
     * @return The number of lines
     * @throws ConnectionProblemException
     *             On connection problems.
     * @throws ErrorResponseException
     *             On various errors.
     */
    public int readNumberOfLines() throws ConnectionProblemException, ErrorResponseException {
        if (!hasNumberOfLines()) {
            LOG.log(Level.SEVERE, "EncoderType {0} does not support NumberOfLines.", this.getType());
            throw new UnsupportedOperationException();
        }

        byte[] l_data = m_connection.readEEPromRange(EEPROMPosition.NUMBER_OF_LINES);

        // The resolution register holds four times the number of lines minus 1, so by adding 1
        // and dividing by four we get the number of lines.
        return (PackedAccess.initReversed(l_data, false).getUInt(0, 18) + 1) / 4;
    }

    /**
     * Writes the number of lines to the encoder.
     *
     * @param numberOfLines
     *            The number of lines
     * @throws ConnectionProblemException
     *             On connection problems.
     * @throws ErrorResponseException
     *             On various errors.
     */
    public void writeNumberOfLines(int numberOfLines) throws ConnectionProblemException, ErrorResponseException {
        // first check for compatibility
        if (!hasNumberOfLines()) {
            LOG.log(Level.SEVERE, "EncoderType {0} does not support NumberOfLines.", this.getType());
            throw new UnsupportedOperationException();
        }

        // The compatibility check and the programmability check both run before anything is
        // written. A refused call leaves the EEPROM untouched.
        if (!isProgrammable()) {
            throw new ErrorResponseException("The encoder is not programmable.", ErrorCode.VARIABLE_WRITE_ACCESSDENIED);
        }

        // Firmware prior version 7: the affected EEPROM registers are written directly.
        if (getFirmwareVersion() < 7) {

            // first we have to set the hysteresis
            int l_hysteresis = 0;
            // The hysteresis shrinks as resolution grows. For example, 1000 lines is below 1024
            // and gives 6, 5000 lines gives 4, and exactly 65536 gives 2.
            if (numberOfLines < 64) {
                l_hysteresis = 8;
            } else if (numberOfLines < 256) {
                l_hysteresis = 7;
            } else if (numberOfLines < 1024) {
                l_hysteresis = 6;
            } else if (numberOfLines < 4096) {
                l_hysteresis = 5;
            } else if (numberOfLines < 16384) {
                l_hysteresis = 4;
            } else if (numberOfLines < 65536) {
                l_hysteresis = 3;
            } else if (numberOfLines == 65536) {
                l_hysteresis = 2;
            }

            // The IC-LY configuration is given steps, not lines. It receives four times the line
            // count, which mirrors the read formula: 1024 lines are written as 4096 steps.
            byte[] l_iCLYConfig = new ICLYConfig(numberOfLines * 4, l_hysteresis).getConfigData();
            m_connection.writeEEPromRange(EEPROMPosition.STEPS_0X0C, l_iCLYConfig);

            // write hysteresis to Bits 7,6,5
            byte[] l_data = m_connection.readEEPromRange(EEPROMPosition.ZERO_PULSE_WIDTH);
            // This keeps bits 4..0 of the zero pulse width byte and clears bits 7..5. Those bits
            // then receive hysteresis − 1. Example: hysteresis 6 → 5 << 5 = 0xA0 OR-ed into the
            // byte.
            l_data[0] &= 0x1F;
            l_data[0] |= (((l_hysteresis - 1) << 5) & 0xFF);

            m_connection.writeEEPromRange(EEPROMPosition.ZERO_PULSE_WIDTH, l_data);

            // Set the SSI clock resolution.
            byte l_bits = 12;
            // The multiturn bit count is fixed at 12 before the single-turn bit count is
            // recomputed from the line count below.
            m_connection.writeEEPromRange(EEPROMPosition.SSI_CLOCK_MULTIBITRES, new byte[] {
                l_bits
            });
            // Recalculate the number of bits per revolution from the number of lines.
            l_bits = (byte) (int) ICLYConfig.ceil(ICLYConfig.log2(numberOfLines));
            m_connection.writeEEPromRange(EEPROMPosition.SSI_CLOCK_SINGLEBITRES, new byte[] {
                l_bits
            });

            // EEPROM is changed, update the checksums
            updateChecksum(EEPROMCheckSum.CS_01_IC_LY);
            updateChecksum(EEPROMCheckSum.CS_12);
        } else {

            // the number of lines is written directly, the firmware updates the affected registers
            m_connection.writeResolution(numberOfLines);

        }
        // do a reset, so that all changes (restart encoder) can take place
        m_connection.quickReset();
    }

    /**
     * Tells whether the current encoder has a steps per revolution or not.
     *
     * @return true if the current encoder has steps per revolution, false otherwise
     * @throws ConnectionProblemException
     *             On connection problems.
     * @throws ErrorResponseException
     *             On various errors.
     */
    public boolean hasStepsPerRevolution() throws ConnectionProblemException, ErrorResponseException {
        boolean result;
        switch (getType().getEncoder()) {
        case AFX60A:
        case AFX60B:
        case AFM60A_SSI_INC:
        case AFM60B_SSI_INC:
            result = true;
            break;
        default:
            result = false;
        }
        return result;
    }

    /**
     * Returns the number of steps per revolution of the given encoder.
     *
     * @return The number of steps per revolution
     * @throws ConnectionProblemException
     *             On connection problems.
     * @throws ErrorResponseException
     *             On various errors.
     */
    public int readStepsPerRevolution() throws ConnectionProblemException, ErrorResponseException {
        if (!hasStepsPerRevolution()) {
            LOG.log(Level.SEVERE, "EncoderType {0} does not support NumberOfLines.", this.getType());
            throw new UnsupportedOperationException();
        }

        byte[] l_data = m_connection.readEEPromRange(EEPROMPosition.NUMBER_OF_STEPS_PER_REVOLUTION);

        // The register holds a steps per revolution minus 1, so by adding 1 there is the real steps per revolution.
        return (int) PackedAccess.initReversed(l_data, false).getValue(0, 18, false) + 1;
    }

    /**
     * Writes the number of steps per revolution to the encoder.
     *
     * @param numberOfSteps
     *            The number of steps per revolution
     * @throws ConnectionProblemException
     *             On connection problems.
     * @throws ErrorResponseException
     *             On various errors.
     */
    public void writeStepsPerRevolution(int numberOfSteps) throws ConnectionProblemException, ErrorResponseException {
        // first check for compatibility
        if (!hasStepsPerRevolution()) {
            LOG.log(Level.SEVERE, "EncoderType {0} does not support NumberOfLines.", this.getType());
            throw new UnsupportedOperationException();
        }

        if (!isProgrammable()) {
            throw new ErrorResponseException("The encoder is not programmable.", ErrorCode.VARIABLE_WRITE_ACCESSDENIED);
        }

        // first we have to set the hysteresis
        // default value for hysteresis
        int l_hysteresis = 2;

        // The steps-per-revolution path always uses hysteresis 2, independent of the requested
        // resolution. The number of steps is passed to the IC-LY configuration as given, with no
        // factor of four.
        byte[] l_iCLYConfig = new ICLYConfig(numberOfSteps, l_hysteresis).getConfigData();
        m_connection.writeEEPromRange(EEPROMPosition.STEPS_0X0C, l_iCLYConfig);

        // Set the SSI clock resolution.
        byte[] l_ssiClock = new byte[4];
        // The first three bytes take the step count big-endian, and byte 3 takes the bit count.
        // For example, 1000 steps → 0x00, 0x03, 0xE8, 10.
        l_ssiClock[0] = (byte) (numberOfSteps >> 16);
        l_ssiClock[1] = (byte) (numberOfSteps >> 8);
        l_ssiClock[2] = (byte) (numberOfSteps);
        // The narrowing to byte is safe for the valid range. 2^18 steps need only 18 bits.
        l_ssiClock[3] = (byte) (int) ICLYConfig.ceil(ICLYConfig.log2(numberOfSteps));

        // Round the resolution up to the next power of two.
        long l_binary = 1L << l_ssiClock[3];

        // Bytes 0..2 are overwritten with the step count rounded up to a power of two. For
        // example, 1000 steps → 10 bits → 1024 → 0x00, 0x04, 0x00. Exactly 1024 stays 1024.
        l_ssiClock[0] = (byte) (l_binary >> 16);
        l_ssiClock[1] = (byte) (l_binary >> 8);
        l_ssiClock[2] = (byte) (l_binary);
        m_connection.writeEEPromRange(EEPROMPosition.SSI_CLOCK, l_ssiClock);

        // Set the filter bit
        byte[] l_singleMulti = m_connection.readEEPromRange(EEPROMPosition.SINGLE_MULTI);
        byte[] l_filterBit = new byte[1];

        // When bit 0x40 of the single/multi register is set, the filter byte is the fixed value
        // 0x21. Otherwise it is the single-turn bit count plus 3, e.g. 1000 steps → 10 + 3 = 13.
        if ((l_singleMulti[0] & 0x40) != 0) {
            l_filterBit[0] = 0x21;
        } else {
            l_filterBit[0] = (byte) (int) (ICLYConfig.ceil(ICLYConfig.log2(numberOfSteps)) + 3);
        }

        m_connection.writeEEPromRange(EEPROMPosition.FILTER_BIT, l_filterBit);

        // Update the number set
        byte[] l_numberSet =
            {
                (byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00
            };
        // The number set is rebuilt from zeros. Byte 6 copies SI_OFF_SYNC, and byte 7 keeps only
        // bits 1 and 2 (mask 0x06) of the flag register. Bytes 0..5 always become 0.
        l_numberSet[6] = m_connection.readEEPromRange(EEPROMPosition.SI_OFF_SYNC)[0];
        l_numberSet[7] = (byte) (m_connection.readEEPromRange(EEPROMPosition.FLAG_REGISTER)[0] & 0x06);
        m_connection.writeEEPromRange(EEPROMPosition.NUMBER_SET, l_numberSet);

        // Update the offset position
        m_connection.writeEEPromRange(EEPROMPosition.OFFSET_POSITION, new byte[] {
            0, 0, 0 ,0
        });

        // EEPROM is changed, update the checksums
        updateChecksum(EEPROMCheckSum.CS_01_IC_LY);
        updateChecksum(EEPROMCheckSum.CS_07_POS_OFFSET);
        updateChecksum(EEPROMCheckSum.CS_12);
        updateChecksum(EEPROMCheckSum.CS_14_NUMBER_SET);

        // next we write the number of steps into the EEPROM
        PackedAccess l_access = PackedAccess.initReversed(new byte[3], false);
        // The register stores steps − 1 in 18 bits, mirroring the + 1 on read. For example, 1000
        // steps are stored as 999, so the valid range is 1 to 262144 steps.
        l_access.setValue(0, 18, numberOfSteps - 1, false);
        writeAndVerifyEEPromRange(EEPROMPosition.NUMBER_OF_STEPS_PER_REVOLUTION, l_access.getBuffer());

        // do a reset, so that all changes (restart encoder) can take place
        m_connection.quickReset();
    }

    /**
     * Tells whether the current encoder has single steps (CPR) or not.
     *
     * @return true if the current encoder has single steps (CPR), false otherwise
     * @throws ConnectionProblemException
     *             On connection problems.
     * @throws ErrorResponseException
     *             On various errors.
     */
    public boolean hasSingleSteps() throws ConnectionProblemException, ErrorResponseException {
        boolean result;
        switch (getType().getEncoder()) {
        case AHX36:
            result = true;
            break;
        default:
            result = false;
        }
        return result;
    }

    /**
     * Returns the number of singlesteps of the given encoder.
     *
     * @return the number of singlesteps
     * @throws ConnectionProblemException
     *             On connection problems.
     * @throws ErrorResponseException
     *             On various errors.
     */
    public int readSingleSteps() throws ConnectionProblemException, ErrorResponseException {

        // first check for compatibility
        if (!hasSingleSteps()) {
            LOG.log(Level.SEVERE, "EncoderType {0} does not support SingleSteps.", this.getType());
            throw new UnsupportedOperationException();
        }

        // scaling parameter 2: single steps
        byte[] l_data = m_connection.readScalingParameters((byte) 2);

        // The first byte of the reply is skipped. The 32-bit value starts at bit 8 and is read
        // unsigned.
        return (int) PackedAccess.init(l_data, false).getValue(8, 32, false);
    }

    /**
     * Writes the number of single steps to the encoder.
     *
     * @param iStepsPerRevolution
     *            the new value for the number of single steps
     * @throws ConnectionProblemException
     *             On connection problems.
     * @throws ErrorResponseException
     *             On various errors.
     */
    public void writeSingleSteps(int iStepsPerRevolution) throws ConnectionProblemException, ErrorResponseException {

        // first check for compatibility
        if (!hasSingleSteps()) {
            LOG.log(Level.SEVERE, "EncoderType {0} does not support SingleSteps.", this.getType());
            throw new UnsupportedOperationException();
        }

        if (!isProgrammable()) {
            throw new ErrorResponseException("The encoder is not programmable.", ErrorCode.VARIABLE_WRITE_ACCESSDENIED);
        }

        byte[] l_singleResolution = new byte[4];

        // The value is written big-endian: byte 0 holds bits 31..24 and byte 3 holds bits 7..0.
        l_singleResolution[3] = (byte) (iStepsPerRevolution >> 0);
        l_singleResolution[2] = (byte) (iStepsPerRevolution >> 8);
        l_singleResolution[1] = (byte) (iStepsPerRevolution >> 16);
        l_singleResolution[0] = (byte) (iStepsPerRevolution >> 24);

        m_connection.writeScalingParameters((byte) 2, l_singleResolution);

    }

    /**
     * Tells whether the current encoder has multi steps or not.
     *
     * @return true if the current encoder has multi steps, false otherwise
     * @throws ConnectionProblemException
     *             On connection problems.
     * @throws ErrorResponseException
     *             On various errors.
     */
    public boolean hasMultiSteps() throws ConnectionProblemException, ErrorResponseException {
        boolean result;
        switch (getType().getEncoder()) {
        case AHX36:
            result = true;
            break;
        default:
            result = false;
        }
        return result;
    }

    /**
     * Returns the number of multisteps of the given encoder.
     *
     * @return the number of multisteps
     * @throws ConnectionProblemException
     *             On connection problems.
     * @throws ErrorResponseException
     *             On various errors.
     */
    public int readMultiSteps() throws ConnectionProblemException, ErrorResponseException {

        // first check for compatibility
        if (!hasMultiSteps()) {
            LOG.log(Level.SEVERE, "EncoderType {0} does not support SingleSteps.", this.getType());
            throw new UnsupportedOperationException();
        }

        // The single-turn count is needed because parameter 3 holds the total steps, not
        // revolutions.
        byte[] l_dataCPR = m_connection.readScalingParameters((byte) 2);
        PackedAccess l_accessCPR = PackedAccess.init(l_dataCPR, false);
        int l_iSingleSteps = (int) l_accessCPR.getValue(8, 32, false);

        // scaling parameter 3: total number of steps
        byte[] l_dataCMR = m_connection.readScalingParameters((byte) 3);
        // Revolutions are total steps divided by single-turn steps. For example, 16777216 / 4096 =
        // 4096 revolutions. The total is read as a signed value.
        return (int) PackedAccess.init(l_dataCMR, false).getValue(8, 32, true) / l_iSingleSteps;
    }

    /**
     * Writes the number of multisteps to the encoder.
     *
     * @param iNumOfRevolutions
     *            the new value for the number of multisteps
     * @throws ConnectionProblemException
     *             On connection problems.
     * @throws ErrorResponseException
     *             On various errors.
     */
    public void writeMultiSteps(int iNumOfRevolutions) throws ConnectionProblemException, ErrorResponseException {

        // first check for compatibility
        if (!hasMultiSteps()) {
            LOG.log(Level.SEVERE, "EncoderType {0} does not support SingleSteps.", this.getType());
            throw new UnsupportedOperationException();
        }

        if (!isProgrammable()) {
            throw new ErrorResponseException("The encoder is not programmable.", ErrorCode.VARIABLE_WRITE_ACCESSDENIED);
        }

        byte[] l_dataCPR = m_connection.readScalingParameters((byte) 2);
        int l_iSingleSteps = (int) PackedAccess.init(l_dataCPR, false).getValue(8, 32, false);
        // The total is the product of revolutions and the current single-turn steps. It must fit
        // in 32 bits, e.g. 4096 × 4096 = 16777216. A larger product wraps silently.
        int l_iSteps = iNumOfRevolutions * l_iSingleSteps;

        byte[] l_multiResolution = new byte[4];

        l_multiResolution[3] = (byte) (l_iSteps >> 0);
        l_multiResolution[2] = (byte) (l_iSteps >> 8);
        l_multiResolution[1] = (byte) (l_iSteps >> 16);
        l_multiResolution[0] = (byte) (l_iSteps >> 24);

        m_connection.writeScalingParameters((byte) 3, l_multiResolution);

    }

    /**
     * Tells whether the current encoder has an electrical interface or not.
     *
     * @return true if the current encoder has this feature, false otherwise
     * @throws ConnectionProblemException
     *             On connection problems.
     * @throws ErrorResponseException
     *             On various errors.
     */
    public boolean hasElectricalInterface() throws ConnectionProblemException, ErrorResponseException {
        boolean result;
        switch (getType().getEncoder()) {
        case DFS60A:
        case DFS60B:
        case DFS60I:
        case DFS60R:
        case DFS2X:
        case DFV:
        case VFS60A:
        case AFM60A_SSI_INC:
        case AFM60B_SSI_INC:
            result = true;
            break;
        default:
            result = false;
        }
        return result;
    }

    /**
     * Returns the {@link ElectricalInterface}.
     *
     * @return The ElectricalInterface
     * @throws ConnectionProblemException
     *             On connection problems.
     * @throws ErrorResponseException
     *             On various errors.
     */
    public ElectricalInterface readElectricalInterface() throws ConnectionProblemException, ErrorResponseException {
        if (!hasElectricalInterface()) {
            LOG.log(Level.SEVERE, "EncoderType {0} does not support ElectricalInterface.", this.getType());
            throw new UnsupportedOperationException();
        }

        byte[] l_data = m_connection.readEEPromRange(EEPROMPosition.ELECTRICAL_INTERFACE);
        boolean l_bit0Set = PackedAccess.init(l_data, false).getBool(0);

        // Bit 0 of the interface byte alone decides the result: set means HTL push-pull, clear
        // means TTL/RS422.
        return l_bit0Set ? ElectricalInterface.HTL_PUSH_PULL : ElectricalInterface.TTL_RS422;
    }

    /**
     * Writes the electrical interface of the given encoder
     *
     * @param electricalInterface
     *            The electrical interface
     * @throws ConnectionProblemException
     *             On connection problems.
     * @throws ErrorResponseException
     *             On various errors.
     */
    public void writeElectricalInterface(ElectricalInterface electricalInterface) throws ConnectionProblemException,
                                                                                        ErrorResponseException {
        if (!hasElectricalInterface()) {
            LOG.log(Level.SEVERE, "EncoderType {0} does not support ElectricalInterface.", this.getType());
            throw new UnsupportedOperationException();
        }

        if (!isProgrammable()) {
            throw new ErrorResponseException("The encoder is not programmable.", ErrorCode.VARIABLE_WRITE_ACCESSDENIED);
        }

        // Firmware prior version 7: the EEPROM is written directly.
        if (getFirmwareVersion() < 7) {
            // This is a read-modify-write. Only bit 0 is changed, and the rest of the byte keeps
            // its stored value.
            byte[] l_electricalInterface = m_connection.readEEPromRange(EEPROMPosition.ELECTRICAL_INTERFACE);
            PackedAccess l_access = PackedAccess.init(l_electricalInterface, false);

            // set bit 0
            switch (electricalInterface) {
            case HTL_PUSH_PULL:
                l_access.setBool(0, true);
                break;
            case TTL_RS422:
                l_access.setBool(0, false);
                break;
            default:
                final String l_msg = "Invalid value for ElectricalInterface.";
                LOG.log(Level.WARNING, l_msg);
                throw new ErrorResponseException(l_msg, ErrorCode.INVALID_DATA);
            }

            writeAndVerifyEEPromRange(EEPROMPosition.ELECTRICAL_INTERFACE, l_electricalInterface);
            // CS_05_ENCODER_DATA covers the interface byte. It is recalculated only after the
            // verified write succeeded.
            updateChecksum(EEPROMCheckSum.CS_05_ENCODER_DATA);
        } else {
            m_connection.writeElectricalInterface(electricalInterface);
        }
        // do a reset, so that all changes (restart encoder) can take place
        m_connection.quickReset();
    }

    /**
     *
     * Returns the zero pulse width. Electrical zero pulse widths have bit 0x200 set.
     *
     * @return The zero pulse width
     * @throws ConnectionProblemException
     *             when a connection problem occurs
     * @throws ErrorResponseException
     *             when an error occurs
     */
    public int readZeroPulseWidth() throws ConnectionProblemException, ErrorResponseException {
        int zeroPulseWidth = 0;
        // The result is 0 for encoders without zero pulse support. Electrical widths are returned
        // as 0x200..0x203 and mechanical widths without the 0x200 bit.
        switch (getZeroPulseWidthType()) {
        case ELECTRICAL:
            byte[] l_zeroPulseWidth = m_connection.readEEPromRange(EEPROMPosition.ELECTRICAL_ZERO_PULSE_WIDTH);
            // the two lowest bits hold the electrical zero pulse width, marked with 0x200
            int l_value = (int) PackedAccess.init(l_zeroPulseWidth, false).getValue(0, 2, false);
            // Only the lowest two bits are stored, so the electrical width is 0..3. It is tagged
            // with 0x200 to tell it apart from a mechanical value, e.g. stored 2 → 0x202.
            zeroPulseWidth = 0x200 | l_value;
            break;
        case ELECTRICAL_OR_MECHANICAL:
            zeroPulseWidth = m_connection.readZeroPulseWidthElectricalMechanical();
            break;
        case NONE:
            // Encoder does not support ZeroPulseWidth.
            break;
        default:
        }
        return zeroPulseWidth;
    }

    /**
     * Writes the zero pulse width.
     *
     * @param value
     *            The target value for the zero pulse width.
     * @throws ConnectionProblemException
     *             when a connection problem occurs
     * @throws ErrorResponseException
     *             when an error occurs
     */
    public void writeZeroPulseWidth(int value) throws ConnectionProblemException, ErrorResponseException {
        // Programmability is checked before the type switch. A non-programmable encoder is refused
        // even if it has no zero pulse width support.
        if (!isProgrammable()) {
            throw new ErrorResponseException("The encoder is not programmable.", ErrorCode.VARIABLE_WRITE_ACCESSDENIED);
        }
        switch (getZeroPulseWidthType()) {
        case ELECTRICAL:
            if (value < 0x200 || value > 0x203) {
                final String l_msg = "Invalid electrical zero pulse width.";
                LOG.log(Level.INFO, l_msg);
                throw new ErrorResponseException(l_msg, ErrorCode.UNKNOWN_ERROR);
            }
            byte[] l_zeroPulseWidth = m_connection.readEEPromRange(EEPROMPosition.ELECTRICAL_ZERO_PULSE_WIDTH);
            PackedAccess l_access = PackedAccess.init(l_zeroPulseWidth, false);
            l_access.setValue(0, 2, value & 0x3, false);
            writeAndVerifyEEPromRange(EEPROMPosition.ELECTRICAL_ZERO_PULSE_WIDTH, l_access.getBuffer());
            updateChecksum(EEPROMCheckSum.CS_01_IC_LY);
            break;
        case ELECTRICAL_OR_MECHANICAL:
            // The 0x200 bit selects electrical or mechanical. The mechanical range 1..359 lies
            // entirely below 0x200 (512), so the two can never collide.
            if ((value & 0x200) == 0x200) {
                if (value < 0x200 || value > 0x203) {
                    final String l_msg = "Invalid electrical zero pulse width.";
                    LOG.log(Level.INFO, l_msg);
                    throw new ErrorResponseException(l_msg, ErrorCode.UNKNOWN_ERROR);
                }
                // Only the low two bits are sent, e.g. 0x203 → 3. The firmware command takes the
                // bare electrical value.
                m_connection.writeElectricalZeroPulseWidth(value & 0x3);
                // The reset comes before the read-back so that the comparison sees the value the
                // device actually applies.
                m_connection.quickReset();
                int l_deviceVal = readZeroPulseWidth();
                if (value != l_deviceVal) {
                    System.err.println("Error: " + value + " != " + l_deviceVal);
                    throw new ErrorResponseException("Error verifying the written data.", ErrorCode.UNKNOWN_ERROR);
                }
            } else {
                if (value < 1 || value > 359) {
                    final String l_msg = "Invalid mechanical zero pulse width.";
                    LOG.log(Level.INFO, l_msg);
                    throw new ErrorResponseException(l_msg, ErrorCode.UNKNOWN_ERROR);
                }
                m_connection.writeMechanicalZeroPulseWidth(value);
                m_connection.quickReset();
                int l_deviceVal = readZeroPulseWidth();
                if (value != l_deviceVal) {
                    System.err.println("Error: " + value + " != " + l_deviceVal);
                    throw new ErrorResponseException("Error verifying the written data.", ErrorCode.UNKNOWN_ERROR);
                }
            }
            break;
        case NONE:
            // Encoder does not support ZeroPulseWidth.
            break;
        }
    }

    /**
     * Tells whether the current encoder has a counting direction or not.
     *
     * @return true if the current encoder has a counting direction, false otherwise
     * @throws ConnectionProblemException
     *             On connection problems.
     * @throws ErrorResponseException
     *             On various errors.
     */
    public boolean hasCountingDirection() throws ConnectionProblemException, ErrorResponseException {
        boolean result = true;
        switch (getType().getEncoder()) {
        case DFS60A:
        case DFS60B:
        case DFS60I:
        case DFS60R:
        case DFV:
            // The DFS60 and DFV families support a counting direction only from firmware 10 on.
            // DFS2X and the AFX/AFM types support it regardless of firmware.
            if (getFirmwareVersion() < 10) {
                result = false;
            }
            break;
        case DFS2X:
        case AFX60A:
        case AFX60B:
        case AFM60A_SSI_INC:
        case AFM60B_SSI_INC:
            break;
        case AHX36:
            result = false;
            break;
        default:
            result = false;
        }
        return result;
    }

    /**
     * Reads the counting direction of the encoder.
     *
     * @return The counting direction
     * @throws ConnectionProblemException
     *             On connection problems.
     * @throws ErrorResponseException
     *             On various errors.
     */
    public CountingDirection readCountingDirection() throws ConnectionProblemException, ErrorResponseException {
        if (!hasCountingDirection()) {
            LOG.log(Level.SEVERE, "EncoderType {0} does not support CountingDirection.", this.getType());
            throw new UnsupportedOperationException();
        }

        int l_countingDirection;
        switch (getType().getEncoder()) {
        case DFS60A:
        case DFS60B:
        case DFS60I:
        case DFS60R:
        case DFV:
            byte[] l_data = m_connection.readCwCCw();
            // For DFS60 and DFV, the direction comes from a firmware command rather than the
            // EEPROM. Only bit 0 is used.
            l_countingDirection = (int) PackedAccess.init(l_data, false).getValue(0, 1, false);
            // The firmware report the opposite value
            if (l_countingDirection == 1) {
                l_countingDirection = 0;
            } else {
                l_countingDirection = 1;
            }
            break;
        case DFS2X:
            byte[] l_data2X = m_connection.readEEPromRange(EEPROMPosition.COUNTING_DIRECTION_LY_REGISTER);
            // On DFS2X, bit 7 of the LY register holds the direction, inverted in the same way.
            // Only values 0 and 1 can result here.
            l_countingDirection = (int) PackedAccess.init(
                    l_data2X, false).getValue(7, 1, false);
            // The firmware report the opposite value
            if (l_countingDirection == 1) {
                l_countingDirection = 0;
            } else {
                l_countingDirection = 1;
            }
            break;
        default:
            byte[] l_data_Default = m_connection.readEEPromRange(EEPROMPosition.COUNTING_DIRECTION);
            // The other types use two bits starting at bit 1, with bit 1 as the low bit. This
            // gives 0..3 and covers the external-wire modes.
            l_countingDirection = (int) PackedAccess.init(l_data_Default, false).getValue(1, 2, false);
        }
        final CountingDirection direction;

        // The mapping is 0 → CCW, 1 → CW, 2 → external wire CCW, 3 → external wire CW. The default
        // branch is unreachable for 1- or 2-bit reads.
        switch (l_countingDirection) {
        case 0:
            direction = CountingDirection.CCW_EXTERNAL_WIRE_INACTIVE;
            break;
        case 1:
            direction = CountingDirection.CW_EXTERNAL_WIRE_INACTIVE;
            break;
        case 2:
            direction = CountingDirection.EXTERNAL_WIRE_ACTIVE_CCW;
            break;
        case 3:
            direction = CountingDirection.EXTERNAL_WIRE_ACTIVE_CW;
            break;
        default:
            final String l_msg = "Read an invalid value for CountingDirection.";
            LOG.log(Level.SEVERE, l_msg);
            throw new ErrorResponseException(l_msg, ErrorCode.INTERNAL);
        }

        return direction;
    }

    /**
     * Writes the counting direction of the given encoder.
     *
     * @param countingDirection
     *            The counting direction
     * @throws ConnectionProblemException
     *             On connection problems.
     * @throws ErrorResponseException
     *             On various errors.
     */
    public void writeCountingDirection(CountingDirection countingDirection) throws ConnectionProblemException,
                                                                                   ErrorResponseException {
        if (!hasCountingDirection()) {
            LOG.log(Level.SEVERE, "EncoderType {0} does not support CountingDirection.", this.getType());
            throw new UnsupportedOperationException();
        }

        if (!isProgrammable()) {
            throw new ErrorResponseException("The encoder is not programmable.", ErrorCode.VARIABLE_WRITE_ACCESSDENIED);
        }

        // DFS2X rejects the external-wire CW mode here. The inner switch below also rejects
        // external-wire CCW, so only the two plain directions are accepted.
        if (getType().getEncoder() == EncoderType.DFS2X && countingDirection == CountingDirection.EXTERNAL_WIRE_ACTIVE_CW) {
            final String l_msg = MessageFormat.format("Invalid CountingDirection for DFS2x: {0}", countingDirection);
            LOG.log(Level.WARNING, l_msg);
            throw new ErrorResponseException(l_msg, ErrorCode.INVALID_DATA);
        }

        switch (getType().getEncoder()) {
        case DFS60A:
        case DFS60B:
        case DFS60I:
        case DFS60R:
        case DFV:
            // Each valid case returns after its own reset, so the shared reset at the end is not
            // reached twice. Invalid values throw, so there is no fall-through into the DFS2X
            // case.
            switch (countingDirection) {
            case CCW_EXTERNAL_WIRE_INACTIVE:
                // The inverted bit mirrors readCountingDirection: CCW is written as 1 and CW as 0.
                m_connection.writeCwCCw((byte) 1);
                m_connection.quickReset();
                return;
            case CW_EXTERNAL_WIRE_INACTIVE:
                m_connection.writeCwCCw((byte) 0);
                m_connection.quickReset();
                return;
            default:
                final String l_msg = "Invalid value for counting direction";
                LOG.log(Level.INFO, l_msg);
                throw new ErrorResponseException(l_msg, ErrorCode.INVALID_DATA);
            }
        case DFS2X:
            // Bit 7 of the LY register holds the counting direction.

            // read current value for the editable direction and linear velocity register
            byte[] l_countingDirectionLY = m_connection.readEEPromRange(EEPROMPosition.COUNTING_DIRECTION_LY_REGISTER);
            PackedAccess l_accessLY = PackedAccess.init(
                    l_countingDirectionLY, false);

            switch (countingDirection) {
            case CCW_EXTERNAL_WIRE_INACTIVE:
                // A set bit 7 means CCW. This matches the inversion applied on read.
                l_accessLY.setBool(7, true);
                break;
            case CW_EXTERNAL_WIRE_INACTIVE:
                l_accessLY.setBool(7, false);
                break;
            default:
                final String l_msg = "Invalid value for counting direction";
                LOG.log(Level.INFO, l_msg);
                throw new ErrorResponseException(l_msg, ErrorCode.INVALID_DATA);
            }
            this.writeAndVerifyEEPromRange(EEPROMPosition.COUNTING_DIRECTION_LY_REGISTER, l_accessLY.getBuffer());
            updateChecksum(EEPROMCheckSum.CS_01_IC_LY);
            break;
        default:
            byte[] l_countingDirection = m_connection.readEEPromRange(EEPROMPosition.COUNTING_DIRECTION);
            PackedAccess l_access = PackedAccess.init(
                    l_countingDirection, false);

            // read current value for the editable direction and linear velocity register
            byte[] l_countingDirectionLYDefault = m_connection.readEEPromRange(EEPROMPosition.COUNTING_DIRECTION_LY_REGISTER);
            PackedAccess l_accessLY_Default = PackedAccess.init(
                    l_countingDirectionLYDefault, false);

            switch (countingDirection) {
            case CCW_EXTERNAL_WIRE_INACTIVE:
                // The 2-bit field (bit 1 low, bit 2 high) encodes 0 = CCW and 1 = CW. Setting both
                // bits gives 3 = external wire CW, and bit 2 alone gives 2 = external wire CCW.
                l_access.setValue(1, 2, 0x0, false);
                // handle also the editable move direction
                l_accessLY_Default.setBool(7, true);
                break;
            case CW_EXTERNAL_WIRE_INACTIVE:
                l_access.setValue(1, 2, 0x1, false);
                // handle also the editable move direction
                l_accessLY_Default.setBool(7, false);
                break;
            case EXTERNAL_WIRE_ACTIVE_CW:
                l_access.setBool(1, true);
                l_access.setBool(2, true);
                // handle also the editable move direction
                l_accessLY_Default.setBool(7, false);
                break;
            case EXTERNAL_WIRE_ACTIVE_CCW:
                l_access.setBool(1, false);
                l_access.setBool(2, true);
                // handle also the editable move direction
                l_accessLY_Default.setBool(7, true);
                break;
            default:
                final String l_msg = "Invalid value for counting direction";
                LOG.log(Level.INFO, l_msg);
                throw new ErrorResponseException(l_msg, ErrorCode.INVALID_DATA);
            }
            // Both ranges are written and verified before either checksum is recalculated. A
            // failed verification throws and leaves the checksums unchanged.
            writeAndVerifyEEPromRange(EEPROMPosition.COUNTING_DIRECTION, l_access.getBuffer());
            writeAndVerifyEEPromRange(EEPROMPosition.COUNTING_DIRECTION_LY_REGISTER, l_accessLY_Default.getBuffer());
            // Two checksums are needed because the direction byte and the LY register belong to
            // different checked ranges.
            updateChecksum(EEPROMCheckSum.CS_01_IC_LY);
            updateChecksum(EEPROMCheckSum.CS_14_NUMBER_SET);
            break;
        }

        m_connection.quickReset();
    }

    /**
     * Tells whether the current encoder has an offset position or not.
     *
     * @return true if the current encoder has an offset position, false otherwise
     * @throws ConnectionProblemException
     *             On connection problems.
     * @throws ErrorResponseException
     *             On various errors.
     */
    public boolean hasOffsetPosition() throws ConnectionProblemException, ErrorResponseException {
        boolean result;
        switch (getType().getEncoder()) {
        case AFX60A:
        case AFX60B:
        case AFM60A_SSI_INC:
        case AFM60B_SSI_INC:
        case AHX36:
            result = true;
            break;
        default:
            result = false;
        }
        return result;
    }

    /**
     * Reads the offset position of the given encoder.
     *
     * @return The position
     * @throws ConnectionProblemException
     *             On connection problems.
     * @throws ErrorResponseException
     *             On various errors.
     */
    public long readOffsetPosition() throws ConnectionProblemException, ErrorResponseException {
        if (!hasOffsetPosition()) {
            LOG.log(Level.SEVERE, "EncoderType {0} does not support OffsetPosition.", this.getType());
            throw new UnsupportedOperationException();
        }

        long l_retValue;
        switch (getType().getEncoder()) {
        case AHX36:
            // scaling parameter 4: position offset
            l_retValue = PackedAccess
                .init(m_connection.readScalingParameters((byte) 4), false).getValue(8, 32, false);
            break;
        default:
            // For non-AHX36 encoders, the offset is read from the EEPROM as an unsigned 32-bit
            // value in the range 0..4294967295.
            byte[] l_data = m_connection.readEEPromRange(EEPROMPosition.OFFSET_POSITION);
            l_retValue = PackedAccess.init(l_data, false).getValue(0, 32, false);
            break;
        }

        return l_retValue;
    }

    /**
     * Writes the offsetPosition of the given encoder.
     *
     * @param offsetPosition
     *            The position
     * @throws ConnectionProblemException
     *             On connection problems.
     * @throws ErrorResponseException
     *             On various errors.
     */
    public void writeOffsetPosition(long offsetPosition) throws ConnectionProblemException,
                                                                ErrorResponseException {
        if (!hasOffsetPosition()) {
            LOG.log(Level.SEVERE, "EncoderType {0} does not support OffsetPosition.", this.getType());
            throw new UnsupportedOperationException();
        }

        if (!isProgrammable()) {
            throw new ErrorResponseException("The encoder is not programmable.", ErrorCode.VARIABLE_WRITE_ACCESSDENIED);
        }
        long l_writtenOffset;
        switch (getType().getEncoder()) {
        case AHX36:
            byte[] l_offsetPosition = new byte[4];

            // Only the low 32 bits of the long are sent, big-endian. Higher bits are dropped.
            l_offsetPosition[3] = (byte) (offsetPosition >> 0);
            l_offsetPosition[2] = (byte) (offsetPosition >> 8);
            l_offsetPosition[1] = (byte) (offsetPosition >> 16);
            l_offsetPosition[0] = (byte) (offsetPosition >> 24);

            m_connection.writeScalingParameters((byte) 4, l_offsetPosition);
            // AHX36 verifies by reading scaling parameter 4 back. The other types verify via
            // readOffsetPosition().
            byte[] l_data = m_connection.readScalingParameters((byte) 4);
            l_writtenOffset = PackedAccess.init(l_data, false).getValue(8, 32, false);
            break;
        default:
            // Checksum validation is purely diagnostic. It runs only when FINE logging is enabled
            // and never changes or blocks the write.
            if (LOG.isLoggable(Level.FINE)) {
                validateCheckSums(
                        String.format("before W_Pos (%d)", offsetPosition),
                        new EEPROMCheckSum[] {
                            EEPROMCheckSum.CS_01_IC_LY, EEPROMCheckSum.CS_07_POS_OFFSET,
                            EEPROMCheckSum.CS_10_OFFSET_AND_AMPLITUDE, EEPROMCheckSum.CS_11_SYNCHRONISATION
                        });
            }
            // The position is set by a firmware command rather than by an EEPROM write. No
            // checksum is updated here.
            m_connection.writePosition(offsetPosition);
            if (LOG.isLoggable(Level.FINE)) {
                validateCheckSums(
                        String.format("after W_Pos (%d)", offsetPosition),
                        new EEPROMCheckSum[] {
                            EEPROMCheckSum.CS_01_IC_LY, EEPROMCheckSum.CS_07_POS_OFFSET,
                            EEPROMCheckSum.CS_10_OFFSET_AND_AMPLITUDE, EEPROMCheckSum.CS_11_SYNCHRONISATION
                        });
            }
            l_writtenOffset = readOffsetPosition();
            break;
        }
        if (l_writtenOffset != offsetPosition) {
            throw new ErrorResponseException("Error verifying the written data.", ErrorCode.UNKNOWN_ERROR);
        }

    }

    /**
     * Logs for each given checksum whether the stored value matches the calculated one. Errors
     * are logged and not thrown.
     *
     * @param msg
     *            A message describing the context of the validation
     * @param checkSums
     *            The checksums to validate
     */
    public void validateCheckSums(String msg, EEPROMCheckSum[] checkSums) {
        // This method never throws. Read failures are logged at FINE and stop the loop, so later
        // checksums in the array are then not checked.
        LOG.log(Level.FINE, "Validating checkSums: {0}", msg);

        try {
            for (EEPROMCheckSum cs : checkSums) {
                byte[] l_rangeData = m_connection.readEEPromRange(cs.getCheckedRange());
                byte l_actualCheckSum = m_connection.readEEPromRange(cs.getCheckSumPosition())[0];
                // The checksum covers the whole checked range and is compared with the single byte
                // stored at the checksum position.
                byte l_calculatedChecksum = UsbUtils.calculateChecksum(l_rangeData, 0, l_rangeData.length);

                String l_checksumPosition = String.format("0x%02x", cs.getCheckSumPosition().getOffset());

                if (l_actualCheckSum == l_calculatedChecksum) {
                    LOG.log(Level.FINE, "Checksum {0} at {1} is valid.", new Object[] {
                            cs.name(),
                            l_checksumPosition
                    });
                } else {
                    final String l_actualCsString = String.format("0x%02x", l_actualCheckSum);
                    final String l_calculatedCsString = String.format("0x%02x", l_calculatedChecksum);
                    LOG.log(Level.FINE, "Checksum {0} at {1} is invalid: should be {2} but is {3}.",
                            new Object[] {
                                cs.name(),
                                l_checksumPosition,
                                l_calculatedCsString,
                                l_actualCsString
                            });
                }
            }
        } catch (ConnectionProblemException e) {
            LOG.log(Level.FINE, "Error validating checksums", e);
        } catch (ErrorResponseException e) {
            LOG.log(Level.FINE, "Error validating checksums", e);
        }
    }

    /**
     * Tells whether the current encoder has a position register or not.
     *
     * @return true if the current encoder has a position register, false otherwise
     * @throws ConnectionProblemException
     *             On connection problems.
     * @throws ErrorResponseException
     *             On various errors.
     */
    public boolean hasPosition() throws ConnectionProblemException, ErrorResponseException {
        boolean result;
        switch (getType().getEncoder()) {
        case AFX60A:
        case AFX60B:
        case AFM60A_SSI_INC:
        case AFM60B_SSI_INC:
        case AHX36:
            result = true;
            break;
        default:
            result = false;
        }
        return result;
    }

    /**
     * Tells whether the current encoder has an IC-LY configuration, i.e. no position register.
     *
     * @return true if the current encoder has no position register, false otherwise
     * @throws ConnectionProblemException
     *             On connection problems.
     * @throws ErrorResponseException
     *             On various errors.
     */
    public boolean hasICLY() throws ConnectionProblemException, ErrorResponseException {
        return !hasPosition();
    }

    /**
     * Read the complete EEPROM page of the encoder.
     *
     * <p>
     * The 256 Bytes are read in parts of 128 Bytes.
     *
     * @param pageNo the "page number" of the EEPROM.
     * @return The complete 256 bytes from the EEPROM page.
     *
     * @throws ConnectionProblemException
     *             On connection problems.
     * @throws ErrorResponseException
     *             On various errors.
     */
    public byte[] readCompleteEEPROM(byte pageNo) throws ConnectionProblemException, ErrorResponseException {
        final String l_msg = "Write to EEPROM page number" + pageNo;
        LOG.log(Level.WARNING, l_msg);

        ByteArrayOutputStream l_out = new ByteArrayOutputStream();

        int l_offset = 0;
        // Two reads, at offsets 0 and 128, each of 128 bytes, give the 256-byte page. A short
        // reply would produce a shorter result.
        while (l_offset <= 255) {
            try {
                EEPROMPosition l_position = EEPROMPosition.create(l_offset, 128);
                byte[] l_slice = m_connection.readEEPromRangePage(pageNo, l_position);
                l_out.write(l_slice);

                l_offset += 128;
            } catch (IOException e) {
                // ByteArrayOutputStream.write(byte[]) is declared by OutputStream to throw
                // IOException. The exception is converted here to the protocol's own exception
                // type.
                throw new ErrorResponseException("Error processing received data.", ErrorCode.FLEX_OUT_OF_BOUNDS);
            }
        }
        return l_out.toByteArray();
    }

    /**
     * This writes the complete EEPROM page of the encoder. The data size has to be 256. The data
     * is written and verified in blocks of 64 bytes, afterwards the encoder is reset.
     *
     * @param data
     *            byte[256] with the new EEPROM content.
     * @param pageNo the "page number" of the EEPROM.
     * @throws ConnectionProblemException
     *             On connection problems.
     * @throws ErrorResponseException
     *             On various errors.
     */
    public void writeCompleteEEPROM(byte pageNo, byte[] data) throws ConnectionProblemException, ErrorResponseException {

        // A null array or a wrong length is rejected before anything is sent, so the page stays
        // untouched.
        if (data == null || data.length != 256) {
            final String l_msg = "The eeprom data must be 256 bytes long.";
            LOG.log(Level.WARNING, l_msg);
            throw new ErrorResponseException(l_msg, ErrorCode.FLEX_OUT_OF_BOUNDS);
        }
        final int l_blockSize = 64;
        byte[] l_writeBuffer = new byte[l_blockSize];

        int l_offset = 0;
        // Four blocks are written, at offsets 0, 64, 128 and 192, and each is verified before the
        // next. A failure leaves the earlier blocks written and skips the reset.
        while (l_offset <= 255) {
            System.out.println("Write " + l_offset);
            // The buffer is reused for every block. This is valid because each block fully
            // overwrites all 64 bytes.
            System.arraycopy(data, l_offset, l_writeBuffer, 0, l_blockSize);

            EEPROMPosition l_position = EEPROMPosition.create(l_offset, l_blockSize);
            writeAndVerifyEEPromRangePage(pageNo, l_position, l_writeBuffer);

            l_offset += l_blockSize;
        }

        m_connection.quickReset();

    }

    /**
     * Writes a range, then reads it back and compares byte by byte. On a mismatch it throws but
     * does not undo the write, and no checksum is touched.
     */
    private void writeAndVerifyEEPromRange(EEPROMPosition position, byte[] data) throws ConnectionProblemException,
                                                                                        ErrorResponseException {
        m_connection.writeEEPromRange(position, data);
        byte[] l_readEEPromRange = m_connection.readEEPromRange(position);

        if (!Arrays.equals(data, l_readEEPromRange)) {
            throw new ErrorResponseException("Error verifying the written data.", ErrorCode.UNKNOWN_ERROR);
        }
    }

    /**
     * This is the paged variant of writeAndVerifyEEPromRange and has the same rules: write, read
     * back the same page and range, and throw on any difference.
     */
    private void writeAndVerifyEEPromRangePage(byte pageNo, EEPROMPosition position, byte[] data)
                                                                                                 throws ConnectionProblemException,
                                                                                                 ErrorResponseException {
        m_connection.writeEEPromRangePage(pageNo, position, data);
        byte[] l_readEEPromRange = m_connection.readEEPromRangePage(pageNo, position);

        if (!Arrays.equals(data, l_readEEPromRange)) {
            throw new ErrorResponseException("Error verifying the written data.", ErrorCode.UNKNOWN_ERROR);
        }
    }

    /**
     * The checksum is recomputed from the range as currently stored in the device. It must
     * therefore be called after every write into that range.
     */
    public void updateChecksum(EEPROMCheckSum checkSum) throws ConnectionProblemException, ErrorResponseException {
        byte[] l_rangeData = m_connection.readEEPromRange(checkSum.getCheckedRange());
        byte l_checksum = UsbUtils.calculateChecksum(l_rangeData, 0, l_rangeData.length);
        m_connection.writeEEPromRange(checkSum.getCheckSumPosition(), new byte[] {
            l_checksum
        });
    }

    /**
     * Only the first byte at the checksum position is compared. Nothing is written.
     */
    public boolean validateChecksum(EEPROMCheckSum checkSum) throws ConnectionProblemException,
                                                              ErrorResponseException {
        byte[] l_rangeData = m_connection.readEEPromRange(checkSum.getCheckedRange());
        byte[] l_eepromCheckSum = m_connection.readEEPromRange(checkSum.getCheckSumPosition());
        byte l_checksum = UsbUtils.calculateChecksum(l_rangeData, 0, l_rangeData.length);

        return (l_eepromCheckSum[0] == l_checksum);
    }

    public boolean hasScalingParameters() throws ConnectionProblemException, ErrorResponseException {
        // Only AHX36 uses scaling parameters. This matches the single-step, multi-step and offset
        // paths that read them.
        return (EncoderType.AHX36 == this.getType().getEncoder());
    }
}
