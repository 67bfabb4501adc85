/*
 * Serves NAPI requests (variable read and write, method calls, event registration) against an
 * IO-Link connection. Indices that fit in 16 bits are handled locally by the standard block, the
 * direct parameters or a virtual poll-delay variable. Larger indices address device parameters,
 * using their low 16 bits. connect must run first: it stores the connection and builds the client
 * wrapper, the parameter blocks and the listener that every handler then relies on. Registering
 * any of three fixed event indices turns process-data polling on, and the listener then forwards
 * process data and device events to the registered event ids. disconnect shuts down the executor
 * and detaches the listener.
 */
package de.galrivio.sopas.scl.internal.communication;

import de.galrivio.iolink.communication.DirectParameters;
import de.galrivio.iolink.communication.IIoLinkConnectionListener;
import de.galrivio.iolink.communication.IoLinkError;
import de.galrivio.iolink.communication.NapiError;
import de.galrivio.iolink.communication.StandardBlock;
import de.galrivio.iolink.communication.common.EventInfo;
import de.galrivio.iolink.communication.silink.framehandler.IFrameHandler;
import de.galrivio.sopas.communication.sync.napi4.ConnectException;
import de.galrivio.sopas.communication.sync.napi4.INapi4Client;
import de.galrivio.sopas.communication.sync.napi4.INapi4Server;
import de.galrivio.sopas.communication.sync.napi4.ItemIdentifier;
import de.galrivio.sopas.communication.sync.napi4.Napi4Exception;
import de.galrivio.sopas.device.api.DAUserLevel;
import de.galrivio.sopas.scl.IConnection;
import de.galrivio.sopas.scl.IDeviceDescription;
import de.galrivio.sopas.scl.ISDDReader;
import de.galrivio.sopas.serializer.trafo.IByteArrayTransformer;
import de.galrivio.sopas.serializer.trafo.MiniDeserializer;
import de.galrivio.sopas.serializer.trafo.MiniSerializer;
import de.galrivio.sopas.typesystem.definition.IBasicTypeType;
import de.galrivio.sopas.typesystem.definition.IVariableType;
import de.galrivio.sopas.typesystem.staticimpl.StringType;
import de.galrivio.sopas.utils.ByteBuffer;
import de.galrivio.sopas.utils.HubAddress;

import java.io.IOException;
import java.text.MessageFormat;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This class is a wrapper for an IO-Link {@link IOLinkConnection} as a NAPI
 * server. Asynchronous polling is not supported.
 */
public final class IOLinkNapiServer implements INapi4Server, ISCLIOLinkNapiServer {

	/** Logger for this class */
	private static final Logger LOG = Logger.getLogger(IOLinkNapiServer.class.getName());

	/** A NAPI client for this IO-Link server; used for raising events */
	private INapi4Client m_client;

	/** The executor for asynchronous events */
	private ExecutorService m_executor;

	/**
	 * Set by setEventStateRequest for indices 0x110, 0x111 and 0x10028 respectively, and null
	 * while unregistered; the listener only sends to non-null ids, and any non-null id keeps
	 * process data enabled.
	 */
	private ItemIdentifier m_oldDeviceEventId;
	private ItemIdentifier m_newDeviceEventId;
	private ItemIdentifier m_processDataEventId;

	/**
	 * Both are built in initialize from the connection, so requests to standard-block indices need
	 * connect to have run first.
	 */
	private DirectParameters m_directParameters;
	private StandardBlock m_standardBlock;

	/**
	 * The serializer and deserializer are shared by all handlers and the listener, and every use
	 * starts with init() to reset their state before encoding or decoding.
	 */
	private final IByteArrayTransformer m_transformer;
	private final MiniSerializer m_serializer;
	private final MiniDeserializer m_deserializer;

	/**
	 * Set by connect before initialize runs; m_desc stays null until appendMissingChars fetches a
	 * description.
	 */
	private IOLinkConnection<?> m_connection;
	private IDeviceDescription m_desc;

