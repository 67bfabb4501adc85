/*
 * Represents a CoLa-2 device-info scan telegram whose command is limited to DP or DA when a
 * payload may be given, and to DX when none is. Three constructors differ in what they set. One
 * records a host with the payload, one leaves the host null, and the DX one forces a null payload
 * and host. Equality and hashing combine the base-class result with the payload only, so the host
 * never affects them.
 */
package de.galrivio.sopas.communication.cola;

import de.galrivio.sopas.utils.Assert;
import de.galrivio.sopas.utils.ByteBuffer;

import java.net.InetAddress;
import java.util.List;

/**
 * CoLa-2 command type telegram. Used for broadcast requests for device info.
 */
public final class Cola2DeviceInfoScanTelegram extends CoLa2Telegram {

  /**
   * May be null in some cases, depending on the value of
   * {@link #m_command}.
   */
  public final ByteBuffer m_data;

  /**
   * Host this telegram is associated with; only set by the constructor
   * taking a host, null otherwise.
   */
  private InetAddress m_host;

  public Cola2DeviceInfoScanTelegram(short hubCounter,
                                     short numberOfCascades,
                                     List<Long> remoteAddresses,
                                     long sessionID,
                                     int requestID,
                                     Command command,
                                     InetAddress host,
                                     ByteBuffer data) {
    super(hubCounter, numberOfCascades, remoteAddresses, sessionID, requestID, command);
    // The command must be DP or DA here; the data may still be null.
    Assert.evalAssertion(command == Command.DP
        || command == Command.DA);
    m_data = data;
    // The host is not final and is left null by the other two constructors.
    m_host = host;
  }


  public Cola2DeviceInfoScanTelegram(short hubCounter,
                                     short numberOfCascades,
                                     List<Long> remoteAddresses,
                                     long sessionID,
                                     int requestID,
                                     Command command,
                                     ByteBuffer data) {
    super(hubCounter, numberOfCascades, remoteAddresses, sessionID, requestID, command);
    // Same command rule as above, but no host is stored, so getHost returns null for telegrams
    // built this way.
    Assert.evalAssertion(command == Command.DP || command == Command.DA);
    m_data = data;
  }


  public Cola2DeviceInfoScanTelegram(short hubCounter,
                                     short numberOfCascades,
                                     List<Long> remoteAddresses,
                                     long sessionID,
                                     int requestID,
                                     Command command) {
    super(hubCounter, numberOfCascades, remoteAddresses, sessionID, requestID, command);
    // DX carries no payload: m_data is fixed to null and the host stays null.
    Assert.evalAssertion(command == Command.DX);
    m_data = null;
  }


  /**
   * Exposes the inherited session ID unchanged.
   */
  public long getSessionID() {
    return m_sessionID;
  }

  public InetAddress getHost() {
    return m_host;
  }

  /** **{@inheritDoc}*** */
  public String toString() {
    StringBuffer l_ret = new StringBuffer();
    l_ret.append(super.toString());
    if (m_data != null) {
      l_ret.append(" ; ").append("data=").append(m_data);
    }
    return l_ret.toString();
  }

  /** **{@inheritDoc}*** */
  public int hashCode() {
    int l_ret = super.hashCode();
    // The host is left out here and in equals. Two telegrams that differ only in host therefore
    // share a hash and compare equal.
    if (m_data != null) {
      l_ret = l_ret * 43 + m_data.hashCode();
    }
    return l_ret;
  }

  /** **{@inheritDoc}*** */
  public boolean equals(Object obj) {
    boolean equal = true;

    if (this == obj) {
      equal = true;
    } else if (!super.equals(obj)) {
      equal = false;
    } else if (getClass() != obj.getClass()) {
      equal = false;
    } else {
      Cola2DeviceInfoScanTelegram l_other = (Cola2DeviceInfoScanTelegram) obj;
      // A null payload equals only another null payload.
      if (m_data == null) {
        if (l_other.m_data != null) {
          equal = false;
        }
      } else if (!m_data.equals(l_other.m_data)) {
        equal =  false;
      }
    }

    return equal;
  }
}
