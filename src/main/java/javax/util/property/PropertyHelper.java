/*
 * Reflection helpers for fields marked with Property: finding them on an object or a class,
 * reading and writing them whatever their access modifiers, and deriving their storage key and
 * default value. PropertyPersistenceManager relies on these to map fields to provider entries.
 */
package javax.util.property;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.LinkedList;
import java.util.List;

public final class PropertyHelper {

	private PropertyHelper() {}

	public static List<Field> listPropertyFields(Object target) {
		List<Field> fields = new LinkedList<Field>();
		// Passing a Class selects that class's static fields; any other object selects its
		// instance fields.
		boolean isClassContext = (target instanceof Class<?>);
		Class<?> targetClass;
		if (isClassContext) {
			targetClass = (Class<?>)target;
		} else {
			targetClass = target.getClass();
		}
		// getDeclaredFields covers only the class itself, so annotated fields inherited from
		// superclasses are not listed.
		for (Field field : targetClass.getDeclaredFields()) {
			Property p = field.getAnnotation(Property.class);
			// static fields are processed only for a class target, instance fields only for an object target
			boolean isNonProcessableField = isClassContext ^ Modifier.isStatic(field.getModifiers());
			// A class target with a static field gives true ^ true = false, so the field is kept;
			// the same target with an instance field gives true and is skipped.
			if (p != null && !isNonProcessableField) {
				fields.add(field);
			}
		}

		return fields;
	}

	public static void setFieldValue(Field field, Object target, Object value) throws PropertyException {
		try {
			boolean isAccessible = field.isAccessible();
			// Access is opened so private fields can be written, then the earlier flag is put
			// back.
			field.setAccessible(true);
			field.set(target, value);
			field.setAccessible(isAccessible);
		} catch (IllegalAccessException e) {
			throw new PropertyException(e, PropertyPersistenceManager.class, "initialize.IllegalAccessException", field.getName());
		}
	}

	public static Object getFieldValue(Field field, Object target) throws PropertyException {
		try {
			boolean isAccessible = field.isAccessible();
			field.setAccessible(true);
			Object result = field.get(target);
			field.setAccessible(isAccessible);
			return result;
		} catch (IllegalAccessException e) {
			throw new PropertyException(e, PropertyPersistenceManager.class, "initialize.IllegalAccessException", field.getName());
		}
	}

	public static String getPropertyKey(Field field, Property p) {
		String result = p.key();
		// With an empty key, field port in class a.Cfg is stored under "a.Cfg.port".
		if (result.length() == 0) {
			result = String.format("%s.%s", field.getDeclaringClass().getName(), field.getName());
		}
		return result;
	}

	public static String getPropertyKey(Field field) {
		Property p = field.getAnnotation(Property.class);
		return getPropertyKey(field, p);
	}

	public static String getPropertyDefaultValue(Field field) {
		String result = null;

		Property p = field.getAnnotation(Property.class);
		// An unannotated field yields null rather than an empty string.
		if (p != null) {
			result = p.defaultValue();
		}

		return result;
	}

}
