package javax.comm;

import java.io.FileDescriptor;
import java.util.Enumeration;
import java.util.Vector;

public class CommPortIdentifier {
	
	public static final int PORT_SERIAL = 1;
	public static final int PORT_PARALLEL = 2;
	
    private CommPort cp;

	// if true, currently owned by cpoAppName
	private boolean isOpen;
	private String cpoAppName;
	private boolean inCallback = false;
	
   	protected String cpName;

	protected int cpType;

	protected static Vector portList = new Vector(); // a list of CommPortIdentifiers  

	/**
	 * Built with the same list object, so ports the driver registers during initialize land in
	 * portList. portList is declared above, so it is already set when passed here.
	 */
	protected static CommDriver jspDriver = new JSPDriver(portList);

	protected CommDriver cpDriver;
	
	private Vector cpoListenerList; // a list of event listeners

	// The driver initialize sets portList
	static {
		// Static initializers run in text order, so portList and jspDriver both exist before
		// initialize calls addPortName.
		jspDriver.initialize();
	}

    private CommPortIdentifier(String name, int portType, CommDriver driver) {
        cpName = name;
        cpType = portType;
        cpDriver = driver;
        
        // not open, not owned and no listeners
        cpoListenerList = new Vector();
    }
    
    /**
     * Adds a port to the list of known ports.
     * This method is used by CommDriver implementors
     * who must call it on their respective ports.
     */
	public static void addPortName(String name, int portType,
			CommDriver cDriver) {
		// A null driver binds the port to the shared jspDriver, which is how JSPDriver registers
		// its own ports.
		if (cDriver == null) {
			// no driver given, so use the local driver
			cDriver = jspDriver;
		}
		// Each port appears only once
		Enumeration en = portList.elements();
		while (en.hasMoreElements()) {
			CommPortIdentifier cpi = (CommPortIdentifier) en.nextElement();
			if (cpi.getName().equalsIgnoreCase(name))
				portList.removeElement(cpi);
		}
		// The new entry is appended, so re-adding a name moves it to the end of the list and binds
		// it to the new driver.
		CommPortIdentifier cpi = 
			new CommPortIdentifier(name, portType, cDriver);
		portList.addElement(cpi);
	}

    /**
     *  Returns an identifier of the particular port passed in as a String.
     */
	static public CommPortIdentifier getPortIdentifier(String name)
		throws NoSuchPortException 
	{
		CommPortIdentifier cpi = null;
		int index;
		for (index = 0; index < portList.size(); index++) {
			cpi = (CommPortIdentifier) portList.elementAt(index);
			String cpiName = cpi.getName();
			// Exact, case-sensitive match here, unlike the case-insensitive check in addPortName.
			if (cpiName.equals(name))
				return cpi;
			/*
			 * Paired ports may be listed as two names
			 * concatenated, e.g. {"COM1", "COM2"} as
			 * "COM1COM2". Such an entry also matches
			 * a name equal to its first half.
			 */
			if (cpiName.length() == name.length() * 2) {
				char pnc[] = name.toCharArray();
				char cpic[] = cpiName.toCharArray();
				int charIndex;
				for (charIndex = 0; charIndex < name.length(); charIndex++) {
					if (pnc[charIndex] != cpic[charIndex])
						break;
				}
				// Every character of name matched the first half of the entry. The first list
				// entry that matches wins.
				if (charIndex == name.length()) {
					return cpi;
				}

			}

		}
        // Also reached when portList is empty.
        throw new NoSuchPortException(name + ": not found in port list.");
    }

