/*
 * Converts trees of device nodes to and from byte buffers by walking a type description of basic
 * types, arrays and structs. Each basic value is staged in a pooled TransformerContext and passed
 * to the IByteArrayTransformer, and every transformer call is made while holding this instance's
 * monitor. Variable-length arrays carry a 16- or 32-bit length prefix, which is written and read
 * through two shared scratch length nodes, each locked on itself. Deserialization returns the
 * number of bytes each element consumed, so structs and arrays can advance their read position.
 * Bit-packed XByte and XCont values are packed from, and unpacked into, child nodes looked up by
 * element name.
 */
package de.galrivio.sopas.serializer.nodes;

import de.galrivio.sopas.device.api.DAException;
import de.galrivio.sopas.device.api.DAFixedPointBase;
import de.galrivio.sopas.device.api.DAInvalidPathException;
import de.galrivio.sopas.device.api.DAInvalidTypeException;
import de.galrivio.sopas.device.api.DAInvalidValueException;
import de.galrivio.sopas.device.api.DAUtils;
import de.galrivio.sopas.device.api.IDAChoice;
import de.galrivio.sopas.device.api.IDAEnum;
import de.galrivio.sopas.device.api.IDANode;
import de.galrivio.sopas.device.apiimpl.DANumberAttributes;
import de.galrivio.sopas.serializer.trafo.IByteArrayTransformer;
import de.galrivio.sopas.serializer.trafo.TransformerContext;
import de.galrivio.sopas.serializer.trafo.XByteValue;
import de.galrivio.sopas.typesystem.definition.IAbstractXByteType;
import de.galrivio.sopas.typesystem.definition.IArrayType;
import de.galrivio.sopas.typesystem.definition.IBasicTypeElement;
import de.galrivio.sopas.typesystem.definition.IBasicTypeType;
import de.galrivio.sopas.typesystem.definition.IBoolXType;
import de.galrivio.sopas.typesystem.definition.IByteType;
import de.galrivio.sopas.typesystem.definition.IDIntType;
import de.galrivio.sopas.typesystem.definition.IDWordType;
import de.galrivio.sopas.typesystem.definition.IEnumXType;
import de.galrivio.sopas.typesystem.definition.IIntXType;
import de.galrivio.sopas.typesystem.definition.IIntegerNumberType;
import de.galrivio.sopas.typesystem.definition.ILWordType;
import de.galrivio.sopas.typesystem.definition.INumberType;
import de.galrivio.sopas.typesystem.definition.ISIntType;
import de.galrivio.sopas.typesystem.definition.IStructType;
import de.galrivio.sopas.typesystem.definition.ITypeElement;
import de.galrivio.sopas.typesystem.definition.IUIntType;
import de.galrivio.sopas.typesystem.definition.IUIntXType;
import de.galrivio.sopas.typesystem.definition.IWordType;
import de.galrivio.sopas.typesystem.definition.IXByteElement;
import de.galrivio.sopas.typesystem.definition.IXByteType;
import de.galrivio.sopas.typesystem.definition.IXContType;
import de.galrivio.sopas.typesystem.definition.TypeUtil;
import de.galrivio.sopas.utils.ByteBuffer;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class Serializer implements ISerializer {

	/**
	 * Value written for every padding byte, and also the min, default and max of ByteElementType.
	 */
	private static final byte ZERO = 0;
	/**
	 * Shared type descriptions used for the length prefixes and for padding bytes; they need no
	 * per-instance state.
	 */
	private static final ArrayLengthType16 ARRAY_LENGTH_TYPE_16 = new ArrayLengthType16();
	private static final ArrayLengthType32 ARRAY_LENGTH_TYPE_32 = new ArrayLengthType32();
	private static final ByteElementType BYTE_ELEMENT_TYPE = new ByteElementType();

	/**
	 * Holds at most one spare context, so repeated calls reuse a context instead of allocating a
	 * new one each time.
	 */
	private final ContextPool m_contextPool = new ContextPool();
	private final IByteArrayTransformer m_trafo;

	/**
	 * Scratch node that carries a 16-bit array length between the array code and the basic-type
	 * code; callers lock on the node itself while using it.
	 */
	private final IntegerNode m_arrayLengthNode16;
	private final IntegerNode m_arrayLengthNode32;

	public Serializer(IByteArrayTransformer trafo) {
		m_trafo = trafo;
		// Both length nodes take their bounds from the matching length type, so the node and the
		// type description agree on the allowed range.
		m_arrayLengthNode16 = new IntegerNode(new DANumberAttributes(ArrayLengthType16.MIN_VALUE, ArrayLengthType16.MAX_VALUE, ArrayLengthType16.DEFAULT_VALUE, null,
				DAFixedPointBase.DECIMAL, Integer.valueOf(0)));
		m_arrayLengthNode32 = new IntegerNode(new DANumberAttributes(ArrayLengthType32.MIN_VALUE, ArrayLengthType32.MAX_VALUE, ArrayLengthType32.DEFAULT_VALUE, null,
				DAFixedPointBase.DECIMAL, Integer.valueOf(0)));
	}

	// ---------------------------------------------------------------------------------------------
	// serializer
	// ---------------------------------------------------------------------------------------------

	@Override
	public void serialize(final IDANode src, final ByteBuffer dst, final ITypeElement typeElement) throws SerializerException {

		// A lazy node that still holds the bytes this same serializer produced is copied raw,
		// which skips re-encoding; bytes made by another serializer may use a different
		// transformer, so they are encoded again.
		if (src instanceof LazyNodeA) {
			final LazyNodeA l_lazyNodeA = (LazyNodeA) src;
			if (l_lazyNodeA.getSerializer() == this && l_lazyNodeA.hasBytes()) {
				dst.append(l_lazyNodeA.getBytes());
				return;
			}
		} else if (src instanceof LazyNodeB) {
			final LazyNodeB l_lazyNodeB = (LazyNodeB) src;
			// A lazy node with a template is encoded as that template, against the same type
			// element.
			if (l_lazyNodeB.hasTemplate()) {
				serialize(l_lazyNodeB.getTemplate(), dst, typeElement);
				return;
			}
		}

		// Basic types go through the transformer; arrays and structs recurse until they reach
		// basic types.
		if (typeElement.isBasicType()) {
			TransformerContext l_transformerContext = m_contextPool.getInstance();
			try {
				// The transformer appends to dst, so no position is set here, unlike
				// deserialization.
				l_transformerContext.setBuffer(dst);

				IBasicTypeElement l_basicType = ((IBasicTypeType) typeElement).getType();
				l_transformerContext.setType(l_basicType);
				if (TypeUtil.isBooleanType(l_basicType)) {
					l_transformerContext.setBooleanValue(src.getBoolean());
				} else if (TypeUtil.isNumberType(l_basicType)) {
					IDANode l_src;
					// Types with a physical unit keep their raw number in the delegate of the
					// resolved PhysicalUnitNode, so the value is read from there.
					if (((INumberType) l_basicType).hasPhysicalUnit()) {
						l_src = getDelegate(src);
					} else {
						l_src = src;
					}

					if (TypeUtil.isByteType(l_basicType)) {
						l_transformerContext.setByteValue(getByte(l_src));
					} else if (TypeUtil.isShortType(l_basicType)) {
						l_transformerContext.setShortValue(getShort(l_src));
					} else if (TypeUtil.isIntType(l_basicType)) {
						l_transformerContext.setIntValue(getInt(l_src));
					} else if (TypeUtil.isLongType(l_basicType)) {
						l_transformerContext.setLongValue(getLong(l_src));
					} else if (TypeUtil.isBigIntegerType(l_basicType)) {
						// The cast assumes the node holds a BigInteger; any other Number type
						// throws ClassCastException, which the catch below wraps.
						l_transformerContext.setBigIntegerValue((BigInteger) l_src.getNumber());
					} else if (TypeUtil.isFloatType(l_basicType)) {
						l_transformerContext.setFloatValue(getFloat(l_src));
					} else if (TypeUtil.isDoubleType(l_basicType)) {
						l_transformerContext.setDoubleValue(getDouble(l_src));
					} else {
						throw new IllegalStateException();
					}
				} else if (TypeUtil.isStringType(l_basicType)) {
					l_transformerContext.setStringValue(src.getString());
				} else if (TypeUtil.isEnumType(l_basicType)) {
					l_transformerContext.setChoiceValue(src.getChoice().getValue());
				} else if (TypeUtil.isXByteType(l_basicType)) {
					// Collects one value per bit-field element; the transformer packs them into
					// the type's bytes.
					l_transformerContext.setXByteValue(serializeXByte(src, (IAbstractXByteType) l_basicType));
				} else if (TypeUtil.isSContType(l_basicType)) {
					// SCont, Cont and DCont/LCont are packed into one short, int or long
					// respectively and then written as a plain number of that size.
					final Number l_htonsValue = convertXCont2Number(src, (IXContType) l_basicType, Short.class);
					l_transformerContext.setShortValue(l_htonsValue.shortValue());
				} else if (TypeUtil.isContType(l_basicType)) {
					final Number l_htonlValue = convertXCont2Number(src, (IXContType) l_basicType, Integer.class);
					l_transformerContext.setIntValue(l_htonlValue.intValue());
				} else if (TypeUtil.isDContType(l_basicType) || TypeUtil.isLContType(l_basicType)) {
					final Number l_htonllValue = convertXCont2Number(src, (IXContType) l_basicType, Long.class);
					l_transformerContext.setLongValue(l_htonllValue.longValue());
				} else {
					throw new IllegalStateException();
				}

				// The context belongs only to this call, but the transformer is shared, so calls
				// to it are serialized on this instance.
				synchronized (this) {
					m_trafo.serialize(l_transformerContext);
				}

				// fill up with zeros to the byte width of the type
				if (TypeUtil.isXByteType(l_basicType) && !(l_basicType instanceof IXByteType)) {
					final IAbstractXByteType l_xByteType = (IAbstractXByteType) l_basicType;
					// The context is reused to emit padding: each call writes the zero value typed
					// as the internal byte element type.
					l_transformerContext.setByteValue(ZERO);
					l_transformerContext.setType(BYTE_ELEMENT_TYPE.getType());
					synchronized (this) {
						// Loops from the bytes the elements need up to the container width. For
						// example, elements totalling 5 bits in a DWord need 1 byte out of 4, so
						// three padding values are written; 11 bits in a Word need 2 of 2, so none
						// are.
						for (int i = getByteWidth(l_xByteType.getElements()); i < getByteWidth(l_xByteType); i++) {
							m_trafo.serialize(l_transformerContext);
						}
					}
				}
			} catch (Exception e) {
				// Any failure, unchecked ones included, becomes a SerializerException that carries
				// the node path and the context.
				throw createException(e, src, l_transformerContext);
			} finally {
				// The context goes back to the pool on both success and failure, so the pool slot
				// is refilled.
				m_contextPool.putInstance(l_transformerContext);
			}

		} else if (typeElement.isArray()) {
			serializeArray(src, dst, typeElement);

		} else if (typeElement.isStruct()) {
			// Children are written in the struct's declared element order and looked up by name,
			// so that order defines the byte layout.
			try {
				final List<ITypeElement> l_elements = ((IStructType) typeElement).getElements();
				for (int i = 0; i < l_elements.size(); i++) {
					final ITypeElement l_childElement = l_elements.get(i);
					serialize(src.getChild(l_childElement.getName()), dst, l_childElement);
				}
			} catch (DAException e) {
				// Only DAException is caught here, for example from getChild with an unknown name;
				// exceptions from the recursive calls propagate as they are.
				throw createException(e, src, dst, typeElement);
			}
		} else {
			throw new IllegalStateException();
		}
	}

	/**
	 * Assumes the resolved node is a PhysicalUnitNode; any other node causes a ClassCastException.
	 */
	private static IDANode getDelegate(final IDANode physicalUnitNode) {
		return ((PhysicalUnitNode) Util.resolveDelegate(physicalUnitNode)).getDelegate();
	}

	@Override
	public void deserialize(final ByteBuffer src, final IDANode dst, final ITypeElement typeElement) throws SerializerException {
		// Starts reading at offset 0 and discards the consumed byte count, which only nested calls
		// need.
		deserialize(src, 0, dst, typeElement);
	}

	/**
	 * Dispatches on the kind of type and returns the number of bytes read from srcPos, so the
	 * caller can move its own position forward.
	 */
	private int deserialize(final ByteBuffer src, final int srcPos, final IDANode dst, final ITypeElement typeElement) throws SerializerException {
		final int result;
		if (typeElement.isBasicType()) {
			result = deserializeBasicType(src, srcPos, dst, typeElement.toBasicType().getType());
		} else if (typeElement.isArray()) {
			result = deserializeArray(src, srcPos, dst, typeElement.toArray());
		} else if (typeElement.isStruct()) {
			result = deserializeStruct(src, srcPos, dst, typeElement);
		} else {
			throw new IllegalStateException();
		}
		return result;
	}

	/**
	 * Reads the children in declared order, each starting where the previous one ended. For
	 * example, starting at 10 with children of 2, 4 and 1 bytes, l_pos goes 10, 12, 16, 17 and the
	 * method returns 7.
	 */
	private int deserializeStruct(final ByteBuffer src, final int srcPos, final IDANode dst, final ITypeElement typeElement) throws SerializerException {
		int l_pos;
		try {
			final List<ITypeElement> l_elements = typeElement.toStruct().getElements();
			l_pos = srcPos;
			for (int i = 0; i < l_elements.size(); i++) {
				final ITypeElement l_childElement = l_elements.get(i);
				l_pos += deserialize(src, l_pos, dst.getChild(l_childElement.getName()), l_childElement);
			}
		} catch (Exception e) {
			// Catches every exception; a SerializerException from a nested element passes through
			// createException unchanged, so nested failures are not wrapped twice.
			throw createException(e, dst, src, typeElement);
		}

		return l_pos - srcPos;
	}

	/**
	 * The transformer reads one value at srcPos and moves the context position past it; the
	 * returned count is that position change plus any padding skipped below.
	 */
	private int deserializeBasicType(final ByteBuffer src, final int srcPos, final IDANode dst, final IBasicTypeElement typeElement) throws SerializerException {
		TransformerContext l_transformerContext = m_contextPool.getInstance();

		try {
			// The position must be set before the read, because the transformer reads from the
			// context's position.
			l_transformerContext.setPos(srcPos);
			l_transformerContext.setType(typeElement);
			l_transformerContext.setBuffer(src);

			// Serialized on this instance for the same reason as in serialize.
			synchronized (this) {
				m_trafo.deserialize(l_transformerContext);
			}

			if (TypeUtil.isBooleanType(typeElement)) {
				dst.setBoolean(l_transformerContext.getBooleanValue());
			} else if (TypeUtil.isNumberType(typeElement)) {

				final IDANode l_dst;
				// Numbers with a physical unit are stored into the delegate node, mirroring the
				// read in serialize.
				if (((INumberType) typeElement).hasPhysicalUnit()) {
					l_dst = getDelegate(dst);
				} else {
					l_dst = dst;
				}

				if (TypeUtil.isByteType(typeElement)) {
					setByte(l_dst, l_transformerContext.getByteValue());
				} else if (TypeUtil.isShortType(typeElement)) {
					setShort(l_dst, l_transformerContext.getShortValue());
				} else if (TypeUtil.isIntType(typeElement)) {
					setInt(l_dst, l_transformerContext.getIntValue());
				} else if (TypeUtil.isLongType(typeElement)) {
					setLong(l_dst, l_transformerContext.getLongValue());
				} else if (TypeUtil.isBigIntegerType(typeElement)) {
					l_dst.setNumber(l_transformerContext.getBigIntegerValue());
				} else if (TypeUtil.isFloatType(typeElement)) {
					setFloat(l_dst, l_transformerContext.getFloatValue());
				} else if (TypeUtil.isDoubleType(typeElement)) {
					setDouble(l_dst, l_transformerContext.getDoubleValue());
				} else {
					throw new IllegalStateException();
				}

			} else if (TypeUtil.isStringType(typeElement)) {
				dst.setString(l_transformerContext.getStringValue());
				// A StringNode also receives the raw string bytes, so it does not need to encode
				// them again later.
				if (dst instanceof StringNode) {
					// lazy additional data, for speed up
					((StringNode) dst).setStringBytes(l_transformerContext.getStringValueAsBytes());
				}
			} else if (TypeUtil.isEnumType(typeElement)) {
				// The raw value is mapped to a choice of the node's enum; a value with no choice
				// is rejected instead of leaving the node unchanged.
				final IDAChoice l_choice = dst.getChoiceAttributes().getEnum().getChoice(l_transformerContext.getChoiceValue());
				if (l_choice == null) {
					throw new DAInvalidValueException("Value not in range");
				}
				dst.setChoice(l_choice);
			} else if (TypeUtil.isXByteType(typeElement)) {
				IAbstractXByteType l_xByteType = (IAbstractXByteType) typeElement;
				// The transformer has already split the packed bytes into one XByteValue per
				// element.
				deserializeXByte(l_transformerContext.getXByteValue(), dst, l_xByteType);
				// skip the padding bytes up to the byte width of the type
				if (!(l_xByteType instanceof IXByteType)) {
					// Padding is read only for container types other than IXByteType, matching the
					// padding that serialize writes.
					synchronized (this) {
						l_transformerContext.setType(BYTE_ELEMENT_TYPE.getType());
						for (int i = getByteWidth(l_xByteType.getElements()); i < getByteWidth(l_xByteType); i++) {
							// Reads stop once the position reaches the end of the buffer, so
							// padding missing at the end is neither read nor counted.
							if (l_transformerContext.getPos() < l_transformerContext.getBuffer().getSize()) {
								m_trafo.deserialize(l_transformerContext);
							}
						}
					}
				}
			} else if (TypeUtil.isSContType(typeElement)) {
				// The packed value is unpacked into the child nodes bit field by bit field,
				// mirroring convertXCont2Number.
				final short l_shortValue = l_transformerContext.getShortValue();
				deserializeXCont(l_shortValue, (IXContType) typeElement, dst);
			} else if (TypeUtil.isContType(typeElement)) {
				final int l_intValue = l_transformerContext.getIntValue();
				deserializeXCont(l_intValue, (IXContType) typeElement, dst);
			} else if (TypeUtil.isDContType(typeElement) || TypeUtil.isLContType(typeElement)) {
				final long l_longValue = l_transformerContext.getLongValue();
				deserializeXCont(l_longValue, (IXContType) typeElement, dst);
			} else {
				throw new IllegalStateException();
			}

			// Includes any padding bytes, because the padding reads above also advanced the
			// context position.
			return l_transformerContext.getPos() - srcPos;

		} catch (Exception e) {
			throw createException(e, dst, l_transformerContext);
		} finally {
			m_contextPool.putInstance(l_transformerContext);
		}
	}

	/**
	 * For variable-length arrays, the length prefix is read first and sets dst's length before any
	 * element is read; for fixed-length arrays, dst's existing length decides how many elements
	 * are read.
	 */
	@SuppressWarnings("incomplete-switch")
	private int deserializeArray(final ByteBuffer src, final int srcPos, final IDANode dst, final IArrayType typeElement) throws SerializerException {
		int l_pos;
		try {
			l_pos = srcPos;
			if (!typeElement.isFixedLength()) {
				// Only _16 and _32 read a prefix; any other length-bits value reads nothing here.
				switch (typeElement.getLengthBits()) {
				case _16:
					// The lock keeps another thread from overwriting the shared length node
					// between its read and getInt.
					synchronized (m_arrayLengthNode16) {
						l_pos += deserialize(src, l_pos, m_arrayLengthNode16, ARRAY_LENGTH_TYPE_16);
						dst.setArrayLength(m_arrayLengthNode16.getInt());
					}
					break;
				case _32:
					synchronized (m_arrayLengthNode32) {
						l_pos += deserialize(src, l_pos, m_arrayLengthNode32, ARRAY_LENGTH_TYPE_32);
						dst.setArrayLength(m_arrayLengthNode32.getInt());
					}
					break;
				}
			}

			// Typed array nodes are filled in one loop with a single context, using the child
			// type's basic element for every entry.
			if (dst instanceof ArrayOfByteNode) {
				l_pos += deserializeArrayOfByte(src, l_pos, (ArrayOfByteNode) dst, typeElement.getChildType().toBasicType().getType());
			} else if (dst instanceof ArrayOfShortNode) {
				l_pos += deserializeArrayOfShort(src, l_pos, (ArrayOfShortNode) dst, typeElement.getChildType().toBasicType().getType());
			} else if (dst instanceof ArrayOfIntegerNode) {
				l_pos += deserializeArrayOfInt(src, l_pos, (ArrayOfIntegerNode) dst, typeElement.getChildType().toBasicType().getType());
			} else if (dst instanceof ArrayOfLongNode) {
				l_pos += deserializeArrayOfLong(src, l_pos, (ArrayOfLongNode) dst, typeElement.getChildType().toBasicType().getType());
			} else {
				// Any other array node is filled element by element through the general recursion.
				for (int i = 0; i < dst.getArrayLength(); i++) {
					l_pos += deserialize(src, l_pos, getArrayChild(dst, i), typeElement.getChildType());
				}
			}

		} catch (Exception e) {
			throw createException(e, dst, src, typeElement);
		}

		return l_pos - srcPos;
	}

	/**
	 * Mirrors deserializeArray: the length prefix, if any, is written before the elements.
	 */
	@SuppressWarnings("incomplete-switch")
	private void serializeArray(final IDANode src, final ByteBuffer dst, final ITypeElement typeElement) throws SerializerException {
		try {
			final IArrayType l_arrayType = (IArrayType) typeElement;
			if (!l_arrayType.isFixedLength()) {
				switch (l_arrayType.getLengthBits()) {
				case _16:
					synchronized (m_arrayLengthNode16) {
						// Uses the same locked shared node as on the read side, so the length
						// value and its encoding stay paired.
						m_arrayLengthNode16.setInt(src.getArrayLength());
						serialize(m_arrayLengthNode16, dst, ARRAY_LENGTH_TYPE_16);
					}
					break;
				case _32:
					synchronized (m_arrayLengthNode32) {
						m_arrayLengthNode32.setInt(src.getArrayLength());
						serialize(m_arrayLengthNode32, dst, ARRAY_LENGTH_TYPE_32);
					}
					break;
				}
			}

			// The fast paths assume the child type is basic; toBasicType on a struct child type
			// would throw.
			if (src instanceof ArrayOfByteNode) {
				serializeArrayOfByte((ArrayOfByteNode) src, dst, l_arrayType.getChildType().toBasicType().getType());
			} else if (src instanceof ArrayOfShortNode) {
				serializeArrayOfShort((ArrayOfShortNode) src, dst, l_arrayType.getChildType().toBasicType().getType());
			} else if (src instanceof ArrayOfIntegerNode) {
				serializeArrayOfInteger((ArrayOfIntegerNode) src, dst, l_arrayType.getChildType().toBasicType().getType());
			} else if (src instanceof ArrayOfLongNode) {
				serializeArrayOfLong((ArrayOfLongNode) src, dst, l_arrayType.getChildType().toBasicType().getType());
			} else {
				// Generic arrays serialize each child in index order, with the type's child
				// element.
				for (int i = 0; i < src.getArrayLength(); i++) {
					serialize(getArrayChild(src, i), dst, l_arrayType.getChildType());
				}
			}

		} catch (DAException e) {
			throw createException(e, src, dst, typeElement);
		}
	}

	/**
	 * One context serves every element: each transformer call advances its position, so the
	 * elements are read back to back. The lock is taken per element, not around the whole loop.
	 */
	private int deserializeArrayOfByte(final ByteBuffer src, final int srcPos, final ArrayOfByteNode node, final IBasicTypeElement childType) throws SerializerException {
		TransformerContext l_transformerContext = m_contextPool.getInstance();
		try {
			l_transformerContext.setType(childType);
			l_transformerContext.setPos(srcPos);
			l_transformerContext.setBuffer(src);
			for (int i = 0; i < node.getArrayLength(); i++) {
				synchronized (this) {
					m_trafo.deserialize(l_transformerContext);
				}
				node.setValueAt(i, l_transformerContext.getByteValue());
			}
			// The bytes consumed are the position change over all elements; an empty array returns
			// 0.
			return l_transformerContext.getPos() - srcPos;
		} catch (DAException e) {
			throw createException(e, node, l_transformerContext);
		} finally {
			m_contextPool.putInstance(l_transformerContext);
		}
	}

	/**
	 * Same loop as the byte variant, but each value is taken as a short.
	 */
	private int deserializeArrayOfShort(final ByteBuffer src, final int srcPos, final ArrayOfShortNode node, final IBasicTypeElement childType) throws SerializerException {
		TransformerContext l_transformerContext = m_contextPool.getInstance();
		try {
			l_transformerContext.setType(childType);
			l_transformerContext.setPos(srcPos);
			l_transformerContext.setBuffer(src);
			for (int i = 0; i < node.getArrayLength(); i++) {
				synchronized (this) {
					m_trafo.deserialize(l_transformerContext);
				}
				node.setValueAt(i, l_transformerContext.getShortValue());
			}
			return l_transformerContext.getPos() - srcPos;
		} catch (DAException e) {
			throw createException(e, node, l_transformerContext);
		} finally {
			m_contextPool.putInstance(l_transformerContext);
		}
	}

	/**
	 * Same loop as the byte variant, but each value is taken as an int.
	 */
	private int deserializeArrayOfInt(final ByteBuffer src, final int srcPos, final ArrayOfIntegerNode node, final IBasicTypeElement childType) throws SerializerException {
		TransformerContext l_transformerContext = m_contextPool.getInstance();
		try {
			l_transformerContext.setType(childType);
			l_transformerContext.setPos(srcPos);
			l_transformerContext.setBuffer(src);
			for (int i = 0; i < node.getArrayLength(); i++) {
				synchronized (this) {
					m_trafo.deserialize(l_transformerContext);
				}
				node.setValueAt(i, l_transformerContext.getIntValue());
			}
			return l_transformerContext.getPos() - srcPos;
		} catch (DAException e) {
			throw createException(e, node, l_transformerContext);
		} finally {
			m_contextPool.putInstance(l_transformerContext);
		}
	}

	/**
	 * Same loop as the byte variant, but each value is taken as a long.
	 */
	private int deserializeArrayOfLong(final ByteBuffer src, final int srcPos, final ArrayOfLongNode node, final IBasicTypeElement childType) throws SerializerException {
		TransformerContext l_transformerContext = m_contextPool.getInstance();
		try {
			l_transformerContext.setType(childType);
			l_transformerContext.setPos(srcPos);
			l_transformerContext.setBuffer(src);
			for (int i = 0; i < node.getArrayLength(); i++) {
				synchronized (this) {
					m_trafo.deserialize(l_transformerContext);
				}
				node.setValueAt(i, l_transformerContext.getLongValue());
			}
			return l_transformerContext.getPos() - srcPos;
		} catch (DAException e) {
			throw createException(e, node, l_transformerContext);
		} finally {
			m_contextPool.putInstance(l_transformerContext);
		}
	}

	/**
	 * Writes the elements in index order with one context; no position is set, because the
	 * transformer appends to buf.
	 */
	private void serializeArrayOfByte(final ArrayOfByteNode node, final ByteBuffer buf, final IBasicTypeElement childType) throws SerializerException {
		TransformerContext l_transformerContext = m_contextPool.getInstance();
		try {
			l_transformerContext.setType(childType);
			l_transformerContext.setBuffer(buf);
			for (int i = 0; i < node.getArrayLength(); i++) {
				l_transformerContext.setByteValue(node.getValueAt(i));
				synchronized (this) {
					m_trafo.serialize(l_transformerContext);
				}
			}
		} catch (DAException e) {
			throw createException(e, node, l_transformerContext);
		} finally {
			m_contextPool.putInstance(l_transformerContext);
		}
	}

	/**
	 * Same as the byte variant, but feeds short values.
	 */
	private void serializeArrayOfShort(final ArrayOfShortNode node, final ByteBuffer buf, final IBasicTypeElement childType) throws SerializerException {
		TransformerContext l_transformerContext = m_contextPool.getInstance();
		try {
			l_transformerContext.setType(childType);
			l_transformerContext.setBuffer(buf);
			for (int i = 0; i < node.getArrayLength(); i++) {
				l_transformerContext.setShortValue(node.getValueAt(i));
				synchronized (this) {
					m_trafo.serialize(l_transformerContext);
				}
			}
		} catch (DAException e) {
			throw createException(e, node, l_transformerContext);
		} finally {
			m_contextPool.putInstance(l_transformerContext);
		}

	}

	/**
	 * Same as the byte variant, but feeds int values.
	 */
	private void serializeArrayOfInteger(final ArrayOfIntegerNode node, final ByteBuffer buf, final IBasicTypeElement childType) throws SerializerException {
		TransformerContext l_transformerContext = m_contextPool.getInstance();
		try {
			l_transformerContext.setType(childType);
			l_transformerContext.setBuffer(buf);
			for (int i = 0; i < node.getArrayLength(); i++) {
				l_transformerContext.setIntValue(node.getValueAt(i));
				synchronized (this) {
					m_trafo.serialize(l_transformerContext);
				}
			}
		} catch (DAException e) {
			throw createException(e, node, l_transformerContext);
		} finally {
			m_contextPool.putInstance(l_transformerContext);
		}
	}

	/**
	 * Same as the byte variant, but feeds long values.
	 */
	private void serializeArrayOfLong(final ArrayOfLongNode node, final ByteBuffer buf, final IBasicTypeElement childType) throws SerializerException {
		TransformerContext l_transformerContext = m_contextPool.getInstance();
		try {
			l_transformerContext.setType(childType);
			l_transformerContext.setBuffer(buf);
			for (int i = 0; i < node.getArrayLength(); i++) {
				l_transformerContext.setLongValue(node.getValueAt(i));
				synchronized (this) {
					m_trafo.serialize(l_transformerContext);
				}
			}
		} catch (DAException e) {
			throw createException(e, node, l_transformerContext);
		} finally {
			m_contextPool.putInstance(l_transformerContext);
		}
	}

	/**
	 * Builds one value per element, in the type's element order, reading each child by name: IntX
	 * as a short, UIntX as an int, and values with a physical unit through their delegate.
	 */
	private List<XByteValue> serializeXByte(final IDANode src, final IAbstractXByteType type) throws DAInvalidPathException, DAInvalidTypeException {
		final ArrayList<XByteValue> l_xbyteValues = new ArrayList<>();
		for (IXByteElement l_typeElement : type.getElements()) {
			IDANode l_node = src.getChild(l_typeElement.getName());
			final XByteValue l_value;
			if (TypeUtil.isBoolX(l_typeElement)) {
				l_value = XByteValue.createBoolX(l_node.getBoolean());
			} else if (TypeUtil.isEnumX(l_typeElement)) {
				l_value = XByteValue.createEnumX(l_node.getChoice().getValue());
			} else if (TypeUtil.isIntX(l_typeElement)) {
				final IDANode l_src;
				if (((INumberType) l_typeElement).hasPhysicalUnit()) {
					l_src = getDelegate(l_node);
				} else {
					l_src = l_node;
				}
				l_value = XByteValue.createIntX(getShort(l_src));
			} else if (TypeUtil.isUIntX(l_typeElement)) {
				final IDANode l_src;
				if (((INumberType) l_typeElement).hasPhysicalUnit()) {
					l_src = getDelegate(l_node);
				} else {
					l_src = l_node;
				}
				l_value = XByteValue.createUIntX(getInt(l_src));
			} else {
				throw new IllegalStateException();
			}
			l_xbyteValues.add(l_value);
		}
		return l_xbyteValues;
	}

	/**
	 * Container width in bytes for Byte, Word, DWord and LWord; any other XByte type throws.
	 */
	private static int getByteWidth(final IAbstractXByteType type) {
		final int l_typeWidth;
		if (type instanceof IByteType) {
			l_typeWidth = 1;
		} else if (type instanceof IWordType) {
			l_typeWidth = 2;
		} else if (type instanceof IDWordType) {
			l_typeWidth = 4;
		} else if (type instanceof ILWordType) {
			l_typeWidth = 8;
		} else {
			throw new IllegalArgumentException();
		}
		return l_typeWidth;
	}

	/**
	 * Sums the element bit widths and rounds up to whole bytes. For example, widths 3, 1 and 6
	 * give 10 bits, and (10 + 7) / 8 = 2 bytes.
	 */
	private static final int getByteWidth(final List<IXByteElement> xbyteElements) {
		int l_bitCount = 0;
		for (IXByteElement l_typeElement : xbyteElements) {
			l_bitCount += l_typeElement.getWidth();
		}

		return (l_bitCount + 7) / 8;
	}

	/**
	 * Pairs the decoded values with the type's elements by index, so src must not hold more values
	 * than the type has elements.
	 */
	private void deserializeXByte(final List<? extends XByteValue> src, final IDANode dst, final IAbstractXByteType type) throws DAInvalidTypeException, DAInvalidPathException,
			DAInvalidValueException {
		for (int i = 0; i < src.size(); i++) {
			IXByteElement l_typeElement = type.getElements().get(i);
			XByteValue l_value = src.get(i);
			IDANode l_node = dst.getChild(l_typeElement.getName());
			if (TypeUtil.isBoolX(l_typeElement)) {
				l_node.setBoolean(l_value.getBoolX());
			} else if (TypeUtil.isEnumX(l_typeElement)) {
				// The enum value is looked up in the child node's own enum, as in
				// deserializeBasicType.
				final IDAEnum l_enum = l_node.getChoiceAttributes().getEnum();
				l_node.setChoice(l_enum.getChoice(l_value.getEnumX()));
			} else if (TypeUtil.isIntX(l_typeElement)) {
				final IDANode l_dst;
				if (((INumberType) l_typeElement).hasPhysicalUnit()) {
					l_dst = getDelegate(l_node);
				} else {
					l_dst = l_node;
				}
				setShort(l_dst, l_value.getIntX());
			} else if (TypeUtil.isUIntX(l_typeElement)) {
				final IDANode l_dst;
				if (((INumberType) l_typeElement).hasPhysicalUnit()) {
					l_dst = getDelegate(l_node);
				} else {
					l_dst = l_node;
				}
				setInt(l_dst, l_value.getUIntX());
			} else {
				throw new IllegalStateException();
			}
		}
	}

	/**
	 * Only an object whose exact class is ArrayNode uses the index lookup; subclasses and other
	 * nodes are asked for the child named by the decimal index, for example "3".
	 */
	private static IDANode getArrayChild(final IDANode arrayNode, final int index) throws DAInvalidPathException, DAInvalidTypeException {
		return arrayNode.getClass() == ArrayNode.class ?
		// use better API for arrays
		((ArrayNode) arrayNode).getChild(index)
				// fall back
				: arrayNode.getChild(Integer.toString(index));
	}

	/**
	 * An exact ByteNode is read directly; any other node goes through getNumber and narrows. For
	 * example, a number 300 gives 300 - 256 = 44.
	 */
	private static byte getByte(final IDANode node) throws DAInvalidTypeException {
		return node.getClass() == ByteNode.class ? ((ByteNode) node).getByte() : node.getNumber().byteValue();
	}

	/**
	 * The exact-class check matches the getter; other nodes receive a boxed Byte through
	 * setNumber.
	 */
	private static void setByte(final IDANode node, final byte value) throws DAInvalidTypeException, DAInvalidValueException {
		if (node.getClass() == ByteNode.class) {
			((ByteNode) node).setByte(value);
		} else {
			node.setNumber(value);
		}
	}

	/**
	 * Same pattern as getByte: the ShortNode fast path, otherwise narrowing via shortValue.
	 */
	private static short getShort(final IDANode node) throws DAInvalidTypeException {
		return node.getClass() == ShortNode.class ? ((ShortNode) node).getShort() : node.getNumber().shortValue();
	}

	private static void setShort(final IDANode node, final short value) throws DAInvalidTypeException, DAInvalidValueException {
		if (node.getClass() == ShortNode.class) {
			((ShortNode) node).setShort(value);
		} else {
			node.setNumber(value);
		}
	}

	/**
	 * Same pattern for IntegerNode; the length nodes are IntegerNodes, so they take the direct
	 * path.
	 */
	private static int getInt(final IDANode node) throws DAInvalidTypeException {
		return node.getClass() == IntegerNode.class ? ((IntegerNode) node).getInt() : node.getNumber().intValue();
	}

	private static void setInt(final IDANode node, final int value) throws DAInvalidTypeException, DAInvalidValueException {
		if (node.getClass() == IntegerNode.class) {
			((IntegerNode) node).setInt(value);
		} else {
			node.setNumber(value);
		}
	}

	/**
	 * Same pattern for LongNode, otherwise longValue.
	 */
	private static long getLong(final IDANode node) throws DAInvalidTypeException {
		return node.getClass() == LongNode.class ? ((LongNode) node).getLong() : node.getNumber().longValue();
	}

	private static void setLong(final IDANode node, final long value) throws DAInvalidTypeException, DAInvalidValueException {
		if (node.getClass() == LongNode.class) {
			((LongNode) node).setLong(value);
		} else {
			node.setNumber(value);
		}
	}

	/**
	 * Same pattern for FloatNode, otherwise floatValue.
	 */
	private static float getFloat(final IDANode node) throws DAInvalidTypeException {
		return node.getClass() == FloatNode.class ? ((FloatNode) node).getFloat() : node.getNumber().floatValue();
	}

	private static void setFloat(final IDANode node, final float value) throws DAInvalidTypeException, DAInvalidValueException {
		if (node.getClass() == FloatNode.class) {
			((FloatNode) node).setFloat(value);
		} else {
			node.setNumber(value);
		}
	}

	/**
	 * Same pattern for DoubleNode, otherwise doubleValue.
	 */
	private static double getDouble(final IDANode node) throws DAInvalidTypeException {
		return node.getClass() == DoubleNode.class ? ((DoubleNode) node).getDouble() : node.getNumber().doubleValue();
	}

	private static void setDouble(final IDANode node, final double value) throws DAInvalidTypeException, DAInvalidValueException {
		if (node.getClass() == DoubleNode.class) {
			((DoubleNode) node).setDouble(value);
		} else {
			node.setNumber(value);
		}
	}

	/**
	 * Packs the elements with the first one in the lowest bits, each shifted left by the summed
	 * widths of the ones before it. For example, a width-1 Bool set to true followed by a width-3
	 * UIntX of 5 gives 1 | 5 << 1 = 11.
	 */
	static Number convertXCont2Number(final IDANode src, final IXContType basicType, final Class<? extends Number> clazz) throws DAException {
		short l_offset = 0;
		long l_scontValue = 0L;
		for (IXByteElement l_element : basicType.getElements()) {
			final String l_name = l_element.getName();
			final long l_elementValue;
			if (l_element instanceof IBoolXType) {
				l_elementValue = src.getChild(l_name).getBoolean() ? 1 : 0;
			} else if (l_element instanceof IIntXType) {
				// An IntX is sign-extended as a long, so it is cut to its width by shifting left
				// and then unsigned-right by 64 - width. For example, width 4 and value -3 give
				// 0b1101 = 13.
				l_elementValue = ((src.getChild(l_name).getNumber()).longValue() << (64 - l_element.getWidth())) >>> (64 - l_element.getWidth());
			} else if (l_element instanceof IUIntXType) {
				l_elementValue = (src.getChild(l_name).getNumber()).longValue();
			} else if (l_element instanceof IEnumXType) {
				l_elementValue = src.getChild(l_name).getChoice().getValue();
			} else {
				throw new IllegalStateException();
			}
			l_scontValue |= l_elementValue << l_offset;
			l_offset += l_element.getWidth();
		}

		// The result is cut to the requested size by a plain cast, so any bits above 16 or 32 are
		// dropped.
		final Number number;
		if (Short.class == clazz) {
			number = Short.valueOf((short) l_scontValue);
		} else if (Integer.class == clazz) {
			number = Integer.valueOf((int) l_scontValue);
		} else if (Long.class == clazz) {
			number = Long.valueOf(l_scontValue);
		} else {
			throw new IllegalArgumentException("Target class must be Short, Integer or Long");
		}

		return number;
	}

	/**
	 * Reverses convertXCont2Number: for each element, shifting left moves its top bit to bit 63,
	 * and the right shift brings it down, arithmetic for IntX to keep the sign and logical
	 * otherwise.
	 */
	static void deserializeXCont(long value, final IXContType basicType, final IDANode dst) throws DAException {

		short l_offset = 0;
		for (IXByteElement l_element : basicType.getElements()) {
			final String l_name = l_element.getName();
			// For example, value 11 (binary 1011): a width-1 element at offset 0 gives 1, so true;
			// a width-3 element at offset 1 gives binary 101 = 5. As an IntX of width 4 at offset
			// 0, binary 1011 would give -5.
			long l_elementValue = value << (64 - (l_element.getWidth() + l_offset));
			if (l_element instanceof IIntXType) {
				l_elementValue = l_elementValue >> (64 - l_element.getWidth());
			} else {
				l_elementValue = l_elementValue >>> (64 - l_element.getWidth());
			}
			if (l_element instanceof IBoolXType) {
				dst.getChild(l_name).setBoolean(l_elementValue == 1L);
			} else if (l_element instanceof IIntXType) {
				// IntX values are stored as Short and UIntX values as Integer, as serializeXByte
				// reads them.
				dst.getChild(l_name).setNumber(DAUtils.convertNumber(l_elementValue, Short.class));
			} else if (l_element instanceof IUIntXType) {
				dst.getChild(l_name).setNumber(DAUtils.convertNumber(l_elementValue, Integer.class));
			} else if (l_element instanceof IEnumXType) {
				IDANode l_choiceNode = dst.getChild(l_name);
				// The field value is narrowed to int to look up the choice in the child's enum.
				l_choiceNode.setChoice(l_choiceNode.getChoiceAttributes().getEnum().getChoice((int) l_elementValue));
			} else {
				throw new IllegalStateException();
			}
			l_offset += l_element.getWidth();
		}
	}

	// -----------------------------------------------------------------

	private SerializerException createException(final Exception e, final IDANode node, final TransformerContext context) {
		// A thread interrupt is restored on the current thread; an existing SerializerException is
		// returned unchanged; anything else is wrapped with the context and the node path as text.
		final SerializerException exception;
		if (e instanceof InterruptedException) {
			Thread.currentThread().interrupt();
			exception = null;
		} else if (e instanceof SerializerException) {
			exception = (SerializerException) e;
		} else {
			exception = new SerializerException(context, Arrays.toString(node.getPath()), e);
		}

		return exception;
	}

	private SerializerException createException(final Exception e, final IDANode node, final ByteBuffer buf, final ITypeElement type) {
		// Builds a temporary pooled context from the buffer and type so the message can show them;
		// only basic types have a basic element to set.
		TransformerContext l_transformerContext = m_contextPool.getInstance();
		try {
			l_transformerContext.setBuffer(buf);
			if (type.isBasicType()) {
				l_transformerContext.setType(type.toBasicType().getType());
			}
			return createException(e, node, l_transformerContext);
		} finally {
			m_contextPool.putInstance(l_transformerContext);
		}
	}

	// -----------------------------------------------------------------

	/**
	 * Implementation of a pool for objects of class <code>TransformerContext</code>.
	 */
	private static final class ContextPool {

		private TransformerContext m_instance;

		/**
		 * Hands out the cached context or a new one. Because it is synchronized and clears the
		 * slot, two threads never receive the same instance.
		 */
		synchronized TransformerContext getInstance() {
			final TransformerContext l_ret;
			if (m_instance != null) {
				l_ret = m_instance;
				m_instance = null;
			} else {
				l_ret = new TransformerContext();
			}
			return l_ret;
		}

		synchronized void putInstance(final TransformerContext context) {
			// The context is reset and kept only if the slot is empty; extra contexts are dropped,
			// so the pool never holds more than one.
			if (m_instance == null) {
				m_instance = context;
				m_instance.reset();
			}
			// else throw away this instance
		}

	}

	// ---------------------------------------------------------------------------------------------
	// array length types
	// ---------------------------------------------------------------------------------------------

	private static final class ArrayLengthType16 extends InternalBasicType {

		/**
		 * Unsigned 16-bit length type for array prefixes, with bounds 0 to 65533, no fixed-point
		 * base and position 0.
		 */
		static final String FIXED_POINT_BASE = "";
		static final Number MIN_VALUE = Integer.valueOf(0);
		static final Number DEFAULT_VALUE = Integer.valueOf(0);
		static final Number MAX_VALUE = Integer.valueOf(65533);
		static final Integer FIXED_POINT_POSITION = Integer.valueOf(0);

		private static final TypeElement TYPE_ELEMENT = new TypeElement();

		private ArrayLengthType16() {
		}

		@Override
		public IBasicTypeElement getType() {
			return TYPE_ELEMENT;
		}

		/**
		 * The IUIntType marker is what makes TypeUtil choose the encoding for this length.
		 */
		private static final class TypeElement extends InternalIntegerNumberType implements IUIntType {

			TypeElement() {
				super(MIN_VALUE, MAX_VALUE, DEFAULT_VALUE, FIXED_POINT_POSITION, FIXED_POINT_BASE);
			}
		}
	}

	// ---------------------------------------------------------------------------------------------

	private static final class ArrayLengthType32 extends InternalBasicType {

		/**
		 * 32-bit length type for array prefixes, marked IDIntType, with bounds 0 to
		 * Integer.MAX_VALUE.
		 */
		static final String FIXED_POINT_BASE = "";
		static final Number MIN_VALUE = Integer.valueOf(0);
		static final Number DEFAULT_VALUE = Integer.valueOf(0);
		static final Number MAX_VALUE = Integer.valueOf(Integer.MAX_VALUE);
		static final Integer FIXED_POINT_POSITION = Integer.valueOf(0);

		private static final TypeElement TYPE_ELEMENT = new TypeElement();

		private ArrayLengthType32() {
		}

		@Override
		public IBasicTypeElement getType() {
			return TYPE_ELEMENT;
		}

		private static final class TypeElement extends InternalIntegerNumberType implements IDIntType {

			TypeElement() {
				super(MIN_VALUE, MAX_VALUE, DEFAULT_VALUE, FIXED_POINT_POSITION, FIXED_POINT_BASE);
			}
		}
	}

	// ---------------------------------------------------------------------------------------------

	private static final class ByteElementType extends InternalBasicType {

		/**
		 * Type used only for padding bytes: an ISIntType whose minimum, default and maximum are
		 * all ZERO.
		 */
		static final String FIXED_POINT_BASE = "";
		static final Number MIN_VALUE = Byte.valueOf(ZERO);
		static final Number DEFAULT_VALUE = Byte.valueOf(ZERO);
		static final Number MAX_VALUE = Byte.valueOf(ZERO);
		static final Integer FIXED_POINT_POSITION = Integer.valueOf(0);

		private static final TypeElement TYPE_ELEMENT = new TypeElement();

		private ByteElementType() {
		}

		@Override
		public IBasicTypeElement getType() {
			return TYPE_ELEMENT;
		}

		private static final class TypeElement extends InternalIntegerNumberType implements ISIntType {

			TypeElement() {
				super(MIN_VALUE, MAX_VALUE, DEFAULT_VALUE, FIXED_POINT_POSITION, FIXED_POINT_BASE);
			}
		}
	}

	// ---------------------------------------------------------------------------------------------

	private static abstract class InternalIntegerNumberType extends InternalNumberType implements IIntegerNumberType {

		/**
		 * Adds the fixed-point settings required by IIntegerNumberType to the shared number
		 * bounds.
		 */
		private final String m_fixedPointBase;
		private final Integer m_fixedPointPosition;

		public InternalIntegerNumberType(final Number minVal, final Number maxVal, final Number defVal, final Integer fixedPointPosition, final String fixedPointBase) {
			super(minVal, maxVal, defVal);
			m_fixedPointBase = fixedPointBase;
			m_fixedPointPosition = fixedPointPosition;
		}

		@Override
		public String getFixedPointBase() {
			return m_fixedPointBase;
		}

		@Override
		public Integer getFixedPointPosition() {
			return m_fixedPointPosition;
		}
	}

	// ---------------------------------------------------------------------------------------------

	private static abstract class InternalNumberType implements INumberType {

		/**
		 * Fixed bounds with no physical unit, so hasPhysicalUnit is false and the internal types
		 * never take the getDelegate path.
		 */
		private final Number m_minVal;
		private final Number m_maxVal;
		private final Number m_defVal;

		InternalNumberType(final Number minVal, final Number maxVal, final Number defVal) {
			m_minVal = minVal;
			m_maxVal = maxVal;
			m_defVal = defVal;
		}

		@Override
		public final Number getMaxValue() {
			return m_maxVal;
		}

		@Override
		public final Number getDefaultValue() {
			return m_defVal;
		}

		@Override
		public final Number getMinValue() {
			return m_minVal;
		}

		@Override
		public final String getPhysicalUnit() {
			return null;
		}

		@Override
		public final double getPhysicalUnitFactor() {
			return 0D;
		}

		@Override
		public final boolean hasPhysicalUnit() {
			return false;
		}
	}

	// ---------------------------------------------------------------------------------------------

	private static abstract class InternalBasicType implements IBasicTypeType {

		/**
		 * Internal types are always basic; array and struct conversions throw, and getName throws,
		 * which only matters where a name is asked for — the code in this class that uses these
		 * types never asks.
		 */
		@Override
		public final boolean isBasicType() {
			return true;
		}

		@Override
		public final IBasicTypeType toBasicType() {
			return this;
		}

		@Override
		public final boolean isArray() {
			return false;
		}

		@Override
		public final IArrayType toArray() {
			throw new IllegalStateException();
		}

		@Override
		public final boolean isStruct() {
			return false;
		}

		@Override
		public final IStructType toStruct() {
			throw new IllegalStateException();
		}

		@Override
		public final String getName() {
			throw new UnsupportedOperationException();
		}
	}

	// ---------------------------------------------------------------------------------------------

}
