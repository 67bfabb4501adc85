package de.galrivio.iolink.communication.login;

import java.util.Map;

/**
 * The login configuration: the user levels keyed by their ET level, and the version of the
 * configuration format, which decides how ET and device levels relate.
 */
public class LoginConfig {
  private final Map<Byte, LevelInfo> m_levels;
  private final int m_version;

  public LoginConfig(Map<Byte, LevelInfo> levels, int version) {
    m_levels = levels;
    m_version = version;
  }

  /**
   * @return the level configured for the given ET level, or null if there is none.
   */
  public LevelInfo getLevelInfo(byte accessMode) {
    return m_levels.get(accessMode);
  }

  public int getVersion() {
    return m_version;
  }

  /**
   * @return the map itself, so levels put into it become part of this configuration.
   */
  public Map<Byte, LevelInfo> getConfigMap() {
    return m_levels;
  }
}
