/*
 * Binds an element whose only content is an optional Length attribute, typed as a positive integer
 * by its schema type.
 */
package de.galrivio.sopas.udd.jaxb;

import ae.javax.xml.bind.annotation.XmlAccessType;
import ae.javax.xml.bind.annotation.XmlAccessorType;
import ae.javax.xml.bind.annotation.XmlAttribute;
import ae.javax.xml.bind.annotation.XmlSchemaType;
import ae.javax.xml.bind.annotation.XmlType;

import java.math.BigInteger;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tGap")
public class TGap {

    @XmlAttribute(name = "Length")
    @XmlSchemaType(name = "positiveInteger")
    protected BigInteger length;

    /**
     * A null field, meaning the attribute was absent or was set to null, reads as 1; each such
     * call builds a new BigInteger.
     */
    public BigInteger getLength() {
        if (length == null) {
            return new BigInteger("1");
        } else {
            return length;
        }
    }

    public void setLength(BigInteger value) {
        this.length = value;
    }

}
