package de.galrivio.sopas.scl;

/**
 * A user level defined by a device description.
 */
public interface IUserLevel
{
}
