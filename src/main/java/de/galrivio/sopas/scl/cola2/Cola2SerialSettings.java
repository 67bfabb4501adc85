package de.galrivio.sopas.scl.cola2;

import ae.javax.xml.bind.JAXBContext;
import ae.javax.xml.bind.JAXBException;
import ae.javax.xml.bind.SchemaOutputResolver;
import ae.javax.xml.bind.Unmarshaller;
import ae.javax.xml.bind.annotation.XmlAttribute;
import ae.javax.xml.bind.annotation.XmlRootElement;

import de.galrivio.sopas.scl.Baudrate;
import de.galrivio.sopas.scl.Databits;
import de.galrivio.sopas.scl.Parity;
import de.galrivio.sopas.scl.Stopbits;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import javax.xml.transform.Result;
import javax.xml.transform.stream.StreamResult;

/**
 * Settings subclass containing a serial interface as transport-layer medium.
 */
@XmlRootElement(name = "Cola2SerialSettings")
public final class Cola2SerialSettings extends Cola2Settings
{

    // p r i v a t e   C o n s t a n t s

    /** The default connect timeout in milli seconds. */
    private static final int DEFAULT_CONNECT_TIMEOUT = 500;

    /** The default value if SILink wakeups are enabled on the transport layer. */
    private static final boolean DEFAULT_SILINK_WAKEUP_ENABLED = false;

    // p r i v a t e   S t a t i c   M e m b e r s

    /** The jaxb context. */
    private static JAXBContext ms_context = null;

    // p r i v a t e   M e m b e r s

    /** The name of the serial port. */
    @XmlAttribute(name = "portName", required = true)
    private String m_portName;

    /** The used serial baudrate for the scanner. */
    @XmlAttribute(name = "baudrate", required = true)
    private Baudrate m_baudrate;

    /** The used serial databit setting for the scanner. */
    @XmlAttribute(name = "databits", required = true)
    private Databits m_databits;

    /** The used parity setting for the scanner. */
    @XmlAttribute(name = "parity", required = true)
    private Parity m_parity;

    /** The used serial stopbits setting for the scanner. */
    @XmlAttribute(name = "stopbits", required = true)
    private Stopbits m_stopbits;

    /** The used serial configurations settings. */
    @XmlAttribute(name = "serialSettings", required = true)
    private String m_serialSettings;

    /** The timeout on connect in milli seconds. */
    @XmlAttribute(name = "connectTimeout", required = false)
    private int m_connectTimeout = DEFAULT_CONNECT_TIMEOUT;

    /** The SILink wakeup setting of the transport-layer. */
    @XmlAttribute(name = "siLinkWakeupEnabled", required = false)
    private boolean m_siLinkWakeupEnabled = DEFAULT_SILINK_WAKEUP_ENABLED;

    // p r i v a t e   C o n s t r u c t o r

    /** Instantiates a new cola2 serial settings. */
    private Cola2SerialSettings()
    {
    }

    // p u b l i c   M e t h o d s

    /**
     * Returns the name of the serial port.
     *
     * @return String The name of the serial port
     */
    public String getPortName()
    {
        return m_portName;
    }

    /**
     * Gets the baudrate on the serial interface.
     *
     * @return the baudrate enumeration
     */
    public Baudrate getBaudrate()
    {
        return m_baudrate;
    }

    /**
     * Gets the databit setting on the serial interface.
     *
     * @return the databits enumeration
     */
    public Databits getDatabits()
    {
        return m_databits;
    }

    /**
     * Gets the parity setting on the serial interface.
     *
     * @return the parity enumeration
     */
    public Parity getParity()
    {
        return m_parity;
    }

    /**
     * Gets the stopbit setting on the serial interface.
     *
     * @return the stopbits enumeration
     */
    public Stopbits getStopbits()
    {
        return m_stopbits;
    }

    /**
     * Gets the connect timeout in milliseconds.
     *
     * @return the connect timeout in milliseconds
     */
    public int getConnectTimeout()
    {
        return m_connectTimeout;
    }

