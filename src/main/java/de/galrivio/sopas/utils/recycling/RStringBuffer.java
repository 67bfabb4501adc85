package de.galrivio.sopas.utils.recycling;

import de.galrivio.sopas.utils.Assert;

/**
 * This class is not a full-featured implementation of an String buffer with
 * recycling capabilities. It just supports <i>append</i> operations. <br>
 * 
 */
public class RStringBuffer implements IRecyceableContainer, CharSequence {

  /**
   * Default capacity for the no-argument constructor; ensureCapacity grows by doubling from the
   * current capacity.
   */
  private final static int INITIAL_CAPACITY = 64;

  private int m_length;

  private char[] m_buf;

  /**
   * Set by every append and reset, and cleared by hashCode(). m_cachedHashCode is recomputed only
   * while this is true.
   */
  private boolean m_dirty;

  private int m_cachedHashCode;

  /**
   * Convenience constructor that call {@link #RStringBuffer(int)} with the
   * default initial capacity.
   * 
   */
  public RStringBuffer() {
    this(INITIAL_CAPACITY);
  }

  /**
   * Creates an instance of this buf able to hold initially
   * <code>requiredCapacity</code> characters.
   * 
   * @param requiredCapacity
   */
  public RStringBuffer(int requiredCapacity) {
    m_buf = new char[requiredCapacity];
    m_length = 0;
    setDirty();
  }

  /**
   * Multiply the array size with 2 until larger or equal to requiredCapacity.
   * 
   * @param requiredCapacity
   */
  private void ensureCapacity(int requiredCapacity) {
    // Doubles until the request fits. For example, capacity 64 and required 150 gives 128, then
    // 256. Only the first m_length chars are copied.
    int l_newLength = Math.max(m_buf.length, 1);
    while (l_newLength < requiredCapacity) {
      l_newLength *= 2;
    }
    char[] l_newBuf = new char[l_newLength];
    System.arraycopy(m_buf, 0, l_newBuf, 0, m_length);
    m_buf = l_newBuf;
  }

  private void setDirty() {
    m_dirty = true;
  }

  /**
   * @see IRecyceableContainer#reset()
   * 
   */
  @Override
  public void reset() {
    // Setting the length to 0 makes the old chars unreachable without clearing the array, so the
    // capacity is kept for reuse.
    setDirty();
    m_length = 0;
  }

  /**
   * Convenience method that calls <code>append(s, 0, s.length() - 1)</code>.
   * 
   * @param s
   * @return this
   * @see #append(CharSequence, int, int)
   */
  public RStringBuffer append(CharSequence s) {
    // end is inclusive, so "abc" appends indices 0 to 2. An empty sequence gives end = -1 and
    // appends nothing.
    return append(s, 0, s.length() - 1);
  }

  /**
   * If s is a {@link RStringBuffer}, this can be done with one line of code
   * (using
   * {@link System#arraycopy(java.lang.Object, int, java.lang.Object, int, int)}
   * 
   * @param s
   * @param start
   * @param end
   * @return this
   */
  public RStringBuffer append(CharSequence s, int start, int end) {
    setDirty();
    int l_length = this.m_length;
    // The range is inclusive: start 2 and end 4 append 3 chars.
    int l_lengthToAppend = end + 1 - start;
    // Also grows when the result would exactly fill the array.
    if (l_length + l_lengthToAppend >= m_buf.length) {
      ensureCapacity(l_length + l_lengthToAppend);
    }
    if (s instanceof RStringBuffer) {
      // Copies from the other buffer's backing array at offset start instead of calling charAt per
      // char.
      System.arraycopy(((RStringBuffer) s).m_buf, start, m_buf, l_length,
          l_lengthToAppend);
      m_length += l_lengthToAppend;
    } else {
      for (int i = start; i <= end; i++) {
        m_buf[m_length++] = s.charAt(i);
      }
    }
    return this;
  }

  public RStringBuffer append(char c) {
    setDirty();
    if (m_length >= m_buf.length) {
      ensureCapacity(m_length + 1);
    }
    m_buf[m_length] = c;
    m_length++;
    return this;
  }

  /**
   * Convenience method that calls {@link #indexOfChar(char, int, int, int)}
   * with <code>startPos = this.length() - 1</code>, <code>endPos = 0</code>
   * and <code>increment = -1</code>.
   * 
   * @return The last 0-based index of <code>c</code> or -1 if
   *         <code>c</code> is not contained in this
   */
  public int lastIndexOf(char c) {
    // On an empty buffer startPos is -1, which already equals the stop value endPos + increment,
    // so -1 is returned without reading.
    return indexOfChar(c, this.m_length - 1, 0, -1);
  }

