/*
 * Drives a serial bus of devices with short telegrams. Each port operation opens the named port at
 * a given bit rate, writes one telegram built by a private builder, optionally collects replies,
 * and closes the output stream, input stream and port in a finally block. Replies are gathered by
 * a second thread or an executor task that polls the input stream for a fixed window while the
 * calling thread writes, so the reader is started before the telegram goes out. hello chains a
 * first query with follow-up queries until a window stays empty, and turns each reply into a
 * ReducedDeviceInformation. The static helpers test flag bits of a control byte and check or
 * rewrite a packet's trailing CRC16.
 */
package de.galrivio.sopas.communication.cola;

import Serialio.SerInputStream;
import Serialio.SerOutputStream;
import Serialio.SerialConfig;

import de.galrivio.sopas.utils.ByteBuffer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.logging.Level;
import java.util.logging.Logger;

public class CSBUtility {

    private static final Logger LOG = Logger.getLogger(CSBUtility.class.getName());
    /**
     * Leading address byte of the reset, hello, follow-up hello, find-me and set-address telegrams
     * built below.
     */
    private static final byte BROADCAST_ADDRESS = (byte) 0xAA;
    /**
     * Bit 0 of a control byte, tested by isACK.
     */
    private static final byte CSB_CONTROL_ACK_MASK = (byte) 0b00000001;

    /**
     * Bit 1 of a control byte, tested by isFUL independently of bit 0, so both flags can be set at
     * once.
     */
    private static final byte CSB_CONTORL_FUL_MASK = (byte) 0b00000010;

    /**
     * Milliseconds the port stays open after the set-baudrate or init telegram is written, before
     * it is closed.
     */
    private static final int INIT_WAIT_INTERVALL = 1000;

    /**
     * Milliseconds reset keeps the port open after writing its telegram.
     */
    private static final int RESET_WAIT_INTERVALL = 1000;

    /**
     * Length in milliseconds of the window in which the findMe worker collects answer bytes,
     * measured from the worker's own start.
     */
    private static final int FINDME_ANSWER_TIMEOUT = 1000;

    /**
     * Length in milliseconds of the window in which the setNewAddress worker collects the answer.
     */
    private static final int SET_NEW_ADDRESS_RESPONSE_TIMEOUT = 1000;

    /**
     * Polling window per hello round in milliseconds; hello waits up to twice this for each task
     * result, leaving room for the task to finish its window.
     */
    protected static final long HELLO_TIMEOUT = 1000;

    /**
     * Size of the scratch array each reader loop passes to read(), so one read takes at most 1024
     * bytes and further bytes come in later iterations.
     */
    private static final int TMP_BUFFER_SIZE = 1024;

    /**
     * True when bit 0 is set, whatever the other bits hold: 0x03 & 0x01 = 0x01 gives true, 0x02 &
     * 0x01 = 0 gives false.
     */
    public static boolean isACK(byte csbControlByte) {
        int l_isACK =(csbControlByte & CSB_CONTROL_ACK_MASK);
        return  l_isACK == CSB_CONTROL_ACK_MASK;
    }

    /**
     * True when bit 1 is set: 0x02 & 0x02 = 0x02 gives true, 0x01 & 0x02 = 0 gives false.
     */
    public static boolean isFUL(byte csbControlByte) {

        int l_isFUL = (csbControlByte & CSB_CONTORL_FUL_MASK);

        return l_isFUL == CSB_CONTORL_FUL_MASK;
    }

    /**
     * Treats the last two bytes as the CRC16 of all bytes before them and recomputes it; a
     * mismatch is logged as severe and yields false. A packet shorter than two bytes makes the
     * first array allocation throw NegativeArraySizeException before any comparison.
     */
    public static boolean isCRC16Correct(byte[] packet) {
        boolean correct = true;
        byte[] bs = new byte[packet.length-2];

        byte[] l_calcCRC16 = CRC16.calcCRC16(Arrays.copyOfRange(packet, 0, packet.length-2));

        // CRC byte 0 must match the second-to-last packet byte and CRC byte 1 the last one, the
        // same order in which recalculateCRC16 writes them.
        if(l_calcCRC16[0] != packet[packet.length-2] || l_calcCRC16[1] != packet[packet.length-1]) {
            LOG.severe("CRC16 wrong! CRC16 should be: " + Arrays.toString(l_calcCRC16) + ", but is: [" + (int)packet[packet.length-2] + ", " + (int)packet[packet.length-1] + "]");
            correct = false;
        }

        return correct;
    }

