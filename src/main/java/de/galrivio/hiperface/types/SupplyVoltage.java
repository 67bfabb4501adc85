package de.galrivio.hiperface.types;

/**
 * Supply voltage range of an encoder, decoded from its type string by {@link Type#getSupplyVoltage()}.
 */
public enum SupplyVoltage {
    VOLTAGE_4_5_TO_32,
    VOLTAGE_4_5_TO_5_5,
    VOLTAGE_10_TO_32,
    UNKNOWN
}
