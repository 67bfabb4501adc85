package de.galrivio.iolink.communication.silink.driver;

/**
 * Signals a failure of a driver: the box cannot be found or opened, it answered with an error,
 * or the answer did not arrive in time.
 */
public class DriverException extends Exception {

  private static final long serialVersionUID = 1L;

  public DriverException(final String message) {
    super(message);
  }

  public DriverException(final String message, final Throwable cause) {
    super(message, cause);
  }

  public DriverException(final Throwable cause) {
    super(cause);
  }
}
