// Stand-in for a CoLa device on TCP (CoLa B and CoLa 2), for runs without a sensor.
package standin;

import de.galrivio.sopas.communication.cola.AddressingMode;
import de.galrivio.sopas.communication.cola.ByteOrder;
import de.galrivio.sopas.communication.cola.CoLa2Telegram;
import de.galrivio.sopas.communication.cola.CoLaDialect;
import de.galrivio.sopas.communication.cola.CoLaTelegram;
import de.galrivio.sopas.communication.cola.CoLaUtil;
import de.galrivio.sopas.communication.cola.Cola2DataTelegram;
import de.galrivio.sopas.communication.cola.Cola2DeviceInfoScanTelegram;
import de.galrivio.sopas.communication.cola.Cola2ErrorTelegram;
import de.galrivio.sopas.communication.cola.Cola2SessionTelegram;
import de.galrivio.sopas.communication.cola.Command;
import de.galrivio.sopas.communication.cola.DataTelegram;
import de.galrivio.sopas.communication.cola.ErrorTelegram;
import de.galrivio.sopas.scl.IDeviceDescription;
import de.galrivio.sopas.scl.internal.devicedescription.Cola2StandardBlockDescription;
import de.galrivio.sopas.utils.ByteArrayUtil;
import de.galrivio.sopas.utils.ByteBuffer;

import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Stand-in for a device on TCP: it answers CoLa B on one port (the app uses 2112) and CoLa 2 on
 * another (2114), with the framing of {@link CoLaUtil} and the project's telegram classes. Behind
 * both ports is one {@link StandinDevice}: the CoLa 2 standard block (the CoLa B one and the
 * challenge-response login) and the CID it is given, so what one client writes the next one reads.
 * <p>
 * CoLa B: requests by index (sRI, sWI, sMI) or by name (sRN, sWN, sMN) are answered with sRA, sWA,
 * sAI/sAN, or sFA with an error number of {@link StandinDevice}. CoLa 2: a session is opened (Ox,
 * answered by OA with a new session ID) and closed (Cx, CA); RI/WI/MI and their by-name forms are
 * answered within the session, Dx and DP with the device info (DA).
 * <p>
 * As a program: <code>ColaDeviceServer &lt;cid file&gt; &lt;cola B port&gt; &lt;cola 2 port&gt;
 * [identity properties file] [encrypted]</code>; a port of 0 leaves that protocol out. It listens on
 * 127.0.0.1 unless the system property <code>standin.bind</code> names another address.
 */
public final class ColaDeviceServer
{
	private static final Logger LOG = Logger.getLogger(ColaDeviceServer.class.getName());

	private final StandinDevice m_device;

	private final InetAddress m_bindAddress;

	private final List<ServerSocket> m_serverSockets = Collections.synchronizedList(new ArrayList<ServerSocket>());

	private final List<Socket> m_clients = Collections.synchronizedList(new ArrayList<Socket>());

	private final List<Thread> m_listeners = Collections.synchronizedList(new ArrayList<Thread>());

	private volatile long m_lastSessionID = 0;

	public ColaDeviceServer(final StandinDevice device, final InetAddress bindAddress)
	{
		m_device = device;
		m_bindAddress = bindAddress;
	}

	/**
	 * A server for the CID on 127.0.0.1, with the CoLa 2 standard block (the CoLa B one and the
	 * challenge-response login) under the CID's items.
	 */
	public ColaDeviceServer(final IDeviceDescription cid, final Properties identity) throws IOException
	{
		this(new StandinDevice(identity, Cola2StandardBlockDescription.getInstance(), cid),
			InetAddress.getByName("127.0.0.1"));
	}

	public StandinDevice getDevice()
	{
		return m_device;
	}

	/**
	 * The number of client connections that are open.
	 */
	public int getClientCount()
	{
		return m_clients.size();
	}

