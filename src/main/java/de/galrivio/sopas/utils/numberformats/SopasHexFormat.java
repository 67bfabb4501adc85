package de.galrivio.sopas.utils.numberformats;

import de.galrivio.sopas.utils.Assert;

import java.text.CharacterIterator;
import java.text.FieldPosition;
import java.text.NumberFormat;
import java.text.ParsePosition;
import java.text.StringCharacterIterator;

/**
 * An instance of <code>SopasHexFormat</code> is a <code>NumberFormat</code> for integral numbers represented
 * as upper case hex digits. The format consists of an optional prefix, an optional '-' marking a signed number,
 * a sequence of '#' characters followed by a sequence of '0' characters, and an optional postfix.
 * The number of '#' and '0' characters gives the maximum number of hex digits; the '0' characters mark
 * digits that are always printed, even if they are leading zeroes.
 *
 * Additionally quotation characters are permitted in the prefix and postfix for output of characters which
 * would otherwise be interpreted as format characters. A quotation mark will be printed by duplicating a single quote.
 */
public class SopasHexFormat extends NumberFormat
{
	private static final char QUOTE = '\'';

	private final String m_prefix;
	private final boolean m_signed;
	private final int m_maxDigits;
	private final int m_fixedZeroDigits;
	private final String m_postfix;


	/**
	 * Create a new SopasHexFormat from the given <i>formatString</i>.
	 * The format String has to match "prefix[-](#)*(0)*postfix" with at least one '#' or '0'.
	 *
	 * @param formatString The format String of this <code>SopasHexFormat</code>
	 */
	public SopasHexFormat(String formatString)
	{
		StringCharacterIterator l_formatIterator = new StringCharacterIterator(formatString);
		m_prefix = readSuffix(l_formatIterator);
		m_signed = readSigned(l_formatIterator);
		String l_format = readFormat(l_formatIterator);
		int l_maxDigits = l_format.length();
		// Unsigned 16 digits would need all 64 bits as magnitude, which a long cannot hold, so
		// only the signed form may use 16 digits.
		if((l_maxDigits < 1) || (l_maxDigits > 16) || (!isSigned() && (l_maxDigits == 16)))
		{
			String l_msg = "" + l_maxDigits + " characters wide "
								+ (isSigned() ? "signed" : "") + " numbers are not supported.";
			throw new IllegalArgumentException(l_msg);
		}
		m_maxDigits = l_maxDigits;
		int l_firstZero = l_format.indexOf('0');
		if(l_firstZero > -1)
		{
			// The '0' run always ends the format, so this is its length. For example, "##00" has
			// its first zero at 2, giving 4 - 2 = 2 fixed digits.
			m_fixedZeroDigits = (m_maxDigits - l_firstZero);
		}
		else
		{
			m_fixedZeroDigits = 0;
		}
		m_postfix = readSuffix(l_formatIterator);
		// Anything still left here, such as a second digit run after the postfix, makes the format
		// invalid.
		if(l_formatIterator.current() != CharacterIterator.DONE)
		{
			throw new IllegalArgumentException("Illegal HexFormat String: \"" + formatString + "\"");
		}
	}

	public boolean isSigned()
	{
		return m_signed;
	}

	public int getMaxDigits()
	{
		return m_maxDigits;
	}

	public int getFixedZeroDigits()
	{
		return m_fixedZeroDigits;
	}

	public String getPrefix()
	{
		return m_prefix;
	}

	public String getPostfix()
	{
		return m_postfix;
	}

	private String readSuffix(StringCharacterIterator format)
	{
		StringBuilder l_result = new StringBuilder();
		boolean l_continue = true;
		// A lone quote switches quote mode on or off, and a doubled quote outputs one quote in
		// either mode. Inside quotes, '#', '0' and '-' are copied as text. Unquoted, the loop
		// stops at them or at the end and leaves the iterator on that character.
		char c = format.current();
		boolean l_quote = false;
		while(l_continue)
		{
			if(l_quote)
			{
				switch(c)
				{
					case QUOTE:
						if(format.next() == QUOTE)
						{
							l_result.append(QUOTE);
						}
						else
						{
							// Step back so the next() at the end of the loop lands on the
							// character after the single quote.
							format.previous();
							l_quote = false;
						}
						break;
					case CharacterIterator.DONE:
						throw new IllegalArgumentException(
								"Premature end of input. Expected another single quote character.");
					default:
						l_result.append(c);
						break;
				}
			}
			else
			{
				switch(c)
				{
					case '#':
					case '0':
					case '-':
					case CharacterIterator.DONE:
						l_continue = false;
						break;
					case QUOTE:
						if(format.next() == QUOTE)
						{
							l_result.append(QUOTE);
						}
						else
						{
							format.previous();
							l_quote = true;
						}
						break;
					default:
						l_result.append(c);
						break;
				}
			}
			if(l_continue)
			{
				c = format.next();
			}
		}
		// An empty prefix or postfix is stored as null, so format and parse check for null before
		// using it.
		return l_result.length() > 0 ? l_result.toString() : null;
	}

