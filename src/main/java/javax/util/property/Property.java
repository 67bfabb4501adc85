package javax.util.property;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a field whose value {@link PropertyPersistenceManager} reads from and stores to a
 * {@link PropertyProvider}.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Property {

	/**
	 * @return the key of the property; empty for the fully qualified field name
	 */
	String key() default "";

	/**
	 * @return the value used when the provider has none; empty marks the property as required
	 */
	String defaultValue() default "";
}
