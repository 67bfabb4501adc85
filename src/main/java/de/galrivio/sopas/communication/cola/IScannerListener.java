package de.galrivio.sopas.communication.cola;

/**
 * Listener for scan results.
 */
public interface IScannerListener
{
	/**
	 * @param result Result of one connection.
	 */
	void reportResult( IScanResult result );

	/**
	 * @param percentage Progress of the scan.
	 */
	void progress( int percentage );
}
