package de.galrivio.sopas.scl.internal.devicedescription;

import de.galrivio.sopas.typesystem.definition.IStructType;
import de.galrivio.sopas.typesystem.staticimpl.ArrayType;
import de.galrivio.sopas.typesystem.staticimpl.StructType;
import de.galrivio.sopas.typesystem.staticimpl.UIntType;
import de.galrivio.sopas.typesystem.staticimpl.USIntType;

/**
 * The argument of the CoLa 2 join network service: the high word of the port ID of a hop and the
 * scan ID (address) of the device behind it.
 */
public final class JoinNetworkDescription
{
	/** Longest scan ID in bytes. */
	private static final int MAX_SCANID_LENGTH = 16;

	private static IStructType ms_description;

	private JoinNetworkDescription()
	{
	}

	public static synchronized IStructType getDescription()
	{
		if (ms_description == null)
		{
			ms_description = new StructType.Builder()
				.element(StandardBlockDescription.basic("portIDHighword", new UIntType.Builder().build()))
				.element(new ArrayType.Builder(MAX_SCANID_LENGTH,
					StandardBlockDescription.basic("scanID", new USIntType.Builder().build()))
					.fixedLength(false)
					.name("scanID")
					.build())
				.build();
		}
		return ms_description;
	}
}
