/*
 * Immutable holder for the master's version string and for its firmware and IO-Link version
 * numbers, each number widened from a byte to the range 0 to 255.
 */
package de.galrivio.iolink.tmg.v2;

import de.galrivio.iolink.tmg.common.TmgUtils;

public final class MasterInfo {

    private final String m_version;
    private final int m_major;
    private final int m_minor;
    private final int m_build;
    private final int m_ioLinkMajor;
    private final int m_ioLinkMinor;
    private final int m_ioLinkBuild;

    /**
     * Each byte goes through asUInt so that values above 127 don't turn negative: (byte) 0xC8,
     * which is -56, is stored as 200. The version string is kept as passed.
     */
    public MasterInfo(String version, byte major, byte minor, byte build, byte ioLinkMajor, byte ioLinkMinor, byte ioLinkBuild) {
        m_version = version;
        m_major = TmgUtils.asUInt(major);
        m_minor = TmgUtils.asUInt(minor);
        m_build = TmgUtils.asUInt(build);
        m_ioLinkMajor = TmgUtils.asUInt(ioLinkMajor);
        m_ioLinkMinor = TmgUtils.asUInt(ioLinkMinor);
        m_ioLinkBuild = TmgUtils.asUInt(ioLinkBuild);
    }

    public String getVersion() {
        return m_version;
    }

    public int getMajor() {
        return m_major;
    }

    public int getMinor() {
        return m_minor;
    }

    public int getBuild() {
        return m_build;
    }

    public int getIoLinkMajor() {
        return m_ioLinkMajor;
    }

    public int getIoLinkMinor() {
        return m_ioLinkMinor;
    }

    public int getIoLinkBuild() {
        return m_ioLinkBuild;
    }

    @Override
    public String toString() {
        return "MasterInfo [m_version=" + m_version + ", m_major=" + m_major + ", m_minor=" + m_minor
                + ", m_build=" + m_build + ", m_ioLinkMajor=" + m_ioLinkMajor + ", m_ioLinkMinor="
                + m_ioLinkMinor + ", m_ioLinkBuild=" + m_ioLinkBuild + "]";
    }
}
