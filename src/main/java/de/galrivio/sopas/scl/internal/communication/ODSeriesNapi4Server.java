/*
 * Turns NAPI4 read, write and method requests into OD protocol commands and passes the device's
 * replies back to the NAPI4 client. Standard variables and methods found in the LookupTable are
 * answered locally; all other requests become a Command that is stored as m_lastSentCommand before
 * the protocol machine sends it. ODProtocolListener takes and clears that command on each reply,
 * OK or error, and uses its type to pick the client callback, so only one pending command is
 * tracked and a newer request replaces an older one. initialize must run before any request, since
 * it sets the client, the worker and the protocol machine's link.
 */
package de.galrivio.sopas.scl.internal.communication;

import de.galrivio.odseries.IODProtocolListener;
import de.galrivio.odseries.IStandardMethod;
import de.galrivio.odseries.ResponseWorker;
import de.galrivio.sopas.communication.cola.IPacketConnection;
import de.galrivio.sopas.communication.sync.napi4.ConnectException;
import de.galrivio.sopas.communication.sync.napi4.INapi4Client;
import de.galrivio.sopas.communication.sync.napi4.ItemIdentifier;
import de.galrivio.sopas.communication.sync.napi4.Napi4Exception;
import de.galrivio.sopas.scl.odseries.Command;
import de.galrivio.sopas.scl.odseries.ILookupTable;
import de.galrivio.sopas.scl.odseries.IODNapiServer;
import de.galrivio.sopas.scl.odseries.IODProtocolMachine;
import de.galrivio.sopas.scl.odseries.LookupTable;
import de.galrivio.sopas.scl.odseries.ODProtocolMachine;
import de.galrivio.sopas.utils.ByteBuffer;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * NAPI Server for the OD series.
 */
public final class ODSeriesNapi4Server implements IODNapiServer
{

	public static final int ERR_BUFFER_OVERFLOW = 7;

	/**
	 * Code sent to the client for each error reply that is not a version read.
	 */
	public static final int ERR_DEFAULT = 6;

	/**
	 * Prefix of variable names treated as version reads.
	 */
	private static final String VERSION = "VERSION";

	private static final byte ZERO_BINARY = 0x00;

	/**
	 * ASCII '0', put in place of each zero byte in a version reply.
	 */
	private static final byte ZERO_CHAR = 0x30;

	private static final Logger LOG = Logger.getLogger(ODSeriesNapi4Server.class.getName());

	/**
	 * Result handed to the client when a version read gets an error reply.
	 */
	private static final ByteBuffer VERSION_UNDEFINED = new ByteBuffer().append("-1.0".getBytes());

	private INapi4Client m_client;

	/**
	 * Written under the monitor of this object and swapped out there by the listener, so each
	 * reply consumes at most one command.
	 */
	private volatile Command m_lastSentCommand;

	/**
	 * Used to deliver standard method results on the worker thread instead of the caller's.
	 */
	private ResponseWorker m_responseWorker;

	private final IODProtocolMachine m_protocolMachine;

	private final ODProtocolListener m_protocolListener;

	private final ILookupTable m_lookupTable;

	/**
	 * constructor
	 */
	public ODSeriesNapi4Server()
	{
		this(new ODProtocolMachine());
	}

	/**
	 * constructor
	 * 
	 * @param protocolMachine the protocol machine to use
	 */
	public ODSeriesNapi4Server(IODProtocolMachine protocolMachine)
	{
		m_protocolMachine = protocolMachine;
		m_protocolListener = new ODProtocolListener();
		m_lookupTable = new LookupTable();
	}

	@Override
	public void initialize(INapi4Client client, IPacketConnection packetConnection, ResponseWorker responseWorker)
	{
		m_responseWorker = responseWorker;
		m_client = client;
		m_protocolMachine.initialize(packetConnection, m_protocolListener);
		// Clears any command left from an earlier session so an early reply is not matched to it.
		m_lastSentCommand = null;
	}