    /**
     * Returns a new array of the same length whose last two bytes are replaced by the CRC16 of the
     * bytes before them; the input array is left unchanged. For a five-byte array the CRC is
     * computed over bytes 0 to 2 and written to positions 3 and 4.
     */
    public static byte[] recalculateCRC16(byte[] bytes) {
        byte[] bs = new byte[bytes.length-2];
        byte[] bs1 = new byte[bytes.length];

        byte[] l_tmpBuffer = Arrays.copyOfRange(bytes, 0, bytes.length-2);
        byte[] l_anotherTmpBuffer = Arrays.copyOfRange(bytes, 0, bytes.length);
        byte[] l_calcCRC16 = CRC16.calcCRC16(l_tmpBuffer);

        l_anotherTmpBuffer[l_anotherTmpBuffer.length-2] = l_calcCRC16[0];
        l_anotherTmpBuffer[l_anotherTmpBuffer.length-1] = l_calcCRC16[1];

        return l_anotherTmpBuffer;
    }

    /**
     * Same as the four-argument form with 8 as the current bit rate setting.
     */
    public static void setBaudrate(short busAddress, CSBSetBaudrateDescription.CSBBaudrate baudrate,
        String portName) throws IOException {
        setBaudrate(busAddress, 8, baudrate, portName);
    }

    /**
     * Opens the port at currentBaudrate, writes the set-baudrate telegram for busAddress and waits
     * INIT_WAIT_INTERVALL before closing; no reply is read, so the outcome is not checked here.
     */
    public static void setBaudrate(short busAddress, int currentBaudrate, CSBSetBaudrateDescription.CSBBaudrate baudrate,
        String portName) throws IOException {

        SerialPortProxy l_port = openPort(portName, currentBaudrate);

        SerOutputStream l_outputStream = new SerOutputStream(l_port);
        try {
            l_outputStream.write(getSetBaudrateTelegram(busAddress, baudrate));

            try {
                // The sleep follows the write, so the port and stream stay open for this interval
                // after the telegram has been sent.
                Thread.sleep(INIT_WAIT_INTERVALL);

            } catch (InterruptedException e) {
                // Restores the interrupt flag before turning the interruption into an IOException,
                // so callers can still see it; the finally block still closes stream and port.
                Thread.currentThread().interrupt();
                throw new IOException("Interrupted while waiting after set baudrate");

            }
        } finally {
            if(l_outputStream != null) {
                l_outputStream.close();
            }

            if(l_port != null) {
                l_port.close();
            }
        }
    }

    /**
     * Same as the three-argument form with 8 as the bit rate setting.
     */
    public static void findMe(final byte[] udi, final String portName) throws IOException {
        findMe(udi, portName, 8);
    }

    /**
     * Broadcasts a find-me telegram carrying udi while a separate thread listens for
     * FINDME_ANSWER_TIMEOUT milliseconds, and returns once that thread has ended.
     */
    public static void findMe(final byte[] udi, final String portName,
            int baudrate) throws IOException {
        SerialPortProxy l_port = openPort(portName, baudrate);

        SerOutputStream l_output = new SerOutputStream(l_port);
        final SerInputStream l_input = new SerInputStream(l_port);
        final ByteBuffer l_answerBuffer = new ByteBuffer();
        try {


            // Polls available() in a tight loop instead of blocking in read(), so the loop ends by
            // the clock even when no device answers.
            Thread l_findMeResponseWorker = new Thread() {

                @Override
                public void run() {

                    byte[] l_buf = new byte[TMP_BUFFER_SIZE];

                    try {
                        long l_currentTimeMillis = System.currentTimeMillis();
                        while(System.currentTimeMillis()-l_currentTimeMillis < FINDME_ANSWER_TIMEOUT) {

                            if(l_input.available() > 0) {
                                int l_bytesRead = l_input.read(l_buf);
                                l_answerBuffer.append(l_buf, 0, l_bytesRead);
                            }
                        }

                   } catch (IOException e) {
                       LOG.log(Level.SEVERE, e.getMessage(), e);
                    }

                }
            };

            // Started before the telegram is written so that an answer arriving right after the
            // write is already being collected.
            l_findMeResponseWorker.start();

            l_output.write(getFindMeTelegramm(udi));

            try {
                // Blocks until the worker's window has elapsed, so findMe normally returns only
                // after about FINDME_ANSWER_TIMEOUT milliseconds.
                l_findMeResponseWorker.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new IOException("Interrupted while waiting");
            }

        } finally {
            if(l_output != null) {
                l_output.close();
            }

            if(l_input != null) {
                l_input.close();
            }

            if(l_port != null) {
                l_port.close();
            }
        }
    }

