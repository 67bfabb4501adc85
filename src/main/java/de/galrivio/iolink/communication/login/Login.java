package de.galrivio.iolink.communication.login;

import de.galrivio.iolink.communication.IIoLinkConnection;
import de.galrivio.iolink.communication.IoLinkError;
import de.galrivio.sopas.device.api.DAUserLevel;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Handles the login into an IO-Link device. User levels and many more can be configured by XML.
 */
public class Login {
  /**
   * Index 202 takes an 8-byte hash record; index 203 takes the password string and returns the
   * device access mode in its first byte.
   */
  private static final int LOGIN_BY_HASH_INDEX = 202;
  private static final int LOGIN_INDEX = 203;
  private static final Logger LOG = Logger.getLogger(Login.class.getName());
  private static final Charset DEFAULT_CHARSET = Charset.forName("UTF-8");

  private LoginConfig m_config;
  private final IIoLinkConnection m_connection;
  /**
   * ET-side level last accepted here; getAccessMode reconciles it with the device level.
   */
  private byte m_etAccessMode;
  private boolean m_wasConfiguredByFile;

  /**
   * Creates a new Login for the given connection.
   *
   * @param connection those login should be handled by this instance.
   */
  public Login(IIoLinkConnection connection) {
    super();
    m_connection = connection;
  }

  private void writeToLoginIndex(String data) throws IoLinkError, IOException, InterruptedException {
    // An empty string writes zero bytes, which run uses to drop the device level back.
    byte[] l_stringData = data.getBytes(DEFAULT_CHARSET);
    m_connection.write(LOGIN_INDEX, 0, l_stringData);
  }

  /**
   * Login with hash. User level of EasyTeach will be used as device user level.
   * 
   * @param data
   *          password-hash
   * @param userLevel
   *          user level to log into the device with
   * @return true, if the password-hash was accepted.
   * @throws IoLinkError
   * @throws InterruptedException
   * @throws IOException
   */
  private boolean writeByHashToLoginIndex(long data, byte userLevel)
      throws IoLinkError, IOException, InterruptedException {
    // Big-endian 8 bytes, then byte 3 is overwritten with the level: data 0xAABBCCDD with level 6
    // becomes 00 00 00 06 AA BB CC DD.
    byte[] l_hashData = ByteBuffer.allocate(8).putLong(data).array();
    l_hashData[3] = userLevel; // user level is carried in byte 3 of the hash data
    m_connection.write(LOGIN_BY_HASH_INDEX, 0, l_hashData);
    // True whenever the write did not throw.
    return true;
  }

  private byte readAccessModeFromLoginIndex() throws IoLinkError, IOException, InterruptedException {
    byte[] l_read = m_connection.read(LOGIN_INDEX, 0);
    // Only the first byte of the response is used.
    return l_read[0];
  }

  /**
   * This error pair is the one getDeviceAccessMode treats as index 203 being absent.
   */
  private boolean isIndexNotAvailableError(IoLinkError e) {
    return e.getErrorCode() == 0x80 && e.getAdditionalCode() == 0x11;
  }

  /**
   * An absent login index reads as level 0; any other error propagates.
   */
  private byte getDeviceAccessMode() throws IoLinkError, IOException, InterruptedException {
    byte accessMode;
    try {
      accessMode = readAccessModeFromLoginIndex();
    } catch (IoLinkError e) {
      if (isIndexNotAvailableError(e)) {
        // Index 203 not available on the device: treat as user level 0
        accessMode = 0;
      } else {
        throw e;
      }
    }
    return accessMode;
  }

