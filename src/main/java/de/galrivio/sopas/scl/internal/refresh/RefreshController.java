/*
 * Keeps device items refreshed according to their current refresh instructions and manages event
 * subscriptions on the device. The nested listener turns instruction changes into jobs stored by
 * item name: EVENT on a variable gives a job that subscribes through registerEvent, any other
 * non-null variable instruction gives a CyclicJob on the shared timer, and null only drops the
 * job. start and stop run or halt all stored jobs, and jobs added while the controller runs start
 * at once. registerEvent and unregisterEvent switch the event on or off in the device through
 * setEventState, keep the identifier-to-consumer table that lookup searches, and run one
 * EventWorker per device while that device has registered events.
 */
package de.galrivio.sopas.scl.internal.refresh;

import de.galrivio.sopas.communication.sync.napi4.ItemIdentifier;
import de.galrivio.sopas.communication.sync.transaction.ITransaction;
import de.galrivio.sopas.communication.sync.transaction.RegularResult;
import de.galrivio.sopas.communication.sync.transaction.TransactionResult;
import de.galrivio.sopas.device.api.DAConnectionException;
import de.galrivio.sopas.device.api.DAException;
import de.galrivio.sopas.device.api.DAInvalidTypeException;
import de.galrivio.sopas.device.api.DARefreshInstruction;
import de.galrivio.sopas.device.api.IDACidItem;
import de.galrivio.sopas.device.api.IDADevice;
import de.galrivio.sopas.device.api.IDAEvent;
import de.galrivio.sopas.device.api.IDANode;
import de.galrivio.sopas.device.api.IDAVariable;
import de.galrivio.sopas.device.apiimpl.interfaces.IDARefreshInstructionListener;
import de.galrivio.sopas.scl.ConnectionObserver;
import de.galrivio.sopas.scl.internal.IDeviceContext;
import de.galrivio.sopas.scl.internal.Util;
import de.galrivio.sopas.scl.internal.deviceapi.AbstractDeviceImpl;
import de.galrivio.sopas.serializer.nodes.SerializerException;
import de.galrivio.sopas.typesystem.definition.IBasicTypeType;
import de.galrivio.sopas.typesystem.staticimpl.BasicTypeType;
import de.galrivio.sopas.typesystem.staticimpl.BooleanType;
import de.galrivio.sopas.utils.ByteBuffer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

public class RefreshController implements IRefreshController {

    private final class RefreshInstructionListener implements
            IDARefreshInstructionListener {

        public void currentRefreshInstructionChanged(IDAVariable variable,
                                                     DARefreshInstruction instruction) {
            String l_name = variable.getName();
            try {
                // The old job is removed even when the new instruction is null, so a null
                // instruction turns refreshing off for this name.
                RefreshJob l_oldJob = m_jobs.remove(l_name);
                // Only a running job is stopped; a job stored while the controller was stopped is
                // simply dropped.
                if (l_oldJob != null && l_oldJob.isRunning()) {
                    l_oldJob.stop();
                }

                if (instruction != null) {
                    RefreshJob l_newJob;
                    if (instruction == DARefreshInstruction.EVENT) {
                        l_newJob = new VariableEventJob(
                                                         variable,
                                                         (IRefreshConsumer) variable,
                                                         RefreshController.this);
                    } else {
                        l_newJob = new CyclicJob(
                                                  m_context,
                                                  variable,
                                                  (IRefreshConsumer) variable,
                                                  instruction,
                                                  m_timer);
                    }
                    m_jobs.put(l_name, l_newJob);
                    // While the controller is stopped the job is only stored, and start later
                    // starts every stored job.
                    if (isRunning()) {
                        l_newJob.start();
                    }
                }
            } catch (DAException e) {
                // Failures are only logged, so the caller of the listener never sees them; a job
                // that failed to start still stays in m_jobs.
                LOG.log(Level.WARNING, e.toString());
            }
        }

        public void currentRefreshInstructionChanged(IDAEvent event,
                                                     DARefreshInstruction instruction) {
            try {
                // Events are keyed by name in the same m_jobs map as variables, so one name holds
                // at most one job of either kind.
                RefreshJob l_oldJob = m_jobs.remove(event.getName());
                if (l_oldJob != null && l_oldJob.isRunning()) {
                    l_oldJob.stop();
                }

                if (instruction != null) {
                    // For events, every non-null instruction gives an EventJob; the period of a
                    // cyclic instruction is not used here.
                    RefreshJob l_newJob = new EventJob(
                                                        event,
                                                        (IRefreshConsumer) event,
                                                        RefreshController.this);
                    m_jobs.put(event.getName(), l_newJob);
                    if (isRunning()) {
                        l_newJob.start();
                    }
                }
            } catch (DAException e) {
                LOG.log(Level.SEVERE, e.toString());
            }
        }

    }

