/*
 * Static helpers for devices on a CSB serial bus, each described by a ReducedDeviceInformation and
 * reached through a port name. Reset and bus address changes identify a device by a CSBUDI built
 * from its vendor ID, device name and serial number, while baud rate changes address it by slave
 * address. setDevicesToHighestBaudrate ties the pieces together: it initialises the port's baud
 * rate, picks one rate every listed device supports, and sends that rate to each device in turn.
 */
package de.galrivio.sopas.scl.cola2;

import de.galrivio.sopas.communication.cola.CSBSetBaudrateDescription;
import de.galrivio.sopas.communication.cola.CSBUDI;
import de.galrivio.sopas.communication.cola.CSBUtility;
import de.galrivio.sopas.communication.cola.ReducedDeviceInformation;
import de.galrivio.sopas.scl.Baudrate;
import de.galrivio.sopas.utils.Assert;

import java.io.IOException;
import java.util.List;

public class Cola2CSBUtility
{

  public static void reset (ReducedDeviceInformation devInfo, String portName) throws IOException
  {
    // The vendor ID is cast to short before the CSBUDI is built, which drops any higher bits.
    CSBUtility.reset (portName, CSBUDI.getCSBUDI (
                                        (short) devInfo.getUdi ().getVendorID (),
                                        devInfo.getUdi ().getDeviceName (),
                                        devInfo.getUdi ().getSerialNumber ()));
  }



  /**
   * Same as the two-argument reset, but passes an explicit baud rate through to CSBUtility.
   */
  public static void reset (ReducedDeviceInformation devInfo, String portName, int baudrate) throws IOException
  {
    CSBUtility.reset (portName,
                      baudrate,
                      CSBUDI.getCSBUDI (
                                        (short) devInfo.getUdi ().getVendorID (),
                                        devInfo.getUdi ().getDeviceName (),
                                        devInfo.getUdi ().getSerialNumber ()));
  }



  public static List<ReducedDeviceInformation> findCSBDevices (String portName) throws IOException
  {
    // Returns whatever device list the hello on the port yields.
    return CSBUtility.hello (portName);
  }



  public static boolean setNewBusAddress (ReducedDeviceInformation devInfo, short newAddress, String portName) throws IOException
  {
    return CSBUtility.setNewAddress (newAddress, CSBUDI.getCSBUDI (
                                                                   (short) devInfo.getUdi ().getVendorID (),
                                                                   devInfo.getUdi ().getDeviceName (),
                                                                   devInfo.getUdi ().getSerialNumber ()), portName);
  }



  /**
   * Tries rates from 115200 down to 19200 and returns the first one the device reports; a device
   * supporting none of the four causes an IllegalArgumentException, so null is never returned.
   */
  public static Baudrate getHighestCSBBaudrate (ReducedDeviceInformation deviceInfo)
  {
    Baudrate baudrate = null;
    if (deviceInfo.is115200BaudSupported ())
    {
      baudrate = Baudrate._115200;
    }
    else if (deviceInfo.is57600BaudSupported ())
    {
      baudrate = Baudrate._57600;
    }
    else if (deviceInfo.is38400BaudSupported ())
    {
      baudrate = Baudrate._38400;
    }
    else if (deviceInfo.is19200BaudSupported ())
    {
      baudrate = Baudrate._19200;
    }
    else
    {
      throw new IllegalArgumentException ("Could not determine a baudrate for the device: " + deviceInfo);
    }

    return baudrate;
  }



  public static Baudrate setDevicesToHighestBaudrate (List<ReducedDeviceInformation> devs, String portName) throws IOException
  {
    initBaudrate (portName);
    Baudrate l_highestCSBBaudrate = getHighestCSBBaudrate (devs);

    // Every device gets the same rate, one that all of them support; an IOException from one
    // device ends the loop and leaves the earlier devices already switched.
    for (ReducedDeviceInformation l_reducedDeviceInformation : devs)
    {
      setBaudrate (portName, l_reducedDeviceInformation, l_highestCSBBaudrate);
    }

    return l_highestCSBBaudrate;
  }



