package de.galrivio.iolink.communication.common;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class EventInfoTest {

    @Test
    public void decodesModeTypeAndInstanceFromTheQualifier() {
        // 0xE4 = 11 10 0 100: appears, warning, application; passed as a signed byte
        EventInfo l_event = new EventInfo((byte) 0xE4, 0x8C10);
        assertEquals(EventMode.EVENT_APPEARS, l_event.getMode());
        assertEquals(EventType.WARNING, l_event.getType());
        assertEquals(EventInstance.APPLICATION, l_event.getInstance());
        assertEquals(0x8C10, l_event.getEventCode());

        // 0x5A = 01 01 1 010: single shot, information, data link layer; the source bit is ignored
        l_event = new EventInfo(0x5A, 0x1800);
        assertEquals(EventMode.EVENT_SINGLE_SHOT, l_event.getMode());
        assertEquals(EventType.INFORMATION, l_event.getType());
        assertEquals(EventInstance.DL, l_event.getInstance());
    }
}
