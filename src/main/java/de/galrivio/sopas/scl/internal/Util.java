package de.galrivio.sopas.scl.internal;

import de.galrivio.sopas.communication.sync.napi4.AccessModeException;
import de.galrivio.sopas.communication.sync.napi4.ErrorResponseException;
import de.galrivio.sopas.communication.sync.napi4.Napi4Exception;
import de.galrivio.sopas.communication.sync.transaction.ErrorResult;
import de.galrivio.sopas.communication.sync.transaction.TransactionResult;
import de.galrivio.sopas.device.api.DAAccessException;
import de.galrivio.sopas.device.api.DAConnectionException;
import de.galrivio.sopas.device.api.DAException;
import de.galrivio.sopas.device.api.DASRTException;
import de.galrivio.sopas.device.api.DAUserLevel;
import de.galrivio.sopas.device.api.IDADevice;
import de.galrivio.sopas.device.api.IDAMethod;
import de.galrivio.sopas.scl.internal.deviceapi.Cola2DeviceImpl;
import de.galrivio.sopas.utils.HubAddress;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Utility methods, which are used internally by bean and device implementations.
 */
public final class Util {

   /**
    * Indicate that helper class should not be instantiated.
    */
   private Util() {
      //not used
   }

   /**
    * Separates CID parent item from child in item names.
    */
   private static final String CID_ITEM_NAME_SEPARATOR = ".";

   /**
    * Whether evaluation of the current user level requires automatical
    * {@link de.galrivio.sopas.device.api.IDADevice#login} before accessing an item
    * with the specified level.
    *
    * @param dev the DA device
    * @param itemUserLevel the user level required of the item.
    *
    * @return the necessity to do a logon.
    */
   @SuppressWarnings("boxing")
   public static boolean needsLogin(final IDADevice dev,
         final DAUserLevel itemUserLevel) {

      // Login is required by default and each branch can only clear the flag. For Cola2 devices
      // the current user level decides: an unknown (null) level, or one at least as high as the
      // item's, means no login. Other devices skip login for RUN items or while holding exclusive
      // access.
      boolean needLogin = true;

      if (dev instanceof Cola2DeviceImpl) {
         if (dev.getUserLevel() == null
               || dev.getUserLevel().compareTo(itemUserLevel) >= 0) {
            needLogin = false;
         }
      }
      else {
         if (itemUserLevel.equals(DAUserLevel.RUN) || dev.hasExclusiveAccess()) {
            needLogin = false;
         }
      }
      return needLogin;
   }

   /**
    * Whether evaluation of the current user level requires automatical
    * {@link de.galrivio.sopas.device.api.IDADevice#login} before executing a method
    * with the specified level.
    *
    * @param dev the DA device
    * @param itemUserLevel the user level required of the item.
    * @param method the method to execute.
    *
    * @return the necessity to do a logon.
    */
   @SuppressWarnings("boxing")
   public static boolean needsLogin(final IDADevice dev,
         final DAUserLevel itemUserLevel, final IDAMethod method) {

      // Same rules as the two-argument overload, with one difference. On non-Cola2 devices a
      // method named SetPassword always requires login, even at RUN level or with exclusive
      // access. The Cola2 branch ignores the method.
      boolean needLogin = true;

      if (dev instanceof Cola2DeviceImpl) {
         if (dev.getUserLevel() == null
               || dev.getUserLevel().compareTo(itemUserLevel) >= 0) {
            needLogin = false;
         }
      }
      else {
         if ((itemUserLevel.equals(DAUserLevel.RUN) || dev
               .hasExclusiveAccess()) //
               && !"SetPassword".equals(method.getName())) { //$NON-NLS-1$
            needLogin = false;
         }
      }
      return needLogin;
   }

   /**
    * Returns an empty list indicating the root address and a list with the
    * sub addresses elsewhere.
    *
    * @param addr the hub address
    * @return The adress encoded as list.
    */
   public static List<Integer> fromHubAddress(HubAddress addr) {

      List<Integer> l_addr;
      // Null is treated like the root address, and both yield an immutable empty list. Any other
      // address yields a new mutable list, so callers must copy the result before adding to it.
      if (addr == null || addr.equals(HubAddress.ROOT_ADDRESS)) {
         l_addr = Collections.emptyList();
      }
      else {
         l_addr = new ArrayList<Integer>();

         for (int i = 0; i < addr.getSubAddresses().length; i++) {
            l_addr.add(addr.getSubAddresses()[i]);
         }

      }
      return l_addr;
   }

