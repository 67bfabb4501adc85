/*
 * Opens a USB device for a CoLa stream connection from the settings in a ConnectInfo map and
 * exposes the device's input and output streams. connect reads optional pipe policies and the
 * protocol flag, normalizes the device path, opens the device and checks the link. It then stores
 * the device's product name, manufacturer, serial number and speed in the static USBScanner
 * caches, keyed by the path the device reports. The connection methods synchronize on this
 * instance.
 */
package de.galrivio.sopas.communication.cola;

import de.galrivio.sopas.usb.IUSBDevice;
import de.galrivio.sopas.usb.USBDeviceFactory;
import de.galrivio.sopas.usb.USBPipePolicies;
import de.galrivio.sopas.utils.Assert;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

final class USBConnection implements IStreamConnection {

	private static final Logger LOG = Logger
			.getLogger(USBConnection.class.getName());

	private final ConnectInfo m_connectInfo;
	private final IUSBDevice m_usbDevice;

	USBConnection(final ConnectInfo connectInfo) {
		super();
		// connect trims the value of this key with no null check, so the key is required up front.
		Assert.evalAssertion(connectInfo != null);
		Assert.evalAssertion(connectInfo.containsKey("USB_DEVICEPATH"));
		m_connectInfo = connectInfo;

		m_usbDevice = USBDeviceFactory.INSTANCE.createUSBDevice();
	}

