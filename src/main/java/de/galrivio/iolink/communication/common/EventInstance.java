package de.galrivio.iolink.communication.common;

/**
 * Defines the instance of the generated event.
 */
public enum EventInstance {
  /**
   * Unknown entity. Normally this bit pattern is only used for OD.sub in case of Direct Parameter
   */
  UNKNOWN,

  /**
   * Physical layer
   */
  PHY,

  /**
   * Data Link Layer
   */
  DL,

  /**
   * Application Layer
   */
  AL,

  /**
   * Common profile application layer
   */
  APPLICATION,

  /**
   * 5 to 7 reserved
   */
  RESERVED;


  /**
   * Only the low three bits are read, so higher bits are ignored and inputs 5 to 7 all map to
   * RESERVED.
   */
  public static EventInstance fromNative(int value)
  {
    switch (value & 0x07) {
    case 0:
      return UNKNOWN;
    case 1:
      return PHY;
    case 2:
      return DL;
    case 3:
      return AL;
    case 4:
      return APPLICATION;
    default:
      return RESERVED;
    }
  }

  /**
   * Returns the ordinal, which is the wire value for 0 to 4; RESERVED always yields 5.
   */
  public int toNative() {
    return ordinal();
  }
}
