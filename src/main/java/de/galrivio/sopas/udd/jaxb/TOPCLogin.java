/*
 * Binds tOPCLogin as a list of UserLevel elements.
 */
package de.galrivio.sopas.udd.jaxb;

import ae.javax.xml.bind.annotation.XmlAccessType;
import ae.javax.xml.bind.annotation.XmlAccessorType;
import ae.javax.xml.bind.annotation.XmlElement;
import ae.javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tOPCLogin", propOrder = {
    "userLevel"
})
public class TOPCLogin {

    @XmlElement(name = "UserLevel", required = true)
    protected List<TOPCUserLevel> userLevel;

    // Creates the list on first access and returns it live, so callers add levels to it; an empty
    // list marshals no UserLevel elements.
    public List<TOPCUserLevel> getUserLevel() {
        if (userLevel == null) {
            userLevel = new ArrayList<TOPCUserLevel>();
        }
        return this.userLevel;
    }

}
