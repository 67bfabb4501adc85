/*
 * Keeps Ethernet scan results whose MAC address text starts with any of the configured prefixes,
 * ignoring case. Results of any other kind pass without a check.
 */
package de.galrivio.sopasair.scl.devicescan.colascan.filter.impl;

import de.galrivio.sopasair.scl.devicescan.colascan.IEthernetScanResult;
import de.galrivio.sopasair.scl.devicescan.colascan.IScanResult;
import de.galrivio.sopasair.scl.devicescan.colascan.filter.api.ISensorFilter;

import java.util.ArrayList;
import java.util.Collection;

public final class MacAddressFilter implements ISensorFilter
{

  private final Collection<String> m_matchStrings;

  public MacAddressFilter(Collection<String> matchStrings)
  {
    // The collection is copied, so later changes by the caller do not alter which prefixes match.
    m_matchStrings = new ArrayList<String>(matchStrings);
  }

  @Override
  public boolean accept(IScanResult sensor)
  {
    if (sensor instanceof IEthernetScanResult)
    {
      IEthernetScanResult l_ethernetSensor = (IEthernetScanResult) sensor;

      for (String l_matchString : m_matchStrings)
      {
        // Both sides are lowercased before comparing, so prefixes given in upper or lower case
        // match alike.
        if (l_ethernetSensor.getMacAddress().getString().toLowerCase().startsWith(l_matchString.toLowerCase()))
        {
          return true;
        }
      }
      // No prefix matched. With an empty match list every Ethernet result also ends here and is
      // rejected.
      return false;
    }
    return true;
  }
}
