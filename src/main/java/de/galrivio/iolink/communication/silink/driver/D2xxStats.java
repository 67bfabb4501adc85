package de.galrivio.iolink.communication.silink.driver;

/**
 * Collection for D2xxDriver statistical information.
 */
public class D2xxStats {

  private boolean m_enabled;

  private long m_bytesWritten;

  private long m_bytesRead;

  private int m_transactions;

  /**
   * Increases the counters for total number of data transactions and the total amount of
   * bytes sent and received - when enabled.
   *
   * @param bytesWritten the written bytes
   * @param bytesRead the read bytes
   */
  synchronized void addTransaction(final long bytesWritten, final long bytesRead) {
    // While disabled, calls are ignored, so the counts cover only enabled periods.
    if (m_enabled) {
      m_bytesWritten += bytesWritten;
      m_bytesRead += bytesRead;
      m_transactions++;
    }
  }

  /**
   * @return if statistics are enabled
   */
  public synchronized boolean isEnabled() {
    return m_enabled;
  }

  /**
   * @param enabled if statistics will be updated when doing a transaction
   */
  public synchronized void setEnabled(final boolean enabled) {
    m_enabled = enabled;
  }

  /**
   * Reset all statistic data to <code>0</code>.
   */
  public synchronized void reset() {
    // The enabled flag is left unchanged.
    m_bytesWritten = 0;
    m_bytesRead = 0;
    m_transactions = 0;
  }

  /* Documented in class. */
  @Override
  public synchronized String toString() {
    return String.format("%d transactions (%d bytes written, %d bytes read)", m_transactions, m_bytesWritten, m_bytesRead);
  }
}
