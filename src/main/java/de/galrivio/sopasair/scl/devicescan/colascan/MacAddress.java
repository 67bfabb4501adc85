package de.galrivio.sopasair.scl.devicescan.colascan;

import de.galrivio.sopas.utils.ByteArrayUtil;

/**
 * The MacAddress provides a generic MAC address
 * which is a simple byte sequence of 6 bytes separated with ':' in between.
 */
public final class MacAddress implements Comparable<MacAddress> {

  /** Number of byte tupels of a MAC address */
  private static final int NUMBER_OF_TUPELS = 6;
  /** Delimiter within a MAC address */
  private static final String DELIMITER = ":";
  /**
   * All six bytes are 0xff, so getString gives "ff:ff:ff:ff:ff:ff".
   */
  final static MacAddress BROADCAST_ADDRESS = new MacAddress(new byte[]{-1,-1,-1,-1,-1,-1});
  /** MAC address bytes */
  private final byte[] m_data;
  /**
   * The MacAddress requires the address 6 bytes.
   * @param data the mac address as bytes.
   */
  public MacAddress(final byte[] data) {
    // Exactly six bytes are required. A null array fails here with a NullPointerException.
    if (data.length != NUMBER_OF_TUPELS) {
      throw  new IllegalArgumentException("Invalid number of tupels");
    }
    m_data = ByteArrayUtil.cloneArray(data);
  }

  /**
   * Creates the MAC address from a given String.
   * @param data the mac address as string.
   */
  MacAddress(final String data) {
    // String.split drops trailing empty tokens, so "a:b:c:d:e:f:" still yields six tokens.
    final String[] l_tokens = data.split(DELIMITER);
    if (l_tokens.length != NUMBER_OF_TUPELS) {
      throw  new IllegalArgumentException("Invalid number of tupels");
    }
    m_data = new byte[NUMBER_OF_TUPELS];
    for (int i = 0; i < l_tokens.length; i++) {
      // Each token is read as hex and only its low 8 bits are kept. For example, "ff" parses to
      // 255 and is stored as byte -1. A non-hex token throws NumberFormatException.
      m_data[i] = (byte) Short.parseShort(l_tokens[i], 16);
    }
  }
  /**
   * Gets the MAC address regarding the order a given by data string. The method returns
   * always a clone, not the internal members.
   * @return the MAC address as byte array.
   */
  public byte[] getBytes() {
    return ByteArrayUtil.cloneArray(m_data);
  }
  /**
   * Gets the MAC address as string regarding the order a given by data string.
   * @return the MAC address as string.
   */
  public String getString() {
    final StringBuffer l_ret = new StringBuffer();
    int i = 0;
    while(true) {
      appendByte(l_ret, m_data[i]);
      if (i == NUMBER_OF_TUPELS - 1) {
        break;
      }
      l_ret.append(DELIMITER);
      ++i;
    }
    return l_ret.toString();
  }

  /**
   * Makes a hexadecimal number out of two nibbles and
   * appends the value.
   * @param buf the string buffer.
   * @param value the value.
   */
  private static void appendByte(final StringBuffer buf, final byte value) {
    // Masking before the shift stops sign extension, so every byte gives exactly two lowercase
    // digits. For example, -1 gives "ff" and 10 gives "0a".
    buf.append(Integer.toHexString((value & 0xf0) >> 4)).append(Integer.toHexString(value & 0xf));
  }
  @Override
  public boolean equals(Object obj) {
    if (obj instanceof MacAddress) {
      return ByteArrayUtil.testEqual(m_data,((MacAddress) obj).m_data);
    }
    return false;
  }
  @Override
  public int hashCode() {
    int l_ret = 0;
    for (int i = NUMBER_OF_TUPELS - 1; i > 0; --i) {
      l_ret = l_ret * 13 + m_data[i];
    }
    return l_ret;
  }
  @Override
  public String toString() {
    return getString();
  }

  @Override
  public int compareTo(final MacAddress macAddress) {
    for (int index = 0; index < NUMBER_OF_TUPELS; index++) {
      // Bytes compare as signed values, so a byte of 0x80 or above sorts before 0x00. The
      // difference stays within -255..255.
      int difference = m_data[index] - macAddress.m_data[index];
      if (difference != 0) {
        return difference;
      }
    }
    return 0;
  }
}
