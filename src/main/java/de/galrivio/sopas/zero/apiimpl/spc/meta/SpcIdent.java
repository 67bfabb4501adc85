package de.galrivio.sopas.zero.apiimpl.spc.meta;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

/**
 * Name and version of the device ident of a device stored in an SPC archive.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class SpcIdent {

	@XmlAttribute(name = "Name", required = true)
	private String m_name;

	@XmlAttribute(name = "Version", required = true)
	private String m_version;


	public SpcIdent() {
		
	}
	
	public SpcIdent(String name, String version) {
		this.m_name    = name;
		this.m_version = version;
	}
	
	public String getName() 	{ return m_name; }
	
	public String getVersion() 	{ return m_version; }

}
