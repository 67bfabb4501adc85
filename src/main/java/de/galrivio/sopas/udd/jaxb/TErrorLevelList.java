package de.galrivio.sopas.udd.jaxb;

import ae.javax.xml.bind.annotation.XmlAccessType;
import ae.javax.xml.bind.annotation.XmlAccessorType;
import ae.javax.xml.bind.annotation.XmlElement;
import ae.javax.xml.bind.annotation.XmlElements;
import ae.javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * Entspricht einer Auflistung von Level Elementen und LevelRefList und LevelRef Elementen.
 * <p>
 * <p>Java class for tErrorLevelList.
 * <p>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;complexType name="tErrorLevelList">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;choice maxOccurs="unbounded" minOccurs="0">
 *         &lt;element name="Level" type="{}tErrorLevel"/>
 *         &lt;element name="LevelRefList" type="{}tIncludeReferenceList"/>
 *         &lt;element name="LevelRef" type="{}tIncludeReference"/>
 *       &lt;/choice>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tErrorLevelList", propOrder = {
        "levelOrLevelRefOrLevelRefList"
})
public class TErrorLevelList {

    // One list holds Level, LevelRefList and LevelRef entries interleaved in document order, so
    // callers must test each entry's class. On output the element name is chosen from the entry's
    // class, so only these three classes belong in the list.
    @XmlElements({
            @XmlElement(name = "Level", type = TErrorLevel.class),
            @XmlElement(name = "LevelRefList", type = TIncludeReferenceList.class),
            @XmlElement(name = "LevelRef", type = TIncludeReference.class)
    })
    protected List<Object> levelOrLevelRefOrLevelRefList;

    /**
     * Gets the value of the levelOrLevelRefOrLevelRefList property.
     * <p>
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the levelOrLevelRefOrLevelRefList property.
     * <p>
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getLevelOrLevelRefOrLevelRefList().add(newItem);
     * </pre>
     * <p>
     * <p>
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link TErrorLevel }
     * {@link TIncludeReferenceList }
     * {@link TIncludeReference }
     */
    public List<Object> getLevelOrLevelRefOrLevelRefList() {
        // Created lazily, so the getter never returns null. An empty list produces no child
        // elements.
        if (levelOrLevelRefOrLevelRefList == null) {
            levelOrLevelRefOrLevelRefList = new ArrayList<Object>();
        }
        return this.levelOrLevelRefOrLevelRefList;
    }

}
