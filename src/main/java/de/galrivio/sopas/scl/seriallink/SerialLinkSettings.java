/*
 * Holds the parameters of a serial link: the port settings (port name, baud rate, data bits,
 * parity, stop bits), a group of activation settings and a connect timeout. Instances come either
 * from the nested Builder or from XML through create(). The Builder constructor takes the required
 * port settings, and its chainable setters replace the activation defaults. create() unmarshals a
 * SerialLinkSettings element. Both create() and the schema generator share one JAXB context, which
 * is built on first use and kept in a static field.
 */
package de.galrivio.sopas.scl.seriallink;

import ae.javax.xml.bind.JAXBContext;
import ae.javax.xml.bind.JAXBException;
import ae.javax.xml.bind.SchemaOutputResolver;
import ae.javax.xml.bind.Unmarshaller;
import ae.javax.xml.bind.annotation.XmlAttribute;
import ae.javax.xml.bind.annotation.XmlRootElement;

import de.galrivio.sopas.scl.Baudrate;
import de.galrivio.sopas.scl.ColaSettings;
import de.galrivio.sopas.scl.Databits;
import de.galrivio.sopas.scl.InetAddressXmlAdapter;
import de.galrivio.sopas.scl.Parity;
import de.galrivio.sopas.scl.Settings;
import de.galrivio.sopas.scl.Stopbits;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import javax.xml.transform.Result;
import javax.xml.transform.stream.StreamResult;

/**
 * Configuration of SerialLink parameters. The port parameters are passed
 * to the Builder constructor; the activation parameters have defaults.
 */
@XmlRootElement(name = "SerialLinkSettings")
public class SerialLinkSettings extends ColaSettings
{
    /**
     * Default value :{@value}.
     */
    public static final boolean  DEFAULT_ACTIVATION_ENABLED = false;

    /**
     * Default value :{@value} ms.
     */
    public static final int      DEFAULT_ACTIVATION_TIMEOUT = 30000;

    /**
     * Default value : 19200.
     */
    public static final Baudrate DEFAULT_ACTIVATION_BAUDRATE =
                                                                Baudrate._19200;

    /**
     * Default value : 8.
     */
    public static final Databits DEFAULT_ACTIVATION_DATABITS =
                                                                Databits._8;

    /**
     * Default value : NONE.
     */
    public static final Parity   DEFAULT_ACTIVATION_PARITY  =
                                                                Parity.NONE;

    /**
     * Default value : 1.
     */
    public static final Stopbits DEFAULT_ACTIVATION_STOPBITS =
                                                                 Stopbits._1;

    /**
     * Default connect timeout (ms).
     */
    private static final int     DEFAULT_CONNECT_TIMEOUT = 500;

    /**
     * JAXB Context, created on demand.
     */
    private static JAXBContext   ms_context              = null;

    /**
     * Port settings are required XML attributes. The Builder constructor fills them from its
     * arguments and the unmarshaller fills them from the document; the getters return them
     * unchanged.
     */
    @XmlAttribute(name = "baudrate", required = true)
    private Baudrate             m_baudrate;

    @XmlAttribute(name = "databits", required = true)
    private Databits             m_databits;

    @XmlAttribute(name = "parity", required = true)
    private Parity               m_parity;

    @XmlAttribute(name = "portName", required = true)
    private String               m_portName;

    @XmlAttribute(name = "stopbits", required = true)
    private Stopbits             m_stopbits;

    /**
     * true: perform sensor activation
     */
    private boolean              m_activationEnabled     =
                                                           DEFAULT_ACTIVATION_ENABLED;

    /**
     * Activation Timeout (ms). Defaults to 30 seconds.
     */
    private int                  m_activationTimeout     =
                                                           DEFAULT_ACTIVATION_TIMEOUT;

    /**
     * Parity DEFAULT_ACTIVATION_PARITY
     */
    private Parity               m_activationParity      =
                                                           DEFAULT_ACTIVATION_PARITY;

    /**
     * Stopbits DEFAULT_ACTIVATION_STOPBITS
     */
    private Stopbits             m_activationStopbits    =
                                                           DEFAULT_ACTIVATION_STOPBITS;

    /**
     * Databits DEFAULT_ACTIVATION_DATABITS
     */
    private Databits             m_activationDatabits    =
                                                           DEFAULT_ACTIVATION_DATABITS;

    /**
     * Activation Baudrate DEFAULT_ACTIVATION_BAUDRATE.
     */
    private Baudrate             m_activationBaudrate    =
                                                           DEFAULT_ACTIVATION_BAUDRATE;

    /**
     * Connect timeout (ms).
     */
    @XmlAttribute(name = "connectTimeout", required = false)
    private int                  m_connectTimeout        =
                                                           DEFAULT_CONNECT_TIMEOUT;

    /**
     * JAXB needs this no-argument constructor, as does the Builder, to create the object before
     * its fields are filled. By then the field initializers have already set the activation
     * defaults and the 500 ms connect timeout.
     */
    protected SerialLinkSettings()
    {
    }

