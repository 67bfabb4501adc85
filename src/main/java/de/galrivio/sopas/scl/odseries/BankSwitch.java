/*
 * Forwards every request to the delegate server, except reads and writes of a variable whose name
 * ends in a BANKnn suffix naming a bank other than the cached current one. For such a variable it
 * reconnects the delegate to the translator's client and runs transactions through a private pool
 * and message queue that drive the delegate. It reads BANK:BANK if the current bank is unknown,
 * writes the target bank, does the access, then writes the earlier bank back. The delegate is then
 * reconnected to the regular client, which gets the response on the response worker; initialize
 * must precede any request.
 */
package de.galrivio.sopas.scl.odseries;

import de.galrivio.odseries.ResponseWorker;
import de.galrivio.sopas.communication.cola.IPacketConnection;
import de.galrivio.sopas.communication.sync.napi4.ConnectException;
import de.galrivio.sopas.communication.sync.napi4.INapi4Client;
import de.galrivio.sopas.communication.sync.napi4.ItemIdentifier;
import de.galrivio.sopas.communication.sync.napi4.Napi4Exception;
import de.galrivio.sopas.communication.sync.napi4.Napi4Translator;
import de.galrivio.sopas.communication.sync.order.MessageQueue;
import de.galrivio.sopas.communication.sync.order.OrderFactory;
import de.galrivio.sopas.communication.sync.transaction.IAccessModeHelper;
import de.galrivio.sopas.communication.sync.transaction.ITransaction;
import de.galrivio.sopas.communication.sync.transaction.ITransactionPool;
import de.galrivio.sopas.communication.sync.transaction.LockManager;
import de.galrivio.sopas.communication.sync.transaction.RegularResult;
import de.galrivio.sopas.communication.sync.transaction.TransactionPool;
import de.galrivio.sopas.communication.sync.transaction.TransactionResult;
import de.galrivio.sopas.utils.ByteBuffer;

import java.util.List;
import java.util.regex.Pattern;

/**
 * Manages the NAPI4 dispatcher, and switches to the correct BANK before reading/writing.
 * 
 */
public class BankSwitch implements IODNapiServer {

    /**
     * Count of trailing name characters that hold the bank id, i.e. the two digits after BANK.
     */
    private static final int BANK_IDENTIFIER_LENGTH = 2;
    /**
     * Timeout value handed to every transaction built in this class.
     */
    private static final int TIMEOUT = 200;
    /**
     * This is matched with find() and anchored at the end of the name, so the pattern must end
     * the name.
     */
    private static final String VARIABLE_ON_BANK_PATTERN = "\\w*:\\w*:BANK\\d{2}";  // %:%:BANK%%
    /**
     * Device variable holding the active bank; getBank reads it and setBank writes it.
     */
    private static final ItemIdentifier BANK_IDENTIFIER = ItemIdentifier.createInstance("BANK:BANK");

    private final IODNapiServer m_delegate;
    private final Napi4Translator m_napi4Translator = new Napi4Translator();
    private MessageQueue m_messageQueue;
    private ITransactionPool m_transactionPool;
    /**
     * Bank id as last read with getBank; null means unknown. setBank never changes it, so it keeps
     * the bank that the finally blocks restore.
     */
    private ByteBuffer m_currentBank;
    private ResponseWorker m_responseWorker;
    /**
     * Client that normally receives the delegate's responses; bank-switched accesses also answer
     * it, through the response worker.
     */
    private INapi4Client m_regularClient;
    private IPacketConnection m_packetConnection;

    public BankSwitch(IODNapiServer delegate) {
        m_delegate = delegate;
    }
    
    /**
     * The translator gets the delegate as its server before the queue starts, so queued orders
     * reach the delegate. The delegate itself is bound to the regular client, so ordinary traffic
     * never passes through the translator.
     */
    @Override
    public void initialize(INapi4Client client, IPacketConnection packetConnection, ResponseWorker responseWorker) {
        m_napi4Translator.setServer(m_delegate);
        m_messageQueue = new MessageQueue(m_napi4Translator);
        m_messageQueue.start();
        m_transactionPool = new TransactionPool(
                new OrderFactory(), 
                new LockManager(), 
                m_messageQueue, 
                new AccessModeAdapter());

        m_responseWorker = responseWorker;
        m_currentBank = null;
        m_delegate.initialize(client, packetConnection, responseWorker);
        
        m_regularClient = client;
        m_packetConnection = packetConnection;
    }

