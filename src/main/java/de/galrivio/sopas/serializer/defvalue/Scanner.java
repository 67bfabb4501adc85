package de.galrivio.sopas.serializer.defvalue;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.math.BigInteger;

/**
 * Splits a default value text into symbols (see {@link ISymbols}). Blanks, line breaks and commas
 * separate symbols and are skipped. Literals:
 * <ul>
 * <li>integers: <code>12</code>, <code>-3</code>, <code>+4</code>, hex <code>0x1F</code> or
 * <code>1Fh</code>;</li>
 * <li>floats: <code>1.5</code>, <code>-2e3</code>, <code>.5f</code>;</li>
 * <li>booleans: <code>true</code>, <code>false</code> (any case);</li>
 * <li>chars: <code>'a'</code>, strings: <code>"abc"</code>, both with the escapes of
 * {@link StringHelper#wrapString(String)};</li>
 * <li>identifiers: a letter or '_' followed by letters, digits and '_'.</li>
 * </ul>
 */
public class Scanner extends ScannerBase
{
	private static final int NO_CHAR = -2;

	private final Reader m_reader;
	private int m_lookahead = NO_CHAR;
	private String m_text = "";

	public Scanner(InputStream inputStream)
	{
		this(new InputStreamReader(inputStream));
	}

	public Scanner(Reader reader)
	{
		m_reader = reader;
	}

	/**
	 * @return the next symbol; the EOF symbol at the end and after it
	 * @throws IOException if reading fails or the text holds an illegal character
	 */
	public Symbol nextSymbol() throws IOException
	{
		int c = read();
		while (c == ' ' || c == ',' || c == '\t' || c == '\r' || c == '\n')
		{
			c = read();
		}
		m_string.setLength(0);
		final Symbol l_ret;
		if (c == -1)
		{
			m_text = "";
			l_ret = symbol(EOF);
		}
		else if (c == '{')
		{
			m_text = "{";
			l_ret = symbol(OPEN_BRACE);
		}
		else if (c == '}')
		{
			m_text = "}";
			l_ret = symbol(CLOSE_BRACE);
		}
		else if (c == '"' || c == '\'')
		{
			l_ret = readQuoted((char) c);
		}
		else if (Character.isDigit(c) || c == '+' || c == '-' || c == '.')
		{
			l_ret = readNumber((char) c);
		}
		else if (Character.isLetter(c) || c == '_')
		{
			m_string.append((char) c);
			c = peek();
			while (c != -1 && (Character.isLetterOrDigit(c) || c == '_'))
			{
				m_string.append((char) read());
				c = peek();
			}
			m_text = m_string.toString();
			if ("true".equalsIgnoreCase(m_text) || "false".equalsIgnoreCase(m_text))
			{
				l_ret = symbol(BOOLEAN, Boolean.valueOf(m_text));
			}
			else
			{
				l_ret = symbol(IDENTIFIER, m_text);
			}
		}
		else
		{
			throw new IOException("Illegal character '" + (char) c + "'");
		}
		return l_ret;
	}

	/**
	 * @return the length of the text of the last symbol, 0 for the EOF symbol
	 */
	public int yylength()
	{
		return m_text.length();
	}

	@Override
	public char yycharat(int a_at)
	{
		return m_text.charAt(a_at);
	}

	@Override
	public String yytext()
	{
		return m_text;
	}

	private Symbol readQuoted(char quote) throws IOException
	{
		m_string.append(quote);
		boolean l_escaped = false;
		int c;
		while (true)
		{
			c = read();
			if (c == -1)
			{
				throw new IOException("Unterminated literal " + m_string);
			}
			m_string.append((char) c);
			if (l_escaped)
			{
				l_escaped = false;
			}
			else if (c == '\\')
			{
				l_escaped = true;
			}
			else if (c == quote)
			{
				break;
			}
		}
		m_text = m_string.toString();
		// unescape with the rules of StringHelper, which expects double quotes
		final String l_value;
		try
		{
			l_value = StringHelper.unwrapString('"' + m_text.substring(1, m_text.length() - 1) + '"');
		}
		catch (java.text.ParseException e)
		{
			throw new IOException(e.getMessage(), e);
		}
		final Symbol l_ret;
		if (quote == '"')
		{
			l_ret = symbol(STRING, l_value);
		}
		else
		{
			if (l_value.length() != 1)
			{
				throw new IOException("Illegal char literal " + m_text);
			}
			l_ret = symbol(CHAR, Character.valueOf(l_value.charAt(0)));
		}
		return l_ret;
	}

	private Symbol readNumber(char first) throws IOException
	{
		m_string.append(first);
		int c = peek();
		while (c != -1 && (Character.isLetterOrDigit(c) || c == '.' || c == '_'
				|| ((c == '+' || c == '-') && isExponentSign())))
		{
			m_string.append((char) read());
			c = peek();
		}
		m_text = m_string.toString();
		final int l_start = (first == '+' || first == '-') ? 1 : 0;
		final boolean l_negative = first == '-';
		final String l_body = m_text.substring(l_start);
		try
		{
			final Symbol l_ret;
			if (l_body.startsWith("0x") || l_body.startsWith("0X"))
			{
				l_ret = integer(parseBigInteger(l_start + 2, m_text.length(), 16), l_negative);
			}
			else if (l_body.matches("[0-9][0-9A-Fa-f]*[hH]"))
			{
				l_ret = integer(parseBigInteger(l_start, m_text.length() - 1, 16), l_negative);
			}
			else if (l_body.matches("[0-9]+"))
			{
				l_ret = integer(parseBigInteger(l_start, m_text.length(), 10), l_negative);
			}
			else if (l_body.matches("([0-9]+\\.?[0-9]*|\\.[0-9]+)([eE][+-]?[0-9]+)?[fFdD]?"))
			{
				l_ret = symbol(FLOAT, Double.valueOf(parseDouble(0, m_text.length())));
			}
			else
			{
				throw new IOException("Illegal number " + m_text);
			}
			return l_ret;
		}
		catch (NumberFormatException e)
		{
			throw new IOException("Illegal number " + m_text, e);
		}
	}

	private Symbol integer(BigInteger value, boolean negative)
	{
		return symbol(INTEGER, negative ? value.negate() : value);
	}

	/**
	 * A sign belongs to a number only right behind the exponent 'e' of a decimal number.
	 */
	private boolean isExponentSign()
	{
		final int l_last = m_string.length() - 1;
		final char l_lastChar = m_string.charAt(l_last);
		final String l_text = m_string.toString();
		return (l_lastChar == 'e' || l_lastChar == 'E') && !l_text.contains("x") && !l_text.contains("X")
				&& l_text.substring(0, l_last).matches("[+-]?([0-9]+\\.?[0-9]*|\\.[0-9]+)");
	}

	private int read() throws IOException
	{
		final int l_ret;
		if (m_lookahead != NO_CHAR)
		{
			l_ret = m_lookahead;
			m_lookahead = NO_CHAR;
		}
		else
		{
			l_ret = m_reader.read();
		}
		return l_ret;
	}

	private int peek() throws IOException
	{
		if (m_lookahead == NO_CHAR)
		{
			m_lookahead = m_reader.read();
		}
		return m_lookahead;
	}
}
