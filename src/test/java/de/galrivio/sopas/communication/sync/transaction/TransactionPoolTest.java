/*
 * Tests read transactions from a TransactionPool against a fake device wired into a
 * Napi4Translator. The device answers through the translator's client. The pool's orders go out
 * through a MessageQueue that is started before each test and stopped after it. One test has the
 * device first send a reply for another variable, to show an order keeps only the reply for its
 * own variable; the other silences the device so the order times out.
 */
package de.galrivio.sopas.communication.sync.transaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import de.galrivio.sopas.communication.sync.napi4.INapi4Client;
import de.galrivio.sopas.communication.sync.napi4.IColaServices;
import de.galrivio.sopas.communication.sync.napi4.ItemIdentifier;
import de.galrivio.sopas.communication.sync.napi4.Napi4Translator;
import de.galrivio.sopas.communication.sync.napi4.TimeoutException;
import de.galrivio.sopas.communication.sync.order.MessageQueue;
import de.galrivio.sopas.communication.sync.order.OrderFactory;
import de.galrivio.sopas.utils.ByteBuffer;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class TransactionPoolTest {

    /**
     * Index 5; the device echoes a variable's index as its value, so a correct read yields 5.
     */
    private static final ItemIdentifier VARIABLE = ItemIdentifier.createInstance(5);
    /**
     * Index 7, the variable whose unrequested reply arrives first.
     */
    private static final ItemIdentifier OTHER_VARIABLE = ItemIdentifier.createInstance(7);

    private final Napi4Translator m_translator = new Napi4Translator();
    private final MessageQueue m_queue = new MessageQueue(m_translator);
    /**
     * The helper adds no login arguments and accepts any login result.
     */
    private final TransactionPool m_pool = new TransactionPool(new OrderFactory(), new LockManager(), m_queue,
        new IAccessModeHelper() {
            public void getLoginArgumentsInto(ByteBuffer buffer) {
            }

            public boolean evaluateLoginResult(ByteBuffer buffer) {
                return true;
            }
        });

    /** Set by a test: whether the device answers read requests. */
    private boolean m_answering = true;

    @Before
    public void setUp() {
        // Connects the fake device to the translator's client, so its answers flow back to the
        // pool.
        m_translator.setServer(new Device(m_translator.getClient()));
        m_queue.start();
    }

    @After
    public void tearDown() {
        m_queue.stop();
    }

    @Test
    public void readOrderTakesTheReplyForItsVariableOnly() {
        List<? extends TransactionResult> l_results =
            m_pool.getReadVariablesTransaction(new ItemIdentifier[] { VARIABLE }, 2000).execute();

        assertEquals(1, l_results.size());
        assertEquals(TransactionResult.TYPE_REGULAR, l_results.get(0).getType());
        assertEquals(VARIABLE, l_results.get(0).getItemIdentifier());
        ByteBuffer l_data = new ByteBuffer();
        ((RegularResult) l_results.get(0)).getDataInto(l_data);
        // Only the value 5 for VARIABLE; the earlier reply of 7 for OTHER_VARIABLE must be
        // ignored.
        assertEquals(new ByteBuffer().append((byte) 5), l_data);
    }

    @Test
    public void readOrderWithoutReplyTimesOut() {
        // The device stays silent, so with a 200 ms timeout the single result must be an error
        // caused by TimeoutException.
        m_answering = false;
        List<? extends TransactionResult> l_results =
            m_pool.getReadVariablesTransaction(new ItemIdentifier[] { VARIABLE }, 200).execute();

        assertEquals(1, l_results.size());
        assertEquals(TransactionResult.TYPE_ERROR, l_results.get(0).getType());
        assertTrue(((ErrorResult) l_results.get(0)).getCause() instanceof TimeoutException);
    }

    /** Answers each read first with the value of another variable, then with its own index. */
    private final class Device implements IColaServices {
        private final INapi4Client m_client;

        Device(INapi4Client client) {
            m_client = client;
        }

        public void readVariableRequest(ItemIdentifier variableIdentifier) {
            if (m_answering) {
                // An unrequested reply for another variable, sent before the real one.
                m_client.readVariableResponse(OTHER_VARIABLE, new ByteBuffer().append((byte) 7));
                // Answers with the variable's own index as a one-octet value.
                m_client.readVariableResponse(variableIdentifier,
                    new ByteBuffer().append((byte) variableIdentifier.getIndex()));
            }
        }

        public void writeVariableRequest(ItemIdentifier variableIdentifier, ByteBuffer data) {
        }

        public void methodInvocationRequest(ItemIdentifier methodIdentifier, ByteBuffer data) {
        }

        public void terminateMethodRequest(ItemIdentifier methodIdentifier) {
        }

        public void setEventStateRequest(ItemIdentifier eventIdentifier, ByteBuffer data) {
        }

        public void pollAsyncRequest() {
        }
    }
}
