package de.galrivio.sopas.serializer.trafo;

/**
 * Parses one number token of CoLa-A text.
 */
interface IAsciiParser {

    /**
     * Reads the token at the context's position, sets the result and moves the position behind
     * the token.
     */
    void parse(AsciiParserContext context);
}
