/*
 * Derives a set of interpolation parameters from a resolution count CntUST (1 to 0x40000) and a
 * tolerance delta (0 to 8), and packs them into a 24-byte block. The constructor validates both
 * inputs and computes every field once. getConfigData then only serialises these fields, and
 * toString lists them. Multi-byte values are split low byte first, with fields narrower than 8
 * bits sharing bytes through masks and shifts.
 */
package de.galrivio.sopas.scl.hiperface;

public class ICLYConfig
{

	private static final int MAX_RESOLUTION = 0x40000;

	private final int m_cntUST;
	private final int m_maxUST;
	private final int m_incUCN;
	private final int m_cntUC;
	private final int m_inc0N;
	private final int m_inc1N;
	private final int m_incUCSO;
	private final int m_inc0SO;
	private final int m_inc1SO;
	private final int m_maxUC;
	private final int m_eps;
	private final int m_stAuf;

	/**
	 * Worked example with cntUST = 1000, delta = 2: IncUCN = 2^(9 − 2) = 128, CntUC = 1000 · 1024
	 * / 128 = 8000, Inc0N = 262144 mod 8000 = 6144, Inc1N = 32, n = 2047999 / 262144 = 7, IncUCSO
	 * = 896, Inc0SO = 1835008 mod 8000 = 3008, Inc1SO = 229, maxUC = 7999, EPS = 32 + 2 = 34,
	 * STAuf = ceil(9.97) + 3 = 13.
	 */
	ICLYConfig( final int cntUST, final int delta )
	{

		// parameter validation
		if ( cntUST < 1 || cntUST > MAX_RESOLUTION )
		{
			throw new IllegalArgumentException( "CntUST is not in the allowed range: " + cntUST ); //$NON-NLS-1$
		}

		if ( delta < 0 || delta > 8 )
		{
			throw new IllegalArgumentException( "delta is not in the allowed range: " + delta ); //$NON-NLS-1$
		}

		m_cntUST = cntUST;
		m_maxUST = cntUST - 1;

		if ( cntUST < 4096 )
		{
			// The truncated log2 makes IncUCN a quarter of the largest power of two not above
			// cntUST. For cntUST of 1 to 3 the exponent is negative, pow yields a fraction and the
			// cast gives 0, which the next check lifts to 1.
			int l_incUCN = (int)pow( 2, (int)log2( cntUST ) - 2 );

			if ( l_incUCN == 0 )
			{
				l_incUCN = 1;
			}
			m_incUCN = l_incUCN;
		}
		else
		{
			m_incUCN = 1024;
		}

		// Since cntUST is at most 0x40000, cntUST · 1024 is at most 2^28 and fits in an int; from
		// 4096 upward IncUCN is 1024, so CntUC equals cntUST.
		m_cntUC = cntUST * 1024 / m_incUCN;

		m_inc0N = ( MAX_RESOLUTION % m_cntUC );
		// Inc1N and Inc0N are the quotient and remainder of MAX_RESOLUTION divided by CntUC.
		m_inc1N = MAX_RESOLUTION / m_cntUC;

		// bei Verwendung einer Speicherausleseausloesung von 0x100 statt 0x400

		final int n = ( ( m_cntUC * 256 ) - 1 ) / MAX_RESOLUTION;

		m_incUCSO = m_incUCN * n;

		final int n2 = n * MAX_RESOLUTION;

		// Same quotient and remainder split as Inc1N and Inc0N, applied to n · MAX_RESOLUTION
		// instead of MAX_RESOLUTION.
		m_inc0SO = n2 % m_cntUC;

		m_inc1SO = n2 / m_cntUC;

		m_maxUC = m_cntUC - 1;

		// CntUC is never below 1024 (reached at cntUST = 1), so maxUC is at least 1023 and this
		// division cannot be by zero.
		m_eps = ( MAX_RESOLUTION / m_maxUC ) + delta;

		m_stAuf = (int)( ceil( log2( m_cntUST ) ) + 3 );

	}

	/**
	 * Wraps Math.ceil.
	 */
	static double ceil( final double a )
	{
		return Math.ceil( a );
	}

	/**
	 * Logarithm to base 2.
	 */
	static double log2( final double a )
	{
		return Math.log( a ) / Math.log( 2.0 );
	}

	/**
	 * Wraps Math.pow.
	 */
	static double pow( final double a, final double b )
	{
		return Math.pow( a, b );
	}

