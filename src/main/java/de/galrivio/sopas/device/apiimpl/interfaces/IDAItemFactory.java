package de.galrivio.sopas.device.apiimpl.interfaces;

import de.galrivio.sopas.device.api.IDACondition;
import de.galrivio.sopas.device.api.IDAEvent;
import de.galrivio.sopas.device.api.IDAFile;
import de.galrivio.sopas.device.api.IDAMethod;
import de.galrivio.sopas.device.api.IDAVariable;
import de.galrivio.sopas.device.apiimpl.IDABank;
import de.galrivio.sopas.device.apiimpl.IDABlock;

/**
 * Creates the items of a device by name. Each method returns null when the device has no item of
 * that name. DADevice caches what it creates.
 */
public interface IDAItemFactory {

	IDAVariable createVariable(String name);

	IDAMethod createMethod(String name);

	IDAEvent createEvent(String name);

	IDAFile createFile(String name);

	IDACondition createCondition(String name);

	IDABlock createBlock(String name);

	IDABank createBank(String bankID);
}
