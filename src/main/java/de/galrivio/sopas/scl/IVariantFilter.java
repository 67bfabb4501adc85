package de.galrivio.sopas.scl;

/**
 * Chooses the items of a device description by the variants they belong to.
 */
public interface IVariantFilter
{
	/**
	 * @param variantsMap the variants an item is defined for
	 * @return <code>true</code> if the item belongs to the description.
	 */
	public boolean accept(String variantsMap);
}
