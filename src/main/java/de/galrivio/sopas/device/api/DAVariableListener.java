package de.galrivio.sopas.device.api;

/**
 * Listener of a variable's value; the modified and synchron changes are optional.
 */
public abstract class DAVariableListener {

	public abstract void valueChanged(IDAVariable variable, IDANode newValue);

	/**
	 * Does nothing; override to react.
	 */
	public void modifiedChanged(IDAVariable variable, boolean modified) {
	}

	/**
	 * Does nothing; override to react.
	 */
	public void synchronChanged(IDAVariable variable, boolean synchron) {
	}
}
