/*
 * Exposes a device file as an InputStream. The constructor opens the file for reading through the
 * file helper, and read fetches segments 0, 1, 2 and so on into an internal buffer and serves
 * bytes from it. close closes the file through the same helper and transaction sequence. Fetching
 * stops after the first segment shorter than the segment size, and once the buffer is drained read
 * returns -1.
 */
package de.galrivio.sopas.scl.internal.deviceapi;

import de.galrivio.sopas.communication.sync.transaction.ITransactionSequence;
import de.galrivio.sopas.device.api.DAException;
import de.galrivio.sopas.utils.ByteBuffer;

import java.io.IOException;
import java.io.InputStream;

class DAFileInputStream extends InputStream
{
  /**
   * Set to 0 once the file is open; after that it is the number of the next segment to request.
   */
  private long m_seqNo = -1;
  // This buffer is used for transfer of bytes from segments of "unknown" length (e.g. configuration) 
  private ByteBuffer m_buffer = new ByteBuffer();
  private IDAFileHelper m_fileHelper;
  private ITransactionSequence m_transactionSequence;
  private long m_fileHandle;
  /**
   * True until a segment shorter than the segment size arrives.
   */
  private boolean m_dataAvailable;

  /**
   * Opens the file for read in the given transaction sequence.
   */
  DAFileInputStream(IDAFileHelper fileHelper, ITransactionSequence transactionSequence) throws IOException
  {
    try
    {
      m_fileHelper = fileHelper;
      m_transactionSequence = transactionSequence;
      m_fileHandle = m_fileHelper.openFile(IDAFileHelper.Mode.READ, m_transactionSequence);
      m_dataAvailable = true;
      m_seqNo = 0;
    }
    catch (DAException ex)
    {
      throw new IOException(ex);
    }
  }

  @Override
  public int read() throws IOException
  {
    byte[] l_bytes = new byte[1];
    // Yields the byte as 0 to 255, or -1 at end of data.
    int l_ret = read(l_bytes, 0, 1) > 0 ? 1 : -1;
    if (l_ret >= 0)
    {
      l_ret = l_bytes[0] & 0xFF;
    }
    return l_ret;
  }

  @Override
  public int read(byte[] b, int off, int len) throws IOException
  {
    // Buffered bytes are handed out first, and a new segment is fetched only while the request is
    // still short. For example, with segment size 100 and len 150, segment 0 (100 bytes) is
    // fetched and copied, then segment 1 (30 bytes) ends the data, and 130 is returned. The next
    // call returns -1. A len of 0 returns 0 without fetching.
    if (m_dataAvailable || m_buffer.getSize() != 0)
    {
      int l_cnt = 0;
      do
      {
        try
        {
          int l_lengthOfChunk = Math.min(len - l_cnt, m_buffer.getSize());

          moveToArray(b, off + l_cnt, l_lengthOfChunk);
          l_cnt += l_lengthOfChunk;

          if (l_cnt < len && m_dataAvailable)
          {
            m_fileHelper.readFromFile(m_fileHandle, m_buffer, m_seqNo, m_transactionSequence);
            m_seqNo++;
            // A segment shorter than the segment size is the last one
            if (m_buffer.getSize() < m_fileHelper.getSegmentSize())
            {
              m_dataAvailable = false;
            }
            continue;
          }
          break;
        }
        catch (de.galrivio.sopas.device.api.DAException ex)
        {
          throw new IOException(ex);
        }
      }
      while (true);
      return l_cnt;
    }
    else
    {
      return -1;
    }
  }

  /**
   * Copies the first len buffered bytes into b at off, then drops them. An emptied buffer is
   * reset; otherwise the remainder is copied into a fresh buffer.
   */
  private void moveToArray(byte[] b, int off, int len)
  {
    m_buffer.copyInto(b, 0, off, len);
    if (len == m_buffer.getSize())
    {
      m_buffer.reset();
    }
    else
    {
      m_buffer = new ByteBuffer().append(m_buffer, len, m_buffer.getSize() - len);
    }
  }

  @Override
  public int available() throws IOException
  {
    // Counts only bytes already fetched, not what remains on the device.
    return m_buffer.getSize();
  }

  @Override
  public void close() throws IOException
  {
    try
    {
      // There is no closed flag, so a second close reaches the helper again. The helper throws
      // because its mode is already null, and that surfaces here as an IOException.
      m_fileHelper.closeFile(m_fileHandle, m_transactionSequence);
    }
    catch (de.galrivio.sopas.device.api.DAException ex)
    {
      throw new IOException(ex);
    }
  }
}
