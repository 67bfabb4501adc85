/*
 * Read-only description of a string node: default text, maximum length, whether the length is
 * fixed, and charset.
 */
package de.galrivio.sopas.device.api;

import java.nio.charset.Charset;

public interface IDAStringAttributes {

	String getDefaultValue();

	int getMaxLength();

	boolean isFixedLength();

	Charset getCharset();
}
