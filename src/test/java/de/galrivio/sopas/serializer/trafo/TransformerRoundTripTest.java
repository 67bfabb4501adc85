/*
 * Writes a fixed sequence of values through the CoLa-B, little-endian CoLa-B, CoLa-A and IO-Link
 * transformers and compares the exact bytes or text. It then reads the values back in order. Each
 * value uses its own TransformerContext, which carries the buffer, the position, the type and the
 * value. serialize appends to the buffer; deserialize reads from the position and advances it. A
 * sequence is therefore read by handing each context's position to the next read. It also checks
 * CoLa-A number syntax, and a negative 64-bit XByte field in two other transformers.
 */
package de.galrivio.sopas.serializer.trafo;

import static org.junit.Assert.assertEquals;

import de.galrivio.sopas.typesystem.definition.IBasicTypeElement;
import de.galrivio.sopas.typesystem.definition.IStringType;
import de.galrivio.sopas.typesystem.definition.IXByteType;
import de.galrivio.sopas.typesystem.staticimpl.BoolXType;
import de.galrivio.sopas.typesystem.staticimpl.IntXType;
import de.galrivio.sopas.typesystem.staticimpl.StringType;
import de.galrivio.sopas.typesystem.staticimpl.UIntXType;
import de.galrivio.sopas.typesystem.staticimpl.XByteType;
import de.galrivio.sopas.utils.ByteBuffer;

import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

import org.junit.Test;

public class TransformerRoundTripTest {

    /**
     * The flexible string holds up to 16 characters. The fixed one always takes 4, padded with
     * blanks.
     */
    private static final IStringType FLEX_STRING = new StringType.Builder(16).fixedLength(false).build();
    private static final IStringType FIXED_STRING = new StringType.Builder(4).fixedLength(true).build();
    /**
     * The three fields are 1, 4 and 3 bits wide and fill exactly one byte.
     */
    private static final IXByteType XBYTE = new XByteType.Builder()
            .element(new BoolXType.Builder("on").build())
            .element(new IntXType.Builder("offset", 4).build())
            .element(new UIntXType.Builder("mode", 3).build())
            .build();

    private final TransformerFactory m_factory = new TransformerFactory();

    @Test
    public void colaBWritesBinaryInItsByteOrder() {
        IByteArrayTransformer l_colaB = m_factory.createColaBTransformer();
        ByteBuffer l_buf = new ByteBuffer();
        write(l_colaB, l_buf, new InternalDIntType(), c -> c.setIntValue(-2));
        write(l_colaB, l_buf, FLEX_STRING, c -> c.setStringValue("Hi"));
        write(l_colaB, l_buf, FIXED_STRING, c -> c.setStringValue("ab"));
        write(l_colaB, l_buf, new InternalRealType(), c -> c.setFloatValue(1.0f));
        write(l_colaB, l_buf, XBYTE, c -> c.setXByteValue(xByteValues()));
        // -2 is FF FF FF FE with the most significant byte first, and "Hi" is a 2-byte length 00
        // 02 followed by its characters. "ab" is padded with two blanks to 4, and 1.0f is the IEEE
        // 754 pattern 3F 80 00 00. 0xBB is 1011 1011: on=1 in bit 0, offset -3 as 1101 in bits 1
        // to 4, and mode 5 as 101 in bits 5 to 7.
        assertEquals(bytes(0xFF, 0xFF, 0xFF, 0xFE, 0, 2, 'H', 'i', 'a', 'b', ' ', ' ', 0x3F, 0x80, 0, 0, 0xBB), l_buf);
        assertReadsBack(l_colaB, l_buf);

        ByteBuffer l_littleEndian = new ByteBuffer();
        // The same -2 written by the little-endian variant starts with its least significant byte.
        write(m_factory.createLittleEndianColaBTransformer(), l_littleEndian, new InternalDIntType(), c -> c.setIntValue(-2));
        assertEquals(bytes(0xFE, 0xFF, 0xFF, 0xFF), l_littleEndian);
    }

    @Test
    public void colaAWritesBlankSeparatedHexText() {
        IByteArrayTransformer l_colaA = m_factory.createColaATransformer();
        ByteBuffer l_buf = new ByteBuffer();
        write(l_colaA, l_buf, new InternalDIntType(), c -> c.setIntValue(-2));
        write(l_colaA, l_buf, FLEX_STRING, c -> c.setStringValue("Hi"));
        write(l_colaA, l_buf, FIXED_STRING, c -> c.setStringValue("ab"));
        write(l_colaA, l_buf, new InternalRealType(), c -> c.setFloatValue(1.0f));
        write(l_colaA, l_buf, XBYTE, c -> c.setXByteValue(xByteValues()));
        // Every value is preceded by one blank, and numbers are upper-case hex, with -2 as its
        // 32-bit two's complement. The fixed string's two padding blanks plus the separator before
        // the real give three blanks in a row.
        assertEquals(" FFFFFFFE 2 Hi ab   3F800000 BB", text(l_buf));
        assertReadsBack(l_colaA, l_buf);
    }

