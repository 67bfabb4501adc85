/*
 * Moves the delivery of NAPI answers off the thread that receives them. Each callback wraps its
 * call and arguments in a Runnable, passes it to the executor, and returns at once. The wrapped
 * client and the executor are the only state, and both are fixed at construction. Nothing here
 * waits for a task to finish or shuts the executor down.
 */
package de.galrivio.sopas.scl.internal.communication;

import de.galrivio.sopas.communication.sync.napi4.INapi4Client;
import de.galrivio.sopas.communication.sync.napi4.ItemIdentifier;
import de.galrivio.sopas.utils.ByteBuffer;

import java.util.concurrent.ExecutorService;

/**
 * Hands every call on to a NAPI client on the thread of an executor, so the thread that received
 * an answer never runs the client's code. Calls reach the client in the order they were made when
 * the executor is single-threaded.
 */
final class Napi4ClientDispatcher implements INapi4Client {

    /**
     * Is called only from inside the submitted tasks, so its code runs on the executor's threads
     * and never on the caller's thread.
     */
    private final INapi4Client m_client;

    /**
     * Comes from the creator and is shared with it, and this class only submits tasks to it. Once
     * the executor is shut down, execute throws RejectedExecutionException back to the thread that
     * delivered the answer.
     */
    private final ExecutorService m_executor;

    /**
     * Neither argument is checked. A null executor fails on the first callback, while a null
     * client fails only inside a task, on the executor's thread.
     */
    Napi4ClientDispatcher(final INapi4Client client, final ExecutorService executor) {
        m_client = client;
        m_executor = executor;
    }

    /**
     * This returns before the client has seen the error code. An exception the client throws stays
     * on the executor's thread and never reaches this caller.
     */
    @Override
    public void errorResponse(final int errorCode) {
        m_executor.execute(new Runnable() {
            @Override
            public void run() {
                m_client.errorResponse(errorCode);
            }
        });
    }

    /**
     * The buffer is handed on as the same object and read only when the task runs. If the caller
     * changes or reuses it after this returns, the client sees the new contents.
     */
    @Override
    public void readVariableResponse(final ItemIdentifier variableIdentifier, final ByteBuffer data) {
        m_executor.execute(new Runnable() {
            @Override
            public void run() {
                m_client.readVariableResponse(variableIdentifier, data);
            }
        });
    }

    @Override
    public void writeVariableResponse(final ItemIdentifier variableIdentifier) {
        m_executor.execute(new Runnable() {
            @Override
            public void run() {
                m_client.writeVariableResponse(variableIdentifier);
            }
        });
    }

    @Override
    public void methodInvocationResponse(final ItemIdentifier methodIdentifier) {
        m_executor.execute(new Runnable() {
            @Override
            public void run() {
                m_client.methodInvocationResponse(methodIdentifier);
            }
        });
    }

    /**
     * The same rule as for read answers applies: the data buffer is passed by reference and used
     * only later, on the executor's thread.
     */
    @Override
    public void methodResultRequest(final ItemIdentifier methodIdentifier, final ByteBuffer data) {
        m_executor.execute(new Runnable() {
            @Override
            public void run() {
                m_client.methodResultRequest(methodIdentifier, data);
            }
        });
    }

    @Override
    public void terminateMethodResponse(final ItemIdentifier methodIdentifier) {
        m_executor.execute(new Runnable() {
            @Override
            public void run() {
                m_client.terminateMethodResponse(methodIdentifier);
            }
        });
    }

    @Override
    public void setEventRequest(final ItemIdentifier eventIdentifier, final ByteBuffer data) {
        m_executor.execute(new Runnable() {
            @Override
            public void run() {
                m_client.setEventRequest(eventIdentifier, data);
            }
        });
    }

    @Override
    public void setEventStateResponse(final ItemIdentifier eventIdentifier, final ByteBuffer data) {
        m_executor.execute(new Runnable() {
            @Override
            public void run() {
                m_client.setEventStateResponse(eventIdentifier, data);
            }
        });
    }

    @Override
    public void pollAsyncNegativeResponse() {
        m_executor.execute(new Runnable() {
            @Override
            public void run() {
                m_client.pollAsyncNegativeResponse();
            }
        });
    }

    @Override
    public void remoteScanResponse(final ByteBuffer data) {
        m_executor.execute(new Runnable() {
            @Override
            public void run() {
                m_client.remoteScanResponse(data);
            }
        });
    }

    @Override
    public void remoteScanAck() {
        m_executor.execute(new Runnable() {
            @Override
            public void run() {
                m_client.remoteScanAck();
            }
        });
    }

    @Override
    public void remoteFindMeResponse(final ByteBuffer data) {
        m_executor.execute(new Runnable() {
            @Override
            public void run() {
                m_client.remoteFindMeResponse(data);
            }
        });
    }

    @Override
    public void remoteFindMeAck() {
        m_executor.execute(new Runnable() {
            @Override
            public void run() {
                m_client.remoteFindMeAck();
            }
        });
    }

    @Override
    public void remoteSetNetworkAddressResponse(final ByteBuffer data) {
        m_executor.execute(new Runnable() {
            @Override
            public void run() {
                m_client.remoteSetNetworkAddressResponse(data);
            }
        });
    }

    @Override
    public void remoteSetNetworkAddressAck() {
        m_executor.execute(new Runnable() {
            @Override
            public void run() {
                m_client.remoteSetNetworkAddressAck();
            }
        });
    }

    @Override
    public void joinNetworkResponse(final ByteBuffer data) {
        m_executor.execute(new Runnable() {
            @Override
            public void run() {
                m_client.joinNetworkResponse(data);
            }
        });
    }

    @Override
    public void deviceInfoResponse(final ByteBuffer data) {
        m_executor.execute(new Runnable() {
            @Override
            public void run() {
                m_client.deviceInfoResponse(data);
            }
        });
    }

    /**
     * The error is queued like the answers rather than reported directly, so the client learns of
     * it only when the executor reaches the task. The message and cause are passed on as given.
     */
    @Override
    public void reportCommunicationError(final String message, final Throwable cause) {
        m_executor.execute(new Runnable() {
            @Override
            public void run() {
                m_client.reportCommunicationError(message, cause);
            }
        });
    }
}
