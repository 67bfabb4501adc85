package de.galrivio.sopas.scl.iolink;

/**
 * <p>TransparentModeParameters class.</p>
 *
 */
public class TransparentModeParameters {

    /** No parity. */
    public static final int TRANSFLAGS_NOPARITY = 0;
    /** Odd parity. */
    public static final int TRANSFLAGS_ODDPARITY = 2;
    /** Even Parity. */
    public static final int TRANSFLAGS_EVENPARITY = 6;
    /** MSB first. */
    public static final int TRANSFLAGS_MSBFIRST = 0;
    /** LSB first. */
    public static final int TRANSFLAGS_LSBFIRST = 8;
    /** 7 bits. */
    public static final int TRANSFLAGS_7BIT = 0;
    /** 8 bits. */
    public static final int TRANSFLAGS_8BIT = 1;
    /** send return. */
    public static final int TRANSFLAGS_SENDRETURN = 0;
    /** don't send return. */
    public static final int TRANSFLAGS_DONTSENDRETURN = 16;
    /** socket will echo. */
    public static final int TRANSFLAGS_ECHO = 32;

    /**
     * The timing defaults below are passed unchanged to IoLinkMaster2.enableTransparentMode.
     * Neither they nor their setters are range-checked here.
     */
    private static final int DEFAULT_POWER_DOWN_TIME = 5000;

    private static final int DEFAULT_POWER_UP_RECOVERY_TIME = 2000;

    private static final boolean DEFAULT_INITIATE_WAKEUP = true;

    private static final int DEFAULT_WAKEUP_REACTION_TIME = 4000;

    /**
     * Zero-valued flags add nothing to an OR and only document the chosen option, so this default
     * is 1 | 8 | 0 = 9: 8 bits, LSB first, no parity. Odd (2) and even (6) parity share bit 2, so
     * a flag word should hold only one parity constant.
     */
    private static final int DEFAULT_TRANSMISSION_FLAGS = TRANSFLAGS_8BIT
            | TRANSFLAGS_LSBFIRST
            | TRANSFLAGS_NOPARITY;

    /**
     * Also sets the serial bit rate that IOLinkUtils.disableTransparentMode uses when it sends the
     * return pattern.
     */
    private static final TransparentModeBaudrates DEFAULT_BAUDRATE = TransparentModeBaudrates._38400BAUD;

    /**
     * Zero matches the empty default starting pattern below.
     */
    private static final int DEFAULT_START_PATTERN_LENGTH = 0;

    private static final int DEFAULT_START_PATTERN_WAIT_TIME = 0;

    private static final int DEFAULT_RETURN_PATTERN_RECOGNITION_ACTIVATION_TIME = 100;

    /**
     * Its bytes form the default return pattern, and its byte count is the default return pattern
     * length.
     */
    private static final String MAGIC_SENTENCE = "CanWeSpeakIOLinkAgain?";

    /**
     * Uses the platform default charset, like the pattern below. For this ASCII text that is 22
     * bytes in ASCII-compatible charsets, so the two defaults agree.
     */
    private static final int DEFAULT_RETURN_PATTERN_LENGTH = MAGIC_SENTENCE.getBytes().length;

    /**
     * IOLinkUtils.disableTransparentMode sleeps three times this value in milliseconds after the
     * master reappears, which is 3000 ms by default.
     */
    private static final int DEFAULT_POWER_DOWN_AFTER_RETURN_TIME = 1000;

    /**
     * A shared empty array: every instance starts with this same reference.
     */
    private static final byte[] DEFAULT_STARTING_PATTERN = new byte[0];

    /**
     * Shared by every instance left at the default and returned by getDefaultReturnPattern, so
     * writing into it changes the default everywhere.
     */
    private static final byte[] DEFAULT_RETURN_PATTERN = MAGIC_SENTENCE.getBytes();

    // power down time
    private int m_powerDownTime = DEFAULT_POWER_DOWN_TIME;

    // power up recovery time
    private int m_powerUpRecoveryTime = DEFAULT_POWER_UP_RECOVERY_TIME;

    // flag initiating a wakeup procedure
    // Wakeup parameters will be ignored if initiateWakeup = false
    private boolean m_initiateWakeup = DEFAULT_INITIATE_WAKEUP;

    // time for the master port to react on a wakeup request
    // Wakeup parameters will be ignored if initiateWakeup = false
    private int m_wakeupReactionTime = DEFAULT_WAKEUP_REACTION_TIME;

    // combination of the TRANSFLAGS_* values
    private int m_transmissionFlags = DEFAULT_TRANSMISSION_FLAGS;

    // baud rate used in transparent mode
    private TransparentModeBaudrates m_baudrate = DEFAULT_BAUDRATE;

    // length of the start pattern
    private int m_startPatternLenth = DEFAULT_START_PATTERN_LENGTH;

