package de.galrivio.sopasair.msdd;

import ae.javax.xml.bind.annotation.XmlAccessType;
import ae.javax.xml.bind.annotation.XmlAccessorType;
import ae.javax.xml.bind.annotation.XmlRootElement;

/**
 * One msdd entry of the server's msdd list: the device name, the msdd version and the file name
 * under which the server offers it.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "msdd")
public class MSDDFile {

	private String name;

	private String version;

	private String filename;

	public MSDDFile() {
	}

	public String getName() {
		return name;
	}

	public String getVersion() {
		return version;
	}

	public String getFilename() {
		return filename;
	}

	@Override
	public String toString() {
		return name + " " + version;
	}
}
