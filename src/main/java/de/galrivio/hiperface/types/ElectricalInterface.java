/*
 * Electrical output interface choices, each carrying the integer stored for it in EEPROM.
 */
package de.galrivio.hiperface.types;

public enum ElectricalInterface {
	TTL_RS422(0),
	HTL_PUSH_PULL(1);

	private final int m_eepromValue;
	
	private ElectricalInterface(int i_eepromValue) {
		m_eepromValue = i_eepromValue;
	}
	
	public int getEepromValue() {
		return m_eepromValue;
	}
	
	public static ElectricalInterface fromEEPROMValue(int i_eepromValue) {
		for (ElectricalInterface l_etm :values()) {
			if (l_etm.getEepromValue() == i_eepromValue)
				return l_etm;
		}
		// Any code other than 0 or 1 is rejected with IllegalArgumentException.
		throw new IllegalArgumentException();		
	}

}
