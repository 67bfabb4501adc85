package de.galrivio.sopas.serializer.legacy;

import de.galrivio.sopas.device.api.DAException;
import de.galrivio.sopas.device.api.DAInvalidTypeException;
import de.galrivio.sopas.device.api.DAInvalidValueException;
import de.galrivio.sopas.device.api.DAUtils;
import de.galrivio.sopas.device.api.IDAArrayHelper;
import de.galrivio.sopas.device.api.IDAChoice;
import de.galrivio.sopas.device.api.IDANode;
import de.galrivio.sopas.serializer.nodes.ArrayHelper;
import de.galrivio.sopas.serializer.nodes.INodeFactory;
import de.galrivio.sopas.serializer.nodes.NodeFactory;
import de.galrivio.sopas.typesystem.definition.IAbstractXByteType;
import de.galrivio.sopas.typesystem.definition.IBasicTypeElement;
import de.galrivio.sopas.typesystem.definition.IBoolXType;
import de.galrivio.sopas.typesystem.definition.IBooleanType;
import de.galrivio.sopas.typesystem.definition.IByteType;
import de.galrivio.sopas.typesystem.definition.IDIntType;
import de.galrivio.sopas.typesystem.definition.IDWordType;
import de.galrivio.sopas.typesystem.definition.IEnum16Type;
import de.galrivio.sopas.typesystem.definition.IEnum8Type;
import de.galrivio.sopas.typesystem.definition.IEnumXType;
import de.galrivio.sopas.typesystem.definition.IIntType;
import de.galrivio.sopas.typesystem.definition.IIntXType;
import de.galrivio.sopas.typesystem.definition.ILIntType;
import de.galrivio.sopas.typesystem.definition.ILRealType;
import de.galrivio.sopas.typesystem.definition.ILWordType;
import de.galrivio.sopas.typesystem.definition.IRealType;
import de.galrivio.sopas.typesystem.definition.ISIntType;
import de.galrivio.sopas.typesystem.definition.IStringType;
import de.galrivio.sopas.typesystem.definition.ITypeElement;
import de.galrivio.sopas.typesystem.definition.IUDIntType;
import de.galrivio.sopas.typesystem.definition.IUIntType;
import de.galrivio.sopas.typesystem.definition.IUIntXType;
import de.galrivio.sopas.typesystem.definition.IUSIntType;
import de.galrivio.sopas.typesystem.definition.IWordType;
import de.galrivio.sopas.typesystem.definition.IXByteElement;
import de.galrivio.sopas.typesystem.definition.IXByteType;
import de.galrivio.sopas.typesystem.definition.TypeUtil;
import de.galrivio.sopas.utils.Assert;

import java.lang.reflect.Array;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This class is intended to be used by the legacy serialization code.<br>
 * It provides an instrument for conversion between Java objects and nodes of the respective data descriptor.<br>
 * The main purpose of this class is to convert between values of different type system units: between value tree and
 * description tree.<br>
 * <br>
 * The conversion is implemented in the following way:<br>
 * The request/reply consists of simple value (e.g an integer or a string) or of a composite one (described by array or
 * struct elements in the type system). The simple types are quite obvious, e.g. the integer "0" is represented by
 * Integer, boolean type {@code true} or {@code false} is represented by {@code Boolean},{@code Byte} tor byte
 * number,{@code java.lang.String} for string and so on.<br>
 * The more complex value types are expressed with {@code HashMap<String, Object>} (for struct), and {@code Object[]}
 * for array elements.<br>
 * Thus, the entire message tree is composed of nested structures of {@code HashMap}s, arrays and simple objects. This
 * is called "value tree" of the message.<br>
 * On the other hand, the device dependend type system description is in fact a {@code ITypeElement} containing a tree
 * of {@code ITypeElement} elements (basic type, array, struct).<br>
 * To convert between value and description tree the {@link NodeConverter} class should be used.<br>
 * For this conversion, several type checks and further casts are made, that's why most methods under the hood raise
 * instances of {@link ClassCastException} in case something goes wrong.<br>
 * By design, most methods may also throw a {@link DAException} if some low-level error arises.<br>
 * The {@code NodeConverter} works completely on the fly, and does not cache anything.<br>
 * <b>Warning!!! Since the conversion code strongly relies on the type system description, this class may not work
 * properly for obscure description files.</b> In any case no guarantee is given that this class works properly. This
 * old code should be replaced by a well documented and more thoughtful description/value conversion scheme as soon as
 * possible.
 */
