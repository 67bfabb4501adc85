/*
 * Opens and runs a CoLa 2 session on a telegram connection for an NAPI4 client. It builds session,
 * data and remote-network telegrams carrying the session ID and the remote route, and hands every
 * matching CoLa 2 reply from the connection listener back to the client. Three latches tie the
 * sending threads to the listener. The opened latch is released by OA, the closing latch by CA,
 * and the heartbeat latch once startHeartbeat has built its executor. The expected order is
 * connect, then requests, then disconnect. Every request waits for OA before it is sent and then
 * restarts the heartbeat timer, so a heartbeat read only goes out after a quiet interval.
 */
package de.galrivio.sopas.scl.internal.communication;

import de.galrivio.sopas.communication.cola.CoLa2Telegram;
import de.galrivio.sopas.communication.cola.Cola2DataTelegram;
import de.galrivio.sopas.communication.cola.Cola2DeviceInfoScanTelegram;
import de.galrivio.sopas.communication.cola.Cola2ErrorTelegram;
import de.galrivio.sopas.communication.cola.Cola2JoinNetworkTelegram;
import de.galrivio.sopas.communication.cola.Cola2RemoteFindMeTelegram;
import de.galrivio.sopas.communication.cola.Cola2RemoteScanTelegram;
import de.galrivio.sopas.communication.cola.Cola2RemoteSetNetworkAddressTelegram;
import de.galrivio.sopas.communication.cola.Cola2SessionTelegram;
import de.galrivio.sopas.communication.cola.Command;
import de.galrivio.sopas.communication.cola.ITelegramConnection;
import de.galrivio.sopas.communication.cola.Telegram;
import de.galrivio.sopas.communication.cola.TelegramConnectionListener;
import de.galrivio.sopas.communication.sync.napi4.ICola2Services;
import de.galrivio.sopas.communication.sync.napi4.INapi4Client;
import de.galrivio.sopas.communication.sync.napi4.ItemIdentifier;
import de.galrivio.sopas.communication.sync.napi4.Napi4Exception;
import de.galrivio.sopas.communication.sync.napi4.SessionException;
import de.galrivio.sopas.device.api.DACola2SessionException;
import de.galrivio.sopas.device.api.DAException;
import de.galrivio.sopas.scl.ColaAddressingMode;
import de.galrivio.sopas.scl.SessionObserver;
import de.galrivio.sopas.usb.USBException;
import de.galrivio.sopas.utils.Assert;
import de.galrivio.sopas.utils.ByteArrayUtil;
import de.galrivio.sopas.utils.ByteBuffer;

import java.io.IOException;
import java.net.SocketException;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

final class SCLCoLa2Services implements ISCLNapiServer, ICola2Services
{
   private static final Logger LOG = Logger.getLogger(SCLCoLa2Services.class.getName());

   /**
    * Kept as "SCL" when the constructor gets a null or blank ID. It is sent in the OX payload and
    * passed to every observer report.
    */
   private String m_clientID = "SCL";
   /**
    * Used for every latch wait except the fixed 500 ms waits in terminateSession. It is also the
    * first byte of the OX payload and sets the heartbeat period.
    */
   private int m_timeoutInSeconds = 1;
   /**
    * One listener instance, so the same object can be removed from a connection it was added to in
    * connect.
    */
   private final TelegramListenerImpl m_telegramListenerImpl = new TelegramListenerImpl();
   private INapi4Client m_napi4Client = null;
   /**
    * 0 means no session. An OA telegram sets it from the reply and a CA telegram resets it to 0.
    * openSession, closeSession, terminateSession and checkForAvailableSession all branch on it.
    */
   private long m_sessionID = 0;
   /**
    * Released by the OA handler. Once released, every request passes checkForAvailableSession
    * without waiting until closeSession or terminateSession swaps in a fresh latch.
    */
   private CountDownLatch m_sessionOpenedLatch = new CountDownLatch(1);
   /**
    * Released by the CA handler. openSession replaces it before each OX, so the next open waits
    * for the CA of this session.
    */
   private CountDownLatch m_sessionClosingLatch = new CountDownLatch(1);
   /**
    * Released at the end of startHeartbeat. The close methods and rescheduleHeartbeat wait on it
    * so that m_executor and m_scheduledHeartbeat exist before they are used.
    */
   private CountDownLatch m_heartbeatLatch = new CountDownLatch(1);
   private ScheduledExecutorService m_executor;
   private Runnable m_heartbeatCommand;
   private ScheduledFuture<?> m_scheduledHeartbeat;
   /**
    * Heartbeat period in milliseconds, set to half the session timeout.
    */
   private int m_heartbeatIntervall;
   private final ColaAddressingMode m_addressingMode;
   private ITelegramConnection m_slaveConnection;
   /**
    * Set only after openSession returns without an exception. disconnect uses it to decide whether
    * a close telegram is sent at all.
    */
   private boolean m_connected;
   private SessionObserver m_sessionObserver;
   /**
    * Route of remote addresses put into every telegram, with its size as the cascade count. It
    * must not be null, because every sender calls size() on it.
    */
   private List<Long> m_remoteRoute;

