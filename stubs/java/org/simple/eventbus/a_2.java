/* Stand-in for the simple event bus (not served), under the shrunk names the app calls: a() is the
 * default bus and a(Object) takes a subscriber off it. */
package org.simple.eventbus;

public class a_2 {
	private static final a_2 DEFAULT = new a_2();

	public static a_2 a() {
		return DEFAULT;
	}

	/** Unregisters the subscriber; the app registers none, so there is nothing to take off. */
	public void a(Object subscriber) {
	}
}
