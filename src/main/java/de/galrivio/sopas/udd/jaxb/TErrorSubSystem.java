package de.galrivio.sopas.udd.jaxb;

import ae.javax.xml.bind.annotation.XmlAccessType;
import ae.javax.xml.bind.annotation.XmlAccessorType;
import ae.javax.xml.bind.annotation.XmlElement;
import ae.javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * Entspricht einem SubSystem mit Error Element.
 * <p>
 * <p>Java class for tErrorSubSystem.
 * <p>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;complexType name="tErrorSubSystem">
 *   &lt;complexContent>
 *     &lt;extension base="{}tErrorItem">
 *       &lt;sequence>
 *         &lt;element name="Error" type="{}tError" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tErrorSubSystem", propOrder = {
        "error"
})
public class TErrorSubSystem
        extends TErrorItem {

    // The schema requires at least one Error. The Java list can still be empty, because the
    // required flag is only declared.
    @XmlElement(name = "Error", required = true)
    protected List<TError> error;

    /**
     * Gets the value of the error property.
     * <p>
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the error property.
     * <p>
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getError().add(newItem);
     * </pre>
     * <p>
     * <p>
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link TError }
     */
    public List<TError> getError() {
        // Lazily created and returned live, so entries added through the returned list become part
        // of this subsystem.
        if (error == null) {
            error = new ArrayList<TError>();
        }
        return this.error;
    }

}
