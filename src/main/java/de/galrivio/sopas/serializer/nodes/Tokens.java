package de.galrivio.sopas.serializer.nodes;

import de.galrivio.sopas.utils.StringWrapper;

import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.logging.Logger;

/**
 * Token list with an optional default for positions past the listed values; toString writes it as
 * {[d],a,b}.
 */
final class Tokens {

	static final char TOKEN_BEGIN = '{';
	static final char TOKEN_DELIMITER = ',';
	static final char TOKEN_END = '}';
	static final char STRING_BEGIN = '"';
	static final char STRING_END = '"';

	private static final char DEFVAL_BEGIN = '[';
	private static final char DEFVAL_END = ']';

	private static final Logger LOG = Logger.getLogger(Tokens.class.getName());

	private String m_defVal;

	private final List<String> m_values;

	private Tokens(String defVal, List<String> values) {
		m_defVal = defVal;
		m_values = values;
	}

	/**
	 * Parses a string containing tokens.
	 * 
	 * @param src
	 *            the string to parse
	 * @return Tokens object corresponding to specified string
	 * @throws IllegalArgumentException
	 *             if specified string does not represent a valid Tokens object
	 */
	static Tokens parse(String src) {
		try {
			DataTokenizer l_tokenizer = new DataTokenizer(src);
			ArrayList<String> l_values = new ArrayList<String>();
			String l_defVal = null;
			for (;;) {
				String l_token = l_tokenizer.nextToken();
				if (l_token == null) {
					break;
				} else if (l_token.isEmpty()) {
					continue;
				} else if (l_token.charAt(0) == DEFVAL_BEGIN) {
					// A bracketed default is accepted only once and only before the first value;
					// otherwise IllegalArgumentException is thrown.
					if (l_values.isEmpty() && l_defVal == null) {
						l_defVal = unwrap(l_token, DEFVAL_BEGIN, DEFVAL_END);
					} else {
						throw new IllegalArgumentException("Unexpected token \"" + l_token + "\"");
					}
				} else {
					l_values.add(l_token);
				}
			}
			return new Tokens(l_defVal, Collections.unmodifiableList(l_values));
		} catch (ParseException e) {
			// Tokenizer errors are rethrown unchecked, so callers only need to handle
			// IllegalArgumentException.
			throw new IllegalArgumentException(e);
		}
	}

	/**
	 * Returns the number of token values.
	 * 
	 * @return the number of token values
	 */
	int getValueCount() {
		return m_values.size();
	}

	/**
	 * Returns <code>true</code> if we have a default value for tokens not
	 * included in this object (tokens with index &gt; number of tokens).
	 * 
	 * @return <code>true</code> if we have a default value for tokens not
	 *         included in this object
	 */
	boolean hasDefaultValue() {
		return m_defVal != null;
	}

	/**
	 * Returns the default value for token values beyond number of elements. If
	 * {@link #hasDefaultValue()} returns <code>false</code> this value is
	 * {@code null}.
	 * 
	 * @return the default value
	 */
	String getDefaultValue() {
		return m_defVal;
	}

	/**
	 * Sets the default value for token values beyond number of elements.
	 * 
	 * @param value
	 *            new default value to be set
	 */
	void setDefaultValue(String value) {
		m_defVal = value;
	}

	/**
	 * Returns the token value for specified token position.
	 * 
	 * @param pos
	 *            The position (index) of the token. This index is 0 based and
	 *            increasing.
	 * @return the token value for specified token position
	 */
	String getValueFor(int pos) {
		// Positions past the values fall back to the default, or to null without one. E.g. with
		// values a,b and default x, position 5 yields x.
		return pos < getValueCount() ? m_values.get(pos) : hasDefaultValue() ? m_defVal : null;
	}

	@Override
	public String toString() {
		return toString(this);
	}

	static String toString(Tokens tokens) {
		StringBuffer l_ret = new StringBuffer();
		l_ret.append(TOKEN_BEGIN);
		if (tokens.getDefaultValue() != null) {
			l_ret.append(DEFVAL_BEGIN).append(tokens.getDefaultValue()).append(DEFVAL_END);
		}
		for (int i = 0; i < tokens.getValueCount(); i++) {
			// The delimiter also separates the default from the first value: default 0 with values
			// 1,2 gives {[0],1,2}, and no default gives {1,2}.
			if (i > 0 || tokens.hasDefaultValue()) {
				l_ret.append(TOKEN_DELIMITER);
			}
			l_ret.append(tokens.getValueFor(i));
		}
		l_ret.append(TOKEN_END);
		return l_ret.toString();
	}

	static String unwrapString(String token, Charset encoding) {
		String s;
		try {
			// Unencodable characters become '_' first. If StringWrapper rejects the token, the
			// text between the surrounding quotes is taken as it stands.
			s = StringWrapper.unwrap(cleanupStringValue(token, encoding));
		} catch (ParseException e) {
			s = unwrap(cleanupStringValue(token, encoding), STRING_BEGIN, STRING_END);
		}
		return s;
	}

	private static String unwrap(String token, char firstChar, char lastChar) {
		// The first and last characters must match the given pair. An empty token fails in charAt
		// with StringIndexOutOfBoundsException.
		if (firstChar != token.charAt(0) || lastChar != token.charAt(token.length() - 1)) {
			throw new IllegalArgumentException("Unexpected character in token: \"" + token + "\"");
		}
		return token.substring(1, token.length() - 1);
	}

	public static boolean containsTokens(String s) {
		// s must not be empty, since charAt(0) is read unconditionally.
		return s.charAt(0) == TOKEN_BEGIN && s.charAt(s.length() - 1) == TOKEN_END;
	}

	/**
	 * Ersetzt nicht konvertierbare Zeichen im Wert einer DAString-Variable mit
	 * einem Platzhalter. Betroffen sind Zeichen, die im angegebenen Zeichensatz
	 * (ohne Angabe ISO-8859-15) nicht enthalten sind. Folge ist eine evtl.
	 * Dateninkonsistenz.
	 * 
	 * @param s
	 *            Inhalt der DAString Variable
	 * @param encoding
	 *            Zeichensatz, oder {@code null} fuer ISO-8859-15
	 * @return Unveraenderter Inhalt der DAString Variable, falls keine
	 *         ungueltigen Zeichen gefunden wurden, ansonsten die DAString-Variable
	 *         mit ersetzten, nicht konvertierbare Zeichen
	 */
	private static String cleanupStringValue(String s, Charset encoding) {
		if (encoding == null) {
			encoding = Charset.forName("ISO-8859-15");
		}
		final CharsetEncoder l_encoder = encoding.newEncoder();
		synchronized (l_encoder) {
			if (s != null && !l_encoder.canEncode(s)) {

				LOG.warning("The string value <" + s + "> contains illegal characters");

				StringBuffer l_sb = new StringBuffer(s);
				// The length is kept because each unencodable char becomes exactly one '_'.
				for (int i = 0; i < s.length(); i++) {
					char ch = s.charAt(i);
					if (!l_encoder.canEncode(ch)) {
						l_sb.setCharAt(i, '_');
					}
				}
				s = l_sb.toString();
			}
		}
		return s;
	}

}