  /**
   * @param accessMode
   *          user level to log in with
   * @param passwordHash
   *          password-hash for the user level
   * @return true, if the login was accepted or false if not.
   */
  public boolean setAccessMode(byte accessMode, long passwordHash) {
    boolean result = true;

    // Without a configuration file the hash goes straight to index 202, and any exception makes
    // the result false.
    if (!m_wasConfiguredByFile) {
      LOG.log(Level.SEVERE, "Login not configured. Will use SICK standard way.");

      try {
        writeByHashToLoginIndex(passwordHash, accessMode);
        return result;
      } catch (IoLinkError e) {
        LOG.severe(e.getMessage());
      } catch (IOException e) {
        LOG.severe(e.getMessage());
      } catch (InterruptedException e) {
        LOG.severe(e.getMessage());
        Thread.currentThread().interrupt();
      }

      result = false;
    }

    else {
      // A level missing from the configuration or a mismatch in the low 32 bits of the hash
      // rejects without touching the device.
      LevelInfo l_levelInfo = m_config.getLevelInfo(accessMode);

      if (l_levelInfo == null) {
        result = false;
      }

      else if (!checkPasswordHash(l_levelInfo, passwordHash)) {
        result = false;
      }

      else {
        try {
          // Device level 0 needs no password write; the ET level is stored only if no exception
          // was thrown.
          if (l_levelInfo.getAccessModeDevice() > 0) {
            writeToLoginIndex(l_levelInfo.getPassword());
          }

          m_etAccessMode = accessMode;
        } catch (Exception e) {
          LOG.log(Level.WARNING, "SetAccessMode failed", e);
          result = false;
        }
      }
    }

    return result;
  }

  /**
   * Reads the device level and reconciles the stored ET level with it; on any exception returns
   * the stored ET level unchanged.
   */
  public byte getAccessMode() {
    byte l_etAccessMode;

    try {
      byte l_accessMode = getDeviceAccessMode();

      // With no configuration the device level is taken directly as the ET level.
      if (m_config == null) {
        this.m_etAccessMode = l_accessMode;
        l_etAccessMode = this.m_etAccessMode;
      } else {
        switch (m_config.getVersion()) {
        case 1:
          // In version 1 ET and device levels may differ, so a nonzero device level is checked
          // against the level configured for the stored ET level; a missing entry keeps the stored
          // level.
          if (l_accessMode == 0) {
            // nothing to check
            this.m_etAccessMode = l_accessMode;

          } else {
            // we have to check the valid user level configured
            LevelInfo l_levelInfo = m_config.getLevelInfo(this.m_etAccessMode);

            if (l_levelInfo != null && l_levelInfo.getAccessModeDevice() != l_accessMode) {
              LOG.log(Level.WARNING, "Unlocklevel inconsistent. Assuming user level 0");
              this.m_etAccessMode = 0;
            }
          }
          break;

        default:
          // ET user level and device user level are expected to be the same; the device level wins
          if (this.m_etAccessMode != l_accessMode) {
            LOG.log(Level.WARNING, "Unlocklevel inconsistent. Assuming user level from device.");
          }

          this.m_etAccessMode = l_accessMode;
          break;
        }

        l_etAccessMode = this.m_etAccessMode;
      }
    } catch (Exception e) {
      LOG.log(Level.WARNING, "GetAccessMode failed", e);
      l_etAccessMode = this.m_etAccessMode;
    }

    return l_etAccessMode;

  }

  /**
   * Drops the device to level 0 if it reports a higher level: by an empty password with a
   * configuration, by a zero hash at level 0 without one. Success always resets the ET level to 0.
   */
  public boolean run() {
    if (m_config == null) {
      LOG.log(Level.SEVERE, "Login not configured.");
    }

    try {
      byte l_accessMode = readAccessModeFromLoginIndex();

      if (l_accessMode > 0) {
        if (m_config != null) {
          writeToLoginIndex("");
        } else {
          writeByHashToLoginIndex(0, (byte) 0);
        }
      }

      m_etAccessMode = 0;
      return true;

    } catch (IoLinkError e) {
      // A device without the login index counts as already at level 0.
      if (e.getErrorCode() == 0x80 && e.getAdditionalCode() == 0x11) {
        m_etAccessMode = 0;
        return true;
      }

      LOG.log(Level.WARNING, "Run failed", e);
    } catch (Exception e) {
      LOG.log(Level.WARNING, "Run failed", e);
    }

    return false;
  }

  /**
   * Returns true if the given hash-values is the password of the user level.
   * 
   * @param accessMode
   *          to check password for
   * @param passwordHash
   *          to check password for
   * @return true if the hash is usable.
   */
  public boolean checkPassword(byte accessMode, long passwordHash) {
    boolean result = false;

    // Without a configuration the check is the device write itself; any exception leaves the
    // result false.
    if (m_config == null) {
      try {
        result = writeByHashToLoginIndex(passwordHash, accessMode);
      } catch (IoLinkError e) {
        LOG.log(Level.WARNING, "CheckPassword failed", e);
      } catch (IOException e) {
        LOG.log(Level.WARNING, "CheckPassword failed", e);
      } catch (InterruptedException e) {
        LOG.log(Level.WARNING, "CheckPassword interrupted", e);
        Thread.currentThread().interrupt();
      }
    } else {
      LevelInfo l_levelInfo = m_config.getLevelInfo(accessMode);
      result = checkPasswordHash(l_levelInfo, passwordHash);
    }

    return result;
  }

