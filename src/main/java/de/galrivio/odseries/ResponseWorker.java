/*
 * Runs queued Runnables one at a time, in FIFO order, on a thread of its own. enqueue adds a task
 * and notifies under the worker's monitor, and run waits until the queue is non-empty. Each task
 * runs outside that lock, and the completion sync is signalled after it.
 */
package de.galrivio.odseries;

import de.galrivio.sopas.utils.SafeSync;

import org.apache.commons.collections.UnboundedFifoBuffer;

public final class ResponseWorker extends Thread {
	private UnboundedFifoBuffer m_queue = new UnboundedFifoBuffer();

	private SafeSync m_waitForCompletionSync = new SafeSync();
	
	public ResponseWorker() {
		super(ResponseWorker.class.getName());
	}

	public void run() {
		while (!Thread.currentThread().isInterrupted()) {
			try {
				Runnable l_runnable = null;
				synchronized (this) {
					while (m_queue.isEmpty()) {
						wait();
					}

					l_runnable = (Runnable) m_queue.remove();
				}
				l_runnable.run();
				synchronized (m_waitForCompletionSync) {
					m_waitForCompletionSync.safeNotify();
				}

			} catch (InterruptedException e) {
				break;
			} catch (Exception ex) {
				// Any other exception from a task is only printed, and the loop goes on to the
				// next task.
				ex.printStackTrace();
			}
		}
	}

	public void enqueue(Runnable runnable) {
		synchronized (this) {
			m_queue.add(runnable);
			notify();
		}

	}

}
