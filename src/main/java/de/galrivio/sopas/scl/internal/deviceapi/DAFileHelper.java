/*
 * Transfers a device file over four device methods (open, read, write and close), building each
 * method's argument and return types and its item identifier in the constructor from the device's
 * own method indices. A caller opens the file once, which records the mode and segment size. It
 * then reads or writes segments by file handle and sequence number, and finally closes, which
 * clears that state so the helper can be opened again. Every call serializes an argument struct
 * into a recycled buffer and invokes the method through the given transaction sequence with
 * provider-supplied timeouts. It then turns the single result into a return node and rejects a
 * negative State.
 */
package de.galrivio.sopas.scl.internal.deviceapi;

import de.galrivio.sopas.communication.sync.napi4.ItemIdentifier;
import de.galrivio.sopas.communication.sync.transaction.ErrorResult;
import de.galrivio.sopas.communication.sync.transaction.ITransactionSequence;
import de.galrivio.sopas.communication.sync.transaction.RegularResult;
import de.galrivio.sopas.communication.sync.transaction.TransactionResult;
import de.galrivio.sopas.device.api.DAConnectionException;
import de.galrivio.sopas.device.api.DAException;
import de.galrivio.sopas.device.api.DAInvalidTypeException;
import de.galrivio.sopas.device.api.DAInvalidValueException;
import de.galrivio.sopas.device.api.DAUserLevel;
import de.galrivio.sopas.device.api.IDADevice;
import de.galrivio.sopas.device.api.IDAMethod;
import de.galrivio.sopas.device.api.IDANode;
import de.galrivio.sopas.scl.internal.IDeviceContext;
import de.galrivio.sopas.serializer.nodes.ArrayOfByteNodeHelper;
import de.galrivio.sopas.serializer.nodes.INodeFactory;
import de.galrivio.sopas.serializer.nodes.NodeFactory;
import de.galrivio.sopas.serializer.nodes.SerializerException;
import de.galrivio.sopas.typesystem.definition.IMethodInType;
import de.galrivio.sopas.typesystem.staticimpl.ArrayType;
import de.galrivio.sopas.typesystem.staticimpl.BasicTypeType;
import de.galrivio.sopas.typesystem.staticimpl.IntType;
import de.galrivio.sopas.typesystem.staticimpl.MethodInType;
import de.galrivio.sopas.typesystem.staticimpl.ParameterType;
import de.galrivio.sopas.typesystem.staticimpl.ReturnValueType;
import de.galrivio.sopas.typesystem.staticimpl.SIntType;
import de.galrivio.sopas.typesystem.staticimpl.StringType;
import de.galrivio.sopas.typesystem.staticimpl.StructType;
import de.galrivio.sopas.typesystem.staticimpl.UDIntType;
import de.galrivio.sopas.utils.Assert;
import de.galrivio.sopas.utils.ByteBuffer;
import de.galrivio.sopas.utils.recycling.RecycleBin;

import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

final class DAFileHelper implements IDAFileHelper
{
  private static final Logger LOG = Logger.getLogger(DAFileHelper.class.getName());

  /** The default time-out for the execution of methods. */
  private static final int DEFAULT_EXECUTION_TIMEOUT = 5000;

  private static final int MAX_TRANSFER_BUFFER = 16384; // Maximum length of the Data array in ReadFile and WriteFile

  /**
   * Buffer pool shared by all instances. Each method takes a buffer for serialization or result
   * data and puts it back in a finally block, so no buffer outlives the call that took it.
   */
  private static final RecycleBin RECYCLE_BIN = RecycleBin.getInstance(0);
  /**
   * Creates the argument nodes from the parameter structs and the return nodes from received
   * result data.
   */
  private final INodeFactory m_nodeFactory = new NodeFactory();

