/*
 * Turns a login configuration XML string into a LoginConfig that maps each configured ET user
 * level to its LevelInfo. init builds a StAX event reader with DTD and external entity support
 * switched off. parseConfig then walks the events: it reads the Version attribute of the root
 * Config element and hands each Levels element to parseLevels, which picks the version 1 or the
 * default Level format. All methods share the current event in m_event, which next() advances over
 * start and end elements only, so each helper reads whatever element the caller last moved to.
 */
package de.galrivio.iolink.communication.login;

import java.io.StringReader;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.namespace.QName;
import javax.xml.stream.FactoryConfigurationError;
import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.events.Attribute;
import javax.xml.stream.events.StartElement;
import javax.xml.stream.events.XMLEvent;

class LoginConfigParser {
  private static final String ATTR_DEVICELEVEL = "DeviceLevel";
  private static final String ATTR_ETLEVEL = "ETLevel";
  private static final String ATTR_HASH = "Hash";
  private static final String ATTR_PASSWORD = "Password";
  private static final String ATTR_VALUE = "Value";
  private static final String ATTR_VERSION = "Version";
  private static final String NODE_CONFIG = "Config";
  private static final String NODE_LEVEL = "Level";
  private static final String NODE_LEVELS = "Levels";
  private static final Logger LOG = Logger.getLogger(LoginConfigParser.class.getName());

  private XMLEvent m_event;
  private XMLEventReader m_reader;

