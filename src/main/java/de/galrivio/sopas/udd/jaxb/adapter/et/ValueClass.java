package de.galrivio.sopas.udd.jaxb.adapter.et;

/**
 * Kinds of predefined attribute values, see {@link PredefinedValues}.
 */
enum ValueClass
{
	DEFAULT_VALUE,
	MIN_VALUE,
	MAX_VALUE,
	FIX_LENGTH
}
