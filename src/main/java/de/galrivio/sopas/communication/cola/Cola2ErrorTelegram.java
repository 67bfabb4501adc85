/*
 * Carries a CoLa-2 FA error telegram identified by its numeric error number. The constructor fixes
 * the command to FA, and the error number feeds into the text, the hash and equality.
 */
package de.galrivio.sopas.communication.cola;

import java.util.List;

/**
 * A CoLa-2 error telegram (FA).
 */
public final class Cola2ErrorTelegram extends CoLa2Telegram {

  public final int m_errorNumber;
  
  public Cola2ErrorTelegram(
      short hubCounter,
      short numberOfCascades,
      List<Long> remoteAddresses,
      long sessionID,
      int requestID,
      int errorNumber) {
    // Callers cannot choose the command; every instance uses FA.
    super(hubCounter, numberOfCascades, remoteAddresses, sessionID, requestID, Command.FA);
    m_errorNumber = errorNumber;
  }

  /**
   * Returns a string representation of this telegram.
   * 
   * @see java.lang.Object#toString()
   */
  public String toString() {
    StringBuffer l_ret = new StringBuffer();
    l_ret.append(super.toString());
    // The error number is appended straight after the base text without a separator.
    l_ret.append("errorNumber=").append(m_errorNumber);
    return l_ret.toString();  
  }

  public int hashCode() {
    final int l_prime = 31;
    int l_result = super.hashCode();
    // For example, base hash 10 and error number 4 give 10 * 31 + 4 = 314; int arithmetic wraps on
    // overflow.
    l_result = l_result * l_prime + m_errorNumber;
    return l_result;
  }
  
  public boolean equals(Object obj) {
    boolean equal = true;

    if (this == obj) {
      equal = true;
    } else if (!super.equals(obj)) {
      equal = false;
    } else if (getClass() != obj.getClass()) {
      equal = false;
    } else {
      Cola2ErrorTelegram l_other = (Cola2ErrorTelegram) obj;
      if (m_errorNumber != l_other.m_errorNumber) {
        equal = false;
      }
    }

    return equal;
  }
}
