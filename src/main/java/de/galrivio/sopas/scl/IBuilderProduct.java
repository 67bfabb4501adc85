package de.galrivio.sopas.scl;

/**
 * An object made by an {@link AbstractBuilder}.
 */
public interface IBuilderProduct
{
	/**
	 * Checks that the product is complete.
	 *
	 * @throws IllegalArgumentException if it is not.
	 */
	public void verify();
}
