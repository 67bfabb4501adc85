/*
 * Builds an SPC archive as a zip stream wrapped in a Blowfish CipherOutputStream. Each constructor
 * first writes an SpcInfo.xml entry. Each added device or attachment then writes a device_N.data
 * entry followed by a device_N.xml entry that describes it. The shared counter m_deviceNumber is
 * advanced at the start of each add call, so both entries of one device carry the same N, starting
 * at 0. Device data comes from an Exporter, while the describing DeviceInfo reads LocationName and
 * DeviceIdent from the device. close must run to finish the zip and flush the cipher.
 */
package de.galrivio.sopas.zero.apiimpl.spc;

import de.galrivio.sopas.device.api.DAException;
import de.galrivio.sopas.device.api.IDADevice;
import de.galrivio.sopas.device.api.IDANode;
import de.galrivio.sopas.device.api.IDAVariable;
import de.galrivio.sopas.scl.IDeviceDescription;
import de.galrivio.sopas.serializer.nodes.SerializerException;
import de.galrivio.sopas.zero.api.spc.ISpcReadingConflict;
import de.galrivio.sopas.zero.api.spc.ISpcWriter;
import de.galrivio.sopas.zero.api.spc.SpcCancelCallback;
import de.galrivio.sopas.zero.api.spc.SpcCancelledException;
import de.galrivio.sopas.zero.api.spc.SpcException;
import de.galrivio.sopas.zero.api.spc.SpcProgressListener;
import de.galrivio.sopas.zero.apiimpl.spc.meta.DeviceInfo;
import de.galrivio.sopas.zero.apiimpl.spc.meta.SpcIdent;
import de.galrivio.sopas.zero.apiimpl.spc.meta.SpcInfo;
import de.galrivio.sopas.zero.apiimpl.spc.meta.ZeroVersion;
import de.galrivio.sopas.zero.apiimpl.spc.serialisation.Exporter;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.crypto.Cipher;
import javax.crypto.CipherOutputStream;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;
import javax.xml.bind.JAXBException;

public class SpcWriter implements ISpcWriter {

	private final static Logger LOG 	= Logger.getLogger(SpcWriter.class.getName());
	/**
	 * Index of the device being written; -1 before the first add, so the first device gets 0.
	 * addAttachment advances it too, so devices and attachments share one numbering.
	 */
	private int 				m_deviceNumber	= -1;
	/**
	 * Zip stream layered over the cipher stream; every entry goes through it, and closing it also
	 * closes the cipher stream and the underlying output.
	 */
	private final ZipOutputStream 	m_out;


	/**
	 * Ensures the file exists and opens a FileOutputStream over it, which truncates any existing
	 * content. It then wraps that in the encrypted zip stream and writes SpcInfo.xml as the first
	 * entry.
	 */
	public SpcWriter(File destSpc) throws SpcException {
		createFileAtGivenLocation(destSpc);
		m_out = createZipOutputStream(destSpc);
		addSpcInfo();
		
	}


	/**
	 * Same as the file constructor but writes into the caller's stream, which close() will close
	 * through the zip and cipher layers.
	 */
	public SpcWriter(OutputStream out) throws SpcException {
		m_out = createZipOutputStream(out);
		addSpcInfo();
	}
	

	/**
	 * A null destination is rejected before any stream is opened; an existing file is left as is
	 * for the FileOutputStream to overwrite.
	 */
	private void createFileAtGivenLocation(File dest) throws SpcException {
		if (dest == null) {
			throw new SpcException("Location for Spc not specified.");
		}
		if( ! dest.exists()){
			try {
				dest.createNewFile();
			} catch (IOException e) {
				throw new SpcException("Cannot create file at specified location.", e);
			}
		}
	}

	
	@Override
	public void close() throws IOException {
		if (m_out != null) {
			m_out.flush();
			m_out.close();
		}
	}


	@Override
	public void addDevice(IDADevice device, IDeviceDescription description) throws SpcException {
		try {
			this.addDevice(device, description, null, null);
		} 
		catch(SpcCancelledException e) {
			// will not happen
		}
	}
		
	@Override
	public void addDevice(	IDADevice device, 
							IDeviceDescription description, 
							SpcProgressListener progressListener, 
							SpcCancelCallback cancelCallback) 
			throws  SpcException, SpcCancelledException {
		// Passes a null conflict list, which the full overload replaces with a fresh list.
		this.addDevice(device, description, null, progressListener, cancelCallback);
	}

