package de.galrivio.sopas.utils.recycling;

import java.util.ArrayList;

/**
 * A list that can be kept in a {@link RecycleBin} (class ID 2).
 * 
 * @param <E> the element type
 */
public class RList<E> extends ArrayList<E> implements IRecycleable {

  private static final long serialVersionUID = 1L;

  /**
   * Empties the list.
   */
  @Override
  public void reset() {
    clear();
  }

  @Override
  public int getClazzID() {
    return 2;
  }
}
