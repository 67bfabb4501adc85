package de.galrivio.sopas.utils;

import java.text.CharacterIterator;
import java.text.ParseException;
import java.text.StringCharacterIterator;

/**
 * A helper class for (un)wrapping strings with quotes. <code>wrap</code>
 * prepends and appends a pair of quotes and escapes the string appropriately.
 * <code>unwrap</code> extracts a string out of a string surrounded by quotes
 * and replaces escape sequences by the respective characters.
 */
public class StringWrapper
{

	private static final char QUOTE_CHAR = '"'; // quotes
	private static final char ESC_CHAR = '\\'; // backslash

	/**
	 * Surrounds the given string with quotes and escapes special and control
	 * characters.
	 * 
	 * @param s The string to wrap.
	 * @return The quoted and escaped string.
	 */
	public static String wrap(String s) {
		StringCharacterIterator si = new StringCharacterIterator(s);
		StringBuffer sb = new StringBuffer();
		sb.append(QUOTE_CHAR);
		for (char c = si.current(); c != CharacterIterator.DONE; c = si.next()) {
			switch (c) {
			case '\"':
				sb.append(ESC_CHAR);
				sb.append(QUOTE_CHAR);
				break;
			case '\\':
				sb.append(ESC_CHAR);
				sb.append(ESC_CHAR);
				break;
			case '\n':
				sb.append(ESC_CHAR);
				sb.append('n');
				break;
			case '\r':
				sb.append(ESC_CHAR);
				sb.append('r');
				break;
			case '\t':
				sb.append(ESC_CHAR);
				sb.append('t');
				break;
			case '\b':
				sb.append(ESC_CHAR);
				sb.append('b');
				break;
			case '\f':
				sb.append(ESC_CHAR);
				sb.append('f');
				break;
			case '\'':
				sb.append(ESC_CHAR);
				sb.append('\'');
				break;
			default:
				if (Character.isISOControl(c)) {
					if (c < 0 || c > 0377) {
						System.out.println("Character value " + (c) + " is out of supported bounds!");
					}
					sb.append(ESC_CHAR);
					String oct = Integer.toString(c, 8);
					// left-pad octal to exactly three digits
					for (int i = oct.length(); i < 3; ++i) {
						sb.append('0');
					}
					sb.append(oct);
				} else {
					sb.append(c);
				}
			}
		}
		sb.append(QUOTE_CHAR);
		return sb.toString();
	}

	/**
	 * Extracts the quoted string at the start of the given string (after
	 * leading whitespace) and replaces escape sequences by the respective
	 * characters.
	 * 
	 * @param s The string to unwrap.
	 * @return The unescaped content between the quotes.
	 * @throws ParseException If the string isn't a valid quoted string.
	 */
	public static String unwrap(String s) throws java.text.ParseException {
		StringCharacterIterator si = new StringCharacterIterator(s);
		StringBuffer sb = new StringBuffer();
		char c = si.current();
		while (Character.isWhitespace(c)) {
			c = si.next();
		}
		if (c == CharacterIterator.DONE) {
			throw new ParseException("No quoted string in ''" + s + "''", si.getIndex());
		}

		if (c != QUOTE_CHAR) {
			throw new ParseException("''" + s + "'' doesn't start with quotes!", si.getIndex());
		}

		c = si.next();
		while (c != CharacterIterator.DONE) {
			switch (c) {
			case QUOTE_CHAR:
				return sb.toString();
			case ESC_CHAR:
				c = si.next();
				switch (c) {
				case QUOTE_CHAR:
					sb.append(QUOTE_CHAR);
					c = si.next();
					continue;
				case ESC_CHAR:
					sb.append(ESC_CHAR);
					c = si.next();
					continue;
				case 'n':
					sb.append('\n');
					c = si.next();
					continue;
				case 'r':
					sb.append('\r');
					c = si.next();
					continue;
				case 't':
					sb.append('\t');
					c = si.next();
					continue;
				case 'b':
					sb.append('\b');
					c = si.next();
					continue;
				case 'f':
					sb.append('\f');
					c = si.next();
					continue;
				case '\'':
					sb.append('\'');
					c = si.next();
					continue;
				default:
					if ("01234567".indexOf(c) >= 0) {
						int maxDigits;
						if ("0123".indexOf(c) >= 0) {
							maxDigits = 3;
						} else {
							maxDigits = 2;
						}
						StringBuffer oct = new StringBuffer();
						while (("01234567".indexOf(c) >= 0) && (oct.length() < maxDigits)) {
							oct.append(c);
							c = si.next();
						}
						char octChar = (char) Integer.parseInt(oct.toString(), 8);
						sb.append(octChar);
					} else {
						throw new ParseException("Illegal escape sequence ''\\" + c + "''", si.getIndex());
					}
				}
				break;
			default:
				sb.append(c);
				c = si.next();
			}
		}
		throw new java.text.ParseException("unterminated string", si.getIndex());
	}

}
