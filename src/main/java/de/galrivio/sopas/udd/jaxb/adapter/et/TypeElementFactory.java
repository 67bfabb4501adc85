/*
 * Translates CID JAXB type beans into type-system ITypeElement objects for the serializer. Calls
 * enter through createTypeElement or createUserType, which pick a builder by bean class. Arrays
 * and structs call createTypeElement again for each child, so nested structures are built
 * depth-first. User type references are resolved by name through a map filled once in the
 * constructor and only read afterwards. Number text (bounds, defaults, lengths, widths, enum
 * values) is parsed by ValueReader against type objects. A default is read against a snapshot that
 * already carries the parsed bounds. Unrecognised basic types become the GAP marker: structs drop
 * it and arrays reject it.
 */
package de.galrivio.sopas.udd.jaxb.adapter.et;

import ae.javax.xml.bind.JAXBElement;

import de.galrivio.sopas.serializer.defvalue.ParseException;
import de.galrivio.sopas.serializer.defvalue.ValueReader;
import de.galrivio.sopas.serializer.trafo.Constants;
import de.galrivio.sopas.typesystem.definition.IArrayType;
import de.galrivio.sopas.typesystem.definition.IBasicTypeElement;
import de.galrivio.sopas.typesystem.definition.IChoiceType;
import de.galrivio.sopas.typesystem.definition.INumberType;
import de.galrivio.sopas.typesystem.definition.IStructType;
import de.galrivio.sopas.typesystem.definition.ITypeElement;
import de.galrivio.sopas.typesystem.definition.IXByteElement;
import de.galrivio.sopas.typesystem.staticimpl.ArrayType;
import de.galrivio.sopas.typesystem.staticimpl.BasicTypeType;
import de.galrivio.sopas.typesystem.staticimpl.BoolXType;
import de.galrivio.sopas.typesystem.staticimpl.BooleanType;
import de.galrivio.sopas.typesystem.staticimpl.ByteXByteType;
import de.galrivio.sopas.typesystem.staticimpl.ChoiceType;
import de.galrivio.sopas.typesystem.staticimpl.ContType;
import de.galrivio.sopas.typesystem.staticimpl.DContType;
import de.galrivio.sopas.typesystem.staticimpl.DIntType;
import de.galrivio.sopas.typesystem.staticimpl.DWordType;
import de.galrivio.sopas.typesystem.staticimpl.Enum16Type;
import de.galrivio.sopas.typesystem.staticimpl.Enum8Type;
import de.galrivio.sopas.typesystem.staticimpl.EnumXType;
import de.galrivio.sopas.typesystem.staticimpl.IntType;
import de.galrivio.sopas.typesystem.staticimpl.IntXType;
import de.galrivio.sopas.typesystem.staticimpl.IntegerNumberType;
import de.galrivio.sopas.typesystem.staticimpl.LContType;
import de.galrivio.sopas.typesystem.staticimpl.LIntType;
import de.galrivio.sopas.typesystem.staticimpl.LRealType;
import de.galrivio.sopas.typesystem.staticimpl.LWordType;
import de.galrivio.sopas.typesystem.staticimpl.RealType;
import de.galrivio.sopas.typesystem.staticimpl.SContType;
import de.galrivio.sopas.typesystem.staticimpl.SIntType;
import de.galrivio.sopas.typesystem.staticimpl.StringType;
import de.galrivio.sopas.typesystem.staticimpl.StructType;
import de.galrivio.sopas.typesystem.staticimpl.UDIntType;
import de.galrivio.sopas.typesystem.staticimpl.UIntType;
import de.galrivio.sopas.typesystem.staticimpl.UIntXType;
import de.galrivio.sopas.typesystem.staticimpl.ULIntType;
import de.galrivio.sopas.typesystem.staticimpl.USIntType;
import de.galrivio.sopas.typesystem.staticimpl.WordType;
import de.galrivio.sopas.typesystem.staticimpl.XByteType;
import de.galrivio.sopas.udd.jaxb.cid.StEncoding;
import de.galrivio.sopas.udd.jaxb.cid.TArray;
import de.galrivio.sopas.udd.jaxb.cid.TArrayTypeNamed;
import de.galrivio.sopas.udd.jaxb.cid.TBasicType;
import de.galrivio.sopas.udd.jaxb.cid.TBasicTypeNamed;
import de.galrivio.sopas.udd.jaxb.cid.TBool;
import de.galrivio.sopas.udd.jaxb.cid.TBoolX;
import de.galrivio.sopas.udd.jaxb.cid.TCont;
import de.galrivio.sopas.udd.jaxb.cid.TEnum;
import de.galrivio.sopas.udd.jaxb.cid.TEnumItem;
import de.galrivio.sopas.udd.jaxb.cid.TEnumX;
import de.galrivio.sopas.udd.jaxb.cid.TNumeric;
import de.galrivio.sopas.udd.jaxb.cid.TNumericX;
import de.galrivio.sopas.udd.jaxb.cid.TString;
import de.galrivio.sopas.udd.jaxb.cid.TStruct;
import de.galrivio.sopas.udd.jaxb.cid.TStructTypeNamed;
import de.galrivio.sopas.udd.jaxb.cid.TTypeDefinition;
import de.galrivio.sopas.udd.jaxb.cid.TUserTypeReference;
import de.galrivio.sopas.udd.jaxb.cid.TUserTypeReferenceNamed;
import de.galrivio.sopas.udd.jaxb.cid.TXByte;
import de.galrivio.sopas.udd.jaxb.cid.adapter.StSopasBoolean;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.namespace.QName;

/**
 * 
 * Factory to create ITypeElement instances from CID JAXB entity beans.
 *
 */
public class TypeElementFactory {
	/**
	 * Default for Bool and BoolX elements whose bean carries no default value.
	 */
	private static final boolean BOOLEAN_DEFAULT_VALUE = false;

	/**
	 * Reference types built with no limits, used only as parse targets so that bound text is read
	 * in the plain base type. DINT_TYPE also parses widths, string lengths and enum
	 * pre-allocations.
	 */
	private static final SIntType SINT_TYPE = new SIntType.Builder().build();
	private static final IntType INT_TYPE = new IntType.Builder().build();
	private static final DIntType DINT_TYPE = new DIntType.Builder().build();
	private static final LIntType LINT_TYPE = new LIntType.Builder().build();
	private static final USIntType USINT_TYPE = new USIntType.Builder().build();
	private static final UIntType UINT_TYPE = new UIntType.Builder().build();
	private static final UDIntType UDINT_TYPE = new UDIntType.Builder().build();
	private static final ULIntType ULINT_TYPE = new ULIntType.Builder().build();
	private static final RealType REAL_TYPE = new RealType.Builder().build();
	private static final LRealType LREAL_TYPE = new LRealType.Builder().build();