   /**
    * Stores the settings only; nothing is sent until connect.
    */
   public SCLCoLa2Services(
         ColaAddressingMode colaAddressingMode,
         String clientID,
         int timeoutInSeconds,
         SessionObserver sessionObserver,
         List<Long> remoteRoute)
   {
      // A null, empty or all-whitespace ID keeps the default client ID.
      if (clientID != null && !clientID.trim().isEmpty())
      {
         m_clientID = clientID;
      }
      // Zero or negative timeouts keep the default of 1 second.
      if (timeoutInSeconds > 0)
      {
         m_timeoutInSeconds = timeoutInSeconds;
      }
      // Sends a heartbeat at half the session timeout so that two periods fit in one timeout. A
      // timeout of 1 s gives 500 ms, and 5 s gives 2500 ms.
      m_heartbeatIntervall = 1000 * m_timeoutInSeconds / 2;
      m_addressingMode = colaAddressingMode;
      m_slaveConnection = null;
      m_sessionObserver = sessionObserver;
      m_remoteRoute = remoteRoute;
   }

   /**
    * Registers the listener before sending OX so the OA reply cannot be missed. It returns once OX
    * is sent, without waiting for OA; later requests do that wait in checkForAvailableSession.
    */
   public void connect(final ITelegramConnection slaveConnection,
         INapi4Client client) throws IOException
   {
      // Detaches the listener from an earlier connection so replies from it no longer reach this
      // object.
      if (m_slaveConnection != null)
      {
         m_slaveConnection.removeTelegramConnectionListener(m_telegramListenerImpl);
      }
      m_slaveConnection = slaveConnection;
      m_slaveConnection.addTelegramConnectionListener(m_telegramListenerImpl);
      m_napi4Client = client;
      try
      {
         // Throws a SessionException if a previous session has not received its CA within the
         // timeout.
         openSession();
         m_connected = true;
      }
      catch (Napi4Exception e)
      {
         // Undoes the registration from above so a failed connect leaves no listener on the
         // connection. Only the message of the NAPI4 exception survives in the IOException.
         m_slaveConnection.removeTelegramConnectionListener(m_telegramListenerImpl);
         LOG.severe("Error opening a session: " + e.getMessage());
         throw new IOException(e.getMessage());
      }
   }

   /**
    * Closes the session gracefully (waiting up to the full timeout) or fast (500 ms waits), then
    * always stops the heartbeat and drops the connection. Close errors are only logged, so the
    * object is marked disconnected either way.
    */
   public void disconnect(boolean waitForSessionClose)
   {
      // A heartbeat executor may still be running after a failed or repeated disconnect, so it is
      // stopped here too.
      if (!m_connected)
      {
         if (m_executor != null)
         {
            m_executor.shutdownNow();
         }
         LOG.warning("Already disconnected!");
      }
      else
      {

         try
         {
            if (waitForSessionClose)
            {
               this.closeSession();
            }
            else
            {
               this.terminateSession();
            }

         }
         catch (Napi4Exception e)
         {
            LOG.severe("Error closing the session: " + e.getMessage());
         }
         finally
         {
            // Runs even when closing fails, so no heartbeat thread outlives the session.
            if (m_executor != null)
            {
               m_executor.shutdownNow();
            }
         }

         if (m_slaveConnection != null)
         {
            m_slaveConnection.removeTelegramConnectionListener(m_telegramListenerImpl);
         }
         m_slaveConnection = null;
         m_connected = false;
      }

   }

   /**
    * Takes the graceful path that waits for the CA reply.
    */
   public void disconnect()
   {
      this.disconnect(true);

   }

   public void terminateMethodRequest(ItemIdentifier identifier)
   {
      // CoLa 2 has no request to terminate a method.
      throw new UnsupportedOperationException();
   }

   public void pollAsyncRequest()
   {
      // CoLa 2 has no request to poll asynchronous data.
      throw new UnsupportedOperationException();
   }

//******************************************************
//  Telegram senders
//******************************************************
   public void readVariableRequest(ItemIdentifier identifier)
         throws Napi4Exception
   {
      // Waits for the session, sends an RI telegram (RN in name mode) and restarts the heartbeat
      // timer. A SocketException is rethrown as the NAPI4 SocketException; any other IOException
      // is only logged and the call returns normally.
      try
      {
         checkForAvailableSession();
         // Hub counter 0, cascade count equal to the route length, current session ID and a random
         // request ID. Replies are matched by command and session, not by this request ID.
         m_slaveConnection.sendTelegram(createTelegram(identifier, (short) 0, (short) m_remoteRoute.size(),
               m_remoteRoute, m_sessionID, getRandomTeleID(), Command.RI, null));
         rescheduleHeartbeat();
      }
      catch (IOException e)
      {
         LOG.log(Level.SEVERE, e.toString());
         if (e instanceof SocketException)
         {
            throw new de.galrivio.sopas.communication.sync.napi4.SocketException(e.getMessage(),
                  e);
         }
      }
   }

   /**
    * Sends the same read telegram as readVariableRequest. It does not call rescheduleHeartbeat,
    * because it runs inside the scheduled heartbeat task, whose fixed rate already repeats it.
    */
   private void sendHeartbeat(ItemIdentifier identifier)
         throws IOException, SessionException
   {
      checkForAvailableSession();
      m_slaveConnection.sendTelegram(createTelegram(identifier, (short) 0, (short) m_remoteRoute.size(),
            m_remoteRoute, m_sessionID, getRandomTeleID(), Command.RI, null));
   }

   /**
    * Sends MI (MN in name mode) with the argument bytes. The reply comes back as an MA
    * acknowledgement, with any later result arriving as AI or AN.
    */
   public void methodInvocationRequest(ItemIdentifier identifier, ByteBuffer data)
         throws Napi4Exception
   {
      try
      {
         checkForAvailableSession();
         m_slaveConnection.sendTelegram(createTelegram(identifier, (short) 0, (short) m_remoteRoute.size(),
               m_remoteRoute, m_sessionID, getRandomTeleID(), Command.MI, data));
         rescheduleHeartbeat();
      }
      catch (IOException e)
      {
         LOG.log(Level.SEVERE, e.toString());
         if (e instanceof SocketException)
         {
            throw new de.galrivio.sopas.communication.sync.napi4.SocketException(e.getMessage(),
                  e);
         }
      }
   }

