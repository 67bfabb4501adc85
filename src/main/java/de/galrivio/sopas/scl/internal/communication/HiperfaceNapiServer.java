/*
 * Answers NAPI read, write, method and event-state requests for a Hiperface encoder by mapping
 * fixed item indices onto EEPROM and connection calls, and pushes device status changes to the
 * client as events. Each public request method calls a private dispatcher (readVariable,
 * writeVariable, callMethod or setEventState). The dispatcher decodes the argument with the shared
 * deserializer, talks to the encoder through the EEPROM wrapper or the connection, and encodes the
 * answer with the shared serializer; the request method then hands that result to the client. An
 * ErrorResponseException from a dispatcher becomes a client error response carrying its NAPI error
 * code, while a ConnectionProblemException is rethrown as ConnectException. Two pieces of state
 * persist between calls: the access mode set by the login methods, and the flag that decides
 * whether status callbacks are forwarded.
 */
package de.galrivio.sopas.scl.internal.communication;

import de.galrivio.hiperface.types.CountingDirection;
import de.galrivio.hiperface.types.ElectricalInterface;
import de.galrivio.hiperface.types.EncoderType;
import de.galrivio.hiperface.types.ZeroPulsWidthType;
import de.galrivio.hiperface.usbbox.IUsbStatusCallback;
import de.galrivio.hiperface.usbbox.common.ConnectionProblemException;
import de.galrivio.hiperface.usbbox.common.ErrorCode;
import de.galrivio.hiperface.usbbox.common.ErrorResponseException;
import de.galrivio.sopas.communication.sync.napi4.ConnectException;
import de.galrivio.sopas.communication.sync.napi4.INapi4Client;
import de.galrivio.sopas.communication.sync.napi4.INapi4Server;
import de.galrivio.sopas.communication.sync.napi4.ItemIdentifier;
import de.galrivio.sopas.communication.sync.napi4.Napi4Exception;
import de.galrivio.sopas.communication.sync.napi4.NotSupportedException;
import de.galrivio.sopas.scl.hiperface.EEPROM;
import de.galrivio.sopas.scl.hiperface.EEPROMCheckSum;
import de.galrivio.sopas.scl.hiperface.HiperfaceSettings;
import de.galrivio.sopas.serializer.trafo.IByteArrayTransformer;
import de.galrivio.sopas.serializer.trafo.MiniDeserializer;
import de.galrivio.sopas.serializer.trafo.MiniSerializer;
import de.galrivio.sopas.utils.ByteBuffer;

import java.text.MessageFormat;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Serves the NAPI-Requests on the server side. Communicates with the encoder and the NAPI-Client.
 */
public class HiperfaceNapiServer implements INapi4Server, IUsbStatusCallback {
    /** The sopas version of the hiperface server as a short */
    private static final short SOPASVERSION_VERSION = 1;
    /** The sopasVersion as a short */
    private static final short SOPASVERSION_RELEASE = 126;
    /** The sopas build number */
    private static final int SOPASVERSION_BUILD = 0x0000000;

    private static final Logger LOG = Logger.getLogger(HiperfaceNapiServer.class.getName());
    /**
     * Number of byte entries the write-complete-EEPROM method reads from its argument before the
     * page number, and the size of the array it hands to the EEPROM wrapper.
     */
    private static final int EEPROM_SIZE = 256;
    /*--------------------------------------------------------------------------------------------*/
    private static final ItemIdentifier STATUS_EVENT_IDENTIFIER = ItemIdentifier.createInstance(10);
    /*--------------------------------------------------------------------------------------------*/
    private final HiperfaceConnection<HiperfaceSettings> m_connection;
    /**
     * Receives every response, error response and status event produced here; the server never
     * returns results to its caller directly.
     */
    private final INapi4Client m_client;
    /**
     * Wraps the same connection as m_connection, so EEPROM reads and writes and direct connection
     * calls address the same device.
     */
    private final EEPROM m_eeprom;
    /**
     * One serializer instance is reused for every answer and for status events; each use starts
     * with init() to begin a fresh message before appending.
     */
    private final MiniSerializer m_serializer;
    private final MiniDeserializer m_deserializer;
    /**
     * Access mode recorded by check-password and set-access-mode, reset to 0 by logout and
     * reported by get-access-mode; it starts at 0 and no other request reads it.
     */
    private byte m_accessMode;
    /**
     * Starts false, so status callbacks are dropped until the client enables the event with a
     * set-event-state request for index 10; a later request carrying false stops forwarding again.
     */
    private boolean m_isStatusEventRegistered;

