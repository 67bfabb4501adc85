package javax.util.property;

import java.util.Set;

/**
 * A store of string properties.
 */
public interface PropertyProvider {

	/**
	 * @return the value of <code>key</code>, or <code>null</code> if it has none
	 */
	String getProperty(String key);

	/**
	 * @return the value of <code>key</code>, or <code>defaultValue</code> if it has none
	 */
	String getProperty(String key, String defaultValue);

	void setProperty(String key, String value);

	/**
	 * Writes the values set to the backing store.
	 */
	void flush() throws PropertyProviderException;

	/**
	 * @return all keys that have a value
	 */
	Set<String> keys() throws PropertyProviderException;
}
