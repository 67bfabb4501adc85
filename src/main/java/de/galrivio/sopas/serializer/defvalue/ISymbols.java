package de.galrivio.sopas.serializer.defvalue;

/**
 * The symbol codes the {@link Scanner} delivers for default value texts.
 */
public interface ISymbols
{
	/** '{' */
	int OPEN_BRACE = 0;
	/** '}' */
	int CLOSE_BRACE = 1;
	/** true or false, value Boolean */
	int BOOLEAN = 2;
	/** integer literal (decimal, 0x.. or ..h hex), value BigInteger */
	int INTEGER = 3;
	/** floating point literal, value Double */
	int FLOAT = 4;
	/** character literal in single quotes, value Character */
	int CHAR = 5;
	/** identifier, value String */
	int IDENTIFIER = 6;
	/** string literal in double quotes, value String without quotes and escapes */
	int STRING = 7;
	/** end of the input */
	int EOF = 8;

	/** Names of the symbols, indexed by their code */
	String[] SYMBOL_NAMES = { "'{'", "'}'", "boolean", "integer", "float", "char", "identifier", "string", "EOF" };
}