	/**
	 * Types used to parse array length text: a 16-bit length width maps to the UInt type and a
	 * 32-bit width to UDInt. Both reuse the shared reference instances above.
	 */
	private static final UIntType LENGTH_16_TYPE = UINT_TYPE;
	private static final UDIntType LENGTH_32_TYPE = UDINT_TYPE;
	/**
	 * Marker for unknown basic types. It is detected by identity (==), and no other object is
	 * identical to this anonymous instance.
	 */
	private static final IBasicTypeElement GAP = new IBasicTypeElement() { };

	/**
	 * User type definitions keyed by their name. If two definitions share a name, HashMap.put
	 * keeps the later one.
	 */
	private final Map<String, TTypeDefinition> m_userTypes;

	/**
	 * Constructor of {@link TypeElementFactory}.
	 * 
	 * @param userTypeList
	 *            List of user types
	 */
	public TypeElementFactory(List<TTypeDefinition> userTypeList) {
		m_userTypes = new HashMap<String, TTypeDefinition>();

		// Entries that are not TTypeDefinition instances are skipped without error.
		for (Object o : userTypeList) {
			if (o instanceof TTypeDefinition) {
				TTypeDefinition l_typeDefinition = (TTypeDefinition) o;
				m_userTypes.put(l_typeDefinition.getName(), l_typeDefinition);
			}
		}
	}

	/**
	 * Creates the mapped {@see ITypeElement} object from a given type without a name.
	 * 
	 * @param type
	 *            Untyped JAXB type object (e.g. TBasicType), to be mapped.
	 * @return {@see ITypeElement} object
	 * @throws ParseException
	 *             Parsing Exception
	 */
	public ITypeElement createTypeElement(Object type) throws ParseException {
		// Passes a null name, so the result is named only when the bean itself is one of the Named
		// variants.
		return createTypeElement(type, null);
	}

	/**
	 * Creates the mapped {@see ITypeElement} object from a given type, with a name for its own.
	 * 
	 * @param type
	 *            Untyped JAXB type object (e.g. TBasicType), to be mapped.
	 * @param name
	 *            Name of the returned {@see ITypeElement} object to be mapped.
	 * @return {@see ITypeElement} object
	 * @throws ParseException
	 *             Parsing Exception
	 */
	public ITypeElement createTypeElement(Object type, String name) throws ParseException {
		// Dispatch uses instanceof, so the Named subclasses take the same paths as their bases.
		// Each builder then checks for a name on the bean itself.
		ITypeElement element;

		if (type instanceof TBasicType) {
			element = createBasicType((TBasicType) type, name);
		} else if (type instanceof TArray) {
			element = createArray((TArray) type, name);
		} else if (type instanceof TStruct) {
			element = createStruct((TStruct) type, name);
		} else if (type instanceof TUserTypeReference) {
			element = createUserType((TUserTypeReference) type, name);
		} else {
			// Also reached for a null argument, because instanceof is false for null. This fails
			// with an unchecked exception, not ParseException.
			throw new RuntimeException(String.format("Cannot create TypeElement for unknown type %s.", type));
		}

		return element;
	}

	/**
	 * Builds an {@see IStructType} from the given {@see TStruct}.
	 * 
	 * @param type
	 *            {@see TStruct} to be mapped.
	 * @param name
	 *            Name of the returned {@see ITypeElement} object to be mapped.
	 * @return {@see IStructType} object.
	 * @throws ParseException
	 *             Parsing Exception
	 */
	private IStructType createStruct(TStruct type, String name) throws ParseException {
		StructType.Builder l_builder = new StructType.Builder();
		String l_name = name;

		// A name carried by the struct bean overrides the name passed by the caller.
		if (type instanceof TStructTypeNamed) {
			l_name = ((TStructTypeNamed) type).getName();
		}

		l_builder.name(l_name);

		// Children are built in document order with no name argument, so each child keeps only a
		// name from its own bean. Going through createTypeElement lets a child be a basic type,
		// array, struct or user type reference.
		for (Object l_element : type.getBasicTypeOrStructOrArray()) {
			ITypeElement l_elementType = createTypeElement(l_element);

			// isBasicType is checked before toBasicType. GAP children are left out, so a struct
			// whose every child is unknown is built with no elements.
			if (l_elementType.isBasicType() && (l_elementType.toBasicType().getType() == GAP)) {
				continue;
			}

			l_builder.element(l_elementType);
		}

		return l_builder.build();
	}

	/**
	 * Returns a length type matching to the given length bits.
	 * 
	 * @param lengthBits
	 *            {@see IArrayType#LengthBits} to get the matching number type for.
	 * @return Matching {@see INumberType} for the given bit size.
	 */
	private INumberType getLengthType(IArrayType.LengthBits lengthBits) {
		// Supports only the _16 and _32 widths; any other enum value throws
		// IllegalArgumentException. A null argument fails at the switch with NullPointerException,
		// as Java does for a switch on a null enum.
		IntegerNumberType type;

		switch (lengthBits) {
			case _16:
				type = LENGTH_16_TYPE;
				break;
			case _32:
				type = LENGTH_32_TYPE;
				break;
			default:
				throw new IllegalArgumentException(String.format("Unknown bit size for length: %s", lengthBits));
		}

		return type;
	}

