package de.galrivio.sopas.scl.connections;

import com.ftdichip.ftd2xx.DeviceType;
import com.ftdichip.ftd2xx.Service;
import de.galrivio.hiperface.usbbox.common.UsbUtils;
import de.galrivio.sopas.serializer.trafo.PackedAccess;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * The encoder programming box with an encoder behind it: two FTDI devices with blank EEPROMs, the
 * first switching the encoder's power by bit bang (0x20 on, 0x30 off), the second carrying the
 * Hiperface telegrams (address, command, data, XOR checksum). The line echoes every command; the
 * encoder answers only while powered, from its EEPROM image, its firmware and serial text and its
 * IC-LY value, and writes EEPROM ranges into the image.
 */
class EncoderBox implements Runnable {

    private static final byte POWER_ON = 0x20;

    private final Pipe m_toEncoder = new Pipe();
    private final Pipe m_fromEncoder = new Pipe();
    private final byte[] m_eeprom;
    private final String m_firmwareAndSerial;
    private final long m_icly;
    private volatile boolean m_powered;

    /**
     * @param eeprom           the EEPROM image, 256 bytes, written by the internal writes.
     * @param firmwareAndSerial the answer to "read serial number and version", NUL separated.
     * @param icly             the IC-LY value.
     */
    EncoderBox(final byte[] eeprom, final String firmwareAndSerial, final long icly) {
        m_eeprom = eeprom;
        m_firmwareAndSerial = firmwareAndSerial;
        m_icly = icly;
    }

    /**
     * Plugs the control device, then the communication device in, and starts the encoder.
     */
    EncoderBox plug() {
        Service.plug(DeviceType.FT_DEVICE_2232C, null, new Pipe().in(), new OutputStream() {
            @Override
            public void write(final int b) {
                m_powered = (byte) b == POWER_ON;
            }
        });
        Service.plug(DeviceType.FT_DEVICE_2232C, null, m_fromEncoder.in(), m_toEncoder.out());
        final Thread l_thread = new Thread(this);
        l_thread.setDaemon(true);
        l_thread.start();
        return this;
    }

    @Override
    public void run() {
        final InputStream l_in = m_toEncoder.in();
        try {
            while (true) {
                final byte[] l_command = readCommand(l_in);
                final ByteArrayOutputStream l_out = new ByteArrayOutputStream();
                l_out.write(l_command);
                if (m_powered) {
                    l_out.write(answer(l_command));
                }
                m_fromEncoder.out().write(l_out.toByteArray());
            }
        } catch (final IOException e) {
            // unplugged
        }
    }

    /**
     * Reads address and command byte, then as many bytes as the command takes, checksum included.
     */
    private static byte[] readCommand(final InputStream in) throws IOException {
        byte[] l_head = new byte[2];
        readFully(in, l_head);
        if (l_head[1] == 0x41) { // internal write: internal command, page, offset, length first
            l_head = Arrays.copyOf(l_head, 6);
            readFully(in, l_head, 2, 4);
        }
        final int l_rest;
        switch (l_head[1] & 0xFF) {
        case 0x40: // internal read: internal command, page, offset, length, code, checksum
            l_rest = 6;
            break;
        case 0x41: // code, data, checksum
            l_rest = 2 + (l_head[5] & 0xFF);
            break;
        case 0x92: // sub command, checksum
            l_rest = 2;
            break;
        default:
            l_rest = 1;
        }
        final byte[] l_command = Arrays.copyOf(l_head, l_head.length + l_rest);
        readFully(in, l_command, l_head.length, l_rest);
        return l_command;
    }

    private static void readFully(final InputStream in, final byte[] b) throws IOException {
        readFully(in, b, 0, b.length);
    }

    private static void readFully(final InputStream in, final byte[] b, final int off, final int len) throws IOException {
        for (int l_n = 0; l_n < len;) {
            final int l_read = in.read(b, off + l_n, len - l_n);
            if (l_read < 0) {
                throw new IOException("closed");
            }
            l_n += l_read;
        }
    }

    private byte[] answer(final byte[] command) {
        final byte[] l_data;
        switch (command[1] & 0xFF) {
        case 0x56: // serial number and version
            l_data = m_firmwareAndSerial.getBytes(StandardCharsets.US_ASCII);
            break;
        case 0x92: // IC-LY value, behind the echoed sub command
            l_data = PackedAccess.init(new byte[5], false).setValue(0, 32, m_icly, false).getBuffer();
            l_data[0] = command[2];
            break;
        case 0x40: // internal read of an EEPROM range: page, offset, length
            final int l_offset = command[4] & 0xFF;
            l_data = concat(Arrays.copyOfRange(command, 2, 6),
                    Arrays.copyOfRange(m_eeprom, l_offset, l_offset + (command[5] & 0xFF)));
            break;
        case 0x41: // internal write of an EEPROM range: page, offset, length, code 0x69, data
            System.arraycopy(command, 7, m_eeprom, command[4] & 0xFF, command[5] & 0xFF);
            l_data = Arrays.copyOfRange(command, 2, 6);
            break;
        case 0x53: // encoder reset
            l_data = new byte[0];
            break;
        default: // no such command: error bit set, status 0x01 follows
            return frame(command[0], (byte) (command[1] | 0x80), new byte[0]);
        }
        return frame(command[0], command[1], l_data);
    }

    private static byte[] frame(final byte address, final byte command, final byte[] data) {
        final byte[] l_frame = concat(new byte[] {address, command}, concat(data, new byte[1]));
        l_frame[l_frame.length - 1] = UsbUtils.calculateChecksum(l_frame, 0, l_frame.length - 1);
        return l_frame;
    }

    private static byte[] concat(final byte[] first, final byte[] second) {
        final byte[] l_ret = Arrays.copyOf(first, first.length + second.length);
        System.arraycopy(second, 0, l_ret, first.length, second.length);
        return l_ret;
    }
}
