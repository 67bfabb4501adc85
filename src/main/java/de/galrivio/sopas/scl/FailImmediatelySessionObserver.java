package de.galrivio.sopas.scl;

/**
 * Session observer of {@link SessionObserver.Strategy#FAIL_IMMEDIATELY}: it keeps the defaults of
 * {@link SessionObserver}, which throw every reported exception at once.
 */
final class FailImmediatelySessionObserver extends SessionObserver {

	FailImmediatelySessionObserver() {
	}
}
