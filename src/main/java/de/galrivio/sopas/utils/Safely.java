package de.galrivio.sopas.utils;

import java.io.Closeable;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.logging.Level;
import java.util.logging.Logger;

public class Safely
{

	private static final Logger LOG = Logger.getLogger(Safely.class.getName());

	private Safely() {
	}

	/**
	 * Safely closes the given {@link InputStream}.
	 * 
	 * @param closee the {@link InputStream} to close.
	 */
	public static void close(InputStream closee) {
		close(closee, LOG);
	}

	/**
	 * Safely closes the given {@link InputStream}.
	 * 
	 * @param closee the {@link InputStream} to close.
	 */
	public static void close(InputStream closee, Logger logger) {
		if (closee != null) {
			try {
				closee.close();
			} catch (Throwable t) {
				logger.log(Level.WARNING, "Closing failed for <" + closee + ">.", t);
			}
		}
	}

	/**
	 * Safely closes the given {@link Closeable}.
	 * 
	 * @param closee the {@link Closeable} to close.
	 */
	public static void close(Closeable closee) {
		close(closee, LOG);
	}

	/**
	 * Safely closes the given {@link Closeable}.
	 * 
	 * @param closee the {@link Closeable} to close.
	 */
	public static void close(Closeable closee, Logger logger) {
		if (closee != null) {
			try {
				closee.close();
			} catch (Throwable t) {
				logger.log(Level.WARNING, "Closing failed for <" + closee + ">.", t);
			}
		}
	}

	/**
	 * Safely closes the given {@link OutputStream}.
	 * 
	 * @param closee the {@link OutputStream} to close.
	 */
	public static void close(OutputStream closee) {
		close(closee, LOG);
	}

	/**
	 * Safely closes the given {@link OutputStream}.
	 * 
	 * @param closee the {@link OutputStream} to close.
	 */
	public static void close(OutputStream closee, Logger logger) {
		if (closee != null) {
			try {
				closee.close();
			} catch (Throwable t) {
				logger.log(Level.WARNING, "Closing failed for <" + closee + ">.", t);
			}
		}
	}

	/**
	 * Safely closes the given {@link Socket}.
	 * 
	 * @param closee the {@link Socket} to close.
	 */
	public static void close(Socket closee) {
		close(closee, LOG);
	}

	/**
	 * Safely closes the given {@link Socket}.
	 * 
	 * @param closee the {@link Socket} to close.
	 */
	public static void close(Socket closee, Logger logger) {
		if (closee != null) {
			try {
				closee.close();
			} catch (Throwable t) {
				logger.log(Level.WARNING, "Closing failed for <" + closee + ">.", t);
			}
		}
	}

}
