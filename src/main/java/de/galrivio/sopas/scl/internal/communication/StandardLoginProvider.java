/*
 * Drives the login commands of a device through the device's method table. Each operation looks up
 * a named method on the wrapped AbstractDeviceImpl, fills its argument node, invokes it, and reads
 * a boolean flag from the result node. setAccessMode and checkPassword encode the password the
 * same way: it is left unset when null, sent as 0 when empty, and otherwise sent as the value from
 * Util.calcMD5. run reports success when the device has no Run method, and setAccessMode does the
 * same for OPERATOR when SetAccessMode is missing. hasCheckPassword reports whether the
 * CheckPassword method exists.
 */
package de.galrivio.sopas.scl.internal.communication;

import de.galrivio.sopas.device.api.DAException;
import de.galrivio.sopas.device.api.DAUserLevel;
import de.galrivio.sopas.device.api.IDAMethod;
import de.galrivio.sopas.device.api.IDANode;
import de.galrivio.sopas.scl.internal.Util;
import de.galrivio.sopas.scl.internal.deviceapi.AbstractDeviceImpl;
import de.galrivio.sopas.scl.internal.deviceapi.ILoginProvider;

import java.util.logging.Logger;

public class StandardLoginProvider implements ILoginProvider
{
   //====================
   // CONSTANTS
   //
   private static final String RUN = "Run";
   /**
    * Name of the boolean child read from the Run result node.
    */
   private static final String RUN_RET_SUCCESS = "success";
   //...........................................................................

   private static final String CHECK_PASSWORD = "CheckPassword";
   private static final String CHECK_PASSWORD_ARG_USERLEVEL = "siUserLevel";
   private static final String CHECK_PASSWORD_ARG_PASSWORD = "udiPassword";
   private static final String CHECK_PASSWORD_RET_SUCCESS = "bSuccess";
   //...........................................................................

   private static final Logger LOG = Logger.getLogger(StandardLoginProvider.class.getName());
   
   /**
    * Names of the SetAccessMode method, its two argument children, and its boolean result child.
    */
   protected static final String SET_ACCESSMODE = "SetAccessMode";
   public static final String SET_ACCESSMODE_ARG_USERLEVEL = "NewMode";
   public static final String SET_ACCESSMODE_ARG_PASSWORD = "Password";
   protected static final String SET_ACCESSMODE_RET_SUCCESS = "success";
   //..........................................................................

   //====================
   // INSTANCE DATA
   //
   protected final AbstractDeviceImpl m_device;
   //..........................................................................

   //====================
   // CONSTRUCTORS
   //
   public StandardLoginProvider(AbstractDeviceImpl device)
   {
      super();

      // Every operation resolves its device method through this device on each call, so nothing is
      // cached here.
      m_device = device;
   }
   //..........................................................................

   //====================
   // IMPLEMENTS ILoginProvider
   //
   @Override
   public boolean setAccessMode(DAUserLevel userlevel, String password) throws DAException
   {
      // Stays true only when SetAccessMode is missing and the level is OPERATOR, so the device is
      // never called in that case.
      boolean result = true;

      // invoke command SetAccessMode 
      IDAMethod l_mthSetAccessMode = m_device.getMethod(SET_ACCESSMODE);
      if (l_mthSetAccessMode != null || !userlevel.equals(DAUserLevel.OPERATOR))
      {
         // Only OPERATOR needs nothing on a device without SetAccessMode; any other level fails.
         if (l_mthSetAccessMode == null)
         {
            return false;
         }
         IDANode l_args = l_mthSetAccessMode.createArgs();
         // The level is narrowed to a byte, so an intValue of 200 would be sent as -56.
         l_args.getChild(SET_ACCESSMODE_ARG_USERLEVEL).setNumber((byte) userlevel.intValue());
         // With a null password the password child is left as createArgs produced it.
         if (password != null)
         {
            if (password.length() < 1)
            {
               // An empty string is sent as the number 0 rather than as a hash of "".
               l_args.getChild(SET_ACCESSMODE_ARG_PASSWORD).setNumber(0);
            }
            else
            {
               l_args.getChild(SET_ACCESSMODE_ARG_PASSWORD).setNumber(Util.calcMD5(password));
            }
         }
         IDANode l_result = l_mthSetAccessMode.invoke(l_args);
         // The device's own success flag replaces the default true.
         result = l_result.getChild(SET_ACCESSMODE_RET_SUCCESS).getBoolean();
      }

      return result;
   }
   //...........................................................................

   //====================
   // IMPLEMENTS ILoginProvider
   //
   @Override
   public boolean run() throws DAException
   {
      // A device without a Run method counts as a successful run.
      boolean result = true;

      IDAMethod l_mthRun = m_device.getMethod(RUN);
      if (l_mthRun != null)
      {
         IDANode l_args = l_mthRun.createArgs();
         IDANode l_result = l_mthRun.invoke(l_args);
         result = l_result.getChild(RUN_RET_SUCCESS).getBoolean();
      }

      return result;
   }
   //...........................................................................

   @Override
   public boolean hasCheckPassword()
   {
      IDAMethod l_mtdCheckPassword = m_device.getMethod(CHECK_PASSWORD);
      // Only presence is tested here; the method is not invoked.
      return (l_mtdCheckPassword != null);
   }
   //..........................................................................

   @Override
   public boolean checkPassword(DAUserLevel userlevel, String password) throws DAException
   {
      IDAMethod l_mthCheckPassword = m_device.getMethod(CHECK_PASSWORD);

      IDANode l_args = l_mthCheckPassword.createArgs();
      // The level is narrowed to a byte, as in setAccessMode.
      l_args.getChild(CHECK_PASSWORD_ARG_USERLEVEL).setNumber((byte) userlevel.intValue());
      if (password != null)
      {
         if (password.length() < 1)
         {
            l_args.getChild(CHECK_PASSWORD_ARG_PASSWORD).setNumber(0);
         }
         else
         {
            l_args.getChild(CHECK_PASSWORD_ARG_PASSWORD).setNumber(Util.calcMD5(password));
         }
      }
      IDANode l_result = l_mthCheckPassword.invoke(l_args);
      // if the call returned nothing, read DeviceIdent as a dummy command
      // and try again
      if (l_result == null)
      {
         // A null result gets one retry: a DeviceIdent read is sent first, then the same argument
         // node is invoked again.
         LOG.warning("Login resulted in null. Will try to read the DeviceIdent and try again.");
         try 
         {
            m_device.getVariable("DeviceIdent").read();
         }
         catch (DAException de)
         {
            // A failed DeviceIdent read is only logged, so the second CheckPassword call still
            // happens.
            LOG.severe("Exception while trying to read DeviceIdent during login. Will throw the exception away: " + de.getMessage());
         }
         l_result = l_mthCheckPassword.invoke(l_args);
      }

      return l_result.getChild(CHECK_PASSWORD_RET_SUCCESS).getBoolean();
   }
   //..........................................................................

}
