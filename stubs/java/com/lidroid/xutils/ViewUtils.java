/* Stand-in for xUtils 2 (not served): only the members this app calls, written from its callers. */
package com.lidroid.xutils;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lidroid.xutils.view.annotation.event.OnCompoundButtonCheckedChange;
import com.lidroid.xutils.view.annotation.event.OnItemClick;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Fills @ViewInject fields with the views of those ids and binds @OnClick, @OnItemClick and
 * @OnCompoundButtonCheckedChange methods to them; on an activity, @ContentView sets its layout.
 */
public class ViewUtils {
	/** Finds views by id, in an activity or under a root view. */
	private interface Finder {
		View find(int id);
	}

	public static void inject(final Activity activity) {
		ContentView content = activity.getClass().getAnnotation(ContentView.class);
		if (content != null) {
			activity.setContentView(content.value());
		}
		inject(activity, new Finder() {
			public View find(int id) {
				return activity.findViewById(id);
			}
		});
	}

	public static void inject(Object handler, final View root) {
		inject(handler, new Finder() {
			public View find(int id) {
				return root.findViewById(id);
			}
		});
	}

	private static void inject(final Object handler, Finder finder) {
		for (Class<?> c = handler.getClass(); c != null && c != Object.class && !c.getName().startsWith("android."); c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				ViewInject inject = field.getAnnotation(ViewInject.class);
				if (inject == null) {
					continue;
				}
				try {
					field.setAccessible(true);
					// A failed set throws here and a missing view leaves null in the field; xUtils
					// logs a failed injection and sets a field only when its view is found.
					field.set(handler, finder.find(inject.value()));
				} catch (IllegalAccessException e) {
					throw new IllegalStateException(e);
				}
			}
			for (final Method method : c.getDeclaredMethods()) {
				method.setAccessible(true);
				OnClick click = method.getAnnotation(OnClick.class);
				OnItemClick itemClick = method.getAnnotation(OnItemClick.class);
				OnCompoundButtonCheckedChange checked = method.getAnnotation(OnCompoundButtonCheckedChange.class);
				if (click != null) {
					for (int id : click.value()) {
						// An id with no view throws NullPointerException here, as in the two
						// bindings below; xUtils skips such a view.
						finder.find(id).setOnClickListener(new View.OnClickListener() {
							public void onClick(View v) {
								call(method, handler, v);
							}
						});
					}
				}
				if (itemClick != null) {
					for (int id : itemClick.value()) {
						((AdapterView<?>) finder.find(id)).setOnItemClickListener(new AdapterView.OnItemClickListener() {
							public void onItemClick(AdapterView<?> parent, View view, int position, long rowId) {
								call(method, handler, parent, view, position, rowId);
							}
						});
					}
				}
				if (checked != null) {
					for (int id : checked.value()) {
						((CompoundButton) finder.find(id)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
							public void onCheckedChanged(CompoundButton button, boolean isChecked) {
								call(method, handler, button, isChecked);
							}
						});
					}
				}
			}
		}
	}

	private static void call(Method method, Object handler, Object... args) {
		try {
			method.invoke(handler, args);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
