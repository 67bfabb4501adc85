/*
 * Checks a proposed IPv4 sensor configuration (address, netmask, gateway) against fixed rules and
 * against the host's own address and netmask. validateConfiguration runs the checks in a fixed
 * order and stops at the first failure by throwing one of the shared DeviceScanException
 * constants. The int-based checks use addresses packed by addressToInt, while Subnet reads the raw
 * bytes top bit first. The injected INetwork is used only for the optional address-conflict check.
 */
package de.galrivio.sopasair.scl.devicescan.colascan;

import de.galrivio.sopas.utils.ByteArrayUtil;
import de.galrivio.sopas.utils.ByteBuffer;

import java.io.IOException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.logging.Level;
import java.util.logging.Logger;

final class ConfigurationValidator{
	private static final byte[] ADDRESS_0_0_0_0 = {0,0,0,0};

	private static final Logger LOG = Logger.getLogger(ConfigurationValidator.class.getName());
	
	/**
	 * Blocked ranges stored as prefix subnets; validateHostAddress rejects any address that falls
	 * inside one of them.
	 */
	private static final Collection<Subnet> INVALID_HOST_ADDRESSES;
	
	static{
		ArrayList<Subnet> l_tmp = new ArrayList<Subnet>();
		
		try {
			l_tmp.add(new Subnet(Inet4Address.getByAddress(ADDRESS_0_0_0_0), 8));
			l_tmp.add(new Subnet(Inet4Address.getByAddress(new byte[]{}), 8));
			l_tmp.add(new Subnet(Inet4Address.getByAddress(new byte[]{}), 4));
			
			l_tmp.add(new Subnet(Inet4Address.getByAddress(new byte[]{}), 4));
		} catch (UnknownHostException l_e) {
			l_e.printStackTrace();
		}finally{
			// Assigned in finally so the final field is always set, even when an address lookup
			// fails; in that case it holds only the subnets added before the failure.
			INVALID_HOST_ADDRESSES = Collections.unmodifiableCollection(l_tmp);
		}
	}
	
	private final INetwork m_network;
	
	ConfigurationValidator(INetwork network){
		m_network = network;
	}
	
	void validateConfiguration(Inet4Address ipAddress,
						       Inet4Address sensorNetmask,
						       Inet4Address gateway,
						       Inet4Address hostAddress,
						       Inet4Address hostNetmask,
						       boolean checkReachable) throws IOException{
		validateHostAddress(ipAddress);

		if(gateway != null && !gateway.equals(Inet4Address.getByAddress(ADDRESS_0_0_0_0))){
			validateHostAddress(gateway);
			validateGateway(ipAddress, sensorNetmask, gateway);
		}
		
		validateNetmask(sensorNetmask);
		if(!validateNetworkAndBroadcastAddress(ipAddress, sensorNetmask)){
			throw DeviceScanException.CONFIG_INVALID_HOST_ADDRESS;
		}
		
		if (gateway != null && !gateway.equals(Inet4Address.getByAddress(ADDRESS_0_0_0_0)) && !validateNetworkAndBroadcastAddress(gateway, sensorNetmask)){
			throw DeviceScanException.CONFIG_INVALID_GATEWAY;
		}
		
		// checkReachable gates only this conflict probe; the subnet reachability check below
		// always runs.
		if(checkReachable && m_network.hasAddressConflict(ipAddress)){
			throw DeviceScanException.CONFIG_ADDRESSCONFLICT;
		}
		
		if(!validateReachable(ipAddress, sensorNetmask, hostAddress, hostNetmask)){
			throw DeviceScanException.CONFIG_UNREACHABLE;
		}
	}
	
	
	boolean validateReachable(Inet4Address sensorAddress, Inet4Address sensorNetmask,
							  Inet4Address hostAddress, Inet4Address hostNetmask) throws IOException {
		boolean l_result;
		
		int l_sensorAddressBytes = addressToInt(sensorAddress);
		int l_hostAddressBytes = addressToInt(hostAddress);
		
		int l_netmaskBytes = addressToInt(sensorNetmask) | addressToInt(hostNetmask);
		
		if ((l_hostAddressBytes & l_netmaskBytes) == (l_sensorAddressBytes & l_netmaskBytes)) {
			LOG.log(Level.FINE, "Sensor reachable. Sensor address = " + sensorAddress);
			l_result = true;
		} else {
			LOG.log(Level.FINE, "Sensor not reachable. Sensor address = " + sensorAddress);
			l_result = false;
		}
		
		return l_result;
	}
	
