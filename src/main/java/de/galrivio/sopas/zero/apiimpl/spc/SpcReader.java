package de.galrivio.sopas.zero.apiimpl.spc;

import de.galrivio.sopas.device.api.DAException;
import de.galrivio.sopas.device.api.IDADevice;
import de.galrivio.sopas.scl.IDeviceDescription;
import de.galrivio.sopas.utils.Safely;
import de.galrivio.sopas.zero.api.spc.ISpcDeviceInfo;
import de.galrivio.sopas.zero.api.spc.ISpcMetaInfo;
import de.galrivio.sopas.zero.api.spc.ISpcReader;
import de.galrivio.sopas.zero.api.spc.ISpcReadingConflict;
import de.galrivio.sopas.zero.api.spc.SpcCancelCallback;
import de.galrivio.sopas.zero.api.spc.SpcCancelledException;
import de.galrivio.sopas.zero.api.spc.SpcException;
import de.galrivio.sopas.zero.api.spc.SpcProgressListener;
import de.galrivio.sopas.zero.apiimpl.spc.meta.DeviceInfo;
import de.galrivio.sopas.zero.apiimpl.spc.meta.SpcInfo;
import de.galrivio.sopas.zero.apiimpl.spc.meta.SpcMetaInfos;
import de.galrivio.sopas.zero.apiimpl.spc.serialisation.ImportException;
import de.galrivio.sopas.zero.apiimpl.spc.serialisation.Importer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;
import javax.xml.bind.JAXBException;

/**
 * Reader that is able to parse SPC files.
 *
 */
public class SpcReader implements ISpcReader {
    /** Logger for code diagnostics. */
    private static final Logger LOG = Logger.getLogger(SpcReader.class.getName());

    /** Contains the SPC that is to be read. */
    private final File m_spc;

    /** InputStream to the SPC. Encoded and packed in a zip archive. */
    private ZipInputStream m_in;

    /**
     * Creates a SPC reader by specifying a file. The SPC is opened in read
     * mode. If unknown files are encountered while parsing through the
     * archive, they are skipped.
     *
     * @param  srcSpc file to read the SPC from.
     * @throws SpcException if an I/O error exists.
     */
    public SpcReader(File srcSpc) throws SpcException {
        m_spc = srcSpc;
        m_in = createZipInputStream(srcSpc);
        try {
            ensureSpcInfo();
        } catch (SpcException e) {
            Safely.close(m_in);
            throw e;
        }
    }

    /**
     * Creates a SPC reader by specifying a stream.
     *
     * @param  in stream to read the SPC from.
     * @throws SpcException if an I/O error exists.
     */
    public SpcReader(InputStream in) throws SpcException {
        m_spc = null;
        m_in = createZipInputStream(in);
        try {
            ensureSpcInfo();
        } catch (SpcException e) {
            Safely.close(m_in);
            throw e;
        }
    }

    SpcReader() {
        m_spc = null;
    }

    /**
     * Creates ZipInputStream by using the pre-parsed File.
     *
     * @param  src file to read the SPC from.
     * @return ZipInputStream to read a SPC archive from.
     * @throws SpcException if an I/O error exists.
     */
    private ZipInputStream createZipInputStream(File src) throws SpcException {
        try {
            FileInputStream l_fis = new FileInputStream(src);
            return createZipInputStream(l_fis);
        } catch (FileNotFoundException e) {
            throw new SpcException("File not found.", e.getCause());
        }
    }