    /**
     * Same as the five-argument form with 8 as the bit rate setting.
     */
    public static  boolean setNewAddress(short newAddress, byte[] udi, String portName) throws IOException {
        return setNewAddress(newAddress, udi, portName, 8);

    }

    /**
     * Broadcasts a set-address telegram for the device with the given udi and returns true only
     * when the bytes received during SET_NEW_ADDRESS_RESPONSE_TIMEOUT equal the sent telegram
     * exactly. An empty answer, extra bytes or an interrupt give false; read errors in the worker
     * are only logged, while a failing open or write propagates as IOException.
     */
    public static  boolean setNewAddress(short newAddress, byte[] udi, String portName, int baudrate) throws IOException {

        boolean result = false;
        SerialPortProxy l_port = openPort(portName, baudrate);
        final SerOutputStream l_outputStream = new SerOutputStream(l_port);
        final SerInputStream l_inputStream = new SerInputStream(l_port);
        try {
            byte[] l_setAddressTelegram = getSetNewAddressTelegram(newAddress, udi);

            final ByteBuffer l_answerBuffer = new ByteBuffer();
            Thread l_setNewAddressResponseWorker = new Thread() {

                @Override
                public void run() {
                    byte[] l_buf = new byte[TMP_BUFFER_SIZE];

                    try {

                        long l_startTime = System.currentTimeMillis();

                        while(System.currentTimeMillis()-l_startTime < SET_NEW_ADDRESS_RESPONSE_TIMEOUT) {
                            if(l_inputStream.available() > 0) {

                                int l_bytesRead = l_inputStream.read(l_buf);

                                l_answerBuffer.append(l_buf, 0, l_bytesRead);
                            }
                        }

                        // The worker closes the input stream after its window; the finally block
                        // below closes it again.
                        l_inputStream.close();

                    } catch (IOException e) {
                        LOG.log(Level.SEVERE, e.getMessage(), e);
                    }
                }
            };

            // Started before the write, as in findMe, so the reply is not missed.
            l_setNewAddressResponseWorker.start();

            l_outputStream.write(l_setAddressTelegram);

            l_setNewAddressResponseWorker.join();

            byte[] l_answerBufferAsBytes = new byte[l_answerBuffer.getSize()];

            l_answerBuffer.copyInto(l_answerBufferAsBytes, 0, 0, l_answerBuffer.getSize());

            // A sent telegram of 2 + udi length + 1 bytes plus its CRC matches only an answer of
            // that same length and content; any other answer, or none, yields false.
            result = Arrays.equals(l_setAddressTelegram, l_answerBufferAsBytes);

        } catch (InterruptedException e) {
            // On interruption the flag is restored and result stays false; unlike the other
            // operations no exception is thrown.
            LOG.log(Level.SEVERE, e.getMessage(), e);
            Thread.currentThread().interrupt();
        } finally {
            if(l_outputStream != null) {
                l_outputStream.close();
            }

            if(l_inputStream != null) {
                l_inputStream.close();
            }

            if(l_port != null) {
                l_port.close();
            }
        }

        return result;
    }


    /**
     * Same as hello(portName, 8).
     */
    public static List<ReducedDeviceInformation> hello(String portName) throws IOException {

        return hello(portName, 8);
    }