	@Override
	public void addDevice(	IDADevice device, 
							IDeviceDescription description,
							List<ISpcReadingConflict> conflicts,
							SpcProgressListener progressListener, 
							SpcCancelCallback cancelCallback) 
			throws  SpcException, SpcCancelledException {
		
		m_deviceNumber++; // must be incremented before other method calls, because this numeration is used inside the called methods
		try {
			// Guarantees the Exporter is handed a list rather than null; a caller that passes its
			// own list keeps the reference to it.
			if (conflicts == null) {
				conflicts = new ArrayList<ISpcReadingConflict>();
			}
			//add device_x.data entry
			String l_deviceDataZipEntryName = this.addDeviceData(device, description, conflicts, progressListener, cancelCallback);
			String l_locationName 			= this.getLocationName(device);
			SpcIdent l_ident 				= createSpcIdent(device);
			//add device_x.xml entry		
			DeviceInfo l_deviceInfo = new DeviceInfo(l_deviceDataZipEntryName, l_ident, l_locationName, device.getUID()); 
			this.addDeviceXml(l_deviceInfo);
		} catch (DAException e) {
			throw new SpcException("DeviceInfo not added correctly to zip.", e.getCause());
		}
	}
	
	/**
	 * Stores the caller's bytes unchanged as device_N.data, plus a device_N.xml built from the
	 * given ident and UID with an empty location name. N continues from the last device or
	 * attachment.
	 */
	public void addAttachment(String identName, String identVersion, long uid, InputStream inData) throws SpcException, SpcCancelledException {
		m_deviceNumber++;
		//add device_x.data entry
		String l_deviceDataZipEntryName = this.addAttachment(inData);
		SpcIdent 	l_ident 	= new SpcIdent(identName, identVersion);
		DeviceInfo 	l_deviceInfo = new DeviceInfo(l_deviceDataZipEntryName, l_ident, "", uid);
		this.addDeviceXml(l_deviceInfo);
	}
	
	/**
	 * LocationName is optional: a device without that variable gets an empty string and a FINE log
	 * entry instead of an error.
	 */
	private String getLocationName(IDADevice device) throws DAException {
		String 	 l_locationName =  "";
		IDAVariable 	l_variable = device.getVariable("LocationName");
		if(l_variable == null){
			LOG.log(Level.FINE, "Variable LocationName does not exist. Therefore returning an empty string as LocationName.");
		}
		else{
			l_locationName =  l_variable.read().getString();
		}
		return l_locationName;
		
	}
	
	/**
	 * Reads the DeviceIdent structure and takes its Name and Version children; unlike LocationName
	 * this variable is required, and read failures surface as DAException.
	 */
	private SpcIdent createSpcIdent(IDADevice device) throws DAException {
		IDANode l_node = device.getVariable("DeviceIdent").read();
		String l_name = l_node.getChild("Name").getString(); 
		String l_version = l_node.getChild("Version").getString(); 
		return new SpcIdent(l_name, l_version);
	}


	/**
	 * Adds a device_x.xml entry to zip. x is the running device number.
	 */
			
	private void addDeviceXml(DeviceInfo deviceInfo) throws SpcException {
		// Uses the current m_deviceNumber, so it must run after the data entry of the same call
		// for the two names to match.
		String l_zipEntryName 		= "device_" + m_deviceNumber + ".xml";
		InputStream l_in;
		try {
			l_in = DeviceInfo.createDeviceInfoStream(deviceInfo);
			this.addZipEntry(l_zipEntryName, l_in);
		}
		catch (JAXBException e) {
			throw new SpcException("Could not create InputStream for DeviceInfo '" + l_zipEntryName + "'.", e.getCause());
		} 	
	}
	
