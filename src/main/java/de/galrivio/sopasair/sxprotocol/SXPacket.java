package de.galrivio.sopasair.sxprotocol;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the SXPacket with headerByte and payload
 */
public class SXPacket
{

    /**
     * The length bit
     */
    private static final int LEN_EN = 6;

    /**
     * The acknowledge bit
     */
    private static final int ACK_EN = 7;

    /**
     * The last packet bit
     */
    private static final int LP = 5;

    /**
     * The not acknowledged bit
     */
    private static final int NACK = 7;

    /**
     * The sequence number bits
     */
    private static final byte SEQ_MASK = 0b00011111;

    /**
     * The default payload length
     */
    private static final int DEFAULT_PAYLOAD_LENGTH = 19;

    /**
     * The max payload length
     */
    public static final int MAX_PAYLOAD_LENGTH = 19;

    /**
     * The acknowledge bits
     */
    private static final byte ACK_MASK = 0b00011111;

    /**
     * Flag to declare if we finished receiving the whole header information
     */
    private boolean mIsHeaderFinished;

    /**
     * The containing header byte
     */
    private Byte mHeader;

    /**
     * The containing acknowledgement byte
     */
    private Byte mAcknowledge;

    /**
     * The payload length byte
     */
    private Byte mLength;

    /**
     * The payload of the SXPacket. Will be filled with processByte #payloadLength times
     */
    private ArrayList<Byte> mPayload;

    /**
     * The Timestamp of the SXPacket
     */
    private long mTimestamp;

    /**
     * The flag if this SXPacket was received or send
     */
    private boolean mIsReceivedPacket;

    /**
     * This Constructor takes a byte array DO NOT USE THIS CONSTRUCTOR!!! Only use this constructor if you know what you do!!
     *
     * @param bytes the raw byte array
     */
    public SXPacket(byte[] bytes)
    {
        initializeMembers();
        parseIncomingBytes(bytes);
    }

    /**
     * This Constructor creates an empty simple SXPacket without length Byte!
     */
    public SXPacket()
    {
        initializeMembers();
    }

    /**
     * Function for initializing the members of SXPacket.java
     */
    private void initializeMembers()
    {
        mHeader = null;
        mAcknowledge = null;
        mLength = null;
        mPayload = new ArrayList<Byte>();
        mIsHeaderFinished = false;
    }

    /**
     * Function for parsing a incoming byte array and convert them into unsigned values
     *
     * @param bytes the incoming byte array
     */
    private void parseIncomingBytes(byte[] bytes)
    {
        for(byte b : convert2unsignedBytes(bytes))
            processByte(b);
    }

    /**
     * This Function determines if it's a header or payload byte.
     * It stores the byte into the header or into the payload array depending if we finished with the header
     *
     * @param b input byte
     */
    public void processByte(byte b)
    {
        b = (byte)byteToUnsigned(b);
        if (!mIsHeaderFinished)
            parseHeader(b);
        else
        {
            if (mPayload.size() < getPayloadLength())
                mPayload.add(b);
        }
    }

    /**
     * Function for parsing an byte header
     *
     * @param b the incoming header byte
     */
    private void parseHeader(byte b)
    {
        if (mHeader == null)
        {
            mHeader = b;
            if (!isLengthEnabled() && !isAcknowledgeEnabled())
                mIsHeaderFinished = true;
            return;
        }
        if (mLength == null && isLengthEnabled() && !isAcknowledgeEnabled())
        {
            mLength = b;
            mIsHeaderFinished = true;
            return;
        }
        if (isAcknowledgeEnabled())
        {
            if (mAcknowledge == null)
            {
                mAcknowledge = b;
                mIsHeaderFinished = !isLengthEnabled();
                return;

            }
            if (mLength == null && isLengthEnabled())
            {
                mLength = b;
                mIsHeaderFinished = true;
            }
        }
    }

