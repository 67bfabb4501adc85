package de.galrivio.sopas.udd.jaxb.cid;

import ae.javax.xml.bind.annotation.XmlAccessType;
import ae.javax.xml.bind.annotation.XmlAccessorType;
import ae.javax.xml.bind.annotation.XmlElement;
import ae.javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * Models the refresh list structure of the CID xml: the variables to read again after a write or
 * a method call.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tRefreshLinkList", propOrder = {
    "variableLink"
})
public class TRefreshLinkList {

    @XmlElement(name = "VariableLink")
    protected List<TVariableLink> variableLink;

    public List<TVariableLink> getVariableLink() {
        if (variableLink == null) {
            variableLink = new ArrayList<TVariableLink>();
        }
        return this.variableLink;
    }

}
