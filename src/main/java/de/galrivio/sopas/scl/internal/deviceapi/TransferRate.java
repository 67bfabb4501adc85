package de.galrivio.sopas.scl.internal.deviceapi;

import de.galrivio.sopas.communication.sync.napi4.ItemIdentifier;
import de.galrivio.sopas.communication.sync.transaction.ITransaction;
import de.galrivio.sopas.communication.sync.transaction.ITransactionPool;
import de.galrivio.sopas.communication.sync.transaction.RegularResult;
import de.galrivio.sopas.communication.sync.transaction.TransactionResult;
import de.galrivio.sopas.scl.CommunicationLoadClassification;
import de.galrivio.sopas.scl.internal.communication.NumberCache;
import de.galrivio.sopas.utils.ByteBuffer;

import java.lang.reflect.Array;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This class is responsible for measuring the transfer rate of the device.
 * <p>
 * The transfer rate is measured by repeatedly reading two SOPAS variables (SOPASINDEX_A and SOPASINDEX_B).
 * These variables must be always readable, on every device type.
 * The reads of the first variable give a first transfer rate. If it is neither very fast nor very slow,
 * the second variable is read as well and the transfer rate is calculated by relating
 * the difference in duration and data length.
 * If the loop counts of both measurements are about the same, or the difference gives no positive rate,
 * the transfer rate of the first measurement is used.
 */
final class TransferRate {

	/**
	 * The logger for this class. LOG may not be null 
	 */
	protected static final Logger LOG = Logger.getLogger(TransferRate.class.getName());

	/**
	 * The sopas index for the first SOPAS variable to "measure" the communication transfer rate is 0
	 */
	static final ItemIdentifier SOPASINDEX_A = ItemIdentifier.createInstance(0, "DeviceIdent");
	
	/**
	 * The sopas index for the second SOPAS variable to "measure" the communication transfer rate is 1
	 */
	static final ItemIdentifier SOPASINDEX_B = ItemIdentifier.createInstance(1, "SOPASVersion");

	/**
	 * The tolerated variance of the relation of the loop counts of both measurements
	 */
	private static final float LOOPCNT_VARIANCE = 1.1f;
	
	/**
	 * The transfer rate to be set as result, if the communication was at least as fast as VERY_FAST 
	 */
	static final int VERY_FAST = 20000;
	
	/**
	 * The transfer rate to be set as result, if the communication was at most as fast as VERY_SLOW
	 */
	static final int VERY_SLOW = 200;

	/**
	 * The transfer rate that is set while the measurement is running
	 */
	static final int NORMAL = 1000;

	/**
	 * The default value for an uninitialized TransferRate instance
	 */
	private static final int NOT_INIZIALIZED = -1;
	
	/**
	 * The index of the entry containing number of bytes of retrieved data
	 */
	private static final int IDX_DATALENGTH = 0;
	
	/**
	 * The index of the entry containing the duration of the read of the SOPAS variable
	 */
	private static final int IDX_DURATION = 1;
	
	/**
	 * The index of the entry containing the number of executed loops 
	 */
	private static final int IDX_LOOPCOUNT = 2;
	
	/**
	 * The maximum number of bytes assumed for a simple command
	 */
	private static final int LOAD_CLASSIFICATION_SIMPLE = 100;

	/**
	 * The maximum number of bytes assumed for a complex command
	 */
	private static final int LOAD_CLASSIFICATION_COMPLEX = 8000;
	
	/**
	 * Maximum transfer duration
	 */
	private static int ms_maximumTransferDuration = 6000;

	/**
	 * The number of entries, one for each of the two SOPAS variables
	 */
	private static final int NUMBER_OF_ENTRIES = 2;
	
	/**
	 * Number of entries for a single SOPAS variable
	 */
	private static final int ENTRY_LENGTH = 3;
	
	/**
	 * Index of the entry for the first SOPAS variable. 
	 */
	private static final int IDX_ENTRY_A = 0;
	
	/**
	 * Index of the entry for the second SOPAS variable. 
	 */
	private static final int IDX_ENTRY_B = 1;
	
	/**
	 * The array in which the results of the two measurements are stored.
	 * The index 0 and 1 contains the entry for the SOPAS variable with 
	 * the index SOPASINDEX_A and SOPASINDEX_B. The entries themself are again an array with following format:
	 * <ul>
	 * <li> entry 0: the read data length 
	 * <li> entry 1: the duration needed for the read
	 * <li> entry 2: the loop counts
	 * </ul>
	 * 
	 */
	private final Number[][] m_data;
	
	/**
	 * Transfer rate in bytes per second. It is NOT_INIZIALIZED (-1) until a measurement succeeds,
	 * and NORMAL while a measurement is running.
	 */
	private int m_value;
	
	private final IMeasureProcedure m_measureProcedure;

	/**
	 * Creates an uninitializes TransferRate instance.
	 */
	TransferRate() {
		// Uses the default procedure, which reads the device for real. The other constructor takes
		// any IMeasureProcedure.
		this(new MeasureProcedureImpl());
	}
	
