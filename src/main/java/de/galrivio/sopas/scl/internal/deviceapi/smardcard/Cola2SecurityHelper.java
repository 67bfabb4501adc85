/*
 * Talks to a smartcard applet over javax.smartcardio and computes the SHA-256 challenge-response
 * and password-change payloads used for authentication. pollSmartcard scans the readers and
 * returns the first connected card whose applet SELECT succeeds; callers then pass that card's
 * basic channel to the command methods, which each build a short APDU from SOPAS_CLA, an
 * instruction byte, two zero parameter bytes, a length byte and optional data, and turn the status
 * word into a return value or an exception. The offline methods response and changePassword never
 * touch the card: they hash a user-level name, SENSOR_NAME_FOR_CR, a password and a salt, and for
 * a password change encrypt and authenticate the new hash with a key derived from the old one.
 * Byte results meant for a device are handed back as short arrays of unsigned values through
 * convertByteToShort. main drives a fixed sequence of card commands against the first card found.
 */
package de.galrivio.sopas.scl.internal.deviceapi.smardcard;

import de.galrivio.sopas.device.api.DAUserLevel;
import de.galrivio.sopas.utils.ByteBuffer;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Logger;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.Mac;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.smartcardio.Card;
import javax.smartcardio.CardChannel;
import javax.smartcardio.CardException;
import javax.smartcardio.CardTerminal;
import javax.smartcardio.CommandAPDU;
import javax.smartcardio.ResponseAPDU;
import javax.smartcardio.TerminalFactory;

/**
 * This class helps to secure cola 2 communication with an smartcard.
 */
public class Cola2SecurityHelper {
	private static final String SHA_256_ALGORITHM = "SHA-256";
	/**
	 * Success status word, compared with ResponseAPDU.getSW(), which returns the two trailer bytes
	 * as an unsigned int.
	 */
	private static final int RESPONSE_OK = 0x9000;
	/**
	 * Hashed between the user-level name and the password in response; the buffer there is sized
	 * by its character count, which matches its byte count only while every character encodes to
	 * one byte.
	 */
	public static final String SENSOR_NAME_FOR_CR = ":SICK Sensor:";
	private static final Logger LOG = Logger.getLogger(Cola2SecurityHelper.class.getName());
	private static final byte[] SOPAS_SMARTCARD_AID_DEPRECATED = new byte[] { 0x01, 0x02, 0x03, 0x04, 0x05, 0x06, 0x07, 0x08, 0x09, 0x00, 0x00 };
	/**
	 * Class byte that opens every proprietary command built below; only the SELECT in
	 * pollSmartcard uses the ISO class 0x00.
	 */
	private static final byte SOPAS_CLA = (byte) 0xB0;
	/**
	 * Instruction bytes, the second APDU byte, one per card operation; RESET_PIN_INS is written in
	 * decimal and equals 0x57.
	 */
	static final byte GET_USERLEVEL_INS = 0x30;
	static final byte GET_INSTALL_PARAMS_INS = 0x50;
	static final byte PASSWORD_INS = 0x20;
	static final byte GET_REMAINING_PIN_TRIES_INS = 0x55;
	static final byte NEED_VERIFICATION_INS = 0x47;
	static final byte VERIFY_INS = 0x40;
	static final byte GET_NAME_INS = 0x37;
	static final byte GET_USAGE_COUNT_INS = 0x45;
	static final byte RESET_PIN_INS = 87;
	/**
	 * Application identifier sent in the SELECT of pollSmartcard; a card that does not answer
	 * RESPONSE_OK to it is skipped.
	 */
	private static final byte[] SOPAS_SMARTCARD_AID = new byte[] { 0x02, 0x02, 0x03, 0x04, 0x05, 0x06, 0x07, 0x08, 0x09, 0x00, 0x00 };
	private static final String AES_ALGORITHM = "AES";
	private static final String HMAC_SHA256 = "HmacSHA256";
	private static final String AES_CBC_PKCS5_PADDING = "AES/CBC/PKCS5Padding";


	public static final byte[] SALT = new byte[0];
	/**
	 * These are cast to short, but all lie below 0x8000, so they stay positive when widened and
	 * compare correctly with the int from getSW().
	 */
	private static final short SW_CARD_BLOCKED = (short) 0x6999;
	private static final short SW_UNBLOCK_PASSWORD_WRONG = (short) 0x6306;
	private static final short SW_PIN_VERIFICATION_REQUIRED = (short) 0x6301;

