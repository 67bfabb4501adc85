/*
 * Holds the repeated Component child elements of a tComponentsRoot element as TComponent objects,
 * kept in document order.
 */
package de.galrivio.sopas.udd.jaxb;

import ae.javax.xml.bind.annotation.XmlAccessType;
import ae.javax.xml.bind.annotation.XmlAccessorType;
import ae.javax.xml.bind.annotation.XmlElement;
import ae.javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tComponentsRoot", propOrder = {
    "component"
})
public class TComponentsRoot {

    @XmlElement(name = "Component", required = true)
    protected List<TComponent> component;

    // Lazily creates the list and returns the live instance. With no setter, entries are added
    // through the returned list.
    public List<TComponent> getComponent() {
        if (component == null) {
            component = new ArrayList<TComponent>();
        }
        return this.component;
    }

}