    /**
     * Builds a SerialLinkSettings by writing straight into the private fields of the instance that
     * was handed to the superclass constructor and is reached again through getProduct().
     */
    public static final class Builder
        extends Settings.Builder<Builder, SerialLinkSettings>
    {
        public Builder(String portName, Baudrate baudrate, Databits databits,
                       Parity parity, Stopbits stopbits)
        {
            // The product must be registered with the superclass first, otherwise the getProduct()
            // calls below have nothing to write to.
            super(new SerialLinkSettings());

            // Arguments are stored as given, without null or range checks.
            getProduct().m_portName = portName;
            getProduct().m_baudrate = baudrate;
            getProduct().m_databits = databits;
            getProduct().m_parity = parity;
            getProduct().m_stopbits = stopbits;
        }

        /**
         * Timeout in milliseconds, stored unchecked. Like every setter here, it returns the same
         * Builder so calls can be chained.
         */
        public Builder activationTimeout(int activationTimeout)
        {
            getProduct().m_activationTimeout = activationTimeout;
            return this;
        }

        public Builder activationBaudrate(Baudrate activationBaudrate)
        {
            getProduct().m_activationBaudrate = activationBaudrate;
            return this;
        }

        public Builder activationDataBits(Databits activationDatabits)
        {
            getProduct().m_activationDatabits = activationDatabits;
            return this;
        }

        public Builder activationStopBits(Stopbits activationStopbits)
        {
            getProduct().m_activationStopbits = activationStopbits;
            return this;
        }

        public Builder activationParity(Parity activationParity)
        {
            getProduct().m_activationParity = activationParity;
            return this;
        }

        /**
         * Activation stays off unless this is called with true; the other activation values are
         * kept either way.
         */
        public Builder activationEnabled(boolean activationEnabled)
        {
            getProduct().m_activationEnabled = activationEnabled;
            return this;
        }
    }

    @Override
    public boolean isSerialLinkVariant()
    {
        return true;
    }

    /**
     * The object already is the serial link variant, so it returns itself rather than a converted
     * copy.
     */
    @Override
    public SerialLinkSettings toSerialLinkVariant()
    {
        return this;
    }

    @Override
    public void verify()
    {
    }

    public String getPortName()
    {
        return this.m_portName;
    }

    public Baudrate getBaudrate()
    {
        return this.m_baudrate;
    }

    public Databits getDatabits()
    {
        return this.m_databits;
    }

    public Parity getParity()
    {
        return this.m_parity;
    }

    public Stopbits getStopbits()
    {
        return this.m_stopbits;
    }

    /**
     * No Builder method sets this value. It is 500 ms unless an unmarshalled document supplies a
     * connectTimeout attribute.
     */
    public int getConnectTimeout()
    {
        return this.m_connectTimeout;
    }

    public Baudrate getActivationBaudrate()
    {
        return this.m_activationBaudrate;
    }

    public Databits getActivationDatabits()
    {
        return this.m_activationDatabits;
    }

    public Parity getActivationParity()
    {
        return this.m_activationParity;
    }

    public Stopbits getActivationStopbits()
    {
        return this.m_activationStopbits;
    }

    public int getActivationTimeout()
    {
        return this.m_activationTimeout;
    }

    public boolean getActivationEnabled()
    {
        return this.m_activationEnabled;
    }

    /**
     * The first successful call creates the context and caches it, and later calls reuse it. If
     * creation throws, the field stays null and the next call tries again.
     */
    private static JAXBContext getContext()
        throws JAXBException
    {
        if (ms_context == null)
        {
            ms_context = JAXBContext.newInstance(SerialLinkSettings.class);
        }
        return ms_context;
    }

    /**
     * Reads one SerialLinkSettings element from the stream. Each call makes a new unmarshaller and
     * registers an InetAddressXmlAdapter instance on it for any property bound to that adapter
     * type. The root object is then cast to this class.
     */
    public static SerialLinkSettings create(InputStream in)
        throws JAXBException
    {
        final JAXBContext l_context = getContext();
        final Unmarshaller l_unmarchaller = l_context.createUnmarshaller();
        l_unmarchaller.setAdapter(new InetAddressXmlAdapter());
        return (SerialLinkSettings) l_unmarchaller.unmarshal(in);
    }

    /**
     * Invoke to create a xsd file with schema information
     * 
     * @throws IOException
     * @throws JAXBException
     */
    private static void createSchema()
        throws IOException, JAXBException
    {
        // The resolver ignores the namespace and the suggested name, so every schema document JAXB
        // asks for is written to SerialLinkSettings.xsd in the working directory.
        final SchemaOutputResolver so = new SchemaOutputResolver()
        {

            @Override
            public Result createOutput(String namespaceUri,
                                       String suggestedFileName)
                throws IOException
            {
                return new StreamResult(new File(".",
                                                 "SerialLinkSettings.xsd"));
            }
        };
        getContext().generateSchema(so);
    }

    /**
     * Running the class as a program only writes the XML schema file.
     */
    public static void main(String[] args)
        throws IOException, JAXBException
    {
        SerialLinkSettings.createSchema();
    }

    @Override
    public String toString()
    {
        // Only the port name and the connect timeout appear; the other port settings and the
        // activation settings are left out.
        return "ComPort=" + this.m_portName + "; ConnectTimeout="
               + this.m_connectTimeout + "; ";
    }
}
