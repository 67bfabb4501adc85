package de.galrivio.sopasair.bleapi;

/**
 * The BleStates enum keeps the internal states of a
 * BLE connection.
 *
 */
public enum BleStates {
    /**
     * Declaration order fixes each ordinal(), so reordering changes them.
     */
    disconnected,
    connected,
    notBond,
    bonding,
    bonded,
    pairing
}
