package de.galrivio.sopas.scl.cola2;

import ae.javax.xml.bind.JAXBContext;
import ae.javax.xml.bind.JAXBException;
import ae.javax.xml.bind.SchemaOutputResolver;
import ae.javax.xml.bind.Unmarshaller;
import ae.javax.xml.bind.annotation.XmlAttribute;
import ae.javax.xml.bind.annotation.XmlRootElement;
import ae.javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import de.galrivio.sopas.scl.InetAddressXmlAdapter;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;

import javax.xml.transform.Result;
import javax.xml.transform.stream.StreamResult;

/**
 * Settings subclass containing a TCP interface as transport-layer medium.
 */
@XmlRootElement(name = "Cola2TCPSettings")
public final class Cola2TCPSettings extends Cola2Settings
{

    // p r i v a t e   C o n s t a n t s

    /** The default connect timeout in milliseconds. */
    private static final int DEFAULT_CONNECT_TIMEOUT = 500;

    // p r i v a t e   S t a t i c   M e m b e r s

    /** The jaxb context. */
    private static JAXBContext ms_context = null;

    // p r i v a t e   M e m b e r s

    /** The IP address of the scanner system. */
    @XmlAttribute(name = "ipAddress", required = true)
    @XmlJavaTypeAdapter(InetAddressXmlAdapter.class)
    private InetAddress m_ipAddress;

    /** The port where the scanner system is listening for commands. */
    @XmlAttribute(name = "port", required = true)
    private int m_port;

    /** Defines whether SSL is enabled or not. */
    @XmlAttribute(name = "sslEnabled", required = false)
    public boolean m_sslEnabled = false;

    /** The timeout on connect in milli seconds. */
    @XmlAttribute(name = "connectTimeout", required = false)
    private int m_connectTimeout = DEFAULT_CONNECT_TIMEOUT;

    // p r i v a t e   C o n s t r u c t o r

    /**
     * Instantiates a new cola2 tcp settings.
     */
    private Cola2TCPSettings()
    {
    }

    // p u b l i c   M e t h o d s

    /**
     * Returns the IP address of the host system.
     *
     * @return ipAddress the IP address of the host system
     */
    public InetAddress getIpAddress()
    {
        return m_ipAddress;
    }

    /**
     * Returns the port that is used to send commands to.
     *
     * @return the port
     */
    public int getPort()
    {
        return m_port;
    }

    /**
     * Returns the connect timeout in milliseconds.
     *
     * @return the connect timeout in milliseconds
     */
    public int getConnectTimeout()
    {
        return m_connectTimeout;
    }

    /**
     * Returns whether SSL is enabled.
     *
     * @return true if SSL is enabled
     */
    public boolean isSSLEnabled()
    {
        return m_sslEnabled;
    }

    /**
     * Returns true if the settings are from the cola2 ethernet variant.
     *
     * @return true, if this instance is cola2 ethernet variant
     */
    @Override
    public boolean isCola2TCPVariant()
    {
        return true;
    }

    /** {@inheritDoc} */
    @Override
    public Cola2TCPSettings toCola2TCPVariant()
    {
        // Pairs with isCola2TCPVariant(). The base class returns null here.
        return this;
    }

    /** {@inheritDoc} */
    @Override
    public void verify()
    {
        super.verify();
        if (m_ipAddress == null)
        {
            throw new IllegalArgumentException("IP Address not specified.");
        }
        // Only the lower bound is checked: port 0 and negative values fail, and no upper limit is
        // applied here.
        if (m_port <= 0)
        {
            throw new IllegalArgumentException("Invalid port: " + m_port);
        }
        // A connect timeout of zero is rejected along with negative values.
        if (m_connectTimeout <= 0)
        {
            throw new IllegalArgumentException("Invalid connect timeout: " + m_connectTimeout);
        }
    }