	/**
	 * msecs bounds how long to wait for the current owner to give the port up.
	 */
	public synchronized CommPort open(String appName, int msecs) throws PortInUseException 
	{
		if ( isOpen ) { // Already open or owned?
	        
	        /* Wait for other owner to close. 
	        When the other owner closes, closeNotifcation sets
	        isOpen=false. We only wait "msecs". */

			long endTime = System.currentTimeMillis() + msecs;
           // Trap zero listeners in this loop.	
            if ( cpoListenerList.size() == 0 ) {
                // With no ownership listeners nobody can be asked to release the port, so fail at
                // once rather than waiting msecs.
                throw new PortInUseException(cpName+" is owned by "
                    + cpoAppName, cpoAppName);
            }
			// Ask the owner to close.

			for (int i = 0; i < cpoListenerList.size(); i++) {
				CommPortOwnershipListener cpoLister = (CommPortOwnershipListener) cpoListenerList.elementAt(i);
				// While this flag is set, a close made from inside ownershipChange only clears
				// isOpen and skips the PORT_UNOWNED broadcast.
				inCallback = true;
				cpoLister.ownershipChange(CommPortOwnershipListener.PORT_OWNERSHIP_REQUESTED);
				inCallback = false;
			}

			boolean cpIsClosed = false;
			do {
				try {
					// Polls every 100 ms, so the total wait can exceed msecs by up to one sleep.
					// Interrupts are ignored and polling goes on until the deadline.
					wait(100);
				} catch (InterruptedException ie) {
				}
				cpIsClosed = !isOpen;
			} while ( !cpIsClosed && (System.currentTimeMillis() < endTime) );

			// timed out waiting for close? Throw the user an exception.
			if (isOpen) {
				throw new PortInUseException(cpName+" is owned by "+cpoAppName, cpoAppName);
			}
		}
		// The owner is recorded as the application name plus the thread name, e.g. "app:main";
		// getCurrentOwner returns this form.
		cpoAppName = appName+":"+Thread.currentThread().getName(); 

		// The driver makes a new CommPort on each open; null means it failed.
		cp = cpDriver.getCommPort(cpName, cpType);

		if ( cp == null ) {
			String errMsg = "Could not open "+cpName +" "+cpDriver.getLastErrMsg();
			throw new PortInUseException(errMsg); 
		}

		cp.id = this; // Set up cp's id back to CI. 
		cp.name = cpName;
		// Set only after the port exists, so a failed open leaves the identifier unowned.
		isOpen = true;

		// Listeners are told PORT_OWNED after isOpen is set, so they see the new owner from
		// getCurrentOwner.
		for (int i = 0; i < cpoListenerList.size(); i++)
		{
		CommPortOwnershipListener lsnr = (CommPortOwnershipListener) cpoListenerList.elementAt(i);
		
			lsnr.ownershipChange(CommPortOwnershipListener.PORT_OWNED);
		}
		return cp;
	}

	/**
	 * Callback from the port when it is closing.
	 */
    protected synchronized void closeNotifcation() {
    	// While an ownership request is in progress, only mark the port
    	// free; the waiting open will continue.
    	if ( inCallback ) {
    		isOpen = false;
    		return;
    	}
		// Cleared before notifying, so PORT_UNOWNED listeners see isCurrentlyOwned() as false.
		isOpen = false;
		for (int i = 0; i<cpoListenerList.size(); i++) {
			CommPortOwnershipListener lstnr = (CommPortOwnershipListener) 
			cpoListenerList.elementAt(i);
			lstnr.ownershipChange(CommPortOwnershipListener.PORT_UNOWNED);
		}   
    }	
	
    
    
    /**
     *  Used to get the Name of the communications port.
     *  @return String containing port's name
     */
	public String getName() {
		return cpName;
	}

	/**
	 *  Used to determine the type of port.
	 *@return Int based upon PortType Parallel or Serial
	 */
	public int getPortType() {
		return cpType;
	}

    /**
     *  Returns a list of identifiers of all known ports.
     */
	public static Enumeration getPortIdentifiers() {
		return portList.elements();
	}

	/**
	 * @return The application that has ownership of the port.
	 *         i.e., application name in open call. null if not owned.
	 */
	public String getCurrentOwner() {
		// cpoAppName keeps its value after close; isOpen decides whether it is reported.
		return ( isOpen ? cpoAppName : null );
	}
	
	/**
	 * Shows user if this port is in use.
	 */
	public boolean isCurrentlyOwned() {
		return isOpen;
	}

	/**
	 *  Adds an event listener. This user can implement
	 *  the CommPortOwnershipListener.  
	 */
	public void addPortOwnershipListener(CommPortOwnershipListener cpoListen) {
		// Duplicates are detected with equals and only reported; the list never holds the same
		// listener twice.
		if (cpoListenerList.contains(cpoListen)) {
			System.out.println("addPortOwnershipListener: lsnr already in list");
		} else {
			cpoListenerList.addElement(cpoListen);
		}
	}

	/**
	 *  Removes an event listener.
	 */
	public void removePortOwnershipListener(CommPortOwnershipListener cpoListen) {
		// Removing a listener that is absent only prints a message; no exception is thrown.
		if ( ! cpoListenerList.removeElement(cpoListen) ) {
			System.out.println("removePortOwnershipListener: lsnr not found");
		}
	}

    /**
     *  Create an identifier for a CommPort that was created another way.
     */
	static public CommPortIdentifier getPortIdentifier(CommPort port) 
		throws NoSuchPortException 
        {
		System.out.println("CommPortIdentifier.getPortIdentifier(CommPort port)");
		System.out.println("Not currently implemented");
		throw new NoSuchPortException("Not currently implemented");
	}

    /**
     *  Open the port represented by the CommPortIdentifier.
     */
	public CommPort open(FileDescriptor fd) 
		throws UnsupportedCommOperationException 
        {
		System.out.println("CommPortIdentifier.open(FileDescriptor fd)");
		System.out.println("Not currently implemented");
		throw new UnsupportedCommOperationException("Not currently implemented");
	}
	
}
