/*
 * Adapts a CoLa 2 device to the device layer. Five developer-API operations (DX scan, remote scan,
 * remote find-me, remote network address setting and network join) each get the context's
 * transaction pool, build one transaction, execute it, and turn the results into byte buffers or
 * exceptions. Password login, smartcard login, password change and logout all go through the login
 * provider that both constructors install. They use challenge-response when the device info
 * reports support for it, and otherwise fall back to run or setAccessMode. The inherited fields
 * m_currentUserLevel, m_password and m_hasExclusiveAccess hold the session state, and both logout
 * and an OFFLINE connection change reset it to RUN. Mode changes are sent by invoking the device's
 * NotifyMode method.
 */
package de.galrivio.sopas.scl.internal.deviceapi;

import de.galrivio.sopas.communication.sync.transaction.ErrorResult;
import de.galrivio.sopas.communication.sync.transaction.ITransaction;
import de.galrivio.sopas.communication.sync.transaction.ITransactionPool;
import de.galrivio.sopas.communication.sync.transaction.RegularResult;
import de.galrivio.sopas.communication.sync.transaction.TransactionResult;
import de.galrivio.sopas.device.api.DAConnectionException;
import de.galrivio.sopas.device.api.DADeviceMode;
import de.galrivio.sopas.device.api.DAException;
import de.galrivio.sopas.device.api.DAUserLevel;
import de.galrivio.sopas.device.api.IDAMethod;
import de.galrivio.sopas.device.api.IDANode;
import de.galrivio.sopas.device.apiimpl.interfaces.IDAItemFactory;
import de.galrivio.sopas.scl.IConnection;
import de.galrivio.sopas.scl.internal.IDeviceContext;
import de.galrivio.sopas.scl.internal.communication.Cola2LoginProvider;
import de.galrivio.sopas.scl.internal.deviceapi.smardcard.Cola2SecurityHelper;
import de.galrivio.sopas.scl.internal.deviceapi.smardcard.DAPINVerificationNeededException;
import de.galrivio.sopas.scl.internal.deviceapi.smardcard.NeedPINVerificationException;
import de.galrivio.sopas.scl.internal.deviceapi.smardcard.SmartcardException;
import de.galrivio.sopas.utils.Assert;
import de.galrivio.sopas.utils.ByteBuffer;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.smartcardio.CardChannel;

/**
 * A device adapter making the device API of CoLa 2 devices available via the SCL.
 */
public class Cola2DeviceImpl extends AbstractDeviceImpl {

    /** Name of the NotifyMode child node. */
    private static final String NOTIFY_MODE_CHILDNAME = "NewMode";

    /** Name of the notify method. */
    private static final String NOTIFY_MODE_METHOD = "NotifyMode";

    /** Debug logger. */
    private static final Logger LOG = Logger.getLogger(Cola2DeviceImpl.class.getName());

    /**
     * Creates a CoLa 2 device using the given device context.
     */
    public Cola2DeviceImpl(final IDeviceContext context) {
        super(context);
        // The challenge-response paths cast m_loginProvider to Cola2LoginProvider, so they depend
        // on the provider set here.
        setLoginProvider(new Cola2LoginProvider(this));
    }

    /*package*/Cola2DeviceImpl(final IDeviceContext context, final IDAItemFactory itemFactory) {
        super(context, itemFactory);
        // Sets up the same login provider as the public constructor; this variant also hands an
        // item factory to the base class.
        setLoginProvider(new Cola2LoginProvider(this));
    }

    /**
     * Triggers a dx scan of the developer api.
     */
    public ByteBuffer performDXScan(final int interfaceNumber, final int timeoutInMS)
        throws DAException {
        // A null pool counts as a lost connection, so the call fails with DAConnectionException
        // before any transaction is built; the other developer-API methods begin with the same
        // check.
        ITransactionPool l_transactionPool = getContext().getTransactionPool();
        if (l_transactionPool == null) {
            throw new DAConnectionException("Disconnected.");
        }

        int l_timeout = timeoutInMS;
        ITransaction l_transaction =
            l_transactionPool.getDXTransaction(l_timeout, interfaceNumber);

        if (LOG.isLoggable(Level.FINEST)) {
            StringBuffer l_buf = new StringBuffer("Execute DX transaction");
            LOG.log(Level.FINEST, l_buf.toString());
        }

        List<? extends TransactionResult> l_results = l_transaction.execute();

        ByteBuffer l_bytes;
        ByteBuffer l_res = new ByteBuffer();
        // An empty result list means the device gave no answer. Otherwise only the first result is
        // read, and any further results are ignored.
        if (l_results.size() == 0) {
            throw new DAException("No answer to DX scan");
        }
        l_bytes = new ByteBuffer();
        // A RegularResult's payload is copied into l_bytes. Any other result is handled as an
        // ErrorResult, and its cause is rethrown as a DAException.
        if (l_results.get(0) instanceof RegularResult) {
            ((RegularResult)l_results.get(0)).getDataInto(l_bytes);
        }
        else {
            throw new DAException(((ErrorResult)l_results.get(0)).getCause());
        }
        l_res.append(l_bytes);
        return l_res;
    }

