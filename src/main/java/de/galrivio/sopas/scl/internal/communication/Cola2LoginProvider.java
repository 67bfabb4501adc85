/*
 * Handles login and passwords for a device by looking up named methods in its description through
 * m_device, filling their argument nodes and reading named children of the result node.
 * setAccessMode and checkPassword send a user level byte and a number derived from the password.
 * getChallenge, setUserLevel and changePassword exchange short arrays and report through a choice
 * value, where 0 means success and the listed error values throw Cola2AuthException. The device
 * reference is the only state, and every method looks its device method up again by name on each
 * call.
 */
package de.galrivio.sopas.scl.internal.communication;

import de.galrivio.sopas.device.api.DAException;
import de.galrivio.sopas.device.api.DAUserLevel;
import de.galrivio.sopas.device.api.IDAChoice;
import de.galrivio.sopas.device.api.IDAEnum;
import de.galrivio.sopas.device.api.IDAMethod;
import de.galrivio.sopas.device.api.IDANode;
import de.galrivio.sopas.scl.internal.Util;
import de.galrivio.sopas.scl.internal.deviceapi.AbstractDeviceImpl;
import de.galrivio.sopas.scl.internal.deviceapi.Cola2AuthException;
import de.galrivio.sopas.scl.internal.deviceapi.ICola2LoginProvider;
import de.galrivio.sopas.serializer.nodes.ArrayHelper;

import java.util.logging.Logger;

/**
 * Implementation of {@link ICola2LoginProvider} that uses the Cola2 methods for login.
 */
public class Cola2LoginProvider implements ICola2LoginProvider {
    // $ Methods
    private static final String CHECK_PASSWORD = "CheckPassword"; //$NON-NLS-1$
    /**
     * Method names looked up in the device description; what a missing method means differs per
     * method, from success for Run to an exception for the challenge methods.
     */
    private static final String RUN = "Run"; //$NON-NLS-1$
    protected static final String SET_ACCESSMODE = "SetAccessMode"; //$NON-NLS-1$
    private static final String SET_USERLEVEL = "SetUserLevel"; //$NON-NLS-1$
    private static final String GET_CHALLENGE = "GetChallenge"; //$NON-NLS-1$
    private static final String CHANGE_PASSWORD = "ChangePassword"; //$NON-NLS-1$

    // $ Arguments
    private static final String CHECK_PASSWORD_ARG_PASSWORD = "udiPassword"; //$NON-NLS-1$
    private static final String CHECK_PASSWORD_ARG_USERLEVEL = "siUserLevel"; //$NON-NLS-1$
    /**
     * Public argument names of SetAccessMode, so code outside this class can address the same
     * children.
     */
    public static final String SET_ACCESSMODE_ARG_USERLEVEL = "NewMode"; //$NON-NLS-1$
    public static final String SET_ACCESSMODE_ARG_PASSWORD = "Password"; //$NON-NLS-1$
    private static final String SET_USERLEVEL_ARG_USERLEVEL = "userLevel"; //$NON-NLS-1$
    private static final String SET_USERLEVEL_ARG_RESPONSE = "challengeResponse"; //$NON-NLS-1$
    private static final String CHANGE_PASSWORD_ARG_USERLEVEL = "userLevel"; //$NON-NLS-1$
    private static final String CHANGE_PASSWORD_ARG_ENCRYPTED_PASSWORD_HASH = "encryptedMessage"; //$NON-NLS-1$

    // $ Return values
    protected static final String GET_CHALLENGE_RET_RESULT = "result"; //$NON-NLS-1$
    /**
     * GetChallenge returns a node with two children: a choice under "result" and the challenge
     * array under "challenge".
     */
    protected static final String GET_CHALLENGE_RET_CHALLENGE = "challenge"; //$NON-NLS-1$
    private static final String CHECK_PASSWORD_RET_SUCCESS = "bSuccess"; //$NON-NLS-1$
    private static final String RUN_RET_SUCCESS = "success"; //$NON-NLS-1$
    protected static final String SET_ACCESSMODE_RET_SUCCESS = "success"; //$NON-NLS-1$
    /**
     * SetUserLevel and ChangePassword both read a child named "result" that holds a choice; value
     * 0 counts as success.
     */
    protected static final String SET_USERLEVEL_RET = "result"; //$NON-NLS-1$
    protected static final String CHANGE_PASSWORD_RET = "result"; //$NON-NLS-1$
    /**
     * Logger for this class.
     */
    private static final Logger LOG = Logger.getLogger(Cola2LoginProvider.class.getName());

    /**
     * Reference to the device for which login should be executed.
     */
    protected final AbstractDeviceImpl m_device;