    // time to wait for device reaction on startup sequence
    private int m_startPatternWaitTime = DEFAULT_START_PATTERN_WAIT_TIME;

    // time that needs to pass between start pattern and recognition of
    // return data
    private int m_returnPatternRecognitionActivationTime = DEFAULT_RETURN_PATTERN_RECOGNITION_ACTIVATION_TIME;

    // length of return pattern to compare to that is send from device to
    // signalize power down
    private int m_returnPatternLength = DEFAULT_RETURN_PATTERN_LENGTH;

    // time to wait after the return pattern before power down
    private int m_powerDownAfterReturnTime = DEFAULT_POWER_DOWN_AFTER_RETURN_TIME;

    // pattern that shall be send before starting the powerDown procedure
    private byte[] m_startingPattern = DEFAULT_STARTING_PATTERN;

    // pattern that shall be sent by device to the master after execution of
    // the dedicated command
    private byte[] m_returnPattern = DEFAULT_RETURN_PATTERN;

    /**
     * <p>Getter for the field <code>powerDownTime</code>.</p>
     *
     * @return a int.
     */
    public int getPowerDownTime() {
        return m_powerDownTime;
    }

    /**
     * <p>Setter for the field <code>powerDownTime</code>.</p>
     *
     * @param powerDownTime a int.
     */
    public void setPowerDownTime(final int powerDownTime) {
        m_powerDownTime = powerDownTime;
    }

    /**
     * <p>Getter for the field <code>powerUpRecoveryTime</code>.</p>
     *
     * @return a int.
     */
    public int getPowerUpRecoveryTime() {
        return m_powerUpRecoveryTime;
    }

    /**
     * <p>Setter for the field <code>powerUpRecoveryTime</code>.</p>
     *
     * @param powerUpRecoveryTime a int.
     */
    public void setPowerUpRecoveryTime(final int powerUpRecoveryTime) {
        m_powerUpRecoveryTime = powerUpRecoveryTime;
    }

    /**
     * <p>isInitiateWakeup.</p>
     *
     * @return a boolean.
     */
    public boolean isInitiateWakeup() {
        return m_initiateWakeup;
    }

    /**
     * <p>Setter for the field <code>initiateWakeup</code>.</p>
     *
     * @param initiateWakeup a boolean.
     */
    public void setInitiateWakeup(final boolean initiateWakeup) {
        m_initiateWakeup = initiateWakeup;
    }

    /**
     * <p>Getter for the field <code>wakeupReactionTime</code>.</p>
     *
     * @return a int.
     */
    public int getWakeupReactionTime() {
        return m_wakeupReactionTime;
    }

    /**
     * <p>Setter for the field <code>wakeupReactionTime</code>.</p>
     *
     * @param wakeupReactionTime a int.
     */
    public void setWakeupReactionTime(final int wakeupReactionTime) {
        m_wakeupReactionTime = wakeupReactionTime;
    }

    /**
     * <p>Getter for the field <code>transmissionFlags</code>.</p>
     *
     * @return a int.
     */
    public int getTransmissionFlags() {
        return m_transmissionFlags;
    }

    /**
     * <p>Setter for the field <code>transmissionFlags</code>.</p>
     *
     * @param transmissionFlags a int.
     */
    public void setTransmissionFlags(final int transmissionFlags) {
        m_transmissionFlags = transmissionFlags;
    }

    /**
     * <p>Getter for the field <code>baudrate</code>.</p>
     *
     * @return a {@link de.galrivio.sopas.scl.iolink.TransparentModeBaudrates} object.
     */
    public TransparentModeBaudrates getBaudrate() {
        return m_baudrate;
    }

    /**
     * <p>Setter for the field <code>baudrate</code>.</p>
     *
     * @param baudrate a {@link de.galrivio.sopas.scl.iolink.TransparentModeBaudrates} object.
     */
    public void setBaudrate(final TransparentModeBaudrates baudrate) {
        // A null baud rate makes both transparent-mode calls in IOLinkUtils fail when they read
        // the numeric rate.
        m_baudrate = baudrate;
    }

    /**
     * <p>Getter for the field <code>startPatternLenth</code>.</p>
     *
     * @return a int.
     */
    public int getStartPatternLenth() {
        return m_startPatternLenth;
    }

    /**
     * <p>Setter for the field <code>startPatternLenth</code>.</p>
     *
     * @param startPatternLenth a int.
     */
    public void setStartPatternLenth(final int startPatternLenth) {
        // Stored independently of the starting pattern; setting one does not update the other.
        m_startPatternLenth = startPatternLenth;
    }

    /**
     * <p>Getter for the field <code>startPatternWaitTime</code>.</p>
     *
     * @return a int.
     */
    public int getStartPatternWaitTime() {
        return m_startPatternWaitTime;
    }

