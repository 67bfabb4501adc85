/*
 * Holds one row of the settings table as a mutable bean; callers fill id, key and value through
 * the setters, which store what they get without checks.
 */
package de.galrivio.sopasair.plugins;

/**
 * One row of the "settings" table: its id, key and value.
 */
public class SettingsAdapter {

    /**
     * Stays 0 until setId is called.
     */
    private long m_id;
    private String m_key;
    private String m_value;

    public SettingsAdapter() {
    }

    public long getId() {
        return m_id;
    }

    public void setId(long id) {
        this.m_id = id;
    }

    public String getKey() {
        return m_key;
    }

    public void setKey(String key) {
        this.m_key = key;
    }

    public String getValue() {
        return m_value;
    }

    public void setValue(String value) {
        this.m_value = value;
    }
}