	/**
	 * Builds an {@see IArrayType} from the given {@see TArray}.
	 * 
	 * @param type
	 *            {@see TArray} to be mapped.
	 * @param name
	 *            Name of the returned {@see ITypeElement} object to be mapped.
	 * @return Corresponding {@see ITypeElement}.
	 * @throws ParseException
	 *             Parsing Exception
	 */
	private ITypeElement createArray(TArray type, String name) throws ParseException {
		// The width is parsed even for fixed-length arrays and is still stored on the builder
		// below.
		IArrayType.LengthBits l_lengthBits = IArrayType.LengthBits.fromString(type.getLengthWidth());
		INumberType l_lengthType;
		int l_maxLength;

		// A fixed-length array always reads its length text as UDInt and never calls
		// getLengthType, so its declared width does not affect parsing. A variable-length array
		// with width 16 reads its length as UInt.
		if (type.getFixedLength() == StSopasBoolean.TRUE) {
			l_lengthType = LENGTH_32_TYPE;
		} else {
			l_lengthType = getLengthType(l_lengthBits);
		}

		// The parsed number is narrowed with intValue, which for Long or BigInteger results keeps
		// only the low 32 bits.
		l_maxLength = toNumber(type.getLength(), l_lengthType).intValue();

		ITypeElement l_elementType = null;

		// Only the first non-null of basic type, array, struct and user type is used. A bean with
		// several set ignores the later ones.
		if (type.getBasicType() != null) {
			l_elementType = createTypeElement(type.getBasicType());
		} else if (type.getArray() != null) {
			l_elementType = createTypeElement(type.getArray());
		} else if (type.getStruct() != null) {
			l_elementType = createTypeElement(type.getStruct());
		} else if (type.getUserType() != null) {
			l_elementType = createTypeElement(type.getUserType());
		}

		if (l_elementType == null) {
			throw new IllegalArgumentException("Array element type must not be null.");
		}
		// Unlike structs, which skip GAP members, an array whose element type is unknown fails
		// here.
		if (l_elementType.isBasicType() && (l_elementType.toBasicType().getType() == GAP)) {
			throw new IllegalArgumentException("GAP is not allowed as array element type.");
		}

		ArrayType.Builder l_builder = new ArrayType.Builder(l_maxLength, l_elementType);

		l_builder.lengthBits(l_lengthBits);
		l_builder.fixedLength(type.getFixedLength() == StSopasBoolean.TRUE);
		// The default value string is handed to the builder unparsed, unlike the basic-type
		// branches, which parse defaults with ValueReader.
		l_builder.defaultValue(type.getDefaultValue());

		String l_name = name;

		// A name carried by the array bean overrides the caller's name.
		if (type instanceof TArrayTypeNamed) {
			l_name = ((TArrayTypeNamed) type).getName();
		}

		l_builder.name(l_name);

		return l_builder.build();
	}

	/**
	 * Resolves a user type reference and builds the type defined by the referenced {@see TTypeDefinition}.
	 * 
	 * @param type
	 *            {@see TUserTypeReference} to be mapped.
	 * @return Corresponding {@see ITypeElement}.
	 * @throws ParseException
	 *             Parsing Exception
	 */
	public ITypeElement createUserType(TUserTypeReference type) throws ParseException {
		// Passes a null name, so only a name on the reference bean itself can apply.
		return createUserType(type, null);
	}

	/**
	 * Resolves a user type reference and builds the type defined by the referenced {@see TTypeDefinition}.
	 * 
	 * @param type
	 *            {@see TUserTypeReference} to be mapped.
	 * @param name
	 *            Name of the returned {@see ITypeElement} object to be mapped.
	 * @return Corresponding {@see ITypeElement}.
	 * @throws ParseException
	 *             Parsing Exception
	 */
	public ITypeElement createUserType(TUserTypeReference type, String name) throws ParseException {
		String l_name = name;

		// The reference's own name wins over the caller's. The resulting name goes to the builder
		// below, where a Named bean inside the definition would override it again.
		if (type instanceof TUserTypeReferenceNamed) {
			l_name = ((TUserTypeReferenceNamed) type).getName();
		}

		String l_typeName = type.getTypeName();
		// Exact lookup in the constructor's map. An unknown type name throws
		// IllegalArgumentException rather than ParseException.
		TTypeDefinition l_typeDefinition = m_userTypes.get(l_typeName);

		if (l_typeDefinition == null) {
			throw new IllegalArgumentException(String.format("%s is an undefined UserType.", l_typeName));
		}

		ITypeElement element;

		// A definition is checked for basic type, then array, then struct. It has no branch for
		// another user type reference, so a definition with none of the three fails.
		if (l_typeDefinition.getBasicType() != null) {
			element = createBasicType(l_typeDefinition.getBasicType(), l_name);
		} else if (l_typeDefinition.getArray() != null) {
			element = createArray(l_typeDefinition.getArray(), l_name);
		} else if (l_typeDefinition.getStruct() != null) {
			element = createStruct(l_typeDefinition.getStruct(), l_name);
		} else {
			String l_msg = String.format("TypeDefinition for UserType %s does not contain a known type", l_typeName);
			throw new IllegalArgumentException(l_msg);
		}

		return element;
	}