	/**
	 * Returns the first card, in reader list order, that answers the SELECT with RESPONSE_OK; that
	 * card stays connected and the caller must disconnect it. Returns null when the readers cannot
	 * be listed or no card matches, and a CardException on one reader is logged before the next
	 * reader is tried. A card answering SW_CARD_BLOCKED is disconnected and ends the scan with
	 * CardBlockedException.
	 */
	public static Card pollSmartcard() throws CardBlockedException {
		TerminalFactory l_factory = TerminalFactory.getDefault();
		List<CardTerminal> l_terminals;
		try {
			l_terminals = l_factory.terminals().list();
		} catch (CardException e1) {
			LOG.severe("Cannot list card terminals: " + e1.getMessage());
			return null;
		}

		for (int j = 0; j < l_terminals.size(); j++) {
			// Declared outside the try so the catch can still disconnect a card that was connected
			// before the exception.
			Card l_card = null;
			try {
				CardTerminal l_cardTerminal = l_terminals.get(j);
				if (!l_cardTerminal.isCardPresent()) {
					LOG.fine("No card found in reader: " + l_cardTerminal);
					continue;
				}

				// get a (shared) "communication channel" to the smartcard
				l_card = l_cardTerminal.connect("*");
				// The basic channel is logical channel 0; the command methods below expect this
				// channel, with the applet already selected here.
				CardChannel l_channel = l_card.getBasicChannel();
				// SELECT the SOPAS applet by its AID
				ResponseAPDU l_responseToSelect = l_channel.transmit(new CommandAPDU(0x00, 0xA4, 0x04, 0x00, SOPAS_SMARTCARD_AID));
				if (l_responseToSelect.getSW() == SW_CARD_BLOCKED) {
					disconnectQuietly(l_card);
					throw new CardBlockedException("The card is blocked");
				}

				if (l_responseToSelect.getSW() == RESPONSE_OK) {
					// identify as sick card
					return l_card;
				}

				// Non-matching cards are disconnected at once so only the returned card stays
				// connected.
				LOG.fine("No SICK Smartcard found");
				disconnectQuietly(l_card);
			} catch (CardException e) {
				LOG.warning(e.getMessage());
				disconnectQuietly(l_card);
			}
		}
		return null;
	}

	/**
	 * Failure to disconnect is only logged, so cleanup never replaces the outcome being reported;
	 * null is accepted because connect may have failed before a card existed.
	 */
	private static void disconnectQuietly(Card card) {
		if (card == null) {
			return;
		}
		try {
			// false closes the connection without resetting the card.
			card.disconnect(false);
		} catch (CardException e) {
			LOG.fine("Cannot disconnect card: " + e.getMessage());
		}
	}

	/**
	 * Sends the reset password as command data. Returns normally only on RESPONSE_OK;
	 * SW_UNBLOCK_PASSWORD_WRONG raises SmartcardException and any other status
	 * NoSICKSmartcardException, while transport errors are logged and wrapped in
	 * SmartcardException.
	 */
	public static void smartcardResetPIN(CardChannel basicChannel, byte[] resetPassword) throws SmartcardException {
		try {
			ByteBuffer l_buffer = new ByteBuffer();
			l_buffer.append(SOPAS_CLA);
			l_buffer.append(RESET_PIN_INS);
			l_buffer.append((byte) 0);
			l_buffer.append((byte) 0);
			// Short-form Lc takes one byte, so the data must be at most 255 bytes; for 128 to 255
			// the cast keeps the unsigned bit pattern that CommandAPDU reads back.
			byte l_length = (byte) resetPassword.length;
			l_buffer.append(l_length);
			l_buffer.append(resetPassword);
			byte[] l_apduBuffer = new byte[l_buffer.getSize()];
			// The array is sized exactly to the buffer, so CommandAPDU parses header, Lc and data
			// as a command with no expected-length byte.
			l_buffer.copyInto(l_apduBuffer, 0, 0, l_buffer.getSize());

			int l_apduLength = l_apduBuffer.length;
			final CommandAPDU l_commandAPDU = new CommandAPDU(l_apduBuffer, 0, l_apduLength);
			final ResponseAPDU l_responseToGetPassword = basicChannel.transmit(l_commandAPDU);
			if (l_responseToGetPassword.getSW() == RESPONSE_OK) {
				l_responseToGetPassword.getData();
				return;
			} else if (l_responseToGetPassword.getSW() == SW_UNBLOCK_PASSWORD_WRONG) {
				throw new SmartcardException("You did enter a wrong super password.");
			} else {
				throw new NoSICKSmartcardException("Smartcard detected but no SICK AG applets found.");
			}
		} catch (CardException e) {
			LOG.severe("Error while reading smartcard: " + e.getMessage());
			throw new SmartcardException(e);
		}
	}

