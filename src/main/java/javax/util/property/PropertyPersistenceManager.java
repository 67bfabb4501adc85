/*
 * Moves values between Property-annotated fields and a PropertyProvider. Loading lists each
 * target's property fields, fetches each key from the provider, falls back to the annotation
 * default, converts the string to the field's type with ValueConverterManager and writes it into
 * the field. Storing converts each field value to a string, puts it under its key and then flushes
 * the provider. The other methods wrap a stream, XML input, the system properties or a Preferences
 * node in the matching provider and call these paths; targets may be objects or Class objects.
 */
package javax.util.property;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.Properties;
import java.util.prefs.Preferences;

import javax.util.valueConverter.ValueConverterException;
import javax.util.valueConverter.ValueConverterManager;

public final class PropertyPersistenceManager {

	/**
	 * Targets are handled in order; a failure stops the loop, and targets already processed keep
	 * their new values.
	 */
	public static void initialize(PropertyProvider provider, Object... targets) throws PropertyException, PropertyProviderException {
		for (Object target : targets) {
			initialize(provider, target);
		}
	}

	public static void initialize(PropertyProvider provider, Object target) throws PropertyException, PropertyProviderException {
		for (Field field : PropertyHelper.listPropertyFields(target)) {
			Property p = field.getAnnotation(Property.class);
			String value = getPropertyValue(field, p, provider);
			try {
				// A conversion failure is wrapped in PropertyException; fields set earlier in this
				// target are not rolled back.
				PropertyHelper.setFieldValue(field, target, ValueConverterManager.convertToNativeValue(field.getType(), value));
			} catch (ValueConverterException e) {
				throw new PropertyException(e);
			}
		}
	}

	public static void initializeFromInputStream(InputStream in, Object... targets) throws PropertyException {
		Properties p = new Properties();
		try {
			// Properties.load does not close the stream, so the caller keeps ownership of it.
			p.load(in);
		} catch (IOException e) {
			throw new PropertyException(e, PropertyPersistenceManager.class, "initializeFromInputStream.IOException");
		}
		initialize(new PropertiesPropertyProvider(p), targets);
	}

	public static void initializeFromPreferences(Preferences preferences, Object... targets) throws PropertyException, PropertyProviderException {
		initialize(new PreferencesPropertyProvider(preferences), targets);
	}

	public static void initializeFromSystemProperties(Object... targets) throws PropertyException {
		initialize(new PropertiesPropertyProvider(System.getProperties()), targets);
	}

	public static void initializeFromXMLProperties(InputStream in, Object... targets) throws PropertyException {
		Properties p = new Properties();
		try {
			p.loadFromXML(in);
		} catch (IOException e) {
			throw new PropertyException(e, PropertyPersistenceManager.class, "initializeFromXMLProperties.IOException");
		}
		initialize(new PropertiesPropertyProvider(p), targets);
	}

	private static String getPropertyValue(Field field, Property p, PropertyProvider properties) throws PropertyException {
		String key = PropertyHelper.getPropertyKey(field, p);
		String value = properties.getProperty(key);
		// Null means the provider has no entry for this key.
		if (value == null) {
			// an empty default value marks the property as required
			value = p.defaultValue();
			// Key absent with default "" throws MissingPropertyException; key absent with default
			// "8080" returns "8080" for conversion.
			if (value.length() == 0) {
				throw new MissingPropertyException(PropertyPersistenceManager.class, "getValue.MissingRequiredProperty", key);
			}
		}
		return value;
	}

	public static void store(PropertyProvider properties, Object... targets) throws PropertyException, PropertyProviderException {
		for (Object target : targets) {
			store(properties, target);
		}
	}

	public static void store(PropertyProvider properties, Object target) throws PropertyException, PropertyProviderException {
		for (Field field : PropertyHelper.listPropertyFields(target)) {
			Property p = field.getAnnotation(Property.class);
			Object value = PropertyHelper.getFieldValue(field, target);
			// A null field value is rejected because no string can be written for it.
			if (value == null) {
				throw new PropertyException(PropertyPersistenceManager.class, "illegalValue.null", field.getName());
			} else {
				try {
					properties.setProperty(PropertyHelper.getPropertyKey(field, p), ValueConverterManager.convertToStringValue(value));
				} catch (ValueConverterException e) {
					throw new PropertyException(e);
				}
			}
		}
		// Flush runs once per target, after all of its fields are written.
		properties.flush();
	}

	public static void storeToXMLProperties(PropertyProvider provider, OutputStream out, Object... targets) throws PropertyException {
		// Fields are written into the provider first; then every provider key, including ones not
		// from these targets, is copied into the XML output.
		store(provider, targets);

		Properties properties = new Properties();
		for (String key : provider.keys()) {
			properties.put(key, provider.getProperty(key));
		}

		try {
			properties.storeToXML(out, null);
			// Flushing pushes buffered output to the stream; the stream is left open for the
			// caller.
			out.flush();
		} catch (IOException e) {
			throw new PropertyException(e, PropertyPersistenceManager.class, "storeToXMLProperties.ioException");
		}
	}

	public static void storeToSystemProperties(Object... targets) throws PropertyException {
		store(new PropertiesPropertyProvider(System.getProperties()), targets);
	}

	public static void storeToPreferences(Preferences preferences, Object... targets) throws PropertyException {
		store(new PreferencesPropertyProvider(preferences), targets);
	}

}
