/*
 * Counting direction settings decoded from EEPROM by declaration order.
 */
package de.galrivio.hiperface.types;

public enum CountingDirection {

	CCW_EXTERNAL_WIRE_INACTIVE,
	CW_EXTERNAL_WIRE_INACTIVE,
	EXTERNAL_WIRE_ACTIVE_CW,
	EXTERNAL_WIRE_ACTIVE_CCW;

	public static CountingDirection fromEEPROMValue(int i_enumValue) {
		for (CountingDirection l_etm :values()) {
			// Matches by ordinal, so 0 gives CCW_EXTERNAL_WIRE_INACTIVE; anything outside 0 to 3
			// throws.
			if (l_etm.ordinal() == i_enumValue)
				return l_etm;
		}
		throw new IllegalArgumentException();
	}

}