   /**
    * Sends EI (EN in name mode). The EA reply is passed to setEventStateResponse, and later SI or
    * SN telegrams to setEventRequest.
    */
   public void setEventStateRequest(ItemIdentifier identifier, ByteBuffer data)
         throws Napi4Exception
   {
      try
      {
         checkForAvailableSession();
         m_slaveConnection.sendTelegram(createTelegram(identifier, (short) 0, (short) m_remoteRoute.size(),
               m_remoteRoute, m_sessionID, getRandomTeleID(), Command.EI, data));
         rescheduleHeartbeat();
      }
      catch (IOException e)
      {
         LOG.log(Level.SEVERE, e.toString());
         if (e instanceof SocketException)
         {
            throw new de.galrivio.sopas.communication.sync.napi4.SocketException(e.getMessage(),
                  e);
         }
      }
   }

   /**
    * Sends WI (WN in name mode). The WA reply carries no data, so only the identifier goes to
    * writeVariableResponse.
    */
   public void writeVariableRequest(ItemIdentifier identifier, ByteBuffer data)
         throws Napi4Exception
   {
      try
      {
         checkForAvailableSession();
         m_slaveConnection.sendTelegram(createTelegram(identifier, (short) 0, (short) m_remoteRoute.size(),
               m_remoteRoute, m_sessionID, getRandomTeleID(), Command.WI, data));
         rescheduleHeartbeat();
      }
      catch (IOException e)
      {
         LOG.log(Level.SEVERE, e.toString());
         if (e instanceof SocketException)
         {
            throw new de.galrivio.sopas.communication.sync.napi4.SocketException(e.getMessage(),
                  e);
         }
      }
   }

//******************************************************
// factory methods for creating telegrams according to the addressing mode
//******************************************************
   private Cola2DataTelegram createTelegram(ItemIdentifier identifier,
         short hubCounter, short numberOfCascades, List<Long> remoteAddresses,
         long sessionID, int requestID, Command command, ByteBuffer data)
   {
      Cola2DataTelegram telegram;

      // The addressing mode fixed in the constructor decides whether the index or the name of the
      // identifier goes into the telegram. The listener reads replies in the same mode in
      // resolveIdentifier.
      switch (m_addressingMode)
      {
         case BY_INDEX:
            telegram = new Cola2DataTelegram(hubCounter, numberOfCascades, remoteAddresses, sessionID,
                  requestID, command,
                  identifier.getIndex(), data);
            break;
         // Name mode swaps each index command for its name variant, for example RI becomes RN.
         case BY_NAME:
            telegram = new Cola2DataTelegram(hubCounter, numberOfCascades, remoteAddresses, sessionID, requestID,
                  replaceByName(command), // set the new command
                  identifier.getName(), data);
            break;
         default:
            throw new IllegalStateException();
      }

      return telegram;
   }

   /**
    * Builds OX and CX telegrams. For CX the data is null.
    */
   private Cola2SessionTelegram createSessionTelegram(short hubCounter,
         short numberOfCascades, List<Long> remoteAddresses, long sessionID,
         int requestID, Command command, ByteBuffer data)
   {

      return new Cola2SessionTelegram(hubCounter, numberOfCascades, remoteAddresses, sessionID, requestID, command, data);

   }

   /**
    * Builds an HX remote scan telegram. Its acknowledgement arrives as HA and its result as HR.
    */
   private Cola2RemoteScanTelegram createRemoteScanTelegram(short hubCounter,
         short numberOfCascades, List<Long> remoteAddresses, long sessionID,
         int requestID, ByteBuffer data)
   {

      return new Cola2RemoteScanTelegram(hubCounter, numberOfCascades, remoteAddresses, sessionID, requestID, Command.HX, data);

   }

   private Cola2DeviceInfoScanTelegram createDeviceInfoScanTelegram(short hubCounter,
         short numberOfCascades, List<Long> remoteAddresses, long sessionID,
         int requestID, ByteBuffer data)
   {
      // An empty buffer selects a full DX scan without payload; any content selects a partial DP
      // scan carrying that buffer. Both are answered with DA. The buffer must not be null, since
      // getSize is called on it.
      return (data.getSize() > 0) ? new Cola2DeviceInfoScanTelegram(hubCounter, numberOfCascades, remoteAddresses, sessionID, requestID, Command.DP, data) : new Cola2DeviceInfoScanTelegram(hubCounter, numberOfCascades, remoteAddresses, sessionID, requestID, Command.DX);

   }

   /**
    * Builds a BX telegram, acknowledged by BA and answered by BR.
    */
   private Cola2RemoteFindMeTelegram createRemoteFindMeTelegram(short hubCounter,
         short numberOfCascades, List<Long> remoteAddresses, long sessionID,
         int requestID, ByteBuffer data)
   {

      return new Cola2RemoteFindMeTelegram(hubCounter, numberOfCascades, remoteAddresses, sessionID, requestID, Command.BX, data);

   }

   /**
    * Builds an NE telegram, acknowledged by NA and answered by NR.
    */
   private Cola2RemoteSetNetworkAddressTelegram createRemoteSetNetworkAddressTelegram(short hubCounter,
         short numberOfCascades, List<Long> remoteAddresses, long sessionID,
         int requestID, ByteBuffer data)
   {

      return new Cola2RemoteSetNetworkAddressTelegram(hubCounter, numberOfCascades, remoteAddresses, sessionID, requestID, Command.NE, data);

   }

