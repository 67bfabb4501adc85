/*
 * Gives name lookup of a device's items, with one getter and one list method for each item kind.
 * It also gives the description's ident, its user level definition and its variant filter.
 */
package de.galrivio.sopas.scl;

import de.galrivio.sopas.typesystem.definition.IEventOutType;
import de.galrivio.sopas.typesystem.definition.IFileType;
import de.galrivio.sopas.typesystem.definition.IMethodInType;
import de.galrivio.sopas.typesystem.definition.IVariableType;

import java.util.Collection;

/**
 * Describes the items (variables, methods, files, events, conditions) of a device.
 */
public interface IDeviceDescription
{
	public IDeviceIdent getDeviceIdent();

	public IVariableType getVariable(String name);

	public Collection<String> listVariables();

	public IMethodInType getMethod(String name);

	public Collection<String> listMethods();

	public IFileType getFile(String name);

	public Collection<String> listFiles();

	public IEventOutType getEvent(String name);

	public Collection<String> listEvents();

	/**
	 * Conditions return a ConditionDescription, while the other four item kinds return typesystem
	 * definition types.
	 */
	public ConditionDescription getCondition(String name);

	public Collection<String> listConditions();

	public IUserLevelDefinition getUserLevelDefinition();

	public IVariantFilter getVariantFilter();
}
