/*
 * JAXB-mapped description of one archived device, serialized as a device_N.xml entry. It names the
 * zip entry holding the device's data and records the device's ident (name and version) and
 * location name as elements, with its UID as an attribute. createDeviceInfoStream marshals an
 * instance to formatted XML held in memory, and create parses one back with DTD support and
 * external entities turned off. One lazily built JAXBContext serves both directions; main only
 * writes a DeviceInfo.xsd schema into the working directory.
 */
package de.galrivio.sopas.zero.apiimpl.spc.meta;

import de.galrivio.sopas.zero.api.spc.ISpcDeviceInfo;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.SchemaOutputResolver;
import javax.xml.bind.Unmarshaller;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;
import javax.xml.transform.Result;
import javax.xml.transform.stream.StreamResult;

@XmlRootElement(name = "DeviceInfo")
public class DeviceInfo implements ISpcDeviceInfo {
	

	/**
	 * Built on first use by getContext and then reused for every marshal and unmarshal.
	 */
	private static JAXBContext ms_context = null;
	
	
	/**
	 * Name of the zip entry holding this device's data, e.g. device_0.data.
	 */
	@XmlElement(name = "Data", required = true)
	private String 		m_data;	

	@XmlElement(name = "Ident", required = true)
	private SpcIdent 	m_ident;

	@XmlElement(name = "LocationName", required = true)
	private String 		m_locationName;

	@XmlAttribute(name="UID", required=true)
    private long 		m_uid;


	/**
	 * Needed by JAXB for unmarshalling; fields stay null or 0 until the XML fills them.
	 */
	public DeviceInfo() {
		
	}
	
	/**
	 * uid is unboxed into the primitive field, so passing null throws NullPointerException.
	 */
	public DeviceInfo(String dataEntryName, SpcIdent ident, String locationName, Long uid){		
		this.m_data 	 = dataEntryName;
		this.m_ident 	 = ident;
		this.m_locationName = locationName;
		this.m_uid 		 = uid;
	}
		
	private static JAXBContext getContext() throws JAXBException {
		if (ms_context == null) {
			ms_context = JAXBContext.newInstance(DeviceInfo.class);
		}
		return ms_context;
	}
	
	
	@Override
	public String getDeviceName() 	{return m_ident.getName();}
	@Override
	public String getDeviceVersion() {return m_ident.getVersion();}
	@Override
	public String getLocationName() {return m_locationName;}
	@Override
	public Long getUID() 	 		{return m_uid;}
	public String getData() 	    {return m_data;}

	
	/**
	 * Marshals the whole document into a byte array and returns a stream over it, ready to be
	 * copied into a zip entry like any other data.
	 */
	public static InputStream createDeviceInfoStream(DeviceInfo deviceInfo) throws JAXBException {
		Marshaller l_marshaller = getContext().createMarshaller();
		l_marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);
		ByteArrayOutputStream l_out = new ByteArrayOutputStream();		
		l_marshaller.marshal(deviceInfo, l_out);		
		return new ByteArrayInputStream(l_out.toByteArray());
	}

	private static void createSchema() throws IOException, JAXBException{
		getContext().generateSchema(new SchemaOutputResolver() {
		  public Result createOutput( String namespaceUri, String suggestedFileName )
			  throws IOException {
				  return new StreamResult(new File(".", "DeviceInfo.xsd"));
		  }
		});		
	}

	/**
	 * Parses through a StAX reader rather than directly from the stream so that DTD and
	 * external-entity handling can be switched off. Reader-creation failures are wrapped as
	 * JAXBException, and the cast assumes the root element maps to DeviceInfo.
	 */
	public static DeviceInfo create(InputStream in) throws JAXBException {
		JAXBContext l_context = getContext();
		Unmarshaller l_unmarchaller = l_context.createUnmarshaller();
		// parse without DTDs and external entities
		XMLInputFactory l_factory = XMLInputFactory.newFactory();
		l_factory.setProperty(XMLInputFactory.SUPPORT_DTD, false);
		l_factory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);
		XMLStreamReader l_reader;
		try {
			l_reader = l_factory.createXMLStreamReader(in);
		} catch (XMLStreamException e) {
			throw new JAXBException(e);
		}
		return (DeviceInfo) l_unmarchaller.unmarshal(l_reader);
	}

	public static void main(String[] args) throws IOException, JAXBException {
		DeviceInfo.createSchema();
	}
}
