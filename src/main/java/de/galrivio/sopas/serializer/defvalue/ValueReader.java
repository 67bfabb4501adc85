/*
 * Parses textual default values into typed Java values by pulling symbols from a Scanner, with
 * m_symbol holding a one-symbol lookahead. The static parse methods are the entry points: each
 * asks the shared ValueReaderCache for the input first, and only on a miss builds a fresh
 * ValueReader, reads the value and stores the result. The instance read methods branch on the type
 * of the peeked symbol, consume it through readSymbol, and end with checkRetVal so that a null
 * result becomes a ParseException. readNumber checks numbers against the min and max of the target
 * type before returning them.
 */
package de.galrivio.sopas.serializer.defvalue;

import de.galrivio.sopas.typesystem.definition.IBoolType;
import de.galrivio.sopas.typesystem.definition.IChoiceType;
import de.galrivio.sopas.typesystem.definition.IEnumType;
import de.galrivio.sopas.typesystem.definition.ILRealType;
import de.galrivio.sopas.typesystem.definition.INumberType;
import de.galrivio.sopas.typesystem.definition.IRealType;
import de.galrivio.sopas.typesystem.definition.IStringType;
import de.galrivio.sopas.typesystem.definition.IULIntType;
import de.galrivio.sopas.typesystem.staticimpl.UIntType;
import de.galrivio.sopas.typesystem.staticimpl.ULIntType;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.StringReader;
import java.math.BigInteger;
import java.text.MessageFormat;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class ValueReader
{
   private static final Logger LOG = Logger.getLogger(ValueReader.class.getName());
   /**
    * Used only by readChar to range-check integer tokens before they are narrowed to char.
    */
   private static final UIntType UINT_TYPE = new UIntType.Builder().build();

   /**
    * Static, so every reader and every caller shares one cache; entries are keyed by the input
    * text together with the target type.
    */
   private static ValueReaderCache ms_cache = ValueReaderCache.getInstance();

   /**
    * Lookahead symbol: null until the first peek, then always the next symbol not yet consumed.
    */
   private Symbol m_symbol;
   private Scanner m_scanner;

   /**
    * The scanner only moves forward over the input, so each instance parses one value and is then
    * discarded.
    */
   public ValueReader(final String input)
   {
      this.m_scanner = new Scanner(new StringReader(input));
   }

   /**
    * A ParseException from readNumber leaves before addNumberToCache, so only values that parsed
    * and passed the range check are cached. Only the first value in the input is read; any symbols
    * after it are left unread.
    */
   public static Number parseNumber(final String in, final INumberType type) throws ParseException
   {
      Number l_numberFromCache = ms_cache.getNumberFromCache(in, type);
      if (l_numberFromCache == null)
      {
         Number l_number = new ValueReader(in).readNumber(type);
         ms_cache.addNumberToCache(in, type, l_number);
         l_numberFromCache = l_number;
      }
      return l_numberFromCache;
   }

   /**
    * Unlike parseNumber, no type range is checked here; the result is whatever readBigInt yields,
    * including its 0 fallback.
    */
   public static Number parseBigInteger(final String in) throws ParseException
   {
      BigInteger l_bigIntFromCache = ms_cache.getBigIntFromCache(in);
      if (l_bigIntFromCache == null)
      {
         BigInteger l_bigInt = new ValueReader(in).readBigInt();
         ms_cache.addBigIntToCache(in, l_bigInt);
         l_bigIntFromCache = l_bigInt;
      }
      return l_bigIntFromCache;
   }

   /**
    * The result is limited to the long range by readLong and is cached under the input text alone.
    */
   public static Number parseLong(final String in) throws ParseException
   {
      Long l_longFromCache = ms_cache.getLongFromCache(in);
      if (l_longFromCache == null)
      {
         long l_long = new ValueReader(in).readLong();
         ms_cache.addLongToCache(in, l_long);
         l_longFromCache = l_long;
      }
      return l_longFromCache;
   }

   /**
    * No range is checked here, so the cached double is exactly what readDouble produced.
    */
   public static Number parseDouble(final String in) throws ParseException
   {
      Double l_doubleFromCache = ms_cache.getDoubleFromCache(in);
      if (l_doubleFromCache == null)
      {
         double l_double = new ValueReader(in).readDouble();
         ms_cache.addDoubleToCache(in, l_double);
         l_doubleFromCache = l_double;
      }
      return l_doubleFromCache;
   }

   /**
    * The input is first parsed as an already formatted string value; only if that throws is it
    * rebuilt into that format and parsed again. Both paths cache under the raw input, so later
    * calls skip the retry.
    */
   public static String parseString(final String in, final IStringType type) throws ParseException
   {
      String l_string;

      try
      {
         String l_stringFromCache = ms_cache.getStringFromCache(in, type);

         if (l_stringFromCache != null)
         {
            l_string = l_stringFromCache;
         } else
         {
            l_string = new ValueReader(in).readString(type);
            ms_cache.addStringToCache(in, type, l_string);
         }
      } catch (ParseException e)
      {
         // For a flexible type the retry text for input abc is {3,W}, where W is the wrapped form
         // of abc, matching the length prefix that readString expects.
         String l_classicString = StringHelper.wrapString(in);
         if (!type.hasFixedLength())
         {
            l_classicString = String.format("{%d,%s}", in.length(), l_classicString);
         }
         // A ParseException from this second attempt is not caught and reaches the caller.
         l_string = new ValueReader(l_classicString).readString(type);
         ms_cache.addStringToCache(in, type, l_string);
      }

      return l_string;
   }


   /**
    * A failed lookup returns null rather than throwing, so an input that matches no choice is
    * retried in double quotes and then compared against the choice names. A ParseException from
    * the first attempt is not retried.
    */
   public static IChoiceType parseChoice(final String in, final IEnumType type) throws ParseException
   {
      IChoiceType l_choiceFromCache = ms_cache.getChoiceFromCache(in, type);
      if (l_choiceFromCache == null)
      {
         IChoiceType l_choice = new ValueReader(in).readChoice(type);

         if (l_choice == null)
         {
            String l_quotedString = String.format("\"%s\"", in);
            l_choice = new ValueReader(l_quotedString).readChoice(type);
         }

         // A choice still unresolved after the retry becomes a ParseException here, so null is
         // never cached.
         checkRetVal(l_choice, "enum");
         ms_cache.addChoiceToCache(in, type, l_choice);

         l_choiceFromCache = l_choice;
      }
      return l_choiceFromCache;
   }

   /**
    * The bounds shown in the message come from the type, while the decision itself is left to
    * TypeUtils.isValid.
    */
   private void checkTypeRange(final INumberType type, final Number value) throws ParseException
   {
      if (!TypeUtils.isValid(value, type))
      {
         String l_msg = String.format("The value %s is not within the allowed range of [%s..%s].", value, type.getMinValue(), type.getMaxValue());
         throw new ParseException(l_msg);
      }
   }

   /**
    * On a mismatch nothing is consumed, and the error reports the symbol that is still in the
    * lookahead.
    */
   public Symbol readSymbol(int symbolType) throws ParseException
   {
      Symbol l_symbolToRead = peek();
      if (l_symbolToRead.getType() != symbolType)
         throw createUnexpectedSymbolError(null, symbolType);

      this.readNext();

      return l_symbolToRead;
   }

   /**
    * The first symbol is read lazily, so building a reader does no scanning.
    */
   public Symbol peek() throws ParseException
   {
      if (this.m_symbol == null)
         this.readNext();

      return this.m_symbol;
   }

   @SuppressWarnings("fallthrough")
   private void readNext() throws ParseException
   {
      // An EOF symbol is never replaced, so once it is reached every further peek returns it
      // again.
      if (m_symbol == null || m_symbol.getType() != ISymbols.EOF)
      {
         try
         {
            this.m_symbol = m_scanner.nextSymbol();
         } catch (IOException e)
         {
            String l_msg = "Error reading the next symbol.";
            LOG.log(Level.SEVERE, l_msg, e);
            throw new ParseException(l_msg, e);
         }
      }
   }

   /**
    * A fixed-length string is either a STRING token or a brace list of chars; a flexible string
    * wraps either form as OPEN_BRACE, length, value, CLOSE_BRACE. With a declared length of 3, the
    * bytes 65, 66, 67, 68 give "ABC".
    */
   public String readString(final IStringType type) throws ParseException
   {
      String l_retVal;

      boolean l_isFlexString = !type.hasFixedLength();
      int l_maxLength = type.getMaxLength();
      int l_length = l_maxLength;

      // Flexible strings start with OPEN_BRACE and a length. The length must lie in 0..maxLength
      // before the payload is read.
      if (l_isFlexString)
      {
         this.readSymbol(ISymbols.OPEN_BRACE);
         long l_lVal = readLong();
         checkLength(l_lVal, 0, l_maxLength);
         l_length = (int) l_lVal;
      }

      switch (this.peek().getType())
      {
         case ISymbols.STRING:
            l_retVal = (String) this.readSymbol(ISymbols.STRING).getValue();
            break;
         case ISymbols.OPEN_BRACE:
            byte[] l_bytes = this.readByteArray();

            if (l_isFlexString)
            {
               // Only the first l_length bytes are kept. If fewer bytes were read than declared,
               // checkLength throws a ParseException.
               checkLength(l_length, 0, l_bytes.length);
               // The bytes are decoded with the platform default charset.
               l_retVal = new String(l_bytes, 0, l_length);
            } else
            {
               // A fixed-length string is cut at its first NUL, so trailing padding is dropped:
               // the bytes 72, 105, 0, 0 give "Hi".
               String l_sVal = new String(l_bytes);
               int l_idx = l_sVal.indexOf(0);
               if (l_idx >= 0)
                  l_sVal = l_sVal.substring(0, l_idx);

               l_retVal = l_sVal;
            }
            break;
         default:
            throw this.createUnexpectedSymbolError("String", ISymbols.STRING, ISymbols.OPEN_BRACE);
      }

      if (l_isFlexString)
      {
         // A flexible string must be closed by CLOSE_BRACE, otherwise readSymbol throws.
         this.readSymbol(ISymbols.CLOSE_BRACE);
      }

      checkRetVal(l_retVal, "string");
      return l_retVal;

   }

   @SuppressWarnings("fallthrough")
   public boolean readBoolean(final IBoolType type) throws ParseException
   {
      Boolean l_retVal = null;

      switch (this.peek().getType())
      {
         case ISymbols.BOOLEAN:
            l_retVal = (Boolean) this.readSymbol(ISymbols.BOOLEAN).getValue();
            break;
         case ISymbols.INTEGER:
            long l_lVal = readLong();
            l_retVal = (l_lVal != 0);
            LOG.log(Level.INFO, "Converted Long {0} to boolean: {1}", new Object[]{l_lVal, l_retVal});
            break;
         case ISymbols.CHAR:
            char l_cVal = readChar();
            l_retVal = (l_cVal != 0);
            LOG.log(Level.INFO, "Converted Char 0x{0} to boolean: {1}", new Object[]{Integer.toHexString(l_cVal), l_retVal});
            break;
         case ISymbols.IDENTIFIER:
            String l_identVal = (String) this.readSymbol(ISymbols.IDENTIFIER).getValue();
            if (l_identVal != null)
            {
               l_retVal = Boolean.valueOf(l_identVal);
               LOG.log(Level.WARNING, "Converted String {0} to boolean: {1}", new Object[]{l_identVal, l_retVal});
            }
            break;
         case ISymbols.STRING:
            String l_sVal = (String) this.readSymbol(ISymbols.STRING).getValue();
            if (l_sVal != null)
            {
               l_retVal = Boolean.valueOf(l_sVal);
               LOG.log(Level.WARNING, "Converted String {0} to boolean: {1}", new Object[]{l_sVal, l_retVal});
            }
            break;
         default:
            throw this.createUnexpectedSymbolError("boolean", ISymbols.BOOLEAN, ISymbols.INTEGER, ISymbols.CHAR, ISymbols.STRING);
      }

      checkRetVal(l_retVal, "boolean");
      return l_retVal.booleanValue();

   }

   /**
    * Three paths by type. IULIntType values stay BigInteger so they are not cut to a long. Real
    * types are converted first and range-checked afterwards. All other types are checked as a long
    * before conversion, so for a type with max 255 the input 300 fails instead of being narrowed.
    */
   public Number readNumber(final INumberType type) throws ParseException
   {
      Number l_number;

      if (type instanceof IULIntType)
      {
         BigInteger l_bigIntVal = this.readBigInt();
         this.checkTypeRange(type, l_bigIntVal);
         l_number = l_bigIntVal;
      } else if (type instanceof IRealType || type instanceof ILRealType)
      {
         l_number = TypeUtils.convertToType(this.readDouble(), type);
         this.checkTypeRange(type, l_number);
      } else
      {
         long l_longValue = this.readLong();
         this.checkTypeRange(type, l_longValue);
         l_number = TypeUtils.convertToType(l_longValue, type);
      }

      return l_number;
   }

   @SuppressWarnings("fallthrough")
   private char readChar() throws ParseException
   {
      Character l_retVal = null;

      switch (this.peek().getType())
      {
         case ISymbols.INTEGER:
            long l_lVal = readLong();
            checkTypeRange(UINT_TYPE, l_lVal);
            l_retVal = new Character((char) l_lVal);
            break;
         case ISymbols.CHAR:
            Character l_cVal = (Character) this.readSymbol(ISymbols.CHAR).getValue();
            if (l_cVal != null)
               l_retVal = l_cVal;
            break;
         default:
            throw this.createUnexpectedSymbolError("char", ISymbols.CHAR, ISymbols.INTEGER);
      }

      checkRetVal(l_retVal, "char");
      return l_retVal.charValue();
   }

   @SuppressWarnings("fallthrough")
   private BigInteger readBigInt() throws ParseException
   {
      BigInteger l_retVal;

      switch (this.peek().getType())
      {
         case ISymbols.INTEGER:
            l_retVal = (BigInteger) this.readSymbol(ISymbols.INTEGER).getValue();
            break;
         case ISymbols.CHAR:
            char c = this.readChar();
            l_retVal = BigInteger.valueOf(c);
            break;
         default:
            if (m_scanner.yylength() == 0)
            {
               l_retVal = BigInteger.valueOf(0);
               break;
            }

            throw this.createUnexpectedSymbolError("bigInteger", ISymbols.INTEGER, ISymbols.CHAR);

      }

      checkRetVal(l_retVal, "bigInteger");
      return l_retVal;
   }

   @SuppressWarnings("fallthrough")
   private long readLong() throws ParseException
   {
      ULIntType l_longType = new ULIntType.Builder().minValue(BigInteger.valueOf(Long.MIN_VALUE)).maxValue(BigInteger.valueOf(Long.MAX_VALUE)).build();
      Long l_retVal;
      BigInteger l_bigIntValue;

      switch (this.peek().getType())
      {
         case ISymbols.INTEGER:
            l_bigIntValue = (BigInteger) this.readSymbol(ISymbols.INTEGER).getValue();
            this.checkTypeRange(l_longType, l_bigIntValue);
            l_retVal = l_bigIntValue.longValue();
            break;
         case ISymbols.CHAR:
            char c = this.readChar();
            l_retVal = new Long(c);
            break;
         default:

            if (m_scanner.yylength() == 0)
            {
               l_retVal = Long.valueOf(0);
               break;
            }

            throw this.createUnexpectedSymbolError("long", ISymbols.INTEGER, ISymbols.CHAR);

      }

      checkRetVal(l_retVal, "long");
      return l_retVal.longValue();
   }

   @SuppressWarnings("fallthrough")
   private double readDouble() throws ParseException
   {
      Double l_retVal = null;

      switch (this.peek().getType())
      {
         case ISymbols.INTEGER:
            // Integer tokens are converted to double. Above 2^53 the double may not be exact.
            BigInteger l_bVal = (BigInteger) this.readSymbol(ISymbols.INTEGER).getValue();
            if (l_bVal != null)
               l_retVal = new Double(l_bVal.doubleValue());
            break;
         case ISymbols.FLOAT:
            Double l_dVal = (Double) this.readSymbol(ISymbols.FLOAT).getValue();
            if (l_dVal != null)
               l_retVal = l_dVal;
            break;
         case ISymbols.CHAR:
            Character l_cVal = (Character) this.readSymbol(ISymbols.CHAR).getValue();
            if (l_cVal != null)
               l_retVal = new Double(l_cVal);
            break;
         default:
            throw this.createUnexpectedSymbolError("double", ISymbols.FLOAT, ISymbols.INTEGER, ISymbols.CHAR);
      }

      checkRetVal(l_retVal, "double");
      return l_retVal.doubleValue();

   }

   @SuppressWarnings("fallthrough")
   public IChoiceType readChoice(final IEnumType type) throws ParseException
   {
      IChoiceType l_defaultChoice = null;

      switch (this.peek().getType())
      {
         case ISymbols.INTEGER:
            long l_lVal = readLong();
            l_defaultChoice = resolveChoiceByPreAllocation(type, l_lVal);
            break;
         case ISymbols.CHAR:
            char l_cVal = readChar();
            l_defaultChoice = resolveChoiceByPreAllocation(type, l_cVal);
            break;
         case ISymbols.IDENTIFIER:
            String l_idVal = (String) this.readSymbol(ISymbols.IDENTIFIER).getValue();
            if (l_idVal != null)
               l_defaultChoice = resolveChoiceByName(type, l_idVal);
            break;
         case ISymbols.STRING:
            String l_sVal = (String) this.readSymbol(ISymbols.STRING).getValue();
            if (l_sVal != null)
               l_defaultChoice = resolveChoiceByName(type, l_sVal);
            break;

         default:
            throw this.createUnexpectedSymbolError("enum", ISymbols.INTEGER, ISymbols.CHAR, ISymbols.STRING, ISymbols.IDENTIFIER);
      }

      return l_defaultChoice;
   }

   /**
    * Choices are scanned in list order, so if two choices share a value the first one wins.
    */
   private IChoiceType resolveChoiceByPreAllocation(final IEnumType type, final long lVal)
   {
      for (IChoiceType choice : type.getChoices())
      {
         if (choice.getValue() == lVal)
         {
            return choice;
         }
      }

      return null;
   }

   /**
    * The comparison ignores case, so two names differing only in case resolve to the earlier
    * choice.
    */
   private IChoiceType resolveChoiceByName(final IEnumType type, final String choice)
   {
      for (IChoiceType choiceType : type.getChoices())
      {
         if (choice.equalsIgnoreCase(choiceType.getName()))
         {
            return choiceType;
         }
      }

      return null;
   }


   /**
    * Elements are read with readChar until CLOSE_BRACE; if EOF comes first, readChar throws
    * because EOF is neither INTEGER nor CHAR. An empty list {} gives an empty array.
    */
   private byte[] readByteArray() throws ParseException
   {
      this.readSymbol(ISymbols.OPEN_BRACE);
      ByteArrayOutputStream l_bytes = new ByteArrayOutputStream();

      while (this.peek().getType() != ISymbols.CLOSE_BRACE)
      {
         // The byte cast keeps only the low 8 bits of each char, so 0x12C is stored as 0x2C.
         l_bytes.write((byte) readChar());
      }
      byte[] l_retVal = l_bytes.toByteArray();

      this.readSymbol(ISymbols.CLOSE_BRACE);

      checkRetVal(l_retVal, "bytearray");
      return l_retVal;
   }

   /**
    * The value must lie between 0 and maxValue inclusive; a failure is logged at SEVERE and then
    * thrown.
    */
   private void checkLength(final long value, final long minValue, final long maxValue) throws ParseException
   {
      if (value < 0L || value > maxValue)
      {
         String l_msg = MessageFormat.format("String/Array Length {0} is not within the allowed range of [{1}..{2}].", value, minValue, maxValue);

         LOG.log(Level.SEVERE, l_msg);
         throw new ParseException(l_msg);
      }
   }

   /**
    * Static so that parseChoice can call it; it turns a missing result into a ParseException named
    * after the expected type.
    */
   private static void checkRetVal(final Object retVal, final String expectedType) throws ParseException
   {
      if (retVal == null)
      {
         String l_msg = MessageFormat.format("Could not convert the parsed value to {0}.", expectedType);
         LOG.log(Level.SEVERE, l_msg);
         throw new ParseException(l_msg);
      }
   }

   /**
    * Returns the exception instead of throwing it so that callers can write throw at the call
    * site, which lets the compiler see the switch branch as ending. Two expected symbols are
    * listed as [A,B], followed by the symbol still in the lookahead.
    */
   private ParseException createUnexpectedSymbolError(final String parserTarget, final int... expectedSymbols) throws ParseException
   {
      StringBuilder l_expectedSymbols = new StringBuilder();

      l_expectedSymbols.append('[');
      for (int i = 0; i < expectedSymbols.length; i++)
      {
         l_expectedSymbols.append(Symbol.getSymbolName(expectedSymbols[i]));
         if (i + 1 < expectedSymbols.length)
            l_expectedSymbols.append(',');
      }

      l_expectedSymbols.append(']');

      String l_msg;
      if (parserTarget != null)
      {
         l_msg = MessageFormat.format("Error while parsing {2}: Expected symbols: {0}, but got [{1}]", l_expectedSymbols, this.peek(), parserTarget);
      } else
      {
         l_msg = MessageFormat.format("Expected symbols: {0}, but got [{1}]", l_expectedSymbols, this.peek());
      }
      return new ParseException(l_msg);
   }


}