	/**
	 * Starts listening.
	 *
	 * @param colaBPort the CoLa B port, 0 for none.
	 * @param cola2Port the CoLa 2 port, 0 for none.
	 */
	public void start(final int colaBPort, final int cola2Port) throws IOException
	{
		if (colaBPort != 0)
		{
			listen(colaBPort, false);
		}
		if (cola2Port != 0)
		{
			listen(cola2Port, true);
		}
	}

	/**
	 * Closes the ports and every open client connection. Returns when the listening threads have
	 * left {@code accept()} (at most a second each), so that the ports are free again.
	 */
	public void stop()
	{
		synchronized (m_serverSockets)
		{
			for (final ServerSocket l_socket : m_serverSockets)
			{
				close(l_socket);
			}
			m_serverSockets.clear();
		}
		synchronized (m_clients)
		{
			for (final Socket l_socket : m_clients)
			{
				close(l_socket);
			}
			m_clients.clear();
		}
		synchronized (m_listeners)
		{
			for (final Thread l_thread : m_listeners)
			{
				try
				{
					l_thread.join(1000);
				}
				catch (final InterruptedException e)
				{
					Thread.currentThread().interrupt();
				}
			}
			m_listeners.clear();
		}
	}

	private void listen(final int port, final boolean cola2) throws IOException
	{
		final ServerSocket l_serverSocket = new ServerSocket(port, 5, m_bindAddress);
		m_serverSockets.add(l_serverSocket);
		final Thread l_thread = new Thread(new Runnable()
		{
			@Override
			public void run()
			{
				try
				{
					while (true)
					{
						final Socket l_client = l_serverSocket.accept();
						m_clients.add(l_client);
						serve(l_client, cola2);
					}
				}
				catch (final IOException e)
				{
					LOG.log(Level.FINE, "Stopped listening on " + port + ": " + e);
				}
			}
		}, "standin-" + (cola2 ? "cola2-" : "colab-") + port);
		l_thread.setDaemon(true);
		m_listeners.add(l_thread);
		l_thread.start();
	}

	private void serve(final Socket client, final boolean cola2)
	{
		final Thread l_thread = new Thread(new Runnable()
		{
			@Override
			public void run()
			{
				final StandinDevice.Session l_session = new StandinDevice.Session();
				try
				{
					final InputStream l_in = client.getInputStream();
					final OutputStream l_out = client.getOutputStream();
					while (true)
					{
						final ByteBuffer l_payload = readFrame(l_in, cola2);
						ByteBuffer l_answer;
						try
						{
							l_answer = cola2 ? answerCola2(l_payload, l_session) : answerColaB(l_payload, l_session);
						}
						catch (final RuntimeException e)
						{
							// a telegram the project's classes can't read: CoLa B answers an error,
							// CoLa 2 can't address an answer without a header and drops it
							LOG.log(Level.WARNING, "Can't read request " + l_payload, e);
							l_answer = cola2 ? null : CoLaUtil.serializeCoLaBTelegram(
								new ErrorTelegram(StandinDevice.ERR_INVALID_DATA), ByteOrder.BIG_ENDIAN);
						}
						if (l_answer != null)
						{
							if (cola2)
							{
								CoLaUtil.addCoLa2Framing(l_answer);
							}
							else
							{
								CoLaUtil.addFraming(l_answer, CoLaDialect.COLA_B);
							}
							final byte[] l_bytes = new byte[l_answer.getSize()];
							l_answer.copyInto(l_bytes, 0, 0, l_bytes.length);
							l_out.write(l_bytes);
							l_out.flush();
						}
					}
				}
				catch (final EOFException e)
				{
					LOG.log(Level.FINE, "Client closed the connection");
				}
				catch (final SocketException e)
				{
					LOG.log(Level.FINE, "Connection closed: " + e);
				}
				catch (final IOException e)
				{
					LOG.log(Level.WARNING, "Connection failed", e);
				}
				finally
				{
					m_clients.remove(client);
					close(client);
				}
			}
		}, "standin-client");
		l_thread.setDaemon(true);
		l_thread.start();
	}

