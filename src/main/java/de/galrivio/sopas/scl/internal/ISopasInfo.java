/*
 * Declares the capability flags and numbers a device reports in its SopasInfo;
 * AbstractCola2DeviceInfo forwards these answers to its own getters.
 */
package de.galrivio.sopas.scl.internal;

/**
 * The capabilities a device announces in its SopasInfo variable.
 */
public interface ISopasInfo
{
	public boolean isCidChecksumProvided();

	public boolean isCheckPasswordMethodProvided();

	public boolean isCidUploadProvided();

	public boolean isEventPollingSupported();

	public boolean isFirmwareDownloadIdentProvided();

	public boolean isPmdUploadProvided();

	/**
	 * AbstractCola2DeviceInfo uses this value as an index into HubFunctionality.values(), and the
	 * segment size likewise into SegmentSize.values().
	 */
	public int getHubFunctionality();

	public boolean isJarUploadProvided();

	public boolean isLocationNameSupported();

	public boolean isProcIndexSupported();

	public int getSegmentSize();

	public boolean isShortCidUploadProvided();

	public boolean isHashValueSupported();

	public boolean isSimultaneousMethodsSupported();

	public boolean isAdditionalTimeoutProvided();

	public boolean isBulkTransferSupported();

	public boolean isSystemCapable();
}
