package de.galrivio.sopas.scl.internal.deviceapi;

import de.galrivio.sopas.communication.sync.napi4.ItemIdentifier;
import de.galrivio.sopas.communication.sync.napi4.Napi4Exception;
import de.galrivio.sopas.communication.sync.transaction.IAccessModeHelper;
import de.galrivio.sopas.communication.sync.transaction.ITransaction;
import de.galrivio.sopas.communication.sync.transaction.ITransactionPool;
import de.galrivio.sopas.communication.sync.transaction.ITransactionSequence;
import de.galrivio.sopas.communication.sync.transaction.RegularResult;
import de.galrivio.sopas.communication.sync.transaction.TransactionResult;
import de.galrivio.sopas.device.api.DAAccessException;
import de.galrivio.sopas.device.api.DAConnectionException;
import de.galrivio.sopas.device.api.DADeviceMode;
import de.galrivio.sopas.device.api.DAException;
import de.galrivio.sopas.device.api.DAInvalidTypeException;
import de.galrivio.sopas.device.api.DAProgressListener;
import de.galrivio.sopas.device.api.DAUserLevel;
import de.galrivio.sopas.device.api.IDAArrayHelper;
import de.galrivio.sopas.device.api.IDAChannelInfo;
import de.galrivio.sopas.device.api.IDAEvent;
import de.galrivio.sopas.device.api.IDAFlexArrayHelper;
import de.galrivio.sopas.device.api.IDAJob;
import de.galrivio.sopas.device.api.IDALegacyMethodRegister;
import de.galrivio.sopas.device.api.IDAMethod;
import de.galrivio.sopas.device.api.IDANode;
import de.galrivio.sopas.device.api.IDAReadFileJob;
import de.galrivio.sopas.device.api.IDAReadVariableJob;
import de.galrivio.sopas.device.api.IDAVariable;
import de.galrivio.sopas.device.api.IDAWriteFileJob;
import de.galrivio.sopas.device.api.IDAWriteVariableJob;
import de.galrivio.sopas.device.apiimpl.DADevice;
import de.galrivio.sopas.device.apiimpl.IDAArrayHelperProvider;
import de.galrivio.sopas.device.apiimpl.interfaces.IDAItemFactory;
import de.galrivio.sopas.scl.CommunicationLoadClassification;
import de.galrivio.sopas.scl.IConnection;
import de.galrivio.sopas.scl.IConnectionStateListener;
import de.galrivio.sopas.scl.IUserLevelDefinition;
import de.galrivio.sopas.scl.internal.IDeviceContext;
import de.galrivio.sopas.scl.internal.Util;
import de.galrivio.sopas.scl.internal.communication.IOLinkConnection;
import de.galrivio.sopas.scl.internal.communication.ODSeriesConnection;
import de.galrivio.sopas.serializer.nodes.ArrayHelper;
import de.galrivio.sopas.serializer.nodes.FlexArrayHelper;
import de.galrivio.sopas.serializer.nodes.ISerializer;
import de.galrivio.sopas.serializer.nodes.SerializerException;
import de.galrivio.sopas.typesystem.definition.IBasicTypeType;
import de.galrivio.sopas.typesystem.definition.IStructType;
import de.galrivio.sopas.typesystem.definition.IVariableType;
import de.galrivio.sopas.typesystem.staticimpl.BasicTypeType;
import de.galrivio.sopas.typesystem.staticimpl.BooleanType;
import de.galrivio.sopas.typesystem.staticimpl.SIntType;
import de.galrivio.sopas.typesystem.staticimpl.StructType;
import de.galrivio.sopas.typesystem.staticimpl.UDIntType;
import de.galrivio.sopas.utils.ByteBuffer;
import de.galrivio.sopas.utils.HubAddress;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Base implementation of a device connected to an IConnection, shared by the CoLa A/B and CoLa 2 device variants.
 */
@edu.umd.cs.findbugs.annotations.SuppressWarnings("DMI_RANDOM_USED_ONLY_ONCE")
public abstract class AbstractDeviceImpl extends DADevice implements IDAArrayHelperProvider, IConnectionStateListener {

    /**
     * Used as the lower bound of read and write timeouts and as the duration returned before a
     * rate is measured.
     */
    protected static final int DEFAULT_TIMEOUT = 2000;

