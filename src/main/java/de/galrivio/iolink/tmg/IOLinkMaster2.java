/*
 * Drives an IO-Link master box over one Android USB interface by writing small byte frames to a
 * bulk OUT endpoint and reading the reply from a bulk IN endpoint. Each outgoing frame starts with
 * its own total length in two little-endian bytes and carries the port in byte 4. Most operations
 * send a frame, sometimes pause 25 to 500 ms, then read a fixed-size reply and pick fields out of
 * it by position. The private request and response helpers do single-shot transfers, while readReq
 * runs its own time-limited retry loops on the endpoints cached by the constructor. Device
 * discovery goes through UsbManager rather than through the box.
 */
package de.galrivio.iolink.tmg;

import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.util.Log;

import de.galrivio.iolink.tmg.common.BaudRate;
import de.galrivio.iolink.tmg.common.DeviceIdentification;
import de.galrivio.iolink.tmg.common.DllInfo;
import de.galrivio.iolink.tmg.v2.Command;
import de.galrivio.iolink.tmg.v2.ErrorCode;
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

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class IOLinkMaster2 implements IfIoLinkMaster2 {
	private UsbManager m_usbManager;
	private UsbInterface m_usbInterface;
	private UsbDeviceConnection m_deviceConnection;    
	/**
	 * Limit in milliseconds for each single bulk transfer.
	 */
	protected static final int TIMEOUT = 2000;
	/**
	 * Overall budget in milliseconds that readReq measures from its start across all its write and
	 * read retries; once passed, readReq returns a result with zero bytes and zero codes.
	 */
	protected static final int IOLINK_TIMEOUT = 5000;
	/**
	 * Filled by the constructor; only readReq transfers on these two, while request and response
	 * rescan the interface on every call.
	 */
	private UsbEndpoint ep_out = null;
 	private UsbEndpoint ep_in = null;
 	
	
	/**
	 * Stores the given objects without opening or claiming anything, so the caller hands in a
	 * ready connection.
	 */
	public IOLinkMaster2( UsbManager usbManager, UsbInterface usbInterface, UsbDeviceConnection deviceConnection ) {
		m_usbManager = usbManager;
		m_usbInterface = usbInterface;
		m_deviceConnection = deviceConnection;
		
		// With several endpoints of one direction, the last one in index order is kept here,
		// whereas request and response use the first.
		for( int i = 0; i < m_usbInterface.getEndpointCount(); i++ ) {
			UsbEndpoint ep = m_usbInterface.getEndpoint(i);
			if( ep.getDirection() == UsbConstants.USB_DIR_OUT ) {
				ep_out = ep;
			} else if ( ep.getDirection() == UsbConstants.USB_DIR_IN ) {
				ep_in = ep;
			}
		}
	}
	
	/**
	 * On TmgException this returns null rather than an empty array.
	 */
	public String[] findTMGBoxes() {
		String[] devices;
		try {
			List<DeviceIdentification> deviceIdentifications = getUSBDevices();
			devices = new String[deviceIdentifications.size()];
			int i=0;
			for (DeviceIdentification d : deviceIdentifications) {
				devices[i++] = d.getName();
			}
			return devices;
		} catch (TmgException e) {
			return null;
		}
	}

	@Override
	public int create( String device ) throws TmgException {
		return 0;
	}

	@Override
	public void destroy(int handle) throws TmgException {
		
	}

	@Override
	public List<DeviceIdentification> getUSBDevices() throws TmgException {
		ArrayList<DeviceIdentification> devices = new ArrayList<DeviceIdentification>();
		// Every device the system currently sees is listed, of any kind, in the map's iteration
		// order; the device name is passed as both first and third argument and the product id as
		// a decimal string.
		HashMap<String, UsbDevice> deviceList = m_usbManager.getDeviceList();
		Iterator<UsbDevice> deviceIterator = deviceList.values().iterator();
		while(deviceIterator.hasNext()){
			UsbDevice device = deviceIterator.next();
			DeviceIdentification ident = new DeviceIdentification(device.getDeviceName(), String.valueOf(device.getProductId()), device.getDeviceName());
			devices.add(ident);
		}
		return devices;
	}

	@Override
	public MasterInfo getMasterInfo(int handle) throws TmgException {
		// The 20-byte reply is read whole; the info fields come from bytes 5 to 7 and 16 to 18,
		// with "2" as the first constructor value.
		byte[] in = new byte[20];
		
		// Bytes 0 and 1 hold the frame length little-endian, 5 here; byte 3 differs per kind of
		// request.
		byte[] out = new byte[]{0x05,0x00,0x02,0x67,0};
		// Throws with the device-error code if either the send or the read fails.
		if(!request(out) || !response(in)) throw new TmgException("Reading the master info failed.", ErrorCode.RETURN_DEVICE_ERROR.toNative());
		
		return new MasterInfo("2", in[5], in[6], in[7], in[16], in[17], in[18]);
	}

	@Override
	public DllInfo getDllInfo() {
		return null;
	}

	@Override
	public void setIOLinkMode(int handle, int port) throws TmgException {
		long _start = System.currentTimeMillis();
		byte device = (byte)port;
		
		Log.d("USB", "setIOLinkMode");
		// 36-byte frame: length 36 in byte 0, the port in byte 4, then fixed content ending in two
		// bytes of 64.
		byte[] out = new byte[]{
				(byte)36,0,2,0x0f,
				device,
				0,
				1,0,
				0,0,0,0,0,0,0,0,0,0,0,0,0,
				0,0,0,0,0,0,0,0,0,0,0,0,0,
				(byte)64,(byte)64
		};
		
		byte[] in = new byte[6];
		// Sends, waits 25 ms, then reads a 6-byte reply; neither transfer result is checked, so
		// the exchange itself raises no exception.
		request(out); safelySleep(25);
		response(in);
	}

	@Override
	public Info getMode(int handle, int port) throws TmgException {
		return null;
	}

	@Override
	public void setCommand(int handle, int port, Command command)
			throws TmgException {

		Log.d("USB", "setCommand : " + command.toString());
		// Commands other than the four mapped ones leave boxCommand at 0, which is still sent.
		byte boxCommand = 0; 
		switch(command){
			case FALLBACK: boxCommand = 0x05; break;
			case PD_OUT_VALID : boxCommand = 0x06; break;
			case PD_OUT_INVALID : boxCommand = 0x07; break;
			case OPERATE : boxCommand = 0x08; break;
		}
		// Seven-byte frame: length 7, port in byte 4, mapped command in byte 6.
		byte[] out = new byte[]{(byte)0x07,0x00,0x02,0x01,(byte)port, 0x00, boxCommand};
		byte[] in = new byte[6];
		
		request(out); safelySleep(25);
		response(in);
	}

	@Override
	public SensorStatusEx getSensorStatus(int handle, int port)
			throws TmgException {
		return null;
	}

	@Override
	public InfoEx getModeEx(int handle, int port, boolean onlyStatus)
			throws TmgException {
		Log.d("USB", "getModeEx");
		byte device = (byte)port;
		// Five-byte query for the port; the 15-byte reply is read after a 500 ms pause.
		byte[] out = new byte[]{(byte)0x05,0x00,0x02,0x0e, device};
		
		byte[] in = new byte[15];
		request(out);
		safelySleep(500);
		response(in);
		
		// 6: mode, 8: baudrate, 9: sensor status
		Mode mode = Mode.SM_MODE_IOLINK_FALLBACK;
		// 0x03 and 0x04 both map to SIO input, and 0x13 or any unlisted value gives
		// IOLINK_FALLBACK, e.g. 0x02 yields fallback.
		if(in[6] == 0x00){
			mode = Mode.SM_MODE_RESET;
		} else if(in[6] == 0x01){
			mode = Mode.SM_MODE_IOLINK_PREOP;
		} else if(in[6] == 0x03){
			mode = Mode.SM_MODE_SIO_INPUT;
		} else if(in[6] == 0x04){
			mode = Mode.SM_MODE_SIO_INPUT;
		} else if(in[6] == 0x10){
			mode = Mode.SM_MODE_IOLINK_PREOP_FALLBACK;
		} else if(in[6] == 0x11){
			mode = Mode.SM_MODE_IOLINK_OPER_FALLBACK;
		} else if(in[6] == 0x13){
			mode = Mode.SM_MODE_IOLINK_FALLBACK;
		} else {
			mode = Mode.SM_MODE_IOLINK_FALLBACK;
		}
		SensorStatusEx status = new SensorStatusEx(in[9]);
		
		BaudRate brate;
		// 1 gives 38400, 2 gives 230400, anything else including 0 gives 19200.
		if (in[8] == 1) {
			brate = BaudRate._38400;
		} else if (in[8] == 2) {
			brate = BaudRate._230400;
		} else {
			brate = BaudRate._19200;
		}
		
		return new InfoEx("0", new byte[0], mode, status, brate);
	}

	@Override
	public ReadResult readOutputs(int handle, int port, byte[] processData)
			throws TmgException {
		return null;
	}

	@Override
	public ReadResult readInputs(int handle, int port, byte[] processData)
			throws TmgException {
		byte device = (byte)port;
		// Five-byte frame with the port in byte 4; the reply goes into a 64-byte buffer.
		byte[] out = new byte[]{
				(byte)0x05, 0, 0x02, 0x0a, device
		};
		byte[] in = new byte[64];
		// If the read fails the buffer stays all zero, the decoded total is 0 and nothing is
		// copied.
		request(out); safelySleep(25);
		response(in);
		// total length is in the little-endian header of the response
		long _high = (in[1]&0xff);
	    _high <<= 8;
	    long _low = (in[0]&0xff);
	    long _total = (_high | _low);
	    
	    // Example: header bytes 0x0C 0x00 give total 12, so 6 bytes are copied starting at in[5];
	    // the clamp keeps the count between 0 and the smaller of 59 (64 minus the offset 5) and
	    // processData.length.
	    int _remaining = (int)_total - 6;
	    _remaining = Math.max(0, Math.min(_remaining, Math.min(in.length - 5, processData.length)));
		System.arraycopy(in, 5, processData, 0, _remaining);
		return new ReadResult(_remaining, 0);
	}

	@Override
	public void writeOutputs(int handle, int port, byte[] processData,
			int length) throws TmgException {
		
	}

	@Override
	public ReadResult transferProcessData(int handle, int port,
			byte[] processDataOut, int lengthOut, byte[] processDataIn)
			throws TmgException {
		return null;
	}

	@Override
	public ReadRequestResult readReq(int handle, int port, int index,
			int subindex, byte[] data) throws TmgException {
		// Starts the one IOLINK_TIMEOUT budget shared by all three loops below.
		long _start = System.currentTimeMillis();
		
    	// index is split into low byte then high byte, e.g. 0x0112 gives _index 0x12 and _indexHigh
    	// 0x01.
    	byte _index = (byte)(index);
    	byte _indexHigh = (byte)(index>>8);
		// Eight-byte frame: length 8, port, index low, index high, subindex.
		byte[] out = new byte[]{
				(byte)0x08, 0x00, 0x02, 0x02, (byte)port, _index, _indexHigh, (byte)subindex
		};
		
		byte[] in = new byte[64];
		int res = -1;
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
	    // Retries a failed send until it succeeds or the overall budget runs out; a success is
	    // logged and ends the loop.
	    do{
	    	if(res<0) res = m_deviceConnection.bulkTransfer(ep_out, out, out.length, TIMEOUT);
	    	else {
	    		
	    		byte[] _data = out;
	    		StringBuffer _out = new StringBuffer();
	   		 	for(int i=0;i<_data.length;i++){
	   		 		_out.append(String.format("%02x", _data[i]) + " ");
	   		 	}
	   		 	Log.d("USB", "readReq write : " + res + " bytes. " + _out);
	    		break;
	    	}
		    if((System.currentTimeMillis() - _start) > IOLINK_TIMEOUT) return new ReadRequestResult(0x00,(byte)0x00,(byte)0x00);
		} while(true);
		

		int _read = -1;
		do{
			// Reads the first reply, retrying on failure; a 7-byte frame with 0x06 in byte 3 ends
			// the call with no data and bytes 5 and 6 as the two codes.
			if(_read<0) _read = m_deviceConnection.bulkTransfer(ep_in, in, in.length, TIMEOUT);
	    	else {
	    		if(in[0]==0x07 && in[3]==0x06){
					return new ReadRequestResult(0x0, in[5], in[6]);
				}
	    		break;
	    	}
			 if((System.currentTimeMillis() - _start) > IOLINK_TIMEOUT) return new ReadRequestResult(0x00,(byte)0x00,(byte)0x00);
		}while(true);
	    	
			
		int bytes = -1;
		do{
			// Only a reply with 0x09 in byte 3 carries data: byte 5 is the data length and data
			// starts at byte 6, so the reply is complete once len+6 bytes are gathered; any other
			// reply is dropped and the next one read.
			if ((in[3] == 0x09) && (_read >= 0)) {
				int len = in[5] & 0xff;
				bos.write(in, 0, _read);
				bytes = _read;

				// Example: len 80 needs 86 bytes; after a first transfer of 64 bytes, reads
				// continue until at least 86 are collected, then min(80, data.length) bytes from
				// offset 6 are copied. Transfers returning 0 or less add nothing, and retries go
				// on until the budget ends.
				do {
					if(bytes<(len+6)){
						int _ret = m_deviceConnection.bulkTransfer(ep_in, in, in.length, TIMEOUT);
						if (_ret > 0) {
							bos.write(in, 0, _ret);
							bytes += _ret;
						}
					} else {
						byte[] _data = bos.toByteArray();
					    StringBuffer _out = new StringBuffer();
			   		 	for(int i=0;i<_data.length;i++){
			   		 		_out.append(String.format("%02x", _data[i]) + " ");
			   		 	}
			   		 	Log.d("USB", "readReq read : " + _data.length + " bytes. " + _out);
				    	int _copy = Math.min(len, data.length);
				    	System.arraycopy( _data, 6, data, 0, _copy);
				    	return new ReadRequestResult(_copy, (byte)0x00,(byte)0x00);
				    }
					 if((System.currentTimeMillis() - _start) > IOLINK_TIMEOUT) return new ReadRequestResult(0x00,(byte)0x00,(byte)0x00);
				} while (true);
			}
			 
			_read = m_deviceConnection.bulkTransfer(ep_in, in, in.length, TIMEOUT);
			 if((System.currentTimeMillis() - _start) > IOLINK_TIMEOUT) return new ReadRequestResult(0x00,(byte)0x00,(byte)0x00);
		} while(true);
	}

	@Override
	public WriteRequestResult writeReq(int handle, int port, int index,
			int subindex, byte[] data, int length) throws TmgException {
		
		// Same low/high split of the index as in readReq.
		byte _index = (byte)(index);
    	byte _indexHigh = (byte)(index>>8);
		// Frame size is 9 header bytes plus the payload, e.g. 4 data bytes give 13; data must hold
		// at least length bytes or arraycopy throws IndexOutOfBoundsException.
		byte[] out = new byte[9+length];
		byte[] in = new byte[64];
		
		out[0]=(byte)(9+length); out[1]=0x00; out[2]=0x02; out[3]=0x03; out[4]=(byte)port; out[5]=_index; out[6]=_indexHigh; out[7]=(byte)subindex; out[8]=(byte)length;
		System.arraycopy( data, 0, out, 9, length);
		
		boolean l_sent = request(out); safelySleep(25);
		// Throws with the device-error code when either the send or the read fails.
		if(!l_sent || !response(in)) throw new TmgException("Writing the request failed.", ErrorCode.RETURN_DEVICE_ERROR.toNative());
		
		// Same 7-byte reply check as readReq; any other reply yields two zero codes.
		if(in[0]==0x07 && in[3]==0x06){
			return new WriteRequestResult(in[5], in[6]);
		}
		
		return new WriteRequestResult((byte)0x00, (byte)0x00);
	}

	@Override
	public ReadEventResult readEvent(int handle) throws TmgException {
		return null;
	}
	
	/**
	 * Sends on the first OUT endpoint found. Returns false only on a failed transfer, and true
	 * also when no OUT endpoint exists. getMasterInfo and writeReq throw on false; the
	 * other callers ignore the result.
	 */
	private boolean request( byte[] out ) {
		for( int i = 0; i < m_usbInterface.getEndpointCount(); i++ ) {
			UsbEndpoint ep = m_usbInterface.getEndpoint(i);
			if( ep.getDirection() == UsbConstants.USB_DIR_OUT ) {
				int res = m_deviceConnection.bulkTransfer( ep, out, out.length, TIMEOUT);
				if( res < 0 ) {
					Log.d("USB", "request : bulk transfer failed");
				} else {
					// correctly written
					// dump bytes
					StringBuffer _out = new StringBuffer();
		   		 	for(int j=0;j<out.length;j++){
		   		 		_out.append(String.format("%02x", out[j]) + " ");
		   		 	}
		   		 	Log.d("USB", "write : " + res + " bytes. " + _out);
		   		 	return true;
				}
				return false;				
			}
		}
		return true;
	}
	
	/**
	 * Counterpart of request on the first IN endpoint: reads up to in.length bytes, logs the whole
	 * buffer rather than only the res bytes received, returns false only on a failed transfer and
	 * true when no IN endpoint exists.
	 */
	private boolean response( byte[] in ) {
		for( int i = 0; i < m_usbInterface.getEndpointCount(); i++ ) {
			UsbEndpoint ep = m_usbInterface.getEndpoint(i);
			if( ep.getDirection() == UsbConstants.USB_DIR_IN ) {
				 Log.d("PACKETSIZE", ""+ep.getMaxPacketSize()+" bytes.");
				int res = m_deviceConnection.bulkTransfer( ep, in, in.length, TIMEOUT );
				if( res < 0 ) {
					Log.d("USB", "response : bulk transfer failed");
				} else {
					// correctly read
					// dump bytes
					StringBuffer _in = new StringBuffer();
		   		 	for(int j=0;j<in.length;j++){
		   		 		_in.append(String.format("%02x", in[j]) + " ");
		   		 	}
		   		 	Log.d("USB", "read : " + res + " bytes. " + _in);
		   		 	return true;
				}
				return false;				
			}
		}
		return true;
	}
	
	/**
	 * An interrupt ends the pause early, is logged and the interrupt status is kept.
	 */
	private void safelySleep(long time) {
    	try {
			Thread.sleep(time);
		} catch (InterruptedException e) {
			Log.d(this.getClass().getSimpleName(), "Error while sleeping.");
			Thread.currentThread().interrupt();
		}
    }
}
