package de.galrivio.sopas.utils.recycling;

/**
 * Creates the instances of a {@link RecycleBin} whose pool is empty. An implementation needs a
 * public no-argument constructor: the bin loads it by name.
 * 
 * @param <E> the type of the created instances
 */
public interface IRecycleableFactory<E extends IRecycleable> {

  /**
   * @param klazzID the ID of the class to instantiate
   * @return a new instance of the class with that ID
   * @throws InstantiationError if the factory does not know <code>klazzID</code>
   */
  IRecycleable createInstance(int klazzID);
}
