package de.galrivio.sopas.udd.jaxb.cid;

import ae.javax.xml.bind.annotation.XmlAccessType;
import ae.javax.xml.bind.annotation.XmlAccessorType;
import ae.javax.xml.bind.annotation.XmlElement;
import ae.javax.xml.bind.annotation.XmlType;

import java.util.List;

/**
 * Models the used variables structure of the CID xml: the variables a global condition or action
 * depends on.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tUsedVariables", propOrder = {
    "variableLink"
})
public class TUsedVariables {

    @XmlElement(name = "VariableLink")
    protected List<TVariableLink> variableLink;

}
