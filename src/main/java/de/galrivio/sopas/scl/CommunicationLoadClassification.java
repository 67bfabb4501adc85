package de.galrivio.sopas.scl;

/**
 * Load of a communication, used to estimate its transfer duration.
 */
public enum CommunicationLoadClassification
{
	SIMPLE,
	COMPLEX
}