   /**
    * Builds a JX telegram, answered by JA.
    */
   private Telegram createJoinNetworkTelegram(short hubcounter,
         short numberOfCascades, List<Long> remoteAddresses, long sessionID,
         int requestID, ByteBuffer data)
   {
      return new Cola2JoinNetworkTelegram(hubcounter, numberOfCascades, remoteAddresses, sessionID, requestID, Command.JX, data);
   }

   /**
    * Only the four commands RI, WI, MI and EI have a name variant. Any other command passed in
    * name mode ends in an IllegalStateException.
    */
   private static Command replaceByName(Command command)
   {
      Command replacedCommand;
      if (Command.RI.equals(command))
      {
         replacedCommand = Command.RN;
      }
      else if (Command.WI.equals(command))
      {
         replacedCommand = Command.WN;
      }
      else if (Command.MI.equals(command))
      {
         replacedCommand = Command.MN;
      }
      else if (Command.EI.equals(command))
      {
         replacedCommand = Command.EN;
      }
      else
      {
         throw new IllegalStateException();
      }
      return replacedCommand;
   }

   /**
    * sends an open session telegram
    *
    * @throws Napi4Exception if any error occurs.
    */
   public void openSession() throws Napi4Exception
   {
      LOG.fine("Open Session");
      try
      {
         // A non-zero ID means an earlier session has not yet seen its CA. This waits up to the
         // timeout for it before giving up with a SessionException.
         if (m_sessionID != 0)
         {
            boolean l_await = m_sessionClosingLatch.await(m_timeoutInSeconds,
                  TimeUnit.SECONDS);
            if (!l_await)
            {
               if (m_sessionObserver != null)
               {
                  m_sessionObserver.reportSessionException(Collections.<Long>emptyList(), m_clientID, m_sessionID,
                        new DAException("Session not closed properly "
                              + m_sessionID));
               }
               throw new SessionException("Cannot open a session when another is not closed");
            }
         }
         // A fresh latch for this session, so the next openSession waits for this session's CA
         // rather than an old one.
         m_sessionClosingLatch = new CountDownLatch(1);

         // OX payload: one byte of timeout, a two-byte length of the client ID, then the ID's
         // bytes in the platform default charset. For "SCL" the length field is 3.
         ByteBuffer l_buffer = new ByteBuffer();
         l_buffer.append(Integer.valueOf(m_timeoutInSeconds).byteValue());
         l_buffer.append(ByteArrayUtil.longToArray(m_clientID.length(), 2));
         l_buffer.append(m_clientID.getBytes());

         // The session ID sent here is whatever the field holds, normally 0. The real ID only
         // arrives with the OA reply, which the listener stores.
         m_slaveConnection.sendTelegram(createSessionTelegram(
               (short) 0, (short) m_remoteRoute.size(), m_remoteRoute, m_sessionID, getRandomTeleID(), Command.OX,
               l_buffer));
         // Reports only that the request was sent; success is reported separately when OA arrives.
         if (m_sessionObserver != null)
         {
            m_sessionObserver.reportAquireSession(
                  Collections.<Long>emptyList(), m_clientID, null);
         }

      }
      catch (IOException e)
      {
         LOG.log(Level.SEVERE, e.toString());
         de.galrivio.sopas.communication.sync.napi4.SocketException l_socketException =
               new de.galrivio.sopas.communication.sync.napi4.SocketException(e.getMessage(), e);
         if (m_sessionObserver != null)
         {
            m_sessionObserver.reportAquireSession(Collections.<Long>emptyList(), m_clientID,
                  new DAException(e));
         }
         // Only socket errors, USB-caused errors and the "ERR_NO_CONNECTION" message are rethrown.
         // Any other IOException is reported to the observer and openSession returns normally.
         if ((e instanceof SocketException) || e.getCause() instanceof USBException || ("ERR_NO_CONNECTION".equals(e.getMessage())))
         {
            throw l_socketException;

         }
      }
      catch (InterruptedException e)
      {
         throw new SessionException(e.getMessage());
      }

   }

//generator
   private int getRandomTeleID()
   {
      // Math.random() is below 1, so the product is below 30001 and the cast yields 0 to 30000
      // inclusive.
      return (int) (Math.random() * 30001) + 0;
   }

