package de.galrivio.sopas.serializer.trafo;

import de.galrivio.sopas.typesystem.definition.IAbstractXByteType;
import de.galrivio.sopas.typesystem.definition.IBasicTypeElement;
import de.galrivio.sopas.typesystem.definition.IContType;
import de.galrivio.sopas.typesystem.definition.IDContType;
import de.galrivio.sopas.typesystem.definition.IDIntType;
import de.galrivio.sopas.typesystem.definition.IIntType;
import de.galrivio.sopas.typesystem.definition.ILContType;
import de.galrivio.sopas.typesystem.definition.ILIntType;
import de.galrivio.sopas.typesystem.definition.ISContType;
import de.galrivio.sopas.typesystem.definition.ISIntType;
import de.galrivio.sopas.typesystem.definition.IStringType;
import de.galrivio.sopas.typesystem.definition.IUDIntType;
import de.galrivio.sopas.typesystem.definition.IUIntType;
import de.galrivio.sopas.typesystem.definition.IUSIntType;
import de.galrivio.sopas.typesystem.definition.IXByteElement;
import de.galrivio.sopas.typesystem.definition.TypeUtil;
import de.galrivio.sopas.utils.ByteBuffer;

import java.nio.charset.Charset;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Transforms typed values to IO-Link byte data and vice versa.
 */
public class IOLinkTransformer implements IByteArrayTransformer {

  private static final Logger LOG = Logger.getLogger(IOLinkTransformer.class
      .getName());
  private static final Charset DEFAULT_CHARSET = Charset.forName("UTF-8");
  
  @Override
  public void serialize(TransformerContext context) {
    ByteBuffer buffer = context.getBuffer();
    IBasicTypeElement type = context.getType();

    // Boolean is checked first. This chain and the one in deserialize must test the same type
    // families, so that every type that can be written can also be read.
    if (TypeUtil.isBooleanType(type)) { // encode boolean value
      boolean boolValue = context.getBooleanValue();
      serializeBool(boolValue, buffer, type);
    } else if (TypeUtil.isIntegerType(type) || TypeUtil.isSContType(type)
        || TypeUtil.isContType(type) || TypeUtil.isLContType(type)
        || TypeUtil.isDContType(type)) {
      // The context accessor is picked by TypeUtil checks, while the wire width comes from the
      // instanceof checks in getIntegerSizeInBytes. Both must agree on each type.
      long longValue = getAsLongValue(context);
      serializeNumber(longValue, buffer, type);
    } else if (TypeUtil.isFloatType(type)) {
      serializeFloat(context.getFloatValue(), buffer, type);
    }else if (TypeUtil.isEnumType(type)) {
      int enumValue = context.getChoiceValue();
      serializeEnum(enumValue, buffer, type);
    } else if (TypeUtil.isStringType(type)) {// encode string value
      String stringValue = context.getStringValue();
      serializeString(stringValue, buffer, type);
    } else if (TypeUtil.isXByteType(type)) { // encode XByte value(s)
      List<? extends XByteValue> xByteValues = context.getXByteValue();
      serializeXByte(xByteValues, buffer, type);
    } else {
      // The message is logged at SEVERE before it is thrown, so a failure also shows in the log
      // when the caller swallows the exception.
      String msg = MessageFormat.format("Unknown type: {0}.", type.getClass()
          .getName());
      LOG.log(Level.SEVERE, msg);
      throw new IllegalArgumentException(msg);
    }
  }

  /**
   * Serializes a bit which is expected to be of the type boolean, i.e. its size
   * is 1 byte.
   * 
   * @param boolValue
   *          This is the boolean value to serialize as 0xFF for true and 0x00
   *          for false.
   * @param buffer
   *          The buffer to append to.
   * @param type
   */
  private void serializeBool(boolean boolValue, ByteBuffer buffer,
      IBasicTypeElement type) {
    assert (TypeUtil.isBooleanType(type)) : "Type must be a Boolean type.";
    // True is written as 0xFF. deserializeBool accepts any non-zero byte as true, so a round trip
    // is stable but other senders' values are not preserved.
    byte value = (byte) (boolValue ? 0xff : 0x00);
    buffer.append(value);
  }

