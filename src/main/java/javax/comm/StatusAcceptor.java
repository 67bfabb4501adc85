package javax.comm;

/**
 * Receives status messages of a port's event task.
 */
public interface StatusAcceptor {
    public void statusMsg(String msg);
}
