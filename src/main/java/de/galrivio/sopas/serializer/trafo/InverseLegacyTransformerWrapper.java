/*
 * Adapts an ILegacyTransformer2 delegate, which works on a ByteBuffer with a start offset, to the
 * byte-array ILegacyTransformer calls. Encoding methods let the delegate write into one reusable
 * scratch buffer and then copy the result into an array of exactly the written size. Decoding
 * methods copy the input from startAt onward into the scratch buffer and have the delegate read
 * from offset 0, so positions the delegate counts are relative to startAt. Each use of the scratch
 * buffer is guarded by synchronized(m_tmpBuf), while getBytesUsed and getSync forward to the
 * delegate.
 */
package de.galrivio.sopas.serializer.trafo;

import de.galrivio.sopas.utils.ByteBuffer;

import java.nio.charset.Charset;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Internal provider of some default trafos. Users shouldn't need to touch this. Can wrap any
 * {@link ILegacyTransformer2} and will expose the {@link ILegacyTransformer} interface. Uses buffer copying.
 * Use with care. 
 */
final class InverseLegacyTransformerWrapper implements ILegacyTransformer {

    /**
     * At FINE level, entry to each decode method and to getBytesUsed is logged with the current
     * thread's name.
     */
    private static final Logger LOG = Logger.getLogger(InverseLegacyTransformerWrapper.class.getName());
    
    /**
     * Scratch buffer shared by all methods; its contents are meaningful only inside the
     * synchronized block that filled it.
     */
    private final ByteBuffer m_tmpBuf;    
    private final ILegacyTransformer2 m_delegate;
    
    /**
     * Constructor 
     * 
     * @param delegate the delegate to use.
     */
    InverseLegacyTransformerWrapper(ILegacyTransformer2 delegate) {
        m_tmpBuf = new ByteBuffer();
        m_delegate = delegate;              
    }

    /* (non-Javadoc)
     * @see de.galrivio.sopas.serializer.trafo.ILegacyTransformer#fromBasicType(java.lang.Object,int)
     */
    public byte[] fromBasicType(Object value, int typeCode) {
        // Reset comes first so bytes from an earlier call are not included. The copy gives the
        // caller an array that does not share storage with the scratch buffer; for example, if the
        // delegate writes 4 bytes, a 4-byte array is returned.
        synchronized (m_tmpBuf) {
            m_tmpBuf.reset();
            m_delegate.fromBasicType(m_tmpBuf, value, typeCode);
            byte[] l_ret = new byte[m_tmpBuf.getSize()];
            m_tmpBuf.copyInto(l_ret, 0, 0, m_tmpBuf.getSize());
            return l_ret;            
        }
    }

    /* (non-Javadoc)
     * @see de.galrivio.sopas.serializer.trafo.ILegacyTransformer#fromStringType(java.lang.String,boolean,java.nio.charset.Charset)
     */
    public byte[] fromStringType(String value, boolean fixedLength, Charset encoding) {
        synchronized (m_tmpBuf) {
            m_tmpBuf.reset();
            m_delegate.fromStringType(m_tmpBuf, value, fixedLength, encoding);
            byte[] l_ret = new byte[m_tmpBuf.getSize()];
            m_tmpBuf.copyInto(l_ret, 0, 0, m_tmpBuf.getSize());
            return l_ret;
        }
    }

    /* (non-Javadoc)
     * @see de.galrivio.sopas.serializer.trafo.ILegacyTransformer#fromXByteType(java.lang.Object[],int[],int[])
     */
    public byte[] fromXByteType(Object[] values, int[] typeCodes, int[] widths) {
        synchronized (m_tmpBuf) {
            m_tmpBuf.reset();
            m_delegate.fromXByteType(m_tmpBuf, values, typeCodes, widths);
            byte[] l_ret = new byte[m_tmpBuf.getSize()];
            m_tmpBuf.copyInto(l_ret, 0, 0, m_tmpBuf.getSize());
            return l_ret;            
        }
    }

    /* (non-Javadoc)
     * @see de.galrivio.sopas.serializer.trafo.ILegacyTransformer#getBytesUsed()
     */
    public int getBytesUsed() {
        if (LOG.isLoggable(Level.FINE)) {
            LOG.log(Level.FINE, Thread.currentThread().getName());
        }
        // The delegate counts from offset 0 of the copied data, so this equals the bytes consumed
        // past the caller's startAt.
        return m_delegate.getBytesUsed();
    }

