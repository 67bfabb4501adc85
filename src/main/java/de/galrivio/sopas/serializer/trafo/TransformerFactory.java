package de.galrivio.sopas.serializer.trafo;

/**
 * @(#)TransformerFactory.java
 * 
 * Factory class for creating different kinds of ByteArrayTransformers
 *
 */

final public class TransformerFactory 
{
    /**
     * Holds no state; every create method returns a new instance.
     */
    public TransformerFactory()
    {
    }
    
    /** creates Cola A Transformer that transforms a Cola A bytestream into a sopas tree */
    public IByteArrayTransformer createColaATransformer()
    {
        return new ColaATransformer();
    }

    /** creates Cola 2 Transformer that transforms a Cola 2 bytestream into a sopas tree (Big Endian)*/
    public IByteArrayTransformer createCola2Transformer()
    {
        return new FastCola2Transformer(false); // big endian
    }

    /** creates Cola 2 Transformer that transforms a bytestream into a sopas tree (Little Endian)*/
    public IByteArrayTransformer createLittleEndianCola2Transformer()
    {
        return new FastCola2Transformer(true); // little endian
    }

    /** creates Cola B Transformer that transforms a Cola B bytestream into a sopas tree (Big Endian)*/
    public IByteArrayTransformer createColaBTransformer()
    {
        // As with Cola 2, the flag means little endian when true and big endian when false.
        return new SwedishColaBTransformer(false);
    }

    /** creates Cola B Transformer that transforms a bytestream into a sopas tree (Little Endian)*/
    public IByteArrayTransformer createLittleEndianColaBTransformer()
    {
        return new SwedishColaBTransformer(true);
    }

    /** creates Transformer that transforms Serial Link bytestream into a sopas tree */
    public IByteArrayTransformer createSerialLinkTransformer()
    {
        // Legacy transformers are adapted to IByteArrayTransformer by wrapping them.
        return new LegacyTransformer2Wrapper(new SerialLinkTransformer());
    }

    /** creates Transformer that transforms Profibus bytestream into a sopas tree */
    public IByteArrayTransformer createProfibusTransformer()
    {
        return new LegacyTransformer2Wrapper(new ProfibusBytearrayTransformer());
    }
    
    /** creates Transformer that transforms a bytestream into a sopas tree */
    public IByteArrayTransformer createODTransformer() { return new ODTransformer(); }

    /**
     * Creates and returns an IOLink transformer.
     * 
     * @return the IOLink transformer
     */
    public IOLinkTransformer createIOLinkTransformer() {
	// Returns the concrete IOLinkTransformer type rather than IByteArrayTransformer.
	return new IOLinkTransformer();
    }
    
    /**
     * wraps a ByteArrayTransformer into a ILegacyTransformer
     */
    public ILegacyTransformer wrapToLegacy(IByteArrayTransformer a_transformer)
    {
        ILegacyTransformer2 l_legacyTransformer2;
        // A transformer that already wraps a legacy one is unwrapped. The result then reaches that
        // legacy transformer directly instead of through two adapter layers.
        if (a_transformer instanceof LegacyTransformer2Wrapper)
        {
            l_legacyTransformer2 = ((LegacyTransformer2Wrapper) a_transformer).getLegacyTransformer2();
        }
        else
        {
            l_legacyTransformer2 = new InverseLegacyTransformer2Wrapper(a_transformer);
        }
        
        return new InverseLegacyTransformerWrapper(l_legacyTransformer2);
    }

    
    
    // byte order
    public enum ByteOrder 
    { 
        LITTLE_ENDIAN, BIG_ENDIAN
    }    
}
