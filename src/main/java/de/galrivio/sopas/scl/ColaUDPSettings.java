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
 * Settings for the UDP/IP variant of COLA A/B.
 */
@XmlRootElement(name = "ColaUDPSettings")
public final class ColaUDPSettings extends ColaSettings {

    /** Default port for cola udp. */
    private static final int DEFAULT_PORT = 2213;

    /** Default fragment size. */
    private static final int DEFAULT_FRAG_SIZE = 1450;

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
     * JAXB builds the object through the private no-arg constructor, so these initializers apply
     * whenever the XML or the builder leaves the value unset.
     */
    @XmlAttribute(name = "port", required = false)
    private int m_port = DEFAULT_PORT;

    @XmlAttribute(name = "fragmentSize", required = false)
    private int m_fragmentSize = DEFAULT_FRAG_SIZE;

    /** Private constructor. Use <code>Builder</code> to create. */
    private ColaUDPSettings() {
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
     * The payload size per message.
     */
    public int getFragmentSize() {
        return m_fragmentSize;
    }

    /** {@inheritDoc} */
    @Override
    public boolean isColaUDPVariant() {
        return true;
    }

    /** {@inheritDoc} */
    @Override
    public ColaUDPSettings toColaUDPVariant() {
        return this;
    }

    /** {@inheritDoc} */
    @Override
    public void verify() {
        // Base settings are checked first, so their errors are reported before any UDP field.
        super.verify();

        if (m_ipAddress == null) {
            throw new IllegalArgumentException("IP Address not specified.");
        }

        if (m_port <= 0) {
            throw new IllegalArgumentException("Invalid port: " + m_port);
        }

        if (m_fragmentSize <= 0) {
            throw new IllegalArgumentException("Invalid fragment size: " + m_fragmentSize);
        }
    }

    /** {@inheritDoc} */
    @Override
    public int hashCode() {
        // Computes ((base*19 + ip)*31 + port)*47 + fragmentSize with int wrap-around. With base 0,
        // ip hash 1 and the defaults 2213 and 1450: 1*31 + 2213 = 2244, then 2244*47 + 1450 =
        // 106918.
        int l_ret = super.hashCode();
        l_ret *= 19;
        l_ret += m_ipAddress.hashCode();
        l_ret *= 31;
        l_ret += m_port;
        l_ret *= 47;
        l_ret += m_fragmentSize;
        return l_ret;
    }

    /** {@inheritDoc} */
    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Comparing hashes first is a cheap rejection that holds because equal settings always
        // hash alike. Both sides need a non-null address for it.
        if (obj == null || (!(obj instanceof ColaUDPSettings) || hashCode() != obj.hashCode())) {
            return false;
        }

        return super.equals(obj) && m_ipAddress.equals(((ColaUDPSettings) obj).m_ipAddress)
                && m_port == ((ColaUDPSettings) obj).m_port
                && m_fragmentSize == ((ColaUDPSettings) obj).m_fragmentSize;
    }

    /** {@inheritDoc} */
    @Override
    public String toString() {
        return "IPAddress=" + m_ipAddress + "; " + "Port=" + m_port + "; " + "FragmentSize=" + m_fragmentSize + "; "
                + super.toString();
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
            ms_context = JAXBContext.newInstance(ColaUDPSettings.class);
        }
        return ms_context;
    }

    /**
     * Creates settings based on XML input.
     *
     * @throws JAXBException
     *             if wrong XML or schema mismatch occurs
     */
    public static ColaUDPSettings create(InputStream in) throws JAXBException {
        JAXBContext l_context = getContext();
        Unmarshaller l_unmarchaller = l_context.createUnmarshaller();
        // Supplies the adapter instance used for the ipAddress attribute.
        l_unmarchaller.setAdapter(new InetAddressXmlAdapter());
        // The result is not verified here. Attributes absent from the XML keep their field
        // defaults, or stay null for the address.
        return (ColaUDPSettings) l_unmarchaller.unmarshal(in);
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
                return new StreamResult(new File(".", "ColaUDPSettings.xsd"));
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

    /**
     * Builder for UDP/IP Cola Settings.
     */
    public static final class Builder extends ColaSettings.Builder<Builder, ColaUDPSettings> {

        /**
         * Constructor.
         *
         * @param address
         *            of the device
         * @param colaDialect
         *            as selected on the device
         */
        public Builder(InetAddress address, ColaDialect colaDialect) {
            // Port and fragment size keep their defaults unless port or fragmentSize is called.
            super(new ColaUDPSettings(), colaDialect);
            getProduct().m_ipAddress = address;
        }

        /**
         * Constructor based on existing settings.
         *
         * @param settings
         *            to clone all values from
         */
        public Builder(ColaUDPSettings settings) {
            // The base builder receives only the dialect, so byte order, addressing mode and
            // duplex mode are copied by hand along with the UDP fields. A field added to either
            // class must also be copied here.
            super(new ColaUDPSettings(), settings.getColaDialect());
            getProduct().m_ipAddress = settings.getIpAddress();
            getProduct().m_byteOrder = settings.getByteOrder();
            getProduct().m_colaAddressingMode = settings.getColaAddressingMode();
            getProduct().m_duplexMode = settings.getDuplexMode();
            getProduct().m_fragmentSize = settings.getFragmentSize();
            getProduct().m_port = settings.getPort();
        }

        /**
         * @param port
         *            of the device
         * @return this
         */
        public Builder port(int port) {
            // No check here. A value of zero or less fails only in verify.
            getProduct().m_port = port;
            return this;
        }

        /**
         * @param fragmentSize
         *            for individual transmissions
         * @return this
         */
        public Builder fragmentSize(int fragmentSize) {
            // No check here. A value of zero or less fails only in verify.
            getProduct().m_fragmentSize = fragmentSize;
            return this;
        }
    }
}
