/*
 * Combines several filters so that a scan result is kept only when every one of them accepts it.
 */
package de.galrivio.sopasair.scl.devicescan.colascan.filter.impl;

import de.galrivio.sopasair.scl.devicescan.colascan.IScanResult;
import de.galrivio.sopasair.scl.devicescan.colascan.filter.api.ISensorFilter;

import java.util.ArrayList;
import java.util.Collection;

public final class AndFilter implements ISensorFilter
{
  private final Collection<ISensorFilter> m_filters;

  public AndFilter(Collection<ISensorFilter> filters)
  {
    // The collection is copied, so later changes to the caller's collection do not change this
    // filter.
    m_filters = new ArrayList<ISensorFilter>(filters);
  }

  @Override
  public boolean accept(IScanResult sensor)
  {
    // Stops at the first rejecting filter; with an empty list the loop never runs and the result
    // is accepted.
    for (ISensorFilter l_filter : m_filters)
    {
      if (!l_filter.accept(sensor))
      {
        return false;
      }
    }
    return true;
  }
}
