/*
 * Stand-in for the jni4net bridge library, which no registry serves. It only lets the generated
 * proxy utils/recycling/__IRecyceableContainer compile; no CLR is bridged.
 */
package net.sf.jni4net.inj;

/**
 * The bridge environment a proxy is created in.
 */
public interface INJEnv {
}