	@Override
	public void terminate()
	{
		m_protocolMachine.terminate();
		m_client = null;
		// After this the client is null, so requests and replies need a new initialize first.
		m_responseWorker = null;
	}

	@Override
	public void readVariableRequest(ItemIdentifier variableIdentifier) throws Napi4Exception
	{
		LOG.log(Level.FINE, "readVariableRequest (" + variableIdentifier + ")");
		// Standard variables are answered on the caller's thread before this method returns, with
		// no traffic on the link.
		if (m_lookupTable.isStandardVariable(variableIdentifier))
		{
			m_client.readVariableResponse(variableIdentifier, m_lookupTable.getStandardVariable(variableIdentifier));
		}
		else
		{
			try
			{
				Command l_command;
				synchronized (this)
				{
					l_command = new Command(Command.Type.READ_VARIABLE_REQUEST, variableIdentifier);
					// Stored before sending so a reply that arrives during sendCommand still finds
					// it.
					m_lastSentCommand = l_command;
				}
				m_protocolMachine.sendCommand(l_command);
			}
			catch (IOException e)
			{
				// Link failures reach the caller as ConnectException with the IOException message.
				throw new ConnectException(e.getMessage());
			}
		}
	}

	@Override
	public void writeVariableRequest(ItemIdentifier variableIdentifier, ByteBuffer data) throws Napi4Exception
	{
		LOG.log(Level.FINE, "writeVariableRequest (" + variableIdentifier + ", " + data + ")");
		if (m_lookupTable.isStandardVariable(variableIdentifier))
		{
			// TODO: call an appropriate user-method?
		}
		else
		{
			try
			{
				Command l_command;
				synchronized (this)
				{
					l_command = new Command(Command.Type.WRITE_VARIABLE_REQUEST, variableIdentifier, data);
					m_lastSentCommand = l_command;
				}
				m_protocolMachine.sendCommand(l_command);
			}
			catch (IOException e)
			{
				throw new ConnectException(e.getMessage());
			}
		}
	}

	@Override
	public void methodInvocationRequest(final ItemIdentifier methodIdentifier, ByteBuffer data) throws Napi4Exception
	{
		LOG.log(Level.FINE, "methodInvocationRequest (" + methodIdentifier + ", " + data + ")");
		if (m_lookupTable.isStandardMethod(methodIdentifier))
		{
			IStandardMethod l_method = m_lookupTable.getStandardMethod(methodIdentifier);
			final ByteBuffer l_result = l_method.invoke(data);
			// The result is computed now, but the client is called later on the worker thread.
			m_responseWorker.enqueue(new Runnable()
			{
				@Override
				public void run()
				{
					m_client.methodResultRequest(methodIdentifier, l_result);
				}
			});
		}
		else
		{
			// Null or empty arguments are allowed; any non-empty argument throws
			// IllegalArgumentException before a command is built.
			if (data != null && data.getSize() > 0)
			{
				// TODO: can we invoke methods with arguments?
				throw new IllegalArgumentException("Methods with arguments are not supported");
			}
			try
			{
				Command l_command;
				synchronized (this)
				{
					l_command = new Command(Command.Type.INVOKE_METHOD_REQUEST, methodIdentifier, data);
					m_lastSentCommand = l_command;
				}
				m_protocolMachine.sendCommand(l_command);
			}
			catch (IOException e)
			{
				throw new ConnectException(e.getMessage());
			}
		}
	}

	/**
	 * These three requests always throw UnsupportedOperationException.
	 */
	@Override
	public void pollAsyncRequest() throws Napi4Exception
	{
		throw new UnsupportedOperationException();
	}

	@Override
	public void setEventStateRequest(ItemIdentifier eventIdentifier, ByteBuffer data) throws Napi4Exception
	{
		throw new UnsupportedOperationException();
	}

	@Override
	public void terminateMethodRequest(ItemIdentifier methodIdentifier) throws Napi4Exception
	{
		throw new UnsupportedOperationException();
	}
	
