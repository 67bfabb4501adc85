package de.galrivio.sopas.udd.jaxb;

import ae.javax.xml.bind.annotation.XmlAccessType;
import ae.javax.xml.bind.annotation.XmlAccessorType;
import ae.javax.xml.bind.annotation.XmlAttribute;
import ae.javax.xml.bind.annotation.XmlElement;
import ae.javax.xml.bind.annotation.XmlElements;
import ae.javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java Klasse f√ºr die komplexe Strukturelemente tBlock
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>{@code
 * <complexType name="tBlock">
 *   <complexContent>
 *     <extension base="{}tCIDStructureElement">
 *       <choice maxOccurs="unbounded" minOccurs="0">
 *         <element name="GroupRefList">
 *           <complexType>
 *             <complexContent>
 *               <extension base="{}tIncludeReferenceList">
 *                 <attribute name="Reference" use="required" type="{}tCIDStructureElementPath" />
 *                 <attribute name="ItemPreFix" type="{}tCIDStructurePathItem" />
 *               </extension>
 *             </complexContent>
 *           </complexType>
 *         </element>
 *         <element ref="{}Group"/>
 *         <element name="GroupRef">
 *           <complexType>
 *             <complexContent>
 *               <extension base="{}tIncludeReference">
 *                 <attribute name="ItemPreFix" type="{}tCIDStructurePathItem" />
 *               </extension>
 *             </complexContent>
 *           </complexType>
 *         </element>
 *       </choice>
 *     </extension>
 *   </complexContent>
 * </complexType>
 * }</pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tBlock", propOrder = {
		"groupOrGroupRefOrGroupRefList"
})
public class TBlock
        extends TCIDStructureElement {

    // Groups, references and reference lists share one list so their document order is kept. For
    // example, Group, GroupRef, Group stays in that order. On read the element name chooses the
    // Java class, and on write the class chooses the element name.
    @XmlElements({
            // Only these three classes have an element name mapped. An object of any other class
            // in the list cannot be marshalled to an element.
            @XmlElement(name = "GroupRefList", type = GroupRefList.class),
            @XmlElement(name = "Group", type = TGroup.class),
            @XmlElement(name = "GroupRef", type = GroupRef.class)
    })
    protected List<Object> groupOrGroupRefOrGroupRefList;

    /**
     * Gets the value of the groupOrGroupRefOrGroupRefList property.
     * 
     * <p>This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to
     * the returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the
     * groupOrGroupRefOrGroupRefList property.
     * 
     * <p>For example, to add a new item, do as follows:
     * 
     * <pre>
     * getGroupOrGroupRefOrGroupRefList().add(newItem);
     * </pre>
     * 
     * 
     * <p>Objects of the following type(s) are allowed in the list {@link TBlock.GroupRefList } {@link TGroup }
     * {@link TBlock.GroupRef }
     * 
     * 
     */
    public List<Object> getGroupOrGroupRefOrGroupRefList() {
        // Created on first access, so a block with no groups returns an empty list rather than
        // null. Callers receive the live field, so additions and removals change the block
        // directly.
        if (groupOrGroupRefOrGroupRefList == null) {
            groupOrGroupRefOrGroupRefList = new ArrayList<Object>();
        }
        return this.groupOrGroupRefOrGroupRefList;
    }

    /**
     * 
     * Java file for anonymous complex type.
     * 
     * 
     * <p>The following schema fragment specifies the expected content contained within this class.
     * 
     * <pre>{@code
     * <complexType>
     *   <complexContent>
     *     <extension base="{}tIncludeReference">
     *       <attribute name="ItemPreFix" type="{}tCIDStructurePathItem" />
     *     </extension>
     *   </complexContent>
     * </complexType>
     * }</pre>
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class GroupRef
            extends TIncludeReference {

        /**
         * Optional, and null when absent. There is no adapter, so spacing is kept as read.
         */
        @XmlAttribute(name = "ItemPreFix")
        protected String itemPreFix;

        /**
         * Gets the value of the itemPreFix property.
         * 
         * @return possible object is {@link String }
         */
        public String getItemPreFix() {
            return itemPreFix;
        }

        /**
         * Sets the value of the itemPreFix property.
         * 
         * @param value allowed object is {@link String }
         */
        public void setItemPreFix(String value) {
            this.itemPreFix = value;
        }

    }

    /**
     * 
     * Java file for anonymous complex type.
     * 
     * 
     * <p>The following schema fragment specifies the expected content contained within this class.
     * 
     * <pre>{@code
     * <complexType>
     *   <complexContent>
     *     <extension base="{}tIncludeReferenceList">
     *       <attribute name="Reference" use="required" type="{}tCIDStructureElementPath" />
     *       <attribute name="ItemPreFix" type="{}tCIDStructurePathItem" />
     *     </extension>
     *   </complexContent>
     * </complexType>
     * }</pre>
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class GroupRefList
            extends TIncludeReferenceList {

        /**
         * Required by the schema but not checked on unmarshalling without validation, so a missing
         * attribute leaves null.
         */
        @XmlAttribute(name = "Reference", required = true)
        protected String reference;
        /**
         * Same optional prefix attribute as in GroupRef, held separately because the two classes
         * extend different bases.
         */
        @XmlAttribute(name = "ItemPreFix")
        protected String itemPreFix;

        /**
         * Gets the value of the reference property.
         * 
         * @return possible object is {@link String }
         */
        public String getReference() {
            return reference;
        }

        /**
         * Sets the value of the reference property.
         * 
         * @param value allowed object is {@link String }
         */
        public void setReference(String value) {
            this.reference = value;
        }

        /**
         * Gets the value of the itemPreFix property.
         * 
         * @return possible object is {@link String }
         */
        public String getItemPreFix() {
            return itemPreFix;
        }

        /**
         * Sets the value of the itemPreFix property.
         * 
         * @param value allowed object is {@link String }
         */
        public void setItemPreFix(String value) {
            this.itemPreFix = value;
        }

    }

}
