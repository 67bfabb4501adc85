package de.galrivio.sopas.scl.cola2;

import ae.javax.xml.bind.annotation.XmlAttribute;
import ae.javax.xml.bind.annotation.XmlSeeAlso;

import de.galrivio.sopas.scl.ByteOrder;
import de.galrivio.sopas.scl.ColaAddressingMode;
import de.galrivio.sopas.scl.Settings;

/**
 * Base class of the settings for Cola2 connections. Use one of its subclasses.
 */
@XmlSeeAlso(
{ Cola2ByteSettings.class, Cola2SerialSettings.class, Cola2TCPSettings.class, Cola2USBSettings.class })
public abstract class Cola2Settings extends Settings
{

    private static final String DEFAULT_CLIENT_ID = "SCL";
    // The default of 240 lies within the 255 upper bound that Builder.timeout() enforces.
    private static final int DEFAULT_TIMEOUT = 240;
    private static final ColaAddressingMode DEFAULT_ADDRESSING_MODE = ColaAddressingMode.BY_INDEX;
    private static final ByteOrder DEFAULT_BYTE_ORDER = ByteOrder.BIG_ENDIAN;

    // These fields are package-private so the subclasses' builders in this package can set them
    // directly. Attributes absent from the XML keep these defaults.
    @XmlAttribute(name = "colaAddressingMode", required = false)
    ColaAddressingMode m_colaAddressingMode = DEFAULT_ADDRESSING_MODE;

    @XmlAttribute(name = "byteOrder", required = false)
    ByteOrder m_byteOrder = DEFAULT_BYTE_ORDER;

    @XmlAttribute(name = "clientID", required = false)
    String m_clientID = DEFAULT_CLIENT_ID;

    @XmlAttribute(name = "timeout", required = false)
    int m_timeout = DEFAULT_TIMEOUT;

    // p r o t e c t e d   c o n s t r u c t o r s
    /**
     * Instantiates a new cola2 settings.
     */
    protected Cola2Settings()
    {
    }

    /**
     * Returns the addressing mode for the Cola2 connection.
     *
     * @return the cola addressing mode
     */
    public final ColaAddressingMode getColaAddressingMode()
    {
        return m_colaAddressingMode;
    }

    /**
     * Returns the byte order mode for the Cola2 connection.
     *
     * @return the byte order
     */
    public final ByteOrder getByteOrder()
    {
        return m_byteOrder;
    }

    // p u b l i c   M e t h o d s

    /**
     * Returns true if the settings are from any Cola2 variant.
     *
     * @return true, if the settings are from a cola2 variant
     */
    @Override
    public boolean isCola2Variant()
    {
        return true;
    }

    /**
     * Casts the settings as a cola2 variant.
     *
     * @return the cola2 settings
     */
    @Override
    public Cola2Settings toCola2Variant()
    {
        return this;
    }

    /**
     * Returns true if the settings are from the cola2 serial variant.
     *
     * @return true if this instance is a cola2 serial variant
     */
    public boolean isCola2SerialVariant()
    {
        return false;
    }

    /**
     * Returns true if the settings are from the cola2 csb variant.
     *
     * @return true, if this instance is cola2 csb variant
     */
    public boolean isCola2CSBVariant()
    {
        return false;
    }

    /**
     * Casts the settings as a Cola2 Serial variant.
     *
     * @return the cola2 serial settings
     */
    public Cola2SerialSettings toCola2SerialVariant()
    {
        // Returns null unless a subclass overrides it, so check isCola2SerialVariant() first. The
        // other to...Variant() methods follow the same rule.
        return null;
    }

    /**
     * Casts the settings as a Cola2 CSB variant.
     *
     * @return the cola2 CSB settings
     */
    public Cola2CSBSettings toCola2CSBVariant()
    {
        return null;
    }

    /**
     * Returns true if the settings are from the cola2 ethernet variant.
     *
     * @return true, if this instance is cola2 ethernet variant
     */
    public boolean isCola2TCPVariant()
    {
        return false;
    }

    /**
     * Casts the settings as a Cola2 TCP variant.
     *
     * @return the cola2 TCP settings
     */
    public Cola2TCPSettings toCola2TCPVariant()
    {
        return null;
    }

    /**
     * Checks if cola is transfered over USB.
     * 
     * @return true, if is cola2 USB variant
     */
    public boolean isCola2USBVariant()
    {
        return false;
    }

    /**
     * Cast to Cola2 USB variant.
     * 
     * @return the cola2 USB settings
     */
    public Cola2USBSettings toCola2USBVariant()
    {
        return null;
    }

    /**
     * Checks if cola is transfered over byte port
     * 
     * @return true if cola is transfered over byte port
     */
    public boolean isCola2ByteVariant()
    {
        return false;
    }

    /**
     * Cast to byte transport layer variant.
     * 
     * @return casted settings
     */
    public Cola2ByteSettings toCola2ByteVariant()
    {
        return null;
    }

