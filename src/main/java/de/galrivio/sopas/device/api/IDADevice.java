package de.galrivio.sopas.device.api;

import java.io.InputStream;
import java.util.Collection;
import java.util.List;

/**
 * A device reached through a connection: its variables, methods, events, files and conditions,
 * login and exclusive access.
 */
public interface IDADevice {

	boolean isOnline();

	void addDeviceListener(DADeviceListener listener);

	void removeDeviceListener(DADeviceListener listener);

	IDAChannelInfo getChannelInfo();

	/**
	 * @return the variable of that name, or null if the device has none
	 */
	IDAVariable getVariable(String name);

	IDAFile getFile(String name);

	IDAEvent getEvent(String name);

	IDAMethod getMethod(String name);

	IDACondition getCondition(String name);

	IDALegacyMethodRegister getMethodRegister();

	List<DAUserLevel> getUserLevels();

	DAUserLevel getUserLevel();

	boolean login(DAUserLevel userLevel, String password) throws DAException;

	void logout();

	Long getUID();

	InputStream getCID();

	void obtainExclusiveAccess() throws DAException;

	boolean hasExclusiveAccess();

	void releaseExclusiveAccess() throws DAException;

	boolean isSynchron();

	/**
	 * Executes the jobs and sets the result of each.
	 * 
	 * @return the jobs given
	 */
	Collection<? extends IDAJob> executeJobs(Collection<? extends IDAJob> jobs, DAProgressListener progressListener)
			throws DAException;

	void setDeviceMode(DADeviceMode mode) throws DAException;
}
