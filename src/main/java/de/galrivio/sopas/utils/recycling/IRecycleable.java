package de.galrivio.sopas.utils.recycling;

/**
 * An object that can be kept in a {@link RecycleBin} and used again.
 */
public interface IRecycleable {

  /**
   * Brings the instance back to its initial state. Called when it is taken out of the pool.
   */
  void reset();

  /**
   * @return the ID of the class, which selects the {@link RecycleBin} and the factory
   */
  int getClazzID();
}