    /**
     * The null check lets a terminate without a prior initialize, or a second terminate, skip
     * stopping the queue; the delegate is terminated either way.
     */
    @Override
    public void terminate() {
        m_packetConnection = null;
        m_regularClient = null;
        
        m_delegate.terminate();
        
        m_responseWorker = null;
        m_currentBank = null;
        
        m_transactionPool = null;
        if (m_messageQueue != null) {
            m_messageQueue.stop();
            m_messageQueue = null;
        }
        
        m_napi4Translator.setServer(null);
    }

    @Override
    public void readVariableRequest(final ItemIdentifier variableIdentifier) throws Napi4Exception {
        // Direct path: the name has no bank suffix, or its bank equals the cached one, so no
        // switching is needed.
        if (!isVariableOnBank(variableIdentifier) || getBankId(variableIdentifier).equals(m_currentBank)) {
            // A client access to BANK:BANK itself may change the active bank, so the cache is
            // dropped and the next bank access rereads it.
            if (BANK_IDENTIFIER.matches(variableIdentifier)) {
                m_currentBank = null;
            }

            m_delegate.readVariableRequest(variableIdentifier);
            return;
        }
        
        // Runs synchronously on the calling thread; a Napi4Exception leaves this method before any
        // response is queued.
        final ByteBuffer l_readResult = readVariable(variableIdentifier);
        
        // The response is posted on the worker instead of being sent from the caller's thread, as
        // the delegate does for its own responses.
        m_responseWorker.enqueue(new Runnable() {
            public void run() {
                m_regularClient.readVariableResponse(variableIdentifier, l_readResult);
            }
        });
    }

    @Override
    public void writeVariableRequest(final ItemIdentifier variableIdentifier, final ByteBuffer data) throws Napi4Exception {
        if (!isVariableOnBank(variableIdentifier) || getBankId(variableIdentifier).equals(m_currentBank)) {
            if (BANK_IDENTIFIER.matches(variableIdentifier)) {
                m_currentBank = null;
            }

            m_delegate.writeVariableRequest(variableIdentifier, data);
            return;
        }
        
        // Same switching sequence as for reads; only a write acknowledgement is queued afterwards.
        writeVariable(variableIdentifier, data);
        
        m_responseWorker.enqueue(new Runnable() {
            public void run() {
                m_regularClient.writeVariableResponse(variableIdentifier);
            }
        });
    }

    /**
     * Method calls, polling and events ignore banks and always go straight to the delegate.
     */
    @Override
    public void methodInvocationRequest(ItemIdentifier methodIdentifier, ByteBuffer data) throws Napi4Exception {
        m_delegate.methodInvocationRequest(methodIdentifier, data);
    }

    @Override
    public void terminateMethodRequest(ItemIdentifier methodIdentifier) throws Napi4Exception {
        m_delegate.terminateMethodRequest(methodIdentifier);
    }

    @Override
    public void pollAsyncRequest() throws Napi4Exception {
        m_delegate.pollAsyncRequest();
    }

    @Override
    public void setEventStateRequest(ItemIdentifier eventIdentifier, ByteBuffer data) throws Napi4Exception {
        m_delegate.setEventStateRequest(eventIdentifier, data);
    }

    /**
     * Switches the delegate to the translator's client, switches the bank if needed, reads through
     * the pool, and restores both the bank and the client even when a step throws.
     */
    private ByteBuffer readVariable(ItemIdentifier variableIdentifier) throws Napi4Exception {
        ByteBuffer l_buf;
        try {
            m_delegate.terminate();
            // With the translator's client attached, responses to the pool's orders return into
            // the message queue and do not reach the regular client.
            m_delegate.initialize(m_napi4Translator.getClient(), m_packetConnection, m_responseWorker);

            try {
                if (m_currentBank == null) {
                    // The bank is read only once and then cached, until a direct BANK:BANK access
                    // clears it.
                    m_currentBank = getBank();
                }
                
                if (!getBankId(variableIdentifier).equals(m_currentBank)) {
                    setBank(getBankId(variableIdentifier));
                }
                
                // A one-item read; evaluate rejects any result other than exactly one regular
                // result before the cast below.
                ITransaction l_readVariableTransaction = m_transactionPool.getReadVariablesTransaction(
                        new ItemIdentifier[] { variableIdentifier }, 
                        TIMEOUT);
                List<? extends TransactionResult> l_result = l_readVariableTransaction.execute();
                evaluate(l_result);
                
                l_buf = new ByteBuffer();
                ((RegularResult) l_result.get(0)).getDataInto(l_buf);
            } finally {
                // Writes back the bank that was active before, e.g. cached "3" while reading
                // BANK05 restores "3"; if the banks already matched, nothing is written.
                if (!getBankId(variableIdentifier).equals(m_currentBank)) {
                    setBank(m_currentBank);
                }
            }
        } finally {
            m_delegate.terminate();
            // Reattaches the regular client so later direct requests answer the outside client
            // again.
            m_delegate.initialize(m_regularClient, m_packetConnection, m_responseWorker);
        }
        return l_buf;
    }
    
