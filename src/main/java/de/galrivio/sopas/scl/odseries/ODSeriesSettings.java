package de.galrivio.sopas.scl.odseries;

import ae.javax.xml.bind.JAXBContext;
import ae.javax.xml.bind.JAXBException;
import ae.javax.xml.bind.SchemaOutputResolver;
import ae.javax.xml.bind.Unmarshaller;
import ae.javax.xml.bind.annotation.XmlAttribute;
import ae.javax.xml.bind.annotation.XmlRootElement;

import de.galrivio.sopas.scl.Baudrate;
import de.galrivio.sopas.scl.Databits;
import de.galrivio.sopas.scl.Parity;
import de.galrivio.sopas.scl.Settings;
import de.galrivio.sopas.scl.Stopbits;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.transform.Result;
import javax.xml.transform.stream.StreamResult;

/**
 * ODSeries settings are a specialization of {@link Settings} and they are
 * sufficient to build a comprehensive ODSeries Access Variant.
 *
 */
@XmlRootElement(name = "ODSeriesSettings")
public class ODSeriesSettings extends Settings {

    /**
     * The JAXB context is shared between all instances of class {@link ODSeriesSettings}.
     */
    private static JAXBContext ms_context = null;

    /**
     * The baudrate used to configure the serial port.
     * @see getBaudrate()
     */
    @XmlAttribute(name = "baudrate", required = true)
    private Baudrate m_baudrate;
    /**
     * The databits used to configure the serial port.
     * @see getDatabits()
     */
    @XmlAttribute(name = "databits", required = true)
    private Databits m_databits;
    /**
     * The parity used to configure the serial port.
     * @see getParity()
     */
    @XmlAttribute(name = "parity", required = true)
    private Parity m_parity;
    /**
     * The name i.e. the path of the serial port to be used to establish the ODSeries communication.
     * @see getPortName()
     */
    @XmlAttribute(name = "portName", required = true)
    private String m_portName;
    /**
     * The serial settings identifier used to configure the serial port.
     */
    @XmlAttribute(name = "serialSettings", required = true)
    private String m_serialSettings;
    /**
     * The stopbits used to configure the serial port.
     * @see getStopbits()
     */
    @XmlAttribute(name = "stopbits", required = true)
    private Stopbits m_stopbits;

    /* (non-Javadoc)
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode() {
        // Uses the same six fields as equals, so equal objects get equal hash codes.
        int l_result = super.hashCode();
        l_result = 31 * l_result + (m_baudrate == null ? 0 : m_baudrate.hashCode());
        l_result = 31 * l_result + (m_databits == null ? 0 : m_databits.hashCode());
        l_result = 31 * l_result + (m_parity == null ? 0 : m_parity.hashCode());
        l_result = 31 * l_result + (m_portName == null ? 0 : m_portName.hashCode());
        l_result = 31 * l_result + (m_serialSettings == null ? 0 : m_serialSettings.hashCode());
        l_result = 31 * l_result + (m_stopbits != null ? m_stopbits.hashCode() : 0);
        return l_result;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (!super.equals(obj)) {
            return false;
        }
        // Exact class match keeps equals symmetric with subclasses. obj.getClass() is only reached
        // after super.equals has accepted obj.
        if (getClass() != obj.getClass()) {
            return false;
        }
        ODSeriesSettings l_other = (ODSeriesSettings) obj;
        // The enumeration fields are compared by reference, which is enough for enum constants.
        if (m_baudrate != l_other.m_baudrate) {
            return false;
        }
        if (m_databits != l_other.m_databits) {
            return false;
        }
        if (m_parity != l_other.m_parity) {
            return false;
        }
        if (m_portName == null) {
            if (l_other.m_portName != null) {
                return false;
            }
        }
        else
        if (!m_portName.equals(l_other.m_portName)) {
            return false;
        }
        if (m_serialSettings == null) {
            if (l_other.m_serialSettings != null) {
                return false;
            }
        }
        else
        if (!m_serialSettings.equals(l_other.m_serialSettings)) {
            return false;
        }
        if (m_stopbits != l_other.m_stopbits) {
            return false;
        }
        return true;
    }

    /**
     * Used by JAXB and by the {@link Builder}.
     */
    protected ODSeriesSettings() {
        // A no-argument constructor is required by JAXB for unmarshalling. Fields stay null until
        // the Builder or the unmarshaller sets them.
        super();
    }

    /**
     * Returns this object, as it already is the ODSeries variant.
     * @return this object
     */
    @Override
    public ODSeriesSettings toODSeriesVariant() {
        // Returns the same instance, not a copy, so callers share this object.
        return this;
    }

    /**
     * Returns <code>true</code>, as this is the ODSeriesSettings compliant variant of the specific <code>Settings</code> superclass.
     * @return <code>true</code>
     */
    @Override
    public boolean isODSeriesVariant() {
        return true;
    }

    /**
     * The settings have to be verified in order to detect any improperly set fields.
     */
    @Override
    public void verify() {
        // The checks run in this order, so only the first missing field is reported.
        // m_serialSettings is not checked because the Builder derives it.
        if (m_parity == null) {
            throw new IllegalArgumentException("Parity not specified.");
        }
        if (m_stopbits == null) {
            throw new IllegalArgumentException("Stopbits not specified.");
        }
        if (m_databits == null) {
            throw new IllegalArgumentException("Databits not specified.");
        }
        if (m_portName == null) {
            throw new IllegalArgumentException("Portname not specified.");
        }
        if (m_baudrate == null) {
            throw new IllegalArgumentException("Baudrate not specified.");
        }
    }

