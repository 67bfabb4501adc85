/*
 * Keeps every scan result without inspecting it, so it can fill any place where a filter is
 * required.
 */
package de.galrivio.sopasair.scl.devicescan.colascan.filter.impl;

import de.galrivio.sopasair.scl.devicescan.colascan.IScanResult;
import de.galrivio.sopasair.scl.devicescan.colascan.filter.api.ISensorFilter;

public final class AcceptAnythingFilter implements ISensorFilter
{
  @Override
  public boolean accept(IScanResult sensor)
  {
    return true;
  }
}
