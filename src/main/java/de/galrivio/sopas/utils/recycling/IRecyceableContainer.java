package de.galrivio.sopas.utils.recycling;

/**
 * A recycleable object that holds a number of elements.
 */
public interface IRecyceableContainer extends IRecycleable {

  /**
   * @return the number of elements the container holds without growing
   */
  int getCapacity();
}
