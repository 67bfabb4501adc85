package de.galrivio.sopas.scl;

/**
 * Listener, which informs about progress during download or upload.
 */
public abstract class ProgressListener {

	/**
	 * Overload that also passes the total. It does nothing unless a subclass overrides it; only
	 * progress(int) must be implemented.
	 */
	public void progress(int done, int total) {
		// default noop
	}

	/**
	 * Will be called if a chunk of data or a block of data has been transfered successfully.
	 *
	 * @param done
	 *        number of blocks or chunks transfered.
	 */
	public abstract void progress(int done);
}