	byte[] getConfigData()
	{
		// A new array is built on each call. maxUC, Inc0N, Inc0SO and maxUST fill 18 bits each
		// across three bytes, with STAuf, Inc1N, IncUCN, Inc1SO and IncUCSO packed into the spare
		// upper bits of the shared bytes.
		final byte[] l_buf = new byte[24];

		// eps
		l_buf[0] = (byte)( m_eps & 0x0ff );

		// maxUC lo
		l_buf[1] = (byte)( m_maxUC & 0x0ff );

		// maxUC mid
		l_buf[2] = (byte)( ( m_maxUC >> 8 ) & 0x0ff );

		// maxUC hi
		l_buf[3] = (byte)( ( m_maxUC >> 16 ) & 0x003 );
		// stAuf
		l_buf[3] |= (byte)( ( m_stAuf << 2 ) & 0x07c );

		// Inc0N lo
		l_buf[4] = (byte)( m_inc0N & 0x0ff );

		// Inc0N mid
		l_buf[5] = (byte)( ( m_inc0N >> 8 ) & 0x0ff );

		// Inc0N hi
		l_buf[6] = (byte)( ( m_inc0N >> 16 ) & 0x003 );
		// Inc1N lo
		l_buf[6] |= (byte)( ( m_inc1N << 2 ) & 0x0fc );

		// Inc1N hi
		l_buf[7] = (byte)( ( m_inc1N >> 6 ) & 0x003 );
		// IncUCN lo
		l_buf[7] |= (byte)( ( m_incUCN << 2 ) & 0x0fc );

		// IncUCN mid
		l_buf[8] = (byte)( ( m_incUCN >> 6 ) & 0x0ff );

		// IncUCN hi
		l_buf[9] = (byte)( ( m_incUCN >> 16 ) & 0x00f );

		// Inc0SO lo
		l_buf[10] = (byte)( m_inc0SO & 0x0ff );

		// Inc0SO mid
		l_buf[11] = (byte)( ( m_inc0SO >> 8 ) & 0x0ff );

		// Inc0SO hi
		l_buf[12] = (byte)( ( m_inc0SO >> 16 ) & 0x003 );
		// Inc1SO lo
		l_buf[12] |= (byte)( ( m_inc1SO << 2 ) & 0x0fc );

		// Inc1SO hi
		l_buf[13] = (byte)( ( m_inc1SO >> 6 ) & 0x003 );
		// IncUCSO lo
		l_buf[13] |= (byte)( ( m_incUCSO << 2 ) & 0x0fc );

		// IncUCSO mid
		l_buf[14] |= (byte)( ( m_incUCSO >> 6 ) & 0x0ff );

		// IncUCSO hi
		l_buf[15] |= (byte)( ( m_incUCSO >> 14 ) & 0x00f );

		// Bytes 16 to 20 are fixed values that do not depend on cntUST or delta.
		l_buf[16] = (byte)0x000;

		l_buf[17] = (byte)0x000;

		l_buf[18] = (byte)0x000;

		l_buf[19] = (byte)0x004;

		l_buf[20] = (byte)0x020;

		// maxUST lo
		l_buf[21] = (byte)( m_maxUST & 0x0ff );

		// maxUST mid
		l_buf[22] = (byte)( ( m_maxUST >> 8 ) & 0x0ff );

		// maxUST hi
		l_buf[23] = (byte)( ( m_maxUST >> 16 ) & 0x003 );
		l_buf[23] |= (byte)( ( m_maxUST >> 16 ) & 0x003 );

		return l_buf;
	}

	@Override
	public String toString()
	{
		final StringBuilder l_sb = new StringBuilder();
		l_sb.append( "[ICLYConfig " ); //$NON-NLS-1$

		l_sb.append( "maxUST=" ).append( m_maxUST ).append( ", " ); //$NON-NLS-1$ //$NON-NLS-2$
		l_sb.append( "CntUST=" ).append( m_cntUST ).append( ", " ); //$NON-NLS-1$ //$NON-NLS-2$
		l_sb.append( "IncUCN=" ).append( m_incUCN ).append( ", " ); //$NON-NLS-1$ //$NON-NLS-2$
		l_sb.append( "CntUC=" ).append( m_cntUC ).append( ", " ); //$NON-NLS-1$ //$NON-NLS-2$
		l_sb.append( "Inc0N=" ).append( m_inc0N ).append( ", " ); //$NON-NLS-1$ //$NON-NLS-2$
		l_sb.append( "Inc1N=" ).append( m_inc1N ).append( ", " ); //$NON-NLS-1$ //$NON-NLS-2$
		l_sb.append( "IncUCSO=" ).append( m_incUCSO ).append( ", " ); //$NON-NLS-1$ //$NON-NLS-2$
		l_sb.append( "Inc0SO=" ).append( m_inc0SO ).append( ", " ); //$NON-NLS-1$ //$NON-NLS-2$
		l_sb.append( "Inc1SO=" ).append( m_inc1SO ).append( ", " ); //$NON-NLS-1$ //$NON-NLS-2$
		l_sb.append( "maxUC=" ).append( m_maxUC ).append( ", " ); //$NON-NLS-1$ //$NON-NLS-2$
		l_sb.append( "EPS=" ).append( m_eps ).append( ", " ); //$NON-NLS-1$ //$NON-NLS-2$
		l_sb.append( "STAuf=" ).append( m_stAuf ); //$NON-NLS-1$

		l_sb.append( "]" ); //$NON-NLS-1$

		return l_sb.toString();
	}

	/**
	 * Prints the configurations at both ends of the allowed range, cntUST 1 to 3 and the top three
	 * values. It first builds one at MAX_RESOLUTION without printing it, so only a thrown
	 * exception would show.
	 */
	public static void main( final String[] args )
	{
		new ICLYConfig( MAX_RESOLUTION, 2 );

		int i;
		for ( i = 1; i <= 3; i++ )
		{
			System.out.println( new ICLYConfig( i, 2 ) );
		}

		for ( i = MAX_RESOLUTION - 2; i <= MAX_RESOLUTION; i++ )
		{
			System.out.println( new ICLYConfig( i, 2 ) );
		}
	}

}