    @Test
    public void colaAReadsSignedDecimalsAndRejectsLowerCaseHex() {
        IByteArrayTransformer l_colaA = m_factory.createColaATransformer();
        // Signed values written with a sign are read as decimal. The second read starts at the
        // first context's position, just after -12.
        TransformerContext l_context = read(l_colaA, new ByteBuffer().append(" -12 +7".getBytes()), 0, new InternalDIntType());
        assertEquals(-12, l_context.getIntValue());
        assertEquals(7, read(l_colaA, l_context.getBuffer(), l_context.getPos(), new InternalIntType()).getShortValue());
        try {
            // "ff" would be 255 if lower-case hex were accepted; it must instead throw
            // IllegalArgumentException.
            read(l_colaA, new ByteBuffer().append(" ff".getBytes()), 0, new InternalUSIntType());
            org.junit.Assert.fail();
        } catch (IllegalArgumentException e) {
            // only upper-case hex digits are CoLa-A
        }
    }

    @Test
    public void ioLinkReadsTheFieldAfterABoolean() {
        IByteArrayTransformer l_ioLink = m_factory.createIOLinkTransformer();
        // The Boolean takes the one byte 0xFF, so the DInt starts at position 1, and 00 00 00 07
        // read most significant first is 7.
        TransformerContext l_context = read(l_ioLink, bytes(0xFF, 0, 0, 0, 7), 0, new InternalBooleanType());
        assertEquals(7, read(l_ioLink, l_context.getBuffer(), l_context.getPos(), new InternalDIntType()).getIntValue());
    }

    @Test
    public void aNegative64BitXByteFieldReadsBack() {
        // These are parallel arrays with one entry per field: its type code and its width in bits.
        // Here there is a single 64-bit LINT field, and the result array holds its value at index
        // 0.
        int[] l_lint = { TypeCode.LINT }, l_width = { 64 };
        // SerialLink reads the field as hex text and Profibus as raw bytes. In both, the first
        // byte FB is the least significant, giving FFFFFFFFFFFFFFFB, which is -5 in two's
        // complement across all 64 bits.
        assertEquals(-5L, new SerialLinkTransformer().toXByteType(new ByteBuffer().append("FBFFFFFFFFFFFFFF".getBytes()), 0, l_lint, l_width)[0]);
        assertEquals(-5L, new ProfibusBytearrayTransformer().toXByteType(bytes(0xFB, 0xFF, 0xFF, 0xFF, 0xFF, 0xFF, 0xFF, 0xFF), 0, l_lint, l_width)[0]);
    }

    /**
     * Reads the five values back in the order they were written, each from the previous context's
     * position. The final check, position equal to buffer size, shows every written byte was
     * consumed.
     */
    private static void assertReadsBack(IByteArrayTransformer transformer, ByteBuffer buf) {
        TransformerContext l_context = read(transformer, buf, 0, new InternalDIntType());
        assertEquals(-2, l_context.getIntValue());
        l_context = read(transformer, buf, l_context.getPos(), FLEX_STRING);
        assertEquals("Hi", l_context.getStringValue());
        l_context = read(transformer, buf, l_context.getPos(), FIXED_STRING);
        // A fixed-length string comes back with its padding blanks kept.
        assertEquals("ab  ", l_context.getStringValue());
        l_context = read(transformer, buf, l_context.getPos(), new InternalRealType());
        assertEquals(1.0f, l_context.getFloatValue(), 0f);
        l_context = read(transformer, buf, l_context.getPos(), XBYTE);
        assertEquals(xByteValues(), l_context.getXByteValue());
        assertEquals(buf.getSize(), l_context.getPos());
    }

    /**
     * A new list is built on each call and compared with the list that was read, so XByteValue is
     * compared by value.
     */
    private static List<XByteValue> xByteValues() {
        return Arrays.asList(XByteValue.createBoolX(true), XByteValue.createIntX((short) -3), XByteValue.createUIntX(5));
    }

    /**
     * Writes one value: a fresh context gets the buffer and the type, the consumer sets the value,
     * and serialize appends it. No position is set for writing.
     */
    private static void write(IByteArrayTransformer transformer, ByteBuffer buf, IBasicTypeElement type,
            Consumer<TransformerContext> value) {
        TransformerContext l_context = new TransformerContext();
        l_context.setBuffer(buf);
        l_context.setType(type);
        value.accept(l_context);
        transformer.serialize(l_context);
    }

    /**
     * Reads one value of the given type starting at pos, and returns the context so the caller can
     * get the value and the advanced position.
     */
    private static TransformerContext read(IByteArrayTransformer transformer, ByteBuffer buf, int pos, IBasicTypeElement type) {
        TransformerContext l_context = new TransformerContext();
        l_context.setBuffer(buf);
        l_context.setPos(pos);
        l_context.setType(type);
        transformer.deserialize(l_context);
        return l_context;
    }

    /**
     * The cast keeps the low 8 bits, so 0xFF becomes the byte -1. This lets the tests write
     * unsigned byte values.
     */
    private static ByteBuffer bytes(int... values) {
        ByteBuffer l_ret = new ByteBuffer();
        for (int l_value : values) {
            l_ret.append((byte) l_value);
        }
        return l_ret;
    }

    /**
     * Decodes with the platform default charset, which is enough for the ASCII CoLa-A output.
     */
    private static String text(ByteBuffer buf) {
        byte[] l_bytes = new byte[buf.getSize()];
        buf.copyInto(l_bytes, 0, 0, l_bytes.length);
        return new String(l_bytes);
    }
}