  /**
   * Convenience method that calls <code>indexOf(c, 0)</code>.
   * 
   * @param c
   * @return First 0-based index or -1
   * @see #indexOf(char, int)
   */
  public int indexOf(char c) {
    return indexOf(c, 0);
  }

  /**
   * Convenience method that calls
   * {@link #indexOfChar(char, int, int, int)} with
   * <code>startPos = fromIndex</code>, <code>endPos = this.length() - 1</code>
   * and <code>increment = 1</code>.
   * 
   * @param c
   * @param fromIndex
   * @return The first 0-based index of <code>c</code> or -1 if <code>c</code>
   *         is not contained in this
   */
  public int indexOf(char c, int fromIndex) {
    // On an empty buffer startPos 0 equals the stop value (-1 + 1), so -1 is returned without
    // reading.
    return indexOfChar(c, fromIndex, this.m_length - 1, 1);
  }

  /**
   * Searches for <code>c</code> incrementing (decrementing) <code>startPos</code> 
   * with <code>increment</code> until <code>endIndex + increment</code>.  
   * 
   * @param c
   * @param startPos
   * @param endPos
   * @param increment Must be 1 or -1.
   * @return The 0-based index of <code>c</code> or -1 if not found
   */
  private int indexOfChar(char c, int startPos, int endPos, int increment) {
    Assert.evalAssertion(increment == 1 || increment == -1);
    int l_pos = startPos;
    // Stops one step past endPos, so endPos itself is checked. A step other than 1 or -1 could
    // jump over the stop value, which is why the assertion above is needed.
    while (l_pos != endPos + increment) {
      if (charAt(l_pos) == c) {
        return l_pos;
      } else {
        l_pos += increment;
      }
    }
    return -1;
  }

  /**
   * @see java.lang.CharSequence#subSequence(int, int)
   * 
   */
  @Override
  public CharSequence subSequence(int start, int end) {
    throw new UnsupportedOperationException();
  }

  /**
   * @see java.lang.CharSequence#length()
   * 
   */
  @Override
  public int length() {
    return m_length;
  }

  /**
   * @see java.lang.CharSequence#charAt(int)
   * 
   */
  @Override
  public char charAt(int index) {
    return m_buf[index];
  }

  /**
   * @see java.lang.Object#toString()
   * 
   */
  @Override
  public String toString() {
    return new String(m_buf, 0, m_length);
  }

  /**
   * @see de.galrivio.sopas.utils.recycling.IRecyceableContainer#getCapacity()
   * 
   */
  @Override
  public int getCapacity() {
    return m_buf.length;
  }

  /**
   * @see de.galrivio.sopas.utils.recycling.IRecyceableContainer#getClazzID()
   * 
   */
  @Override
  public int getClazzID() {
    // ID 1 is the key RecycleBin and RecycleableFactory use for RStringBuffer.
    return 1;
  }

  /**
   * @see java.lang.Object#hashCode()
   * 
   */
  @Override
  public int hashCode() {
    if (m_dirty) {
      m_dirty = false;
      int l_hashCode = 0;
      // Samples at most 8 chars, every fourth one from index min(30, length - 1) downwards. For
      // length 10 it hashes indices 9, 5 and 1. An empty buffer hashes to 0.
      for (int i = Math.min(30, length() - 1); i >= 0; i -= 4) {
        l_hashCode = (l_hashCode + charAt(i)) * 17;
      }
      m_cachedHashCode = l_hashCode;
    }
    return m_cachedHashCode;
  }

  /**
   * Two instances are equal if they are the same instance, or if the other
   * object is a {@link RStringBuffer} with the same hashCode, the same length
   * and the same characters.
   * 
   * @see java.lang.Object#equals(java.lang.Object)
   * @param obj
   * @return boolean
   */
  @Override
  public boolean equals(Object obj) {
    boolean l_ret;
    if (this == obj) {
      l_ret = true;
    } else if (obj == null) {
      l_ret = false;
    } else if (obj.hashCode() != hashCode()) {
      l_ret = false;
    } else if (!(obj instanceof RStringBuffer)) {
      l_ret = false;
    } else if (((RStringBuffer) obj).length() != this.length()) {
      l_ret = false;
    } else {
      // Compares only the first length() chars, so spare capacity does not affect equality.
      for (int i = this.length() - 1; i >= 0; i--) {
        if (((RStringBuffer) obj).charAt(i) != charAt(i)) {
          return false;
        }
      }
      return true;
    }
    return l_ret;
  }

}