    private static final Logger LOG = Logger.getLogger(AbstractDeviceImpl.class.getName());

    /**
     * Element order NewMode then Password is the serialized wire order of the access mode
     * arguments.
     */
    private static final IStructType ACCESSHELPER_ARGUMENT_TYPE = new StructType.Builder().element(
            new BasicTypeType.Builder(new SIntType.Builder().build()).name("NewMode").build()).element(
            new BasicTypeType.Builder(new UDIntType.Builder().build()).name("Password").build()).build();

    private static final IBasicTypeType ACCESSHELPER_RESULT_TYPE = new BasicTypeType.Builder(new BooleanType.Builder().build()).build();

    private final IDAArrayHelper m_arrayHelper = new ArrayHelper();

    private final AccessModeHelper m_accessModeHelper = new AccessModeHelper();

    private final Long m_uid = nextUID();

    /**
     * The UserLevel this (logical) device is currently logged in to.
     */
    protected DAUserLevel m_currentUserLevel;

    /**
     * Indicates whether this device has exclusive access.
     */
    protected boolean m_hasExclusiveAccess;

    /**
     * The current password if logged in.
     */
    protected String m_password;

    /**
     * A provider which is responsible for managing the login and password.
     */
    protected ILoginProvider m_loginProvider;

    /**
     * The Device Context enhances this DeviceImplementation with e.g. the Serializers and NodeValueFactory to create and handle DANodes for this Device.
     */
    private final IDeviceContext m_context;

    /**
     * The connection maintained by this device instance.
     */
    private IConnection m_connection;

    /**
     * The shared serializer shortcut.
     */
    private final ISerializer m_serializer;

    /**
     * A rate-value reflecting the current transfer performance of this device.
     */
    private final TransferRate m_transferRate;

    public AbstractDeviceImpl(IDeviceContext context) {
        // m_currentUserLevel is still null here, so logout fires no event and only sets the RUN
        // level, clears the password and clears exclusive access.
        logout(); // reset variables

        // Build Item-Factory and use this for initializing the device. The Item-Factory instance constructs all Methods, Variables, ... for the device.
        initialize(new ItemFactory(this, context, context.getRefreshController()));

        m_context = context;
        m_connection = m_context.getConnection();
        // connectionStateChanged reaches this device only through this registration. The
        // package-private constructor below does not register.
        m_connection.addStateChangedListener(this);

        // mark the device as online initially.
        m_context.setOnlineState(true);

        m_serializer = context.getSerializer();
        // The rate starts uninitialized and is measured on first use by
        // getExpectedTransferDuration.
        m_transferRate = new TransferRate(new TransferRate.MeasureProcedureImpl());
    }

    AbstractDeviceImpl(final IDeviceContext context, final IDAItemFactory itemFactory) {
        logout(); // reset variables

        // Build Item-Factory and use this for initializing the device.
        initialize(itemFactory);

        m_context = context;
        m_connection = context.getConnection();

        // mark the device as online initially.
        m_context.setOnlineState(true);

        m_serializer = context.getSerializer();
        m_transferRate = new TransferRate(new TransferRate.MeasureProcedureImpl());
    }

    public void setLoginProvider(final ILoginProvider loginProvider) {
        m_loginProvider = loginProvider;
    }

    @Override
    public InputStream getCID() {
        throw new UnsupportedOperationException("NIY - Not implemented yet");
    }

    public int getExpectedTransferDuration(final CommunicationLoadClassification loadClassification) {
        // Returns 0 when offline or when no pool exists. It returns DEFAULT_TIMEOUT when the first
        // measurement fails, and it measures again on each call until the rate is initialized.
        int l_duration = 0;
        if (m_connection.getState() != IConnection.State.ONLINE) {
            LOG.info("Can not measure transfer duration on non-online connection.");
        } else if (this.m_context.getTransactionPool() == null) {
            LOG.info("Can not measure transfer duration on non-initialized connection.");
        } else {
            if (!m_transferRate.isInitialized()) {
                //hard-coded default value to prevent from not initialized transfer rate.
                l_duration = DEFAULT_TIMEOUT;
                try {
                    m_transferRate.measureTransferRate(this.m_context.getTransactionPool());
                } catch (final MeasurementFailedException e) {
                    return l_duration;
                }
                LOG.log(Level.FINER, "measured transfer rate: " + m_transferRate.getValue());
            }
            l_duration = m_transferRate.getExpectedTransferDuration(loadClassification);
        }
        return l_duration;
    }