    /**
     * This Function returns the payload as a byte array
     *
     * @return the payload as a byte array
     */
    public byte[] getPayload()
    {
        byte[] payload = new byte[mPayload.size()];
        for (int i = 0; i < mPayload.size(); i++)
            payload[i] = mPayload.get(i);
        return payload;
    }

    /**
     * This function returns the payload as a string with format: XX XX XX...
     *
     * @return the payload as a string with format: XX XX XX...
     */
    public String getPayloadAsHexString()
    {
        StringBuilder bld = new StringBuilder();
        for (Byte b : mPayload)
            bld.append(String.format("%02X ", b));
        return bld.toString();
    }

    /**
     * This function converts a signed byte array into a unsigned byte array.
     *
     * @param bytes input byte array
     * @return the converted unsigned byte array
     */
    private byte[] convert2unsignedBytes(byte[] bytes)
    {
        byte[] unsignedBytes = new byte[bytes.length];
        for (int i = 0; i < bytes.length; i++)
            unsignedBytes[i] = (byte) byteToUnsigned(bytes[i]);
        return unsignedBytes;
    }

    /**
     * Function which returns if the acknowledge field is used in this SXPacket
     *
     * @return status of the acknowledge field
     */
    public boolean isAcknowledgeEnabled()
    {
        return isSet(mHeader, ACK_EN);
    }

    /**
     * Function which returns if the length field is used in this SXPacket
     *
     * @return status of the length field
     */
    public boolean isLengthEnabled()
    {
        return isSet(mHeader, LEN_EN);
    }

    /**
     * Function which returns if it is the last packet for this transmission
     *
     * @return status of the last packet field
     */
    public boolean isLastPacket()
    {
        return isSet(mHeader, LP);
    }

    /**
     * Function which returns the sequence number
     *
     * @return the sequence number
     */
    public int getSequenceNumber()
    {
        return mHeader & SEQ_MASK;
    }

    /**
     * Function for setting the sequence number
     *
     * @param sequenceNumber the sequence number as a byte
     */
    public void setSequenceNumber(byte sequenceNumber)
    {
        mHeader = (byte)(mHeader | sequenceNumber);
    }

    /**
     * Function which returns if it was a negative acknowledge
     *
     * @return status of the negative acknowledge field
     */
    public boolean isNack()
    {
        return mAcknowledge == null ? false : isSet(mAcknowledge, NACK);
    }

    /**
     * Function which returns if this SXPacket is a pure acknowledge packet.
     * A pureACK packet has the acknowledge bit and the length bit set and an empty payload
     *
     * @return if this SXPacket is a pure acknowledge packet
     */
    public boolean isPureAck()
    {
        return isAcknowledgeEnabled() && isLengthEnabled() && getPayloadLength() == 0;
    }

    /**
     * Function which returns the acknowledge number
     *
     * @return the acknowledge number
     */
    public int getAcknowledgeNumber()
    {
        return mAcknowledge & ACK_MASK;
    }

    /**
     * Function for setting the acknowledge number
     *
     * @param acknowledgeNumber the acknowledge number as a byte
     */
    public void setAcknowledgeNumber(int acknowledgeNumber)
    {
        mAcknowledge = (byte)(mAcknowledge | acknowledgeNumber);
    }

    /**
     * Function for returning the payload length of this SXPacket
     *
     * @return the payload length
     */
    public int getPayloadLength()
    {
        return (mLength != null) ? (int)mLength : (mAcknowledge == null) ? DEFAULT_PAYLOAD_LENGTH : DEFAULT_PAYLOAD_LENGTH - 1;
    }

    /**
     * Function for returning the complete SXPacket length
     *
     * @return the packet length
     */
    public int getLength()
    {
        int len = 0;
        for (Byte b : getControlBytes())
            if (b != null)
                len++;
        return len + getPayloadLength();
    }

