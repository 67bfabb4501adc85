package de.galrivio.iolink.communication;

import de.galrivio.iolink.communication.common.EventInfo;
import de.galrivio.iolink.communication.common.EventInstance;
import de.galrivio.iolink.communication.common.EventMode;
import de.galrivio.iolink.communication.common.EventType;
import de.galrivio.iolink.communication.silink.ServicePDU;
import de.galrivio.iolink.communication.silink.driver.D2xxDriver;
import de.galrivio.iolink.communication.silink.driver.D2xxIdentifier;
import de.galrivio.iolink.communication.silink.driver.DriverException;
import de.galrivio.iolink.communication.silink.driver.DriverFactory;
import de.galrivio.iolink.communication.silink.driver.IDriver;
import de.galrivio.iolink.communication.silink.framehandler.FrameHandlerException;
import de.galrivio.iolink.communication.silink.framehandler.FrameHandlerFactory;
import de.galrivio.iolink.communication.silink.framehandler.IFrameHandler;
import de.galrivio.iolink.communication.silink.framehandler.IFrameHandlerListener;

import java.io.IOException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Implementation of IIoLinkConnection for SiLink USB Boxes.
 *
 */
public class SiLinkBoxConnection implements IIoLinkConnection
{

	/**
	 * Logger for this class.
	 */
	private static final Logger LOG = Logger.getLogger(SiLinkBoxConnection.class.getName());

	/**
	 * Listener to connection events.
	 */
	private IIoLinkConnectionListener m_connectionListener;


	/**
	 * Frame Handler used internally.
	 */
	private IFrameHandler m_frameHandler;

	/**
	 * Delay between process data polling cycles.
	 */
	private int m_pollDelay = IFrameHandler.DEFAULT_CYCLE_DELAY;

	/**
	 * Id of this connection.
	 */
	private final ConnectionId m_connectionId;

	/**
	 * Version of the SiLink Box.
	 */
 private String m_boxVersion;

	/**
	 * Driver used for the SiLinkBox.
	 */
	private final IDriver m_driver;

	/**
	 * Listener to frame handler events.
	 */
	private final MyFrameHandlerListener m_frameHandlerListener;


	/**
	 * Builds only the driver and the frame handler listener. No device I/O happens here; the frame
	 * handler is created in open(), and every method that uses m_frameHandler needs open() to have
	 * run first.
	 */
	public SiLinkBoxConnection(ConnectionId connectionId, String boxVersion)
	{
		m_connectionId = connectionId;
  m_boxVersion = boxVersion;

		D2xxIdentifier identifier = new D2xxIdentifier(connectionId.getConnectionString());
		m_driver = DriverFactory.getInstance().getD2xxDriver(identifier);

		m_frameHandlerListener = new MyFrameHandlerListener();
	}

	/**
	 * Returns the ConnectionIds of all SiLink boxes found.
	 *
	 * @return List of ConnectionIds of the found boxes.
	 */
 public static List<ConnectionId> findConnectionIds()
	{
		// Adds one ConnectionId per serial number from the D2xx lookup. The list is empty when no
		// box is found.
		final List<ConnectionId> connectionIds = new ArrayList<ConnectionId>();
		for (final String serialNumber : D2xxIdentifier.findD2xxBoxes())
		{
			connectionIds.add(new ConnectionId(ConnectionType.SILINK_BOX, serialNumber));
		}
		return connectionIds;
	}

 @Override
 public String getBoxVersion()
 {
  return m_boxVersion;
 }

	@Override
	public ConnectionId getConnectionId()
	{
		return m_connectionId;
	}


 @Override
 public void checkConnection() throws IOException
 {
  // This check costs a full read round trip. Any failure of that read counts as disconnected.
  if (!isDeviceConnected())
  {
   LOG.warning("Sensor was disconnected from Box.");
   throw new IOException("Disconnected!");
  }
 }

	@Override
	public void open() throws IOException
	{
		try
		{
			// The order matters. The driver must be open before createFrameHandler probes the
			// port. Then the stored delay and the listener are applied to the new handler, so a
			// delay set before open() still takes effect.
			m_driver.open();
			m_frameHandler = createFrameHandler(m_driver);
			m_frameHandler.setCycleDelay(m_pollDelay);
			m_frameHandler.addListener(m_frameHandlerListener);
		}
		catch (DriverException e)
		{
			// Each checked failure becomes an IOException with its cause kept. If a step after
			// m_driver.open() fails, the driver stays open until close() is called.
			throw new IOException(e);
		}
		catch (InterruptedException e)
		{
			throw new IOException(e);
		}
		catch (FrameHandlerException e)
		{
			throw new IOException(e);
		}
	}

