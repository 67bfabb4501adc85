package de.galrivio.sopas.communication.cola;

import de.galrivio.sopas.utils.Assert;
import de.galrivio.sopas.utils.ByteBuffer;
import de.galrivio.sopas.utils.EnumerationBase;

import java.util.Arrays;
import java.util.Collection;

/**
 * Enumeration of all Cola commands
 *
 */
public final class Command extends EnumerationBase {
	/**
	 * SOPAS Command: Method R, I.e. Read with index
	 */
	public static final Command RI = new Command("RI");

	/**
	 * SOPAS Command: Method R, A.e. Read with address
	 */
	public static final Command RA = new Command("RA");

	/**
	 * SOPAS Command: Method R, N.e. Read with name
	 */
	public static final Command RN = new Command("RN");

	/**
	 * SOPAS Command: Method W, i.e. Write with index
	 */
	public static final Command WI = new Command("WI");

	/**
	 * SOPAS Command: Method W, a.e. Write with address
	 */
	public static final Command WA = new Command("WA");

	/**
	 * SOPAS Command: Method W, n.e. Write with name
	 */
	public static final Command WN = new Command("WN");

	/**
	 * SOPAS Command: Method T, i.e. Trigger with index
	 */
	public static final Command TI = new Command("TI");

	/**
	 * SOPAS Command: Method T, a.e. Trigger with address
	 */
	public static final Command TA = new Command("TA");

	/**
	 * SOPAS Command: Method T, n.e. Trigger with name
	 */
	public static final Command TN = new Command("TN");

	/**
	 * SOPAS Command: Method M, I.e. Method with index
	 */
	public static final Command MI = new Command("MI");

	/**
	 * SOPAS Command: Method M, A.e. Method with address
	 */
	public static final Command MA = new Command("MA");

	/**
	 * SOPAS Command: Method M, N.e. Method with name
	 */
	public static final Command MN = new Command("MN");

	/**
	 * SOPAS Command: Method A, I.e. Acknowledge with index
	 */
	public static final Command AI = new Command("AI");

	/**
	 * SOPAS Command: Method A, N.e. Acknowledge with name
	 */
	public static final Command AN = new Command("AN");

	/**
	 * SOPAS Command: Method E, I.e. Encapsulate with index
	 */
	public static final Command EI = new Command("EI");

	/**
	 * SOPAS Command: Method E, A.e. Encapsulate with address
	 */
	public static final Command EA = new Command("EA");

	/**
	 * SOPAS Command: Method E, N.e. Encapsulate with name
	 */
	public static final Command EN = new Command("EN");

	/**
	 * SOPAS Command: Method S, I.e. Scan with index
	 */
	public static final Command SI = new Command("SI");

	/**
	 * SOPAS Command: Method S, N.e. Scan with name
	 */
	public static final Command SN = new Command("SN");

	/**
	 * SOPAS Command: Method P, E.g. Password Echo
	 */
	public static final Command PE = new Command("PE");

	/**
	 * SOPAS Command: Method P, X.g. Password Execute
	 */
	public static final Command PX = new Command("PX");

	/**
	 * SOPAS Command: Method O, X.g. Operating Modes Execute
	 */
	public static final Command OX = new Command("Ox");

	/**
	 * SOPAS Command: Method O, A.g. Operating Modes Status additional Status
	 */
	public static final Command OA = new Command("OA");

	/**
	 * SOPAS Command: Method C, X.g. Choosen Application Execute
	 */
	public static final Command CX = new Command("Cx");

	/**
	 * SOPAS Command: Method C, A.e. Choosen Application Status additional status
	 */
	public static final Command CA = new Command("CA");

	/**
	 * SOPAS Command: Method H, X.g. Host List Execute
	 */
	public static final Command HX = new Command("Hx");

	/**
	 * SOPAS Command: Method H, A.e. Host List Status additional status
	 */
	public static final Command HA = new Command("HA");

	/**
	 * SOPAS Command: Method H, R.e. Host List Insert/Replace/Append
	 */
	public static final Command HR = new Command("HR");

	/**
	 * SOPAS Command: Method B, X.e. Scan List Execute
	 */
	public static final Command BX = new Command("Bx");

	/**
	 * SOPAS Command: Method B, A.e. Scan List Status additional status
	 */
	public static final Command BA = new Command("BA");

	/**
	 * SOPAS Command: Method B, R.e. Scan List Insert/Replace/Append
	 */
	public static final Command BR = new Command("BR");

	/**
	 * SOPAS Command: Method N, E.g. Network Lan Set
	 */
	public static final Command NE = new Command("NE");

	/**
	 * SOPAS Command: Method N, A.e. Network Lan Status additional status
	 */
	public static final Command NA = new Command("NA");

	/**
	 * SOPAS Command: Method N, R.e. Network Lan Insert/Replace/Append
	 */
	public static final Command NR = new Command("NR");