   /**
    * sends a close session telegram
    *
    * @throws Napi4Exception if any error occurs
    */
   public void closeSession() throws Napi4Exception
   {
      LOG.fine("Close session");
      try
      {
         try
         {
            // The wait's result is ignored: if OA never came, m_sessionID is still 0 and the check
            // below ends the close.
            this.m_sessionOpenedLatch.await(m_timeoutInSeconds, TimeUnit.SECONDS);
         }
         catch (InterruptedException e)
         {
            LOG.severe(e.getMessage());
            return;
         }

         if (m_sessionID == 0)
         {
            LOG.info("Cannot close non-existent session!");
            return;
         }
         else
         {
            // Replaced before CX is sent, so requests made from now on block in
            // checkForAvailableSession until a new OA arrives.
            m_sessionOpenedLatch = new CountDownLatch(1);

            try
            {
               // Waits until startHeartbeat has created m_executor, so shutdownNow below has an
               // executor to stop. The latch is replaced once the executor is stopped, so it
               // blocks again until the next OA.
               m_heartbeatLatch.await(m_timeoutInSeconds, TimeUnit.SECONDS);
            }
            catch (InterruptedException e)
            {
               LOG.severe(e.getMessage());
               return;
            }
            // Heartbeats stop before CX so no read is sent on a closing session.
            m_executor.shutdownNow();
            m_heartbeatLatch = new CountDownLatch(1);
            // The CA reply resets m_sessionID to 0 and releases m_sessionClosingLatch in the
            // listener.
            m_slaveConnection.sendTelegram(createSessionTelegram((short) 0,
                  (short) m_remoteRoute.size(), m_remoteRoute, m_sessionID, getRandomTeleID(), Command.CX, null));
            try
            {
               // Waits up to the session timeout for CA, then reports the close either way.
               this.m_sessionClosingLatch.await(m_timeoutInSeconds, TimeUnit.SECONDS);
            }
            catch (InterruptedException e)
            {
               if (m_sessionObserver != null)
               {
                  m_sessionObserver.reportCloseSession(Collections.<Long>emptyList(),
                        m_clientID, m_sessionID,
                        new DAException(
                              "No response command (CA) to session closed command (CX) received."));
                  return;
               }
            }

            // A null exception reports a normal close to the observer.
            if (m_sessionObserver != null)
            {
               m_sessionObserver.reportCloseSession(Collections.<Long>emptyList(),
                     m_clientID, m_sessionID, null);
            }
         }
      }
      catch (IOException e)
      {
         LOG.log(Level.WARNING, e.toString());
         if (m_sessionObserver != null)
         {
            m_sessionObserver.reportCloseSession(Collections.<Long>emptyList(), m_clientID, m_sessionID,
                  new DAException(e));
         }
         if (e instanceof SocketException)
         {
            throw new de.galrivio.sopas.communication.sync.napi4.SocketException(e.getMessage(),
                  e);
         }
      }
   }

   /**
    * terminates the session immediately
    *
    */
   public void terminateSession()
   {
      // Follows the same steps as closeSession, but caps the heartbeat and CA waits at 500 ms and
      // never throws. IO errors are logged and reported to the observer.
      try
      {
         try
         {
            this.m_sessionOpenedLatch.await(m_timeoutInSeconds, TimeUnit.SECONDS);
         }
         catch (InterruptedException e)
         {
            LOG.severe(e.getMessage());
            return;
         }

         if (m_sessionID == 0)
         {
            LOG.severe("Cannot close non-existent session!");
            return;
         }
         else
         {
            m_sessionOpenedLatch = new CountDownLatch(1);

            try
            {
               // A shorter wait than closeSession, so terminating does not hang for a full timeout
               // when no heartbeat was started.
               m_heartbeatLatch.await(500, TimeUnit.MILLISECONDS);
            }
            catch (InterruptedException e)
            {
               LOG.severe(e.getMessage());
               return;
            }
            m_executor.shutdownNow();
            m_heartbeatLatch = new CountDownLatch(1);
            m_slaveConnection.sendTelegram(createSessionTelegram((short) 0,
                  (short) m_remoteRoute.size(), m_remoteRoute, m_sessionID, getRandomTeleID(), Command.CX, null));
            try
            {
               // Waits at most 500 ms for CA; a late CA still resets the session ID when it
               // arrives.
               this.m_sessionClosingLatch.await(500, TimeUnit.MILLISECONDS);
            }
            catch (InterruptedException e)
            {
               if (m_sessionObserver != null)
               {
                  m_sessionObserver.reportCloseSession(Collections.<Long>emptyList(),
                        m_clientID, m_sessionID,
                        new DAException(
                              "No response command (CA) to session closed command (CX) received."));
                  return;
               }
            }

            if (m_sessionObserver != null)
            {
               m_sessionObserver.reportCloseSession(Collections.<Long>emptyList(),
                     m_clientID, m_sessionID, null);
            }
         }
      }
      catch (IOException e)
      {
         LOG.log(Level.WARNING, e.toString());
         if (m_sessionObserver != null)
         {
            m_sessionObserver.reportCloseSession(Collections.<Long>emptyList(), m_clientID, m_sessionID,
                  new DAException(e));
         }
      }
   }

   /**
    * Sends an HX scan for the given interface bytes. Both the HA acknowledgement and the HR result
    * are checked against the session ID.
    */
   public void scanRemote(ByteBuffer interfaceNumber)
         throws Napi4Exception
   {
      try
      {
         checkForAvailableSession();
         m_slaveConnection.sendTelegram(createRemoteScanTelegram((short) 0, (short) m_remoteRoute.size(), m_remoteRoute,
               m_sessionID, getRandomTeleID(), interfaceNumber));
         rescheduleHeartbeat();
      }
      catch (IOException e)
      {
         LOG.log(Level.SEVERE, e.toString());
         if (e instanceof SocketException)
         {
            throw new de.galrivio.sopas.communication.sync.napi4.SocketException(e.getMessage(),
                  e);
         }
      }
   }

   /**
    * The buffer content chooses between DX and DP in createDeviceInfoScanTelegram.
    */
   public void scanDX(ByteBuffer interfaceNumber)
         throws Napi4Exception
   {
      try
      {
         checkForAvailableSession();
         m_slaveConnection.sendTelegram(
               createDeviceInfoScanTelegram((short) 0, (short) m_remoteRoute.size(),
                     m_remoteRoute, m_sessionID, getRandomTeleID(), interfaceNumber
               ));
         rescheduleHeartbeat();
      }
      catch (IOException e)
      {
         LOG.log(Level.SEVERE, e.toString());
         if (e instanceof SocketException)
         {
            throw new de.galrivio.sopas.communication.sync.napi4.SocketException(e.getMessage(),
                  e);
         }
      }
   }

