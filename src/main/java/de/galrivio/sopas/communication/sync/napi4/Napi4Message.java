/*
 * Represents one reusable Napi4 message made of a direction, a message type, an optional item
 * identifier and an optional payload, for pooled reuse through the recycling interface. An
 * instance is uninitialized after construction or reset, which is when its direction is null. init
 * fills it and appends the payload into a buffer the message owns, and getDataInto writes that
 * payload into a caller's buffer. Equality and hashing compare direction and type by reference
 * against the shared constants and throw IllegalStateException while the message is uninitialized.
 */
package de.galrivio.sopas.communication.sync.napi4;

import de.galrivio.sopas.utils.Assert;
import de.galrivio.sopas.utils.ByteBuffer;
import de.galrivio.sopas.utils.EnumerationBase;
import de.galrivio.sopas.utils.recycling.IRecycleable;

/**
 * Napi4 message representation for incoming/outgoing messages including optional parameter. suitable for recycling concept
 */
@SuppressWarnings("PMD.TooManyMethods")
public final class Napi4Message implements IRecycleable {

    /**
     * incoming message direction
     */
    public static final Direction DIRECTION_INCOMING = new Direction("incoming");
    
    /**
     * outgoing message direction
     */
    public static final Direction DIRECTION_OUTGOING = new Direction("outgoing");
        
    
    /**
     * Each message type is a single shared instance and equals compares types with ==, so a
     * separately constructed MessageType with the same name never matches these constants.
     */
    public static final MessageType READ_VAR_REQUEST = new MessageType("ReadVarRequest");

    
    public static final MessageType READ_VAR_RESPONSE = new MessageType("ReadVarResponse");
    

    public static final MessageType WRITE_VAR_REQUEST = new MessageType("WriteVarRequest");
    

    public static final MessageType WRITE_VAR_RESPONSE = new MessageType("WriteVarResponse"); 
    
    
    public static final MessageType METHOD_INVOCATION_REQUEST = new MessageType("MethodInvocationRequest");
    
    
    public static final MessageType METHOD_INVOCATION_RESPONSE = new MessageType("MethodInvocationResponse");
    

    public static final MessageType METHOD_RESULT_REQUEST = new MessageType("MethodResultRequest");
    
    
    public static final MessageType TERMINATE_METHOD_REQUEST = new MessageType("TerminateMethodRequest");
    
    public static final MessageType TERMINATE_METHOD_RESPONSE = new MessageType("TerminateMethodResponse");
    
    
    public static final MessageType SET_EVENT_STATE_REQUEST = new MessageType("SetEventStateRequest");
    
    
    public static final MessageType SET_EVENT_STATE_RESPONSE = new MessageType("SetEventStateResponse");
    
    
    public static final MessageType SET_EVENT_REQUEST = new MessageType("SetEventRequest");


    public static final MessageType POLL_ASYNC_REQUEST = new MessageType("PollAsyncRequest");

    
    public static final MessageType POLL_ASYNC_NOTHING_RESPONSE = new MessageType("PollAsyncNothingResponse");
    
    
    public static final MessageType ERROR_RESPONSE = new MessageType("ErrorResponse");

    
    public static final MessageType SESSION_OPEN_REQUEST = new MessageType("SessionOpen");
    
    
    public static final MessageType SESSION_CLOSE_REQUEST = new MessageType("SessionClose");

    
    public static final MessageType REMOTE_SCAN_REQUEST = new MessageType("RemoteScan");
    
    
    public static final MessageType REMOTE_SCAN_RESPONSE = new MessageType("RemoteScanResponse");
    

    public static final MessageType REMOTE_SCAN_ACK = new MessageType("RemoteScanAck");
    
    
    public static final MessageType REMOTE_FIND_ME_REQUEST = new MessageType("RemoteFindMe");
    

    public static final MessageType REMOTE_FIND_ME_RESPONSE = new MessageType("RemoteFindMeResponse");
    

    public static final MessageType REMOTE_FIND_ME_ACK = new MessageType("RemoteFindMeAck");
    
    
    public static final MessageType REMOTE_SET_NETWORK_ADDRESS_REQUEST = new MessageType("RemoteSetNetwork");
    

    public static final MessageType REMOTE_SET_NETWORK_ADDRESS_RESPONSE = new MessageType("RemoteSetNetworkResponse");

    
    public static final MessageType REMOTE_SET_NETWORK_ADDRESS_ACK = new MessageType("RemoteSetNetworkAck");
    
    public static final MessageType JOIN_NETWORK_REQUEST = new MessageType("JoinNetworkRequest");
    public static final MessageType JOIN_NETWORK_RESPONSE = new MessageType("JoinNetworkResponse");
    public static final MessageType DX_SCAN_REQUEST = new MessageType("DXScanRequest");
    public static final MessageType DX_SCAN_RESPONSE = new MessageType("DXScanResponse");

    
    /**
     * message direction, null if not initialized
     */
    private Direction m_direction;
        
    
    /**
     * target item { optional }
     */
    private ItemIdentifier m_itemIdentifier;
    
    
    /**
     * Cleared by reset together with the direction; init requires it to be non-null.
     */
    private MessageType m_type;
    
    
    /**
     * the payload { optional }
     */
    private final ByteBuffer m_data;

    
    /**
     * default constructor (reset)
     */
    public Napi4Message() {
        
        // The payload buffer is created once and never replaced; reset, init and getDataInto only
        // change or read its contents.
        m_data = new ByteBuffer();
        
        // A new message is left uninitialized, so equals and hashCode throw until init is called.
        reset();
    }
    