	@Override
	public synchronized void connect() throws IOException {
		// Calling connect while already connected does nothing.
		if (!isConnected()) {

			// A policy stays null when its timeout key is absent. The short-packet flag is read
			// only when a timeout is given, and a missing flag value turns into false.
			USBPipePolicies l_inputPipePolicies = null;
			USBPipePolicies l_outputPipePolicies = null;

			final String l_inputTimeout = (String) m_connectInfo
					.get("USB_INPUT_PIPE_TRANSFER_TIMEOUT");
			if (l_inputTimeout != null) {
				final Long l_inputPipeTransferTimeout = Long
						.valueOf(l_inputTimeout);
				final Boolean l_inputPipeShortPacketTerminate = Boolean
						.valueOf((String) m_connectInfo
								.get("USB_INPUT_PIPE_SHORT_PACKET_TERMINATE"));
				l_inputPipePolicies = new USBPipePolicies(
						l_inputPipeTransferTimeout,
						l_inputPipeShortPacketTerminate);
			}

			final String l_outputTimeout = (String) m_connectInfo
					.get("USB_OUTPUT_PIPE_TRANSFER_TIMEOUT");
			if (l_outputTimeout != null) {
				final Long l_outputPipeTransferTimeout = Long
						.valueOf(l_outputTimeout);
				final Boolean l_outputPipeShortPacketTerminate = Boolean
						.valueOf((String) m_connectInfo
								.get("USB_OUTPUT_PIPE_SHORT_PACKET_TERMINATE"));
				l_outputPipePolicies = new USBPipePolicies(
						l_outputPipeTransferTimeout,
						l_outputPipeShortPacketTerminate);
			}

			// CoLa 2 is chosen only when the protocol entry equals the COLA_2 name; any other or
			// missing value passes false to open.
			boolean l_isCola2 = false;
			if (m_connectInfo.get("COLA_PROTOCOL") != null
					&& m_connectInfo.get("COLA_PROTOCOL").equals(
							CoLaProtocol.COLA_2.m_name)) {
				l_isCola2 = true;
			}

			String l_devicePath = (String) m_connectInfo
					.get("USB_DEVICEPATH");
			l_devicePath = l_devicePath.trim();

			// An empty path after trimming opens the device through the overload that takes no
			// path.
			if (l_devicePath.isEmpty()) {

				m_usbDevice.open(l_inputPipePolicies, l_outputPipePolicies,
						l_isCola2);

			} else {

				final String l_devicePathLowerCase = l_devicePath
						.toLowerCase();

				/*
				 * ensure that the device path does starts with the
				 * \\?\-prefix and ends with the SOPAS- or FTDI-guid
				 */
				final String l_devicePathPrefix = "\\\\?\\";
				final String l_sopasUsbSuffix = "#{40f8d7c6-6856-483d-ac31-dc646ca2d89b}";
				final String l_ftdiSuffix = "#{36fc9e60-c465-11cf-8056-444553540000}";

				// The path is rewritten only when it has neither the prefix nor either suffix. For
				// example, USB\VID_1234&PID_5678\ABC becomes
				// \\?\USB#VID_1234&PID_5678#ABC#{40f8d7c6-...}, and a path containing the segment
				// tested below gets the FTDI suffix instead.
				if ((!l_devicePath.startsWith(l_devicePathPrefix))
						&& (!l_devicePathLowerCase.endsWith(l_sopasUsbSuffix))
						&& (!l_devicePathLowerCase.endsWith(l_ftdiSuffix))) {
					// is there no prefix or suffix -> guess correct suffix
					final String l_suffix = l_devicePathLowerCase
							.contains("\\vid_403&pid_6001\\") ? l_ftdiSuffix
							: l_sopasUsbSuffix;
					l_devicePath = new StringBuilder()
							.append(l_devicePathPrefix)
							.append(l_devicePath.replace("\\", "#"))
							.append(l_suffix).toString();
				}

				// A path with fewer than two '#' marks is rejected; \\?\abc, which already has the
				// prefix, splits into one part.
				final String[] l_devicePathParts = l_devicePath.split("#");
				if (l_devicePathParts.length < 3) {
					LOG.log(Level.SEVERE, new StringBuilder()
							.append("The USB device path").append(l_devicePath)
							.append(" is invalid.").toString());
					throw new IOException(new StringBuilder()
							.append("Could not establish connection [")
							.append(m_connectInfo)
							.append("]. The USB device path")
							.append(l_devicePath).append(" is invalid.")
							.toString());

				} else {
					// Only the second part is lowercased; in the example above VID_1234&PID_5678
					// becomes vid_1234&pid_5678.
					l_devicePath = l_devicePath.replaceFirst(
							l_devicePathParts[1],
							l_devicePathParts[1].toLowerCase());
				}

				m_usbDevice.open(l_devicePath, l_inputPipePolicies,
						l_outputPipePolicies, l_isCola2);
			}
			// The state is checked again after open, and a device that is still not connected is
			// reported as an IOException.
			if (!isConnected()) {
				LOG.log(Level.WARNING, "Not connected: " + m_connectInfo);
				throw new IOException("Could not establish connection ["
						+ m_connectInfo + "]");
			}

			// The caches are keyed by the path the device reports, not by the configured string.
			final String l_usbDevicePath = m_usbDevice.getUSBDevicePath();
			USBScanner.addUsbDeviceProductName(l_usbDevicePath,
					m_usbDevice.getDeviceProductName());
			USBScanner.addUsbDeviceManufacturer(l_usbDevicePath,
					m_usbDevice.getDeviceManufacturer());
			USBScanner.addUsbDeviceSerialNumber(l_usbDevicePath,
					m_usbDevice.getDeviceSerialNumber());
			USBScanner.addUsbDeviceSpeed(l_usbDevicePath,
					m_usbDevice.getDeviceSpeed());

			LOG.log(Level.FINE, "Connected: " + m_connectInfo);
		}
	}

	@Override
	public synchronized void disconnect() throws IOException {
		LOG.log(Level.FINE, "Disonnecting: " + m_connectInfo);
		m_usbDevice.close();
	}

	@Override
	public synchronized boolean isConnected() {
		return m_usbDevice.isConnected();
	}

	@Override
	public synchronized InputStream getInputStream() {
		return m_usbDevice.getInputStream();
	}

	@Override
	public synchronized OutputStream getOutputStream() {
		return m_usbDevice.getOutputStream();
	}

	@Override
	public String toString() {
		// Returns the configured path as given, before trimming or normalization.
		return (String) m_connectInfo.get("USB_DEVICEPATH");
	}
}
