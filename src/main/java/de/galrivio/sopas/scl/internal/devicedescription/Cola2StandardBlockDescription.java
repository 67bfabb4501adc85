package de.galrivio.sopas.scl.internal.devicedescription;

import de.galrivio.sopas.scl.DeviceDescription;
import de.galrivio.sopas.scl.IDeviceDescription;
import de.galrivio.sopas.scl.internal.DeviceIdent;
import de.galrivio.sopas.typesystem.definition.IMethodInType;
import de.galrivio.sopas.typesystem.definition.ITypeElement;
import de.galrivio.sopas.typesystem.staticimpl.ArrayType;
import de.galrivio.sopas.typesystem.staticimpl.ChoiceType;
import de.galrivio.sopas.typesystem.staticimpl.Enum8Type;
import de.galrivio.sopas.typesystem.staticimpl.MethodInType;
import de.galrivio.sopas.typesystem.staticimpl.ParameterType;
import de.galrivio.sopas.typesystem.staticimpl.ReturnValueType;
import de.galrivio.sopas.typesystem.staticimpl.StructType;
import de.galrivio.sopas.typesystem.staticimpl.USIntType;

/**
 * The standard block of CoLa 2 devices: the CoLa A/B standard block plus the methods of the
 * challenge-response login (GetChallenge, SetUserLevel, ChangePassword).
 */
public final class Cola2StandardBlockDescription
{
	static final int IDX_GETCHALLENGE = 20;
	static final int IDX_SETUSERLEVEL = 21;
	static final int IDX_CHANGEPASSWORD = 22;

	/** Length of a challenge in bytes. */
	private static final int CHALLENGE_LENGTH = 16;

	/** Length of a response, a SHA-256 hash, in bytes. */
	private static final int RESPONSE_LENGTH = 32;

	/** Longest encrypted password message in bytes. */
	private static final int MAX_MESSAGE_LENGTH = 128;

	private static IDeviceDescription ms_instance;

	private Cola2StandardBlockDescription()
	{
	}

	/**
	 * Returns the CoLa 2 standard block, built on the first call.
	 *
	 * @return the description, never <code>null</code>.
	 */
	public static synchronized IDeviceDescription getInstance()
	{
		if (ms_instance == null)
		{
			ms_instance = StandardBlockDescription.addStandardItems(
				new DeviceDescription.Builder(new DeviceIdent("Cola2StandardBlock", "1.0")))
				.method(getChallenge())
				.method(setUserLevel())
				.method(changePassword())
				.build();
		}
		return ms_instance;
	}

	private static IMethodInType getChallenge()
	{
		return new MethodInType.Builder("GetChallenge", IDX_GETCHALLENGE)
			.returnValue(new ReturnValueType.Builder(new StructType.Builder()
				.element(result("NotAccepted"))
				.element(bytes("challenge", CHALLENGE_LENGTH, true))
				.build()).build())
			.asynchronous(false)
			.build();
	}

	private static IMethodInType setUserLevel()
	{
		return new MethodInType.Builder("SetUserLevel", IDX_SETUSERLEVEL)
			.parameter(new ParameterType.Builder(new StructType.Builder()
				.element(userLevel())
				.element(bytes("challengeResponse", RESPONSE_LENGTH, true))
				.build()).build())
			.returnValue(new ReturnValueType.Builder(new StructType.Builder()
				.element(result("NotAccepted", "UnknownChallenge"))
				.build()).build())
			.asynchronous(false)
			.build();
	}

	private static IMethodInType changePassword()
	{
		return new MethodInType.Builder("ChangePassword", IDX_CHANGEPASSWORD)
			.parameter(new ParameterType.Builder(new StructType.Builder()
				.element(userLevel())
				.element(bytes("encryptedMessage", MAX_MESSAGE_LENGTH, false))
				.build()).build())
			.returnValue(new ReturnValueType.Builder(new StructType.Builder()
				.element(result("NotAccepted", "Failed", "NotChangeable"))
				.build()).build())
			.asynchronous(false)
			.build();
	}

	/**
	 * The level argument: a struct holding the level as enum, whose values are the numbers of the
	 * user levels.
	 */
	private static ITypeElement userLevel()
	{
		final String[] l_levels = {"Run", "Operator", "Maintenance", "AuthorizedClient", "Service"};
		final Enum8Type.Builder l_enum = new Enum8Type.Builder();
		for (int i = 0; i < l_levels.length; i++)
		{
			l_enum.choice(new ChoiceType.Builder(l_levels[i], i).build());
		}
		return new StructType.Builder()
			.element(StandardBlockDescription.basic("level", l_enum.build()))
			.name("userLevel")
			.build();
	}

	/**
	 * The result of a login method: 0 is success, 1 an invalid client, further values as named.
	 */
	private static ITypeElement result(final String... furtherValues)
	{
		final Enum8Type.Builder l_enum = new Enum8Type.Builder()
			.choice(new ChoiceType.Builder("Success", 0).build())
			.choice(new ChoiceType.Builder("InvalidClient", 1).build());
		for (int i = 0; i < furtherValues.length; i++)
		{
			l_enum.choice(new ChoiceType.Builder(furtherValues[i], i + 2).build());
		}
		return StandardBlockDescription.basic("result", l_enum.build());
	}

	private static ITypeElement bytes(final String name, final int length, final boolean fixedLength)
	{
		return new ArrayType.Builder(length, StandardBlockDescription.basic(name, new USIntType.Builder().build()))
			.fixedLength(fixedLength)
			.name(name)
			.build();
	}
}
