package de.galrivio.sopas.udd.jaxb.cid;

import ae.javax.xml.bind.annotation.XmlAccessType;
import ae.javax.xml.bind.annotation.XmlAccessorType;
import ae.javax.xml.bind.annotation.XmlElement;
import ae.javax.xml.bind.annotation.XmlType;

import java.util.List;

/**
 * Models the error definitions of the CID xml: the level list and the error origins.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tErrorsType", propOrder = {
    "levelList",
    "origin"
})
public class TErrorsType {

    @XmlElement(name = "LevelList")
    protected TErrorLevelList levelList;
    @XmlElement(name = "Origin")
    protected List<TErrorOrigin> origin;

}