  /**
   * Serializes an integer as packed bitfield of the defined size in bytes.
   * 
   * @param longValue
   *          The value to serialize.
   * @param buffer
   *          The buffer to append to.
   * @param type
   *          The type (to find out byte width and signedness).
   */
  private void serializeNumber(long longValue, ByteBuffer buffer,
      IBasicTypeElement type) {
    assert (TypeUtil.isIntegerType(type) || TypeUtil.isXContType(type)) : "Type must be an Integer type.";
    int widthInBytes = getIntegerSizeInBytes(type);
    boolean isSigned = TypeUtil.isSignedIntegerType(type);
    // The value is written over exactly widthInBytes * 8 bits. Signedness is taken from the type,
    // not from the Java value.
    PackedAccess packed = PackedAccess.init(new byte[widthInBytes], true);
    packed.setValue(0, widthInBytes * 8, longValue, isSigned);
    buffer.append(packed.getBuffer());
  }

  /**
   * Serializes a float value to IEEE format.
   * 
   * @param floatValue
   * @param buffer
   * @param type
   */
  private void serializeFloat(float floatValue, ByteBuffer buffer,
      IBasicTypeElement 
      type) {
    assert (TypeUtil.isFloatType(type)) : "Type must be a Float type.";
    int widthInBytes = 4;    
    java.nio.ByteBuffer byteBuffer = java.nio.ByteBuffer.allocate(widthInBytes);
    // java.nio.ByteBuffer writes big-endian by default, so this is the 4-byte IEEE 754 bit pattern
    // with the most significant byte first.
    byteBuffer.putInt(Float.floatToIntBits(floatValue));
    buffer.append(byteBuffer.array());
  }

  /**
   * Serializes a choice value as either 1 or 2 bytes.
   * 
   * @param enumValue
   *          The enum ordinal to serialize.
   * @param buffer
   *          The buffer to append to.
   * @param type
   *          The Enum type.
   */
  private void serializeEnum(int enumValue, ByteBuffer buffer,
      IBasicTypeElement type) {
    assert (TypeUtil.isEnumType(type)) : "Type is not an Enum type.";

    int width;
    // Enums that are not Enum8 take 2 bytes. They are always written unsigned, and deserializeEnum
    // uses the same width rule.
    if (TypeUtil.isEnum8Type(type)) {
      width = 1;
    } else {
      width = 2;
    }

    PackedAccess packed = PackedAccess.init(new byte[width], true);
    packed.setValue(0, width * 8, enumValue, false);
    buffer.append(packed.getBuffer());
  }

  /**
   * Serializes a string value, truncated to the maximum length in bytes. If a
   * fixed length string is shorter than expected then it will be padded right
   * (the bytes at the end will be 0x00).
   * 
   * @param value
   *          The string to serialize.
   * @param buffer
   *          The buffer to append the bytes to.
   * @param type
   *          The type description (to determine length).
   */
  private void serializeString(String value, ByteBuffer buffer,
      IBasicTypeElement type) {
    assert (TypeUtil.isStringType(type)) : "Type must be a String type.";
    IStringType stringType = (IStringType) type;
    // A null value fails here with a NullPointerException.
    StringBuilder builder = new StringBuilder(value);
    int maxLength = stringType.getMaxLength();
    String truncatedValue = builder.toString();
    byte[] transferData;
    byte[] stringBytes = truncatedValue.getBytes(DEFAULT_CHARSET);
    // This drops one character at a time until the UTF-8 encoding fits maxLength bytes, so a
    // multi-byte character is removed whole. For example, "äb" is 3 bytes; with maxLength 2 the
    // 'b' is dropped and "ä" (2 bytes) is kept.
    while (stringBytes.length > maxLength) {
      truncatedValue = truncatedValue.substring(0, (truncatedValue.length() - 1));
      stringBytes = truncatedValue.getBytes(DEFAULT_CHARSET);
    }
    transferData = stringBytes;
    if (stringType.hasFixedLength()) {
      if (stringBytes.length < stringType.getMaxLength()) {
        // A new array starts as all zeros, so a fixed-length string is padded on the right with
        // 0x00 up to maxLength bytes.
        transferData = new byte[maxLength];
        System.arraycopy(stringBytes, 0, transferData, 0, stringBytes.length);
      }
    }
    buffer.append(transferData);
  }

