/*
 * Bridges NAPI requests to CoLa telegrams on a slave telegram connection, and routes the slave's
 * replies back to a NAPI client. Each request method checks that a connection is attached, builds
 * a telegram whose command and address follow the addressing mode fixed at construction, and sends
 * it. IO failures reach the caller as SocketException. Replies arrive through an inner listener
 * registered in connect, which dispatches on the command code to client callbacks and rebuilds
 * identifiers with the same addressing mode. connect must run before any request succeeds.
 */
package de.galrivio.sopas.scl.internal.communication;

import de.galrivio.sopas.communication.cola.AsyncPollingTelegram;
import de.galrivio.sopas.communication.cola.Command;
import de.galrivio.sopas.communication.cola.DataTelegram;
import de.galrivio.sopas.communication.cola.ErrorTelegram;
import de.galrivio.sopas.communication.cola.ITelegramConnection;
import de.galrivio.sopas.communication.cola.Telegram;
import de.galrivio.sopas.communication.cola.TelegramConnectionListener;
import de.galrivio.sopas.communication.sync.napi4.INapi4Client;
import de.galrivio.sopas.communication.sync.napi4.INapi4Server;
import de.galrivio.sopas.communication.sync.napi4.ItemIdentifier;
import de.galrivio.sopas.communication.sync.napi4.Napi4Exception;
import de.galrivio.sopas.communication.sync.napi4.SocketException;
import de.galrivio.sopas.scl.ColaAddressingMode;
import de.galrivio.sopas.scl.ColaDialect;
import de.galrivio.sopas.utils.ByteBuffer;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * SCLNapiServer maps NAPI requests to SCL requests and delegates them to specific SCL connection.
 */
final class SCLNapiServer implements ISCLNapiServer, INapi4Server {
  /**
   * Shared logger, written to only on failed writes and on unrecognised incoming telegrams.
   */
  private final static Logger	LOG = Logger.getLogger(SCLNapiServer.class.getName());

  /**
   * One listener instance is kept for the server's lifetime, so the object removed on reconnect or
   * disconnect is the same one that was added.
   */
  private final TelegramListenerImpl 	m_telegramListenerImpl = new TelegramListenerImpl();
  /**
   * Assigned only in connect; while it is null the listener ignores every incoming telegram.
   */
  private INapi4Client					m_napi4Client = null;

  /**
   * Drives both the outgoing telegram form and how incoming identifiers are rebuilt, so requests
   * and replies always use the same scheme.
   */
  private final ColaAddressingMode 	m_addressingMode;
  /**
   * Null until connect and again after disconnect; every request method checks it before sending.
   */
  private ITelegramConnection			m_slaveConnection;

  
  /**
   * Starts with no connection, so every request throws SocketException until connect is called.
   */
  public SCLNapiServer(ColaAddressingMode addressingMode, ColaDialect dialect) {
    m_addressingMode = addressingMode;
    m_slaveConnection = null;
  } 

  /**
   * The listener is removed from the previous connection first, so a replaced connection no longer
   * forwards replies to the client. A null slaveConnection fails on the add call.
   */
  @Override public void connect(ITelegramConnection slaveConnection, INapi4Client client) throws IOException {
    if( m_slaveConnection != null )
      m_slaveConnection.removeTelegramConnectionListener(m_telegramListenerImpl);	
    m_slaveConnection = slaveConnection;	
    m_slaveConnection.addTelegramConnectionListener(m_telegramListenerImpl);
    m_napi4Client = client;	
  } 

  /**
   * Only the connection is cleared; the client reference is kept.
   */
  @Override public void disconnect() {
    if( m_slaveConnection != null )
      m_slaveConnection.removeTelegramConnectionListener(m_telegramListenerImpl);
    m_slaveConnection = null;
  } 

  /**
   * Sends RI, or RN in name mode, with no payload. The answer arrives later through the listener
   * as readVariableResponse. A missing connection is raised as IOException so it takes the same
   * SocketException path as a send failure.
   */
  @Override public void readVariableRequest(ItemIdentifier identifier) throws Napi4Exception {
    try {
      if( m_slaveConnection == null )
        throw new IOException("Slave connection is closed. Maybe a reconnect cycle");

      m_slaveConnection.sendTelegram(createTelegram(identifier,Command.RI,null));
    } catch(IOException e) {
      throw new SocketException(e.getMessage(),e);
    }
  }

  @Override public void methodInvocationRequest(ItemIdentifier identifier, ByteBuffer data) throws Napi4Exception {
    try {
      if( m_slaveConnection == null )
        throw new IOException("Slave connection is closed. Maybe a reconnect cycle");

      m_slaveConnection.sendTelegram(createTelegram(identifier,Command.MI,data));
    } catch(IOException e) {
      throw new SocketException(e.getMessage(),e);
    }
  }

  /**
   * Polling carries no identifier, so it skips createTelegram and the addressing mode. A PX reply
   * becomes pollAsyncNegativeResponse.
   */
  @Override public void pollAsyncRequest() throws Napi4Exception {
    try {
      if( m_slaveConnection == null )
        throw new IOException("Slave connection is closed. Maybe a reconnect cycle");

      m_slaveConnection.sendTelegram(new AsyncPollingTelegram(Command.PE));
    } catch(IOException e) {
      throw new SocketException(e.getMessage(),e);
    }
  }

