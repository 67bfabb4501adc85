package de.galrivio.sopas.communication.sync.napi4;

/**
 * Identifier for items that can be identified by index and/or name.
 */
public final class ItemIdentifier {

	/**
	 * constant indicating "no index"
	 */
	public static final int INDEX_UNDEFINED = -1;
	private final int m_index;
	private final String m_name;

	/**
	 * Callers can only reach this through the factories, which guarantee a non-negative index, a
	 * non-null name, or both. INDEX_UNDEFINED marks a missing index.
	 */
	private ItemIdentifier(final int index, final String name) {
		m_index = index;
		m_name = name;
	}

	/**
	 * Creates an instance with given parameter
	 * 
	 * @param index
	 *            may not be negative
	 * @return newly created instance
	 */
	public static ItemIdentifier createInstance(final int index) {
		if (index < 0) {
			throw new IllegalArgumentException("Invalid index: " + index);
		}

		return new ItemIdentifier(index, null);
	}

	/**
	 * Creates an instance with given parameter
	 * 
	 * @param name
	 *            may not be null
	 * @return newly created instance
	 */
	public static ItemIdentifier createInstance(final String name) {
		if (name == null) {
			throw new IllegalArgumentException("Invalid name: " + name);
		}

		return new ItemIdentifier(INDEX_UNDEFINED, name);
	}

	/**
	 * Creates an instance with given parameter
	 * 
	 * @param index
	 *            may not be negative
	 * @param name
	 *            may not be null
	 * @return newly created instance
	 */
	public static ItemIdentifier createInstance(final int index, final String name) {
		if (index < 0) {
			throw new IllegalArgumentException("Invalid index: " + index);
		}

		if (name == null) {
			throw new IllegalArgumentException("Invalid name: " + name);
		}

		return new ItemIdentifier(index, name);
	}

	/**
	 * @return item index or INDEX_UNDEFINED
	 */
	public int getIndex() {
		return m_index;
	}

	/**
	 * @return item name or null
	 */
	public String getName() {
		return m_name;
	}

	/**
	 * identifier has name
	 * 
	 * @return true or false
	 */
	public boolean hasName() {
		return m_name != null;
	}

	/**
	 * identifier has index
	 * 
	 * @return true or false
	 */
	public boolean hasIndex() {
		return m_index != INDEX_UNDEFINED;
	}

	@Override
	public String toString() {
		// Format is "[3/name]", "[3]" or "[name]".
		final StringBuilder l_ret = new StringBuilder();
		l_ret.append("[");

		if (hasIndex()) {
			l_ret.append(getIndex());
		}

		if (hasName() && hasIndex()) {
			l_ret.append("/");
		}

		if (hasName()) {
			l_ret.append(getName());
		}

		l_ret.append("]");
		return l_ret.toString();
	}

	@Override
	public int hashCode() {
		// An index-only identifier hashes to its index, so [5] gives 5. With a name, [2/"a"] gives
		// 2*19 + 97 = 135, and a name-only identifier starts from -1*19.
		int l_ret = getIndex();

		if (hasName()) {
			l_ret *= 19;
			l_ret += getName().hashCode();
		}

		return l_ret;
	}

	/**
	 * Compares for equality of index and name.
	 * 
	 * @param obj
	 *            object to compare with this
	 * @return true if obj equals this
	 */
	@Override
	public boolean equals(final Object obj) {
		boolean result = true;

		if (obj == this) {
			// identical instance
		} else if (!(obj instanceof ItemIdentifier) || (obj == null) || (obj.hashCode() != hashCode())) {
			result = false;
		} else {
			final ItemIdentifier l_obj = (ItemIdentifier) obj;

			// Equal only if the indexes match and the names are either both absent or both present
			// and equal.
			if ((l_obj.getIndex() != getIndex()) || 
					((l_obj.hasName() || hasName()) && ((!l_obj.hasName()) || (!hasName()) || (!l_obj.getName().equals(getName()))))) {
				result = false;
			}
		}

		return result;
	}

	/**
	 * Check if given {@code obj} matches this identifier. Index and name are only compared if both have them; a
	 * missing part acts as a wildcard, as long as index or name is present on both or on neither.
	 * 
	 * @param obj
	 *            candidate/item to check against this item identifier
	 * @return {@code true} if candidate matches this item identifier
	 */
	public boolean matches(final ItemIdentifier obj) {
		boolean result = false;

		if (obj != null) {

			if (this.equals(obj)) {
				result = true;
			} else if ((hasIndex() && obj.hasIndex() && (getIndex() != obj.getIndex())) ||
					(hasName() && obj.hasName() && (!getName().equals(obj.getName()))) ||
					(((hasName() && !obj.hasName()) || (!hasName() && obj.hasName())) &&
						((hasIndex() && !obj.hasIndex()) || (!hasIndex() && obj.hasIndex())))) {
				/*
				 * index or name differs, or both name and index are present on only one side
				 */
				result = false;
			} else {
				result = true;
			}
		}

		return result;
	}
}
