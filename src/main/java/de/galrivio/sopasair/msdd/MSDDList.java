/*
 * JAXB root element "msddlist" whose list field maps to repeated "msdd" child elements, one per
 * MSDDFile, read and written directly through field access.
 */
package de.galrivio.sopasair.msdd;

import ae.javax.xml.bind.annotation.XmlAccessType;
import ae.javax.xml.bind.annotation.XmlAccessorType;
import ae.javax.xml.bind.annotation.XmlElement;
import ae.javax.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name="msddlist")
public class MSDDList {

	@XmlElement(name = "msdd")
	private ArrayList<MSDDFile> msddFiles;

	/**
	 * Starting with an empty list lets a document with no "msdd" children produce an empty list
	 * from the getter.
	 */
	public MSDDList() {
		msddFiles = new ArrayList<MSDDFile>();
	}

	public ArrayList<MSDDFile> getMsddFiles() {
		return msddFiles;
	}

	public void setMsddFiles(ArrayList<MSDDFile> msddFiles) {
		this.msddFiles = msddFiles;
	}

}
