package de.galrivio.sopas.udd.jaxb.sddpackage;

import ae.javax.xml.bind.annotation.XmlRegistry;

/**
 * Registry of the sddpackage binding, needed for a JAXB context built from the package name.
 */
@XmlRegistry
public class ObjectFactory {

    public ObjectFactory() {
    }

    public JarDescription createJarDescription() {
        return new JarDescription();
    }

}
