/*
 * Tests the welcome and login screens against the per-test backend. It covers entering as a
 * visitor, a full login that keeps the session and logs into the chat, refusals for a wrong
 * password or empty fields, an empty backend reply, and a chat service that cannot be reached. A
 * final test checks that a session stored by one login sends a fresh welcome screen straight to
 * the main screen. The chat service that login starts is run by hand with
 * Robolectric.buildService, because Robolectric only records started services.
 */
package com.tc.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import com.taldelor.api.TaldelorAPI;
import com.tc.jf.f3_quanzi.TaldelorService;
import com.tc.jf.util.HttpUtil;
import com.tc.jf.util.PrefUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartAndLoginTest {
	@Rule
	public BackendRule backend = new BackendRule();

	@Test
	public void firstStartOffersLoginAndVisitorEntersMainScreen() throws Exception {
		G_WelcomeAty welcome = Robolectric.buildActivity(G_WelcomeAty.class).setup().get();
		assertEquals(View.VISIBLE, welcome.findViewById(R.id.login_buttons).getVisibility());
		BackendRule.tap(welcome.findViewById(R.id.visitor_btn));
		// The visitor path stores the literal "visitor" as the session id instead of calling the
		// backend.
		assertEquals("visitor", PrefUtil.getString(welcome, "sessionId"));
		assertEquals(G_MainAty.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void loginKeepsSessionLogsIntoChatAndOpensMainScreen() throws Exception {
		backend.register("13300001111", "secret1", "小明");
		G_LoginAty login = Robolectric.buildActivity(G_LoginAty.class).setup().get();
		((EditText) login.findViewById(R.id.phone_et)).setText("13300001111");
		((EditText) login.findViewById(R.id.password_et)).setText("secret1");
		BackendRule.tap(login.findViewById(R.id.login_btn));
		// The session appears in the preferences only after the login reply is handled on the main
		// thread.
		BackendRule.waitFor(() -> PrefUtil.hasString(login, "sessionId"));
		Intent chatLogin = shadowOf(login).getNextStartedService();
		assertEquals("gotyeim.login", chatLogin.getAction());
		Robolectric.buildService(TaldelorService.class, chatLogin).create().startCommand(0, 1);
		// Waiting for either outcome avoids hanging for ten seconds if the screen does not finish.
		// The assertion below then tells which outcome happened.
		BackendRule.waitFor(() -> shadowOf(login).getNextStartedActivity() != null || login.isFinishing());
		assertTrue(login.isFinishing());
		assertEquals("13300001111", TaldelorAPI.getInstance().getCurrentLoginUser().getName());
	}

	@Test
	public void wrongPasswordIsRefusedWithTheServersMessage() throws Exception {
		backend.register("13300002222", "secret2", "小红");
		G_LoginAty login = Robolectric.buildActivity(G_LoginAty.class).setup().get();
		((EditText) login.findViewById(R.id.phone_et)).setText("13300002222");
		((EditText) login.findViewById(R.id.password_et)).setText("wrong");
		// The eye button switches the password field to visible text.
		BackendRule.tap(login.findViewById(R.id.show_password_btn));
		assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD,
				((EditText) login.findViewById(R.id.password_et)).getInputType());
		BackendRule.tap(login.findViewById(R.id.login_btn));
		BackendRule.waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
		// A refused login leaves no session in the preferences.
		assertTrue(!PrefUtil.hasString(login, "sessionId"));
		((EditText) login.findViewById(R.id.phone_et)).setText("");
		((EditText) login.findViewById(R.id.password_et)).setText("");
		BackendRule.tap(login.findViewById(R.id.login_btn));
		// Empty fields are refused locally, so the toast is already there after tap idles the
		// looper.
		assertEquals("请输入手机号和密码", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void emptyReplyOrFailedChatLoginKeepsTheLoginScreen() throws Exception {
		backend.register("13300004444", "secret4", "小芳");
		G_LoginAty login = Robolectric.buildActivity(G_LoginAty.class).setup().get();
		((EditText) login.findViewById(R.id.phone_et)).setText("13300004444");
		((EditText) login.findViewById(R.id.password_et)).setText("secret4");
		backend.answer("1001", "");
		BackendRule.tap(login.findViewById(R.id.login_btn));
		BackendRule.waitFor(() -> "(>_<)!  服务器返回的数据俺看不懂，告诉客服吧".equals(ShadowToast.getTextOfLatestToast()));
		// The progress dialog must be dismissed after the unreadable reply, or the screen would
		// stay blocked.
		assertTrue(!login.progressDialog.isShowing());

		// The backend takes the login, but the chat service can't be reached.
		HttpUtil.baseUrl = backend.server.baseUrl();
		// Nothing listens on port 1 of the loopback address, so the chat login fails to connect.
		System.setProperty("yk.chatUrl", "http://127.0.0.1:1/chat/");
		BackendRule.tap(login.findViewById(R.id.login_btn));
		BackendRule.waitFor(() -> shadowOf(login).peekNextStartedService() != null);
		Robolectric.buildService(TaldelorService.class, shadowOf(login).getNextStartedService()).create().startCommand(0, 1);
		BackendRule.waitFor(() -> "登录失败，请重试".equals(ShadowToast.getTextOfLatestToast()));
		// After the chat failure the login screen stays open and its dialog is gone.
		assertTrue(!login.isFinishing() && !login.progressDialog.isShowing());
	}

	@Test
	public void storedSessionGoesStraightToMainScreen() throws Exception {

		backend.register("13300003333", "secret3", "小刚");
		G_LoginAty login = Robolectric.buildActivity(G_LoginAty.class).setup().get();
		((EditText) login.findViewById(R.id.phone_et)).setText("13300003333");
		((EditText) login.findViewById(R.id.password_et)).setText("secret3");
		// Logging in through the screen leaves the session in the preferences, which the new
		// welcome screen then reads.
		BackendRule.tap(login.findViewById(R.id.login_btn));
		BackendRule.waitFor(() -> PrefUtil.hasString(login, "sessionId"));
		ActivityController<G_WelcomeAty> controller = Robolectric.buildActivity(G_WelcomeAty.class).setup();
		// With a stored session, the welcome screen finishes on its own and skips the login
		// buttons.
		BackendRule.waitFor(() -> controller.get().isFinishing());
		Intent main = shadowOf(controller.get()).getNextStartedActivity();
		assertNotNull(main);
		assertEquals(G_MainAty.class.getName(), main.getComponent().getClassName());
	}
}
