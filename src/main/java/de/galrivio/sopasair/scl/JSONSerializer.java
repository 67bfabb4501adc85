package de.galrivio.sopasair.scl;

import de.galrivio.sopas.device.api.DAException;
import de.galrivio.sopas.device.api.DAInvalidTypeException;
import de.galrivio.sopas.device.api.DAUtils;
import de.galrivio.sopas.device.api.IDANode;
import de.galrivio.sopas.serializer.nodes.FlexArrayHelper;

import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Converts between IDANode trees and org.json values in both directions.
 */
public class JSONSerializer {
    /**
     * Convert a Variable's child nodes to a JSON object
     * 
     * @param variable
     *            - A Variable object
     * @param name
     *            - A JSON key value
     * @return JSONObject - An equivalent JSONObject
     * @throws DAException
     * @throws JSONException
     */
    public static JSONObject toJson(IDANode variable, String name) throws DAException, JSONException {
        // With name null, the node's own name becomes the single key of the result.
        return varReader(variable, name);
    }

    /**
     * Set a variables values from a JSON object. A variable specifies the structure.
     * 
     * The JSON object fields are mapped by name to the variable's child nodes.
     * 
     * @param object
     *            - A JSON object which can be a structure or an array e.g [1,2,3,4] or []
     * @param template
     * @return the given template with the values set
     * @throws DAException
     * @throws JSONException
     */
    public static IDANode fromJSON(Object object, IDANode template) throws DAException, JSONException {
        // Get the array of json child objects, then set values
        varWriter(object, template);

        // This is the same template instance, now holding the written values.
        return template;
    }

    /**
     * Convert a JSON object to an SCL Variable.
     * 
     * Arrays of non-fixed length are resized to the length of the JSON array before the values are
     * set.
     * 
     * @param object
     *            - Could be a JSON object or JSON array if its a simple array with single values
     * @param currentNode
     *            - This can be an array. The index with in this var should match the JSONArray value
     *            index
     * @throws DAException
     * @throws JSONException
     */
    @SuppressWarnings("null")
    private static void varWriter(Object object, IDANode currentNode) throws DAException, JSONException {
        if (object instanceof JSONObject) {
            // Keys map to child nodes by name. Iteration order follows JSONObject, which does not
            // keep insertion order.
            Iterator<?> itr = ((JSONObject) object).keys();

            while (itr.hasNext()) {
                String key = (String) itr.next();
                Object obj = ((JSONObject) object).get(key.toString());

                if (obj instanceof JSONArray) {
                    JSONArray arr = ((JSONArray) obj); // Array from JSON
                    IDANode arrayNode = null; // Array from Variable
                    arrayNode = currentNode.getChild(key.toString());

                    // Arrays are created automatically, if array isn't fixed and json array
                    // is a different length before setting values this needs to be done
                    if (!arrayNode.getArrayAttributes().isFixedLength()) {
                        // A non-fixed array is emptied and rebuilt with exactly arr.length()
                        // entries, so [] clears it. Fixed-length arrays keep their size.
                        FlexArrayHelper helper = new FlexArrayHelper(arrayNode);

                        helper.removeAll();
                        for (int i = 0; i < arr.length(); i++) {
                            helper.createFirst(true);
                        }
                    }

                    for (int i = 0; i < arr.length(); i++) {
                        // Array children are addressed by their decimal index, "0", "1" and so on.
                        IDANode arrEntry = arrayNode.getChild(Integer.valueOf(i).toString());

                        varWriter(((JSONArray) obj).get(i), arrEntry);
                    }

                    // Just write the returned object
                } else if (obj instanceof JSONObject) {
                    varWriter((JSONObject) obj, currentNode.getChild(key.toString()));

                    // Only set values if they are child nodes
                } else {
                    // A primitive under a non-struct node is written to that node itself, and the
                    // key is ignored.
                    IDANode childNode = currentNode;

                    // Get the child if the current node is a struct
                    if (currentNode.isStruct()) {
                        childNode = currentNode.getChild(key.toString());
                    }
                    // Assigned primitive value to the variable node
                    varWriter(obj, childNode);
                }
            }

        } else if (object instanceof JSONArray) {
            JSONArray arr = (JSONArray) object;

            // Arrays are created automatically, if array isn't fixed and json array
            // is a different length before setting values this needs to be done
            if (!currentNode.getArrayAttributes().isFixedLength()) {
                FlexArrayHelper helper = new FlexArrayHelper(currentNode);
                helper.removeAll();
                for (int i = 0; i < arr.length(); i++) {
                    helper.createFirst(true);
                }
            }
            // Make new nodes only up to the array length. If the value array is less than
            // the node array then the node array items will remain unchanged
            // (This avoids force creating child elements where there are none.)
            for (int i = 0; i < arr.length(); i++) {
                IDANode arrEntry = currentNode.getChild(Integer.valueOf(i).toString());
                varWriter(((JSONArray) object).get(i), arrEntry);
            }

        } else if (object instanceof Number) {
            if (currentNode.isChoice()) {
                // A number on a choice node selects the enum choice by intValue, so 2.7 selects
                // choice 2.
                currentNode.setChoice(currentNode.getChoiceAttributes().getEnum().getChoice(((Number) object).intValue()));
            } else {
                // The value is converted to the class of the node's current number, so the node
                // keeps its numeric type.
                currentNode.setNumber(DAUtils.convertNumber((Number) object, currentNode.getNumber().getClass()));
            }

        } else if (object instanceof Boolean) {
            currentNode.setBoolean((Boolean) object);

        } else {
            // Everything else, strings included, is stored via toString. JSONObject.NULL becomes
            // "null".
            currentNode.setString(object.toString());
        }
    }

