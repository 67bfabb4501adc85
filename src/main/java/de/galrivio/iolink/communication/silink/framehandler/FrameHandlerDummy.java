/*
 * Simulates a device without a driver, answering SPDU requests from a static table keyed by index
 * and subindex. A request whose high nibble marks a write stores its payload and gets a fixed
 * write-ok reply; any other request is answered from the table. A key missing from the table gets
 * a read-failed reply. Stored replies for a few indexes are changed in place at random, given a
 * read-ok header and a trailing XOR checksum, so edits and random values persist across later
 * reads. The table is static and shared by all instances.
 */
package de.galrivio.iolink.communication.silink.framehandler;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/**
 * This is an dummy frame handler implementation.
 */
final class FrameHandlerDummy extends AbstractFrameHandler {

	/**
	 * These are high-nibble status codes; the low nibble of a header carries the length, e.g. 0x50
	 * | 2 = 0x52 in SPDU_RESPONSE_WRITE_OK.
	 */
	private static final byte SPDU_READ_FAILED = (byte) 0xC0;

	private static final byte SPDU_READ_OK = (byte) 0xD0;

	private static final byte SPDU_WRITE_OK = (byte) 0x50;

	/**
	 * Compared with the request's high nibble to tell a write from a read.
	 */
	private static final int SPDU_WRITE_SUBINDEX16 = 0x30;

	/** Randomizer. */
	private static final Random RANDOM = new Random();

	/** This are some responses to certain ID/SI requests. */
	private static final Map<Integer, byte[]> DUMMY_RESPONSES = new HashMap<Integer, byte[]>();

	private static final byte[] SPDU_RESPONSE_WRITE_OK = new byte[] {
			(byte) (SPDU_WRITE_OK | 2), (byte) 0xFF };

	private static final byte[] SPDU_RESPONSE_READ_FAILED = new byte[] {
			(byte) (SPDU_READ_FAILED | 2), 0 };

	static {
		// In every entry here except 1714/1, byte 0 equals the entry's length and ends up as the
		// low nibble of the reply header.
		DUMMY_RESPONSES.put(idFromIndex(16383,0),new byte[] {2, 0});

		DUMMY_RESPONSES.put(idFromIndex(1702,2),new byte[] {2, 0});
		DUMMY_RESPONSES.put(idFromIndex(1702,3),new byte[] {2, 0});
		DUMMY_RESPONSES.put(idFromIndex(1703,1),new byte[] {6, 0, 0, 0, 0, 0});
		DUMMY_RESPONSES.put(idFromIndex(1705,3),new byte[] {2, 0});
		DUMMY_RESPONSES.put(idFromIndex(1706,2),new byte[] {2, 0});
		DUMMY_RESPONSES.put(idFromIndex(1711,1),new byte[] {3, 0, 0});
		DUMMY_RESPONSES.put(idFromIndex(1711,2),new byte[] {3, 0, 0});
		DUMMY_RESPONSES.put(idFromIndex(1710,1),new byte[] {2, 0});
		DUMMY_RESPONSES.put(idFromIndex(1710,2),new byte[] {2, 0});
		DUMMY_RESPONSES.put(idFromIndex(1704,3),new byte[] {2, 0});
		DUMMY_RESPONSES.put(idFromIndex(1720,1),new byte[] {10, 0, 0, 0, 0, 0, 0, 0, 0, 0});
		DUMMY_RESPONSES.put(idFromIndex(1720,2),new byte[] {2, 0});
		DUMMY_RESPONSES.put(idFromIndex(1720,4),new byte[] {2, 0});

		// Byte 1 records the length 39; randomizing later fills bytes 2 to 37, and byte 38 takes
		// the checksum.
		final byte[] l_lightResponse = new byte[39];
		l_lightResponse[0] = 1;
		l_lightResponse[1] = (byte) l_lightResponse.length;
		DUMMY_RESPONSES.put(idFromIndex(1714,1), l_lightResponse);
	}

	/**
	 * The last byte becomes the XOR of all earlier bytes, e.g. {0xD2, 0x00, x} gives 0xD2.
	 */
	private static void createSPDUChecksum(final byte[] byData) {
		byData[byData.length - 1] = 0;
		int i = 0;
		while (i < byData.length - 1) {
			byData[byData.length - 1] ^= byData[i];
			++i;
		}
	}

	public FrameHandlerDummy() {
		super(null);
	}

	private static Integer idFromIndex(final int iIndex, final int iSubIndex) {
		// Packs the index above an 8-bit subindex: (1702, 2) gives 1702 * 256 + 2 = 435714.
		return new Integer(iIndex << 8 | iSubIndex);
	}

