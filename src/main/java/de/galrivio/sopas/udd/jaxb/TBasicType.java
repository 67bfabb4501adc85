package de.galrivio.sopas.udd.jaxb;

import ae.javax.xml.bind.annotation.XmlAccessType;
import ae.javax.xml.bind.annotation.XmlAccessorType;
import ae.javax.xml.bind.annotation.XmlAttribute;
import ae.javax.xml.bind.annotation.XmlElement;
import ae.javax.xml.bind.annotation.XmlSchemaType;
import ae.javax.xml.bind.annotation.XmlSeeAlso;
import ae.javax.xml.bind.annotation.XmlType;

import java.math.BigInteger;

/**
 * <p>Java class for tBasicType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>{@code
 * <complexType name="tBasicType">
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <choice>
 *         <element ref="{}Bool" minOccurs="0"/>
 *         <element ref="{}SInt" minOccurs="0"/>
 *         <element ref="{}Int" minOccurs="0"/>
 *         <element ref="{}DInt" minOccurs="0"/>
 *         <element ref="{}LInt" minOccurs="0"/>
 *         <element ref="{}USInt" minOccurs="0"/>
 *         <element ref="{}UInt" minOccurs="0"/>
 *         <element ref="{}UDInt" minOccurs="0"/>
 *         <element ref="{}ULInt" minOccurs="0"/>
 *         <element ref="{}Real" minOccurs="0"/>
 *         <element ref="{}LReal" minOccurs="0"/>
 *         <element ref="{}Enum8" minOccurs="0"/>
 *         <element ref="{}Enum16" minOccurs="0"/>
 *         <element ref="{}String" minOccurs="0"/>
 *         <element ref="{}Byte" minOccurs="0"/>
 *         <element ref="{}Word" minOccurs="0"/>
 *         <element ref="{}DWord" minOccurs="0"/>
 *         <element ref="{}LWord" minOccurs="0"/>
 *         <element ref="{}XByte" minOccurs="0"/>
 *         <element ref="{}SCont" minOccurs="0"/>
 *         <element ref="{}Cont" minOccurs="0"/>
 *         <element ref="{}DCont" minOccurs="0"/>
 *         <element ref="{}LCont" minOccurs="0"/>
 *         <element ref="{}Gap" minOccurs="0"/>
 *       </choice>
 *       <attribute ref="{}Usage"/>
 *     </restriction>
 *   </complexContent>
 * </complexType>
 * }</pre>
 * 
 * 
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
		"lCont",
		"gap"
})
@XmlSeeAlso({
		// Listing these subclasses lets a JAXB context built from this class alone also bind
		// TBasicTypeIdent and TUserType.BasicType instances. They then marshal with their own
		// extra attributes instead of being treated as a plain TBasicType.
		TBasicTypeIdent.class,
		TUserType.BasicType.class
})
public class TBasicType
{

	// The schema allows at most one of the following elements per instance, but every setter
	// stores its value independently and never clears the others. If two fields are non-null, both
	// are written, in propOrder order. Each field name must appear in propOrder exactly as spelled
	// here, or creating the JAXB context fails.
	@XmlElement(name = "Bool")
	protected TBool bool;
	@XmlElement(name = "SInt")
	protected TSInt sInt;
	// The leading underscore is needed because int is a Java keyword. The XML element is still
	// named Int, and the accessors are getInt and setInt.
	@XmlElement(name = "Int")
	protected TInt _int;
	@XmlElement(name = "DInt")
	protected TDInt dInt;
	@XmlElement(name = "LInt")
	protected TLInt lInt;
	@XmlElement(name = "USInt")
	protected TUSInt usInt;
	@XmlElement(name = "UInt")
	protected TUInt uInt;
	@XmlElement(name = "UDInt")
	protected TUDInt udInt;
	@XmlElement(name = "ULInt")
	protected TULInt ulInt;
	@XmlElement(name = "Real")
	protected TReal real;
	@XmlElement(name = "LReal")
	protected TLReal lReal;
	@XmlElement(name = "Enum8")
	protected TEnum8 enum8;
	@XmlElement(name = "Enum16")
	protected TEnum16 enum16;
	@XmlElement(name = "String")
	protected TString string;
	// The underscore is needed because byte is a Java keyword. The element stays Byte.
	@XmlElement(name = "Byte")
	protected TByte _byte;
	@XmlElement(name = "Word")
	protected TWord word;
	@XmlElement(name = "DWord")
	protected TDWord dWord;
	@XmlElement(name = "LWord")
	protected TLWord lWord;
	@XmlElement(name = "XByte")
	protected TXByte xByte;
	@XmlElement(name = "SCont")
	protected TSCont sCont;
	@XmlElement(name = "Cont")
	protected TCont cont;
	@XmlElement(name = "DCont")
	protected TDCont dCont;
	@XmlElement(name = "LCont")
	protected TLCont lCont;
	// This is the nested Gap class below, not a top-level type.
	@XmlElement(name = "Gap")
	protected Gap gap;
	// Optional attribute. It stays null when absent from the document, and no default is applied.
	@XmlAttribute(name = "Usage")
	protected String usage;

	/**
	 * Gets the value of the bool property.
	 * 
	 * @return possible object is {@link TBool }
	 */
	public TBool getBool()
	{
		// Each getter returns null when its element was absent, which is the normal case for all
		// but one field.
		return bool;
	}

	/**
	 * Sets the value of the bool property.
	 * 
	 * @param value allowed object is {@link TBool }
	 */
	public void setBool(TBool value)
	{
		this.bool = value;
	}

	/**
	 * Gets the value of the sInt property.
	 * 
	 * @return possible object is {@link TSInt }
	 */
	public TSInt getSInt()
	{
		return sInt;
	}

	/**
	 * Sets the value of the sInt property.
	 * 
	 * @param value allowed object is {@link TSInt }
	 */
	public void setSInt(TSInt value)
	{
		this.sInt = value;
	}

	/**
	 * Gets the value of the int property.
	 * 
	 * @return possible object is {@link TInt }
	 */
	public TInt getInt()
	{
		return _int;
	}

	/**
	 * Sets the value of the int property.
	 * 
	 * @param value allowed object is {@link TInt }
	 */
	public void setInt(TInt value)
	{
		this._int = value;
	}

	/**
	 * Gets the value of the dInt property.
	 * 
	 * @return possible object is {@link TDInt }
	 */
	public TDInt getDInt()
	{
		return dInt;
	}

	/**
	 * Sets the value of the dInt property.
	 * 
	 * @param value allowed object is {@link TDInt }
	 */
	public void setDInt(TDInt value)
	{
		this.dInt = value;
	}

	/**
	 * Gets the value of the lInt property.
	 * 
	 * @return possible object is {@link TLInt }
	 */
	public TLInt getLInt()
	{
		return lInt;
	}

	/**
	 * Sets the value of the lInt property.
	 * 
	 * @param value allowed object is {@link TLInt }
	 */
	public void setLInt(TLInt value)
	{
		this.lInt = value;
	}

	/**
	 * Gets the value of the usInt property.
	 * 
	 * @return possible object is {@link TUSInt }
	 */
	public TUSInt getUSInt()
	{
		return usInt;
	}

	/**
	 * Sets the value of the usInt property.
	 * 
	 * @param value allowed object is {@link TUSInt }
	 */
	public void setUSInt(TUSInt value)
	{
		this.usInt = value;
	}

	/**
	 * Gets the value of the uInt property.
	 * 
	 * @return possible object is {@link TUInt }
	 */
	public TUInt getUInt()
	{
		return uInt;
	}

	/**
	 * Sets the value of the uInt property.
	 * 
	 * @param value allowed object is {@link TUInt }
	 */
	public void setUInt(TUInt value)
	{
		this.uInt = value;
	}

	/**
	 * Gets the value of the udInt property.
	 * 
	 * @return possible object is {@link TUDInt }
	 */
	public TUDInt getUDInt()
	{
		return udInt;
	}

	/**
	 * Sets the value of the udInt property.
	 * 
	 * @param value allowed object is {@link TUDInt }
	 */
	public void setUDInt(TUDInt value)
	{
		this.udInt = value;
	}

	/**
	 * Gets the value of the ulInt property.
	 * 
	 * @return possible object is {@link TULInt }
	 */
	public TULInt getULInt()
	{
		return ulInt;
	}

	/**
	 * Sets the value of the ulInt property.
	 * 
	 * @param value allowed object is {@link TULInt }
	 */
	public void setULInt(TULInt value)
	{
		this.ulInt = value;
	}

	/**
	 * Gets the value of the real property.
	 * 
	 * @return possible object is {@link TReal }
	 */
	public TReal getReal()
	{
		return real;
	}

	/**
	 * Sets the value of the real property.
	 * 
	 * @param value allowed object is {@link TReal }
	 */
	public void setReal(TReal value)
	{
		this.real = value;
	}

	/**
	 * Gets the value of the lReal property.
	 * 
	 * @return possible object is {@link TLReal }
	 */
	public TLReal getLReal()
	{
		return lReal;
	}

	/**
	 * Sets the value of the lReal property.
	 * 
	 * @param value allowed object is {@link TLReal }
	 */
	public void setLReal(TLReal value)
	{
		this.lReal = value;
	}

	/**
	 * Gets the value of the enum8 property.
	 * 
	 * @return possible object is {@link TEnum8 }
	 */
	public TEnum8 getEnum8()
	{
		return enum8;
	}

	/**
	 * Sets the value of the enum8 property.
	 * 
	 * @param value allowed object is {@link TEnum8 }
	 */
	public void setEnum8(TEnum8 value)
	{
		this.enum8 = value;
	}

	/**
	 * Gets the value of the enum16 property.
	 * 
	 * @return possible object is {@link TEnum16 }
	 */
	public TEnum16 getEnum16()
	{
		return enum16;
	}

	/**
	 * Sets the value of the enum16 property.
	 * 
	 * @param value allowed object is {@link TEnum16 }
	 */
	public void setEnum16(TEnum16 value)
	{
		this.enum16 = value;
	}

	/**
	 * Gets the value of the string property.
	 * 
	 * @return possible object is {@link TString }
	 */
	public TString getString()
	{
		return string;
	}

	/**
	 * Sets the value of the string property.
	 * 
	 * @param value allowed object is {@link TString }
	 */
	public void setString(TString value)
	{
		this.string = value;
	}

	/**
	 * Gets the value of the byte property.
	 * 
	 * @return possible object is {@link TByte }
	 */
	public TByte getByte()
	{
		return _byte;
	}

	/**
	 * Sets the value of the byte property.
	 * 
	 * @param value allowed object is {@link TByte }
	 */
	public void setByte(TByte value)
	{
		this._byte = value;
	}

	/**
	 * Gets the value of the word property.
	 * 
	 * @return possible object is {@link TWord }
	 */
	public TWord getWord()
	{
		return word;
	}

	/**
	 * Sets the value of the word property.
	 * 
	 * @param value allowed object is {@link TWord }
	 */
	public void setWord(TWord value)
	{
		this.word = value;
	}

	/**
	 * Gets the value of the dWord property.
	 * 
	 * @return possible object is {@link TDWord }
	 */
	public TDWord getDWord()
	{
		return dWord;
	}

	/**
	 * Sets the value of the dWord property.
	 * 
	 * @param value allowed object is {@link TDWord }
	 */
	public void setDWord(TDWord value)
	{
		this.dWord = value;
	}

	/**
	 * Gets the value of the lWord property.
	 * 
	 * @return possible object is {@link TLWord }
	 */
	public TLWord getLWord()
	{
		return lWord;
	}

	/**
	 * Sets the value of the lWord property.
	 * 
	 * @param value allowed object is {@link TLWord }
	 */
	public void setLWord(TLWord value)
	{
		this.lWord = value;
	}

	/**
	 * Gets the value of the xByte property.
	 * 
	 * @return possible object is {@link TXByte }
	 */
	public TXByte getXByte()
	{
		return xByte;
	}

	/**
	 * Sets the value of the xByte property.
	 * 
	 * @param value allowed object is {@link TXByte }
	 */
	public void setXByte(TXByte value)
	{
		this.xByte = value;
	}

	/**
	 * Gets the value of the sCont property.
	 * 
	 * @return possible object is {@link TSCont }
	 */
	public TSCont getSCont()
	{
		return sCont;
	}

	/**
	 * Sets the value of the sCont property.
	 * 
	 * @param value allowed object is {@link TSCont }
	 */
	public void setSCont(TSCont value)
	{
		this.sCont = value;
	}

	/**
	 * Gets the value of the cont property.
	 * 
	 * @return possible object is {@link TCont }
	 */
	public TCont getCont()
	{
		return cont;
	}

	/**
	 * Sets the value of the cont property.
	 * 
	 * @param value allowed object is {@link TCont }
	 */
	public void setCont(TCont value)
	{
		this.cont = value;
	}

	/**
	 * Gets the value of the dCont property.
	 * 
	 * @return possible object is {@link TDCont }
	 */
	public TDCont getDCont()
	{
		return dCont;
	}

	/**
	 * Sets the value of the dCont property.
	 * 
	 * @param value allowed object is {@link TDCont }
	 */
	public void setDCont(TDCont value)
	{
		this.dCont = value;
	}

	/**
	 * Gets the value of the lCont property.
	 * 
	 * @return possible object is {@link TLCont }
	 */
	public TLCont getLCont()
	{
		return lCont;
	}

	/**
	 * Sets the value of the lCont property.
	 * 
	 * @param value allowed object is {@link TLCont }
	 */
	public void setLCont(TLCont value)
	{
		this.lCont = value;
	}

	/**
	 * Gets the value of the gap property.
	 * 
	 * @return possible object is {@link Gap }
	 */
	public Gap getGap()
	{
		return gap;
	}

	/**
	 * Sets the value of the gap property.
	 * 
	 * @param value allowed object is {@link Gap }
	 */
	public void setGap(Gap value)
	{
		this.gap = value;
	}

	/**
	 * Gets the value of the usage property.
	 * 
	 * @return possible object is {@link String }
	 */
	public String getUsage()
	{
		return usage;
	}

	/**
	 * Sets the value of the usage property.
	 * 
	 * @param value allowed object is {@link String }
	 */
	public void setUsage(String value)
	{
		this.usage = value;
	}

	/**
	 * 
	 * Java file for anonymous complex type.
	 * 
	 * 
	 * <p>The following schema fragment specifies the expected content contained within this class.
	 * 
	 * <pre>{@code
	 * <complexType>
	 *   <complexContent>
	 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
	 *       <attribute name="Length" type="{http://www.w3.org/2001/XMLSchema}positiveInteger" default="1" />
	 *     </restriction>
	 *   </complexContent>
	 * </complexType>
	 * }</pre>
	 * 
	 * 
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "")
	public static class Gap
	{

		/**
		 * Held as null when the attribute is missing, so the schema default is supplied by
		 * getLength and is not written back on marshalling.
		 */
		@XmlAttribute(name = "Length")
		@XmlSchemaType(name = "positiveInteger")
		protected BigInteger length;

		/**
		 * Gets the value of the length property.
		 * 
		 * @return possible object is {@link BigInteger }
		 */
		public BigInteger getLength()
		{
			// A missing Length reads as the schema default 1, so callers never get null from this
			// getter.
			if (length == null) {
				return new BigInteger("1");
			} else {
				return length;
			}
		}

		/**
		 * Sets the value of the length property.
		 * 
		 * @param value allowed object is {@link BigInteger }
		 */
		public void setLength(BigInteger value)
		{
			// Passing null restores the default of 1 on read and omits the attribute on output.
			// The value is not range-checked here. positiveInteger in the schema means 1 or more,
			// so 0 or a negative number is only caught by schema validation.
			this.length = value;
		}

	}

}
