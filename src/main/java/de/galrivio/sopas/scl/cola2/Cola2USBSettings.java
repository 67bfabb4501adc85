/*
 * Holds the USB transport settings on top of the shared Cola 2 settings. They are read from XML
 * through JAXB or assembled through the nested Builder, which writes straight into a private
 * instance. The JAXB context is made once and reused by create and by the schema writer that main
 * runs. verify, equals, hashCode and toString extend the superclass versions with the device path
 * and connect timeout only, leaving the four pipe settings out.
 */
package de.galrivio.sopas.scl.cola2;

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
 * Transport settings for the Cola 2 USB connection classes.
 */
@XmlRootElement(
        name = "Cola2USBSettings")
public final class Cola2USBSettings extends Cola2Settings {

    private static final int DEFAULT_CONNECT_TIMEOUT = 500;
    private static final String DEFAULT_USB_DEVICEPATH = "";
    private static final long DEFAULT_USB_INPUT_PIPE_TRANSFER_TIMEOUT = -1;
    private static final long DEFAULT_USB_OUTPUT_PIPE_TRANSFER_TIMEOUT = 10000;
    private static final boolean DEFAULT_USB_INPUT_PIPE_SHORT_PACKET_TERMINATE = false;
    private static final boolean DEFAULT_USB_OUTPUT_PIPE_SHORT_PACKET_TERMINATE = false;
    /**
     * Made lazily by getContext and kept for the life of the class, so create and createSchema
     * share one context.
     */
    private static JAXBContext ms_context = null;

    /**
     * Every attribute is optional. When one is absent from the XML, its field keeps its
     * initializer, because JAXB builds the object through the private no-argument constructor.
     */
    @XmlAttribute(
            name = "connectTimeout", required = false)
    private int m_connectTimeout = DEFAULT_CONNECT_TIMEOUT;

    @XmlAttribute(
            name ="usbDevicePath", required = false)
    private String m_usbDevicePath = DEFAULT_USB_DEVICEPATH;

    @XmlAttribute(
            name ="usbInputPipeTransferTimeout", required = false)
    private long m_usbInputPipeTransferTimeout = DEFAULT_USB_INPUT_PIPE_TRANSFER_TIMEOUT;

    @XmlAttribute(
            name ="usbOutputPipeTransferTimeout", required = false)
    private long m_usbOutputPipeTransferTimeout = DEFAULT_USB_OUTPUT_PIPE_TRANSFER_TIMEOUT;

    @XmlAttribute(
            name ="usbInputPipeShortPacketTerminate", required = false)
    private boolean m_usbInputPipeShortPacketTerminate = DEFAULT_USB_INPUT_PIPE_SHORT_PACKET_TERMINATE;

    @XmlAttribute(
            name ="usbOutputPipeShortPacketTerminate", required = false)
    private boolean m_usbOutputPipeShortPacketTerminate = DEFAULT_USB_OUTPUT_PIPE_SHORT_PACKET_TERMINATE;

    /**
     * Private, so instances come only from JAXB unmarshalling or from the Builder.
     */
    private Cola2USBSettings() {
    }

    public int getConnectTimeout() {
        return m_connectTimeout;
    }

    public String getUSBDevicePath() {
        return m_usbDevicePath;
    }

    public long getUSBInputPipeTransferTimeout() {
        return m_usbInputPipeTransferTimeout;
    }

    public long getUSBOutputPipeTransferTimeout() {
        return m_usbOutputPipeTransferTimeout;
    }

    public boolean isUSBInputPipeShortPacketTerminate() {
        return m_usbInputPipeShortPacketTerminate;
    }

    public boolean isUSBOutputPipeShortPacketTerminate() {
        return m_usbOutputPipeShortPacketTerminate;
    }

    /**
     * Tells code holding a plain Cola2Settings that this is the USB variant, so toCola2USBVariant
     * can hand back this same object without converting it.
     */
    @Override
    public boolean isCola2USBVariant() {
        return true;
    }

    @Override
    public Cola2USBSettings toCola2USBVariant() {
        return this;
    }
    
    /**
     * Runs the superclass checks first, then throws IllegalArgumentException for a null device
     * path or a connect timeout of zero or less; for example, a timeout of 0 fails and 1 passes.
     * The pipe timeouts and short-packet flags are not checked here.
     */
    @Override
    public void verify() {

        super.verify();

        if (m_usbDevicePath == null) {
            throw new IllegalArgumentException("Invalid USB Devicepath.");
        }

        if (m_connectTimeout <= 0) {
            throw new IllegalArgumentException("Invalid connect timeout: " + m_connectTimeout);
        }

    }

    /**
     * Mixes the superclass hash with the device path hash and the connect timeout using the
     * multipliers 43 and 29. A null device path throws NullPointerException here, and the pipe
     * fields do not affect the result.
     */
    @Override
    public int hashCode() {

        int l_ret = super.hashCode();
        l_ret *= 43;
        l_ret += m_usbDevicePath.hashCode();
        l_ret *= 29;
        l_ret += m_connectTimeout;
        return l_ret;

    }

