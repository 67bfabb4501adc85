/*
 * Exposes the fields of one device's CoLa scan answer, which is held as a device-access node tree,
 * through typed getters. Each getter reads its child node on first use and converts it to a
 * string, number, enum from a choice label, or map. The result is cached in a field, so later
 * calls skip the tree. Path or type failures are printed and the getter returns null; for
 * single-value getters the cache stays empty, so the next call tries again. Equality and hash code
 * use only the serial number and type code, both read lazily. Subclasses can reach the
 * address-score map and readDevInfoGenericEntryType.
 */
package de.galrivio.sopasair.scl.devicescan.colascan;

import de.galrivio.sopas.device.api.DAInvalidPathException;
import de.galrivio.sopas.device.api.DAInvalidTypeException;
import de.galrivio.sopas.device.api.IDANode;

import java.net.Inet4Address;
import java.util.HashMap;
import java.util.Map;

/**
 * Result of a device search using CoLa broadcast.
 * 
 * Values of the CoLa broadcast are lazily read out of the result node and cached.
 */
public abstract class ColaScanResult implements IColaScanResult {

  // ---------------------------
  // ---------------------------
  // FIELDS
  // ---------------------------
  // ---------------------------
  /**
   * Map with IP address and its score
   */
  protected final HashMap<Inet4Address, Integer> m_hostAddressScore = new HashMap<Inet4Address, Integer>();

  /**
   * Cached CID name
   */
  private String m_cidName = null;

  /**
   * Cached device state
   */
  private IColaScanResult.DeviceState m_deviceState = null;

  /**
   * Cached CID version
   */
  private IColaScanResult.CidVersion m_version;

  /**
   * Cached application specific name
   */
  private String m_applicationSpecificName;

  /**
   * Cached serial number
   */
  private String m_serialNumber;

  /**
   * Cached type code
   */
  private String m_typeCode;

  /**
   * Cached SDD size
   */
  private Long m_sddSize;

  /**
   * Cached telegram buffer size
   */
  private Long m_telegramBufferSize;

  /**
   * Map that has the optional device struct entries as values,
   * keyed by the entry keys of the "auxEntries" array.
   */
  private Map<String, IDANode> m_auxEntries;

  /**
   * Map containing the scan interface numbers with their names.
   */
  private Map<Integer, String> m_scanInterfaces;

  /**
   * Value of the physical transport layer.
   */
  private IColaScanResult.PhysicalTransportLayer m_physicalTransportLayer;

  /**
   * Reference to the scan result node
   */
  private final IDANode m_scanResultNode;

  /**
   * Combines serial number and type code, the same fields equals compares, so equal results hash
   * alike; for example, with both null the result is 31 * (31 * 1 + 0) + 0 = 961.
   */
  @Override
  public int hashCode() {
    final int prime = 31;
    int result = 1;
    result = prime * result
        + ((getSerialNumber() == null) ? 0 : getSerialNumber().hashCode());
    result = prime * result
        + ((getTypeCode() == null) ? 0 : getTypeCode().hashCode());
    return result;
  }

  /**
   * Two results are equal when serial number and type code both match, with null matching only
   * null. Other fields, such as name or version, are not compared. A call may trigger the lazy
   * reads on both objects.
   */
  @Override
  public boolean equals(Object obj) {
    if (this == obj)
      return true;
    if (obj == null) {
      return false;
    }
    final ColaScanResult other = (ColaScanResult) obj;
    if (getSerialNumber() == null) {
      if (other.getSerialNumber() != null) {
        return false;
      }
    } else if (!getSerialNumber().equals(other.getSerialNumber())) {
      return false;
    }
    if (getTypeCode() == null) {
      if (other.getTypeCode() != null) {
        return false;
      }
    } else if (!getTypeCode().equals(other.getTypeCode())) {
      return false;
    }
    return true;
  }

  /**
   * @param scanResultNode
   *          node containing the scan result of a device
   */
  public ColaScanResult(IDANode scanResultNode) {
    // Nothing is read here; each value is read from this node the first time it is requested.
    m_scanResultNode = scanResultNode;
  }

  // ---------------------------
  // ---------------------------
  // PUBLIC METHODS INHERITED
  // ---------------------------
  // ---------------------------

  /**
   * @see IColaScanResult#getCidName()
   */
  @Override
  public String getCidName() {
    String ret = null;
    // A null cache means the value was not read yet or an earlier read failed; in both cases the
    // node is read again.
    if (m_cidName != null) {
      ret = m_cidName;
    } else {
      // On DAInvalidPathException or DAInvalidTypeException the stack trace is printed, the cache
      // stays null and null is returned.
      try {
        IDANode cidName = m_scanResultNode.getChild("");
        m_cidName = cidName.getString();

        ret = m_cidName;
      } catch (DAInvalidPathException e) {
        e.printStackTrace();
      } catch (DAInvalidTypeException e) {
        e.printStackTrace();
      }
    }

    return ret;
  }