	/**
	 * Reads one frame: the start field, the 4-byte length, the payload and, for CoLa B, the
	 * checksum (the framing of {@link CoLaUtil#addFraming} and {@link CoLaUtil#addCoLa2Framing}).
	 * Bytes before a start field are skipped, and a CoLa B frame with a wrong checksum is dropped.
	 *
	 * @return the payload without framing.
	 */
	static ByteBuffer readFrame(final InputStream in, final boolean cola2) throws IOException
	{
		while (true)
		{
			int l_matched = 0;
			while (l_matched < CoLaUtil.START_FIELD.length)
			{
				final byte l_byte = (byte) readByte(in);
				l_matched = l_byte == CoLaUtil.START_FIELD[l_matched] ? l_matched + 1
					: (l_byte == CoLaUtil.START_FIELD[0] ? 1 : 0);
			}
			final ByteBuffer l_length = readBytes(in, 4);
			final int l_size = CoLaUtil.parseColaBUnsigned(l_length, 0, 4);
			final ByteBuffer l_payload = readBytes(in, l_size);
			if (cola2)
			{
				return l_payload;
			}
			final byte l_checksum = (byte) readByte(in);
			if (l_checksum == l_payload.getChecksum())
			{
				return l_payload;
			}
			LOG.log(Level.WARNING, "Dropped CoLa B frame with wrong checksum: " + l_payload);
		}
	}

	private static int readByte(final InputStream in) throws IOException
	{
		final int l_ret = in.read();
		if (l_ret < 0)
		{
			throw new EOFException();
		}
		return l_ret;
	}

	private static ByteBuffer readBytes(final InputStream in, final int count) throws IOException
	{
		final byte[] l_bytes = new byte[count];
		int l_read = 0;
		while (l_read < count)
		{
			final int l_now = in.read(l_bytes, l_read, count - l_read);
			if (l_now < 0)
			{
				throw new EOFException();
			}
			l_read += l_now;
		}
		return new ByteBuffer(count).append(l_bytes);
	}

	/**
	 * Answers one CoLa B telegram (without framing).
	 */
	private ByteBuffer answerColaB(final ByteBuffer payload, final StandinDevice.Session session)
	{
		// The command follows 's', and a sub index "{n}" may come before it.
		final int l_commandPos = payload.getSize() > 0 && payload.getByteAt(0) == '{' ? 4 : 1;
		final Command l_command = payload.getSize() >= l_commandPos + 2
			? Command.fromString(new String(new char[] {(char) payload.getByteAt(l_commandPos),
				(char) payload.getByteAt(l_commandPos + 1)}))
			: null;
		if (l_command == null || !(l_command.isRequestByIndex() || l_command.isRequestByName()))
		{
			LOG.log(Level.WARNING, "Unknown CoLa B request: " + payload);
			return CoLaUtil.serializeCoLaBTelegram(new ErrorTelegram(StandinDevice.ERR_UNKNOWN_ITEM), ByteOrder.BIG_ENDIAN);
		}
		final boolean l_byIndex = l_command.isRequestByIndex();
		final DataTelegram l_request = (DataTelegram) CoLaUtil.deserializeCoLaBTelegram(payload,
			l_byIndex ? AddressingMode.BY_INDEX : AddressingMode.BY_NAME, ByteOrder.BIG_ENDIAN);
		final Reply l_answer = answer(l_command, l_request.m_sopasIndex, l_request.m_sopasName, l_request.m_data, session);
		final CoLaTelegram l_telegram;
		if (l_answer.m_answer.isError())
		{
			l_telegram = new ErrorTelegram(l_answer.m_answer.m_error);
		}
		else if (l_byIndex)
		{
			l_telegram = new DataTelegram(l_answer.m_command, l_request.m_sopasIndex, l_answer.m_answer.m_data);
		}
		else
		{
			l_telegram = new DataTelegram(l_answer.m_command, l_request.m_sopasName, l_answer.m_answer.m_data);
		}
		return CoLaUtil.serializeCoLaBTelegram(l_telegram, ByteOrder.BIG_ENDIAN);
	}

