/*
 * Tests the frame handlers the factory returns for frame type 0 and types 2.4/2.5 against a fake
 * sensor driver. The fake decodes each request's control octet and serves direct parameters or
 * SPDU octets. It then stamps its reply with an event flag and IO-Link check bits via checked, so
 * the handler's checksum test passes unless noise is on. The tests cover reads of indexes 0 and 1,
 * SPDU transfers with busy retries, event notification, driver failures, bad checksums, process
 * output in requests and in the cycle, and the handler a null driver yields.
 */
package de.galrivio.iolink.communication.silink.framehandler;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import de.galrivio.iolink.communication.silink.ServicePDU;
import de.galrivio.iolink.communication.silink.driver.DriverException;
import de.galrivio.iolink.communication.silink.driver.IDriver;

import java.util.Arrays;

import org.junit.Test;

public class Frame0HandlerTest {

    /**
     * A sensor with frame type 0: 32 direct parameters, and an SPDU channel that takes the request
     * byte by byte, answers busy a number of times and then hands out its response byte by byte.
     */
    private static final class Sensor implements IDriver {
        /**
         * Direct parameter values, indexed by the low five bits of the control octet on channel
         * 0x20; reads return them and writes overwrite them.
         */
        final byte[] parameters = new byte[32];
        final byte[] request = new byte[32];
        /**
         * Copy of the latest request, so tests can see which octet carried the process output.
         */
        byte[] lastRequest;
        /**
         * Octets served on SPDU-channel reads, by position; left null where a test never expects
         * such a read.
         */
        byte[] response;
        /**
         * How many reads at position 0 still get the busy answer 0x01 before the stored response
         * is handed out.
         */
        int busyAnswers;
        boolean eventPending;
        boolean fail;
        boolean noise;

        @Override
        public void ioLinkTransaction(int iPort, byte[] req, byte[] resp) throws DriverException {
            if (fail) {
                throw new DriverException("no sensor connected");
            }
            lastRequest = req.clone();
            // Control octet: bit 7 marks a read, bits 5-6 select the channel (0x20 or 0x60) and
            // bits 0-4 give the address or flow value.
            int l_channel = req[0] & 0x60;
            boolean l_read = (req[0] & 0x80) != 0;
            int l_flow = req[0] & 0x1F;
            // Flow value 0x10 addresses position 0, and any other flow value is the position
            // itself; for example, flow 0x03 reaches octet 3.
            int l_pos = l_flow == 0x10 ? 0 : l_flow;
            if (l_channel == 0x20 && l_read) {
                resp[0] = parameters[l_flow];
            } else if (l_channel == 0x20) {
                // A write's value is the request's last octet.
                parameters[l_flow] = req[req.length - 1];
            } else if (l_channel == 0x60 && !l_read) {
                request[l_pos] = req[req.length - 1];
            } else if (l_channel == 0x60 && l_flow != 0x11) {
                // Only the start position reports busy, so a handler has to re-read position 0
                // until the count runs out.
                if (l_pos == 0 && busyAnswers > 0) {
                    busyAnswers--;
                    resp[0] = 0x01;
                } else {
                    resp[0] = response[l_pos];
                }
            }
            // The event flag in bit 7 must be set before checked runs, because checked keeps the
            // top two bits and folds them into the check bits.
            resp[resp.length - 1] = (byte) (eventPending ? 0x80 : 0);
            checked(resp);
            // Flipping a bit after the check bits are computed makes the reply fail the handler's
            // checksum test.
            if (noise) {
                resp[0] ^= 0x01;
            }
        }

        @Override public void open() { }
        @Override public void close() { }
        @Override public void resetSiLinkBox() { }
        @Override public void setBootloaderMode() { }
        @Override public void resetPort(int iPort) { }
        @Override public void setWakeUp(boolean bOn) { }
        @Override public byte[] getSensorParameter(int iPort) { return null; }
    }

