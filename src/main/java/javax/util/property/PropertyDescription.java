package javax.util.property;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Names the localized label and descriptions of a property field, see
 * {@link PropertyDescriptionHelper}.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PropertyDescription {

	/**
	 * @return the class naming the resource bundle; <code>Class.class</code> for the declaring class
	 */
	Class<?> baseNameClass() default Class.class;

	/**
	 * @return the prefix of the texts' keys; empty for the field name
	 */
	String key() default "";

	/**
	 * @return the suffix of the label's key
	 */
	String labelKey() default "label";

	/**
	 * @return the suffix of the description's key
	 */
	String descriptionKey() default "description";

	/**
	 * @return the suffix of the short description's key
	 */
	String shortDescriptionKey() default "shortDescription";
}
