package de.galrivio.iolink.communication;

/**
 * Description of errors due to communication problems with the sensor. Errors
 * of this kind are remote errors.
 * 
 */
public class IoLinkError extends Exception
{

    /** error code of the master */
    private final byte m_errorCode;

    /** additional code of the master */
    private final byte m_additionalCode;

    /**
     * create a IoLinkError based on the given input.
     * 
     * @param msg a short description of the local situation before receiving the
     *        codes
     * @param errorCode error code returned by the master
     * @param additionalCode a further description of the error code
     * 
     */
    public IoLinkError(String msg, byte errorCode, byte additionalCode)
    {
        // Both codes are masked to 0..255 so the message shows them as unsigned hex. For example,
        // errorCode (byte)0x80 appears as 0x80.
        super(String.format("%s\nIO-Link ErrorCode 0x%x, AdditionalCode 0x%x", msg, (errorCode & 0xFF),
                (additionalCode & 0xFF)));
        m_errorCode = errorCode;
        m_additionalCode = additionalCode;
        // The derived NapiError always has the name IOL_UNKNOWN_ERROR and packs both codes into
        // one value.
        m_error = NapiError.createIOLErrorCode(m_errorCode, additionalCode);
    }

    /**
     * Create an IoLinkError from the given {@link NapiError}. This can be used
     * for wrapping generic NapiErrors into IoLinkError, where other parts only
     * allow IoLinkError as error type.
     * 
     * @param error NapiError to transform into IoLinkError
     */
    public IoLinkError(NapiError error)
    {
        super(error.getName());
        // Wrapped errors report 0 for both codes, which cannot be told apart from a master that
        // actually returned 0.
        m_errorCode = 0;
        m_additionalCode = 0;
        m_error = error;
    }

    /** Corresponding NapiError */
    private final NapiError m_error;

    public NapiError getError()
    {
        return m_error;
    }

    /**
     * Returns the errorCode.
     * 
     * @return Returns the errorCode.
     */
    public int getErrorCode()
    {
        // The mask returns 0..255 instead of a sign-extended negative number for codes of 0x80 and
        // above.
        return m_errorCode & 0xFF;
    }

    /**
     * Returns the additionalCode.
     * 
     * @return Returns the additionalCode.
     */
    public int getAdditionalCode()
    {
        return m_additionalCode & 0xFF;
    }

}