    @Override
    public IDAVariable getVariable(final String name) {
        // If the found variable is registered under a different name, look it up again under that name.
        IDAVariable l_ret = super.getVariable(name);
        if (l_ret != null) {
            // Re-resolving by the returned name yields the item registered under its own name when
            // the lookup matched another name.
            if (!l_ret.getName().equals(name)) {
                l_ret = super.getVariable(l_ret.getName());
            }
        } else {
            l_ret = null;
        }
        return l_ret;
    }

    @Override
    public IDAMethod getMethod(final String name) {
        // See also Comment getVariable
        IDAMethod l_ret = super.getMethod(name);
        if (l_ret != null) {
            if (!l_ret.getName().equals(name)) {
                l_ret = super.getMethod(l_ret.getName());
            }
        } else {
            l_ret = null;
        }
        return l_ret;
    }

    @Override
    public IDAEvent getEvent(final String name) {
        // See also Comment getVariable
        IDAEvent l_ret = super.getEvent(name);
        if (l_ret != null) {
            if (!l_ret.getName().equals(name)) {
                l_ret = super.getEvent(l_ret.getName());
            }
        } else {
            l_ret = null;
        }
        return l_ret;
    }

    @Override
    public IDAChannelInfo getChannelInfo() {

        return new IDAChannelInfo() {
            @Override
            public String getHubAddress() {
                // Device info is read on each call, so the returned info follows the current
                // context.
                HubAddress l_hubAddress = HubAddress.create(m_context.getDeviceInfo().getHubAddress());
                return l_hubAddress.toString();
            }

            @Override
            public String getDisplayInfo() {
                return m_context.getDeviceInfo().getDeviceIdent().getName() + " / " + m_context.getDeviceInfo().getDeviceIdent().getVersion();
            }
        };
    }

    @Override
    public IDALegacyMethodRegister getMethodRegister() {
        throw new UnsupportedOperationException("NIY - Not implemented yet");
    }

    @Override
    public Long getUID() {
        return m_uid;
    }

    @Override
    public DAUserLevel getUserLevel() {
        return m_currentUserLevel;
    }

    @Override
    public boolean isOnline() {
        // Both the connection state and the context flag must be online. Either one alone reports
        // offline.
        return m_connection.getState() == IConnection.State.ONLINE && m_context.getOnlineState();
    }

    public void setOnlineState(final boolean isOnline) {
        // The event fires only on an actual change, so repeated calls with the same value stay
        // silent.
        if (isOnline != m_context.getOnlineState()) {
            m_context.setOnlineState(isOnline);
            this.fireOnlineChanged(m_context.getOnlineState());
        }
    }

    @Override
    public boolean isSynchron() {
        // always use synchronous mode.
        return true;
    }

    @Override
    public void setDeviceMode(final DADeviceMode mode) throws DAException {
        // Not supported by COLA A/B devices
        throw new DAException("The \"notifyModeChange\" method is not accessible for CoLa A/B devices.");
    }

    @Override
    public boolean login(final DAUserLevel userlevel, final String password) throws DAException {
        // A null level is rejected before any provider call or state change.
        if (userlevel == null) {
            throw new NullPointerException();
        }

        boolean l_result = false;
        // if device supports plain password communication we do the classic way
        if (m_loginProvider.hasCheckPassword()) {
            // An IOLink operator login sets the level before the password check, so a successful
            // check below fires no user level event, and a failed one still leaves OPERATOR set.
            if ((m_connection instanceof IOLinkConnection) && (userlevel == DAUserLevel.OPERATOR)) {
                m_currentUserLevel = DAUserLevel.OPERATOR;
            }
            if ((m_connection instanceof ODSeriesConnection) && (userlevel == DAUserLevel.OPERATOR)) {
                // OD series operator logins succeed without any password check. The level is
                // already OPERATOR when the result is handled, so no user level event fires.
                m_currentUserLevel = DAUserLevel.OPERATOR;
                l_result = true;
            } else {
                l_result = m_loginProvider.checkPassword(userlevel, password);
            }
        } else {
            // otherwise the login is checked by setting the access mode
            try {
                // The access mode is set only to check the password. The finally block then
                // restores the mode of the level that was active before, so the login does not
                // keep device access. obtainExclusiveAccess sets the mode again later.
                l_result = m_loginProvider.setAccessMode(userlevel, password);
            } finally {
                // restore the access mode of the user level that was active before the login.
                if (DAUserLevel.RUN.equals(m_currentUserLevel)) {
                    m_loginProvider.run();
                } else {
                    m_loginProvider.setAccessMode(m_currentUserLevel, m_password);
                }
            }
        }
        // State changes only on success. The event fires before the fields are updated, so a
        // listener that calls getUserLevel during the event still sees the old level.
        if (l_result) {
            if (!userlevel.equals(m_currentUserLevel)) {
                this.fireUserLevelChanged(userlevel);
            }
            m_currentUserLevel = userlevel;
            m_password = password;
        }
        return l_result;
    }

