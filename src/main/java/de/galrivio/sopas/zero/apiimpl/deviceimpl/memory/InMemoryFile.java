/*
 * Holds a file's content in a byte buffer in memory. createOutputStream clears the buffer and then
 * collects written bytes, while createInputStream and getRaw read the bytes back. Only one stream,
 * input or output, may be open at a time. The m_inStream and m_outStream fields hold the open
 * stream, closing a stream clears its field, and checkForOpenStream rejects a new stream, getRaw
 * or getSize while either field is set.
 */
package de.galrivio.sopas.zero.apiimpl.deviceimpl.memory;

import de.galrivio.sopas.device.api.DAUserLevel;
import de.galrivio.sopas.device.api.IDAFile;
import de.galrivio.sopas.typesystem.definition.IFileType;
import de.galrivio.sopas.utils.ByteBuffer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class InMemoryFile implements IDAFile
{
  private InputStream         m_inStream;
  private OutputStream        m_outStream;
  private final IFileType     m_fileType;
  private final ByteBuffer    m_byteBuffer;

  public InMemoryFile(final IFileType fileType)
  {
    m_fileType = fileType;
    m_byteBuffer = new ByteBuffer(1024);
  }

  @Override
  public boolean isAvailable()
  {
    return true;
  }

  @Override
  public String getName()
  {
    return m_fileType.getName();
  }

  @Override
  public boolean isWritable()
  {
    return true;
  }

  @Override
  public DAUserLevel getUserLevel()
  {
    return DAUserLevel.RUN;
  }

  @Override
  public String getFileName()
  {
    return m_fileType.getFileName();
  }

  @Override
  public InputStream createInputStream() throws IOException
  {
    checkForOpenStream();
    // Each input stream keeps its own cursor starting at 0 and ends with -1 once it reaches the
    // buffer's current size.
    m_inStream = new InputStream()
    {
      private int m_currentPosition = 0;

      @Override
      public int read() throws IOException
      {
        // Masking with 0xFF maps the signed byte to 0..255, so a stored byte of -1 is returned as
        // 255 and not mistaken for end of stream.
        return (m_currentPosition < m_byteBuffer.getSize()) ? (m_byteBuffer.getByteAt(m_currentPosition++) & 0xFF) : -1;
      }

      @Override
      public void close() throws IOException
      {
        // Clearing the field is what allows the next stream; a stream that is never closed blocks
        // every later stream and getRaw.
        m_inStream = null;
        super.close();
      }
    };
    return m_inStream;
  }

  @Override
  public OutputStream createOutputStream() throws IOException
  {
    checkForOpenStream();
    // The buffer is reset before any write, so each output stream replaces the previous content
    // instead of appending to it.
    m_byteBuffer.reset();
    m_outStream = new OutputStream()
    {
      @Override
      public void write(final int b) throws IOException
      {
        m_byteBuffer.append((byte) b);
      }

      @Override
      public void close() throws IOException
      {
        m_outStream = null;
        super.close();
      }
    };
    return m_outStream;
  }

  private void checkForOpenStream() throws IOException
  {
    if (m_inStream != null)
    {
      throw new IOException("InputStream already open");
    }
    if (m_outStream != null)
    {
      throw new IOException("OutputStream already open");
    }
  }

  public byte[] getRaw() throws IOException
  {
    checkForOpenStream();
    byte[] l_result = new byte[m_byteBuffer.getSize()];
    m_byteBuffer.copyInto(l_result, 0, 0, l_result.length);
    return l_result;
  }

  @Override
  public int getSize() throws IOException
  {
    // Counts bytes by draining a full input stream into a scratch buffer, so it fails with
    // IOException while another stream is open; with 2500 stored bytes, reads of up to 1024 bytes
    // add up to 2500.
    InputStream l_is = createInputStream();
    try
    {
      byte[] l_buf = new byte[1024];
      ByteBuffer l_buffer = new ByteBuffer();
      int l_len;
      while ((l_len = l_is.read(l_buf)) != -1)
      {
        l_buffer.append(l_buf, 0, l_len);
      }
      return l_buffer.getSize();
    }
    finally
    {
      // Closed in finally so that a failed read does not leave the input stream registered and
      // block later streams.
      l_is.close();
    }
  }
}
