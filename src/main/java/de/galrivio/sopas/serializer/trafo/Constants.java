package de.galrivio.sopas.serializer.trafo;

import java.nio.charset.Charset;

/**
 * Charsets of the string types.
 */
public final class Constants
{
    /** ISO-8859-15 (Latin-9) */
    public static final Charset ISO_8859_15 = Charset.forName("ISO-8859-15");

    /** UTF-8 */
    public static final Charset UTF_8 = Charset.forName("UTF-8");

    /** Charset of strings without an encoding: ISO-8859-15 */
    public static final Charset DEFAULT_CHARSET = ISO_8859_15;

    private Constants()
    {
    }
}