    /**
     * Sets the check bits of the last octet as an IO-Link device does: seed 0x52 XOR every octet
     * (check bits as 0), folded to 6 bits (bits 0-3: parities of bit pairs, bit 4: even bits, bit
     * 5: odd bits).
     */
    public static byte[] checked(byte[] frame) {
        int l_last = frame.length - 1;
        // & binds tighter than ^, so the seed is 0x52 XOR only the top two bits of the last octet;
        // its six check bits count as zero.
        int l_x = 0x52 ^ frame[l_last] & 0xC0;
        for (int i = 0; i < l_last; i++) {
            l_x ^= frame[i] & 0xFF;
        }
        // For the two-octet frame {0x00, 0x00}, l_x stays 0x52. Bits 1, 3, 5 and 7 hold one set
        // bit, so bit 5 is 1; bits 0, 2, 4 and 6 hold two, so bit 4 is 0.
        int l_check = (Integer.bitCount(l_x & 0xAA) & 1) << 5 | (Integer.bitCount(l_x & 0x55) & 1) << 4;
        for (int i = 0; i < 4; i++) {
            // Bit i is bit 2i XOR bit 2i+1. For 0x52 the four pairs give 1, 0, 1, 1, so the low
            // bits are 0xD and the last octet becomes 0x2D.
            l_check |= ((l_x >> 2 * i ^ l_x >> 2 * i + 1) & 1) << i;
        }
        // The top two bits survive and the lower six are replaced.
        frame[l_last] = (byte) (frame[l_last] & 0xC0 | l_check);
        return frame;
    }

    @Test
    public void indexZeroIsAnsweredFromTheDirectParameters() throws Exception {
        Sensor l_sensor = new Sensor();
        for (int i = 0; i < 32; i++) {
            // The distinct values 0x40 to 0x5F make each half of the block recognisable in the
            // assertions.
            l_sensor.parameters[i] = (byte) (0x40 + i);
        }
        // No process input or output is given here.
        IFrameHandler l_handler = FrameHandlerFactory.getInstance().getFrameHandler(l_sensor, 0, 0);

        // The sensor's response stays null, so any SPDU-channel read other than flow 0x11 would
        // throw inside the fake; index 0 has to come from the direct parameters.
        ServicePDU l_response = l_handler.transferSPDU(new ServicePDU(ServicePDU.READ_INDEX, 0, 0));
        assertEquals(ServicePDU.READ_OK, l_response.getService());
        assertArrayEquals(Arrays.copyOf(l_sensor.parameters, 16), l_response.getDataBytes());
        // index 1 holds the second half
        l_response = l_handler.transferSPDU(new ServicePDU(ServicePDU.READ_INDEX, 1, 0));
        assertArrayEquals(Arrays.copyOfRange(l_sensor.parameters, 16, 32), l_response.getDataBytes());
    }

    @Test
    public void otherIndexesGoThroughTheSpduChannelAndWaitWhileTheSensorIsBusy() throws Exception {
        Sensor l_sensor = new Sensor();
        // A complete response frame, which the fake hands out octet by octet.
        l_sensor.response = new ServicePDU(ServicePDU.READ_OK, 0, 0, new byte[] {1, 2, 3}).getFrameBytes();
        // The first two reads of position 0 answer busy; the assertion on busyAnswers below proves
        // the handler kept polling past both.
        l_sensor.busyAnswers = 2;
        IFrameHandler l_handler = FrameHandlerFactory.getInstance().getFrameHandler(l_sensor, 0, 0);

        ServicePDU l_request = new ServicePDU(ServicePDU.READ_INDEX, 0x40, 0);
        ServicePDU l_response = l_handler.transferSPDU(l_request);

        byte[] l_requestFrame = l_request.getFrameBytes();
        // The fake stored each written octet at its position, so the start of its buffer must
        // equal the request frame.
        assertArrayEquals(l_requestFrame, Arrays.copyOf(l_sensor.request, l_requestFrame.length));
        assertEquals(ServicePDU.READ_OK, l_response.getService());
        assertArrayEquals(new byte[] {1, 2, 3}, l_response.getDataBytes());
        assertEquals(0, l_sensor.busyAnswers);
    }

    @Test
    public void aPendingEventIsReportedAndADriverFailureIsAFrameHandlerException() throws Exception {
        Sensor l_sensor = new Sensor();
        IFrameHandler l_handler = FrameHandlerFactory.getInstance().getFrameHandler(l_sensor, 0, 0);
        // An array, so the anonymous listener can set a flag the test reads.
        final boolean[] l_event = new boolean[1];
        l_handler.addListener(new IFrameHandlerListener() {
            @Override public void onNewProcessIn() { }
            @Override public void onEventAvailable() { l_event[0] = true; }
            @Override public void onCycleStateChanged() { }
        });

        l_sensor.eventPending = true;
        // The notification arrives before readParameter returns, as the assertion right after
        // shows.
        l_handler.readParameter((byte) 5);
        assertTrue(l_event[0]);

        // From now on every transaction throws, and the handler must keep the DriverException as
        // the cause.
        l_sensor.fail = true;
        try {
            l_handler.readParameter((byte) 5);
            fail("FrameHandlerException expected");
        } catch (FrameHandlerException e) {
            assertTrue(e.getCause() instanceof DriverException);
        }
    }

