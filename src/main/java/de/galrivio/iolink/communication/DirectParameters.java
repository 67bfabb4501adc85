package de.galrivio.iolink.communication;

import de.galrivio.iolink.tmg.TmgBoxConnection;
import de.galrivio.sopas.serializer.trafo.IByteArrayTransformer;
import de.galrivio.sopas.serializer.trafo.MiniSerializer;
import de.galrivio.sopas.serializer.trafo.PackedAccess;
import de.galrivio.sopas.utils.ByteBuffer;

import java.io.IOException;
import java.text.MessageFormat;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Accessor for the Direct Parameter of a channel provided by a {@link IIoLinkConnection}
 * The creation of an instance of this class does not cause any communication with the sensor
 * itself. Communication with the sensor is done by method calls.
 */
public class DirectParameters
{

    private static final Logger LOG = Logger.getLogger(DirectParameters.class.getName());
    /** Raw Direct Parameters page 1. This object caches the direct parameters of the sensor */
    private PackedAccess m_dpAccess;

    /** reference to the parent connection */
    private final IIoLinkConnection m_connection;

    /** serializer for marshalling of data */
    private MiniSerializer m_serializer;

    public DirectParameters(IIoLinkConnection connection, IByteArrayTransformer transformer)
    {
        m_connection = connection;
        m_serializer = new MiniSerializer(transformer);
    }

    /**
     * Read all Direct Parameters from the sensor. on first access, the DirectParameters are read
     * from the sensor.
     * 
     * @return the {@link PackedAccess} wrapper for all direct parameters
     * @throws IoLinkError if the remote operation fails
     * @throws IOException on communication error.
     * @throws InterruptedException if the current thread is interrupted.
     */
    private PackedAccess getDPAccess() throws IoLinkError, IOException, InterruptedException
    {
        if (m_dpAccess == null)
        {
            // The first argument selects the page: 0 reads page 1 here, and getDPAccessPage2
            // passes 1 for page 2. This read happens only once per instance. Every later page-1
            // getter uses the cached result and does not see changes made on the sensor
            // afterwards.
            byte[] l_data = m_connection.read(0, 0);

            if (l_data.length == 0)
            {
                // The retry applies only to TMG box connections and happens at most once. If the
                // second read is also empty, that result is still handed to PackedAccess.init.
                if (m_connection instanceof TmgBoxConnection)
                {
                    // a TMG box may return no data on the first read; retry once after a short delay
                    Thread.sleep(300);
                    l_data = m_connection.read(0, 0);
                }
            }

            m_dpAccess = PackedAccess.init(l_data, true);
        }
        return m_dpAccess;
    }

    /**
     * Read all Direct Parameters page 2 from the sensor.
     * 
     * @return the {@link PackedAccess} wrapper for all direct parameters
     * @throws IoLinkError if the remote operation fails
     * @throws IOException on communication error.
     * @throws InterruptedException if the current thread is interrupted.
     */
    public PackedAccess getDPAccessPage2() throws IoLinkError, IOException, InterruptedException
    {
        // read without caching
        byte[] l_data = m_connection.read(1, 0);
        // Page 2 is never cached; every call goes to the sensor again.
        return PackedAccess.init(l_data, true);
    }

    /**
     * Get the raw {@link ByteBuffer} of all Direct Parameters page 1.
     * 
     * @return raw byte array of all Direct Parameters
     * @throws IoLinkError if the remote operation fails
     * @throws IOException on communication error.
     * @throws InterruptedException if the current thread is interrupted.
     */
    public ByteBuffer getRawData() throws IoLinkError, IOException, InterruptedException
    {
        ByteBuffer l_buf = new ByteBuffer();
        PackedAccess l_dpAccess = getDPAccess();
        // The array is cloned before it is appended, so the returned buffer never shares the array
        // that getBuffer returned.
        byte[] l_clone = l_dpAccess.getBuffer().clone();
        l_buf.append(l_clone);
        return l_buf;
    }

    /**
     * Get the raw {@link ByteBuffer} of all Direct Parameters page 2.
     * 
     * @return raw byte array of all Direct Parameters
     * @throws IoLinkError if the remote operation fails
     * @throws IOException on communication error.
     * @throws InterruptedException if the current thread is interrupted.
     */
    public ByteBuffer getRawDataPage2() throws IoLinkError, IOException, InterruptedException
    {
        ByteBuffer l_buf = new ByteBuffer();
        PackedAccess l_dpAccess = getDPAccessPage2();
        byte[] l_clone = l_dpAccess.getBuffer().clone();
        l_buf.append(l_clone);
        return l_buf;
    }

