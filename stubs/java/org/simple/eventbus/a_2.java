/* Stand-in for the simple event bus (not served), under the shrunk names the app calls: a() is the
 * default bus and a(Object) takes a subscriber off it. */
package org.simple.eventbus;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class a_2 {
	private static final a_2 DEFAULT = new a_2();
	private final Set<Object> subscribers = new CopyOnWriteArraySet<Object>();

	public static a_2 a() {
		return DEFAULT;
	}

	/** Unregisters the subscriber. */
	public void a(Object subscriber) {
		subscribers.remove(subscriber);
	}
}
