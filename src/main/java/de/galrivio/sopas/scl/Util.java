/*
 * Converts configuration strings into this package's connection enums: dialect from a framing name
 * plus a serialization name, addressing mode, byte order, baud rate, data bits, parity and stop
 * bits. Each resolver is a static, stateless lookup. Unknown text makes the dialect, baud rate,
 * data bits, parity and stop bits resolvers throw an IllegalArgumentException without a message,
 * while addressing mode and byte order fall back to a default.
 */
package de.galrivio.sopas.scl;

import de.galrivio.sopas.communication.cola.AddressingMode;
import de.galrivio.sopas.communication.cola.CoLaDialect;

final class Util
{
  /**
   * Private so the class is never instantiated; every member is static.
   */
  private Util ()
  {
    // Intentionally empty
  }

  /**
   * Both names must match the communication layer's CoLaDialect names; B framing with A
   * serialization yields the mixed COLA_AB, and A framing with B serialization, like any other
   * pair or a null, reaches the throw.
   */
  static ColaDialect extractColaDialect (String p_framing, String p_serialization)
  {
    ColaDialect ret = null;
    
    if (CoLaDialect.COLA_A.getName().equals (p_framing) && CoLaDialect.COLA_A.getName().equals (p_serialization))
    {
      ret = ColaDialect.COLA_A;
    }
    else if (CoLaDialect.COLA_B.getName().equals (p_framing) && CoLaDialect.COLA_A.getName().equals (p_serialization))
    {
      ret = ColaDialect.COLA_AB;
    }
    else if (CoLaDialect.COLA_B.getName().equals (p_framing) && CoLaDialect.COLA_B.getName().equals (p_serialization))
    {
      ret = ColaDialect.COLA_B;
    }
    else
    {
      throw new IllegalArgumentException ();
    }

    return ret;
  }


  
  /**
   * The compare against BY_NAME's name ignores case; every other input, including null, resolves
   * to BY_INDEX.
   */
  static ColaAddressingMode resolveAddressingMode (String p_addressingMode)
  {
    ColaAddressingMode ret;

    if (AddressingMode.BY_NAME.getName ().equalsIgnoreCase (p_addressingMode))
    {
      ret = ColaAddressingMode.BY_NAME;
    }
    else
    {
      ret = ColaAddressingMode.BY_INDEX;
    }

    return ret;
  }


  
  /**
   * The ByteOrder returned here is a type of this package, so the communication layer's ByteOrder
   * has to be written fully qualified; anything findInstance does not map to LITTLE_ENDIAN becomes
   * BIG_ENDIAN.
   */
  static ByteOrder resolveByteOrder (String p_byteOrder)
  {
    ByteOrder ret;
    
    if (de.galrivio.sopas.communication.cola.ByteOrder.findInstance (p_byteOrder) == de.galrivio.sopas.communication.cola.ByteOrder.LITTLE_ENDIAN)
    {
      ret = ByteOrder.LITTLE_ENDIAN;
    }
    else
    {
      ret = ByteOrder.BIG_ENDIAN;
    }

    return ret;
  }


  
  /**
   * Matches exact decimal text, so "115200" gives _115200 while " 9600" or "9600.0" throws; null
   * also throws because equals on a literal is false for null.
   */
  static Baudrate resolveBaudrate (String p_baudrate)
  {
    Baudrate ret;

    if ("1200".equals (p_baudrate))
    {
      ret = Baudrate._1200;
    }
    else if ("2400".equals (p_baudrate))
    {
      ret = Baudrate._2400;
    }
    else if ("4800".equals (p_baudrate))
    {
      ret = Baudrate._4800;
    }
    else if ("9600".equals (p_baudrate))
    {
      ret = Baudrate._9600;
    }
    else if ("19200".equals (p_baudrate))
    {
      ret = Baudrate._19200;
    }
    else if ("38400".equals (p_baudrate))
    {
      ret = Baudrate._38400;
    }
    else if ("57600".equals (p_baudrate))
    {
      ret = Baudrate._57600;
    }
    else if ("115200".equals (p_baudrate))
    {
      ret = Baudrate._115200;
    }
    else if ("230400".equals (p_baudrate))
    {
      ret = Baudrate._230400;
    }
    else if ("460800".equals (p_baudrate))
    {
      ret = Baudrate._460800;
    }
    else if ("921600".equals (p_baudrate))
    {
      ret = Baudrate._921600;
    }
    else
    {
      throw new IllegalArgumentException ();
    }

    return ret;
  }


  
  static Databits resolveDatabits (String p_databits)
  {
    Databits ret;

    if ("5".equals (p_databits))
    {
      ret = Databits._5;
    }
    else if ("6".equals (p_databits))
    {
      ret = Databits._6;
    }
    else if ("7".equals (p_databits))
    {
      ret = Databits._7;
    }
    else if ("8".equals (p_databits))
    {
      ret = Databits._8;
    }
    else
    {
      throw new IllegalArgumentException ();
    }

    return ret;
  }


  
  /**
   * Matching ignores case, so "Even" and "EVEN" both give EVEN.
   */
  static Parity resolveParity (String p_parity)
  {
    Parity ret;

    if ("none".equalsIgnoreCase (p_parity))
    {
      ret = Parity.NONE;
    }
    else if ("even".equalsIgnoreCase (p_parity))
    {
      ret = Parity.EVEN;
    }
    else if ("odd".equalsIgnoreCase (p_parity))
    {
      ret = Parity.ODD;
    }
    else
    {
      throw new IllegalArgumentException ();
    }

    return ret;
  }


  
  /**
   * Only "1" and "2" are accepted; ignoring case has no effect on digits.
   */
  static Stopbits resolveStopbits (String p_stopbits)
  {
    Stopbits ret;

    if ("1".equalsIgnoreCase (p_stopbits))
    {
      ret = Stopbits._1;
    }
    else if ("2".equalsIgnoreCase (p_stopbits))
    {
      ret = Stopbits._2;
    }
    else
    {
      throw new IllegalArgumentException ();
    }

    return ret;
  }

}
