package com.tc.jf.util;

import android.app.Activity;
import android.app.Application;

import com.tc.jf.fragment.FriendFragment;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class App extends Application{
	private static App instance;
	/**
	 * Activities registered through addActivity and not yet destroyed. exitApp finishes all of them
	 * together.
	 */
	private List activities = new LinkedList();
	private FriendFragment fragment;

	private App() {
	}

	public synchronized static App getInstance() {
		if (instance == null) {
			instance = new App();
		}
		return instance;
	}
	
	public void addActivity(Activity activity) {
		activities.add(activity);
	}

	/** A destroyed activity leaves the list, so that the list holds it no longer. */
	public void removeActivity(Activity activity) {
		activities.remove(activity);
	}
	
	public void setFragment(FriendFragment fragment){
		this.fragment=fragment;
	}
	
	/**
	 * Finishes the host of the most recently set fragment. Does nothing if none was set.
	 */
	public void finishCurrentActivity(){
		if(fragment!=null){
			fragment.getActivity().finish();
		}
	}

	/**
	 * The finally block ends the process even when finishing an activity throws.
	 */
	public void exitApp() {
		try {
			for (Iterator iterator = activities.iterator(); iterator
					.hasNext();) {
				Activity activity = (Activity) iterator.next();
				if (activity != null)
					activity.finish();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			System.exit(0);
		}

	}
	
	@Override
	public void onLowMemory() {
		super.onLowMemory();
	    System.gc();
	}
	

}