  /**
   * Serializes the given Xbyte value(s) via the given type description.
   * 
   * @param values
   *          The values to serialize.
   * @param buffer
   *          The buffer to append the bytes to.
   * @param type
   *          The description to use.
   */
  private void serializeXByte(List<? extends XByteValue> values,
      ByteBuffer buffer, IBasicTypeElement type) {
    assert (TypeUtil.isXByteType(type)) : "Type must be an XByte type.";
    IAbstractXByteType xByteType = (IAbstractXByteType) type;
    int bitSize = countXByteBits(xByteType);
    // For example, 10 bits of elements need (10 + 7) / 8 = 2 bytes. Unused high bits stay zero.
    int byteSize = (bitSize + 7) / 8; // round up to whole bytes
    PackedAccess access = PackedAccess.init(new byte[byteSize], true);
    List<IXByteElement> typeElements = xByteType.getElements();
    // Values are matched to type elements by index, so both lists must have the same length and
    // order.
    assert (typeElements.size() == values.size());
    int bitOffset = 0;
    // XbyteTypes and XByteValues have the same order!
    for (int i = values.size() - 1; i >= 0; i--) {
      XByteValue value = values.get(i);
      IXByteElement elementType = typeElements.get(i);
      int width = elementType.getWidth();
      if (TypeUtil.isBoolX(elementType)) {
        boolean boolValue = value.getBoolX();
        access.setBool(bitOffset, boolValue);
      } else if (TypeUtil.isIntX(elementType)) {
        short shortValue = value.getIntX();
        access.setValue(bitOffset, width, shortValue, true);
      } else if (TypeUtil.isUIntX(elementType)) {
        int intValue = value.getUIntX();
        access.setValue(bitOffset, width, intValue, false);
      } else if (TypeUtil.isEnumX(elementType)) {
        int enumValue = value.getEnumX();
        access.setValue(bitOffset, width, enumValue, false);
      } else {
        String msg = MessageFormat.format("Unknown IXByteElement type: {0}",
            elementType.getClass().getName());
        LOG.log(Level.SEVERE, msg);
        throw new IllegalArgumentException(msg);
      }
      bitOffset += width;
    }
    buffer.append(access.getBuffer());
  }

  /**
   * Reads the bytes from context.buffer at context.pos, converts them to the
   * desired type and updates context.pos so that it points to the index after
   * the read values.
   * 
   * @param context
   *          The context to use.
   */
  @Override
  public void deserialize(TransformerContext context) {
    // The branch order matches serialize.
    IBasicTypeElement type = context.getType();
    if (TypeUtil.isBooleanType(type)) {
      deserializeBool(context);
    } else if (TypeUtil.isIntegerType(type) || TypeUtil.isSContType(type)
        || TypeUtil.isContType(type) || TypeUtil.isLContType(type)
        || TypeUtil.isDContType(type)) {
      deserializeNumber(context);
    } else if (TypeUtil.isFloatType(type)) {
      deserializeFloat(context);
    } else if (TypeUtil.isEnumType(type)) {
      deserializeEnum(context);
    } else if (TypeUtil.isStringType(type)) {
      deserializeString(context);
    } else if (TypeUtil.isXByteType(type)) {
      deserializeXByte(context);
    } else {
      String msg = MessageFormat.format("Unknown type: {0}",
          type.getClass().getName());
      LOG.log(Level.SEVERE, msg);
      throw new IllegalArgumentException(msg);
    }
  }