	/**
	 * SOPAS Command: Method J, X.e. Job Execute
	 */
	public static final Command JX = new Command("Jx");

	/**
	 * SOPAS Command: Method J, A.e. Job Status additional status
	 */
	public static final Command JA = new Command("JA");

	/**
	 * SOPAS Command: Method D, X.e. Datetime Execute
	 */
	public static final Command DX = new Command("Dx");

	/**
	 * SOPAS Command: Method D, P.e. Datetime Polling status
	 */
	public static final Command DP = new Command("DP");

	/**
	 * SOPAS Command: Method D, A.e. Datetime Polling status additional status
	 */
	public static final Command DA = new Command("DA");

	/**
	 * SOPAS Command: Method F, A.e. Filesystem Execute additional
	 */
	public static final Command FA = new Command("FA");

	/**
	 * All commands
	 */
	private static final Command[] ALL_COMMANDS = { RI, RA, RN, WI, WA, WN, TI, TA, TN, MI, MA, MN, AI, AN, EI, EA, EN, SI,
		SN, PE, PX, FA, OX, OA, CX, CA, HX, HA, HR, NE, NA, NR, BX, BA, BR, JX, JA, DX, DA, DP, };

	/**
	 * Stored bytes of the name
	 */
	private final byte[] m_bytes;

	/**
	 * Constructor
	 *
	 * @param name
	 *            Name of enumeration item
	 */
	private Command(final String name) {
		// Every command name is exactly two characters. fromBytes compares only two positions, and
		// isRequestByIndex and isRequestByName read charAt(1).
		super(name);
		Assert.evalAssertion(name.length() == 2);
		// String.getBytes() with no argument uses the platform default charset. The array is built
		// once and shared through getBytes().
		m_bytes = name.getBytes();
	}

	@Override
	public boolean equals(final Object other) {
		// Equality depends only on the name, so commands with the same name are equal; hashCode
		// uses the same name to stay consistent.
		return other instanceof Command && getName().equals(((Command) other).getName());
	}

	@Override
	public int hashCode() {
		return getName().hashCode();
	}

	/**
	 * Get byte array
	 *
	 * @return Byte array. Instance must not be modified!
	 */
	byte[] getBytes() {
		// This returns the internal array, not a copy. Writing to it changes the bytes every later
		// user of this constant sees.
		return m_bytes;
	}

	/**
	 * Return if command is request by index
	 *
	 * @return True if command is request by index
	 */
	public boolean isRequestByIndex() {
		// The second character selects the addressing form. "RI", "AI", "SI" count as by index;
		// "PE", "Ox" and "HR" count as neither by index nor by name.
		return getName().charAt(1) == 'I';
	}

	/**
	 * Return if command is request by name
	 *
	 * @return True if command is request by name
	 */
	public boolean isRequestByName() {
		return getName().charAt(1) == 'N';
	}

	/**
	 * Get command from String
	 *
	 * @param str
	 *            String
	 *
	 * @return Request specified by String <code>str</code> or <code>null</code> if
	 *         there is no such method
	 */
	public static Command fromString(final String str) {
		// Names in ALL_COMMANDS are unique, so searching from the end finds the same match as
		// searching from the start. The match is case-sensitive: "OX" does not find OX, whose name
		// is "Ox". A null str matches nothing and returns null.
		for (int i = ALL_COMMANDS.length - 1; i >= 0; --i) {
			if (ALL_COMMANDS[i].getName().equals(str)) {
				return ALL_COMMANDS[i];
			}
		}
		return null;
	}

	/**
	 * Return the request, described by the bytes in <code>bytes</code> at offset
	 * <code>startIdx</code>
	 *
	 * @param bytes
	 *            Bytes
	 * @param startIdx
	 *            Start index for command
	 *
	 * @return Request found at offset <code>startIdx</code> or <code>null</code> if
	 *         there is no such command
	 */
	static Command fromBytes(final ByteBuffer bytes, final int startIdx) {
		for (int i = ALL_COMMANDS.length - 1; i >= 0; --i) {
			// Reads the bytes at startIdx and startIdx + 1, so the caller must ensure two bytes
			// are there. A byte is signed and each name char is compared with its numeric value,
			// so a byte above 0x7F never matches.
			if (ALL_COMMANDS[i].getName().charAt(0) == bytes.getByteAt(startIdx)
				&& ALL_COMMANDS[i].getName().charAt(1) == bytes.getByteAt(startIdx + 1)) {
				return ALL_COMMANDS[i];
			}
		}
		return null;
	}

	/**
	 * Get all defined commands
	 *
	 * @return All defined commands
	 */
	public static Collection<Command> getAllCommands() {
		// Arrays.asList gives a fixed-size view over ALL_COMMANDS, so add and remove throw
		// UnsupportedOperationException.
		return Arrays.asList(ALL_COMMANDS);
	}
}
