package de.galrivio.sopas.scl;

/**
 * Listener of the communication log of a connection, handed to {@link IColaConnection#setListener}.
 */
public interface ICommLogListener
{
}
