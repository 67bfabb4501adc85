/*
 * Describes the device-info answer of a scan as a tree of typed, named members.
 * getAnswerDescription builds a new tree on each call. ColaHubScanAnswerDescription also uses it,
 * nesting it inside the hub answer. getInstance wraps that tree once as the return value of a
 * single device method and caches the resulting device description. The public string constants
 * are the member names used in the tree, so code that reads an answer can address members by the
 * same strings.
 */
package de.galrivio.sopasair.scl.devicescan.colascan.typedescriptions;

import de.galrivio.sopas.scl.DeviceDescription;
import de.galrivio.sopas.scl.IDeviceDescription;
import de.galrivio.sopas.scl.internal.DeviceIdent;
import de.galrivio.sopas.typesystem.definition.IArrayType;
import de.galrivio.sopas.typesystem.definition.IBasicTypeType;
import de.galrivio.sopas.typesystem.definition.IMethodInType;
import de.galrivio.sopas.typesystem.definition.IStructType;
import de.galrivio.sopas.typesystem.staticimpl.ArrayType;
import de.galrivio.sopas.typesystem.staticimpl.BasicTypeType;
import de.galrivio.sopas.typesystem.staticimpl.ChoiceType;
import de.galrivio.sopas.typesystem.staticimpl.Enum8Type;
import de.galrivio.sopas.typesystem.staticimpl.MethodInType;
import de.galrivio.sopas.typesystem.staticimpl.ReturnValueType;
import de.galrivio.sopas.typesystem.staticimpl.StringType;
import de.galrivio.sopas.typesystem.staticimpl.StructType;
import de.galrivio.sopas.typesystem.staticimpl.UDIntType;
import de.galrivio.sopas.typesystem.staticimpl.UIntType;
import de.galrivio.sopas.typesystem.staticimpl.USIntType;

public final class ColaScanAnswerDescription
{

  public static final String CID_NAME = "CidName";
  public static final String CID_VERSION = "CidVersion";
  public static final String DEVICE_INFO = "DeviceInfo";
  public static final String DEVICE_STATE = "DeviceState";
  public static final String APPLICATION_SPECIFIC_NAME = "ApplicationSpecificName";
  public static final String SERIAL_NUMBER = "SerialNumber";
  public static final String TYPE_CODE = "TypeCode";
  public static final String SDD_SIZE = "SddSize";
  public static final String TELEGRAM_BUFFER_SIZE = "TelegramBufferSize";
  public static final String AUX_ENTRIES = "auxEntries";
  public static final String AUX_ENTRIES_USERTYPE_STRUCT = "auxEntriesUsertypeStruct";
  public static final String SCAN_IF = "ScanIF";
  public static final String GENERAL_COM_SETTINGS = "GeneralComSettings";
  public static final String TRANSPORT_LAYER = "TransportLayer";
  public static final String GEN_COM_SETTINGS_ENTRIES = "genComSettingsEntries";
  public static final String ENDPOINTS = "Endpoints";
  public static final String ENDPOINT_SETTINGS = "EndpointSettings";
  public static final String ENDPOINTS_ARRAY = "EndpointsArray";
  public static final String ENDPOINTS_STRUCT = "EndpointsStruct";
  public static final String PROTOCOL = "Protocol";
  public static final String MAJOR_VERSION = "MajVersion";
  public static final String MINOR_VERSION = "MinVersion";
  public static final String MICRO_VERSION = "MicroVersion";
  /**
   * These three names are reused by every key/value struct below, so they are unique only inside
   * their own struct and not across the whole tree.
   */
  public static final String VALUE_ENTRY = "valueEntry";
  public static final String KEY = "key";
  public static final String VALUE = "value";
  public static final String INTERFACE_NUMBER = "InterfaceNumber";
  public static final String INTERFACE_NAME = "InterfaceName";
  public static final String INTERFACES_STRUCT = "InterfacesStruct";

  /**
   * Holds the cached description after the first getInstance call. It stays null until then.
   */
  private static IDeviceDescription ms_instance = null;

  /**
   * Builds the description on the first call and returns that same object on every later call.
   */
  public static IDeviceDescription getInstance()
  {
    if (ms_instance == null)
    {
      ms_instance = createInstance();
    }
    return ms_instance;
  }

