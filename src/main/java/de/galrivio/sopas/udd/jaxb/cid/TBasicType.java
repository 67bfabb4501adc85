/*
 * Binds a basic type element of the CID xml with one field per possible child element, each mapped
 * by its element name and read by JAXB through field access. Several element names share one value
 * class, so the field that is set tells the type, not the value's class: a Word and a DWord both
 * arrive as TXByte. The getters return the fields as bound and apply no defaults. TBasicTypeNamed
 * extends this class with a name attribute for struct members.
 */
package de.galrivio.sopas.udd.jaxb.cid;

import ae.javax.xml.bind.annotation.XmlAccessType;
import ae.javax.xml.bind.annotation.XmlAccessorType;
import ae.javax.xml.bind.annotation.XmlElement;
import ae.javax.xml.bind.annotation.XmlSeeAlso;
import ae.javax.xml.bind.annotation.XmlType;

/**
 * Models the basic type structure of the CID xml. Exactly one of the elements is expected; every
 * getter of the others returns null.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tBasicType", propOrder = {
    "bool",
    "sInt",
    "_int",
    "dInt",
    "lInt",
    "usInt",
    "uInt",
    "udInt",
    "ulInt",
    "real",
    "lReal",
    "enum8",
    "enum16",
    "string",
    "_byte",
    "word",
    "dWord",
    "lWord",
    "xByte",
    "sCont",
    "cont",
    "dCont",
    "lCont"
})
@XmlSeeAlso({
    // Registers the subclass with any JAXB context built from this class, so named members bind
    // without TBasicTypeNamed being listed separately.
    TBasicTypeNamed.class
})
public class TBasicType {

    @XmlElement(name = "Bool")
    protected TBool bool;
    // Integer and real widths all share TNumeric; only the element name, mapped to this field,
    // keeps SInt apart from Int, DInt and the rest.
    @XmlElement(name = "SInt")
    protected TNumeric sInt;
    // The underscore is needed because int is a Java keyword; getInt reads this field.
    @XmlElement(name = "Int")
    protected TNumeric _int;
    @XmlElement(name = "DInt")
    protected TNumeric dInt;
    @XmlElement(name = "LInt")
    protected TNumeric lInt;
    @XmlElement(name = "USInt")
    protected TNumeric usInt;
    @XmlElement(name = "UInt")
    protected TNumeric uInt;
    @XmlElement(name = "UDInt")
    protected TNumeric udInt;
    @XmlElement(name = "ULInt")
    protected TNumeric ulInt;
    @XmlElement(name = "Real")
    protected TNumeric real;
    @XmlElement(name = "LReal")
    protected TNumeric lReal;
    // Enum8 and Enum16 both bind to TEnum; the field holding the value gives the width.
    @XmlElement(name = "Enum8")
    protected TEnum enum8;
    @XmlElement(name = "Enum16")
    protected TEnum enum16;
    @XmlElement(name = "String")
    protected TString string;
    // The underscore is needed because byte is a keyword; getByte reads this field.
    @XmlElement(name = "Byte")
    protected TXByte _byte;
    @XmlElement(name = "Word")
    protected TXByte word;
    @XmlElement(name = "DWord")
    protected TXByte dWord;
    @XmlElement(name = "LWord")
    protected TXByte lWord;
    @XmlElement(name = "XByte")
    protected TXByte xByte;
    // The four Cont sizes share TCont and differ only by the field they land in.
    @XmlElement(name = "SCont")
    protected TCont sCont;
    @XmlElement(name = "Cont")
    protected TCont cont;
    @XmlElement(name = "DCont")
    protected TCont dCont;
    @XmlElement(name = "LCont")
    protected TCont lCont;

    // A caller finds the kind by testing getters for non-null: for a Real element, getReal()
    // returns its TNumeric while getLReal() returns null.
    public TBool getBool() {
        return bool;
    }

    public TNumeric getSInt() {
        return sInt;
    }

    public TNumeric getInt() {
        return _int;
    }

    public TNumeric getDInt() {
        return dInt;
    }

    public TNumeric getLInt() {
        return lInt;
    }

    public TNumeric getUSInt() {
        return usInt;
    }

    public TNumeric getUInt() {
        return uInt;
    }

    public TNumeric getUDInt() {
        return udInt;
    }

    public TNumeric getULInt() {
        return ulInt;
    }

    public TNumeric getReal() {
        return real;
    }

    public TNumeric getLReal() {
        return lReal;
    }

    public TEnum getEnum8() {
        return enum8;
    }

    public TEnum getEnum16() {
        return enum16;
    }

    public TString getString() {
        return string;
    }

    public TXByte getByte() {
        return _byte;
    }

    public TXByte getWord() {
        return word;
    }

    public TXByte getDWord() {
        return dWord;
    }

    public TXByte getLWord() {
        return lWord;
    }

    public TXByte getXByte() {
        return xByte;
    }

    public TCont getSCont() {
        return sCont;
    }

    public TCont getCont() {
        return cont;
    }

    public TCont getDCont() {
        return dCont;
    }

    public TCont getLCont() {
        return lCont;
    }

}