	@Override
	public void close() throws IOException
	{
		try
		{
			// This is null when open() never ran or failed; close() then only closes the driver.
			// The listener is removed before the handler is dropped, so no more callbacks reach
			// this connection.
			if (m_frameHandler != null)
			{
				m_frameHandler.removeListener(m_frameHandlerListener);
				m_frameHandler = null;
			}
			m_driver.close();
		}
		catch (DriverException e)
		{
			throw new IOException(e);
		}

	}

	@Override
	public byte[] read(int index, int subIndex) throws IoLinkError, IOException, InterruptedException
	{
		ServicePDU request = new ServicePDU(subIndex == 0 ? ServicePDU.READ_INDEX : ServicePDU.READ_SUBINDEX, index, subIndex);

		try
		{
			ServicePDU response = m_frameHandler.transferSPDU(request);

			byte [] dataBytes;

			switch (response.getService())
			{
				// Only READ_OK returns data. READ_FAILED passes its first two data bytes to
				// IoLinkError, and any other service is reported as an invalid response.
				case ServicePDU.READ_OK:
					dataBytes = response.getDataBytes();
					break;

				case ServicePDU.READ_FAILED:

					byte[] errorData = response.getDataBytes();
					String message = MessageFormat.format("Error reading index {0} subindex {1} from device.", index, subIndex);
					// The error response must carry at least two data bytes.
					throw new IoLinkError(message, errorData[0], errorData[1]);

				default:
					throw new IoLinkError(NapiError.IOL_READ_INVALID_SERVICE_RESPONSE);
			}
			return dataBytes;
		}
		catch (FrameHandlerException e)
		{
			throw new IOException(e);
		}
	}

	@Override
	public void write(int index, int subIndex, byte[] data) throws IoLinkError, IOException, InterruptedException
	{
		try
		{
			ServicePDU request = new ServicePDU(subIndex == 0 ? ServicePDU.WRITE_INDEX : ServicePDU.WRITE_SUBINDEX, index, subIndex, data);

			ServicePDU response = m_frameHandler.transferSPDU(request);

			switch (response.getService())
			{
				// WRITE_OK is the only success answer. WRITE_FAILED passes its first two data bytes
				// to IoLinkError, and anything else is an invalid response.
				case ServicePDU.WRITE_FAILED:
					byte[] errorData = response.getDataBytes();
					String message = MessageFormat.format("Error writing index {0} subindex {1} to device.", index, subIndex);
					throw new IoLinkError(message, errorData[0], errorData[1]);

				case ServicePDU.WRITE_OK:
					break;

				default:
					throw new IoLinkError(NapiError.IOL_WRITE_INVALID_SERVICE_RESPONSE);
			}
		}
		catch (FrameHandlerException e)
		{
			throw new IOException(e);
		}
	}

	@Override
	public boolean isProcessDataEnabled()
	{
		return m_frameHandler.isCycleRunning();
	}

	@Override
	public void setProcessDataEnabled(boolean enabled)
	{
		// Nothing is started or stopped when the cycle is already in the requested state.
		if (enabled != isProcessDataEnabled())
		{
			try
			{
				if (enabled)
				{
					m_frameHandler.startCycle();
				}
				else
				{
					m_frameHandler.stopCycle();
				}
			}
			catch (FrameHandlerException e)
			{
				// FIXME: any way to inform the caller about the interruption?
				LOG.log(Level.FINE, "Waiting for cycle worker to join was interrupted.", e);
			}
		}
	}

	@Override
	public int getProcessDataPollDelay()
	{
		// This reads from the handler, so it needs open(). setProcessDataPollDelay works before
		// open() as well.
		return m_frameHandler.getCycleDelay();
	}

	@Override
	public void setProcessDataPollDelay(int delayInMillis)
	{
		// Kept so that open() can apply it to a handler created later.
		m_pollDelay = delayInMillis;

		// The field is copied to a local so that a concurrent close() nulling it cannot hit
		// between the check and the call.
		IFrameHandler frameHandler = m_frameHandler;
		if (frameHandler != null)
		{
			frameHandler.setCycleDelay(delayInMillis);
		}
	}

	/**
	 * Check if a device is connected to the Box.
	 *
	 * @return true if the device answers a read request.
	 */
	@Override
	public boolean isDeviceConnected()
	{

	 boolean result = false;
	 try
	 {
		 // The returned bytes are discarded. Only whether the read completes matters.
		 read(0, 0);
		 result = true;
	 }
	 catch (final InterruptedException e)
	 {
		 Thread.currentThread().interrupt();
	 }
	 catch (final Exception ignore)
	 {

	 }

	 return result;
 }

