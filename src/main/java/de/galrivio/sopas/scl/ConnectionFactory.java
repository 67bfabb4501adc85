/*
 * Builds a concrete connection for a settings object by testing the settings' runtime type against
 * a fixed chain of classes and constructing the matching connection. Every branch passes the
 * factory's one description provider plus the two flags for condition evaluation and value-change
 * events. The IO-Link branch first works out a box version, querying the box when the connection
 * type is TMG_BOX, then wraps a lower-level IO-Link connection. The Hiperface branch depends on
 * finding a USB box. A settings class that matches no branch raises IllegalArgumentException.
 */
package de.galrivio.sopas.scl;

import de.galrivio.iolink.communication.ConnectionId;
import de.galrivio.iolink.communication.ConnectionType;
import de.galrivio.iolink.communication.IIoLinkConnection;
import de.galrivio.iolink.communication.IoLinkConnectionFactory;
import de.galrivio.iolink.tmg.v2.MasterInfo;
import de.galrivio.iolink.tmg.v2.TmgException;
import de.galrivio.sopas.scl.cola2.Cola2ByteSettings;
import de.galrivio.sopas.scl.cola2.Cola2CSBSettings;
import de.galrivio.sopas.scl.cola2.Cola2SerialSettings;
import de.galrivio.sopas.scl.cola2.Cola2TCPSettings;
import de.galrivio.sopas.scl.cola2.Cola2USBSettings;
import de.galrivio.sopas.scl.hiperface.HiperfaceSettings;
import de.galrivio.sopas.scl.internal.communication.Cola2ByteConnection;
import de.galrivio.sopas.scl.internal.communication.Cola2CSBConnection;
import de.galrivio.sopas.scl.internal.communication.Cola2SerialConnection;
import de.galrivio.sopas.scl.internal.communication.Cola2TCPConnection;
import de.galrivio.sopas.scl.internal.communication.Cola2USBConnection;
import de.galrivio.sopas.scl.internal.communication.ColaByteConnection;
import de.galrivio.sopas.scl.internal.communication.ColaSerialConnection;
import de.galrivio.sopas.scl.internal.communication.ColaTCPConnection;
import de.galrivio.sopas.scl.internal.communication.ColaUDPConnection;
import de.galrivio.sopas.scl.internal.communication.ColaUSBConnection;
import de.galrivio.sopas.scl.internal.communication.HiperfaceUsbBox;
import de.galrivio.sopas.scl.internal.communication.IOLinkConnection;
import de.galrivio.sopas.scl.internal.communication.ODSeriesConnection;
import de.galrivio.sopas.scl.internal.communication.SerialLinkConnection;
import de.galrivio.sopas.scl.iolink.IOLinkSettings;
import de.galrivio.sopas.scl.iolink.IOLinkUtils;
import de.galrivio.sopas.scl.odseries.ODSeriesSettings;
import de.galrivio.sopas.scl.seriallink.SerialLinkSettings;

/**
 * This class creates IConnection objects using the {@link Settings} objects.
 */
public class ConnectionFactory
{
	/**
	 * The single shared state of the factory; every connection it creates receives this same
	 * provider.
	 */
	private final DescriptionProvider m_descriptionProvider;

	/**
	 * Creates the factory.
	 * 
	 * @param descriptionProvider
	 *            the provider of the device descriptions.
	 */
	public ConnectionFactory(DescriptionProvider descriptionProvider)
	{
		m_descriptionProvider = descriptionProvider;
	}

	/**
	 * Create a {@link IConnection} with given settings and default
	 * considerations for condtions and value changes.
	 * 
	 * @param settings
	 *            the {@link Settings} with information for the connection to be
	 *            created.
	 * @return the described {@link IConnection}
	 */
	public IConnection createConnection(Settings settings)
	{
		// Turns on both condition evaluation and value-change events.
		return createConnection(settings, true, true);
	}

