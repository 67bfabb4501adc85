package de.galrivio.iolink.communication;

import de.galrivio.iolink.communication.login.Login;
import de.galrivio.sopas.serializer.trafo.IByteArrayTransformer;
import de.galrivio.sopas.serializer.trafo.MiniDeserializer;
import de.galrivio.sopas.serializer.trafo.MiniSerializer;
import de.galrivio.sopas.typesystem.definition.IStringType;
import de.galrivio.sopas.typesystem.staticimpl.StringType;
import de.galrivio.sopas.utils.ByteBuffer;

import java.io.IOException;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Answers SOPAS standard variables and methods for an IO-Link device. Some map to IO-Link indices
 * and the rest return fixed values.
 */
public class StandardBlock
{
 private static final String DEVICEIDENT_VERSION_FORMAT = "{0,number,#}.{1,number,#}";

 private static final short SOPASVERSION_RELEASE = 0x7E;
 private static final short SOPASVERSION_VERSION = 0x01;
 private static final int SOPASVERSION_BUILD = 0;

 private static final Logger LOG = Logger.getLogger(StandardBlock.class.getName());

 private static final int M_IOLINK_PRODUCT_NAME = 0x12;
 private static final int O_IOLINK_SERIAL_NUMBER = 0x15;
 private static final int O_IOLINK_FIRMWARE_REVISION = 0x17;
 private static final int O_IOLINK_APPLICATION_SPECIFIC_NAME = 0x18;

 /**
  * This cache is static, so a login configuration outlives its StandardBlock. It is reapplied to
  * any later block on the same channel id.
  */
 private static final LoginConfigCache LOGIN_CONFIG_CACHE = new LoginConfigCache();

 /**
  * The SOPAS string type for fixed strings with 64 characters.
  */
 private static final IStringType FIXED_STRING_64 = new StringType.Builder(64)
   .fixedLength(true).build();

 /**
  * The SOPAS string type for login config.
  */
 private static final IStringType FLEX_STRING_1024 = new StringType.Builder(1024)
   .fixedLength(false).build();

 private final IIoLinkConnection m_connection;
 private final Login m_login;
 private final DirectParameters m_directParameters;
 private final MiniSerializer m_serializer;
 private final MiniDeserializer m_deserializer;

 public StandardBlock(IIoLinkConnection connection, IByteArrayTransformer transformer,
                      DirectParameters directParameters)
 {
  m_connection = connection;
  m_directParameters = directParameters;
  m_serializer = new MiniSerializer(transformer);
  m_deserializer = new MiniDeserializer(transformer);
  m_login = new Login(m_connection);

  // A configuration stored by an earlier configureLogin call for the same channel is applied right
  // away.
  String config = LOGIN_CONFIG_CACHE.get(connection);


  if (config != null)
  {
   m_login.configure(config);
  }

 }

 /**
  * @return The Login helper for this StandardBlock
  */
 public Login getLogin()
 {
  return m_login;
 }

 /**
  * Reads a string from the device connection.
  *
  * @param index   to read at.
  * @param type    string type
  * @return trimmed string read from the device.
  * @throws IoLinkError  if request failed.
  * @throws IOException  if connection failed.
  * @throws InterruptedException  if interrupted.
  */
 private String readString(int index, IStringType type)
     throws IoLinkError, IOException, InterruptedException
 {
  final byte [] stringData = m_connection.read(index, 0);
  m_deserializer.init(new ByteBuffer().append(stringData));
  String string = m_deserializer.getString(type);
  return trimRight(string);
 }

 /**
  * Reads a string from the device connection. In case of error,
  * a default string is returned.
  *
  * @param index  to read at.
  * @param type   string type
  * @param defaultString  the string to be returned in case of error.
  * @return trimmed string read from the device (or the default string
  *   if reading failed).
  * @throws IOException  if connection failed.
  * @throws InterruptedException  if interrupted.
  */
 private String readString(int index, IStringType type, String defaultString)
     throws IOException, InterruptedException
 {
  String string;
  try
  {
   final byte [] stringData = m_connection.read(index, 0);
   m_deserializer.init(new ByteBuffer().append(stringData));
   string = trimRight(m_deserializer.getString(type));
  }
  catch (IoLinkError e)
  {
   // Only device errors fall back to the default. IOException and InterruptedException still
   // propagate.
   LOG.log(Level.WARNING, MessageFormat.format("Error reading optional index {0}", index));
   string = defaultString;
  }
  return string;
 }