	/**
	 * Creates an uninitializes TransferRate instance.
	 * @param measureProcedure the procedure to measure the transfer rate
	 */
	TransferRate(IMeasureProcedure measureProcedure) {
		int[] dimensions = { NUMBER_OF_ENTRIES, ENTRY_LENGTH };
		// Allocates a 2 x 3 Number array. Each row is replaced as a whole by the array that
		// measure0 returns.
		m_data = (Number[][]) Array.newInstance(Number.class, dimensions);
		m_value = NOT_INIZIALIZED;
		m_measureProcedure = measureProcedure;
	}
	
	/**
	 * States if this class is intialized properly
	 * @return  true, if measureTransferRate succeeded earlier on
	 */
	public boolean isInitialized() {
		return m_value != NOT_INIZIALIZED;
	}

	/**
	 * Returns the current value of the transfer rate property.
	 * @return the transfer rate in bytes per second, or -1 if not initialized
	 */
	public int getValue() {
		return m_value;
	}
	
	/**
	 * Measures the transfer rate between this device and the host.
	 * @param transactionPool The connection to the device
	 * @throws MeasurementFailedException if the measurement failed
	 */
	void measureTransferRate(ITransactionPool transactionPool) throws MeasurementFailedException {
		int l_newValue = NORMAL;
		// Published before measuring, so getExpectedTransferDuration assumes 1000 bytes/s while
		// the reads are still running.
		m_value = l_newValue;
		try {
			m_data[IDX_ENTRY_A] = m_measureProcedure.measure0(SOPASINDEX_A, transactionPool);
			// These casts rely on the createDataEntry layout: Integer length, Long duration,
			// Integer loop count. Any other layout throws ClassCastException.
			float l_durationA = ((Long) m_data[IDX_ENTRY_A][IDX_DURATION]).floatValue();
			int l_datalengthA = ((Integer) m_data[IDX_ENTRY_A][IDX_DATALENGTH]);
			LOG.log(Level.FINE, "duration A = " + l_durationA + " ; datalength A = " + l_datalengthA);
			// Example: 50 bytes in 10 ms gives 1000 * 50 / 10 = 5000 bytes/s. A duration of 0
			// gives Infinity, which the int cast turns into Integer.MAX_VALUE (VERY_FAST). If the
			// length is also 0, the result is NaN, which casts to 0 (VERY_SLOW).
			int l_transferRateA = (int) (1000.0f * l_datalengthA / l_durationA);
			if (l_transferRateA >= VERY_FAST) {
				l_newValue = VERY_FAST;
				LOG.log(Level.FINE, "Measured very fast transfer rate: " + l_transferRateA + " Using default value: " + VERY_FAST);
			} else
			if (l_transferRateA <= VERY_SLOW) {
				l_newValue = VERY_SLOW;
				LOG.log(Level.FINE, "Measured very slow transfer rate: " + l_transferRateA + " Using default value: " + VERY_SLOW);
			} else {
				// The second variable is read only when the first rate lies strictly between
				// VERY_SLOW and VERY_FAST.
				m_data[IDX_ENTRY_B] = m_measureProcedure.measure0(SOPASINDEX_B, transactionPool);
				int l_loopCntA = ((Integer) m_data[IDX_ENTRY_A][IDX_LOOPCOUNT]).intValue();
				int l_loopCntB = ((Integer) m_data[IDX_ENTRY_B][IDX_LOOPCOUNT]).intValue();
				float l_durationB = ((Long) m_data[IDX_ENTRY_B][IDX_DURATION]).floatValue();
				int l_datalengthB = ((Integer) m_data[IDX_ENTRY_B][IDX_DATALENGTH]).intValue();
				
				// l_loopCntB is at least 1, because measure0 always runs at least one loop.
				// Example: 100 and 95 loops give about 1.05, which lies inside (1/1.1, 1.1), so
				// the rate of A is kept.
				float l_loopCntRelation = (float) l_loopCntA / l_loopCntB;
				LOG.log(Level.FINE, "LoopCntRelation = " + l_loopCntRelation);
				if (((l_loopCntRelation < LOOPCNT_VARIANCE) 
					&& (l_loopCntRelation > 1f / LOOPCNT_VARIANCE))
				|| !(((l_datalengthA - l_datalengthB) / (l_durationA - l_durationB)) > 0)) {
					l_newValue = Math.min(l_transferRateA, VERY_FAST);
				} else {
					LOG.log(Level.FINE, "duration B = " + l_durationB + " ; datalength B = " + l_datalengthB);
					// The difference cancels the fixed per-read overhead. Example: A is 200 bytes
					// in 40 ms and B is 50 bytes in 20 ms, giving 1000 * 150 / 20 = 7500 bytes/s.
					// The result is capped at VERY_FAST.
					l_newValue = Math.min((int) (1000.0f * (l_datalengthA - l_datalengthB) / (l_durationA - l_durationB)), VERY_FAST);
				} 
			}		
			// Only a MeasurementFailedException resets the value below. Any other exception leaves
			// NORMAL in place.
			m_value = l_newValue;
		} catch (MeasurementFailedException e) {
			// Makes isInitialized() return false again before the exception is rethrown.
			m_value = NOT_INIZIALIZED;
			throw e;
		} finally {
			LOG.log(Level.FINE, "Setting new value for transfer rate: " + m_value);
		}
	}
	
