package javax.util.property;

import java.util.Properties;
import java.util.Set;

/**
 * PropertyProvider over a {@link Properties} object, which has no backing store to flush.
 */
public class PropertiesPropertyProvider implements PropertyProvider {

	private Properties properties;

	public PropertiesPropertyProvider(Properties properties) {
		this.properties = properties;
	}

	@Override
	public String getProperty(String key) {
		return properties.getProperty(key);
	}

	@Override
	public String getProperty(String key, String defaultValue) {
		return properties.getProperty(key, defaultValue);
	}

	@Override
	public void setProperty(String key, String value) {
		properties.setProperty(key, value);
	}

	@Override
	public void flush() {
		// the values live in the Properties object only
	}

	@Override
	public Set<String> keys() {
		return properties.stringPropertyNames();
	}

}