  /**
   * Builds the device-info struct from the bottom up. Scalars are built first, then the key/value
   * structs and arrays, and the struct is assembled last, in a fixed member order.
   */
  public static IStructType getAnswerDescription()
  {

    // All string members are variable length with a maximum size: 32 here, 12 for the serial
    // number, 24 for the type code and 16 for an interface name.
    IBasicTypeType l_cidName = new BasicTypeType.Builder(new StringType.Builder(32).fixedLength(false).build()).name(
        CID_NAME).build();

    // CidVersion
    IBasicTypeType l_majVersion = new BasicTypeType.Builder(new UIntType.Builder().defaultValue(0).build()).name(
        MAJOR_VERSION).build();
    IBasicTypeType l_minVersion = new BasicTypeType.Builder(new UIntType.Builder().defaultValue(0).build()).name(
        MINOR_VERSION).build();
    IBasicTypeType l_micVersion = new BasicTypeType.Builder(new UIntType.Builder().defaultValue(0).build()).name(
        MICRO_VERSION).build();
    // The version has three unsigned 16-bit parts, in the order major, minor, micro, each with a
    // default of 0.
    IStructType l_cidVersion = new StructType.Builder().element(l_majVersion).element(l_minVersion).element(
        l_micVersion).name(CID_VERSION).build();

    // A two-value enum, Good = 0 and Bad = 1, with no default value set.
    IBasicTypeType l_deviceState = new BasicTypeType.Builder(new Enum8Type.Builder().choice((new ChoiceType.Builder(
        "Good", 0).build())).choice((new ChoiceType.Builder("Bad", 1)).build()).build()).name(DEVICE_STATE).build();

    IBasicTypeType l_applicationSpecificName = new BasicTypeType.Builder(new StringType.Builder(32).fixedLength(false)
        .build()).name(APPLICATION_SPECIFIC_NAME).build();

    IBasicTypeType l_serialNumber = new BasicTypeType.Builder(new StringType.Builder(12).fixedLength(false).build())
        .name(SERIAL_NUMBER).build();

    IBasicTypeType l_typeCode = new BasicTypeType.Builder(new StringType.Builder(24).fixedLength(false).build()).name(
        TYPE_CODE).build();

    // The SDD size and telegram buffer size are unsigned 32-bit values with a default of 0.
    IBasicTypeType l_sddSize = new BasicTypeType.Builder(new UDIntType.Builder().defaultValue(0L).build()).name(
        SDD_SIZE).build();

    IBasicTypeType l_telegramBufferSize = new BasicTypeType.Builder(new UDIntType.Builder().defaultValue(0L).build())
        .name(TELEGRAM_BUFFER_SIZE).build();

    // The key is a fixed-length four-character string, unlike the other strings, which are
    // variable length.
    IBasicTypeType l_auxEntryKey = new BasicTypeType.Builder(new StringType.Builder(4).fixedLength(true).build())
        .name(KEY).build();

    IBasicTypeType l_auxEntryValue = new BasicTypeType.Builder(new USIntType.Builder().defaultValue((short) 0).build())
        .name(VALUE_ENTRY).build();
    // Each aux entry value is a variable-length byte array of at most 32 entries.
    IArrayType l_auxEntryValueArray = new ArrayType.Builder(32, l_auxEntryValue).fixedLength(false).name(VALUE).build();

    IStructType l_auxStruct = new StructType.Builder().element(l_auxEntryKey).element(l_auxEntryValueArray).name(
        AUX_ENTRIES_USERTYPE_STRUCT).build();

    // An answer can list at most 128 aux entries, each a key plus a value array.
    IArrayType l_auxEntries = new ArrayType.Builder(128, l_auxStruct).fixedLength(false).name(AUX_ENTRIES).build();

    IBasicTypeType l_interfaceNumber = new BasicTypeType.Builder(new UIntType.Builder().defaultValue(0).build()).name(
        INTERFACE_NUMBER).build();

    IBasicTypeType l_interfaceName = new BasicTypeType.Builder(new StringType.Builder(16).fixedLength(false).build())
        .name(INTERFACE_NAME).build();

    IStructType l_interfaceStruct = new StructType.Builder().element(l_interfaceNumber).element(l_interfaceName).name(
        INTERFACES_STRUCT).build();

    // At most 16 interfaces. Each pairs an unsigned 16-bit number with a name.
    IArrayType l_scanIFArray = new ArrayType.Builder(16, l_interfaceStruct).name(SCAN_IF).fixedLength(false).build();

    // The transport enum has four values, 0 to 3, and defaults to 0, which is the Ethernet choice.
    IBasicTypeType l_transportLayer = new BasicTypeType.Builder((new Enum8Type.Builder().choice(
        new ChoiceType.Builder("Ethernet", 0).build()).choice(new ChoiceType.Builder("USB", 1).build()).choice(
        new ChoiceType.Builder("RS232", 2).build()).choice(new ChoiceType.Builder("RS485", 3).build()).defaultValue(0))
        .build()).name(TRANSPORT_LAYER).build();

    // General communication settings repeat the aux-entry shape, a four-character key and up to 32
    // bytes, with new type objects built for them.
    IBasicTypeType l_genComSettingsKey = new BasicTypeType.Builder(new StringType.Builder(4).fixedLength(true).build())
        .name(KEY).build();

    IBasicTypeType l_genComSettingsValue = new BasicTypeType.Builder(
        new USIntType.Builder().defaultValue((short) 0).build()).name(VALUE_ENTRY).build();
    IArrayType l_genComSettingsValueArray = new ArrayType.Builder(32, l_genComSettingsValue).fixedLength(false).name(
        VALUE).build();

    IStructType l_genComSettingsStruct = new StructType.Builder().element(l_genComSettingsKey).element(
        l_genComSettingsValueArray).name(GEN_COM_SETTINGS_ENTRIES).build();

    // At most 64 general communication settings.
    IArrayType l_genComSettingsEntries = new ArrayType.Builder(64, l_genComSettingsStruct).fixedLength(false).name(
        GENERAL_COM_SETTINGS).build();

    // The protocol enum has four values, 0 to 3, and unlike the transport layer it has no default
    // value set.
    IBasicTypeType l_endpointsProtocol = new BasicTypeType.Builder(new Enum8Type.Builder().choice(
        new ChoiceType.Builder("Cola2.0", 0).build()).choice(new ChoiceType.Builder("Cola2.1", 1).build()).choice(
        new ChoiceType.Builder("ColaA", 2).build()).choice(new ChoiceType.Builder("ColaB", 3).build()).build()).name(
        PROTOCOL).build();

    IBasicTypeType l_endPointSettingsKey = new BasicTypeType.Builder(new StringType.Builder(4).fixedLength(true).build())
        .name(KEY).build();

    IBasicTypeType l_endPointSettingsValue = new BasicTypeType.Builder(
        new USIntType.Builder().defaultValue((short) 0).build()).name(VALUE_ENTRY).build();
    IArrayType l_endPointSettingsValueArray = new ArrayType.Builder(32, l_endPointSettingsValue).fixedLength(false).name(
        VALUE).build();

    IStructType l_endPointSettingsStruct = new StructType.Builder().element(l_endPointSettingsKey).element(
        l_endPointSettingsValueArray).name(ENDPOINT_SETTINGS).build();

    // Each endpoint carries at most 128 key/value settings, built in the same shape as the aux
    // entries.
    IArrayType l_endpointsArray = new ArrayType.Builder(128, l_endPointSettingsStruct).fixedLength(false).name(
        ENDPOINTS_ARRAY).build();

    IStructType l_endpointsStruct = new StructType.Builder().element(l_endpointsProtocol).element(l_endpointsArray)
        .name(ENDPOINTS_STRUCT).build();

    // At most 64 endpoints. Each endpoint is a protocol plus its settings array.
    IArrayType l_endPointSettingsEntries = new ArrayType.Builder(64, l_endpointsStruct).fixedLength(false).name(
        ENDPOINTS).build();

    // Members are added in the order they are written here, and that order sets their order in the
    // struct. Inserting or reordering elements changes the layout that every answer is described
    // by.
    return new StructType.Builder().element(l_cidName).element(l_cidVersion).element(
        l_deviceState).element(l_applicationSpecificName).element(l_serialNumber).element(l_typeCode).element(
        l_sddSize).element(l_telegramBufferSize).element(l_auxEntries).element(l_scanIFArray).element(l_transportLayer)
        .element(l_genComSettingsEntries).element(l_endPointSettingsEntries).name(DEVICE_INFO).build();
  }

  private static IDeviceDescription createInstance()
  {
    // Declares a method named GetDeviceInfo with index 0 and communication name dDI, whose return
    // value is the device-info struct.
    IMethodInType l_tDeviceIdent = new MethodInType.Builder("GetDeviceInfo", 0).communicationName("dDI").returnValue(
        new ReturnValueType.Builder(getAnswerDescription()).build()).build();
    // The description carries that single method under the device identity Cola2DeviceInfo,
    // version 1.1.
    return new DeviceDescription.Builder(new DeviceIdent("Cola2DeviceInfo", "1.1")).method(l_tDeviceIdent).build();
  }

}