	/**
	 * Installed on the internal connection by initialize and removed by terminate; each callback
	 * forwards to m_client only for events a client has registered.
	 */
	private class ConnectionListener implements IIoLinkConnectionListener {
		@Override
		public void onProcessData(byte[] data, final int length) {
			if (null != m_processDataEventId) {
				// TODO: Get rid of this Bytebuffer at some point
				ByteBuffer l_processData = new ByteBuffer(length).append(data, 0, length);
				m_client.setEventRequest(m_processDataEventId, l_processData);
				LOG.log(Level.FINE, "sent ProcessData update.");
			}
		}

		@Override
		public void onEvent(EventInfo eventInfo) {
			if (null != m_newDeviceEventId) {
				// New-style event layout: mode, type, one reserved bit and instance take 2+2+1+3 =
				// 8 bits in one X-byte, followed by the 16-bit event code.
				m_serializer.init().beginXByte();
				m_serializer.addEnumX(2, eventInfo.getMode().toNative());
				m_serializer.addEnumX(2, eventInfo.getType().toNative());
				m_serializer.addBoolX(false); // Reserved
				m_serializer.addEnumX(3, eventInfo.getInstance().toNative());
				m_serializer.addUIntX(16, eventInfo.getEventCode());
				ByteBuffer l_eventData = m_serializer.appendAsXByte().getData();

				m_client.setEventRequest(m_newDeviceEventId, l_eventData);
				LOG.log(Level.FINE, "sent Event {0}.", eventInfo);
			}

			// Old-style layout encodes mode, type and instance as separate Enum8 values plus a
			// UInt code; when both ids are registered, one event is sent in both formats.
			if (null != m_oldDeviceEventId) {
				ByteBuffer l_eventData = m_serializer.init().appendEnum8((short) eventInfo.getMode().toNative())
						.appendEnum8((short) eventInfo.getType().toNative())
						.appendEnum8((short) eventInfo.getInstance().toNative()).appendUInt(eventInfo.getEventCode())
						.getData();

				m_client.setEventRequest(m_oldDeviceEventId, l_eventData);
				LOG.log(Level.FINE, "sent Event {0}.", eventInfo);
			}
		}

		@Override
		public void onConnectionLost() {
			ConnectException l_cause = new ConnectException("ConnectionLost");
			l_cause.fillInStackTrace();
			m_client.reportCommunicationError("Connection Lost", l_cause);
		}
	}

	/**
	 * Creates a new NAPI server for IO-Link.
	 *
	 * @param transformer
	 *            the transformer to transform bytes to Java numbers and
	 *            strings; must not be null
	 */
	public IOLinkNapiServer(final IByteArrayTransformer transformer) {
		super();
		m_transformer = transformer;
		m_serializer = new MiniSerializer(m_transformer);
		m_deserializer = new MiniDeserializer(m_transformer);

	}

	/**
	 * Order matters: the listener is attached through m_connection, which connect sets beforehand;
	 * updatePollingState comes last because it reads the event ids and the connection.
	 */
	public void initialize(final INapi4Client client, IOLinkConnection<?> connection) {
		m_connection.getInternalIIOLinkConnection().setListener(new ConnectionListener());

		// the same single-threaded executor is used for all NAPI client calls
		m_executor = Executors.newSingleThreadExecutor();
		// From here on every response and event goes through this wrapper, which shares the single
		// executor, rather than through the raw client.
		m_client = new Napi4ClientDispatcher(client, m_executor);

		m_directParameters = new DirectParameters(connection.getInternalIIOLinkConnection(), m_transformer);
		m_standardBlock = new StandardBlock(connection.getInternalIIOLinkConnection(), m_transformer,
				m_directParameters);

		// On a fresh server no event ids are registered yet, so this leaves process data disabled
		// unless it was already off.
		updatePollingState();
	}

	/**
	 * Sets only the client; the executor, parameter blocks and connection stay null, so only paths
	 * that do not touch them can be exercised.
	 */
	public void initializeForTest(final INapi4Client client, final IFrameHandler frameHandler) {
		m_client = client;
	}

