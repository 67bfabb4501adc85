package de.galrivio.sopasair.scl.devicescan.colascan;

/**
 * The IScanResult provides accessable device information, 
 * e.g. the device name and the reachability.
 */
public interface IScanResult 
{

  /**
   * Returns the device name.
   * @return device name.
   */
  public String getName();
  
  /**
   * Determines if the device is ethernet reachable.
   * <p>The address of the device received from network's control packet might be
   * accessable but used by an other device in the net. If this is the case
   * the device isn't reachable.
   * @return <code>true</code> if reachable <code>false</code> otherwise.
   */
  public boolean isReachable();  
  

}
