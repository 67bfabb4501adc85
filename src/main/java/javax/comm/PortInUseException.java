package javax.comm;

/**
 * The port is owned by another application.
 */
public class PortInUseException extends Exception {
    private static final long serialVersionUID = 1L;

    /** The owner, or null if unknown. */
    public String currentOwner;

    public PortInUseException(String s) {
        super(s);
    }

    public PortInUseException(String s, String owner) {
        super(s);
        currentOwner = owner;
    }
}
