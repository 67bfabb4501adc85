/*
 * Collects auto-IP and CoLa Ethernet scan results in two separate maps keyed by MAC address, so
 * either kind of result for a device can be looked up by its address.
 */
package de.galrivio.sopasair.scl.devicescan.colascan;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Type that holds the results of CoLa ethernet and auto-IP scans.
 *
 * The results are kept in synchronized maps keyed by MAC address.
 */
public class AggregatedScanResult {
  
  private Map<MacAddress, IAutoIPResult> m_autoIPResults = null;
  
  private Map<MacAddress, IColaScanResult> m_colaScanResults = null;

  /**
   * Both maps are wrapped with Collections.synchronizedMap, so single get, put and putAll calls
   * may come from several threads at once.
   */
  public AggregatedScanResult() {
        m_autoIPResults = Collections.synchronizedMap(new HashMap<MacAddress, IAutoIPResult>());
        m_colaScanResults = Collections.synchronizedMap(new HashMap<MacAddress, IColaScanResult>());
  }
  
  /**
   * The live map is returned, not a copy; code iterating over it must synchronize on the map
   * itself, as Collections.synchronizedMap requires.
   */
  public Map<MacAddress, IAutoIPResult> getAutoIPResults() {
    return m_autoIPResults;
  }

  public Map<MacAddress, IColaScanResult> getColaScanResults() {
    return m_colaScanResults;
  }
  
  /**
   * A later result for the same MAC address replaces the earlier one.
   */
  public void addAutoIPResult(MacAddress macAddress, IAutoIPResult autoIPResult) {
    m_autoIPResults.put(macAddress, autoIPResult);
  }

  public void addColaScanResult(MacAddress macAddress, IColaScanResult colaScanResult) {
    m_colaScanResults.put(macAddress, colaScanResult);
  }
  
  /**
   * Entries of the given map overwrite existing entries with the same MAC address.
   */
  public void addAllAutoIPResults(Map<MacAddress, IAutoIPResult> autoIPResults) {
    m_autoIPResults.putAll(autoIPResults);
  }

  public void addAllColaScanResults(Map<MacAddress, IColaScanResult> colaScanResults) {
    m_colaScanResults.putAll(colaScanResults);
  }
  
}
