/*
 * Checked exception that setSerialPortParams declares; it carries only a message.
 */
package javax.comm;

public class UnsupportedCommOperationException extends Exception {
    private static final long serialVersionUID = 1L;

    public UnsupportedCommOperationException(String s) {
        super(s);
    }
}
