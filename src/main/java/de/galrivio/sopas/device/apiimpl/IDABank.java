package de.galrivio.sopas.device.apiimpl;

/**
 * A bank of a bank switching device.
 */
public interface IDABank {
}
