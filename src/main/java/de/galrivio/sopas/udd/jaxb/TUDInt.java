/*
 * Binds schema type tUDInt through field access, adding nothing beyond the members inherited from
 * TNumericType.
 */
package de.galrivio.sopas.udd.jaxb;

import ae.javax.xml.bind.annotation.XmlAccessType;
import ae.javax.xml.bind.annotation.XmlAccessorType;
import ae.javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tUDInt")
public class TUDInt
    extends TNumericType
{


}
