package de.galrivio.sopas.communication.sync.napi4;

/**
 * A device server. How it is connected differs from server to server.
 */
public interface INapi4Server extends IColaServices {
}