    /**
     * Read a variable.
     * 
     * @param index index of the variable.
     * @param name name of the variable, used in the warning for unsupported variables.
     * @return the data of the variable
     * @throws IoLinkError on read error
     * @throws IOException on communication error.
     * @throws InterruptedException if the current thread is interrupted.
     */
    public ByteBuffer readVariable(int index, String name) throws IoLinkError, IOException, InterruptedException
    {
        ByteBuffer l_data = null;

        // Each supported index maps to exactly one page-1 getter: 0x0101 to 0x0102 and 0x0104 to
        // 0x0109. Index 0x0103 and every other index log the given name and throw IoLinkError with
        // VARIABLE_UNKNOWNINDEX. Each case calls init() first, so results from earlier calls do
        // not accumulate in the serializer.
        switch (index)
        {
        case 0x0101:
            l_data = m_serializer.init().appendDInt(getMasterCycleTime()).getData();
            break;
        case 0x0102:
            l_data = m_serializer.init().appendDInt(getMinCycleTime()).getData();
            break;
        case 0x0104:
            // Each revision part is a 4-bit value, so the longest possible string is "15.15",
            // which has 5 characters.
            l_data = m_serializer.init().appendFlexString(getIOLinkRevision(), 5).getData();
            break;
        case 0x0105:
            l_data = m_serializer.init().appendBool(getSIOMode()).getData();
            break;
        case 0x0106:
            l_data = m_serializer.init().appendInt(getProcessDataInBits()).getData();
            break;
        case 0x0107:
            l_data = m_serializer.init().appendInt(getProcessDataOutBits()).getData();
            break;
        case 0x0108:
            l_data = m_serializer.init().appendUInt(getVendorId()).getData();
            break;
        case 0x0109:
            l_data = m_serializer.init().appendUDInt(getDeviceId()).getData();
            break;
        default:
            String l_msg = MessageFormat.format("Reading variable {0} is unsupported.", name);
            LOG.log(Level.WARNING, l_msg);
            throw new IoLinkError(NapiError.VARIABLE_UNKNOWNINDEX);
        }

        return l_data;
    }

    /**
     * Read the master cycle time of the sensor's page 1.
     * 
     * @return the Master Cycle Time, or -1 for an unknown time base
     * @throws IoLinkError on read error
     * @throws IOException on communication error.
     * @throws InterruptedException if the current thread is interrupted.
     */
    public int getMasterCycleTime() throws IoLinkError, IOException, InterruptedException
    {
        return getCycleTime(1);
    }

    /**
     * Read the minimum cycle time of the sensor's page 1.
     * 
     * @return the Minimal Cycle Time, or -1 for an unknown time base
     * @throws IoLinkError on read error
     * @throws IOException on communication error.
     * @throws InterruptedException if the current thread is interrupted.
     */
    public int getMinCycleTime() throws IoLinkError, IOException, InterruptedException
    {
        return getCycleTime(2);
    }

    /**
     * Read a cycle time octet of the sensor's page 1.
     * 
     * @param byteOffset the offset of the cycle time octet
     * @return the cycle time, or -1 for an unknown time base
     * @throws IoLinkError on read error
     * @throws IOException on communication error.
     * @throws InterruptedException if the current thread is interrupted.
     */
    private int getCycleTime(int byteOffset) throws IoLinkError, IOException, InterruptedException
    {
        // The time base is taken from bits 6-7 of the selected octet, and the multiplier from the
        // 6 bits starting at bit 0, so the multiplier is at most 63. For example, time base 1 with
        // multiplier 10 gives 10 * 400 + 640 = 4640.
        PackedAccess l_packedAccess = getDPAccess().selectBytes(byteOffset, 1);

        final int l_timeBase = (int) l_packedAccess.getValue(6, 2, false);
        final int l_multiplier = (int) l_packedAccess.getValue(0, 6, false);

        int l_cycleTime = -1;

        // The possible ranges are 0..6300 for base 0, 640..25840 for base 1, and 3200..104000 for
        // base 2. Time base 3 matches no case and leaves -1.
        switch (l_timeBase)
        {
        case 0x00:
            l_cycleTime = l_multiplier * 100;
            break;
        case 0x01:
            l_cycleTime = l_multiplier * 400 + 640;
            break;
        case 0x02:
            l_cycleTime = l_multiplier * 1600 + 3200;
            break;
        }

        return l_cycleTime;
    }

