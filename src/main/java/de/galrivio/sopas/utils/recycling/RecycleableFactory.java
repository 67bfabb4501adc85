package de.galrivio.sopas.utils.recycling;

import de.galrivio.sopas.utils.ByteBuffer;

/**
 * This factory class is responsible to create an instance implementing the IRecyclable
 * interface. The instance is identified by its numeric ID provided as a call parameter.
 *
 */
final class RecycleableFactory<E extends IRecycleable> implements IRecycleableFactory<E> {

  /**
   * Instantiates the class identified by <code>klazzID</code>.
   *
   * @param klazzID The ID of the clazz that should be instantiated. Must be
   *            0 ({@link ByteBuffer}), 1 ({@link RStringBuffer}) or 2 ({@link RList}).
   *
   * @return a new IRecycleable instance
   *
   * @throws InstantiationError If instantiation for *klazzID* is not allowed or not defined.
   */
  @Override
  public IRecycleable createInstance(int klazzID) {
    IRecycleable recycleable;
    // Only IDs 0, 1 and 2 are handled here. Any other ID throws, including 3, which RecycleBin
    // maps to a different factory class.
    switch (klazzID) {
      case 0:
        recycleable = new ByteBuffer();
        break;
      case 2:
        recycleable = new RList<IRecycleable>();
        break;
      case 1:
        recycleable = new RStringBuffer();
        break;
      default:
        throw new InstantiationError("Invalid class specification: " + klazzID);
    }
    return recycleable;
  }

}