    /**
     * Sets up the Hiperface server.
     *
     * @param a_connection the hiperface connection to the device
     * @param a_client the napi client (for event handling)
     * @param a_byteArrayTransformer the byte array transformer to use for encoding and decoding of
     *        the Hiperface messages
     */
    public HiperfaceNapiServer(final HiperfaceConnection<HiperfaceSettings> a_connection,
        final INapi4Client a_client, final IByteArrayTransformer a_byteArrayTransformer) {
        m_connection = a_connection;
        m_client = a_client;
        m_eeprom = new EEPROM(a_connection);
        // Serializer and deserializer share the transformer passed in, so answers and decoded
        // requests use the same byte encoding.
        m_serializer = new MiniSerializer(a_byteArrayTransformer);
        m_deserializer = new MiniDeserializer(a_byteArrayTransformer);
        // Registration comes last, after every field is assigned, so a status callback reaching
        // reportDeviceStatus finds the client and serializer already set.
        m_connection.setStatusCallback(this);
    }

    /*--------------------------------------------------------------------------------------------*/
    /*--------------------------------------------------------------------------------------------*/

    @Override
    public void readVariableRequest(final ItemIdentifier a_variableId) throws Napi4Exception {
        // The result is sent only if reading succeeds; an unknown index, or a variable this
        // encoder lacks, arrives as ErrorResponseException and is answered with its error code
        // instead.
        try {
            final ByteBuffer l_result = readVariable(a_variableId);
            m_client.readVariableResponse(a_variableId, l_result);
        } catch (final ErrorResponseException e) {
            final String l_msg = String.format("Error reading variable %s", a_variableId);
            LOG.log(Level.WARNING, l_msg, e);
            // The NAPI code carried by the exception is forwarded, so an unsupported variable
            // reaches the client as VARIABLE_UNKNOWNINDEX.
            final int l_errorCode = e.getNapiErrorCode().getErrorCode();
            m_client.errorResponse(l_errorCode);
        } catch (final ConnectionProblemException e) {
            // Connection failures get no client reply; they leave this method as a
            // ConnectException with the original cause attached.
            throw new ConnectException("Connection problem", e);
        }
    }

    @Override
    public void writeVariableRequest(final ItemIdentifier a_variableId, final ByteBuffer a_data)
        throws Napi4Exception {
        try {
            writeVariable(a_variableId, a_data);
            m_client.writeVariableResponse(a_variableId);
        } catch (final ErrorResponseException e) {
            final String l_msg = String.format("Error writing variable %s", a_variableId);
            LOG.log(Level.WARNING, l_msg, e);
            final int l_errorCode = e.getNapiErrorCode().getErrorCode();
            m_client.errorResponse(l_errorCode);
        } catch (final ConnectionProblemException e) {
            // Here only the message of the connection problem is carried into the
            // ConnectException, without the cause.
            throw new ConnectException(e.getMessage());
        }
    }

    @Override
    public void methodInvocationRequest(final ItemIdentifier a_methodId, final ByteBuffer a_data)
        throws Napi4Exception {
        try {
            // The method runs to completion first; the invocation acknowledgement and then the
            // result request follow, so a failing method produces only an error response and no
            // acknowledgement.
            final ByteBuffer l_result = callMethod(a_methodId, a_data);
            m_client.methodInvocationResponse(a_methodId);
            m_client.methodResultRequest(a_methodId, l_result);
        } catch (final ErrorResponseException e) {
            final String l_msg = String.format("Error calling method %s", a_methodId);
            LOG.log(Level.WARNING, l_msg, e);
            final int l_errorCode = e.getNapiErrorCode().getErrorCode();
            m_client.errorResponse(l_errorCode);
        } catch (final ConnectionProblemException e) {
            throw new ConnectException("Connection problem", e);
        }
    }

    @Override
    public void terminateMethodRequest(final ItemIdentifier a_methodIdentifier)
        throws Napi4Exception {
        // Nothing is cancelled; the request is acknowledged straight away.
        m_client.terminateMethodResponse(a_methodIdentifier);
    }

