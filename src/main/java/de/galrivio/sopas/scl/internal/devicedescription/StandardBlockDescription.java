package de.galrivio.sopas.scl.internal.devicedescription;

import de.galrivio.sopas.scl.DeviceDescription;
import de.galrivio.sopas.scl.IDeviceDescription;
import de.galrivio.sopas.scl.internal.DeviceIdent;
import de.galrivio.sopas.typesystem.definition.IBasicTypeElement;
import de.galrivio.sopas.typesystem.definition.IFileType;
import de.galrivio.sopas.typesystem.definition.IMethodInType;
import de.galrivio.sopas.typesystem.definition.ITypeElement;
import de.galrivio.sopas.typesystem.definition.IVariableType;
import de.galrivio.sopas.typesystem.staticimpl.ArrayType;
import de.galrivio.sopas.typesystem.staticimpl.BasicTypeType;
import de.galrivio.sopas.typesystem.staticimpl.BoolXType;
import de.galrivio.sopas.typesystem.staticimpl.BooleanType;
import de.galrivio.sopas.typesystem.staticimpl.ChoiceType;
import de.galrivio.sopas.typesystem.staticimpl.DWordType;
import de.galrivio.sopas.typesystem.staticimpl.EnumXType;
import de.galrivio.sopas.typesystem.staticimpl.MethodInType;
import de.galrivio.sopas.typesystem.staticimpl.ParameterType;
import de.galrivio.sopas.typesystem.staticimpl.ReturnValueType;
import de.galrivio.sopas.typesystem.staticimpl.SIntType;
import de.galrivio.sopas.typesystem.staticimpl.StringType;
import de.galrivio.sopas.typesystem.staticimpl.StructType;
import de.galrivio.sopas.typesystem.staticimpl.UDIntType;
import de.galrivio.sopas.typesystem.staticimpl.UIntType;
import de.galrivio.sopas.typesystem.staticimpl.USIntType;
import de.galrivio.sopas.typesystem.staticimpl.VariableType;

/**
 * The standard block: the variables and methods every SOPAS device answers, whatever else it
 * offers. A connection reads a device's identity and capabilities through a temporary device with
 * this description before it knows the device's own description.
 * <p>
 * The indices are those of the standard block the IO-Link master emulates
 * ({@code de.galrivio.iolink.communication.StandardBlock}) and the transfer rate measurement reads
 * (DeviceIdent 0, SOPASVersion 1). The items a device offers only when its SopasInfo flags them
 * (sub devices, firmware download algorithm, additional timeout) follow on free indices.
 */
public final class StandardBlockDescription
{
	static final int IDX_DEVICEIDENT = 0;
	static final int IDX_SOPASVERSION = 1;
	static final int IDX_LOCATIONNAME = 2;
	static final int IDX_SERIALNUMBER = 3;
	static final int IDX_FIRMWAREVERSION = 4;
	static final int IDX_SOPASINFO = 6;
	static final int IDX_FIRMWAREDOWNLOADALGORITHM = 7;
	static final int IDX_ADDITIONALTIMEOUT = 8;
	static final int IDX_SUBDEVICES = 10;
	static final int IDX_SUBDEVICESMAX = 11;
	static final int IDX_SUBDEVICESEXT = 12;

	static final int IDX_SETACCESSMODE = 0;
	static final int IDX_RUN = 2;
	static final int IDX_CHECKPASSWORD = 5;

	/** Names of the files a device offers its own description as, see {@link SDDUploader}. */
	static final String FILE_SDD = "SDD";
	static final String FILE_CID = "CID";

	/** The ident the standard block is described under. */
	private static final DeviceIdent IDENT = new DeviceIdent("StandardBlock", "1.0");

	/** Longest sub device list of a hub. */
	private static final int MAX_SUBDEVICES = 255;

	private static IDeviceDescription ms_instance;

	private static IDeviceDescription ms_odSeriesInstance;

	private StandardBlockDescription()
	{
	}

	/**
	 * Returns the standard block of CoLa A/B devices, built on the first call.
	 *
	 * @return the description, never <code>null</code>.
	 */
	public static synchronized IDeviceDescription getInstance()
	{
		if (ms_instance == null)
		{
			ms_instance = addStandardItems(new DeviceDescription.Builder(IDENT)).build();
		}
		return ms_instance;
	}

