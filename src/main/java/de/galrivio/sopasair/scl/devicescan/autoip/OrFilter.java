package de.galrivio.sopasair.scl.devicescan.autoip;

import java.util.ArrayList;
import java.util.Collection;

public final class OrFilter implements ISensorFilter {

  private final Collection<ISensorFilter> m_filters;


  public OrFilter(final Collection<ISensorFilter> filters) {
    m_filters = new ArrayList<ISensorFilter>(filters);
  }


  /**
   * Accepts the sensor if any of the filters accepts it, or if there are no filters.
   */
  @Override
  public boolean accept(final ISensor sensor) {
    boolean ret = false;
    if(m_filters.isEmpty() == false) {
      ret = false;
      for(ISensorFilter filter: m_filters) {
        if(filter.accept(sensor) == true) {
          ret = true;
          break;
        }
      }
    } else {
      ret = true;
    }

    return ret;
  }

}
