/*
 * Converts between SerialLink telegrams and the byte packets carried by an IPacketConnection.
 * Incoming packets arrive through the anonymous listener. It checks the STX/ETX framing and the
 * hex-digit header, builds a SerialLinkTelegram according to the command and passes it to
 * reportReceiveTelegram; malformed packets are logged at FINER and dropped. sendTelegram works the
 * other way: it writes the command, index and optional status as uppercase hex digit pairs,
 * appends data bytes unchanged and wraps the result in the same framing. toAscii and fromAscii are
 * the shared nibble codecs for both directions.
 */
package de.galrivio.sopas.communication.cola;

import de.galrivio.sopas.utils.ByteBuffer;
import de.galrivio.sopas.utils.recycling.RecycleBin;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

final class SerialLinkMachine extends TelegramConnectionBase implements ITelegramConnection {


    /**
     * -- finals
     */
    private static final Logger LOG = Logger.getLogger(SerialLinkMachine.class.getName());
    /**
     * Start and end markers: every packet sent begins and ends with these, and received packets
     * without them are discarded.
     */
    private static final byte FRAMING_STX = 2;
    private static final byte FRAMING_ETX = 3;
    /**
     * -- statics
     */
    public static final RecycleBin RECYCLE_BIN = RecycleBin.getInstance(0);

    /**
     * Handed to the base class through getPacketConnectionListener. It returns early on every
     * rejected packet, so only well-formed telegrams reach reportReceiveTelegram.
     */
    final PacketConnectionListener m_packetListener = new PacketConnectionListener() {

        public void receivingPacket(final ByteBuffer packet) {

            LOG.log(Level.FINER, "incoming packet: " + packet);

            // Six bytes is the smallest frame: STX, two command digits, two index digits, ETX.
            if (packet.getSize() < 6) {
                LOG.log(Level.FINER, "packet too short: " + packet);
                return;
            }

            if (packet.getByteAt(0) != FRAMING_STX || packet.getByteAt(packet.getSize() - 1) != FRAMING_ETX) {
                LOG.log(Level.FINER, "packet has invalid framing: " + packet);
                return;
            }

            SerialLinkCommand l_command = null;

            try {
                // Two hex digits form the command id, high digit first; for example '1','A' gives
                // 1 << 4 | 10 = 26. A digit outside 0-9 and A-F (lowercase included), or an
                // exception from fromId, leaves l_command null.
                l_command = SerialLinkCommand.fromId(
                        fromAscii(packet.getByteAt(1)) << 4 |
                                fromAscii(packet.getByteAt(2)) << 0);
            } catch (final IllegalArgumentException e) {
            }

            if (l_command == null) {
                LOG.log(Level.FINER, "invalid command: " + packet.getByteAt(1));
                return;
            }

            // Replies with a status carry two status digits after the index, so they need at least
            // eight bytes.
            final boolean l_hasStatus = l_command == SerialLinkCommand.WR_RP || l_command == SerialLinkCommand.MR_RQ || l_command == SerialLinkCommand.RE_RP;
            if (l_hasStatus && packet.getSize() < 8) {
                LOG.log(Level.FINER, "packet too short: " + packet);
                return;
            }

            // Checks the index and status digits up front, so a bad digit drops the packet here
            // with a log entry instead of throwing out of the listener in the branches below.
            try {
                fromAscii(packet.getByteAt(3));
                fromAscii(packet.getByteAt(4));
                if (l_hasStatus) {
                    fromAscii(packet.getByteAt(5));
                    fromAscii(packet.getByteAt(6));
                }
            } catch (final IllegalArgumentException e) {
                LOG.log(Level.FINER, "invalid index or status: " + packet);
                return;
            }

            final SerialLinkTelegram l_telegram;

            if (l_command == SerialLinkCommand.RD_RP || l_command == SerialLinkCommand.U_IDX) {
                final int l_index = fromAscii(packet.getByteAt(3)) << 4 | fromAscii(packet.getByteAt(4)) << 0;
                // Data is everything between the index digits and ETX, taken as raw bytes; an
                // eight-byte frame yields two data bytes and a six-byte frame yields an empty
                // buffer.
                final ByteBuffer l_data = new ByteBuffer().append(packet, 5, packet.getSize() - 6);
                // -1 marks a telegram without status, and sendTelegram and toString test for that
                // same value.
                l_telegram = new SerialLinkTelegram(l_command, l_index, -1, l_data);
            } else if (l_command == SerialLinkCommand.WR_RP) {
                final int l_index = fromAscii(packet.getByteAt(3)) << 4 | fromAscii(packet.getByteAt(4)) << 0;
                final int l_status = fromAscii(packet.getByteAt(5)) << 4 | fromAscii(packet.getByteAt(6)) << 0;
                // This reply carries no data, so any bytes between the status digits and ETX are
                // ignored.
                l_telegram = new SerialLinkTelegram(l_command, l_index, l_status, null);
            } else if (l_command == SerialLinkCommand.MR_RQ) {
                final int l_index = fromAscii(packet.getByteAt(3)) << 4 | fromAscii(packet.getByteAt(4)) << 0;
                final int l_status = fromAscii(packet.getByteAt(5)) << 4 | fromAscii(packet.getByteAt(6)) << 0;
                // Data starts after the two status digits, hence offset 7 and two bytes fewer than
                // for RD_RP.
                final ByteBuffer l_data = new ByteBuffer().append(packet, 7, packet.getSize() - 8);
                l_telegram = new SerialLinkTelegram(l_command, l_index, l_status, l_data);
            } else if (l_command == SerialLinkCommand.RE_RP) {
                final int l_index = fromAscii(packet.getByteAt(3)) << 4 | fromAscii(packet.getByteAt(4)) << 0;
                final int l_status = fromAscii(packet.getByteAt(5)) << 4 | fromAscii(packet.getByteAt(6)) << 0;
                l_telegram = new SerialLinkTelegram(l_command, l_index, l_status, null);
            } else {
                // Reached for any other command that fromId accepts; such telegrams are never
                // reported.
                LOG.log(Level.FINER, "unexpected command: " + packet.getByteAt(1));
                return;
            }

            LOG.log(Level.FINE, "received telegram: " + l_telegram);
            reportReceiveTelegram(l_telegram);
        }

    };

