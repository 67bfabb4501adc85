package de.galrivio.sopas.scl;

import ae.javax.xml.bind.JAXBContext;
import ae.javax.xml.bind.JAXBException;
import ae.javax.xml.bind.SchemaOutputResolver;
import ae.javax.xml.bind.Unmarshaller;
import ae.javax.xml.bind.annotation.XmlAttribute;
import ae.javax.xml.bind.annotation.XmlRootElement;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import javax.xml.transform.Result;
import javax.xml.transform.stream.StreamResult;

/**
 * Settings for the USB variant of COLA A/B.
 */
@XmlRootElement(name = "ColaUSBSettings")
public final class ColaUSBSettings extends ColaSettings {

    /**
     * Default timeout for connecting.
     */
    private static final int DEFAULT_CONNECT_TIMEOUT = 500;

    /**
     * Default USB device path.
     */
    private static final String DEFAULT_USB_DEVICEPATH = "";

    /**
     * Default transfer timeout of the USB input pipe.
     */
    private static final long DEFAULT_USB_INPUT_PIPE_TRANSFER_TIMEOUT = -1;

    /**
     * Default transfer timeout of the USB output pipe.
     */
    private static final long DEFAULT_USB_OUTPUT_PIPE_TRANSFER_TIMEOUT = 10000;

    /**
     * No short packet termination on the USB input pipe by default.
     */
    private static final boolean DEFAULT_USB_INPUT_PIPE_SHORT_PACKET_TERMINATE = false;

    /**
     * No short packet termination on the USB output pipe by default.
     */
    private static final boolean DEFAULT_USB_OUTPUT_PIPE_SHORT_PACKET_TERMINATE = false;

    /** For (un)marshalling. */
    private static JAXBContext ms_context = null;

    /**
     * JAXB builds the object through the private no-arg constructor, so these initializers supply
     * every value the XML omits.
     */
    @XmlAttribute(name = "connectTimeout", required = false)
    private int m_connectTimeout = DEFAULT_CONNECT_TIMEOUT;

    /**
     * Starts as an empty string rather than null, because verify rejects null and hashCode and
     * equals dereference the path.
     */
    @XmlAttribute(name = "usbDevicePath", required = false)
    private String m_usbDevicePath = DEFAULT_USB_DEVICEPATH;

    /**
     * The pipe timeouts and short-packet flags take no part in verify, hashCode, equals or
     * toString. Two settings that differ only in these fields compare equal.
     */
    @XmlAttribute(name = "usbInputPipeTransferTimeout", required = false)
    private long m_usbInputPipeTransferTimeout = DEFAULT_USB_INPUT_PIPE_TRANSFER_TIMEOUT;

    @XmlAttribute(name = "usbOutputPipeTransferTimeout", required = false)
    private long m_usbOutputPipeTransferTimeout = DEFAULT_USB_OUTPUT_PIPE_TRANSFER_TIMEOUT;

    @XmlAttribute(name = "usbInputPipeShortPacketTerminate", required = false)
    private boolean m_usbInputPipeShortPacketTerminate = DEFAULT_USB_INPUT_PIPE_SHORT_PACKET_TERMINATE;

    @XmlAttribute(name = "usbOutputPipeShortPacketTerminate", required = false)
    private boolean m_usbOutputPipeShortPacketTerminate = DEFAULT_USB_OUTPUT_PIPE_SHORT_PACKET_TERMINATE;

    /** Private constructor. Use <code>Builder</code> to create. */
    private ColaUSBSettings() {
        // nothing to do
    }

    /**
     * The timeout when connecting to a device.
     */
    public int getConnectTimeout() {
        return m_connectTimeout;
    }

    /**
     * The USB device path.
     */
    public String getUSBDevicePath() {
        return m_usbDevicePath;
    }

    /**
     * USB input pipe read timeout.
     */
    public long getUSBInputPipeTransferTimeout() {
        return m_usbInputPipeTransferTimeout;
    }

    /**
     * USB output pipe write timeout.
     */
    public long getUSBOutputPipeTransferTimeout() {
        return m_usbOutputPipeTransferTimeout;
    }

    /**
     * Short packet termination for input pipe.
     */
    public boolean isUSBInputPipeShortPacketTerminate() {
        return m_usbInputPipeShortPacketTerminate;
    }

    /**
     * Short packet termination for output pipe.
     */
    public boolean isUSBOutputPipeShortPacketTerminate() {
        return m_usbOutputPipeShortPacketTerminate;
    }

    /** {@inheritDoc} */
    @Override
    public boolean isColaUSBVariant() {
        return true;
    }

    /** {@inheritDoc} */
    @Override
    public ColaUSBSettings toColaUSBVariant() {
        return this;
    }

    /** {@inheritDoc} */
    @Override
    public void verify() {
        // Base settings are checked first. After that, only the device path and connect timeout
        // are checked.
        super.verify();

        if (m_usbDevicePath == null) {
            throw new IllegalArgumentException("Invalid USB Devicepath.");
        }

        if (m_connectTimeout <= 0) {
            throw new IllegalArgumentException("Invalid connect timeout: " + m_connectTimeout);
        }
    }

    /** {@inheritDoc} */
    @Override
    public int hashCode() {
        // Computes (base*43 + pathHash)*29 + timeout with int wrap-around. With base 0, path hash
        // 7 and timeout 500: 7*29 + 500 = 703.
        int l_ret = super.hashCode();
        l_ret *= 43;
        l_ret += m_usbDevicePath.hashCode();
        l_ret *= 29;
        l_ret += m_connectTimeout;
        return l_ret;
    }

