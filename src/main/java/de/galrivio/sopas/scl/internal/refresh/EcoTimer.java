/*
 * Runs tasks on a java.util.Timer that exists only while at least one task is scheduled. schedule0
 * creates the Timer from the factory when the task list is empty and records each wrapped task.
 * Wrappers remove themselves through finishedTask when cancelled, and one-shot wrappers also after
 * they run. Once the list empties, the Timer is cancelled and dropped, so an idle EcoTimer holds
 * no thread. Every list change locks m_taskList; the monitor is reentrant, so cancel paths can
 * call finishedTask while they already hold it.
 */
package de.galrivio.sopas.scl.internal.refresh;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

final class EcoTimer implements ITimer {

    interface ITimerFactory {

        Timer createInstance();

    }


    private static final class DefaultTimerFactory implements ITimerFactory {

        private final String m_productName;

        public DefaultTimerFactory(String productName) {
            m_productName = productName;
        }

        public Timer createInstance() {
            return new Timer(m_productName);
        }

    }

    private class TaskWrapper extends TimerTask {

        private final Runnable m_runnable;

        TaskWrapper(Runnable runnable) {
            m_runnable = runnable;
        }

        public void run() {
            m_runnable.run();
        }

        /**
         * Cancelling removes the wrapper from the task list even when the Timer reports it as
         * already cancelled or finished.
         */
        public boolean cancel() {
            try {
                return super.cancel();
            } finally {
                finishedTask(this);
            }
        }

    }

    private final class OnetimeTaskWrapper extends TaskWrapper {

        public OnetimeTaskWrapper(Runnable runnable) {
            super(runnable);

        }

        /**
         * Removing itself after the run lets the Timer be dropped after the last one-shot task;
         * Timer.cancel called from inside a running task lets that execution finish as the last
         * one.
         */
        public void run() {
            try {
                super.run();
            } finally {
                finishedTask(this);
            }
        }

    }


    private final ITimerFactory m_fab;

    /**
     * Wrappers currently scheduled; an empty list means no live Timer is needed.
     */
    private ArrayList<TaskWrapper> m_taskList = new ArrayList<TaskWrapper>();

    private Timer m_delegate;

    EcoTimer(ITimerFactory fab) {
        m_fab = fab;
        m_delegate = null;
    }

    EcoTimer(String timerName) {
        this(new DefaultTimerFactory(timerName));
    }

    /**
     * Cancels every task at once; with an empty list there is no Timer to cancel.
     */
    public void cancel() {
        synchronized (m_taskList) {
            if (!m_taskList.isEmpty()) {
                m_delegate.cancel();
                m_taskList.clear();
            }
        }
    }

    public void schedule(Runnable task) {
        schedule0(new OnetimeTaskWrapper(task), 0);
    }

    public void schedule(Runnable task, long period) {
        schedule0(new TaskWrapper(task), period);
    }

    public void cancel(Runnable task) {
        synchronized (m_taskList) {
            for (TaskWrapper l_wrapper: m_taskList) {
                // Matched by identity against the wrapped runnable, and only the first match is
                // cancelled.
                if (l_wrapper.m_runnable == task) {
                    l_wrapper.cancel();
                    // Required: cancel removes the wrapper from m_taskList through finishedTask,
                    // and continuing the for-each loop over the changed ArrayList would throw
                    // ConcurrentModificationException.
                    break;
                }
            }
        }
    }

    private void schedule0(TaskWrapper task, long period) {
        synchronized (m_taskList) {
            if (m_taskList.isEmpty()) {
                m_delegate = m_fab.createInstance();
            }
            m_taskList.add(task);
            // a period of zero means a single execution
            if (period > 0) {
                // Both variants start at once; for example, a period of 500 runs the task now and
                // then every 500 ms, while a period of 0 or less runs it once.
                m_delegate.schedule(task, 0, period);
            } else {
                m_delegate.schedule(task, 0);
            }
        }
    }

    private void finishedTask(TaskWrapper task) {
        synchronized (m_taskList) {
            m_taskList.remove(task);
            if (m_taskList.isEmpty()) {
                m_delegate.cancel();
                m_delegate = null;
            }
        }
    }

}
