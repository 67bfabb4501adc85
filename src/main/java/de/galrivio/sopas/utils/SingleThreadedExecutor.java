package de.galrivio.sopas.utils;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;

/**
 * A class capable to execute several actions within the context of exactly
 * one workerthread. It wraps a {@link ScheduledExecutorService} to execute the passed methods.
 * 
 */
public class SingleThreadedExecutor
{

	private final ScheduledExecutorService m_executor;
	
	private Thread m_workerThread;

	/**
	 * Creates this class and the corresponding workerthread.
	 * 
	 * @param name The name of the thread to be created.
	 */
	public SingleThreadedExecutor(final String name) {
		m_executor = Executors.newSingleThreadScheduledExecutor(new ThreadFactory()
		{

			@Override
			public Thread newThread(Runnable r) {
				m_workerThread = new Thread(r, name);
				return m_workerThread;
			}
		});
	}

	/**
	 * @return TRUE if the caller is the executors thread, FALSE otherwise.
	 */
	public boolean isExecutorThread() {
		return Thread.currentThread() == m_workerThread;
	}

	/**
	 * Invokes the specified method later with the help of the executors thread and returns
	 * immediately.
	 * 
	 * @param callee	the callee to call the call()-method on.
	 */
	public void invokeLater(final Callable<?> callee) {
		m_executor.submit(new Runnable()
		{

			@Override
			public void run() {
				try {
					callee.call();
				} catch (Throwable e) {
					Thread l_thread = Thread.currentThread();
					l_thread.getUncaughtExceptionHandler().uncaughtException(l_thread, e);
				}
			}
		});
	}

	/**
	 * Invokes the specified method with the help of the executors thread and waits synchronously until the method has
	 * been executed and a result has been received. If called from the executors thread, the method is called directly.
	 * 
	 * @param <T> the type of the returned value.
	 * @param callee the callee to call the call()-method on.
	 * @return the return value of the callable.
	 * @exception InterruptedException If the current thread was interrupted while waiting for the result.
	 * @exception ExecutionException If the computation threw an exception
	 */
	@SuppressWarnings("unchecked")
	public <T> T invokeAndWait(Callable<T> callee) throws InterruptedException, ExecutionException {
		Object l_return;

		if (isExecutorThread() == true) {
			try {
				l_return = callee.call();
			} catch (Exception e) {
				throw new ExecutionException(e);
			}
		} else {
			l_return = m_executor.submit(callee).get();
		}

		return (T) l_return;
	}

	/**
	 * Shuts down the executor of this class immediately, see {@link ScheduledExecutorService#shutdownNow}.
	 */
	public void shutdownNow() {
		m_executor.shutdownNow();
	}

}