    /** {@inheritDoc} */
    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Comparing hashes first is a cheap rejection that holds because equal settings always
        // hash alike. Both sides need a non-null path for it.
        if (obj == null || (!(obj instanceof ColaUSBSettings) || hashCode() != obj.hashCode())) {
            return false;
        }

        return super.equals(obj) && m_usbDevicePath.equals(((ColaUSBSettings) obj).m_usbDevicePath)
                && m_connectTimeout == ((ColaUSBSettings) obj).m_connectTimeout;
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
            ms_context = JAXBContext.newInstance(ColaUSBSettings.class);
        }
        return ms_context;
    }

    /**
     * Creates settings based on XML input.
     *
     * @throws JAXBException
     *             if wrong XML or schema mismatch occurs
     */
    public static ColaUSBSettings create(InputStream in) throws JAXBException {
        JAXBContext l_context = getContext();
        Unmarshaller l_unmarchaller = l_context.createUnmarshaller();
        l_unmarchaller.setAdapter(new InetAddressXmlAdapter());
        // The result is not verified here. Attributes absent from the XML keep their field
        // defaults.
        return (ColaUSBSettings) l_unmarchaller.unmarshal(in);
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
                return new StreamResult(new File(".", "ColaUSBSettings.xsd"));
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
        return "USBDevicePath=" + m_usbDevicePath +
               "; ConnectTimeout=" + m_connectTimeout + "; " + super.toString();
    }

    /**
     * Builder for USB Cola Settings.
     */
    public static final class Builder extends ColaSettings.Builder<Builder, ColaUSBSettings> {

        /**
         * Constructor.
         *
         * @param colaDialect
         *            as selected on the device
         */
        public Builder(ColaDialect colaDialect) {
            // Every USB field starts at its default, because the base builder receives only the
            // dialect.
            super(new ColaUSBSettings(), colaDialect);
        }

        /**
         * Constructor based on existing settings.
         *
         * @param settings
         *            to clone all values from
         */
        public Builder(ColaUSBSettings settings) {
            // The base builder receives only the dialect, so byte order, addressing mode, duplex
            // mode and all USB fields are copied by hand. A field added to either class must also
            // be copied here.
            super(new ColaUSBSettings(), settings.getColaDialect());
            getProduct().m_byteOrder = settings.getByteOrder();
            getProduct().m_colaAddressingMode = settings.getColaAddressingMode();
            getProduct().m_connectTimeout = settings.getConnectTimeout();
            getProduct().m_duplexMode = settings.getDuplexMode();
            getProduct().m_usbDevicePath = settings.getUSBDevicePath();
            getProduct().m_usbInputPipeShortPacketTerminate = settings.isUSBInputPipeShortPacketTerminate();
            getProduct().m_usbInputPipeTransferTimeout = settings.getUSBInputPipeTransferTimeout();
            getProduct().m_usbOutputPipeShortPacketTerminate = settings.isUSBOutputPipeShortPacketTerminate();
            getProduct().m_usbOutputPipeTransferTimeout = settings.getUSBOutputPipeTransferTimeout();
        }

        /**
         * Sets the connect timeout.
         *
         * @param connectTimeout
         * @return this
         */
        public Builder connectTimeout(int connectTimeout) {
            getProduct().m_connectTimeout = connectTimeout;
            return this;
        }

        /**
         * Sets the USB device path.
         *
         * @param usbDevicePath device path
         * @return this
         */
        public Builder usbDevicePath(String usbDevicePath) {
            // A null path is accepted here and fails only in verify.
            getProduct().m_usbDevicePath = usbDevicePath;
            return this;
        }

        /**
         * Sets the USB input pipe read timeout.
         *
         * @param usbInputPipeTransferTimeout
         * @return this
         */
        public Builder usbInputPipeTransferTimeout(long usbInputPipeTransferTimeout) {
            // Any value is accepted, including negatives like the input default, because verify
            // never checks pipe timeouts.
            getProduct().m_usbInputPipeTransferTimeout = usbInputPipeTransferTimeout;
            return this;
        }

        /**
         * Sets the USB output pipe write timeout.
         *
         * @param usbOutputPipeTransferTimeout
         * @return this
         */
        public Builder usbOutputPipeTransferTimeout(long usbOutputPipeTransferTimeout) {
            // Any value is accepted, because verify never checks pipe timeouts.
            getProduct().m_usbOutputPipeTransferTimeout = usbOutputPipeTransferTimeout;
            return this;
        }

        /**
         * Sets the short packet transfer property for USB input pipe.
         *
         * @param usbInputPipeShortPacketTerminate
         * @return this
         */
        public Builder usbInputPipeShortPacketTerminate(boolean usbInputPipeShortPacketTerminate) {
            getProduct().m_usbInputPipeShortPacketTerminate = usbInputPipeShortPacketTerminate;
            return this;
        }

        /**
         * Sets the short packet transfer property for USB output pipe.
         *
         * @param usbOutputPipeShortPacketTerminate
         * @return this
         */
        public Builder usbOutputPipeShortPacketTerminate(boolean usbOutputPipeShortPacketTerminate) {
            getProduct().m_usbOutputPipeShortPacketTerminate = usbOutputPipeShortPacketTerminate;
            return this;
        }
    }
}
