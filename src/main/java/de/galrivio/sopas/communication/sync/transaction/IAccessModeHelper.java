package de.galrivio.sopas.communication.sync.transaction;

import de.galrivio.sopas.utils.ByteBuffer;

/**
 * Builds the arguments of the login method (SetAccessMode) and judges its result.
 */
public interface IAccessModeHelper {

    /**
     * @param buffer receives the serialized login arguments.
     */
    void getLoginArgumentsInto(ByteBuffer buffer);

    /**
     * @param buffer the serialized result of the login method.
     * @return true if the login succeeded.
     */
    boolean evaluateLoginResult(ByteBuffer buffer);
}
