package de.galrivio.sopas.udd.jaxb.cid;

import ae.javax.xml.bind.annotation.XmlAccessType;
import ae.javax.xml.bind.annotation.XmlAccessorType;
import ae.javax.xml.bind.annotation.XmlElement;
import ae.javax.xml.bind.annotation.XmlElements;
import ae.javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * Models the CID element of the CID xml: global conditions and actions, user types, constants,
 * attribute patterns, the blocks and the napi errors.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tCID", propOrder = {
    "globalConditionOrGlobalWriteConditionOrGlobalPrePostReadWriteAction",
    "userTypes",
    "applicationConstants",
    "attributePatterns",
    "block",
    "napiErrors"
})
public class TCID {

    @XmlElements({
        @XmlElement(name = "GlobalCondition", type = TGlobalCondition.class),
        @XmlElement(name = "GlobalWriteCondition", type = TGlobalWriteCondition.class),
        @XmlElement(name = "GlobalPrePostReadWriteAction", type = TGlobalPrePostReadWriteAction.class)
    })
    protected List<Object> globalConditionOrGlobalWriteConditionOrGlobalPrePostReadWriteAction;
    @XmlElement(name = "UserTypes")
    protected TUserTypes userTypes;
    @XmlElement(name = "ApplicationConstants")
    protected TApplicationConstants applicationConstants;
    @XmlElement(name = "AttributePatterns")
    protected TAttributePatterns attributePatterns;
    @XmlElement(name = "Block")
    protected List<TBlock> block;
    @XmlElement(name = "NapiErrors")
    protected TNapiErrors napiErrors;

    public TUserTypes getUserTypes() {
        // Null when the CID defines no user types.
        return userTypes;
    }

    public List<TBlock> getBlock() {
        // Created on first access, so this never returns null.
        if (block == null) {
            block = new ArrayList<TBlock>();
        }
        return this.block;
    }

}
