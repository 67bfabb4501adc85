package javax.comm;

import java.util.EventListener;

/**
 * Told when a port becomes owned or unowned, and when another application asks for it.
 */
public interface CommPortOwnershipListener extends EventListener {
    public static final int PORT_OWNED = 1;
    public static final int PORT_UNOWNED = 2;
    public static final int PORT_OWNERSHIP_REQUESTED = 3;

    public void ownershipChange(int type);
}