	/**
	 * Checks that the gateway lies in the same subnet as the given address.
	 * @param ipAddress
	 * @param netmask
	 * @param gateway
	 * @throws DeviceScanException
	 */
	private static void validateGateway(Inet4Address ipAddress, Inet4Address netmask, Inet4Address gateway) throws DeviceScanException {
		int l_ipAddressBytes = addressToInt(ipAddress);
		int l_netmaskBytes = addressToInt(netmask);
		int l_gatewayBytes = addressToInt(gateway);

		if ((l_ipAddressBytes & l_netmaskBytes) != (l_gatewayBytes & l_netmaskBytes)) {
			LOG.log(Level.FINE, "Invalid Gateway: " + gateway + "[address = " + ipAddress + ", netmask=" + netmask);
			throw DeviceScanException.CONFIG_INVALID_GATEWAY;
		}
		LOG.log(Level.FINE, "Valid Gateway: " + gateway);
	}

	static void validateHostAddress(Inet4Address address) throws DeviceScanException{
		for(Subnet l_subnet : INVALID_HOST_ADDRESSES){
			if(l_subnet.contains(address)){
				throw DeviceScanException.CONFIG_INVALID_HOST_ADDRESS;
			}
		}
	}
	
	private static void validateNetmask(Inet4Address netmask) throws DeviceScanException {
		int l_netmaskBytes = addressToInt(netmask);
		// Zero is rejected so the zero-skipping loop below always stops before bit 32; masks with
		// either of the two lowest bits set are rejected too.
		if(l_netmaskBytes == 0 || (l_netmaskBytes & 0x3) != 0){
			LOG.log(Level.FINE, "Invalid Netmask: " + netmask);
			throw DeviceScanException.CONFIG_INVALID_NETMASK;
		}

		// Scans from bit 0 upward: low zeros are skipped, then every remaining bit up to 31 must
		// be one; 0xFFFFFF00 passes, while 0xFF00FF00 fails at bit 16.
		int l_pos = 0;
		
		// "0..01..1"
		
		// "0..0"
		while(!getBitAt(l_netmaskBytes, l_pos)){
			l_pos++;
		}
		
		// "1..1"
		while(l_pos<32){
			if(!getBitAt(l_netmaskBytes, l_pos)){
				LOG.log(Level.FINE, "Invalid Netmask: " + netmask);
				throw DeviceScanException.CONFIG_INVALID_NETMASK;
			}
			l_pos++;
		}
		LOG.log(Level.FINE, "Netmask is valid: " + netmask);
	}
		
	private static boolean validateNetworkAndBroadcastAddress(Inet4Address address, Inet4Address netmask){
		int l_addressBytes = addressToInt(address);
		int l_netmaskBytes = addressToInt(netmask);
		
		int l_networkBytes = l_addressBytes & l_netmaskBytes;
		// Broadcast sets all host bits; e.g. address 0xC0A8010A with mask 0xFFFFFF00 gives network
		// 0xC0A80100 and broadcast 0xC0A801FF, and both of those are rejected.
		int l_broadcastBytes = l_networkBytes | (~l_netmaskBytes);
		
		return l_addressBytes != l_networkBytes && l_addressBytes != l_broadcastBytes;
	}
	
	private static int addressToInt(Inet4Address address){
		byte[] l_bytes = address.getAddress();

		return (int)ByteArrayUtil.arrayToLong(new ByteBuffer().append(l_bytes), 0, 4);
	}
	
	private static boolean getBitAt(int data, int pos){
		int l_mask = 1 << pos;
		return (data & l_mask) != 0;
	}
	
	private static final class Subnet{
		private final InetAddress m_networkAddress;
		private final int m_netmask;
		
		Subnet(InetAddress networkAddress, int netmask){
			m_networkAddress = networkAddress;
			m_netmask = netmask;
		}
		
		/**
		 * Compares only the first m_netmask bits, so a prefix length of 0 contains every address.
		 */
		boolean contains(InetAddress hostAddress){
			boolean l_result = true;
			
			for(int n=0; n<m_netmask; ++n){
				if(getBitAt(m_networkAddress, n) != getBitAt(hostAddress, n)){
					l_result = false;
					break;
				}
			}
			
			return l_result;
		}
		
		private boolean getBitAt(InetAddress address, int pos){
			byte[] l_buffer = address.getAddress();
			int l_pos = pos / 8;
			// pos counts from the top bit of the first byte: pos 0 is bit 7 of byte 0, and pos 9
			// is bit 6 of byte 1.
			return (l_buffer[l_pos] >> (7- (pos % 8)) & 0x1) == 1;
		}
		
		@Override
		public String toString(){
			return m_networkAddress.getHostAddress() + '/' + m_netmask;
		}
	}
}
