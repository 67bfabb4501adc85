package de.galrivio.iolink.communication.common;

/**
 * An IO-Link event: mode, type and instance from the event qualifier, and the 16-bit event code.
 */
public class EventInfo {

  private final EventMode m_mode;
  private final EventType m_type;
  private final EventInstance m_instance;
  private final int m_eventCode;

  /**
   * Decodes the event qualifier: bits 7-6 hold the mode, bits 5-4 the type, bit 3 the source and
   * bits 2-0 the instance. For example 0xE4 gives EVENT_APPEARS, WARNING and APPLICATION.
   *
   * @param qualifier the event qualifier; only the low eight bits are read.
   * @param eventCode the event code.
   */
  public EventInfo(int qualifier, int eventCode) {
    this(EventMode.fromNative(qualifier >> 6), EventType.fromNative(qualifier >> 4),
        EventInstance.fromNative(qualifier), eventCode);
  }

  public EventInfo(EventMode mode, EventType type, EventInstance instance, int eventCode) {
    m_mode = mode;
    m_type = type;
    m_instance = instance;
    m_eventCode = eventCode;
  }

  public EventMode getMode() {
    return m_mode;
  }

  public EventType getType() {
    return m_type;
  }

  public EventInstance getInstance() {
    return m_instance;
  }

  /**
   * @return the event code, 0 to 0xFFFF.
   */
  public int getEventCode() {
    return m_eventCode & 0xFFFF;
  }

  @Override
  public String toString() {
    return "EventInfo [mode=" + m_mode + ", type=" + m_type + ", instance=" + m_instance
        + ", eventCode=0x" + Integer.toHexString(getEventCode()) + "]";
  }
}
