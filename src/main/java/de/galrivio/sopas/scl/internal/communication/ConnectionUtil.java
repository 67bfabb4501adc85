package de.galrivio.sopas.scl.internal.communication;

import de.galrivio.sopas.communication.cola.ConnectInfo;
import de.galrivio.sopas.communication.cola.IPacketConnection;
import de.galrivio.sopas.communication.cola.ITelegramConnection;
import de.galrivio.sopas.scl.IConnection;

/**
 * This util class is responsible for accessing a lot of internal stuff of a given RS485Connection, Ethernet and so on without
 * oposing access modifiers.
 *
 * USE THIS FEAT CAREFULLY!
 *
 */
public class ConnectionUtil {


    /**
     * Returns the telegram connection of the given connection.
     * <p/>
     * If the given connection is no CoLa connection, an {@link IllegalArgumentException} is thrown.
     *
     * @param connection connection the device is working with
     * @return the desired telegram connection
     */
    public ITelegramConnection getTelegramConnection(final IConnection connection) {

        // Only ColaConnection instances provide a telegram connection; any other IConnection, and
        // null, is rejected.
        if(!(connection instanceof ColaConnection)) {
            throw new IllegalArgumentException("Only CoLa connections can be retrieved");
        }

        final ColaConnection<?> l_con = (ColaConnection<?>) connection;

        return l_con.getTelegramConnection();
    }


    /**
     * Returns a packet connection for the given connection.
     * @param connection connection the device is working with
     * @return the desired packet connection
     */
    public IPacketConnection getPacketConnection(IConnection connection) {
        // Same rule as getTelegramConnection: only ColaConnection instances, null rejected.
        if(!(connection instanceof ColaConnection)) {
            throw new IllegalArgumentException("Only CoLa connections can be retrieved");
        }

        final ColaConnection<?> l_con = (ColaConnection<?>) connection;

        return l_con.getPacketConnection();
    }

    /**
     * Returns the connect info
     * @param connection the CoLa connection to create the connect info for
     * @return the connect info of the given connection
     */
    public ConnectInfo getConnectInfo(final IConnection connection){
        if(!(connection instanceof ColaConnection)) {
            throw new IllegalArgumentException("Only CoLa connections can be accessed by this util");
        }

        final ColaConnection<?> l_con = (ColaConnection<?>) connection;

        // createConnectInfo is protected in Connection. This class can call it because it is in
        // the same package. The map it returns holds DUPLEX_MODE, plus BUSY_TIMEOUT in half
        // duplex.
        return l_con.createConnectInfo();
    }

}
