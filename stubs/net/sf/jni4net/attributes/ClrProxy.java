/*
 * Stand-in for the jni4net bridge library, which no registry serves. It only lets the generated
 * proxy utils/recycling/__IRecyceableContainer compile; no CLR is bridged.
 */
package net.sf.jni4net.attributes;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a Java class as a proxy of a CLR type.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ClrProxy {
}
