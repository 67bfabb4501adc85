package javax.comm;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A communications port, handed out by {@link CommPortIdentifier#open(String, int)}.
 */
public abstract class CommPort {

    /** Name of the port; null once the port is closed. */
    protected String name;

    /** The identifier that opened this port; told when the port closes. */
    CommPortIdentifier id;

    public abstract InputStream getInputStream() throws IOException;

    public abstract OutputStream getOutputStream() throws IOException;

    public String getName() {
        return name;
    }

    /**
     * Gives the port back to its identifier, which tells the ownership listeners.
     */
    public void close() {
        CommPortIdentifier l_id = id;
        id = null;
        name = null;
        if (l_id != null) {
            l_id.closeNotifcation();
        }
    }
}