    @Override
    public boolean equals(Object obj) {

        // The hashCode comparison rejects most unequal objects before the field-by-field test.
        // Equality then needs the superclass to agree plus an equal device path and connect
        // timeout, so two objects differing only in pipe settings count as equal.
        if (obj == this) {
            return true;
        } else if (obj == null || !(obj instanceof Cola2USBSettings) || this.hashCode() != obj.hashCode()) {
            return false;
        }
        return super.equals(obj)
                && m_usbDevicePath.equals(((Cola2USBSettings)obj).m_usbDevicePath)
                && m_connectTimeout == ((Cola2USBSettings)obj).m_connectTimeout;

    }

    /**
     * Builds a context that knows only this class on the first call and returns the cached one
     * afterwards.
     */
    private static JAXBContext getContext() throws JAXBException {
        if (ms_context == null) {
            ms_context = JAXBContext.newInstance(Cola2USBSettings.class);
        }
        return ms_context;
    }

    /**
     * Unmarshals one Cola2USBSettings root element from the stream; the cast holds because the
     * context knows no other root type.
     */
    public static Cola2USBSettings create(InputStream in) throws JAXBException {

        JAXBContext l_context = getContext();
        Unmarshaller l_unmarchaller = l_context.createUnmarshaller();
        return (Cola2USBSettings) l_unmarchaller.unmarshal(in);

    }

    private static void createSchema() throws IOException, JAXBException {

        // The resolver ignores the namespace and suggested name and always returns the file
        // Cola2USBSettings.xsd in the current working directory.
        getContext().generateSchema(new SchemaOutputResolver() {

            @Override
            public Result createOutput(String namespaceUri, String suggestedFileName) throws IOException {
                return new StreamResult(new File(".", "Cola2USBSettings.xsd"));
            }

        });

    }

    /**
     * Writes the XML schema of these settings to Cola2USBSettings.xsd in the working directory.
     * 
     * @param args the command-line arguments
     * @throws java.io.IOException
     * @throws JAXBException
     */
    public static void main(String[] args) throws IOException, JAXBException {
        createSchema();
    }

    @Override
    public String toString() {
        return "USBDevicePath=" + m_usbDevicePath
                + "; ConnectTimeout=" + m_connectTimeout
                + "; " + super.toString();
    }

    public static final class Builder extends Cola2Settings.Builder<Builder, Cola2USBSettings> {

        public Builder() {
            super(new Cola2USBSettings());
        }

        public Builder(Cola2USBSettings settings) {
            // Starts from a fresh instance and copies the base and USB values read through the
            // getters, so later builder calls change the copy and never the source object.
            super(new Cola2USBSettings());
            getProduct().m_byteOrder = settings.getByteOrder();
            getProduct().m_clientID = settings.getClientID();
            getProduct().m_colaAddressingMode = settings.getColaAddressingMode();
            getProduct().m_connectTimeout = settings.getConnectTimeout();
            getProduct().m_timeout = settings.getTimeout();
            getProduct().m_usbDevicePath = settings.getUSBDevicePath();
            getProduct().m_usbInputPipeTransferTimeout = settings.getUSBInputPipeTransferTimeout();
            getProduct().m_usbInputPipeShortPacketTerminate = settings.isUSBInputPipeShortPacketTerminate();
            getProduct().m_usbOutputPipeTransferTimeout = settings.getUSBOutputPipeTransferTimeout();
            getProduct().m_usbOutputPipeShortPacketTerminate = settings.isUSBOutputPipeShortPacketTerminate();
        }

        /**
         * Each setter writes straight into the product being built and returns this for chaining;
         * no value is checked at this point.
         */
        public Builder connectTimeout(int connectTimeout) {
            getProduct().m_connectTimeout = connectTimeout;
            return this;
        }
        
        public Builder usbDevicePath(String usbDevicePath) {
            getProduct().m_usbDevicePath = usbDevicePath;
            return this;
        }

        public Builder usbInputPipeTransferTimeout(long usbInputPipeTransferTimeout) {
            getProduct().m_usbInputPipeTransferTimeout = usbInputPipeTransferTimeout;
            return this;
        }

        public Builder usbOutputPipeTransferTimeout(long usbOutputPipeTransferTimeout) {
            getProduct().m_usbOutputPipeTransferTimeout = usbOutputPipeTransferTimeout;
            return this;
        }

        public Builder usbInputPipeShortPacketTerminate(boolean usbInputPipeShortPacketTerminate) {
            getProduct().m_usbInputPipeShortPacketTerminate = usbInputPipeShortPacketTerminate;
            return this;
        }

        public Builder usbOutputPipeShortPacketTerminate(boolean usbOutputPipeShortPacketTerminate) {
            getProduct().m_usbOutputPipeShortPacketTerminate = usbOutputPipeShortPacketTerminate;
            return this;
        }

    }

}
