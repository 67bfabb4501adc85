package de.galrivio.sopas.serializer.defvalue;

import java.text.CharacterIterator;
import java.text.ParseException;
import java.text.StringCharacterIterator;

public final class StringHelper
{

	//===============================================================
	// Konstanten
	//===============================================================
	private static final char ESC_CHAR = '\\';
	private static final char QUOTE_CHAR = '"';

	/**
	 * Stellt einen String in Quotes und sequenziert bekannte Escape-Sequenzen (inkl. Quotes)
	 * 
	 * @param a_string
	 * 					~String, der eingeschlossen und in dem Escapesequenzen bekannt gemacht werden sollen
	 * @return String in Quotes		
	 */
	public static String wrapString(String a_string)
	{
		StringCharacterIterator si = new StringCharacterIterator(a_string);
		StringBuffer sb =  new StringBuffer();

		// Anfangsquote setzen
		sb.append(QUOTE_CHAR);

		// Output can be read back by unwrapString. For example, a"b followed by a newline becomes
		// "a\"b\n" with the surrounding quotes.
		for (char c = si.current(); c != CharacterIterator.DONE; c = si.next())
		{
			switch (c){
				case '\b':
					sb.append(ESC_CHAR);
					sb.append('b');
					break;
				case '\t':
					sb.append(ESC_CHAR);
					sb.append('t');
					break;
				case '\n':
					sb.append(ESC_CHAR);
					sb.append('n');
					break;
				case '\f':
					sb.append(ESC_CHAR);
					sb.append('f');
					break;
				case '\r':
					sb.append(ESC_CHAR);
					sb.append('r');
					break;
				case '"':
					sb.append(ESC_CHAR);
					sb.append('\"');
					break;
				case '\'':
					sb.append(ESC_CHAR);
					sb.append('\'');
					break;
				case ESC_CHAR:
					sb.append(ESC_CHAR);
					sb.append(ESC_CHAR);
					break;
				default:
					// Remaining ISO control characters (0x00-0x1F, 0x7F-0x9F) are written as a
					// backslash plus octal digits. For example, 0x01 becomes \001 and 0x9F becomes
					// \237.
					if (Character.isISOControl(c)) 
					{
						if (c < 0x00 || c > 0xFF)
						{
							System.out.println("Character value " + c + " is out of supported bounds!");
						}
						
						sb.append(ESC_CHAR);
						String l_octalString = Integer.toString((int)c, 8);
						// Padding to three digits keeps a following digit out of the escape.
						// Unpadded, 0x01 followed by '2' would be read back as \12.
						for (int i = l_octalString.length(); i < 3; i++)
						{
							sb.append('0');
						}
						sb.append(l_octalString);
					}
					else{
						sb.append(c);
					}
				}
		}

		// Endquote setzen
		sb.append(QUOTE_CHAR);

		return sb.toString();
	}

	/**
	 * Wandelt einen String der in Quotes eingeschlossen ist und bekannte Escapesequenzen enthalten kann,
	 * in einen String um, dessen Escapesequenzen durch die entsprechenden Zeichen ersetzt wurden.
	 * 
	 * @param a_quotedString
	 * 					~String in Quotes mit Escape sequenzen
	 * @return String ohne Quotes und ohne Escapesequenzen	
	 */
	public static String unwrapString(String a_quotedString) throws ParseException
	{

		StringCharacterIterator l_si = new StringCharacterIterator(a_quotedString);        
		StringBuffer l_result =  new StringBuffer();



		// Löscht white spaces und erwartet einen Quote
		char c = l_si.current();
		// Leading whitespace is skipped, and anything after the closing quote is ignored.
		while (Character.isWhitespace(c)) {
			c = l_si.next();        		
		}        	
		if (c == CharacterIterator.DONE) {
			throw new ParseException("No quoted string in ''" + a_quotedString + "''", l_si.getIndex());
		}
		else if (c != QUOTE_CHAR) {
			throw new ParseException("''" + a_quotedString + "'' doesn't start with quotes!", l_si.getIndex());
		}
		// Lese nächstes Zeichen
		c = l_si.next();

		while (c != CharacterIterator.DONE) {

			// Wird Quote gelesen, dann beenden
			if (c == QUOTE_CHAR) {
				return l_result.toString();
			}

			// Behandle ESC_CHAR
			if (c == ESC_CHAR) {
				// Lese nächstes Zeichen
				c = l_si.next();
				// Behandle verschiedene Escape Sequenzen
				switch (c){
				case 'b':
					l_result.append('\b');
					c = l_si.next();
					break;
				case 't':
					l_result.append('\t');
					c = l_si.next();
					break;
				case 'n':
					l_result.append('\n');
					c = l_si.next();
					break;
				case 'f':
					l_result.append('\f');
					c = l_si.next();
					break;
				case 'r':
					l_result.append('\r');
					c = l_si.next();
					break;
				case '"':
					l_result.append('\"');
					c = l_si.next();
					break;
				case '\'':
					l_result.append('\'');
					c = l_si.next();
					break;
				case '\\':
					l_result.append('\\');
					c = l_si.next();
					break;
					// behandle "\ddd"
				default:
					if ("01234567".indexOf(c) < 0) {
						throw new ParseException("Illegal escape sequence ''\\" + c + "''", l_si.getIndex());
					}                    	

					int l_maxDigits;
					// behandle "\ddd"
					// behandle Fehler
					if ("0123".indexOf(c) >= 0) {
						l_maxDigits = 3;
					}
					else  {
						l_maxDigits = 2;
					}
					// behandle Sequenzen
					StringBuffer l_oct = new StringBuffer();
					while ("01234567".indexOf(c) >= 0 && l_oct.length() < l_maxDigits) {
						l_oct.append(c);
						c = l_si.next();
					}                	

					// At least one digit is always present here, because the check above rejected
					// a non-octal first character. A backslash at the end of the input also lands
					// in that check and throws.
					char l_octChar = (char)Integer.parseInt(l_oct.toString(),8);
					l_result.append(l_octChar);

				}
			}
			else {
				l_result.append(c);
				c = l_si.next();
			}

		}

		// The input ended without a closing quote.
		throw new ParseException("unterminated string", l_si.getIndex());
	}