	/**
	 * Builds an {@see IBasicTypeElement} from the given {@see TBasicType}.
	 * 
	 * @param type
	 *            {@see TBasicType} to be mapped.
	 * @param name
	 *            Name of the returned {@see ITypeElement} object to be mapped.
	 * @return {@see IBasicTypeElement} corresponding to the SOPAS type.
	 * @throws ParseException
	 *             Parsing Exception
	 */
	private ITypeElement createBasicType(TBasicType type, String name) throws ParseException {
		IBasicTypeElement l_basicTypeElement;

		// Branches are tried in order: Bool, signed integers, unsigned integers, reals, enums,
		// string, Cont types, XByte types. The first non-null getter wins, and with none set the
		// element becomes GAP.
		if (type.getBool() != null) {
			TBool l_type = type.getBool();
			BooleanType.Builder l_b = new BooleanType.Builder();

			boolean l_defaultValue = BOOLEAN_DEFAULT_VALUE;

			// An absent default keeps false, and any value other than StSopasBoolean.TRUE also
			// gives false.
			if (l_type.getDefaultValue() != null) {
				if (l_type.getDefaultValue() == StSopasBoolean.TRUE) {
					l_defaultValue = true;
				} else {
					l_defaultValue = false;
				}
			}

			l_b.defaultValue(l_defaultValue);
			l_basicTypeElement = l_b.build();
		}

		else if (type.getSInt() != null) {
			TNumeric l_type = type.getSInt();
			SIntType.Builder l_b = new SIntType.Builder();

			// Bounds are read against the unlimited SInt reference type. Only null bounds are
			// skipped; an empty string is still passed to the parser.
			String l_minValue = l_type.getMinValue();
			if (l_minValue != null) {
				l_b.minValue(toNumber(l_minValue, SINT_TYPE));
			}

			String l_maxValue = l_type.getMaxValue();
			if (l_maxValue != null) {
				l_b.maxValue(toNumber(l_maxValue, SINT_TYPE));
			}

			String l_defaultValue = l_type.getDefaultValue();
			if ((l_defaultValue != null) && (!l_defaultValue.isEmpty())) {
				// The builder is built once mid-way so the default is parsed against a type
				// carrying the bounds just set, not the full SInt range. The builder keeps being
				// used afterwards, and only the final build() is the result.
				SIntType l_typeWithCorrectMinMaxValues = l_b.build();

				l_b.defaultValue(toNumber(l_defaultValue, l_typeWithCorrectMinMaxValues));
			}

			String l_fixedPointBase = l_type.getFixedPointBase();
			if ((l_fixedPointBase != null) && (!l_fixedPointBase.isEmpty())) {
				l_b.fixedPointBase(l_fixedPointBase);
			}

			// Integer.parseInt throws NumberFormatException for null or non-numeric text, so the
			// fixed-point position must be present and numeric for this branch to succeed.
			Integer l_fixedPointPos = Integer.parseInt(l_type.getFixedPointPos());
			if (l_fixedPointPos != null) {
				l_b.fixedPointPosition(l_fixedPointPos);
			}
			
			// A factor of zero counts as unset, so the builder keeps its own factor. A null factor
			// is skipped too.
			if (l_type.getPhysicalUnitFactor() != null && l_type.getPhysicalUnitFactor().doubleValue() != 0.0) {
				l_b.physicalUnitFactor(l_type.getPhysicalUnitFactor());
			}
			
			if (l_type.getPhysicalUnit() != null) {
				l_b.physicalUnit(l_type.getPhysicalUnit());
			}

			l_basicTypeElement = l_b.build();
		}

		else if (type.getInt() != null) {
			// Same steps as the SInt branch, with bounds read against the Int reference type.
			TNumeric l_type = type.getInt();
			IntType.Builder l_b = new IntType.Builder();

			String l_minValue = l_type.getMinValue();
			if (l_minValue != null) {
				l_b.minValue(toNumber(l_minValue, INT_TYPE));
			}

			String l_maxValue = l_type.getMaxValue();
			if (l_maxValue != null) {
				l_b.maxValue(toNumber(l_maxValue, INT_TYPE));
			}

			String l_defaultValue = l_type.getDefaultValue();
			if ((l_defaultValue != null) && (!l_defaultValue.isEmpty())) {
				IntType l_typeWithCorrectMinMaxValues = l_b.build();

				l_b.defaultValue(toNumber(l_defaultValue, l_typeWithCorrectMinMaxValues));
			}

			String l_fixedPointBase = l_type.getFixedPointBase();
			if ((l_fixedPointBase != null) && (!l_fixedPointBase.isEmpty())) {
				l_b.fixedPointBase(l_fixedPointBase);
			}

			Integer l_fixedPointPos = Integer.parseInt(l_type.getFixedPointPos());
			if (l_fixedPointPos != null) {
				l_b.fixedPointPosition(l_fixedPointPos);
			}
			
			if (l_type.getPhysicalUnitFactor() != null && l_type.getPhysicalUnitFactor().doubleValue() != 0.0) {
				l_b.physicalUnitFactor(l_type.getPhysicalUnitFactor());
			}
			
			if (l_type.getPhysicalUnit() != null) {
				l_b.physicalUnit(l_type.getPhysicalUnit());
			}

			l_basicTypeElement = l_b.build();
		}

		else if (type.getDInt() != null) {
			// Same steps as the SInt branch, with bounds read against the DInt reference type.
			TNumeric l_type = type.getDInt();
			DIntType.Builder l_b = new DIntType.Builder();

			String l_minValue = l_type.getMinValue();
			if (l_minValue != null) {
				l_b.minValue(toNumber(l_minValue, DINT_TYPE));
			}

			String l_maxValue = l_type.getMaxValue();
			if (l_maxValue != null) {
				l_b.maxValue(toNumber(l_maxValue, DINT_TYPE));
			}

			String l_defaultValue = l_type.getDefaultValue();
			if ((l_defaultValue != null) && (!l_defaultValue.isEmpty())) {
				DIntType l_typeWithCorrectMinMaxValues = l_b.build();

				l_b.defaultValue(toNumber(l_defaultValue, l_typeWithCorrectMinMaxValues));
			}

			String l_fixedPointBase = l_type.getFixedPointBase();
			if ((l_fixedPointBase != null) && (!l_fixedPointBase.isEmpty())) {
				l_b.fixedPointBase(l_fixedPointBase);
			}

			Integer l_fixedPointPos = Integer.parseInt(l_type.getFixedPointPos());
			if (l_fixedPointPos != null) {
				l_b.fixedPointPosition(l_fixedPointPos);
			}
			
			if (l_type.getPhysicalUnitFactor() != null && l_type.getPhysicalUnitFactor().doubleValue() != 0.0) {
				l_b.physicalUnitFactor(l_type.getPhysicalUnitFactor());
			}
			
			if (l_type.getPhysicalUnit() != null) {
				l_b.physicalUnit(l_type.getPhysicalUnit());
			}

			l_basicTypeElement = l_b.build();
		}

		else if (type.getLInt() != null) {
			// Same steps as the SInt branch, with bounds read against the LInt reference type.
			TNumeric l_type = type.getLInt();
			LIntType.Builder l_b = new LIntType.Builder();

			String l_minValue = l_type.getMinValue();
			if (l_minValue != null) {
				l_b.minValue(toNumber(l_minValue, LINT_TYPE));
			}

			String l_maxValue = l_type.getMaxValue();
			if (l_maxValue != null) {
				l_b.maxValue(toNumber(l_maxValue, LINT_TYPE));
			}

			String l_defaultValue = l_type.getDefaultValue();
			if ((l_defaultValue != null) && (!l_defaultValue.isEmpty())) {
				LIntType l_typeWithCorrectMinMaxValues = l_b.build();

				l_b.defaultValue(toNumber(l_defaultValue, l_typeWithCorrectMinMaxValues));
			}

			String l_fixedPointBase = l_type.getFixedPointBase();
			if ((l_fixedPointBase != null) && (!l_fixedPointBase.isEmpty())) {
				l_b.fixedPointBase(l_fixedPointBase);
			}

			Integer l_fixedPointPos = Integer.parseInt(l_type.getFixedPointPos());
			if (l_fixedPointPos != null) {
				l_b.fixedPointPosition(l_fixedPointPos);
			}
			
			if (l_type.getPhysicalUnitFactor() != null && l_type.getPhysicalUnitFactor().doubleValue() != 0.0) {
				l_b.physicalUnitFactor(l_type.getPhysicalUnitFactor());
			}
			
			if (l_type.getPhysicalUnit() != null) {
				l_b.physicalUnit(l_type.getPhysicalUnit());
			}

			l_basicTypeElement = l_b.build();
		}

		else if (type.getUSInt() != null) {
			// Unsigned 8-bit variant. Its bounds are read against the unlimited USInt type, so
			// negative bound text is parsed in unsigned terms.
			TNumeric l_type = type.getUSInt();
			USIntType.Builder l_b = new USIntType.Builder();

			String l_minValue = l_type.getMinValue();
			if (l_minValue != null) {
				l_b.minValue(toNumber(l_minValue, USINT_TYPE));
			}

			String l_maxValue = l_type.getMaxValue();
			if (l_maxValue != null) {
				l_b.maxValue(toNumber(l_maxValue, USINT_TYPE));
			}

			String l_defaultValue = l_type.getDefaultValue();
			if ((l_defaultValue != null) && (!l_defaultValue.isEmpty())) {
				USIntType l_typeWithCorrectMinMaxValues = l_b.build();

				l_b.defaultValue(toNumber(l_defaultValue, l_typeWithCorrectMinMaxValues));
			}

			String l_fixedPointBase = l_type.getFixedPointBase();
			if ((l_fixedPointBase != null) && (!l_fixedPointBase.isEmpty())) {
				l_b.fixedPointBase(l_fixedPointBase);
			}

			Integer l_fixedPointPos = Integer.parseInt(l_type.getFixedPointPos());
			if (l_fixedPointPos != null) {
				l_b.fixedPointPosition(l_fixedPointPos);
			}
			
			if (l_type.getPhysicalUnitFactor() != null && l_type.getPhysicalUnitFactor().doubleValue() != 0.0) {
				l_b.physicalUnitFactor(l_type.getPhysicalUnitFactor());
			}
			
			if (l_type.getPhysicalUnit() != null) {
				l_b.physicalUnit(l_type.getPhysicalUnit());
			}

			l_basicTypeElement = l_b.build();
		}

		else if (type.getUInt() != null) {
			// Same steps as the USInt branch, with bounds read against the UInt reference type.
			TNumeric l_type = type.getUInt();
			UIntType.Builder l_b = new UIntType.Builder();

			String l_minValue = l_type.getMinValue();
			if (l_minValue != null) {
				l_b.minValue(toNumber(l_minValue, UINT_TYPE));
			}

			String l_maxValue = l_type.getMaxValue();
			if (l_maxValue != null) {
				l_b.maxValue(toNumber(l_maxValue, UINT_TYPE));
			}

			String l_defaultValue = l_type.getDefaultValue();
			if ((l_defaultValue != null) && (!l_defaultValue.isEmpty())) {
				UIntType l_typeWithCorrectMinMaxValues = l_b.build();

				l_b.defaultValue(toNumber(l_defaultValue, l_typeWithCorrectMinMaxValues));
			}

			String l_fixedPointBase = l_type.getFixedPointBase();
			if ((l_fixedPointBase != null) && (!l_fixedPointBase.isEmpty())) {
				l_b.fixedPointBase(l_fixedPointBase);
			}

			Integer l_fixedPointPos = Integer.parseInt(l_type.getFixedPointPos());
			if (l_fixedPointPos != null) {
				l_b.fixedPointPosition(l_fixedPointPos);
			}
			
			if (l_type.getPhysicalUnitFactor() != null && l_type.getPhysicalUnitFactor().doubleValue() != 0.0) {
				l_b.physicalUnitFactor(l_type.getPhysicalUnitFactor());
			}
			
			if (l_type.getPhysicalUnit() != null) {
				l_b.physicalUnit(l_type.getPhysicalUnit());
			}

			l_basicTypeElement = l_b.build();
		}

		else if (type.getUDInt() != null) {
			// Same steps as the USInt branch, with bounds read against the UDInt reference type.
			TNumeric l_type = type.getUDInt();
			UDIntType.Builder l_b = new UDIntType.Builder();

			String l_minValue = l_type.getMinValue();
			if (l_minValue != null) {
				l_b.minValue(toNumber(l_minValue, UDINT_TYPE));
			}

			String l_maxValue = l_type.getMaxValue();
			if (l_maxValue != null) {
				l_b.maxValue(toNumber(l_maxValue, UDINT_TYPE));
			}

			String l_defaultValue = l_type.getDefaultValue();
			if ((l_defaultValue != null) && (!l_defaultValue.isEmpty())) {
				UDIntType l_typeWithCorrectMinMaxValues = l_b.build();

				l_b.defaultValue(toNumber(l_defaultValue, l_typeWithCorrectMinMaxValues));
			}

			String l_fixedPointBase = l_type.getFixedPointBase();
			if ((l_fixedPointBase != null) && (!l_fixedPointBase.isEmpty())) {
				l_b.fixedPointBase(l_fixedPointBase);
			}

			Integer l_fixedPointPos = Integer.parseInt(l_type.getFixedPointPos());
			if (l_fixedPointPos != null) {
				l_b.fixedPointPosition(l_fixedPointPos);
			}
			
			if (l_type.getPhysicalUnitFactor() != null && l_type.getPhysicalUnitFactor().doubleValue() != 0.0) {
				l_b.physicalUnitFactor(l_type.getPhysicalUnitFactor());
			}
			
			if (l_type.getPhysicalUnit() != null) {
				l_b.physicalUnit(l_type.getPhysicalUnit());
			}

			l_basicTypeElement = l_b.build();
		}

		else if (type.getULInt() != null) {
			// Same steps as the USInt branch, with bounds read against the ULInt reference type.
			TNumeric l_type = type.getULInt();
			ULIntType.Builder l_b = new ULIntType.Builder();

			String l_minValue = l_type.getMinValue();
			if (l_minValue != null) {
				l_b.minValue(toNumber(l_minValue, ULINT_TYPE));
			}

			String l_maxValue = l_type.getMaxValue();
			if (l_maxValue != null) {
				l_b.maxValue(toNumber(l_maxValue, ULINT_TYPE));
			}

			String l_defaultValue = l_type.getDefaultValue();
			if ((l_defaultValue != null) && (!l_defaultValue.isEmpty())) {
				ULIntType l_typeWithCorrectMinMaxValues = l_b.build();

				l_b.defaultValue(toNumber(l_defaultValue, l_typeWithCorrectMinMaxValues));
			}

			String l_fixedPointBase = l_type.getFixedPointBase();
			if ((l_fixedPointBase != null) && (!l_fixedPointBase.isEmpty())) {
				l_b.fixedPointBase(l_fixedPointBase);
			}

			Integer l_fixedPointPos = Integer.parseInt(l_type.getFixedPointPos());
			if (l_fixedPointPos != null) {
				l_b.fixedPointPosition(l_fixedPointPos);
			}
			
			if (l_type.getPhysicalUnitFactor() != null && l_type.getPhysicalUnitFactor().doubleValue() != 0.0) {
				l_b.physicalUnitFactor(l_type.getPhysicalUnitFactor());
			}
			
			if (l_type.getPhysicalUnit() != null) {
				l_b.physicalUnit(l_type.getPhysicalUnit());
			}

			l_basicTypeElement = l_b.build();
		}

		else if (type.getReal() != null) {
			// The Real branch follows the integer pattern but sets no fixed-point base or
			// position, so those attributes are ignored for reals.
			TNumeric l_type = type.getReal();
			RealType.Builder l_b = new RealType.Builder();

			String l_minValue = l_type.getMinValue();
			if (l_minValue != null) {
				l_b.minValue(toNumber(l_minValue, REAL_TYPE));
			}

			String l_maxValue = l_type.getMaxValue();
			if (l_maxValue != null) {
				l_b.maxValue(toNumber(l_maxValue, REAL_TYPE));
			}

			String l_defaultValue = l_type.getDefaultValue();
			if ((l_defaultValue != null) && (!l_defaultValue.isEmpty())) {
				RealType l_typeWithCorrectMinMaxValues = l_b.build();

				l_b.defaultValue(toNumber(l_defaultValue, l_typeWithCorrectMinMaxValues));
			}

			if (l_type.getPhysicalUnitFactor() != null && l_type.getPhysicalUnitFactor().doubleValue() != 0.0) {
				l_b.physicalUnitFactor(l_type.getPhysicalUnitFactor());
			}
			
			if (l_type.getPhysicalUnit() != null) {
				l_b.physicalUnit(l_type.getPhysicalUnit());
			}
			
			l_basicTypeElement = l_b.build();
		}

		else if (type.getLReal() != null) {
			// Same as the Real branch, with bounds read against the LReal reference type.
			TNumeric l_type = type.getLReal();
			LRealType.Builder l_b = new LRealType.Builder();

			String l_minValue = l_type.getMinValue();
			if (l_minValue != null) {
				l_b.minValue(toNumber(l_minValue, LREAL_TYPE));
			}

			String l_maxValue = l_type.getMaxValue();
			if (l_maxValue != null) {
				l_b.maxValue(toNumber(l_maxValue, LREAL_TYPE));
			}

			String l_defaultValue = l_type.getDefaultValue();
			if ((l_defaultValue != null) && (!l_defaultValue.isEmpty())) {
				LRealType l_typeWithCorrectMinMaxValues = l_b.build();

				l_b.defaultValue(toNumber(l_defaultValue, l_typeWithCorrectMinMaxValues));
			}

			if (l_type.getPhysicalUnitFactor() != null && l_type.getPhysicalUnitFactor().doubleValue() != 0.0) {
				l_b.physicalUnitFactor(l_type.getPhysicalUnitFactor());
			}
			
			if (l_type.getPhysicalUnit() != null) {
				l_b.physicalUnit(l_type.getPhysicalUnit());
			}
			
			l_basicTypeElement = l_b.build();
		}
		else if (type.getEnum8() != null) {
			// Choices are added before the default, because ValueReader.parseChoice resolves the
			// default text against a snapshot that must already hold them. The choice's numeric
			// value is stored as the default, not the choice object.
			TEnum l_type = type.getEnum8();
			Enum8Type.Builder l_b = new Enum8Type.Builder();

			for (IChoiceType c: createChoices(l_type.getChoice())) {
				l_b.choice(c);
			}

			String l_defaultValue = l_type.getDefaultValue();
			if ((l_defaultValue != null) && (!l_defaultValue.isEmpty())) {
				IChoiceType l_defaultChoice = ValueReader.parseChoice(l_defaultValue, l_b.build());

				l_b.defaultValue(l_defaultChoice.getValue());
			}
			
			l_basicTypeElement = l_b.build();
		}

		else if (type.getEnum16() != null) {
			// Same steps as Enum8 with the 16-bit enum builder. Values come from createChoices, so
			// pre-allocation rules and duplicate checks are identical.
			TEnum l_type = type.getEnum16();
			Enum16Type.Builder l_b = new Enum16Type.Builder();

			for (IChoiceType c: createChoices(l_type.getChoice())) {
				l_b.choice(c);
			}

			String l_defaultValue = l_type.getDefaultValue();
			if ((l_defaultValue != null) && (!l_defaultValue.isEmpty())) {
				IChoiceType l_defaultChoice = ValueReader.parseChoice(l_defaultValue, l_b.build());

				l_b.defaultValue(l_defaultChoice.getValue());
			}

			l_basicTypeElement = l_b.build();
		}

		else if (type.getString() != null) {
			TString l_type = type.getString();
			// The length is read as DInt. The generic toNumber result is inferred as Integer here
			// and unboxed into int.
			int l_maxLength = toNumber(l_type.getLength(), DINT_TYPE);
			StringType.Builder l_b = new StringType.Builder(l_maxLength);

			String l_defaultValue = l_type.getDefaultValue();
			if ((l_defaultValue != null) && (!l_defaultValue.isEmpty())) {
				// The default is parsed against a snapshot holding only the maximum length. Fixed
				// length, width and encoding are set afterwards, so they play no part in parsing
				// it.
				l_b.defaultValue(ValueReader.parseString(l_defaultValue, l_b.build()));
			}

			l_b.fixedLength(l_type.getFixedLength() == StSopasBoolean.TRUE);
			l_b.lengthBits(IArrayType.LengthBits.fromString(l_type.getLengthWidth()));

			StEncoding l_encoding = l_type.getEncoding();

			// A missing encoding falls back to Constants.DEFAULT_CHARSET. An encoding constant
			// other than ISO-8859-15 or UTF-8 throws UnsupportedOperationException.
			if (l_encoding == null) {
				l_b.encoding(Constants.DEFAULT_CHARSET);
			} else if (l_encoding.equals(StEncoding.ISO_8859_15)) {
				l_b.encoding(Constants.ISO_8859_15);
			} else if (l_encoding.equals(StEncoding.UTF_8)) {
				l_b.encoding(Constants.UTF_8);
			} else {
				throw new UnsupportedOperationException("Unknown encoding: " + l_encoding);
			}

			l_basicTypeElement = l_b.build();
		}

		// SCont
		else if (type.getSCont() != null) {
			TCont l_type = type.getSCont();
			SContType.Builder l_b = new SContType.Builder();

			// Each child JAXBElement becomes one IXByteElement, added in document order. The four
			// Cont branches differ only in the builder class.
			for (JAXBElement o : l_type.getBoolXOrIntXOrUIntX()) {
				IXByteElement l_element = createXByteElement(o);
				l_b.element(l_element);
			}
			l_basicTypeElement = l_b.build();
		}
		else if (type.getCont() != null) { // Cont
			TCont l_type = type.getCont();
			ContType.Builder l_b = new ContType.Builder();

			for (JAXBElement o : l_type.getBoolXOrIntXOrUIntX()) {
				IXByteElement l_element = createXByteElement(o);
				l_b.element(l_element);
			}
			l_basicTypeElement = l_b.build();
		}
		else if (type.getDCont() != null) { // DCont
			TCont l_type = type.getDCont();
			DContType.Builder l_b = new DContType.Builder();

			for (JAXBElement o : l_type.getBoolXOrIntXOrUIntX()) {
				IXByteElement l_element = createXByteElement(o);
				l_b.element(l_element);
			}
			l_basicTypeElement = l_b.build();
		}
		
		else if (type.getLCont() != null) { // LCont
			TCont l_type = type.getLCont();
			LContType.Builder l_b = new LContType.Builder();

			for (JAXBElement o : l_type.getBoolXOrIntXOrUIntX()) {
				IXByteElement l_element = createXByteElement(o);
				l_b.element(l_element);
			}
			l_basicTypeElement = l_b.build();
		}
		// XByte types
		else if (type.getByte() != null) { // Byte
			TXByte l_type = type.getByte();
			ByteXByteType.Builder l_b = new ByteXByteType.Builder();

			// The XByte family works the same as the Cont family but reads getBoolOrIntXOrUIntX.
			// Byte, Word, DWord, LWord and XByte differ only in the builder class.
			for (JAXBElement o : l_type.getBoolOrIntXOrUIntX()) {
				IXByteElement l_element = createXByteElement(o);
				l_b.element(l_element);
			}

			l_basicTypeElement = l_b.build();
		} 
		else if (type.getWord() != null) { // Word
			TXByte l_type = type.getWord();
			WordType.Builder l_b = new WordType.Builder();

			for (JAXBElement o : l_type.getBoolOrIntXOrUIntX()) {
				IXByteElement l_element = createXByteElement(o);
				l_b.element(l_element);
			}
			l_basicTypeElement = l_b.build();
		} 
		else if (type.getDWord() != null) { // DWord
			TXByte l_type = type.getDWord();
			DWordType.Builder l_b = new DWordType.Builder();

			for (JAXBElement o : l_type.getBoolOrIntXOrUIntX()) {
				IXByteElement l_element = createXByteElement(o);
				l_b.element(l_element);
			}
			l_basicTypeElement = l_b.build();
		} 
		else if (type.getLWord() != null) { // LWord
			TXByte l_type = type.getLWord();
			LWordType.Builder l_b = new LWordType.Builder();

			for (JAXBElement o : l_type.getBoolOrIntXOrUIntX()) {
				IXByteElement l_element = createXByteElement(o);
				l_b.element(l_element);
			}
			l_basicTypeElement = l_b.build();
		} 
		else if (type.getXByte() != null) { // XByte
			TXByte l_type = type.getXByte();
			XByteType.Builder l_b = new XByteType.Builder();

			for (JAXBElement o : l_type.getBoolOrIntXOrUIntX()) {
				IXByteElement l_element = createXByteElement(o);
				l_b.element(l_element);
			}
			l_basicTypeElement = l_b.build();
		}
		
		// Unknown basic types become a GAP placeholder, which structs skip
		else {
			l_basicTypeElement = GAP;
		}

		// Every result, GAP included, is wrapped in a BasicTypeType. Struct and array code
		// therefore finds GAP through isBasicType, then toBasicType().getType().
		BasicTypeType.Builder l_builder = new BasicTypeType.Builder(l_basicTypeElement);
		String l_name = name;

		// A name carried by the basic type bean overrides the caller's name.
		if (type instanceof TBasicTypeNamed) {
			l_name = ((TBasicTypeNamed) type).getName();
		}

		l_builder.name(l_name);

		return l_builder.build();
	}

