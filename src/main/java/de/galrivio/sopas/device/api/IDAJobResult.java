/*
 * Marker type for the outcome that IDAJob.getResult returns; it declares no members.
 */
package de.galrivio.sopas.device.api;

public interface IDAJobResult {
}
