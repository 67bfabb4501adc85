package de.galrivio.sopas.utils.timeout;

/**
 * Receives the periodic ticks of an {@link ITimeProvider}.
 */
public interface ITickListener {

  /**
   * Called once per tick period.
   */
  void tick();
}
