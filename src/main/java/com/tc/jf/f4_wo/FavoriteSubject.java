/*
 * Declares how observers join, leave and are notified; implementations decide storage and call
 * order.
 */
package com.tc.jf.f4_wo;

/**
 * 被观察者接口
 * 收藏的视频管理
 *
 */
public interface FavoriteSubject
{
	public void registerObserver(FavoriteObserver observer);

	public void removeObserver(FavoriteObserver observer);

	public void notifyObserver();
}
