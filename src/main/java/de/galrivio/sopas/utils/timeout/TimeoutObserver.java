package de.galrivio.sopas.utils.timeout;

import de.galrivio.sopas.utils.Assert;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This class handles generic asynchron timer ticks provided by an
 * {@link ITimeProvider}. The default instance uses a timer of period
 * {@link #TIMER_TICK}.
 * <p>
 * This class uses an object pool for timer callback instances. <br>
 * Client instances should access methods {@link #schedule(Runnable, long)}
 * and/or {@link #cancel(Runnable)} from one thread only.
 * <p>
 * This implementation reduces the maintenance overhead if there are no
 * scheduled timer callbacks, as this instance is only registered as tick
 * listener as long as there is a timer callback scheduled.
 * <p>
 * Every timer tick entries are evaluated and callbacks whose time frame has
 * expired are called and removed from this instance. <br>
 * If a runnable's method <code>run</code> throws, TimeoutObserver is not affected.
 *  
 */
public final class TimeoutObserver implements ITickListener, ITimeoutObserver {

  private static final Logger LOG = Logger.getLogger(TimeoutObserver.class
      .getName());

  /**
   * This class cares about an entry in the scheduledEntries list. It stores an
   * instance of {@link Runnable} which has to be called after the current time
   * value exceeds the original one.
   * 
   */
  private final static class Entry {

    /**
     * Expiration time.
     */
    private long m_expirationTime;

    /**
     * Callback to run on expiration.
     */
    private Runnable m_callback;

    /**
     * Create and initially reset the entry.
     */
    private Entry() {
      reset();
    }

    /**
     * Initialize the entry after getting it from the pool.
     * 
     * @param callback
     *          The callback object
     * @param expirationTime
     *          The expiration time.
     */
    void initialize(Runnable callback, long expirationTime) {
      // A null callback is rejected here, since tick() calls run() on it without a null check.
      Assert.evalAssertion(callback != null);
      m_callback = callback;
      m_expirationTime = expirationTime;
    }

    /**
     * @return The expiration time.
     */
    long getExpirationTime() {
      return m_expirationTime;
    }

    /**
     * @return The callback object
     */
    Runnable getCallback() {
      return m_callback;
    }

    /**
     * Set all members to default values. Needed for {@link EntryDepot}.
     */
    void reset() {
      m_callback = null;
      // -1 marks an entry with no expiration time set.
      m_expirationTime = -1;
    }
  }

  /**
   * Pool of entry instances.
   * 
   */
  private final static class EntryDepot {

    private static final int POOL_MAX_SIZE = 20;

    private final Entry[] m_pool;

    private int m_poolSize;

    /**
     * Initialize the pool instance variables. 
     */
    EntryDepot() {
      m_pool = new Entry[POOL_MAX_SIZE];
      m_poolSize = 0;
    }
    
    /**
     * Provides a reset entry, taken from the pool if available or newly
     * created otherwise.
     */
    Entry get() {
      Entry l_ret;
      if (m_poolSize > 0) {
        m_poolSize--;
        l_ret = m_pool[m_poolSize];
        // The slot is cleared so the pool holds no reference to an entry that is in use.
        m_pool[m_poolSize] = null;
        l_ret.reset();
      } else {
        l_ret = new Entry();
      }
      return l_ret;
    }
  }

  /**
   * Tick period in ms. A callback runs at the first tick at or after its expiration, so it can run
   * up to about one period late.
   */
  private static final long TIMER_TICK = 100L;

  private static TimeoutObserver ms_instance;

  private final EntryDepot m_entryPool;

  /**
   * Entries which will expire in the future.
   */
  private final ArrayList<Entry> m_scheduledEntries;

  private final ITimeProvider m_timeProvider;
  
  /**
   * Factory method that creates an instance of this {@link TimeoutObserver}.
   * 
   * @return Instance
   */
  public static synchronized TimeoutObserver getInstance() {
    // The lock ensures that only one NaturalTimeProvider, and so only one timer, is created.
    if (ms_instance == null) {
      NaturalTimeProvider l_timeProvider = new NaturalTimeProvider(TIMER_TICK);
      ms_instance = new TimeoutObserver(l_timeProvider);
    }
    return ms_instance;
  }

  /**
   * This constructor should not be used. It is only package private for
   * convenience in tests. <br>
   * Use factory method {@link #getInstance()} instead.
   * 
   * @param timeProvider
   */
  TimeoutObserver(ITimeProvider timeProvider) {
    m_entryPool = new EntryDepot();
    m_scheduledEntries = new ArrayList<Entry>();
    m_timeProvider = timeProvider;
  }
  /**
   * Add a time-dependent callback interface instance implementation
   * <code>callback</code> to this instance. If this time frame <code>timeout</code>
   * expires the method of callback instance <code>run</code> is called once. <br>
   * If the same instance is added twice, the assertion
   * {@link Assert#evalAssertion(boolean)} fails. <br>
   * This method should be called from within one thread only.
   * 
   * @param callback
   *          Callback interface implementation to call if the time frame has
   *          expired.
   * @param timeout
   *          The time frame of this object to the current time (just in the
   *          future) in milliseconds.
   */
  @Override
  public synchronized void schedule(Runnable callback, long timeout) {
    if (LOG.isLoggable(Level.FINE)) {
      LOG.log(Level.FINE, "Scheduling " + callback + " with timeout=" //$NON-NLS-1$ //$NON-NLS-2$
          + timeout);
    }

    // Check whether there is a scheduled callback.
    // It is not allowed to call schedule() multiple times
    // with the same object instance.
    for (int i = m_scheduledEntries.size() - 1; i >= 0; i--) {
      Entry l_entry = m_scheduledEntries.get(i);
      // This is an identity comparison: a different Runnable that merely equals this one is still
      // allowed.
      Assert.evalAssertion(l_entry.getCallback() != callback);
    }

    // Create an appropriate entry instance.
    Entry l_entry = m_entryPool.get();
    // Stores an absolute deadline. With the current time 1000 and timeout 250, the entry expires
    // at 1250. A timeout of 0 or less runs on the next tick.
    l_entry.initialize(callback, m_timeProvider.currentTimeMillis() + timeout);

    // Add a tick listener before adding a new entry to this observer.
    if (m_scheduledEntries.isEmpty()) {
      // Registers only when the list goes from empty to non-empty. cancel() and tick() unregister
      // when it becomes empty again.
      m_timeProvider.addTickListener(this);
    }
    m_scheduledEntries.add(l_entry);
  }

  /**
   * Cancels the scheduled callback interface registered by
   * {@link #schedule(Runnable, long)}. 
   * <p>
   * If no such callback is registered, nothing happens. <br>
   * This method does not throw.
   * <p>
   * This method should be called from within one thread only.
   * 
   * @param callback
   *          Callback interface implementation to cancel if registered. If
   *          nothing registered, nothing happens.
   */
  @Override
  public synchronized void cancel(Runnable callback) {
    if (LOG.isLoggable(Level.FINE)) {
      LOG.log(Level.FINE, "Canceling " + callback);
    }
    outer_loop: for (int i = m_scheduledEntries.size() - 1; i >= 0; i--) {
      Entry l_entry = m_scheduledEntries.get(i);
      // Identity match. Only the newest matching entry is removed, because the loop stops at the
      // first match from the end.
      if (l_entry.getCallback() == callback) {
        // A callback that a running tick() has already collected is no longer in this list, so it
        // still runs.
        m_scheduledEntries.remove(i);
        if (m_scheduledEntries.isEmpty()) {
          m_timeProvider.removeTickListener(this);
        }
        break outer_loop;
      }
    }
  }

  synchronized int getEntryCount() {
    return m_scheduledEntries.size();
  }

  /**
   * Implementation of the {@link ITickListener#tick()} interface method. <br>
   * {@link Entry} instances whose expiration time value is less or equal to the
   * currently measured time must be executed and removed from this
   * {@link TimeoutObserver} instance. <br>
   * Should the internal list be empty, this instance unregisters as tick
   * listener. Then {@link #schedule(Runnable, long)} registers it again.
   */
  @Override
  public void tick() {
    // The time is read once before locking, so all entries are judged against the same instant.
    long l_currentTime = m_timeProvider.currentTimeMillis();
    Collection<Entry> l_expiredEntries = null;

    synchronized(this) {
      // Scanning from the end means expired callbacks run in reverse scheduling order.
      for (int i = m_scheduledEntries.size() - 1; i >= 0; i--) {
        Entry l_entry = m_scheduledEntries.get(i);
        if (l_entry.getExpirationTime() <= l_currentTime) {
          if (l_expiredEntries == null) {
            l_expiredEntries = new ArrayList<Entry>();
          }
          l_expiredEntries.add(l_entry);
        }
      }
      if (l_expiredEntries != null) {
        Iterator<Entry> it = l_expiredEntries.iterator();
        while (it.hasNext()) {
          // Removal is by identity, since Entry does not override equals.
          m_scheduledEntries.remove(it.next());
        }
        if (m_scheduledEntries.isEmpty()) {
          m_timeProvider.removeTickListener(this);
        }
      }
    }

    // Callbacks run outside the lock. They may call schedule() or cancel(), and may even
    // reschedule themselves, and other threads are not blocked while they run.
    if (l_expiredEntries != null) {
      Iterator<Entry> it = l_expiredEntries.iterator();
      while (it.hasNext()) {
        Entry l_entry = it.next();
        try {
          if (LOG.isLoggable(Level.FINE)) {
            LOG.log(Level.FINE, "Invoking callback " + l_entry.getCallback());
          }
          l_entry.getCallback().run();
        } catch (Throwable t) {
          LOG.log(Level.SEVERE, "Unexpected: " + t); //$NON-NLS-1$
        }
      }
    }
  }

}