   /**
    * Sends BX with the given bytes; BA and BR come back through the listener.
    */
   public void findMeRemote(ByteBuffer data)
         throws Napi4Exception
   {
      try
      {
         checkForAvailableSession();
         m_slaveConnection.sendTelegram(
               createRemoteFindMeTelegram((short) 0, (short) m_remoteRoute.size(),
                     m_remoteRoute, m_sessionID, getRandomTeleID(), data
               ));
         rescheduleHeartbeat();
      }
      catch (IOException e)
      {
         LOG.log(Level.SEVERE, e.toString());
         if (e instanceof SocketException)
         {
            throw new de.galrivio.sopas.communication.sync.napi4.SocketException(e.getMessage(),
                  e);
         }
      }
   }

   /**
    * Sends NE with the given bytes; NA and NR come back through the listener.
    */
   public void setNetworkAddresRemote(ByteBuffer data)
         throws Napi4Exception
   {
      try
      {
         checkForAvailableSession();
         m_slaveConnection.sendTelegram(
               createRemoteSetNetworkAddressTelegram((short) 0, (short) m_remoteRoute.size(),
                     m_remoteRoute, m_sessionID, getRandomTeleID(), data
               ));
         rescheduleHeartbeat();
      }
      catch (IOException e)
      {
         LOG.log(Level.SEVERE, e.toString());
         if (e instanceof SocketException)
         {
            throw new de.galrivio.sopas.communication.sync.napi4.SocketException(e.getMessage(),
                  e);
         }
      }
   }

   public void streamData() throws Napi4Exception
   {
      throw new UnsupportedOperationException("Not yet implemented");
   }

   /**
    * Called from the OA handler. Each call creates a new single-thread executor, and the close
    * methods shut it down again.
    */
   public void startHeartbeat()
   {
      LOG.fine("Heartbeat started....(session ID is " + m_sessionID + ")");
      m_executor = Executors.newSingleThreadScheduledExecutor();
      m_heartbeatCommand = new Runnable()
      {
         public void run()
         {
            ItemIdentifier l_heartbeatIdentifier;
            // The heartbeat is a plain read of one fixed variable, addressed the same way as every
            // other request.
            if (m_addressingMode == ColaAddressingMode.BY_INDEX)
            {
               l_heartbeatIdentifier = ItemIdentifier.createInstance(0); // this var 0 is 'DeviceIdent'
            }
            else
            {
               l_heartbeatIdentifier = ItemIdentifier.createInstance("DeviceIdent");
            }
            try
            {
               LOG.fine("Sending heartbeat....(session ID is " + m_sessionID + ")");
               // The RA reply to this read goes to readVariableResponse like any other read, since
               // the listener cannot tell the two apart.
               sendHeartbeat(l_heartbeatIdentifier);
            }
            catch (Napi4Exception e)
            {
               // A failed heartbeat stops further heartbeats, and rescheduleHeartbeat then finds
               // the executor shut down. The failure reaches the observer as a session exception.
               m_executor.shutdownNow();
               LOG.log(Level.SEVERE, e.toString());
               if (m_sessionObserver != null)
               {
                  m_sessionObserver.reportSessionException(Collections.<Long>emptyList(),
                        m_clientID, m_sessionID,
                        new DACola2SessionException(e));
               }
            }
            catch (IOException e)
            {
               m_executor.shutdownNow();
               LOG.log(Level.SEVERE, e.toString());
               if (m_sessionObserver != null)
               {
                  m_sessionObserver.reportSessionException(
                        Collections.<Long>emptyList(),
                        m_clientID, m_sessionID,
                        new DACola2SessionException(e));
               }
            }
         }
      };
      // The first heartbeat comes one full interval after OA, not right away.
      m_scheduledHeartbeat = m_executor.scheduleAtFixedRate(m_heartbeatCommand,
            m_heartbeatIntervall, m_heartbeatIntervall, TimeUnit.MILLISECONDS);
      // Released only after m_scheduledHeartbeat is set, so waiters in rescheduleHeartbeat and the
      // close methods see a scheduled task.
      m_heartbeatLatch.countDown();
   }

   /**
    * Restarts the heartbeat period after a telegram has been sent.
    */
   private void rescheduleHeartbeat()
   {
      // Cancels the pending heartbeat and schedules it again from now, so a heartbeat follows only
      // a quiet interval. With 500 ms, a request at 300 ms moves the next heartbeat to 800 ms.
      try
      {
         // A request sent right after OA may arrive before startHeartbeat has run; this waits for
         // it, up to the timeout.
         m_heartbeatLatch.await(m_timeoutInSeconds, TimeUnit.SECONDS);
      }
      catch (InterruptedException e)
      {
         LOG.severe(e.getMessage());
         return;
      }
      // Still null when OA has not arrived within the wait above.
      if (m_scheduledHeartbeat == null)
      {
         LOG.severe("Cannot reschedule heartbeat when its not started, yet");
      }
      else if (m_executor.isShutdown())
      {
         LOG.fine("Heartbeat is stopped, not rescheduling (session ID is " + m_sessionID + ")");
      }
      else
      {
         LOG.fine("Rescheduling heartbeat....(session ID is " + m_sessionID + ")");
         // cancel(true) may interrupt a heartbeat that is sending right now. The new fixed-rate
         // task then restarts the period.
         boolean l_cancel = m_scheduledHeartbeat.cancel(true);
         Assert.evalAssertion(l_cancel);
         m_scheduledHeartbeat = m_executor.scheduleAtFixedRate(m_heartbeatCommand,
               m_heartbeatIntervall,
               m_heartbeatIntervall,
               TimeUnit.MILLISECONDS);
      }
   }