    /**
     * The direction alone marks initialization: init sets it and reset clears it.
     */
    private boolean isInizialized() {
        return (m_direction != null);
    }
    
    /**
     * @return direction
     */
    public Direction getDirection() {
        return m_direction;
    }
    
    /**
     * @return message type
     */
    public MessageType getType() {
        return m_type;
    }
    
    
    /**
     * Target information of this message (if available)
     * 
     * @return item identifier or null
     */
    public ItemIdentifier getItemIdentifier() {
        return m_itemIdentifier;
    }

    
    /**
     * Data of this message (if available)<br>
     * Note that the buffer 'dst' is reset first and the content of this object is appended.
     * 
     * @param dst destination buffer
     */
    public void getDataInto(final ByteBuffer dst) {
        // dst is cleared first, so its earlier contents are discarded; a message with an empty
        // payload leaves dst empty.
        dst.reset();
        dst.append(m_data);
    }
    
    
    @Override
    public int getClazzID() {
        // The same id is returned for every instance, independent of message state.
        return 3;
    }
    
    @Override
    public void reset() {
        // Clearing the direction returns the message to the uninitialized state that equals and
        // hashCode reject.
        m_direction = null;
        m_type = null;
        m_itemIdentifier = null;
        m_data.reset();
    }

    /**
     * (Re)initializes object<br>
     * <br>
     * Note that the content of 'data' will be appended.
     * 
     * @param direction direction
     * @param type message type
     * @param itemIdentifier item identifier or null
     * @param data initialization data or null
     */
    public void init(final Direction direction, final MessageType type, final ItemIdentifier itemIdentifier, final ByteBuffer data) {
        Assert.evalAssertion(direction != null, "direction may not be null");
        Assert.evalAssertion(type != null, "type may not be null");
        
        m_direction = direction;
        m_type = type;
        // The identifier is stored by reference; ItemIdentifier has only final fields, so sharing
        // it does not let one message change another.
        m_itemIdentifier = itemIdentifier;
        
        // The old payload is dropped before appending, so a recycled message never keeps bytes
        // from its previous use; a null data argument leaves an empty payload.
        m_data.reset();
        if (data != null) {
            m_data.append(data);
        }
    }

    /**
     * Initializes this object with data form source object
     * 
     * @param src source to copy data from
     */
    public void init(final Napi4Message src) {
        // Direction, type and identifier are taken from src, and src's payload is appended into
        // this message's own buffer.
        init(src.m_direction, src.m_type, src.m_itemIdentifier, src.m_data);
    }
    
    @Override
    public boolean equals(final Object obj) {
        boolean result = false;
        
        /* 
         * Check state
         */
        if (!isInizialized()) {
            // Comparing an uninitialized message is treated as a usage error rather than returning
            // false.
            throw new IllegalStateException();
        }
        
        // Hash codes are compared first as a quick reject. obj.hashCode() also throws when obj
        // itself is uninitialized, so comparing against a reset message fails instead of returning
        // false.
        if ((obj != null) && (obj instanceof Napi4Message) && (this.hashCode() == obj.hashCode())) {
            final Napi4Message l_obj = (Napi4Message) obj;    
            
            if ((getDirection() == l_obj.getDirection()) &&
                (getType() == l_obj.getType()) &&
                compareIdentifiers(getItemIdentifier(), l_obj.getItemIdentifier()) &&
                m_data.equals(l_obj.m_data)) {                
                result = true;
            }
        }                        
            
        return result;
    }
    
    private static boolean compareIdentifiers(final ItemIdentifier first, final ItemIdentifier second) {
        // Two null identifiers count as equal; a null and a non-null identifier never do.
        return (((first==null) && (second==null)) || ((first!=null) && (second!=null) && first.equals(second)));
    }

    
    @Override
    public int hashCode() {
        /* 
         * Check state
         */
        if (!isInizialized()) {
            throw new IllegalStateException();
        }
        
        // Any direction other than DIRECTION_INCOMING counts as 2. For example, an incoming
        // message with no identifier hashes to 17 * (23 * 1 + typeHash) + dataHash.
        final int l_direction = m_direction == DIRECTION_INCOMING ? 1 : 2;
        int l_ret = 23 * l_direction + m_type.hashCode();
        
        if (m_itemIdentifier != null) {
            // The identifier term is mixed in only when present, so a null identifier adds nothing
            // to the hash.
            l_ret = (19 * l_ret) + m_itemIdentifier.hashCode();
        }
        
        l_ret = (17 * l_ret) + m_data.hashCode();
        
        return l_ret;
    }
    


    @Override
    public String toString() {
        // Unlike equals and hashCode, this does not check initialization and prints null for a
        // reset message's direction and type.
        final StringBuffer l_ret = new StringBuffer();
            
        l_ret.append("[").append(m_direction).append("] ");
        l_ret.append(m_type);
        
        // The payload is appended only when it is non-empty.
        if (m_data.getSize() > 0) {
            l_ret.append(" [").append(m_data).append("]");
        }    

        return l_ret.toString();
    }


    /**
     * Enumeration for message types
     */
    public static final class MessageType extends EnumerationBase {
        
        /**
         * @param name string representation of this item
         */
        protected MessageType(final String name) {
            super(name);
        }
        
    }
    
    /**
     * Enumeration for network direction.
     */
    public static final class Direction extends EnumerationBase {
        
        /**
         * @param name string representation of this item
         */
        protected Direction(final String name) {
            super(name);
        }        
    }

}
