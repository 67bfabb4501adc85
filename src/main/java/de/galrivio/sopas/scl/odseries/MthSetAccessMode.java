/*
 * Answers SetAccessMode by comparing the incoming argument bytes with two argument sequences
 * serialized with the OD transformer at class load. The call returns the serialized true result
 * for a match and the serialized false result otherwise. Both mode and password must match
 * exactly.
 */
package de.galrivio.sopas.scl.odseries;

import de.galrivio.odseries.IStandardMethod;
import de.galrivio.sopas.serializer.trafo.IByteArrayTransformer;
import de.galrivio.sopas.serializer.trafo.TransformerContext;
import de.galrivio.sopas.serializer.trafo.TransformerFactory;
import de.galrivio.sopas.typesystem.definition.IBooleanType;
import de.galrivio.sopas.typesystem.definition.ISIntType;
import de.galrivio.sopas.typesystem.definition.IUDIntType;
import de.galrivio.sopas.typesystem.staticimpl.BooleanType;
import de.galrivio.sopas.typesystem.staticimpl.SIntType;
import de.galrivio.sopas.typesystem.staticimpl.UDIntType;
import de.galrivio.sopas.utils.ByteBuffer;

/**
 * Implementation of standard SOPAS method "SetAccessMode" for OD series.
 *
 */
final class MthSetAccessMode implements IStandardMethod {
	
	private static final ByteBuffer ARGS_MAINTENANCE;
	private static final ByteBuffer ARGS_SERVICE;
    private static final ByteBuffer RET_FALSE;
    private static final ByteBuffer RET_TRUE;
    
	static {
        // One transformer and one context are reused for every buffer. Each serialize writes the
        // context's current value and type into the buffer set last, so mode and then password
        // form one argument sequence.
        IByteArrayTransformer l_odTransformer = new TransformerFactory().createODTransformer();
        TransformerContext l_transformerContext = new TransformerContext();

        // Build arguments for Maintenance Mode
        ISIntType l_newModeType = new SIntType.Builder().build();
        IUDIntType l_passwordType = new UDIntType.Builder().build();
        IBooleanType l_returnValueType = new BooleanType.Builder().build();

        ARGS_MAINTENANCE = new ByteBuffer();
        l_transformerContext.setBuffer(ARGS_MAINTENANCE);

        // Maintenance arguments: mode 2 as SInt, then password 0 as UDInt.
        l_transformerContext.setByteValue((byte) 2);
        l_transformerContext.setType(l_newModeType);
        l_odTransformer.serialize(l_transformerContext);

        l_transformerContext.setLongValue(0L);
        l_transformerContext.setType(l_passwordType);
        l_odTransformer.serialize(l_transformerContext);

        ARGS_SERVICE = new ByteBuffer();
        l_transformerContext.setBuffer(ARGS_SERVICE);

        // Service arguments: mode 4 as SInt, then the fixed password value as UDInt.
        l_transformerContext.setByteValue((byte) 4);
        l_transformerContext.setType(l_newModeType);
        l_odTransformer.serialize(l_transformerContext);

        l_transformerContext.setLongValue(3276075989L);
        l_transformerContext.setType(l_passwordType);
        l_odTransformer.serialize(l_transformerContext);

        // prepare buffers
        RET_FALSE = new ByteBuffer();
        l_transformerContext.setBuffer(RET_FALSE);
        l_transformerContext.setBooleanValue(false);
        l_transformerContext.setType(l_returnValueType);
        l_odTransformer.serialize(l_transformerContext);
        
        RET_TRUE = new ByteBuffer();
        l_transformerContext.setBuffer(RET_TRUE);
        l_transformerContext.setBooleanValue(true);
        l_transformerContext.setType(l_returnValueType);
        l_odTransformer.serialize(l_transformerContext);
    }

    @Override
    public ByteBuffer invoke(ByteBuffer args) {
        // Any other arguments, including a right mode with a wrong password, give RET_FALSE. The
        // returned buffers are the shared static instances, not new ones.
        return args.equals(ARGS_MAINTENANCE) || args.equals(ARGS_SERVICE) ? RET_TRUE : RET_FALSE;
    }
}