    /**
     * Used as the SetEventState transaction timeout when the context has no timeout provider, and
     * passed to the provider as its default otherwise.
     */
    private static final int DEFAULT_REGISTER_EVENT_TIMEOUT = 2000;

    private static final Logger LOG = Logger.getLogger(RefreshController.class.getName());

    /**
     * Boolean type used both to serialize the requested state and to deserialize the device's
     * answer in setEventState.
     */
    public static final IBasicTypeType SET_EVENT_STATE_TYPE =
            new BasicTypeType.Builder(new BooleanType.Builder().build()).build();

    private final RefreshInstructionListener m_refreshInstructionListener = new RefreshInstructionListener();

    /**
     * Consumers by event identifier; this map's monitor also guards the worker checks in
     * registerEvent and unregisterEvent.
     */
    private final HashMap<ItemIdentifier, IRefreshConsumer> m_registeredEvents =
            new HashMap<ItemIdentifier, IRefreshConsumer>();

    private final ITimer m_timer;

    private final IDeviceContext m_context;

    private final HashMap<String, RefreshJob> m_jobs;

    /**
     * At most one EventWorker per device, created when the device's first event registers and
     * removed when its last one unregisters.
     */
    private final Map<IDADevice, EventWorker> m_eventWorkers;

    private boolean m_running;

    RefreshController(IDeviceContext context, ITimer timer) {
        m_timer = timer;
        m_context = context;
        m_jobs = new HashMap<String, RefreshJob>();
        m_eventWorkers = new HashMap<IDADevice, EventWorker>();
        m_running = false;
    }

    public RefreshController(IDeviceContext context) {
        // All cyclic jobs of this controller share this one timer, which holds a thread only while
        // a job is scheduled.
        this(context, new EcoTimer("Refresh Timer"));
    }

    public void start() throws DAException {
        LOG.log(Level.FINE, "Starting RefreshController");
        // Calling start again while the controller runs does nothing.
        if (!isRunning()) {
            for (RefreshJob l_job : m_jobs.values()) {
                l_job.start();
            }
            m_running = true;
        }
    }

    public void stop() throws DAException {
        if (isRunning()) {
            // Cleared before the jobs are stopped, so later instruction changes only store their
            // jobs even if a job's stop throws.
            m_running = false;
            for (RefreshJob l_job : m_jobs.values()) {
                l_job.stop();
            }
        }
        LOG.log(Level.FINE, "Stopped RefreshController");
    }

    public IDARefreshInstructionListener getRefreshInstructionListener() {
        return m_refreshInstructionListener;
    }

    public void registerEvent(IDACidItem item, IRefreshConsumer consumer)
            throws DAException {
        ItemIdentifier l_eventIdentifier = consumer.getEventIdentifier();
        // The device is switched first; if this throws, no worker is started and no consumer is
        // recorded.
        setEventState(consumer.getDevice(), item, l_eventIdentifier, true);
        synchronized (m_registeredEvents) {
            // The first event of a device starts its EventWorker, and later registrations reuse
            // it.
            if (m_eventWorkers.get(consumer.getDevice()) == null) {
                startEventWorker(consumer.getDevice());
            }
            m_registeredEvents.put(l_eventIdentifier, consumer);
        }
    }

    public void unregisterEvent(IDACidItem item, IRefreshConsumer consumer)
            throws DAException {

        ItemIdentifier l_eventIdentifier = consumer.getEventIdentifier();

        try {
            // The bookkeeping in the finally block runs even when the device rejects the change,
            // so the consumer is forgotten either way.
            setEventState(consumer.getDevice(), item, l_eventIdentifier, false);
        } finally {
            boolean l_stopWorker;
            synchronized (m_registeredEvents) {
                m_registeredEvents.remove(l_eventIdentifier);
                // The worker is stopped only when no event of this device remains registered.
                l_stopWorker = m_eventWorkers.get(consumer.getDevice()) != null &&
                        !hasRegisteredEvents(consumer.getDevice());
            }
            // The worker is joined outside the m_registeredEvents lock, so lookup calls made in
            // the meantime are not held up by that lock.
            if (l_stopWorker) {
                stopEventWorker(consumer.getDevice());
            }
        }
    }

    public IRefreshConsumer lookup(ItemIdentifier identifier) {
        synchronized (m_registeredEvents) {
            for (Map.Entry<ItemIdentifier, IRefreshConsumer> l_entry : m_registeredEvents.entrySet()) {
                // Matching uses ItemIdentifier.matches rather than map lookup, so every entry is
                // scanned; if several keys match, HashMap iteration order decides which consumer
                // is returned.
                if (l_entry.getKey().matches(identifier)) {
                    return l_entry.getValue();
                }
            }
            // Returns null when no registered identifier matches.
            return null;
        }
    }

    /**
     * Called only while unregisterEvent holds m_registeredEvents; devices are compared with
     * equals.
     */
    private boolean hasRegisteredEvents(IDADevice device) {
        for (IRefreshConsumer l_consumer : m_registeredEvents.values()) {
            if (device.equals(l_consumer.getDevice())) {
                return true;
            }
        }
        return false;
    }