	/**
	 * checks whether the command reads a variable whose name starts with {@value #VERSION}.
	 */
	private static boolean isReadVersionCommand(Command command)
	{
		// Null-safe on command and identifier; for example a read of "VERSION_MAIN" matches, a
		// write to it or a read of "SPEED" does not.
		return command != null && command.getType() == Command.Type.READ_VARIABLE_REQUEST && command.getIdentifier() != null && command.getIdentifier().getName().startsWith(VERSION);
	}

	/**
	 * Internally used protocol listener.
	 */
	private final class ODProtocolListener implements IODProtocolListener
	{

		/**
		 * A reply with no pending command is dropped, as is one whose command was a write, since
		 * writes are answered by receiveOK.
		 */
		@Override
		public void receive(ByteBuffer response)
		{
			Command l_lastSentCommand;
			synchronized (ODSeriesNapi4Server.this)
			{
				l_lastSentCommand = m_lastSentCommand;
				m_lastSentCommand = null;
			}
			if (l_lastSentCommand != null)
			{
				ItemIdentifier l_identifier = l_lastSentCommand.getIdentifier();
				if (l_lastSentCommand.getType() == Command.Type.READ_VARIABLE_REQUEST)
				{
					LOG.log(Level.FINE, "readVariableResponse (" + l_identifier + ", " + response + ")");
					if (isReadVersionCommand(l_lastSentCommand))
					{
						// in case of version-response, we replace the null bytes with '0' characters
						ByteBuffer l_fixed = new ByteBuffer();
						// For example a reply 0x31 0x00 0x32 reaches the client as 0x31 0x30 0x32.
						for (int i = 0; i < response.getSize(); ++i)
						{
							byte l_b = response.getByteAt(i);
							if (l_b == ZERO_BINARY)
							{
								l_b = ZERO_CHAR;
							}
							l_fixed.append(l_b);
						}
						m_client.readVariableResponse(l_identifier, l_fixed);
					}
					else
					{
						m_client.readVariableResponse(l_identifier, response);
					}
				}
				else if (l_lastSentCommand.getType() == Command.Type.INVOKE_METHOD_REQUEST)
				{
					LOG.log(Level.FINE, "methodResultRequest (" + l_identifier + ", " + response + ")");
					m_client.methodResultRequest(l_identifier, response);
				}
			}
		}

		/**
		 * An error reply still calls errorResponse when no command was pending, since only version
		 * reads are answered differently.
		 */
		@Override
		public void receiveError()
		{
			Command l_lastSentCommand;
			synchronized (ODSeriesNapi4Server.this)
			{
				l_lastSentCommand = m_lastSentCommand;
				m_lastSentCommand = null;
			}
			LOG.log(Level.FINE, "errorResponse (" + ERR_DEFAULT + ")");
			// VersionQuery returns "-1.0", if it was not found
			if (isReadVersionCommand(l_lastSentCommand))
			{
				m_client.readVariableResponse(l_lastSentCommand.getIdentifier(), VERSION_UNDEFINED);
			}
			else
			{
				m_client.errorResponse(ERR_DEFAULT);
			}
		}

		/**
		 * Write commands get writeVariableResponse, method commands get an empty result; a pending
		 * read is cleared without any client call.
		 */
		@Override
		public void receiveOK()
		{
			Command l_lastSentCommand;
			synchronized (ODSeriesNapi4Server.this)
			{
				l_lastSentCommand = m_lastSentCommand;
				m_lastSentCommand = null;
			}
			if (l_lastSentCommand != null)
			{
				ItemIdentifier l_identifier = l_lastSentCommand.getIdentifier();
				if (l_lastSentCommand.getType() == Command.Type.WRITE_VARIABLE_REQUEST)
				{
					LOG.log(Level.FINE, "writeVariableResponse (" + l_identifier + ")");
					m_client.writeVariableResponse(l_identifier);
				}
				else if (l_lastSentCommand.getType() == Command.Type.INVOKE_METHOD_REQUEST)
				{
					LOG.log(Level.FINE, "methodResultRequest (" + l_identifier + ")");
					m_client.methodResultRequest(l_identifier, new ByteBuffer());
				}
			}
		}

	}

}
