/*
 * Tells which optional fields a device reports, from its SOPAS version, release and build and, for
 * some fields, flags in SopasInfo.
 */
package de.galrivio.sopas.scl.internal;

public final class ScanDataInfo
{
	public static boolean checkVersion( final short sopasVersion, final short sopasRelease, final int sopasBuild,
			final int version, final int release, final int build )
	{
		// True when the threshold (version, release, build) is at or below the device's triple,
		// compared field by field. For device 1.12.0, threshold 1.10.0 passes because the versions
		// match and 10 < 12.
		return ( version < sopasVersion ) || ( ( version == sopasVersion ) && ( ( release < sopasRelease ) || ( ( ( release == sopasRelease ) ) && ( ( build <= sopasBuild ) ) ) ) );
	}

	public static boolean hasSopasInfo( final short sopasVersion, final short sopasRelease, final int sopasBuild )
	{
		return checkVersion( sopasVersion, sopasRelease, sopasBuild, 1, 0xa, 0 );
	}

	public static boolean hasLocationName( final short sopasVersion, final short sopasRelease, final int sopasBuild,
			final SopasInfo sopasInfo )
	{
		if ( hasSopasInfo( sopasVersion, sopasRelease, sopasBuild ) )
		{
			// Location names also need release 0x7e (126) or later, and sopasInfo is dereferenced
			// only when both version checks pass.
			if ( checkVersion( sopasVersion, sopasRelease, sopasBuild, 1, 0x7e, 0 ) )
			{
				return sopasInfo.isLocationNameSupported();
			}
		}
		return false;
	}

	private ScanDataInfo()
	{
	}

	public static boolean isFirmwareDownloadIdentProvided( final SopasInfo sopasInfo )
	{
		// Unlike the other checks, this one has no version gate and always reads sopasInfo.
		return sopasInfo.isFirmwareDownloadIdentProvided();
	}

	public static boolean isAdditionalTimeoutProvided( final short sopasVersion, final short sopasRelease,
			final int sopasBuild, final SopasInfo sopasInfo )
	{
		if ( hasSopasInfo( sopasVersion, sopasRelease, sopasBuild ) )
		{
			return sopasInfo.isAdditionalTimeoutProvided();
		}
		return false;
	}
}