    /**
     * Same sequence as readVariable, but it runs a one-item write transaction and returns nothing.
     */
    private void writeVariable(ItemIdentifier variableIdentifier, ByteBuffer value) throws Napi4Exception {
        try {
            m_delegate.terminate();
            m_delegate.initialize(m_napi4Translator.getClient(), m_packetConnection, m_responseWorker);
            
            try {
                if (m_currentBank == null) {
                    m_currentBank = getBank();
                }
                
                if (!getBankId(variableIdentifier).equals(m_currentBank)) {
                    setBank(getBankId(variableIdentifier));
                }
                
                ITransaction l_writeVariableTransaction = m_transactionPool.getWriteVariablesTransaction(
                        new ItemIdentifier[] { variableIdentifier },
                        new ByteBuffer[] { value }, 
                        TIMEOUT,
                        false);
                evaluate(l_writeVariableTransaction.execute());
            } finally {
                if (!getBankId(variableIdentifier).equals(m_currentBank)) {
                    setBank(m_currentBank);
                }
            }
        } finally {
            m_delegate.terminate();
            m_delegate.initialize(m_regularClient, m_packetConnection, m_responseWorker);
        }
    }

    /**
     * Writes the given id to BANK:BANK through the pool; the delegate must already be attached to
     * the translator's client.
     */
    private void setBank(ByteBuffer bankId) throws Napi4Exception {
        ITransaction l_switchToBankTransaction = m_transactionPool.getWriteVariablesTransaction(
                new ItemIdentifier[] { BANK_IDENTIFIER },
                new ByteBuffer[] { bankId }, 
                TIMEOUT, 
                false);
        evaluate(l_switchToBankTransaction.execute());
    }


    /**
     * Reads BANK:BANK through the pool and returns its data in a new buffer.
     */
    private ByteBuffer getBank() throws Napi4Exception {
        ITransaction l_switchToBankTransaction = m_transactionPool.getReadVariablesTransaction(
                new ItemIdentifier[] { BANK_IDENTIFIER }, 
                TIMEOUT);
        List<? extends TransactionResult> l_result = l_switchToBankTransaction.execute();
        evaluate(l_result);

        ByteBuffer l_buf = new ByteBuffer();
        ((RegularResult) l_result.get(0)).getDataInto(l_buf);
        return l_buf;
    }

    /**
     * Turns any transaction outcome other than exactly one regular result into a ConnectException.
     */
    private void evaluate(List<? extends TransactionResult> results) throws Napi4Exception {
        // exactly one result of type TYPE_REGULAR is expected
        if (results.size() != 1 || results.get(0).getType() != TransactionResult.TYPE_REGULAR) {
            throw new ConnectException("Access to bank-based variable failed");
        }
    }
    
    /**
     * A null name counts as not on a bank. The pattern is compiled on every call; find() with the
     * appended "$" accepts any prefix before the suffix.
     */
    private static boolean isVariableOnBank(ItemIdentifier identifier) {
        boolean result;
        if (identifier.getName() == null) {
            result = false;
        }
        else {
            Pattern l_pattern = Pattern.compile(VARIABLE_ON_BANK_PATTERN + "$");
            result = l_pattern.matcher(identifier.getName()).find();
        }
        return result;
    }
    
    /**
     * Builds the id from the last two name characters as bytes and drops a leading '0'. Example:
     * "...BANK07" gives the single byte '7', while "...BANK12" gives '1','2'.
     */
    private static ByteBuffer getBankId(ItemIdentifier identifier) {
        String l_identifier = identifier.getName().substring(identifier.getName().length() - BANK_IDENTIFIER_LENGTH);
        ByteBuffer l_ret = new ByteBuffer();
        if (l_identifier.charAt(0) != '0') {
            l_ret.append((byte) l_identifier.charAt(0));
        }
        l_ret.append((byte) l_identifier.charAt(1));
        return l_ret;
    }

    /**
     * Access-mode helper for the private pool; any login call through it throws
     * UnsupportedOperationException.
     */
    private static final class AccessModeAdapter implements IAccessModeHelper {
        @Override
        public boolean evaluateLoginResult(ByteBuffer buffer) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void getLoginArgumentsInto(ByteBuffer buffer) {
            throw new UnsupportedOperationException();
        }
    }
}
