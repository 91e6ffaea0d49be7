/* Stand-in for the simple event bus (not served): the default bus and taking a subscriber off it,
 * the only members the app calls. */
package org.simple.eventbus;

public class EventBus {
	private static final EventBus DEFAULT = new EventBus();

	public static EventBus getDefault() {
		return DEFAULT;
	}

	/** Unregisters the subscriber; the app registers none, so there is nothing to take off. */
	public void unregister(Object subscriber) {
	}
}