public final class NodeConverter {

    /**
     * Both collaborators are fixed at construction; the converter holds no other state between
     * calls.
     */
    private final INodeFactory m_nodeFactory;
    private final IDAArrayHelper m_arrayHelper;

    /**
     * Constructs the {@link NodeConverter} instance.
     */
    public NodeConverter() {
        this(new NodeFactory());
    }

    /**
     * Constructor. Initializes the nessesary attributes.
     * @param nodeFactory
     *            the nodeFactory.
     */
    NodeConverter(final INodeFactory nodeFactory) {
        m_nodeFactory = nodeFactory;
        m_arrayHelper = new ArrayHelper();
    }

    /**
     * This method produces a node (matching specified description) from the passed object.<br>
     * If the object holds an array of another length than the node and the node's array is not of fixed length, the
     * array is resized. In general, a description type is always respected. Creating a
     * float node with string value will raise a {@link ClassCastException}.<br>
     * A detailed node value analysis may be found in the method description of the {@code NodeConverter} class itself
     * @param object
     *            the object
     * @param elemType
     *            the element type which describes how to create the node.
     * @param defaultValue
     *            the default value of the simple node as compatible string.
     * @return node with correct type
     * @throws DAException
     *             an exception
     */
    public IDANode object2node(final Object object, final ITypeElement elemType,
            final String defaultValue) throws DAException {
        IDANode l_node;
        // With a non-null default string the factory creates the node from that string; otherwise
        // it creates it from the type alone.
        if (defaultValue != null) {
            l_node = m_nodeFactory.createNode(elemType, defaultValue);
        } else {
            l_node = m_nodeFactory.createNode(elemType);
        }

        // The node is created first and then overwritten from the value tree, so any member the
        // tree does not cover keeps its created value.
        fillNode(l_node, object, elemType);
        return l_node;
    }

