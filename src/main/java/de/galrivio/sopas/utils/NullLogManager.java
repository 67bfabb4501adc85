package de.galrivio.sopas.utils;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.LogManager;
import java.util.logging.Logger;

/**
 * Log manager that hands out loggers which either discard every message or
 * print it to standard out.
 * <p>
 * The names of the loggers that print their messages are read line by line
 * from the file {@code logger.list}. Every other logger discards all messages.
 * The global logger is never provided.
 */
public final class NullLogManager extends LogManager
{
    private static final String GLOBAL_LOGGER = "global";

    /**
     * Name of an ASCII text file. Each line in this file
     * specifies which logger will be a PoorLogger (See:
     * {@link de.galrivio.sopas.utils.NullLogManager.PoorLogger PoorLogger
     * class}).
     * <p>
     * If this file cannot be read, <i>any</i> logger will be a NullLogger.
     */
    private static final String POOR_LOGGER_LIST = "logger.list";

    private final NullLogger m_nullLogger = new NullLogger();
    /**
     * The list is read once, when the manager is built, and every printing logger writes to
     * System.out.
     */
    private final Map<String, PoorLogger> m_poorLoggers = createPoorLoggers(System.out);

    private Map<String, PoorLogger> createPoorLoggers(PrintStream out)
    {
        try
        {
            // The relative file name is resolved against the working directory.
            BufferedReader l_reader = new BufferedReader(new FileReader(POOR_LOGGER_LIST));
            Map<String, PoorLogger> loggers = new HashMap<String, PoorLogger>();

            String l_line;
            while ((l_line = l_reader.readLine()) != null)
            {
                // Each whole line is an exact logger name. A repeated line replaces the earlier
                // logger.
                loggers.put(l_line, new PoorLogger(l_line, out));
            }

            l_reader.close();
            return loggers;
        }
        catch (IOException ex)
        {
            // A missing or unreadable list leaves the map empty, so every logger discards its
            // messages.
            return Collections.emptyMap();
        }
    }

    /**
     * Overridden to always return <code>true</code>; loggers are never registered.
     */
    @Override
    public synchronized boolean addLogger(Logger logger)
    {
        // Reports success without storing anything, so getLogger is the only source of loggers.
        return true;
    }

    /**
     * Returns <code>null</code> for the global logger, a printing logger for names listed
     * in {@code logger.list}, and a logger that discards all messages otherwise.
     */
    @Override
    public synchronized Logger getLogger(String name)
    {
        // the global logger is never provided
        if (name.equals(GLOBAL_LOGGER))
        {
            return null;
        }

        // Names not in the list all share the single discarding logger.
        if (m_poorLoggers.containsKey(name))
        {
            return m_poorLoggers.get(name);
        }
        else
        {
            return m_nullLogger;
        }
    }

    /**
     * Configuration is ignored.
     */
    @Override
    public void readConfiguration(InputStream ins) throws IOException, SecurityException
    {
    }

    /**
     * Configuration is ignored.
     */
    @Override
    public void readConfiguration() throws IOException, SecurityException
    {
    }


    /**
     * Logger that prints every message with its parameters.
     */
    private final static class PoorLogger extends Logger
    {
        private static final Object[] EMPTY_ARRAY = new Object[0];
        /**
         * This array is shared by all printing loggers. The lock below keeps one caller's
         * parameter from being overwritten before it is printed.
         */
        private static final Object[] SINGLETON_ARRAY = new Object[1];

        private final PrintStream m_out;

        protected PoorLogger(String name, PrintStream out)
        {
            super(name, null);
            m_out = out;
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void log(Level level, String msg)
        {
            log(level, msg, EMPTY_ARRAY);
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void log(Level level, String msg, Object param1)
        {
            synchronized (SINGLETON_ARRAY)
            {
                SINGLETON_ARRAY[0] = param1;
                log(level, msg, SINGLETON_ARRAY);
            }
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void log(Level level, String msg, Object[] params)
        {
            // The level is ignored, and placeholders are not replaced. "size {0}" with 16 prints
            // as [name] size {0} {0="16"}.
            m_out.print("[");
            m_out.print(this.getName());
            m_out.print("] ");
            m_out.print(msg);
            for (int i = 0; i < params.length; ++i)
            {
                m_out.print(" {");
                m_out.print(i);
                m_out.print("=\"");
                m_out.print(params[i]);
                m_out.print("\"}");
            }
            m_out.println();
            m_out.flush();
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public boolean isLoggable(Level level)
        {
            // Always true, so callers never skip building a message for this logger.
            return true;
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public synchronized String getResourceBundleName()
        {
            return null;
        }
    }

    /**
     * Logger that discards all messages.
     */
    private final static class NullLogger extends Logger
    {
        protected NullLogger()
        {
            // A single unnamed instance serves every logger that is not listed.
            super(null, null);
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void log(Level level, String msg)
        {
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void log(Level level, String msg, Object param1)
        {
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void log(Level level, String msg, Object[] params)
        {
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public boolean isLoggable(Level level)
        {
            return false;
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public synchronized String getResourceBundleName()
        {
            return null;
        }
    }
}
