/*
 * Translates between a NAPI4 client and SerialLink telegrams. Requests become telegrams carrying
 * the item index. TelegramListener decodes incoming telegrams by command and status and passes
 * them to the client, wrapped in Napi4ClientDispatcher on a single-thread executor. connect must
 * run before any request, because it sets the telegram connection and client. disconnect shuts the
 * executor down, removes the listener and clears both references. Event state is exchanged with
 * the client as the payload "00" or "01" and with the device as status 0 or 1.
 */
package de.galrivio.sopas.scl.internal.communication;

import de.galrivio.sopas.communication.cola.ITelegramConnection;
import de.galrivio.sopas.communication.cola.SerialLinkCommand;
import de.galrivio.sopas.communication.cola.SerialLinkTelegram;
import de.galrivio.sopas.communication.cola.Telegram;
import de.galrivio.sopas.communication.cola.TelegramConnectionListener;
import de.galrivio.sopas.communication.sync.napi4.ConnectException;
import de.galrivio.sopas.communication.sync.napi4.INapi4Client;
import de.galrivio.sopas.communication.sync.napi4.ItemIdentifier;
import de.galrivio.sopas.communication.sync.napi4.Napi4Exception;
import de.galrivio.sopas.scl.IConnection;
import de.galrivio.sopas.utils.ByteBuffer;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

final class SerialLinkNapiServer implements ISerialLinkNapiServer {
    /**
     * Status values for event on and off in RE_RQ and RE_RP telegrams.
     */
    private static final int STATUS_RE_ON = 1;

    private static final int STATUS_RE_OFF = 0;

    /**
     * Error code reported to the client when a U_IDX telegram arrives.
     */
    private static final int STATUS_UIDX = 255;

    /**
     * Status that marks a write reply or a method result as successful; any other value is passed
     * on as an error.
     */
    private static final int STATUS_WR_OK = 0;

    private static final int STATUS_MR_OK = 0;

    private final static Logger LOG = Logger.getLogger(SerialLinkNapiServer.class.getName());

    /**
     * A new single-thread executor is created by every initialize call.
     */
    private ExecutorService m_executor;

    /**
     * Built from String.getBytes() with the platform default charset and compared with equals
     * against the payload the client sends.
     */
    private final static ByteBuffer NAPI_EVENT_OFF = new ByteBuffer().append("00".getBytes());
    
    private final static ByteBuffer NAPI_EVENT_ON = new ByteBuffer().append("01".getBytes());

    private final TelegramListener m_telegramListener = new TelegramListener();

    private ITelegramConnection m_telegramConnection = null;

    private INapi4Client m_napiClient = null;

    /**
     * The executor must exist before the dispatcher that uses it, and the listener is registered
     * last so incoming telegrams already find m_napiClient set.
     */
    public void initialize(final INapi4Client client, final ITelegramConnection telegramConnection) {
        m_executor = Executors.newSingleThreadExecutor();
        m_telegramConnection = telegramConnection;
        m_napiClient = new Napi4ClientDispatcher(client, m_executor);
        m_telegramConnection.addTelegramConnectionListener(m_telegramListener);
    }