   /**
    * Calculates an MD5 checksum.
    *
    * @param str the original string
    *
    * @return an 32 bit MD5 checksum
    */
   public static long calcMD5(String str) {

      MessageDigest l_md5;
      try {
         // Every Java platform must provide MD5, so this catch is not expected to run.
         l_md5 = MessageDigest.getInstance("MD5");
      }
      catch (NoSuchAlgorithmException e) {
         /* Abort */
         throw new IllegalStateException(e);
      }

      l_md5.reset();
      // getBytes() uses the platform default charset, so strings with non-ASCII characters can
      // give different checksums on different platforms.
      l_md5.update(str.getBytes());
      byte[] l_md5Result = l_md5.digest();

      long l_md5Checksum1 = 0L;
      long l_md5Checksum2 = 0L;
      long l_md5Checksum3 = 0L;
      long l_md5Checksum4 = 0L;

      // Folds the 16-byte digest into 32 bits. Each 4-byte group is read as a little-endian
      // unsigned word and the four words are XORed. For example, group bytes 01 02 03 04 give
      // 0x04030201. The result lies in 0..0xFFFFFFFF.
      long l_baseUnit = 0;
      for (int l_i = 0; l_i < 4; l_i++) {

         // Weights 1, 256, 65536 and 16777216 apply to bytes 0 to 3. The 0xFF mask below stops
         // negative bytes from sign-extending.
         l_baseUnit = 1L << (l_i * 8);

         l_md5Checksum1 += (l_md5Result[l_i] & 0xFF) * l_baseUnit;

         l_md5Checksum2 += (l_md5Result[l_i + 4] & 0xFF) * l_baseUnit;

         l_md5Checksum3 += (l_md5Result[l_i + 8] & 0xFF) * l_baseUnit;

         l_md5Checksum4 += (l_md5Result[l_i + 12] & 0xFF) * l_baseUnit;
      }

      long l_shortChecksum =
         l_md5Checksum1 ^ l_md5Checksum2 ^ l_md5Checksum3 ^ l_md5Checksum4;

      // The result is never 0 or 2: 0 becomes 1 and 2 becomes 3.
      if (0L == l_shortChecksum) {
         l_shortChecksum = 1L;
      }
      else if (2L == l_shortChecksum) {
         l_shortChecksum = 3L;
      }

      return l_shortChecksum;
   }

   /**
    * Converts a list of <code>ErrorResult</code> to a DA Exception.
    *
    * @param response the response
    * @return The exception to be thrown.
    */
   public static DAException buildException(
         List<? extends TransactionResult> response) {

      TransactionResult l_res;
      DAException l_daException;

      // Only a list holding exactly one ErrorResult is mapped by its cause. An empty list, several
      // results or a single non-error result become a DAConnectionException carrying the list
      // text. A cause of neither type, including null, also becomes a DAConnectionException.
      if (response.size() == 1 && response.get(0) instanceof ErrorResult) {
         l_res = response.get(0);
         Napi4Exception l_ce = ((ErrorResult) l_res) .getCause();
         if (l_ce instanceof AccessModeException) {
            l_daException = new DAAccessException(l_ce);
         }
         else if (l_ce instanceof ErrorResponseException) {
            // The device error index becomes the DASRTException code.
            int l_errorCode = ((ErrorResponseException) l_ce).getErrorIndex();
            l_daException = new DASRTException(l_errorCode, l_ce);
         }
         else {
            l_daException = new DAConnectionException(l_ce);
         }

      }
      else {
         l_daException =
            new DAConnectionException("Unexpected response: " + response); //$NON-NLS-1$
      }
      return l_daException;
   }

   /**
    * Checks if the types of some transaction results are all as expected ("full
    * response").
    *
    * @param results the results.
    * @param expectedLength the expected length of the result list.
    *
    * @return true, if the length and all types match.
    */
   public static boolean isValid(List<? extends TransactionResult> results,
         int expectedLength) {

      boolean result = false;

      // A length mismatch fails at once. With expectedLength 0, an empty list counts as valid.
      if (results.size() == expectedLength) {
         result = true;
         for (TransactionResult l_res : results) {
            // TYPE_REGULAR marks a full response
            if (l_res.getType() != TransactionResult.TYPE_REGULAR) {
               result = false;
               break;
            }
         }
      }

      return result;
   }

   /**
    * Returns the simple item name from a combined "parent.child" item name.
    *
    * @param fullItemName the (full) combined item name.
    *
    * @return the simple item name.
    */
   public static String simplifyCIDItemName(String fullItemName) {

      String simpleItemName;
      // Keeps the text after the last separator: "a.b.c" gives "c" and "a." gives an empty string.
      // Names without a separator are returned unchanged.
      if (0 <= fullItemName.indexOf(CID_ITEM_NAME_SEPARATOR)) {
         simpleItemName = fullItemName
            .substring(fullItemName.lastIndexOf(CID_ITEM_NAME_SEPARATOR) + 1);
      }
      else {
         simpleItemName = fullItemName;
      }
      return simpleItemName;
   }
}