	@Override
	public void addContribution(String entryName, InputStream in) throws SpcException {
		// Entries with a null name or stream are skipped without error. The name is used as given,
		// so reusing a generated name such as device_0.data makes putNextEntry fail with a
		// ZipException, reported as SpcException.
		if ( entryName != null && in != null ) {
			this.addZipEntry(entryName, in);
		}
	}
	
	
	/**
	 * Writes file with name device_x.data to zip. x is the running device number.
	 */
	private String addDeviceData(	IDADevice device, 
									IDeviceDescription description, 
									List<ISpcReadingConflict> conflicts,
									SpcProgressListener progressListener, 
									SpcCancelCallback cancelCallback) 
		throws SpcException, SpcCancelledException {
		// Name follows the counter, e.g. device_0.data for the first device. The Exporter delivers
		// the serialized device as a stream, which is then copied into the zip.
		String 	  l_zipEntryName = "device_" + m_deviceNumber + ".data";  
		Exporter l_exporter 	   = new Exporter(device, description, conflicts);		    		    
		InputStream l_inData;
		try {			
			l_inData = l_exporter.exportData(progressListener, cancelCallback);						
			addZipEntry(l_zipEntryName, l_inData);
			return l_zipEntryName;
		} catch (IOException e) {
			throw new SpcException("Could not create zip entry.", e);
		} catch (DAException e) {
			throw new SpcException("Could not create zip entry.", e.getCause());
		} catch (SerializerException e) {
			throw new SpcException("Could not create zip entry.", e.getCause());
		}
	}
		
	private String addAttachment(InputStream inData) throws SpcException{
		String 	  l_zipEntryName = "device_" + m_deviceNumber + ".data";  

		addZipEntry(l_zipEntryName, inData);
		return l_zipEntryName;
	}
	
	/**
	 * putNextEntry closes any previous entry, so entries are written strictly one after another.
	 */
	private void addZipEntry(String zipEntryName, InputStream in) throws SpcException {
		ZipEntry l_zipEntry = new ZipEntry(zipEntryName);
		try {
			m_out.putNextEntry(l_zipEntry);			
			byte[] l_buffer  = new byte[1024];
			int    l_count = 0;
			// Copies in chunks of up to 1024 bytes until read returns -1 at end of stream; the
			// caller's stream is left open.
			while ((l_count = in.read(l_buffer)) > 0) {
				m_out.write(l_buffer, 0, l_count);
			}			
		}  catch (IOException l_e) {
			throw new SpcException("Spc not written, because a zip entry was not added correctly.", l_e);
		}

	}
	
	/**
	 * Runs in both constructors before anything else, so SpcInfo.xml leads the archive and records
	 * version 3.0.0 and the current time.
	 */
	private void addSpcInfo() throws SpcException{
		try {
			SpcInfo l_spcInfo = new SpcInfo(ZeroVersion.ZERO_3_0_0);
			InputStream l_in = SpcInfo.createSpcInfoStream(l_spcInfo);
			this.addZipEntry("SpcInfo.xml", l_in);
		}
		catch (JAXBException e) {
			throw new SpcException("Could not create InputStream for SpcInfo.", e.getCause());
		} 

	}
	

	
	
	
	private ZipOutputStream createZipOutputStream(File dest) throws SpcException {
		try {
			FileOutputStream l_fos = new FileOutputStream(dest);
			return createZipOutputStream(l_fos); 
		}
		catch (FileNotFoundException e) {
			throw new SpcException("File not found.", e);
		}
	}
	
		
	private ZipOutputStream createZipOutputStream(OutputStream out) throws SpcException {
		try {
			// Key bytes come from SpcAccess.readKeyBytes, and "Blowfish" uses the provider's
			// default mode and padding. Everything the zip writes is encrypted on its way to out,
			// so a reader must decrypt with the same key before unzipping.
			SecretKeySpec 		l_sks 			= new SecretKeySpec(SpcAccess.readKeyBytes(), "Blowfish");
			Cipher    			l_cipher    	= Cipher.getInstance("Blowfish");
			l_cipher.init(Cipher.ENCRYPT_MODE, l_sks);
			CipherOutputStream 	l_cos   		= new CipherOutputStream(out, l_cipher);
		
	        return new ZipOutputStream(l_cos);
		} 
		catch (NoSuchAlgorithmException e) {
			throw new SpcException("ZipOutputStream not created.", e.getCause());
		} 
		catch (InvalidKeyException e) {
			throw new SpcException("ZipOutputStream not created.", e.getCause());
		} 
		catch (NoSuchPaddingException e) {
			throw new SpcException("ZipOutputStream not created.", e.getCause());
		}  
	}
}
