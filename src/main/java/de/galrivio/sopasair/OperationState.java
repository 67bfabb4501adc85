/*
 * Two-valued result that the BLE setup methods return instead of throwing.
 */
package de.galrivio.sopasair;

public enum OperationState 
{
    SUCCESS,
    FAILURE;
}
