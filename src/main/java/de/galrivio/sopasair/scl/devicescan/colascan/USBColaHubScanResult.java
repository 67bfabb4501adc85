/*
 * Describes a device found through a USB hub. It reports itself as USB only and never reachable,
 * and refuses conversion to Ethernet or serial results. The four pipe getters share one lazily
 * built settings map: the first call that finds it null creates it, fills it with the
 * "GeneralComSettings" entries through readDevInfoGenericEntryType, then calls itself once more to
 * read from the filled map. Read failures are printed and give defaults: false for the flags, -1
 * for the timeouts.
 */
package de.galrivio.sopasair.scl.devicescan.colascan;

import de.galrivio.sopas.device.api.DAInvalidPathException;
import de.galrivio.sopas.device.api.DAInvalidTypeException;
import de.galrivio.sopas.device.api.IDANode;
import de.galrivio.sopas.utils.RemotePath;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Internal implementation of a scan result.
 * See interface doc also
 */
public class USBColaHubScanResult extends ColaScanResult implements IUSBScanResult
{

  /**
   * Stays null until a pipe getter runs; once created it is never reset, so every later getter
   * reads the cached nodes instead of reloading.
   */
  private Map<String, IDANode> m_generalComSettingsUSB;
  /**
   * Kept as passed to the constructor and returned as is by getPathToDevice.
   */
  private List<RemotePath> m_pathToDevice;

  /**
   * A USB scan result has no network reachability
   */
  public USBColaHubScanResult(final INetwork network, final IDANode scanResultNode, final boolean unicastAble, final List<RemotePath> pathToDevice)
  {
    super(scanResultNode);
    m_pathToDevice = pathToDevice;
  }
  /**
   * The type checks answer USB only, so callers go through toUSBScanResult, which returns this
   * object; the other two conversions throw.
   */
  @Override
  public boolean isEthernet() {
    return false;
  }
  
  @Override
  public boolean isUSB() {
    return true;
  }
  
  @Override
  public boolean isSerial() {
    return false;
  }
  @Override
  public IEthernetScanResult toEthernetScanResult() {
    throw new UnsupportedOperationException("USB result cannot be handled as Serial Ethernet");
  }
  @Override
  public IUSBScanResult toUSBScanResult() {
    return this;
  }
  @Override
  public IEthernetScanResult toSerialScanResult() {
    throw new UnsupportedOperationException("USB result cannot be handled as Serial result");
  }

  public List<RemotePath> getPathToDevice()
  {
    return m_pathToDevice;
  }
  @Override
  public boolean isReachable()
  {
    return false;
  }

  @Override
  public boolean isInputPipeShortPacketTerminateEnabled() {
    // Starts as true, but every path through the first branch ends false unless the "UISP" node
    // exists and its child "0" reads 1; for example a child value of 0 or 2 gives false.
    boolean l_isInputPipeShortPacketTerminateEnabled = true;
    if(m_generalComSettingsUSB != null)
    {
      try
      {
        IDANode l_isInputPipeShortPacketTerminateEnabledAsIDANode = m_generalComSettingsUSB.get("UISP");
        if (l_isInputPipeShortPacketTerminateEnabledAsIDANode != null)
        {
          short l_isInputPipeShortPacketTerminateEnabledAsShort = l_isInputPipeShortPacketTerminateEnabledAsIDANode.getChild("0").getNumber().shortValue();
          if (l_isInputPipeShortPacketTerminateEnabledAsShort != 1) l_isInputPipeShortPacketTerminateEnabled = false;
        } else l_isInputPipeShortPacketTerminateEnabled = false;
      }
      catch (DAInvalidTypeException e)
      {
        e.printStackTrace();
        l_isInputPipeShortPacketTerminateEnabled = false;
      }
      catch (DAInvalidPathException e)
      {
        e.printStackTrace();
        l_isInputPipeShortPacketTerminateEnabled = false;
      }
    }
    else
    {
      try
      {
        // The map is assigned before loading, so the recursive call below takes the first branch
        // even when loading throws, and the recursion stops after one level.
        m_generalComSettingsUSB = new HashMap<String, IDANode>();
        readDevInfoGenericEntryType("GeneralComSettings", m_generalComSettingsUSB);
      }
      catch (DAInvalidTypeException e)
      {
        e.printStackTrace();
      }
      catch (DAInvalidPathException e)
      {
        e.printStackTrace();
      }
      // Evaluates again against the freshly loaded map; a key missing after loading gives false.
      l_isInputPipeShortPacketTerminateEnabled = isInputPipeShortPacketTerminateEnabled();
    }
    return l_isInputPipeShortPacketTerminateEnabled;
  }

