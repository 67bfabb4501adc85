/*
 * Holds one OD request built from an item identifier: the name's first two colon-separated tokens
 * plus an optional data block, tagged with a request type. ODProtocolMachine frames these three
 * parts into a packet. Equality and hash code use only the three parts.
 */
package de.galrivio.sopas.scl.odseries;

import de.galrivio.sopas.communication.sync.napi4.ItemIdentifier;
import de.galrivio.sopas.utils.ByteBuffer;

import java.util.StringTokenizer;

/**
 * Represents a simple command according to the OD protocol.
 */
public final class Command {

    public static enum Type {
        READ_VARIABLE_REQUEST,
        WRITE_VARIABLE_REQUEST,
        INVOKE_METHOD_REQUEST
    }
    
    private static final String CID_COMMAND_DELIMITER = ":";
    
    private final Type m_type;
    private final ItemIdentifier m_identifier;
    private final String m_command1;
    private final String m_command2;
    private final ByteBuffer m_command3;
    
    public Command(Type type, ItemIdentifier identifier) {
        this(type, identifier, null);
    }

    /**
     * Rejects a null type or identifier, and names with fewer than two tokens. StringTokenizer
     * skips empty tokens, so "A::B" gives "A" and "B"; tokens after the second are ignored, so
     * "A:B:C" drops "C".
     */
    public Command(Type type, ItemIdentifier identifier, ByteBuffer data) {
        if (identifier == null || type == null) {
            throw new IllegalArgumentException();
        }
        
        m_type = type;
        m_identifier = identifier;
        StringTokenizer l_tok = new StringTokenizer(identifier.getName(), CID_COMMAND_DELIMITER);
        if (l_tok.countTokens() < 2) {
            throw new IllegalArgumentException("Invalid item name: " + identifier);
        }
        
        m_command1 = l_tok.nextToken();
        m_command2 = l_tok.nextToken();
        if (data != null) {
            // Stores a new buffer with the data appended instead of keeping the caller's buffer
            // object.
            m_command3 = new ByteBuffer().append(data);
        }
        else {
            m_command3 = null;
        }
    }
    
    public final Type getType() {
        return m_type;
    }
    
    public final ItemIdentifier getIdentifier() {
        return m_identifier;
    }
    
    public final String getCommand1() {
        return m_command1;
    }
    
    public final String getCommand2() {
        return m_command2;
    }
    
    /**
     * An empty data block counts as absent, so framing, toString, hashCode and equals treat empty
     * and null data alike.
     */
    public final boolean hasCommand3() {
        return m_command3 != null && m_command3.getSize() > 0;
    }
    
    public final void getCommand3Into(ByteBuffer b) {
        if (hasCommand3()) {
            b.append(m_command3);
        }
    }
    
    @Override
    public String toString() {
        StringBuilder l_sb = new StringBuilder();
        l_sb.append(m_command1);
        l_sb.append(" ");
        l_sb.append(m_command2);
        if (hasCommand3()) {
            l_sb.append(" ");
            l_sb.append(m_command3);
        }
        
        return l_sb.toString();
    }

    @Override
    public int hashCode() {
        // Hash is (h1 * 29 + h2), then times 17 plus h3 when data is present; it uses the same
        // parts as equals.
        int l_ret = 0;
        l_ret = (l_ret + m_command1.hashCode()) * 29;
        l_ret = l_ret + m_command2.hashCode();
        if (hasCommand3()) {
            l_ret = l_ret * 17;
            l_ret = l_ret + m_command3.hashCode();
        }
        return l_ret;
    }

    /**
     * Unequal hash codes short-circuit to false. Type and identifier are not compared, so a read
     * and a write with the same parts are equal.
     */
    @Override
    public boolean equals(Object obj) {
        boolean l_ret = true;
        
        if (obj == this) {
            // identical instance
        }
        else if (obj == null || !(obj instanceof Command) || obj.hashCode() != hashCode()) {
            l_ret = false;
        }
        else {
            Command l_obj = (Command) obj;
            if (!l_obj.getCommand1().equals(getCommand1())) {
                l_ret = false;
            }
            else if (!l_obj.getCommand2().equals(getCommand2())) {
                l_ret = false;
            }
            else if (l_obj.hasCommand3() || hasCommand3()) {
                if (!l_obj.hasCommand3() || !hasCommand3() || !l_obj.m_command3.equals(m_command3)) {
                    l_ret = false;
                }
            }
        }
        
        return l_ret;
    }
}
