package de.galrivio.iolink.communication;

/**
 * The kinds of boxes an IO-Link sensor can be reached through. The name of a constant is the
 * prefix of a channel id string, see {@link ConnectionId#toChannelIdString()}.
 */
public enum ConnectionType
{
    /** SiLink USB box, reached through the FTDI D2xx driver. */
    SILINK_BOX,

    /** USB IO-Link master ("TMG box") v2. */
    TMG_BOX
}
