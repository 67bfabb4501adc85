/*
 * Exposes a CLR object as an IRecyceableContainer through jni4net, forwarding reset, getCapacity
 * and getClazzID to native methods bound by their signatures.
 */
package de.galrivio.sopas.utils.recycling;

import net.sf.jni4net.attributes.ClrMethod;
import net.sf.jni4net.attributes.ClrProxy;
import net.sf.jni4net.inj.INJEnv;

@ClrProxy
class __IRecyceableContainer extends system.Object implements IRecyceableContainer{
    protected __IRecyceableContainer(INJEnv __env, long __handle) {
        super(__env, __handle);
    }

    /**
     * The ClrMethod signature "()V" means no arguments and no result, while "()I" below means an
     * int result.
     */
    @Override
    @ClrMethod("()V")
    public native void reset();

    @Override
    @ClrMethod("()I")
    public native int getCapacity();

    @Override
    @ClrMethod("()I")
    public native int getClazzID();
}
