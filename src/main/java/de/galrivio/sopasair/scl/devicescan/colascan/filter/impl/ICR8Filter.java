/*
 * Rejects scan results whose device name begins with one of two fixed prefixes and keeps all other
 * results, including those that report no name.
 */
package de.galrivio.sopasair.scl.devicescan.colascan.filter.impl;

import de.galrivio.sopasair.scl.devicescan.colascan.IScanResult;
import de.galrivio.sopasair.scl.devicescan.colascan.filter.api.ISensorFilter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class ICR8Filter implements ISensorFilter
{
  /**
   * Filled once in the static block below and wrapped as unmodifiable, so the prefix set cannot
   * change after the class loads.
   */
  private static final List<String> ICR8_PREFIXES;

  @Override
  public boolean accept(IScanResult sensor)
  {
    String l_deviceName = sensor.getName();

    if (l_deviceName != null)
      for (String l_prefix : ICR8_PREFIXES)
      {
        // The match is case-sensitive, so a name with the same letters in lower case is not
        // rejected.
        if (l_deviceName.startsWith(l_prefix))
        {
          return false;
        }
      }

    return true;
  }

  static
  {
    List<String> l_tmp = new ArrayList<String>();
    l_tmp.add("ICR84");
    l_tmp.add("ICR85");
    ICR8_PREFIXES = Collections.unmodifiableList(l_tmp);
  }

}