    /**
     * Gets the state of SILink wakeups used on the transport layer.
     *
     * @return true if it is enabled
     */
    public boolean isSILinkWakeupEnabled()
    {
        return m_siLinkWakeupEnabled;
    }

    /** {@inheritDoc} */
    @Override
    public int hashCode()
    {
        // Baudrate, databits, parity and stopbits are not hashed on their own; they enter only
        // through m_serialSettings, which the builder derives from them. m_portName and
        // m_serialSettings must be non-null, or this throws NullPointerException. Overflow just
        // wraps, which is harmless for a hash.
        int l_ret = super.hashCode();
        l_ret *= 17;
        l_ret += m_portName.hashCode();
        l_ret *= 27;
        l_ret += m_serialSettings.hashCode();
        l_ret *= 19;
        l_ret += m_siLinkWakeupEnabled ? 1 : 0;
        l_ret *= 43;
        l_ret += m_connectTimeout;

        return l_ret;
    }

    /** {@inheritDoc} */
    @Override
    public boolean equals(Object p_obj)
    {
        boolean l_result = true;

        if (p_obj != this)
        {
            l_result = false;

            // Equal objects have equal hashes, so a hash mismatch rules out equality before any
            // field is compared. As in hashCode, the serial enums are compared only through
            // m_serialSettings.
            if (p_obj != null && p_obj instanceof Cola2SerialSettings && hashCode() == p_obj.hashCode())
            {
                l_result = super.equals(p_obj)
                        && m_portName.equals(((Cola2SerialSettings) p_obj).m_portName)
                        && m_serialSettings.equals(((Cola2SerialSettings) p_obj).m_serialSettings)
                        && m_siLinkWakeupEnabled == ((Cola2SerialSettings) p_obj).m_siLinkWakeupEnabled
                        && m_connectTimeout == ((Cola2SerialSettings) p_obj).m_connectTimeout;
            }
        }

        return l_result;
    }

    /** {@inheritDoc} */
    @Override
    public String toString()
    {
        return "Port=" + m_portName + "; SerialSettings=" + m_serialSettings + "; SILinkWakeupEnabled="
                + m_siLinkWakeupEnabled + "; ConnectTimeout=" + m_connectTimeout + "; " + super.toString();
    }

    /** {@inheritDoc} */
    @Override
    public boolean isCola2SerialVariant()
    {
        return true;
    }

    /** {@inheritDoc} */
    @Override
    public Cola2SerialSettings toCola2SerialVariant()
    {
        // Pairs with isCola2SerialVariant(). The base class returns null for every other variant.
        return this;
    }

    /**
     * Verify.
     */
    @Override
    public void verify()
    {
        // Base checks run first, so their failures are reported before this class's. A connect
        // timeout of zero is rejected along with negative values. m_serialSettings is not checked
        // here.
        super.verify();
        if (m_portName == null)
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
        if (m_connectTimeout <= 0)
        {
            throw new IllegalArgumentException("Invalid connect timeout: " + m_connectTimeout);
        }
    }

    // p r i v a t e   S t a t i c   M e t h o d s

    private static JAXBContext getContext() throws JAXBException
    {
        // Built on first use and cached in ms_context, so later calls reuse the same context.
        if (ms_context == null)
        {
            ms_context = JAXBContext.newInstance(Cola2SerialSettings.class);
        }

        return ms_context;
    }

    /**
     * Creates the settings from an XML input stream.
     *
     * @param in
     *            the xml input stream
     * @return the settings
     * @throws JAXBException
     *             is thrown if xml not valid or could not be resolved
     */
    public static Cola2SerialSettings create(InputStream in) throws JAXBException
    {
        JAXBContext l_context = getContext();
        Unmarshaller l_unmarchaller = l_context.createUnmarshaller();

        // The result is not verified here, so callers need verify() before using it. Optional
        // attributes missing from the XML keep the field defaults: 500 ms connect timeout and
        // SILink wakeup off.
        return (Cola2SerialSettings) l_unmarchaller.unmarshal(in);
    }

