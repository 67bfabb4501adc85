package de.galrivio.sopasair.scl.devicescan.autoip;

/**
 * This is a {@link ISensorFilter} which accepts all {@link ISensor}s.
 * 
 */
public final class AcceptAnythingFilter implements ISensorFilter {
	/* (non-Javadoc)
	 * @see de.galrivio.sopasair.scl.devicescan.autoip.ISensorFilter#accept(de.galrivio.sopasair.scl.devicescan.autoip.ISensor)
	 */
	@Override
	public boolean accept(ISensor sensor) {
		return true;
	}
}
