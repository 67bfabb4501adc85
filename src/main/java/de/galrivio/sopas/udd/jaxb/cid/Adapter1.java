/*
 * Lets the XML binding layer convert text to and from StSopasBoolean by handing each direction to
 * that type's static unmarshal and marshal methods.
 */
package de.galrivio.sopas.udd.jaxb.cid;

import ae.javax.xml.bind.annotation.adapters.XmlAdapter;

import de.galrivio.sopas.udd.jaxb.cid.adapter.StSopasBoolean;

public class Adapter1
    extends XmlAdapter<String, StSopasBoolean>
{


    @Override
    public StSopasBoolean unmarshal(String value) {
        return (de.galrivio.sopas.udd.jaxb.cid.adapter.StSopasBoolean.unmarshal(value));
    }

    @Override
    public String marshal(StSopasBoolean value) {
        return (de.galrivio.sopas.udd.jaxb.cid.adapter.StSopasBoolean.marshal(value));
    }

}