    @Override
    public void logout() {
        // An event fires only when leaving a level other than RUN. The device access mode is not
        // changed here, and clearing exclusive access fires no exclusive access event.
        if (m_currentUserLevel != null) {
            if (!DAUserLevel.RUN.equals(m_currentUserLevel)) {
                this.fireUserLevelChanged(DAUserLevel.RUN);
            }
        }
        m_currentUserLevel = DAUserLevel.RUN; // fixed logout UserLevel
        m_password = null;
        m_hasExclusiveAccess = false;
    }

    @Override
    public void obtainExclusiveAccess() throws DAException {
        // The RUN level can never hold exclusive access. Calling this again while access is held
        // does nothing and fires no second event.
        if (DAUserLevel.RUN.equals(m_currentUserLevel)) {
            throw new DAAccessException();
        }
        boolean l_result;
        if (!m_hasExclusiveAccess) {

            // OD series devices logged in as operator need no change of the access mode.
            if ((m_connection instanceof ODSeriesConnection) && (m_currentUserLevel == DAUserLevel.OPERATOR)) {
                l_result = true;
            } else {
                l_result = m_loginProvider.setAccessMode(m_currentUserLevel, m_password);
            }
            if (l_result) {
                m_hasExclusiveAccess = true;
                fireExclusiveAccessChanged(m_hasExclusiveAccess);
            } else {
                throw new DAAccessException();
            }
        }
    }

    public List<IDANode> read(final List<IDAVariable> variables) throws DAException {
        int l_count = variables.size();
        final List<IDANode> l_res;
        // An empty request returns an immutable empty list and never touches the transaction pool,
        // even when disconnected.
        if (l_count == 0) {
            l_res = Collections.emptyList();
        } else {
            final ITransactionPool l_transactionPool = getContext().getTransactionPool();
            if (l_transactionPool == null) {
                throw new DAConnectionException("Disconnected.");
            }
            final ItemIdentifier[] l_indices = new ItemIdentifier[l_count];

            // The read timeout is the largest of DEFAULT_TIMEOUT and all per-variable timeouts.
            // For example, 2000, 5000 and 3000 give 5000.
            int l_timeout = DEFAULT_TIMEOUT;

            for (int i = 0; i < l_count; i++) {
                final IDAVariable l_var = variables.get(i);
                // Each variable is resolved again through getVariable, so an alias maps to its
                // registered variable before its index is taken.
                final VariableImpl l_varImpl = (VariableImpl) getVariable(l_var.getName());
                l_indices[i] = l_varImpl.getIdentifier(l_varImpl.getVariableType().getVariableIndex());
                if (getContext().getTimeoutProvider() != null) {
                    final int l_varTimeout = getContext().getTimeoutProvider().getReadVariableTimeout(this, l_var.getName(), DEFAULT_TIMEOUT);
                    if (l_varTimeout > l_timeout) {
                        l_timeout = l_varTimeout;
                    }
                }
            }

            final ITransaction l_transaction = l_transactionPool.getReadVariablesTransaction(l_indices, l_timeout);

            if (LOG.isLoggable(Level.FINEST)) {
                final StringBuffer l_buf = new StringBuffer("Execute ReadVariablesTransaction for indices:\n");
                for (int i = 0; i < l_indices.length; i++) {
                    l_buf.append("    Index[" + i + "] = " + l_indices[i] + "\n");
                }
                LOG.log(Level.FINEST, l_buf.toString());
            }

            final List<? extends TransactionResult> l_results = l_transaction.execute();

            // Results are matched to variables by position. The casts to RegularResult below rely
            // on this check passing for exactly l_count results.
            if (!Util.isValid(l_results, l_count)) {
                throw Util.buildException(l_results);
            }

            l_res = new ArrayList<IDANode>();
            for (int i = 0; i < l_count; i++) {
                final ByteBuffer l_bytes = new ByteBuffer();
                ((RegularResult) l_results.get(i)).getDataInto(l_bytes);
                final IDAVariable l_var = variables.get(i);
                final IDANode l_node;
                final VariableImpl l_varImpl = (VariableImpl) getVariable(l_var.getName());
                try {
                    final IVariableType l_varType = l_varImpl.getVariableType();
                    if (l_varType.hasDefaultValue()) {
                        l_node = getContext().getNodeFactory().createNode(l_varType.getType(), l_bytes, getContext().getSerializer(), l_varType.getDefaultValue());
                    } else {
                        l_node = getContext().getNodeFactory().createNode(l_varType.getType(), l_bytes, getContext().getSerializer());
                    }
                    l_res.add(l_node);
                } catch (final SerializerException e) {
                    throw new DAInvalidTypeException(e);
                }
            }
        }
        return l_res;
    }