    @Override
    public void setEventStateRequest(final ItemIdentifier a_eventId, final ByteBuffer a_data)
        throws Napi4Exception {
        try {
            // Only ErrorResponseException is caught here, because setEventState declares no
            // connection exception; a successful change sends no reply from this method.
            setEventState(a_eventId, a_data);
        } catch (final ErrorResponseException e) {
            final String l_msg = String.format("Error (setting state of event %s", a_eventId);

            LOG.log(Level.WARNING, l_msg, e);
            final int l_errorCode = e.getNapiErrorCode().getErrorCode();
            m_client.errorResponse(l_errorCode);
        }
    }

    @Override
    public void pollAsyncRequest() throws Napi4Exception {
        // Asynchronous polling always fails with NotSupportedException.
        throw new NotSupportedException("AsyncPolling is not supported");
    }

    /*--------------------------------------------------------------------------------------------*/
    /*--------------------------------------------------------------------------------------------*/

    /**
     * Implements the statusCallback.
     *
     * @param a_statusCode Internal Status Code from Hiperface.
     * @see de.galrivio.hiperface.usbbox.IUsbStatusCallback#reportDeviceStatus(int)
     */
    @Override
    public void reportDeviceStatus(final int a_statusCode) {
        // Status changes are forwarded only after the client has enabled the status event;
        // otherwise they are dropped and not stored for later.
        if (m_isStatusEventRegistered) {
            // Only the low byte of the status code is sent, as an unsigned short int; for example
            // 0x1234 becomes 0x34 (52).
            m_serializer.init().appendUSInt((short) (a_statusCode & 0xFF));
            m_client.setEventRequest(STATUS_EVENT_IDENTIFIER, m_serializer.getData());
        }
    }

