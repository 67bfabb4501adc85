package de.galrivio.hiperface.usbbox;

import com.ftdichip.ftd2xx.BitBangMode;
import com.ftdichip.ftd2xx.Device;
import com.ftdichip.ftd2xx.FTD2xxException;

import de.galrivio.hiperface.usbbox.common.ConnectionProblemException;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The control link that uses the bit bang mode of the device
 * to switch the power of an encoder.
 */
public class ControlLink implements IControlLink {
	
	/**
	 * The time in ms between switching the encoder off and on again to make a power 
	 * cycle. 
	 */
	private static final int SWITCH_OFF_ON_DELAY = 500;
	
	/** shared logger of the module. */
	private static final Logger LOG = Logger.getLogger(ControlLink.class.getName());
	
	/** The command that enables the power of the encoder. */
	private static final byte[] SWITCH_ON = new byte[]{ (byte) 0x20 };
	/** The command that disables the power of the encoder. */
	private static final byte[] SWITCH_OFF = new byte[]{ (byte) 0x30 };
	
	/** the device that represents the control TTL connection. */
	private final Device m_device;
	
	/**
	 * Create a new instance of a control bus connection.
	 * @param i_device The Device that switches the power of the encoder under test.
	 */
	public ControlLink(Device i_device) {
		m_device = i_device;
	}
	
	@Override
	public void open() throws ConnectionProblemException {
		LOG.log(Level.INFO, "Opening ControlLink.");
		try {
			m_device.open();
			// Asynchronous bit-bang mode drives the pins directly from each written byte. 0xF0 is
			// the mask that selects the output pins.
			m_device.setBitBangMode(0xF0, BitBangMode.ASYNCHRONOUS);
		} catch (FTD2xxException e) {
			LOG.log(Level.FINE, "Error opening ControlLink", e);
			close();
			throw new ConnectionProblemException("Error opening control device.", e);
		}
	}

	@Override
	public void close() {
		// Closing an already closed device only logs and never throws.
		if (!m_device.isOpen()) {
			LOG.log(Level.FINE, "Cannot close ControlLink, device not open.");
		} else {
			try {
				LOG.log(Level.INFO, "Closing ControlLink.");
				m_device.close();
			} catch (FTD2xxException e) {
				LOG.log(Level.INFO, "Error closing ControlLink.", e);
			}
		}
	}

	@Override
	public boolean isOpen() {
		return m_device.isOpen();
	}

	@Override
	public void switchOn() throws ConnectionProblemException {
		try {
			LOG.log(Level.INFO, "Switching encoder on.");
			// Each write sets the output pins at once, so repeating switchOn or switchOff leaves
			// the state unchanged.
			m_device.write(SWITCH_ON);
		} catch (FTD2xxException e) {
			String l_msg ="Error switching the encoder on.";
			LOG.log(Level.INFO, l_msg, e);
			throw new ConnectionProblemException(l_msg, e);
		}
		
	}

	@Override
	public void switchOff() throws ConnectionProblemException {
		try {
			LOG.log(Level.INFO, "Switching encoder off.");
			m_device.write(SWITCH_OFF);
		} catch (FTD2xxException e) {
			String l_msg ="Error switching the encoder off.";
			LOG.log(Level.INFO, l_msg, e);
			throw new ConnectionProblemException(l_msg, e);
		}
	}

	@Override
	public void resetEncoder() throws ConnectionProblemException {
		// The order is off, then a wait of 500 ms, then on. The delay sets the length of the
		// power-off period.
		switchOff();
		try {
			Thread.sleep(SWITCH_OFF_ON_DELAY);
		} catch (InterruptedException e) {
			// The interrupt flag is restored. The encoder is still switched on, but after a
			// shorter off period.
			Thread.currentThread().interrupt();
		}
		switchOn();
	}
	
}
