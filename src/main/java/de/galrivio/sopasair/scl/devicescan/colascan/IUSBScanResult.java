package de.galrivio.sopasair.scl.devicescan.colascan;

/**
 * The IUSBScanResult interface provides discovered devices
 * which supports the Cola Hub USB interface protocol.
 */
public interface IUSBScanResult extends IColaScanResult
{

  /**
   * Tells the short packet terminate enabled ({@code= true}) or disabled ({@code= false}) for the input pipe.
   */
  public boolean isInputPipeShortPacketTerminateEnabled();

  /**
   * Tells the short packet terminate enabled ({@code= true}) or disabled ({@code= false}) for the output pipe.
   */
  public boolean isOutputPipeShortPacketTerminateEnabled();

  /**
   * Gets the time in [ms] to wait until current input transfer will be cancelled.
   */
  public long getInputPipeTransferTimeout();

  /**
   * Gets the time in [ms] to wait until current output transfer will be cancelled.
   */
  public long getOutputPipeTransferTimeout();
}
