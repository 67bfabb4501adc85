package de.galrivio.sopas.udd.jaxb;

import ae.javax.xml.bind.annotation.XmlAccessType;
import ae.javax.xml.bind.annotation.XmlAccessorType;
import ae.javax.xml.bind.annotation.XmlElement;
import ae.javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * Java class for ProcessorLocationsRootType complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ProcessorLocationsRootType", propOrder = {
        "processorLocation"
})
public class ProcessorLocationsRootType {

    // required only marks the element as mandatory in the schema mapping; nothing here rejects an
    // absent or empty list. Field access lets JAXB fill this field directly on unmarshal.
    @XmlElement(name = "ProcessorLocation", required = true)
    protected List<ProcessorLocationType> processorLocation;

    /**
     * Gets the value of the processorLocation property.
     * 
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object. This is why there is not a
     * <CODE>set</CODE> method for the processorLocation property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getProcessorLocation().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ProcessorLocationType }
     * 
     * 
     */
    public List<ProcessorLocationType> getProcessorLocation() {
        // Created on first read, so this getter never returns null.
        if (processorLocation == null) {
            processorLocation = new ArrayList<ProcessorLocationType>();
        }
        return this.processorLocation;
    }

}