  /**
   * Reads a value of type Boolean from the context buffer. The type is assumed
   * to have a size of 1 byte only. Any value != 0x00 is converted to true, all
   * other values are converted to false.
   * 
   * @param context
   *          The context to use.
   */
  private void deserializeBool(TransformerContext context) {
    IBasicTypeElement type = context.getType();
    boolean trueValue = true;
    assert (TypeUtil.isBooleanType(type)) : "Type must be a Boolean type.";
    int bytesNeeded = 1;
    ByteBuffer buffer = context.getBuffer();
    int offset = context.getPos();
    int bytesAvailable = (buffer.getSize() - offset);
    // Reading stops before any copy when the buffer holds fewer bytes than needed past the
    // position.
    if (bytesAvailable < bytesNeeded) {
      String msg = MessageFormat.format(
          "Needed {0} bytes for Boolean but Sensor only sent {1}.",
          bytesNeeded, bytesAvailable);
      LOG.log(Level.WARNING, msg);
      throw new IllegalArgumentException(msg);
    }
    PackedAccess packed = PackedAccess.init(new byte[bytesNeeded], true);
    buffer.copyInto(packed.getBuffer(), offset, 0, bytesNeeded);
    // Only an exact 0x00 yields false.
    context.setBooleanValue((packed.getValue(0, 8, false) == 0) ? false
        : trueValue);
    context.setPos(offset + bytesNeeded);
  }

  /**
   * Reads an integer value with the desired number of bits from the context
   * buffer and sets the corresponding field in the context (takes into account
   * the signedness and converts).
   * 
   * @param context
   *          The context to use.
   */
  private void deserializeNumber(TransformerContext context) {
    IBasicTypeElement type = context.getType();
    assert (TypeUtil.isIntegerType(type) || TypeUtil.isXContType(type)) : "Type must be an Integer type.";
    ByteBuffer buffer = context.getBuffer();
    int offset = context.getPos();
    int bytesNeeded = getIntegerSizeInBytes(type);
    int bytesAvailable = buffer.getSize() - offset;
    if (bytesAvailable < bytesNeeded) { // insufficient data
      // Only USInt tolerates short data: its value is reported as 0 and the warning is logged.
      // Every other integer width throws.
      if (type instanceof IUSIntType) {
        LOG.log(Level.WARNING,
            "Need more data for USInt value. Faking 0x00.");
        setFromLongValue(context, 0L); // set value to 0
      } else {
        String msg = MessageFormat.format(
            "Needed {0} bytes for Number but Sensor only sent {1}.",
            bytesNeeded, bytesAvailable);
        LOG.log(Level.SEVERE, msg);
        throw new IllegalArgumentException(msg);
      }
    } else {

      PackedAccess packed = PackedAccess.init(new byte[bytesNeeded], true);
      buffer.copyInto(packed.getBuffer(), offset, 0, bytesNeeded);
      boolean isSigned = TypeUtil.isSignedIntegerType(type);
      long value = packed.getValue(0, (bytesNeeded * 8), isSigned);
      setFromLongValue(context, value);
      // The position advances only when the value was actually read.
      context.setPos(offset + bytesNeeded);
    }
  }
  
  private void deserializeFloat(TransformerContext context) {
    ByteBuffer buffer = context.getBuffer();
    int offset = context.getPos();
    int bytesNeeded = 4;
    PackedAccess packed = PackedAccess.init(new byte[bytesNeeded], true);
    buffer.copyInto(packed.getBuffer(), offset, 0, bytesNeeded);
    // This reads big-endian, matching serializeFloat.
    float floatValue = java.nio.ByteBuffer.wrap(packed.getBuffer()).getFloat();
    context.setFloatValue(floatValue);
    context.setPos(offset + bytesNeeded);
  }

