/*
 * Serializes and deserializes values through a TransformerContext, handling signed and unsigned
 * one-byte integer types itself and passing every other basic type to a wrapped Cola2Transformer.
 * The instanceof checks in serialize and deserialize choose the path. The direct paths write one
 * byte to the end of the context's buffer, or read one byte at the context's position and then
 * move that position forward.
 */
package de.galrivio.sopas.serializer.trafo;

import de.galrivio.sopas.serializer.trafo.TransformerFactory.ByteOrder;
import de.galrivio.sopas.typesystem.definition.IBasicTypeElement;
import de.galrivio.sopas.typesystem.definition.ISIntType;
import de.galrivio.sopas.typesystem.definition.IUSIntType;
import de.galrivio.sopas.utils.ByteBuffer;

final class FastCola2Transformer implements IByteArrayTransformer{

	final IByteArrayTransformer m_delegate;
	
	public FastCola2Transformer(){
		this(false);
	}
	
	/**
	 * The byte order matters only to the delegate, because the one-byte paths here have no order
	 * to choose.
	 */
	public FastCola2Transformer(boolean littleEndian){
		final Cola2Transformer l_cola2Transformer;
		if (littleEndian){
			l_cola2Transformer = new Cola2Transformer(ByteOrder.LITTLE_ENDIAN);
		} else {
			l_cola2Transformer = new Cola2Transformer(ByteOrder.BIG_ENDIAN);
		}
		m_delegate = new LegacyTransformer2Wrapper(l_cola2Transformer);
	}
	
	@Override
	public void deserialize(TransformerContext context) {
		final IBasicTypeElement l_type = context.getType();
		if (l_type instanceof ISIntType){
			deserializeSInt(context);
		} else if (l_type instanceof IUSIntType){
			deserializeUSInt(context);
		} else {
			m_delegate.deserialize(context);
		}
	}

	@Override
	public void serialize(TransformerContext context) {
		final IBasicTypeElement l_type = context.getType();
		if (l_type instanceof ISIntType){
			serializeSInt(context);
		} else if (l_type instanceof IUSIntType){
			serializeUSInt(context);
		} else {
			m_delegate.serialize(context);
		}
	}
	
	private void serializeSInt(TransformerContext context){
		final byte l_byte = context.getByteValue();
		final ByteBuffer l_buf = context.getBuffer();
		l_buf.append(l_byte);
	}
	
	private void serializeUSInt(TransformerContext context){
		final short l_short = context.getShortValue();
		final ByteBuffer l_buf = context.getBuffer();
		// Only the low eight bits are kept, so 200 is written as 0xC8 and any higher bits are
		// dropped.
		l_buf.append((byte) (l_short & 0xff));
	}
	
	private void deserializeSInt(TransformerContext context){
		final byte l_val = context.getBuffer().getByteAt(context.getPos());
		context.setByteValue(l_val);
		// Steps past the single byte just read, since calcBytesUsed gives 1 for SINT.
		context.setPos(context.getPos() + ColaBTransformer.calcBytesUsed(TypeCode.SINT));
	}
	
	private void deserializeUSInt(TransformerContext context){
		// Masking with 0xff undoes the sign extension of the byte, so 0xC8 reads back as 200
		// rather than -56.
		final short l_val = (short) (context.getBuffer().getByteAt(context.getPos()) & 0xff);
		context.setShortValue(l_val);
		context.setPos(context.getPos() + ColaBTransformer.calcBytesUsed(TypeCode.USINT));
	}
}