	/**
	 * Returns the standard block of OD series devices: only what their lookup table answers (ident,
	 * versions, serial number, firmware version, SopasInfo without isSystemCapable) and the login
	 * methods.
	 *
	 * @return the description, never <code>null</code>.
	 */
	public static synchronized IDeviceDescription getODSeriesInstance()
	{
		if (ms_odSeriesInstance == null)
		{
			ms_odSeriesInstance = new DeviceDescription.Builder(IDENT)
				.variable(deviceIdent())
				.variable(sopasVersion())
				.variable(stringVariable("SerialNumber", IDX_SERIALNUMBER, 16))
				.variable(stringVariable("FirmwareVersion", IDX_FIRMWAREVERSION, 64))
				.variable(sopasInfo(false))
				.method(setAccessMode())
				.method(run())
				.method(checkPassword())
				.build();
		}
		return ms_odSeriesInstance;
	}

	/**
	 * Adds all items of the CoLa A/B standard block to the builder.
	 */
	static DeviceDescription.Builder addStandardItems(final DeviceDescription.Builder builder)
	{
		return builder
			.variable(deviceIdent())
			.variable(sopasVersion())
			.variable(stringVariable("LocationName", IDX_LOCATIONNAME, 64))
			.variable(stringVariable("SerialNumber", IDX_SERIALNUMBER, 16))
			.variable(stringVariable("FirmwareVersion", IDX_FIRMWAREVERSION, 64))
			.variable(sopasInfo(true))
			.variable(new VariableType.Builder("FirmwareDownloadAlgorithm", IDX_FIRMWAREDOWNLOADALGORITHM,
				new StructType.Builder()
					.element(string("Name", 64))
					.element(string("Version", 64))
					.build()).build())
			.variable(new VariableType.Builder("AdditionalTimeout", IDX_ADDITIONALTIMEOUT,
				basic("AdditionalTimeout", new UDIntType.Builder().build())).build())
			.variable(new VariableType.Builder("SubDevices", IDX_SUBDEVICES,
				new ArrayType.Builder(MAX_SUBDEVICES,
					new StructType.Builder()
						.element(basic("bEnabled", new BooleanType.Builder().build()))
						.element(basic("bVisible", new BooleanType.Builder().build()))
						.element(basic("uiAddress", new UIntType.Builder().build()))
						.build()).fixedLength(false).build()).build())
			.variable(new VariableType.Builder("SubDevicesMax", IDX_SUBDEVICESMAX,
				new StructType.Builder()
					.element(basic("bVisible", new BooleanType.Builder().build()))
					.element(basic("usiMaxAddress", new USIntType.Builder().build()))
					.build()).build())
			.variable(new VariableType.Builder("SubDevicesExt", IDX_SUBDEVICESEXT,
				new StructType.Builder()
					.element(new ArrayType.Builder(MAX_SUBDEVICES,
						new StructType.Builder()
							.element(basic("usiSubAddress", new USIntType.Builder().build()))
							.element(basic("xProperties", new DWordType.Builder()
								.element(new BoolXType.Builder("bVisible").build())
								.build()))
							.build()).fixedLength(false).name("Addresses").build())
					.build()).build())
			.method(setAccessMode())
			.method(run())
			.method(checkPassword())
			.file(new FileType(FILE_SDD))
			.file(new FileType(FILE_CID));
	}

	private static IVariableType deviceIdent()
	{
		return new VariableType.Builder("DeviceIdent", IDX_DEVICEIDENT,
			new StructType.Builder()
				.element(string("Name", 64))
				.element(string("Version", 64))
				.build()).build();
	}

	private static IVariableType sopasVersion()
	{
		return new VariableType.Builder("SOPASVersion", IDX_SOPASVERSION,
			new StructType.Builder()
				.element(basic("Version", new USIntType.Builder().build()))
				.element(basic("Release", new USIntType.Builder().build()))
				.element(basic("Build", new UIntType.Builder().build()))
				.build()).build();
	}