	/**
	 * Build a {@link IXByteElement} from the input object. Object must be a {@link JAXBElement} of type {@link TBoolX}, {@link TNumericX}, or {@link TEnumX}
	 * 
	 * @param inputObject
	 *            Object of type {@link JAXBElement}.
	 * @return {@link IXByteElement} corresponding to the Object
	 * @throws ParseException
	 *             Parsing Type Exception
	 */
	private IXByteElement createXByteElement(Object inputObject) throws ParseException {
		// Anything that is not a JAXBElement, including null, is rejected before any cast.
		if (!(inputObject instanceof JAXBElement)) {
			throw new IllegalArgumentException(String.format("Unknown XByte/Cont element."));
		}

		// The declared type selects the kind of element. For TNumericX the element's QName also
		// decides between the signed and unsigned variants, since both share one bean class.
		Class<?> l_declaredType = ((JAXBElement) inputObject).getDeclaredType();
		QName l_role = ((JAXBElement) inputObject).getName();
		Object l_value = ((JAXBElement) inputObject).getValue();

		IXByteElement element;
		if (l_declaredType == TBoolX.class) {

			TBoolX l_type = (TBoolX) l_value;
			// BoolX keeps its name from the bean and uses the same default rule as Bool: absent or
			// not TRUE gives false.
			BoolXType.Builder l_b = new BoolXType.Builder(l_type.getName());

			boolean l_defaultValue = BOOLEAN_DEFAULT_VALUE;
			if (l_type.getDefaultValue() != null) {
				if (l_type.getDefaultValue() == StSopasBoolean.TRUE) {
					l_defaultValue = true;
				} else {
					l_defaultValue = false;
				}
			}

			l_b.defaultValue(l_defaultValue);
			element = l_b.build();
		} else if (l_declaredType == TNumericX.class && QName.valueOf("IntX").equals(l_role)) {
			TNumericX l_type = (TNumericX) l_value;
			// The width is read as DInt and becomes part of the builder itself. A snapshot with
			// only name and width is taken before the bounds are read.
			int l_width = toNumber(l_type.getWidth(), DINT_TYPE);
			IntXType.Builder l_b = new IntXType.Builder(l_type.getName(), l_width);
			
			IntXType l_typeWithBitsizeMinMaxValues = l_b.build();
			
			String l_minValue = l_type.getMinValue();
			if (l_minValue != null) {
				// Both bounds are parsed against that name-and-width snapshot, not against a fixed
				// reference type as in the basic integer branches.
				l_b.minValue(toNumber(l_minValue, l_typeWithBitsizeMinMaxValues));
			}

			String l_maxValue = l_type.getMaxValue();
			if (l_maxValue != null) {
				l_b.maxValue(toNumber(l_maxValue, l_typeWithBitsizeMinMaxValues));
			}

			String l_defaultValue = l_type.getDefaultValue();
			// Only a null default is skipped; unlike the basic numeric branches, an empty string
			// still goes to the parser. It is read against a later snapshot that also holds the
			// bounds.
			if (l_defaultValue != null) {
				IntXType l_typeWithCorrectMinMaxValues = l_b.build();

				l_b.defaultValue(toNumber(l_defaultValue, l_typeWithCorrectMinMaxValues));
			}
			
			String l_fixedPointBase = l_type.getFixedPointBase();
			if ((l_fixedPointBase != null) && (!l_fixedPointBase.isEmpty())) {
				l_b.fixedPointBase(l_fixedPointBase);
			}

			// Integer.parseInt requires the fixed-point position text to be present and numeric,
			// otherwise NumberFormatException ends the call.
			Integer l_fixedPointPos = Integer.parseInt(l_type.getFixedPointPos());
			if (l_fixedPointPos != null) {
				l_b.fixedPointPosition(l_fixedPointPos);
			}
			
			element = l_b.build();
		  
	    } else if (l_declaredType == TNumericX.class && QName.valueOf("UIntX").equals(l_role)) {
	    	TNumericX l_type = (TNumericX) l_value;
	    	int l_width = toNumber(l_type.getWidth(), DINT_TYPE);
	    	UIntXType.Builder l_b = new UIntXType.Builder(l_type.getName(), l_width);

	    	UIntXType l_typeWithBitsizeMinMaxValues = l_b.build();
	    	
	    	String l_minValue = l_type.getMinValue();
	    	if (l_minValue != null) {
	    		l_b.minValue(toNumber(l_minValue, l_typeWithBitsizeMinMaxValues));
	    	}

	    	String l_maxValue = l_type.getMaxValue();
	    	if (l_maxValue != null) {
	    		l_b.maxValue(toNumber(l_maxValue, l_typeWithBitsizeMinMaxValues));
	    	}

	    	String l_defaultValue = l_type.getDefaultValue();
	    	if (l_defaultValue != null) {
	    		UIntXType l_typeWithCorrectMinMaxValues = l_b.build();

	    		l_b.defaultValue(toNumber(l_defaultValue, l_typeWithCorrectMinMaxValues));
	    	}
	    	
	    	String l_fixedPointBase = l_type.getFixedPointBase();
	    	if ((l_fixedPointBase != null) && (!l_fixedPointBase.isEmpty())) {
				l_b.fixedPointBase(l_fixedPointBase);
			}

			Integer l_fixedPointPos = Integer.parseInt(l_type.getFixedPointPos());
			if (l_fixedPointPos != null) {
				l_b.fixedPointPosition(l_fixedPointPos);
			}

	    	element = l_b.build();
	    } else if (l_declaredType == TEnumX.class) { // EnumX
	    	// EnumX is selected by declared type alone. Its width is parsed as DInt, and choices
	    	// are added before the default is resolved, as in Enum8.
	    	TEnumX l_type = (TEnumX) l_value;
	    	int l_width = toNumber(l_type.getWidth(), DINT_TYPE);
	    	EnumXType.Builder l_b = new EnumXType.Builder(l_type.getName(), l_width);
	    	for (IChoiceType c: createChoices(l_type.getChoice())) {
				l_b.choice(c);
			}

			String l_defaultValue = l_type.getDefaultValue();
			// Only a null default is skipped, so an empty default string is still passed to
			// parseChoice.
			if (l_defaultValue != null) {
				IChoiceType l_defaultChoice = ValueReader.parseChoice(l_defaultValue, l_b.build());

				l_b.defaultValue(l_defaultChoice.getValue());
			}

	    	element = l_b.build();
	    } else {
	    	// Reached for any other declared type, or for a TNumericX whose element name is
	    	// neither IntX nor UIntX.
	    	throw new IllegalArgumentException(String.format("Unknown XByte/Cont element type: %s.", l_value));
	    }

	    return element;
	}

