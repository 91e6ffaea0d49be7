/*
 * Declares the single no-argument update callback implemented by observers registering with a
 * FavoriteSubject.
 */
package com.tc.jf.f4_wo;

/**
 * 观察者接口
 * 收藏的视频管理
 *
 */
public interface FavoriteObserver {
	public void update();
}