	/**
	 * Waits at most one second for queued client calls before dropping the client and detaching
	 * the listener; connect must be called again before any further request.
	 */
	public void terminate() {

		if (null != m_executor) {
			m_executor.shutdown();
			try {
				m_executor.awaitTermination(1, TimeUnit.SECONDS);
			} catch (final InterruptedException l_ex) {
				// The interrupt flag is restored and cleanup still continues, so the connection is
				// detached even when interrupted.
				Thread.currentThread().interrupt();
			}
		}

		m_client = null;
		if (null != m_connection) {
			m_connection.getInternalIIOLinkConnection().setListener(null);
			m_connection = null;
		}
	}

	public DirectParameters getDirectParameters() {
		return m_directParameters;
	}

	/**
	 * Delegates to the standard block's login object, so it needs initialize to have run.
	 */
	public boolean isConfiguredByFile() {
		return m_standardBlock.getLogin().isConfiguredByFile();
	}

	public boolean tryConfigureCredentials(final DAUserLevel userlevel, final String password, final long hash) {
		return m_standardBlock.getLogin().tryConfigureCredentials(userlevel, password, hash);
	}

	/**
	 * Routing example: index 0x00FF goes to the standard block, 256 returns the poll delay as
	 * UInt, 300 goes to the direct parameters, and 0x10028 reads device index 0x0028 with second
	 * argument 0.
	 */
	@Override
	public void readVariableRequest(final ItemIdentifier variableIdentifier) throws Napi4Exception {

		try {
			ByteBuffer l_data;

			// The mask is zero only when no bit above bit 15 is set, so this branch takes
			// 0..65535; negative indices go to the device branch.
			if (0 == (~0xffff & variableIdentifier.getIndex())) {
				// reading from parameters values of standard or direct block
				LOG.log(Level.INFO, "Read (SB): {0}.", variableIdentifier);

				if (variableIdentifier.getIndex() < 256) {
					l_data = m_standardBlock.readVariable(variableIdentifier.getIndex(), variableIdentifier.getName());
				} else if (variableIdentifier.getIndex() == 256) {
					// Index 256 is a local variable for the connection's process-data poll delay
					// and is never sent to the device.
					int l_pollDelay = m_connection.getInternalIIOLinkConnection().getProcessDataPollDelay();
					l_data = m_serializer.init().appendUInt(l_pollDelay).getData();
				} else {
					l_data = m_directParameters.readVariable(variableIdentifier.getIndex(), variableIdentifier.getName());
				}

			} else {

				// callbacks to access IO-Link device parameters
				final int l_variableIndex = 0xffff & variableIdentifier.getIndex();
				logIOLinkIOInfo(variableIdentifier, l_variableIndex, "Read (IO-Link)");

				byte[] l_bytes = m_connection.getInternalIIOLinkConnection().read(l_variableIndex, 0);

				l_data = new ByteBuffer().append(l_bytes);
			}

			LOG.log(Level.INFO, "{0} Bytes read.", l_data.getSize());
			// now we have the variable
			m_client.readVariableResponse(variableIdentifier, l_data);

		} catch (final IoLinkError l_error) {
			final int l_errorCode = l_error.getError().getErrorCode();
			if (LOG.isLoggable(Level.SEVERE)) {
				String l_msg = MessageFormat.format("Error {0} reading variable {1}.", l_errorCode,
						variableIdentifier);
				LOG.log(Level.SEVERE, l_msg, l_error);
			}
			m_client.errorResponse(l_errorCode);
		} catch (final IOException ex) {
			String l_msg = MessageFormat.format("SiLink-Error while reading variable {0}.", variableIdentifier);
			// A "disconnected" message is only logged at lower severity; the ConnectException is
			// thrown in both cases.
			if (ex.getMessage() != null && ex.getMessage().toLowerCase().contains("disconnected")) {
				LOG.log(Level.INFO, "Cannot read variable: Is there a sensor connected to the master?");
			} else {
				LOG.log(Level.SEVERE, l_msg + ": " + ex.getMessage());
			}
			throw new ConnectException(l_msg, ex);

		} catch (final InterruptedException l_iex) {
			LOG.log(Level.WARNING, "Reading of variable {0} was interrupted.", variableIdentifier);
			// restore interrupted state
			Thread.currentThread().interrupt();
			throw new ConnectException(
					MessageFormat.format("Reading of variable {0} was interrupted.", variableIdentifier), l_iex);
		}
	}