    /**
     * This method produces a readable (i.e. updated from node) value tree of objects for the given node and element
     * type.<br>
     * The value type may be any of those listed: {@code Boolean, Byte, Integer, Long, Double, java.lang.String,
     * Object[],
     * HashMap<String, Object>}.<br>
     * For arrays the element type must possess the same size, and the <b>first dimension</b> array size will be updated
     * with the array size from node.<br>
     * See the method description of the {@code NodeConverter} class itself for for more detailed object/node analysis.
     * @param node
     *            the node
     * @param elemType
     *            the element type
     * @return object the new created object tree of the node
     * @throws DAInvalidTypeException
     *             occurs if tree of object does not match with description.
     */
    public Object node2object(final IDANode node, final ITypeElement elemType)
            throws DAInvalidTypeException {
        Object object;

        // Node children and type elements are paired by index, so both must list members in the
        // same order. The map itself is keyed by node name.
        if (node.isStruct()) {
            if (elemType.isStruct()) {
                // xml file has a struct; expected is a struct with at least one element
                final List<IDANode> l_children = node.getChildren();

                // A struct node without children yields null rather than an empty map.
                if (l_children.isEmpty()) {
                    object = null;
                } else {
                    // get all members of struct
                    final Map<String, Object> l_map = new HashMap<String, Object>();
                    for (int i = 0; i < l_children.size(); i++) {
                        final IDANode l_child = l_children.get(i);
                        final String l_memberPath = l_child.getName();

                        l_map.put(l_memberPath,
                                node2object(l_child, elemType.toStruct().getElements().get(i)));
                    }
                    object = l_map;
                }
            } else if (elemType.isBasicType()
                    && TypeUtil.isXByteType(elemType.toBasicType().getType())) {
                // xml file has a basic type xByte; expected xByte type elements
                final List<IDANode> l_children = node.getChildren();
                final Map<String, Object> l_map = new HashMap<String, Object>();

                for (int i = 0; i < l_children.size(); i++) {
                    final IDANode l_child = l_children.get(i);
                    final String l_memberPath = l_child.getName();

                    l_map.put(
                            l_memberPath,
                            node2object(l_child,
                                    ((IAbstractXByteType) elemType.toBasicType().getType())
                                            .getElements().get(i)));
                }
                // The map is padded with filler entries up to the full byte width of the type.
                fillXByte(l_map, (IAbstractXByteType) elemType.toBasicType().getType());
                object = l_map;
            } else {
                throw new IllegalArgumentException("Unsupported node " + node);
            }
        } else if (node.isArray()) {
            // Arrays whose children are byte, short, int or long types are read in bulk through
            // the array helper and then boxed, because the value tree always uses object arrays.
            final ITypeElement l_childType = elemType.toArray().getChildType();
            final int l_arrayLength = node.getArrayLength();
            if (l_childType.isBasicType()
                    && TypeUtil.isByteType(l_childType.toBasicType().getType())) {
                final byte[] l_primitives = new byte[l_arrayLength];
                m_arrayHelper.getArrayValue(node, l_primitives, 0, l_arrayLength);
                final Byte[] l_obj = new Byte[l_arrayLength];
                object = l_obj;
                for (int i = 0; i < l_arrayLength; i++) {
                    l_obj[i] = l_primitives[i];
                }
            } else if (l_childType.isBasicType()
                    && TypeUtil.isShortType(l_childType.toBasicType().getType())) {
                final short[] l_primitives = new short[l_arrayLength];
                m_arrayHelper.getArrayValue(node, l_primitives, 0, l_arrayLength);
                final Short[] l_obj = new Short[l_arrayLength];
                object = l_obj;
                for (int i = 0; i < l_arrayLength; i++) {
                    l_obj[i] = l_primitives[i];
                }
            } else if (l_childType.isBasicType()
                    && TypeUtil.isIntType(l_childType.toBasicType().getType())) {
                final int[] l_primitives = new int[l_arrayLength];
                m_arrayHelper.getArrayValue(node, l_primitives, 0, l_arrayLength);
                final Integer[] l_obj = new Integer[l_arrayLength];
                object = l_obj;
                for (int i = 0; i < l_arrayLength; i++) {
                    l_obj[i] = l_primitives[i];
                }
            } else if (l_childType.isBasicType()
                    && TypeUtil.isLongType(l_childType.toBasicType().getType())) {
                final long[] l_primitives = new long[l_arrayLength];
                m_arrayHelper.getArrayValue(node, l_primitives, 0, l_arrayLength);
                final Long[] l_obj = new Long[l_arrayLength];
                object = l_obj;
                for (int i = 0; i < l_arrayLength; i++) {
                    l_obj[i] = l_primitives[i];
                }
            } else {
                final List<IDANode> l_children = node.getChildren();

                // Other arrays get a component class from resolveTypeClass, so an array of structs
                // becomes a HashMap array and nested arrays become arrays of arrays. The loop
                // reads l_arrayLength children, so the node must have at least that many.
                final Class<?> l_arrayClass = resolveTypeClass(l_childType);
                final Object l_obj = Array.newInstance(l_arrayClass, l_arrayLength);
                object = l_obj;
                for (int i = 0; i < l_arrayLength; i++) {
                    ((Object[]) l_obj)[i] = node2object(l_children.get(i), l_childType);
                }
            }
        } else if (node.isBasicType()) {
            // Boolean is tested before choice and number, so a node that reports several kinds is
            // read as the first match.
            if (node.isBoolean()) {
                object = node.getBoolean();
            } else if (node.isChoice()) {
                final IBasicTypeElement l_basicType = elemType.toBasicType().getType();
                final int l_choiceValue = node.getChoice().getValue();
                // Enum8 values are boxed as Short and Enum16 as Integer, the same classes
                // resolveTypeClass reports for them.
                if (l_basicType instanceof IEnum8Type) {
                    object = new Short((short) l_choiceValue);
                } else if (l_basicType instanceof IEnum16Type) {
                    object = new Integer(l_choiceValue);
                } else {
                    throw new RuntimeException("Invalid typecode");
                }
            } else if (node.isNumber()) {
                object = node.getNumber();
            } else if (node.isString()) {
                object = node.getString();
            } else {
                throw new IllegalArgumentException("Unsupported node " + node);
            }
        } else {
            throw new IllegalArgumentException("Unsupported node " + node);
        }

        return object;
    }