    /*
     * Some of the legacy de.galrivio.sopas.serializer.trafo impls take only the
     * needed amount of bytes to work on. In this case we don't have this
     * 'startAt' parameter which is used here as an offset
     */
    private int calculateMaximumSize(byte[] data,
                                     int startAt,
                                     int typeCode) {
        // A ColaB delegate gets only the fixed size of the type, while any other delegate gets the
        // whole tail. For example, data of length 10 with startAt 3 copies 7 bytes for a non-ColaB
        // delegate.
        return isColaBTransformer(m_delegate)
                ? ColaBTransformer.calcBytesUsed(typeCode)
                : data.length - startAt;
    }
    
    private static boolean isColaBTransformer(ILegacyTransformer2 transformer) {
        return transformer instanceof ColaBTransformer;
    }
    
    /* (non-Javadoc)
     * @see de.galrivio.sopas.serializer.trafo.ILegacyTransformer#toBasicType(byte[],int,int)
     */
    public Object toBasicType(byte[] data,
                              int typeCode,
                              int startAt) throws ArrayIndexOutOfBoundsException {
        if (LOG.isLoggable(Level.FINE)) {
            LOG.log(Level.FINE, Thread.currentThread().getName());
        }
        synchronized (m_tmpBuf) {
            m_tmpBuf.reset();
            
            // Type code VOID with null data skips the copy, and the delegate then sees an empty
            // buffer.
            if (!(typeCode == TypeCode.VOID && data == null)) {
                m_tmpBuf.append(data, startAt,
                                calculateMaximumSize(data, startAt, typeCode));
            }
            // Offset 0 is passed because the copy already begins at the caller's startAt.
            return m_delegate.toBasicType(m_tmpBuf, 0, typeCode);
        }
    }

    /* (non-Javadoc)
     * @see de.galrivio.sopas.serializer.trafo.ILegacyTransformer#toStringType(byte[],int,int,boolean,java.nio.charset.Charset)
     */
    public String toStringType(byte[] data,
                               int startAt,
                               int stringLength,
                               boolean fixedLength,
                               Charset encoding) throws ArrayIndexOutOfBoundsException {
        if (LOG.isLoggable(Level.FINE)) {
            LOG.log(Level.FINE, Thread.currentThread().getName());
        }
        
        // Rejects a string longer than the remaining bytes; for example, length 10, startAt 4 and
        // stringLength 7 fails because only 6 bytes remain.
        if (stringLength > (data.length - startAt) || stringLength < 0 || startAt < 0) {
            throw new IllegalArgumentException();
        }
        
        synchronized (m_tmpBuf) {            
            m_tmpBuf.reset();            
            // The whole tail is copied, not just stringLength bytes, because the delegate decides
            // how many bytes the string occupies.
            m_tmpBuf.append(data, startAt, data.length - startAt);
            return m_delegate.toStringType(m_tmpBuf, 0, stringLength, fixedLength, encoding);
        }
    }

    /* (non-Javadoc)
     * @see de.galrivio.sopas.serializer.trafo.ILegacyTransformer#toXByteType(byte[],int[],int,int[])
     */
    public Object[] toXByteType(byte[] data,
                                int[] typeCodes,
                                int startAt,
                                int[] widths) throws ArrayIndexOutOfBoundsException {
        if (LOG.isLoggable(Level.FINE)) {
            LOG.log(Level.FINE, Thread.currentThread().getName());
        }
        // A startAt equal to data.length passes this check and copies zero bytes.
        if (data.length < startAt || startAt < 0) {
            throw new IllegalArgumentException();
        }
        
        synchronized (m_tmpBuf) {
            m_tmpBuf.reset();            
            m_tmpBuf.append(data, startAt, data.length - startAt);            
            return m_delegate.toXByteType(m_tmpBuf, 0, typeCodes, widths);
        }
    }

    /* (non-Javadoc)
     * @see de.galrivio.sopas.serializer.trafo.ILegacyTransformer#getSync()
     */
    public Object getSync() {        
        // Forwarded so callers lock on the same object as the delegate's own sync.
        return m_delegate.getSync();
    }
    
}
