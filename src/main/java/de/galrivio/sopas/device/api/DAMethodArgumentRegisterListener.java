package de.galrivio.sopas.device.api;

/**
 * This class must be used to react on changes in the Argument register of the DAMethod
 * implementation class.
 * 
 */
public abstract class DAMethodArgumentRegisterListener implements IDAMethodRegisterListener {
	
	/**
	 * Result register changes are ignored, so subclasses implement only argumentRegisterChanged.
	 */
	@Override
	public void resultRegisterChanged(IDAMethod provider, IDANode result) {
		// Nothing to do
	}

	@Override
	public abstract void argumentRegisterChanged(IDAMethod provider, IDANode arguments);
}
