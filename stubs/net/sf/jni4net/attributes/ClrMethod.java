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
 * Gives the CLR signature of a proxied method.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ClrMethod {

    /**
     * @return the signature, e.g. "()V"
     */
    String value();
}
