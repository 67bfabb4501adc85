package de.galrivio.iolink.communication.common;

/**
 * Defines the mode of an event.
 */
public enum EventMode {
  RESERVED,

  /**
   * Event occurs only once
   */
  EVENT_SINGLE_SHOT,

  /**
   * Event disappears when error is corrected, can appear multiple times
   */
  EVENT_DISSAPPEARS,

  /**
   * Event stays until corrective action by the maintenance or operator.
   */
  EVENT_APPEARS;

  /**
   * Only the low two bits are read; 0 maps to RESERVED.
   */
  public static EventMode fromNative(int value) {
    switch (value & 0x03) {
    case 1:
      return EVENT_SINGLE_SHOT;
    case 2:
      return EVENT_DISSAPPEARS;
    case 3:
      return EVENT_APPEARS;
    default:
      return RESERVED;
    }
  }

  /**
   * The ordinal equals the two-bit code, so this round-trips with fromNative.
   */
  public int toNative() {
    return ordinal();
  }
}
