package de.galrivio.sopas.utils.timeout;

import de.galrivio.sopas.utils.ListenerSupport;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Time provider interface that creates time ticker of period
 * <code>m_period</code> internally. Uses
 * {@link Timer#schedule(java.util.TimerTask, long, long)} to implement the
 * timer. <br>
 * The stop and start functionality assures that there is no time ticking active
 * if it is not needed. However if a number of {@link #MAX_NUMBER_OF_EMPTY_TICKS}
 * is reached without any registered listener, the internal timer instance is
 * stopped until the next listener registers. 
 * 
 */
final class NaturalTimeProvider implements ITimeProvider {

  /**
   * With the 100 ms period set by TimeoutObserver, the timer stops about 500 ms after the last
   * listener leaves.
   */
  private static final int MAX_NUMBER_OF_EMPTY_TICKS = 5;
  
  private final long m_period;
  private Timer m_timer;
  private int m_emptyTickCount = 0;
  private TickListenerSupport m_tickListenerSupport = new TickListenerSupport();
  
  private final class TickListenerSupport extends ListenerSupport<ITickListener> {

    void tick() {
      Object[] l_listeners = getListenerArray();
      if (l_listeners.length == 0) {
        // Only consecutive empty ticks count, because any tick that has listeners resets this to
        // 0.
        m_emptyTickCount++;
        if (m_emptyTickCount >= MAX_NUMBER_OF_EMPTY_TICKS) {
          // Runs on the timer's own thread. cancel lets the current tick finish and schedules no
          // further ticks.
          synchronized (NaturalTimeProvider.this) {
            if (getListenerArray().length == 0) {
              stopTimer();
            }
          }
        }
      } else {
        m_emptyTickCount = 0;
        for (int i = 0; i < l_listeners.length; i++) {
          ((ITickListener) l_listeners[i]).tick();
        }
      }
    }
  }

  /**
   * Use factory method {@link TimeoutObserver#getInstance()} rather than this
   * c'tor.
   * 
   * @param period
   */
  NaturalTimeProvider(long period) {
    m_period = period;
    m_timer = null;
  }

  private final class TickTask extends TimerTask {

    @Override
    public void run() {
      m_tickListenerSupport.tick();
    }
  }
  
  private synchronized void startTimer() {
    // A cancelled Timer cannot be scheduled again, so a new one is created after each stop.
    if (m_timer == null) {
      m_timer =  new Timer (TimeoutObserver.class.getName());
      m_timer.schedule (new TickTask (), m_period, m_period);
    }
  }
  
  private synchronized void stopTimer() {
    if (m_timer != null) {
      m_timer.cancel();
      m_timer = null;
    }    
  }
  
  @Override
  public long currentTimeMillis() {
    return System.currentTimeMillis();
  }

  @Override
  public void addTickListener(ITickListener listener) {
    m_tickListenerSupport.addListener(listener);
    // Reset so that a restarted or still-running timer counts empty ticks from 0 again.
    m_emptyTickCount = 0;
    // Does nothing if the timer is already running.
    startTimer();
  }

  @Override
  public void removeTickListener(ITickListener listener) {
    // The timer keeps running after this. It stops itself after MAX_NUMBER_OF_EMPTY_TICKS ticks
    // without listeners.
    m_tickListenerSupport.removeListener(listener);
  }
}
