/*
 * Polls one variable on a fixed period and hands each value it reads to its consumer. start runs
 * the base start, then schedules a new CyclicTask on the shared ITimer with the instruction's
 * period; stop cancels that task and only then runs the base stop. Each tick reads the variable
 * through VariableReader with the CYCLIC strategy. Schedule and cancel both lock the timer object,
 * so starts and stops of jobs that share one timer do not interleave inside it.
 */
package de.galrivio.sopas.scl.internal.refresh;

import de.galrivio.sopas.device.api.DAException;
import de.galrivio.sopas.device.api.DARefreshInstruction;
import de.galrivio.sopas.device.api.IDANode;
import de.galrivio.sopas.device.api.IDAVariable;
import de.galrivio.sopas.scl.internal.IDeviceContext;
import de.galrivio.sopas.scl.internal.deviceapi.VariableReader;

import java.util.TimerTask;
import java.util.logging.Level;
import java.util.logging.Logger;

final class CyclicJob extends RefreshJob {

    /**
     * Set by start and cleared by stop; cancel is passed this same instance that was scheduled, so
     * it must not be replaced while the job runs.
     */
    private Runnable m_task;

    private final IDeviceContext m_context;

    private final IDAVariable m_variable;

    private final IRefreshConsumer m_consumer;

    private final DARefreshInstruction m_instruction;

    private final ITimer m_timer;

    CyclicJob(IDeviceContext context,
              IDAVariable variable,
              IRefreshConsumer consumer,
              DARefreshInstruction instruction,
              ITimer timer) {
        m_context = context;
        m_variable = variable;
        m_consumer = consumer;
        m_instruction = instruction;
        m_timer = timer;
    }

    @Override
    void start() throws DAException {
        LOG.log(Level.FINE, "Starting cyclic job: " + this.toString());
        super.start();
        m_task = new CyclicTask();
        synchronized (m_timer) {
            m_timer.schedule(m_task, m_instruction.getPeriod());
        }
    }

    @Override
    void stop() throws DAException {
        synchronized (m_timer) {
            m_timer.cancel(m_task);
            m_task = null;
        }
        super.stop();
        LOG.log(Level.FINE, "Stopped cyclic job: " + this.toString());
    }

    private final class CyclicTask extends TimerTask {

        public void run() {
            if (LOG.isLoggable(Level.FINER)) {
                LOG.log(Level.FINER, "Running cyclic job: " + toString());
            }
            try {
                IDANode l_value = new VariableReader().readVariable(
                                                    m_context,
                                                    m_variable,
                                                    m_variable,
                                                    VariableReader.Strategy.CYCLIC);
                // The read runs on every tick, but the consumer only receives the node while
                // getFireValueChange is false.
                if (!m_context.getFireValueChange()) {
                    m_consumer.consumeRefreshValue(l_value);
                }
            } catch (DAException e) {
                LOG.log(Level.FINE, "Upload failed: " + e);
            }
        }

    }

    @Override
    public String toString() {
        // The period is shown in milliseconds, followed by the base job's own text.
        return m_variable.getName() + " / " + m_instruction.getPeriod() +
                " [ms] / " + super.toString();
    }

    private static final Logger LOG = Logger.getLogger(CyclicJob.class.getName());

}
