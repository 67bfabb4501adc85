/*
 * Holds serial-port Cola settings that JAXB can read from an XML element named ColaSerialSettings.
 * Port, baud rate, data bits, parity, stop bits and a derived serial settings string are required;
 * the connect timeout, SI link flags and transparent mode values are optional and have field
 * defaults. Code builds instances through the nested Builder, which fills a fresh private instance
 * and derives the serial settings string from the four line parameters, or reads them from a
 * stream with create. verify checks the required values and the timeout. hashCode and equals
 * compare the port, the serial settings string, both SI link flags and the timeout on top of the
 * inherited fields, and the transparent mode values take part in neither. main only writes an XML
 * schema file for the mapping.
 */
package de.galrivio.sopas.scl;

import ae.javax.xml.bind.JAXBContext;
import ae.javax.xml.bind.JAXBException;
import ae.javax.xml.bind.SchemaOutputResolver;
import ae.javax.xml.bind.Unmarshaller;
import ae.javax.xml.bind.annotation.XmlAttribute;
import ae.javax.xml.bind.annotation.XmlRootElement;

import de.galrivio.sopas.scl.iolink.TransparentModeBaudrates;
import de.galrivio.sopas.scl.iolink.TransparentModeDatabits;
import de.galrivio.sopas.scl.iolink.TransparentModeParameters;
import de.galrivio.sopas.scl.iolink.TransparentModeParity;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import javax.xml.transform.Result;
import javax.xml.transform.stream.StreamResult;

@XmlRootElement(name = "ColaSerialSettings")
public final class ColaSerialSettings extends ColaSettings
{

	/**
	 * Used when the XML has no connectTimeout attribute or the builder does not set one; verify
	 * rejects values of zero or less.
	 */
	private static final int		DEFAULT_CONNECT_TIMEOUT					= 500;
	private static final boolean	DEFAULT_SILINK_WAKEUP_ENABLED			= false;
	private static final boolean	DEFAULT_SILINK2_TRANSPARENT_MODE_ENABLED	= false;

	@XmlAttribute(name = "portName", required = true)
	private String m_portName;

	@XmlAttribute(name = "baudrate", required = true)
	private Baudrate m_baudrate;

	@XmlAttribute(name = "databits", required = true)
	private Databits m_databits;

	@XmlAttribute(name = "parity", required = true)
	private Parity m_parity;

	@XmlAttribute(name = "stopbits", required = true)
	private Stopbits m_stopbits;

	/**
	 * Compact form of baud rate, data bits, parity and stop bits; the builders compute it from the
	 * enums, while create takes it as written in the XML without recomputing it.
	 */
	@XmlAttribute(name = "serialSettings", required = true)
	private String m_serialSettings;

	@XmlAttribute(name = "transparentModeBaudrate", required = false)
	private TransparentModeBaudrates m_transparentModeBaudrate = TransparentModeParameters.getDefaultBaudrate();

	@XmlAttribute(name = "transparentModeDatabits", required = false)
	private TransparentModeDatabits m_transparentModeDatabits = TransparentModeDatabits._8;

	@XmlAttribute(name = "transparentModeParity", required = false)
	private TransparentModeParity m_transparentModeParity = TransparentModeParity.NONE;

	@XmlAttribute(name = "transparentModeReturnPattern", required = false)
	private String m_transparentModeReturnPattern =
	 new String(TransparentModeParameters.getDefaultReturnPattern());

	@XmlAttribute(name = "connectTimeout", required = false)
	private int m_connectTimeout = DEFAULT_CONNECT_TIMEOUT;

	@XmlAttribute(name = "siLinkWakeupEnabled", required = false)
	private boolean m_siLinkWakeupEnabled = DEFAULT_SILINK_WAKEUP_ENABLED;
	
	@XmlAttribute(name = "siLink2TransparentModeEnabled", required = false)
	private boolean m_siLink2TransparentModeEnabled = DEFAULT_SILINK2_TRANSPARENT_MODE_ENABLED;
	/**
	 * Constructor.
	 */
	private ColaSerialSettings()
	{
	}

	public String getPortName()
	{
		return m_portName;
	}

	public Baudrate getBaudrate()
	{
		return m_baudrate;
	}

	public Databits getDatabits()
	{
		return m_databits;
	}

	public Parity getParity()
	{
		return m_parity;
	}

	public Stopbits getStopbits()
	{
		return m_stopbits;
	}

	public int getConnectTimeout()
	{
		return m_connectTimeout;
	}

	public TransparentModeBaudrates getTransparentModeBaudrate()
	{
		return m_transparentModeBaudrate;
	}

