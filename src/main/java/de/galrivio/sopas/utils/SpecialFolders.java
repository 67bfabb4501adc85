package de.galrivio.sopas.utils;

import java.util.logging.Logger;

public class SpecialFolders
{

	public static final int CSIDL_PERSONAL = 0x0005; // My Documents
	public static final int CSIDL_APPDATA = 0x001a; // <user name>\Application Data
	public static final int CSIDL_LOCAL_APPDATA = 0x001c; // <user name>\Local Settings\Application Data (non roaming)
	public static final int CSIDL_COMMON_APPDATA = 0x0023; // All Users\Application Data

	static {
		try {
			System.loadLibrary("UtilsSupport");
		} catch (UnsatisfiedLinkError ul) {
			Logger l_log = Logger.getLogger(SpecialFolders.class.getName());
			l_log.severe(ul.getLocalizedMessage() + "\n" + "If your process is running inside SopasET DivDev Edition,\n"
				+ "add the following VM argument to your launch configuration:\n"
				+ "-Djava.library.path=${workspace_loc:Sopas ET (Eclipse-Edition)}/dll\n"
				+ "Otherwise copy the UtilsSupport.dll to your execution path.");

			throw ul;
		}
	}

	/**
	 * SHGetFolderPath encapsulation
	 * 
	 * @param csidl Folder identifier
	 * @return Path. If directory does not exist or could not be resolved, null is returned.
	 */
	public native static String SHGetFolderPath(int csidl);

}
