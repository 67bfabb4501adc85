/*
 * Binds an element with two attributes, InputFile and ComponentRootPath, to string fields that the
 * runtime reads and writes directly. Unlike the NMTOKEN attributes elsewhere in the package,
 * neither value passes through a whitespace adapter, so each is held exactly as read.
 */
package de.galrivio.sopas.udd.jaxb;

import ae.javax.xml.bind.annotation.XmlAccessType;
import ae.javax.xml.bind.annotation.XmlAccessorType;
import ae.javax.xml.bind.annotation.XmlAttribute;
import ae.javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tComponent")
public class TComponent {

    @XmlAttribute(name = "InputFile", required = true)
    protected String inputFile;
    @XmlAttribute(name = "ComponentRootPath", required = true)
    protected String componentRootPath;

    public String getInputFile() {
        return inputFile;
    }

    public void setInputFile(String value) {
        this.inputFile = value;
    }

    public String getComponentRootPath() {
        return componentRootPath;
    }

    public void setComponentRootPath(String value) {
        this.componentRootPath = value;
    }
}
