/*
 * Adds USB pipe settings to the CoLa 2 device info: a short-packet termination flag and a transfer
 * timeout for each direction, plus a type check and its matching conversion.
 */
package de.galrivio.sopas.scl;

/**
 * Information about a CoLa 2 device reached over USB.
 */
public interface ICola2USBDeviceInfo extends ICola2DeviceInfo
{
	public boolean isInputPipeShortPacketTerminateEnabled();

	public boolean isOutputPipeShortPacketTerminateEnabled();

	public long getInputPipeTransferTimeout();

	public long getOutputPipeTransferTimeout();

	public boolean isCola2USBDeviceInfo();

	public ICola2USBDeviceInfo toCola2USBDeviceInfo();
}
