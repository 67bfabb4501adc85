package de.galrivio.sopas.scl.iolink;

import ae.javax.xml.bind.JAXBContext;
import ae.javax.xml.bind.JAXBException;
import ae.javax.xml.bind.SchemaOutputResolver;
import ae.javax.xml.bind.Unmarshaller;
import ae.javax.xml.bind.annotation.XmlAttribute;
import ae.javax.xml.bind.annotation.XmlRootElement;

import de.galrivio.iolink.communication.ConnectionId;
import de.galrivio.iolink.communication.ConnectionType;
import de.galrivio.sopas.scl.Settings;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import javax.xml.transform.Result;
import javax.xml.transform.stream.StreamResult;

/**
 * <p>IOLinkSettings class.</p>
 *
 */
@XmlRootElement(name = "IOLinkSettings")
public class IOLinkSettings extends Settings {

    /**
     * Used when a document leaves out the optional pollDelay attribute, because unmarshalling goes
     * through the no-argument constructor and keeps this field initializer's value.
     */
    private static final int DEFAULT_POLL_DELAY = 200;

    /**
     * Built once on first use by getContext and then shared by create and the schema export.
     */
    private static JAXBContext ms_context = null;

    @XmlAttribute(name = "pollDelay", required = false)
    private int m_pollDelay = DEFAULT_POLL_DELAY;

    @XmlAttribute(name = "connectionString", required = true)
    private String m_connectionString;
    
    @XmlAttribute(name = "connectionType", required = true)
    private ConnectionType m_connectionType;
    
    /**
     * The no-argument constructor leaves this null, so instances read by create hold no id until
     * getConnectionID builds it.
     */
    private ConnectionId m_connectionID;

    /**
     * <p>Constructor for IOLinkSettings.</p>
     */
    public IOLinkSettings() {

    }

    /**
     * <p>Constructor for IOLinkSettings.</p>
     *
     * @param id a {@link java.lang.String} object.
     * @param conType a {@link de.galrivio.iolink.communication.ConnectionType} object.
     */
    protected IOLinkSettings(final String id, final ConnectionType conType) {
        m_connectionString = id;
        m_connectionType = conType;
        // The builder later changes only pollDelay, so this id keeps matching the connection type
        // and string set here.
        m_connectionID = new ConnectionId(m_connectionType, m_connectionString);
    }

    /** {@inheritDoc} */
    @Override
    public IOLinkSettings toIOLinkVariant() {
        // Returns this instance itself, not a copy, so changes made through the result affect this
        // object.
        return this;
    }

    /** {@inheritDoc} */
    @Override
    public boolean isIOLinkVariant() {
        return true;
    }

    /** {@inheritDoc} */
    @Override
    public void verify() {

        // Only the two required attributes are checked; pollDelay accepts any int, including zero
        // or negative values.
        if (m_connectionType == null) {
            throw new IllegalArgumentException("ConnectionType cannot be null");
        }

        if (m_connectionString == null) {
            throw new IllegalArgumentException("ConnectionString cannot be null");
        }
    }

    /**
     * <p>Getter for the field <code>pollDelay</code>.</p>
     *
     * @return a int.
     */
    public int getPollDelay() {
        return m_pollDelay;
    }

    /**
     * <p>Getter for the field <code>connectionID</code>.</p>
     *
     * @return a {@link de.galrivio.iolink.communication.ConnectionId} object.
     */
    public ConnectionId getConnectionID() {
        // Builds the id lazily from the bound fields for instances made without one, such as those
        // read by create, and caches it after the first call.
        if (m_connectionID == null) {
            m_connectionID = new ConnectionId(m_connectionType, m_connectionString);
        }
        return m_connectionID;
    }

