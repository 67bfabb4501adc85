/*
 * Maps a file entry element of the CID xml onto fields, which the binding reads and writes
 * directly, so the getters only serve Java callers. Four string attributes are kept as read. The
 * write access reference passes through Adapter2 in both directions, and when it is missing its
 * getter supplies the value Adapter2 makes from "Run".
 */
package de.galrivio.sopas.udd.jaxb.cid;

import ae.javax.xml.bind.annotation.XmlAccessType;
import ae.javax.xml.bind.annotation.XmlAccessorType;
import ae.javax.xml.bind.annotation.XmlAttribute;
import ae.javax.xml.bind.annotation.XmlType;
import ae.javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import de.galrivio.sopas.udd.jaxb.cid.adapter.StStandardAccessRight;

/**
 * Models the abstract file structure of the CID xml
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tFile")
public class TFile {

    @XmlAttribute(name = "FileName", required = true)
    protected String fileName;
    @XmlAttribute(name = "HashName")
    protected String hashName;
    @XmlAttribute(name = "Name", required = true)
    protected String name;
    @XmlAttribute(name = "Number")
    protected String number;
    @XmlAttribute(name = "WriteAccessRef")
    @XmlJavaTypeAdapter(Adapter2.class)
    protected StStandardAccessRight writeAccessRef;

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String value) {
        this.fileName = value;
    }

    public String getHashName() {
        return hashName;
    }

    public void setHashName(String value) {
        this.hashName = value;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String value) {
        this.number = value;
    }

    /**
     * When the attribute was absent, a new Adapter2 converts the string "Run" on each call; the
     * field stays null, so marshalling still leaves the attribute out.
     */
    public StStandardAccessRight getWriteAccessRef() {
        if (this.writeAccessRef == null) {
            return (new Adapter2()).unmarshal("Run");
        } else {
            return this.writeAccessRef;
        }
    }

    public void setWriteAccessRef(StStandardAccessRight value) {
        this.writeAccessRef = value;
    }

}
