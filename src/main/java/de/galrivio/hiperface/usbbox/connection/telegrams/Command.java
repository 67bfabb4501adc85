/*
 * Builds outgoing command telegrams byte by byte. Every factory except init(byte[]) starts with
 * address 0xFF and a command byte; the internal read/write forms use 0x40/0x41 plus a sub-command.
 * Each factory chains private append calls that cut ints to their low byte. After every append,
 * the XOR checksum of the payload is rewritten into the buffer slot just past the payload, while
 * the recorded size stays at the payload length. The getSize override adds one, so size-based
 * readers such as toString include the checksum. The comparison helpers match the command byte
 * against a Response.
 */
package de.galrivio.hiperface.usbbox.connection.telegrams;

import de.galrivio.hiperface.usbbox.common.UsbBaudRate;
import de.galrivio.hiperface.usbbox.common.UsbUtils;
import de.galrivio.sopas.serializer.trafo.PackedAccess;

/**
 * This class represents a command telegram.
 */
public class Command extends Telegram
{
	// commands
	public static final Command READ_ERROR = Command.init(0x50);
	/**
	 * The preset commands are shared static instances that code outside this class cannot extend,
	 * since append is private. READ_POS is FF 42 with checksum FF ^ 42 = BD.
	 */
	public static final Command READ_SERIAL_VERSION = Command.init(0x56);
	public static final Command READ_ZPW_ELECTRICAL_MECHANICAL = Command.init(0x9C);
	public static final Command READ_ICLY = Command.init(0x92).append(0x21);
	public static final Command READ_POS = Command.init(0x42);
	public static final Command SET_ZERO = Command.init(0x99).append(0x69);
	public static final Command ENCODER_RESET = Command.init(0x53);
	public static final Command SET_FACTORY_SETTINGS = Command.init(0x6F).append(0x69);
	public static final Command READ_CW_CCW = Command.init(0x5C);

	private static final byte BROADCAST_ADDRESS = (byte) 0xFF;

	/**
	 * Initializes the request telegram with the given data.
	 *
	 * @param data telegram payload
	 * @return request telegram
	 */
	public static Command init(byte[] data)
	{
		// Appends the data as given, with no address byte in front.
		return new Command().append(data);
	}
	
	/**
	 * Initializes the request telegram with header and command.
	 *
	 * @param command host telegram payload
	 * @return request telegram
	 */
	public static Command init(int command)
	{
		return new Command().append(BROADCAST_ADDRESS).append(command);
	}

	public static Command initEnterInternal(UsbBaudRate baudRate)
	{
	    byte l_serialMode;
	    // NONE has no mode byte and is rejected with a message reporting -1 Baud.
	    switch (baudRate)
	    {
	    case _115200:
	        l_serialMode = (byte)0xE8;
	        break;
	    case _9600:
            l_serialMode = (byte)0xE4;
            break;
	    default:
	        throw new IllegalArgumentException("Activation not supported for " + baudRate.getBaudRate() + " Baud");
	    }
        // Produces FF 41 00, then the mode byte, then 69.
        return Command.initInternalWrite(0x00).append(l_serialMode).append(0x69);
	}

	public static Command initReadInternalData(int iirc, int offset, int length)
	{
		// Each argument is cut to its low byte, so offset 0x1234 is sent as 34. The layout is FF
		// 40 10 iirc offset length 69.
		return Command.initInternalRead(0x10).append(iirc).append(offset).append(length).append(0x69);
	}

	public static Command initWriteInternalData(int iirc, int offset, byte[] data)
	{
		// The length byte comes before 0x69, and the data follows it. An array longer than 255
		// bytes is appended in full, but only the low byte of its length is sent.
		return Command.initInternalWrite(0x10).append(iirc).append(offset).append(data.length).append(0x69).append(data);
	}

	public static Command initWriteElectricalZeroPulseWidth(int value)
	{
		return init(0x98).append(value & 0xFF).append(0x69);
	}

	public static Command initWriteMechanicalZeroPulseWidth(int zeroPulseWidth)
	{
		// PackedAccess writes the value into a 16-bit field of a two-byte buffer, and those bytes
		// are appended before 0x69.
		PackedAccess l_data = PackedAccess.init(new byte[2], false).setValue(0, 16, zeroPulseWidth, false);

		return init(0x9B).append(l_data.getBuffer()).append(0x69);
	}

