/*
 * Gives protocol translators registries for message and error listeners, plus one client whose
 * callbacks turn incoming protocol events into messages for those listeners. Subclasses supply
 * send for the outgoing path. On the incoming path a translator calls a method on getClient().
 * That call goes through receiveMessage, which takes a message from a shared recycle bin, fills
 * it, hands it to every message listener on the calling thread, and then returns it to the bin.
 * Communication errors take a separate path and reach the error listeners on a newly started
 * thread.
 */
package de.galrivio.sopas.communication.sync.napi4;

import de.galrivio.sopas.utils.ByteBuffer;
import de.galrivio.sopas.utils.ListenerSupport;
import de.galrivio.sopas.utils.recycling.RecycleBin;

/**
 * This is a handy base implementation for translators, by providing the required listener
 * support plus a client.
 */
public abstract class Napi4TranslatorBase implements INapi4Connection {
    /**
     * Static, so every translator instance takes its incoming messages from, and returns them to,
     * this one bin.
     */
    private static final RecycleBin RECYCLE_BIN_NAPI4MESSAGE = RecycleBin.getInstance(3);
    /**
     * Protected, so subclasses read it directly; it stays null until setServer is called, and this
     * class only stores and returns it.
     */
    protected IColaServices m_server;
    private final MessageListenerSupport m_messageListenerSupport = new MessageListenerSupport();
    private final ErrorListenerSupport m_communicationErrorListenerSupport = new ErrorListenerSupport();
    /**
     * Created once per translator, so getClient always returns the same client, and its callbacks
     * reach this instance's listener registries.
     */
    private final INapi4Client m_client = new Napi4ClientImpl();

    /**
     * Sets the netapi server.
     * @param napiServer netapi server to set.
     */
    public void setServer(IColaServices napiServer) {
        m_server = napiServer;
    }

    /**
     * Returns the netapi server.
     * @return the netapi server.
     */
    public IColaServices getServer() {
        return m_server;
    }

    /**
     * Returns the client.
     * @return the client.
     */
    public INapi4Client getClient() {
        return m_client;
    }

    /* ****************************** INapi4Connection ******************************************* */

    /** {@inheritDoc} */
    public void addMessageListener(IMessageListener messageListener) {
        m_messageListenerSupport.addListener(messageListener);
    }

    /** {@inheritDoc} */
    public void removeMessageListener(IMessageListener messageListener) {
        m_messageListenerSupport.removeListener(messageListener);
    }

    /** {@inheritDoc} */
    public void addErrorListener(IErrorListener errorListener) {
        m_communicationErrorListenerSupport.addListener(errorListener);
    }

    /** {@inheritDoc} */
    public void removeErrorListener(IErrorListener errorListener) {
        m_communicationErrorListenerSupport.removeListener(errorListener);
    }

    /** {@inheritDoc} */
    public abstract void send(Napi4Message message) throws Napi4Exception;

    /**
     * The NAPI v4 client forwarding incoming messages to the message listeners.
     *
     */
    final class Napi4ClientImpl implements INapi4Client {
        /* --------------------------------------------- MEMBERS ---------------------------------------------- */

        private final Object m_sync = new Object();  // for serializing the reports of communication errors.

        /* ------------------------------------------ INapi4Client --------------------------------------- */

        /**
         * Wraps the data into a recycled incoming message and passes it to the message listeners.
         */
        private void receiveMessage(Napi4Message.MessageType type, ItemIdentifier itemIdentifier, ByteBuffer data) {
            // The cast relies on the bin handing out Napi4Message objects. The message goes back
            // to the bin when dispatch ends, so a listener that needs its content afterwards must
            // copy it, as MessageQueue.enqueue does with init(message).
            Napi4Message l_message = (Napi4Message) RECYCLE_BIN_NAPI4MESSAGE.getObject();
            try {
                l_message.init(Napi4Message.DIRECTION_INCOMING, type, itemIdentifier, data);
                // Listeners run here, synchronously on the thread that called the client method;
                // the finally below still returns the message if a listener throws, and the
                // exception then reaches that caller.
                m_messageListenerSupport.receiveMessage(l_message);
            } finally {
                RECYCLE_BIN_NAPI4MESSAGE.putObject(l_message);
            }
        }

        /** {@inheritDoc} */
        public void errorResponse(int errorCode) {
            // The numeric error code travels as the message's item identifier, built by
            // ItemIdentifier.createInstance, with no data attached.
            receiveMessage(Napi4Message.ERROR_RESPONSE, ItemIdentifier.createInstance(errorCode), null);
        }

        /** {@inheritDoc} */
        public void methodInvocationResponse(ItemIdentifier methodIdentifier) {
            receiveMessage(Napi4Message.METHOD_INVOCATION_RESPONSE, methodIdentifier, null);
        }

        /** {@inheritDoc} */
        public void methodResultRequest(ItemIdentifier methodIdentifier, ByteBuffer data) {
            receiveMessage(Napi4Message.METHOD_RESULT_REQUEST, methodIdentifier, data);
        }