    /**
     * Triggers a remote scan of the developer api.
     */
    public List<ByteBuffer> performHScan(final int interfaceNumber, final int timeoutInMS)
        throws DAConnectionException {
        ITransactionPool l_transactionPool = getContext().getTransactionPool();
        if (l_transactionPool == null) {
            throw new DAConnectionException("Disconnected.");
        }

        int l_timeout = timeoutInMS;
        ITransaction l_transaction =
            l_transactionPool.getRemoteScanTransaction(l_timeout, interfaceNumber);

        if (LOG.isLoggable(Level.FINEST)) {
            StringBuffer l_buf = new StringBuffer("Execute Remote Scan transaction");
            LOG.log(Level.FINEST, l_buf.toString());
        }

        List<? extends TransactionResult> l_results = l_transaction.execute();

        ByteBuffer l_bytes;
        List<ByteBuffer> l_res = new ArrayList<ByteBuffer>();
        // Each regular result becomes one list entry, in result order. Error results are printed
        // and skipped, so the list can be shorter than the result count, or empty when every
        // answer was an error.
        for (int i = 0; i < l_results.size(); i++) {
            l_bytes = new ByteBuffer();
            if (l_results.get(i) instanceof RegularResult) {
                ((RegularResult)l_results.get(i)).getDataInto(l_bytes);
                l_res.add(l_bytes);
            }
            else {
                System.out.println("Error result " + l_results.get(i));
            }
        }
        return l_res;
    }

    /**
     * Triggers findme of the developer api.
     */
    public List<ByteBuffer> performFindMeRemotely(final int interfaceNumber,
        final byte[] remoteAddress, final int duration, final int timeout) throws DAException {
        ITransactionPool l_transactionPool = getContext().getTransactionPool();
        if (l_transactionPool == null) {
            throw new DAConnectionException("Disconnected.");
        }

        byte[] l_remoteAddress = remoteAddress;
        int l_duration = duration;
        int l_timeout = timeout;
        ITransaction l_transaction =
            l_transactionPool.getRemoteFindMeTransaction(l_timeout, interfaceNumber, l_remoteAddress,
                l_duration);
        if (LOG.isLoggable(Level.FINEST)) {
            StringBuffer l_buf = new StringBuffer("Execute Remote FindMe transaction");
            LOG.log(Level.FINEST, l_buf.toString());

        }
        List<? extends TransactionResult> l_results = l_transaction.execute();

        ByteBuffer l_bytes;
        List<ByteBuffer> l_res = new ArrayList<ByteBuffer>();
        // Unlike performHScan, an error result is thrown as a DAException.
        for (int i = 0; i < l_results.size(); i++) {
            l_bytes = new ByteBuffer();
            if (l_results.get(i) instanceof RegularResult) {
                ((RegularResult)l_results.get(i)).getDataInto(l_bytes);
                l_res.add(l_bytes);
            }
            else {
                // The first error ends the whole call, and payloads already collected from earlier
                // results are not returned.
                throw new DAException(((ErrorResult)l_results.get(i)).getCause());
            }
        }
        return l_res;
    }