	public TransparentModeDatabits getTranparentModeDatabits()
	{
		return m_transparentModeDatabits;
	}

	public TransparentModeParity getTransparentModeParity()
	{
		return m_transparentModeParity;
	}

	public String getTransparentModeReturnPattern()
	{
		return m_transparentModeReturnPattern;
	}

	public boolean isSILinkWakeupEnabled()
	{
		return m_siLinkWakeupEnabled;
	}

	public boolean isSILink2TransparentModeEnabled()
	{
		return m_siLink2TransparentModeEnabled;
	}

	@Override
	public int hashCode()
	{
		int l_ret = super.hashCode();
		l_ret *= 17;
		// m_portName and m_serialSettings must be non-null here; verify checks the port name but
		// not the serial settings string.
		l_ret += m_portName.hashCode();
		l_ret *= 27;
		l_ret += m_serialSettings.hashCode();
		l_ret *= 19;
		l_ret += m_siLinkWakeupEnabled ? 1 : 0;
		l_ret *= 43;
		l_ret += m_siLink2TransparentModeEnabled ? 1 : 0;
		l_ret *= 47;
		l_ret += m_connectTimeout;
		return l_ret;
	}

	@Override
	public boolean equals(Object obj)
	{
		// Baud rate, data bits, parity and stop bits enter only through m_serialSettings, which
		// the builders derive from them.
		return (obj == this)
		 || (((obj != null) && (obj instanceof ColaSerialSettings))
		 && (this.hashCode() == obj.hashCode()) && super.equals(obj)
		 && this.m_portName.equals(((ColaSerialSettings) obj).m_portName)
		 && this.m_serialSettings.equals(((ColaSerialSettings) obj).m_serialSettings)
		 && (this.m_siLinkWakeupEnabled == ((ColaSerialSettings) obj).m_siLinkWakeupEnabled)
		 && (this.m_siLink2TransparentModeEnabled == ((ColaSerialSettings) obj).m_siLink2TransparentModeEnabled)
		 && (this.m_connectTimeout == ((ColaSerialSettings) obj).m_connectTimeout));
	}

	@Override
	public String toString()
	{
		return "Port=" + m_portName + "; " + "SerialSettings=" + m_serialSettings
		 + "; SILinkWakeupEnabled=" + m_siLinkWakeupEnabled
		 + "; SILink2TransparentModeEnabled=" + m_siLink2TransparentModeEnabled
		 + "; ConnectTimeout=" + m_connectTimeout + "; "
		 + super.toString();
	}

	@Override
	public boolean isColaSerialVariant()
	{
		return true;
	}

	@Override
	public ColaSerialSettings toColaSerialVariant()
	{
		return this;
	}

	@Override
	public void verify()
	{
		super.verify();

		// Only the port, the four line parameters and the timeout are checked; the transparent
		// mode values and the serial settings string are not.
		if ((m_portName == null))
		{
			throw new IllegalArgumentException("Invalid port name: " + m_portName);
		}

		if (m_baudrate == null)
		{
			throw new IllegalArgumentException("Invalid baud rate: " + m_baudrate);
		}

		if (m_databits == null)
		{
			throw new IllegalArgumentException("Invalid data bits: " + m_databits);
		}

		if (m_parity == null)
		{
			throw new IllegalArgumentException("Invalid parity: " + m_parity);
		}

		if (m_stopbits == null)
		{
			throw new IllegalArgumentException("Invalid stop bits: " + m_stopbits);
		}

		// Zero is rejected too, so the timeout must be at least 1.
		if (m_connectTimeout <= 0)
		{
			throw new IllegalArgumentException("Invalid connect timeout: " + m_connectTimeout);
		}
	}

	/**
	 * getContext creates it on first use and then reuses it for every create and schema call.
	 */
	private static JAXBContext ms_context = null;

	private static JAXBContext getContext() throws JAXBException
	{
		if (ms_context == null)
		{
			ms_context = JAXBContext.newInstance(ColaSerialSettings.class);
		}

		return ms_context;
	}

	public static ColaSerialSettings create(InputStream in) throws JAXBException
	{
		JAXBContext l_context = getContext();
		Unmarshaller l_unmarchaller = l_context.createUnmarshaller();
		// The unmarshalled object is returned without calling verify, so a caller that needs the
		// checks must call verify itself.
		return (ColaSerialSettings) l_unmarchaller.unmarshal(in);
	}

