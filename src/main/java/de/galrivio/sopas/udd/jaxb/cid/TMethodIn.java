/*
 * Maps a MethodIn element. Because it extends TFunctionInterface, its optional Parameter element
 * comes first, followed by the optional ReturnValue and RefreshList elements in that order. It
 * also carries attributes for timeout, access right, index, asynchronous flag, method type,
 * variants map and naming. Fields are bound directly: getExecutionTimeout and getAsynchronous
 * supply defaults for Java callers only, and an unset field is left out on marshalling. Adapter2
 * converts the invocation access right and Adapter1 the asynchronous flag.
 */
package de.galrivio.sopas.udd.jaxb.cid;

import ae.javax.xml.bind.annotation.XmlAccessType;
import ae.javax.xml.bind.annotation.XmlAccessorType;
import ae.javax.xml.bind.annotation.XmlAttribute;
import ae.javax.xml.bind.annotation.XmlElement;
import ae.javax.xml.bind.annotation.XmlSchemaType;
import ae.javax.xml.bind.annotation.XmlType;
import ae.javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import ae.javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import de.galrivio.sopas.udd.jaxb.cid.adapter.StSopasBoolean;
import de.galrivio.sopas.udd.jaxb.cid.adapter.StStandardAccessRight;

/**
 * Models the method in structure of the CID xml
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tMethodIn", propOrder = {
        "returnValue",
        "refreshList"
})
public class TMethodIn extends TFunctionInterface {

    // Null when the method declares no ReturnValue element.
    @XmlElement(name = "ReturnValue")
    protected TComplexData returnValue;
    @XmlElement(name = "RefreshList")
    protected TRefreshLinkList refreshList;
    // Kept as the raw attribute text; no number is parsed here.
    @XmlAttribute(name = "ExecutionTimeout")
    protected String executionTimeout;
    // Unlike the write access reference in TFile, this has no default getter and reads as null
    // when the attribute is absent.
    @XmlAttribute(name = "InvocationAccessRef")
    @XmlJavaTypeAdapter(Adapter2.class)
    protected StStandardAccessRight invocationAccessRef;
    @XmlAttribute(name = "SMIdx")
    protected String smIdx;
    @XmlAttribute(name = "Asynchronous")
    @XmlJavaTypeAdapter(Adapter1.class)
    protected StSopasBoolean asynchronous;
    @XmlAttribute(name = "MethodType")
    protected StMethod methodType;
    @XmlAttribute(name = "VariantsMap")
    protected String variantsMap;
    @XmlAttribute(name = "CommunicationName")
    @XmlSchemaType(name = "NMTOKEN")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String communicationName;
    @XmlAttribute(name = "Description")
    protected String description;
    // Required for the binding, which also collapses whitespace in the token; getName still
    // returns null for an instance built without one.
    @XmlAttribute(name = "Name", required = true)
    @XmlSchemaType(name = "NMTOKEN")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String name;

    public TComplexData getReturnValue() {
        return returnValue;
    }

    public void setReturnValue(TComplexData value) {
        this.returnValue = value;
    }

    public TRefreshLinkList getRefreshList() {
        return refreshList;
    }

    public void setRefreshList(TRefreshLinkList value) {
        this.refreshList = value;
    }

    // Returns the string "5000" when no timeout was read; a present value such as "200" is
    // returned unchanged and unchecked.
    public String getExecutionTimeout() {
        if (this.executionTimeout == null) {
            return "5000";
        } else {
            return this.executionTimeout;
        }
    }

    public void setExecutionTimeout(String value) {
        this.executionTimeout = value;
    }

    public StStandardAccessRight getInvocationAccessRef() {
        return invocationAccessRef;
    }

    public void setInvocationAccessRef(StStandardAccessRight value) {
        this.invocationAccessRef = value;
    }

    public String getSMIdx() {
        return smIdx;
    }

    public void setSMIdx(String value) {
        this.smIdx = value;
    }

    // An absent attribute gives the value Adapter1 makes from "False", converted afresh on each
    // call and not stored.
    public StSopasBoolean getAsynchronous() {
        if (this.asynchronous == null) {
            return (new Adapter1()).unmarshal("False");
        } else {
            return this.asynchronous;
        }
    }

    public void setAsynchronous(StSopasBoolean value) {
        this.asynchronous = value;
    }

    public StMethod getMethodType() {
        return methodType;
    }

    public void setMethodType(StMethod value) {
        this.methodType = value;
    }

    public String getVariantsMap() {
        return variantsMap;
    }

    public void setVariantsMap(String value) {
        this.variantsMap = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public String getCommunicationName() {
        return communicationName;
    }

    public void setCommunicationName(String value) {
        this.communicationName = value;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String value) {
        this.description = value;
    }

}
