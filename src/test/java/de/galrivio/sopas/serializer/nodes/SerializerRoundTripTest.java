/*
 * Builds one struct-typed node tree and writes it with a Serializer over the CoLa-A transformer
 * and again over the CoLa-B transformer. It reads each result back through NodeFactory and
 * compares the trees. Further checks re-serialize an unchanged tree and a changed one, pin the
 * exact CoLa-A text, and test the limits on a variable array's length. Every test creates fresh
 * nodes from the shared TYPE, so values set in one loop pass or test do not carry into the next.
 */
package de.galrivio.sopas.serializer.nodes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import de.galrivio.sopas.device.api.DAInvalidValueException;
import de.galrivio.sopas.device.api.IDANode;
import de.galrivio.sopas.serializer.trafo.TransformerFactory;
import de.galrivio.sopas.typesystem.definition.ITypeElement;
import de.galrivio.sopas.typesystem.staticimpl.ArrayType;
import de.galrivio.sopas.typesystem.staticimpl.BasicTypeType;
import de.galrivio.sopas.typesystem.staticimpl.BooleanType;
import de.galrivio.sopas.typesystem.staticimpl.LRealType;
import de.galrivio.sopas.typesystem.staticimpl.StringType;
import de.galrivio.sopas.typesystem.staticimpl.StructType;
import de.galrivio.sopas.typesystem.staticimpl.UDIntType;
import de.galrivio.sopas.typesystem.staticimpl.UIntType;
import de.galrivio.sopas.utils.ByteBuffer;

import org.junit.Test;

public class SerializerRoundTripTest {

    /**
     * The flexible string "label" holds up to 10 characters and the variable array "ids" holds up
     * to 4 UInt elements. Both are written as a length followed by their data.
     */
    private static final ITypeElement TYPE = new StructType.Builder()
            .element(new BasicTypeType.Builder(new BooleanType.Builder().build()).name("enabled").build())
            .element(new BasicTypeType.Builder(new UDIntType.Builder().build()).name("count").build())
            .element(new BasicTypeType.Builder(new LRealType.Builder().build()).name("gain").build())
            .element(new BasicTypeType.Builder(new StringType.Builder(10).fixedLength(false).build()).name("label").build())
            .element(new ArrayType.Builder(4, new BasicTypeType.Builder(new UIntType.Builder().build()).build()).fixedLength(false).name("ids").build())
            .build();

    private final TransformerFactory m_transformers = new TransformerFactory();
    private final NodeFactory m_nodes = new NodeFactory();

    @Test
    public void aNodeTreeReadsBackTheSameInColaAAndColaB() throws Exception {
        // The same steps run once per wire format, each pass on a new source tree.
        for (Serializer l_serializer : new Serializer[] { new Serializer(m_transformers.createColaATransformer()),
                new Serializer(m_transformers.createColaBTransformer()) }) {
            IDANode l_src = m_nodes.createNode(TYPE);
            l_src.getChild("enabled").setBoolean(true);
            // 4000000000 is above Integer.MAX_VALUE but within the UDInt maximum of 4294967295.
            // The value must therefore travel as a Long, and the read-back check expects a Long
            // rather than a truncated int.
            l_src.getChild("count").setNumber(4000000000L);
            l_src.getChild("gain").setNumber(-0.25d);
            l_src.getChild("label").setString("Sensor 1");
            // A length of 2 gives children "0" and "1". Only "1" is set, to 65535, the UInt
            // maximum, so "0" keeps its initial value.
            l_src.getChild("ids").setArrayLength(2);
            l_src.getChild("ids").getChild("1").setNumber(65535);
            ByteBuffer l_bytes = new ByteBuffer();
            l_serializer.serialize(l_src, l_bytes, TYPE);

            // This overload fills a new tree of TYPE by deserializing the bytes with the given
            // serializer.
            IDANode l_dst = m_nodes.createNode(TYPE, l_bytes, l_serializer);
            // The whole trees are compared, not single children.
            assertEquals(l_src, l_dst);
            assertEquals(Long.valueOf(4000000000L), l_dst.getChild("count").getNumber());
            assertEquals(2, l_dst.getChild("ids").getArrayLength());

            // an unchanged node read from bytes writes those bytes, a changed one its new value
            ByteBuffer l_again = new ByteBuffer();
            l_serializer.serialize(l_dst, l_again, TYPE);
            assertEquals(l_bytes, l_again);
            l_dst.getChild("label").setString("Sensor 2");
            // reset empties the buffer; without it the next write would append behind the first
            // one.
            l_again.reset();
            l_serializer.serialize(l_dst, l_again, TYPE);
            IDANode l_changed = m_nodes.createNode(TYPE, l_again, l_serializer);
            assertEquals("Sensor 2", l_changed.getChild("label").getString());
            // "Sensor 1" and "Sensor 2" both have 8 characters, so the changed tree encodes to the
            // same number of bytes.
            assertTrue(l_bytes.getSize() == l_again.getSize());
        }
    }

    @Test
    public void colaABytesAreBlankSeparatedText() throws Exception {
        Serializer l_serializer = new Serializer(m_transformers.createColaATransformer());
        IDANode l_src = m_nodes.createNode(TYPE);
        // 255 comes out as FF, hex without leading zeros. The LReal 0.0, by contrast, keeps all 16
        // hex digits of its 8 bytes.
        l_src.getChild("count").setNumber(255L);
        l_src.getChild("label").setString("ab");
        l_src.getChild("ids").setArrayLength(1);
        ByteBuffer l_bytes = new ByteBuffer();
        l_serializer.serialize(l_src, l_bytes, TYPE);
        byte[] l_text = new byte[l_bytes.getSize()];
        // The bytes are decoded with the platform default charset, which is enough for this ASCII
        // text.
        l_bytes.copyInto(l_text, 0, 0, l_text.length);
        // Bool false, UDInt 255, LReal 0.0, "ab" with its length, ids: length 1 and element 0
        assertEquals(" 0 FF 0000000000000000 2 ab 1 0", new String(l_text));
    }

    @Test
    public void aVariableArrayRefusesALengthAboveItsMaximumOrBelowZero() throws Exception {
        // A freshly created "ids" has length 0. The catch checks that each rejected length leaves
        // it at 0.
        IDANode l_ids = m_nodes.createNode(TYPE).getChild("ids");
        // 5 is one above the maximum of 4, and -1 is below zero.
        for (int l_length : new int[] { 5, -1 }) {
            try {
                l_ids.setArrayLength(l_length);
                fail("length " + l_length + " accepted");
            } catch (DAInvalidValueException e) {
                assertEquals(0, l_ids.getArrayLength());
            }
        }
    }
}