    /**
     * Creates ZipInputStream by using the pre-parsed Inpurstream.
     *
     * @param  is stream to read the SPC from.
     * @return ZipInputStream to read a SPC archive from.
     * @throws SpcException if an I/O error exists.
     */
    private ZipInputStream createZipInputStream(InputStream is)
    throws SpcException {
        try {
            SecretKeySpec l_sks = new SecretKeySpec(
                    SpcAccess.readKeyBytes(), "Blowfish");
            Cipher l_cipher = Cipher.getInstance("Blowfish");
            l_cipher.init(Cipher.DECRYPT_MODE, l_sks);
            CipherInputStream l_cis = new CipherInputStream(is, l_cipher);
            return new ZipInputStream(l_cis);
        } catch (NoSuchAlgorithmException e) {
            throw new SpcException("ZipStream to Spc not openend correctly.",
                e.getCause());
        } catch (InvalidKeyException e) {
            throw new SpcException("ZipStream to Spc not openend correctly.",
                e.getCause());
        } catch (NoSuchPaddingException e) {
            throw new SpcException("ZipStream to Spc not openend correctly.",
                e.getCause());
        }
    }

    /**
     * Loads SPC info by unmarshalling a contribution in the archive.
     *
     * The ZipInputStream is assumed to be at the positioning just before the
     * SpcInfo begins.
     * @return SpcInfo by unmarshalling a contribution in the archive.
     * @throws SpcException if SpcInfo contribution is empty.
     */
    private SpcInfo loadSpcInfo() throws SpcException {
        final InputStream l_spcInfoInputStream = createEntryInputStream();
        try {
            return SpcInfo.create(l_spcInfoInputStream);
        } catch (JAXBException e) {
            throw new SpcException("SpcInfo not marshalled.", e.getCause());
        }
    }

    /**
     * Stream copy for the current entry. After copying, the ZipInputStream
     * is left at the position of the next entry.
     * @param out target stream.
     * @return Outputstream to copy the contained entry to.
     * @throws SpcException if I/O error occurs.
     */
    private OutputStream createEntryOutputStream(OutputStream out)
    throws SpcException {
        try {
            byte[] l_buffer = new byte[64];
            int l_total = 0;
            int l_count;
            while ((l_count = m_in.read(l_buffer)) > 0) {
                out.write(l_buffer, 0, l_count);
                l_total += l_count;
            }
            LOG.log(Level.FINEST, "Number of bytes read from SpcInfo: "
                + Integer.toString(l_total));
            m_in.closeEntry();
        } catch (IOException e) {
            throw new SpcException(
                    "Entry outputstream not read correctly.", e.getCause());
        }
        return out;
    }

    /**
     * Reads an entry into a byte array stream and after that creates an
     * inputstream from the byte array.
     *
     * @return Inputstream of the current entry.
     * @throws SpcException if I/O error occurs.
     */
    private InputStream createEntryInputStream() throws SpcException {
        ByteArrayOutputStream l_byteOut = new ByteArrayOutputStream();
        createEntryOutputStream(l_byteOut);
        try {
            l_byteOut.close();
        } catch (IOException e) {
            throw new SpcException(
                    "Could not create EntryInputStream.", e.getCause());
        }
        return new ByteArrayInputStream(l_byteOut.toByteArray());
    }

    /**
     * Checks that the next entry is the SpcInfo.
     *
     * @throws SpcException if check or parsing fails.
     */
    private void ensureSpcInfo() throws SpcException {
        // check if next entry is SpcInfo.
        try {
            ZipEntry l_entry = this.m_in.getNextEntry();
            if (l_entry == null || !"SpcInfo.xml".equals(l_entry.getName())) {
                throw new SpcException("Missing SpcInfo.");
            }
        } catch (IOException e) {
            throw new SpcException("SpcInfo not read correctly.", e.getCause());
        }
        loadSpcInfo();
    }

    @Override
    public void close() throws IOException {
        if (m_in != null) {
            m_in.close();
        }
    }

