package de.galrivio.sopas.scl;

/**
 * Base class of the builders: a builder owns one product from its construction on, its methods fill
 * that product, and {@link #build()} verifies and returns it.
 *
 * @param <B> the type of the concrete builder
 * @param <P> the type of the product
 */
public abstract class AbstractBuilder<B, P extends IBuilderProduct>
{
	private final P m_product;

	protected AbstractBuilder(final P product)
	{
		m_product = product;
	}

	/**
	 * Returns the product under construction.
	 *
	 * @return the product, never <code>null</code>.
	 */
	protected P getProduct()
	{
		return m_product;
	}

	/**
	 * Verifies the product and returns it.
	 *
	 * @return the product
	 * @throws IllegalArgumentException if the product is incomplete.
	 */
	public P build()
	{
		m_product.verify();
		return m_product;
	}
}
