package de.galrivio.sopas.scl.internal.communication;

/**
 * The CoLa 2 protocol versions a device lists among its endpoints. The label is the choice label
 * the scan answer uses for the version.
 */
public enum ColaProtocol {
    CoLa2_0("Cola2.0"),
    CoLa2_1("Cola2.1");

    private final String m_label;

    private ColaProtocol(final String label) {
        m_label = label;
    }

    public String getLabel() {
        return m_label;
    }
}