    /**
     * Reads the children of a variable and returns them as a JSONObject value
     * 
     * @param children
     * @return
     * @throws DAInvalidTypeException
     * @throws JSONException
     */
    private static JSONObject varReader(List<IDANode> children) throws DAInvalidTypeException, JSONException {
        JSONObject obj = new JSONObject();

        for (IDANode node : children) {
            if (node.isBoolean()) {
                obj.put(node.getName(), node.getBoolean());

            } else if (node.isArray()) {
                JSONArray array = new JSONArray();

                for (IDANode subNode : node.getChildren()) {
                    // Nested arrays and structs inside an array become JSON objects keyed by child
                    // name, not JSON arrays.
                    if ((!subNode.isArray()) && (!subNode.isStruct())) {
                        array.put(subNode.getValue());
                    } else {
                        array.put(varReader(subNode.getChildren()));
                    }
                }

                obj.put(node.getName(), array);

            } else if (node.isStruct()) {
                JSONObject struct = new JSONObject();
                for (IDANode subNode : node.getChildren()) {
                    // Each child goes through the single-node reader and is unwrapped from its
                    // one-key object.
                    JSONObject child = varReader(subNode, null);
                    struct.put(subNode.getName(), child.get(subNode.getName()));
                }

                obj.put(node.getName(), struct);
            } else if (node.isNumber()) {
                obj.put(node.getName(), node.getNumber());

            } else if (node.isString()) {
                obj.put(node.getName(), node.getString());

            } else if (node.isChoice()) {
                obj.put(node.getName(), node.getChoice().getValue());

            } else if (node.isBasicType()) {
                obj.put(node.getName(), node.getString());
            }
        }

        return obj;
    }

    /**
     * Reads a variable node and returns a JSONObject
     * 
     * @param node
     *            - The variable node, could be a single value or an array
     * @param name
     *            - This this can be overridden or left null to use the node name
     * @return
     * @throws DAInvalidTypeException
     * @throws JSONException
     */
    private static JSONObject varReader(IDANode node, String name) throws DAInvalidTypeException, JSONException {
        JSONObject obj = new JSONObject();

        // Type checks run in this order and the first match wins. A node matching none yields an
        // empty object.
        if (node.isBoolean()) {
            obj.put(name == null ? node.getName() : name, node.getBoolean());

        } else if (node.isArray()) {
            JSONArray array = new JSONArray();

            for (IDANode subNode : node.getChildren()) {
                if ((!subNode.isArray()) && (!subNode.isStruct())) {
                    // Primitive entries of any other type are skipped, so the JSON array can be
                    // shorter than the node's child list.
                    if (subNode.isBoolean()) {
                        array.put(subNode.getBoolean());

                    } else if (subNode.isChoice()) {
                        array.put(subNode.getChoice().getValue());

                    } else if (subNode.isString()) {
                        array.put(subNode.getString());

                    } else if (subNode.isNumber()) {
                        array.put(subNode.getNumber());
                    }
                } else {
                    array.put(varReader(subNode.getChildren()));
                }
            }
            obj.put(name == null ? node.getName() : name, array);

        } else if (node.isStruct()) {
            JSONObject struct = new JSONObject();

            for (IDANode subNode : node.getChildren()) {
                JSONObject child = varReader(subNode, null);
                // get throws JSONException if the child matched no type and added no key.
                struct.put(subNode.getName(), child.get(subNode.getName()));
            }

            obj.put(name == null ? node.getName() : name, struct);

        } else if (node.isNumber()) {
            obj.put(name == null ? node.getName() : name, node.getNumber());

        } else if (node.isString()) {
            obj.put(name == null ? node.getName() : name, node.getString());

        } else if (node.isChoice()) {
            obj.put(name == null ? node.getName() : name, node.getChoice().getValue());

        } else if (node.isBasicType()) {
            obj.put(name == null ? node.getName() : name, node.getString());

        }

        return obj;
    }
}
