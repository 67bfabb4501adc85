package de.galrivio.sopas.zero.apiimpl.spc.serialisation;

import java.text.MessageFormat;

/**
 * This exception is usally created when errors occurs during parsing an SPC file with is proposed to get imported.
 */
public class ImportException extends Exception {

    private final SpcErrorReason m_reason;

    private final Object[] m_args;

    /**
     *
     * @param reason
     * @param cause
     * @param args list of arguments must be <code>String</code>s
     */
    public ImportException(final SpcErrorReason reason, final Throwable cause, final String... args) {
        // No message is stored; getMessage builds it from the reason and the arguments.
        super(null, cause);
        m_reason = reason;
        m_args = args;
    }

    /**
     *
     * @param reason
     * @param args list of arguments must be <code>String</code>s
     */
    public ImportException(final SpcErrorReason reason, final String... args) {
        super();
        m_reason = reason;
        m_args = args;
    }

    public SpcErrorReason getReason() {
        return m_reason;
    }

    /**
     *
     * @param pattern message pattern
     * @return formatted exception message using the given <code>pattern</code>
     */
    public String createMessage(final String pattern) {
        // The arguments fill the pattern's {0}, {1}, ... placeholders in order.
        return MessageFormat.format(pattern, m_args);
    }

    @Override
    public String getMessage() {
        // Example: reason IMPORT_ERROR_RECORD_TOO_BIG_1 with argument "3000000000" gives
        // "IMPORT_ERROR_RECORD_TOO_BIG_1, 3000000000".
        final StringBuilder message = new StringBuilder();
        message.append(m_reason.name());
        for (final Object o : m_args) {
            message.append(", ");
            message.append(o.toString());
        }
        return message.toString();
    }
}