    /**
     * The port name i.e. the path of the serial port to be used to establish the ODSeries communication.
     */
    public String getPortName() {
        return m_portName;
    }

    /**
     * The baudrate used to configure the serial port.
     */
    public Baudrate getBaudrate() {
        return m_baudrate;
    }

    /**
     * The databits used to configure the serial port.
     */
    public Databits getDatabits() {
        return m_databits;
    }

    /**
     * The parity used to configure the serial port.
     */
    public Parity getParity() {
        return m_parity;
    }

    /**
     * The stopbits used to configure the serial port.
     */
    public Stopbits getStopbits() {
        return m_stopbits;
    }

    /**
     *  Returns the JAXB context used for serialization of this object.
     * @return JAXB context
     * @throws JAXBException
     */
    private static JAXBContext getContext() throws JAXBException {
        // The context is created on first use and reused after that. Building a JAXBContext is
        // costly, so it is kept for every later create() and schema call.
        if (ms_context == null) {
            ms_context = JAXBContext.newInstance(ODSeriesSettings.class);
        }
        return ms_context;
    }

    /**
     * Creates a new instance of this class by de-serializing the object from an input stream.
     * @param in the <code>InputStream</code> to read from.
     * @return new instance of <code>ODSeriesSettings</code>
     * @throws JAXBException the settings could not successfully de-serialized at the object hierarchy.
     */
    public static ODSeriesSettings create(final InputStream in) throws JAXBException {
        JAXBContext l_context = getContext();
        Unmarshaller l_unmarchaller = l_context.createUnmarshaller();
        // DTDs and external entities are disabled to prevent XXE attacks.
        XMLInputFactory l_factory = XMLInputFactory.newInstance();
        l_factory.setProperty(XMLInputFactory.SUPPORT_DTD, Boolean.FALSE);
        l_factory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, Boolean.FALSE);
        ODSeriesSettings l_settings;
        try {
            // JAXB does not enforce required=true when unmarshalling, so the result can have null
            // fields. Callers should run verify() on it.
            l_settings = (ODSeriesSettings) l_unmarchaller.unmarshal(l_factory.createXMLStreamReader(in));
        } catch (XMLStreamException e) {
            // Stream errors are wrapped so that callers handle only JAXBException.
            throw new JAXBException(e);
        }
        return l_settings;
    }

    /**
     * Creates an xml schema by generating it from the class.
     * @throws IOException
     * @throws JAXBException
     */
    private static void createSchema() throws IOException, JAXBException {
        getContext().generateSchema(new SchemaOutputResolver() {

            @Override
            public Result createOutput(String namespaceUri, String suggestedFileName) throws IOException {
                // The namespace and suggested name are ignored. The schema is always written to
                // ODSeriesSettings.xsd in the current working directory, replacing any existing
                // file.
                return new StreamResult(new File(".", "ODSeriesSettings.xsd"));
            }
        });
    }

    /**
     *  Main method is used to create the xml schema file by traversing the object model and translate annotations into the schema file.
     */
    public static void main(final String[] args) throws IOException, JAXBException {
        createSchema();
    }

    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        // Baudrate, databits, parity and stopbits are not printed one by one, because the serial
        // settings string already encodes them.
        return "Port=" + m_portName + "; ODSeriesSettings=" + m_serialSettings + "; " + super.toString();
    }

    /**
     * The builder to create the settings for a OD series sensor.
     */
    public static final class Builder extends Settings.Builder<Builder, ODSeriesSettings>  {

        /**
         * Get an instance of the {@link Builder}.
         * @param portName a valid port name which identifies the port, e.g. /dev/ttyS0
         * @param baudrate the {@link Baudrate} of the communication, which have to be supported by the hardware and the sensor
         * @param databits the {@link Databits} of the communication for normal operation which is often <code>Databits.D8</code>
         * @param parity the {@link Parity} of the communication for normal operation which is <code>Parity.NONE</code> in most cases
         * @param stopbits the {@link Stopbits} of the communication for normal operation which is <code>Stopbits.S1</code> in most cases
         */
        public Builder(
            final String portName,
            final Baudrate baudrate,
            final Databits databits,
            final Parity parity,
            final Stopbits stopbits)
        {
            super(new ODSeriesSettings());
            getProduct().m_portName = portName;
            getProduct().m_baudrate = baudrate;
            getProduct().m_databits = databits;
            getProduct().m_parity = parity;
            // The serial settings string is built from the four enum values below. A null
            // baudrate, databits, parity or stopbits throws a NullPointerException there, after
            // the fields are already set. Any toString result shorter than two characters throws
            // StringIndexOutOfBoundsException. If toString returns the constant names from the
            // docs (D8, NONE, S1), the tail becomes "8N1", appended to the baudrate text minus its
            // first character.
            getProduct().m_stopbits = stopbits;

            /*
             * The serial settings for the ODSeries communication are composed from the values of the enumerations.
             */
            getProduct().m_serialSettings = baudrate.toString().substring(1)
                + databits.toString().charAt(1) + parity.toString().charAt(0) + stopbits.toString().charAt(1);
        }
    }
}