    /**
     * @return the IO-Link Revision of the sensor
     * @throws IoLinkError on read error
     * @throws IOException on communication error.
     * @throws InterruptedException if the current thread is interrupted.
     */
    public String getIOLinkRevision() throws IoLinkError, IOException, InterruptedException
    {
        // The major revision comes from the upper nibble of octet 4 and the minor from the lower
        // nibble, so octet 0x11 gives "1.1".
        PackedAccess l_packedAccess = getDPAccess().selectBytes(4, 1);
        final int l_majorRevision = (int) l_packedAccess.getValue(4, 4, false);
        final int l_minorRevision = (int) l_packedAccess.getValue(0, 4, false);
        return String.format("%d.%d", l_majorRevision, l_minorRevision);
    }

    /**
     * @return true, if SIO mode is supported.
     * @throws IoLinkError on read error
     * @throws IOException on communication error.
     * @throws InterruptedException if the current thread is interrupted.
     */
    public boolean getSIOMode() throws IoLinkError, IOException, InterruptedException
    {
        // Octet 5 also holds the PDIn width that getProcessDataInBits reads; the SIO flag is bit
        // 6.
        return getDPAccess().selectBytes(5, 1).getBool(6);
    }

    /**
     * @return the number of bits of the PDIn of the sensor or -1 if the flags in
     *         the direct parameters are invalid.
     * @throws IoLinkError on read error
     * @throws IOException on communication error.
     * @throws InterruptedException if the current thread is interrupted.
     */
    public short getProcessDataInBits() throws IoLinkError, IOException, InterruptedException
    {
        return getProcessDataBits(5);
    }

    /**
     * @return the number of bits of the PDOut of the sensor or -1 if the flags in
     *         the direct parameters are invalid.
     * @throws IoLinkError on read error
     * @throws IOException on communication error.
     * @throws InterruptedException if the current thread is interrupted.
     */
    public short getProcessDataOutBits() throws IoLinkError, IOException, InterruptedException
    {
        return getProcessDataBits(6);
    }

    /**
     * @param byteOffset the offset of the process data width octet
     * @return the number of bits of the PD of the sensor or -1 if the flags in
     *         the direct parameters are invalid.
     * @throws IoLinkError on read error
     * @throws IOException on communication error.
     * @throws InterruptedException if the current thread is interrupted.
     */
    private short getProcessDataBits(int byteOffset) throws IoLinkError, IOException, InterruptedException
    {
        PackedAccess l_packedAccess = getDPAccess();
        l_packedAccess.selectBytes(byteOffset, 1);
        final boolean l_byteFlag = l_packedAccess.getBool(7);
        final int l_length = (int) l_packedAccess.getValue(0, 5, false);
        // Bit 7 selects the unit: when set, the 5-bit length counts octets, otherwise it counts
        // bits. Bit mode with a length of 17 or more, and octet mode with a length of 1 or less,
        // are rejected with -1. For example, a clear flag with length 16 gives 16 bits, and a set
        // flag with length 31 gives 248 bits.
        return ((!l_byteFlag && l_length >= 17) || (l_byteFlag && l_length <= 1)) ? -1
                : (l_byteFlag ? (short) (l_length * 8) : (short) l_length);
    }

    /**
     * @return the vendor ID of the sensor
     * @throws IoLinkError on read error
     * @throws IOException on communication error.
     * @throws InterruptedException if the current thread is interrupted.
     */
    public int getVendorId() throws IoLinkError, IOException, InterruptedException
    {
        // Octets 7-8 form an unsigned 16-bit value, 0..65535, which fits in an int without turning
        // negative.
        return (int) getDPAccess().selectBytes(7, 2).getValue(0, 16, false);
    }

    /**
     * Read the device id of the sensor.
     * 
     * @return the device id of the sensor.
     * @throws IoLinkError on read error
     * @throws IOException on communication error.
     * @throws InterruptedException if the current thread is interrupted.
     */
    public int getDeviceId() throws IoLinkError, IOException, InterruptedException
    {
        // Octets 9-11 form an unsigned 24-bit value, at most 16777215, so the int result is never
        // negative.
        return (int) getDPAccess().selectBytes(9, 3).getValue(0, 24, false);

    }

}