	private static void createSchema() throws IOException, JAXBException
	{
		getContext().generateSchema(new SchemaOutputResolver()
		{
			@Override
			public Result createOutput(String namespaceUri, String suggestedFileName) throws IOException
			{
				// Every namespace the context reports is written to the same file,
				// ColaSerialSettings.xsd in the working directory; the suggested file name is
				// ignored.
				return new StreamResult(new File(".", "ColaSerialSettings.xsd"));
			}
		});
	}

	public static final class Builder extends ColaSettings.Builder<Builder, ColaSerialSettings>
	{
		public Builder(String portName, Baudrate baudrate, Databits databits, Parity parity, Stopbits stopbits,
		 ColaDialect colaDialect)
		{
			super(new ColaSerialSettings(), colaDialect);
			getProduct().m_portName = portName;
			getProduct().m_baudrate = baudrate;
			getProduct().m_databits = databits;
			getProduct().m_parity = parity;
			getProduct().m_stopbits = stopbits;
			// All four line parameters must be non-null, because toString is called on each here
			// and a null throws NullPointerException before verify can run. The string is the baud
			// rate name without its first character, followed by one character from each of the
			// other names; for example, values whose toString gives "_9600", "_8", "NONE" and "_1"
			// would yield "96008N1".
			getProduct().m_serialSettings = baudrate.toString().substring(1) +
			 databits.toString().charAt(1) + parity.toString().charAt(0) +
			 stopbits.toString().charAt(1);
		}

		public Builder(ColaSerialSettings settings)
		{
			// Fills a new instance, so the source settings stay unchanged; every field is copied,
			// and the serial settings string is derived again from the copied enums.
			super(new ColaSerialSettings(), settings.getColaDialect());
			getProduct().m_portName = settings.getPortName();
			getProduct().m_baudrate = settings.getBaudrate();
			getProduct().m_databits = settings.getDatabits();
			getProduct().m_parity = settings.getParity();
			getProduct().m_stopbits = settings.getStopbits();

			getProduct().m_byteOrder = settings.getByteOrder();
			getProduct().m_colaAddressingMode = settings.getColaAddressingMode();
			getProduct().m_connectTimeout = settings.getConnectTimeout();
			getProduct().m_duplexMode = settings.getDuplexMode();
			getProduct().m_siLinkWakeupEnabled = settings.isSILinkWakeupEnabled();
			getProduct().m_siLink2TransparentModeEnabled = settings.isSILink2TransparentModeEnabled();
			getProduct().m_transparentModeBaudrate = settings.getTransparentModeBaudrate();
			getProduct().m_transparentModeDatabits = settings.getTranparentModeDatabits();
			getProduct().m_transparentModeParity = settings.getTransparentModeParity();
			getProduct().m_transparentModeReturnPattern = settings.getTransparentModeReturnPattern();
			getProduct().m_serialSettings = settings.getBaudrate().toString().substring(1) +
				 settings.getDatabits().toString().charAt(1) + settings.getParity().toString().charAt(0) +
				 settings.getStopbits().toString().charAt(1);
		}

		/**
		 * These setters accept any value; verify checks only the timeout and does not check the SI
		 * link or transparent mode values at all.
		 */
		public Builder connectTimeout(final int connectTimeout)
		{
			getProduct().m_connectTimeout = connectTimeout;
			return this;
		}

		public Builder siLinkWakeupEnabled(final boolean siLinkWakeupEnabled)
		{
			getProduct().m_siLinkWakeupEnabled = siLinkWakeupEnabled;
			return this;
		}

		public Builder siLink2TransparentModeEnabled(final boolean siLinkTransparentModeEnabled)
		{
			getProduct().m_siLink2TransparentModeEnabled = siLinkTransparentModeEnabled;
			return this;
		}
		public Builder transparentModeBaudrate(final TransparentModeBaudrates tranparentModeBaudrate)
		{
			getProduct().m_transparentModeBaudrate = tranparentModeBaudrate;
			return this;
		}

		public Builder transparentModeDatabits(final TransparentModeDatabits tranparentModeDatabits)
		{
			getProduct().m_transparentModeDatabits = tranparentModeDatabits;
			return this;
		}

		public Builder transparentModeParity(final TransparentModeParity tranparentModeParity)
		{
			getProduct().m_transparentModeParity = tranparentModeParity;
			return this;
		}

		public Builder transparentModeReturnPattern(final String tranparentModeReturnPattern)
		{
			getProduct().m_transparentModeReturnPattern = tranparentModeReturnPattern;
			return this;
		}
	}

	/**
	 * Writes ColaSerialSettings.xsd to the working directory through createSchema.
	 */
	public static void main(String[] args) throws IOException, JAXBException
	{
		createSchema();
	}
}