   /**
    * Waits for the session to be opened.
    *
    * @throws SessionException if no session is established
    */
   private void checkForAvailableSession() throws SessionException
   {
      // Waits up to the timeout for OA. With a 1 s timeout, a request right after connect blocks
      // up to 1 s.
      try
      {
         // False means OA did not arrive in time. True with ID 0 means a CA has already cleared
         // the session while the latch was still released.
         boolean l_sessionInfosReceived = m_sessionOpenedLatch.await(m_timeoutInSeconds,
               TimeUnit.SECONDS);
         if (!l_sessionInfosReceived)
         {
            throw new SessionException("No answer (OA) to session open command (OX) received");
         }
         else if (m_sessionID == 0)
         {
            throw new SessionException("No session is established");
         }
      }
      catch (InterruptedException e)
      {
         throw new SessionException("No session is established, interrupt");
      }

   }

   /**
    * Sends JX with the internal ID bytes; the JA reply is passed to joinNetworkResponse.
    */
   public void joinNetwork(ByteBuffer internalID) throws Napi4Exception
   {
      try
      {
         checkForAvailableSession();
         m_slaveConnection.sendTelegram(createJoinNetworkTelegram((short) 0, (short) m_remoteRoute.size(), m_remoteRoute
               , m_sessionID, getRandomTeleID(),
               internalID));
         rescheduleHeartbeat();
      }
      catch (IOException e)
      {
         LOG.log(Level.SEVERE, e.toString());
         if (e instanceof SocketException)
         {
            throw new de.galrivio.sopas.communication.sync.napi4.SocketException(e.getMessage(),
                  e);
         }
      }
   }