    /**
     * Triggers RemoteSetNetworkAddress of the developer api.
     */
    public List<ByteBuffer> performSetNetworkAddressRemotely(final int interfaceNumber,
        final byte[] remoteAddress, final byte[] newIPAddress, final byte[] newSubnetMask,
        final byte[] newGateway, final boolean useDHCP, final int timeout) throws DAException {

        ITransactionPool l_transactionPool = getContext().getTransactionPool();
        if (l_transactionPool == null) {
            throw new DAConnectionException("Disconnected.");
        }

        ITransaction l_transaction =
            l_transactionPool.getRemoteSetNetworkAddressTransaction(timeout, interfaceNumber,
                remoteAddress, newIPAddress, newSubnetMask, newGateway, useDHCP);

        if (LOG.isLoggable(Level.FINEST)) {
            StringBuffer l_buf = new StringBuffer("Execute RemoteSetNetworkAddress transaction");
            LOG.log(Level.FINEST, l_buf.toString());
        }

        // The results are handled the same way as in performFindMeRemotely: the payloads are
        // collected in order, and the first error result is thrown.
        List<? extends TransactionResult> l_results = l_transaction.execute();

        ByteBuffer l_bytes;
        List<ByteBuffer> l_res = new ArrayList<ByteBuffer>();
        // Unlike performHScan, an error result is thrown as a DAException.
        for (int i = 0; i < l_results.size(); i++) {
            l_bytes = new ByteBuffer();
            if (l_results.get(i) instanceof RegularResult) {
                ((RegularResult)l_results.get(i)).getDataInto(l_bytes);
                l_res.add(l_bytes);
            }
            else {
                throw new DAException(((ErrorResult)l_results.get(i)).getCause());
            }
        }
        return l_res;
    }

    /**
     * Triggers JoinNetwork of the developer api.
     */
    public ByteBuffer joinNetwork(final ByteBuffer internalID, final int timeout)
        throws DAConnectionException {

        ITransactionPool l_transactionPool = getContext().getTransactionPool();
        if (l_transactionPool == null) {
            throw new DAConnectionException("Disconnected.");
        }

        ITransaction l_transaction =
            l_transactionPool.getJoinNetworkTransaction(internalID, timeout);

        if (LOG.isLoggable(Level.FINEST)) {
            StringBuffer l_buf = new StringBuffer("Execute Join Network transaction");
            LOG.log(Level.FINEST, l_buf.toString());
        }

        List<? extends TransactionResult> l_results = l_transaction.execute();

        // Exactly one result is expected for a join; only the entry at index 0 is read afterwards.
        Assert.evalAssertion((l_results.size() == 1));
        ByteBuffer l_bytes;
        l_bytes = new ByteBuffer();
        // On an error result a DAConnectionException is thrown.
        if (l_results.get(0) instanceof RegularResult) {
            ((RegularResult)l_results.get(0)).getDataInto(l_bytes);
        }
        else {
            throw new DAConnectionException("Error result " + l_results.get(0));
        }
        return l_bytes;
    }

    /**
     * The Cola-2 version of the login procedure.
     */
    @Override
    public boolean login(final DAUserLevel userlevel, final String password) throws DAException {
        // A null level is rejected before any device traffic happens.
        if (userlevel == null) {
            throw new NullPointerException();
        }

        final boolean l_result;
        // The levels are compared by reference. Logging in again at the current level returns true
        // without contacting the device and without checking the password.
        if (m_currentUserLevel == userlevel) {
            LOG.info("Already logged in with: " + userlevel);
            l_result = true;
        }
        else if (getContext().getDeviceInfo().toCola2DeviceInfo().hasChallengeResponseSupport()) {
            // The challenge-response sequence runs in this order: fetch a challenge for the
            // requested level, compute the response from that challenge, an empty byte array and
            // the UTF-8 password, then send it with setUserLevel. The level and password are
            // stored only if the device accepts.
            final Cola2LoginProvider l_cola2LoginProvider = (Cola2LoginProvider)m_loginProvider;
            final short[] l_challenge = l_cola2LoginProvider.getChallenge(userlevel);
            final short[] l_response;
            try {
                l_response =
                    Cola2SecurityHelper.response(l_challenge, userlevel, new byte[0], password
                        .getBytes("UTF-8"));
                l_result = l_cola2LoginProvider.setUserLevel(userlevel, l_response);
                if (l_result) {
                    m_currentUserLevel = userlevel;
                    m_password = password;
                }
            }
            catch (NoSuchAlgorithmException e) {
                // Hash and encoding failures are mapped to Cola2AuthException with a fixed reason
                // text, and the caught exception is not attached.
                throw new Cola2AuthException(Cola2AuthException.REASON_NO_HASH_ALGORITHM);
            }
            catch (UnsupportedEncodingException e) {
                throw new Cola2AuthException(Cola2AuthException.REASON_NO_ENCODING);
            }
        }
        else {
            // Fallback for devices not supporting challenge-response login
            l_result = legacyLogin(userlevel, password);
        }
        return l_result;
    }