    @Override
    public void releaseExclusiveAccess() throws DAException {
        if (DAUserLevel.RUN.equals(m_currentUserLevel)) {
            throw new DAAccessException();
        }
        if (m_hasExclusiveAccess) {
            // exclusive access is released by switching back to the RUN user-level
            boolean l_result = m_loginProvider.run();
            if (l_result) {
                m_hasExclusiveAccess = false;
                fireExclusiveAccessChanged(m_hasExclusiveAccess);
            } else {
                throw new DAAccessException();
            }
        }
    }

    @Override
    public boolean hasExclusiveAccess() {
        return m_hasExclusiveAccess;
    }

    public IDeviceContext getContext() {
        return m_context;
    }

    @Override
    public IDAArrayHelper getArrayHelper() {
        return m_arrayHelper;
    }

    @Override
    public IDAFlexArrayHelper getFlexArrayHelper(final IDANode node) throws DAInvalidTypeException {
        // A new helper is built for each call. The array helper, by contrast, is shared.
        return new FlexArrayHelper(node);
    }

    public IAccessModeHelper getAccessModehelper() {
        return m_accessModeHelper;
    }

    public IConnection getConnection() {
        return m_connection;
    }

    @Override
    public boolean equals(final Object o) {
        // Use the identity relation to compare this instance with the given object.
        return (o == this);
    }

    @Override
    public int hashCode() {
        // Delegates to the hashCode implementation of the device unique identifier.
        return this.getUID().intValue();
    }

    @Override
    protected int[] getListOfUserLevels() {
        // Retrieve the user-level definition from the device context.
        IUserLevelDefinition l_userLevelDefinition = m_context.getDescription().getUserLevelDefinition();

        int l_idx = 0;
        // Two extra slots hold levels 0 and 1, then the result is sorted. For example, a
        // definition of [3, 2] gives [0, 1, 2, 3]. A definition that already lists 0 or 1 yields
        // duplicates.
        int[] l_arr = new int[l_userLevelDefinition.listUserLevels().size() + 2];
        // user levels 0 and 1 are always present
        l_arr[l_idx++] = 0;
        l_arr[l_idx++] = 1;
        for (Integer l_level : l_userLevelDefinition.listUserLevels()) {
            l_arr[l_idx++] = l_level;
        }
        Arrays.sort(l_arr);
        return l_arr;
    }

    /**
     * Unique ID generator.
     */
    private static long ms_nextUID = new Random().nextLong();

    /**
     * Provides a unique id over different device instances.
     *
     * @return unique ID
     */
    private static long nextUID() {
        // Returns the current value and increments it afterwards. The random start makes IDs
        // differ between runs, and long overflow wraps silently.
        try {
            return ms_nextUID;
        } finally {
            ++ms_nextUID;
        }
    }

    /**
     * {@inheritDoc}
     *
     * @see IConnectionStateListener#connectionStateChanged(IConnection.State, IConnection.State)
     */
    @Override
    public void connectionStateChanged(final IConnection.State oldState, final IConnection.State newState) {
        // Only transitions into OFFLINE or ONLINE fire events. Other states are ignored, and the
        // context online flag is not changed here.
        if (oldState != newState) {
            if (newState == IConnection.State.OFFLINE) {
                fireOnlineChanged(false);
            } else if (newState == IConnection.State.ONLINE) {
                fireOnlineChanged(true);
            }
        }
    }

