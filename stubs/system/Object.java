/*
 * Stand-in for jni4net's system.Object (the Java side of a .NET object), which no registry serves:
 * just the constructor that the project's jni4net proxy calls, so that it compiles.
 */
package system;

import net.sf.jni4net.inj.INJEnv;

public class Object
{
	protected Object(INJEnv env, long handle)
	{
	}
}