 /**
  * Trims a string on the right side.
  *
  * @param string the string to be trimmed.
  * @return the trimmed string.
  */
 private String trimRight(String string)
 {
  StringBuilder trimmedString = new StringBuilder(string);
  // Only trailing ' ' characters are removed; leading spaces and other whitespace stay. A string
  // of only spaces becomes empty.
  while (trimmedString.length() > 0 &&
      trimmedString.charAt(trimmedString.length() - 1) == ' ')
  {
   trimmedString.deleteCharAt(trimmedString.length() - 1);
  }

  return trimmedString.toString();
 }

 public ByteBuffer readVariable(int index, String name)
     throws IoLinkError, IOException, InterruptedException
 {
  ByteBuffer data;
  switch (index)
  {
   case 0x00: // deviceIdent
    final int deviceId = m_directParameters.getDeviceId();
    final int vendorId = m_directParameters.getVendorId();
    // Vendor comes first, without grouping. For example, vendor 26 and device 1234 give "26.1234".
    final String identVersion = MessageFormat.format(DEVICEIDENT_VERSION_FORMAT, vendorId, deviceId);
    String identName;
    try
    {
     identName = readString(M_IOLINK_PRODUCT_NAME, FIXED_STRING_64);
    }
    catch (IoLinkError e)
    {
     // A missing product name is replaced by a generated one, for example "IO-Link Device 1234".
     identName = "IO-Link Device " + deviceId;
    }
    m_serializer.init();
    // The layout is name as a flex string, an unsigned short int 0, then version as a flex string.
    m_serializer.appendFlexString(identName, 64);
    m_serializer.appendUSInt((short) 0);
    m_serializer.appendFlexString(identVersion, 64);
    data = m_serializer.getData();
    break;
   case 0x01: // sopasVersion
    // Fields are written in the order version, release, build.
    data = m_serializer.init()
        .appendUSInt(SOPASVERSION_VERSION)
        .appendUSInt(SOPASVERSION_RELEASE)
        .appendUInt(SOPASVERSION_BUILD)
        .getData();
    break;
   case 0x02: // deviceLocatorName
    // This index is optional; a device error yields an empty name instead of failing.
    final String locationName = readString(O_IOLINK_APPLICATION_SPECIFIC_NAME, FIXED_STRING_64, "");
    data = m_serializer.init().appendFlexString(locationName, 64).getData();
    break;
   case 0x03: // deviceSerialNumber
    final String serialNumber = readString(O_IOLINK_SERIAL_NUMBER, FIXED_STRING_64, "");
    // The serial number is read with the 64-character type but serialized with a maximum length of
    // 16.
    data = m_serializer.init().appendFlexString(serialNumber, 16).getData();
    break;
   case 0x04: // firmwareVersion
	final String firmwareVersion = readString(O_IOLINK_FIRMWARE_REVISION, FIXED_STRING_64, "");
    data = m_serializer.init().appendFlexString(firmwareVersion, 64).getData();
    break;
   case 0x05: // statusFlags
    // Always 0. No device status is read.
    data = m_serializer.init().appendUInt(0)
        .getData();
    break;
   case 0x06:
    data = m_serializer.init().beginXByte()
        .addBoolX(false)
        .addBoolX(false)
        .addBoolX(false)
        .addBoolX(true)
        .addEnumX(0x04, 0)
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
        .addBoolX(false)
        .appendXByteAsDWord()
        .getData();
    break;
   case 0x09:
    m_serializer.init();
    for (int i = 0; i < 16; i++)
    {
     //FIXME: real values not 0;
     m_serializer.appendUSInt((short) 0);
    }
    data = m_serializer.getData();
    break;
   default:
    final String message = MessageFormat.format("Reading variable {0} is unsupported.", name);
    LOG.log(Level.WARNING, message);
    // Unknown indices are logged and rejected with VARIABLE_UNKNOWNINDEX.
    throw new IoLinkError(NapiError.VARIABLE_UNKNOWNINDEX);
  }
  return data;
 }

