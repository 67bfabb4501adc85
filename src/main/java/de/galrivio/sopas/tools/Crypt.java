/*
 * Encrypts and decrypts byte arrays with Blowfish in ECB mode without padding, using one cipher
 * and one key kept in static fields. Both public methods go through getCipher, which creates the
 * cipher and the key on first use and reuses them afterwards. Each call re-initialises the shared
 * cipher for its own direction before it runs doFinal.
 */
package de.galrivio.sopas.tools;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class Crypt {

   private static final Logger LOG = Logger.getLogger( Crypt.class.getName() );
   
   private static Cipher ms_cipher; 
   private static SecretKeySpec ms_skeySpec;
   
   private Crypt() {}

   
   private static Cipher getCipher() {
      
      // If the lookup fails, it is logged and an unchecked exception is thrown, which encrypt and
      // decrypt then wrap in CryptException.
      if (ms_cipher == null) {
         try {
            ms_cipher = Cipher.getInstance("Blowfish/ECB/NoPadding");
         } catch (final Exception ex) {
            LOG.log(Level.SEVERE, "cannot get Cipher instance: " + ex.getMessage());
            throw new RuntimeException();
         }
      }
      
      //setup Key
      if (ms_skeySpec == null) {
         // The argument sets the array length (argument modulo 8) and also chooses which indices
         // are written, so a different argument gives a different key.
         final byte[] raw = createKeyBytes(15);
         ms_skeySpec = new SecretKeySpec(raw, "Blowfish");
      }
      return ms_cipher;
   }
   
   public static byte[] encrypt(byte[] toEncrypt) throws CryptException {
            
      try {
         // getCipher() runs before its argument ms_skeySpec is read, so the key is already built
         // here. Without padding, the input length must be a multiple of Blowfish's 8-byte block,
         // or doFinal throws and the caller gets a CryptException.
         getCipher().init(Cipher.ENCRYPT_MODE, ms_skeySpec);
         return getCipher().doFinal(toEncrypt);
      }
      catch (Exception e) {
         throw new CryptException(e);
      }
   }

   public static byte[] decrypt(byte[] toDecrypt) throws CryptException {
      try {
         getCipher().init(Cipher.DECRYPT_MODE, ms_skeySpec);
         return getCipher().doFinal(toDecrypt);
      }
      catch (Exception e) {
         
         throw new CryptException(e);
      }
      
   }
   
   
   private static byte[] createKeyBytes(final int arg_x) {
      final byte[] keyBytes = new byte[arg_x % 8];
      keyBytes[0] = (byte) (Math.pow(2,7) / 2-142);
      keyBytes[1] = (byte) (Math.pow(2,6) - Math.pow(2,2));
      keyBytes[(int) (Math.pow(2,arg_x / 15))] = (byte) -Math.sqrt((int) Math.pow(7 * 7 , 2));
      keyBytes[3] = 0x24;
      keyBytes[(int) (Math.pow(2,2))] = (byte) (arg_x * 6 + 7);
      keyBytes[arg_x / 3] = (byte) (Math.sqrt(4)-10+keyBytes[3]);
      keyBytes[(int) (Math.pow(2,3) - Math.sqrt(4))] = (byte) (keyBytes[0] + arg_x - 5); 
      return keyBytes;
   }
   
}
