package de.galrivio.sopas.scl;

/**
 * Marks an object that a connection and its device contexts carry for the application, unchanged.
 */
public interface ConnectionInterceptor
{
}
