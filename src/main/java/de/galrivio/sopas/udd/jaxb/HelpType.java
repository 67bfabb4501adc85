package de.galrivio.sopas.udd.jaxb;

import ae.javax.xml.bind.annotation.XmlAccessType;
import ae.javax.xml.bind.annotation.XmlAccessorType;
import ae.javax.xml.bind.annotation.XmlSeeAlso;
import ae.javax.xml.bind.annotation.XmlType;

/**
 * none advanced auxiliary helps type
 * 
 * <p>Java-Klasse für HelpType complex type.
 * 
 * <p>Das folgende Schemafragment gibt den erwarteten Content an, der in dieser Klasse enthalten ist.
 * 
 * <pre>
 * &lt;complexType name="HelpType">
 *   &lt;complexContent>
 *     &lt;extension base="{}THelpType">
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "HelpType")
@XmlSeeAlso({
    // Listed so that a JAXB context built from HelpType also knows this subclass and can bind it.
    // Removing the entry leaves that class unknown to such a context.
    TVID.AuxHelps.Help.class
})
public class HelpType
    extends THelpType
    {


}
