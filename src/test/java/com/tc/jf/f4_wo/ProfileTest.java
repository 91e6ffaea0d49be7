/*
 * Robolectric tests of the profile and label screens, each run against its own BackendRule that
 * logs a user in, answers the app's requests and is then asked what it stored. Screens are built
 * with Robolectric from the Intents their parent screens started and driven with BackendRule.tap.
 * Asynchronous results are polled with BackendRule.waitFor, which checks both the widgets and the
 * backend records or the chat profile that profile() fetches. One test lays out AutoNewLineView on
 * its own, with no backend use.
 */
package com.tc.jf.f4_wo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.taldelor.api.TaldelorAPI;
import com.taldelor.api.TaldelorUser;
import com.taldelor.api.listener.LoginListener;
import com.tc.account.BackendRule;
import com.tc.account.R;
import com.tc.jf.album.AutoNewLineView;
import com.tc.jf.util.HttpUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
	@Rule
	public BackendRule backend = new BackendRule();

	static final String ME = "13300000051";

	private String profile() throws Exception {
		// Takes the "user" object from the chatAs reply and turns it back into JSON text, so
		// callers can test for a stored value with a plain contains, such as "\"gender\":2".
		return backend.chatAs(ME, "user", "name", ME).getJSONObject("user").toJSONString();
	}

	@Test
	public void nicknameGenderAndSignatureAreSaved() throws Exception {
		backend.logIn(ME, "secret1", "旧名字");
		F4_UserInfoAty info = Robolectric.buildActivity(F4_UserInfoAty.class).setup().get();
		assertEquals("旧名字", ((TextView) info.findViewById(R.id.itemnickname)).getText().toString());
		// The label stands at the left and the value at the right; the back control is a finger's height.
		View row = info.findViewById(R.id.nickname_v);
		assertEquals(row.getWidth() - row.getPaddingRight(), info.findViewById(R.id.itemnickname).getRight());
		// 48 density-independent pixels at the screen's density: at density 1.5 the back control
		// must be at least 72 px tall.
		assertTrue(info.findViewById(R.id.f4_userinfo_back).getHeight() >= 48 * info.getResources().getDisplayMetrics().density);

		BackendRule.tap(info.findViewById(R.id.nickname_v));
		F4_NicknameAty rename = Robolectric.buildActivity(F4_NicknameAty.class, shadowOf(info).getNextStartedActivity()).setup().get();
		((EditText) rename.findViewById(R.id.newname)).setText("新名字");
		// A one-element array lets the anonymous listener change the count while the lambdas below
		// read it, since captured locals must be effectively final.
		final int[] logins = new int[1];
		LoginListener relogin = new LoginListener() {
			@Override
			public void onLogin(int code, TaldelorUser user) {
				logins[0]++;
			}
		};
		// Registered before the save tap so that the relogin following the save is counted; the
		// later check wants exactly one login, so an extra login would also fail it.
		TaldelorAPI.getInstance().addListener(relogin);
		BackendRule.tap(rename.findViewById(R.id.save_btn));
		BackendRule.waitFor(() -> "新名字".equals(((TextView) info.findViewById(R.id.itemnickname)).getText().toString()));
		// Saving the nickname ends with a new chat login.
		BackendRule.waitFor(() -> profile().contains("新名字") && logins[0] == 1);

		BackendRule.tap(info.findViewById(R.id.gender_rl));
		AlertDialog gender = (AlertDialog) ShadowDialog.getLatestDialog();
		// Selects the second row (position 1) of the gender list; the checks below expect it to be
		// stored as gender 2 and shown as 女神.
		gender.getListView().performItemClick(gender.getListView().getChildAt(1), 1, 1);
		BackendRule.tap(gender.getButton(DialogInterface.BUTTON_POSITIVE));
		BackendRule.waitFor(() -> profile().contains("\"gender\":2") && "女神".equals(((TextView) info.findViewById(R.id.showgender)).getText().toString()));

		BackendRule.tap(info.findViewById(R.id.user2sign));
		Intent sign = shadowOf(info).getNextStartedActivityForResult().intent;
		F4_SignAty signing = Robolectric.buildActivity(F4_SignAty.class, sign).setup().get();
		((EditText) signing.findViewById(R.id.sign_content)).setText("天天向上");
		BackendRule.tap(signing.findViewById(R.id.sign_save));
		// Robolectric does not pass a result between two separately built activities, so the
		// signing screen's result Intent is handed to the info screen with RESULT_OK; the
		// assertion after it depends on this.
		shadowOf(info).receiveResult(sign, Activity.RESULT_OK, shadowOf(signing).getResultIntent());
		assertEquals("天天向上", ((TextView) info.findViewById(R.id.showsign)).getText().toString());
		BackendRule.waitFor(() -> profile().contains("天天向上") && "天天向上".equals(backend.server.sign(ME)));
	}

	@Test
	public void aLabelAddedBeforeTheLabelsAreKnownIsSent() throws Exception {
		backend.logIn("13300000053", "secret3", "新标签");
		// Request 1434 is the screen's first label load, and it is answered here with an empty
		// body, so the screen starts without a known label list.
		backend.answer("1434", "");
		F4_LableAty labels = Robolectric.buildActivity(F4_LableAty.class).setup().get();
		backend.settle(1);
		HttpUtil.baseUrl = backend.server.baseUrl();
		((EditText) labels.findViewById(R.id.lablecontent)).setText("爱运动");
		BackendRule.tap(labels.findViewById(R.id.addlable));
		BackendRule.waitFor(() -> ((AutoNewLineView) labels.findViewById(R.id.showlable)).getChildCount() == 1);
		assertTrue(backend.post("1434", "{\"lid\":1}").contains("爱运动"));
	}

	@Test
	public void labelRowsWrapWhereTheyAreMeasured() {
		AutoNewLineView line = new AutoNewLineView(RuntimeEnvironment.getApplication());
		for (int width : new int[] { 200, 170 }) {
			View label = new View(line.getContext());
			label.setMinimumWidth(width);
			label.setMinimumHeight(50);
			line.addView(label);
		}
		// A height spec of 0 means UNSPECIFIED, so the view picks its own height; with labels of
		// 200 and 170 px in 420 px, the second label's bottom must fall inside that measured
		// height however the rows wrap.
		line.measure(View.MeasureSpec.makeMeasureSpec(420, View.MeasureSpec.EXACTLY), 0);
		line.layout(0, 0, line.getMeasuredWidth(), line.getMeasuredHeight());
		assertTrue(line.getChildAt(1).getBottom() <= line.getMeasuredHeight());
	}

	@Test
	public void labelsAreAddedRefusedAndDeleted() throws Exception {

		backend.logIn("13300000052", "secret2", "贴标签");
		F4_LableAty labels = Robolectric.buildActivity(F4_LableAty.class).setup().get();
		AutoNewLineView shown = (AutoNewLineView) labels.findViewById(R.id.showlable);
		EditText input = (EditText) labels.findViewById(R.id.lablecontent);
		// The screen first loads the labels it has (1434); adding waits for that list.
		BackendRule.waitFor(() -> !labels.getSharedPreferences("userinfos", 0).getString("lable", "").isEmpty());
		input.setText("爱学习");
		BackendRule.tap(labels.findViewById(R.id.addlable));
		BackendRule.waitFor(() -> shown.getChildCount() == 1);
		input.setText("");
		BackendRule.tap(labels.findViewById(R.id.addlable));
		assertEquals(1, shown.getChildCount());
		input.setText("这个标签实在是太长了太长了太长了太长了太长了太长了吧");
		BackendRule.tap(labels.findViewById(R.id.addlable));
		assertEquals(1, shown.getChildCount());
		assertTrue(backend.post("1434", "{\"lid\":1}").contains("爱学习"));

		// A long press opens a confirming dialog, and its positive button deletes the label from
		// the screen and, as the last check shows, from the backend.
		shown.getChildAt(0).performLongClick();
		BackendRule.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));

		BackendRule.waitFor(() -> shown.getChildCount() == 0);
		assertTrue(!backend.post("1434", "{\"lid\":1}").contains("爱学习"));
	}
}