  /**
   * Reads an Enum type value from the context buffer and sets the corresponding
   * field in the context. The size of the Enum as per the type has to be
   * whether 1 or 2 bytes.
   * 
   * @param context
   *          The context to use.
   */
  private void deserializeEnum(TransformerContext context) {
    IBasicTypeElement type = context.getType();
    assert (TypeUtil.isEnumType(type)) : "Type must be an Enum type";
    ByteBuffer buffer = context.getBuffer();
    int offset = context.getPos();
    int bytesNeeded;
    if (TypeUtil.isEnum8Type(type)) {
      bytesNeeded = 1;
    } else {
      bytesNeeded = 2;
    }
    int bytesAvailable = buffer.getSize() - offset;
    if (bytesAvailable < bytesNeeded) {
      String msg = MessageFormat.format(
          "Needed {0} bytes for Enum but Sensor only sent {1}.",
          bytesNeeded, bytesAvailable);
      LOG.log(Level.SEVERE, msg);
      throw new IllegalArgumentException(msg);
    }
    PackedAccess packed = PackedAccess.init(new byte[bytesNeeded], true);
    buffer.copyInto(packed.getBuffer(), offset, 0, bytesNeeded);
    // An unsigned 16-bit read fits in an int, so this cast never changes the value.
    int value = (int) packed.getValue(0, (bytesNeeded * 8), false);
    context.setChoiceValue(value);
    context.setPos(offset + bytesNeeded);
  }

  /**
   * Reads a string with up to the maximum number of characters or until the end
   * of the buffer is reached. A leading zero byte is skipped. The string is
   * read until the next zero byte, which is assumed to be a terminator;
   * following zero bytes are consumed as well. A fixed length string is padded
   * with blanks up to the maximum length.
   * 
   * @param context
   *          The context as usual.
   */
  private void deserializeString(TransformerContext context) {
    IBasicTypeElement type = context.getType();
    assert (TypeUtil.isStringType(type)) : "Type must be a String type.";
    IStringType stringType = (IStringType) type;
    boolean hasFixedLength = stringType.hasFixedLength();
    int maxLength = stringType.getMaxLength();
    ByteBuffer buffer = context.getBuffer();
    int offset = context.getPos();
    int bytesAvailable = buffer.getSize() - offset;

    // All remaining bytes in the buffer are decoded, not just maxLength bytes. The terminator
    // search below decides how many are consumed.
    byte[] stringData = new byte[bytesAvailable];
    buffer.copyInto(stringData, offset, 0, bytesAvailable);
    StringBuilder value = new StringBuilder();
    value.append(new String(stringData, DEFAULT_CHARSET));

    int bytesConsumed = bytesAvailable;
    // A single leading zero byte is dropped before looking for the terminator.
    if (value.indexOf("\0") == 0) { // skip a leading zero byte
      value = new StringBuilder();
      byte[] newStringData = new byte[bytesAvailable - 1];
      buffer.copyInto(newStringData, offset + 1, 0, bytesAvailable - 1);
      value.append(new String(newStringData, DEFAULT_CHARSET));
      stringData = newStringData;
    }
    int zeroPos = value.indexOf("\0"); // position of the terminator in the string
    // maxLength caps the UTF-8 byte length here, as it caps the number of bytes consumed at setPos below.
    while (value.toString().getBytes(DEFAULT_CHARSET).length > maxLength) {
      value.setLength(value.length() - 1);
    }

    if (zeroPos >= 0) { // handle terminator
      value.setLength(Math.min(zeroPos, value.length()));
      // The consumed count is the UTF-8 length of the kept text, so multi-byte characters advance
      // the position by their byte size.
      bytesConsumed = value.toString().getBytes(DEFAULT_CHARSET).length;
      // Trailing zero bytes are consumed as well, but the final byte of the data is never consumed
      // by this loop. For "AB\0\0" the count is 2, rises to 3, and stops because 3 + 1 is not
      // below 4.
      while ((bytesConsumed + 1) < stringData.length && stringData[bytesConsumed] == 0) {
        bytesConsumed++;
      }
      bytesConsumed += bytesAvailable - stringData.length; // count a skipped leading zero byte
    }

    if (hasFixedLength) {
      // Fixed-length strings are padded with blanks on reading, whereas serializeString pads with
      // zero bytes.
      while (value.length() < maxLength) {
        value.append(' ');
      }
    }
    context.setStringValue(value.toString());
    context.setPos(Math.min(maxLength, bytesConsumed) + offset);
  }