    /**
     * Same as reset(portName, 8, udi).
     */
    public static void reset(String portName, byte[] udi) throws IOException {

        reset(portName, 8, udi);
    }

    /**
     * Broadcasts a reset telegram for udi, keeps the port open RESET_WAIT_INTERVALL milliseconds
     * and closes it; no reply is read.
     */
    public static void reset(String portName, int baudrate, byte[] udi) throws IOException {

        SerialPortProxy l_port = openPort(portName, baudrate);

        SerOutputStream l_outputStream = new SerOutputStream(l_port);
        try {
            l_outputStream.write(getResetTelegramm(udi));

            try {
                Thread.sleep(RESET_WAIT_INTERVALL);

            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new IOException("Interrupted while waiting");

            }
        } finally {
            if(l_outputStream != null) {
                l_outputStream.close();
            }

            if(l_port != null) {
                l_port.close();
            }
        }
    }

    /**
     * Discovers devices in rounds: each round submits the reader task, sends a query and takes
     * everything received within HELLO_TIMEOUT as one reply. The first round sends the hello
     * telegram, and its reply must carry the DEVICE_ANSWER command at index 1, otherwise an empty
     * list is returned. Later rounds send the follow-up telegram until a round yields no bytes or
     * is not done within twice HELLO_TIMEOUT. Each collected reply becomes one
     * ReducedDeviceInformation, in arrival order.
     */
    public static List<ReducedDeviceInformation> hello(String portName, int baudrate) throws IOException {

        List<ByteBuffer> l_resultList = new ArrayList<ByteBuffer>();

        ExecutorService l_singleThreadedExecutor = Executors.newSingleThreadExecutor();

        SerialPortProxy l_port = openPort(portName, baudrate);

        final SerInputStream l_inputStream = new SerInputStream(l_port);
        SerOutputStream l_outputStream = new SerOutputStream(l_port);

        try {

            // Reused for every round; each call starts its own window and its own ByteBuffer, so
            // rounds never share collected bytes.
            Callable<byte[]> l_callable = new Callable<byte[]>() {

                @Override
                public byte[] call() throws Exception {


                    ByteBuffer l_buf = new ByteBuffer();
                    long l_startTime = System.currentTimeMillis();
                    byte[] l_ret = null;
                    try {
                        // Keeps polling for the full window even after bytes arrive, so bytes from
                        // several reads end up in one array.
                        while(System.currentTimeMillis()-l_startTime < HELLO_TIMEOUT) {

                            if(l_inputStream.available() > 0) {

                                byte[] l_tmpBuf = new byte[TMP_BUFFER_SIZE];

                                int l_read = l_inputStream.read(l_tmpBuf);

                                l_buf.append(l_tmpBuf, 0, l_read);
                            }
                        }

                        l_ret = new byte[l_buf.getSize()];

                        l_buf.copyInto(l_ret, 0, 0, l_buf.getSize());

                    } catch (IOException e) {
                        LOG.log(Level.SEVERE, e.getMessage(), e);
                        // Rethrown so that get() reports it as an ExecutionException, which the
                        // outer catch wraps in an IOException.
                        throw e;
                    }

                    return l_ret;
                }
            };

            // Submitted before the hello telegram is written so the window is already open when a
            // reply arrives.
            Future<byte[]> l_responseCallable = l_singleThreadedExecutor.submit(l_callable);

            l_outputStream.write(getHelloTelegram());

            try {
                // Waits up to 2000 ms for a task whose window lasts 1000 ms; a TimeoutException in
                // this first round is not handled separately and ends in the IOException below.
                byte[] l_helloResponse = l_responseCallable.get(HELLO_TIMEOUT*2, TimeUnit.MILLISECONDS);

                if(l_helloResponse == null || l_helloResponse.length <= 0) {
                    // An empty first reply yields an empty list; the finally block still closes
                    // everything before it is returned.
                    return deserializeHelloResults(l_resultList);
                }

                // Index 1 is where the builders below place the command byte, after the address
                // byte at index 0; any other value there yields an empty list.
                if(l_helloResponse[1] == CSBCommand.DEVICE_ANSWER.getByte()) {
                    l_resultList.add(new ByteBuffer().append(l_helloResponse));

                } else {
                    return deserializeHelloResults(l_resultList);
                }

                boolean l_finished = false;
                while (!l_finished) {
                    // A fresh task is submitted before each follow-up write; the previous task has
                    // already completed, so the single worker thread can start it at once.
                    Future<byte[]> l_followUpCallable = l_singleThreadedExecutor.submit(l_callable);
                    l_outputStream.write(getFollowUpHelloTelegram());

                    try {
                        byte[] l_followUpResponse = l_followUpCallable.get(HELLO_TIMEOUT*2, TimeUnit.MILLISECONDS);
                        if(l_followUpResponse == null || l_followUpResponse.length == 0) {
                            l_finished = true;
                        } else {
                            l_resultList.add(new ByteBuffer().append(l_followUpResponse));
                        }

                    } catch (TimeoutException e) {
                        // A follow-up round that is not done in time ends discovery without an
                        // error, unlike the first round.
                        l_finished = true;
                    }
                }

            } catch (Exception e) {
                // Any other failure, including a timed-out first round or a failed task, is logged
                // and rethrown as an IOException wrapping the cause.
                LOG.log(Level.SEVERE, e.getMessage(), e);
                throw new IOException(e);
            }
        } finally {
            // shutdownNow is called before the streams are closed; it discards queued tasks and
            // requests interruption of a running one.
            l_singleThreadedExecutor.shutdownNow();
            if(l_outputStream != null) {
                l_outputStream.close();
            }

            if(l_inputStream != null) {
                l_inputStream.close();
            }

            if(l_port != null) {
                l_port.close();
            }
        }

        // Reached after the follow-up loop ends; converts every collected reply.
        return deserializeHelloResults(l_resultList);
    }

