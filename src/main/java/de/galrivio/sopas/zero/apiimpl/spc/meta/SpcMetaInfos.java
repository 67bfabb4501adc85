/*
 * Holds what an archive listed: the per-device infos and the names of other file contributions.
 * Both getters return the very lists passed to the constructor, so later changes to those lists
 * show through.
 */
package de.galrivio.sopas.zero.apiimpl.spc.meta;

import de.galrivio.sopas.zero.api.spc.ISpcDeviceInfo;
import de.galrivio.sopas.zero.api.spc.ISpcMetaInfo;

import java.util.List;

public class SpcMetaInfos implements ISpcMetaInfo {

	private final List<ISpcDeviceInfo> m_deviceInfos;
	private final List<String> m_contributions;
	
	public SpcMetaInfos(List<ISpcDeviceInfo> deviceInfos, List<String> fileContributions){
		this.m_deviceInfos = deviceInfos;
		this.m_contributions = fileContributions;
	}
	
	@Override
	public List<ISpcDeviceInfo> getDeviceInfos() {
		return m_deviceInfos;
	}
	
	@Override
	public List<String> getFileContributions() {
		return m_contributions;
	}

}
