package de.galrivio.sopas.scl.odseries;

import de.galrivio.odseries.IStandardMethod;
import de.galrivio.sopas.serializer.trafo.IByteArrayTransformer;
import de.galrivio.sopas.serializer.trafo.TransformerContext;
import de.galrivio.sopas.serializer.trafo.TransformerFactory;
import de.galrivio.sopas.typesystem.staticimpl.BooleanType;
import de.galrivio.sopas.utils.ByteBuffer;

/**
 * The standard method Run of OD series devices: going back to the run level needs no password, so
 * it always succeeds.
 */
final class MthRun implements IStandardMethod {

    private static final ByteBuffer RET_TRUE;

    static {
        IByteArrayTransformer l_odTransformer = new TransformerFactory().createODTransformer();
        TransformerContext l_transformerContext = new TransformerContext();

        RET_TRUE = new ByteBuffer();
        l_transformerContext.setBuffer(RET_TRUE);
        l_transformerContext.setBooleanValue(true);
        l_transformerContext.setType(new BooleanType.Builder().build());
        l_odTransformer.serialize(l_transformerContext);
    }

    @Override
    public ByteBuffer invoke(ByteBuffer args) {
        return RET_TRUE;
    }
}