        /** {@inheritDoc} */
        public void pollAsyncNegativeResponse() {
            // This message carries neither an identifier nor data; only its type tells listeners
            // what arrived.
            receiveMessage(Napi4Message.POLL_ASYNC_NOTHING_RESPONSE, null, null);
        }

        /** {@inheritDoc} */
        public void readVariableResponse(ItemIdentifier variableIdentifier, ByteBuffer data) {
            receiveMessage(Napi4Message.READ_VAR_RESPONSE, variableIdentifier, data);
        }

        /** {@inheritDoc} */
        public void setEventRequest(ItemIdentifier eventIdentifier, ByteBuffer data) {
            receiveMessage(Napi4Message.SET_EVENT_REQUEST, eventIdentifier, data);
        }

        /** {@inheritDoc} */
        public void setEventStateResponse(ItemIdentifier eventIdentifier, ByteBuffer data) {
            receiveMessage(Napi4Message.SET_EVENT_STATE_RESPONSE, eventIdentifier, data);
        }

        /** {@inheritDoc} */
        public void terminateMethodResponse(ItemIdentifier methodIdentifier) {
            receiveMessage(Napi4Message.TERMINATE_METHOD_RESPONSE, methodIdentifier, null);
        }

        /** {@inheritDoc} */
        public void remoteScanResponse(ByteBuffer data) {
            receiveMessage(Napi4Message.REMOTE_SCAN_RESPONSE, null, data);
        }

        /** {@inheritDoc} */
        public void remoteScanAck() {
            receiveMessage(Napi4Message.REMOTE_SCAN_ACK, null, null);
        }

        /** {@inheritDoc} */
        public void remoteFindMeAck() {
            receiveMessage(Napi4Message.REMOTE_FIND_ME_ACK, null, null);
        }

        /** {@inheritDoc} */
        public void remoteSetNetworkAddressAck() {
            receiveMessage(Napi4Message.REMOTE_SET_NETWORK_ADDRESS_ACK, null, null);
        }

        /** {@inheritDoc} */
        public void remoteSetNetworkAddressResponse(ByteBuffer data) {
            receiveMessage(Napi4Message.REMOTE_SET_NETWORK_ADDRESS_RESPONSE, null, data);
        }

        /** {@inheritDoc} */
        public void remoteFindMeResponse(ByteBuffer data) {
            receiveMessage(Napi4Message.REMOTE_FIND_ME_RESPONSE, null, data);
        }

        /** {@inheritDoc} */
        public void writeVariableResponse(ItemIdentifier variableIdentifier) {
            receiveMessage(Napi4Message.WRITE_VAR_RESPONSE, variableIdentifier, null);
        }

        /** {@inheritDoc} */
        public void reportCommunicationError(final String message, final Throwable cause) {
            // A new thread per report keeps the caller from blocking on error listeners. Holding
            // m_sync makes the reports run one at a time, but threads started in quick succession
            // may take the lock in any order, so reports can arrive out of sequence.
            new Thread() {
                @Override
                public void run() {
                    synchronized(m_sync) {
                        m_communicationErrorListenerSupport.reportError(message, cause);
                    }
                }
            }.start();
        }

        /** {@inheritDoc} */
		public void joinNetworkResponse(ByteBuffer data) {
            // The join answer carries no identifier; listeners have only the type and the data to
            // match it to a request.
            receiveMessage(Napi4Message.JOIN_NETWORK_RESPONSE, null, data);
		}

        /** {@inheritDoc} */
		public void deviceInfoResponse(ByteBuffer data) {
            // Device info answers are typed DX_SCAN_RESPONSE, which is the type DXScanOrder
            // accepts as its reply.
            receiveMessage(Napi4Message.DX_SCAN_RESPONSE, null, data);
		}
    }

    /**
     * The message listener support.
     *
     */
    private final class MessageListenerSupport extends ListenerSupport<IMessageListener> {
        /* ----------------------------------------------- CODE ----------------------------------------------- */

        void receiveMessage(Napi4Message message) {
            Object[] l_listeners = getListenerArray();
            // Listeners are called in array order; if one throws, the later ones in this pass
            // never see the message.
            for (int i = 0; i < l_listeners.length; i++) {
                ((IMessageListener) l_listeners[i]).receiveMessage(message);
            }
        }
    }

    /**
     * The error listener support.
     *
     */
    private final class ErrorListenerSupport extends ListenerSupport<IErrorListener> {
        /* ----------------------------------------------- CODE ----------------------------------------------- */

        void reportError(String message, Throwable cause) {
            Object[] l_listeners = getListenerArray();
            // Runs on the thread started by reportCommunicationError while it holds m_sync; a
            // throwing listener ends that thread's delivery to the remaining listeners.
            for (int i = 0; i < l_listeners.length; i++) {
                ((IErrorListener) l_listeners[i]).reportError(message, cause);
            }
        }
    }
}