  private final IDADevice m_device;
  private final IDeviceContext m_deviceContext;
  /**
   * Sent as the Name argument of OpenFile, and used by hasWritePermissions to look up the file's
   * user level.
   */
  private final String m_fileName;
  /**
   * Null while the file is closed. openFile sets it before the device call and clears it again if
   * that call throws a DAException, and closeFile always clears it. readFromFile needs READ and
   * writeToFile needs WRITE.
   */
  private Mode m_mode;
  /**
   * -1 until openFile reads the device's segment size, and -1 again after closeFile. writeToFile
   * uses it as the upper bound for one write, so a write before opening fails the size check.
   */
  private int m_segmentSize;

  /* DA method and argument names */
  static final String MTH_PREFIX = "Gen";

  static final String MTH_OPEN_FILE = "OpenFile";
  static final String MTH_CLOSE_FILE = "CloseFile";
  static final String MTH_READ_FILE = "ReadFile";
  static final String MTH_WRITE_FILE = "WriteFile";

  /**
   * Element names of the argument and return structs. Nodes are filled and read by these names, so
   * they must match the structs built in the constructor.
   */
  static final String ARG_NAME = "Name";
  static final String ARG_MODE = "Mode";
  static final String ARG_FILE_HANDLE = "FileHandle";
  static final String ARG_SEQUENCE_NUMBER = "SequenceNumber";
  static final String ARG_STATE = "State";
  static final String ARG_DATA = "Data";

  /**
   * Every constructor call builds these from that device's method indices. Each instance keeps
   * the identifiers and types of its own device.
   */
  private ItemIdentifier ms_openFileIdentifier;
  private ItemIdentifier ms_closeFileIdentifier;
  private ItemIdentifier ms_readFileIdentifier;
  private ItemIdentifier ms_writeFileIdentifier;

  private IMethodInType ms_openFile;
  private IMethodInType ms_closeFile;
  private IMethodInType ms_readFile;
  private IMethodInType ms_writeFile;

  /**
   * Method indices resolved in the constructor. Each one goes into both the identifier and the
   * method type of its call.
   */
  private final int m_mthOpenIndex;
  private final int m_mthCloseIndex;
  private final int m_mthReadIndex;
  private final int m_mthWriteIndex;

