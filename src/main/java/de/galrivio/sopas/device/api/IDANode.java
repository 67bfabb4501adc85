package de.galrivio.sopas.device.api;

import java.util.List;

/**
 * A node of a value tree: a struct, an array or a basic value (boolean, number, string or
 * choice). The getters and setters of a kind throw DAInvalidTypeException on a node of another kind.
 */
public interface IDANode {

	String getName();

	/**
	 * @return the names from the root node down to this node
	 */
	String[] getPath();

	IDANode getParent();

	IDANode getChild(String relativePath) throws DAInvalidPathException, DAInvalidTypeException;

	IDANode getChild(String[] relativePath) throws DAInvalidPathException, DAInvalidTypeException;

	List<IDANode> getChildren() throws DAInvalidTypeException;

	boolean isBasicType();

	Object getValue() throws DAInvalidTypeException;

	void setValue(Object value) throws DAInvalidTypeException, DAInvalidValueException;

	boolean isBoolean();

	boolean getBoolean() throws DAInvalidTypeException;

	void setBoolean(boolean value) throws DAInvalidTypeException;

	IDABooleanAttributes getBooleanAttributes() throws DAInvalidTypeException;

	boolean isNumber();

	Number getNumber() throws DAInvalidTypeException;

	void setNumber(Number value) throws DAInvalidTypeException, DAInvalidValueException;

	IDANumberAttributes getNumberAttributes() throws DAInvalidTypeException;

	boolean isString();

	String getString() throws DAInvalidTypeException;

	byte[] getStringAsBytes() throws DAInvalidTypeException;

	void setString(String value) throws DAInvalidTypeException, DAInvalidValueException;

	IDAStringAttributes getStringAttributes() throws DAInvalidTypeException;

	boolean isChoice();

	IDAChoice getChoice() throws DAInvalidTypeException;

	void setChoice(IDAChoice value) throws DAInvalidTypeException, DAInvalidValueException;

	IDAChoiceAttributes getChoiceAttributes() throws DAInvalidTypeException;

	boolean isArray();

	int getArrayLength() throws DAInvalidTypeException;

	void setArrayLength(int length) throws DAInvalidValueException, DAInvalidTypeException;

	IDAArrayAttributes getArrayAttributes() throws DAInvalidTypeException;

	boolean isStruct();
}