  /**
   * Sends EI or EN; the EA reply is delivered as setEventStateResponse.
   */
  @Override public void setEventStateRequest(ItemIdentifier identifier, ByteBuffer data) throws Napi4Exception {
    try {
      if( m_slaveConnection == null )
        throw new IOException("Slave connection is closed. Maybe a reconnect cycle");

      m_slaveConnection.sendTelegram(createTelegram(identifier,Command.EI,data));
    } catch(IOException e) {
      throw new SocketException(e.getMessage(),e);
    }
  }

  @Override public void terminateMethodRequest(ItemIdentifier identifier) {
    throw new UnsupportedOperationException();
  }

  /**
   * Unlike the other requests, this one logs the failure at SEVERE before wrapping it.
   */
  @Override public void writeVariableRequest(ItemIdentifier identifier, ByteBuffer data) throws Napi4Exception {
    try {
      if( m_slaveConnection == null )
        throw new IOException("Slave connection is closed. Maybe a reconnect cycle");

      m_slaveConnection.sendTelegram(createTelegram(identifier,Command.WI,data));
    } catch(IOException e) {
      LOG.log(Level.SEVERE,  e.toString());
      throw new SocketException(e.getMessage(),e);
    }
  }

  /**
   * Index mode sends the command unchanged with the numeric index; name mode swaps in the name
   * form. For example, WI in BY_NAME mode becomes WN addressed by identifier.getName().
   */
  private DataTelegram createTelegram(ItemIdentifier identifier, Command command, ByteBuffer data) { 
    DataTelegram telegram;
    switch(m_addressingMode) {
    case BY_INDEX:
      telegram = new DataTelegram(command, identifier.getIndex(), data);
      break;

    case BY_NAME:
      telegram = new DataTelegram(replaceByName(command),identifier.getName(),data);
      break;
    default:
      throw new IllegalStateException();
    }
    return telegram;
  }

  /**
   * Only RI, WI, MI and EI have a mapping; any other command, PE included, throws
   * IllegalStateException.
   */
  private static Command replaceByName(Command command) {
    Command result;
    if( Command.RI.equals(command) )
      result = Command.RN;
    else if( Command.WI.equals(command) )
      result = Command.WN;
    else if( Command.MI.equals(command) )
      result = Command.MN;
    else if( Command.EI.equals(command) )
      result = Command.EN;
    else
      throw new IllegalStateException();

    return result;
  }

  private final class TelegramListenerImpl extends TelegramConnectionListener {
    @Override public void receivingTelegram(Telegram telegram) {
      // Non-CoLa telegrams are dropped, as is everything received before a client is set.
      if( telegram.isCola() && (m_napi4Client != null) ) {

        if( telegram.toCola().m_command == Command.RA) {
          // The casts here assume the connection delivers these answer codes as DataTelegram
          // instances and FA as an ErrorTelegram.
          DataTelegram l_dataTelegram = (DataTelegram)telegram;
          m_napi4Client.readVariableResponse(resolveIdentifier(l_dataTelegram),l_dataTelegram.m_data);
        } else if( telegram.toCola().m_command == Command.WA) {
          DataTelegram l_dataTelegram = (DataTelegram)telegram;
          m_napi4Client.writeVariableResponse(resolveIdentifier(l_dataTelegram));
        } else if( telegram.toCola().m_command == Command.MA) {
          DataTelegram l_dataTelegram = (DataTelegram)telegram;
          m_napi4Client.methodInvocationResponse(resolveIdentifier(l_dataTelegram));
        } else if( (telegram.toCola().m_command == Command.AI) || (telegram.toCola().m_command == Command.AN) ) {
          DataTelegram l_dataTelegram = (DataTelegram)telegram;
          m_napi4Client.methodResultRequest(resolveIdentifier(l_dataTelegram),l_dataTelegram.m_data);	
        } else if( telegram.toCola().m_command == Command.EA) {
          DataTelegram l_dataTelegram = (DataTelegram)telegram;
          m_napi4Client.setEventStateResponse(resolveIdentifier(l_dataTelegram),l_dataTelegram.m_data);
        } else if( (telegram.toCola().m_command == Command.SI) || (telegram.toCola().m_command == Command.SN) ) {
          DataTelegram l_dataTelegram = (DataTelegram)telegram;
          m_napi4Client.setEventRequest(resolveIdentifier(l_dataTelegram),l_dataTelegram.m_data);
        } else if( telegram.toCola().m_command == Command.PX) {
          m_napi4Client.pollAsyncNegativeResponse();
        } else if( telegram.toCola().m_command == Command.FA ) {
          ErrorTelegram l_errorTelegram = (ErrorTelegram)telegram;
          m_napi4Client.errorResponse(l_errorTelegram.m_errorNumber);
        } else {
          // Unmatched commands are logged at FINE and produce no client callback.
          LOG.log(Level.FINE, "Unknown telegram: " + telegram);
        }
      }
    }

    /**
     * In BY_INDEX mode only m_sopasIndex is read; in BY_NAME mode only m_sopasName is read.
     */
    private ItemIdentifier resolveIdentifier(DataTelegram dataTelegram) {
      ItemIdentifier identifier;
      switch(m_addressingMode) {
      case BY_INDEX:
        identifier = ItemIdentifier.createInstance(dataTelegram.m_sopasIndex);
        break;

      case BY_NAME:
        identifier = ItemIdentifier.createInstance(dataTelegram.m_sopasName);
        break;
      default:
        throw new IllegalStateException();
      }
      return identifier;
    }
  }
}
