/*
 * Binds a variable element that carries an optional BasicType child and a set of naming, index,
 * direction and access attributes, which JAXB reads and writes through the fields. Four getters
 * supply a default when their attribute is absent, so an unset field and an explicit default read
 * back alike, though only the explicit one is written out. BasicType wraps one XByte, whose single
 * list holds EnumRef, Bool, UIntX, EnumX and IntX entries in document order, and EnumX owns a list
 * of Choice entries. Both lists are created lazily and handed out live, and callers fill them
 * through the returned reference because neither has a setter.
 */
package de.galrivio.sopas.udd.jaxb;

import ae.javax.xml.bind.annotation.XmlAccessType;
import ae.javax.xml.bind.annotation.XmlAccessorType;
import ae.javax.xml.bind.annotation.XmlAttribute;
import ae.javax.xml.bind.annotation.XmlElement;
import ae.javax.xml.bind.annotation.XmlElements;
import ae.javax.xml.bind.annotation.XmlSchemaType;
import ae.javax.xml.bind.annotation.XmlType;
import ae.javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import ae.javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tGatheredVariable", propOrder = {
    "basicType"
})
public class TGatheredVariable {

    // Optional child element; it stays null when the BasicType element is missing, and the getter
    // does not replace it.
    @XmlElement(name = "BasicType")
    protected BasicType basicType;
    // CollapsedStringAdapter trims leading and trailing whitespace and reduces inner whitespace
    // runs to one space on unmarshalling. For example, "  a   b " is stored as "a b", which suits
    // the NMTOKEN schema type.
    @XmlAttribute(name = "CommunicationName")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "NMTOKEN")
    protected String communicationName;
    @XmlAttribute(name = "Description")
    protected String description;
    // Fixed_SVIdx and SVIdx are both plain strings; no numeric parsing or link between the two
    // happens in this class.
    @XmlAttribute(name = "Fixed_SVIdx")
    protected String fixedSVIdx;
    // Declared required in the binding, but this class does not check it, so getName returns null
    // if the attribute was missing and never set.
    @XmlAttribute(name = "Name", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "NMTOKEN")
    protected String name;
    // RWDirection is free text: no check limits it to particular values, and a null field is
    // filled in only by the getter.
    @XmlAttribute(name = "RWDirection")
    protected String rwDirection;
    @XmlAttribute(name = "SVIdx")
    protected String svIdx;
    // A null value in this field or in either access-right field below means the attribute was
    // absent; the getters substitute constants for it.
    @XmlAttribute(name = "SyncRelevance")
    protected SopasBoolean syncRelevance;
    @XmlAttribute(name = "VariantName")
    protected String variantName;
    @XmlAttribute(name = "VariantsMap")
    protected String variantsMap;
    @XmlAttribute(name = "ViewAccessRef")
    protected StAccessRight viewAccessRef;
    @XmlAttribute(name = "WriteAccessRef")
    protected StAccessRight writeAccessRef;

    public BasicType getBasicType() {
        return basicType;
    }

    public void setBasicType(BasicType value) {
        this.basicType = value;
    }

    // Returns StAccessRight.RUN when no WriteAccessRef was read or set. The default exists only in
    // this getter and the field stays null, so under field access the attribute is left out on
    // marshalling rather than written as RUN.
    public StAccessRight getWriteAccessRef() {
        if (writeAccessRef == null) {
            return StAccessRight.RUN;
        } else {
            return writeAccessRef;
        }
    }

    public void setWriteAccessRef(StAccessRight value) {
        this.writeAccessRef = value;
    }

    // Same defaulting as getWriteAccessRef: a null field reads as StAccessRight.RUN, and any
    // stored value is returned unchanged.
    public StAccessRight getViewAccessRef() {
        if (viewAccessRef == null) {
            return StAccessRight.RUN;
        } else {
            return viewAccessRef;
        }
    }

    public void setViewAccessRef(StAccessRight value) {
        this.viewAccessRef = value;
    }

    // An absent direction reads as the string "Bidirectional"; any stored value is returned as is,
    // without validation.
    public String getRWDirection() {
        if (rwDirection == null) {
            return "Bidirectional";
        } else {
            return rwDirection;
        }
    }

    // Passing null clears the stored value, and getRWDirection then reports "Bidirectional" again.
    public void setRWDirection(String value) {
        this.rwDirection = value;
    }

    // A missing SyncRelevance reads as SopasBoolean.TRUE, so only an explicit stored value can
    // make it report anything else.
    public SopasBoolean getSyncRelevance() {
        if (syncRelevance == null) {
            return SopasBoolean.TRUE;
        } else {
            return syncRelevance;
        }
    }

    public void setSyncRelevance(SopasBoolean value) {
        this.syncRelevance = value;
    }

    public String getVariantName() {
        return variantName;
    }

    public void setVariantName(String value) {
        this.variantName = value;
    }

    // VariantsMap is kept as one unparsed string and is not matched against VariantName here.
    public String getVariantsMap() {
        return variantsMap;
    }

    public void setVariantsMap(String value) {
        this.variantsMap = value;
    }

    public String getSVIdx() {
        return svIdx;
    }

    public void setSVIdx(String value) {
        this.svIdx = value;
    }

    public String getFixedSVIdx() {
        return fixedSVIdx;
    }

    public void setFixedSVIdx(String value) {
        this.fixedSVIdx = value;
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

    // Holds at most one XByte child, which is null when that element is absent.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "xByte"
    })
    public static class BasicType {

        @XmlElement(name = "XByte")
        protected XByte xByte;

        public XByte getXByte() {
            return xByte;
        }

        public void setXByte(XByte value) {
            this.xByte = value;
        }

        // propOrder names one property because the five alternative elements all share a single
        // list field.
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
            "boolOrIntXOrUIntX"
        })
        public static class XByte {

            // Each element name here selects the Java class for an entry, so an EnumX element in
            // the input becomes an EnumX object in the list. On marshalling, the runtime class of
            // each entry picks its element name. Objects of any other class have no element name
            // mapped here.
            @XmlElements({
                @XmlElement(name = "EnumRef", type = TGatheredVariable.BasicType.XByte.EnumRef.class),
                @XmlElement(name = "Bool", type = TGatheredVariable.BasicType.XByte.Bool.class),
                @XmlElement(name = "UIntX", type = TGatheredVariable.BasicType.XByte.UIntX.class),
                @XmlElement(name = "EnumX", type = TGatheredVariable.BasicType.XByte.EnumX.class),
                @XmlElement(name = "IntX", type = TGatheredVariable.BasicType.XByte.IntX.class)
            })
            protected List<Object> boolOrIntXOrUIntX;

            // Creates the list on the first call, so the result is never null, and returns the
            // field itself rather than a copy. Adding or removing entries changes what is
            // marshalled. With no setter, this is the only way to fill the list, and entries keep
            // their document order.
            public List<Object> getBoolOrIntXOrUIntX() {
                if (boolOrIntXOrUIntX == null) {
                    boolOrIntXOrUIntX = new ArrayList<Object>();
                }
                return this.boolOrIntXOrUIntX;
            }

            // Together with IntX, EnumX and EnumRef it has a required Width. Bool is the only
            // alternative without one.
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "")
            public static class UIntX {

                /**
                 * MemberPath is kept verbatim, while VariableRef is whitespace-collapsed like the
                 * other NMTOKEN attributes. Both are optional and null when absent.
                 */
                @XmlAttribute(name = "MemberPath")
                protected String memberPath;
                @XmlAttribute(name = "VariableRef")
                @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
                @XmlSchemaType(name = "NMTOKEN")
                protected String variableRef;
                /**
                 * Width is a string, so any numeric meaning is left to callers. Like Name, it is
                 * declared required but not checked here.
                 */
                @XmlAttribute(name = "Width", required = true)
                protected String width;
                @XmlAttribute(name = "CommunicationName")
                @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
                @XmlSchemaType(name = "NMTOKEN")
                protected String communicationName;
                @XmlAttribute(name = "Description")
                protected String description;
                @XmlAttribute(name = "Name", required = true)
                @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
                @XmlSchemaType(name = "NMTOKEN")
                protected String name;

                /**
                 * The getters in these entry classes return stored values with no defaults, so
                 * absent attributes read as null. This differs from the defaulting getters of the
                 * outer class.
                 */
                public String getWidth() {
                    return width;
                }

                public void setWidth(String value) {
                    this.width = value;
                }

                public String getVariableRef() {
                    return variableRef;
                }

                public void setVariableRef(String value) {
                    this.variableRef = value;
                }

                public String getMemberPath() {
                    return memberPath;
                }

                public void setMemberPath(String value) {
                    this.memberPath = value;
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

            }

            // Carries the same attributes as UIntX. The two are told apart only by the element
            // name mapped to each class in XByte's list.
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "")
            public static class IntX {

                @XmlAttribute(name = "Width", required = true)
                protected String width;
                @XmlAttribute(name = "CommunicationName")
                @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
                @XmlSchemaType(name = "NMTOKEN")
                protected String communicationName;
                @XmlAttribute(name = "Description")
                protected String description;
                @XmlAttribute(name = "MemberPath")
                protected String memberPath;
                @XmlAttribute(name = "Name", required = true)
                @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
                @XmlSchemaType(name = "NMTOKEN")
                protected String name;
                @XmlAttribute(name = "VariableRef")
                @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
                @XmlSchemaType(name = "NMTOKEN")
                protected String variableRef;

                public String getWidth() {
                    return width;
                }

                public void setWidth(String value) {
                    this.width = value;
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

                public String getVariableRef() {
                    return variableRef;
                }

                public void setVariableRef(String value) {
                    this.variableRef = value;
                }

                public String getMemberPath() {
                    return memberPath;
                }

                public void setMemberPath(String value) {
                    this.memberPath = value;
                }

            }

            // Its only child content is the repeated Choice element, and every other property is
            // an attribute.
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "", propOrder = {
                "choice"
            })
            public static class EnumX {

                // Declared required, yet the list is created lazily and may be empty or null until
                // getChoice is called; nothing here enforces at least one Choice.
                @XmlElement(name = "Choice", required = true)
                protected List<TGatheredVariable.BasicType.XByte.EnumX.Choice> choice;
                // DefaultValue is an unparsed string, and nothing in this class checks that it
                // matches any Choice.
                @XmlAttribute(name = "DefaultValue")
                protected String defaultValue;
                @XmlAttribute(name = "MemberPath")
                protected String memberPath;
                @XmlAttribute(name = "VariableRef")
                @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
                @XmlSchemaType(name = "NMTOKEN")
                protected String variableRef;
                @XmlAttribute(name = "Width", required = true)
                protected String width;
                @XmlAttribute(name = "CommunicationName")
                @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
                @XmlSchemaType(name = "NMTOKEN")
                protected String communicationName;
                @XmlAttribute(name = "Description")
                protected String description;
                @XmlAttribute(name = "Name", required = true)
                @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
                @XmlSchemaType(name = "NMTOKEN")
                protected String name;

                // Same lazy pattern as the XByte list: the first call creates an empty list, and
                // later calls return that same live list. Adding to it is the only way to attach
                // Choice entries.
                public List<TGatheredVariable.BasicType.XByte.EnumX.Choice> getChoice() {
                    if (choice == null) {
                        choice = new ArrayList<TGatheredVariable.BasicType.XByte.EnumX.Choice>();
                    }
                    return this.choice;
                }

                public String getWidth() {
                    return width;
                }

                public void setWidth(String value) {
                    this.width = value;
                }

                public String getDefaultValue() {
                    return defaultValue;
                }

                public void setDefaultValue(String value) {
                    this.defaultValue = value;
                }

                public String getVariableRef() {
                    return variableRef;
                }

                public void setVariableRef(String value) {
                    this.variableRef = value;
                }

                public String getMemberPath() {
                    return memberPath;
                }

                public void setMemberPath(String value) {
                    this.memberPath = value;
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

                // One enumeration entry described entirely by attributes, with no element content.
                // Name is required in the binding but not checked.
                @XmlAccessorType(XmlAccessType.FIELD)
                @XmlType(name = "")
                public static class Choice {

                    @XmlAttribute(name = "CommunicationName")
                    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
                    @XmlSchemaType(name = "NMTOKEN")
                    protected String communicationName;
                    @XmlAttribute(name = "Description")
                    protected String description;
                    @XmlAttribute(name = "Name", required = true)
                    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
                    @XmlSchemaType(name = "NMTOKEN")
                    protected String name;
                    /**
                     * OriginalValue and PreAllocation are stored as raw strings with no parsing or
                     * relation to Width.
                     */
                    @XmlAttribute(name = "OriginalValue")
                    protected String originalValue;
                    @XmlAttribute(name = "PreAllocation")
                    protected String preAllocation;

                    public String getPreAllocation() {
                        return preAllocation;
                    }

                    public void setPreAllocation(String value) {
                        this.preAllocation = value;
                    }

                    public String getOriginalValue() {
                        return originalValue;
                    }

                    public void setOriginalValue(String value) {
                        this.originalValue = value;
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

                }

            }

            // Has the same attribute set as UIntX and no Choice list of its own, unlike EnumX.
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "")
            public static class EnumRef {

                @XmlAttribute(name = "MemberPath")
                protected String memberPath;
                @XmlAttribute(name = "VariableRef")
                @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
                @XmlSchemaType(name = "NMTOKEN")
                protected String variableRef;
                @XmlAttribute(name = "Width", required = true)
                protected String width;
                @XmlAttribute(name = "CommunicationName")
                @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
                @XmlSchemaType(name = "NMTOKEN")
                protected String communicationName;
                @XmlAttribute(name = "Description")
                protected String description;
                @XmlAttribute(name = "Name", required = true)
                @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
                @XmlSchemaType(name = "NMTOKEN")
                protected String name;

                public String getWidth() {
                    return width;
                }

                public void setWidth(String value) {
                    this.width = value;
                }

                public String getVariableRef() {
                    return variableRef;
                }

                public void setVariableRef(String value) {
                    this.variableRef = value;
                }

                public String getMemberPath() {
                    return memberPath;
                }

                public void setMemberPath(String value) {
                    this.memberPath = value;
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

            }

            // The only XByte alternative without a Width attribute; its other attributes match
            // those of the other entry classes.
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "")
            public static class Bool {

                @XmlAttribute(name = "VariableRef")
                @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
                @XmlSchemaType(name = "NMTOKEN")
                protected String variableRef;
                @XmlAttribute(name = "MemberPath")
                protected String memberPath;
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

                /**
                 * Returns null when the attribute is absent, since no default applies here.
                 */
                public String getVariableRef() {
                    return variableRef;
                }

                public void setVariableRef(String value) {
                    this.variableRef = value;
                }

                public String getMemberPath() {
                    return memberPath;
                }

                public void setMemberPath(String value) {
                    this.memberPath = value;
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

            }

        }

    }

}
