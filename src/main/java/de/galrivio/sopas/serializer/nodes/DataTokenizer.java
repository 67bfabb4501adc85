package de.galrivio.sopas.serializer.nodes;

import java.text.ParseException;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * General purpose lowlevel parser, stateful, handles nesting.
 * Returns the node data between delimiters without leading white space.
 */
final class DataTokenizer
{
    /** the logger for this class. */
    private static final Logger LOG = Logger.getLogger(DataTokenizer.class.getName());

    /** delimiter chars. */
    private static final char[] DELIM =
        new char[] {',', ';'};
    /** whitespace like tab and space. */
    private static final char[] WHITESPACE =
        new char[] {' ', '\t'};
    /** { char as open bracket char. */
    private static final char OPEN_BRACKET = '{';
    /** } char as close bracket char. */
    private static final char CLOSE_BRACKET = '}';
    /** " char defining strings. */
    private static final char QUOTE_CHAR = '"';

    /** parser iterates data and skips all char until { */
    private static final int PARSE_START = 0;
    /** parser iterates data and evaluated chars as commands */
    private static final int PARSE_NORMAL = 1;
    /** parser within a string */
    private static final int PARSE_STRING = 2;
    /** parser within a struct */
    private static final int PARSE_STRUCT = 3;
    /** parser reached end of data. */
    private static final int PARSE_DONE = 4;

    /** relative position. */
    private int m_offset = 0;
    /** the data to tokenize. */
    private String m_data;
    /** the current state. */
    private int m_state = PARSE_START;

    /**
     * ctor using data string of format {...}
     * @param data initial data with {} brackets
     * @throws ParseException never, the data is checked while tokenizing
     */
    DataTokenizer(String data)
        throws ParseException
    {
        // Parsing starts at offset 0 in state PARSE_START. Both persist across nextToken calls.
        m_data = data;
    }

    /**
     * get next token of the data.
     * A token is a substring from the data between delimiting characters
     * or brackets; nested structs and strings are kept as part of the token.
     *
     * @return next token, or <code>null</code> when the data is exhausted
     * @throws ParseException if the data ends before the closing bracket is reached
     */
    String nextToken() throws ParseException
    {
        // Each call resumes where the previous token ended, just after its delimiter.
        int l_startPos = m_offset;
        int l_endPos = m_offset;
        int l_structLevel = 0;

        boolean l_escapeMode = false;

        if (m_data == null)
        {
            return null;
        }

        while (l_endPos < m_data.length())
        {
            char l_literal = m_data.charAt(l_endPos++);

            // m_offset advances with every character read, so the next call starts past the
            // delimiter that ended this token.
            m_offset++;

            switch (m_state)
            {
                case PARSE_START:
                    if (l_literal == OPEN_BRACKET)
                    {
                        m_state = PARSE_NORMAL;
                        // Places the token start just after the opening bracket.
                        l_startPos = l_endPos;
                    }
                    break;

                case PARSE_NORMAL:
                    if (l_literal == QUOTE_CHAR)
                    {
                        m_state = PARSE_STRING;
                    }

                    if (l_literal == OPEN_BRACKET)
                    {
                        l_structLevel++;
                        // Inside a nested struct, delimiters and the outer closing bracket are
                        // ignored until the nesting level drops back to 0.
                        m_state = PARSE_STRUCT;
                    }

                    if (l_literal == CLOSE_BRACKET)
                    {
                        m_state = PARSE_DONE;
                        try
                        {
                            // The substring is taken before the finally block runs. Clearing
                            // m_data makes every later call return null.
                            return m_data.substring(l_startPos, l_endPos - 1);
                        }
                        finally
                        {
                            m_data = null;
                        }
                    }

                    if (isDelim(l_literal))
                    {
                        // The delimiter is excluded from the token, and the state stays
                        // PARSE_NORMAL for the next call.
                        return m_data.substring(l_startPos, l_endPos - 1);
                    }

                    if (isWhitespace(l_literal) && l_startPos == l_endPos - 1)
                    {
                        ++l_startPos;
                    }
                    
                    break;

                case PARSE_STRING:
                    if (!l_escapeMode && l_literal == QUOTE_CHAR)
                    {
                        m_state = PARSE_NORMAL;
                    }

                    // A backslash turns on escape mode. The continue skips the reset, so the next
                    // character is taken literally and an escaped quote does not end the string.
                    if (!l_escapeMode && l_literal == '\\')
                    {
                        l_escapeMode = true;
                        continue;
                    }

                    l_escapeMode = false;

                    break;

                case PARSE_STRUCT:
                    if (l_literal == OPEN_BRACKET)
                    {
                        l_structLevel++;
                    }
                    if (l_literal == CLOSE_BRACKET)
                    {
                        l_structLevel--;
                    }

                    // The struct's own closing bracket stays part of the token.
                    if (l_structLevel == 0)
                    {
                        m_state = PARSE_NORMAL;
                    }

                    break;

                case PARSE_DONE:
                    return null;
                default:
                    LOG.log(Level.SEVERE, "Illegal ParserState: {0}", new Integer(m_state));
                    throw new ParseException("Illegal ParserState", m_offset);
            }
        }

        // The data ran out without a final closing bracket, and the message reflects where parsing
        // stopped. An empty string gives "opening bracket not found".
        try
        {
            switch (m_state)
            {
                case PARSE_START:
                    throw new ParseException("opening bracket not found", m_offset);
                case PARSE_NORMAL:
                    throw new ParseException("closing bracket not found", m_offset);
                case PARSE_STRING:
                    throw new ParseException("string not terminated", m_offset);
                case PARSE_STRUCT:
                    throw new ParseException("struct not complete", m_offset);
                default:
                    throw new ParseException("unexpected end of data", m_offset);
            }
        }
        catch (ParseException ex)
        {
            LOG.log(Level.WARNING, ex.getMessage());
            throw ex;
        }
    }

    /**
     * Is the character a delimiter?
     * @param c character to test
     * @return <code>true</code> when c is a delimiter
     */
    private static boolean isDelim(char c)
    {
        return (c == DELIM[0] || c == DELIM[1]);
    }

    /**
     * Is the character a whitespace?
     * @param c character to test
     * @return <code>true</code> when c is a whitespace
     */
    private static boolean isWhitespace(char c)
    {
        return (c == WHITESPACE[0] || c == WHITESPACE[1]);
    }
}
