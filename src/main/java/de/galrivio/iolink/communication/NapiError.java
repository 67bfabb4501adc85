package de.galrivio.iolink.communication;

/**
 * Errors coming from local code before communicating with the sensor or from
 * global problems in communicating with the sensor.
 * 
 */
public class NapiError
{

    /**
     * These constants act as enum elements. Local errors use codes below 0x10000, and IO-Link read
     * and write failures use the 0x1002x range.
     */
    public static final NapiError OK = new NapiError("OK", 0x0000);

    public static final NapiError METHODIN_ACCESSDENIED = new NapiError("METHODIN_ACCESSDENIED", 0x0001);

    public static final NapiError METHODIN_UNKNOWNINDEX = new NapiError("METHODIN_UNKNOWNINDEX", 0x0002);

    public static final NapiError VARIABLE_UNKNOWNINDEX = new NapiError("VARIABLE_UNKNOWNINDEX", 0x0003);

    public static final NapiError EVENTREG_UNKNOWNINDEX = new NapiError("EVENTREG_UNKNOWNINDEX", 0x000F);

    /** Reading an IO-Link parameter resulted in an error */
    public static final NapiError IOL_READ_FAILED = new NapiError("IOL_READ_FAILED", 0x10020);
    /** Writing an IO-Link parameter resulted in an error */
    public static final NapiError IOL_WRITE_FAILED = new NapiError("IOL_WRITE_FAILED", 0x10021);
    /** The response frame on a read request was corrupt */
    public static final NapiError IOL_READ_INVALID_SERVICE_RESPONSE = new NapiError("IOL_READ_INVALID_SERVICE_RESPONSE", 0x10022);
    /** The response frame on a write request was corrupt */
    public static final NapiError IOL_WRITE_INVALID_SERVICE_RESPONSE = new NapiError("IOL_WRITE_INVALID_SERVICE_RESPONSE", 0x10023);

    /**
     * Create a NapiError based on an IO-Link response error
     * 
     * @param errorCode first code returned by the device
     * @param additionalCode second code returned by the device
     * @return a NapiError value
     */
    public static NapiError createIOLErrorCode(byte errorCode, byte additionalCode)
    {
        // The errorCode goes into the high byte and the additionalCode into the low byte, so codes
        // 0x80 and 0x11 give 0x8011. Without the 0xFF mask, a negative additionalCode would
        // sign-extend to 0xFFFFFFxx and overwrite the high byte.
        final int l_error = ((errorCode << 8) & 0xFF00) | (additionalCode & 0xFF);
        // A new instance is created on every call, so results must be compared with equals, not
        // ==. Because equals also compares the name, a device code of 0x0003 never equals
        // VARIABLE_UNKNOWNINDEX.
        return new NapiError("IOL_UNKNOWN_ERROR", l_error);
    }

    /** name of the error code */
    private final String m_name;
    /** numeric error code */
    private final int m_errorCode;

    /**
     * Construct an NapiError
     * 
     * @param name name for the enum element
     * @param errorCode a unique error code
     */
    private NapiError(String name, int errorCode)
    {
        m_name = name;
        m_errorCode = errorCode;
    }

    /**
     * @return name of the NapiError
     */
    public String getName()
    {
        return m_name;
    }

    /**
     * Returns the errorCode.
     * 
     * @return the errorCode
     */
    public int getErrorCode()
    {
        return m_errorCode;
    }

    @Override
    public int hashCode()
    {
        final int prime = 31;
        int result = 1;
        // This uses the same fields as equals, so equal errors always hash equally.
        result = prime * result + m_errorCode;
        result = prime * result + (m_name == null ? 0 : m_name.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (this == obj)
        {
            return true;
        }
        if (obj == null)
        {
            return false;
        }
        if (getClass() != obj.getClass())
        {
            return false;
        }
        NapiError l_other = (NapiError) obj;
        if (m_errorCode != l_other.m_errorCode)
        {
            return false;
        }
        if (m_name == null)
        {
            if (l_other.m_name != null)
            {
                return false;
            }
        }
        else if (!m_name.equals(l_other.m_name))
        {
            return false;
        }
        return true;
    }

    @Override
    public String toString()
    {
        // Only the name is returned, so every error from createIOLErrorCode prints as
        // IOL_UNKNOWN_ERROR, whatever its code; use getErrorCode to tell them apart.
        return m_name;
    }

}
