package de.galrivio.sopas.scl.internal.communication;

/**
 * The version of the device description a CoLa 2 device announces in its scan answer.
 */
public final class CidVersion {

    private final int m_majorVersion;
    private final int m_minorVersion;
    private final int m_patchVersion;

    /**
     * The build number and the classifier (e.g. release or beta) are part of the answer but not of
     * the version text a description is matched with.
     */
    public CidVersion(final int majorVersion, final int minorVersion, final int patchVersion, final long buildNumber, final String classifier) {
        m_majorVersion = majorVersion;
        m_minorVersion = minorVersion;
        m_patchVersion = patchVersion;
    }

    /**
     * Joins the three parts with dots; for example, 1, 2 and 3 give "1.2.3".
     */
    @Override
    public String toString() {
        return m_majorVersion + "." + m_minorVersion + "." + m_patchVersion;
    }
}
