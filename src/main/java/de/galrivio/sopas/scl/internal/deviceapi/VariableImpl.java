/*
 * Represents one device variable and reads or writes its value through the device context's
 * transaction pool, one single-item transaction per call. Reads turn the returned bytes into a
 * node with the node factory and serializer, using the type's default value when it has one.
 * Writes go through these steps in order: check the local and write conditions, check user level
 * and read/write direction, serialize, then execute. Both paths fire a value-changed event only
 * when the context enables it, while refresh values are always forwarded. Identifiers come from
 * the variable type's communication name, or else its name, plus an index.
 */
package de.galrivio.sopas.scl.internal.deviceapi;

import de.galrivio.sopas.communication.sync.napi4.ItemIdentifier;
import de.galrivio.sopas.communication.sync.transaction.ITransaction;
import de.galrivio.sopas.communication.sync.transaction.ITransactionPool;
import de.galrivio.sopas.communication.sync.transaction.RegularResult;
import de.galrivio.sopas.communication.sync.transaction.TransactionResult;
import de.galrivio.sopas.device.api.DAAccessException;
import de.galrivio.sopas.device.api.DAConnectionException;
import de.galrivio.sopas.device.api.DAException;
import de.galrivio.sopas.device.api.DAInvalidTypeException;
import de.galrivio.sopas.device.api.DAInvalidValueException;
import de.galrivio.sopas.device.api.DAUserLevel;
import de.galrivio.sopas.device.api.IDADevice;
import de.galrivio.sopas.device.api.IDANode;
import de.galrivio.sopas.device.apiimpl.DAVariable;
import de.galrivio.sopas.device.apiimpl.interfaces.IDARefreshInstructionListener;
import de.galrivio.sopas.scl.internal.IDeviceContext;
import de.galrivio.sopas.scl.internal.Util;
import de.galrivio.sopas.scl.internal.conditions.ISCLCondition;
import de.galrivio.sopas.scl.internal.refresh.IRefreshConsumer;
import de.galrivio.sopas.serializer.nodes.SerializerException;
import de.galrivio.sopas.typesystem.definition.ITypeElement;
import de.galrivio.sopas.typesystem.definition.IVariableType;
import de.galrivio.sopas.utils.ByteBuffer;

import java.util.Collections;
import java.util.List;

final class VariableImpl extends DAVariable implements IRefreshConsumer {

	private final static String ERR_WRITE_CONDITION_FAILED = "Write condition failed.";
	private final static String ERR_LOCAL_CONDITION_FAILED = "Local condition failed.";

	private final static int DEFAULT_TIMEOUT = 2000;

	private final IDADevice m_device;
	private final IDeviceContext m_context;
	private final IVariableType m_variableType;
	
	private ISCLCondition m_localCondition;
	private ISCLCondition m_writeCondition;

	/**
	 * Conditions start as null, which evaluateCondition and isWritable treat as always satisfied
	 * until a setter supplies one.
	 */
	VariableImpl(final IVariableType type, final IDADevice device, 
			final IDeviceContext context, 
			final IDARefreshInstructionListener refreshInstructionListener) {
		m_device = device;
		m_context = context;
		m_variableType = type;
		m_localCondition = null;
		m_writeCondition = null;
		getRefreshCalculator().addRefreshInstructionListener(refreshInstructionListener);
	}

	@Override
	public byte[] readAsBytes() throws DAException {
		ByteBuffer l_result = readInternal();
		byte[] l_dst = new byte[l_result.getSize()];
		l_result.copyInto(l_dst, 0, 0, l_result.getSize());
		return l_dst;
	}

	@Override
	public IDANode read() throws DAException {
		ByteBuffer l_bytes = readInternal();
		try {
			final IDANode l_ret;
			if (getVariableType().hasDefaultValue()) {
				l_ret = getContext().getNodeFactory().createNode(
						getVariableType().getType(), l_bytes,
						getContext().getSerializer(), getVariableType().getDefaultValue());
			} else {
				l_ret = getContext().getNodeFactory().createNode(
						getVariableType().getType(), l_bytes,
						getContext().getSerializer());
			}
			if (m_context.getFireValueChange()) {
				fireValueChanged(l_ret);
			}
			return l_ret;
		} catch (SerializerException e) {
			throw new DAInvalidTypeException(e);
		}
	}

