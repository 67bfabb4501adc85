package de.galrivio.iolink.communication;

import de.galrivio.iolink.tmg.v2.MasterInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Factory for creating IO-Link connections. It is involved in finding
 * ConnectionIds. 
 */
public class IoLinkConnectionFactory
{

    /**
     * Search for available ConnectionIds for communicating with sensors.
     * 
     * @return A list of ConnectionIds for connections, pointing to currently reachable sensors.
     */
    public static List<ConnectionId> findConnectionIds()
    {
        List<ConnectionId> l_connectionIds = new ArrayList<ConnectionId>();
        // Results are concatenated with TMG box ids first, then SiLink box ids. Duplicates are not
        // removed.
        l_connectionIds.addAll(TmgBoxConnection.findConnectionIds());
        l_connectionIds.addAll(SiLinkBoxConnection.findConnectionIds());
        return l_connectionIds;
    }

    /**
     * Create a connection for connecting to an io-link sensor.
     * 
     * @param connectionId  Id for selecting the connection type and data.
     * @param boxVersion    version of the box the sensor is connected to.
     * @param info          master info, used for TMG box connections.
     * @return A connection object for accessing the sensor.
     */
    public static IIoLinkConnection createConnection(ConnectionId connectionId, String boxVersion, MasterInfo info)
    {
        IIoLinkConnection l_connection;
        // Only TMG_BOX and SILINK_BOX are accepted, and the master info is passed only to TMG box
        // connections. A null connectionId fails here with a NullPointerException.
        switch (connectionId.getConnectionType())
        {
        case TMG_BOX:
            l_connection = new TmgBoxConnection(connectionId, boxVersion, info);
            break;
        case SILINK_BOX:
            l_connection = new SiLinkBoxConnection(connectionId, boxVersion);
            break;
        default:
            throw new IllegalArgumentException("The given connectionId is not supported: " + connectionId);
        }
        return l_connection;
    }

}