	private boolean readSigned(StringCharacterIterator format)
	{
		boolean l_signed;
		if(format.current() == '-')
		{
			format.next();
			l_signed = true;
		}
		else
		{
			l_signed = false;
		}
		return l_signed;
	}

	private String readFormat(StringCharacterIterator format)
	{
		StringBuilder l_result = new StringBuilder();
		char l_c = format.current();
		while(l_c == '#')
		{
			l_result.append(l_c);
			l_c = format.next();
		}
		while(l_c == '0')
		{
			l_result.append(l_c);
			l_c = format.next();
		}
		if(l_result.length() == 0)
		{
			throw new IllegalArgumentException("The Hex-Format must contain at least one character.");
		}
		return l_result.toString();
	}

	@Override
	public StringBuffer format(double number, StringBuffer toAppendTo, FieldPosition pos)
	{
		// Only integral values are supported. Long, Integer, Short and Byte arguments reach the
		// long overload instead.
		throw new UnsupportedOperationException();
	}

	@Override
	public StringBuffer format(long number, StringBuffer toAppendTo, FieldPosition pos)
	{
		// First check, if number fits into m_maxDigits
		long l_minVal, l_maxVal;
		if(isSigned())
		{
			// For 2 signed digits this gives -1 << 7 = -128 up to 127. For 2 unsigned digits the
			// else branch gives -1 >>> 56 = 0xFF = 255.
			l_minVal = -1L << (getMaxDigits() * 4 - 1);
			l_maxVal = ~l_minVal;
		}
		else
		{
			l_minVal = 0;
			l_maxVal = -1L >>> ((16 - getMaxDigits()) * 4);
		}
		if((number < l_minVal) || (l_maxVal < number))
		{
			throw new IllegalArgumentException(number + " is out of range of an " + getMaxDigits() + "-Byte number.");
		}
		// Now write the prefix
		if(getPrefix() != null)
		{
			toAppendTo.append(getPrefix());
		}
		// Now write the number itself
		boolean l_firstNibbleFound = false;
		for(int i = getMaxDigits() - 1; i >= 0; i--)
		{
			// An arithmetic shift prints negatives as two's complement of the width. For example,
			// -1 with 2 signed digits prints "FF".
			int l_theNibble = (int)((number >> (i * 4)) & (long)0xF);
			Assert.evalAssertion((l_theNibble >= 0) && (l_theNibble <= 0xF));
			// Once a digit is printed, every lower digit is printed too. The last digit is always
			// printed, and so are positions inside the fixed zeros, so 5 with "#00" prints "05".
			if(l_firstNibbleFound || (l_theNibble != 0) || (i == 0) || (getFixedZeroDigits() > i))
			{
				l_firstNibbleFound = true;
				char l_char = "0123456789ABCDEF".charAt(l_theNibble);
				toAppendTo.append(l_char);
			}
		}
		// Now write the postfix
		if(getPostfix() != null)
		{
			toAppendTo.append(getPostfix());
		}
		return toAppendTo;
	}

	@Override
	public Number parse(String source, ParsePosition parsePosition)
	{
		if((getPrefix() != null) && source.startsWith(getPrefix(), parsePosition.getIndex()))
		{
			parsePosition.setIndex(parsePosition.getIndex() + getPrefix().length());
		}
		// Then parse number itself, counting the number of characters
		int l_totalDigits = 0;
		int l_validDigits = 0;
		long l_result = 0;
		while(parsePosition.getIndex() < source.length())
		{
			char l_currentChar = source.charAt(parsePosition.getIndex());
			l_currentChar = Character.toUpperCase(l_currentChar);
			int l_nibbleValue = "0123456789ABCDEF".indexOf(l_currentChar);
			if(l_nibbleValue != -1)
			{
				l_totalDigits++;
				// Leading zeros do not count toward the width, so "000FF" still fits 2 digits.
				if((l_nibbleValue != 0) || (l_validDigits > 0))
				{
					l_validDigits++;
				}
				l_result = (l_result << 4) | (l_nibbleValue);
				if(l_validDigits > getMaxDigits())
				{
					parsePosition.setErrorIndex(parsePosition.getIndex());
					// Index 0 together with an error index is how failure is reported.
					// NumberFormat.parse(String) turns this into a ParseException.
					parsePosition.setIndex(0);
					return null;
				}
				parsePosition.setIndex(parsePosition.getIndex() + 1);
			}
			else
			{
				if(l_totalDigits == 0)
				{
					parsePosition.setErrorIndex(parsePosition.getIndex());
					parsePosition.setIndex(0);
				}
				break;
			}
		}
		if(isSigned())
		{
			long l_signBitMask = 1L << (getMaxDigits() * 4 - 1);
			// Sign-extend by filling every nibble above the width. For example, "FF" with 2 signed
			// digits becomes -1.
			if((l_result & l_signBitMask) != 0)
			{
				// add leading sign bits:
				for(int i = getMaxDigits(); i < 16; i++)
				{
					long l_addedBits = ((long)0xF) << (i * 4);
					l_result |= l_addedBits;
				}
			}
		}
		// Now check for postfix.
		if((getPostfix() != null) && source.startsWith(getPostfix(), parsePosition.getIndex()))
		{
			parsePosition.setIndex(parsePosition.getIndex() + getPostfix().length());
		}
		// Check, if end of input is reached:
		if(parsePosition.getIndex() != source.length())
		{
			parsePosition.setErrorIndex(parsePosition.getIndex());
			parsePosition.setIndex(0);
		}
		return l_result;
	}