	@Override
	public void writeVariableRequest(final ItemIdentifier variableIdentifier, ByteBuffer data) throws Napi4Exception {
		try {
			// This name is acknowledged at once, and data is neither stored nor forwarded.
			if ("LocationName".equals(variableIdentifier.getName())) { // TODO: handle differently

				m_client.writeVariableResponse(variableIdentifier);
			} else {
				if (0 == (~0xffff & variableIdentifier.getIndex())) {
					LOG.log(Level.INFO, "Write (SB): {0}", variableIdentifier);

					// Index 256 sets the poll delay; every other 16-bit index, including those
					// above 256, is written through the standard block.
					if (variableIdentifier.getIndex() == 256) {
						int l_pollDelay = m_deserializer.init(data).getUInt();
						m_connection.getInternalIIOLinkConnection().setProcessDataPollDelay(l_pollDelay);
					} else {
						m_standardBlock.writeVariable(variableIdentifier.getIndex(), variableIdentifier.getName(),
								data);
					}
				} else {
					// callbacks to access the parameter of the IO-Link device
					// on the physical IO-Link bus
					final int l_variableIndex = 0xffff & variableIdentifier.getIndex();
					logIOLinkIOInfo(variableIdentifier, l_variableIndex, "Write (IO-Link)");

					// Copies the ByteBuffer into an array of exactly its size, because the device
					// write takes a plain byte array.
					byte[] l_buffer = new byte[data.getSize()];
					data.copyInto(l_buffer, 0, 0, data.getSize());

					m_connection.getInternalIIOLinkConnection().write(l_variableIndex, 0, l_buffer);
				}

				// The write is acknowledged only after the local or device write returned; on an
				// exception no write response is sent.
				m_client.writeVariableResponse(variableIdentifier);
			}
		} catch (final IoLinkError l_error) {
			final int l_errorCode = l_error.getError().getErrorCode();
			if (LOG.isLoggable(Level.SEVERE)) {
				String l_msg = MessageFormat.format("Error {0} writing variable {1}.", l_errorCode, variableIdentifier);
				LOG.log(Level.SEVERE, l_msg, l_error);
			}
			m_client.errorResponse(l_errorCode);

		} catch (final IOException ex) {
			String l_msg = MessageFormat.format("SiLink-Error while writing variable {0}.", variableIdentifier);
			LOG.log(Level.SEVERE, l_msg, ex);
			throw new ConnectException(l_msg, ex);

		} catch (final InterruptedException l_iex) {
			LOG.log(Level.WARNING, "Writing of variable {0} was interrupted.", variableIdentifier);
			// restore interrupted state
			Thread.currentThread().interrupt();
			throw new ConnectException(
					MessageFormat.format("Writing of variable {0} was interrupted.", variableIdentifier), l_iex);
		}
	}

	/**
	 * Pads a fixed-length string variable with spaces when data is shorter than its maximum
	 * length; non-string or variable-length types are returned unchanged.
	 */
	private ByteBuffer appendMissingChars(ItemIdentifier variableIdentifier, ByteBuffer data) {
		if (null != this.m_desc) {
			IVariableType l_variable = m_desc.getVariable(variableIdentifier.getName());
			if (l_variable.getType().isBasicType()) {
				IBasicTypeType l_basicType = l_variable.getType().toBasicType();
				if (l_basicType.getType() instanceof StringType) {
					StringType l_stringType = (StringType) l_basicType.getType();
					if (l_stringType.hasFixedLength() && (data.getSize() < l_stringType.getMaxLength())) {
						ByteBuffer l_newData = new ByteBuffer();
						l_newData.append(data);
						for (int i = data.getSize(); i <= l_stringType.getMaxLength(); ++i) {
							l_newData.append((byte) ' ');
						}
						data = l_newData;
					}
				}
			}
		} else {
			// When no description is cached yet, one is fetched from the connection and the method
			// calls itself again to apply the padding with it.
			try {
				this.m_desc = m_connection.m_descriptionProvider
						.getDescription(m_connection.getDeviceInfo((HubAddress) null), (ISDDReader) null);
			} catch (IOException e) {
				LOG.severe("Unable to read device description: " + e.getMessage());
			}
			data = appendMissingChars(variableIdentifier, data);
		}
		return data;
	}