	/**
	 * Reads the holder name as "first last". Status mapping: RESPONSE_OK parses the data,
	 * SW_UNBLOCK_PASSWORD_WRONG gives SmartcardException, SW_PIN_VERIFICATION_REQUIRED gives
	 * NeedPINVerificationException, anything else NoSICKSmartcardException.
	 */
	public static String smartcardGetName(CardChannel basicChannel) throws SmartcardException {
		try {
			ByteBuffer l_buffer = new ByteBuffer();
			l_buffer.append(SOPAS_CLA);
			l_buffer.append(GET_NAME_INS);
			l_buffer.append((byte) 0);
			l_buffer.append((byte) 0);
			// With only five bytes in the array, CommandAPDU reads this zero as Le, which means up
			// to 256 response bytes; the other query methods rely on the same parse.
			byte l_length = (byte) 0;
			l_buffer.append(l_length);
			byte[] l_apduBuffer = new byte[l_buffer.getSize()];
			l_buffer.copyInto(l_apduBuffer, 0, 0, l_buffer.getSize());

			int l_apduLength = l_apduBuffer.length;
			final CommandAPDU l_commandAPDU = new CommandAPDU(l_apduBuffer, 0, l_apduLength);
			final ResponseAPDU l_responseToGetPassword = basicChannel.transmit(l_commandAPDU);
			if (l_responseToGetPassword.getSW() == RESPONSE_OK) {
				final byte[] l_data = l_responseToGetPassword.getData();
				// each name is preceded by its length as a single ASCII digit
				byte l_firstNameLength = Byte.valueOf("" + (char) l_data[0]);
				// For data "3abc2de": the first length is 3, bytes 1 to 3 give "abc", byte 4 is
				// '2', and the range from 5 up to 2+1+3+1 = 7 gives "de", so the result is "abc
				// de".
				byte[] l_firstNameBytes = Arrays.copyOfRange(l_data, 1, (l_firstNameLength + 1));
				String l_firstName = new String(l_firstNameBytes);
				// Each length is one digit, so each name holds at most 9 bytes; a byte that is not
				// an ASCII digit makes Byte.valueOf throw NumberFormatException.
				byte l_lastNameLength = Byte.valueOf("" + (char) l_data[l_firstNameLength + 1]);
				byte[] l_lastNameBytes = Arrays.copyOfRange(l_data, l_firstNameLength + 1 + 1, l_lastNameLength + 1 + l_firstNameLength + 1);
				// Both names are decoded with the platform default charset.
				String l_lastName = new String(l_lastNameBytes);
				return l_firstName + " " + l_lastName;
			} else if (l_responseToGetPassword.getSW() == SW_UNBLOCK_PASSWORD_WRONG) {
				throw new SmartcardException("You did enter a wrong super password.");
			} else if (l_responseToGetPassword.getSW() == SW_PIN_VERIFICATION_REQUIRED) {
				throw new NeedPINVerificationException("You need to enter your PIN first.");
			} else {
				throw new NoSICKSmartcardException("Smartcard detected but no SICK AG applets found.");
			}
		} catch (CardException e) {
			LOG.severe("Error while reading smartcard: " + e.getMessage());
			throw new SmartcardException(e);
		}
	}

	/**
	 * Returns the first data byte as a signed Java byte, so counts of 128 to 255 come back
	 * negative; the card must send at least one byte. Any status other than RESPONSE_OK gives
	 * NoSICKSmartcardException.
	 */
	public static byte smartcardGetUsageCount(CardChannel basicChannel) throws SmartcardException {
		try {
			ByteBuffer l_buffer = new ByteBuffer();
			l_buffer.append(SOPAS_CLA);
			l_buffer.append(GET_USAGE_COUNT_INS);
			l_buffer.append((byte) 0);
			l_buffer.append((byte) 0);
			final byte l_length = (byte) 0;
			l_buffer.append(l_length);
			byte[] l_apduBuffer = new byte[l_buffer.getSize()];
			l_buffer.copyInto(l_apduBuffer, 0, 0, l_buffer.getSize());

			int l_apduLength = l_apduBuffer.length;
			final CommandAPDU l_commandAPDU = new CommandAPDU(l_apduBuffer, 0, l_apduLength);
			final ResponseAPDU l_responseToGetPassword = basicChannel.transmit(l_commandAPDU);
			if (l_responseToGetPassword.getSW() == RESPONSE_OK) {
				final byte[] l_data = l_responseToGetPassword.getData();
				return l_data[0];
			}
			throw new NoSICKSmartcardException("Smartcard detected but no SICK AG applets found.");
		} catch (CardException e) {
			LOG.severe("Error while reading smartcard: " + e.getMessage());
			throw new SmartcardException(e);
		}
	}

	/**
	 * Returns the raw response data unparsed; main prints it both as a string and as numbers.
	 */
	public static byte[] getInstallParams(CardChannel basicChannel) throws SmartcardException {
		try {
			ByteBuffer l_buffer = new ByteBuffer();
			l_buffer.append(SOPAS_CLA);
			l_buffer.append(GET_INSTALL_PARAMS_INS);
			l_buffer.append((byte) 0);
			l_buffer.append((byte) 0);
			byte l_length = (byte) 0;
			l_buffer.append(l_length);
			byte[] l_apduBuffer = new byte[l_buffer.getSize()];
			l_buffer.copyInto(l_apduBuffer, 0, 0, l_buffer.getSize());

			int l_apduLength = l_apduBuffer.length;
			final CommandAPDU l_commandAPDU = new CommandAPDU(l_apduBuffer, 0, l_apduLength);
			final ResponseAPDU l_responseToGetPassword = basicChannel.transmit(l_commandAPDU);
			if (l_responseToGetPassword.getSW() == RESPONSE_OK) {
				return l_responseToGetPassword.getData();
			}
			throw new NoSICKSmartcardException("Smartcard detected but no SICK AG applets found.");

		} catch (CardException e) {
			LOG.severe("Error while reading smartcard: " + e.getMessage());
			throw new SmartcardException(e);
		}
	}

