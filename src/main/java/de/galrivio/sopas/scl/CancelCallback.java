package de.galrivio.sopas.scl;

/**
 * Asked by a long-running upload whether it shall stop.
 */
public interface CancelCallback
{
	/**
	 * @return <code>true</code> if the operation shall be cancelled.
	 */
	public boolean isCancelled();
}