    /**
     * New login mechanism using a smartcard.
     */
    public boolean login(final DAUserLevel userlevel, final CardChannel channel) throws DAException {
        // Starting at false means that a device without challenge-response support, or a smartcard
        // that returns no response, gives false rather than an exception.
        boolean l_return = false;
        if (userlevel == null) {
            throw new NullPointerException();
        }
        if (m_currentUserLevel == userlevel) {
            LOG.info("Already logged in with: " + userlevel);
            l_return = true;
        }
        else if (getContext().getDeviceInfo().toCola2DeviceInfo().hasChallengeResponseSupport()) {
            final Cola2LoginProvider l_cola2LoginProvider = (Cola2LoginProvider)m_loginProvider;
            final short[] l_challenge = l_cola2LoginProvider.getChallenge(userlevel);
            final byte[] l_deviceNameAsBytes;
            try {
                // The device name, encoded as UTF-8, goes into the smartcard computation together
                // with the fixed SALT.
                l_deviceNameAsBytes =  getContext().getDeviceInfo().getDeviceIdent().getName().getBytes("UTF-8");
            }
            catch (UnsupportedEncodingException e1) {
                throw new DAException(e1);
            }
            try {
                // The challenge shorts are converted to bytes before the card computes the
                // response. A null response skips setUserLevel entirely.
                short[] l_response =
                    Cola2SecurityHelper.smartcardResponse(Cola2SecurityHelper.convertShortToByte(l_challenge),
                        userlevel, Cola2SecurityHelper.SALT, l_deviceNameAsBytes, channel);
                if (l_response != null) {
                    l_return = l_cola2LoginProvider.setUserLevel(userlevel, l_response);
                    if (l_return) {
                        m_currentUserLevel = userlevel;
                        // The card authenticated this login, so no password is kept for the
                        // session.
                        m_password = null;
                    }
                }
            }
            catch (NeedPINVerificationException e) {
                // A required PIN is reported as its own exception type. Every other smartcard
                // error becomes a Cola2AuthException that carries the card's message.
                throw new DAPINVerificationNeededException(e);
            }
            catch (SmartcardException e) {
                throw new Cola2AuthException(e.getMessage());
            }
        }
        return l_return;
    }

    /**
     * Changes the password of the given user level using the challenge-response mechanism.
     */
    public boolean changePassword(final DAUserLevel userlevel, final String oldPassword,
        final String newPassword) throws DAException {

        if (userlevel == null) {
            throw new NullPointerException();
        }
        // compareTo follows the DAUserLevel declaration order, so a current level declared before
        // the target level is refused. If no level has been set yet, m_currentUserLevel is null
        // and this line throws NullPointerException.
        if (m_currentUserLevel.compareTo(userlevel) < 0) {
            LOG.info("Current userlevel to low to change password for: " + userlevel);
            throw new DAException("Current userlevel to low to change password");
        }
        // This check comes after the level check, so a level that is too low is reported even on a
        // device without challenge-response support.
        if (!getContext().getDeviceInfo().toCola2DeviceInfo().hasChallengeResponseSupport()) {
            throw new DAException("The device does not support to change the userlevel");
        }
        final Cola2LoginProvider l_cola2LoginProvider = (Cola2LoginProvider)m_loginProvider;

        try {
            // The helper builds the response from the level, an empty byte array and both
            // passwords in UTF-8. The provider sends it, and its boolean is returned directly.
            // m_password is not updated here, even when the change succeeds.
            final short[] l_response =
                Cola2SecurityHelper.changePassword(userlevel, new byte[0],
                    oldPassword.getBytes("UTF-8"), newPassword.getBytes("UTF-8"));
            return l_cola2LoginProvider.changePassword(userlevel, l_response);
        }
        catch (NoSuchAlgorithmException e) {
            throw new Cola2AuthException(Cola2AuthException.REASON_NO_HASH_ALGORITHM);
        }
        catch (UnsupportedEncodingException e) {
            throw new Cola2AuthException(Cola2AuthException.REASON_NO_ENCODING);
        }
        catch (InvalidKeyException e) {
            throw new Cola2AuthException(Cola2AuthException.REASON_INVALID_KEY);
        }
        catch (NoSuchPaddingException e) {
            throw new Cola2AuthException(Cola2AuthException.REASON_NO_SUCH_PADDING);
        }
        catch (IllegalBlockSizeException e) {
            throw new Cola2AuthException(Cola2AuthException.REASON_ILLEGAL_BLOCK_SIZE);
        }
        catch (BadPaddingException e) {
            throw new Cola2AuthException(Cola2AuthException.REASON_BAD_PADDING);
        }
        catch (InvalidAlgorithmParameterException e) {
            throw new Cola2AuthException(Cola2AuthException.REASON_INVALID_ALGORITHM_PARAMS);
        }
    }

