package de.galrivio.sopas.udd.jaxb.adapter.et;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.spec.SecretKeySpec;

/**
 * Small utility class for de- and encoding SDD files with a simple (Blowfish) crypting.
 */
final class Crypt
{
	/**
	 * Built lazily on first use and then shared by every stream this class creates.
	 */
	private static SecretKeySpec ms_skeySpec = null;

	private Crypt()
	{
		// Utility empty constr.
	}

	/**
	 * Creates a CipherOutputStream (Blowfish) from an OutputStream.
	 * @param os underlying output stream
	 * @return ciphered stream
	 * @throws GeneralSecurityException 
	 */
	static OutputStream createCryptingOutputStream(final OutputStream os)
			throws GeneralSecurityException
	{
		return new CipherOutputStream(os, getCipher(Cipher.ENCRYPT_MODE));
	}

	/**
	 * Creates a CipherInputStream (Blowfish) from an InputStream.
	 * @param is underlying input stream
	 * @return deciphered stream
	 * @throws GeneralSecurityException 
	 */
	static InputStream createDecryptingInputStream(final InputStream is)
			throws GeneralSecurityException
	{
		return new CipherInputStream(is, getCipher(Cipher.DECRYPT_MODE));
	}

	/** Builds a simple Blowfish based Cipher instance. */ //CS_AUTO c:off
	private static Cipher getCipher(final int mode) throws GeneralSecurityException
	{
		if (ms_skeySpec == null)
		{
			// The seed only sets the key length: 15 % 8 gives a 7 byte array.
			final byte[] l_raw = buildKeyBytes(15);
			ms_skeySpec = new SecretKeySpec(l_raw, "Blowfish");
		}
		// A Cipher carries stream state, so each stream gets its own instance built from the
		// shared key spec.
		final Cipher l_cipher = Cipher.getInstance(ms_skeySpec.getAlgorithm());
		l_cipher.init(mode, ms_skeySpec);
		return l_cipher;
	} //CS_AUTO c:on

	/** Builds the raw key bytes of the Blowfish key. */
	private static byte[] buildKeyBytes(final int seed)
	{
		// placeholder key material
		final byte[] key = new byte[seed % 8];
		return key;
	}
}
