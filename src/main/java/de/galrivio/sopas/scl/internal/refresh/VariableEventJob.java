/*
 * Refreshes a variable through device events instead of polling. start runs the base start and
 * then registers the variable, as the CID item, together with its consumer with the refresh
 * controller; stop unregisters them before the base stop. The refresh controller creates this job
 * when a variable's instruction becomes EVENT, and the consumer's event identifier names the job
 * in log text.
 */
package de.galrivio.sopas.scl.internal.refresh;

import de.galrivio.sopas.device.api.DAException;
import de.galrivio.sopas.device.api.IDAVariable;

import java.util.logging.Level;
import java.util.logging.Logger;

final class VariableEventJob extends RefreshJob {

    private IDAVariable m_variable;

    private final IRefreshConsumer m_consumer;

    private final IRefreshController m_controller;

    VariableEventJob(IDAVariable variable, IRefreshConsumer consumer,
                     IRefreshController controller) {
        m_variable = variable;
        m_consumer = consumer;
        m_controller = controller;
    }

    @Override
    void start() throws DAException {
        LOG.log(Level.FINE, "Starting variable event job: " + this.toString());
        super.start();
        m_controller.registerEvent(m_variable, m_consumer);
    }

    @Override
    void stop() throws DAException {
        m_controller.unregisterEvent(m_variable, m_consumer);
        super.stop();
        LOG.log(Level.FINE, "Stopped variable event job: " + this.toString());
    }

    /**
     * Returns the variable that is registered and unregistered as the CID item of the event.
     */
    public IDAVariable getVariable() {
        return m_variable;
    }

    @Override
    public String toString() {
        return m_consumer.getEventIdentifier() + " / " + super.toString();
    }

    private static final Logger LOG = Logger.getLogger(VariableEventJob.class.getName());

}
