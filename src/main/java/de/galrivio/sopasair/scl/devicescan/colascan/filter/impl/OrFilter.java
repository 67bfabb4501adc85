/*
 * Combines several filters so that a scan result is kept as soon as any one of them accepts it.
 */
package de.galrivio.sopasair.scl.devicescan.colascan.filter.impl;

import de.galrivio.sopasair.scl.devicescan.colascan.IScanResult;
import de.galrivio.sopasair.scl.devicescan.colascan.filter.api.ISensorFilter;

import java.util.ArrayList;
import java.util.Collection;

public final class OrFilter implements ISensorFilter
{

  private final Collection<ISensorFilter> m_filters;

  public OrFilter(Collection<ISensorFilter> filters)
  {
    m_filters = new ArrayList<ISensorFilter>(filters);
  }

  @Override
  public boolean accept(IScanResult sensor)
  {
    // An empty filter list accepts everything rather than rejecting everything. This makes an
    // empty OrFilter neutral when it is combined with other filters.
    if (!m_filters.isEmpty())
    {
      for (ISensorFilter l_filter : m_filters)
      {
        if (l_filter.accept(sensor))
        {
          return true;
        }
      }
      return false;
    }
    return true;
  }
}
