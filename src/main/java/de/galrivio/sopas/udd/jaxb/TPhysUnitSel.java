/*
 * Binds tPhysUnitSel, a required list of Unit entries. Each Unit has a required name, an optional
 * communication name and an optional description. It may also carry a simple conversion made of a
 * factor and an offset, and a user conversion made of forward and reverse source code. The nested
 * classes mirror the schema's inline types, so each one exists only inside its parent element.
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
@XmlType(name = "tPhysUnitSel", propOrder = {
    "unit"
})
public class TPhysUnitSel {

    @XmlElement(name = "Unit", required = true)
    protected List<TPhysUnitSel.Unit> unit;

    // Returns a lazily created live list; an empty list marshals no Unit elements, even though the
    // element is marked required.
    public List<TPhysUnitSel.Unit> getUnit() {
        if (unit == null) {
            unit = new ArrayList<TPhysUnitSel.Unit>();
        }
        return this.unit;
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "simpleConversion",
        "userConversion"
    })
    public static class Unit {

        // The two conversion fields are independent and null when their element is absent; this
        // class does not choose between them, so callers decide which one applies when both or
        // neither are set.
        @XmlElement(name = "SimpleConversion")
        protected TPhysUnitSel.Unit.SimpleConversion simpleConversion;
        @XmlElement(name = "UserConversion")
        protected TPhysUnitSel.Unit.UserConversion userConversion;
        // The name and the communication name are whitespace-collapsed on unmarshal, so " mm " is
        // read as "mm".
        @XmlAttribute(name = "Name", required = true)
        @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
        @XmlSchemaType(name = "NMTOKEN")
        protected String name;
        @XmlAttribute(name = "CommunicationName")
        @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
        @XmlSchemaType(name = "NMTOKEN")
        protected String communicationName;
        @XmlAttribute(name = "Description")
        protected String description;

        public TPhysUnitSel.Unit.SimpleConversion getSimpleConversion() {
            return simpleConversion;
        }

        public void setSimpleConversion(TPhysUnitSel.Unit.SimpleConversion value) {
            this.simpleConversion = value;
        }

        public TPhysUnitSel.Unit.UserConversion getUserConversion() {
            return userConversion;
        }

        public void setUserConversion(TPhysUnitSel.Unit.UserConversion value) {
            this.userConversion = value;
        }

        public String getName() {
            return name;
        }

        public void setName(String value) {
            this.name = value;
        }

        public String getCommunicationName() {
            return communicationName;
        }

        public void setCommunicationName(String value) {
            this.communicationName = value;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String value) {
            this.description = value;
        }

        // Holds the Conversion and RevConversion source blocks, both marked required and kept as
        // separate TSourceCode objects.
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
            "conversion",
            "revConversion"
        })
        public static class UserConversion {

            @XmlElement(name = "Conversion", required = true)
            protected TSourceCode conversion;
            @XmlElement(name = "RevConversion", required = true)
            protected TSourceCode revConversion;

            public TSourceCode getConversion() {
                return conversion;
            }

            public void setConversion(TSourceCode value) {
                this.conversion = value;
            }

            public TSourceCode getRevConversion() {
                return revConversion;
            }

            public void setRevConversion(TSourceCode value) {
                this.revConversion = value;
            }

        }

        // Factor and offset are primitive floats, so a missing attribute yields 0.0 rather than
        // null and cannot be told apart from an explicit zero; both are always written on marshal.
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class SimpleConversion {

            /**
             * A float keeps about seven significant digits, so a factor of 0.123456789 is stored
             * as roughly 0.12345679.
             */
            @XmlAttribute(name = "Factor", required = true)
            protected float factor;
            @XmlAttribute(name = "Offset", required = true)
            protected float offset;

            public float getFactor() {
                return factor;
            }

            public void setFactor(float value) {
                this.factor = value;
            }

            public float getOffset() {
                return offset;
            }

            public void setOffset(float value) {
                this.offset = value;
            }

        }

    }

}
