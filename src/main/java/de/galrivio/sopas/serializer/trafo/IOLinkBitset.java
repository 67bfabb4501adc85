/*
 * Packs a fixed-width bit array into bytes, with bit idx held in byte idx/8 at bit idx%8. It
 * copies to and from a ByteBuffer in reversed byte order, so the highest data byte comes first.
 */
package de.galrivio.sopas.serializer.trafo;

import de.galrivio.sopas.utils.ByteBuffer;

final class IOLinkBitset {

	private final byte[] m_data;
	
	IOLinkBitset(int width){
		// A width of 12 leaves a bit index of 4 and is rejected, while 16 gives two bytes.
		if (getBitIdx(width)  != 0){
			throw new IllegalArgumentException("Width must be a multiple of 8");
		}
		m_data = new byte[getByteIdx(width)];
	}
	
	boolean get(int idx){
		return ((m_data[getByteIdx(idx)] >> getBitIdx(idx)) & 0x01) != 0;
	}
	
	void set(int idx, boolean val){
		//bitmask
		final byte l_bitmask = (byte) ~(0x01 << getBitIdx(idx));
		// The target bit is cleared first, so that setting it to false takes effect.
		m_data[getByteIdx(idx)] &= l_bitmask;
		m_data[getByteIdx(idx)] |= (val ? 0x01 : 0x00) << getBitIdx(idx);
	}
	
	void readFrom(ByteBuffer buf, int srcOffset){
		//From 3-2-1 => 1-2-3:
		for (int i = m_data.length - 1; i >= 0 ; i--){
			// For three bytes at offset 0, buffer byte 0 goes to m_data[2] and buffer byte 2 goes
			// to m_data[0].
			m_data[i] = buf.getByteAt(m_data.length + srcOffset - (i + 1));
		}
	}
	
	void appendTo(ByteBuffer buf){
		//From 1-2-3 => 3-2-1
		for (int i = m_data.length - 1; i >= 0 ; i--){
			buf.append(m_data[i]);
		}
	}
	
	@Override
	public String toString(){
		final StringBuilder l_sb = new StringBuilder();
		for (int i = m_data.length - 1; i >= 0; i--){
			l_sb.append(Integer.toHexString((m_data[i] & 0xf0) >> 4));
			l_sb.append(Integer.toHexString((m_data[i] & 0x0f) >> 0));
			if (i > 0){
				l_sb.append(' ');
			}
		}
		return l_sb.toString();
	}
	
	private int getBitIdx(int idx){
		return idx & 0x07;
	}
	
	private int getByteIdx(int idx){
		return idx >> 3;
	}
}
