package de.galrivio.hiperface.types;

/**
 * Which zero pulse width an encoder lets the user set.
 */
public enum ZeroPulsWidthType {
    /** The encoder has no settable zero pulse width. */
    NONE,
    /** Only the electrical zero pulse width, see {@link ElectricalZeroPulseWidth}. */
    ELECTRICAL,
    /** The electrical or the mechanical zero pulse width. */
    ELECTRICAL_OR_MECHANICAL
}
