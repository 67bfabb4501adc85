package de.galrivio.sopas.utils;

/**
 * The <CODE>RC4Crypt</CODE> class implements a simple RC4 encryption
 * algorithm.
 * 
 * <P>
 * The following example shows how to encrypt a plaintext.
 * 
 * <PRE>
 * &nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;byte[] inbuf = input.getBytes();
 * &nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;byte[] outbuf = new byte[inbuf.length];
 * &nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;RC4Crypt.encrypt(password, inbuf, 0, outbuf, 0, inbuf.length);
 * </PRE>
 * 
 * <P>
 * Decryption works the same way with {@link #decrypt}, since RC4 is
 * symmetric.
 */
public final class RC4Crypt
{

	/* ===== Member ======= */

	/**
	 * Cipher state
	 */
	int m_x;

	/**
	 * Cipher state
	 */
	int m_y;

	/**
	 * State table
	 */
	byte[] m_state = new byte[256];

	/* ===== Methods ======= */

	/**
	 * Creates a new <CODE>RC4Crypt</CODE> object.
	 * 
	 * @param key
	 *            String holding the crypt key
	 */
	private RC4Crypt(String key) {
		setKey(key.getBytes());
	}

	/**
	 * Encrypt a given plain text with the specified password
	 * 
	 * @param key
	 *            String which will be handles as key
	 * @param src
	 *            Source buffer, containing plain text buffer
	 * @param srcOff
	 *            Offset of passed source buffer to indicate the start position
	 *            in buffer.
	 * @param dest
	 *            Destination buffer, containing the encrypted buffer
	 * @param destOff
	 *            Offset of passed destination buffer to indicate the start
	 *            position in buffer.
	 * @param len
	 *            Length which will be encrypted
	 * @exception ArrayIndexOutOfBoundsException
	 */
	public static void encrypt(String key, byte[] src, int srcOff, byte[] dest, int destOff, int len) {
		RC4Crypt l_crypt = new RC4Crypt(key);
		l_crypt.encrypt(src, srcOff, dest, destOff, len);
	}

	/**
	 * Decrypt a given encrypted buffer with the specified password
	 * 
	 * @param key
	 *            String which will be handles as key
	 * @param src
	 *            Source buffer, containing encrypted text buffer
	 * @param srcOff
	 *            Offset of passed source buffer to indicate the start position
	 *            in buffer.
	 * @param dest
	 *            Destination buffer, containing the decrypted buffer
	 * @param destOff
	 *            Offset of passed destination buffer to indicate the start
	 *            position in buffer.
	 * @param len
	 *            Length which will be decrypted
	 * @exception ArrayIndexOutOfBoundsException
	 */
	public static void decrypt(String key, byte[] src, int srcOff, byte[] dest, int destOff, int len) {
		encrypt(key, src, srcOff, dest, destOff, len);
	}

	// ============================================================ //
	// ========================= private Methods ============================ //
	// ============================================================ //

	/**
	 * Advances the cipher state and returns the next keystream byte.
	 * 
	 * @return The next keystream byte
	 */
	private int arcfourByte() {
		int x, sx, index;
		x = ((m_x + 1) & 0x0ff);
		sx = m_state[x];
		index = (m_state[((m_y + sx) & 0x0ff)]);
		m_x = x;
		m_y = (m_y + sx) & 0x0ff;
		m_state[m_y] = (byte)((sx) & 0x0ff);
		m_state[m_x] = (byte)(index & 0x0ff);
		index += sx;
		index &= 0x0ff;
		return m_state[index];
	}

	/**
	 * Encrypt a given buffer by XOR-ing it with the keystream. Encryption and
	 * decryption are the same operation.
	 * 
	 * @param src
	 *            Source buffer, containing plain text buffer
	 * @param srcOff
	 *            Offset of passed source buffer to indicate the start position
	 *            in buffer.
	 * @param dest
	 *            Destination buffer, containing the encrypted buffer
	 * @param destOff
	 *            Offset of passed destination buffer to indicate the start
	 *            position in buffer.
	 * @param len
	 *            Length which will be encrypted
	 */
	private void encrypt(byte[] src, int srcOff, byte[] dest, int destOff, int len) {

		int l_end = srcOff + len;
		for (int i = srcOff, j = destOff; i < l_end; i++, j++) {
			dest[j] = (byte)((arcfourByte() ^ src[i]) & 0x0ff);
		}
	}

	/**
	 * Initializes the state table with the given key.
	 * 
	 * @param key
	 *            Key buffer
	 */
	private void setKey(byte[] key) {
		int l_counter;

		for (l_counter = 0; l_counter < 256; l_counter++) {
			m_state[l_counter] = (byte)l_counter;
		}

		int l_keyindex = 0;
		int l_stateindex = 0;
		int t = 0;
		int u = 0;

		for (l_counter = 0; l_counter < 256; l_counter++) {
			t = m_state[l_counter];
			l_stateindex += key[l_keyindex];
			l_stateindex += t;
			l_stateindex &= 0x0ff;

			u = m_state[l_stateindex];
			m_state[l_stateindex] = (byte)(t & 0x0ff);
			m_state[l_counter] = (byte)(u & 0x0ff);
			l_keyindex++;
			if (l_keyindex >= key.length) {
				l_keyindex = 0;
			}
		}
	}

}
