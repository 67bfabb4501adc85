package de.galrivio.sopas.scl.connections;

import de.galrivio.sopas.device.api.IDANode;
import de.galrivio.sopas.scl.IDeviceDescription;
import de.galrivio.sopas.serializer.nodes.NodeFactory;
import de.galrivio.sopas.serializer.nodes.Serializer;
import de.galrivio.sopas.serializer.trafo.IByteArrayTransformer;
import de.galrivio.sopas.typesystem.definition.IVariableType;
import de.galrivio.sopas.utils.ByteBuffer;

import java.util.HashMap;
import java.util.Map;

/**
 * The variables a device side holds: values of the variables of a description, set element by
 * element and coded with the project's serializer in the protocol's transformer.
 */
final class ValueTable {

    private final IDeviceDescription m_description;
    private final Serializer m_serializer;
    private final Map<String, IDANode> m_values = new HashMap<String, IDANode>();

    ValueTable(final IDeviceDescription description, final IByteArrayTransformer transformer) {
        m_description = description;
        m_serializer = new Serializer(transformer);
    }

    /**
     * Sets an element.
     *
     * @param path  the variable name, then the element names, joined with dots.
     * @param value a String, a Number or a Boolean.
     */
    ValueTable set(final String path, final Object value) throws Exception {
        final String[] l_path = path.split("\\.");
        IDANode l_node = m_values.get(l_path[0]);
        if (l_node == null) {
            l_node = new NodeFactory().createNode(m_description.getVariable(l_path[0]).getType());
            m_values.put(l_path[0], l_node);
        }
        for (int l_i = 1; l_i < l_path.length; l_i++) {
            l_node = l_node.getChild(l_path[l_i]);
        }
        if (value instanceof Boolean) {
            l_node.setBoolean((Boolean) value);
        } else if (value instanceof Number) {
            l_node.setNumber((Number) value);
        } else {
            l_node.setString((String) value);
        }
        return this;
    }

    /**
     * @return the coded value of the variable, or null if it holds none.
     */
    synchronized byte[] byName(final String name) throws Exception {
        final IDANode l_node = m_values.get(name);
        if (l_node == null) {
            return null;
        }
        final ByteBuffer l_buffer = new ByteBuffer();
        m_serializer.serialize(l_node, l_buffer, m_description.getVariable(name).getType());
        final byte[] l_bytes = new byte[l_buffer.getSize()];
        l_buffer.copyInto(l_bytes, 0, 0, l_bytes.length);
        return l_bytes;
    }

    /**
     * @return the coded value of the variable of that index, or null if it holds none.
     */
    byte[] byIndex(final int index) throws Exception {
        for (final String l_name : m_description.listVariables()) {
            final IVariableType l_variable = m_description.getVariable(l_name);
            if (l_variable.getVariableIndex() == index) {
                return byName(l_name);
            }
        }
        return null;
    }

    /**
     * The identity of a device in the standard block, with a SOPAS version before SopasInfo.
     */
    ValueTable standardBlock(final String name, final String version, final String serialNumber) throws Exception {
        set("DeviceIdent.Name", name).set("DeviceIdent.Version", version).set("SerialNumber", serialNumber);
        set("SOPASVersion.Version", (short) 1).set("SOPASVersion.Release", (short) 5).set("SOPASVersion.Build", 0);
        if (m_description.getVariable("FirmwareVersion") != null) {
            set("FirmwareVersion", "1.0");
        }
        return this;
    }
}