	/**
	 * For indices above 16 bits, bits 28..31 give the access type, bits 16..27 a secondary index
	 * and bits 0..15 the primary index; for example 0x4005000A means type 4: write to 0x000A, then
	 * read from 0x0005.
	 */
	@Override
	public void methodInvocationRequest(final ItemIdentifier methodIdentifier, final ByteBuffer data)
			throws Napi4Exception {

		int l_methodIndex = methodIdentifier.getIndex();

		try {
			ByteBuffer l_data;

			if (0 == (~0xffff & l_methodIndex)) {
				// methods of the standard block
				LOG.log(Level.INFO, "Method (SB): {0}", methodIdentifier);
				l_data = m_standardBlock.callMethod(methodIdentifier.getIndex(), methodIdentifier.getName(), data);
			} else {
				int l_methodType = ((l_methodIndex >>> 28) & (0xff));
				int l_primaryIndex = l_methodIndex & 0xffff;
				int l_secondaryIndex = (l_methodIndex >> 16) & 0xfff;

				int l_readIndex = -1;
				int l_writeIndex = -1;

				// Type 0 and unknown types infer the direction (empty data means read, otherwise
				// write); 1 reads, 2 writes, 3 writes then reads the same index, and 4 writes
				// primary then reads secondary.
				switch (l_methodType) {
				case 0x00:
					// no break
				default:
					if (0 == data.getSize()) {
						l_readIndex = l_primaryIndex;
					} else {
						l_writeIndex = l_primaryIndex;
					}
					break;
				case 0x01:
					l_readIndex = l_primaryIndex;
					break;
				case 0x02:
					l_writeIndex = l_primaryIndex;
					break;
				case 0x03:
					l_readIndex = l_writeIndex = l_primaryIndex;
					break;
				case 0x04:
					l_writeIndex = l_primaryIndex;
					l_readIndex = l_secondaryIndex;
					break;
				}

				// The write runs before the read, so types 3 and 4 return data read after the
				// write.
				if (l_writeIndex != -1) {
					logIOLinkIOInfo(methodIdentifier, l_writeIndex, "Method[write] (IO-Link)");

					byte[] l_buffer = new byte[data.getSize()];
					data.copyInto(l_buffer, 0, 0, data.getSize());
					m_connection.getInternalIIOLinkConnection().write(l_writeIndex, 0, l_buffer);
				}

				if (l_readIndex != -1) {
					logIOLinkIOInfo(methodIdentifier, l_readIndex, "Method[read] (IO-Link)");
					byte[] l_bytes = m_connection.getInternalIIOLinkConnection().read(l_readIndex, 0);
					l_data = new ByteBuffer().append(l_bytes);
				} else {
					// Write-only calls still produce a result, as an empty buffer.
					l_data = new ByteBuffer();
				}
			}

			// now we have the result
			m_client.methodInvocationResponse(methodIdentifier);
			// The result goes out as a separate request after the invocation has been
			// acknowledged, in this order.
			m_client.methodResultRequest(methodIdentifier, l_data);

		} catch (final IoLinkError l_error) {
			final int l_errorCode = l_error.getError().getErrorCode();
			if (LOG.isLoggable(Level.SEVERE)) {
				String l_msg = MessageFormat.format("Error {0} calling method {1}.", l_errorCode, methodIdentifier);
				LOG.log(Level.SEVERE, l_msg, l_error);
			}
			m_client.errorResponse(l_errorCode);
		} catch (final IOException ex) {
			String l_msg = MessageFormat.format("SiLink-Error calling method {0}.", methodIdentifier);
			LOG.log(Level.SEVERE, l_msg, ex);
			throw new ConnectException(l_msg, ex);
		} catch (final InterruptedException l_iex) {
			LOG.log(Level.WARNING, "Writing of variable {0} was interrupted.", methodIdentifier);
			// restore interrupted state
			Thread.currentThread().interrupt();
			throw new ConnectException(
					MessageFormat.format("Calling method {0} was interrupted.", methodIdentifier), l_iex);
		}
	}