	public static String toHexString(long value, int widthInBytes, boolean signed)
	{
		if((widthInBytes < 1) || (widthInBytes > 8) || (!signed && (widthInBytes == 8)))
		{
			String l_msg = "" + widthInBytes + " byte wide " + (signed ? "signed" : "") + " numbers are not supported.";
			throw new IllegalArgumentException(l_msg);
		}
		// First check, if number fits into widthInBytes
		long l_minVal, l_maxVal;
		if(signed)
		{
			l_minVal = -1L << (widthInBytes * 8 - 1);
			l_maxVal = ~l_minVal;
		}
		else
		{
			l_minVal = 0;
			l_maxVal = -1L >>> ((8 - widthInBytes) * 8);
		}
		if((value < l_minVal) || (l_maxVal < value))
		{
			throw new IllegalArgumentException(value + " is out of range of an " + widthInBytes + "-Byte number.");
		}
		// Now write the prefix
		StringBuilder l_result = new StringBuilder();
		// The prefix is always written, and there are no fixed zeros. For example, 255 with 1
		// unsigned byte gives "0xFF", and -1 with 1 signed byte also gives "0xFF".
		l_result.append("0x");
		// Now write the number itself
		boolean l_firstNibbleFound = false;
		for(int i = widthInBytes * 2 - 1; i >= 0; i--)
		{
			int l_theNibble = (int)((value >> (i * 4)) & 0xF);
			Assert.evalAssertion((l_theNibble >= 0) && (l_theNibble <= 0xF));
			if(l_firstNibbleFound || (l_theNibble != 0) || (i == 0))
			{
				l_firstNibbleFound = true;
				char l_char = "0123456789ABCDEF".charAt(l_theNibble);
				l_result.append(l_char);
			}
		}
		return l_result.toString();
	}

	public static long parseHexString(String value, int widthInBytes, boolean signed)
	{
		if((widthInBytes < 1) || (widthInBytes > 8) || (!signed && (widthInBytes == 8)))
		{
			String l_msg = "" + widthInBytes + " byte wide " + (signed ? "signed" : "") + " numbers are not supported.";
			throw new IllegalArgumentException(l_msg);
		}
		// Strip the Hex Prefix if applicable:
		String l_value = value.toUpperCase();
		if(l_value.startsWith("0X"))
		{
			l_value = l_value.substring(2);
		}
		// Strip leading zeroes
		while(l_value.startsWith("0"))
		{
			l_value = l_value.substring(1);
		}
		// Check, if the remaining string fits into widthInBytes.
		int l_length = l_value.length();
		if(l_length > (widthInBytes * 2))
		{
			throw new IllegalArgumentException("'" + value + "' doesn't fit into " + widthInBytes + " Bytes. ");
		}
		// Now convert all the hex digits of the string to its numeric value
		long l_result = 0;
		for(int i = 0; i < l_length; i++)
		{
			char l_currentChar = l_value.charAt(i);
			int l_nibbleValue = "0123456789ABCDEF".indexOf(l_currentChar);
			if(l_nibbleValue == -1)
			{
				throw new NumberFormatException("'" + l_currentChar + "' is not a valid hex literal.");
			}
			l_result = (l_result << 4) | (l_nibbleValue);
		}
		if(signed)
		{
			// Sign extension works byte by byte. For example, "80" with 1 signed byte becomes
			// -128.
			long l_signBitMask = 1L << (widthInBytes * 8 - 1);
			if((l_result & l_signBitMask) != 0)
			{
				// add leading sign bits:
				for(int i = widthInBytes; i < 8; i++)
				{
					long l_addedBits = ((long)0xFF) << (i * 8);
					l_result |= l_addedBits;
				}
			}
		}
		return l_result;
	}
}
