/*
 * Builds the serialized CoLa B command that sets a CSB baud rate. The static types describe a
 * struct of slave address, function code and an Enum8 baud rate. getSerializedSetBaudrateCommand
 * creates a node of that struct, fills it and serializes it with a CoLa 2 transformer.
 */
package de.galrivio.sopas.communication.cola;

import de.galrivio.sopas.device.api.DAException;
import de.galrivio.sopas.device.api.IDAChoice;
import de.galrivio.sopas.device.api.IDANode;
import de.galrivio.sopas.serializer.nodes.NodeFactory;
import de.galrivio.sopas.serializer.nodes.Serializer;
import de.galrivio.sopas.serializer.nodes.SerializerException;
import de.galrivio.sopas.serializer.trafo.IByteArrayTransformer;
import de.galrivio.sopas.serializer.trafo.TransformerFactory;
import de.galrivio.sopas.typesystem.staticimpl.BasicTypeType;
import de.galrivio.sopas.typesystem.staticimpl.ChoiceType;
import de.galrivio.sopas.typesystem.staticimpl.Enum8Type;
import de.galrivio.sopas.typesystem.staticimpl.StructType;
import de.galrivio.sopas.typesystem.staticimpl.USIntType;
import de.galrivio.sopas.utils.ByteBuffer;

/**
 * Representation of the CoLa B command to set the baudrate of the CSB protocol.
 * 
 */
public final class CSBSetBaudrateDescription {

	private static final String FUNCTION_NAME = "Function";
	private static final String SLAVE_ADDRESS_NAME = "SlaveAddress";
	private static final String BAUDRATE_NAME = "Baudrate";
	private static final String SET_BAUDRATE_NODE_NAME = "CSBSetBaudrateNode";

	private static final String _115K2 = "115k2";
	private static final String _57K6 = "57k6";
	private static final String _38K4 = "38k4";
	private static final String _19K2 = "19k2";

	static final BasicTypeType SLAVE_ADDRESS_TYPE = new BasicTypeType.Builder(new USIntType.Builder().build()).name(SLAVE_ADDRESS_NAME).build();
	static final BasicTypeType FUNCTION_TYPE = new BasicTypeType.Builder(new USIntType.Builder().build()).name(FUNCTION_NAME).build();
	/**
	 * Choice values are 115k2=1, 57k6=2, 38k4=3 and 19k2=6. The switch in
	 * getSerializedSetBaudrateCommand uses the same numbers, so a change here needs a matching
	 * change there.
	 */
	static final BasicTypeType BAUDRATE_TYPE = new BasicTypeType.Builder(new Enum8Type.Builder().choice(new ChoiceType.Builder(_115K2, 1).build()).choice(
	        new ChoiceType.Builder(_57K6, 2).build()).choice(new ChoiceType.Builder(_38K4, 3).build()).choice(new ChoiceType.Builder(_19K2, 6).build()).build()).name(
	        BAUDRATE_NAME).build();

	static final StructType COMPLETE_NODE_TYPE = new StructType.Builder().element(SLAVE_ADDRESS_TYPE).element(FUNCTION_TYPE).element(BAUDRATE_TYPE).name(SET_BAUDRATE_NODE_NAME)
	        .build();

	private static final NodeFactory NODE_FACTORY = new NodeFactory();

	public enum CSBBaudrate {
		_115k2, _57k6, _38k4, _19k2;
	}

	/**
	 * Returns a new array holding exactly the serialized bytes. If a DAException or
	 * SerializerException occurs, it prints the stack trace and returns null, so callers must
	 * check for null.
	 */
	public static byte[] getSerializedSetBaudrateCommand(short slaveAddress, CSBBaudrate baudrate) {
		IByteArrayTransformer l_transformer = new TransformerFactory().createCola2Transformer();
		Serializer l_ser = new Serializer(l_transformer);

		try {
			// The child names passed to getChild must match the element names given to the struct
			// builders, or the lookup fails.
			IDANode l_node = NODE_FACTORY.createNode(COMPLETE_NODE_TYPE);
			l_node.getChild(SLAVE_ADDRESS_NAME).setNumber(slaveAddress);
			l_node.getChild(FUNCTION_NAME).setNumber(CSBCommand.SET_BAUDRATE.getByte());
			IDANode l_baudrateNode = l_node.getChild(BAUDRATE_NAME);
			// Maps each enum constant to its Enum8 choice value; for example, _19k2 becomes 6. The
			// initial 3 is the value for _38k4.
			int l_value = 3;
			switch (baudrate) {
			case _115k2:
				l_value = 1;
				break;
			case _57k6:
				l_value = 2;
				break;
			case _38k4:
				l_value = 3;
				break;
			case _19k2:
				l_value = 6;
				break;
			}
			// Looks up the IDAChoice whose numeric value is l_value in the node's enum type, then
			// selects it on the baud rate node.
			IDAChoice l_choice = l_baudrateNode.getChoiceAttributes().getEnum().getChoice(l_value);
			l_baudrateNode.setChoice(l_choice);
			l_node.getChild(SLAVE_ADDRESS_NAME).setNumber(slaveAddress);

			ByteBuffer l_buf = new ByteBuffer();
			l_ser.serialize(l_node, l_buf, COMPLETE_NODE_TYPE);
            // Sized from getSize() so the returned array has no spare trailing bytes.
            byte[] l_result = new byte[l_buf.getSize()]; 
            l_buf.copyInto(l_result, 0, 0, l_buf.getSize());
            return l_result;

		} catch (DAException e) {
			e.printStackTrace();
		} catch (SerializerException e) {
			e.printStackTrace();
		}
		return null;
	}

}
