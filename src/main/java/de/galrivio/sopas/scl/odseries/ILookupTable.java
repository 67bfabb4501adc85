package de.galrivio.sopas.scl.odseries;

import de.galrivio.odseries.IStandardMethod;
import de.galrivio.sopas.communication.sync.napi4.ItemIdentifier;
import de.galrivio.sopas.utils.ByteBuffer;

/**
 * The standard block items an OD series device does not know itself; the NAPI server answers them
 * from this table.
 */
public interface ILookupTable {

    boolean isStandardVariable(ItemIdentifier variableIdentifier);

    /**
     * @return the serialized value, null for items not in the table.
     */
    ByteBuffer getStandardVariable(ItemIdentifier variableIdentifier);

    boolean isStandardMethod(ItemIdentifier methodIdentifier);

    /**
     * @return the method, null for items not in the table.
     */
    IStandardMethod getStandardMethod(ItemIdentifier methodIdentifier);
}