  /**
   * Uses the given context (buffer+pos) to read Xbyte values as described by
   * the type information in the context. The XByte values read will be assigned
   * to the context (may have several values for the case that several XByte
   * have been configured).
   * 
   * @param context
   *          The context as usual.
   */
  private void deserializeXByte(TransformerContext context) {
    IBasicTypeElement type = context.getType();
    assert (TypeUtil.isXByteType(type)) : "Type must be an XByte type.";
    IAbstractXByteType xByteType = (IAbstractXByteType) type;
    int bitsNeeded = countXByteBits(xByteType);
    int bytesNeeded = (bitsNeeded + 7) / 8;
    ByteBuffer buffer = context.getBuffer();
    int pos = context.getPos();
    int bytesAvailable = buffer.getSize() - pos;
    if (bytesNeeded > bytesAvailable) {
      String msg = MessageFormat.format(
          "Needed {0} bytes for XByte but Sensor only sent {1}.",
          bytesNeeded, bytesAvailable);
      LOG.log(Level.SEVERE, msg);
      throw new IllegalArgumentException(msg);
    }
    PackedAccess access = PackedAccess.init(new byte[bytesNeeded], true);
    buffer.copyInto(access.getBuffer(), pos, 0, bytesNeeded);
    List<XByteValue> values = new ArrayList<>();
    List<IXByteElement> elementTypes = xByteType.getElements();
    int bitOffset = 0;
    // XbyteTypes and XByteValues have the same order!
    for (int i = elementTypes.size() - 1; i >= 0; i--) {
      IXByteElement elementType = elementTypes.get(i);
      int width = elementType.getWidth();
      XByteValue value;
      if (TypeUtil.isBoolX(elementType)) {
        value = XByteValue.createBoolX(access.getBool(bitOffset));
      } else if (TypeUtil.isIntX(elementType)) {
        short shortValue = (short) access.getValue(bitOffset, width, true);
        value = XByteValue.createIntX(shortValue);
      } else if (TypeUtil.isUIntX(elementType)) {
        value = XByteValue.createUIntX((int) access.getValue(
            bitOffset, width, false));
      } else if (TypeUtil.isEnumX(elementType)) {
        value = XByteValue.createEnumX((int) access.getValue(
            bitOffset, width, false));
      } else {
        String msg = MessageFormat.format("Unknown IXByteElement type: {0}",
            elementType.getClass().getName());
        LOG.log(Level.SEVERE, msg);
        throw new IllegalArgumentException(msg);
      }
      // Inserting at index 0 undoes the reverse iteration, so the returned list follows the
      // element order of the type.
      values.add(0, value);
      bitOffset += width;
    }
    context.setXByteValue(values);
    context.setPos(pos + bytesNeeded);
  }

  /**
   * Sums up the number of bits of all elements of the given XByte type and
   * returns the sum.
   * 
   * @param type
   *          The XByte type with its contained type elements
   * @return The sum of the widths of all elements
   */
  private int countXByteBits(IAbstractXByteType type) {
    int bitCount = 0;
    // An XByte type with no elements gives 0 bits, which means 0 bytes are written or read.
    for (IXByteElement e : type.getElements()) {
      bitCount += e.getWidth();
    }
    return bitCount;
  }