	private ByteBuffer readInternal() throws DAConnectionException, DAException {
		ITransactionPool l_transactionPool = getContext().getTransactionPool();
		// A missing pool is reported as a disconnection before any timeout lookup.
		if (l_transactionPool == null) {
			throw new DAConnectionException("Disconnected.");
		}

		int l_timeout;
		if(getContext().getTimeoutProvider() != null) {
			// The timeout provider receives the 2000 ms default and may return a different timeout
			// for this device and variable.
			l_timeout = getContext().getTimeoutProvider().getReadVariableTimeout(getDevice(), getName(), DEFAULT_TIMEOUT);
		} else {
			l_timeout = DEFAULT_TIMEOUT;
		}

		ITransaction l_transaction = l_transactionPool.getReadVariablesTransaction(new ItemIdentifier[] { getVariableIdentifier() }, l_timeout);
		List<? extends TransactionResult> l_results = l_transaction.execute();
		// The RegularResult cast below is reached only when Util.isValid accepted the list for
		// exactly one expected result.
		if (!Util.isValid(l_results, 1)) {
			throw Util.buildException(l_results);
		}
		ByteBuffer l_bytes = new ByteBuffer();
		((RegularResult)l_results.get(0)).getDataInto(l_bytes);
		return l_bytes;
	}

	@Override
	public void write(final IDANode value) throws DAException {
		// Both conditions are checked before permissions and before the connection. A failing
		// condition is therefore reported even when disconnected, and an access failure comes
		// before any serialization error.
		evaluateCondition(m_localCondition, value, ERR_LOCAL_CONDITION_FAILED);
		evaluateCondition(m_writeCondition, value, ERR_WRITE_CONDITION_FAILED);

		if (!hasWritePermissions()) {
			throw new DAAccessException();
		}
		final ByteBuffer l_bytes = new ByteBuffer();
		try {
			getContext().getSerializer().serialize(value, l_bytes, getVariableType().getType());
		} catch (SerializerException e) {
			throw new DAInvalidTypeException(e);
		}
		final ITransactionPool l_transactionPool = getContext().getTransactionPool();
		if (l_transactionPool == null) {
			throw new DAConnectionException("Disconnected.");
		}
		int l_timeout;
		if(getContext().getTimeoutProvider() != null) {
			//ensure that node cannot be changed by timeout provider implementation
			l_timeout = getContext().getTimeoutProvider().getWriteVariableTimeout(getDevice(), getName(), getContext().getNodeFactory().unmodifiableNode(value), DEFAULT_TIMEOUT);
		} else {
			l_timeout = DEFAULT_TIMEOUT;
		}

		// Whether a login is needed is derived from the device and this variable's required write
		// level.
		final ITransaction l_transaction = l_transactionPool.getWriteVariablesTransaction(new ItemIdentifier[] {getVariableIdentifier()}, new ByteBuffer[] { l_bytes }, l_timeout, Util.needsLogin(getDevice(), getUserLevel()));
		List<? extends TransactionResult> l_results = l_transaction.execute();
		if (!Util.isValid(l_results, 1)) {
			throw Util.buildException(l_results);
		}
		if (m_context.getFireValueChange()) {
			fireValueChanged(value);
		}
	}

	@Override
	public boolean isWritable() {
		// The write condition is evaluated with an empty map because no candidate value exists
		// here. The local condition is only checked in write.
		return (hasWritePermissions()
				&& (m_writeCondition == null || m_writeCondition.evaluate(Collections.emptyMap())));
	}

	void setLocalCondition(ISCLCondition localCondition) {
		m_localCondition = localCondition;
	}

	void setWriteCondition(ISCLCondition writeCondition) {
		m_writeCondition = writeCondition;
	}
	private void evaluateCondition(final ISCLCondition condition, final IDANode value, final String errorMessage) throws DAInvalidValueException {
		// The candidate value is bound under the variable's name. The message gets the condition's
		// name appended, as in "Local condition failed. (name)".
		if ((condition != null) && !condition.evaluate(Collections.singletonMap(getName(), value))) {
			String l_message = errorMessage + " (" + condition.getName() + ")";
			throw new DAInvalidValueException(l_message);
		}
	}

