package de.galrivio.iolink.communication.silink.driver;

import javax.comm.CommPortIdentifier;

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

	/**
	 * Returns a driver for the SiLink-Box connected to a comm port. The port is opened when the
	 * driver is opened.
	 * 
	 * @param identifier identifies the comm port, as javax.comm lists it.
	 * @return a new, closed driver.
	 */
	public IDriver getSiLinkDriver(final CommPortIdentifier identifier) {
		return new SiLinkDriver(identifier);
	}
}