  /**
   * Derives the value dependend on the given type of the context.
   * 
   * @param context
   *          The context as usual
   * @return The value (as long, no matter what the value actually was).
   */
  private long getAsLongValue(TransformerContext context) {
    IBasicTypeElement type = context.getType();
    assert (TypeUtil.isIntegerType(type) || TypeUtil.isXContType(type)) : "Type must be an Integer type.";
    long result;
    // Byte, short and int values are widened with sign extension. For example, a byte of 0xFF
    // becomes -1L.
    if (TypeUtil.isByteType(type)) {
      result = (long) context.getByteValue();
    } else if (TypeUtil.isShortType(type) || TypeUtil.isSContType(type)) {
      result = (long) context.getShortValue();
    } else if (TypeUtil.isIntType(type) || TypeUtil.isContType(type)) {
      result = (long) context.getIntValue();
    } else if (TypeUtil.isLongType(type) || TypeUtil.isDContType(type)
        || TypeUtil.isLContType(type)) {
      result = context.getLongValue();
    } else {
      String msg = MessageFormat.format("Unknown Integer type: {0}.", type
          .getClass().getName());
      LOG.log(Level.SEVERE, msg);
      throw new IllegalArgumentException(msg);
    }
    return result;
  }

  /**
   * Sets the given value dependend on the given type of the context.
   * 
   * @param context
   *          The context as usual
   * @param value
   *          The value to set (as long, no matter what the value actually is).
   */
  private void setFromLongValue(TransformerContext context, long value) {
    IBasicTypeElement type = context.getType();
    assert (TypeUtil.isIntegerType(type) || TypeUtil.isXContType(type)) : "Type must be an Integer type.";
    // Casting keeps only the low bits. For example, (int) 4294967295L is -1 and (byte) 300L is 44.
    if (TypeUtil.isByteType(type)) {
      context.setByteValue((byte) value);
    } else if (TypeUtil.isShortType(type) || TypeUtil.isSContType(type)) {
      context.setShortValue((short) value);
    } else if (TypeUtil.isIntType(type) || TypeUtil.isContType(type)) {
      context.setIntValue((int) value);
    } else if (TypeUtil.isLongType(type) || TypeUtil.isDContType(type)
        || TypeUtil.isLContType(type)) {
      context.setLongValue(value);
    } else {
      String msg = MessageFormat.format("Unknown Integer type: {0}.", type
          .getClass().getName());
      LOG.log(Level.SEVERE, msg);
      throw new IllegalArgumentException(msg);
    }
  }

  /**
   * Depending on the type this method returns either 1, 2, 4, or 8.
   * 
   * @param type
   *          The type to use.
   * @return 1 for byte, 2 for short/int (half), 4 for int, and 8 for long.
   */
  private int getIntegerSizeInBytes(IBasicTypeElement type) {
    // Every branch either sets the size or throws, so this initial value is never returned.
    int size = 1; // default
    assert (TypeUtil.isIntegerType(type) || TypeUtil.isXContType(type)) : "Type must be an Integer type.";

    // The first matching instanceof wins, so a type that implements several of these interfaces
    // gets the smallest matching width.
    if (type instanceof IUSIntType || type instanceof ISIntType
        || type instanceof ISContType) {
      size = 1;
    } else if (type instanceof IUIntType || type instanceof IIntType
        || type instanceof IContType) {
      size = 2;
    } else if (type instanceof IUDIntType || type instanceof IDIntType
        || type instanceof IDContType) {
      size = 4;
    } else if (type instanceof ILIntType
        || type instanceof ILContType) {
      size = 8;
    } else {
      String msg = MessageFormat.format("Unknown Integer type: {0}.", type
          .getClass().getName());
      LOG.log(Level.SEVERE, msg);
      throw new IllegalArgumentException(msg);
    }
    return size;
  }
}