    /**
     * Produces a object from a xByte element.
     * @param node the node to convert
     * @param xByteElem the element of the xByte type
     * @return the object of the xByte node
     * @throws DAInvalidTypeException occurs if tree is invalid.
     */
    private static Object node2object(final IDANode node, final IXByteElement xByteElem)
    throws DAInvalidTypeException {
        Object l_elem;

        // IntX and UIntX are returned as Long because the matching fillNode casts these values to
        // Long, which keeps the value tree readable back into a node.
        if (xByteElem instanceof IBoolXType) {
            final Boolean l_bool = node.getBoolean();
            l_elem = l_bool;
        } else if (xByteElem instanceof IEnumXType) {
            final int l_int = node.getChoice().getValue();
            l_elem = l_int;
        } else if (xByteElem instanceof IIntXType) {
            // The number is first narrowed to short and then widened, so a value outside
            // -32768..32767 wraps before being stored.
            final long l_long = node.getNumber().shortValue();
            l_elem = l_long;
        } else if (xByteElem instanceof IUIntXType) {
            final long l_long = node.getNumber().intValue();
            l_elem = l_long;
        } else {
            throw new IllegalArgumentException("Unsupported node " + node);
        }

        return l_elem;
    }

    /**
     * Fill missing bits (which are no defined) in node. This is that always at least (or exactly) 1 byte are in node.<br>
     * Normaly this step is done on node creation. Because we do not create a node from a object (bits to byte) we
     * check here
     * which bits must exist.
     * @param node the node
     * @param type the xByte type
     */
    private static void fillXByte(final Map<String, Object> node, final IAbstractXByteType type) {
        // Example: an XByte type with fields of width 3 and 2 uses 5 bits, needs 1 byte and gets 3
        // fillers named "1_Filler", "2_Filler" and "3_Filler". A Word type with 10 used bits gets
        // 6 fillers.
        int l_bitsUsed = 0;
        final List<IXByteElement> l_children = type.getElements();
        for (int i = 0; i < l_children.size(); i++) {
            l_bitsUsed += l_children.get(i).getWidth();
        }

        int l_bytesNeeded;
        // XByte rounds up to whole bytes; the Byte, Word, DWord and LWord types have fixed widths
        // of 1, 2, 4 and 8 bytes.
        if (type instanceof IXByteType) {
            l_bytesNeeded = (l_bitsUsed + 7) / 8;
        } else if (type instanceof IByteType) {
            l_bytesNeeded = 1;
        } else if (type instanceof IWordType) {
            l_bytesNeeded = 2;
        } else if (type instanceof IDWordType) {
            l_bytesNeeded = 4;
        } else if (type instanceof ILWordType) {
            l_bytesNeeded = 8;
        } else {
            throw new IllegalArgumentException("Unsupported type " + type);
        }

        // If the fields use more bits than the fixed width, the count is negative and no filler is
        // added.
        final int l_missingBits = l_bytesNeeded * 8 - l_bitsUsed;
        for (int i = 0; i < l_missingBits; i++) {
            final String l_elementName = (i + 1) + "_Filler";
            // Fillers are always false and overwrite any map entry with the same name.
            node.put(l_elementName, false);
        }
    }

