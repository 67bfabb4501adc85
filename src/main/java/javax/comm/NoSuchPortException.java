/*
 * Checked exception that carries only a message text.
 */
package javax.comm;

public class NoSuchPortException extends Exception {
    private static final long serialVersionUID = 1L;

    public NoSuchPortException(String s) {
        super(s);
    }
}
