package de.galrivio.sopas.device.apiimpl;

/**
 * A block of a bank switching device.
 */
public interface IDABlock {
}
