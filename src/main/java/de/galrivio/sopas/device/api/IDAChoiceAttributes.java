/*
 * Read-only description of a choice node: the enum it chooses from and its default choice.
 */
package de.galrivio.sopas.device.api;

public interface IDAChoiceAttributes {

	IDAEnum getEnum();

	IDAChoice getDefaultValue();
}