	public static Command initWritePosition(long position, byte code0)
	{
		PackedAccess l_data = PackedAccess.init(new byte[4], false).setValue(0, 32, position, false);

		// Here the trailing byte is the caller's code0 instead of 0x69.
		return init(0x43).append(l_data.getBuffer()).append(code0);
	}

	public static Command initWriteElectricalInterface(byte mode)
	{
		return init(0x97).append(mode).append(0x69);
	}

	public static Command initSetCwCCw(byte mode)
	{
		// The trailing byte is 0x55 rather than 0x69.
		return init(0x5D).append(mode).append(0x55);
	}

	public static Command initWriteResolution(int resolution)
	{
		PackedAccess l_data = PackedAccess.init(new byte[3], false).setValue(0, 24, resolution, false);

		return init(0x96).append(l_data.getBuffer()).append(0x69);
	}

	public static Command initDoFactoryReset(byte optionByte)
	{
		byte[] l_data = new byte[] { 0, 0, 0, optionByte };
		// Sends FF E1 01 0A 69 00 00 00 option. This is the layout initWriteScalingParameters
		// produces for option 0A with those four data bytes.
		return init(0xE1).append(1).append(10).append(0x69).append(l_data);
	}

	public static Command initReadScalingParameters(byte option)
	{
		return init(0xE0).append(1).append(option).append(0x69);
	}

	public static Command initWriteScalingParameters(byte option, byte[] data)
	{
		return init(0xE1).append(1).append(option).append(0x69).append(data);
	}

	private static Command initInternalRead(int internalCommand)
	{
		return new Command().append(BROADCAST_ADDRESS).append(0x40).append(internalCommand);
	}

	private static Command initInternalWrite(int internalCommand)
	{
		return new Command().append(BROADCAST_ADDRESS).append(0x41).append(internalCommand);
	}

	/**
	 * Converts the least byte of integer to a byte.
	 *
	 * @param value value to convert
	 * @return byte
	 */
	private static byte asByte(int value)
	{
		return (byte) (value & 0xFF);
	}
	
	// writes the checksum into the byte following the current payload
	private void updateChecksum()
	{
        // super.getSize() is the payload length, because the override would already count the
        // checksum. Growing by one reserves the slot for the XOR, and restoring the size leaves
        // that byte past the counted payload. setSize never shrinks or clears the array, so the
        // byte survives until the next append overwrites it.
        int l_size = super.getSize();
        setSize(l_size + 1);
        getData()[l_size] = UsbUtils.calculateChecksum(getData(), 0, l_size);
        setSize(l_size);
	}

	private Command append(int value)
	{
		append(asByte(value));
		return this;
	}

	private Command append(byte value)
	{
	    // The new byte lands on the old checksum slot, and updateChecksum then writes a fresh
	    // checksum after it.
	    int l_size = super.getSize();
        setSize(l_size + 1);
        getData()[l_size] = value;
        updateChecksum();
        
		return this;
	}

	private Command append(byte[] data, int pos, int length)
	{
        int l_size = super.getSize();
        setSize(l_size + length);
        System.arraycopy(data, pos, getData(), l_size, length);
        updateChecksum();

		return this;
	}

	private Command append(byte[] data)
	{
		append(data, 0, data.length);
		return this;
	}

	public boolean supportsErrorBit()
	{
	    // True when the high bit of byte 1 is clear. The telegram needs at least two bytes.
	    return (getData()[1] & 0x80) == 0;
	}

	// includes the trailing checksum byte
	@Override
	public int getSize()
    {
        return super.getSize() + 1;
    }

    @Override
    public byte[] getData()
    {
        // Only widens access to the buffer itself. The array can be longer than getSize.
        return super.getData();
    }

    public boolean isReadStatusCommand()
	{
		// getCommand masks the high bit, so both 0x50 and 0xD0 count.
		return getCommand() == 0x50;
	}

	public boolean isSameCommand(Response response)
	{
	    boolean same = true;
	    
		if (!supportsErrorBit())
		{
			// Without error bit support the command byte of the response must match exactly.
			if (getData()[1] != response.getData()[1])
			{
                same = false;
			}
		}
		else if (getData()[1] != (response.getData()[1] & 0x7F))
		{
		    same = false;
		}
		else
		{
		    // Compare the internal command
	        if (isInternalCommand() && (getInternalCommand() != response.getInternalCommand()))
	        {
	            same = false;
	        }
		}

		return same;
	}
}