    /** {@inheritDoc} */
    @Override
    public int hashCode() {
        // Uses the same fields as equals, so equal objects produce equal hash codes.
        // The connection id is built from the type and string alone, so it is left out of both.
        final int l_prime = 31;
        int l_result = super.hashCode();
        l_result = l_prime * l_result + (m_connectionString == null ? 0 : m_connectionString.hashCode());
        l_result = l_prime * l_result + (m_connectionType != null ? m_connectionType.hashCode() : 0);
        l_result = l_prime * l_result + m_pollDelay;
        return l_result;
    }

    /** {@inheritDoc} */
    @Override
    public boolean equals(final Object obj) {
        boolean equal = true;
        if (this != obj) {
            if (!super.equals(obj)) {
                equal = false;
            } else if (getClass() != obj.getClass()) {
                equal = false;
            } else {
                IOLinkSettings l_other = (IOLinkSettings) obj;
                if (m_connectionString == null) {
                    if (l_other.m_connectionString != null) {
                        return false;
                    }
                } else if (!m_connectionString.equals(l_other.m_connectionString)) {
                    return false;
                }
                if (m_connectionType != l_other.m_connectionType) {
                    equal = false;
                } else if (m_pollDelay != l_other.m_pollDelay) {
                    equal = false;
                }
            }
        }
        return equal;
    }

    private static JAXBContext getContext() throws JAXBException {
        if (ms_context == null) {
            ms_context = JAXBContext.newInstance(IOLinkSettings.class);
        }
        return ms_context;
    }

    /**
     * <p>create.</p>
     *
     * @param in a {@link java.io.InputStream} object.
     * @return a {@link de.galrivio.sopas.scl.iolink.IOLinkSettings} object.
     * @throws ae.javax.xml.bind.JAXBException if any.
     */
    public static IOLinkSettings create(final InputStream in) throws JAXBException {
        JAXBContext l_context = getContext();
        Unmarshaller l_unmarchaller = l_context.createUnmarshaller();
        // verify is not called here, so a document without the required attributes still yields an
        // object.
        return (IOLinkSettings) l_unmarchaller.unmarshal(in);
    }

    private static void createSchema() throws IOException, JAXBException {
        getContext().generateSchema(new SchemaOutputResolver() {

            @Override
            public Result createOutput(final String namespaceUri, final String suggestedFileName) throws IOException {
                // Every schema that JAXB requests goes to IOLinkSettings.xsd in the working
                // directory, whatever name or namespace is suggested.
                return new StreamResult(new File(".", "IOLinkSettings.xsd"));
            }
        });
    }

    /**
     * <p>main.</p>
     *
     * @param args an array of {@link java.lang.String} objects.
     * @throws java.io.IOException if any.
     * @throws ae.javax.xml.bind.JAXBException if any.
     */
    public static void main(final String[] args) throws IOException, JAXBException {
        // Running this class only writes the schema file.
        createSchema();
    }

    /** {@inheritDoc} */
    @Override
    public String toString() {
        return "IOLinkSettings [m_connectionID=" + m_connectionID + ", m_connectionString=" + m_connectionString
                + ", m_connectionType=" + m_connectionType + ", m_pollDelay=" + m_pollDelay + "]";
    }

    /**
     * <p>Builder for IOLinkSettings instances.</p>
     */
    public static final class Builder extends Settings.Builder<Builder, IOLinkSettings> {

        /**
         * <p>Constructor for Builder.</p>
         *
         * @param type a {@link de.galrivio.iolink.communication.ConnectionType} object.
         * @param connectionString a {@link java.lang.String} object.
         */
        public Builder(final ConnectionType type, final String connectionString) {
            // The product is created up front, so its connection id is fixed from these two
            // arguments.
            super(new IOLinkSettings(connectionString, type));
        }
        
        /**
         * <p>pollDelay.</p>
         *
         * @param delay a int.
         * @return a {@link de.galrivio.sopas.scl.iolink.IOLinkSettings.Builder} object.
         */
        public Builder pollDelay(int delay){
            // Writes straight into the product under construction, with no range check.
            getProduct().m_pollDelay = delay;
            return this;
        }
    }
}