 public void writeVariable(int index, String name, ByteBuffer value)
     throws IoLinkError, IOException, InterruptedException
 {
  switch (index)
  {
   case 0x02: // deviceLocatorName
    // The whole buffer is copied and written unchanged. No length check or padding happens here.
    final int dataSize = value.getSize();
    final byte[] buffer = new byte[dataSize];
    value.copyInto(buffer, 0, 0, dataSize);
	m_connection.write(O_IOLINK_APPLICATION_SPECIFIC_NAME, 0, buffer);
	break;
   default:
    final String message = MessageFormat.format("Writing variable {0} is unsupported.", name);
    LOG.log(Level.WARNING, message);
    throw new IoLinkError(NapiError.VARIABLE_UNKNOWNINDEX);
  }
 }

 public ByteBuffer callMethod(int index, String name, ByteBuffer args)
     throws IoLinkError
 {
  ByteBuffer data;
  boolean result;
  switch (index)
  {
   case 0x00: // setAccessMode
    // Argument layout: a signed short int mode, then an unsigned double int password.
    m_deserializer.init(args);
    byte mode = m_deserializer.getSInt();
    long pw = m_deserializer.getUDInt();
    result = m_login.setAccessMode(mode, pw);
    data = m_serializer.init().appendBool(result).getData();
    break;
   case 0x01: // getAccessMode
    byte currentMode = m_login.getAccessMode();
    data = m_serializer.init().appendSInt(currentMode).getData();
    break;
   case 0x02:
    result = m_login.run();
    data = m_serializer.init().appendBool(result).getData();
    break;
   case 0x04:
    // Index 4 is rejected the same way as an unknown index.
    throw new IoLinkError(NapiError.METHODIN_UNKNOWNINDEX);
   case 0x05: // checkPassword
    m_deserializer.init(args);
    byte modeToCheck = m_deserializer.getSInt();
    long passwordToCheck = m_deserializer.getUDInt();
    result = m_login.checkPassword(modeToCheck, passwordToCheck);
    data = m_serializer.init().appendBool(result).getData();
    break;
   case 0x64: // configureLogin
    m_deserializer.init(args);
    String config = m_deserializer.getString(FLEX_STRING_1024);
    m_login.configure(config);
    // Stored only after configure returns, so later StandardBlocks on the same channel start with
    // this configuration.
    LOGIN_CONFIG_CACHE.put(m_connection, config);
    data = m_serializer.init().getData();
    break;
   default:
    final String message = MessageFormat.format("Calling method {0} is unsupported.", name);
    LOG.log(Level.WARNING, message);
    throw new IoLinkError(NapiError.METHODIN_UNKNOWNINDEX);
  }
  return data;
 }

 /**
  * Local cache of login configuration of connections.
  *
  */
 private static class LoginConfigCache
 {
  /**
   * Cache of login configs for connections.
   */
  private final Map<String, String> m_loginConfigCache = new HashMap<String, String>();

  /**
   * 
   * @param connection
   *        to store config for.
   * @param loginConfig
   *        to store.
   */
  private void put(IIoLinkConnection connection, String loginConfig)
  {
   // Keyed by channel id string rather than by connection object, so a new connection to the same
   // channel finds the entry.
   final String connectionId = connection.getConnectionId().toChannelIdString();
   m_loginConfigCache.put(connectionId, loginConfig);
  }
  /**
   * 
   * @param connection to retrieve the login config for.
   * @return the login config of the passed <code>connection</code> or <code>null</code>.
   */
  private String get(IIoLinkConnection connection)
  {
   final String connectionId = connection.getConnectionId().toChannelIdString();
   return m_loginConfigCache.containsKey(connectionId) ? m_loginConfigCache.get(connectionId) : null;
  }
 }
}