	/**
	 * The PIN goes out as command data with its length in Lc, at most 255 bytes. Only RESPONSE_OK
	 * returns true; the remaining tries are read separately with smartcardGetRemainingPINTries.
	 */
	public static boolean smartcardVerifyPIN(CardChannel basicChannel, byte[] pin) throws SmartcardException {
		try {
			ByteBuffer l_buffer = new ByteBuffer();
			l_buffer.append(SOPAS_CLA);
			l_buffer.append(VERIFY_INS);
			l_buffer.append((byte) 0);
			l_buffer.append((byte) 0);
			byte l_length = (byte) pin.length;
			l_buffer.append(l_length);
			l_buffer.append(pin);
			byte[] l_apduBuffer = new byte[l_buffer.getSize()];
			l_buffer.copyInto(l_apduBuffer, 0, 0, l_buffer.getSize());

			int l_apduLength = l_apduBuffer.length;
			final CommandAPDU l_commandAPDU = new CommandAPDU(l_apduBuffer, 0, l_apduLength);
			final ResponseAPDU l_responseToGetPassword = basicChannel.transmit(l_commandAPDU);
			if (l_responseToGetPassword.getSW() == RESPONSE_OK) {
				l_responseToGetPassword.getData();
				return true;
			}
			// A wrong PIN yields false and no exception.
			return false;
		} catch (CardException e) {
			LOG.severe("Error while reading smartcard: " + e.getMessage());
			throw new SmartcardException(e);
		}
	}

	/**
	 * Asks whether a PIN must be verified before the card answers password requests.
	 */
	public static boolean smartcardNeedPINVerification(CardChannel basicChannel) throws SmartcardException {
		try {
			// do we need a pin verification before sending passwords?
			ByteBuffer l_buffer = new ByteBuffer();
			l_buffer.append(SOPAS_CLA);
			l_buffer.append(NEED_VERIFICATION_INS);
			l_buffer.append((byte) 0);
			l_buffer.append((byte) 0);
			byte l_length = (byte) 0;
			l_buffer.append(l_length);
			byte[] l_apduBuffer = new byte[l_buffer.getSize()];
			l_buffer.copyInto(l_apduBuffer, 0, 0, l_buffer.getSize());

			int l_apduLength = l_apduBuffer.length;
			final CommandAPDU l_commandAPDU = new CommandAPDU(l_apduBuffer, 0, l_apduLength);
			final ResponseAPDU l_responseToGetPassword = basicChannel.transmit(l_commandAPDU);
			if (l_responseToGetPassword.getSW() == RESPONSE_OK) {
				final byte[] l_data = l_responseToGetPassword.getData();
				// false only when the first data byte is exactly 0x01; every other value, and
				// every non-OK status, yields true.
				return (l_data[0] == 0x01) ? false : true;
			}
			// TODO: throw exception
			return true;
		} catch (CardException e) {
			LOG.severe("Error while reading smartcard: " + e.getMessage());
			throw new SmartcardException(e);
		}
	}

	/**
	 * Returns the first data byte of an OK answer; any other status raises SmartcardException
	 * whose message holds the status word in decimal, for example 0x6A82 prints as 27266.
	 */
	public static byte smartcardGetRemainingPINTries(CardChannel basicChannel) throws SmartcardException {
		try {
			ByteBuffer l_buffer = new ByteBuffer();
			l_buffer.append(SOPAS_CLA);
			l_buffer.append(GET_REMAINING_PIN_TRIES_INS);
			l_buffer.append((byte) 0);
			l_buffer.append((byte) 0);
			byte l_length = (byte) 0;
			l_buffer.append(l_length);
			byte[] l_apduBuffer = new byte[l_buffer.getSize()];
			l_buffer.copyInto(l_apduBuffer, 0, 0, l_buffer.getSize());

			int l_apduLength = l_apduBuffer.length;
			final CommandAPDU l_commandAPDU = new CommandAPDU(l_apduBuffer, 0, l_apduLength);
			final ResponseAPDU l_resp = basicChannel.transmit(l_commandAPDU);
			if (l_resp.getSW() == RESPONSE_OK) {
				final byte[] l_data = l_resp.getData();
				return l_data[0];
			} else {
				throw new SmartcardException("Got SW: " + l_resp.getSW());
			}
		} catch (CardException e) {
			LOG.severe("Error while reading smartcard: " + e.getMessage());
			throw new SmartcardException(e);
		}
	}