    /*--------------------------------------------------------------------------------------------*/
    /*--------------------------------------------------------------------------------------------*/
    private ByteBuffer readVariable(final ItemIdentifier a_variableId)
        throws ConnectionProblemException, ErrorResponseException {
        // variable indices are hard coded :-(
        switch(a_variableId.getIndex()) {
            // The connection is checked first, so a missing device fails this read before any type
            // is reported. The answer is the encoder type string followed by the fixed string 2.0.
            case 0: { // hw-version
                m_eeprom.checkConnection();
                final String l_hiperfaceVersion = m_eeprom.getType().getTypeString();
                return m_serializer
                    .init()
                    .appendFlexString(l_hiperfaceVersion)
                    .appendFlexString("2.0")
                    .getData();
            }

            // Answers with the class constants: version and release as unsigned short ints and the
            // build as an unsigned int, giving 1, 126 and 0.
            case 1: // sopas-version
                return m_serializer
                    .init()
                    .appendUSInt(SOPASVERSION_VERSION)
                    .appendUSInt(SOPASVERSION_RELEASE)
                    .appendUInt(SOPASVERSION_BUILD)
                    .getData();

            // There is no application name, so an empty flexible string is returned.
            case 2: // app-name: no app name
                return m_serializer.init() //
                    .appendFlexString("") //
                    .getData();

            // The serial number from the firmware block is the default. A date code, when present,
            // replaces it, and only without a date code is the combined
            // serial-number-and-date-code used.
            case 3: // serial-number
                String l_serialNumber = m_eeprom.getFirmwareAndSerial().getSerialNumber();
                if (m_eeprom.hasDateCode()) {
                    l_serialNumber = m_eeprom.readDateCode();
                } else
                    if (m_eeprom.hasSerialNumberAndDateCode()) {
                    l_serialNumber = m_eeprom.readSerialNumberAndDateCode();
                    }
                return m_serializer.init().appendFlexString(l_serialNumber).getData();

            case 4: // app-version
                final String l_firmwareVersion = m_eeprom
                    .getFirmwareAndSerial()
                    .getFirmwareVersion();
                return m_serializer.init().appendFlexString(l_firmwareVersion).getData();

            // Every flag and both enum fields are zero. They are packed into one X-byte sequence
            // and sent as a double word.
            case 6: // current-bus-parameters
                return m_serializer
                    .init()
                    .beginXByte()
                    .addBoolX(false)
                    .addBoolX(false)
                    .addBoolX(false)
                    .addBoolX(false)

                    .addEnumX(4, 0)

                    .addBoolX(false)
                    .addBoolX(false)
                    .addBoolX(false)
                    .addBoolX(false)

                    .addEnumX(2, 0)

                    .addBoolX(false)
                    .addBoolX(false)
                    .addBoolX(false)
                    .addBoolX(false)
                    .addBoolX(false)
                    .addBoolX(false)
                    .appendXByteAsDWord()
                    .getData();
            // Always answers with sixteen zero unsigned short ints; the device is not queried.
            case 9: // mac-address
                m_serializer.init();
                for (int i = 0; i < 16; i += 1) {
                    m_serializer.appendUSInt((short) 0);
                }
                return m_serializer.getData();

            case 10: // app-date
                final String l_firmwareDate = m_eeprom.getFirmwareAndSerial().getFirmwareDate();
                return m_serializer.init().appendFlexString(l_firmwareDate).getData();

            // The position is read live from the connection rather than from the EEPROM, but only
            // for encoders whose EEPROM reports a position; others break to the unknown-variable
            // error.
            case 11: // position
                if (m_eeprom.hasPosition()) {
                    final long l_value = m_connection.readPosition();
                    return m_serializer.init().appendUDInt(l_value).getData();
                }
                break;

            // As with position, the value comes from the connection and is sent as an unsigned
            // double int only when the EEPROM reports the field.
            case 12: // icly-value
                if (m_eeprom.hasICLY()) {
                    final long l_value = m_connection.readICLY();
                    return m_serializer.init().appendUDInt(l_value).getData();
                }
                break;

            // The flag character is sent as a one-character string. Without a flag a single space
            // is sent, so this read never fails on a missing flag.
            case 13: // programmable-flag
                if (m_eeprom.hasProgrammableFlag()) {
                    final char l_programmableFlag = m_eeprom.getProgrammableFlag();
                    return m_serializer.init()
                        .appendFlexString(new String(new char[] { l_programmableFlag }))
                        .getData();
                } else {
                    return m_serializer.init()
                        .appendFlexString(new String(new char[] { ' ' }))
                        .getData();
                }

            case 14: // is-programmable
                return m_serializer.init().appendBool(m_eeprom.isProgrammable()).getData();

            case 20: // part-number
                final String l_partNumber = m_eeprom.readPartNumber();
                return m_serializer
                    .init() //
                    .appendFlexString(l_partNumber) //
                    .getData();

            case 21: // type-name
                return m_serializer
                    .init()
                    .appendFlexString(m_eeprom.getType().getTypeString())
                    .getData();

            // Variables 22 and 23, and the optional ones after them, break out of the switch when
            // the encoder lacks the field. That turns the request into the same
            // VARIABLE_UNKNOWNINDEX error as a truly unknown index.
            case 22: // date-code
                if (m_eeprom.hasDateCode()) {
                    final String l_dateCode = m_eeprom.readDateCode();
                    return m_serializer.init().appendFlexString(l_dateCode).getData();
                }
                break;

            case 23: // serial-number-and-date-code
                if (m_eeprom.hasSerialNumberAndDateCode()) {
                    final String l_serialDateCode = m_eeprom.readSerialNumberAndDateCode();
                    return m_serializer.init().appendFlexString(l_serialDateCode).getData();
                }
                break;

            // Variables 24 to 26 send the enum ordinal of the type property, so the order of those
            // enum constants determines the numbers the client sees.
            case 24: // supply-voltage
                return m_serializer
                    .init()
                    .appendEnum8((short) m_eeprom.getType().getSupplyVoltage().ordinal())
                    .getData();

            case 25: // mech-ifc
                return m_serializer
                    .init()
                    .appendEnum8((short) m_eeprom.getType().getMechanicalInterface().ordinal())
                    .getData();

            case 26: // connector-plug
                return m_serializer
                    .init()
                    .appendEnum8((short) m_eeprom.getType().getConnectorPlug().ordinal())
                    .getData();

            // Numeric optional values are sent as unsigned double ints when the EEPROM reports the
            // field; otherwise the read breaks to the shared error.
            case 29: // configuredno-lines
                if (m_eeprom.hasNumberOfLines()) {
                    final int l_value = m_eeprom.readNumberOfLines();
                    return m_serializer.init().appendUDInt(l_value).getData();
                }
                break;

            case 30: // configured-steps-perrevolution
                if (m_eeprom.hasStepsPerRevolution()) {
                    final int l_value = m_eeprom.readStepsPerRevolution();
                    return m_serializer.init().appendUDInt(l_value).getData();
                }
                break;

            // Unlike 24 to 26, the electrical interface is sent as its EEPROM value rather than an
            // ordinal, matching writeVariable, which converts back with fromEEPROMValue.
            case 31: { // configured-electrical-interface
                if (m_eeprom.hasElectricalInterface()) {
                    final int l_eepromValue = m_eeprom.readElectricalInterface().getEepromValue();
                    return m_serializer.init().appendEnum8((short) l_eepromValue).getData();
                }
            }
                break;

            // Always answers, with the ordinal of the zero pulse width type, including NONE.
            case 32: // supported-zpw
            {
                final ZeroPulsWidthType l_type = m_eeprom.getZeroPulseWidthType();

                return m_serializer.init().appendEnum8((short) l_type.ordinal()).getData();
            }

            // The stored word packs a kind flag and a value: bit 9 (0x200) marks an electrical
            // width whose value is the low two bits, while a mechanical width keeps the low nine
            // bits. For example, 0x203 yields electrical 3 and 0x0FA yields mechanical 250.
            // Encoders of type NONE break to the unknown-variable error.
            case 33: // configured-zpw
                if (m_eeprom.getZeroPulseWidthType() != ZeroPulsWidthType.NONE) {
                    final int l_zeroPulseWidth = m_eeprom.readZeroPulseWidth();
                    final boolean l_isElectrical;
                    final int l_value;

                    // bit 9 marks an electrical zero pulse width
                    if ((l_zeroPulseWidth & 0x200) == 0x200) {
                        l_isElectrical = true;
                    } else {
                        l_isElectrical = false;
                    }
                    if (l_isElectrical) {
                        l_value = l_zeroPulseWidth & 0x03;
                    } else {
                        l_value = l_zeroPulseWidth & 0x1FF;
                    }
                    return m_serializer
                        .init()
                        .addZeroPulseWidth(l_isElectrical, l_value)
                        .getData();
                }
                break;

            // Both counting-direction variables read the same EEPROM field. Unlike the other
            // optional values, a missing field answers 0 instead of failing.
            case 35: // current-counting-direction
            case 34: { // configured-counting-direction
                if (m_eeprom.hasCountingDirection()) {
                    final CountingDirection l_direction = m_eeprom.readCountingDirection();
                    return m_serializer.init().appendEnum8((short) l_direction.ordinal()).getData();
                } else { // no counting direction available: report 0
                    return m_serializer.init().appendEnum8((short) 0).getData();
                }
            }

            case 36: // configured-position-offset
                if (m_eeprom.hasOffsetPosition()) {
                    final long l_value = m_eeprom.readOffsetPosition();
                    return m_serializer.init().appendUDInt(l_value).getData();
                }
                break;

            // Single-turn and multi-turn steps follow the same pattern: sent as unsigned double
            // ints when present, otherwise the unknown-variable error.
            case 37: // single-turn-steps
                if (m_eeprom.hasSingleSteps()) {
                    final int l_value = m_eeprom.readSingleSteps();
                    return m_serializer.init().appendUDInt(l_value).getData();
                }
                break;

            case 38: // multi-turn-steps
                if (m_eeprom.hasMultiSteps()) {
                    final int l_value = m_eeprom.readMultiSteps();
                    return m_serializer.init().appendUDInt(l_value).getData();
                }
                break;

            default:
                break;
        }
        // Reached by every break. Indices without a case, and supported indices whose field this
        // encoder lacks, both report VARIABLE_UNKNOWNINDEX.
        final String l_msg = MessageFormat.format("ReadVariable: {0} is an unknown variable.",
            a_variableId);

        LOG.log(Level.WARNING, l_msg);
        throw new ErrorResponseException(l_msg, ErrorCode.VARIABLE_UNKNOWNINDEX);
    }