   /**
    * Turns each incoming CoLa 2 telegram into one callback on the NAPI4 client, chosen by its
    * command. Session telegrams update the state of the enclosing class instead.
    */
   private final class TelegramListenerImpl extends TelegramConnectionListener
   {
      @Override
      public void receivingTelegram(final Telegram telegram)
      {
         // Non-CoLa 2 telegrams, and all telegrams while no client is set, are dropped.
         if (!telegram.isCola2() || SCLCoLa2Services.this.m_napi4Client == null)
         {
            return;
         }
         if (telegram.isCola2())
         {
            // Each branch casts to the telegram class that goes with its command. A telegram of
            // another class would throw a ClassCastException.
            if (telegram.toCola2().m_command == Command.RA)
            {
               Cola2DataTelegram l_dataTelegram = (Cola2DataTelegram) telegram;
               // Throws out of receivingTelegram before the client is called when the session ID
               // does not match.
               checkSessionID(l_dataTelegram);
               m_napi4Client.readVariableResponse(resolveIdentifier(l_dataTelegram),
                     l_dataTelegram.m_data);
            }
            else if (telegram.toCola2().m_command == Command.WA)
            {
               Cola2DataTelegram l_dataTelegram = (Cola2DataTelegram) telegram;
               checkSessionID(l_dataTelegram);
               m_napi4Client.writeVariableResponse(resolveIdentifier(l_dataTelegram));
            }
            else if (telegram.toCola2().m_command == Command.MA)
            {
               Cola2DataTelegram l_dataTelegram = (Cola2DataTelegram) telegram;
               checkSessionID(l_dataTelegram);
               m_napi4Client.methodInvocationResponse(resolveIdentifier(l_dataTelegram));
            }
            else if (telegram.toCola2().m_command == Command.AI
                  || telegram.toCola2().m_command == Command.AN)
            {
               Cola2DataTelegram l_dataTelegram = (Cola2DataTelegram) telegram;
               checkSessionID(l_dataTelegram);
               m_napi4Client.methodResultRequest(resolveIdentifier(l_dataTelegram),
                     l_dataTelegram.m_data);
            }
            else if (telegram.toCola2().m_command == Command.EA)
            {
               Cola2DataTelegram l_dataTelegram = (Cola2DataTelegram) telegram;
               checkSessionID(l_dataTelegram);
               m_napi4Client.setEventStateResponse(resolveIdentifier(l_dataTelegram),
                     l_dataTelegram.m_data);
            }
            else if (telegram.toCola2().m_command == Command.SI
                  || telegram.toCola2().m_command == Command.SN)
            {
               Cola2DataTelegram l_dataTelegram = (Cola2DataTelegram) telegram;
               checkSessionID(l_dataTelegram);
               m_napi4Client.setEventRequest(resolveIdentifier(l_dataTelegram),
                     l_dataTelegram.m_data);
            }
            else if (telegram.toCola2().m_command == Command.PX)
            {
               // PX and FA replies are passed on without a session check.
               m_napi4Client.pollAsyncNegativeResponse();
            }
            else if (telegram.toCola2().m_command == Command.FA)
            {
               Cola2ErrorTelegram l_errorTelegram = (Cola2ErrorTelegram) telegram;
               // Only the error number reaches the client.
               m_napi4Client.errorResponse(l_errorTelegram.m_errorNumber);
            }
            else if (telegram.toCola2().m_command == Command.OA)
            {
               // Stores the session ID before releasing the latch, so requests woken by countDown
               // send the new ID.
               Cola2SessionTelegram l_dataTelegram = (Cola2SessionTelegram) telegram;
               m_sessionID = l_dataTelegram.getSessionID();
               if (m_sessionObserver != null)
               {
                  m_sessionObserver.reportSessionAquired(Collections.<Long>emptyList(),
                        m_clientID, m_sessionID, null);
               }
               m_sessionOpenedLatch.countDown();
               // Runs after countDown, so requests may already be in rescheduleHeartbeat; they
               // wait there on m_heartbeatLatch.
               startHeartbeat();
            }
            else if (telegram.toCola2().m_command == Command.CA)
            {
               LOG.fine("Sensor answered to session closed.");// CA answer to send CX
               // Clearing the ID lets the next openSession skip its wait for CA.
               m_sessionID = 0;
               m_sessionClosingLatch.countDown();
            }
            else if (telegram.toCola2().m_command == Command.HA)
            {
               LOG.fine("Sensor answered toRemotescan.");// HA scan Telegram Ack
               // HA and HR carry the scan result in their data and are session-checked like data
               // replies.
               Cola2RemoteScanTelegram l_dataTelegram = (Cola2RemoteScanTelegram) telegram;
               checkSessionID(l_dataTelegram);
               m_napi4Client.remoteScanAck();
            }
            else if (telegram.toCola2().m_command == Command.HR)
            {
               LOG.fine("Sensor answered toRemotescan.");// HR scan Telegram response
               Cola2RemoteScanTelegram l_dataTelegram = (Cola2RemoteScanTelegram) telegram;
               checkSessionID(l_dataTelegram);
               m_napi4Client.remoteScanResponse(l_dataTelegram.m_data);
            }
            /**
             * DX DEVICE INFORMATION SCAN - "DP" DEVICE INFORMATION PARTIAL SCAN
             */
            else if (telegram.toCola2().m_command == Command.DA)
            {
               LOG.fine("Sensor answered to DX or DP.");
               Cola2DeviceInfoScanTelegram l_dataTelegram = (Cola2DeviceInfoScanTelegram) telegram;
               checkSessionID(l_dataTelegram);
               m_napi4Client.deviceInfoResponse(l_dataTelegram.m_data);
            }
            else if (telegram.toCola2().m_command == Command.JA)
            {

               LOG.fine("Sensor answered to Join Network.");

               Cola2JoinNetworkTelegram l_dataTelegram = (Cola2JoinNetworkTelegram) telegram;
               checkSessionID(l_dataTelegram);

               m_napi4Client.joinNetworkResponse(l_dataTelegram.m_data);
            }
            /**
             * Remote find me
             */
            else if (telegram.toCola2().m_command == Command.BA)
            {
               LOG.fine("Sensor acknowledged to Remote FindMe."); // BA
               Cola2RemoteFindMeTelegram l_dataTelegram = (Cola2RemoteFindMeTelegram) telegram;
               checkSessionID(l_dataTelegram);
               m_napi4Client.remoteFindMeAck();

            }
            else if (telegram.toCola2().m_command == Command.BR)
            {
               LOG.fine("Remote Sensor answered to Remote FindMe."); // BR
               Cola2RemoteFindMeTelegram l_dataTelegram = (Cola2RemoteFindMeTelegram) telegram;
               checkSessionID(l_dataTelegram);
               m_napi4Client.remoteFindMeResponse(l_dataTelegram.m_data);
            }

            /**
             * REMOTE SET NETWORK ADDRESS
             */
            else if (telegram.toCola2().m_command == Command.NA)
            {
               LOG.fine("Sensor acknowledged to Remote SetNetworkAddress."); // NA
               Cola2RemoteSetNetworkAddressTelegram l_dataTelegram = (Cola2RemoteSetNetworkAddressTelegram) telegram;
               checkSessionID(l_dataTelegram);
               m_napi4Client.remoteSetNetworkAddressAck();
            }
            else if (telegram.toCola2().m_command == Command.NR)
            {
               LOG.fine("Remote Sensor answered to Remote SetNetworkAddress."); // NR
               Cola2RemoteSetNetworkAddressTelegram l_dataTelegram = (Cola2RemoteSetNetworkAddressTelegram) telegram;
               checkSessionID(l_dataTelegram);
               m_napi4Client.remoteSetNetworkAddressResponse(l_dataTelegram.m_data);
            }
            else
            {
               System.out.println("H\u00e4\u00e4\u00e4\u00e4\u00e4\u00e4\u00e4\u00e4\u00e4\u00e4\u00e4\u00e4\u00e4\u00e4\u00e4\u00e4\u00e4\u00e4\u00e4\u00e4\u00e4\u00e4\u00e4\u00e4\u00e4\u00e4\u00e4?");
               // A command not matched above is only logged; the client is not notified.
               LOG.log(Level.FINE, "Unknown telegram: " + telegram);
            }
         }
      }

      /**
       * Throws if the telegram does not belong to the current session.
       */
      private void checkSessionID(CoLa2Telegram dataTelegram)
      {
         // A mismatch also triggers when no session is open (ID 0) and a telegram carries a
         // non-zero ID. The message names which case applied.
         if (dataTelegram.m_sessionID != m_sessionID)
         {
            IllegalArgumentException l_exception;
            if (m_sessionID == 0)
            {
               l_exception = new IllegalArgumentException(" Got telegram with sessionID: "
                     + dataTelegram.m_sessionID + " But I don't have a sessionID");
            }
            else
            {
               l_exception = new IllegalArgumentException(" Wrong session ID. Expected: "
                     + m_sessionID + ". Actual: " + dataTelegram.m_sessionID);
            }
            throw l_exception;
         }
      }

      /**
       * Uses the same addressing mode as createTelegram, so a reply yields an identifier of the
       * same kind as the request.
       */
      private ItemIdentifier resolveIdentifier(Cola2DataTelegram dataTelegram)
      {
         ItemIdentifier identifier;
         switch (m_addressingMode)
         {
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