	/**
	 * Calculates the expected transfer duration from the measured transfer rate,
	 * limited to the maximum transfer duration.
	 * @param loadClassification the load classification of the operation to perform
	 * @return The expected duration in ms, or 0 if the transfer rate is not initialized.
	 */
	public int getExpectedTransferDuration(CommunicationLoadClassification loadClassification) {
		int l_duration;
		if(getValue() == NOT_INIZIALIZED) {
			l_duration = 0;
		} else {
			int l_maximumDataLength;
			if(loadClassification == CommunicationLoadClassification.COMPLEX) {
				l_maximumDataLength = LOAD_CLASSIFICATION_COMPLEX;
			} else if(loadClassification == CommunicationLoadClassification.SIMPLE){
				l_maximumDataLength = LOAD_CLASSIFICATION_SIMPLE;
			} else {
				// A null classification also ends up here.
				throw new RuntimeException("Unexpected load classification");
			}
			// Integer arithmetic. COMPLEX at NORMAL gives 8000 * 1000 / 1000 = 8000 ms, which is
			// capped to 6000. SIMPLE at VERY_SLOW gives 100 * 1000 / 200 = 500 ms.
			int l_dataTransferDuration = l_maximumDataLength * 1000 / getValue();
			l_duration = Math.min(ms_maximumTransferDuration, l_dataTransferDuration); 
		}
		
		return l_duration;
	}
	
	/**
	 * Creates an array with all data and helper values from the SOPAS read.
	 * @param length the length 
	 * @param duration the duration of the read
	 * @param loopCnt the number of executed loops
	 * @return an array with the specified entries.
	 */
	static Number[] createDataEntry(int length, long duration, int loopCnt) {
		// The order and boxed types here must match the casts in measureTransferRate.
		Number[] l_ret = { NumberCache.getInstance().getInteger(length), new Long(duration), 
				NumberCache.getInstance().getInteger(loopCnt) };
		return l_ret;
	}

	/**
	 * Implementations must return an entry built like createDataEntry, and must signal failure by
	 * throwing MeasurementFailedException.
	 */
	static interface IMeasureProcedure {

		/**
		 * Executes the SOPAS reads for given index and returns result data.
		 * @param identifier the SOPAS identifier to read
		 * @param transactionPool the connection to the device
		 * @return an array with the specified entries.
		 * @throws MeasurementFailedException on failures
		 * @see #createDataEntry(int, long, int)
		 */
		Number[] measure0(ItemIdentifier identifier, ITransactionPool transactionPool)
			throws MeasurementFailedException;
		
	}

	
	/**
	 * Default procedure for measuring transfer rate. 
	 */
	static final class MeasureProcedureImpl implements IMeasureProcedure {

		/**
		 * Reads repeat for this many milliseconds. Each single read also has its own timeout of
		 * MEASURE_TIMEOUT ms.
		 */
		private static final int MEASURE_DURATION = 2000;
		private static final int MEASURE_TIMEOUT = 2000;

		/**
		 * Executes the SOPAS reads for given index and returns result data.
		 * @see TransferRate.IMeasureProcedure#measure0(ItemIdentifier, ITransactionPool)
		 */
		@Override
		public Number[] measure0(ItemIdentifier identifier, ITransactionPool transactionPool)
			throws MeasurementFailedException {
			
			// The do-while loop runs at least once, so l_byteCnt is always assigned and l_loopCnt
			// is at least 1. The returned duration is the integer average per read, e.g. 2010 ms
			// over 67 loops gives 30 ms.
			final long l_startTime = System.currentTimeMillis();
			final ByteBuffer l_buf = new ByteBuffer();
			int l_loopCnt = 0;
			int l_byteCnt;
		
			do {
				// increment loop counter
				l_loopCnt++;
				
				// read SOPAS variable
				final ITransaction l_transaction = transactionPool.getReadVariablesTransaction(new ItemIdentifier[] {identifier}, MEASURE_TIMEOUT); 
				final List<? extends TransactionResult> l_results = l_transaction.execute();
				
				// abort on invalid results (result type TYPE_ERROR is an error result)
				if(l_results.size() != 1 || l_results.get(0).getType() == TransactionResult.TYPE_ERROR) {
					LOG.log(Level.WARNING, "Unexpected result: " + l_results); 
					// One bad read aborts the whole measurement. No partial entry is returned.
					throw new MeasurementFailedException();
				}
				
				// collect result data
				RegularResult l_result = (RegularResult) l_results.get(0);
				// The buffer is reused, so l_byteCnt holds the size of the last read only.
				l_buf.reset();
				l_result.getDataInto(l_buf);
				l_byteCnt = l_buf.getSize();
				
				// repeat until the measurement duration has been reached
			} while(System.currentTimeMillis() < l_startTime + MEASURE_DURATION);
			
			// return result data
			return createDataEntry(l_byteCnt, (System.currentTimeMillis() - l_startTime) / l_loopCnt, l_loopCnt);
		}

	}

}