    /**
     * Used when the device has no challenge-response support. RUN goes through run() without a
     * password, and every other level goes through setAccessMode with the password. On success, a
     * user-level event fires only if the level actually changed, and then the level and password
     * are stored.
     */
    private boolean legacyLogin(final DAUserLevel userlevel, final String password) throws DAException {
        Boolean l_result = false;
        if (DAUserLevel.RUN.equals(userlevel)) {
            l_result = m_loginProvider.run();
        }
        else {
            // users != run also need a password
            l_result = m_loginProvider.setAccessMode(userlevel, password);
        }

        if (l_result) {
            if (!userlevel.equals(m_currentUserLevel)) {
                fireUserLevelChanged(userlevel);
            }

            m_currentUserLevel = userlevel;
            m_password = password;
        }

        return l_result;
    }

    /**
     * Logs out by switching the device back to the RUN user level.
     */
    @Override
    public void logout() {

        try {
            // The device is asked to switch to RUN only when another level is active. A null or
            // RUN level skips both the device round trip and the event.
            if (m_currentUserLevel != null && !DAUserLevel.RUN.equals(m_currentUserLevel)) {
                m_loginProvider.run();
                fireUserLevelChanged(DAUserLevel.RUN);
            }

            // If run() throws, the catch block skips these resets, so the local session state
            // stays as it was and the error is only printed.
            m_currentUserLevel = DAUserLevel.RUN;
            m_password = null;
            m_hasExclusiveAccess = false;
        }
        catch (DAException e) {
            e.printStackTrace();
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void connectionStateChanged(final IConnection.State oldState,
        final IConnection.State newState) {

        // Repeated notifications of the same state are ignored.
        if (oldState != newState) {
            if (newState == IConnection.State.OFFLINE) {
                // Going offline resets the session locally without any device call, and no
                // user-level event is fired.
                m_currentUserLevel = DAUserLevel.RUN;
                m_password = null;
                m_hasExclusiveAccess = false;
                fireOnlineChanged(false);
            }
            else if (newState == IConnection.State.ONLINE) {
                fireOnlineChanged(true);
            }
        }
    }

    /**
     * Switches the device to a different mode innstructing the sensor to call the (device
     * implementation dependant) NotifyMode method. In case of a Cola-2 device the
     * {@link #NOTIFY_MODE_METHOD} is called.
     * 
     * @param mode
     *            The new mode
     * @throws DAException If the device does not support the mode change request
     */
    @Override
    public void setDeviceMode(final DADeviceMode mode) throws DAException {
        // If the device has no NotifyMode method, this is only logged and the call returns without
        // changing the mode.
        IDAMethod l_notifyModeMethod = getMethod(NOTIFY_MODE_METHOD);
        if (l_notifyModeMethod == null) {
            LOG.info("Notify mode method not found, although it is a CoLa-2 standard method.");
        }
        else {
            final IDANode l_notifyModeArgs = l_notifyModeMethod.createArgs();

            // The mode's choice name is looked up in the enum of the NewMode argument, and the
            // matching choice is set on that argument before the method is invoked.
            l_notifyModeArgs.getChild(NOTIFY_MODE_CHILDNAME).setChoice(
                l_notifyModeArgs.getChild(NOTIFY_MODE_CHILDNAME).getChoiceAttributes()
                .getEnum().getChoice(mode.getChoiceName()));

            l_notifyModeMethod.invoke(l_notifyModeArgs);
        }
    }

    /**
     * 
     * {@inheritDoc}
     */
    @Override
    public boolean isColaABDevice() {
        return false;
    }

    /**
     * 
     * {@inheritDoc}
     */
    @Override
    public boolean isCola2Device() {
        return true;
    }

    /**
     * 
     * {@inheritDoc}
     */
    @Override
    public DeviceImpl toColaABDevice() {
        // There is no CoLa A/B form of this adapter, so this returns null; check isColaABDevice
        // before converting.
        return null;
    }

    /**
     * 
     * {@inheritDoc}
     */
    @Override
    public Cola2DeviceImpl toCola2Device() {
        return this;
    }

}
