/*
 * Builds trees of device-access nodes from type definitions, with or without a serialized byte
 * buffer. The public createNode methods wrap their input in lazy nodes (LazyNodeA, LazyNodeB or
 * LazyNodeC). Those lazy nodes call back into createNodeInternal, which dispatches on the type:
 * numbers, booleans, strings and enums become leaf nodes, structs and XByte/XCont types become
 * StructNodes, and arrays become ArrayNodes or primitive-backed arrays. A default-value string is
 * parsed into Tokens at each level and split into one token per child with getDefaultFor. A system
 * property read in the constructor decides whether lazy nodes resolve their delegate at creation
 * time.
 */
package de.galrivio.sopas.serializer.nodes;

import de.galrivio.sopas.device.api.DAException;
import de.galrivio.sopas.device.api.DAFixedPointBase;
import de.galrivio.sopas.device.api.DAInvalidTypeException;
import de.galrivio.sopas.device.api.DAInvalidValueException;
import de.galrivio.sopas.device.api.IDAArrayAttributes;
import de.galrivio.sopas.device.api.IDABooleanAttributes;
import de.galrivio.sopas.device.api.IDAChoiceAttributes;
import de.galrivio.sopas.device.api.IDANode;
import de.galrivio.sopas.device.api.IDANumberAttributes;
import de.galrivio.sopas.device.api.IDAStringAttributes;
import de.galrivio.sopas.device.apiimpl.DAArrayAttributes;
import de.galrivio.sopas.device.apiimpl.DABooleanAttributes;
import de.galrivio.sopas.device.apiimpl.DAChoice;
import de.galrivio.sopas.device.apiimpl.DAChoiceAttributes;
import de.galrivio.sopas.device.apiimpl.DAEnum;
import de.galrivio.sopas.device.apiimpl.DANumberAttributes;
import de.galrivio.sopas.device.apiimpl.DAStringAttributes;
import de.galrivio.sopas.serializer.defvalue.ParseException;
import de.galrivio.sopas.serializer.defvalue.StandardDefaultValueProvider;
import de.galrivio.sopas.serializer.defvalue.TypeUtils;
import de.galrivio.sopas.serializer.defvalue.ValueReader;
import de.galrivio.sopas.typesystem.definition.IAbstractXByteType;
import de.galrivio.sopas.typesystem.definition.IArrayType;
import de.galrivio.sopas.typesystem.definition.IBasicTypeElement;
import de.galrivio.sopas.typesystem.definition.IBasicTypeType;
import de.galrivio.sopas.typesystem.definition.IBoolType;
import de.galrivio.sopas.typesystem.definition.IBoolXType;
import de.galrivio.sopas.typesystem.definition.IBooleanType;
import de.galrivio.sopas.typesystem.definition.IChoiceType;
import de.galrivio.sopas.typesystem.definition.IEnumType;
import de.galrivio.sopas.typesystem.definition.IEnumXType;
import de.galrivio.sopas.typesystem.definition.IIntXType;
import de.galrivio.sopas.typesystem.definition.IIntegerNumberType;
import de.galrivio.sopas.typesystem.definition.INumberType;
import de.galrivio.sopas.typesystem.definition.IStringType;
import de.galrivio.sopas.typesystem.definition.IStructType;
import de.galrivio.sopas.typesystem.definition.ITypeElement;
import de.galrivio.sopas.typesystem.definition.IUIntXType;
import de.galrivio.sopas.typesystem.definition.IXByteElement;
import de.galrivio.sopas.typesystem.definition.IXContType;
import de.galrivio.sopas.typesystem.definition.TypeUtil;
import de.galrivio.sopas.utils.ByteBuffer;

