package de.galrivio.iolink.communication;

/**
 * Represents the ConnectionId for different connection types as well as String representations
 * of the id.
 */
public class ConnectionId
{
    private final ConnectionType m_connectionType;
    private final String m_connectionString;
    
    /**
     * Create a ConnectionId with the given ConnectionType. The meaning of
     * the connectionString is dependent from the type.
     * 
     * @param connectionType    ConnectionType as type discriminator 
     * @param connectionString  additional connection data.
     */
    public ConnectionId(ConnectionType connectionType, String connectionString)
    {
        // validate
        if (connectionType == null)
        {
            throw new IllegalArgumentException("connectionType must not be null");
        }
        if (connectionString == null)
        {
            throw new IllegalArgumentException("connectionString must not be null");
        }
        
        m_connectionType = connectionType;
        m_connectionString = connectionString;
    }

    // --------------------------------------------------------------------
    // String representations

    /**
     * Returns a serialized representation of the ConnectionId.
     * 
     * See {@link #fromChannelIdString(String)} for the reverse direction.
     * 
     * @return Serialized ConnectionId.
     */
    public String toChannelIdString()
    {
        // The format is "<TYPE>::<connectionString>", so type SILINK_BOX with connection string
        // "COM3" gives "SILINK_BOX::COM3". fromChannelIdString splits at the first "::". A
        // connection string that itself contains "::" therefore still round-trips, but a type name
        // containing "::" would not.
        return new StringBuilder(m_connectionType.name()).append("::").append(m_connectionString).toString();
    }

    /**
     * 
     * @return String representation of ChannelId in the legacy format. Only SILINK_BOX ids keep
     *         their type name, all other ids use the type name TMG_BOX_2.
     */
    public String toLegacyChannelIdString()
    {
        // Every type other than SILINK_BOX is written as TMG_BOX_2. fromChannelIdString reads
        // TMG_BOX_2 back as TMG_BOX, so a legacy string only returns to its original type for
        // SILINK_BOX and TMG_BOX.
        return m_connectionType == ConnectionType.SILINK_BOX ? toChannelIdString() : "TMG_BOX_2::" + m_connectionString;
    }
    
    
    /**
     * Create a ConnectionId from a ChannelIdString. See {@link #toChannelIdString()} for the reverse direction.
     * 
     * @param channelIdString  a serialized ConnectionId 
     * @return A ConnectionId for the given channelIdString.
     */
    public static ConnectionId fromChannelIdString(String channelIdString)
    {
        // A null argument fails here with a NullPointerException rather than an
        // IllegalArgumentException.
        int l_pos = channelIdString.indexOf("::");
        if (l_pos == -1)
        {
            throw new IllegalArgumentException("Given String is not a ChannelIdString: '" + channelIdString + "'");
        }
        
        String l_connectionTypeName = channelIdString.substring(0, l_pos);
        if ( l_connectionTypeName.equals("TMG_BOX_2"))
        {
            // legacy type name of the TMG box
            l_connectionTypeName = "TMG_BOX";
        }
        // Enum.valueOf throws IllegalArgumentException when the prefix is not a ConnectionType
        // name. This is the same exception type as a prefix without "::".
        ConnectionType l_connectionType = Enum.valueOf(ConnectionType.class, l_connectionTypeName);
        // Everything after the first "::" becomes the connection string, including any further
        // "::" occurrences.
        String l_connectionString = channelIdString.substring(l_pos + 2);
        
        return new ConnectionId(l_connectionType, l_connectionString);
    }

    /**
     * 
     * @return The name of the interface selected by this ConnectionId.
     */
    public String getInterfaceName()
    {
        return "Interface name: " + m_connectionType.name();
    }
    
    /**
     * 
     * @return A short description of this ConnectionId.
     */
    public String getShortDescription()
    {
        return "Short desc: " + m_connectionType.name();
    }
    
    /**
     * 
     * @return A more detailed description of this ConnectionId.
     */
    public String getDetailInfo()
    {
        return m_connectionString;
    }

    /**
     * 
     * @return A label describing the meaning of the 'detail info'.
     */
    public String getDetailInfoLabel()
    {
        return m_connectionType.name();
    }

    // --------------------------------------------------------------------
    // Data accessors
    
    /**
     * Returns the ConnectionType, this id is for.
     * @return the ConnectionType, this id is for.
     */
    public ConnectionType getConnectionType()
    {
        return m_connectionType;
    }

    /**
     * Returns the complementing data associated to the ConnectionType.
     * The meaning of the data is based on the ConnectionType.
     * 
     * @return The complementing data associated to the ConnectionType.
     */
    public String getConnectionString()
    {
        return m_connectionString;
    }

    // --------------------------------------------------------------------
    // equality & hash
    
    @Override
    public int hashCode()
    {
        final int prime = 31;
        int result = 1;
        // This uses the same two fields that equals compares, so equal ids always have equal hash
        // codes.
        result = prime * result
                + ((m_connectionString == null) ? 0 : m_connectionString.hashCode());
        result = prime * result
                + ((m_connectionType != null) ? m_connectionType.hashCode() : 0);
        return result;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (this == obj)
        {
            return true;
        }
        if (obj == null)
        {
            return false;
        }
        // getClass is used rather than instanceof, so an instance of a subclass never equals a
        // plain ConnectionId. This keeps equals symmetric.
        if (getClass() != obj.getClass())
        {
            return false;
        }
        ConnectionId l_other = (ConnectionId) obj;
        if (m_connectionString == null)
        {
            if (l_other.m_connectionString != null)
            {
                return false;
            }
        }
        else if (!m_connectionString.equals(l_other.m_connectionString))
        {
            return false;
        }
        // Enum constants are singletons, so a reference comparison is enough.
        if (m_connectionType != l_other.m_connectionType)
        {
            return false;
        }
        return true;
    }
    
    // --------------------------------------------------------------------
    // toString
    
    @Override
    public String toString()
    {
        // Only the type name is shown, so two ids that differ only in their connection string
        // print identically, e.g. "Short desc: TMG_BOX".
        return getShortDescription();
    }

}