	/**
	 * Sucht beim String a_quotedString nach dem Quotecharacter (QUOTE_CHAR) ausgehend vom Sartindex a_startPos 
	 * 
	 * @param a_quotedString
	 *            ~String der zu durchsuchen ist.
	 * @param a_startPos
	 *            ~Startindex der Suche.
	 * @return Den Index des Quotecharacter
	 * @exception throws a ParseException return the index of next quote. 	
	 */
	private static int findQuote(String a_quotedString, int a_startPos) throws ParseException {

		StringCharacterIterator si = new StringCharacterIterator(a_quotedString);  
		boolean escape = false;
		char c;

		// Bestimme die Startposition
		si.setIndex(a_startPos);		
		c = si.current();

		// durchsuche den String, beachte escapeSequenzen
		while ( c != CharacterIterator.DONE) {

			if ( escape) {
				if ( "btnfr\"'\\01234567".indexOf(c) >= 0) {
					escape = false;
				}
				else {
					throw new ParseException("illegal escape character",si.getIndex()+1);
				}
			}
			else if ( c == ESC_CHAR ){
				escape = true;
			}
			else if ( c == QUOTE_CHAR ) {
				break;
			}

			c = si.next();
		}
		// hat Quote gefunden
		if (c == QUOTE_CHAR) {
			// The iterator stands on the quote, so this is its index in the string.
			return si.getIndex();
		}
		else {
			throw new ParseException("missing quote",si.getIndex());
		}		
	}


	/**
	 * Verändert Quotes und entfernt aber die escapeSequenzen nicht. Sucht beim String a_quotedString nach
	 * dem ersten OpenQuote (QUOTE_CHAR) und sucht dann das nächste CloseQuote (QUOTE_CHAR) und gibt den String
	 * zwischen den beiden Quotes(inkl. Quotes) zurück. Beachtet dabei die Escapesequenzen.
	 * 
	 * @param a_quotedString
	 * 				~String der das in Quotes eingeschlossene a_string und Sonstiges enthalten kann
	 * @return String eingeschlossen von Quotes
	 */
	public static String extractQuotedString(String a_quotedString) throws ParseException 
	{
		// Bestimmt Anfangs- und Endoffset
		int start = findQuote(a_quotedString, 0);
		// Searching from start+1 keeps the opening quote from being found again.
		int end = findQuote(a_quotedString, start+1);

		// Both quotes are included. For example, x "a\"b" y yields "a\"b" with escapes left as
		// written.
		return a_quotedString.substring(start, end+1);

	}

	/**
	 * Verändert Quotes und entfernt aber die EscapeSequenzen nicht. Sucht beim String a_quotedString nach
	 * dem ersten OpenQuote (QUOTE_CHAR) und sucht dann das nächste CloseQuote (QUOTE_CHAR) und gibt den String
	 * von a_quotedString zurück ohne den String zwischen den beiden Quotes(inkl. Quotes). Beachtet dabei die 
	 * Escapesequenzen. 
	 * 
	 * @param a_quotedString
	 * 				~String der das in Quotes eingeschlossene Strings und Sonstiges enthalten kann
	 * @return String ohne das Quotedstring
	 */
	public static String removeQuotedString(String a_quotedString) throws ParseException 
	{
		// Bestimmt Anfangs- und Endoffset
		int start = findQuote(a_quotedString, 0);
		int end = findQuote(a_quotedString, start+1);

		// Text before the opening quote is dropped as well. For example, x "a" y yields " y".
		return a_quotedString.substring(end+1);

	}

	/**
	 * Sequenzialisiert Controllcharakter eines Strings in xml Sequenzen
	 * 
	 * @param a_string
	 * 					~String in dem Controllcharakter durch einen String mit xml-sequenzen ersetzt werden
	 * @return String
	 */
	public static String escapeXML(String a_string)
	{
		String r = a_string;
		// '&' must be replaced first, or the '&' of entities added below would be escaped again.
		r = r.replaceAll("&", "&amp;");
		r = r.replaceAll("<", "&lt;");
		r = r.replaceAll(">", "&gt;");
		r = r.replaceAll("'", "&apos;");
		r = r.replaceAll("\"", "&quot;");
		return r;
	}

	/**
	 * Entfernt die xml-Sequenzen in einem String und entsequenzialisiert sie in die Controllcharacter  
	 * 
	 * @param a_string
	 * 					~String in dem xml-Sequenzen entfernt werden
	 * @return String mit Controllcharakter statt xml-Sequenzen
	 */
	public static String unescapeXML(String a_string)
	{
		String r = a_string;
		r = r.replaceAll("&lt;", "<");
		r = r.replaceAll("&gt;", ">");
		r = r.replaceAll("&apos;", "'");
		r = r.replaceAll("&quot;", "\"");
		// "&amp;" must be replaced last, so "&amp;lt;" becomes "&lt;" and not "<".
		r = r.replaceAll("&amp;", "&");
		return r;
	}
}
