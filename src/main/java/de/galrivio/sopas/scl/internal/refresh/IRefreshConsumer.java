package de.galrivio.sopas.scl.internal.refresh;

import de.galrivio.sopas.communication.sync.napi4.ItemIdentifier;
import de.galrivio.sopas.device.api.IDADevice;
import de.galrivio.sopas.device.api.IDANode;
import de.galrivio.sopas.typesystem.definition.ITypeElement;

/**
 * A device item (variable or event) that takes the values the refresh brings.
 */
public interface IRefreshConsumer
{
	public IDADevice getDevice();

	/**
	 * @return the identifier the device sends the events of this item with.
	 */
	public ItemIdentifier getEventIdentifier();

	/**
	 * @return the type of the values of this item.
	 */
	public ITypeElement getTypeElement();

	/**
	 * Takes a value the refresh brought.
	 */
	public void consumeRefreshValue(IDANode value);
}
