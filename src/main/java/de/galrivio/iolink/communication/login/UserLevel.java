/*
 * Maps eight user levels to bytes 0..7 by declaration order; fromByte scans them and throws
 * IllegalArgumentException for any other value.
 */
package de.galrivio.iolink.communication.login;

enum UserLevel {
  RUN,
  OPERATOR,
  MAINTENANCE,
  AUTHORIZEDCLIENT,
  SERVICE,
  SICKSERVICE,
  PRODUCTION,
  DEVELOPER;

  public byte toByte() {
    return (byte) ordinal();
  }

  public static UserLevel fromByte(byte value) {
    for (UserLevel l : UserLevel.values()) {
      if (l.toByte() == value) {
        return l;
      }
    }
    throw new IllegalArgumentException(value + " is not a valid user level");
  }
}