  /**
   * @see IColaScanResult#getDeviceState()
   */
  @Override
  public IColaScanResult.DeviceState getDeviceState() {
    IColaScanResult.DeviceState ret = null;
    if (m_deviceState != null) {
      ret = m_deviceState;
    } else {
      try {
        IDANode deviceState = m_scanResultNode.getChild("DeviceState");
        // The choice label is mapped to a DeviceState constant by name. valueOf throws
        // IllegalArgumentException for a label with no matching constant, and that exception is
        // not caught here.
        m_deviceState = DeviceState.valueOf(deviceState.getChoice().getLabel());

        ret = m_deviceState;
      } catch (DAInvalidTypeException e) {
        e.printStackTrace();
      } catch (DAInvalidPathException e) {
        e.printStackTrace();
      }
    }

    return ret;
  }

  /**
   * @see IColaScanResult#getVersion()
   */
  @Override
  public IColaScanResult.CidVersion getVersion() {
    IColaScanResult.CidVersion ret = null;
    if (m_version != null) {
      ret = m_version;
    } else {
      try {
        // All three parts must be read before m_version is set; a failure on any of them leaves
        // the cache empty, so the next call rereads all three.
        IDANode versionNode = m_scanResultNode.getChild("CidVersion");
        Integer major = versionNode.getChild("MajVersion").getNumber()
            .intValue();
        Integer minor = versionNode.getChild("MinVersion").getNumber()
            .intValue();
        Integer micro = versionNode.getChild("MicroVersion").getNumber()
            .intValue();

        m_version = new CidVersion(major, minor, micro);

        ret = m_version;
      } catch (DAInvalidPathException e) {
        e.printStackTrace();
      } catch (DAInvalidTypeException e) {
        e.printStackTrace();
      }
    }

    return ret;
  }

  /**
   * @see IColaScanResult#getApplicationSpecificName()
   */
  @Override
  public String getApplicationSpecificName() {
    String ret = null;
    if (m_applicationSpecificName != null) {
      ret = m_applicationSpecificName;
    } else {
      try {
        IDANode applicationSpecificName = m_scanResultNode
            .getChild("ApplicationSpecificName");
        m_applicationSpecificName = applicationSpecificName.getString();

        ret = m_applicationSpecificName;
      } catch (DAInvalidTypeException e) {
        e.printStackTrace();
      } catch (DAInvalidPathException e) {
        e.printStackTrace();
      }
    }

    return ret;
  }

  /**
   * @see IColaScanResult#getSerialNumber()
   */
  @Override
  public String getSerialNumber() {
    String ret = null;
    if (m_serialNumber != null) {
      ret = m_serialNumber;
    } else {
      try {
        IDANode serialNumber = m_scanResultNode.getChild("SerialNumber");
        m_serialNumber = serialNumber.getString();

        ret = m_serialNumber;
      } catch (DAInvalidPathException e) {
        e.printStackTrace();
      } catch (DAInvalidTypeException e) {
        e.printStackTrace();
      }
    }

    return ret;
  }

  /**
   * @see IColaScanResult#getTypeCode()
   */
  @Override
  public String getTypeCode() {
    String ret = null;
    if (m_typeCode != null) {
      ret = m_typeCode;
    } else {
      try {
        IDANode typeCode = m_scanResultNode.getChild("TypeCode");
        m_typeCode = typeCode.getString();

        ret = m_typeCode;
      } catch (DAInvalidTypeException e) {
        e.printStackTrace();
      } catch (DAInvalidPathException e) {
        e.printStackTrace();
      }
    }

    return ret;
  }

  /**
   * @see IColaScanResult#getSDDSize()
   */
  @Override
  public Long getSDDSize() {
    Long ret = null;
    if (m_sddSize != null) {
      ret = m_sddSize;
    } else {
      try {
        IDANode sddSize = m_scanResultNode.getChild("");
        // The number is widened to long before caching.
        m_sddSize = sddSize.getNumber().longValue();

        ret = m_sddSize;
      } catch (DAInvalidTypeException e) {
        e.printStackTrace();
      } catch (DAInvalidPathException e) {
        e.printStackTrace();
      }
    }

    return ret;
  }

  /**
   * @see IColaScanResult#getTelegramBufferSize()
   */
  @Override
  public Long getTelegramBufferSize() {
    Long ret = null;
    if (m_telegramBufferSize != null) {
      ret = m_telegramBufferSize;
    } else {
      try {
        IDANode telegramBufferSize = m_scanResultNode
            .getChild("TelegramBufferSize");
        m_telegramBufferSize = telegramBufferSize.getNumber().longValue();

        ret = m_telegramBufferSize;
      } catch (DAInvalidPathException e) {
        e.printStackTrace();
      } catch (DAInvalidTypeException e) {
        e.printStackTrace();
      }
    }

    return ret;
  }

