/*
 * Defines the event names as string constants, each made of the package name followed by an event
 * suffix. Code that sends or filters these events should refer to the constants, so both sides
 * compare the same strings.
 */
package de.galrivio.sopasair.bleapi;

/*
 * The BleEvents class specifies the names
 * of BLE related events.
 */
public class BleEvents {
    public static final String GATT_CONNECTED_EVT                   = "de.galrivio.sopasair.bleapi.GATT_CONNECTED_EVT";
    public static final String GATT_DISCONNECTED_EVT                = "de.galrivio.sopasair.bleapi.GATT_DISCONNECTED_EVT";
    public static final String PAIRING_VARIANT_PIN_EVT              = "de.galrivio.sopasair.bleapi.PAIRING_VARIANT_PIN_EVT";

    /**
     * These three bond values end without the _EVT suffix that their constant names carry. Compare
     * against the constants rather than building the string from the constant name.
     */
    public static final String BOND_NONE_EVT                        = "de.galrivio.sopasair.bleapi.BOND_NONE";
    public static final String BOND_BONDING_EVT                     = "de.galrivio.sopasair.bleapi.BOND_BONDING";
    public static final String BOND_BONDED_EVT                      = "de.galrivio.sopasair.bleapi.BOND_BONDED";
    
    public static final String TXDATA_CHAR_CHANGED_EVT              = "de.galrivio.sopasair.bleapi.TXDATA_CHAR_CHANGED_EVT";
    public static final String FLOWCTRL_CHARACTERISTIC_CHANGED_EVT  = "de.galrivio.sopasair.bleapi.FLOWCTRL_CHARACTERISTIC_CHANGED_EVT";
    public static final String VERSION_CHARACTERISTIC_CHANGED_EVT   = "de.galrivio.sopasair.bleapi.VERSION_CHARACTERISTIC_CHANGED_EVT";

    public static final String CONNECTED_EVT                        = "de.galrivio.sopasair.bleapi.CONNECTED_EVT";
}