    @Override
    public ISpcMetaInfo readSpcMetaInfo() throws SpcException {
        final List<ISpcDeviceInfo> l_deviceInfos = new ArrayList<ISpcDeviceInfo>();
        final List<String> l_fileContributions = new ArrayList<String>();

        if (m_spc != null) {
            // rollback inputstream
            try {
                m_in.close();
            } catch (IOException e) {
                throw new SpcException("Could not read SPC from scratch.",
                    e.getCause());
            }
            m_in = createZipInputStream(m_spc);
        }

        try {
            // check which entries exist in the archive.
            ZipEntry l_entry;
            while ((l_entry = m_in.getNextEntry()) != null) {
                if (!isSpcInfoPattern(l_entry.getName())
                        && !isDeviceDataPattern(l_entry.getName())) {
                    if (isDeviceInfoPattern(l_entry.getName())) {
                        final InputStream l_deviceInputStream =
                                createEntryInputStream();
                        try {
                            ISpcDeviceInfo l_info =
                                    DeviceInfo.create(l_deviceInputStream);
                            l_deviceInfos.add(l_info);
                        } catch (JAXBException e) {
                            throw new SpcException("A DeviceInfo has not been "
                                + "marshalled correctly.", e.getCause());
                        }
                    } else {
                        l_fileContributions.add(l_entry.getName());
                    }
                }
            }
        } catch (IOException e) {
            throw new SpcException("SpcMetaInfo not read correctly.",
                e.getCause());
        }

        return new SpcMetaInfos(l_deviceInfos, l_fileContributions);
    }

    @Override
    public List<ISpcReadingConflict> readDevice(
            ISpcDeviceInfo info, IDADevice device,
            IDeviceDescription description) throws SpcException,
    SpcCancelledException {
        return readDevice(info, device, description, null, null);
    }

    @Override
    public List<ISpcReadingConflict> readDevice(
            ISpcDeviceInfo info, IDADevice device,
            IDeviceDescription description,
            SpcProgressListener progressListener,
            SpcCancelCallback cancelCallback)
                    throws SpcException, SpcCancelledException {
        final DeviceInfo l_deviceInfo = (DeviceInfo) info;

        try {
            String l_readUntilEntry = null;
            ZipEntry l_entry;
            while ((l_entry = m_in.getNextEntry()) != null) {
                if (l_deviceInfo.getData().equals(l_entry.getName())) {
                    return importDeviceData(
                            device, description,
                            progressListener, cancelCallback);
                } else if (l_readUntilEntry == null) {
                    l_readUntilEntry = l_entry.getName();
                }
            }
            m_in.close();
            // open the spcfile again and advance to the specified deviceinfo
            if (m_spc != null) {
                try {
                    m_in.close();
                } catch (IOException e) {
                    throw new SpcException("Could not reread SPC file.",
                            e.getCause());
                }
                m_in = createZipInputStream(m_spc);
                while ((l_entry = m_in.getNextEntry()) != null) {
                    if (l_entry.getName().equals(l_readUntilEntry)) {
                        break;
                    } else if (l_deviceInfo.getData().equals(l_entry.getName())) {
                        return importDeviceData(
                            device, description,
                            progressListener, cancelCallback);
                    }
                }
            }
            throw new SpcException("Device not found exception.");
        } catch (IOException e) {
            throw new SpcException("Cannot Import data.", e.getCause());
        } catch (DAException e) {
            throw new SpcException("Cannot Import data.", e.getCause());
        } catch (ImportException e) {
            throw new SpcException("Cannot Import data.", e.getCause());
        }
    }

    private List<ISpcReadingConflict> importDeviceData(
            final IDADevice device, final IDeviceDescription description,
            final SpcProgressListener progressListener,
            final SpcCancelCallback cancelCallback)
    throws IOException, DAException, ImportException, SpcException {
        final InputStream l_in = createEntryInputStream();
        final Importer l_importer = new Importer(description);
        return l_importer.importData(
            l_in, device, progressListener, cancelCallback);
    }

