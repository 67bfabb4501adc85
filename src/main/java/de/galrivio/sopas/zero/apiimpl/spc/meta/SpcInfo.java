/*
 * JAXB-mapped archive header stored as SpcInfo.xml, holding the format version and the time the
 * instance was created. A writer builds it with a version, which stamps the current time, and
 * createSpcInfoStream marshals it to formatted XML in memory. create reads one back through a StAX
 * reader with DTDs and external entities disabled. Both directions share one lazily created
 * JAXBContext, and main only writes an SpcInfo.xsd schema into the working directory.
 */
package de.galrivio.sopas.zero.apiimpl.spc.meta;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Date;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.SchemaOutputResolver;
import javax.xml.bind.Unmarshaller;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;
import javax.xml.transform.Result;
import javax.xml.transform.stream.StreamResult;

@XmlRootElement(name = "SpcInfo")
public class SpcInfo{
	
	/**
	 * Created on the first getContext call and reused afterwards.
	 */
	private static JAXBContext ms_context = null;
	
	@XmlElement(name = "ZeroVersion", required = true)
	private ZeroVersion m_version;

	/**
	 * Written and read through DateAdapter rather than JAXB's default date mapping.
	 */
	@XmlElement(name = "LastUpdate", required = true)
	@XmlJavaTypeAdapter(DateAdapter.class)
	private Date m_lastUpdate;
	

	
	/**
	 * Needed by JAXB; both fields stay null until the XML is read.
	 */
	public SpcInfo(){
		
	}
	
	/**
	 * Stamps the creation time, so each new writer records when its archive was started.
	 */
	public SpcInfo(ZeroVersion version) {
		this.m_version    = version;
		this.m_lastUpdate = new Date();
	}
	
	public ZeroVersion getVersion() 	{ return m_version; }
	

	public Date getLastUpdate() 	{ return m_lastUpdate; }
	

	@Override
	public String toString() {
		// Throws NullPointerException when m_version is null, e.g. on an empty instance never
		// filled by JAXB.
		StringBuffer l_buf = new StringBuffer();
		l_buf.append("{SpcInfo\n");
		l_buf.append("     ZeroVersion='");
		l_buf.append(m_version.toString());
		l_buf.append("'\n");
		
		l_buf.append("     LastUpdate='");
		l_buf.append(m_lastUpdate);
		l_buf.append("'\n");
		l_buf.append("}");
		return l_buf.toString();
	}
	
	public static JAXBContext getContext() throws JAXBException {
		if (ms_context == null) {
			ms_context = JAXBContext.newInstance(SpcInfo.class);
		}
		return ms_context;
	}
	

	
	/**
	 * Marshals into a byte array and returns a stream over it, so the writer can copy it into the
	 * zip like any other entry.
	 */
	public static InputStream createSpcInfoStream(SpcInfo spcInfo) throws JAXBException {
		Marshaller l_marshaller = getContext().createMarshaller();
		l_marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);
		ByteArrayOutputStream l_out = new ByteArrayOutputStream();		
		l_marshaller.marshal(spcInfo, l_out);		
		return new ByteArrayInputStream(l_out.toByteArray());
	}

	private static void createSchema() throws IOException, JAXBException{
		getContext().generateSchema(new SchemaOutputResolver() {
		  public Result createOutput( String namespaceUri, String suggestedFileName )
			  throws IOException {
				  return new StreamResult(new File(".", "SpcInfo.xsd"));
		  }
		});		
	}

	/**
	 * The cast assumes the root element maps to SpcInfo; stream-reader creation errors are wrapped
	 * as JAXBException.
	 */
	public static SpcInfo create(InputStream in) throws JAXBException {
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
		return (SpcInfo) l_unmarchaller.unmarshal(l_reader);
	}

	public static void main(String[] args) throws IOException, JAXBException {
		SpcInfo.createSchema();
	}

}
