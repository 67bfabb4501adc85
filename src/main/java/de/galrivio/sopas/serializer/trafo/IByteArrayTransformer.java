package de.galrivio.sopas.serializer.trafo;

/**
 * Converts one basic value to and from bytes in one dialect. The type, the value, the buffer and
 * the position are exchanged through a {@link TransformerContext}.
 */
public interface IByteArrayTransformer
{
    /**
     * Appends the value of <code>context</code>, of the context's type, to the context's buffer.
     */
    void serialize(TransformerContext context);

    /**
     * Reads a value of the context's type from the context's buffer at the context's position, sets
     * it as the context's value and moves the position behind the bytes read.
     */
    void deserialize(TransformerContext context);
}
