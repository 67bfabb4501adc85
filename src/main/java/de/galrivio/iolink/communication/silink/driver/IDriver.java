package de.galrivio.iolink.communication.silink.driver;

/**
 * A interface defining communication primitives.
 */
public interface IDriver {

  /**
   * Open the driver.
   * @throws DriverException if a driver error occurs
   */
  void open() throws DriverException;

  /**
   * Close the driver.
   * @throws DriverException if a driver error occurs
   */
  void close() throws DriverException;

  /**
   * Reset the SiLink-Box device and wait for 1 second.
   * @throws DriverException
   * @throws InterruptedException
   */
  void resetSiLinkBox() throws DriverException, InterruptedException;

  /**
   * Sets the bootloader mode.
   * @throws DriverException
   * @throws InterruptedException
   */
  void setBootloaderMode() throws DriverException, InterruptedException;

  /**
   * Reset the port and wait for 1 second.
   * @param iPort
   * @throws DriverException
   * @throws InterruptedException
   */
  void resetPort(int iPort) throws DriverException, InterruptedException;

  /**
   * Sets the wake up.
   * @param bOn
   * @throws DriverException
   * @throws InterruptedException
   */
  void setWakeUp(boolean bOn) throws DriverException, InterruptedException;

  /**
   * Gets the sensor parameter.
   * @param iPort
   * @return byte[] the SensorParameters
   * @throws DriverException
   * @throws InterruptedException
   */
  byte[] getSensorParameter(final int iPort) throws DriverException, InterruptedException;

  /**
   * IO-Link transaction.
   * Waits for message from Sensor.
   * Writes received data to response array.
   * @param iPort
   * @param request
   * @param response
   * @throws DriverException
   * @throws InterruptedException
   */
  void ioLinkTransaction(int iPort, byte[] request, byte[] response) throws DriverException, InterruptedException;

}
