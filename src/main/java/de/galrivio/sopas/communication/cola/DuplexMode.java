package de.galrivio.sopas.communication.cola;

import de.galrivio.sopas.utils.EnumerationBase;

/**
 * The different duplex modes class with the defined instances representing all possible constants.
 */
public final class DuplexMode extends EnumerationBase {

    /** The constant half duplex instance. */
    public static final DuplexMode HALF =
		new DuplexMode("half");
    
    /** The constant full duplex instance. */
    public static final DuplexMode FULL =
		new DuplexMode("full");
    
    /**
     * Find instance by its name.
     * @param name of the instance to get
     * @return the requested instance
     */
    public static DuplexMode findInstance(String name) {
    	
        DuplexMode mode;
    	if (name.equals(FULL.m_name)) {
    		mode = FULL;
    	} else if (name.equals(HALF.m_name)) {
    		mode = HALF;
    	} else {
            throw new IllegalArgumentException("Unknown Identifier for Duplex mode: " + name);
        }
    
    	return mode;
    }

    /**
     * Constructor.
     * @param name Name of this duplex mode.
     */
    private DuplexMode(String name) {
        super(name);
    }
}