    @Test
    public void aResponseWithAWrongChecksumIsAFrameHandlerException() throws Exception {
        Sensor l_sensor = new Sensor();
        // Every reply has bit 0 of its first octet flipped after the check bits are set.
        l_sensor.noise = true;
        IFrameHandler l_handler = FrameHandlerFactory.getInstance().getFrameHandler(l_sensor, 0, 0);
        try {
            l_handler.readParameter((byte) 5);
            fail("FrameHandlerException expected");
        } catch (FrameHandlerException e) {
            assertEquals("Invalid response checksum.", e.getMessage());
        }
    }

    @Test
    public void frameTypes24And25ReachParametersAndSpdusWithTheProcessOutput() throws Exception {
        // {process input, process output} sizes: frame type 2.4 has two output bytes, 2.5 one of each
        for (int[] l_sizes : new int[][] {{0, 16}, {8, 8}}) {
            Sensor l_sensor = new Sensor();
            l_sensor.response = new ServicePDU(ServicePDU.READ_OK, 0, 0, new byte[] {1, 2, 3}).getFrameBytes();
            IFrameHandler l_handler = FrameHandlerFactory.getInstance().getFrameHandler(l_sensor, l_sizes[0], l_sizes[1]);
            // Two octets are given, but the assertion at the end checks only the first one, 0x12.
            l_handler.setProcessOut(new byte[] {0x12, 0x34});

            l_handler.writeParameter((byte) 5, (byte) 0x77);
            assertEquals(0x77, l_handler.readParameter((byte) 5));
            ServicePDU l_request = new ServicePDU(ServicePDU.READ_INDEX, 0x40, 0);
            assertArrayEquals(new byte[] {1, 2, 3}, l_handler.transferSPDU(l_request).getDataBytes());
            byte[] l_requestFrame = l_request.getFrameBytes();
            assertArrayEquals(l_requestFrame, Arrays.copyOf(l_sensor.request, l_requestFrame.length));
            // The last request belongs to the SPDU transfer, and its third octet must carry the
            // first process-output octet.
            assertEquals(0x12, l_sensor.lastRequest[2]);
        }
    }

    @Test
    public void theCycleOfFrameTypes24And25SendsTheProcessOutput() throws Exception {
        for (int[] l_sizes : new int[][] {{0, 16}, {8, 8}}) {
            Sensor l_sensor = new Sensor();
            IFrameHandler l_handler = FrameHandlerFactory.getInstance().getFrameHandler(l_sensor, l_sizes[0], l_sizes[1]);
            l_handler.setProcessOut(new byte[] {0x12, 0x34});
            // A zero delay lets the cycle run back to back, so a transfer shows up quickly.
            l_handler.setCycleDelay(0);

            l_handler.startCycle();
            long l_end = System.currentTimeMillis() + 2000;
            // Polls until the cycle reports a transfer, giving up after 2 s, so a stuck cycle
            // fails the assertion instead of hanging.
            while (l_handler.getAndResetTransferCount() == 0 && System.currentTimeMillis() < l_end) {
                Thread.sleep(10);
            }
            l_handler.stopCycle();
            assertTrue(l_sensor.lastRequest != null && l_sensor.lastRequest[2] == 0x12);
        }
    }

    @Test
    public void theDummyHandlerAnswersStoredAndUnknownIndexes() throws Exception {
        // A null driver yields a handler that answers from stored data rather than a sensor.
        IFrameHandler l_handler = FrameHandlerFactory.getInstance().getFrameHandler(null, 0, 0);
        // Index 1702 subindex 2 is one the handler holds; index 1234 subindex 1 is not, so that
        // read fails.
        assertEquals(ServicePDU.READ_OK,
                l_handler.transferSPDU(new ServicePDU(ServicePDU.READ_SUBINDEX16, 1702, 2)).getService());
        assertEquals(ServicePDU.READ_FAILED,
                l_handler.transferSPDU(new ServicePDU(ServicePDU.READ_SUBINDEX16, 1234, 1)).getService());
    }
}