	/**
	 * Builds a list of {@link IChoiceType} elements.
	 * 
	 * @param choices
	 *            List of {@link TEnumItem} objects.
	 * @return List of {@link IChoiceType} objects.
	 * @throws ParseException
	 *             Parsing Exception
	 */
	private List<IChoiceType> createChoices(List<TEnumItem> choices) throws ParseException {
		// Values are assigned in order: an explicit pre-allocation resets the running counter, and
		// the counter rises by one after each item. Items A (none), B (5), C (none) get 0, 5 and
		// 6.
		List<IChoiceType> l_choices = new ArrayList<IChoiceType>(choices.size());
		// Records every value handed out. A (none) and B (0) both ask for 0, so B throws
		// IllegalArgumentException.
		Set<Integer> l_usedPreAllocations = new HashSet<Integer>();

		int l_preAllocation = 0;

		for (TEnumItem l_item : choices) {
			String l_name = l_item.getName();
			String l_preAllocString = l_item.getPreAllocation();

			if (l_preAllocString != null) {
				// The pre-allocation text is parsed as DInt and unboxed into the running int
				// counter.
				l_preAllocation = toNumber(l_preAllocString, DINT_TYPE);
			}

			if (l_usedPreAllocations.contains(l_preAllocation)) {
				String l_msg = String.format("The PreAllocation %d is already in use.", l_preAllocation);
				throw new IllegalArgumentException(l_msg);
			}

			IChoiceType l_choice = new ChoiceType.Builder(l_name, l_preAllocation).build();

			l_choices.add(l_choice);
			l_usedPreAllocations.add(l_preAllocation);
			// The increment runs after both explicit and implicit items, so a following implicit
			// item continues from the last value used.
			l_preAllocation++;
		}

		return l_choices;
	}

	/**
	 * Parses a string representation into a {@link Number}.
	 * 
	 * @param string
	 *            String to be parsed.
	 * @param type
	 *            Number type the string will be transformed into.
	 * @param <T>
	 *            Generic type for the {@link Number} return type.
	 * @return Parsed number.
	 * @throws ParseException
	 *             Parsing Exception
	 */
	@SuppressWarnings("unchecked")
	private <T extends Number> T toNumber(String string, INumberType type) throws ParseException {
		// The cast is unchecked because of erasure, so the object keeps whatever Number class
		// ValueReader returns. If that class differs from the type the caller assigns it to, for
		// example the int widths and lengths, a ClassCastException is thrown at the call site.
		return (T) ValueReader.parseNumber(string, type);
	}
}