	/**
	 * The capability flags, one double word of bits in the order of the SopasInfo constructor.
	 * SegmentSize and hubFunctionality are enums whose values are the ordinals of
	 * {@link de.galrivio.sopas.scl.IDeviceInfo.SegmentSize} and
	 * {@link de.galrivio.sopas.scl.IDeviceInfo.HubFunctionality}. The last flag, isSystemCapable, is
	 * optional to the readers; the OD series lookup table answers without it.
	 */
	private static IVariableType sopasInfo(final boolean systemCapable)
	{
		final EnumXType.Builder l_segmentSize = new EnumXType.Builder("SegmentSize", 4);
		final int[] l_sizes = {4, 8, 16, 64, 256, 1024, 4096, 16384};
		for (int i = 0; i < l_sizes.length; i++)
		{
			l_segmentSize.choice(new ChoiceType.Builder("SegSize" + l_sizes[i], i).build());
		}
		final EnumXType l_hubFunctionality = new EnumXType.Builder("hubFunctionality", 2)
			.choice(new ChoiceType.Builder("noSubDevices", 0).build())
			.choice(new ChoiceType.Builder("subDevicesWithDetails", 1).build())
			.choice(new ChoiceType.Builder("subDevicesWithMaxAddr", 2).build())
			.choice(new ChoiceType.Builder("subDevicesExtended", 3).build())
			.build();

		final DWordType.Builder l_flags = new DWordType.Builder()
				.element(new BoolXType.Builder("CIDUploadSupported").build())
				.element(new BoolXType.Builder("ShortUDDUploadSupported").build())
				.element(new BoolXType.Builder("PMDUploadSupported").build())
				.element(new BoolXType.Builder("LocationNameExists").build())
				.element(l_segmentSize.build())
				.element(new BoolXType.Builder("SupportsEventPolling").build())
				.element(new BoolXType.Builder("hasProcIndex").build())
				.element(new BoolXType.Builder("CIDChecksumProvided").build())
				.element(new BoolXType.Builder("CheckPasswordProvided").build())
				.element(l_hubFunctionality)
				.element(new BoolXType.Builder("JarUploadSupported").build())
				.element(new BoolXType.Builder("hasFirmwareDownloadAlgorithm").build())
				.element(new BoolXType.Builder("SimultaneousMethodsSupport").build())
				.element(new BoolXType.Builder("HashValueSupport").build())
				.element(new BoolXType.Builder("HasAdditionalTimeout").build())
				.element(new BoolXType.Builder("BulkTransferSupported").build());
		if (systemCapable)
		{
			l_flags.element(new BoolXType.Builder("isSystemCapable").build());
		}
		return new VariableType.Builder("SopasInfo", IDX_SOPASINFO, basic("SopasInfo", l_flags.build())).build();
	}

	static IMethodInType setAccessMode()
	{
		return new MethodInType.Builder("SetAccessMode", IDX_SETACCESSMODE)
			.parameter(new ParameterType.Builder(new StructType.Builder()
				.element(basic("NewMode", new SIntType.Builder().build()))
				.element(basic("Password", new UDIntType.Builder().build()))
				.build()).build())
			.returnValue(new ReturnValueType.Builder(new StructType.Builder()
				.element(basic("success", new BooleanType.Builder().build()))
				.build()).build())
			.asynchronous(false)
			.build();
	}

	static IMethodInType run()
	{
		return new MethodInType.Builder("Run", IDX_RUN)
			.returnValue(new ReturnValueType.Builder(new StructType.Builder()
				.element(basic("success", new BooleanType.Builder().build()))
				.build()).build())
			.asynchronous(false)
			.build();
	}

	static IMethodInType checkPassword()
	{
		return new MethodInType.Builder("CheckPassword", IDX_CHECKPASSWORD)
			.parameter(new ParameterType.Builder(new StructType.Builder()
				.element(basic("siUserLevel", new SIntType.Builder().build()))
				.element(basic("udiPassword", new UDIntType.Builder().build()))
				.build()).build())
			.returnValue(new ReturnValueType.Builder(new StructType.Builder()
				.element(basic("bSuccess", new BooleanType.Builder().build()))
				.build()).build())
			.asynchronous(false)
			.build();
	}

	static IVariableType stringVariable(final String name, final int index, final int maxLength)
	{
		return new VariableType.Builder(name, index, string(name, maxLength)).build();
	}

	static ITypeElement string(final String name, final int maxLength)
	{
		return basic(name, new StringType.Builder(maxLength).fixedLength(false).build());
	}

	static ITypeElement basic(final String name, final IBasicTypeElement type)
	{
		return new BasicTypeType.Builder(type).name(name).build();
	}

	/**
	 * A description file of the device; it can be read at every level.
	 */
	private static final class FileType implements IFileType
	{
		/** Level needed to write the file, the service level. */
		private static final int WRITE_ACCESS = 4;

		private final String m_name;

		FileType(final String name)
		{
			m_name = name;
		}

		@Override
		public String getName()
		{
			return m_name;
		}

		@Override
		public String getFileName()
		{
			return m_name;
		}

		@Override
		public int getWriteAccessRef()
		{
			return WRITE_ACCESS;
		}
	}
}
