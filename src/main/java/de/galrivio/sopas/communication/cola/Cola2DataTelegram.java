/*
 * Holds one CoLa-2 telegram that targets a Sopas parameter either by a non-negative index or by a
 * name, together with an optional payload. The two public constructors pick the addressing form
 * and both pass into one private constructor. That constructor checks that exactly one form is set
 * and that it fits the command's request kind before storing the final fields. toString, hashCode
 * and equals extend the base-class results with the index, name and payload.
 */
package de.galrivio.sopas.communication.cola;

import de.galrivio.sopas.utils.Assert;
import de.galrivio.sopas.utils.ByteBuffer;

import java.util.List;

/**
 * CoLa-2 command type telegram addressing a Sopas parameter either by index
 * or by name.
 */
public final class Cola2DataTelegram extends CoLa2Telegram {

  /** Sopas index, or -1 if the telegram addresses the parameter by name. **/
  public final int m_sopasIndex;

  /** Sopas name, or null if the telegram addresses the parameter by index. **/
  public final String m_sopasName;

  /**
   * May be null.
   */
  public final ByteBuffer m_data;

  /**
   * Name-addressed form: it passes -1 as the index, so the shared check sees the name as the only
   * address.
   */
  public Cola2DataTelegram(short hubCounter,
                           short numberOfCascades,
                           List<Long> remoteAddresses,
                           long sessionID,
                           int requestID,
                           Command command,
                           String sopasName,
                           ByteBuffer data) {
    this(hubCounter, numberOfCascades, remoteAddresses, sessionID, requestID, command, -1, sopasName, data);
  }

  /**
   * Index-addressed form: it passes a null name. An index of -1 or below then fails the shared
   * check, because the name is null too.
   */
  public Cola2DataTelegram(short hubCounter,
                           short numberOfCascades,
                           List<Long> remoteAddresses,
                           long sessionID,
                           int requestID,
                           Command command,
                           int sopasIndex,
                           ByteBuffer data) {
    this(hubCounter,
         numberOfCascades,
         remoteAddresses,
         sessionID,
         requestID,
         command,
         sopasIndex,
         null,
         data);
  }

  private Cola2DataTelegram(short hubCounter,
                            short numberOfCascades,
                            List<Long> remoteAddresses,
                            long sessionID,
                            int requestID,
                            Command command,
                            int sopasIndex,
                            String sopasName,
                            ByteBuffer data) {
    super(hubCounter, numberOfCascades, remoteAddresses, sessionID, requestID, command);

    // Exactly one of index and name must be given; anything else is a
    // programming error.
    Assert.evalAssertion((sopasIndex >= 0 && sopasName == null) || (sopasIndex == -1 && sopasName != null));
    // The command must be non-null because the request-kind checks below call methods on it.
    Assert.evalAssertion(command != null);
    // A command that is neither a by-index nor a by-name request skips both checks, so only the
    // exactly-one rule above applies to it.
    if (command.isRequestByIndex()) {
      Assert.evalAssertion(sopasIndex >= 0, "Can't create request by index without valid Sopas index");
    }
    else if (command.isRequestByName()) {
      Assert.evalAssertion(sopasName != null, "Can't create request by name without valid Sopas name");
    }
    if (sopasName != null) {
      // Trimming first means a name made only of spaces, such as "   ", counts as empty and is
      // rejected.
      Assert.evalAssertion(sopasName.trim().length() > 0, "Can't use empty String as Sopas name");
      // Only the first character is tested: "_x1" or "a1" pass, "1x" fails, and later characters
      // are not examined.
      Assert
          .evalAssertion(Character.isLetter(sopasName.charAt(0)) || sopasName.charAt(0) == '_',
                         "Sopas Name must start with a letter");
    }
    // there is no consistency test here to ensure that sopas index and name
    // of referenced sopas parameters actually fit together
    m_sopasIndex = sopasIndex;
    m_sopasName = sopasName;
    m_data = data;
  }

  /** **{@inheritDoc}*** */
  public String toString() {
    // The constructor allows only one of index and name, so only one of them is printed. It is
    // appended straight after the base text with no separator, while data follows after " ; ".
    StringBuffer l_ret = new StringBuffer();
    l_ret.append(super.toString());
    if (m_sopasIndex != -1) {
      l_ret.append("sopasIndex=").append(m_sopasIndex);
    }
    if (m_sopasName != null) {
      l_ret.append("sopasName=").append(m_sopasName);
    }
    if (m_data != null) {
      l_ret.append(" ; ").append("data=").append(m_data);
    }
    return l_ret.toString();
  }

  /** **{@inheritDoc}*** */
  public int hashCode() {
    int l_ret = super.hashCode();
    // The index is mixed in every time, including -1 for name-addressed telegrams. For example,
    // base hash 5 and index 3 give 5 * 29 + 3 = 148 before the name and data are folded in. Int
    // arithmetic wraps on overflow.
    l_ret = l_ret * 29 + m_sopasIndex;
    if (m_sopasName != null) {
      l_ret = l_ret * 37 + m_sopasName.hashCode();
    }
    if (m_data != null) {
      l_ret = l_ret * 43 + m_data.hashCode();
    }
    return l_ret;
  }

  /** **{@inheritDoc}*** */
  public boolean equals(Object obj) {
    boolean equal = true;

    // Base equality is checked before the exact-class test, so the cast below only runs on an
    // object of this very class.
    if (this == obj) {
      equal = true;
    } else if (!super.equals(obj)) {
      equal = false;
    } else if (getClass() != obj.getClass()) {
      equal = false;
    } else {
      Cola2DataTelegram l_other = (Cola2DataTelegram) obj;
      // Payloads are compared first and a mismatch returns at once. Otherwise the index and then
      // the name decide through the equal flag.
      if (m_data == null) {
        if (l_other.m_data != null) {
          return false;
        }
      } else if (!m_data.equals(l_other.m_data)) {
        return false;
      }
      if (m_sopasIndex != l_other.m_sopasIndex) {
        equal = false;
      } else if (m_sopasName == null) {
        if (l_other.m_sopasName != null) {
          equal = false;
        }
      } else if (!m_sopasName.equals(l_other.m_sopasName)) {
        equal = false;
      }
    }

    return equal;
  }

}
