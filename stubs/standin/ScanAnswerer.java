// Stand-in for devices answering the AutoIP network scan over UDP.
package standin;

import de.galrivio.sopas.utils.ByteArrayUtil;
import de.galrivio.sopas.utils.ByteBuffer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.StringReader;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Stand-in for devices answering the network scan over UDP: it answers the AutoIP grams of the
 * app's scl/devicescan/autoip (AutoIPMachine: command, flag, 2-byte data length, MAC address,
 * 4-byte telegram ID, 2 bytes, data) for each device identity it is given. A netscan (0x10) gets
 * one answer (0x90) per device, an XML NetScanResult whose items are the identity's properties
 * (IPAddress, IPMask, IPGateway, HostPortNo, DeviceType, SerialNumber, ...); an IPconfig (0x11) to
 * a device's MAC address changes its identity and is answered with an IPConfigResult (0x91); a
 * beep (0x12) is answered with 0x92. Answers go to the sender of the request.
 * <p>
 * The CoLa scan of colascan/ColaScan sends the same netscan command with its address and mask as
 * data and takes an AutoIP answer as well, so this answerer serves both scans; ColaScan then
 * configures the device through IPconfig as above.
 * <p>
 * As a program: <code>ScanAnswerer &lt;port&gt; &lt;identity properties file&gt;...</code> (the app
 * sends to port 30718); it binds to all addresses unless the system property
 * <code>standin.bind</code> names one, because the scan is a broadcast.
 */
public final class ScanAnswerer
{
	private static final Logger LOG = Logger.getLogger(ScanAnswerer.class.getName());

	private static final int HEADER_LENGTH = 16;

	private static final byte CMD_NETSCAN = 0x10;
	private static final byte CMD_IPCONFIG = 0x11;
	private static final byte CMD_BEEP = 0x12;
	private static final byte RPL_NETSCAN = (byte) 0x90;
	private static final byte RPL_IPCONFIG = (byte) 0x91;
	private static final byte RPL_BEEP = (byte) 0x92;

	private static final String MAC_ADDRESS = "MACAddr";

	private final List<Properties> m_devices;

	private DatagramSocket m_socket;

	/**
	 * @param devices the identity of each answering device; each needs at least MACAddr and
	 *            IPAddress. The properties are changed by an IP configuration.
	 */
	public ScanAnswerer(final List<Properties> devices)
	{
		m_devices = devices;
	}

	/**
	 * Binds the port and starts answering.
	 */
	public synchronized void start(final InetAddress bindAddress, final int port) throws IOException
	{
		m_socket = new DatagramSocket(null);
		m_socket.setReuseAddress(true);
		m_socket.setBroadcast(true);
		m_socket.bind(new InetSocketAddress(bindAddress, port));
		final DatagramSocket l_socket = m_socket;
		final Thread l_thread = new Thread(new Runnable()
		{
			@Override
			public void run()
			{
				final byte[] l_buffer = new byte[65536];
				try
				{
					while (true)
					{
						final DatagramPacket l_packet = new DatagramPacket(l_buffer, l_buffer.length);
						l_socket.receive(l_packet);
						answer(l_socket, l_packet);
					}
				}
				catch (final SocketException e)
				{
					LOG.log(Level.FINE, "Stopped: " + e);
				}
				catch (final IOException e)
				{
					LOG.log(Level.WARNING, "Stopped", e);
				}
			}
		}, "standin-scan-" + port);
		l_thread.setDaemon(true);
		l_thread.start();
	}

	public synchronized void stop()
	{
		if (m_socket != null)
		{
			m_socket.close();
			m_socket = null;
		}
	}