    /**
     * <p>Setter for the field <code>startPatternWaitTime</code>.</p>
     *
     * @param startPatternWaitTime a int.
     */
    public void setStartPatternWaitTime(final int startPatternWaitTime) {
        m_startPatternWaitTime = startPatternWaitTime;
    }

    /**
     * <p>Getter for the field <code>returnPatternRecognitionActivationTime</code>.</p>
     *
     * @return a int.
     */
    public int getReturnPatternRecognitionActivationTime() {
        return m_returnPatternRecognitionActivationTime;
    }

    /**
     * <p>Setter for the field <code>returnPatternRecognitionActivationTime</code>.</p>
     *
     * @param returnPatternRecognitionActivationTime a int.
     */
    public void setReturnPatternRecognitionActivationTime(final int returnPatternRecognitionActivationTime) {
        m_returnPatternRecognitionActivationTime = returnPatternRecognitionActivationTime;
    }

    /**
     * <p>Getter for the field <code>returnPatternLength</code>.</p>
     *
     * @return a int.
     */
    public int getReturnPatternLength() {
        return m_returnPatternLength;
    }

    /**
     * <p>Setter for the field <code>returnPatternLength</code>.</p>
     *
     * @param returnPatternLength a int.
     */
    public void setReturnPatternLength(final int returnPatternLength) {
        // Independent of returnPattern: replacing the pattern does not change this length, so set
        // both together.
        m_returnPatternLength = returnPatternLength;
    }

    /**
     * <p>Getter for the field <code>powerDownAfterReturnTime</code>.</p>
     *
     * @return a int.
     */
    public int getPowerDownAfterReturnTime() {
        return m_powerDownAfterReturnTime;
    }

    /**
     * <p>Setter for the field <code>powerDownAfterReturnTime</code>.</p>
     *
     * @param powerDownAfterReturnTime a int.
     */
    public void setPowerDownAfterReturnTime(final int powerDownAfterReturnTime) {
        m_powerDownAfterReturnTime = powerDownAfterReturnTime;
    }

    /**
     * <p>Getter for the field <code>startingPattern</code>.</p>
     *
     * @return an array of {@link byte} objects.
     */
    public byte[] getStartingPattern() {
        return m_startingPattern;
    }

    /**
     * <p>Setter for the field <code>startingPattern</code>.</p>
     *
     * @param startingPattern an array of {@link byte} objects.
     */
    public void setStartingPattern(final byte[] startingPattern) {
        // Stores the caller's array without copying, so later changes to it show through.
        m_startingPattern = startingPattern;
    }

    /**
     * <p>Getter for the field <code>returnPattern</code>.</p>
     *
     * @return an array of {@link byte} objects.
     */
    public byte[] getReturnPattern() {
        // Returns the stored array itself. IOLinkUtils writes it to the serial port when leaving
        // transparent mode.
        return m_returnPattern;
    }

    /**
     * <p>Setter for the field <code>returnPattern</code>.</p>
     *
     * @param returnPattern an array of {@link byte} objects.
     */
    public void setReturnPattern(final byte[] returnPattern) {
        // Stores the caller's array without copying, so later changes to it show through.
        m_returnPattern = returnPattern;
    }
    
    public static int getDefaultPowerDownTime() {
        return DEFAULT_POWER_DOWN_TIME;
    }

    public static int getDefaultPowerUpRecoveryTime() {
        return DEFAULT_POWER_UP_RECOVERY_TIME;
    }

    public static boolean isDefaultInitiateWakeup() {
        return DEFAULT_INITIATE_WAKEUP;
    }

    public static int getDefaultWakeupReactionTime() {
        return DEFAULT_WAKEUP_REACTION_TIME;
    }

    public static int getDefaultTransmissionFlags() {
        return DEFAULT_TRANSMISSION_FLAGS;
    }

    public static TransparentModeBaudrates getDefaultBaudrate() {
        return DEFAULT_BAUDRATE;
    }

    public static int getDefaultStartPatternLength() {
        return DEFAULT_START_PATTERN_LENGTH;
    }

    public static int getDefaultStartPatternWaitTime() {
        return DEFAULT_START_PATTERN_WAIT_TIME;
    }

    public static int getDefaultReturnPatternRecognitionActivationTime() {
        return DEFAULT_RETURN_PATTERN_RECOGNITION_ACTIVATION_TIME;
    }

    public static int getDefaultReturnPatternLength() {
        return DEFAULT_RETURN_PATTERN_LENGTH;
    }

    public static int getDefaultPowerDownAfterReturnTime() {
        return DEFAULT_POWER_DOWN_AFTER_RETURN_TIME;
    }

    /**
     * Returns the shared array, not a copy, so callers must not modify it.
     */
    public static byte[] getDefaultStartingPattern() {
        return DEFAULT_STARTING_PATTERN;
    }

    public static byte[] getDefaultReturnPattern() {
        return DEFAULT_RETURN_PATTERN;
    }
}
