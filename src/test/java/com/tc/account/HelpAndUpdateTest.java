/*
 * Drives the help screen and the welcome screen against the backend that BackendRule starts for
 * each test. The tests cover feedback being sent, refused, or failing on a bad reply, the
 * group-join intent, the update download handed to the installer, and the hidden server switch.
 * Each test builds its activity with setup() and taps through BackendRule.tap, which idles the
 * main looper afterwards. Where a reply comes back on a background thread, the test waits with
 * waitFor, which keeps idling the looper for up to ten seconds.
 */
package com.tc.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.tc.jf.util.HttpUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HelpAndUpdateTest {
	/**
	 * JUnit needs a public rule field, and each test instance gets a new rule, so every test has
	 * its own fresh server.
	 */
	@Rule
	public BackendRule backend = new BackendRule();

	@Test
	public void feedbackIsSentAndThanked() throws Exception {
		G_HelpAty help = Robolectric.buildActivity(G_HelpAty.class).setup().get();
		((EditText) help.findViewById(R.id.feedback_content)).setText("视频加载有点慢");
		BackendRule.tap(help.findViewById(R.id.feedback));
		// The toast appears only after the HTTP reply comes back off the main thread, so the test
		// polls for it instead of asserting at once.
		BackendRule.waitFor(() -> "感谢您的反馈".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("", help.feedbackContent.getText().toString());
		// Index 0 is this test's feedback because the server is new for each test.
		assertEquals("视频加载有点慢", backend.server.feedback().get(0).getString("content"));
	}

	@Test
	public void emptyOrUnreadableReplyToFeedbackIsTold() throws Exception {
		G_HelpAty help = Robolectric.buildActivity(G_HelpAty.class).setup().get();
		// Each pass calls answer again, which starts a new proxy and repoints HttpUtil.baseUrl.
		// That proxy answers code 1600 with this reply and forwards any other code.
		for (String reply : new String[] { "", "<html>" }) {
			backend.answer("1600", reply);
			// Both passes expect the same toast text, so clearing it stops the second wait from
			// matching the first pass's toast.
			ShadowToast.reset();
			((EditText) help.findViewById(R.id.feedback_content)).setText("视频加载有点慢");
			BackendRule.tap(help.findViewById(R.id.feedback));
			BackendRule.waitFor(() -> "(>_<)!  服务器返回的数据俺看不懂，告诉客服吧".equals(ShadowToast.getTextOfLatestToast()));
			// After the failed reply, the feedback button must be clickable so the user can try
			// again.
			assertTrue(help.findViewById(R.id.feedback).isClickable());
		}
	}

	@Test
	public void blankFeedbackIsRefusedWithoutSending() throws Exception {

		G_HelpAty help = Robolectric.buildActivity(G_HelpAty.class).setup().get();
		((EditText) help.findViewById(R.id.feedback_content)).setText("   ");
		BackendRule.tap(help.findViewById(R.id.feedback));
		// No waitFor is needed because the blank text is refused on the main thread, and tap has
		// already idled the looper.
		assertEquals("反馈内容不能为空，请写下您宝贵的意见！", ShadowToast.getTextOfLatestToast());
		assertTrue(help.findViewById(R.id.feedback).isClickable());
		// Nothing reached the backend's feedback list.
		assertTrue(backend.server.feedback().isEmpty());
	}

	@Test
	public void joinGroupSendsTheQqIntent() throws Exception {
		G_HelpAty help = Robolectric.buildActivity(G_HelpAty.class).setup().get();
		BackendRule.tap(help.findViewById(R.id.add_group));
		Intent qq = shadowOf(help).getNextStartedActivity();
		assertEquals("mqqopensdkapi", qq.getData().getScheme());
		// "%3D" is the percent-encoded "=", so this checks the encoded end of the URI as the app
		// builds it.
		assertTrue(qq.getData().toString().endsWith("k%3DYOUR_QQ_GROUP_KEY"));
	}

	@Test
	public void newerVersionIsDownloadedAndHandedToTheInstaller() throws Exception {
		G_WelcomeAty welcome = Robolectric.buildActivity(G_WelcomeAty.class).setup().get();
		// Peeking leaves the intent queued for getNextStartedService on the next line.
		BackendRule.waitFor(() -> shadowOf(welcome).peekNextStartedService() != null);
		Intent update = shadowOf(welcome).getNextStartedService();
		assertEquals(ApkUpdateService.class.getName(), update.getComponent().getClassName());
		// Robolectric records started services but does not run them, so the test builds the
		// service from the recorded intent and delivers one start command itself.
		ServiceController<ApkUpdateService> service = Robolectric.buildService(ApkUpdateService.class, update).create().startCommand(0, 1);
		// The service stops itself once the download is handed on, so that is the point to look
		// for the install intent.
		BackendRule.waitFor(() -> shadowOf(service.get()).isStoppedBySelf());
		Intent install = shadowOf(service.get()).getNextStartedActivity();
		assertEquals("application/vnd.android.package-archive", install.getType());
		// The package is passed as a content URI, not a file URI.
		assertEquals("content", install.getData().getScheme());
	}

	/**
	 * The qualifiers below give a 320 by 470 dp screen, small enough to test whether the switch
	 * overlaps the buttons.
	 */
	@Test
	@Config(qualifiers = "w320dp-h470dp")
	public void threeQuickTapsShowTheServerSwitchAndAFourthHidesIt() throws Exception {
		G_WelcomeAty welcome = Robolectric.buildActivity(G_WelcomeAty.class).setup().get();
		View logo = welcome.findViewById(R.id.welcome_logo), buttons = welcome.findViewById(R.id.login_buttons);
		CompoundButton serverSwitch = (CompoundButton) welcome.findViewById(R.id.server_switch);
		BackendRule.waitFor(buttons::isShown);
		BackendRule.tap(logo);
		BackendRule.tap(logo);
		// Two taps are not enough to show the switch.
		assertEquals(View.GONE, serverSwitch.getVisibility());
		BackendRule.tap(logo);
		assertEquals(View.VISIBLE, serverSwitch.getVisibility());
		// On a small screen the switch stays clear of the login buttons.
		int[] switchAt = new int[2], buttonsAt = new int[2];
		serverSwitch.getLocationOnScreen(switchAt);
		buttons.getLocationOnScreen(buttonsAt);
		// Index 1 is the y coordinate, so the switch's bottom edge must be at or above the top of
		// the buttons.
		assertTrue(switchAt[1] + serverSwitch.getHeight() <= buttonsAt[1]);
		// Tapping the switch changes the static base URL for the whole run, so it is saved here
		// and restored in finally even if an assertion fails.
		String local = HttpUtil.baseUrl;
		try {
			BackendRule.tap(serverSwitch);
			assertNotEquals(local, HttpUtil.baseUrl);
			assertEquals("阿里云环境", ShadowToast.getTextOfLatestToast());
		} finally {
			HttpUtil.baseUrl = local;
		}
		// A fourth tap hides the switch again.
		BackendRule.tap(logo);
		assertEquals(View.GONE, serverSwitch.getVisibility());
	}
}