    /**
     * The null checks let terminate run without a prior initialize. The result of awaitTermination
     * is not checked, so dispatches still pending after one second are not waited for.
     */
    public void terminate() {
        if (m_executor != null) {
            m_executor.shutdown();
            try {
                m_executor.awaitTermination(1, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        if (m_telegramConnection != null) {
            m_telegramConnection.removeTelegramConnectionListener(m_telegramListener);
        }
        m_napiClient = null;
        m_telegramConnection = null;
    }

    @Override
    public void readVariableRequest(final ItemIdentifier variableIdentifier) throws Napi4Exception {
        // Read requests carry only the index, with status -1 and no data.
        sendTelegram(new SerialLinkTelegram(SerialLinkCommand.RD_RQ, variableIdentifier.getIndex(), -1, null));
    }

    @Override
    public void writeVariableRequest(final ItemIdentifier variableIdentifier, final ByteBuffer serializedData) throws Napi4Exception {
        sendTelegram(new SerialLinkTelegram(SerialLinkCommand.WR_RQ, variableIdentifier.getIndex(), -1, serializedData));
    }

    @Override
    public void methodInvocationRequest(final ItemIdentifier methodIdentifier, final ByteBuffer serializedData) throws Napi4Exception {
        sendTelegram(new SerialLinkTelegram(SerialLinkCommand.MI_RQ, methodIdentifier.getIndex(), -1, serializedData));
    }

    @Override
    public void setEventStateRequest(final ItemIdentifier eventIdentifier, final ByteBuffer serializedData) throws Napi4Exception {
        int status;
        // For example, a payload of "01" gives status 1 and an RE_RQ with status 1; any other
        // payload throws IllegalArgumentException before anything is sent.
        if (NAPI_EVENT_ON.equals(serializedData)) {
            status = STATUS_RE_ON;
        } else if (NAPI_EVENT_OFF.equals(serializedData)) {
            status = STATUS_RE_OFF;
        } else {
            throw new IllegalArgumentException();
        }
        sendTelegram(new SerialLinkTelegram(SerialLinkCommand.RE_RQ, eventIdentifier.getIndex(), status, null));
    }

    @Override
    public void pollAsyncRequest() throws Napi4Exception {
        // Polling and method termination have no telegram here, so both always throw.
        throw new UnsupportedOperationException();
    }

    @Override
    public void terminateMethodRequest(final ItemIdentifier methodIdentifier) throws Napi4Exception {
        throw new UnsupportedOperationException();
    }

    /**
     * An IOException from the line is rethrown as ConnectException naming the telegram.
     */
    private void sendTelegram(final SerialLinkTelegram telegram) throws Napi4Exception {
        if (LOG.isLoggable(Level.FINER)) {
            LOG.log(Level.FINER, " Sending: " + telegram);
        }
        try {
            m_telegramConnection.sendTelegram(telegram);
        } catch (IOException e) {
            throw new ConnectException("Can't send telegram " + telegram, e);
        }
    }

    private final class TelegramListener extends TelegramConnectionListener {

        @Override
        public void receivingTelegram(final Telegram intputTelegram) {
            // A telegram of any other kind throws IllegalStateException on the thread that
            // delivered it.
            if(!intputTelegram.isSerialLink()) {
                throw new IllegalStateException();
            }
            final SerialLinkTelegram telegram = intputTelegram.toSerialLink(); 
            // A read reply passes its data to the client as is, with no status check.
            if (SerialLinkCommand.RD_RP.equals(telegram.getCommand())) {
                m_napiClient.readVariableResponse(ItemIdentifier.createInstance(telegram.getIndex()), telegram.getData());
            } else if (SerialLinkCommand.WR_RP.equals(telegram.getCommand())) {
                if (telegram.getStatus() == STATUS_WR_OK) {
                    m_napiClient.writeVariableResponse(ItemIdentifier.createInstance(telegram.getIndex()));
                } else {
                    m_napiClient.errorResponse(telegram.getStatus());
                }
            } else if (SerialLinkCommand.MR_RQ.equals(telegram.getCommand())) {
                if (telegram.getStatus() == STATUS_MR_OK) {
                    m_napiClient.methodResultRequest(ItemIdentifier.createInstance(telegram.getIndex()), telegram.getData());
                } else {
                    m_napiClient.errorResponse(telegram.getStatus());
                }
            } else if (SerialLinkCommand.RE_RP.equals(telegram.getCommand())) {
                // Status 0 or 1 is turned back into the "00" or "01" payload; any other status is
                // reported as an error.
                if (telegram.getStatus() == STATUS_RE_OFF) {
                    m_napiClient.setEventStateResponse(ItemIdentifier.createInstance(telegram.getIndex()), NAPI_EVENT_OFF);
                } else if (telegram.getStatus() == STATUS_RE_ON) {
                    m_napiClient.setEventStateResponse(ItemIdentifier.createInstance(telegram.getIndex()), NAPI_EVENT_ON);
                } else {
                    m_napiClient.errorResponse(telegram.getStatus());
                }
            } else if (SerialLinkCommand.U_IDX.equals(telegram.getCommand())) {
                // U_IDX does not forward its own status; the client always gets STATUS_UIDX.
                m_napiClient.errorResponse(STATUS_UIDX);
            } else {
                // Unknown commands throw IllegalStateException rather than being ignored.
                throw new IllegalStateException();
            }
        }
    }
    
    // ------------ ISerialLinkNapiServer ---------

    @Override
    public void connect(final IConnection slaveConnection,
                        final INapi4Client client) {
        // Reads the telegram connection from the SerialLinkConnection, which must already have
        // created it. A null connection is silently ignored and leaves the server uninitialized.
        if (slaveConnection instanceof SerialLinkConnection<?>) {
            SerialLinkConnection<?> sComConnection = (SerialLinkConnection<?>) slaveConnection;
            initialize(client, sComConnection.getTelegramConnection());
        } else if (slaveConnection != null) {
            throw new IllegalArgumentException("You need to provide an SerialLinkConnection");
        }
    }

    @Override
    public void disconnect() {
        terminate();
    }
}
