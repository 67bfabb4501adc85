package de.galrivio.iolink.communication.login;

/**
 * Contains information for a single login. Info here is corresponding to the &lt;Level&gt;-Tag in the devicelogin configuration
 * file.
 */
class LevelInfo {
  private final byte m_accessModeET;
  /**
   * Login compares only the low 32 bits of this value; the version-1 parser masks it to that range
   * on load, the other parser keeps it as parsed.
   */
  private final long m_hash;
  /**
   * A device level of 0 means Login writes no password to the device for this entry.
   */
  private final byte m_accessModeDevice;
  private final String m_password;

  /**
   * Holds a login rule.
   * 
   * @param accessModeET
   *          user level
   * @param hash
   *          password-hash for the user level
   * @param accessModeDevice
   *          user level to log into device with
   * @param password
   *          password to log into the device with
   */
  LevelInfo(byte accessModeET, long hash, byte accessModeDevice, String password) {
    super();
    m_accessModeET = accessModeET;
    m_hash = hash;
    m_accessModeDevice = accessModeDevice;
    m_password = password;
  }

  /**
   * User level (different to the userlevel on the device).
   * 
   * @return ET user level
   */
  public byte getAccessModeET() {
    return m_accessModeET;
  }

  /**
   * Password-hash for the user level.
   * 
   * @return password-hash
   */
  public long getHash() {
    return m_hash;
  }

  /**
   * User level to log into the device with. The user level must access the LoginIndex (203) and set a password index.
   * 
   * @return internal IoLink access mode (user level)
   */
  public byte getAccessModeDevice() {
    return m_accessModeDevice;
  }

  /**
   * Password used to log in on the device with the user level from the getAccessModeDevice() method. This value is
   * ignored if that user level is 0.
   * 
   * @return password used for login
   */
  public String getPassword() {
    return m_password;
  }

  /** {@inheritDoc} */
  @Override
  public int hashCode() {
    final int l_prime = 31;
    int l_result = 1;
    // Combines the same four fields that equals compares, so equal instances hash alike; the long
    // is folded to an int by XOR of its two halves.
    l_result = l_prime * l_result + m_accessModeDevice;
    l_result = l_prime * l_result + m_accessModeET;
    l_result = l_prime * l_result + (int) (m_hash ^ (m_hash >>> 32));
    l_result = l_prime * l_result + ((m_password == null) ? 0 : m_password.hashCode());
    return l_result;
  }

  /** {@inheritDoc} */
  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null) {
      return false;
    }
    // Requires the exact class rather than instanceof, so a subclass instance never equals a
    // LevelInfo.
    if (getClass() != obj.getClass()) {
      return false;
    }
    LevelInfo l_other = (LevelInfo) obj;
    if (m_accessModeDevice != l_other.m_accessModeDevice) {
      return false;
    }
    if (m_accessModeET != l_other.m_accessModeET) {
      return false;
    }
    if (m_hash != l_other.m_hash) {
      return false;
    }
    // Two null passwords count as equal; null against non-null does not.
    if (m_password == null) {
      if (l_other.m_password != null) {
        return false;
      }
    } else if (!m_password.equals(l_other.m_password)) {
      return false;
    }
    return true;
  }

  /** {@inheritDoc} */
  @Override
  public String toString() {
    return "LevelInfo [m_accessModeET=" + m_accessModeET
        + ", m_hash=" + m_hash
        + ", m_accessModeDevice=" + m_accessModeDevice
        + ", m_password=" + m_password
        + ']';
  }
}
