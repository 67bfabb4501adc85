/*
 * Lets the XML binding layer convert text to and from StStandardAccessRight by passing each
 * direction to that type's static unmarshal and marshal methods, with no logic of its own.
 */
package de.galrivio.sopas.udd.jaxb.cid;

import ae.javax.xml.bind.annotation.adapters.XmlAdapter;

import de.galrivio.sopas.udd.jaxb.cid.adapter.StStandardAccessRight;

public class Adapter2
    extends XmlAdapter<String, StStandardAccessRight>
{


    @Override
    public StStandardAccessRight unmarshal(String value) {
        return (de.galrivio.sopas.udd.jaxb.cid.adapter.StStandardAccessRight.unmarshal(value));
    }

    @Override
    public String marshal(StStandardAccessRight value) {
        return (de.galrivio.sopas.udd.jaxb.cid.adapter.StStandardAccessRight.marshal(value));
    }

}