    @Override
    public Collection<? extends IDAJob> executeJobs(final Collection<? extends IDAJob> jobs, final DAProgressListener progressListener) throws DAException {
        // Varaible-Read/Write jobs are gathered and forwarded to the transaction according to their kind.
        // Therefore the VariableDownloadOperation and VariableUploadOperation are used.
        // These classes have the knowledge about their underlying transactions.
        final List<IDAWriteVariableJob> l_writeVariableJobs = new ArrayList<IDAWriteVariableJob>();
        final List<IDAReadVariableJob> l_readVariableJobs = new ArrayList<IDAReadVariableJob>();

        // File-Read/Write jobs are gathered and forwarded to the transaction according to their kind.
        // Therefore the FileDownloadOperation and FileUploadOperation are used.
        // These classes have the knowledge about their underlying transactions.
        final List<IDAReadFileJob> l_readFilesJobs = new ArrayList<IDAReadFileJob>();
        final List<IDAWriteFileJob> l_writeFileJobs = new ArrayList<IDAWriteFileJob>();

        boolean l_loginRequired = false;
        int l_timeout = DEFAULT_TIMEOUT;

        // Only write variable jobs raise the timeout. Read jobs and file jobs keep the running
        // maximum, which starts at DEFAULT_TIMEOUT.
        for (final IDAJob l_job : jobs) {
            // Check for write job.
            if (l_job instanceof IDAWriteVariableJob) {
                DAUserLevel l_userLevel = ((IDAWriteVariableJob) l_job).getVariable().getUserLevel();

                // if a readonly variable is found, print a warning because in this case the devices returns an error.
                if (l_userLevel == DAUserLevel.READONLY) {
                    LOG.warning("Attempt to write readonly variable: " + ((IDAWriteVariableJob) l_job).getVariable().getName() + ". This will lead to an error on the device.");
                }
                // Check whether login is required (user-level > 0)
                l_loginRequired |= l_userLevel.compareTo(DAUserLevel.RUN) > 0;

                // Calculate the needed timeout for this job.
                l_timeout = calculateTimeout((IDAWriteVariableJob) l_job, l_timeout);
                l_writeVariableJobs.add((IDAWriteVariableJob) l_job);
            } else if (l_job instanceof IDAReadVariableJob) {
                // Variable-Read Jobs does not need any login operation.
                l_readVariableJobs.add((IDAReadVariableJob) l_job);
            } else if (l_job instanceof IDAWriteFileJob) {
                // Check whether login is required (user-level > 0)
                l_loginRequired |= ((IDAWriteFileJob) l_job).getFile().getUserLevel().compareTo(DAUserLevel.RUN) > 0;
                l_writeFileJobs.add((IDAWriteFileJob) l_job);
            } else if (l_job instanceof IDAReadFileJob) {
                // File-Read Jobs does not need any login operation.
                l_readFilesJobs.add((IDAReadFileJob) l_job);
            } else {
                // If a job of a not supported job type is passed to this job, an IllegalArgumentException is thrown.
                throw new IllegalArgumentException("The job of the type: " + l_job.getClass().getSimpleName() + " is unsupported");
            }
        }

        // Create all Operations to be performed within a single transaction sequence context.
        final VariableDownloadOperation l_vdo = new VariableDownloadOperation(l_writeVariableJobs, l_timeout, progressListener);
        final VariableUploadOperation l_vuo = new VariableUploadOperation(l_readVariableJobs, l_timeout, progressListener);
        final FileDownloadOperation l_fdo = new FileDownloadOperation(l_writeFileJobs, progressListener);
        final FileUploadOperation l_fuo = new FileUploadOperation(l_readFilesJobs, progressListener);

        // The operations above are built without the pool. The pool is only checked before the
        // sequence starts. An unsupported job type has already thrown before any transaction.
        if (getContext().getTransactionPool() == null) {
            throw new DAConnectionException("Disconnected.");
        }

        // The sequence gets DEFAULT_TIMEOUT. The larger write timeout only reaches the operations.
        // loginRequired is true if any write variable or file job needs a level above RUN.
        final ITransactionSequence l_transactionSequence = getContext().getTransactionPool().getTransactionSequence(DEFAULT_TIMEOUT, l_loginRequired);
        // Order is fixed: variable writes, variable reads, file writes, file reads, all in one
        // sequence. endSequence runs in the finally block even when a step throws.
        try {
            l_transactionSequence.beginSequence();
            l_vdo.doDownload(l_transactionSequence, this);
            l_vuo.doUpload(l_transactionSequence, this);
            l_fdo.doDownload(l_transactionSequence, this);
            l_fuo.doUpload(l_transactionSequence, this);
        } catch (final SerializerException e) {
            throw new DAInvalidTypeException(e.getMessage());
        } catch (final Napi4Exception e) {
            throw new DAException(e.getMessage());
        } finally {
            l_transactionSequence.endSequence();
        }

        return jobs;
    }