  @Override
  public boolean isOutputPipeShortPacketTerminateEnabled() {
    // Same rules as the input flag, but read from the "UOSP" node.
    boolean l_isOutputPipeShortPacketTerminateEnabled = true;
    if(m_generalComSettingsUSB != null)
    {
      try
      {
        IDANode l_isOutputPipeShortPacketTerminateEnabledAsIDANode = m_generalComSettingsUSB.get("UOSP");
        if (l_isOutputPipeShortPacketTerminateEnabledAsIDANode != null)
        {
          short l_isOutputPipeShortPacketTerminateEnabledAsShort = l_isOutputPipeShortPacketTerminateEnabledAsIDANode.getChild("0").getNumber().shortValue();
          if (l_isOutputPipeShortPacketTerminateEnabledAsShort != 1) l_isOutputPipeShortPacketTerminateEnabled = false;
        } else l_isOutputPipeShortPacketTerminateEnabled = false;
      }
      catch (DAInvalidTypeException e)
      {
        e.printStackTrace();
        l_isOutputPipeShortPacketTerminateEnabled = false;
      }
      catch (DAInvalidPathException e)
      {
        e.printStackTrace();
        l_isOutputPipeShortPacketTerminateEnabled = false;
      }
    }
    else
    {
      try
      {
        // Assigned first for the same reason as in the input getter, so the call below recurses
        // only once.
        m_generalComSettingsUSB = new HashMap<String, IDANode>();
        readDevInfoGenericEntryType("GeneralComSettings", m_generalComSettingsUSB);
      }
      catch (DAInvalidTypeException e)
      {
        e.printStackTrace();
      }
      catch (DAInvalidPathException e)
      {
        e.printStackTrace();
      }
      l_isOutputPipeShortPacketTerminateEnabled = isOutputPipeShortPacketTerminateEnabled();
    }
    return l_isOutputPipeShortPacketTerminateEnabled;
  }

  @Override
  public long getInputPipeTransferTimeout() {
    // Stays -1 when "UIPT" is absent or a child read throws before the assignment below.
    long l_timeout = -1;
    if (m_generalComSettingsUSB != null)
    {
      try
      {
        final IDANode l_inputPipeTransferTimeout = m_generalComSettingsUSB.get("UIPT");
        if (l_inputPipeTransferTimeout != null)
        {
          byte[] l_timeoutBytes = new byte[4];
          // Children "0", "1", … are copied in order into the leading bytes. With fewer than four
          // children the trailing bytes stay zero, so children 07 and D0 give 07 D0 00 00, which
          // is 0x07D00000 (131072000), not 2000.
          for (int i = 0; i < l_inputPipeTransferTimeout.getArrayLength(); i++)
          {
            l_timeoutBytes[i] = l_inputPipeTransferTimeout.getChild(((Integer) i).toString()).getNumber().byteValue();
          }
          // Placing the four bytes at positions 4 to 7 leaves the upper half zero. The result is
          // the unsigned 32-bit value: bytes 00 00 07 D0 give 2000, and FF FF FF FF gives
          // 4294967295 rather than -1.
          ByteBuffer l_buffer = ByteBuffer.allocate(8);
          // the 4 timeout bytes form the low half of the big-endian long
          l_buffer.position(4);
          l_buffer.put(l_timeoutBytes);
          // Flip sets the limit to 8 and the position to 0, so getLong reads the full eight bytes.
          l_buffer.flip();
          l_timeout = l_buffer.getLong();
        }
      }
      catch (DAInvalidTypeException e)
      {
        e.printStackTrace();
      }
      catch (DAInvalidPathException e)
      {
        e.printStackTrace();
      }
    }
    else
    {
      try
      {
        m_generalComSettingsUSB = new HashMap<String, IDANode>();
        readDevInfoGenericEntryType("GeneralComSettings", m_generalComSettingsUSB);
      }
      catch (DAInvalidTypeException e)
      {
        e.printStackTrace();
      }
      catch (DAInvalidPathException e)
      {
        e.printStackTrace();
      }
      // Runs against the loaded map; a missing "UIPT" then yields -1.
      l_timeout = getInputPipeTransferTimeout();
    }
    return l_timeout;
  }

  @Override
  public long getOutputPipeTransferTimeout() {
    // Same decoding as the input timeout, applied to the "UOPT" node; -1 when it is missing or
    // cannot be read.
    long l_timeout = -1;
    if(m_generalComSettingsUSB != null)
    {
      try
      {
        final IDANode l_outputPipeTransferTimeout = m_generalComSettingsUSB.get("UOPT");
        if (l_outputPipeTransferTimeout != null)
        {
          byte[] l_timeoutBytes = new byte[4];
          for (int i = 0; i < l_outputPipeTransferTimeout.getArrayLength(); i++)
          {
            l_timeoutBytes[i] = l_outputPipeTransferTimeout.getChild(((Integer) i).toString()).getNumber().byteValue();
          }
          ByteBuffer l_buffer = ByteBuffer.allocate(8);
          // the 4 timeout bytes form the low half of the big-endian long
          l_buffer.position(4);
          l_buffer.put(l_timeoutBytes);
          l_buffer.flip();
          l_timeout = l_buffer.getLong();
        }
      }
      catch (DAInvalidTypeException e)
      {
        e.printStackTrace();
      }
      catch (DAInvalidPathException e)
      {
        e.printStackTrace();
      }
    }
    else
    {
      try
      {
        // Assigned before loading so the call below recurses once.
        m_generalComSettingsUSB = new HashMap<String, IDANode>();
        readDevInfoGenericEntryType("GeneralComSettings", m_generalComSettingsUSB);
      }
      catch (DAInvalidTypeException e)
      {
        e.printStackTrace();
      }
      catch (DAInvalidPathException e)
      {
        e.printStackTrace();
      }
      // Runs against the loaded map; a missing "UOPT" then yields -1.
      l_timeout = getOutputPipeTransferTimeout();
    }
    return l_timeout;
  }
}
