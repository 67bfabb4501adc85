/*
 * Builds an IDeviceInfo for a CoLa-2 device from two sources: a DX scan answer read from the
 * device and the SopasInfo variable. The scan bytes are decoded into a node using the scan-answer
 * type description. The concrete info class depends on the kind of CoLa-2 connection the device
 * uses. Devices of other kinds and unknown connection types yield null.
 */
package de.galrivio.sopas.scl.internal.communication;

import de.galrivio.sopas.device.api.DAException;
import de.galrivio.sopas.device.api.IDADevice;
import de.galrivio.sopas.device.api.IDANode;
import de.galrivio.sopas.scl.ICola2Connection;
import de.galrivio.sopas.scl.IDeviceInfo;
import de.galrivio.sopas.scl.internal.SopasInfo;
import de.galrivio.sopas.scl.internal.deviceapi.Cola2DeviceImpl;
import de.galrivio.sopas.serializer.nodes.NodeFactory;
import de.galrivio.sopas.serializer.nodes.Serializer;
import de.galrivio.sopas.serializer.nodes.SerializerException;
import de.galrivio.sopas.serializer.trafo.IByteArrayTransformer;
import de.galrivio.sopas.serializer.trafo.TransformerFactory;
import de.galrivio.sopas.utils.ByteBuffer;
import de.galrivio.sopas.utils.RemotePath;
import de.galrivio.sopasair.scl.devicescan.colascan.typedescriptions.ColaScanAnswerDescription;

import java.io.IOException;
import java.util.List;

/**
 * Reads the device information of CoLa-2 devices from the scan answer and the SopasInfo variable.
 */
public class Cola2DeviceInfoReader
{
   /**
    * Reads the device information of the given device.
    *
    * @param device     the device.
    * @param remotePath the remote path.
    * @return a new device information or <code>null</code>.
    * @throws IOException on io errors.
    */
   public IDeviceInfo readDeviceInfo(final IDADevice device, List<RemotePath> remotePath) throws IOException
   {
      // Non-CoLa-2 devices skip every device access and return null straight away.
      boolean isCola2Device = device instanceof Cola2DeviceImpl;
      try
      {
         if (isCola2Device)
         {
            final IDANode l_dst;

            // The raw scan answer is requested with a 1000 ms timeout.
            final ByteBuffer l_performDXScan = ((Cola2DeviceImpl) device).performDXScan(-1, 1000);

            l_dst = createScanAnswerNode(l_performDXScan);

            ICola2Connection l_cola2Connection = ((Cola2DeviceImpl) device).getConnection().toCola2Connection();

            final IDANode l_sopasInfoNode   = device.getVariable("SopasInfo").read();
            // Errors from the variable read or the upload are DAExceptions, which surface as
            // IOException below.
            final SopasInfo l_sopasInfo = ColaDeviceInfoReader.uploadSopasInfo(l_sopasInfoNode);

            // The info type follows the connection type: USB adds its pipe settings, TCP and byte
            // connections get the plain info. Any other connection type yields null.
            if(l_cola2Connection instanceof Cola2TCPConnection || l_cola2Connection instanceof Cola2ByteConnection)
            {
              return createEthernetCola2DeviceInfo(l_dst, remotePath, l_sopasInfo);
            }
            else if(l_cola2Connection instanceof Cola2USBConnection)
            {
              return createUSBCola2DeviceInfo(l_dst, remotePath, l_sopasInfo);
            }


         }

         return null;
      }
      catch (DAException e)
      {
         // The cause is kept so callers can tell which device-level failure stopped the read.
         throw new IOException("Can't read standard item", e);
      }
   }

   private IDeviceInfo createUSBCola2DeviceInfo(IDANode dst, List<RemotePath> remote, final SopasInfo sopasInfo)
   {
      return new USBCola2DeviceInfo(dst, remote, sopasInfo);
   }

   private IDeviceInfo createEthernetCola2DeviceInfo(IDANode dst, List<RemotePath> remote, final SopasInfo sopasInfo)
   {
      return new EthernetCola2DeviceInfo(dst, remote, sopasInfo);
   }

   private IDANode createScanAnswerNode(ByteBuffer data)
   {
      IDANode l_dst = null;
      try
      {
         l_dst = new NodeFactory().createNode(ColaScanAnswerDescription.getAnswerDescription());

         TransformerFactory l_transformerFactory = new TransformerFactory();
         // The scan answer is always decoded with the transformer that Cola2Connection uses for
         // big-endian byte order, whatever the connection's own settings are.
         IByteArrayTransformer l_trafo = l_transformerFactory.createColaBTransformer();
         Serializer l_ser = new Serializer(l_trafo);

         l_ser.deserialize(new ByteBuffer().append(data), l_dst, ColaScanAnswerDescription.getAnswerDescription());

      }
      catch (DAException e1)
      {
         // Errors are only printed. If creating the node fails the method returns null; if
         // deserializing fails it returns the node created before the failure.
         e1.printStackTrace();
      }
      catch (SerializerException e1)
      {
         e1.printStackTrace();
      }
      return l_dst;
   }
}
