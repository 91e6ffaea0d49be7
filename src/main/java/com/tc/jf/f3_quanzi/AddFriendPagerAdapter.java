/*
 * Supplies the add-friend pager with two pages, a recommendation page and a search page. Both
 * fragments are built once in the constructor and returned by index. Position n uses the nth
 * fragment and the nth title, so the list and the titles array must keep the same length and
 * order.
 */
package com.tc.jf.f3_quanzi;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.tc.jf.f3_quanzi.friends.FriendRecommendFragment;
import com.tc.jf.f3_quanzi.friends.FriendSearchFragment;

import java.util.ArrayList;
import java.util.List;

public class AddFriendPagerAdapter extends FragmentPagerAdapter{
	
	final AddFriendActivity2 activity;
	private final List fragments = new ArrayList();
	private String[] titles = {"好友推荐", "搜索好友"};
	private Context context;
	
	public AddFriendPagerAdapter(AddFriendActivity2 activity, FragmentManager fm, Context context) {
        super(fm);
        this.activity = activity;
        this.context = context;
        fragments.add(new FriendRecommendFragment());
        fragments.add(new FriendSearchFragment());
    }

	@Override
	public Fragment getItem(int position) {
		// Returns the instance built in the constructor, never a new one; a position outside 0 to
		// 1 throws.
		return (Fragment) fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}
	
	@Override
	public CharSequence getPageTitle(int position) {
		return titles[position];
	}

}