  /**
   * For each method the device is asked for the prefixed name, then the plain name. Only a
   * MethodImpl or MethodWrapper yields an index; any other result, including null, falls back to a
   * fixed index. The argument and return types are built here instead of being taken from the
   * device method.
   */
  DAFileHelper(final IDADevice device, final IDeviceContext deviceContext, final String fileName)
  {
    m_device = device;
    m_deviceContext = deviceContext;
    m_fileName = fileName;
    m_mode = null;
    m_segmentSize = -1;

    /* OpenFile */
    IDAMethod l_openMethod = m_device.getMethod(MTH_PREFIX + MTH_OPEN_FILE);
    if (l_openMethod == null)
    {
      l_openMethod = m_device.getMethod(MTH_OPEN_FILE);
    }
    if (l_openMethod instanceof MethodImpl)
    {
      m_mthOpenIndex = ((MethodImpl) l_openMethod).getIndex();
    }
    else if (l_openMethod instanceof MethodWrapper)
    {
      m_mthOpenIndex = ((MethodWrapper) l_openMethod).getIndex();
    }
    else
    {
      m_mthOpenIndex = 10;
    }
    // The identifier carries the unprefixed name, while the type built next carries the prefixed
    // one.
    ms_openFileIdentifier = ItemIdentifier.createInstance(m_mthOpenIndex, MTH_OPEN_FILE);
    // Arguments are a variable-length Name string sized 256 and a variable-length Mode string
    // sized 5. The return struct holds an Int State and a UDInt FileHandle.
    ms_openFile = new MethodInType.Builder(MTH_PREFIX + MTH_OPEN_FILE, m_mthOpenIndex)
            .parameter(
                    new ParameterType.Builder(
                            new StructType.Builder()
                                    .element(
                                            new BasicTypeType.Builder(
                                                    new StringType.Builder(256)
                                                            .fixedLength(false)
                                                            .defaultValue("")
                                                            .build()
                                            )
                                                    .name(ARG_NAME)
                                                    .build()
                                    )
                                    .element(
                                            new BasicTypeType.Builder(
                                                    new StringType.Builder(5)
                                                            .fixedLength(false)
                                                            .defaultValue("")
                                                            .build()
                                            )
                                                    .name(ARG_MODE)
                                                    .build()
                                    )
                                    .build()
                    )
                            .build())
            .returnValue(
                    new ReturnValueType.Builder(
                            new StructType.Builder()
                                    .element(
                                            new BasicTypeType.Builder(
                                                    new IntType.Builder()
                                                            .defaultValue((short) 0)
                                                            .build()
                                            )
                                                    .name(ARG_STATE)
                                                    .build()
                                    )
                                    .element(
                                            new BasicTypeType.Builder(
                                                    new UDIntType.Builder()
                                                            .defaultValue(0l)
                                                            .build()
                                            )
                                                    .name(ARG_FILE_HANDLE)
                                                    .build()
                                    )
                                    .build()
                    )
                            .build())
            .asynchronous(false)
            .executionTimeout(DEFAULT_EXECUTION_TIMEOUT)
            .build();

    /* CloseFile */
    IDAMethod l_closeMethod = m_device.getMethod(MTH_PREFIX + MTH_CLOSE_FILE);
    if (l_closeMethod == null)
    {
      l_closeMethod = m_device.getMethod(MTH_CLOSE_FILE);
    }
    if (l_closeMethod instanceof MethodImpl)
    {
      m_mthCloseIndex = ((MethodImpl) l_closeMethod).getIndex();
    }
    else if (l_closeMethod instanceof MethodWrapper)
    {
      m_mthCloseIndex = ((MethodWrapper) l_closeMethod).getIndex();
    }
    else
    {
      m_mthCloseIndex = 11;
    }
    ms_closeFileIdentifier = ItemIdentifier.createInstance(m_mthCloseIndex, MTH_CLOSE_FILE);
    // Takes only the UDInt FileHandle and returns only the State.
    ms_closeFile = new MethodInType.Builder(MTH_PREFIX + MTH_CLOSE_FILE, m_mthCloseIndex)
            .parameter(
                    new ParameterType.Builder(new StructType.Builder()
                            .element(
                                    new BasicTypeType.Builder(
                                            new UDIntType.Builder().defaultValue(0l).build()
                                    )
                                            .name(ARG_FILE_HANDLE)
                                            .build()
                            ).build()
                    )
                            .build())
            .returnValue(
                    new ReturnValueType.Builder(new StructType.Builder().element(
                            new BasicTypeType.Builder(
                                    new IntType.Builder().defaultValue((short) 0).build()
                            )
                                    .name(ARG_STATE)
                                    .build()
                    ).build())
                            .build())
            .asynchronous(false)
            .executionTimeout(DEFAULT_EXECUTION_TIMEOUT)
            .build();

    /* ReadFile */
    IDAMethod l_readMethod = m_device.getMethod(MTH_PREFIX + MTH_READ_FILE);
    if (l_readMethod == null)
    {
      l_readMethod = m_device.getMethod(MTH_READ_FILE);
    }
    if (l_readMethod instanceof MethodImpl)
    {
      m_mthReadIndex = ((MethodImpl) l_readMethod).getIndex();
    }
    else if (l_readMethod instanceof MethodWrapper)
    {
      m_mthReadIndex = ((MethodWrapper) l_readMethod).getIndex();
    }
    else
    {
      m_mthReadIndex = 13;
    }
    ms_readFileIdentifier = ItemIdentifier.createInstance(m_mthReadIndex, MTH_READ_FILE);
    // Takes FileHandle and SequenceNumber. Returns State plus a variable-length SInt array sized
    // MAX_TRANSFER_BUFFER that holds the segment data.
    ms_readFile = new MethodInType.Builder(MTH_PREFIX + MTH_READ_FILE, m_mthReadIndex)
            .parameter(
                    new ParameterType.Builder(new StructType.Builder()
                            .element(
                                    new BasicTypeType.Builder(
                                            new UDIntType.Builder().defaultValue(0l).build()
                                    )
                                            .name(ARG_FILE_HANDLE)
                                            .build()
                            )
                            .element(
                                    new BasicTypeType.Builder(
                                            new UDIntType.Builder().defaultValue(0l).build()
                                    )
                                            .name(ARG_SEQUENCE_NUMBER)
                                            .build()
                            )
                            .build()
                    )
                            .build())
            .returnValue(
                    new ReturnValueType.Builder(
                            new StructType.Builder()
                                    .element(
                                            new BasicTypeType.Builder(
                                                    new IntType.Builder().defaultValue((short) 0).build()
                                            )
                                                    .name(ARG_STATE)
                                                    .build()
                                    )
                                    .element(
                                            new ArrayType.Builder(
                                                    MAX_TRANSFER_BUFFER,
                                                    new BasicTypeType.Builder(
                                                            new SIntType.Builder().defaultValue((byte) 0).build()
                                                    )
                                                            .build()
                                            )
                                                    .fixedLength(false)
                                                    .name(ARG_DATA)
                                                    .build()
                                    )
                                    .build()
                    )
                            .build())
            .asynchronous(false)
            .executionTimeout(DEFAULT_EXECUTION_TIMEOUT)
            .build();

    /* WriteFile */
    IDAMethod l_writeMethod = m_device.getMethod(MTH_PREFIX + MTH_WRITE_FILE);
    if (l_writeMethod == null)
    {
      l_writeMethod = m_device.getMethod(MTH_WRITE_FILE);
    }
    if (l_writeMethod instanceof MethodImpl)
    {
      m_mthWriteIndex = ((MethodImpl) l_writeMethod).getIndex();
    }
    else if (l_writeMethod instanceof MethodWrapper)
    {
      m_mthWriteIndex = ((MethodWrapper) l_writeMethod).getIndex();
    }
    else
    {
      m_mthWriteIndex = 14;
    }
    // Unlike ReadFile, the Data array sits between FileHandle and SequenceNumber. The return
    // struct holds only State.
    ms_writeFile = new MethodInType.Builder(MTH_PREFIX + MTH_WRITE_FILE, m_mthWriteIndex)
            .parameter(
                    new ParameterType.Builder(new StructType.Builder()
                            .element(
                                    new BasicTypeType.Builder(
                                            new UDIntType.Builder().defaultValue(0l).build())
                                            .name(ARG_FILE_HANDLE)
                                            .build()
                            )
                            .element(
                                    new ArrayType.Builder(
                                            MAX_TRANSFER_BUFFER,
                                            new BasicTypeType.Builder(new SIntType.Builder().defaultValue((byte) 0).build())
                                                    .build()
                                    )
                                            .fixedLength(false)
                                            .name(ARG_DATA)
                                            .build()
                            )
                            .element(
                                    new BasicTypeType.Builder(
                                            new UDIntType.Builder().defaultValue(0l).build())
                                            .name(ARG_SEQUENCE_NUMBER)
                                            .build()
                            )
                            .build()
                    )
                            .build()
            )
            .returnValue(
                    new ReturnValueType.Builder(new StructType.Builder()
                            .element(
                                    new BasicTypeType.Builder(
                                            new IntType.Builder().defaultValue((short) 0).build())
                                            .name(ARG_STATE)
                                            .build()
                            )
                            .build()
                    )
                            .build())
            .asynchronous(false)
            .executionTimeout(DEFAULT_EXECUTION_TIMEOUT)
            .build();

    ms_writeFileIdentifier = ItemIdentifier.createInstance(m_mthWriteIndex, MTH_WRITE_FILE);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public long openFile(final Mode mode, final ITransactionSequence transactionSequence) throws DAException
  {
    // Check state
    if (m_mode != null)
    {
      // A second open without closeFile is refused and the current mode is kept, because this
      // throw happens before m_mode is set and outside the try whose catch resets it.
      throw new DAException("File is aready open [Mode: " + m_mode + "].");
    }

    // Save mode
    m_mode = mode;

    // Build arguments IDANode
    try
    {
      // The mode was stored before this try so the outer catch can undo it. That catch sees every
      // DAException thrown inside, including the one converted from a NumberFormatException.
      final IDANode l_argumentsNode = m_nodeFactory.createNode(ms_openFile.getParameter().getStruct());
      l_argumentsNode.getChild(ARG_NAME).setString(m_fileName);
      // Any mode other than READ is sent as "w".
      l_argumentsNode.getChild(ARG_MODE).setString(m_mode == Mode.READ ? "r" : "w");

      final ByteBuffer l_buffer = (ByteBuffer) RECYCLE_BIN.getObject();
      try
      {
        // Segment size
        m_segmentSize = m_deviceContext.getDeviceInfo().getSegmentSize().getValue();

        m_deviceContext.getSerializer().serialize(l_argumentsNode, l_buffer, ms_openFile.getParameter().getStruct());

        final int l_responseTimeout = getResponseTimeout(ms_openFile, l_argumentsNode);
        final int l_executionTimeout = getExecutionTimeout(ms_openFile, l_argumentsNode);

        final List<? extends TransactionResult> l_transactionResults = transactionSequence.executeInvokeMethodTransaction(
                ms_openFileIdentifier,
                l_buffer,
                l_responseTimeout,
                l_executionTimeout,
                true);

        final IDANode l_returnedNode = evaluateMethodResult(
                l_transactionResults,
                ms_openFileIdentifier,
                ms_openFile);
        // The handle is read before checkState, but it is returned only when State is not
        // negative.
        final long l_fileHandle = l_returnedNode.getChild(ARG_FILE_HANDLE).getNumber().longValue();

        // Check state
        checkState(l_returnedNode);

        return l_fileHandle;

      }
      catch (SerializerException e)
      {
        LOG.severe("Exception during serialization: " + e.getMessage());
        throw new DAInvalidTypeException(e.getMessage());
      }
      catch (NumberFormatException e)
      {
        // Converting to DAException lets the outer catch reset the mode for this failure as well.
        LOG.severe("Number Format Exception during serialization: " + e.getMessage());
        throw new DAException(e.getMessage());
      }
      finally
      {
        RECYCLE_BIN.putObject(l_buffer);
      }
    }
    catch (DAException ex)
    {
      // Reset mode
      m_mode = null;
      // With the mode cleared, the caller can call openFile again after a failed open.
      throw ex;
    }
  }

  /** {@inheritDoc} */
  @Override
  public void readFromFile(
          final long fileHandle,
          final ByteBuffer bytes,
          final long seqNo,
          final ITransactionSequence transactionSequence) throws DAException
  {
    // Checked before the mode, so a null buffer fails with NullPointerException even while the
    // file is closed.
    if (bytes == null)
    {
      throw new NullPointerException();
    }
    // Check file mode
    if (m_mode != Mode.READ)
    {
      // A closed helper reports its mode as null here.
      throw new DAException("File is not open for read operation. Current mode is " + m_mode);
    }

    // Build arguments IDANode
    final IDANode l_argumentsNode = m_nodeFactory.createNode(ms_readFile.getParameter().getStruct());
    l_argumentsNode.getChild(ARG_FILE_HANDLE).setNumber(fileHandle);
    // The sequence number is sent unchecked; counting segments is left to the caller, as
    // DAFileInputStream does from 0 upward.
    l_argumentsNode.getChild(ARG_SEQUENCE_NUMBER).setNumber(seqNo);

    final ByteBuffer l_buffer = (ByteBuffer) RECYCLE_BIN.getObject();
    try
    {
      m_deviceContext.getSerializer().serialize(l_argumentsNode, l_buffer, ms_readFile.getParameter().getStruct());

      final int l_responseTimeout = getResponseTimeout(ms_readFile, l_argumentsNode);
      final int l_executionTimeout = getExecutionTimeout(ms_readFile, l_argumentsNode);

      final List<? extends TransactionResult> l_transactionResults = transactionSequence.executeInvokeMethodTransaction(
              ms_readFileIdentifier,
              l_buffer,
              l_responseTimeout,
              l_executionTimeout,
              true);

      final IDANode l_returnedNode = evaluateMethodResult(l_transactionResults, ms_readFileIdentifier, ms_readFile);
      // A negative State throws before any data is appended, so bytes changes only on success.
      checkState(l_returnedNode);

      // Append the whole result array to the bytes regardless of the length that was requested
      final IDANode l_dataChildNode = l_returnedNode.getChild(ARG_DATA);
      // Data is appended after whatever bytes already holds; the buffer is not cleared here.
      final int l_arrayLength = l_dataChildNode.getArrayLength();
      for (int i = 0; i < l_arrayLength; i++)
      {
        final IDANode l_shortNode = l_dataChildNode.getChild(Integer.toString(i));
        // Each element is read as a number and masked to its low eight bits before the cast. For
        // example, an element of -1 masks to 0xFF and is appended as byte -1, while 5 stays 5.
        bytes.append((byte) (l_shortNode.getNumber().shortValue() & 0xFF));
      }
    }
    catch (SerializerException e)
    {
      LOG.severe("Exception during serialization: " + e.getMessage());
      throw new DAInvalidTypeException(e.getMessage());
    }
    finally
    {
      // Pump the buffer to the bin
      RECYCLE_BIN.putObject(l_buffer);
    }
  }

  /**
   * Asks the device context's timeout provider, if one is set, for the response timeout of this
   * method and these arguments, passing 5000 as the default. Without a provider, 5000 is used
   * directly. This literal is separate from DEFAULT_EXECUTION_TIMEOUT, so changing that constant
   * leaves response timeouts unchanged.
   */
  private int getResponseTimeout(final IMethodInType type, final IDANode args)
  {
    // Using strategy pattern
    return (m_deviceContext.getTimeoutProvider() != null ?
            m_deviceContext.getTimeoutProvider().getMethodResponseTimeout(m_device, type.getName(), args, 5000) :
            5000);
  }

  /**
   * Falls back to DEFAULT_EXECUTION_TIMEOUT when no provider is set. The provider itself is given
   * DEFAULT_EXECUTION_TIMEOUT as its default.
   */
  private int getExecutionTimeout(final IMethodInType type, final IDANode args)
  {
    // Using strategy pattern
    return (m_deviceContext.getTimeoutProvider() != null ?
            m_deviceContext.getTimeoutProvider().getMethodExecutionTimeout(m_device, type.getName(), args, DEFAULT_EXECUTION_TIMEOUT) :
    DEFAULT_EXECUTION_TIMEOUT);
  }

  /** {@inheritDoc} */
  @Override
  public void writeToFile(
          final long fileHandle,
          final ByteBuffer bytes, // Buffer to write
          final long seqNo,
          final ITransactionSequence transactionSequence) throws DAException
  {
    if (bytes == null)
    {
      // Null is rejected with an unchecked NullPointerException, not a DAException.
      throw new NullPointerException("Bytes cannot be null!");
    }
    // The size check runs before the mode check and uses the segment size from openFile. With a
    // segment size of 1024, sizes 1 to 1024 pass. While closed the size is -1, so any non-empty
    // buffer fails here with IllegalArgumentException before the mode is looked at.
    if ((bytes.getSize() == 0) || bytes.getSize() > getSegmentSize())
    {
      throw new IllegalArgumentException(
              "Size of bytes to write ("
                      + bytes.getSize()
                      + " bytes) cannot be 0 or greater than the segment size (" + getSegmentSize() + ").");
    }

    // Check file mode
    if (m_mode != Mode.WRITE)
    {
      throw new DAException("File is not open for write operation. Current mode is: " + m_mode);
    }

    final IDANode l_argumentsNode = m_nodeFactory.createNode(ms_writeFile.getParameter().getStruct());
    l_argumentsNode.getChild(ARG_FILE_HANDLE).setNumber(fileHandle);
    l_argumentsNode.getChild(ARG_SEQUENCE_NUMBER).setNumber(seqNo);

    final IDANode l_dataChildNode = l_argumentsNode.getChild(ARG_DATA);
    final ArrayOfByteNodeHelper l_arrayHelper = new ArrayOfByteNodeHelper();
    // Copies the bytes to write into the Data array node of the arguments.
    l_arrayHelper.copyToNode(bytes, l_dataChildNode);

    final ByteBuffer l_buffer = (ByteBuffer) RECYCLE_BIN.getObject();
    try
    {
      // Here the timeouts are taken before serialization; the other methods take them after it.
      final int l_responseTimeout = getResponseTimeout(ms_writeFile, l_argumentsNode);
      final int l_executionTimeout = getExecutionTimeout(ms_writeFile, l_argumentsNode);
      m_deviceContext.getSerializer().serialize(l_argumentsNode, l_buffer, ms_writeFile.getParameter().getStruct());
      final List<? extends TransactionResult> l_transactionResults = transactionSequence.executeInvokeMethodTransaction(
              ms_writeFileIdentifier,
              l_buffer,
              l_responseTimeout,
              l_executionTimeout,
              true);

      // The WriteFile return struct holds only State, so checkState is the whole success test.
      final IDANode l_returnedNode = evaluateMethodResult(l_transactionResults, ms_writeFileIdentifier, ms_writeFile);

      // Check state
      checkState(l_returnedNode);
    }
    catch (SerializerException e)
    {
      // Unlike the other methods, a serialization failure here is converted without being logged
      // first.
      throw new DAInvalidTypeException(e.getMessage());
    }
    finally
    {
      RECYCLE_BIN.putObject(l_buffer);
    }
  }

  /** {@inheritDoc} */
  @Override
  public void closeFile(final long fileHandle, final ITransactionSequence transactionSequence) throws DAException
  {
    // Check file mode
    if (m_mode == null)
    {
      // A close while the helper is closed throws before anything is sent.
      throw new DAException("File with handle " + fileHandle + " is not opened.");
    }

    // Build arguments IDANode
    final IDANode l_argumentsNode = m_nodeFactory.createNode(ms_closeFile.getParameter().getStruct());
    // The handle given by the caller is sent as is, because the helper does not store the handle
    // that openFile returned.
    l_argumentsNode.getChild(ARG_FILE_HANDLE).setNumber(fileHandle);

    final ByteBuffer l_buffer = (ByteBuffer) RECYCLE_BIN.getObject();
    try
    {
      m_deviceContext.getSerializer().serialize(l_argumentsNode, l_buffer, ms_closeFile.getParameter().getStruct());

      final int l_responseTimeout = getResponseTimeout(ms_closeFile, l_argumentsNode);
      final int l_executionTimeout = getExecutionTimeout(ms_closeFile, l_argumentsNode);

      final List<? extends TransactionResult> l_transactionResults = transactionSequence.executeInvokeMethodTransaction(
              ms_closeFileIdentifier,
              l_buffer,
              l_responseTimeout,
              l_executionTimeout,
              true);
      final IDANode l_returnedNode = evaluateMethodResult(
              l_transactionResults,
              ms_closeFileIdentifier,
              ms_closeFile);

      // Check state
      checkState(l_returnedNode);
    }
    catch (SerializerException e)
    {
      LOG.severe("Exception during serialization: " + e.getMessage());
      throw new DAInvalidTypeException(e.getMessage());
    }
    finally
    {
      RECYCLE_BIN.putObject(l_buffer);
      // The finally block marks the helper closed whether the device call succeeded, failed or
      // threw. After that openFile may be called again, and writeToFile's size check fails until
      // it is.
      m_mode = null;
      m_segmentSize = -1;
    }
  }

  /** {@inheritDoc} */
  @Override
  public boolean hasWritePermissions()
  {
    // Compares the device's current user level with the file's user level through compareTo, and
    // grants write access when the current level is equal or higher. It does not need an open
    // file.
    final DAUserLevel l_currentDeviceUserLevel = m_device.getUserLevel();
    final DAUserLevel l_writeAccessUserLevel = m_device.getFile(m_fileName).getUserLevel();

    return (l_currentDeviceUserLevel.compareTo(l_writeAccessUserLevel) >= 0);
  }

  /**
   * Shared by all four calls. Zero and positive State values pass. A negative value becomes a
   * DAInvalidValueException naming the file and the value; for example, State -3 ends the message
   * with "State = -3".
   */
  void checkState(final IDANode returnedNode) throws DAException
  {
    final int l_nodeState = returnedNode.getChild(ARG_STATE).getNumber().intValue();
    if (l_nodeState < 0)
    {
      throw new DAInvalidValueException("Can't access file " + m_fileName + ". State = " + l_nodeState);
    }
  }

  /** {@inheritDoc} */
  @Override
  public int getSegmentSize() throws DAException
  {
    return m_segmentSize;
  }

  /**
   * Evaluates the given transaction results and returns the return value of the method execution (as an {@link
   * IDANode node}).
   *
   * @param transactionResults	    the transaction result(s) to evaluate
   * @param methodIdentifier      the identifier of the method that has been executed
   * @param methodType            the type of the method that has been executed
   *
   * @return the method's return value
   * @throws DAConnectionException thrown in case of unexpected errors
   */
  private IDANode evaluateMethodResult(
          final List<? extends TransactionResult> transactionResults,
          final ItemIdentifier methodIdentifier,
          final IMethodInType methodType) throws DAConnectionException
  {
    final int l_resultCount = transactionResults.size();
    switch (l_resultCount)
    {
      // An empty result list, an error result or a failed deserialization raises a checked
      // DAConnectionException. Other unexpected outcomes either assert or return null.
      case 0:
        // If there was no result, the request was probably interrupted, just exit.
        throw new DAConnectionException("The transaction has been interrupted.");
      case 1:
        // Evaluate the actual result.
        final TransactionResult l_transactionResult = transactionResults.get(0);
        // If the assertion does not throw on a mismatch, processing continues with the result for
        // the other item.
        Assert.evalAssertion(
                methodIdentifier.matches(l_transactionResult.getItemIdentifier()),
                "Method index of result is not equal to the index of the called method.");

        final int l_resultType = l_transactionResult.getType();
        switch (l_resultType)
        {
          case TransactionResult.TYPE_REGULAR:
            // Regular result
            final ByteBuffer l_buffer = (ByteBuffer) RECYCLE_BIN.getObject();
            try
            {
              ((RegularResult) l_transactionResult).getDataInto(l_buffer);

              return methodType.hasReturnValue()
                      ? m_nodeFactory.createNode(
                      methodType.getReturnValue().getStruct(),
                      l_buffer,
                      m_deviceContext.getSerializer(),
                      methodType.getReturnValue().getDefaultValue())
                      : m_nodeFactory.createVoidNode();
            }
            catch (Exception e)
            {
              // Any exception while copying or deserializing is logged with its cause, then
              // rethrown as DAConnectionException with only a message.
              LOG.log(
                      Level.WARNING,
                      "Error deserializing the method return value for " + methodIdentifier,
                      e);
              throw new DAConnectionException("Error deserializing the method return value for " + methodIdentifier);
            }
            finally
            {
              // The buffer goes back to the bin only after the node has been created from it.
              RECYCLE_BIN.putObject(l_buffer);
            }
            // Deserialization failures are raised above as DAConnectionException
          case TransactionResult.TYPE_ERROR:
            // Process exception ...
            final ErrorResult l_errorResult = (ErrorResult) l_transactionResult;
            // An error result is only logged here; the break then leads to the
            // DAConnectionException after the inner switch.
            LOG.log(
                    Level.WARNING,
                    "Method call resulted in an error: " + methodIdentifier,
                    l_errorResult.getCause());
            break;
          default:
            LOG.log(Level.SEVERE, "{0} is an unknown TransactionResult type!", l_resultType);
            // An unknown result type ends in an unchecked RuntimeException, not a DAException.
            throw new RuntimeException();
        }
        throw new DAConnectionException("Method call resulted in an error: " + methodIdentifier);
      default:
        Assert.evalAssertion(false, "Unexpected number of transaction results: " + l_resultCount);
    }
    // The caller gets null when more than one result arrived and the assertion did not throw.
    return null;
  }
}