	/**
	 * Asks the card to compute the challenge response for a user level and device name. Data
	 * layout is level byte, name length, name, challenge length, challenge; an 8-byte name and a
	 * 16-byte challenge give Lc = 1 + 1 + 8 + 1 + 16 = 27, which must stay at most 255.
	 */
	public static short[] smartcardResponse(byte[] challenge, DAUserLevel level, byte[] salt, byte[] deviceName, CardChannel channel) throws SmartcardException {
		try {
			ByteBuffer l_buffer = new ByteBuffer();
			l_buffer.append(SOPAS_CLA);
			l_buffer.append(PASSWORD_INS);
			l_buffer.append((byte) 0);
			l_buffer.append((byte) 0);
			byte l_length = (byte) (3 + deviceName.length + challenge.length); // userlevel + deviceName length + challenge length + payloads
			l_buffer.append(l_length);
			// Only the low eight bits of the level's integer value are sent.
			l_buffer.append((byte) level.intValue());
			l_buffer.append((byte) deviceName.length);
			l_buffer.append(deviceName);
			l_buffer.append((byte) challenge.length);
			l_buffer.append(challenge);
			byte[] l_apduBuffer = new byte[l_buffer.getSize()];
			l_buffer.copyInto(l_apduBuffer, 0, 0, l_buffer.getSize());

			int l_apduLength = l_apduBuffer.length;
			final CommandAPDU l_commandAPDU = new CommandAPDU(l_apduBuffer, 0, l_apduLength);
			final ResponseAPDU l_responseToGetPassword = channel.transmit(l_commandAPDU);
			if (l_responseToGetPassword.getSW() == RESPONSE_OK) {
				final byte[] l_data = l_responseToGetPassword.getData();
				// Each response byte becomes a short from 0 to 255, the same form that response
				// returns.
				return convertByteToShort(l_data);
			} else if (l_responseToGetPassword.getSW() == SW_PIN_VERIFICATION_REQUIRED) {
				throw new NeedPINVerificationException("Smartcard detected but PIN verification needed.");
			} else {
				throw new NoSICKSmartcardException("Smartcard detected but no SICK AG applets found.");
			}

		} catch (CardException e) {
			LOG.warning(e.getMessage());
			throw new SmartcardException(e);
		}
	}

	/**
	 * Reads which user levels the card can answer for the given device name. The first data byte
	 * is a bitmask where bit i stands for DAUserLevel.fromInteger(i); a mask of 0x05 yields levels
	 * 0 and 2, and empty data yields an empty list. Any non-OK status gives
	 * NoSICKSmartcardException.
	 */
	public static List<DAUserLevel> smartcardGetSupportedUserlevel(byte[] deviceName, CardChannel channel) throws SmartcardException {
		try {
			List<DAUserLevel> l_supportedUserlevel = new ArrayList<DAUserLevel>();
			ByteBuffer l_buffer = new ByteBuffer();
			l_buffer.append(SOPAS_CLA);
			l_buffer.append(GET_USERLEVEL_INS);
			l_buffer.append((byte) 0x00);
			l_buffer.append((byte) 0x00);
			// Lc counts the name-length byte plus the name, so the name may hold at most 254
			// bytes.
			byte l_length = (byte) (1 + deviceName.length); // deviceName length
			l_buffer.append(l_length);
			l_buffer.append((byte) deviceName.length);
			l_buffer.append(deviceName);
			byte[] l_apduBuffer = new byte[l_buffer.getSize()];

			l_buffer.copyInto(l_apduBuffer, 0, 0, l_buffer.getSize());

			int l_apduLength = l_apduBuffer.length;
			final CommandAPDU l_commandAPDU = new CommandAPDU(l_apduBuffer, 0, l_apduLength);
			final ResponseAPDU l_responseToGetPassword = channel.transmit(l_commandAPDU);
			if (l_responseToGetPassword.getSW() == RESPONSE_OK) {
				final byte[] l_data = l_responseToGetPassword.getData();
				if (l_data.length > 0) {
					byte l_userlevelBitmask = l_data[0];
					// All eight bits are tested in ascending order, so the list is sorted by level
					// value.
					for (int i = 0; i < 8; i++) {
						Boolean l_bitSet = isBitSet(l_userlevelBitmask, i);
						if (l_bitSet) {
							l_supportedUserlevel.add(DAUserLevel.fromInteger(i));
						}
					}
				}
				return l_supportedUserlevel;
			} else {
				throw new NoSICKSmartcardException("Smartcard detected but no SICK AG applets found.");
			}
		} catch (CardException e) {
			LOG.warning(e.getMessage());
			throw new SmartcardException(e);
		}
	}

	/**
	 * b is sign-extended to int, but every mask up to 1 << 7 tests only the low eight bits, so bit
	 * 7 of a negative byte is read correctly.
	 */
	private static Boolean isBitSet(byte b, int bit) {
		return (b & (1 << bit)) != 0;
	}

	/**
	 * Maps level values 0 to 7 to fixed ASCII names, encoded with the platform default charset,
	 * that response hashes in place of the number; any other value throws
	 * IllegalArgumentException.
	 */
	private static byte[] convertUserLevel(DAUserLevel level) {
		byte[] l_userLevel;
		switch (level.intValue()) {
		case 0:
			l_userLevel = "Run".getBytes();
			break;
		case 1:
			l_userLevel = "Operator".getBytes();
			break;
		case 2:
			l_userLevel = "Maintenance".getBytes();
			break;
		case 3:
			l_userLevel = "AuthorizedClient".getBytes();
			break;
		case 4:
			l_userLevel = "Service".getBytes();
			break;
		case 5:
			l_userLevel = "SICKService".getBytes();
			break;
		case 6:
			l_userLevel = "Production".getBytes();
			break;
		case 7:
			l_userLevel = "Developer".getBytes();
			break;
		default:
			throw new IllegalArgumentException("The ordinal value of the given userlevel is not known: " + level.intValue());
		}
		return l_userLevel;
	}

