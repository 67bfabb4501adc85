package de.galrivio.sopas.utils.timeout;

/**
 * Gives the time and periodic ticks.
 */
public interface ITimeProvider {

  /**
   * @return the current time in milliseconds
   */
  long currentTimeMillis();

  /**
   * @param listener receives the ticks from now on
   */
  void addTickListener(ITickListener listener);

  /**
   * @param listener receives no more ticks
   */
  void removeTickListener(ITickListener listener);
}