  /**
   * @see IColaScanResult#getWebServerPortNumber()
   */
  @Override
  public Integer getWebServerPortNumber() {
    Integer ret = null;
    // On the first call m_auxEntries is null, so the else branch builds the map and calls this
    // method again, and that call takes this branch.
    if (m_auxEntries != null) {
      try {
        IDANode portNode = m_auxEntries
            .get("");
        // When no aux entry has this key, the lookup yields null and the method returns null.
        if (portNode != null) {
          // The port is child "0" of the entry's value node, converted with intValue.
          IDANode webServerPortNumber = portNode.getChild("0");
          ret = webServerPortNumber.getNumber().intValue();
        }

      } catch (DAInvalidPathException e) {
        e.printStackTrace();
      } catch (DAInvalidTypeException e) {
        e.printStackTrace();
      }
    } else {
      try {
        // The map is assigned before it is filled. If reading throws, the recursive call below
        // still finds a non-null map and does not recurse again. The entries read before the
        // failure are then kept for good.
        this.m_auxEntries = new HashMap<String, IDANode>();
        this.readDevInfoGenericEntryType("auxEntries", this.m_auxEntries);
      } catch (DAInvalidPathException e) {
        e.printStackTrace();
      } catch (DAInvalidTypeException e) {
        e.printStackTrace();
      }
      ret = this.getWebServerPortNumber();
    }

    return ret;
  }

  /**
   * @see IColaScanResult#getScanInterfaces()
   */
  @Override
  public Map<Integer, String> getScanInterfaces() {
    Map<Integer, String> ret = null;
    if (m_scanInterfaces != null) {
      ret = m_scanInterfaces;
    } else {
      try {
        // The map is stored before the loop. If an exception stops the loop, the entries read so
        // far are cached and returned on every later call, with no retry.
        m_scanInterfaces = new HashMap<Integer, String>();
        IDANode scanInterfacesArray = m_scanResultNode.getChild("ScanIF");
        // Array elements are addressed with their index as child name ("0", "1", ...). A repeated
        // interface number overwrites the earlier name: numbers 1 and 1 with names A and B leave
        // {1=B}.
        for (int i = 0; i < scanInterfacesArray.getArrayLength(); i++) {
          Integer interfaceNumber = scanInterfacesArray.getChild(
              ((Integer) i).toString()).getChild("InterfaceNumber")
              .getNumber().intValue();
          String interfaceName = scanInterfacesArray.getChild(
              ((Integer) i).toString()).getChild("InterfaceName").getString();
          m_scanInterfaces.put(interfaceNumber, interfaceName);
        }
      } catch (DAInvalidTypeException e) {
        e.printStackTrace();
      } catch (DAInvalidPathException e) {
        e.printStackTrace();
      }

      ret = m_scanInterfaces;
    }

    return ret;
  }

  /**
   * @see IColaScanResult#getPhysicalTransportLayer()
   */
  @Override
  public IColaScanResult.PhysicalTransportLayer getPhysicalTransportLayer() {
    IColaScanResult.PhysicalTransportLayer ret = null;
    if (m_physicalTransportLayer != null) {
      ret = m_physicalTransportLayer;
    } else {
      try {
        IDANode physicalTransportLayer = m_scanResultNode
            .getChild("TransportLayer");
        // As with the device state, the label must name a PhysicalTransportLayer constant exactly,
        // or valueOf throws an uncaught IllegalArgumentException.
        m_physicalTransportLayer = PhysicalTransportLayer
            .valueOf(physicalTransportLayer.getChoice().getLabel());

        ret = m_physicalTransportLayer;
      } catch (DAInvalidPathException e) {
        e.printStackTrace();
      } catch (DAInvalidTypeException e) {
        e.printStackTrace();
      }
    }

    return ret;
  }

  /**
   * @see IColaScanResult#getName()
   */
  @Override
  public String getName() {
    // The name is the CID name, read and cached by getCidName.
    return this.getCidName();
  }

  /**
   * Reads an array of key-value structs into the given map
   * 
   * @param arrayChildNode
   *          the node of response value containing the array
   * @param mapToFill
   *          the map to put the keys and values into
   */
  protected void readDevInfoGenericEntryType(String arrayChildNode,
      Map<String, IDANode> mapToFill) throws DAInvalidPathException,
      DAInvalidTypeException {
    // Exceptions propagate to the caller, and entries put before a failure stay in the map.
    IDANode arrayNode = m_scanResultNode.getChild(arrayChildNode);

    for (int i = 0; i < arrayNode.getArrayLength(); i++) {
      // Each element is a struct with a string "key" and a "value" node. The value node is stored
      // unread, so callers convert it themselves. A repeated key keeps the last element's value.
      IDANode entryStruct = arrayNode.getChild(((Integer) i).toString());
      String entryKey = entryStruct.getChild("key").getString();
      IDANode entryValue = entryStruct.getChild("value");
      mapToFill.put(entryKey, entryValue);
    }
  }
}
