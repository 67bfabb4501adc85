/*
 * Keeps a device event subscribed for as long as the job runs. start runs the base start and then
 * registers the event and its consumer with the refresh controller; stop unregisters them before
 * the base stop. The consumer's event identifier names the job in log text.
 */
package de.galrivio.sopas.scl.internal.refresh;

import de.galrivio.sopas.device.api.DAException;
import de.galrivio.sopas.device.api.IDAEvent;

import java.util.logging.Level;
import java.util.logging.Logger;

final class EventJob extends RefreshJob {

    private IDAEvent m_event;

    private final IRefreshConsumer m_consumer;

    private final IRefreshController m_controller;

    EventJob(IDAEvent event, IRefreshConsumer consumer,
             IRefreshController controller) {
        m_event = event;
        m_consumer = consumer;
        m_controller = controller;
    }

    @Override
    void start() throws DAException {
        LOG.log(Level.FINE, "Starting event job: " + this.toString());
        super.start();
        m_controller.registerEvent(m_event, m_consumer);
    }

    @Override
    void stop() throws DAException {
        m_controller.unregisterEvent(m_event, m_consumer);
        super.stop();
        LOG.log(Level.FINE, "Stopped event job: " + this.toString());
    }

    @Override
    public String toString() {
        return m_consumer.getEventIdentifier() + " / " + super.toString();
    }

    /**
     * Returns the event this job was created for, the same object passed to registerEvent and
     * unregisterEvent.
     */
    public IDAEvent getEvent() {
        return m_event;
    }

    private static final Logger LOG = Logger.getLogger(EventJob.class.getName());

}