	/**
	 * Computes the response locally in two SHA-256 stages: first over level name,
	 * SENSOR_NAME_FOR_CR, password and then salt, then over that 32-byte digest followed by the
	 * challenge. The result is 32 unsigned values from 0 to 255.
	 */
	public static short[] response(short[] challenge, DAUserLevel level, byte[] salt, byte[] password) throws NoSuchAlgorithmException {
		MessageDigest l_messageDigest = MessageDigest.getInstance(SHA_256_ALGORITHM);

		byte[] l_userLevelAsBytes = convertUserLevel(level);
		final byte[] l_httpAuthCompatibleResponse = new byte[l_userLevelAsBytes.length + SENSOR_NAME_FOR_CR.length() + password.length];
		ByteBuffer l_buf = new ByteBuffer();
		l_buf.append(l_userLevelAsBytes);
		l_buf.append(SENSOR_NAME_FOR_CR.getBytes());
		l_buf.append(password);
		l_buf.copyInto(l_httpAuthCompatibleResponse, 0, 0, l_buf.getSize());

		// The order of the updates matters; calcSHA256Hash hashes a password and salt in the same
		// order.
		l_messageDigest.update(l_httpAuthCompatibleResponse);
		l_messageDigest.update(salt);
		byte[] l_response = l_messageDigest.digest();

		l_messageDigest.reset();
		l_messageDigest.update(l_response);
		// Each challenge value is narrowed to its low byte, so values must lie in 0 to 255, as
		// convertByteToShort produces.
		l_messageDigest.update(convertShortToByte(challenge));
		return convertByteToShort(l_messageDigest.digest());
	}

	/**
	 * Hashes the old and the new password and encrypts the new password hash with AES128 CBC, using the old password hash as key. An HMAC-SHA256 over the IV and the encrypted new password hash is appended.
	 * 
	 * @param level
	 *            The UserLevel of the actual password that is changed.
	 * @param salt
	 *            A salt array of bytes.
	 * @param oldPassword
	 *            The password which is known and used for authentication.
	 * @param newPassword
	 *            The new password that has to be set and used for all future authentications.
	 * @return Short array with the octets of the IV, the encrypted new password hash and the calculated HMAC, in this order.
	 * @throws NoSuchAlgorithmException
	 * @throws NoSuchPaddingException
	 * @throws IllegalBlockSizeException
	 * @throws BadPaddingException
	 * @throws InvalidKeyException
	 * @throws InvalidAlgorithmParameterException
	 */
	public static short[] changePassword(DAUserLevel level, byte[] salt, byte[] oldPassword, byte[] newPassword) throws NoSuchAlgorithmException, NoSuchPaddingException,
			IllegalBlockSizeException, BadPaddingException, InvalidKeyException, InvalidAlgorithmParameterException {
		/* Hash both passwords together with the salt */
		final byte[] l_oldPasswordHash = calcSHA256Hash(salt, oldPassword);
		// Both hashes are 32 bytes; the old hash serves as key material for both AES and the HMAC.
		final byte[] l_newPasswordHash = calcSHA256Hash(salt, newPassword);

		/*
		 * Get the configured cipher for the CBC encryption of the new password hash, where the CBC IV is generated randomly by the cipher. After encryption get the IV that is used for the encryption so it can be
		 * send to the device.
		 */
		final Cipher l_encryptCipher = configureAESCipher(l_oldPasswordHash, Cipher.ENCRYPT_MODE, null);
		// The cipher was initialised without an IV, so the provider chose a random 16-byte one
		// that getIV() reads back from this same instance below. A 32-byte hash plus a full PKCS5
		// padding block gives 48 bytes of ciphertext, so the payload totals 16 + 48 + 32 = 96
		// bytes.
		final byte[] l_encryptedPasswordHash = encryptWithAES128(l_encryptCipher, l_newPasswordHash);

		System.out.println("EncMsg: " + Arrays.toString(l_encryptedPasswordHash));

		/* HMAC for the integrity of the IV and the encrypted password hash with the AES128 CBC output. */
		final byte[] l_hmac = calculateHMAC(l_oldPasswordHash, l_encryptCipher.getIV(), l_encryptedPasswordHash);

		/* Concatenate all bytes in the correct order */
		final byte[] l_bytesToSend = concatenate(l_encryptCipher.getIV(), l_encryptedPasswordHash, l_hmac);

		// Decrypts the assembled payload again and prints whether hash, IV and HMAC match; a
		// mismatch is only printed, while decryption errors propagate as exceptions.
		decryptAndCompare(l_oldPasswordHash, l_newPasswordHash, l_encryptCipher.getIV(), l_hmac, l_bytesToSend);

		return convertByteToShort(l_bytesToSend);
	}

