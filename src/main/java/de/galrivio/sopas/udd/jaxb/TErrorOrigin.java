package de.galrivio.sopas.udd.jaxb;

import ae.javax.xml.bind.annotation.XmlAccessType;
import ae.javax.xml.bind.annotation.XmlAccessorType;
import ae.javax.xml.bind.annotation.XmlElement;
import ae.javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * Entspricht einem Fehlerorigin mit SubSystem Element.
 * <p>
 * <p>Java class for tErrorOrigin.
 * <p>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;complexType name="tErrorOrigin">
 *   &lt;complexContent>
 *     &lt;extension base="{}tErrorItem">
 *       &lt;sequence>
 *         &lt;element name="SubSystem" type="{}tErrorSubSystem" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tErrorOrigin", propOrder = {
        "subSystem"
})
public class TErrorOrigin
        extends TErrorItem {

    // The schema requires at least one SubSystem, but the Java list may be empty. The required
    // flag is only declared, and nothing here enforces the minimum before output.
    @XmlElement(name = "SubSystem", required = true)
    protected List<TErrorSubSystem> subSystem;

    /**
     * Gets the value of the subSystem property.
     * <p>
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the subSystem property.
     * <p>
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getSubSystem().add(newItem);
     * </pre>
     * <p>
     * <p>
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link TErrorSubSystem }
     */
    public List<TErrorSubSystem> getSubSystem() {
        // Created on first access and returned live. Callers add entries through the returned
        // list, since there is no setter to replace it.
        if (subSystem == null) {
            subSystem = new ArrayList<TErrorSubSystem>();
        }
        return this.subSystem;
    }

}
