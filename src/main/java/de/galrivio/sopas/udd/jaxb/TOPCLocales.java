/*
 * Binds tOPCLocales, which holds a list of Locale elements and a required default language
 * attribute.
 */
package de.galrivio.sopas.udd.jaxb;

import ae.javax.xml.bind.annotation.XmlAccessType;
import ae.javax.xml.bind.annotation.XmlAccessorType;
import ae.javax.xml.bind.annotation.XmlAttribute;
import ae.javax.xml.bind.annotation.XmlElement;
import ae.javax.xml.bind.annotation.XmlSchemaType;
import ae.javax.xml.bind.annotation.XmlType;
import ae.javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import ae.javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tOPCLocales", propOrder = {
    "locale"
})
public class TOPCLocales {

    @XmlElement(name = "Locale", required = true)
    protected List<TOPCLocale> locale;
    // The Java field carries an underscore because default is a reserved word, while the XML
    // attribute keeps the name default. Nothing here checks that this value matches one of the
    // listed locales.
    @XmlAttribute(name = "default", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "language")
    protected String _default;

    // Returns the live list, creating it lazily; locales are added to it directly because there is
    // no setter.
    public List<TOPCLocale> getLocale() {
        if (locale == null) {
            locale = new ArrayList<TOPCLocale>();
        }
        return this.locale;
    }

    public String getDefault() {
        return _default;
    }

    public void setDefault(String value) {
        this._default = value;
    }

}