    /**
     * Function for returning if the bit given by "position" is set in the given byte
     *
     * @param b the given byte
     * @param position the position to examine
     *
     * @return returns if the bit at position is set
     */
    public static boolean isSet(byte b, int position)
    {
        return ((b >> position) & 1) != 0;
    }

    /**
     * Function converting a signed byte into unsigned byte
     *
     * @param value the signed byte
     *
     * @return the unsigned byte
     */
    private static int byteToUnsigned(byte value)
    {
        return value & 0xFF;
    }

    /**
     * Returns a byte array with all control bytes
     *
     * @return all control bytes as a byte array
     */
    private Byte[] getControlBytes(){
        return new Byte[] {mHeader, mAcknowledge, mLength};
    }

    /**
     * Returns a byte array with the complete SXPacket
     *
     * @return the complete SXPacket with all bytes as byte array
     */
    public byte[] toByteArray()
    {
        List<Byte> byteData = new ArrayList<Byte>();
        for (Byte b : getControlBytes())
            if (b != null)
                byteData.add(b);
        byteData.addAll(mPayload);

        byte[] bytes = new byte[byteData.size()];
        for (int i = 0; i < byteData.size(); i++)
            bytes[i] = byteData.get(i);
        return bytes;
    }

    /**
     * Creates a simple SXPacket without length Byte
     *
     * @param isLastPacket LP bit
     * @param sequenceNumber the sequence number
     * @param payload the SXPacket payload
     *
     * @return a new SXPacket without length Byte
     */
    public static SXPacket createSimplePacket(boolean isLastPacket, int sequenceNumber, byte[] payload)
    {
        byte crtlBits = 0;
        if (isLastPacket)
            crtlBits |= (1 << LP);

        SXPacket sxPacket = new SXPacket();
        sxPacket.processByte(crtlBits);
        for(int i = 0; i < payload.length; i++)
            sxPacket.processByte(payload[i]);

        return sxPacket;
    }

    /**
     * Creates a SXPacket with length Byte
     *
     * @param isLastPacket LP bit
     * @param sequenceNumber the sequence number
     * @param payload the SXPacket payload
     *
     * @return a new SXPacket with length Byte
     */
    public static SXPacket createPacketWithLength(boolean isLastPacket, int sequenceNumber, byte[] payload)
    {
        byte crtlBits = 0;
        crtlBits |= (1 << LEN_EN);
        if (isLastPacket)
            crtlBits |= (1 << LP);

        SXPacket sxPacket = new SXPacket();
        sxPacket.processByte(crtlBits);
        sxPacket.processByte((byte)payload.length);
        for(int i = 0; i < payload.length; i++)
            sxPacket.processByte(payload[i]);

        return sxPacket;
    }

    /**
     * Return as SXPacket as hexstring in form: "XX XX XX..."
     *
     * @return the SXPacket as hex string
     */
    @Override
    public String toString()
    {
        StringBuilder bld = new StringBuilder();
        for (Byte b : getControlBytes())
            if (b != null)
                bld.append(String.format("%02X ", b));
        bld.append(getPayloadAsHexString());
        return bld.toString();
    }

    /**
     * Function which creates a Timestamp for the SXPacket
     */
    public void createTimestamp()
    {
        mTimestamp = System.nanoTime();
    }

    /**
     * Function getter for the packet timestamp if there is one
     *
     * @return the system timestamp
     */
    public long getTimestamp()
    {
        return  mTimestamp;
    }

    /**
     * Function for setting the mIsReceivedPacket flag if this SXPacket was received
     *
     * @param isReceivedPacket the boolean flag if it was a received SXPacket
     */
    public void setIsReceivedPacket(boolean isReceivedPacket)
    {
        this.mIsReceivedPacket = isReceivedPacket;
    }

    /**
     * Function which returns if this SXPacket was a received packet
     *
     * @return flag if SXPacket was received
     */
    public boolean isReceivedPacket()
    {
        return this.mIsReceivedPacket;
    }

}
