/*
 * Models a CoLa-2 discovery telegram with command DP, DX or DA and an optional payload. Any of the
 * three commands may carry or omit data, and no host is stored. toString, hashCode and equals
 * extend the base-class results with the payload.
 */
package de.galrivio.sopas.communication.cola;

import de.galrivio.sopas.utils.Assert;
import de.galrivio.sopas.utils.ByteBuffer;

import java.util.List;

/**
 * CoLa-2 command type telegram. Used for broadcast requests for device info.
 */
public final class Cola2DiscoveryTelegram extends CoLa2Telegram {

  /**
   * May be null in some cases, depending on the value of
   * {@link #m_command}.
   */
  public final ByteBuffer m_data;
  
  public Cola2DiscoveryTelegram(short hubCounter,
                                short numberOfCascades,
                                List<Long> remoteAddresses,
                                long sessionID,
                                int requestID,
                                Command command,
                                ByteBuffer data) {
    super(hubCounter, numberOfCascades, remoteAddresses, sessionID, requestID, command);
    // All three commands are accepted with or without data; any other command fails the assertion.
    Assert.evalAssertion(command == Command.DP || command == Command.DX || command == Command.DA);
    m_data = data;
  }

  public long getSessionID() {
    return m_sessionID;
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
    // A null payload adds nothing, so the base hash is returned unchanged. With base hash 7 and
    // payload hash 2 the result is 7 * 43 + 2 = 303.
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
      Cola2DiscoveryTelegram l_other = (Cola2DiscoveryTelegram) obj;
      // Two null payloads are equal; a null payload against a non-null one is not.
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
