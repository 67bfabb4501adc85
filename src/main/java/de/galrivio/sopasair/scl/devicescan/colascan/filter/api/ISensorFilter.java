/*
 * Defines the check that decides, for each scan result, whether a found device is kept.
 */
package de.galrivio.sopasair.scl.devicescan.colascan.filter.api;

import de.galrivio.sopasair.scl.devicescan.colascan.IScanResult;

public interface ISensorFilter
{
  boolean accept(IScanResult sensor);
}