    /**
     * A ClientID is sent on transportlayer device connects for identification.
     * 
     * @return clientID String to send to device
     */
    public String getClientID()
    {
        return m_clientID;
    }

    /**
     * Gets the current timeout.
     * 
     * @return the timeout
     */
    public int getTimeout()
    {
        return m_timeout;
    }

    /** {@inheritDoc} */
    @Override
    public void verify()
    {
        // m_timeout is not checked here; only Builder.timeout() bounds it, and only from above.
        super.verify();
        if (m_colaAddressingMode == null)
        {
            throw new IllegalArgumentException("Cola addressing mode not specified.");
        }
        if (m_byteOrder == null)
        {
            throw new IllegalArgumentException("Byte order not specified.");
        }
        if (m_clientID == null)
        {
            throw new IllegalArgumentException("ClientID not specified.");
        }
    }

    /** {@inheritDoc} */
    @Override
    public int hashCode()
    {
        // This is null-guarded, unlike equals. m_timeout is compared in equals but left out of the
        // hash, which still gives equal objects equal hashes.
        final int l_prime = 31;
        int l_result = super.hashCode();
        l_result = l_prime * l_result + ((m_byteOrder == null) ? 0 : m_byteOrder.hashCode());
        l_result = l_prime * l_result + ((m_colaAddressingMode == null) ? 0 : m_colaAddressingMode.hashCode());
        l_result = l_prime * l_result + ((m_clientID != null) ? m_clientID.hashCode() : 0);
        return l_result;
    }

    /** {@inheritDoc} */
    @Override
    public boolean equals(Object p_obj)
    {
        boolean l_result = true;
        if (this != p_obj)
        {
            // The getClass() check after the Settings comparison means instances of different
            // subclasses, such as serial and TCP settings, are never equal, even when all base
            // fields match.
            if (!super.equals(p_obj))
            {
                l_result = false;
            }
            else if (getClass() != p_obj.getClass())
            {
                l_result = false;
            }
            else
            {
                // m_clientID is dereferenced below, so this instance's client ID must be non-null,
                // as verify() requires. Enum fields are compared by identity.
                Cola2Settings l_other = (Cola2Settings) p_obj;
                if (m_byteOrder != l_other.m_byteOrder)
                {
                    l_result = false;
                }
                else if (m_colaAddressingMode != l_other.m_colaAddressingMode) 
                {
                    l_result = false;
                }
                else if (!m_clientID.equals(l_other.m_clientID))
                {
                    l_result = false;
                }
                else if (m_timeout != l_other.m_timeout)
                {
                    l_result = false;
                }
            }
        }
        return l_result;
    }

    /** {@inheritDoc} */
    @Override
    public String toString()
    {
        return "AdressingMode=" + m_colaAddressingMode + "; ; ByteOrder=" + m_byteOrder + "; ClientID="
                + m_clientID + "; Timeout=" + m_timeout + "; " + super.toString();
    }

    /**
     * Building implementations for Cola2 settings.
     *
     * @param <B>
     *            the generic type
     * @param <P>
     *            the generic type
     */
    public static abstract class Builder<B extends Cola2Settings.Builder<B, P>, P extends Cola2Settings> extends
            Settings.Builder<Cola2Settings.Builder<B, P>, P>
    {
        /**
         * Instantiates a new builder.
         *
         * @param product
         *            the product
         */
        Builder(P product)
        {
            // Package-private, so only builders in this package can extend this one.
            super(product);
        }

        /**
         * Sets the addressing mode in the Cola2 protocol.
         *
         * @param colaAddressingMode
         *            the cola addressing mode
         * @return the generic builder
         */
        public B colaAddressingMode(final ColaAddressingMode colaAddressingMode)
        {
            getProduct().m_colaAddressingMode = colaAddressingMode;
            // The unchecked cast holds because each concrete builder passes its own type as B, as
            // Cola2SerialSettings.Builder and Cola2TCPSettings.Builder do.
            return (B) this;
        }

        /**
         * Sets the byte order in the Cola2 protocol.
         *
         * @param byteOrder
         *            the byte order
         * @return the generic builder
         */
        public B byteOrder(final ByteOrder byteOrder)
        {
            getProduct().m_byteOrder = byteOrder;
            return (B) this;
        }

        /**
         * Sets the timeout.
         * 
         * @param p_timeout
         *            the timeout
         * @return the builder
         */
        public B timeout(int p_timeout)
        {
            // Only the upper bound is checked: 255 passes and 256 throws. The unit follows the
            // message, which says seconds.
            if (p_timeout > 255)
            {
                throw new IllegalArgumentException("The timeout can't be higher than 255 seconds");
            }
            getProduct().m_timeout = p_timeout;
            return (B) this;
        }

        /**
         * Client ID is transfered to device for each connect.
         * 
         * @param p_clientID
         *            String to send to device indicating client
         * @return B the builder
         */
        public B clientID(final String p_clientID)
        {
            getProduct().m_clientID = p_clientID;
            return (B) this;
        }
    }
}
