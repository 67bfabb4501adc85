/*
 * Exposes master operations as static JNI methods backed by two native libraries loaded when the
 * class initializes, plus a console program that exercises them. Most natives are static
 * synchronized, so calls from different threads are serialized on the class object; getUSBDevices
 * is not synchronized. findTMGBoxes turns the device list into names, and main shows the call
 * order: list devices, create a handle, query and set the port mode, read a parameter and process
 * data, then destroy the handle in a finally block.
 */
package de.galrivio.iolink.tmg;

import de.galrivio.iolink.communication.silink.SiLinkUtil;
import de.galrivio.iolink.tmg.common.DeviceIdentification;
import de.galrivio.iolink.tmg.common.DllInfo;
import de.galrivio.iolink.tmg.v2.Command;
import de.galrivio.iolink.tmg.v2.Info;
import de.galrivio.iolink.tmg.v2.InfoEx;
import de.galrivio.iolink.tmg.v2.MasterInfo;
import de.galrivio.iolink.tmg.v2.Mode;
import de.galrivio.iolink.tmg.v2.ReadEventResult;
import de.galrivio.iolink.tmg.v2.ReadRequestResult;
import de.galrivio.iolink.tmg.v2.ReadResult;
import de.galrivio.iolink.tmg.v2.SensorStatusEx;
import de.galrivio.iolink.tmg.v2.TmgException;
import de.galrivio.iolink.tmg.v2.WriteRequestResult;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class IoLinkMaster2 {
	public static synchronized native MasterInfo getMasterInfo(int handle) throws TmgException;

	public static synchronized native DllInfo getDllInfo();

	public static synchronized native int create( String portName )  throws TmgException;

	public static synchronized native void setIOLinkMode( int hDevice, int port ) throws TmgException;

	public static synchronized native Info getMode(int handle, int port) throws TmgException;

	public static synchronized native void setCommand( int hDevice, int port, Command cmd) throws TmgException;

	public static synchronized native SensorStatusEx getSensorStatus(int hDevice, int port) throws TmgException;

	public static synchronized native InfoEx getModeEx(int hDevice, int port, boolean onlyStatus) throws TmgException;

	public static synchronized native ReadResult readOutputs( int handle, int port, byte[] data) throws TmgException;

	public static synchronized native ReadResult readInputs( int handle, int port, byte[] data) throws TmgException;

	public static synchronized native void writeOutputs( int handle, int port, byte[] data, int length) throws TmgException;

	public static synchronized native ReadResult transferProcessData( int hDevice, int port, byte[] procDataOut, int nPdOutSize, byte[] procDataIn ) throws TmgException;

	public static synchronized native ReadRequestResult readReq( int hDevice, int port, int nAddr, int nSubAddr, byte[] data) throws TmgException;

	public static synchronized native WriteRequestResult writeReq( int hDevice, int port, int nAddr, int nSubAddr, byte[] data, int length) throws TmgException;

	public static synchronized native ReadEventResult readEvent( int hDevice ) throws TmgException;

	public static synchronized native void destroy( int hDevice) throws TmgException;
	
	public static synchronized native long enableTransparentMode( int hDevice, int port, int setCycleTime, boolean isEventReportingEnabled, int setMinCycleTime, int setMaxCycleTime,
			int setInputDataLength, int setOutputDataLength, int setInputPDLength, int setOutputPDLength, int setFlags, int setTimeout, byte[] setRequest, byte[] setResponse) throws TmgException;

	public static native List<DeviceIdentification> getUSBDevices() throws TmgException;

	/**
	 * Port index 0, used for every port-specific call in main.
	 */
	private static final int PORT = 0;

	static {
		// If either library cannot be found, loadLibrary throws UnsatisfiedLinkError and class
		// initialization fails, so no method here can be called; the two load in the order
		// written.
		System.loadLibrary("IOLUSBIF20");
		System.loadLibrary("jni_tmgIoLinkUsb2");
	}
	
	/**
	 * On TmgException the error is logged and an empty array is returned, unlike the USB
	 * implementation, which returns null.
	 */
	public static String[] findTMGBoxes() {
		List<String> l_result = new ArrayList<String>();
		try {
			List<DeviceIdentification> l_usbDevices = getUSBDevices();
			for (DeviceIdentification di : l_usbDevices) {
				l_result.add(di.getName());
			}
			
		} catch (TmgException e) {
			LOG.log(Level.INFO, "Error getting USB devices", e);
		}
		return l_result.toArray(new String[0]);
	}
	
	/**
	 * Static fields and the static block initialize in textual order during class initialization,
	 * so LOG is set before findTMGBoxes can run even though it appears after it.
	 */
	private static final Logger LOG = Logger.getLogger(IoLinkMaster2.class.getName());
	
	public static void main(String[] args) throws TmgException, InterruptedException {
		try{
			System.out.println("GetDllInfo:\n" + getDllInfo() + "\n");
	
			List<DeviceIdentification> l_devices = getUSBDevices();
			for (DeviceIdentification d : l_devices) {
				System.out.println(d);
			}
			
			// Only the first listed device is opened.
			if (l_devices.size() != 0) {
				String l_portName = l_devices.get(0).getName();
				System.out.println("PortName: " + l_portName);
	
				int l_handle = create(l_portName);
				// always close port!!!
				try {
					System.out.println("Opened " + l_portName + " (Handle=" + l_handle + ").");
					System.out.println();
					System.out.println("GetMasterInfo:");
					System.out.println(getMasterInfo(l_handle));
					System.out.println();
					System.out.println("GetSensorStatus:");
					System.out.println(getSensorStatus(l_handle, PORT));
					System.out.println();
					// Switches to IO-Link only if the port is not already in PREOP; getMode is
					// called again afterwards to print the mode after any change.
					if (getMode(l_handle, PORT).getActualMode() != Mode.SM_MODE_IOLINK_PREOP) {
						System.out.println("Setting IO-Link mode.");
						setIOLinkMode(l_handle, PORT);
					}
					System.out.println("Mode:");
					System.out.println(getMode(l_handle, PORT));
					System.out.println();
					System.out.println("ModeEx(true):");
					System.out.println(getModeEx(l_handle, PORT, true));
					System.out.println();
					System.out.println("ModeEx(false):");
					System.out.println(getModeEx(l_handle, PORT, false));
					System.out.println();
					
					byte[] l_buffer = new byte[256];
					// Reads index 0x12, subindex 0 (00 is an octal literal of value 0) into a
					// 256-byte buffer and prints the returned bytes as text in the platform
					// charset; a zero byte count prints the two codes instead.
					ReadRequestResult l_result = readReq(l_handle, PORT, 0x12, 00, l_buffer);
					if (l_result.getBytesRead() > 0) {
						System.out.print("ProductName: ");
						System.out.println(new String(l_buffer, 0,  l_result.getBytesRead()));
					} else {
						System.out.println(MessageFormat.format("Error: {0} {1}", l_result.getErrorCode(), l_result.getAdditionalCode()));
					}
					
					// Polls inputs 100000 times with no pause; an event is read only when the read
					// result's sensor status reports events, and a null event is skipped.
					for(int i=0;i<100000;i++){
						ReadResult l_readInputs = readInputs(l_handle, PORT, l_buffer);
						if (l_readInputs.getBytesRead() > 0) {
							System.out.println("ProcessData: " + SiLinkUtil.byteArrayToHexString(l_buffer, 0,  l_readInputs.getBytesRead()));
						}
					
						if(l_readInputs.getSensorStatus().hasEvents()){
							ReadEventResult l_readEvent = readEvent(l_handle);
							if( l_readEvent != null )
								System.out.println("Event: " + l_readEvent);
						}		
					}	
				} finally {
					// always close port!!!
					destroy(l_handle);
				}
			}
		} catch (TmgException e) {
			// Catches TmgException from any step, including destroy in the finally block, and
			// prints its code and message; other exceptions propagate.
			System.out.println("Error: " + e.getErrorCode() + " " + e.getMessage());
		}

	}
}