	@Override
	protected byte[] transferSlaveSPDU(final byte[] byData) throws FrameHandlerException {
		// Check whether SPDU is at least two bytes long.
		final int l_iReadStart;
		// The index follows the header byte, or the header and length bytes when the length is
		// indirect.
		if ((byData[0] & 0x0F) == SPDU_LENGTH_INDIRECT) {
			l_iReadStart = 2;
		} else {
			l_iReadStart = 1;
		}
		// The high byte is taken signed and the low byte unsigned: 0x06, 0xA6 gives 0x06A6 = 1702.
		final int l_iIndex0 = byData[l_iReadStart + 0];
		final int l_iIndex1 = byData[l_iReadStart + 1] & 0xFF;
		final int l_iIndex = l_iIndex0 << 8 | l_iIndex1;

		final int l_iSubIndex = byData[l_iReadStart + 2] & 0xFF;

		byte[] l_response;

		/** Check whether has to be stored. */
		if ((byData[0] & 0xF0) == SPDU_WRITE_SUBINDEX16) {
			// For 1703/1, bytes 1 to 4 of the stored entry are zeroed, clearing values the random
			// branch may have set.
			if (l_iIndex == 1703 && l_iSubIndex == 1) {
				final byte[] l_dummy = DUMMY_RESPONSES.get(idFromIndex(l_iIndex, l_iSubIndex));
				l_dummy[4] = 0;
				l_dummy[3] = 0;
				l_dummy[2] = 0;
				l_dummy[1] = 0;
			} else {
				// The payload is copied from request index 4 on, behind a leading length byte; a
				// 7-byte request gives {4, b4, b5, b6}.
				final byte[] l_dummy = new byte[byData.length - 3];
				System.arraycopy(byData, 4, l_dummy, 1, byData.length - 4);
				l_dummy[0] = (byte) l_dummy.length;

				DUMMY_RESPONSES.put(idFromIndex(l_iIndex, l_iSubIndex), l_dummy);
			}
			// The write-ok constant gets no checksum pass, so its last byte stays 0xFF.
			l_response = SPDU_RESPONSE_WRITE_OK;

		} else {
			/** Maybe send a stored response. */
			l_response = DUMMY_RESPONSES.get(idFromIndex(l_iIndex, l_iSubIndex));
			if (l_response == null) {
				// The checksum below then sets the shared constant's last byte: {0xC2, 0} ends as
				// {0xC2, 0xC2}.
				l_response = SPDU_RESPONSE_READ_FAILED;
			} else {

				// Each random change writes into the stored array itself, so later reads see it
				// until the entry is rewritten.
				if (RANDOM.nextBoolean() && l_iIndex == 1711) {
					switch (l_iSubIndex) {
						case 1:
							/** Setup name. */
							l_response[1] = (byte) RANDOM.nextInt(33);
							break;
						case 2:
							/** Device state. */
							l_response[1] = (byte) RANDOM.nextInt(6);
							break;
						default:
							break;
					}
				}

				if (RANDOM.nextBoolean() && l_iIndex == 1720) {
					switch (l_iSubIndex) {
						case 1:
							/** Transmission rate. */
							l_response[1] = (byte) RANDOM.nextInt(4);
							l_response[2] = (byte) RANDOM.nextInt(256);
							l_response[3] = (byte) RANDOM.nextInt(4);
							l_response[4] = (byte) RANDOM.nextInt(256);
							l_response[5] = (byte) RANDOM.nextInt(4);
							l_response[6] = (byte) RANDOM.nextInt(256);
							l_response[7] = (byte) RANDOM.nextInt(4);
							l_response[8] = (byte) RANDOM.nextInt(256);
							break;
						default:
							break;
					}
				}

				if (RANDOM.nextInt(100) == 1 && l_iIndex == 1703) {
					switch (l_iSubIndex) {
						case 1:
							/** Parameter fail. */
							l_response[1] = 1;
							l_response[2] = 36;
							l_response[3] = (byte) 255;
							l_response[4] = 9;
							break;
						default:
							break;
					}
				}

				// This branch fires on roughly one read in ten (nextInt(100) < 10), while the 1703
				// branch fires on one in a hundred.
				if (RANDOM.nextInt(100) < 10 && l_iIndex == 1714) {
					switch (l_iSubIndex) {
						case 1:
							/** Random light values. */
							int i = 2;
							while (i < l_response.length - 1) {
								l_response[i] = (byte) RANDOM.nextInt(256);
								++i;
							}
							break;
						default:
							break;
					}
				}

				/** Just correct error code. */
				l_response[0] = (byte) ((l_response[0] & 0x0F) | SPDU_READ_OK);
			}

			// The checksum runs after the header correction, so it covers the final header byte.
			createSPDUChecksum(l_response);
		}

		// The result is the table entry itself or a shared constant, not a copy, so a caller's
		// changes reach later replies.
		return l_response;
	}
}