    /** {@inheritDoc} */
    @Override
    public int hashCode()
    {
        // m_ipAddress must be non-null, or this throws NullPointerException. m_sslEnabled is
        // compared in equals but left out of the hash, which still keeps the hashes of equal
        // objects equal.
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
    public boolean equals(Object p_obj)
    {
        boolean l_result = true;

        if (p_obj != this)
        {
            l_result = false;

            // A hash mismatch rules out equality before the field-by-field comparison.
            // super.equals adds the base fields and the exact class check.
            if (p_obj != null && p_obj instanceof Cola2TCPSettings && hashCode() == p_obj.hashCode())
            {
                l_result = super.equals(p_obj)
                        && m_ipAddress.equals(((Cola2TCPSettings) p_obj).m_ipAddress)
                        && m_port == ((Cola2TCPSettings) p_obj).m_port
                        && m_connectTimeout == ((Cola2TCPSettings) p_obj).m_connectTimeout
                        && m_sslEnabled == ((Cola2TCPSettings) p_obj).m_sslEnabled;
            }
        }

        return l_result;
    }

    // p r i v a t e   S t a t i c   M e t h o d s

    /**
     * Gets the context.
     *
     * @return the context
     * @throws JAXBException
     *             the jAXB exception
     */
    private static JAXBContext getContext() throws JAXBException
    {
        // Built on first use and cached in ms_context for later create() and schema calls.
        if (ms_context == null)
        {
            ms_context = JAXBContext.newInstance(Cola2TCPSettings.class);
        }

        return ms_context;
    }

    /**
     * Creates the settings from an XML input stream.
     *
     * @param in
     *            the in
     * @return the cola2 ethernet settings
     * @throws JAXBException
     *             the jAXB exception
     */
    public static Cola2TCPSettings create(InputStream in) throws JAXBException
    {
        JAXBContext l_context = getContext();
        Unmarshaller l_unmarchaller = l_context.createUnmarshaller();
        // Supplies the adapter instance that converts the ipAddress attribute text into the
        // InetAddress field marked with @XmlJavaTypeAdapter.
        l_unmarchaller.setAdapter(new InetAddressXmlAdapter());
        // The result is not verified here, so callers need verify() before use. Absent optional
        // attributes keep their defaults: 500 ms connect timeout and SSL off.
        return (Cola2TCPSettings) l_unmarchaller.unmarshal(in);
    }

    /**
     * Creates the schema.
     *
     * @throws IOException
     *             Signals that an I/O exception has occurred.
     * @throws JAXBException
     *             the jAXB exception
     */
    private static void createSchema() throws IOException, JAXBException
    {
        getContext().generateSchema(new SchemaOutputResolver()
        {
            @Override
            public Result createOutput(String p_namespaceUri, String p_suggestedFileName) throws IOException
            {
                // Ignores the suggested name and always writes Cola2TCPSettings.xsd into the
                // working directory.
                return new StreamResult(new File(".", "Cola2TCPSettings.xsd"));
        
            }
        });
    }

    /**
     * Main.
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
        createSchema();
    }

    /**
     * A builder class for building up the settings.
     */
    public static final class Builder extends Cola2Settings.Builder<Builder, Cola2TCPSettings>
    {

        /**
         * Instantiates a new builder.
         *
         * @param p_inetAddress
         *            the ip address
         * @param p_port
         *            the port
         */
        public Builder(InetAddress p_inetAddress, int p_port)
        {
            // A fresh instance keeps the field defaults (500 ms connect timeout, SSL off, and the
            // base class defaults) until builder calls change them.
            super(new Cola2TCPSettings());
            getProduct().m_ipAddress = p_inetAddress;
            getProduct().m_port = p_port;
        }

        /**
         * Instantiates a new builder with the values from a given Settings object
         *
         * @param p_settings
         *            the settings to copy the attributes from
         */
        public Builder(Cola2TCPSettings p_settings)
        {
            // Copies every field of p_settings into a new instance, so later builder calls leave
            // p_settings unchanged.
            super(new Cola2TCPSettings());

            getProduct().m_ipAddress = p_settings.getIpAddress();
            getProduct().m_port = p_settings.getPort();
            getProduct().m_timeout = p_settings.getTimeout();
            getProduct().m_connectTimeout = p_settings.getConnectTimeout();
            getProduct().m_colaAddressingMode = p_settings.getColaAddressingMode();
            getProduct().m_clientID = p_settings.getClientID();
            getProduct().m_byteOrder = p_settings.getByteOrder();
            getProduct().m_sslEnabled = p_settings.isSSLEnabled();
        }

        /**
         * Sets the timeout for connecting in milliseconds.
         *
         * @param p_connectTimeout
         *            the connect timeout in milliseconds
         * @return the Builder
         */
        public Builder connectTimeout(int p_connectTimeout)
        {
            // No range check is done here; verify() rejects values of zero or less.
            getProduct().m_connectTimeout = p_connectTimeout;
            return this;
        }

        /**
         * Sets the state of whether SSL is enabled or not.
         *
         * @param p_sslEnabled
         *            if set to true, SSL is enabled
         * @return the Builder
         */
        public Builder sslEnabled(boolean p_sslEnabled)
        {
            getProduct().m_sslEnabled = p_sslEnabled;
            return this;
        }

    }
}