  /**
   * Only the low 32 bits of both values are compared, so 0x100000005 matches 5; a null entry is
   * logged and counts as a mismatch.
   */
  private boolean checkPasswordHash(LevelInfo levelInfo, long passwordHash) {
    boolean result = false;

    if (levelInfo == null) {
      LOG.severe("levelInfo is null");
    }

    else if ((levelInfo.getHash() & 0xFFFFFFFFL) == (passwordHash & 0xFFFFFFFFL)) {
      result = true;
    }

    return result;
  }

  /**
   * Parses the given configuration-string.
   * 
   * @param config
   *          must not be empty
   */
  public void configure(String config) {
    try {
      // This exception is caught and logged below and never reaches the caller.
      if (config == null || config.trim().isEmpty()) {
        throw new IllegalArgumentException("Config-String should not be empty");
      } else {
        // Set after parsing, so a failed parse leaves the flag and m_config as they were.
        m_config = LoginConfigParser.init(config).parseConfig();
        m_wasConfiguredByFile = true;
      }

    } catch (Exception e) {
      LOG.log(Level.SEVERE, "Error configuring Login.", e);
    }
  }

  /**
   * Parses an inline configuration without a Version attribute and prints the entry for level 6.
   */
  public static void main(String[] args) throws Exception {
    String l_cfg = "<Config><Levels><Level Value=\"6\" Hash=\"3126430021\" Password=\"PASSWORD_PLACEHOLDER\"/></Levels></Config>";
    LevelInfo l_levelInfo = LoginConfigParser.init(l_cfg).parseConfig().getLevelInfo((byte) 6);
    System.out.println(l_levelInfo);
  }

  public boolean isConfiguredByFile() {
    return m_wasConfiguredByFile;
  }

  /**
   * Tries to configure login-credentials via login index to the device. If configuration failed, login is not possible.
   * 
   * @param userlevel
   *          user level to configure
   * @param password
   *          password for the user level
   * @param hash
   *          password-hash for the user level
   * @return true, if the credentials could be written to the device. False, if writing failed for any reason (device not
   *         connected, have already write access or similar reason)
   */
  public boolean tryConfigureCredentials(DAUserLevel userlevel, String password, long hash) {
    boolean result;

    // Without a configuration file the hash and level go to index 202; any exception leaves the
    // result false.
    if (!m_wasConfiguredByFile) {
      result = false;

      try {
        writeByHashToLoginIndex(hash, (byte) userlevel.intValue());
        result = true;
      } catch (IoLinkError e) {
        // already opened, no credentials needed
      } catch (IOException e) {
        // some kind of error. not routed out because this is the best guess.
      } catch (InterruptedException e) {
        // some kind of error. not routed out because this is the best guess.
      }

    } else {
      // An empty version-0 configuration is created on first use so credentials written here can
      // be kept.
      if (m_config == null) {
        Map<Byte, LevelInfo> l_map = new HashMap<>();
        m_config = new LoginConfig(l_map, 0);
      }

      Map<Byte, LevelInfo> l_configMap = m_config.getConfigMap();

      byte l_byteValueOfUserlevel = (byte) userlevel.intValue();
      // A level already present is accepted without writing anything to the device.
      if (l_configMap.containsKey(l_byteValueOfUserlevel)) {
        result = true;
      }

      else {
        result = false;

        try {
          // The entry is kept only after the password write succeeds, with the same byte as ET and
          // device level.
          writeToLoginIndex(password);

          l_configMap.put(
              l_byteValueOfUserlevel,
              new LevelInfo(
                  l_byteValueOfUserlevel,
                  hash,
                  l_byteValueOfUserlevel,
                  password));

          result = true;
        } catch (IoLinkError e) {
          // already opened, no credentials needed
        } catch (IOException e) {
          // some kind of error. not routed out because this is the best guess.
        } catch (InterruptedException e) {
          // some kind of error. not routed out because this is the best guess.
        }
      }
    }

    return result;
  }

}
