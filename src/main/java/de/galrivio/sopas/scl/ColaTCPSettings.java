package de.galrivio.sopas.scl;

import ae.javax.xml.bind.JAXBContext;
import ae.javax.xml.bind.JAXBException;
import ae.javax.xml.bind.SchemaOutputResolver;
import ae.javax.xml.bind.Unmarshaller;
import ae.javax.xml.bind.annotation.XmlAttribute;
import ae.javax.xml.bind.annotation.XmlRootElement;
import ae.javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;

import javax.xml.transform.Result;
import javax.xml.transform.stream.StreamResult;

/**
 * Settings for the TCP/IP variant of COLA A/B.
 */
@XmlRootElement(name = "ColaTCPSettings")
public final class ColaTCPSettings extends ColaSettings {

    /**
     * Default timeout for connecting.
     */
    private static final int DEFAULT_CONNECT_TIMEOUT = 500;

    /** For (un)marshalling. */
    private static JAXBContext ms_context = null;

    /**
     * hashCode and equals dereference this field directly, so they assume it is set, as verify
     * requires.
     */
    @XmlAttribute(name = "ipAddress", required = true)
    @XmlJavaTypeAdapter(InetAddressXmlAdapter.class)
    private InetAddress m_ipAddress;

    /**
     * No default: a port the builder or XML never sets stays 0, which verify rejects.
     */
    @XmlAttribute(name = "port", required = true)
    private int m_port;

    /**
     * JAXB builds the object through the private no-arg constructor, so this initializer supplies
     * the value when the XML omits the attribute.
     */
    @XmlAttribute(name = "connectTimeout", required = false)
    private int m_connectTimeout = DEFAULT_CONNECT_TIMEOUT;

    /** Private constructor. Use <code>Builder</code> to create. */
    private ColaTCPSettings() {
        // nothing to do
    }

    /**
     * The IP address of the device.
     */
    public InetAddress getIpAddress() {
        return m_ipAddress;
    }

    /**
     * The port of the device.
     */
    public int getPort() {
        return m_port;
    }

    /**
     * The timeout when connecting to a device.
     */
    public int getConnectTimeout() {
        return m_connectTimeout;
    }

    /** {@inheritDoc} */
    @Override
    public boolean isColaTCPVariant() {
        return true;
    }

    /** {@inheritDoc} */
    @Override
    public ColaTCPSettings toColaTCPVariant() {
        return this;
    }

    /** {@inheritDoc} */
    @Override
    public void verify() {
        // Base settings are checked first, so their errors are reported before any TCP field.
        super.verify();

        if (m_ipAddress == null) {
            throw new IllegalArgumentException("IP Address not specified.");
        }

        if (m_port <= 0) {
            throw new IllegalArgumentException("Invalid port: " + m_port);
        }

        if (m_connectTimeout <= 0) {
            throw new IllegalArgumentException("Invalid connect timeout: " + m_connectTimeout);
        }
    }

    /** {@inheritDoc} */
    @Override
    public int hashCode() {
        // Computes ((base*19 + ip)*31 + port)*47 + timeout with int wrap-around. With base 0, ip
        // hash 1, port 2111 and timeout 500: 1*31 + 2111 = 2142, then 2142*47 + 500 = 101174.
        int l_ret = super.hashCode();
        l_ret *= 19;
        l_ret += m_ipAddress.hashCode();
        l_ret *= 31;
        l_ret += m_port;
        l_ret *= 47;
        l_ret += m_connectTimeout;
        return l_ret;
    }

    /** {@inheritDoc} */
    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Comparing hashes first rejects most unequal objects cheaply. This is sound because equal
        // settings always hash alike. It calls hashCode on both sides, so both need a non-null
        // address.
        if (obj == null || (!(obj instanceof ColaTCPSettings) || hashCode() != obj.hashCode())) {
            return false;
        }

