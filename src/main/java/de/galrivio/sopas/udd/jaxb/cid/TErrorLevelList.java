/*
 * Binds the LevelList element of the error definitions to a list of its Level children.
 */
package de.galrivio.sopas.udd.jaxb.cid;

import ae.javax.xml.bind.annotation.XmlAccessType;
import ae.javax.xml.bind.annotation.XmlAccessorType;
import ae.javax.xml.bind.annotation.XmlElement;
import ae.javax.xml.bind.annotation.XmlType;

import java.util.List;

/**
 * Models the error level list of the CID xml
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tErrorLevelList", propOrder = {
    "level"
})
public class TErrorLevelList {

    // Levels keep document order, and JAXB reads and writes this field directly.
    @XmlElement(name = "Level")
    protected List<TErrorLevel> level;

}