    public InputStream openDeviceData(String deviceDataFilename)
    throws SpcException {
        // argument check
        if (deviceDataFilename == null || "".equals(deviceDataFilename)
                || !isDeviceDataPattern(deviceDataFilename)) {
            throw new SpcException("Invalid devicedata contribution name.");
        }

        try {
            String l_readUntilEntry = null;
            ZipEntry l_entry;
            while ((l_entry = m_in.getNextEntry()) != null) {
                if (isDeviceDataPattern(l_entry.getName())) {
                    if (l_entry.getName().equals(deviceDataFilename)) {
                        return createEntryInputStream();
                    } else if (l_readUntilEntry == null) {
                        l_readUntilEntry = l_entry.getName();
                    }
                }
            }
            // open the spcfile again and advance
            // to the specified contribution
            if (m_spc != null) {
                try {
                    m_in.close();
                } catch (IOException e) {
                    throw new SpcException("Could not reread SPC file.",
                        e.getCause());
                }
                m_in = createZipInputStream(m_spc);
                while ((l_entry = m_in.getNextEntry()) != null) {
                    if (l_entry.getName().equals(l_readUntilEntry)) {
                        break;
                    } else if (isDeviceDataPattern(l_entry.getName())
                        && l_entry.getName().equals(deviceDataFilename)) {
                        return createEntryInputStream();
                    }
                }
            }
            throw new SpcException("DeviceData contribution entry not found.");
        } catch (IOException e) {
            throw new SpcException("SpcInfo not read correctly.", e.getCause());
        }
    }

    @Override
    public InputStream openContribution(String file) throws SpcException {
        // argument check
        if (file == null || "".equals(file)) {
            throw new SpcException("Invalid contribution name.");
        }

        try {
            String l_readUntilEntry = null;
            ZipEntry l_entry;
            while ((l_entry = m_in.getNextEntry()) != null) {
                if (!isSpcInfoPattern(l_entry.getName())
                        && !isDeviceInfoPattern(l_entry.getName())
                        && !isDeviceDataPattern(l_entry.getName())) {
                    if (l_entry.getName().equals(file)) {
                        return createEntryInputStream();
                    } else if (l_readUntilEntry == null) {
                        l_readUntilEntry = l_entry.getName();
                    }
                }
            }
            // open the spcfile again and advance
            // to the specified contribution
            if (m_spc != null) {
                try {
                    m_in.close();
                } catch (IOException e) {
                    throw new SpcException("Could not reread SPC file.",
                        e.getCause());
                }
                m_in = createZipInputStream(m_spc);
                while ((l_entry = m_in.getNextEntry()) != null) {
                    if (l_entry.getName().equals(l_readUntilEntry)) {
                        break;
                    } else if (!isSpcInfoPattern(l_entry.getName())
                        && !isDeviceInfoPattern(l_entry.getName())
                        && !isDeviceDataPattern(l_entry.getName())
                        && l_entry.getName().equals(file)) {
                        return createEntryInputStream();
                    }
                }
            }
            throw new SpcException("Contribution entry not found.");
        } catch (IOException e) {
            throw new SpcException("SpcInfo not read correctly.", e.getCause());
        }
    }

    /**
     * Checks pattern of a given name. If it is an entry name for a DeviceInfo
     * contribution, it returns true, if not, it returns false. The pattern for
     * a DeviceInfo contribution is: device_\d*.xml
     *
     * @param  name String to match by pattern.
     * @return true if pattern is matched, false if not.
     */
    boolean isDeviceInfoPattern(String name) {
        return name == null ? false : name.matches("[dD]evice_\\d*[.]xml");
    }

    /**
     * Checks pattern of a given name. If it is an entry name for a DeviceData
     * contribution, it returns true, if not, it returns false. The pattern for
     * a DeviceData contribution is: device_\d*.data
     *
     * @param  name String to match by pattern.
     * @return true if pattern is matched, false if not.
     */
    boolean isDeviceDataPattern(String name) {
        return name == null ? false : name.matches("[dD]evice_\\d*[.]data");
    }

    /**
     * Checks pattern of a given name. If it is an entry name for a SpcInfo
     * contribution, it returns true, if not, it returns false. The pattern for
     * a SpcInfo contribution is: SpcInfo.xml
     *
     * @param  name String to match by pattern.
     * @return true if pattern is matched, false if not.
     */
    boolean isSpcInfoPattern(String name) {
        return name == null ? false : name.matches("SpcInfo.xml");
    }
}