    /**
     * Writes the init telegram at bit rate setting 8 and keeps the port open INIT_WAIT_INTERVALL
     * milliseconds; no reply is read.
     */
    public static void initBaudRate(String portName) throws IOException {

        SerialPortProxy l_port = openPort(portName, 8);

        SerOutputStream l_outputStream = new SerOutputStream(l_port);
        try {
            l_outputStream.write(getInitTelegramm());

            try {
                Thread.sleep(INIT_WAIT_INTERVALL);

            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new IOException("Interrupted while waiting");

            }
        } finally {
            if(l_outputStream != null) {
                l_outputStream.close();
            }

            if(l_port != null) {
                l_port.close();
            }
        }
    }

    /**
     * Builds a SerialConfig from baudrate, the port name and fixed data-bit, parity and stop-bit
     * settings, opens the port and then sets its transmit timeout; every caller closes the
     * returned port in a finally block.
     */
    private static SerialPortProxy openPort(String portName, int baudrate) throws IOException {
        SerialPortProxy l_port = new SerialPortProxy();
        SerialConfig l_initConfig = new SerialConfig();
        l_initConfig.setBitRate(baudrate);
        l_initConfig.setDataBits(3);
        l_initConfig.setParity(0);
        l_initConfig.setStopBits(0);
        l_initConfig.setPortName(portName);
        // The configuration is applied before open() so the port opens with these settings; the
        // transmit timeout is set only after opening.
        l_port.setConfig(l_initConfig);
        l_port.open();
        l_port.setTimeoutTx(100);
        return l_port;
    }


    /**
     * Maps each collected reply to a ReducedDeviceInformation in list order; an empty list gives
     * an empty result.
     */
    private static List<ReducedDeviceInformation> deserializeHelloResults(List<ByteBuffer> results) {

        List<ReducedDeviceInformation> l_ret = new ArrayList<ReducedDeviceInformation>();

        for (ByteBuffer l_byteBuffer : results) {
            ReducedDeviceInformation l_reducedDeviceInformation = new ReducedDeviceInformation(l_byteBuffer, false);
            l_ret.add(l_reducedDeviceInformation);
        }

        return l_ret;

    }