	/**
	 * Answers one CoLa 2 telegram (without framing). The header (hub counter, number of cascades,
	 * remote addresses, session ID, request ID) is given back in the answer.
	 */
	private ByteBuffer answerCola2(final ByteBuffer payload, final StandinDevice.Session session)
	{
		final short l_hubCounter = (short) (payload.getByteAt(0) & 0xFF);
		final short l_numberOfCascades = (short) (payload.getByteAt(1) & 0x7F);
		List<Long> l_remoteAddresses = null;
		int l_ptr = 2;
		for (int i = 0; i < l_numberOfCascades; i++)
		{
			if (l_remoteAddresses == null)
			{
				l_remoteAddresses = new ArrayList<Long>();
			}
			l_remoteAddresses.add(ByteArrayUtil.arrayToLong(payload, l_ptr, 4));
			l_ptr += 4;
		}
		final long l_sessionID = ByteArrayUtil.arrayToLong(payload, l_ptr, 4);
		final int l_requestID = ByteArrayUtil.arrayToInt(payload, l_ptr + 4, 2);
		l_ptr += 6;
		final Command l_command =
			Command.fromString(new String(new char[] {(char) payload.getByteAt(l_ptr), (char) payload.getByteAt(l_ptr + 1)}));
		l_ptr += 2;

		final CoLa2Telegram l_telegram;
		if (Command.OX.equals(l_command))
		{
			// Ox carries the timeout and the client ID; the answer names the new session.
			session.m_cola2SessionID = nextSessionID();
			l_telegram = new Cola2SessionTelegram(l_hubCounter, l_numberOfCascades, l_remoteAddresses,
				session.m_cola2SessionID, l_requestID, Command.OA, null);
		}
		else if (l_sessionID == 0 || l_sessionID != session.m_cola2SessionID)
		{
			LOG.log(Level.WARNING, "CoLa 2 request outside its session: " + payload);
			l_telegram = new Cola2ErrorTelegram(l_hubCounter, l_numberOfCascades, l_remoteAddresses, l_sessionID,
				l_requestID, StandinDevice.ERR_ACCESS_DENIED);
		}
		else if (Command.CX.equals(l_command))
		{
			session.m_cola2SessionID = 0;
			l_telegram = new Cola2SessionTelegram(l_hubCounter, l_numberOfCascades, l_remoteAddresses, l_sessionID,
				l_requestID, Command.CA, null);
		}
		else if (Command.DX.equals(l_command) || Command.DP.equals(l_command))
		{
			ByteBuffer l_info;
			try
			{
				l_info = m_device.deviceInfo();
			}
			catch (final IOException e)
			{
				LOG.log(Level.WARNING, "Can't make the device info", e);
				l_info = null;
			}
			if (l_info == null)
			{
				l_telegram = new Cola2ErrorTelegram(l_hubCounter, l_numberOfCascades, l_remoteAddresses, l_sessionID,
					l_requestID, StandinDevice.ERR_INVALID_DATA);
			}
			else
			{
				// The telegram class writes the data of DP only, so the answer's data follow its header.
				final ByteBuffer l_ret = CoLaUtil.serializeCoLa2Telegram(new Cola2DeviceInfoScanTelegram(l_hubCounter,
					l_numberOfCascades, l_remoteAddresses, l_sessionID, l_requestID, Command.DA, l_info), ByteOrder.BIG_ENDIAN);
				return l_ret.append(l_info);
			}
		}
		else if (l_command != null && (l_command.isRequestByIndex() || l_command.isRequestByName()))
		{
			final boolean l_byIndex = l_command.isRequestByIndex();
			final Cola2DataTelegram l_request = (Cola2DataTelegram) CoLaUtil.deserializeCoLa2Telegram(payload,
				l_byIndex ? AddressingMode.BY_INDEX : AddressingMode.BY_NAME, ByteOrder.BIG_ENDIAN, null);
			final Reply l_answer = answer(l_command, l_request.m_sopasIndex, l_request.m_sopasName, l_request.m_data, session);
			if (l_answer.m_answer.isError())
			{
				l_telegram = new Cola2ErrorTelegram(l_hubCounter, l_numberOfCascades, l_remoteAddresses, l_sessionID,
					l_requestID, l_answer.m_answer.m_error);
			}
			else if (l_byIndex)
			{
				l_telegram = new Cola2DataTelegram(l_hubCounter, l_numberOfCascades, l_remoteAddresses, l_sessionID,
					l_requestID, l_answer.m_command, l_request.m_sopasIndex, l_answer.m_answer.m_data);
			}
			else
			{
				l_telegram = new Cola2DataTelegram(l_hubCounter, l_numberOfCascades, l_remoteAddresses, l_sessionID,
					l_requestID, l_answer.m_command, l_request.m_sopasName, l_answer.m_answer.m_data);
			}
		}
		else
		{
			LOG.log(Level.WARNING, "Unknown CoLa 2 request: " + payload);
			l_telegram = new Cola2ErrorTelegram(l_hubCounter, l_numberOfCascades, l_remoteAddresses, l_sessionID,
				l_requestID, StandinDevice.ERR_UNKNOWN_ITEM);
		}
		return CoLaUtil.serializeCoLa2Telegram(l_telegram, ByteOrder.BIG_ENDIAN);
	}

