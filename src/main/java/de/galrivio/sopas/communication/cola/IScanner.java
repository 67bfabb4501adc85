package de.galrivio.sopas.communication.cola;

/**
 * Scans connections for SOPAS devices.
 */
public interface IScanner
{
	/**
	 * Scans; blocks until done.
	 * 
	 * @param scanInfo What to scan.
	 * @param maxParallelScans Number of connections scanned at the same time.
	 */
	void scan( ScanInfo[] scanInfo, int maxParallelScans );

	/**
	 * Scans; blocks until done.
	 * 
	 * @param scanInfo What to scan.
	 * @param excludeConnections What not to scan.
	 * @param maxParallelScans Number of connections scanned at the same time.
	 */
	void scan( ScanInfo[] scanInfo, ScanInfo[] excludeConnections, int maxParallelScans );

	void addScannerListener( IScannerListener scannerListener );

	void removeScannerListener( IScannerListener scannerListener );

	void addScannerListener( ScannerListener scannerListener );

	void removeScannerListener( ScannerListener scannerListener );
}
