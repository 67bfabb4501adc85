/*
 * Adapts a java.util.prefs.Preferences node to PropertyProvider: reads and writes go straight to
 * the node, flush pushes it to its backing store, and keys copies the node's own keys into a set.
 * Backing-store failures become PropertyProviderException carrying a localized key and the node's
 * absolute path.
 */
package javax.util.property;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

public class PreferencesPropertyProvider implements PropertyProvider {

	private Preferences preferences;

	public PreferencesPropertyProvider(Preferences preferences) {
		this.preferences = preferences;
	}

	@Override
	public String getProperty(String key) {
		// A null default makes an absent key come back as null, which callers such as
		// PropertyPersistenceManager treat as not set.
		return preferences.get(key, null);
	}

	@Override
	public String getProperty(String key, String defaultValue) {
		return preferences.get(key, defaultValue);
	}

	@Override
	public void setProperty(String key, String value) {
		preferences.put(key, value);
	}

	@Override
	public void flush() throws PropertyProviderException {
		try {
			preferences.flush();
		} catch (BackingStoreException e) {
			throw new PropertyProviderException(e, PreferencesPropertyProvider.class, "error.flush", preferences.absolutePath());
		}
	}

	@Override
	public Set<String> keys() throws PropertyProviderException {
		try {
			String[] keys = preferences.keys();
			// LinkedHashSet keeps the order the node returned and is presized to the key count.
			Set<String> result = new LinkedHashSet<String>(keys.length);
			for (String key : keys) {
				result.add(key);
			}
			return result;
		} catch (BackingStoreException e) {
			throw new PropertyProviderException(e, PreferencesPropertyProvider.class, "error.keys", preferences.absolutePath());
		}
	}

}
