package de.galrivio.sopas.tools;

/**
 * Thrown by {@link Crypt} when encrypting or decrypting fails.
 */
public class CryptException extends Exception {

   private static final long serialVersionUID = 1L;

   /**
    * @param cause the failure of the cipher
    */
   public CryptException(Throwable cause) {
      super(cause);
   }
}
