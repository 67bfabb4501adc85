package de.galrivio.sopasair.scl.devicescan.colascan;

import de.galrivio.sopas.utils.Assert;
import de.galrivio.sopas.utils.ByteBuffer;

/**
 * Represents an ethernet telegram.
 * An ethernet telegram encapsulates data with a command, a MAC address and a 4 byte tele ID.
 */
final class ColaScanEthernetTelegram {

  /**
   * The command
   */
  private final byte m_command;

  /**
   * The MAC address.
   */
  private final MacAddress m_macAddress;

  /**
   * The tele ID.
   */
  private final int m_teleID;

  /**
   * The data.
   */
  private final ByteBuffer m_data;

  /**
   * Whether this is a broadcast
   */
  private boolean m_isBroadcast;


  /**
   * Constructs an ethernet telegram.
   *
   * @param command The command.
   * @param macAddress The MAC address.
   * @param teleID The tele ID.
   * @param data The data.
   * @param isBroadcast <code>true</code> iff this is a broadcast telegram.
   */
  public ColaScanEthernetTelegram(final byte command, final MacAddress macAddress, final int teleID, final ByteBuffer data, final boolean isBroadcast) {
    Assert.evalAssertion(data != null);

    m_command = command;
    m_macAddress = macAddress;
    m_teleID = teleID;
    m_data = data;
    m_isBroadcast = isBroadcast;
  }


  /**
   * Constructs an ethernet telegram.
   *
   * @param command The command.
   * @param macAddress The MAC address.
   * @param teleID The tele ID.
   * @param data The data. <b>May not be {@code null} !</b>
   */
  public ColaScanEthernetTelegram(final byte command, final MacAddress macAddress, final int teleID, final ByteBuffer data) {
    this(command, macAddress, teleID, data, false);
  }


  /**
   * Returns the command.
   *
   * @return The command.
   */
  byte getCommand() {
    return m_command;
  }


  /**
   * Returns the data.
   *
   * @return The data.
   */
  ByteBuffer getData() {
    return m_data;
  }


  /**
   * Returns the MAC address.
   *
   * @return The MAC address.
   */
  MacAddress getMacAddress() {
    return m_macAddress;
  }


  /**
   * Returns the tele ID.
   *
   * @return The tele ID.
   */
  int getTeleID() {
    return m_teleID;
  }


  /**
   * Returns whether this is a broadcast telegram
   *
   * @return <code>true</code> iff this is a broadcast telegram.
   */
  boolean isBroadcast() {
    return m_isBroadcast;
  }


  // @see java.lang.Object.equals(java.lang.Object)
  @Override
  public boolean equals(final Object obj) {
    boolean ret = false;
    if(obj != null) {
      if(obj.hashCode() == hashCode()) {
        if(obj instanceof ColaScanEthernetTelegram) {
          ColaScanEthernetTelegram other = (ColaScanEthernetTelegram)obj;
          ret =
            (m_command == other.m_command) &&
            m_macAddress.equals(other.m_macAddress) &&
            (m_teleID == other.m_teleID) &&
            m_data.equals(other.m_data);
        }
      }
    }

    return ret;
  }


  // @see java.lang.Object.hashCode()
  @Override
  public int hashCode() {
    int ret = m_command;
    ret = ret * 17 + m_teleID;
    ret = ret * 17 + m_macAddress.hashCode();
    ret = ret * 17 + m_data.hashCode();

    return ret;
  }


  // @see java.lang.Object.toString()
  @Override
  public String toString() {
    return "command = " + m_command + ", macAddress = " + m_macAddress.toString() + ", teleID = " + m_teleID + ", data = \"" + m_data + "\"";
  }

}
