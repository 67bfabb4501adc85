package de.galrivio.sopas.serializer.defvalue;

/**
 * Speichert ein gefundenes Symbol ab, wobei ScannerSymbole vom Grobdurchsetzer
 * und AutomataSymbole vom Automaten übergeben werden. Zudem speichert es ein
 * zugehöriges Value,welches bspw. für einen ConstString gebraucht wird.
 * 
 */
public class Symbol
{
	// Der Typ des Symbols.
	private final int m_type;
	// Ein zusätzlicher Wert des Symbols.
	private final Object m_value;

	// -----------------------------------------------------
	// Konstruktor
	// -----------------------------------------------------
	/**
	 * Symbol setzen.
	 * 
	 * @param a_type
	 *            ~Typ des Symbols.
	 */
	public Symbol(final int a_type)
	{
		m_type = a_type;
		// Symbols without a value hold null, which toString prints as "null".
		m_value = null;
	}

	/**
	 * Symbol setzen.
	 * 
	 * @param a_type
	 *            ~Typ des Symbols.
	 * @param a_value
	 *            ~Zusätzlicher Wert des Symbols.
	 */
	public Symbol(final int a_type, final Object a_value)
	{
		m_type = a_type;
		m_value = a_value;
	}

	// ------------------------------------------------------
	// public Methods
	// ------------------------------------------------------
	/**
	 * Gibt das Symbol zurück
	 * 
	 * @return Symbol als m_type
	 */
	public int getType()
	{
		return m_type;
	}

	/**
	 * Gibt den zusätzlichen Wert des Symbols zurück.
	 * 
	 * @return zusätzlicher Wert des Symbols.
	 */
	public Object getValue()
	{
		return m_value;
	}

	@Override
	public String toString()
	{
		// The name lookup throws ArrayIndexOutOfBoundsException when the type is outside
		// ISymbols.SYMBOL_NAMES.
		return "Symbol: Type " + getSymbolName() + " Value: " + getValue();
	}

	// -----------------------------------------------------
	// public static Methoden
	// -----------------------------------------------------
	/**
	 * Gibt den Symbolnamen zur Symbolkonstanten zurück.
	 * 
	 * @param a_symbol
	 *            ~Symbolkonstante.
	 * @return Symbolname zur Symbolkonstanten.
	 */
	public static String getSymbolName(int a_symbol)
	{
		// a_symbol is used directly as an index into SYMBOL_NAMES and must be in range.
		return ISymbols.SYMBOL_NAMES[a_symbol];
	}

	/**
	 * Gibt den Symbolnamen dieses Symbols zurück.
	 * 
	 * @return Symbolname in String
	 */
	public String getSymbolName()
	{
		return getSymbolName(getType());
	}

}
