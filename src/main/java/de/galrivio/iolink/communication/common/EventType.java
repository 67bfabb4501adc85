package de.galrivio.iolink.communication.common;

/**
 * Defines the severity level of an event or the current state without an event.
 */
public enum EventType {
  /**
   * Currently no event
   */
  RESERVED,

  /**
   * Event typical for the application (e.g. teach condition reached)
   */
  INFORMATION,

  /**
   * Event can lead to a failure; functionality still available (e.g. limit of a chemically cleaning steps has been reached at the next failure occurrence)
   */
  WARNING,

  /**
   * Event leads to a failure; functionality not available (e.g. 8-bit-CRC error)
   */
  ERROR;

  /**
   * Only the low two bits are read, so 0x07 reads as 3 and gives ERROR; 0 gives RESERVED, meaning
   * no event.
   */
  public static EventType fromNative(int value) {
    switch (value & 0x03) {
    case 1:
      return INFORMATION;
    case 2:
      return WARNING;
    case 3:
      return ERROR;
    default:
      return RESERVED;
    }
  }

  /**
   * The ordinal equals the two-bit code, so this round-trips with fromNative for every constant.
   */
  public int toNative() {
    return ordinal();
  }
}
