/*
 * Serializes values in binary form by handling SINT and USINT types itself as single raw bytes and
 * passing every other type to a ColaBTransformer wrapped in LegacyTransformer2Wrapper. The
 * constructor flag sets the delegate's byte order, which defaults to big-endian; the one-byte
 * paths here do not depend on it.
 */
package de.galrivio.sopas.serializer.trafo;

import de.galrivio.sopas.typesystem.definition.IBasicTypeElement;
import de.galrivio.sopas.typesystem.definition.ISIntType;
import de.galrivio.sopas.typesystem.definition.IUSIntType;
import de.galrivio.sopas.utils.ByteBuffer;

final class SwedishColaBTransformer implements IByteArrayTransformer {

    final IByteArrayTransformer m_delegate;

    public SwedishColaBTransformer() {
        this(false);
    }

    public SwedishColaBTransformer(boolean littleEndian) {
        ColaBTransformer l_colaBTransformer;
        if (littleEndian) {
            l_colaBTransformer = new ColaBTransformer(TransformerFactory.ByteOrder.LITTLE_ENDIAN);
        } else {
            l_colaBTransformer = new ColaBTransformer(TransformerFactory.ByteOrder.BIG_ENDIAN);
        }
        
        // The delegate is created once and reused for all non-byte types.
        m_delegate = new LegacyTransformer2Wrapper(l_colaBTransformer);
    }

    
    @Override
    public void deserialize(TransformerContext context) {
        IBasicTypeElement l_type = context.getType();
        
        if (l_type instanceof ISIntType) {
            deserializeSInt(context);
        } else if (l_type instanceof IUSIntType) {
            deserializeUSInt(context);
        } else {
            m_delegate.deserialize(context);
        }
    }

    @Override
    public void serialize(TransformerContext context) {
        IBasicTypeElement l_type = context.getType();
        
        if (l_type instanceof ISIntType) {
            serializeSInt(context);
        } else if (l_type instanceof IUSIntType) {
            serializeUSInt(context);
        } else {
            m_delegate.serialize(context);
        }
    }

    private void serializeSInt(TransformerContext context) {
        byte l_byte = context.getByteValue();
        
        ByteBuffer l_buf = context.getBuffer();
        
        l_buf.append(l_byte);
    }

    /**
     * Only the low 8 bits of the short are written, so values 0..255 survive a round trip through
     * deserializeUSInt.
     */
    private void serializeUSInt(TransformerContext context) {
        short l_short = context.getShortValue();
        
        ByteBuffer l_buf = context.getBuffer();
        
        l_buf.append((byte)(l_short & 0xFF));
    }
    
    
    private void deserializeSInt(TransformerContext context) {
        // The byte is stored as it is, keeping its sign, so 0xFF reads as -1.
        byte l_val = context.getBuffer().getByteAt(context.getPos());
        context.setByteValue(l_val);
        
        // The step comes from ColaBTransformer.calcBytesUsed for SINT rather than from a literal,
        // so the width is defined in one place.
        context.setPos(context.getPos() + ColaBTransformer.calcBytesUsed(TypeCode.SINT));        
    }

    private void deserializeUSInt(TransformerContext context) {
        // Masking with 0xff maps the signed byte into 0..255, so byte -1 becomes 255.
        short l_val = (short) (context.getBuffer().getByteAt(context.getPos()) & 0xff);
        context.setShortValue(l_val);
        
        context.setPos(context.getPos() + ColaBTransformer.calcBytesUsed(TypeCode.USINT));                
    }
}