	@Override
	public void setListener(IIoLinkConnectionListener listener)
	{
		m_connectionListener = listener;
	}

	@Override
	public IIoLinkConnectionListener getListener()
	{
		return m_connectionListener;
	}

	/**
	 * @return Frame Handler used by this connection.
	 */
	public IFrameHandler getFrameHandler()
	{
		return m_frameHandler;
	}

	/**
	 * Activates usage statistics for the driver.
	 *
	 * @param enabled
	 * 		  if set enables the statistics else disables.
	 */
	public void setStatsEnabled(boolean enabled)
	{
		// Only D2xxDriver keeps statistics. Other drivers get UnsupportedOperationException here,
		// while getStats() returns "No stats." instead.
		if (!(m_driver instanceof D2xxDriver))
		{
			throw new UnsupportedOperationException("current driver doesn't support stats.");
		}

		((D2xxDriver) m_driver).getStats().setEnabled(enabled);
	}

	/**
	 * Resets the currently collected statistics.
	 */
	public void resetStats()
	{
		if (!(m_driver instanceof D2xxDriver))
		{
			throw new UnsupportedOperationException("current driver doesn't support stats.");
		}

		((D2xxDriver) m_driver).getStats().reset();
	}

	/**
	 * @return Current statistics.
	 */
	public String getStats()
	{
		return m_driver instanceof D2xxDriver ? ((D2xxDriver) m_driver).getStats().toString() : "No stats.";
	}

	/**
	 * Creates a FrameHandler for the sensor, which is expected to be connected
	 * to the SiLinkBox.
	 *
	 * @param driver
	 * 		  the driver the FrameHandler will use.
	 * @return FrameHandler configured for the sensor connected to the port.
	 * @throws DriverException
	 * 		  on driver-related problems.
	 * @throws InterruptedException
	 * 		  if interrupted by other threads.
	 * @throws FrameHandlerException
	 * 		  on frame handler-related problems.
	 */
	private IFrameHandler createFrameHandler(IDriver driver) throws DriverException, InterruptedException,
			FrameHandlerException
	{
		FrameHandlerFactory factory = FrameHandlerFactory.getInstance();

		// A probe handler with zero-size process data frames reads the device parameters before
		// the real frame sizes are known.
		IFrameHandler probeHandler = factory.getFrameHandler(driver, 0, 0);
		driver.resetPort(1);

		byte[] parameters = new byte[7];
		for (byte i = 0; i < parameters.length; i++)
		{
			parameters[i] = probeHandler.readParameter(i);
		}

		// parameters 5 and 6 hold the process data frame sizes
		int inFrameSize = parameters[5] & 0xFF;
		// The mask keeps both sizes in 0..255, so a byte of -1 becomes 255 rather than a negative
		// size.
		int outFrameSize = parameters[6] & 0xFF;

		// The working handler uses the sizes read from the device. After it is created, the probe
		// handler writes 0x99 to parameter 0.
		IFrameHandler frameHandler = factory.getFrameHandler(driver, inFrameSize, outFrameSize);
		probeHandler.writeParameter((byte) 0, (byte) 0x99);

		return frameHandler;
	}

	/**
	 * Forwards process data and events from the frame handler to the connection listener.
	 */
	private class MyFrameHandlerListener implements IFrameHandlerListener
	{
		/**
		 * onEventAvailable is synchronized, and Java locks are reentrant. This flag is what drops
		 * a nested call made on the same thread while an event is being handled.
		 */
		private volatile boolean m_handlingEvent = false;
		/**
		 * Set from bit 0x40 of the event status. While it is false, process data is still read but
		 * not passed to the listener.
		 */
		private boolean m_processDataValid = true;
		/**
		 * 256 bytes holds any input frame size from createFrameHandler, which is at most 255.
		 */
		private final byte[] m_processDataBuffer = new byte[256];

		public MyFrameHandlerListener()
		{
		}

		@Override
		public void onCycleStateChanged()
		{
		}

		@Override
		public void onNewProcessIn()
		{
			IFrameHandler frameHandler = SiLinkBoxConnection.this.m_frameHandler;
			IIoLinkConnectionListener listener = SiLinkBoxConnection.this.m_connectionListener;
			// Nothing is delivered before open() or while no listener is set.
			if (frameHandler != null && listener != null)
			{
				try
				{
					// The length is passed along because the buffer is larger than the data. Only
					// the first processInLength bytes are valid.
					int processInLength = frameHandler.getProcessInLength();
					frameHandler.getProcessIn(m_processDataBuffer);
					if (m_processDataValid)
					{
						listener.onProcessData(m_processDataBuffer, processInLength);
					}
				}
				catch (FrameHandlerException e)
				{
					LOG.log(Level.WARNING, "Error obtaining process data", e);
				}
			}
		}