	/**
	 * Create a {@link IConnection} with given settings.
	 * 
	 * @param settings
	 *            the {@link Settings} with information for the connection to be
	 *            created.
	 * @param evaluateConditions
	 *            <code>true</code> if the conditions should be used for read
	 *            operations
	 * @param fireValueChange
	 *            if <code>true</code> value change events will be fired for the
	 *            created connection
	 * @return the described {@link IConnection}
	 */
	public IConnection createConnection(Settings settings,
					boolean evaluateConditions, boolean fireValueChange)
	{
		IConnection l_connection;
		// The first matching instanceof wins, so if one settings class ever extended another, the
		// subclass would have to be tested earlier or it would be caught by its parent's branch.
		if (settings instanceof ColaTCPSettings)
		{ // cola tcp connection
			l_connection = new ColaTCPConnection((ColaTCPSettings) settings,
							m_descriptionProvider, evaluateConditions,
							fireValueChange);
		}
		else if (settings instanceof ColaUDPSettings)
		{ // cola udp connection
			l_connection = new ColaUDPConnection((ColaUDPSettings) settings,
							m_descriptionProvider, evaluateConditions,
							fireValueChange);
		}
		else if (settings instanceof ColaSerialSettings)
		{ // cola serial connection
			l_connection = new ColaSerialConnection(
							(ColaSerialSettings) settings, m_descriptionProvider,
							evaluateConditions, fireValueChange);
		}
		else if (settings instanceof ColaUSBSettings)
		{ // cola usb connection
			l_connection = new ColaUSBConnection((ColaUSBSettings) settings,
							m_descriptionProvider, evaluateConditions,
							fireValueChange);
		}
		else if (settings instanceof ColaByteSettings)
		{ // cola binary conn.
			l_connection = new ColaByteConnection((ColaByteSettings) settings,
							m_descriptionProvider, evaluateConditions,
							fireValueChange);
		}
		else if (settings instanceof Cola2TCPSettings)
		{ // cola 2 tcp connection
			l_connection = new Cola2TCPConnection((Cola2TCPSettings) settings,
							m_descriptionProvider, evaluateConditions,
							fireValueChange);
		}
		else if (settings instanceof Cola2SerialSettings)
		{
			l_connection = new Cola2SerialConnection(
							(Cola2SerialSettings) settings, m_descriptionProvider,
							evaluateConditions, fireValueChange);
		}
		else if (settings instanceof Cola2USBSettings)
		{ // cola 2 usb connection
			l_connection = new Cola2USBConnection((Cola2USBSettings) settings,
							m_descriptionProvider, evaluateConditions,
							fireValueChange);
		}
		else if (settings instanceof Cola2ByteSettings)
		{ // cola 2 binary conn.
			l_connection = new Cola2ByteConnection((Cola2ByteSettings) settings,
							m_descriptionProvider, evaluateConditions,
							fireValueChange);
		}
		else if (settings instanceof IOLinkSettings)
		{
			// This label is used when the connection type is not TMG_BOX, and l_info then stays
			// null for the factory call below.
			String l_boxVersion = "SiLink Box 1";
			MasterInfo l_info = null;
			ConnectionId l_connectionID = ((IOLinkSettings) settings)
							.getConnectionID();
			if (l_connectionID.getConnectionType() == ConnectionType.TMG_BOX)
			{
				// Set before the query so that a TmgException still leaves a TMG-specific label in
				// place instead of the first-generation one.
				l_boxVersion = "SiLink Box 2";
				try
				{
					// On success, both the returned info and its version string replace the
					// defaults and are passed on together.
					l_info = IOLinkUtils.getBoxVersion(l_connectionID.getConnectionString());
					l_boxVersion = l_info.getVersion();
				}
				catch (TmgException e)
				{
					// keep the default version of the TMG box
				}

			}
			IIoLinkConnection l_iIOLinkConnection = IoLinkConnectionFactory.createConnection(
							((IOLinkSettings) settings).getConnectionID(), l_boxVersion, l_info);
			// The lower-level factory can return null, and this method then returns null instead
			// of throwing.
			if (l_iIOLinkConnection == null)
			{
				l_connection = null;
			}
			else
			{
				// The poll delay is applied to the raw connection before it is wrapped, so the
				// wrapper starts with the configured delay.
				l_iIOLinkConnection.setProcessDataPollDelay(((IOLinkSettings) settings).getPollDelay());
				l_connection = new IOLinkConnection<>(
								m_descriptionProvider, l_iIOLinkConnection,
								(IOLinkSettings) settings, evaluateConditions,
								fireValueChange);
			}
		}
		else if (settings instanceof HiperfaceSettings)
		{
			HiperfaceSettings l_hfSettings = (HiperfaceSettings) settings;
			// The lookup uses the pattern "*"; when no box is found, the result is null rather
			// than an exception.
			HiperfaceUsbBox l_usbBox = HiperfaceUsbBox.findBox("*");
			l_connection = l_usbBox == null ? null : l_usbBox.createConnection(
							m_descriptionProvider, l_hfSettings, evaluateConditions,
							fireValueChange);
		}
		else if (settings instanceof ODSeriesSettings)
		{
			l_connection = new ODSeriesConnection<>(
							m_descriptionProvider, (ODSeriesSettings) settings,
							evaluateConditions, fireValueChange);
		}
	    else if (settings instanceof SerialLinkSettings)
        {
            l_connection = new SerialLinkConnection<>(
                            m_descriptionProvider, (SerialLinkSettings) settings,
                            evaluateConditions, fireValueChange);
        }
		else if(settings instanceof Cola2CSBSettings){
			l_connection = new Cola2CSBConnection((Cola2CSBSettings) settings, m_descriptionProvider, evaluateConditions, fireValueChange);
        } else
		{
			// A null settings argument fails every instanceof test and reaches this line, where
			// getClass() throws NullPointerException instead.
			throw new IllegalArgumentException("Settings class not supported: "
							+ settings.getClass().getName());
		}
		// Can be null only from the IO-Link or Hiperface branches.
		return l_connection;
	}
}