import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The factory for creating {@link IDANode}s. For the implementation a lazy approach is chosen,
 * that means the implementations only resolve their delegate when necessary.
 * <p>
 * By default, the nodes created by {@link #createNode(ITypeElement, String)}, {@link #createNode(IDANode)}
 * and {@link #createNode(ITypeElement, ByteBuffer, ISerializer)} create their delegate lazily.
 * To create the delegate immediately, the system property
 * "de.galrivio.sopas.serializer.nodes.create_delegate_immediately" has to be set to
 * <code>true</code>, e.g. by passing the parameter
 * <code>-Dde.sick.sopas.serializer.nodes.create_delegate_immediately=true</code> to the virtual machine.
 * <p>
 * Arrays of byte types, short types, int types and long types without physical unit are handled
 * optimized, so that no <code>ByteNode</code>s, <code>ShortNode</code>s, <code>IntegerNode</code>s
 * and <code>LongNode</code>s are created for their elements.
 */
public final class NodeFactory implements IInternalNodeFactory {

	private static final boolean CACHE_ENABLED = false;
	/**
	 * System property read once in the constructor; changing it later does not affect factories
	 * that already exist.
	 */
	private static final String PROP_CREATE_DELEGATE_IMMEDIATELY = "de.galrivio.sopas.serializer.nodes.create_delegate_immediately";
	private static final Logger LOG = Logger.getLogger(NodeFactory.class.getName());
	/**
	 * Shared zero-length arrays used as the initial contents of optimized number arrays when no
	 * default tokens exist; sharing them is harmless because a zero-length array has no elements
	 * to change.
	 */
	private static final byte[] EMPTY_BYTE_ARRAY = new byte[0];
	private static final short[] EMPTY_SHORT_ARRAY = new short[0];
	private static final int[] EMPTY_INT_ARRAY = new int[0];
	private static final long[] EMPTY_LONG_ARRAY = new long[0];

	/**
	 * Installed as the element creator of fixed-length ArrayNodes, whose children are all built up
	 * front in createArrayNode; any request to create a further element throws
	 * IllegalStateException.
	 */
	private static final IArrayElementCreator INVALID_CREATOR = new IArrayElementCreator() {

		/**
		 * {@inheritDoc}
		 */
		@Override
		public IDANode createNewElement(final IDANode parent, final int index) throws DAInvalidTypeException,
		        DAInvalidValueException {
			throw new IllegalStateException();
		}
	};

	/**
	 * Supplies a processed default string whenever a caller passes a null or empty default, both
	 * for top-level nodes and for children whose token is missing.
	 */
	private final IDefaultValueProvider m_defValProvider;

	/** If set to <code>false</code>, number arrays are created as {@link ArrayNode}s. */
	private boolean m_createOptimizedArrays;
	/** Whether the delegate should be created immediately or lazily. */
	private final boolean m_createDelegateImmediately;

	/**
	 * Creates a new NodeFactory with the {@link StandardDefaultValueProvider}.
	 */
	public NodeFactory() {
		this(new StandardDefaultValueProvider());
	}

	/**
	 * Creates a new NodeFactory with the given {@link IDefaultValueProvider default value provider}.
	 * 
	 * @param defValProvider the default value provider to be used as provider for default values.
	 *                       Must not be <code>null</code>.
	 */
	public NodeFactory(final IDefaultValueProvider defValProvider) {
		// The provider is stored unchecked; a null provider only fails later, on the first lookup
		// of a default.
		m_defValProvider = defValProvider;
		m_createOptimizedArrays = true;
		// Boolean.parseBoolean yields true only for the text "true" in any letter case; any other
		// value, or no property at all, keeps delegate creation lazy.
		final String l_propCreateDelegateImmediately = System.getProperty(PROP_CREATE_DELEGATE_IMMEDIATELY);
		m_createDelegateImmediately = l_propCreateDelegateImmediately != null
		        && Boolean.parseBoolean(l_propCreateDelegateImmediately);
	}

	// **************************************************************************************
	// ---------------------------------- Factory API -----------------------------------------
	// **************************************************************************************

	/**
	 * {@inheritDoc}
	 */
	@Override
	public IDANode createNode(final ITypeElement type) throws DAException {
		// A null default makes createNodeInternal ask the provider for the type's default once the
		// delegate is built.
		return createNode(type, null);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public IDANode createNode(final ITypeElement type, final String defaultValue) throws DAException {
		final LazyNodeC l_ret = new LazyNodeC(type, this, defaultValue, null);
		if (LOG.isLoggable(Level.FINE)) {
			LOG.log(Level.FINE, "Create LazyNodeC [" + System.identityHashCode(l_ret) + "] from type " + type
			        + " with default = \"" + defaultValue + "\"");
		}
		// forceDelegateCreation does nothing unless immediate creation is enabled; a
		// SerializerException is unwrapped to its cause and rethrown unchecked because this
		// signature declares only DAException.
		try {
			forceDelegateCreation(l_ret);
		} catch (final SerializerException e) {
			throw new IllegalStateException(e.getCause());
		}
		return l_ret;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public IDANode createNode(final ITypeElement type, final ByteBuffer bytes, final ISerializer serializer)
	        throws DAException, SerializerException {
		// The default is computed here, before the lazy node exists, so the provider is consulted
		// even when the delegate is never built.
		final String l_defaultValue = m_defValProvider.createProcessedDefaultValue(type);
		return createNode(type, bytes, serializer, l_defaultValue, null);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public IDANode createNode(final ITypeElement type, final ByteBuffer bytes, final ISerializer serializer,
	        final String defaultValue) throws DAException, SerializerException {
		return createNode(type, bytes, serializer, defaultValue, null);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public IDANode createNode(final ITypeElement type, final ByteBuffer bytes, final ISerializer serializer,
	        final ILazyNodeExceptionHandler exceptionHandler) throws DAException, SerializerException {
		final String l_defaultValue = m_defValProvider.createProcessedDefaultValue(type);
		return createNode(type, bytes, serializer, l_defaultValue, exceptionHandler);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public IDANode createNode(final ITypeElement type, final ByteBuffer bytes, final ISerializer serializer,
	        final String defaultValue, final ILazyNodeExceptionHandler exceptionHandler) throws DAException,
	        SerializerException {
		// The node keeps the buffer, serializer and exception handler so that it can deserialize
		// its delegate later.
		final LazyNodeA l_ret = new LazyNodeA(type, bytes, serializer, this, defaultValue, exceptionHandler);
		if (LOG.isLoggable(Level.FINE)) {
			LOG.log(Level.FINE, "Create LazyNodeA [" + System.identityHashCode(l_ret) + "] from type " + type
			        + " with default = \"" + defaultValue + "\" and buffer " + bytes);
		}

		// With immediate creation, deserialization errors surface here as DAException or
		// SerializerException instead of on first access to the node.
		forceDelegateCreation(l_ret);
		return l_ret;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public IDANode createNode(final IDANode node) {
		// checkArg makes sure the cast to IInternalNode below cannot fail.
		checkArg(node);
		final LazyNodeB l_ret = new LazyNodeB((IInternalNode) node);
		if (LOG.isLoggable(Level.FINE)) {
			LOG.log(Level.FINE, "Create LazyNodeB [" + System.identityHashCode(l_ret) + "] from node ["
			        + System.identityHashCode(node) + "]");
		}

		try {
			// This signature declares no checked exceptions, so both failure types from an
			// immediate delegate build are rethrown as IllegalStateException carrying the original
			// cause.
			forceDelegateCreation(l_ret);
		} catch (final DAException e) {
			throw new IllegalStateException(e.getCause());
		} catch (final SerializerException e) {
			throw new IllegalStateException(e.getCause());
		}
		return l_ret;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public IDANode createVoidNode() {
		return new VoidNode();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public IDANode cloneNode(final IDANode node) {
		checkArg(node);
		// Relies on the node's own clone implementation; the result is cast back because clone is
		// declared to return Object.
		return (IInternalNode) ((IInternalNode) node).clone();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public IDANode unmodifiableNode(final IDANode node) {
		checkArg(node);
		// Wraps the node without copying it, so changes made through the original node remain
		// visible through the wrapper.
		return new UnmodifiableNode((IInternalNode) node);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public IDANode makeModifiable(final IDANode node) {
		// Unwraps only one UnmodifiableNode layer; a node wrapped twice needs two calls, and any
		// other node is returned as it is.
		return node instanceof UnmodifiableNode ? ((UnmodifiableNode) node).getDelegate() : node;
	}

	// **************************************************************************************
	// ---------------------------- Delegation methods (package) ------------------------------
	// **************************************************************************************

	/**
	 * Sets, whether optimized arrays shall be created or not.
	 * 
	 * @param enabled <code>true</code> if optimization is enabled, <code>false</code> if
	 *                the {@link ArrayNode} shall be created.
	 */
	void setCreateOptimizedArrays(final boolean enabled) {
		// Only arrays created after the call are affected; arrays already built keep their node
		// class.
		m_createOptimizedArrays = enabled;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public IInternalNode createNodeInternal(
	        final ITypeElement typeElement, final IInternalNode parent, final String elementName,
	        final String defaultValue) throws DAInvalidTypeException, DAInvalidValueException {
		// A root node has neither a parent nor a name, and a child node has both; mixing the two
		// is rejected.
		if ((parent == null && elementName != null) || (parent != null && elementName == null)) {
			throw new IllegalArgumentException();
		}
		String l_defaultValue = defaultValue;
		// An empty string counts as "no default", the same as null, so the provider's value is
		// used for both.
		if (l_defaultValue == null || l_defaultValue.isEmpty()) {
			l_defaultValue = m_defValProvider.createProcessedDefaultValue(typeElement);
		}
		final IInternalNode l_ret;
		// Basic types are checked first, then arrays, then structs; each branch returns a complete
		// subtree, including all children.
		if (typeElement.isBasicType()) {
			final IBasicTypeElement l_basicType = typeElement.toBasicType().getType();
			if (TypeUtil.isNumberType(l_basicType)) {
				l_ret = createNumberNode(parent, elementName, l_basicType, l_defaultValue);
			} else if (TypeUtil.isBooleanType(l_basicType)) {
				final IDABooleanAttributes l_attributes = createBooleanAttributes((IBooleanType) l_basicType,
				        l_defaultValue);
				if (parent != null) {
					l_ret = new BooleanNode(l_attributes, parent, elementName);
				} else {
					l_ret = new BooleanNode(l_attributes);
				}
			} else if (TypeUtil.isStringType(l_basicType)) {
				final IDAStringAttributes l_attributes = createStringAttributes((IStringType) l_basicType, l_defaultValue);
				if (parent != null) {
					l_ret = new StringNode(l_attributes, parent, elementName);
				} else {
					l_ret = new StringNode(l_attributes);
				}
			} else if (TypeUtil.isEnumType(l_basicType)) {
				final IDAChoiceAttributes l_attributes = createChoiceAttributes((IEnumType) l_basicType, l_defaultValue);
				if (parent != null) {
					l_ret = new EnumNode(l_attributes, parent, elementName);
				} else {
					l_ret = new EnumNode(l_attributes);
				}
			} else if (TypeUtil.isXByteType(l_basicType)) {
				// The whole type element, not just its basic type, is passed on, because
				// createStructOrXByteNode tests isStruct and isBasicType on the element itself.
				l_ret = createStructOrXByteNode(parent, elementName, typeElement, l_defaultValue);
			} else if (TypeUtil.isXContType(l_basicType)) {
				l_ret = createStructOrXByteNode(parent, elementName, typeElement, l_defaultValue);
			} else {
				throw new IllegalStateException();// all basic types are handled
			}
		} else if (typeElement.isArray()) {
			final IArrayType l_arrayType = typeElement.toArray();
			l_ret = createArrayNode(parent, elementName, l_arrayType, l_defaultValue);
		} else if (typeElement.isStruct()) {
			final IStructType l_structType = typeElement.toStruct();
			l_ret = createStructOrXByteNode(parent, elementName, l_structType, l_defaultValue);
		} else {
			throw new IllegalStateException();// all types are handled
		}
		return l_ret;
	}

	// **************************************************************************************
	// ------------------------------- Sub-Node creation --------------------------------------
	// **************************************************************************************

	private void forceDelegateCreation(final LazyNode lazyNode) throws DAException, SerializerException {
		try {
			if (m_createDelegateImmediately) {
				lazyNode.ensureDelegateAvailable();
			}
		} catch (final LazyNodeException e) {
			if (e.getCause() instanceof DAException) {
				throw (DAException) e.getCause();
			} else if (e.getCause() instanceof SerializerException) {
				throw (SerializerException) e.getCause();
			} else {
				throw e;
			}
		}
	}

	private IInternalNode createStructOrXByteNode(
	        final IInternalNode parent,
	        final String elementName,
	        final ITypeElement structOrXByteType,
	        final String defaultValue) throws DAInvalidTypeException,
	        DAInvalidValueException {

		// The StructNode is created before its children because every child needs it as its
		// parent; setChildren attaches them afterwards.
		final StructNode l_ret;
		if (parent != null) {
			l_ret = new StructNode(parent, elementName);
		} else {
			l_ret = new StructNode();
		}
		if (structOrXByteType.isStruct()) {
			l_ret.setChildren(createStructElements(l_ret, structOrXByteType.toStruct(), defaultValue));
		} else if (structOrXByteType.isBasicType() && TypeUtil.isXByteType(structOrXByteType.toBasicType().getType())) {
			l_ret.setChildren(createXByteElementNodes(
			        l_ret, ((IAbstractXByteType) structOrXByteType.toBasicType().getType()).getElements(), defaultValue));
		} else if (structOrXByteType.isBasicType() && TypeUtil.isXContType(structOrXByteType.toBasicType().getType())) {
			l_ret.setChildren(createXByteElementNodes(
			        l_ret, ((IXContType) structOrXByteType.toBasicType().getType()).getElements(), defaultValue));
		} else {
			throw new IllegalStateException();// all types are handled
		}

		return l_ret;
	}

	private IInternalNode[] createXByteElementNodes(final StructNode parent, final List<IXByteElement> xByteElements,
	        final String defaultValue) throws DAInvalidValueException {
		// The default is parsed once, and element i receives token i through getDefaultFor.
		final Tokens l_tokens = parseDefaultValue(defaultValue);
		final IInternalNode[] l_ret = new IInternalNode[xByteElements.size()];
		for (int i = 0; i < xByteElements.size(); i++) {
			final IXByteElement l_elementType = xByteElements.get(i);
			final String l_default = getDefaultFor(l_tokens, i);
			final boolean l_hasPUF;
			// Only number elements can carry a physical unit; for those, the inner number node is
			// built without a parent and name, which are given to the PhysicalUnitNode wrapper
			// below.
			if (l_elementType instanceof INumberType && ((INumberType) l_elementType).hasPhysicalUnit()) {
				l_hasPUF = true;
			} else {
				l_hasPUF = false;
			}

			final NodeAdapter l_node;
			if (TypeUtil.isBoolX(l_elementType)) {
				final IBoolXType l_boolXType = (IBoolXType) l_elementType;
				// The boolean attributes ignore the type argument and depend only on the default
				// token.
				final IDABooleanAttributes l_attributes = createBooleanAttributes((IBoolType) l_elementType, l_default);
				l_node = new BooleanNode(l_attributes, parent, l_boolXType.getName());
			} else if (TypeUtil.isIntX(l_elementType)) {
				final IIntXType l_intXType = (IIntXType) l_elementType;
				final IDANumberAttributes l_attributes = createNumberAttributes(l_intXType, l_default);
				if (l_hasPUF) {
					l_node = new ShortNode(l_attributes);
				} else {
					l_node = new ShortNode(l_attributes, parent, l_intXType.getName());
				}
			} else if (TypeUtil.isUIntX(l_elementType)) {
				final IUIntXType l_uIntXType = (IUIntXType) l_elementType;
				final IDANumberAttributes l_attributes = createNumberAttributes(l_uIntXType, l_default);
				if (l_hasPUF) {
					l_node = new IntegerNode(l_attributes);
				} else {
					l_node = new IntegerNode(l_attributes, parent, l_uIntXType.getName());
				}
			} else if (TypeUtil.isEnumX(l_elementType)) {
				final IEnumXType l_enumXType = (IEnumXType) l_elementType;
				final IDAChoiceAttributes l_attributes = createChoiceAttributes(l_enumXType, l_default);
				l_node = new EnumNode(l_attributes, parent, l_enumXType.getName());
			} else {
				throw new IllegalStateException();// all types are handled
			}

			// Number elements with a physical unit are wrapped so that the wrapper, not the inner
			// node, is the child of the struct; it also receives the unit factor and the element's
			// number class.
			l_ret[i] = l_hasPUF ? new PhysicalUnitNode(parent, l_elementType.getName(), (NumberNode) l_node,
			        ((INumberType) l_elementType).getPhysicalUnitFactor(), TypeUtil.getNumberClass(l_elementType)) : l_node;
		}
		return l_ret;
	}

	private IInternalNode[] createStructElements(
	        final StructNode parent, final IStructType structType, final String defaultValue) throws DAInvalidTypeException,
	        DAInvalidValueException {
		// Each struct element is built recursively through createNodeInternal, named after its
		// type element and given its own token, so nested structs and arrays split their defaults
		// the same way.
		final Tokens l_tokens = parseDefaultValue(defaultValue);
		final IInternalNode[] l_ret = new IInternalNode[structType.getElements().size()];
		for (int i = 0; i < structType.getElements().size(); i++) {
			final ITypeElement l_childType = structType.getElements().get(i);
			l_ret[i] = createNodeInternal(l_childType, parent, l_childType.getName(), getDefaultFor(l_tokens, i));
		}
		return l_ret;
	}

	private IInternalNode createArrayNode(final IInternalNode parent, final String elementName, final IArrayType arrayType,
	        final String defaultValue) throws DAInvalidTypeException, DAInvalidValueException {
		// For an array the tokens list the default element values, and their count becomes the
		// default length of a variable-length array.
		final Tokens l_tokens = parseDefaultValue(defaultValue);

		// The attributes are built before choosing the node class so that optimized and generic
		// arrays share the same length rules.
		final IDAArrayAttributes l_arrayAttributes = createArrayAttributes(arrayType, l_tokens);

		// optimize primitive array types
		if (m_createOptimizedArrays
		        && arrayType.getChildType().isBasicType()
		        && TypeUtil.isNumberType(arrayType.getChildType().toBasicType().getType())
		        && !((INumberType) arrayType.getChildType().toBasicType().getType()).hasPhysicalUnit()) {
			if (TypeUtil.isByteType(((IBasicTypeType) arrayType.getChildType()).getType())) {
				// The prototype node is built without a parent from the tokens' shared default
				// value and describes every element; the element values themselves are kept in a
				// primitive array.
				final ByteNode l_prototypeNode = (ByteNode) createNodeInternal(arrayType.getChildType(), null, null,
				        l_tokens != null ? l_tokens.getDefaultValue() : null);
				final byte[] l_defaultValue;
				if (l_tokens != null) {
					// One primitive per token; for example, tokens holding "1", "2" and "3" give
					// the array {1, 2, 3}. Byte.parseByte throws NumberFormatException for text
					// outside -128..127, such as "200".
					l_defaultValue = new byte[l_tokens.getValueCount()];
					for (int i = 0; i < l_tokens.getValueCount(); i++) {
						l_defaultValue[i] = Byte.parseByte(l_tokens.getValueFor(i));
					}
				} else {
					l_defaultValue = EMPTY_BYTE_ARRAY;
				}
				return parent != null ? new ArrayOfByteNode(l_arrayAttributes, l_prototypeNode, l_defaultValue, parent,
				        elementName) : new ArrayOfByteNode(l_arrayAttributes, l_prototypeNode, l_defaultValue);

			} else if (TypeUtil.isShortType(((IBasicTypeType) arrayType.getChildType()).getType())) {
				final ShortNode l_prototypeNode = (ShortNode) createNodeInternal(arrayType.getChildType(), null, null,
				        l_tokens != null ? l_tokens.getDefaultValue() : null);
				final short[] l_defaultValue;
				if (l_tokens != null) {
					// Same scheme as the byte case, with Short.parseShort accepting -32768..32767.
					l_defaultValue = new short[l_tokens.getValueCount()];
					for (int i = 0; i < l_tokens.getValueCount(); i++) {
						l_defaultValue[i] = Short.parseShort(l_tokens.getValueFor(i));
					}
				} else {
					l_defaultValue = EMPTY_SHORT_ARRAY;
				}
				return parent != null ? new ArrayOfShortNode(l_arrayAttributes, l_prototypeNode, l_defaultValue, parent,
				        elementName) : new ArrayOfShortNode(l_arrayAttributes, l_prototypeNode, l_defaultValue);
			} else if (TypeUtil.isIntType(((IBasicTypeType) arrayType.getChildType()).getType())) {
				final IntegerNode l_prototypeNode = (IntegerNode) createNodeInternal(arrayType.getChildType(), null, null,
				        l_tokens != null ? l_tokens.getDefaultValue() : null);
				final int[] l_defaultValue;
				if (l_tokens != null) {
					// Same scheme as the byte case, with values parsed by Integer.parseInt.
					l_defaultValue = new int[l_tokens.getValueCount()];
					for (int i = 0; i < l_tokens.getValueCount(); i++) {
						l_defaultValue[i] = Integer.parseInt(l_tokens.getValueFor(i));
					}
				} else {
					l_defaultValue = EMPTY_INT_ARRAY;
				}
				return parent != null ? new ArrayOfIntegerNode(l_arrayAttributes, l_prototypeNode, l_defaultValue,
				        parent,
				        elementName) : new ArrayOfIntegerNode(l_arrayAttributes, l_prototypeNode, l_defaultValue);
			} else if (TypeUtil.isLongType(((IBasicTypeType) arrayType.getChildType()).getType())) {
				final LongNode l_prototypeNode = (LongNode) createNodeInternal(arrayType.getChildType(), null, null,
				        l_tokens != null ? l_tokens.getDefaultValue() : null);
				final long[] l_defaultValue;
				if (l_tokens != null) {
					// Same scheme as the byte case, with values parsed by Long.parseLong.
					l_defaultValue = new long[l_tokens.getValueCount()];
					for (int i = 0; i < l_tokens.getValueCount(); i++) {
						l_defaultValue[i] = Long.parseLong(l_tokens.getValueFor(i));
					}
				} else {
					l_defaultValue = EMPTY_LONG_ARRAY;
				}
				return parent != null ? new ArrayOfLongNode(l_arrayAttributes, l_prototypeNode, l_defaultValue, parent,
				        elementName) : new ArrayOfLongNode(l_arrayAttributes, l_prototypeNode, l_defaultValue);
			}
		}

		final IArrayElementCreator l_elementCreator;
		// Fixed-length arrays get all their children now and never create further elements, while
		// variable-length arrays build elements on demand from the child type and the same tokens.
		if (l_arrayAttributes.isFixedLength()) {
			l_elementCreator = INVALID_CREATOR;
		} else {
			l_elementCreator = new ElementCreator(arrayType.getChildType(), l_tokens);
		}
		final ArrayNode l_arrayNode;
		if (parent != null) {
			l_arrayNode = new ArrayNode(l_arrayAttributes, l_elementCreator, parent, elementName);
		} else {
			l_arrayNode = new ArrayNode(l_arrayAttributes, l_elementCreator);
		}

		if (l_arrayAttributes.isFixedLength()) {
			// For fixed-length arrays the default length equals the maximum length; the children
			// are named "0", "1" and so on, and each receives the token with its index.
			final IInternalNode[] l_children = new IInternalNode[l_arrayAttributes.getDefaultLength()];
			for (int i = 0; i < l_children.length; i++) {
				final String l_childName = Integer.toString(i);
				l_children[i] = createNodeInternal(arrayType.getChildType(), l_arrayNode, l_childName,
				        getDefaultFor(l_tokens, i));
			}
			l_arrayNode.setChildren(l_children);
		} else if (!l_arrayAttributes.isFixedLength() && l_arrayAttributes.getDefaultLength() > 0) {
			l_arrayNode.setArrayLength(l_arrayAttributes.getDefaultLength());
		}
		return l_arrayNode;
	}

	private static Tokens parseDefaultValue(final String defaultValue) {
		// Null tokens mean "no per-element defaults"; getDefaultFor then returns null, and each
		// child falls back to the provider.
		return defaultValue == null || defaultValue.isEmpty() ? null : Tokens.parse(defaultValue);
	}

	private IInternalNode createNumberNode(
	        final IInternalNode parent,
	        final String elementName,
	        final IBasicTypeElement basicType,
	        final String defaultValue) throws DAInvalidValueException {
		// The cast holds because createNodeInternal routes only number types here.
		final INumberType l_numberType = (INumberType) basicType;
		final IDANumberAttributes l_numberAttributes = createNumberAttributes(l_numberType, defaultValue);
		final NumberNode l_ret;
		if (TypeUtil.isByteType(basicType)) {
			// A number with a physical unit is created detached even when a parent exists, because
			// the PhysicalUnitNode built at the end takes the parent and name instead.
			if (parent != null && !l_numberType.hasPhysicalUnit()) {
				l_ret = new ByteNode(l_numberAttributes, parent, elementName);
			} else {
				l_ret = new ByteNode(l_numberAttributes);
			}
		} else if (TypeUtil.isShortType(basicType)) {
			if (parent != null && !l_numberType.hasPhysicalUnit()) {
				l_ret = new ShortNode(l_numberAttributes, parent, elementName);
			} else {
				l_ret = new ShortNode(l_numberAttributes);
			}
		} else if (TypeUtil.isIntType(basicType)) {
			if (parent != null && !l_numberType.hasPhysicalUnit()) {
				l_ret = new IntegerNode(l_numberAttributes, parent, elementName);
			} else {
				l_ret = new IntegerNode(l_numberAttributes);
			}
		} else if (TypeUtil.isLongType(basicType)) {
			if (parent != null && !l_numberType.hasPhysicalUnit()) {
				l_ret = new LongNode(l_numberAttributes, parent, elementName);
			} else {
				l_ret = new LongNode(l_numberAttributes);
			}
		} else if (TypeUtil.isBigIntegerType(basicType)) {
			if (parent != null && !l_numberType.hasPhysicalUnit()) {
				l_ret = new BigIntegerNode(l_numberAttributes, parent, elementName);
			} else {
				l_ret = new BigIntegerNode(l_numberAttributes);
			}
		} else if (TypeUtil.isFloatType(basicType)) {
			if (parent != null && !l_numberType.hasPhysicalUnit()) {
				l_ret = new FloatNode(l_numberAttributes, parent, elementName);
			} else {
				l_ret = new FloatNode(l_numberAttributes);
			}
		} else if (TypeUtil.isDoubleType(basicType)) {
			if (parent != null && !l_numberType.hasPhysicalUnit()) {
				l_ret = new DoubleNode(l_numberAttributes, parent, elementName);
			} else {
				l_ret = new DoubleNode(l_numberAttributes);
			}
		} else {
			throw new IllegalStateException();// all number types are handled
		}

		// Picks one of three results: a wrapper attached to the parent, a detached wrapper for a
		// root node, or the plain number node when the type has no unit.
		return l_numberType.hasPhysicalUnit() ? parent != null ? new PhysicalUnitNode(parent, elementName, l_ret,
		        l_numberType.getPhysicalUnitFactor(), TypeUtil.getNumberClass(basicType)) : new PhysicalUnitNode(l_ret,
		        l_numberType.getPhysicalUnitFactor(), TypeUtil.getNumberClass(basicType)) : l_ret;
	}

	private static IDAArrayAttributes createArrayAttributes(final IArrayType type, final Tokens tokens) {
		final int l_defaultLength;
		// Default length: the maximum for fixed-length arrays, the token count when a default is
		// given, otherwise 0; for example, a variable array with maximum 10 and four default
		// values starts at length 4.
		if (type.isFixedLength()) {
			l_defaultLength = type.getMaxLength();
		} else if (tokens != null) {
			l_defaultLength = tokens.getValueCount();
		} else {
			l_defaultLength = 0;
		}
		return new DAArrayAttributes(type.getMaxLength(), type.isFixedLength(), l_defaultLength);
	}

	private IDANumberAttributes createNumberAttributes(final INumberType type, final String defaultValue)
	        throws DAInvalidValueException {
		// The type's own default is used unless a non-empty string overrides it; parse failures
		// are rethrown as DAInvalidValueException.
		Number l_defaultValue = type.getDefaultValue();
		if (defaultValue != null && !defaultValue.isEmpty()) {
			try {
				l_defaultValue = ValueReader.parseNumber(defaultValue, type);
			} catch (final ParseException e) {
				throw new DAInvalidValueException(e);
			}
		}
		final Number l_minValue = type.getMinValue();
		final Number l_maxValue = type.getMaxValue();
		final String l_physicalUnit = type.hasPhysicalUnit() ? type.getPhysicalUnit() : null;

		// Both bounds are inclusive, so a default equal to the minimum or the maximum is accepted;
		// for example, a range of 0..100 accepts 100 and rejects 101.
		final boolean l_defaultIsBelowMinimum = TypeUtils.compareNumbers(type, l_defaultValue, l_minValue) < 0;
		final boolean l_defaultIsAboveMaximum = TypeUtils.compareNumbers(type, l_defaultValue, l_maxValue) > 0;
		if (l_defaultIsBelowMinimum || l_defaultIsAboveMaximum) {
			throw new DAInvalidValueException("Default value is outside of the valid range.");
		}

		final DAFixedPointBase l_fixedPointBase;
		final Integer l_fixedPointPosition;

		// Only integer types carry a fixed-point position; every other number type gets position
		// 0.
		if (type instanceof IIntegerNumberType) {
			l_fixedPointPosition = ((IIntegerNumberType) type).getFixedPointPosition();
		} else {
			l_fixedPointPosition = 0;
		}
		// The base string is read only when the position is positive; otherwise DECIMAL is used.
		if (type instanceof IIntegerNumberType && l_fixedPointPosition > 0) {
			l_fixedPointBase = DAFixedPointBase.fromString(((IIntegerNumberType) type).getFixedPointBase());
		} else {
			l_fixedPointBase = DAFixedPointBase.DECIMAL;
		}

		return new DANumberAttributes(l_minValue, l_maxValue, l_defaultValue, l_physicalUnit, l_fixedPointBase,
		        l_fixedPointPosition);
	}

	private IDABooleanAttributes createBooleanAttributes(final IBoolType type, final String defaultValue) {
		// Without a default string the value is true; otherwise TypeUtils.toBoolean converts the
		// string, with true passed as its second argument.
		boolean l_defaultValue = true;
		if (defaultValue != null && !defaultValue.isEmpty()) {
			l_defaultValue = TypeUtils.toBoolean(defaultValue, true);
		}
		return new DABooleanAttributes(l_defaultValue);
	}

	private static IDAStringAttributes createStringAttributes(final IStringType type, final String defaultValue) {
		// Without a default the string is empty; otherwise the token is unwrapped with the type's
		// encoding before being stored.
		String l_defaultValue = "";
		if (defaultValue != null && !defaultValue.isEmpty()) {
			l_defaultValue = Tokens.unwrapString(defaultValue, type.getEncoding());
		}
		return new DAStringAttributes(l_defaultValue, type.getMaxLength(), type.hasFixedLength(), type.getEncoding());
	}

	private static IDAChoiceAttributes createChoiceAttributes(final IEnumType type, final String defaultValue) {
		// Every DAChoice refers back to the same DAEnum, so the choices are created first and then
		// set on the enum before the attributes are built.
		final DAEnum l_enum = new DAEnum();
		final DAChoice[] l_choices = new DAChoice[type.getChoices().size()];
		for (int i = 0; i < l_choices.length; i++) {
			final IChoiceType l_choiceType = type.getChoices().get(i);
			l_choices[i] = new DAChoice(l_enum, l_choiceType.getValue(), l_choiceType.getName());
		}
		l_enum.setChoices(l_choices);

		// The default token is read as an integer, 0 when absent, and resolved with getChoice;
		// text that is not numeric makes Integer.parseInt throw NumberFormatException.
		int l_defaultValue = 0;
		if (defaultValue != null && !defaultValue.isEmpty()) {
			l_defaultValue = Integer.parseInt(defaultValue);
		}
		return new DAChoiceAttributes(l_enum, l_enum.getChoice(l_defaultValue));
	}

	/**
	 * Returns the token at the given index, or null without tokens; a token that itself contains
	 * tokens is re-parsed so that nested struct or array defaults stay intact.
	 */
	private static String getDefaultFor(final Tokens tokens, final int index) {
		final String l_ret;
		if (tokens != null) {
			final String valueFor = tokens.getValueFor(index);
			if (valueFor != null && Tokens.containsTokens(valueFor)) {
				final Tokens l_elementTokens = Tokens.parse(valueFor);
				if (!l_elementTokens.hasDefaultValue()) {
					// A nested element without its own default value inherits the default value of
					// the enclosing tokens, and is then turned back into a string for the
					// recursive call.
					l_elementTokens.setDefaultValue(Tokens.parse(tokens.getDefaultValue()).getDefaultValue());
				}
				l_ret = Tokens.toString(l_elementTokens);
			} else {
				l_ret = valueFor;
			}
		} else {
			l_ret = null;
		}
		return l_ret;
	}

	/**
	 * Accepts only this package's IInternalNode implementations; for a null node, the call to
	 * toString while building the message throws NullPointerException.
	 */
	private static void checkArg(final IDANode node) {
		if (!(node instanceof IInternalNode)) {
			throw new IllegalArgumentException("Argument not supported: " + node.toString() + " ["
			        + node.getClass() + "]");
		}
	}

	// **************************************************************************************
	// ---------------------------------- Inner classes ---------------------------------------
	// **************************************************************************************

	/**
	 * Internal ElementCreator for the {@link ArrayNode}.
	 */
	private final class ElementCreator implements IArrayElementCreator {
		/**
		 * Captures the element type and the parsed tokens of the array that owns this creator, so
		 * later elements get the same defaults that the initial ones did.
		 */
		private final ITypeElement m_typeElement;
		private final Tokens m_tokens;

		ElementCreator(final ITypeElement typeElement, final Tokens tokens) {
			m_typeElement = typeElement;
			m_tokens = tokens;
		}

		@Override
		public IDANode createNewElement(final IDANode arrayNode, final int index) throws DAInvalidTypeException,
		        DAInvalidValueException {
			// The new element is named by its decimal index and takes the token with that index;
			// for example, element 5 receives token 5 from the array's default.
			return createNodeInternal(m_typeElement, (IInternalNode) arrayNode, Integer.toString(index),
			        getDefaultFor(m_tokens, index));
		}
	}
}