    /* ******************************************************************************************************************************************
     *
     * public
     *
     ***************************************************************************************************************************************** */

    /**
     * ctor
     */
    public SerialLinkMachine(final IPacketConnection packetConnection) {
        super(packetConnection);
    }

    /**
     * overrides TelegramConnectionBase
     */
    protected PacketConnectionListener getPacketConnectionListener() {
        return m_packetListener;
    }


    /**
     * translate SerialLink telegram to a packet and send this over the packetConnection associated with this TelegramConnectionBase
     */
    public void sendTelegram(final Telegram telegram) throws IOException {

        LOG.log(Level.FINE, "sending telegram: " + telegram);

        // Only SerialLink telegrams can be encoded; anything else is rejected with
        // IllegalArgumentException before a buffer is taken from the recycle bin.
        if (!telegram.isSerialLink()) {
            LOG.log(Level.FINER, "No SerialLink telegram: " + telegram);
            throw new IllegalArgumentException();
        }

        final int l_index = telegram.toSerialLink().getIndex();
        // The index must fit in two hex digits, 0 to 255.
        if (l_index > 0xff || l_index < 0) {
            LOG.log(Level.FINER, "Invalid index: " + l_index);
            throw new IllegalArgumentException();
        }

        final ByteBuffer l_packet = (ByteBuffer) RECYCLE_BIN.getObject();

        // framing
        l_packet.append(FRAMING_STX);

        // command
        final int l_command = telegram.toSerialLink().getCommand().getId();
        // Each value is split into its high and low nibble, so id 0x2B becomes '2','B'. The 0x0f
        // mask keeps toAscii inside its range, and any bits above the low byte are dropped.
        l_packet.append(toAscii((byte) ((l_command >> 4) & 0x0f)));
        l_packet.append(toAscii((byte) ((l_command >> 0) & 0x0f)));

        // index
        l_packet.append(toAscii((byte) ((l_index >> 4) & 0x0f)));
        l_packet.append(toAscii((byte) ((l_index >> 0) & 0x0f)));

        // status
        final int l_status = telegram.toSerialLink().getStatus();
        // Status -1 means none, so no status digits are written; any other value sends only its
        // low byte.
        if (l_status != -1) {
            l_packet.append(toAscii((byte) ((l_status >> 4) & 0x0f)));
            l_packet.append(toAscii((byte) ((l_status >> 0) & 0x0f)));
        }

        // data (when sending any data bytes they are sent as is, i.e. are not translated ascii)
        if (telegram.toSerialLink().getData() != null) {
            l_packet.append(telegram.toSerialLink().getData());
        }

        // framing
        l_packet.append(FRAMING_ETX);

        LOG.log(Level.FINER, "outgoing packet: " + l_packet);
        getPacketConnection().sendPacket(l_packet);
    }

    /* ******************************************************************************************************************************************
     *
     * private
     *
     ***************************************************************************************************************************************** */

    /**
     * private statics
     */
    private static byte toAscii(final byte b) {
        // Maps a nibble to its uppercase hex digit, e.g. 11 to 'B'; any other value throws
        // IllegalArgumentException.
        if (b >= 0 && b <= 9) {
            return (byte) (b + '0');
        }

        if (b >= 10 && b <= 15) {
            return (byte) ((b - 10) + 'A');
        }

        throw new IllegalArgumentException();
    }

    /**
     * Inverse of toAscii, accepting only '0'-'9' and 'A'-'F'. Lowercase letters throw
     * IllegalArgumentException, which the listener treats as a malformed packet.
     */
    private static byte fromAscii(final byte b) {
        if (b >= '0' && b <= '9') {
            return (byte) (b - '0');
        }

        if (b >= 'A' && b <= 'F') {
            return (byte) ((b - 'A') + 10);
        }

        throw new IllegalArgumentException();
    }
}