  public static LoginConfigParser init(String config) throws XMLStreamException, FactoryConfigurationError {
    XMLInputFactory l_newInstance = XMLInputFactory.newInstance();
    // no DTDs or external entities in the login configuration
    l_newInstance.setProperty(XMLInputFactory.SUPPORT_DTD, Boolean.FALSE);
    l_newInstance.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, Boolean.FALSE);
    XMLEventReader l_reader = l_newInstance.createXMLEventReader(new StringReader(config));
    return new LoginConfigParser(l_reader);
  }

  public LoginConfigParser(XMLEventReader reader) {
    m_reader = reader;
  }

  /**
   * Skips text, comments and all other events, and returns false once the reader is exhausted,
   * leaving m_event at the last event read.
   */
  private boolean next() throws XMLStreamException {
    while (m_reader.hasNext()) {
      m_event = m_reader.nextEvent();
      if (m_event.isStartElement() || m_event.isEndElement()) {
        return true;
      }
    }

    return false;
  }

  private boolean isStartElement(String name) {
    return m_event.isStartElement() &&
        m_event.asStartElement().getName().getLocalPart().equals(name);
  }

  private boolean isEndElement(String name) {
    return m_event.isEndElement() &&
        m_event.asEndElement().getName().getLocalPart().equals(name);
  }

  /**
   * Returns null when the first element is not Config or no Levels element follows; if several
   * Levels elements appear, the last one wins. For example, Version="1" makes the Level elements
   * use the ETLevel and DeviceLevel attributes.
   */
  public LoginConfig parseConfig() throws XMLStreamException {
    LoginConfig l_config = null;

    if (next() && isStartElement(NODE_CONFIG)) {
      int l_version = 0;
      StartElement l_configNode = m_event.asStartElement();

      Attribute l_versionAttribute = l_configNode.getAttributeByName(new QName(ATTR_VERSION));
      if (l_versionAttribute != null) {
        // A non-numeric Version throws NumberFormatException out of this method.
        l_version = Integer.parseInt(l_versionAttribute.getValue());
      }

      // The loop also ends when the input runs out, so a truncated document still returns whatever
      // was parsed.
      do {
        if (!next()) {
          break;
        }

        if (isStartElement(NODE_LEVELS)) {
          Map<Byte, LevelInfo> l_parseLevels = parseLevels(l_version);
          l_config = new LoginConfig(l_parseLevels, l_version);
        }
      } while (!isEndElement(NODE_CONFIG));
    }

    return l_config;
  }

  /**
   * Levels with the same ET level overwrite earlier ones in the map, and invalid Level elements
   * are skipped while parsing continues.
   */
  private Map<Byte, LevelInfo> parseLevels(int version) throws XMLStreamException {
    Map<Byte, LevelInfo> l_levels = new HashMap<>();

    if (isStartElement(NODE_LEVELS)) {
      do {
        if (!next()) {
          return l_levels;
        }

        if (isStartElement(NODE_LEVEL)) {
          LevelInfo l_levelInfo;

          switch (version) {
          case 1:
            l_levelInfo = parseLevelV1();
            break;

          default:
            l_levelInfo = parseLevel();
            break;
          }

          if (l_levelInfo != null) {
            l_levels.put(l_levelInfo.getAccessModeET(), l_levelInfo);
          }
        }
      } while (!isEndElement(NODE_LEVELS));
    }

    return l_levels;
  }

  /**
   * A missing attribute surfaces as a NullPointerException from
   * getAttributeByName(...).getValue(); it is logged and the method returns null.
   */
  private LevelInfo parseLevelV1() {
    if (isStartElement(NODE_LEVEL)) {
      StartElement l_level = m_event.asStartElement();

      try {
        byte l_etLevel = Byte.parseByte(l_level.getAttributeByName(new QName(ATTR_ETLEVEL)).getValue());
        // Long.parseLong accepts values beyond 32 bits, and only the low 32 bits survive the
        // masking below; for example, -1 becomes 4294967295.
        long l_hash = Long.parseLong(l_level.getAttributeByName(new QName(ATTR_HASH)).getValue());
        byte l_deviceLevel = Byte.parseByte(l_level.getAttributeByName(new QName(ATTR_DEVICELEVEL)).getValue());
        String l_password = l_level.getAttributeByName(new QName(ATTR_PASSWORD)).getValue();

        // convert signed int to unsigned
        l_hash = l_hash & 0xFFFFFFFFL;

        // The ET level must be 1..7 and the device level 0..7, so ETLevel 0 is rejected while
        // DeviceLevel 0 is allowed.
        if (isValidETLevel(l_etLevel) && isValidDeviceLevel(l_deviceLevel)) {
          return new LevelInfo(l_etLevel, l_hash, l_deviceLevel, l_password);
        } else {
          LOG.log(Level.SEVERE, l_etLevel + " or " + l_deviceLevel + " is not a valid user level.");
        }

      } catch (NumberFormatException | NullPointerException e) {
        LOG.log(Level.SEVERE, "Error parsing configuration.", e);
      }
    }

    return null;
  }

  private boolean isValidETLevel(byte userLevel) {
    return ((userLevel >= 1) && (userLevel <= 7));
  }

  private boolean isValidDeviceLevel(byte userLevel) {
    return ((userLevel >= 0) && (userLevel <= 7));
  }

  /**
   * The default format uses one Value attribute for both the ET and the device level, so the
   * stored device level always equals the ET level; the hash is kept unmasked here.
   */
  private LevelInfo parseLevel() {
    if (isStartElement(NODE_LEVEL)) {
      StartElement l_level = m_event.asStartElement();

      try {
        byte l_value = Byte.parseByte(l_level.getAttributeByName(new QName(ATTR_VALUE)).getValue());
        long l_hash = Long.parseLong(l_level.getAttributeByName(new QName(ATTR_HASH)).getValue());
        String l_password = l_level.getAttributeByName(new QName(ATTR_PASSWORD)).getValue();

        if (isValidETLevel(l_value)) {
          return new LevelInfo(l_value, l_hash, l_value, l_password);
        } else {
          LOG.log(Level.SEVERE, l_value + " is not a valid user level.");
        }

      } catch (NumberFormatException | NullPointerException e) {
        LOG.log(Level.SEVERE, "Error parsing configuration.", e);
      }
    }

    return null;
  }
}
