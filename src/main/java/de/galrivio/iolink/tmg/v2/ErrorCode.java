package de.galrivio.iolink.tmg.v2;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Driver result codes: 0 is success, and negative values are errors. The two codes below -255 are
 * not in the driver list above.
 */
public enum ErrorCode {

	 RETURN_OK 						( 0),
	 
	 /**
	  * Internal error 						
	  */
	 RETURN_INTERNAL_ERROR			(-1),
	     
	 /**
	  * The device could not be found
	  */
	 RETURN_DEVICE_NOT_AVAILABLE	(-2),
	 
	 /**
	  * Device returns I/O Errors
	  */
	 RETURN_DEVICE_ERROR			(-3),
	 
	 /**
	  * Out of memory
	  */
	 RETURN_OUT_OF_MEMORY			(-4), 
	 
	 /**
	  * The device was disconnected 
	  * from the host, or otherwise lost connection
	  */
	 RETURN_CONNECTION_LOST			(-5),
	 
	 /**
	  * UART timeout, USB communication only
	  */
	 RETURN_UART_TIMEOUT			(-6),
	 
	 /**
	  * Invalid handle
	  */
	 RETURN_UNKNOWN_HANDLE			(-7),
	 
	 /**
	  * No events in queue
	  */
	 RETURN_NO_EVENT				(-8),
	 
	 /**
	  * Unsupported device
	  */
	 RETURN_WRONG_DEVICE			(-9),
	 
	 /**
	  * Invalid parmeter in function
	  */
	 RETURN_WRONG_PARAMETER			(-10),
	 
	 /**
	  * Not allowed command 
	  * in the current operation mode
	  */
	 RETURN_WRONG_COMMAND			(-11),
	 
	 /**
	  * Requested option conflicts 
	  * with current operation mode
	  */
	 RETURN_STATE_CONFLICT			(-12), 
	 
	 /**
	  * Function not supported in this firmware
	  */
	 RETURN_FUNCTION_NOT_IMPLEMENTED(-13), 
	 
	 /**
	  * fromNative also returns this for every value not listed here.
	  */
	 INVALID_ERROR_CODE				          (-256),
	 JNI_ERROR                       (-257),
	 ;

	 private static final Logger LOG = Logger.getLogger(ErrorCode.class.getName());

    /**
	  * Error code returned from the native driver dll if an error occurs.
	  */
	 private final int m_nativeErrorCode;
	 
	 private ErrorCode(int nativeErrorCode) {
		 m_nativeErrorCode = nativeErrorCode;
	 }
	 
	 public int toNative() {
		 return m_nativeErrorCode;
	 }
	 
	 /**
	  * Unlike the other fromNative methods, an unknown code does not throw. It is logged and
	  * mapped to INVALID_ERROR_CODE, so callers always get a value.
	  */
	 public static ErrorCode fromNative(int errorCode) {
		 for(ErrorCode ec : ErrorCode.values()) {
			 if(ec.toNative() == errorCode) {
				 return ec;
			 }
		 }
		 LOG.log(Level.SEVERE, "DLL returned an invalid error code: {0}", errorCode);
		 return ErrorCode.INVALID_ERROR_CODE;
	 }
}