        return super.equals(obj) && m_ipAddress.equals(((ColaTCPSettings) obj).m_ipAddress)
                && m_port == ((ColaTCPSettings) obj).m_port
                && m_connectTimeout == ((ColaTCPSettings) obj).m_connectTimeout;
    }

    /**
     * Returns the lazily created JAXB context.
     *
     * @throws JAXBException
     *             if the context cannot be created
     */
    private static JAXBContext getContext() throws JAXBException {
        // Built on first use and then reused for every create and schema call.
        if (ms_context == null) {
            ms_context = JAXBContext.newInstance(ColaTCPSettings.class);
        }
        return ms_context;
    }

    /**
     * Creates settings based on XML input.
     *
     * @throws JAXBException
     *             if wrong XML or schema mismatch occurs
     */
    public static ColaTCPSettings create(InputStream in) throws JAXBException {
        JAXBContext l_context = getContext();
        Unmarshaller l_unmarchaller = l_context.createUnmarshaller();
        // Supplies the adapter instance used for the ipAddress attribute.
        l_unmarchaller.setAdapter(new InetAddressXmlAdapter());
        // The result is not verified here. Attributes absent from the XML keep their field
        // defaults, or stay null for the address.
        return (ColaTCPSettings) l_unmarchaller.unmarshal(in);
    }

    /**
     * Output XML schema to file.
     *
     * @throws IOException
     *             in case of failed file operations
     * @throws JAXBException
     *             in case of failed schema generation
     */
    private static void createSchema() throws IOException, JAXBException {
        getContext().generateSchema(new SchemaOutputResolver() {
            @Override
            public Result createOutput(String namespaceUri, String suggestedFileName) throws IOException {
                // Ignores the suggested name and always writes to the working directory.
                return new StreamResult(new File(".", "ColaTCPSettings.xsd"));
            }
        });
    }

    /**
     * Main used for schema creation
     *
     * @param args
     */
    public static void main(String[] args) throws IOException, JAXBException {
        createSchema();
    }

    /** {@inheritDoc} */
    @Override
    public String toString() {
        return "IPAddress=" + m_ipAddress + "; " + "Port=" + m_port + "; " + "ConnectTimeout=" + m_connectTimeout
                + "; " + super.toString();
    }

    /**
     * Builder for TCP/IP Cola Settings.
     */
    public static final class Builder extends ColaSettings.Builder<Builder, ColaTCPSettings> {

        /**
         * Constructor.
         *
         * @param address
         *            of the device
         * @param port
         *            of the device
         * @param colaDialect
         *            as selected on the device
         */
        public Builder(InetAddress address, int port, ColaDialect colaDialect) {
            // The connect timeout is not a constructor argument, so it keeps its default unless
            // connectTimeout is called.
            super(new ColaTCPSettings(), colaDialect);
            getProduct().m_ipAddress = address;
            getProduct().m_port = port;
        }

        /**
         * Constructor based on existing settings.
         *
         * @param settings
         *            to clone all values from
         */
        public Builder(ColaTCPSettings settings) {
            // The base builder receives only the dialect, so byte order, addressing mode and
            // duplex mode are copied by hand below. A field added to either class must also be
            // copied here.
            super(new ColaTCPSettings(), settings.getColaDialect());
            getProduct().m_ipAddress = settings.getIpAddress();
            getProduct().m_port = settings.getPort();
            getProduct().m_byteOrder = settings.getByteOrder();
            getProduct().m_colaAddressingMode = settings.getColaAddressingMode();
            getProduct().m_connectTimeout = settings.getConnectTimeout();
            getProduct().m_duplexMode = settings.getDuplexMode();
        }

        /**
         * Constructor based on given settings with another address.
         *
         * @param address
         *            of the device
         * @param settingsToClone
         *            the settings to base on
         */
        public Builder(InetAddress address, ColaTCPSettings settingsToClone) {
            // Copies all values into a fresh instance through the copy constructor, then replaces
            // the address there.
            this(settingsToClone);
            getProduct().m_ipAddress = address;
        }

        /**
         * Sets the connect timeout.
         *
         * @param connectTimeout
         * @return this
         */
        public Builder connectTimeout(int connectTimeout) {
            // No check here. A value of zero or less fails only in verify.
            getProduct().m_connectTimeout = connectTimeout;
            return this;
        }
    }
}
