package de.galrivio.sopas.communication.cola;

/**
 * Commands of the SerialLink protocol. On the line each id is sent as two hex digits.
 */
public enum SerialLinkCommand
{
	/** method invocation request */
	MI_RQ( 0x01, "MI_RQ" ),
	/** method result, sent by the device */
	MR_RQ( 0x02, "MR_RQ" ),
	/** read request */
	RD_RQ( 0x10, "RD_RQ" ),
	/** read response */
	RD_RP( 0x11, "RD_RP" ),
	/** register event request */
	RE_RQ( 0x20, "RE_RQ" ),
	/** register event response */
	RE_RP( 0x21, "RE_RP" ),
	/** write request */
	WR_RQ( 0x30, "WR_RQ" ),
	/** write response */
	WR_RP( 0x31, "WR_RP" ),
	/** unknown index */
	U_IDX( 0xFF, "U_IDX" );

	private final int m_id;

	private final String m_name;

	private SerialLinkCommand( int id, String name )
	{
		m_id = id;
		m_name = name;
	}

	/**
	 * @return the id sent on the line (0..255).
	 */
	public int getId()
	{
		return m_id;
	}

	/**
	 * @return the name.
	 */
	public String getName()
	{
		return m_name;
	}

	/**
	 * @param id Id as sent on the line.
	 * @return the command.
	 * @throws IllegalArgumentException if no command has this id.
	 */
	public static SerialLinkCommand fromId( int id )
	{
		for( SerialLinkCommand l_command : values() )
		{
			if( l_command.m_id == id )
			{
				return l_command;
			}
		}
		throw new IllegalArgumentException( "Unknown SerialLink command: " + id );
	}
}