    /**
     * Layout: broadcast address, RESET command byte, the udi bytes, then the CRC16 computed over
     * everything before it.
     */
    private static byte[] getResetTelegramm(byte[] udi) {

        ByteBuffer l_bb = new ByteBuffer();

        l_bb.append(BROADCAST_ADDRESS);

        l_bb.append(CSBCommand.RESET.getByte());

        l_bb.append(udi);

        l_bb.append(CRC16.calcCRC16(l_bb));

        // Copies the buffer into an array of exactly its current size, the form written to the
        // output stream.
        byte[] l_ret = new byte[l_bb.getSize()];

        l_bb.copyInto(l_ret, 0, 0, l_bb.getSize());

        return l_ret;
    }

    /**
     * Address and HELLO command followed by their CRC16; this telegram has no payload.
     */
    private static byte[] getHelloTelegram() {

        ByteBuffer l_bb = new ByteBuffer();

        l_bb.append(BROADCAST_ADDRESS);

        l_bb.append(CSBCommand.HELLO.getByte());

        l_bb.append(CRC16.calcCRC16(l_bb));

        byte[] l_ret = new byte[l_bb.getSize()];

        l_bb.copyInto(l_ret, 0, 0, l_bb.getSize());

        return l_ret;
    }

    /**
     * The body, including its address, comes from CSBSetBaudrateDescription; only the CRC16 over
     * it is appended here, so no broadcast byte is added.
     */
    private static byte[] getSetBaudrateTelegram(short busAddress, CSBSetBaudrateDescription.CSBBaudrate baudrate) {

        ByteBuffer l_bb = new ByteBuffer();

        l_bb.append(CSBSetBaudrateDescription.getSerializedSetBaudrateCommand(busAddress, baudrate));

        l_bb.append(CRC16.calcCRC16(l_bb));

        byte[] l_ret = new byte[l_bb.getSize()];

        l_bb.copyInto(l_ret, 0, 0, l_bb.getSize());

        return l_ret;
    }

    /**
     * Same layout as the hello telegram, with the HELLO_FOLLOWUP command byte.
     */
    private static byte[] getFollowUpHelloTelegram() {

        ByteBuffer l_bb = new ByteBuffer();

        l_bb.append(BROADCAST_ADDRESS);

        l_bb.append(CSBCommand.HELLO_FOLLOWUP.getByte());

        l_bb.append(CRC16.calcCRC16(l_bb));

        byte[] l_ret = new byte[l_bb.getSize()];

        l_bb.copyInto(l_ret, 0, 0, l_bb.getSize());

        return l_ret;
    }

    /**
     * Broadcast address, FIND_ME command byte, the udi bytes, then the CRC16 over them.
     */
    private static byte[] getFindMeTelegramm(byte[] udi) {

        ByteBuffer l_bb = new ByteBuffer();

        l_bb.append(BROADCAST_ADDRESS);

        l_bb.append(CSBCommand.FIND_ME.getByte());

        l_bb.append(udi);

        l_bb.append(CRC16.calcCRC16(l_bb));

        byte[] l_ret = new byte[l_bb.getSize()];

        l_bb.copyInto(l_ret, 0, 0, l_bb.getSize());

        return l_ret;
    }

    /**
     * Broadcast address, SET_ADDRESS command byte, the udi bytes, the new address as one byte,
     * then the CRC16 over all of them.
     */
    private static  byte[] getSetNewAddressTelegram(short newAddress, byte[] udi) {

        ByteBuffer l_bb = new ByteBuffer();

        l_bb.append(BROADCAST_ADDRESS);

        l_bb.append(CSBCommand.SET_ADDRESS.getByte());

        l_bb.append(udi);

        // The cast keeps only the low 8 bits: 17 stays 17, 300 becomes 44, and 200 becomes the
        // byte -56.
        l_bb.append((byte)newAddress);

        l_bb.append(CRC16.calcCRC16(l_bb));

        byte[] l_ret = new byte[l_bb.getSize()];

        l_bb.copyInto(l_ret, 0, 0, l_bb.getSize());

        return l_ret;
    }

    /**
     * Four 0xFF bytes with no CRC16 trailer, unlike every other telegram built here.
     */
    private static byte[] getInitTelegramm() {

        return new byte[] { (byte)0xFF, (byte)0xFF, (byte)0xFF, (byte)0xFF};

    }
}