    /**
     * This methods fills all the nodes with the objects passed.<br>
     * Objects which do not match the node type raise a {@link ClassCastException}.<br>
     * See the method description of the {@code NodeConverter} class itself for for more detailed object/node analysis.
     * @param node
     *            node to be filled
     * @param object
     *            object
     * @param elemType
     *            element type
     * @throws DAInvalidTypeException
     *             an exception if tree of the object does not match with tree of the description
     * @throws DAInvalidValueException
     *             an exception maybe occurs if value is to big.
     */
    private static void fillNode(final IDANode node, final Object object, final ITypeElement elemType) throws DAInvalidTypeException,
            DAInvalidValueException {

        // Child values are looked up by node name, while child types are taken by index. A name
        // missing from the map passes null on to the child.
        if (node.isStruct()) {
            if (elemType.isStruct()) {
                // xml file has a struct; expected is a struct with at least one element
                final List<IDANode> l_children = node.getChildren();

                for (int i = 0; i < l_children.size(); i++) {
                    final IDANode l_child = l_children.get(i);
                    final ITypeElement l_childType = elemType.toStruct().getElements().get(i);
                    final Object l_childValue = ((Map<String, Object>) object).get(l_child
                            .getName());

                    fillNode(l_child, l_childValue, l_childType);
                }
            } else if (elemType.isBasicType()
                    && TypeUtil.isXByteType(elemType.toBasicType().getType())) {
                // xml file has a basic type xByte; expected xByte type elements
                final List<IDANode> l_children = node.getChildren();
                for (int i = 0; i < l_children.size(); i++) {
                    final IDANode l_child = l_children.get(i);
                    final IXByteElement l_childType = ((IAbstractXByteType) elemType.toBasicType().getType())
                            .getElements().get(i);
                    final Object l_childValue = ((Map<String, Object>) object).get(l_child
                            .getName());

                    fillNode(l_child, l_childValue, l_childType);
                }
            } else {
                throw new IllegalArgumentException("Unsupported node " + node);
            }
        } else if (node.isArray()) {
            // Resizing happens before the children are read, so for variable-length arrays the
            // child list matches the object's length. Fixed-length arrays keep their length, and
            // the object must then hold at least that many elements.
            if (!node.getArrayAttributes().isFixedLength()
                    && node.getArrayLength() != ((Object[]) object).length) {
                node.setArrayLength(((Object[]) object).length);
            }
            final List<IDANode> l_children = node.getChildren();

            for (int i = 0; i < l_children.size(); i++) {
                final IDANode l_child = l_children.get(i);
                // Every element shares the array's single child type.
                final ITypeElement l_childType = elemType.toArray().getChildType();
                final Object l_childValue = ((Object[]) object)[i];

                fillNode(l_child, l_childValue, l_childType);
            }
        } else if (node.isBasicType()) {
            if (node.isBoolean()) {
                node.setBoolean((Boolean) object);
            } else if (node.isChoice()) {
                // Any Number is accepted; its int value selects the choice from the node's enum.
                final int l_value = ((Number) object).intValue();
                final IDAChoice l_choice = node.getChoiceAttributes().getEnum()
                .getChoice(l_value);
                node.setChoice(l_choice);
            } else if (node.isNumber()) {
                // The value is converted to the class of the node's current number, so for example
                // an Integer can fill a node that holds a Short.
                node.setNumber(DAUtils.convertNumber((Number) object, node.getNumber()
                        .getClass()));
            } else if (node.isString()) {
                node.setString((String) object);
            } else {
                throw new IllegalArgumentException("Unsupported node " + node);
            }
        } else {
            throw new IllegalArgumentException("Unsupported node " + node);
        }
    }

