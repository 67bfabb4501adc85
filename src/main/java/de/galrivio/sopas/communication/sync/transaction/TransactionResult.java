package de.galrivio.sopas.communication.sync.transaction;

import de.galrivio.sopas.communication.sync.napi4.ItemIdentifier;

/**
 * A base class for transaction results, that are meant to be analyzed and offers
 * a common superclass for trasaction result classes.
 */
public abstract class TransactionResult {

    /**
     * Regular response.
     */
    public static final int TYPE_REGULAR = 1;

    /**
     * Error response.
     */
    public static final int TYPE_ERROR = 2;

    private final int m_type;
    /**
     * May be null when no identifier applies.
     */
    private final ItemIdentifier m_itemIdentifier;

    /**
     * Creates a <code>TransactionResult</code>.
     * @param type the type of the result (one of <code>TYPE_XXX</code>)
     * @param itemIdentifier the item identifier if appropriate (<code>null</code> otherwise)
     * @throws IllegalArgumentException if the type argument is unknown
     */
    TransactionResult(final int type, final ItemIdentifier itemIdentifier) {
        // Only TYPE_REGULAR (1) or TYPE_ERROR (2) is accepted, so getType never returns anything
        // else.
        if ((type != TYPE_REGULAR) && (type != TYPE_ERROR)) {
            throw new IllegalArgumentException("Unknown type: " + type);
        }
        m_type = type;
        m_itemIdentifier = itemIdentifier;
    }

    /**
     * Gets the type of the result.
     * @return the type of the result -- one of <code>TYPE_XXX</code>
     */
    public int getType() {
        return m_type;
    }

    /**
     * Gets the item identifier.
     * @return the identifier or <code>null</code> if no identifier replevant for this result
     */
    public ItemIdentifier getItemIdentifier() {
        return m_itemIdentifier;
    }

}
