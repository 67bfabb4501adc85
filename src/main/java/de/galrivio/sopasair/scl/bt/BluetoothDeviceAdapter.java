package de.galrivio.sopasair.scl.bt;

import android.bluetooth.BluetoothDevice;

/**
 * A simple adapter class for displaying SCL compatible and paired {@link BluetoothDevice}
 * within a List view.
 */
public class BluetoothDeviceAdapter {
	// the encapsulated bluetooth device.
	private final BluetoothDevice mDevice;

	// An indicator showing if a socket is connected.
	private boolean m_connected = false;

	/**
	 * Construct a new {@link BluetoothDeviceAdapter} with the given
	 * {@link BluetoothDevice}.
	 * 
	 * @param device the device to encapsulate
	 */
	public BluetoothDeviceAdapter(BluetoothDevice device) {
		mDevice = device;
	}

	/**
	 * Returns the encapsulated {@link BluetoothDevice}.
	 * 
	 * @return the device
	 */
	public BluetoothDevice getDevice() {
		return mDevice;
	}
	

	/**
	 * Returns the name and address of the {@link BluetoothDevice} plus its bond state.
	 * 
	 * @return name, address and bond state of device.
	 */
	@Override
	public String toString() {
		StringBuffer s = new StringBuffer();
		s.append(mDevice.getName());
		s.append(" at ");
		s.append(mDevice.getAddress());

		switch (mDevice.getBondState()) {
		case BluetoothDevice.BOND_BONDING:
			s.append("(pairing)");
			break;
		case BluetoothDevice.BOND_BONDED:
			s.append("(paired)");
			break;
		case BluetoothDevice.BOND_NONE:
			s.append("(none)");
			break;
		case BluetoothDevice.ERROR:
			s.append("(error)");
			break;
		}

		return s.toString();
	}

	public boolean isConnected() {
		return m_connected;
	}

	public void setConnected(boolean connected) {
		m_connected = connected;
	}
}