  /**
   * Maps the four CSB-capable rates to CSBBaudrate; any other rate, such as _9600, throws.
   */
  private static CSBSetBaudrateDescription.CSBBaudrate convertBaudrate (Baudrate baudrate)
  {
    CSBSetBaudrateDescription.CSBBaudrate result;

    switch (baudrate)
    {
      case _115200 :
        result = CSBSetBaudrateDescription.CSBBaudrate._115k2;
        break;
      case _57600 :
        result = CSBSetBaudrateDescription.CSBBaudrate._57k6;
        break;
      case _38400 :
        result = CSBSetBaudrateDescription.CSBBaudrate._38k4;
        break;
      case _19200 :
        result = CSBSetBaudrateDescription.CSBBaudrate._19k2;
        break;
      default :
        throw new IllegalArgumentException ("Only one of these baudrates are supported in CSB: 115200Baud, 57600Baud, 38400Baud, 19200Baud.");
    }

    return result;
  }


  /**
   * Inverse of the mapping above; any CSBBaudrate constant other than the four listed throws.
   */
  private static Baudrate convertBaudrate (CSBSetBaudrateDescription.CSBBaudrate baudrate)
  {
    Baudrate result;

    switch (baudrate)
    {
      case _115k2 :
        result = Baudrate._115200;
        break;
      case _57k6 :
        result = Baudrate._57600;
        break;
      case _38k4 :
        result = Baudrate._38400;
        break;
      case _19k2 :
        result = Baudrate._19200;
        break;
      default :
        throw new IllegalArgumentException ("Only one of these baudrates are supported in CSB: 115200Baud, 57600Baud, 38400Baud, 19200Baud.");
    }

    return result;
  }


  /**
   * Starts at 19200 and walks every CSBBaudrate in declaration order; a rate that all devices
   * support replaces the result only when it is declared before the current one, so the result is
   * the earliest-declared common rate if that precedes _19k2, and 19200 otherwise. With an empty
   * list every rate counts as supported.
   */
  public static Baudrate getHighestCSBBaudrate (List<ReducedDeviceInformation> deviceInfos)
  {
    Baudrate l_ret = Baudrate._19200;

    for (CSBSetBaudrateDescription.CSBBaudrate l_rates : CSBSetBaudrateDescription.CSBBaudrate.values ())
    {
      if (isBaudrateSupported (deviceInfos, l_rates))
      {
        if ((l_rates.compareTo (convertBaudrate (l_ret))) < 0)
        {
          l_ret = convertBaudrate (l_rates);
        }
      }
    }

    return l_ret;
  }



  private static boolean isBaudrateSupported (List<ReducedDeviceInformation> deviceInfos, CSBSetBaudrateDescription.CSBBaudrate baud)
  {
    // Starts true and stops at the first device lacking the rate, so an empty list yields true.
    boolean l_isBaudrateSupported = true;

    for (ReducedDeviceInformation l_reducedDeviceInformation : deviceInfos)
    {
      boolean l_baudrateSupported = l_reducedDeviceInformation.isBaudrateSupported (baud);
      if (!l_baudrateSupported)
      {
        l_isBaudrateSupported = false;
        break;
      }
    }

    return l_isBaudrateSupported;
  }



  public static void setBaudrate (String portName, ReducedDeviceInformation deviceInfo, Baudrate baudrate) throws IOException
  {
    // Both preconditions go through Assert.evalAssertion before any mapping; the rate must be one
    // of the four CSB rates.
    Assert.evalAssertion (deviceInfo != null, "deviceInfo cannot be null");
    Assert.evalAssertion ((baudrate == Baudrate._115200)
                          || (baudrate == Baudrate._57600)
                          || (baudrate == Baudrate._38400)
                          || (baudrate == Baudrate._19200),
                          "Baudrate must be one of (115200, 57600, 38400, 19200)");

    CSBSetBaudrateDescription.CSBBaudrate l_baud = CSBSetBaudrateDescription.CSBBaudrate._19k2;
    switch (baudrate)
    {
      case _115200 :
        l_baud = CSBSetBaudrateDescription.CSBBaudrate._115k2;
        break;
      case _57600 :
        l_baud = CSBSetBaudrateDescription.CSBBaudrate._57k6;
        break;
      case _38400 :
        l_baud = CSBSetBaudrateDescription.CSBBaudrate._38k4;
        break;
      case _19200 :
        l_baud = CSBSetBaudrateDescription.CSBBaudrate._19k2;
        break;
      default :
        break;
    }

    // The device is addressed by its slave address, cast to short.
    CSBUtility.setBaudrate (((short) deviceInfo.getSlaveAddress ()), l_baud, portName);
  }



  public static void initBaudrate (String portName) throws IOException
  {
    CSBUtility.initBaudRate (portName);
  }

}
