/*
 * Holds a vendor ID, a device name and a serial number as a value object, and can serialize the
 * same three fields into bytes. The static types describe a struct of an unsigned small integer
 * and two strings built with length 20 and fixedLength(false). getCSBUDI fills that struct through
 * a node factory and writes it with a CoLa 2 transformer. equals and hashCode use all three
 * fields, and two null strings count as equal.
 */
package de.galrivio.sopas.communication.cola;

import de.galrivio.sopas.device.api.DAException;
import de.galrivio.sopas.device.api.IDANode;
import de.galrivio.sopas.serializer.nodes.NodeFactory;
import de.galrivio.sopas.serializer.nodes.Serializer;
import de.galrivio.sopas.serializer.nodes.SerializerException;
import de.galrivio.sopas.serializer.trafo.IByteArrayTransformer;
import de.galrivio.sopas.serializer.trafo.TransformerFactory;
import de.galrivio.sopas.typesystem.staticimpl.BasicTypeType;
import de.galrivio.sopas.typesystem.staticimpl.StringType;
import de.galrivio.sopas.typesystem.staticimpl.StructType;
import de.galrivio.sopas.typesystem.staticimpl.USIntType;
import de.galrivio.sopas.utils.ByteBuffer;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Representation of a CSB UDI (unique device identifier).
 * 
 */
public class CSBUDI {
    /**
     * The literal names in these builders must equal the *_NAME constants below, because getCSBUDI
     * finds children through getChild by those strings.
     */
    static final BasicTypeType VENDOR_ID_TYPE = new BasicTypeType.Builder(new USIntType.Builder().build()).name("VendorID").build();
    static final BasicTypeType DEVICE_NAME_TYPE = new BasicTypeType.Builder(new StringType.Builder(20).fixedLength(false).build()).name("DeviceName").build();
    static final BasicTypeType SERIAL_NUMBER_TYPE = new BasicTypeType.Builder(new StringType.Builder(20).fixedLength(false).build()).name("SerialNumber").build();
    static final StructType  COMPLETE_NODE_TYPE = new StructType.Builder().element(VENDOR_ID_TYPE).element(DEVICE_NAME_TYPE).element(SERIAL_NUMBER_TYPE).name("UDINode").build();
    private static final NodeFactory NODE_FACTORY = new NodeFactory();
	private static final Logger LOG = Logger.getLogger(CSBUDI.class.getName());
    static final String VENDOR_ID_NAME = "VendorID";
    static final String DEVICE_NAME_NAME = "DeviceName";
    static final String SERIAL_NUMBER_NAME = "SerialNumber";
    static final String UDI_NODE_NAME = "UDINode";
	private int m_vendorID;
    private String m_deviceName;
    private String m_serialNumber;

	/**
	 * Stores the arguments as given; null strings are accepted, and equals and hashCode handle
	 * them.
	 */
	public CSBUDI(int vendorID, String deviceName, String serialNumber) {
        m_vendorID = vendorID;
        m_deviceName = deviceName;
        m_serialNumber = serialNumber;
    }
    
    public String getDeviceName() {
        return m_deviceName;
    }
    
    public String getSerialNumber() {
        return m_serialNumber;
    }
    
    public int getVendorID() {
        return m_vendorID;
    }
    
    /**
     * Returns a serialized CSB UDI for the given vendor ID, serial number and device name.
     * @param vendorID the vendor ID
     * @param deviceName the device name
     * @param serialNumber the serial number
     * @return a byte array with the serialized UDI information
     */
    public static byte[] getCSBUDI(short vendorID, String deviceName, String serialNumber) {
        // Stays null when creating or serializing a node throws. The error is logged at SEVERE and
        // null is returned, so callers must check.
        byte[] result = null;
        try {
            IDANode vendorIDNode = NODE_FACTORY.createNode(VENDOR_ID_TYPE);
            vendorIDNode.setNumber(vendorID);
            IDANode l_deviceNameNode = NODE_FACTORY.createNode(DEVICE_NAME_TYPE);
            l_deviceNameNode.setString(deviceName);
            IDANode l_serialNumberNode = NODE_FACTORY.createNode(SERIAL_NUMBER_TYPE);
            l_serialNumberNode.setString(serialNumber);

            IByteArrayTransformer l_transformer = new TransformerFactory().createCola2Transformer();
            Serializer l_ser = new Serializer(l_transformer);

            // The returned bytes come from this struct node alone; each child is looked up by its
            // element name and filled with the arguments.
            IDANode l_completeNode = NODE_FACTORY.createNode(COMPLETE_NODE_TYPE);
            l_completeNode.getChild(VENDOR_ID_NAME).setNumber(vendorID);
            l_completeNode.getChild(DEVICE_NAME_NAME).setString(deviceName);
            l_completeNode.getChild(SERIAL_NUMBER_NAME).setString(serialNumber);

            // serializing the UDI into a byte buffer
            ByteBuffer l_bb = new ByteBuffer();
            // The struct type passed here must be the one the node was created from, so the
            // serializer walks the same three elements.
            l_ser.serialize(l_completeNode, l_bb, COMPLETE_NODE_TYPE);
            // Copies exactly getSize() bytes, so the array length equals the serialized length.
            result = new byte[l_bb.getSize()];
            l_bb.copyInto(result, 0, 0, l_bb.getSize());
        } catch (DAException e) {
            LOG.log(Level.SEVERE, "Error creating the CSB UDI: ", e);
        } catch (SerializerException e) {
            LOG.log(Level.SEVERE, "Error creating the CSB UDI: ", e);
        }
        return result;
    }
    
    @Override
    public String toString() {
        return "CSBUDI [m_vendorID=" + m_vendorID + ", m_deviceName=" + m_deviceName + ", m_serialNumber=" + m_serialNumber + "]";
    }
    
    @Override
    public int hashCode() {
        // Folds the fields in order (device name, serial number, vendor ID) with multiplier 31,
        // starting from 1; a null string adds 0. Example with both strings null and vendor ID 5:
        // 31*1+0=31, then 31*31+0=961, then 961*31+5=29796.
        final int PRIME_2 = 31;
        int l_result = 1;
        l_result = PRIME_2 * l_result + ((m_deviceName == null) ? 0 : m_deviceName.hashCode());
        l_result = PRIME_2 * l_result + ((m_serialNumber == null) ? 0 : m_serialNumber.hashCode());
        l_result = PRIME_2 * l_result + m_vendorID;
        return l_result;
    }
    
    @Override
    public boolean equals(final Object obj) {
        // Starts true, and any mismatch sets it to false. Because of the getClass comparison, an
        // instance of a subclass never equals a plain CSBUDI, which keeps equals symmetric.
        boolean l_result = true;
        if (this == obj) {
            return l_result;
        }
        if (obj == null) {
            l_result = false;
        } else if (getClass() != obj.getClass()) {
            l_result = false;
        } else {
            CSBUDI other = (CSBUDI) obj;
            // A null device name matches only another null; a non-null name is compared with
            // String.equals.
            if (m_deviceName == null) {
                if (other.m_deviceName != null) {
                    l_result = false;
                }
            } else if (!m_deviceName.equals(other.m_deviceName)) {
                l_result = false;
            }
            if (m_serialNumber == null) {
                if (other.m_serialNumber != null) {
                    l_result = false;
                }
            } else if (!m_serialNumber.equals(other.m_serialNumber)) {
                l_result = false;
            }
            // Vendor IDs are compared as plain ints, matching how hashCode adds them directly.
            if (m_vendorID != other.m_vendorID) {
                l_result = false;
            }
        }
        return l_result;
    }
}