	/**
	 * Splits transferredBytes as laid out by concatenate: the first 16 bytes are the IV, the last
	 * 32 the HMAC, and the rest the ciphertext, so a 96-byte payload leaves 48 ciphertext bytes.
	 */
	private static void decryptAndCompare(byte[] key, byte[] newPasswordHashToCompare, byte[] iv, byte[] hmac, byte[] transferredBytes) throws NoSuchAlgorithmException, NoSuchPaddingException,
			InvalidKeyException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException {
		final byte[] l_ivTransferred = new byte[16];
		System.arraycopy(transferredBytes, 0, l_ivTransferred, 0, 16);
		IvParameterSpec l_ivParam = new IvParameterSpec(l_ivTransferred);
		final Cipher l_decryptCipher = configureAESCipher(key, Cipher.DECRYPT_MODE, l_ivParam);
		final byte[] l_transferredNewPasswordHash = new byte[transferredBytes.length - 16 - 32];
		final byte[] l_transferredHMAC = new byte[32];
		System.arraycopy(transferredBytes, 16, l_transferredNewPasswordHash, 0, transferredBytes.length - 16 - 32);
		System.arraycopy(transferredBytes, transferredBytes.length - 32, l_transferredHMAC, 0, 32);

		// doFinal removes the PKCS5 padding, so a correct round trip yields the 32-byte new hash
		// again.
		final byte[] l_decryptedPWHash = l_decryptCipher.doFinal(l_transferredNewPasswordHash);

		System.out.println("--------------------------------------------------------------------------------------");
		System.out.println("IV over the line\t\t\t\t: " + Arrays.toString(l_ivTransferred));
		System.out.println("HMAC hash transferred\t\t\t\t: " + Arrays.toString(l_transferredHMAC));
		System.out.println("Is hash for new passwort correct\t\t: " + Arrays.equals(l_decryptedPWHash, newPasswordHashToCompare));
		System.out.println("Is IV correct\t\t\t\t\t: " + Arrays.equals(iv, l_ivTransferred));
		System.out.println("Is HMAC correct\t\t\t\t\t: " + Arrays.equals(hmac, l_transferredHMAC));
		System.out.println("--------------------------------------------------------------------------------------");
	}

	/**
	 * The order IV, ciphertext, HMAC is what decryptAndCompare splits on.
	 */
	private static byte[] concatenate(byte[] iv, byte[] encryptedPasswordHash, byte[] hmac) {
		final byte[] l_bytesToSend = new byte[iv.length + encryptedPasswordHash.length + hmac.length];
		System.arraycopy(iv, 0, l_bytesToSend, 0, iv.length);
		System.arraycopy(encryptedPasswordHash, 0, l_bytesToSend, iv.length, encryptedPasswordHash.length);
		System.arraycopy(hmac, 0, l_bytesToSend, iv.length + encryptedPasswordHash.length, hmac.length);
		return l_bytesToSend;
	}

	/**
	 * Keyed with the whole 32-byte old hash, unlike AES, which takes only its first 16 bytes; the
	 * MAC covers the IV followed by the ciphertext and is 32 bytes long.
	 */
	private static byte[] calculateHMAC(byte[] oldPasswordHash, byte[] iv, byte[] encryptedPasswordHashWithAES128) throws NoSuchAlgorithmException, InvalidKeyException {
		final Mac l_hmacSHA256 = Mac.getInstance(HMAC_SHA256);
		SecretKeySpec l_hmacSecretKey = new SecretKeySpec(oldPasswordHash, HMAC_SHA256);
		l_hmacSHA256.init(l_hmacSecretKey);
		final byte[] l_concatenetedArray = new byte[iv.length + encryptedPasswordHashWithAES128.length];
		System.arraycopy(iv, 0, l_concatenetedArray, 0, iv.length);
		System.arraycopy(encryptedPasswordHashWithAES128, 0, l_concatenetedArray, iv.length, encryptedPasswordHashWithAES128.length);
		return l_hmacSHA256.doFinal(l_concatenetedArray);
	}

	/**
	 * Single-shot encryption; doFinal pads the input and finishes the cipher.
	 */
	private static byte[] encryptWithAES128(Cipher aesCipher, byte[] newPasswordHash) throws InvalidKeyException, IllegalBlockSizeException,
			BadPaddingException, NoSuchAlgorithmException, NoSuchPaddingException {
		return aesCipher.doFinal(newPasswordHash);
	}

	/**
	 * Builds an AES-128 CBC cipher from the first 16 key bytes. Encrypt mode ignores ivParams and
	 * lets the provider pick an IV; decrypt mode needs the IV used for encryption; any other mode
	 * throws IllegalArgumentException.
	 */
	private static Cipher configureAESCipher(byte[] key, int mode, IvParameterSpec ivParams) throws NoSuchAlgorithmException,
			NoSuchPaddingException, InvalidKeyException, InvalidAlgorithmParameterException {
		/* Reduce key to 128 Bit */
		byte[] l_aesKey128bit = reduceTo128Bit(key);
		SecretKeySpec l_secretKeySpec = new SecretKeySpec(l_aesKey128bit, AES_ALGORITHM);
		Cipher l_cipher = Cipher.getInstance(AES_CBC_PKCS5_PADDING);
		if (mode == Cipher.ENCRYPT_MODE) {
			l_cipher.init(mode, l_secretKeySpec);
		} else if (mode == Cipher.DECRYPT_MODE) {
			l_cipher.init(mode, l_secretKeySpec, ivParams);
		} else {
			throw new IllegalArgumentException("No mode: " + mode + " available");
		}
		return l_cipher;
	}

