// Stand-in for a device: the variables and methods of a sensor, served by ColaDeviceServer.
package standin;

import de.galrivio.sopas.device.api.DAException;
import de.galrivio.sopas.device.api.DAUserLevel;
import de.galrivio.sopas.device.api.IDANode;
import de.galrivio.sopas.scl.CIDDescriptionProvider;
import de.galrivio.sopas.scl.IDeviceDescription;
import de.galrivio.sopas.scl.internal.Util;
import de.galrivio.sopas.serializer.nodes.NodeFactory;
import de.galrivio.sopas.serializer.nodes.Serializer;
import de.galrivio.sopas.serializer.nodes.SerializerException;
import de.galrivio.sopas.serializer.trafo.TransformerFactory;
import de.galrivio.sopas.typesystem.definition.IMethodInType;
import de.galrivio.sopas.typesystem.definition.ITypeElement;
import de.galrivio.sopas.typesystem.definition.IVariableType;
import de.galrivio.sopas.utils.ByteBuffer;
import de.galrivio.sopasair.scl.devicescan.colascan.typedescriptions.ColaScanAnswerDescription;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Stand-in for a device: the device's side of the variables and methods of its descriptions (a
 * standard block and the CID it is given), with no sensor behind them. Values start as the
 * defaults of the description, the identity properties fill the standard block, and written values
 * are kept. Values are coded with the project's serializer and CoLa B transformer (big endian), as
 * the CoLa B and CoLa 2 connections read them.
 * <p>
 * Identity properties (all optional): SerialNumber, FirmwareVersion, LocationName, SOPASVersion
 * ("version.release.build"), Password.&lt;level number&gt; (a level without password takes any),
 * and for the scan answers MACAddr, IPAddress, IPMask, IPGateway, HostPortNo, DeviceType.
 */
public final class StandinDevice
{
	/** Error number of this stand-in: the item is not in the description. */
	public static final int ERR_UNKNOWN_ITEM = 1;

	/** Error number of this stand-in: the user level is too low for the write or invocation. */
	public static final int ERR_ACCESS_DENIED = 2;

	/** Error number of this stand-in: the data do not decode as the item's type. */
	public static final int ERR_INVALID_DATA = 3;

	private static final Logger LOG = Logger.getLogger(StandinDevice.class.getName());

	private final Map<Integer, IVariableType> m_variablesByIndex = new HashMap<Integer, IVariableType>();
	private final Map<String, IVariableType> m_variablesByName = new HashMap<String, IVariableType>();
	private final Map<Integer, IMethodInType> m_methodsByIndex = new HashMap<Integer, IMethodInType>();
	private final Map<String, IMethodInType> m_methodsByName = new HashMap<String, IMethodInType>();

	/** The current value of each variable read or written so far, by name. */
	private final Map<String, IDANode> m_values = new HashMap<String, IDANode>();

	private final Properties m_identity;

	private final String m_deviceName;

	private final String m_deviceVersion;

	private final Serializer m_serializer = new Serializer(new TransformerFactory().createColaBTransformer());

	private final NodeFactory m_nodeFactory = new NodeFactory();

	/**
	 * @param identity the identity properties, see the class comment.
	 * @param descriptions the descriptions in rising precedence: an item of a later one replaces an
	 *            item of an earlier one with the same index. The last one names the device.
	 */
	public StandinDevice(final Properties identity, final IDeviceDescription... descriptions)
	{
		m_identity = identity;
		for (final IDeviceDescription l_description : descriptions)
		{
			for (final String l_name : l_description.listVariables())
			{
				final IVariableType l_variable = l_description.getVariable(l_name);
				final IVariableType l_replaced = m_variablesByIndex.put(l_variable.getVariableIndex(), l_variable);
				if (l_replaced != null)
				{
					m_variablesByName.remove(l_replaced.getName());
				}
				m_variablesByName.put(l_variable.getName(), l_variable);
			}
			for (final String l_name : l_description.listMethods())
			{
				final IMethodInType l_method = l_description.getMethod(l_name);
				final IMethodInType l_replaced = m_methodsByIndex.put(l_method.getMethodIndex(), l_method);
				if (l_replaced != null)
				{
					m_methodsByName.remove(l_replaced.getName());
				}
				m_methodsByName.put(l_method.getName(), l_method);
			}
		}
		final IDeviceDescription l_last = descriptions[descriptions.length - 1];
		m_deviceName = l_last.getDeviceIdent().getName();
		m_deviceVersion = l_last.getDeviceIdent().getVersion();
	}

