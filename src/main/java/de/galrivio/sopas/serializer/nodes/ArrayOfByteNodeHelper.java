/*
 * Gives code outside the package bulk access to a byte array node's backing array: joining several
 * nodes end to end, copying a slice, filling from a byte buffer or an input stream, and exposing
 * the contents as streams. Each method first resolves its node argument to the underlying byte
 * array node, either directly or through one delegator. The writing methods then set the
 * destination length before copying into the array returned by getValues. The class holds no
 * state.
 */
package de.galrivio.sopas.serializer.nodes;

import de.galrivio.sopas.device.api.DAException;
import de.galrivio.sopas.device.api.DAInvalidTypeException;
import de.galrivio.sopas.device.api.DAInvalidValueException;
import de.galrivio.sopas.device.api.IDANode;
import de.galrivio.sopas.device.api.IDAVariable;
import de.galrivio.sopas.utils.ByteBuffer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

/**
 * Public helper giving access to the implementation methods of the package-private ArrayOfByteNode.
 */
public final class ArrayOfByteNodeHelper {

    /**
     * All sources are type-checked and their lengths summed before the destination is touched, so
     * a bad source leaves it unchanged. Sources of 2 and 3 bytes give a 5-byte destination, with
     * the second source starting at position 2.
     */
    public void merge(final IDANode dst, final List<IDANode> srcNodes) throws DAInvalidTypeException {
        final ArrayOfByteNode l_dst = resolveDelegate(dst);

        // first, resize the destination node
        int l_size = 0;
        for (final IDANode l_src : srcNodes) {
            // A source must be the byte array node itself; a delegating wrapper is rejected here,
            // unlike the destination.
            if (!(l_src instanceof ArrayOfByteNode)) {
                throw new IllegalArgumentException("Source nodes must be of type ArrayOfByteNode");
            }
            l_size += l_src.getArrayLength();
        }

        l_dst.setArrayLength0(l_size);

        // then, copy values
        int l_pos = 0;
        for (final IDANode l_src : srcNodes) {
            final ArrayOfByteNode l_srcNode = (ArrayOfByteNode) l_src;
            final int l_length = l_srcNode.getArrayLength();
            // getValues is read after the resize, so the copy goes into the new array.
            System.arraycopy(l_srcNode.getValues(), 0, l_dst.getValues(), l_pos, l_length);
            l_pos += l_length;
        }
    }

    public void split(final IDANode src, final int offset, final int size, final IDANode dst)
            throws DAInvalidValueException, DAInvalidTypeException {
        final ArrayOfByteNode l_src = resolveDelegate(src);
        final ArrayOfByteNode l_dst = resolveDelegate(dst);

        l_dst.setArrayLength(size);
        // System.arraycopy throws IndexOutOfBoundsException if offset plus size exceeds the source
        // length, and by then the destination has already been resized.
        System.arraycopy(l_src.getValues(), offset, l_dst.getValues(), 0, size);
    }

    public void copyToNode(final ByteBuffer buffer, final IDANode dst) throws DAInvalidValueException,
            DAInvalidTypeException {
        final ArrayOfByteNode l_dst = resolveDelegate(dst);

        l_dst.setArrayLength(buffer.getSize());
        // The buffer contents pass through a temporary array of getSize bytes before reaching the
        // node.
        final byte[] l_internalData = new byte[buffer.getSize()];
        buffer.copyInto(l_internalData, 0, 0, buffer.getSize());

        System.arraycopy(l_internalData, 0, l_dst.getValues(), 0, l_internalData.length);
    }

    public void readFromStream(final InputStream in, final int length, final IDANode dst) throws DAException,
            IOException {
        final ArrayOfByteNode l_dst = resolveDelegate(dst);
        l_dst.setArrayLength(length);
        // read contents
        int l_pos = 0;
        int l_bytesRead = -1;
        // Reads in 16 KiB chunks; read(byte[]) on a non-empty buffer returns at least one byte or
        // -1, so the loop runs until end of stream. The stream must not supply more than length
        // bytes or the copy throws IndexOutOfBoundsException; if it supplies fewer, the remaining
        // slots keep the values set by the resize.
        final byte[] l_buf = new byte[16 * 1024];
        while (l_bytesRead != 0) {
            l_bytesRead = in.read(l_buf);
            if (l_bytesRead < 0) {
                // end of stream
                break;
            }
            if (l_bytesRead > 0) {
                System.arraycopy(l_buf, 0, l_dst.getValues(), l_pos, l_bytesRead);
                l_pos += l_bytesRead;
            }
        }
    }

    public void writeToStream(final IDANode src, final OutputStream out) throws IOException {
        final ArrayOfByteNode l_src = resolveDelegate(src);
        // Writes the whole backing array, which is exactly getArrayLength bytes.
        out.write(l_src.getValues());
    }

    public InputStream createInputStream(final IDANode src) {
        final ArrayOfByteNode l_value = resolveDelegate(src);
        // ByteArrayInputStream wraps the live array without copying, so changes made through
        // setValueAt show through, but a later resize, which swaps in a new array, does not.
        return new ByteArrayInputStream(l_value.getValues());
    }

    public OutputStream createOutputStream(final IDAVariable var, final IDANode dst) {
        final ArrayOfByteNode l_dst = resolveDelegate(dst);
        // Written bytes are only buffered in memory; nothing reaches the node until close.
        return new ByteArrayOutputStream() {

            @Override
            public void close() throws IOException {
                super.close();

                // On close, the node is resized to the buffered size, filled, and written through
                // the variable; each further close repeats this. A DAException is wrapped in an
                // IOException, since close may throw only that.
                final byte[] l_data = toByteArray();
                try {
                    l_dst.setArrayLength(l_data.length);
                    System.arraycopy(l_data, 0, l_dst.getValues(), 0, l_data.length);
                    var.write(dst);
                } catch (final DAException e) {
                    throw new IOException(e);
                }
            }
        };
    }

    private ArrayOfByteNode resolveDelegate(final IDANode node) {
        if (node instanceof ArrayOfByteNode) {
            return (ArrayOfByteNode) node;
        }

        // Only one level of delegation is followed.
        if (node instanceof IDelegator && ((IDelegator) node).getDelegate() instanceof ArrayOfByteNode) {
            return (ArrayOfByteNode) ((IDelegator) node).getDelegate();
        }

        throw new IllegalArgumentException("Destination node must be of type ArrayOfByteNode");
    }
}