		@Override
		public synchronized void onEventAvailable()
		{
			// A call that arrives while an event is being handled is dropped, not queued.
			if (!m_handlingEvent)
			{
				m_handlingEvent = true;
				try
				{
					handleEvent();
				}
				catch (FrameHandlerException e)
				{
					LOG.log(Level.WARNING, "Error handling event", e);
				}
				catch (InterruptedException e)
				{
					LOG.log(Level.WARNING, "Event handling was interrupted", e);
					Thread.currentThread().interrupt();
				}
				finally
				{
					m_handlingEvent = false;
				}
			}
		}

		private void handleEvent() throws FrameHandlerException, InterruptedException
		{
			IIoLinkConnectionListener listener = SiLinkBoxConnection.this.m_connectionListener;

			// Status byte from diagnosis register 0. Bit 0x80 selects detailed events, bit 0x40
			// marks process data invalid, and bits 0 to 4 flag pending events.
			byte eventStatus = m_frameHandler.readDiagnosis((byte) 0) [0];
			boolean eventWithDetails = (eventStatus & 0x80) != 0;
			// The finally block writes the status back even when a diagnosis read or a listener
			// call throws.
			try
			{
				boolean processDataInvalid = (eventStatus & 0x40) != 0;
				m_processDataValid = !processDataInvalid;
				if (eventWithDetails)
				{
					for (int i = 0; i < 5; i++)
					{
						// Each set bit i has a three-register record starting at 3*i+1: qualifier,
						// code high byte, code low byte. For example, bit 2 reads registers 7, 8
						// and 9.
						boolean bitSet = (eventStatus & (1 << i)) != 0;
						if (bitSet)
						{
							// determine the index at which the event is stored
							byte regAddr = (byte) (i * 3 + 1);

							// read event code
							byte qualifier = m_frameHandler.readDiagnosis(regAddr++) [0];
							byte upperByte = m_frameHandler.readDiagnosis(regAddr++) [0];
							byte lowerByte = m_frameHandler.readDiagnosis(regAddr++) [0];
							// The masks stop sign extension. For example, upper 0x12 and lower
							// 0x34 give code 0x1234.
							int code = ((upperByte & 0xFF) << 8) | (lowerByte & 0xFF);

							EventInfo eventInfo = new EventInfo(qualifier, code);
							if (listener != null)
							{
								listener.onEvent(eventInfo);
							}
						}
					}
				}
				else
				{
					boolean communicationError = (eventStatus & 0x10) != 0;
					boolean deviceError = (eventStatus & 0x08) != 0;
					boolean parameterError = (eventStatus & 0x04) != 0;
					boolean deviceWarning = (eventStatus & 0x02) != 0;
					boolean deviceMessage = (eventStatus & 0x01) != 0;

					// the lower five bits form the event code
					byte code = (byte) (eventStatus & 0x1F);

					EventInfo eventInfo = null;
					// When several bits are set, only the first match in this order produces an
					// event. When none of bits 0 to 4 is set, no event is sent.
					if (deviceMessage)
					{
						eventInfo = new EventInfo(EventMode.EVENT_SINGLE_SHOT, EventType.INFORMATION, EventInstance.APPLICATION, code);
					}
					else if (deviceError)
					{
						eventInfo = new EventInfo(EventMode.EVENT_SINGLE_SHOT, EventType.ERROR, EventInstance.APPLICATION, code);
					}
					else if (parameterError)
					{
						eventInfo = new EventInfo(EventMode.EVENT_SINGLE_SHOT, EventType.ERROR, EventInstance.APPLICATION, code);
					}
					else if (deviceWarning)
					{
						eventInfo = new EventInfo(EventMode.EVENT_SINGLE_SHOT, EventType.WARNING, EventInstance.APPLICATION, code);
					}
					else if (communicationError)
					{
						eventInfo = new EventInfo(EventMode.EVENT_SINGLE_SHOT, EventType.ERROR, EventInstance.UNKNOWN, code);
					}

					if (eventInfo != null && listener != null)
					{
						listener.onEvent(eventInfo);
					}
				}
			}
			finally
			{
				// write the status byte back to diagnosis register 0
				m_frameHandler.writeDiagnosis((byte) 0, eventStatus);
			}
		}
	}
}
