/* Stand-in for xUtils 2 (not served): only the members this app calls, written from its callers. */
package com.lidroid.xutils.http;

import com.lidroid.xutils.http.callback.RequestCallBack;

/** A running request that can be cancelled; cancel() delivers onCancelled itself. */
public class HttpHandler<T> {
	public enum State {
		WAITING(0), STARTED(1), LOADING(2), FAILURE(3), CANCELLED(4), SUCCESS(5);

		private final int value;

		State(int value) {
			this.value = value;
		}

		public int value() {
			return value;
		}

		public static State valueOf(int value) {
			for (State state : values()) {
				if (state.value == value) {
					return state;
				}
			}
			return FAILURE;
		}
	}

	private volatile boolean cancelled;
	private final RequestCallBack<T> callBack;

	public HttpHandler(RequestCallBack<T> callBack) {
		this.callBack = callBack;
	}

	public void cancel() {
		if (!cancelled) {
			cancelled = true;
			callBack.onCancelled();
		}
	}

	public boolean isCancelled() {
		return cancelled;
	}
}
