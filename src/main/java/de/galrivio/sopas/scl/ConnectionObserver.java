package de.galrivio.sopas.scl;

import de.galrivio.sopas.device.api.DAException;
import de.galrivio.sopas.device.api.IDACidItem;
import de.galrivio.sopas.device.api.IDADevice;
import de.galrivio.sopas.device.api.IDAFile;
import de.galrivio.sopas.device.api.IDAMethod;
import de.galrivio.sopas.device.api.IDANode;
import de.galrivio.sopas.device.api.IDAVariable;
import de.galrivio.sopas.scl.internal.communication.Connection;

import java.io.IOException;
import java.util.List;

/**
 * This class defines the reaction to communication errors and device
 * changes.
 */
public abstract class ConnectionObserver
{

    /** The known variants of automatic instructions. */
    public enum Strategy
    {
        /** Tries the instruction typically 2 times (threshold may vary). */
        FAIL_IMMEDIATELY,
        /** Tries forever */
        FAIL_NEVER,
        /** Tries forever. Similar to sopas et behavior, but always validates. */
        SOPAS_ET
    };

    /** The known variants of instructions to be taken. */
    public enum Instruction
    {
        /** The command was successful or its result shall be passed upwards. */
        PASS,
        /** Retry the instruction. */
        RETRY,
        /** Throw the exception in any case. */
        THROW
    };

    /**
     * Null until setConnection is called. It holds at most one connection per observer instance.
     */
    private IConnection m_connection;

    /**
     * Creates the {@link ConnectionObserver} for the given {@link Strategy}.
     * 
     * @param strategy
     *            the {@link Strategy} to be used.
     */
    public static ConnectionObserver getDefaultInstance(Strategy strategy)
    {
        // A null strategy makes the switch throw NullPointerException. The default branch is
        // reached only if a constant is added without a case here.
        switch (strategy)
        {
            case SOPAS_ET:
                // Each call returns a new observer. An observer holds exactly one connection, so a
                // shared instance would be re-bound by every setConnection call.
                return new SopasETObserver();
            case FAIL_NEVER:
                return new FailNeverObserver();
            case FAIL_IMMEDIATELY:
                return new FailImmediatelyObserver();
            default:
                throw new IllegalArgumentException();
        }
    }

    /**
     * Reports the failure of reading <code>variable</code>.
     * 
     * @param hub
     *            the hub address where the exception occurred. This address also
     *            specifies the device.
     * @param variable
     *            the read variable
     * @param value
     *            the value read or <code>null</code> in case of an error
     * @param exception
     *            the exception that occurred during read access or
     *            <code>null</code> in case of no exception
     * @return the instruction to be taken
     */
    public Instruction reportReadVariable(List<Integer> hub,
                    IDAVariable variable, IDANode value, DAException exception)
    {
        // Default rule for the report methods: any exception means THROW, and no exception means
        // PASS. The value is not inspected.
        return (exception != null) ? Instruction.THROW : Instruction.PASS;
    }

    /**
     * Reports an error.
     * 
     * @param hub
     *            the hub adress to identify the object that caused the
     *            exception. May indicate a specific device.
     * @param message
     *            the message describing the error
     * @param throwable
     *            the throwable causing the error or <code>null</code>.
     * @return the instruction to be taken
     */
    public Instruction reportError(List<Integer> hub, String message, Throwable throwable)
    {
        // Only the presence of a throwable decides the result. The message is ignored.
        return (throwable != null) ? Instruction.THROW : Instruction.PASS;
    }

    /**
     * Reports about reading from <code>file</code>.
     * 
     * @param hub
     *            the hub address where reading from <code>file</code> is
     *            performed. This also specifies the device.
     * @param file
     *            the file to be read
     * @param exception
     *            the exception occurred reading <code>file</code>.
     * @return the instruction to be taken
     */
    public Instruction reportReadFile(List<Integer> hub, IDAFile file,
                    IOException exception)
    {
        return (exception != null) ? Instruction.THROW : Instruction.PASS;
    }

    /**
     * Reports an error encountered at a cyclic transfer.
     * 
     * @param hub
     *            the hub address where an exception occured. This also
     *            identifies the device.
     * @param observed
     *            the variable that caused the exception
     * @param value
     *            the value read or <code>null</code> in case of an exception
     * @param exception
     *            the exception occurred reading <code>observed</code>.
     */
    public Instruction reportCyclicTransfer(List<Integer> hub,
                    IDAVariable observed, IDANode value, DAException exception)
    {
        // Unlike the other reports, cyclic transfer failures are never rethrown by default, even
        // when an exception is passed.
        return Instruction.PASS;
    }

    /**
     * Reports an error encountered at a write operation.
     * 
     * @param hub
     *            the hub address where an exception occured. This also
     *            identifies the device.
     * @param variable
     *            the variable that caused the exception
     * @param value
     *            the value to be written or <code>null</code> in case of an
     *            exception
     * @param exception
     *            the exception occurred writing <code>variable</code>.
     * @return the instruction to be taken
     */
    public Instruction reportWriteVariable(List<Integer> hub,
                    IDAVariable variable, IDANode value, DAException exception)
    {
        return (exception != null) ? Instruction.THROW : Instruction.PASS;
    }

