package de.galrivio.sopas.zero.api.spc;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Creates readers and writers of SPC archives (encrypted zip files holding device backups).
 */
public interface ISpcAccess {

    ISpcWriter createSpcWriter(File destSpc) throws SpcException;

    ISpcWriter createSpcWriter(OutputStream out) throws SpcException;

    ISpcReader createSpcReader(File srcSpc) throws SpcException;

    ISpcReader createSpcReader(InputStream in) throws SpcException;

}
