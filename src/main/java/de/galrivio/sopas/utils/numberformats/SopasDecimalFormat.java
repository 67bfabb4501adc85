package de.galrivio.sopas.utils.numberformats;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.FieldPosition;

/**
 * DecimalFormat that rounds the value with BigDecimal in the configured mode (default HALF_UP)
 * before formatting, so the superclass only sees already rounded values.
 */
public class SopasDecimalFormat extends DecimalFormat {
	private static final String EXPONENTIAL_PATTERN_IDENTIFIER = "E";
	public static final int DEFAULT_ROUNDING_MODE = BigDecimal.ROUND_HALF_UP;
	
	private final int m_roundingMode;
	
	public SopasDecimalFormat() {
		m_roundingMode = DEFAULT_ROUNDING_MODE;
	}

	public SopasDecimalFormat(final String pattern) {
		super(pattern);
		m_roundingMode = DEFAULT_ROUNDING_MODE;
	}

	public SopasDecimalFormat(final String pattern, final int roundingMode) {
		super(pattern);
		m_roundingMode = roundingMode;
	}

	@Override
	public StringBuffer format(final double number, final StringBuffer toAppendTo, final FieldPosition pos) {
		int l_fractionDigits;
		
		// An "E0" outside quoted literals in the pattern is treated as an exponential pattern. Example:
		// pattern "0.00E0" and 12345 give "1.23E4", exponent 4, scale 2 - 4 = -2, so the value is
		// rounded to 12300.
		if(super.toPattern().replaceAll("'[^']*'", "").contains(EXPONENTIAL_PATTERN_IDENTIFIER + "0")) {
			//Exponential pattern detected.
			
			//Perform format with superclass implementation to identify correct exponent
			final String l_formattedNumber = super.format(number, new StringBuffer(), pos).toString();
			
			//Exponent is located behind the exponential pattern identifier.
			final int l_exponent = Integer.parseInt(
					l_formattedNumber.substring(l_formattedNumber.indexOf(EXPONENTIAL_PATTERN_IDENTIFIER)+1));
			
			//Shift the scale by the exponent, so that rounding by the setScale
			//method below applies to the significant digits.
			l_fractionDigits = getMaximumFractionDigits() - l_exponent;
		}
		else {
			//Use standard maximum fraction digits to determine scale in setScale method below.
			l_fractionDigits = getMaximumFractionDigits();
		}
		
		//Round the number, with the multiplier applied, to the determined scale with the configured rounding mode
		final double l_doubleVal = new BigDecimal(number).multiply(BigDecimal.valueOf(getMultiplier()))
		.setScale(l_fractionDigits, m_roundingMode).doubleValue() / getMultiplier();
		// Because the value arrives already rounded, HALF_UP wins over the superclass rounding:
		// 0.125 with two decimals gives "0.13".
		return super.format(l_doubleVal, toAppendTo, pos);
	}
	
	@Override
	public String toString() {
		return super.toPattern();
	}
	
	@Override
	public int hashCode() {
		return super.hashCode();
	}

	@Override
	public boolean equals(final Object obj) {
		return super.equals(obj) && obj instanceof SopasDecimalFormat
				&& m_roundingMode == ((SopasDecimalFormat) obj).m_roundingMode;
	}
}
