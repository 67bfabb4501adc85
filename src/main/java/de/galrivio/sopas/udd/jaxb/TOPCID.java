/*
 * Binds tOPCID, which groups optional locales, login levels and settings with a required namespace
 * of items, plus a version attribute. Each child type has its own class and is reached only
 * through these getters and setters.
 */
package de.galrivio.sopas.udd.jaxb;

import ae.javax.xml.bind.annotation.XmlAccessType;
import ae.javax.xml.bind.annotation.XmlAccessorType;
import ae.javax.xml.bind.annotation.XmlAttribute;
import ae.javax.xml.bind.annotation.XmlElement;
import ae.javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tOPCID", propOrder = {

})
public class TOPCID {

    @XmlElement(name = "Locales")
    protected TOPCLocales locales;
    @XmlElement(name = "Login")
    protected TOPCLogin login;
    @XmlElement(name = "Namespace", required = true)
    protected TOPCNamespace namespace;
    @XmlElement(name = "Settings")
    protected TOPCSettings settings;
    @XmlAttribute
    protected String version;

    public TOPCLocales getLocales() {
        return locales;
    }

    public void setLocales(TOPCLocales value) {
        this.locales = value;
    }

    public TOPCLogin getLogin() {
        return login;
    }

    public void setLogin(TOPCLogin value) {
        this.login = value;
    }

    public TOPCSettings getSettings() {
        return settings;
    }

    public void setSettings(TOPCSettings value) {
        this.settings = value;
    }

    public TOPCNamespace getNamespace() {
        return namespace;
    }

    public void setNamespace(TOPCNamespace value) {
        this.namespace = value;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String value) {
        this.version = value;
    }

}