	private synchronized long nextSessionID()
	{
		m_lastSessionID = m_lastSessionID % 0x7fffffffL + 1;
		return m_lastSessionID;
	}

	/**
	 * An answer and the command it goes back with.
	 */
	private static final class Reply
	{
		final Command m_command;

		final StandinDevice.Answer m_answer;

		Reply(final Command command, final StandinDevice.Answer answer)
		{
			m_command = command;
			m_answer = answer;
		}
	}

	/**
	 * Carries out a read, write or method request on the device, the item named by index or name.
	 */
	private Reply answer(final Command command, final int index, final String name, final ByteBuffer data,
		final StandinDevice.Session session)
	{
		final boolean l_byIndex = command.isRequestByIndex();
		final String l_command = command.getName();
		if (l_command.startsWith("R"))
		{
			final String l_name = l_byIndex ? m_device.variableName(index) : name;
			return new Reply(Command.RA, l_name == null ? StandinDevice.unknownItem() : m_device.read(l_name));
		}
		else if (l_command.startsWith("W"))
		{
			final String l_name = l_byIndex ? m_device.variableName(index) : name;
			return new Reply(Command.WA, l_name == null ? StandinDevice.unknownItem() : m_device.write(session, l_name, data));
		}
		else if (l_command.startsWith("M"))
		{
			final String l_name = l_byIndex ? m_device.methodName(index) : name;
			return new Reply(l_byIndex ? Command.AI : Command.AN,
				l_name == null ? StandinDevice.unknownItem() : m_device.invoke(session, l_name, data));
		}
		return new Reply(command, StandinDevice.unknownItem());
	}

	private static void close(final java.io.Closeable closeable)
	{
		try
		{
			closeable.close();
		}
		catch (final IOException e)
		{
			LOG.log(Level.FINE, "Close failed: " + e);
		}
	}

	/**
	 * Runs the stand-in until the process is ended.
	 */
	public static void main(final String[] args) throws Exception
	{
		if (args.length < 3)
		{
			System.err.println("usage: ColaDeviceServer <cid file> <cola B port> <cola 2 port> [identity properties] [encrypted]");
			System.exit(2);
		}
		final IDeviceDescription l_cid = StandinDevice.readCID(new File(args[0]), args.length > 4 && Boolean.parseBoolean(args[4]));
		final ColaDeviceServer l_server = new ColaDeviceServer(new StandinDevice(
			StandinDevice.loadIdentity(args.length > 3 ? args[3] : null), Cola2StandardBlockDescription.getInstance(), l_cid),
			InetAddress.getByName(System.getProperty("standin.bind", "127.0.0.1")));
		l_server.start(Integer.parseInt(args[1]), Integer.parseInt(args[2]));
		System.out.println("Stand-in device " + l_server.getDevice().getDeviceName() + " listening on " + args[1] + " (CoLa B) and "
			+ args[2] + " (CoLa 2)");
		Thread.currentThread().join();
	}
}