    /**
     * Fill the node with data from the object.
     * @param node
     *            the node which should be filled.
     * @param object
     *            the object
     * @param elemType
     *            description
     * @throws DAInvalidTypeException
     *             an exception
     * @throws DAInvalidValueException
     *             an exception maybe occurs if value is to big.
     */
    private static void fillNode(final IDANode node, final Object object, final IXByteElement elemType)
            throws DAInvalidTypeException, DAInvalidValueException {
        // The value tree must hold Long for IntX and UIntX fields, as node2object produces; an
        // Integer here raises ClassCastException.
        boolean l_inRange = true;

        if (elemType instanceof IBoolXType) {
            final Boolean l_value = (Boolean) object;
            node.setBoolean(l_value);
        } else if (elemType instanceof IEnumXType) {
            final int l_value = ((Number) object).intValue();
            final IDAChoice l_choice = node.getChoiceAttributes().getEnum()
                    .getChoice(l_value);
            node.setChoice(l_choice);
        } else if (elemType instanceof IIntXType) {
            final Long l_value = (Long) object;
            // IntX is limited to the signed 16-bit range before being narrowed to short.
            l_inRange = (Short.MIN_VALUE <= l_value && l_value <= Short.MAX_VALUE);
            Assert.evalAssertion(l_inRange, "IntX out of range: " + l_value);
            final Short l_short = new Short(l_value.shortValue());
            node.setNumber(DAUtils.convertNumber(l_short, node.getNumber().getClass()));
        } else if (elemType instanceof IUIntXType) {
            final Long l_value = (Long) object;
            // UIntX is limited to the unsigned 16-bit range, 0..65535, before being passed on as
            // an Integer.
            l_inRange = 0 <= l_value && l_value <= 65535;
            Assert.evalAssertion(l_inRange, "UIntX out of range: " + l_value);
            final Integer l_int = new Integer(l_value.intValue());
            node.setNumber(DAUtils.convertNumber(l_int, node.getNumber().getClass()));
        } else {
            throw new IllegalArgumentException("Unsupported node " + node);
        }
    }

    /**
     * Resolve class of elements according to element description.
     * @param elemType
     *            the elem
     * @return class of elements
     */
    private static Class<?> resolveTypeClass(final ITypeElement elemType) {
        // This decides the component class of the object arrays built in node2object, so its
        // choices must match the values put into those arrays.
        final Class<?> l_class;
        if (elemType.isArray()) {
            final Class<?> l_childClass = resolveTypeClass(elemType.toArray().getChildType());
            // A zero-length instance is built only to obtain the array class, such as Integer[]
            // for an array of DInt, so nested arrays resolve to any depth.
            final Object l_arrayObject = Array.newInstance(l_childClass, 0);
            l_class = l_arrayObject.getClass();
        } else if (elemType.isStruct()) {
            // Structs and xBytes both become maps in the value tree, so both resolve to HashMap.
            l_class = HashMap.class;
        } else if (elemType.isBasicType()) {
            final IBasicTypeElement l_basicType = elemType.toBasicType().getType();

            if (TypeUtil.isXByteType(l_basicType)) {
                l_class = HashMap.class;
            } else if (l_basicType instanceof IBooleanType) {
                l_class = Boolean.class;
            } else if (l_basicType instanceof IDIntType) {
                l_class = Integer.class;
            } else if (l_basicType instanceof IEnum16Type) {
                l_class = Integer.class;
            } else if (l_basicType instanceof IEnum8Type) {
                l_class = Short.class;
            } else if (l_basicType instanceof IIntType) {
                l_class = Short.class;
            } else if (l_basicType instanceof ILIntType) {
                l_class = Long.class;
            } else if (l_basicType instanceof ILRealType) {
                l_class = Double.class;
            } else if (l_basicType instanceof IRealType) {
                l_class = Float.class;
            } else if (l_basicType instanceof ISIntType) {
                l_class = Byte.class;
            } else if (l_basicType instanceof IStringType) {
                l_class = String.class;
            } else if (l_basicType instanceof IUDIntType) {
                l_class = Long.class;
            } else if (l_basicType instanceof IUIntType) {
                l_class = Integer.class;
            } else if (l_basicType instanceof IUSIntType) {
                l_class = Short.class;
            } else {
                throw new IllegalArgumentException("Unsupported elemet " + elemType);
            }
        } else {
            throw new IllegalArgumentException("Unsupported elemet " + elemType);
        }

        return l_class;
    }
}
