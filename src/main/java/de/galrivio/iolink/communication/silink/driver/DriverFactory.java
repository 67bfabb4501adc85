package de.galrivio.iolink.communication.silink.driver;

/**
 * This is a factory class to return the driver for a SiLink-Box.
 */
public class DriverFactory {

	/** This is the one and only instance of the driver factory. */
	private static final DriverFactory ms_instance = new DriverFactory();

	/** Instantiation through {@link #getInstance()} only. */
	private DriverFactory() {
		// nothing to do
	}

	/**
	 * Returns the driver factory.
	 * 
	 * @return the ms_instance
	 */
	public static DriverFactory getInstance() {
		return ms_instance;
	}

	/**
	 * Returns a driver for the SiLink-Box connected through the FTDI D2xx driver. The box is
	 * looked up when the driver is opened.
	 * 
	 * @param identifier identifies the box by its serial number.
	 * @return a new, closed driver.
	 */
	public IDriver getD2xxDriver(final D2xxIdentifier identifier) {
		return new D2xxDriver(identifier);
	}
}