    /**
     * Reports an error encountered at a write file operation.
     * 
     * @param hub
     *            the hub address where an exception occured. This also
     *            identifies the device.
     * @param file
     *            the file that caused the exception
     * @param exception
     *            the exception caused
     * @return the instruction to be taken
     */
    public Instruction reportWriteFile(List<Integer> hub, IDAFile file,
                    IOException exception)
    {
        return (exception != null) ? Instruction.THROW : Instruction.PASS;
    }

    /**
     * Reports an error encountered at invoking a method.
     * 
     * @param hub
     *            the hub address where an exception occured. This also
     *            identifies the device.
     * @param method
     *            the method that caused the exception
     * @param parameter
     *            the parameter passed or <code>null</code> in case of an
     *            exception
     * @param result
     *            the return value or <code>null</code> in case of an exception
     * @param exception
     *            the exception caused
     */
    public Instruction reportInvokeMethod(List<Integer> hub, IDAMethod method,
                    IDANode parameter, IDANode result, DAException exception)
    {
        return (exception != null) ? Instruction.THROW : Instruction.PASS;
    }

    /**
     * Reports an error encountered at registering an event.
     * 
     * @param hub
     *            the hub address where an exception occured. This also
     *            identifies the device.
     * @param event
     *            the event to be registered (or unregistered)
     * @param doRegister
     *            if <code>true</code> the event shall be registered. Otherwise
     *            they shall be unregistered.
     * @param exception
     *            the exception caused
     */
    public Instruction reportRegisterEvent(List<Integer> hub, IDACidItem event,
                    boolean doRegister, DAException exception)
    {
        return (exception != null) ? Instruction.THROW : Instruction.PASS;
    }

    /**
     * Reports an error encountered at asynchronous reading.
     * 
     * @param hub
     *            the hub address where an exception occured. This also
     *            identifies the device.
     * @param exceptions
     *            the exceptions occurred. This might be more than one exception
     *            if performing acyclic async read operations.
     * @return <code>true</code> to disable async reading for this device.
     */
    public boolean reportAsyncPollingDisabled(List<Integer> hub,
                    List<DAException> exceptions)
    {
        // By default async reading stays enabled, whatever exceptions are reported.
        return false;
    }

    /**
     * Reports an asynchronous reading action with given period has been
     * activated.
     * 
     * @param hub
     *            the hub address where an exception occured. This also
     *            identifies the device.
     * @param period
     *            the interval in milliseconds the observed objects are polled
     */
    public void reportAsyncPollingEnabled(List<Integer> hub, int period)
    {

    }

    /**
     * Reports about the results of cyclic reading of <code>source</code> as
     * raw bytes.
     * 
     * @param hub
     *            the hub address where cyclic read operation is performed. This
     *            also specifies the device.
     * @param source
     *            the variable read
     * @param value
     *            the value read or <code>null</code> in case e.g. of device
     *            collisions
     * @param exception
     *            the exception occurred reading <code>source</code> or
     *            <code>null</code> in case no exception occurred.
     * @return the instruction to be taken
     */
    public Instruction reportCyclicTransferAsBytes(List<Integer> hub,
                    IDAVariable source, byte[] value, DAException exception)
    {
        return (exception != null) ? Instruction.THROW : Instruction.PASS;
    }

    /**
     * Raw byte counterpart of reportReadVariable, with the same exception rule.
     */
    public Instruction reportReadVariableAsBytes(List<Integer> hub,
                    IDAVariable source, byte[] value, DAException exception)
    {
        return (exception != null) ? Instruction.THROW : Instruction.PASS;
    }

    /**
     * Reports about a changed connection state.
     * 
     * @param state
     *            the new state
     */
    public void reportStateChanged(IConnection.State state)
    {

    }

    /**
     * This method sets an individual device online or offline, depending on the
     * passed boolean.
     * 
     * @param deviceAdress
     *            The hub address of the device you want to set online or offline
     * @param online
     *            Boolean if the device is online
     */
    protected final void setDeviceOnline(List<Integer> deviceAdress, boolean online)
    {
        // Silently does nothing while no connection is set, or when the connection is not a
        // Connection.
        if (m_connection instanceof Connection)
        {
            ((Connection) m_connection).setDeviceOnline(deviceAdress, online);
        }
    }

    /**
     * This method sets an individual device online or offline, depending on the
     * passed boolean.
     * 
     * @param device
     *            The {@link IDADevice} you want to set online or offline
     * @param online
     *            Boolean if the device is online
     */
    protected final void setDeviceOnline(IDADevice device, boolean online)
    {
        ((Connection) m_connection).setDeviceOnline(device, online);
    }

    /**
     * Associates this {@link ConnectionObserver} with <code>connection</code>
     * when this {@link ConnectionObserver} is assigned to
     * <code>connection</code>.
     * 
     * @param connection
     *            the {@link IConnection}
     */
    public final void setConnection(IConnection connection)
    {
        // Final so subclasses cannot bypass the binding. A second call replaces the previous
        // connection.
        this.m_connection = connection;
    }

    /**
     * Returns null before setConnection has been called.
     */
    protected IConnection getConnection()
    {
        return m_connection;
    }
}
