package de.galrivio.sopasair.adapter;

import java.io.File;

/**
 * Describes one file on the device's storage, such as a backup file: its name and its size.
 */
public class PhysicalFileAdapter {

    private final File m_file;

    public PhysicalFileAdapter(File file) {
        this.m_file = file;
    }

    /**
     * @return the file name only, without its folder.
     */
    public String getName() {
        return m_file.getName();
    }

    /**
     * @return the size of the file in bytes.
     */
    public long getSize() {
        return m_file.length();
    }

    @Override
    public String toString() {
        return getName();
    }
}
