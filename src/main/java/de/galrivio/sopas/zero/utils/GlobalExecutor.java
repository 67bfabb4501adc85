/*
 * Runs tasks on pools of worker threads, but each calling thread gets its own pool: the two
 * ThreadLocal fields build a ThreadPoolExecutor lazily on a thread's first call, one with ordinary
 * workers and one with daemon workers. Every static method looks up the calling thread's pool, so
 * tasks, pool and queue sizes and shutdown refer only to that thread's pool, and a call from a new
 * thread first creates a fresh pool. Each pool has NUM_THREADS core and maximum threads, an
 * unbounded queue and a 10000 ms idle timeout that also applies to core threads.
 */
package de.galrivio.sopas.zero.utils;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Global thread pool executor, which increases the thread count in order to avoid
 * blocking in threads.
 *
 */

public final class GlobalExecutor
{

    /**
     * Timeout for alive threads.
     */
    static final long            THREAD_TIMEOUT = 10000;
    /**
     * The number of threads.
     */
    static final int             NUM_THREADS    = Runtime.getRuntime().availableProcessors() * 4;

    /**
     * Executor service.
     */
    private static final ThreadLocal< ThreadPoolExecutor > EXECUTORS       
                                                           = new ExecutorThreadLocal( false );

    /**
     * Executor service.
     */
    private static final ThreadLocal< ThreadPoolExecutor > DAEMON_EXECUTORS
                                                           = new ExecutorThreadLocal( true );

    /**
     * Hidden constructor.
     */
    private GlobalExecutor()
    {
        // Nothing to do here
    }

    /**
     * @see java.util.concurrent.ExecutorService#submit(java.util.concurrent.Callable)
     */
    public static < T > Future< T > submit( final Callable< T > callable )
    {
        // The Future completes when a worker of the calling thread's non-daemon pool has run the
        // callable; once all NUM_THREADS workers are busy the task waits in the unbounded queue
        // instead of being rejected.
        return EXECUTORS.get().submit( callable );
    }

    /**
     * Same as submit(Callable), but on the daemon pool, whose workers do not keep the JVM alive,
     * so a queued or running task can be abandoned when the JVM exits.
     */
    public static < T > Future< T > submitAsDaemon( final Callable< T > callable )
    {
        return DAEMON_EXECUTORS.get().submit( callable );
    }

    /**
     * @see java.util.concurrent.Executor#execute(java.lang.Runnable)
     */
    public static void execute( final Runnable command )
    {
        EXECUTORS.get().execute( command );
    }

    /**
     * @see java.util.concurrent.Executor#execute(java.lang.Runnable)
     */
    public static void executeAsDaemon( final Runnable command )
    {
        DAEMON_EXECUTORS.get().execute( command );
    }

    /**
     * Counts live workers of the calling thread's pool only; after 10000 ms without work this can
     * be 0 because core threads time out, and on a new thread the call first builds a pool just to
     * report 0.
     */
    public static int getPoolSize()
    {
        return EXECUTORS.get().getPoolSize();
    }
    
    public static int getDaemonPoolSize()
    {
        return DAEMON_EXECUTORS.get().getPoolSize();
    }
    
    /**
     * Counts waiting tasks, not running ones: with 4 processors NUM_THREADS is 16, so submitting
     * 20 long tasks from one thread leaves 16 running and makes this 4.
     */
    public static int getQueueSize()
    {
        return EXECUTORS.get().getQueue().size();
    }
    
    public static int getDaemonQueueSize()
    {
        return DAEMON_EXECUTORS.get().getQueue().size();
    }

    /**
     * @see java.util.concurrent.ExecutorService#submit(java.lang.Runnable)
     */
    public static Future< ? > submit( final Runnable command )
    {
        return EXECUTORS.get().submit( command );
    }

    public static Future< ? > submitAsDaemon( final Runnable command )
    {
        return DAEMON_EXECUTORS.get().submit( command );
    }

    /**
     * Stops only the calling thread's pool: queued tasks still run, and later submits from this
     * thread are rejected by the default abort policy with RejectedExecutionException, because the
     * ThreadLocal keeps returning the shut-down pool; other threads' pools are unaffected.
     */
    public static void shutdown()
    {
        EXECUTORS.get().shutdown();
    }

    /**
     * Same as shutdown, but for the calling thread's daemon pool.
     */
    public static void shutdownDaemons()
    {
        DAEMON_EXECUTORS.get().shutdown();
    }

    /**
     * The executor thread local.
     *
     */
    private static final class ExecutorThreadLocal extends ThreadLocal< ThreadPoolExecutor >
    {
        /**
         * If <code>true</code>, then daemon threads should be created.
         */
        private final boolean m_daemonThreads;

        /**
         * Sets the state of this thread local.
         */
        ExecutorThreadLocal( final boolean daemonThreads )
        {
            // Decides whether every worker of every pool built by this ThreadLocal is a daemon
            // thread.
            m_daemonThreads = daemonThreads;
        }

        /**
         * {@inheritDoc}
         * @see java.lang.ThreadLocal#initialValue()
         */
        @Override
        protected ThreadPoolExecutor initialValue()
        {
            // Core and maximum size are both NUM_THREADS, so with the unbounded
            // LinkedBlockingQueue the pool never grows past NUM_THREADS and never rejects for lack
            // of room; excess work queues.
            final ThreadPoolExecutor l_executor = new ThreadPoolExecutor( 
                    NUM_THREADS,
                    NUM_THREADS,
                    THREAD_TIMEOUT, 
                    TimeUnit.MILLISECONDS, 
                    new LinkedBlockingQueue< Runnable >(),
                    new ThreadFactory()
                    {
                        // One counter per pool, so worker numbering starts at 1 in each pool.
                        private AtomicInteger m_count = new AtomicInteger();
                        @Override
                        public Thread newThread( final Runnable r )
                        {
                            // The name uses the thread in which the pool adds the worker, e.g.
                            // GE-main-3 for the third worker added while a thread named main
                            // submits.
                            final Thread l_thread = new Thread( 
                                    r 
                                    , "GE-" + Thread.currentThread().getName() + "-" + m_count.incrementAndGet() 
                                  );
                            l_thread.setDaemon( m_daemonThreads );
                            return l_thread;
                        }
                    } 
                  );
            // Lets core threads exit after THREAD_TIMEOUT of idling, so an unused pool shrinks to
            // zero threads; without it all NUM_THREADS core threads would stay alive for as long
            // as the pool exists.
            l_executor.allowCoreThreadTimeOut( true );

            return l_executor;
        }

    }

}