    /**
     * Constructor
     * 
     * @param device
     *            The device for which login/password should be set.
     */
    public Cola2LoginProvider(AbstractDeviceImpl device) {
        // The device is stored without a null check, so a null device fails with
        // NullPointerException on the first method call.
        m_device = device;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean setAccessMode(DAUserLevel userlevel, String password) throws DAException {
        // Starts as true, so an OPERATOR request on a device without SetAccessMode returns true
        // without contacting the device.
        boolean success = true;
        IDAMethod l_mthSetAccessMode = m_device.getMethod(SET_ACCESSMODE);

        // 'SetAccessMode' does not exist on all devices: For OPERATOR in case of
        // no 'SetAccessMode'-method nothing has to be done.
        if (l_mthSetAccessMode != null || !userlevel.equals(DAUserLevel.OPERATOR)) {
            // Reached with a missing method only when the level is not OPERATOR; that level cannot
            // be set, so false is returned.
            if (l_mthSetAccessMode == null) {
                return false;
            }
            // Prepare password
            IDANode l_args = l_mthSetAccessMode.createArgs();
            // The cast narrows the level to a byte; a value of 200 would wrap to -56.
            l_args.getChild(SET_ACCESSMODE_ARG_USERLEVEL).setNumber((byte) userlevel.intValue());
            // A null password leaves the argument as createArgs built it, an empty string sends 0,
            // and any other string sends the value from Util.calcMD5.
            if (password != null) {
                if (password.length() < 1) {
                    l_args.getChild(SET_ACCESSMODE_ARG_PASSWORD).setNumber(0);
                } else {
                    l_args.getChild(SET_ACCESSMODE_ARG_PASSWORD).setNumber(Util.calcMD5(password));
                }
            }
            // The device's "success" flag becomes the return value.
            success = l_mthSetAccessMode.invoke(l_args).getChild(SET_ACCESSMODE_RET_SUCCESS).getBoolean();
        }
        return success;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean run() throws DAException {
        IDAMethod l_mthRun = m_device.getMethod(RUN);

        // A device without a Run method counts as successful, so true is returned without an
        // invocation.
        return l_mthRun == null ? true : l_mthRun.invoke(l_mthRun.createArgs()).getChild(RUN_RET_SUCCESS).getBoolean();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean hasCheckPassword() {
        // Lets callers check beforehand, since checkPassword needs CheckPassword to exist.
        return m_device.getMethod(CHECK_PASSWORD) != null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean checkPassword(DAUserLevel userlevel, String password) throws DAException {
        // Execute 'checkPassword'
        IDAMethod l_mthCheckPassword = m_device.getMethod(CHECK_PASSWORD);

        // Precondition: CheckPassword exists on the device; otherwise the lookup above gives null
        // and this line throws NullPointerException.
        IDANode l_args = l_mthCheckPassword.createArgs();
        // Same byte narrowing and password encoding as in setAccessMode.
        l_args.getChild(CHECK_PASSWORD_ARG_USERLEVEL).setNumber((byte) userlevel.intValue());
        if (password != null) {
            if (password.length() < 1) {
                l_args.getChild(CHECK_PASSWORD_ARG_PASSWORD).setNumber(0);
            } else {
                l_args.getChild(CHECK_PASSWORD_ARG_PASSWORD).setNumber(Util.calcMD5(password));
            }
        }
        // The invocation may return null, which is handled below by a single retry.
        IDANode l_result = l_mthCheckPassword.invoke(l_args);

        // Evaluate result
        if (l_result == null) {
            // No result: read the DeviceIdent and try again.
            LOG.warning("Login resulted in null. Will try to read the DeviceIdent and try again."); //$NON-NLS-1$
            try {
                // The value read is discarded, and a DAException from the read is only logged, so
                // the retry below runs either way.
                m_device.getVariable("DeviceIdent").read(); //$NON-NLS-1$
            } catch (DAException e) {
                LOG.severe("Exception while trying to read DeviceIdent during login. Will throw the exception away: " //$NON-NLS-1$
                        + e.getMessage());
            }
            // Retries once with the same argument node; a second null gives false rather than an
            // exception.
            l_result = l_mthCheckPassword.invoke(l_args);
            if (l_result == null) {
                return false;
            }
        }
        return l_result.getChild(CHECK_PASSWORD_RET_SUCCESS).getBoolean();

    }

    @Override
    public short[] getChallenge(DAUserLevel userlevel) throws DAException {
        // Unlike Run, a missing GetChallenge method is an error.
        IDAMethod l_methChallenge = m_device.getMethod(GET_CHALLENGE);
        if (l_methChallenge == null) {
            throw new Cola2AuthException("No getChallenge method found in device description");
        }
        IDANode l_challengeArgs = l_methChallenge.createArgs();
        IDANode l_challenge = l_methChallenge.invoke(l_challengeArgs);
        IDANode l_result = l_challenge.getChild(GET_CHALLENGE_RET_RESULT);
        IDANode l_challengeResult = l_challenge.getChild(GET_CHALLENGE_RET_CHALLENGE);
        // The result choice is checked before the challenge is used.
        IDAChoice l_resChoice = l_result.getChoice();
        int l_resChoiceValue = l_resChoice.getValue();

        // Values 1 and 2 throw; any other value, including 0, goes on to copy the challenge. For
        // value 1 the choice label is also printed to standard output.
        if (l_resChoiceValue == 1) {
            System.out.println(l_resChoice.getLabel());
            throw new Cola2AuthException("This client is invalid for getChallenge");
        } else if (l_resChoiceValue == 2) {
            throw new Cola2AuthException("The getChallenge request was not accepted");
        }
        // The array is sized from the node's array length, so a length of 0 yields an empty array;
        // elements are copied from index 0.
        short[] l_challengeAsBytes = new short[l_challengeResult.getArrayLength()];
        new ArrayHelper().getArrayValue(l_challengeResult, l_challengeAsBytes, 0, l_challengeAsBytes.length);
        return l_challengeAsBytes;
    }

    @Override
    public boolean setUserLevel(DAUserLevel userlevel, short[] response) throws DAException {
        boolean success = true;
        // A missing SetUserLevel method throws instead of returning false.
        IDAMethod l_methChallenge = m_device.getMethod(SET_USERLEVEL);
        if (l_methChallenge == null) {
            throw new Cola2AuthException("No setUserlevel method found in device description");
        }
        IDANode l_setUserlevelArgs = l_methChallenge.createArgs();
        // The user level argument holds a choice; select the entry for the requested level.
        IDANode l_userLevelChoice = l_setUserlevelArgs.getChild(SET_USERLEVEL_ARG_USERLEVEL).getChildren().get(0);
        // The choice's enum turns userlevel.intValue() into the matching choice entry.
        IDAEnum l_enum = l_userLevelChoice.getChoiceAttributes().getEnum();
        l_userLevelChoice.setChoice(l_enum.getChoice(userlevel.intValue()));
        // All response.length entries are copied from index 0; a null response throws
        // NullPointerException when response.length is evaluated.
        new ArrayHelper().setArrayValue(response, l_setUserlevelArgs.getChild(SET_USERLEVEL_ARG_RESPONSE), 0,
                response.length);
        IDANode l_resultNode = l_methChallenge.invoke(l_setUserlevelArgs).getChild(SET_USERLEVEL_RET);
        int l_resValue = l_resultNode.getChoice().getValue();
        // Value 0 returns true; 1, 2 and 3 each throw; any other value, for example 5, returns
        // false.
        if (l_resValue != 0) {
            if (l_resValue == 1) {
                throw new Cola2AuthException("This client is invalid for setUserLevel");
            } else if (l_resValue == 2) {
                throw new Cola2AuthException("The setUserlevel request was not accepted");
            } else if (l_resValue == 3) {
                throw new Cola2AuthException("The setUserlevel returned that the challenge is unknown");
            } else {
                // Unknown return value
                success = false;
            }
        }
        return success;
    }

    @Override
    public boolean changePassword(DAUserLevel userlevel, short[] encryptedPasswordHash) throws DAException {
        boolean success = true;
        // A missing ChangePassword method throws instead of returning false.
        IDAMethod l_methChallenge = m_device.getMethod(CHANGE_PASSWORD);
        if (l_methChallenge == null) {
            throw new Cola2AuthException("No changePassword method found in device description");
        }
        IDANode l_setUserlevelArgs = l_methChallenge.createArgs();
        // The user level argument holds a choice; select the entry for the requested level.
        IDANode l_userLevelChoice = l_setUserlevelArgs.getChild(CHANGE_PASSWORD_ARG_USERLEVEL).getChildren().get(0);
        IDAEnum l_enum = l_userLevelChoice.getChoiceAttributes().getEnum();
        l_userLevelChoice.setChoice(l_enum.getChoice(userlevel.intValue()));
        IDANode l_encMsg = l_setUserlevelArgs.getChild(CHANGE_PASSWORD_ARG_ENCRYPTED_PASSWORD_HASH);
        // The argument's array length is set to the hash length before copying; a 32-element hash
        // gives a 32-element argument.
        l_encMsg.setArrayLength(encryptedPasswordHash.length);
        new ArrayHelper().setArrayValue(encryptedPasswordHash, l_encMsg, 0, encryptedPasswordHash.length);
        IDANode l_resultNode = l_methChallenge.invoke(l_setUserlevelArgs).getChild(CHANGE_PASSWORD_RET);
        int l_resValue = l_resultNode.getChoice().getValue();
        // Value 0 returns true; 1, 2 and 4 throw; 3 and any unlisted value return false.
        if (l_resValue != 0) {
            if (l_resValue == 1) {
                throw new Cola2AuthException("This client is invalid for setUserLevel");
            } else if (l_resValue == 2) {
                throw new Cola2AuthException("The setUserlevel request was not accepted");
            } else if (l_resValue == 4) {
                throw new Cola2AuthException("The password is not changeable for the given password");
            } else {
                // Unknown return value
                success = false;
            }
        }
        return success;
    }
}