	private void answer(final DatagramSocket socket, final DatagramPacket packet) throws IOException
	{
		final ByteBuffer l_gram = new ByteBuffer(packet.getLength()).append(packet.getData(), packet.getOffset(),
			packet.getLength());
		if (l_gram.getSize() < HEADER_LENGTH)
		{
			return;
		}
		final byte l_command = l_gram.getByteAt(0);
		final int l_dataLength = (int) (ByteArrayUtil.arrayToLong(l_gram, 2, 2) & 0xFFFF);
		final byte[] l_mac = new byte[6];
		l_gram.copyInto(l_mac, 4, 0, l_mac.length);
		final int l_teleID = (int) ByteArrayUtil.arrayToLong(l_gram, 10, 4);
		final byte[] l_data = new byte[Math.min(l_dataLength, l_gram.getSize() - HEADER_LENGTH)];
		l_gram.copyInto(l_data, HEADER_LENGTH, 0, l_data.length);

		for (final Properties l_device : m_devices)
		{
			final byte[] l_deviceMac = parseMac(l_device.getProperty(MAC_ADDRESS));
			final String l_reply;
			final byte l_replyCommand;
			if (l_command == CMD_NETSCAN)
			{
				l_replyCommand = RPL_NETSCAN;
				l_reply = encodeXML("NetScanResult", l_device, itemsOf(l_device));
			}
			else if (l_command == CMD_IPCONFIG && Arrays.equals(l_mac, l_deviceMac))
			{
				l_replyCommand = RPL_IPCONFIG;
				l_reply = encodeXML("IPConfigResult", l_device, configure(l_device, l_data));
			}
			else if (l_command == CMD_BEEP && Arrays.equals(l_mac, l_deviceMac))
			{
				l_replyCommand = RPL_BEEP;
				final Properties l_result = new Properties();
				l_result.setProperty("Success", "TRUE");
				l_reply = encodeXML("BeepResult", l_device, l_result);
			}
			else
			{
				continue;
			}
			final byte[] l_replyData = l_reply.getBytes(StandardCharsets.UTF_8);
			final ByteBuffer l_out = new ByteBuffer();
			l_out.append(l_replyCommand);
			l_out.append((byte) 0);
			l_out.append(ByteArrayUtil.longToArray(l_replyData.length, 2));
			l_out.append(l_deviceMac);
			l_out.append(ByteArrayUtil.longToArray(l_teleID, 4));
			l_out.append((byte) 0);
			l_out.append((byte) 0);
			l_out.append(l_replyData);
			final byte[] l_bytes = new byte[l_out.getSize()];
			l_out.copyInto(l_bytes, 0, 0, l_bytes.length);
			socket.send(new DatagramPacket(l_bytes, l_bytes.length, packet.getSocketAddress()));
		}
	}

	/**
	 * The identity's properties as items, without its passwords.
	 */
	private static Properties itemsOf(final Properties device)
	{
		final Properties l_ret = new Properties();
		for (final String l_key : device.stringPropertyNames())
		{
			if (!l_key.startsWith("Password.") && !l_key.equals(MAC_ADDRESS))
			{
				l_ret.setProperty(l_key, device.getProperty(l_key));
			}
		}
		return l_ret;
	}

	/**
	 * Takes the items of an IPconfig request into the identity.
	 *
	 * @return the items of the answer.
	 */
	private static Properties configure(final Properties device, final byte[] data)
	{
		final Properties l_ret = new Properties();
		boolean l_success = false;
		try
		{
			final Document l_request = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new InputSource(new StringReader(new String(data, StandardCharsets.UTF_8))));
			final NodeList l_items = l_request.getElementsByTagName("Item");
			for (int i = 0; i < l_items.getLength(); i++)
			{
				final Element l_item = (Element) l_items.item(i);
				device.setProperty(l_item.getAttribute("key"), l_item.getAttribute("value"));
			}
			l_success = true;
		}
		catch (final Exception e)
		{
			LOG.log(Level.WARNING, "Can't read IP configuration", e);
		}
		l_ret.setProperty("Success", l_success ? "TRUE" : "FALSE");
		l_ret.setProperty("Error", l_success ? "0" : "1");
		l_ret.setProperty("IPConfigDuration", "0");
		return l_ret;
	}

	private static String encodeXML(final String elementName, final Properties device, final Properties items)
	{
		try
		{
			final Document l_document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
			final Element l_root = l_document.createElement(elementName);
			l_root.setAttribute(MAC_ADDRESS, device.getProperty(MAC_ADDRESS));
			l_document.appendChild(l_root);
			for (final String l_key : items.stringPropertyNames())
			{
				final Element l_item = l_document.createElement("Item");
				l_item.setAttribute("key", l_key);
				l_item.setAttribute("value", items.getProperty(l_key));
				l_root.appendChild(l_item);
			}
			final ByteArrayOutputStream l_out = new ByteArrayOutputStream();
			TransformerFactory.newInstance().newTransformer().transform(new DOMSource(l_document), new StreamResult(l_out));
			return new String(l_out.toByteArray(), StandardCharsets.UTF_8);
		}
		catch (final Exception e)
		{
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Parses a MAC address written as six hex bytes separated by colons.
	 */
	static byte[] parseMac(final String mac)
	{
		final String[] l_parts = mac.split(":");
		final byte[] l_ret = new byte[6];
		for (int i = 0; i < l_ret.length; i++)
		{
			l_ret[i] = (byte) Integer.parseInt(l_parts[i], 16);
		}
		return l_ret;
	}

	/**
	 * Runs the answerer until the process is ended.
	 */
	public static void main(final String[] args) throws Exception
	{
		if (args.length < 2)
		{
			System.err.println("usage: ScanAnswerer <port> <identity properties file>...");
			System.exit(2);
		}
		final List<Properties> l_devices = new ArrayList<Properties>();
		for (int i = 1; i < args.length; i++)
		{
			l_devices.add(StandinDevice.loadIdentity(args[i]));
		}
		final ScanAnswerer l_answerer = new ScanAnswerer(l_devices);
		l_answerer.start(InetAddress.getByName(System.getProperty("standin.bind", "0.0.0.0")), Integer.parseInt(args[0]));
		System.out.println("Scan answerer for " + l_devices.size() + " devices on port " + args[0]);
		Thread.currentThread().join();
	}
}