    private void startEventWorker(IDADevice device) {
        // registerEvent calls this while holding m_registeredEvents, so the locks are taken in the
        // order m_registeredEvents, then m_eventWorkers.
        synchronized (m_eventWorkers) {
            EventWorker l_eventWorker = new EventWorker(m_context, this);
            l_eventWorker.start();

            m_eventWorkers.put(device, l_eventWorker);
        }
    }

    private void stopEventWorker(IDADevice device) {
        synchronized (m_eventWorkers) {
            try {
                EventWorker l_eventWorker = m_eventWorkers.get(device);
                // The caller has checked that a worker exists for this device; the worker is
                // interrupted and then awaited.
                l_eventWorker.interrupt();
                l_eventWorker.join();
            } catch (InterruptedException e) {
                // If this thread is interrupted while waiting, the wait is abandoned and its
                // interrupt flag restored; the finally block still removes the map entry.
                Thread.currentThread().interrupt();
            } finally {
                m_eventWorkers.remove(device);
            }
        }
    }

    /**
     * Writes the requested event state to the device and checks that the device echoes it back,
     * asking the device's connection observer after each attempt whether to accept the result,
     * throw, or try again.
     */
    private void setEventState(IDADevice device,
                               IDACidItem cidItem,
                               ItemIdentifier eventIdentifier,
                               boolean enabled) throws DAException {
        ByteBuffer l_buf = new ByteBuffer();

        // Node holding the requested state; the device's answer is later deserialized into this
        // same node.
        IDANode l_node = m_context.getNodeFactory().createNode(
                                                                SET_EVENT_STATE_TYPE);
        l_node.setBoolean(enabled);
        DAException l_ex = null;

        // repeated as long as the connection observer asks for a retry
        do {
            // Cleared on each pass so that a retry is judged only by its own outcome.
            l_ex = null;
            try {
                // Emptied before each serialization so a retry does not append to the previous
                // request.
                l_buf.reset();
                m_context.getSerializer().serialize(
                                                     l_node,
                                                     l_buf,
                                                     SET_EVENT_STATE_TYPE);

                int l_timeout = 0;
                if (m_context.getTimeoutProvider() != null)
                {
                    l_timeout = m_context.getTimeoutProvider().getSetEventStateTimeout(device, eventIdentifier.getName(), DEFAULT_REGISTER_EVENT_TIMEOUT);
                }
                else
                {
                    l_timeout = DEFAULT_REGISTER_EVENT_TIMEOUT;
                }

                ITransaction l_transaction =
                        m_context.getTransactionPool().getSetEventStateTransaction(
                                                                                    new ItemIdentifier[] {eventIdentifier},
                                                                                    l_buf,
                                                                                    l_timeout);

                List<? extends TransactionResult> l_results =
                        l_transaction.execute();
                // A failed transaction throws here directly and leaves the loop without consulting
                // the observer; only serializer errors and a wrong echoed state go through it.
                if (!Util.isValid(l_results, 1)) {
                    throw Util.buildException(l_results);
                }
                // From here on the buffer receives the reply of the single result and no longer
                // holds the request.
                l_buf.reset();
                ((RegularResult) l_results.get(0)).getDataInto(l_buf);
                m_context.getSerializer().deserialize(
                                                       l_buf,
                                                       l_node,
                                                       SET_EVENT_STATE_TYPE);
                // For example, asking for true and reading back false counts as a connection
                // failure for this attempt.
                if (l_node.getBoolean() != enabled) {
                    l_ex =
                            new DAConnectionException(
                                                       "Change event state failed");
                }
            } catch (SerializerException e) {
                l_ex = new DAInvalidTypeException(e);
            }
            // The observer comes from the device's own context, not this controller's; the device
            // must be an AbstractDeviceImpl, or this cast throws.
            IDeviceContext l_context =
                    ((AbstractDeviceImpl) device).getContext();
            ConnectionObserver l_observer =
                    l_context.getConnectionObserver();
            // Without an observer there is no retry: the recorded error is thrown, or the call
            // simply returns.
            if (l_observer == null) {
                if (l_ex != null) {
                    throw l_ex;
                }
                return;
            }
            ConnectionObserver.Instruction l_instruction =
                    l_observer.reportRegisterEvent(
                                                    Util.fromHubAddress(l_context.getHubAddress()),
                                                    cidItem,
                                                    enabled,
                                                    l_ex);
            // PASS accepts the outcome even when an error was recorded, THROW throws the error if
            // there is one, and any other instruction falls through and repeats the whole
            // exchange.
            switch (l_instruction) {
                case PASS:
                    return;
                case THROW:
                    if (l_ex != null) {
                        throw l_ex;
                    }
                    return;
            }
        } while (true);
    }

    private boolean isRunning() {
        return m_running;
    }

}
