/*
 * Base for a generated scanner: it wraps token types and values in Symbol objects and converts
 * part of the current match into a long, BigInteger or double. Subclasses supply yycharat and
 * yytext for the match, and the offsets passed in refer to that text.
 */
package de.galrivio.sopas.serializer.defvalue;

import java.math.BigInteger;

public abstract class ScannerBase implements ISymbols
{
	protected StringBuffer m_string = new StringBuffer();

	protected Symbol symbol(final int a_type)
	{
		return new Symbol(a_type);
	}

	protected Symbol symbol(final int a_type, final Object a_value)
	{
		return new Symbol(a_type, a_value);
	}

	/**
	 * Stops at the first character that is not a digit in the radix, so a trailing suffix is
	 * ignored; for example, radix 16 over "1Fh" gives 1*16+15 = 31. Long arithmetic wraps silently
	 * on overflow.
	 */
	protected long parseLong(int a_start, int a_end, final int a_radix)
	{
		long l_result = 0;
		for (int i = a_start; i < a_end; i++)
		{
			final long l_dig = Character.digit(yycharat(i), a_radix);
			if (l_dig == -1)
			{
				break;
			}
			l_result = l_result * a_radix + l_dig;
		}
		return l_result;
	}

	protected BigInteger parseBigInteger(int a_start, int a_end, final int a_radix)
	{
		final String l_sval = yytext().substring(a_start, a_end);
		return new BigInteger(l_sval, a_radix);
	}

	protected double parseDouble(int a_start, int a_end)
	{
		String l_sval;
		// Ein abschliessendes Nicht-Ziffern-Zeichen (z.B. Typsuffix) wird abgeschnitten
		if (Character.digit(yycharat(a_end - 1), 10) == -1)
		{
			l_sval = yytext().substring(a_start, a_end - 1);
		}
		else
		{
			l_sval = yytext().substring(a_start, a_end);
		}
		return Double.valueOf(l_sval).doubleValue();
	}

	public abstract char yycharat(int a_at);

	public abstract String yytext();
}