    /**
     * Returns the larger of the current timeout and the write timeout of the given job.
     * @param variableJob
     * @param currentTimeout
     */
    private int calculateTimeout(final IDAWriteVariableJob variableJob, final int currentTimeout) {
        if (getContext().getTimeoutProvider() != null) {
            final int l_varTimeout = getContext().getTimeoutProvider().getWriteVariableTimeout(this,
                    variableJob.getVariable().getName(),
                    getContext().getNodeFactory().unmodifiableNode(variableJob.getValue()),
                    DEFAULT_TIMEOUT);
            // Keeps the maximum, so the result is never below currentTimeout.
            if (l_varTimeout > currentTimeout) {
                return l_varTimeout;
            }
        }
        return currentTimeout;
    }

    /**
     * Implementation of access mode helper for Cola A/B devices.
     */
    final class AccessModeHelper implements IAccessModeHelper {

        @Override
        public void getLoginArgumentsInto(final ByteBuffer b) {
            try {
                final IDANode l_node = AbstractDeviceImpl.this.m_context.getNodeFactory().createNode(ACCESSHELPER_ARGUMENT_TYPE);
                l_node.getChild("NewMode").setNumber((byte) AbstractDeviceImpl.this.m_currentUserLevel.intValue());
                // User level 1 sends password 0. Every other level sends the MD5 value of
                // m_password. NewMode is cut to a byte.
                if (AbstractDeviceImpl.this.m_currentUserLevel.intValue() == 1) {
                    l_node.getChild("Password").setNumber(0);
                } else {
                    l_node.getChild("Password").setNumber(Util.calcMD5(AbstractDeviceImpl.this.m_password));
                }
                AbstractDeviceImpl.this.m_serializer.serialize(l_node, b, ACCESSHELPER_ARGUMENT_TYPE);
            } catch (final DAException e) {
                LOG.log(Level.SEVERE, e.toString());
            } catch (final SerializerException e) {
                LOG.log(Level.SEVERE, e.toString());
            }
        }

        @Override
        public boolean evaluateLoginResult(final ByteBuffer b) {
            try {
                final IDANode l_node = AbstractDeviceImpl.this.m_context.getNodeFactory().createNode(ACCESSHELPER_RESULT_TYPE);
                AbstractDeviceImpl.this.m_serializer.deserialize(b, l_node, ACCESSHELPER_RESULT_TYPE);
                return l_node.getBoolean();
            } catch (final DAException e) {
                LOG.log(Level.SEVERE, e.toString());
            } catch (final SerializerException e) {
                LOG.log(Level.SEVERE, e.toString());
            }
            return false;
        }

    }

    /**
     * <p>
     * returns whether this device represents an CoLa A/B device implementation.
     * </p>
     *
     * @return true if and only if this device implemenation represents an CoLa A/B device.
     */
    public abstract boolean isColaABDevice();

    /**
     * <p>
     * returns whether this device represents an CoLa 2 device implementation.
     * </p>
     *
     * @return true if and only if this device implemenation represents an CoLa 2 device.
     */
    public abstract boolean isCola2Device();

    /**
     * <p>
     * un-wraps this device instance as CoLa A/B device.
     * </p>
     *
     * @return the CoLa A/B variation of this device.
     */
    public abstract DeviceImpl toColaABDevice();

    /**
     * <p>
     * un-wraps this device instance as CoLa 2 device.
     * </p>
     *
     * @return the CoLa 2 variation of this device.
     */
    public abstract Cola2DeviceImpl toCola2Device();
}
