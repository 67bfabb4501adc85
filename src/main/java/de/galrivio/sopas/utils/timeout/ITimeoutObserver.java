package de.galrivio.sopas.utils.timeout;

/**
 * Runs callbacks once their time frame has expired.
 */
public interface ITimeoutObserver {

  /**
   * @param callback run once, <code>timeout</code> milliseconds from now
   * @param timeout the time frame in milliseconds
   */
  void schedule(Runnable callback, long timeout);

  /**
   * @param callback a callback given to {@link #schedule(Runnable, long)}; nothing happens if it is
   *          not scheduled
   */
  void cancel(Runnable callback);
}
