/*
 * Keeps one argument node and one result node per IDAMethod, each with a getter and a setter.
 * Listeners added here implement IDAMethodRegisterListener, whose two callbacks match the two
 * kinds of register.
 */
package de.galrivio.sopas.device.api;

/**
 * Keeps the last arguments and results per method.
 */
public interface IDALegacyMethodRegister {

	IDANode getArgumentRegister(IDAMethod method);

	void setArgumentRegister(IDAMethod method, IDANode value);

	IDANode getResultRegister(IDAMethod method);

	void setResultRegister(IDAMethod method, IDANode value);

	void addMethodRegisterListener(IDAMethodRegisterListener listener);

	void removeMethodRegisterListener(IDAMethodRegisterListener listener);
}
