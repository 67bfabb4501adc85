package de.galrivio.sopas.udd.jaxb.sddpackage;

import ae.javax.xml.bind.annotation.XmlAccessType;
import ae.javax.xml.bind.annotation.XmlAccessorType;
import ae.javax.xml.bind.annotation.XmlRootElement;
import ae.javax.xml.bind.annotation.XmlType;

/**
 * Models the root element of the package.xml of an SDD. Its content is read through DOM (see
 * JaxbDescriptionParser), so none of it is bound here.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "JarDescription")
public class JarDescription {

}
