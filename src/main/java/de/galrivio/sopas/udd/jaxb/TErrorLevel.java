package de.galrivio.sopas.udd.jaxb;

import ae.javax.xml.bind.annotation.XmlAccessType;
import ae.javax.xml.bind.annotation.XmlAccessorType;
import ae.javax.xml.bind.annotation.XmlType;

/**
 * Entspricht einem Fehlerlevel.
 * <p>
 * <p>Java class for tErrorLevel.
 * <p>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;complexType name="tErrorLevel">
 *   &lt;complexContent>
 *     &lt;extension base="{}tErrorItem">
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tErrorLevel")
public class TErrorLevel
        extends TErrorItem {

}