    private void writeVariable(final ItemIdentifier a_variableId, final ByteBuffer a_data)
        throws ConnectionProblemException, ErrorResponseException {
        // variable indices are hard coded :-(
        switch(a_variableId.getIndex()) {
            // Writing the serial number is logged and then reported to the client as success
            // without touching the EEPROM.
            case 3: // serial-number
                LOG.info("Attempt to write the serial number, this is not allowed for Hiperface encoder. Skipping.");
                return;

            case 29:// configured-no-lines
                if (m_eeprom.hasNumberOfLines()) {
                    // The unsigned 32-bit value is cast to int, keeping only its low 32 bits, so
                    // 4294967295 is written as -1. The same holds for variables 30, 37 and 38.
                    final int l_value = (int) m_deserializer.init(a_data).getUDInt();
                    m_eeprom.writeNumberOfLines(l_value);
                    return;
                }
                break;

            case 30: // configured-steps-per.revolution
                if (m_eeprom.hasStepsPerRevolution()) {
                    final int l_value = (int) m_deserializer.init(a_data).getUDInt();
                    m_eeprom.writeStepsPerRevolution(l_value);
                    return;
                }
                break;

            case 31: {// configured-electrical
                if (m_eeprom.hasElectricalInterface()) {
                    // The client sends the EEPROM value, not an enum ordinal; fromEEPROMValue maps
                    // it back, mirroring how readVariable sends it.
                    final short l_value = m_deserializer.init(a_data).getEnum8();
                    final ElectricalInterface l_electricalInterface = ElectricalInterface
                        .fromEEPROMValue(l_value);
                    m_eeprom.writeElectricalInterface(l_electricalInterface);
                    return;
                }
            }
                break;

            case 33: // configured-zpw
                if (m_eeprom.getZeroPulseWidthType() != ZeroPulsWidthType.NONE) {
                    // Reverses the packing used by readVariable: the value is written as given,
                    // and bit 9 is added for an electrical width, so electrical 2 is stored as
                    // 0x202.
                    final MiniDeserializer.ZPWInfo l_zpwInfo = m_deserializer.init(a_data).getZeroPulseWidth();
                    int l_value = l_zpwInfo.getValue();

                    if (l_zpwInfo.isElectrical()) {
                        l_value = l_value | 0x200;
                    }
                    m_eeprom.writeZeroPulseWidth(l_value);
                    return;
                }
                break;

            // Unlike the other optional fields, a missing counting direction still returns
            // success, and the data is then not decoded.
            case 34: // configured-counting-direction
                if (m_eeprom.hasCountingDirection()) {
                    final short l_value = m_deserializer.init(a_data).getEnum8();
                    final CountingDirection l_direction = CountingDirection.fromEEPROMValue(l_value);
                    m_eeprom.writeCountingDirection(l_direction);
                }
                return;

            case 35: { // current-counting-direction
                // The write is skipped for DFS2X encoders and for encoders without the field; in
                // both cases the request still succeeds.
                final boolean hasFixedCountingDirection = m_eeprom.getType().getEncoder() == EncoderType.DFS2X;
                if (!hasFixedCountingDirection && m_eeprom.hasCountingDirection()) {
                    final short l_value = m_deserializer.init(a_data).getEnum8();
                    final CountingDirection l_direction = CountingDirection
                        .fromEEPROMValue(l_value);

                    m_eeprom.writeCountingDirection(l_direction);
                }
                return;
            }

            case 36: // configured-position-offset
                if (m_eeprom.hasOffsetPosition()) {
                    // The offset position keeps the full long from getUDInt, unlike the int casts
                    // of the other numeric writes.
                    final long l_value = m_deserializer.init(a_data).getUDInt();
                    m_eeprom.writeOffsetPosition(l_value);
                    return;
                }
                break;

            case 37: // single-turn-steps
                if (m_eeprom.hasSingleSteps()) {
                    final int l_value = (int) m_deserializer.init(a_data).getUDInt();
                    m_eeprom.writeSingleSteps(l_value);
                    return;
                }
                break;

            case 38: // multi-turn-steps
                if (m_eeprom.hasMultiSteps()) {
                    final int l_value = (int) m_deserializer.init(a_data).getUDInt();
                    m_eeprom.writeMultiSteps(l_value);
                    return;
                }
                break;

            default:
                break;
        }

        // Reached for unknown indices, indices with no write case such as the read-only variables,
        // and fields this encoder lacks; all share VARIABLE_UNKNOWNINDEX.
        final String l_msg = MessageFormat.format(
            "WriteVariable: {0} is an unknown variable or cannot be written.",
            a_variableId);

        LOG.log(Level.WARNING, l_msg);
        throw new ErrorResponseException(l_msg, ErrorCode.VARIABLE_UNKNOWNINDEX);
    }