	/**
	 * Reads the description of a CID file, as the app does (CIDDescriptionProvider).
	 *
	 * @param cidFile the CID file
	 * @param encrypted whether the file is stored encrypted, as the app's packages are
	 */
	public static IDeviceDescription readCID(final File cidFile, final boolean encrypted) throws IOException
	{
		return new CIDDescriptionProvider(cidFile.toURI().toURL(), encrypted).getDescription(null, null);
	}

	/**
	 * Loads identity properties from a file, or gives empty ones for <code>null</code>.
	 */
	public static Properties loadIdentity(final String file) throws IOException
	{
		final Properties l_ret = new Properties();
		if (file != null)
		{
			final InputStream l_in = new FileInputStream(file);
			try
			{
				l_ret.load(l_in);
			}
			finally
			{
				l_in.close();
			}
		}
		return l_ret;
	}

	public String getDeviceName()
	{
		return m_deviceName;
	}

	/**
	 * The state of one client connection: its user level and CoLa 2 session.
	 */
	public static final class Session
	{
		private int m_userLevel = DAUserLevel.OPERATOR.intValue();

		/** The CoLa 2 session of the connection, 0 while none is open. */
		long m_cola2SessionID;
	}

	/**
	 * The answer to a request: data, or an error number.
	 */
	public static final class Answer
	{
		public final ByteBuffer m_data;

		public final int m_error;

		private Answer(final ByteBuffer data, final int error)
		{
			m_data = data;
			m_error = error;
		}

		public boolean isError()
		{
			return m_data == null;
		}
	}

	/**
	 * @return the answer to a request for an item the device does not have.
	 */
	public static Answer unknownItem()
	{
		return error(ERR_UNKNOWN_ITEM);
	}

	private static Answer data(final ByteBuffer data)
	{
		return new Answer(data, 0);
	}

	private static Answer error(final int error)
	{
		return new Answer(null, error);
	}

	/**
	 * @return the variable's name, or <code>null</code> if the device has no variable of that index.
	 */
	public synchronized String variableName(final int index)
	{
		final IVariableType l_variable = m_variablesByIndex.get(index);
		return l_variable == null ? null : l_variable.getName();
	}

	/**
	 * @return the method's name, or <code>null</code> if the device has no method of that index.
	 */
	public synchronized String methodName(final int index)
	{
		final IMethodInType l_method = m_methodsByIndex.get(index);
		return l_method == null ? null : l_method.getName();
	}

	/**
	 * Reads a variable by name.
	 */
	public synchronized Answer read(final String name)
	{
		final IVariableType l_variable = m_variablesByName.get(name);
		if (l_variable == null)
		{
			return error(ERR_UNKNOWN_ITEM);
		}
		try
		{
			final ByteBuffer l_ret = new ByteBuffer();
			m_serializer.serialize(value(l_variable), l_ret, l_variable.getType());
			return data(l_ret);
		}
		catch (final DAException e)
		{
			LOG.log(Level.WARNING, "Can't make value of " + name, e);
			return error(ERR_INVALID_DATA);
		}
		catch (final SerializerException e)
		{
			LOG.log(Level.WARNING, "Can't serialize " + name, e);
			return error(ERR_INVALID_DATA);
		}
	}

	/**
	 * Writes a variable by name and keeps the value.
	 *
	 * @return an answer without data, or an error.
	 */
	public synchronized Answer write(final Session session, final String name, final ByteBuffer data)
	{
		final IVariableType l_variable = m_variablesByName.get(name);
		if (l_variable == null)
		{
			return error(ERR_UNKNOWN_ITEM);
		}
		if (l_variable.getWriteAccessRef() > session.m_userLevel)
		{
			return error(ERR_ACCESS_DENIED);
		}
		final IDANode l_value = decode(l_variable.getType(), data);
		if (l_value == null)
		{
			return error(ERR_INVALID_DATA);
		}
		m_values.put(name, l_value);
		return data(new ByteBuffer());
	}