	private boolean hasWritePermissions() {
		DAUserLevel l_currentDeviceUserLevel = getDevice().getUserLevel();
		DAUserLevel l_writeAccessRef = getUserLevel();
		// Both parts must hold: the device's current level must be at least the required level,
		// and the direction must be BIDIRECTIONAL. Any other direction fails whatever the level.
		return (l_currentDeviceUserLevel.compareTo(l_writeAccessRef) >= 0)
				&& IVariableType.RWDirection.BIDIRECTIONAL.equals(getVariableType().getRWDirection());
	}
	
	ItemIdentifier getVariableIdentifier() {
		return getIdentifier(getVariableType().getVariableIndex());
	}

	private final IDeviceContext getContext() {
		return m_context;
	}

	final IVariableType getVariableType() {
		return m_variableType;
	}
	
	@Override
	public final DAUserLevel getVisibilityUserLevel() {
		return DAUserLevel.fromInteger(getVariableType().getViewAccessRef());
	}
	
	@Override
	public final boolean isEventProvided() {
		return getVariableType().getProvideEvent() != IVariableType.EventType.NO_EVENT;
	}
	
	@Override
	public final DAUserLevel getUserLevel() {
		final IVariableType.RWDirection l_rwDirection = getVariableType().getRWDirection();
		// OUTPUT variables always report READONLY and ignore the configured write access
		// reference.
		return l_rwDirection.equals(IVariableType.RWDirection.OUTPUT) ? DAUserLevel.READONLY : DAUserLevel.fromInteger(getVariableType().getWriteAccessRef());
	}
	
	@Override
	public final IDADevice getDevice() {
		return m_device;
	}
	
	@Override
	public final ItemIdentifier getEventIdentifier() {
		return getIdentifier(getVariableType().getEventIndex());
	}
	
	final ItemIdentifier getIdentifier(final int index) {
		// The communication name takes precedence over the type name.
		String l_name = m_variableType.getCommunicationName();
		if (l_name == null) {
			l_name = m_variableType.getName();
		}
		// An index of -1 yields a name-only identifier. With no name at all, an index-only
		// identifier is created. For example, a null communication name, the name "X" and index 3
		// give createInstance(3, "X").
		return (l_name != null) ?
				(index == -1) ? ItemIdentifier.createInstance(l_name) : 
					ItemIdentifier.createInstance(index, l_name) : ItemIdentifier.createInstance(index);
	}
	
	@Override
	public final boolean isReplayActive() {
		return false;
	}

	@Override
	public final void consumeRefreshValue(final IDANode value) {
		// A refreshed value is published without checking the context's value-change setting,
		// unlike read and write.
		fireValueChanged(value);
	}

	@Override
	public final boolean isConsistent() {
		return true;
	}

	@Override
	public final boolean isModified() {
		return false;
	}

	@Override
	public final boolean isSynchron() {
		return true;
	}

	@Override
	public final ITypeElement getTypeElement() {
		return getVariableType().getType();
	}

	@Override
	public String getDefaultValue() {
		return getVariableType().getDefaultValue();
	}

	@Override
	public IDANode createValue() {
		try {
			// The type's default value is used when it has one; otherwise the factory builds an
			// empty node of the type. A DAException from the factory surfaces as an unchecked
			// IllegalStateException naming the variable.
			return getVariableType().hasDefaultValue()
			? getContext().getNodeFactory().createNode(getTypeElement(), getVariableType().getDefaultValue())
			: getContext().getNodeFactory().createNode(getTypeElement()); 
		} catch (DAException ex) {
			throw new IllegalStateException("Can't create default value for variable " + getName(), ex);
		}
	}

	@Override
	public final String getName() {
		return getVariableType().getName();
	}

	@Override
	public final boolean isAvailable() {
		return true;
	}

	@Override
	public String toString() {
		return getName();
	}

}