	/**
	 * Keeps the first 16 bytes; an input shorter than 16 bytes makes arraycopy throw
	 * IndexOutOfBoundsException.
	 */
	private static byte[] reduceTo128Bit(byte[] hash) {
		byte[] l_reducedKey = new byte[16];
		System.arraycopy(hash, 0, l_reducedKey, 0, 16);
		return l_reducedKey;
	}

	/**
	 * Hashes the data first and the salt second.
	 */
	private static byte[] calcSHA256Hash(byte[] salt, byte[] bytesToHash) throws NoSuchAlgorithmException {
		MessageDigest l_messageDigest = MessageDigest.getInstance(SHA_256_ALGORITHM);
		l_messageDigest.update(bytesToHash);
		l_messageDigest.update(salt);
		return l_messageDigest.digest();
	}

	/**
	 * Runs a fixed command sequence on the first card found: the verification flag, a PIN reset,
	 * the remaining tries, the install parameters, a PIN check, the holder name and the
	 * verification flag again.
	 */
	public static void main(String[] args) throws InvalidAlgorithmParameterException, SmartcardException, InterruptedException {

		final Card l_pollSmartcard = pollSmartcard();
		final CardChannel l_basicChannel = l_pollSmartcard.getBasicChannel();
		boolean l_smartcardNeedVerification = smartcardNeedPINVerification(l_basicChannel);
		System.out.println("Need verification: " + l_smartcardNeedVerification);

		byte[] superPassword = "RESET_PASSWORD_PLACEHOLDER".getBytes();

		smartcardResetPIN(l_basicChannel, superPassword);

		System.out.println("Unlock complete. New TryCount: " + smartcardGetRemainingPINTries(l_basicChannel));

		byte[] l_installParams = getInstallParams(l_basicChannel);
		String l_string = new String(l_installParams);
		System.out.println("Install Parameters: " + l_string);
		System.out.println("Install Parameters: " + Arrays.toString(l_installParams));

		l_smartcardNeedVerification = smartcardNeedPINVerification(l_basicChannel);
		System.out.println("Need verification: " + l_smartcardNeedVerification);

		byte[] l_pin = "1234".getBytes();
		boolean l_suc = smartcardVerifyPIN(l_basicChannel, l_pin);
		if (l_suc) {
			System.out.println("PIN accepted!");
		} else {
			System.out.println("Wrong PIN!");
		}

		smartcardGetName(l_basicChannel);

		// The signed byte from the card is widened to short without masking, so values above 127
		// print as negative numbers.
		short l_smartcardGetRemainingPINTries = smartcardGetRemainingPINTries(l_basicChannel);
		System.out.println("Remaining PIN tries: " + l_smartcardGetRemainingPINTries);

		l_smartcardNeedVerification = smartcardNeedPINVerification(l_basicChannel);
		System.out.println("Need verification: " + l_smartcardNeedVerification);
		// The flag is read once more after a 5000 ms pause, so the output shows whether it changed
		// in that time.
		Thread.sleep(5000);

		l_smartcardNeedVerification = smartcardNeedPINVerification(l_basicChannel);
		System.out.println("Need verification: " + l_smartcardNeedVerification);
	}

	/**
	 * Converts two hex characters to one byte, high nibble first: "1f" gives (1 << 4) + 15 = 31.
	 * An odd-length string makes charAt throw StringIndexOutOfBoundsException on the last
	 * character.
	 */
	public static byte[] hexStringToByteArray(String s) {
		int l_len = s.length();
		byte[] l_data = new byte[l_len / 2];
		for (int i = 0; i < l_len; i += 2) {
			l_data[i / 2] = (byte) ((Character.digit(s.charAt(i), 16) << 4)
					+ Character.digit(s.charAt(i + 1), 16));
		}
		return l_data;
	}

	/**
	 * Keeps the low eight bits of each value: 255 becomes byte -1 and 256 becomes 0, so this
	 * inverts convertByteToShort only for values 0 to 255.
	 */
	public static byte[] convertShortToByte(short[] response) {
		byte[] l_unsignedResponse = new byte[response.length];

		for (int i = 0; i < response.length; i++) {
			l_unsignedResponse[i] = (byte) response[i];
		}
		return l_unsignedResponse;
	}

	/**
	 * Masking with 0xFF turns signed bytes into their unsigned value, so byte -1 becomes 255.
	 */
	public static short[] convertByteToShort(byte[] response) {
		short[] l_unsignedResponse = new short[response.length];

		for (int i = 0; i < response.length; i++) {
			l_unsignedResponse[i] = (short) (response[i] & 0xFF);
		}
		return l_unsignedResponse;
	}

}