	/**
	 * Invokes a method by name. The login methods of the standard block work on the session; every
	 * other method checks its arguments and answers the default of its return value.
	 */
	public synchronized Answer invoke(final Session session, final String name, final ByteBuffer data)
	{
		final IMethodInType l_method = m_methodsByName.get(name);
		if (l_method == null)
		{
			return error(ERR_UNKNOWN_ITEM);
		}
		if (l_method.getInvocationAccessRef() > session.m_userLevel)
		{
			return error(ERR_ACCESS_DENIED);
		}
		try
		{
			final IDANode l_args = l_method.hasParameter() ? decode(l_method.getParameter().getStruct(), data) : null;
			if (l_method.hasParameter() && l_args == null)
			{
				return error(ERR_INVALID_DATA);
			}
			final ByteBuffer l_ret = new ByteBuffer();
			if (l_method.hasReturnValue())
			{
				final ITypeElement l_type = l_method.getReturnValue().getStruct();
				final IDANode l_result = l_method.getReturnValue().hasDefaultValue()
					? m_nodeFactory.createNode(l_type, l_method.getReturnValue().getDefaultValue())
					: m_nodeFactory.createNode(l_type);
				login(session, name, l_args, l_result);
				m_serializer.serialize(l_result, l_ret, l_type);
			}
			return data(l_ret);
		}
		catch (final DAException e)
		{
			LOG.log(Level.WARNING, "Can't invoke " + name, e);
			return error(ERR_INVALID_DATA);
		}
		catch (final SerializerException e)
		{
			LOG.log(Level.WARNING, "Can't serialize result of " + name, e);
			return error(ERR_INVALID_DATA);
		}
	}

	/**
	 * The login methods: SetAccessMode and CheckPassword compare the MD5 value the client sends
	 * with the configured password; Run leaves the access mode.
	 */
	private void login(final Session session, final String name, final IDANode args, final IDANode result)
		throws DAException
	{
		if ("SetAccessMode".equals(name) && has(args, "NewMode") && has(result, "success"))
		{
			final int l_level = args.getChild("NewMode").getNumber().intValue();
			final boolean l_ok = passwordMatches(l_level, args.getChild("Password").getNumber().longValue());
			if (l_ok)
			{
				session.m_userLevel = l_level;
			}
			result.getChild("success").setBoolean(l_ok);
		}
		else if ("CheckPassword".equals(name) && has(args, "siUserLevel") && has(result, "bSuccess"))
		{
			result.getChild("bSuccess").setBoolean(passwordMatches(args.getChild("siUserLevel").getNumber().intValue(),
				args.getChild("udiPassword").getNumber().longValue()));
		}
		else if ("Run".equals(name) && has(result, "success"))
		{
			session.m_userLevel = DAUserLevel.OPERATOR.intValue();
			result.getChild("success").setBoolean(true);
		}
	}

	private static boolean has(final IDANode node, final String child)
	{
		try
		{
			return node != null && node.getChild(child) != null;
		}
		catch (final DAException e)
		{
			return false;
		}
	}

	private boolean passwordMatches(final int level, final long md5)
	{
		final String l_password = m_identity.getProperty("Password." + level);
		return l_password == null || (l_password.isEmpty() ? 0 : Util.calcMD5(l_password)) == md5;
	}

	/**
	 * The value of a variable: the one last written, else the default of the description with the
	 * identity's value for the standard block items.
	 */
	private IDANode value(final IVariableType variable) throws DAException
	{
		IDANode l_ret = m_values.get(variable.getName());
		if (l_ret == null)
		{
			l_ret = variable.hasDefaultValue()
				? m_nodeFactory.createNode(variable.getType(), variable.getDefaultValue())
				: m_nodeFactory.createNode(variable.getType());
			if ("DeviceIdent".equals(variable.getName()))
			{
				l_ret.getChild("Name").setString(m_deviceName);
				l_ret.getChild("Version").setString(m_deviceVersion);
			}
			else if ("SOPASVersion".equals(variable.getName()))
			{
				final String[] l_parts = m_identity.getProperty("SOPASVersion", "1.5.0").split("\\.");
				l_ret.getChild("Version").setNumber(Short.valueOf(l_parts[0]));
				l_ret.getChild("Release").setNumber(Short.valueOf(l_parts[1]));
				l_ret.getChild("Build").setNumber(Integer.valueOf(l_parts[2]));
			}
			else if (m_identity.containsKey(variable.getName()) && l_ret.isString())
			{
				l_ret.setString(m_identity.getProperty(variable.getName()));
			}
			m_values.put(variable.getName(), l_ret);
		}
		return l_ret;
	}

