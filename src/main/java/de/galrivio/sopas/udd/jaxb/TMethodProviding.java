package de.galrivio.sopas.udd.jaxb;

import ae.javax.xml.bind.annotation.XmlAccessType;
import ae.javax.xml.bind.annotation.XmlAccessorType;
import ae.javax.xml.bind.annotation.XmlElement;
import ae.javax.xml.bind.annotation.XmlSeeAlso;
import ae.javax.xml.bind.annotation.XmlType;

/**
 * This class contains the method providing interface, used by the group element MethodIn.
 * 
 * <p>
 * Java class for tMethodProviding complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="tMethodProviding">
 *   &lt;complexContent>
 *     &lt;extension base="{}tMethod">
 *       &lt;sequence>
 *         &lt;element name="LocalCondition" type="{}tSourceCode" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tMethodProviding", propOrder = { "localCondition" })
@XmlSeeAlso({ TGroup.MethodIn.class })
public class TMethodProviding extends TMethod {

	// JAXB writes superclass properties first, so LocalCondition follows ReturnValue and the
	// inherited elements, as the schema extension orders them. A null value omits the element.
	@XmlElement(name = "LocalCondition")
	protected TSourceCode localCondition;

	/**
	 * Gets the value of the localCondition property.
	 * 
	 * @return possible object is {@link TSourceCode }
	 * 
	 */
	public TSourceCode getLocalCondition() {
		return localCondition;
	}

	/**
	 * Sets the value of the localCondition property.
	 * 
	 * @param value
	 *            allowed object is {@link TSourceCode }
	 * 
	 */
	public void setLocalCondition(TSourceCode value) {
		this.localCondition = value;
	}

}
