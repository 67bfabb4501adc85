/*
 * Lists serial port names from SerialPortLocal and opens them as SerialPortImpl instances.
 * CommPortIdentifier's static initializer builds it around that class's own portList and calls
 * initialize, which registers each name through addPortName. On failure getCommPort returns null
 * and CommPortIdentifier.open reads getLastErrMsg for its exception text.
 */
package javax.comm;

import Serialio.SerialPortLocal;

import java.io.IOException;
import java.util.Vector;

public class JSPDriver implements CommDriver
{
    private Vector portList;
    String errMsg;
    
    JSPDriver(Vector ports){portList=ports;}

	public String getLastErrMsg() {
		return errMsg;
	}
    
    public void initialize() {
        System.out.println("javax.comm.SerialPort implementation: version 3.8"+"\r\n"+   
        "Copyright (c) 1998-2009 vendor.example, All Rights Reserved.");
        String[] ports;
        
        try {
        	ports = SerialPortLocal.getPortList();
        } catch (IOException e){
        	// No port list available, so add a placeholder name.
        	ports = new String[1];
        	// If the native listing fails, this single placeholder name is registered instead.
        	ports[0] = "No List";
        	e.printStackTrace();
        }

        for (int i = 0; i < ports.length; i++) {
            String port = ports[i];
            // A null driver makes addPortName substitute the shared jspDriver, and any existing
            // entry with the same name, ignoring case, is replaced.
            CommPortIdentifier.addPortName(port, CommPortIdentifier.PORT_SERIAL, null);
        }
    }   

	public CommPort getCommPort(String name, int ptyp) {
		SerialPortImpl cpDev = null;
		if ( ptyp != CommPortIdentifier.PORT_SERIAL ) {
			System.out.println(getClass().getName()+" only supports serial ports");
		} else {
			try {
				cpDev = new SerialPortImpl(name);
			} catch(IOException e) {
				// Only the latest open failure is kept; a non-serial request returns null without
				// updating it.
				errMsg = e.getMessage();
				cpDev = null;
			}
		}
		return cpDev;
	}

}