	/**
	 * @return the decoded node, or <code>null</code> if the data do not fit the type.
	 */
	private IDANode decode(final ITypeElement type, final ByteBuffer data)
	{
		try
		{
			final IDANode l_ret = m_nodeFactory.createNode(type);
			m_serializer.deserialize(data == null ? new ByteBuffer() : data, l_ret, type);
			return l_ret;
		}
		catch (final DAException e)
		{
			LOG.log(Level.FINE, "Can't decode " + type.getName(), e);
			return null;
		}
		catch (final SerializerException e)
		{
			LOG.log(Level.FINE, "Can't decode " + type.getName(), e);
			return null;
		}
		catch (final RuntimeException e)
		{
			LOG.log(Level.FINE, "Can't decode " + type.getName(), e);
			return null;
		}
	}

	/**
	 * The device info a CoLa 2 device gives on a DX scan, and a CoLa scan answer: the type of
	 * {@link ColaScanAnswerDescription}, filled from the identity.
	 */
	public synchronized ByteBuffer deviceInfo() throws IOException
	{
		try
		{
			final ITypeElement l_type = ColaScanAnswerDescription.getAnswerDescription();
			final IDANode l_info = m_nodeFactory.createNode(l_type);
			l_info.getChild(ColaScanAnswerDescription.CID_NAME).setString(m_deviceName);
			final String[] l_version = m_identity.getProperty("FirmwareVersion", "1.0.0").split("\\.");
			final String[] l_versionParts = {ColaScanAnswerDescription.MAJOR_VERSION,
				ColaScanAnswerDescription.MINOR_VERSION, ColaScanAnswerDescription.MICRO_VERSION};
			for (int i = 0; i < l_versionParts.length && i < l_version.length; i++)
			{
				l_info.getChild(ColaScanAnswerDescription.CID_VERSION).getChild(l_versionParts[i])
					.setNumber(Integer.valueOf(l_version[i].replaceAll("\\D", "0")));
			}
			l_info.getChild(ColaScanAnswerDescription.APPLICATION_SPECIFIC_NAME)
				.setString(m_identity.getProperty("LocationName", ""));
			l_info.getChild(ColaScanAnswerDescription.SERIAL_NUMBER).setString(m_identity.getProperty("SerialNumber", ""));
			l_info.getChild(ColaScanAnswerDescription.TYPE_CODE).setString(m_identity.getProperty("DeviceType", ""));
			final IDANode l_settings = l_info.getChild(ColaScanAnswerDescription.GENERAL_COM_SETTINGS);
			final String[][] l_entries = {{"EIPa", "IPAddress"}, {"ENMa", "IPMask"}, {"EDGa", "IPGateway"}};
			int l_count = 0;
			for (final String[] l_entry : l_entries)
			{
				if (m_identity.containsKey(l_entry[1]))
				{
					l_settings.setArrayLength(l_count + 1);
					final IDANode l_element = l_settings.getChild(Integer.toString(l_count++));
					l_element.getChild(ColaScanAnswerDescription.KEY).setString(l_entry[0]);
					final byte[] l_address = InetAddress.getByName(m_identity.getProperty(l_entry[1])).getAddress();
					final IDANode l_value = l_element.getChild(ColaScanAnswerDescription.VALUE);
					l_value.setArrayLength(l_address.length);
					for (int i = 0; i < l_address.length; i++)
					{
						l_value.getChild(Integer.toString(i)).setNumber((short) (l_address[i] & 0xff));
					}
				}
			}
			final ByteBuffer l_ret = new ByteBuffer();
			m_serializer.serialize(l_info, l_ret, l_type);
			return l_ret;
		}
		catch (final DAException e)
		{
			throw new IOException(e);
		}
		catch (final SerializerException e)
		{
			throw new IOException(e);
		}
	}
}