    private ByteBuffer callMethod(final ItemIdentifier a_methodId, final ByteBuffer a_data)
        throws ConnectionProblemException, ErrorResponseException {
        // method indices are hard coded :-(
        switch(a_methodId.getIndex()) {
            // The argument is the access mode as a signed int followed by the password as an
            // unsigned double int. The mode is stored before the password is checked, so
            // get-access-mode reports the requested mode even after a failed login. Mode 1 accepts
            // only password 0; every other mode accepts only the fixed constant compared below.
            case 0: { // check-password
                m_deserializer.init(a_data);
                m_accessMode = m_deserializer.getSInt();
                final long l_password = m_deserializer.getUDInt();
                final boolean l_loginResult;

                if (m_accessMode == 1) {
                    if (l_password == 0L) {
                        l_loginResult = true;
                    } else {
                        l_loginResult = false;
                    }
                } else if (l_password == 0xD372A58DL) {
                    l_loginResult = true;
                } else {
                    l_loginResult = false;
                }
                return m_serializer.init().appendBool(l_loginResult).getData();
            }

            // Returns the stored mode, which is 0 before any login and after logout.
            case 1: // get-access-mode
                return m_serializer.init().appendSInt(m_accessMode).getData();

            case 2: // logout
                m_accessMode = 0;
                return m_serializer.init().appendBool(true).getData();

            // Sets the mode without any password check and always reports success.
            case 5: { // set-access-mode
                m_deserializer.init(a_data);
                m_accessMode = m_deserializer.getSInt();
                return m_serializer.init().appendBool(true).getData();
            }

            case 10: { // read-complete-EEPROM
                // The argument holds only a page number; each EEPROM byte read is appended as an
                // unsigned short int in the order returned.
                m_deserializer.init(a_data);

                final byte l_pageNoEEPROM = m_deserializer.getSInt();
                final byte[] l_data = m_eeprom.readCompleteEEPROM(l_pageNoEEPROM);

                m_serializer.init();
                for (final byte b : l_data) {
                    m_serializer.appendUSInt((short) b);
                }
                return m_serializer.getData();
            }
            case 11: { // write-complete-EEPROM
                // The argument layout is 256 byte entries followed by the page number, and this
                // order matters because the deserializer reads sequentially. An empty result
                // signals success.
                m_deserializer.init(a_data);
                final byte[] l_data = new byte[HiperfaceNapiServer.EEPROM_SIZE];

                for (int i = 0; i < HiperfaceNapiServer.EEPROM_SIZE; i += 1) {
                    l_data[i] = (byte) m_deserializer.getUSInt();
                }
                final byte l_pageNoEEPROM = m_deserializer.getSInt();
                m_eeprom.writeCompleteEEPROM(l_pageNoEEPROM, l_data);
                return m_serializer.init().getData();
            }

            case 12: { // send-data-direct
                // The argument is a command length followed by that many byte entries. The answer
                // mirrors this layout: the response length as an unsigned int, then each response
                // byte.
                m_deserializer.init(a_data);
                final int l_commandLength = m_deserializer.getUInt();
                if (l_commandLength < 2) {
                    // a Hiperface command needs at least two bytes
                    throw new ErrorResponseException("Argument is too short."
                            + " Are you using the default arguments?"
                            + " That doesn't work for this method." + " Please give a"
                            + " proper Hiperface Command.",
                        ErrorCode.INVALID_DATA);
                }
                final byte[] l_command = new byte[l_commandLength];
                for (int i = 0; i < l_commandLength; i += 1) {
                    l_command[i] = (byte) m_deserializer.getUSInt();
                }
                // The command bytes are passed on unchanged; the length check above only ensures
                // there are at least two.
                final byte[] l_response = m_connection.directCommand(l_command);

                // A quick reset follows the direct command before the answer is built, just as it
                // follows set-zero, factory reset and set-factory-settings.
                m_connection.quickReset();
                m_serializer.init();
                m_serializer.appendUInt(l_response.length);
                for (final byte b : l_response) {
                    m_serializer.appendUSInt((short) b);
                }
                return m_serializer.getData();
            }

            case 13: { // internal-set-zero
                m_connection.setZero();
                m_connection.quickReset();
                return m_serializer.init().getData();
            }

            case 14: { // internal-write-position
                // Reads the offset position from the EEPROM and writes it to the encoder as the
                // position. Only when FINE logging is enabled are the listed EEPROM checksums
                // validated, right before and right after the write, each labelled with the
                // position.
                final long l_position = m_eeprom.readOffsetPosition();

                if (HiperfaceNapiServer.LOG.isLoggable(Level.FINE)) {
                    m_eeprom.validateCheckSums(String.format("before W_Pos (%d)", l_position),
                        new EEPROMCheckSum[] { EEPROMCheckSum.CS_01_IC_LY, EEPROMCheckSum.CS_07_POS_OFFSET,
                        EEPROMCheckSum.CS_10_OFFSET_AND_AMPLITUDE,
                        EEPROMCheckSum.CS_11_SYNCHRONISATION });
                }
                m_connection.writePosition(l_position);
                if (HiperfaceNapiServer.LOG.isLoggable(Level.FINE)) {
                    m_eeprom.validateCheckSums(String.format("after W_Pos (%d)", l_position),
                        new EEPROMCheckSum[] { EEPROMCheckSum.CS_01_IC_LY, EEPROMCheckSum.CS_07_POS_OFFSET,
                        EEPROMCheckSum.CS_10_OFFSET_AND_AMPLITUDE,
                        EEPROMCheckSum.CS_11_SYNCHRONISATION });
                }
                return m_serializer.init().getData();
            }

            case 15: { // factoryreset
                // The factory reset is called with option byte 1 and followed by a quick reset;
                // the answer is empty.
                final byte l_bOptionByte = 1;

                m_connection.doFactoryReset(l_bOptionByte);
                LOG.log(Level.FINE, "Factory Reset invoked by NapiServer");
                m_connection.quickReset();
                return m_serializer.init().getData();
            }
            case 16: { // setfactorysettings
                m_connection.setFactorySettings();
                m_connection.quickReset();
                return m_serializer.init().getData();
            }

            case 20: // read-scaling-parameters
                // Scaling parameters are read with option 0, and each byte is masked with 0xFF so
                // it is sent as 0 to 255; for example, byte -1 becomes 255.
                if (m_eeprom.hasScalingParameters()) {
                    final byte l_option = 0;
                    final byte[] l_data = m_connection.readScalingParameters(l_option);
                    m_serializer.init();
                    for (final byte b : l_data) {
                        m_serializer.appendUSInt((short) (b & 0xFF));
                    }
                    return m_serializer.getData();
                }
                break;

            case 21: // write-scaling-parameters
                // The argument must supply at least 40 byte entries, and only the first 40 are
                // read. The encoder's reply bytes are returned masked as in
                // read-scaling-parameters.
                if (m_eeprom.hasScalingParameters()) {
                    m_deserializer.init(a_data);
                    final byte l_option = 0;
                    final byte[] l_txData = new byte[40];

                    for (int i = 0; i < 40; i += 1) {
                        l_txData[i] = (byte) m_deserializer.getUSInt();
                    }
                    final byte[] l_rxData = m_connection.writeScalingParameters(l_option, l_txData);

                    m_serializer.init();
                    for (final byte b : l_rxData) {
                        m_serializer.appendUSInt((short) (b & 0xFF));
                    }
                    return m_serializer.getData();
                }
                break;

            default:
                break;
        }
        // Reached for unknown indices and for the scaling methods on encoders without scaling
        // parameters; both report METHODIN_UNKNOWNINDEX.
        final String l_msg = MessageFormat.format("CallMethod: {0} is an unknown method.",
            a_methodId);

        LOG.log(Level.WARNING, l_msg);
        throw new ErrorResponseException(l_msg, ErrorCode.METHODIN_UNKNOWNINDEX);
    }

    private void setEventState(final ItemIdentifier a_eventId, final ByteBuffer a_data)
        throws ErrorResponseException {
        // Only the status event (index 10) can be switched. Any other index fails with
        // EVENTREG_UNKNOWNINDEX before the data is decoded.
        if (a_eventId.getIndex() != HiperfaceNapiServer.STATUS_EVENT_IDENTIFIER.getIndex()) {
            final String l_msg = MessageFormat.format("SetEventState: {0} is an unknown event.",
                a_eventId);

            LOG.log(Level.WARNING, l_msg);
            throw new ErrorResponseException(l_msg, ErrorCode.EVENTREG_UNKNOWNINDEX);
        }
        // The boolean in the request becomes the flag read by reportDeviceStatus, so true starts
        // forwarding status codes and false stops it.
        m_isStatusEventRegistered = m_deserializer.init(a_data).getBool();
    }

}