    private static void createSchema() throws IOException, JAXBException
    {
        getContext().generateSchema(new SchemaOutputResolver()
        {

            @Override
            public Result createOutput(String p_namespaceUri, String p_suggestedFileName) throws IOException
            {
                // The suggested file name is ignored. The schema always goes to
                // Cola2SerialSettings.xsd in the working directory.
                return new StreamResult(new File(".", "Cola2SerialSettings.xsd"));
            
            }
        });
    }

    /**
     * Main method for creation of the xml schema file.
     *
     * @param p_args
     *            the arguments
     * @throws IOException
     *             Signals that an I/O exception has occurred.
     * @throws JAXBException
     *             the jAXB exception
     */
    public static void main(String[] p_args) throws IOException, JAXBException
    {
        // Only generates the schema file; the arguments are ignored.
        createSchema();
    }

    /**
     * A builder class for building up the settings.
     */
    public static final class Builder extends Cola2Settings.Builder<Builder, Cola2SerialSettings>
    {
        /**
         * Instantiates a new builder.
         *
         * @param p_portName
         *            the port name
         * @param p_baudrate
         *            the baudrate
         * @param p_databits
         *            the databits
         * @param p_parity
         *            the parity
         * @param p_stopbits
         *            the stopbits
         */
        public Builder(String p_portName, Baudrate p_baudrate, Databits p_databits, Parity p_parity,
                Stopbits p_stopbits)
        {
            // Starting from a fresh instance keeps the field defaults (500 ms connect timeout,
            // SILink wakeup off, and the base class defaults) until builder calls change them.
            super(new Cola2SerialSettings());
            getProduct().m_portName = p_portName;
            getProduct().m_baudrate = p_baudrate;
            getProduct().m_databits = p_databits;
            getProduct().m_parity = p_parity;
            getProduct().m_stopbits = p_stopbits;

            // The settings string is built from the enums' toString text: the baudrate text
            // without its first character, then the second character of databits, the first
            // character of parity and the second character of stopbits. Each text must be long
            // enough for its index. A null argument throws here, before verify() could report it.
            getProduct().m_serialSettings = p_baudrate.toString().substring(1) + p_databits.toString().charAt(1)
                    + p_parity.toString().charAt(0) + p_stopbits.toString().charAt(1);
        }

        /**
         * Copies every field of p_settings, including the base class fields, into a new instance,
         * so later builder calls leave p_settings unchanged.
         */
        public Builder(Cola2SerialSettings p_settings)
        {
            super(new Cola2SerialSettings());
            getProduct().m_baudrate = p_settings.getBaudrate();
            getProduct().m_byteOrder = p_settings.getByteOrder();
            getProduct().m_clientID = p_settings.getClientID();
            getProduct().m_colaAddressingMode = p_settings.getColaAddressingMode();
            getProduct().m_connectTimeout = p_settings.getConnectTimeout();
            getProduct().m_databits = p_settings.getDatabits();
            getProduct().m_parity = p_settings.getParity();
            getProduct().m_portName = p_settings.getPortName();
            getProduct().m_siLinkWakeupEnabled = p_settings.isSILinkWakeupEnabled();
            getProduct().m_stopbits = p_settings.getStopbits();
            getProduct().m_timeout = p_settings.getTimeout();

            // There is no getter for m_serialSettings, so it is read directly. It is copied as is
            // rather than derived again from the copied enums.
            getProduct().m_serialSettings = p_settings.m_serialSettings;
        }

        /**
         * Sets the timeout for connecting in milli seconds.
         * 
         * @param p_connectTimeout
         *            the connect timeout in milli seconds
         * @return the builder
         */
        public Builder connectTimeout(int p_connectTimeout)
        {
            // No range check is done here; verify() rejects values of zero or less.
            getProduct().m_connectTimeout = p_connectTimeout;
            return this;
        }

        /**
         * Sets the SILink wakeup to the enabled value.
         * 
         * @param p_siLinkWakeupEnabled
         *            the SILink wakeup enabled value
         * @return the builder
         */
        public Builder siLinkWakeupEnabled(boolean p_siLinkWakeupEnabled)
        {
            getProduct().m_siLinkWakeupEnabled = p_siLinkWakeupEnabled;
            return this;

        }
    }
}
