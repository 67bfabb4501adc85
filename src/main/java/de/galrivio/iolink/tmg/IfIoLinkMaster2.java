/*
 * Declares the operations of an IO-Link master: listing USB devices, opening a handle with create
 * and closing it with destroy, reading master and DLL info, switching port modes and sending
 * commands, exchanging process data, reading and writing parameters by index and subindex, and
 * fetching events. Except for create, getDllInfo and the two listing calls, every method takes the
 * handle, and most also take a port number. IOLinkMaster2 implements it over a USB connection.
 */
package de.galrivio.iolink.tmg;

import de.galrivio.iolink.tmg.common.DeviceIdentification;
import de.galrivio.iolink.tmg.common.DllInfo;
import de.galrivio.iolink.tmg.v2.Command;
import de.galrivio.iolink.tmg.v2.Info;
import de.galrivio.iolink.tmg.v2.InfoEx;
import de.galrivio.iolink.tmg.v2.MasterInfo;
import de.galrivio.iolink.tmg.v2.ReadEventResult;
import de.galrivio.iolink.tmg.v2.ReadRequestResult;
import de.galrivio.iolink.tmg.v2.ReadResult;
import de.galrivio.iolink.tmg.v2.SensorStatusEx;
import de.galrivio.iolink.tmg.v2.TmgException;
import de.galrivio.iolink.tmg.v2.WriteRequestResult;

import java.util.List;

public interface IfIoLinkMaster2 {

	public String[] findTMGBoxes();
	
	public List<DeviceIdentification> getUSBDevices() throws TmgException;

	public MasterInfo getMasterInfo(int handle) throws TmgException ;

	public DllInfo getDllInfo() ;

	/**
	 * Returns the int handle that the per-device calls and destroy take.
	 */
	public int create( String portName )  throws TmgException;

	public void setIOLinkMode( int handle, int port ) throws TmgException;

	public Info getMode(int handle, int port) throws TmgException;

	public void setCommand( int handle, int port, Command command) throws TmgException;

	public SensorStatusEx getSensorStatus(int handle, int port) throws TmgException;

	public InfoEx getModeEx(int handle, int port, boolean onlyStatus) throws TmgException;

	public ReadResult readOutputs( int handle, int port, byte[] data) throws TmgException;

	public ReadResult readInputs( int handle, int port, byte[] data) throws TmgException;

	public void writeOutputs( int handle, int port, byte[] data, int length) throws TmgException;

	public ReadResult transferProcessData( int hDevice, int port, byte[] procDataOut, int nPdOutSize, byte[] procDataIn ) throws TmgException;

	/**
	 * data receives the parameter bytes for nAddr and nSubAddr; the result reports how many were
	 * read plus two codes.
	 */
	public ReadRequestResult readReq( int hDevice, int port, int nAddr, int nSubAddr, byte[] data) throws TmgException;

	public WriteRequestResult writeReq( int hDevice, int port, int nAddr, int nSubAddr, byte[] data, int length) throws TmgException;

	public ReadEventResult readEvent( int hDevice ) throws TmgException;

	public void destroy( int hDevice) throws TmgException;
}