	@Override
	public void terminateMethodRequest(final ItemIdentifier methodIdentifier) throws Napi4Exception {
		// not supported
		m_client.terminateMethodResponse(methodIdentifier);
	}

	/**
	 * The first boolean in data enables or disables the event; enabling stores the identifier and
	 * disabling clears it back to null.
	 */
	@Override
	public void setEventStateRequest(final ItemIdentifier eventIdentifier, final ByteBuffer data) throws Napi4Exception {
		ItemIdentifier identifier = null;

		// Decoding happens outside the try, so only IoLinkErrors raised in the switch or after it
		// turn into an error response.
		boolean l_newEventState = m_deserializer.init(data).getBool();

		try {
			switch (eventIdentifier.getIndex()) {
			case 0x110:
				m_oldDeviceEventId = l_newEventState ? eventIdentifier : identifier;
				break;
			case 0x111:
				m_newDeviceEventId = l_newEventState ? eventIdentifier : identifier;
				break;
			case 0x10028:
				m_processDataEventId = l_newEventState ? eventIdentifier : identifier;
				break;
			default:
				// Only pre-programmed events for this NAPI wrapper around
				// IO-Link
				throw new IoLinkError(NapiError.EVENTREG_UNKNOWNINDEX);

			}
			// Polling is re-evaluated after every registration change, and data is echoed back as
			// the response.
			updatePollingState();
			m_client.setEventStateResponse(eventIdentifier, data);

		} catch (final IoLinkError l_error) {

			final int l_errorCode = l_error.getError().getErrorCode();
			if (LOG.isLoggable(Level.SEVERE)) {
				String l_msg = MessageFormat.format("Error {0} setting event state for {1}.", l_errorCode,
						eventIdentifier);
				LOG.log(Level.SEVERE, l_msg, l_error);
			}
			m_client.errorResponse(l_errorCode);
		}
	}

	/**
	 * Process data is needed while any of the three events is registered; the setter is called
	 * only when the state actually changes.
	 */
	private void updatePollingState() {
		boolean l_enableProcessData = (null != m_processDataEventId) || (null != m_oldDeviceEventId)
				|| (null != m_newDeviceEventId);
		if (m_connection.getInternalIIOLinkConnection().isProcessDataEnabled() != l_enableProcessData) {
			m_connection.getInternalIIOLinkConnection().setProcessDataEnabled(l_enableProcessData);
		}
	}

	/**
	 * Asynchronous polling is not supported, so any call ends in an IllegalStateException.
	 */
	@Override
	public void pollAsyncRequest() throws Napi4Exception {
		// does not support asynchronous
		throw new IllegalStateException("NIY");
	}

	/**
	 * Logs the stripped 16-bit index and keeps the original name when present; the identifier is
	 * built only when INFO is loggable.
	 */
	private void logIOLinkIOInfo(ItemIdentifier identifier, int actualIndex, String msg) {
		if (LOG.isLoggable(Level.INFO)) {
			String l_name = identifier.getName();

			ItemIdentifier l_tmpId;
			if (null == l_name) {
				l_tmpId = ItemIdentifier.createInstance(actualIndex);
			} else {
				l_tmpId = ItemIdentifier.createInstance(actualIndex, l_name);
			}
			LOG.log(Level.INFO, "{0}: {1}", new Object[] { msg, l_tmpId });

		}
	}

	@Override
	public void connect(final IConnection slaveConnection, final INapi4Client client) {
		// Any other IConnection type is rejected; m_connection is assigned before initialize,
		// which reads that field.
		if (slaveConnection instanceof IOLinkConnection<?>) {
			IOLinkConnection<?> l_con = (IOLinkConnection<?>) slaveConnection;
			m_connection = l_con;
			initialize(client, l_con);
		} else {
			throw new IllegalArgumentException(
					"You need to provide an IOLinkConnection");
		}
	}

	@Override
	public void disconnect() {
		terminate();
	}

}
