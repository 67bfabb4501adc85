package de.galrivio.sopas.zero.apiimpl;

import de.galrivio.sopas.fileformat.standard.core.CryptException;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.spec.SecretKeySpec;

/**
 * This class contains various crypting methods for several usage types. As all of these usages
 * always use the same key to perform the encryption or decryption, all methods exist in static way
 * to increase the performance.
 * <p>
 * 
 */
public final class Crypt
{

   /** The Object that stores the Key Bytes from the first call to a crypting method */
   private static SecretKeySpec ms_skeySpec = null;

   /** This constructor is private as no instances of this class are allowed */
   private Crypt ()
   {
   }

   /**
    * This method creates a new crypting output stream that references to the given source output
    * stream. After the resulting crypting output stream has been flushed and closed the source
    * output stream will contain the data that has been written to the crypting output stream, but
    * in an encrypted format. To get the decrypted data out of the source stream the dual method
    * createDecryptingInputStream must be used to create a streamto decrypt the data again.
    * 
    * @param out
    *           the destination stream where the encrypted bytes will be written to
    * @return the crypting output stream
    * @throws CryptException
    *            thrown if an error occurs
    */
   public static OutputStream createCryptingOutputStream (final OutputStream out)
         throws CryptException
   {
      try {
         return new CipherOutputStream (out, getCipher (Cipher.ENCRYPT_MODE));
      } catch (Exception e) {
         throw new CryptException ("ERR.CRYPT_DECRYPTING_1"); //$NON-NLS-1$
      }
   }

   /**
    * This method creates a new decrypting input stream that wraps another stream from which it
    * reads encrypted data and decrypts it. The data must have been encrypted before with the same
    * key, otherwise the result will be wrong.
    * 
    * @param in
    *           the stream from which an input stream filter created.
    * @return the Cipher InputStream that decrypts the data
    * @throws GeneralSecurityException
    *            thrown if an error occurs
    */
   public static InputStream createDecryptingInputStream (final InputStream in)
         throws GeneralSecurityException
   {
      return new CipherInputStream (in, getCipher (Cipher.DECRYPT_MODE));
   }

   /**
    * This method creates/returns a corresponding decrypting/encrypting cipher. All cryption methods
    * use this method to get the en/decrypting cipher.
    * 
    * @param mode
    *           the cipher mode
    * @return the decrypting/encrypting cipher
    * @throws GeneralSecurityException
    *            thrown if an error occurs
    */
   private static Cipher getCipher (final int mode) throws GeneralSecurityException
   {
      if (ms_skeySpec == null) {
         // create key bytes array
         int l_block = 3 * 5;
         byte[] l_raw = createKeyBytes (l_block);

         // create a secret (encryption and decryption) key from the given key bytes
         ms_skeySpec = new SecretKeySpec (l_raw, "Blowfish");
      }

      // create the cipher
      Cipher l_cipher = Cipher.getInstance (ms_skeySpec.getAlgorithm ());
      l_cipher.init (mode, ms_skeySpec);
      return l_cipher;
   }

   /**
    * This method encrypts a byte array and returns the encrypted array.
    * 
    * @param toEncrypt
    *           the byte array to encrypt
    * @return the encrypted byte array
    * @throws CryptException
    *            thrown if an error occurs
    */
   public static byte [] encrypt (final byte [] toEncrypt) throws CryptException
   {
      try {
         // encrypt and return
         final Cipher l_cipher = getCipher (Cipher.ENCRYPT_MODE);
         return l_cipher.doFinal (toEncrypt);
      } catch (Exception e) {
         throw new CryptException ("ERR.CRYPT_ENCRYPTING_1"); //$NON-NLS-1$
      }
   }

   /**
    * This method decrypts a byte array and returns the decrypted array.
    * 
    * @param toDecrypt
    *           the byte array to decrypt
    * @return the decrypted byte array
    * @throws CryptException
    *            thrown if an error occurs
    */
   public static byte [] decrypt (final byte [] toDecrypt) throws CryptException
   {
      try {
         // decrypt and return
         final Cipher l_cipher = getCipher (Cipher.DECRYPT_MODE);
         return l_cipher.doFinal (toDecrypt);
      } catch (Exception e) {
         throw new CryptException ("ERR.CRYPT_DECRYPTING_1"); //$NON-NLS-1$
      }
   }

   /**
    * This method creates the byte array that is used as encryption and decryption key for Blowfish
    * algorithm. Changing the given value causes the key to change.
    * 
    * @param key
    *           the value the key length and key bytes are derived from
    * @return the byte array that contains the key bytes
    */
   private static byte [] createKeyBytes (final int key)
   {
      final byte [] l_raw = new byte [key % 8];
      l_raw [0] = (byte) ((Math.pow (2, 7) / 2) - 142);
      l_raw [1] = (byte) (Math.pow (2, 6) - Math.pow (2, 2));
      l_raw [(int) (Math.pow (2, (key / 15)))] = (byte) ((-Math.sqrt ((int) Math.pow (7 * 7, 2))));
      l_raw [3] = 36;
      l_raw [(int) (Math.pow (2, 2))] = (byte) ((6 * key) + 7);
      l_raw [key / 3] = (byte) (Math.sqrt (4) - 10 + l_raw [3]);
      l_raw [(int) (Math.pow (2, 3) - Math.sqrt (4))] = (byte) (l_raw [0] + key - 5);
      return l_raw;
   }
}
