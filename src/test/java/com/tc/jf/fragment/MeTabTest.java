/*
 * A single Robolectric test of the fourth tab of G_MainAty. It seeds two watch-history rows
 * through DbUtils, then checks the profile name, the default motto and the history grid. It also
 * covers playing and deleting an entry, saving a signature to both the backend and the chat user,
 * and the profile and settings buttons.
 */
package com.tc.jf.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.lidroid.xutils.DbUtils;
import com.taldelor.api.TaldelorAPI;
import com.tc.account.BackendRule;
import com.tc.account.G_MainAty;
import com.tc.account.R;
import com.tc.jf.bean.Sub1108Bean;
import com.tc.jf.f1_scan.F1_VideoPlayAty;
import com.tc.jf.f4_wo.F4_SettingAty;
import com.tc.jf.f4_wo.F4_SignAty;
import com.tc.jf.f4_wo.F4_UserInfoAty;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MeTabTest {
	@Rule
	public BackendRule backend = new BackendRule();

	@Test
	public void meTabShowsTheProfileAndTheWatchHistoryThatCanBeDeleted() throws Exception {
		backend.logIn("13300000041", "secret1", "观众");
		DbUtils history = DbUtils.create(RuntimeEnvironment.getApplication());
		// The two rows differ in their last value, 1000 and 2000; the grid's first cell is
		// expected to be the 2000 row, 光的反射, so larger values come first.
		history.save(new Sub1108Bean("http://127.0.0.1/a.png", "一元一次方程", "[\"http://127.0.0.1/1.mp4\"]", 101, 1000L));
		history.save(new Sub1108Bean("http://127.0.0.1/b.png", "光的反射", "[\"http://127.0.0.1/3.mp4\"]", 103, 2000L));
		G_MainAty main = Robolectric.buildActivity(G_MainAty.class).setup().get();
		BackendRule.tap(((ViewGroup) main.findViewById(R.id.indicator)).getChildAt(3));
		assertEquals("观众", ((TextView) main.findViewById(R.id.Myname)).getText().toString());
		// This user has set no signature, so the tab must show this fixed text.
		assertEquals("主人很懒，什么都没有留下。", ((TextView) main.findViewById(R.id.f4_motto)).getText().toString());
		GridView grid = (GridView) main.findViewById(R.id.f4_history_gridList);
		assertEquals(2, grid.getAdapter().getCount());
		// A cell's title stays readable beside its play and favourite tools.
		View cell = grid.getChildAt(0);
		assertTrue(cell.findViewById(R.id.f4_item_history_grid_title).getBottom() <= cell.findViewById(R.id.f4_history_tools_box).getTop());

		// Before delete is tapped, a cell click starts the player with that entry's title.
		grid.performItemClick(grid.getChildAt(0), 0, 0);
		Intent play = shadowOf(main).getNextStartedActivity();
		assertEquals(F1_VideoPlayAty.class.getName(), play.getComponent().getClassName());
		assertEquals("光的反射", play.getStringExtra("title"));

		BackendRule.tap(main.findViewById(R.id.f4_history_delete));
		grid.performItemClick(grid.getChildAt(0), 0, 0);
		// Tapping delete, picking a cell and tapping delete again removes just that entry from the
		// database: one row stays, and it is the other video.
		BackendRule.tap(main.findViewById(R.id.f4_history_delete));
		assertEquals(1, history.findAll(Sub1108Bean.class).size());
		assertEquals("一元一次方程", history.findAll(Sub1108Bean.class).get(0).videoName);

		// The pen saves the signature to the chat profile and the backend.
		BackendRule.tap(main.findViewById(R.id.f4_edit_motto));
		F4_SignAty sign = Robolectric.buildActivity(F4_SignAty.class, shadowOf(main).getNextStartedActivity()).setup().get();
		((EditText) sign.findViewById(R.id.sign_content)).setText("学无止境");
		BackendRule.tap(sign.findViewById(R.id.sign_save));
		// The signature counts as saved only once both the backend record and the chat login's
		// info field hold it.
		BackendRule.waitFor(() -> "学无止境".equals(backend.server.sign("13300000041"))
				&& "学无止境".equals(TaldelorAPI.getInstance().getCurrentLoginUser().getInfo()));

		BackendRule.tap(main.findViewById(R.id.userinfo));
		assertEquals(F4_UserInfoAty.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		BackendRule.tap(main.findViewById(R.id.f4_settings));
		assertEquals(F4_SettingAty.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}
}
