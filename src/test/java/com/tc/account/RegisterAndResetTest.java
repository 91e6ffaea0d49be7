/*
 * Runs the registration and password-reset screens end to end against the per-test backend. The
 * flow covers sending the SMS code, having it filled in from a delivered SMS, picking a city, and
 * submitting. It also checks the refusals for a wrong code, an unknown phone, and an empty reply
 * at each backend step. The SMS arrives as a real PDU built by smsPdu and broadcast by deliverSms,
 * so the app's receiver parses it as it would a network message. The empty-reply cases use
 * BackendRule.answer to route chosen codes to an empty answer while other codes still reach the
 * backend.
 */
package com.tc.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.taldelor.api.TaldelorAPI;
import com.tc.jf.f3_quanzi.TaldelorService;
import com.tc.jf.register.cityselector.ShowCityActivity;
import com.tc.jf.util.HttpUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;

@RunWith(RobolectricTestRunner.class)
public class RegisterAndResetTest {
	@Rule
	public BackendRule backend = new BackendRule();

	/** A GSM SMS-DELIVER PDU from 10086 with the text in the 7-bit alphabet (digits and letters). */
	static byte[] smsPdu(String text) {
		// The PDU is the fixed header bytes followed by the text packed seven bits per character.
		ByteArrayOutputStream pdu = new ByteArrayOutputStream();
		// The final header entry is the character count, written as one byte.
		int[] head = { 0x00, 0x04, 0x05, 0x81, 0x01, 0x68, 0xF0, 0x00, 0x00, 0x62, 0x21, 0x71, 0x21, 0x43, 0x00, 0x00, text.length() };
		for (int b : head) {
			pdu.write(b);
		}
		// bits counts how many not-yet-written bits are waiting in carry, starting from the lowest
		// bit.
		int bits = 0, carry = 0;
		for (int i = 0; i < text.length(); i++) {
			// Each character's seven bits go in above the pending ones. For "ab": after 'a' (0x61)
			// carry is 0x61 and bits is 7. Then 'b' (0x62) shifted by 7 gives 0x3100, so carry
			// becomes 0x3161 and bits 14.
			carry |= (text.charAt(i) & 0x7F) << bits;
			bits += 7;
			// Every full byte is written low byte first. In the "ab" example 0x61 is written here,
			// which leaves carry 0x31 with 6 bits.
			while (bits >= 8) {
				pdu.write(carry & 0xFF);
				carry >>= 8;
				bits -= 8;
			}
		}
		// Leftover bits go out as a final byte padded with zeros, so "ab" ends with 0x31 and takes
		// two bytes. Eight characters fill exactly seven bytes and leave nothing over.
		if (bits > 0) {
			pdu.write(carry & 0xFF);
		}
		return pdu.toByteArray();
	}

	static void deliverSms(String text) {
		Intent sms = new Intent(SMSReceiver.SMS_RECEIVED);
		// The "pdus" array of byte arrays and the "format" extra follow the SMS_RECEIVED broadcast
		// layout, which Android's SmsMessage.createFromPdu reads.
		sms.putExtra("pdus", new Object[] { smsPdu(text) });
		sms.putExtra("format", "3gpp");
		// The broadcast reaches the receiver only when the main looper runs, which the following
		// waitFor does.
		RuntimeEnvironment.getApplication().sendBroadcast(sms);
	}

	@Test
	public void registerWithTheSmsCodeAndCityCreatesTheAccount() throws Exception {
		G_RegisterAty register = Robolectric.buildActivity(G_RegisterAty.class).setup().get();
		((EditText) register.findViewById(R.id.nickname_et)).setText("小李");
		((EditText) register.findViewById(R.id.password_et)).setText("secret9");
		((EditText) register.findViewById(R.id.phone_et)).setText("13800138000");
		BackendRule.tap(register.findViewById(R.id.send_verify_code_btn));
		// Waiting for the countdown text as well as the recorded code ensures the app has handled
		// the reply, not just that the backend sent the code.
		BackendRule.waitFor(() -> backend.server.sentCode("13800138000") != null
				&& ((Button) register.findViewById(R.id.send_verify_code_btn)).getText().toString().contains("秒后重新发送"));
		// The code sits among other words, so the receiver has to pick it out of the message body.
		deliverSms("Your code " + backend.server.sentCode("13800138000"));
		BackendRule.waitFor(() -> backend.server.sentCode("13800138000").equals(register.verifyCodeEdit.getText().toString()));

		BackendRule.tap(register.findViewById(R.id.city_et));
		// The city picker is started for a result, which Robolectric does not run. The test builds
		// ShowCityActivity from that intent and hands its result back by hand.
		Intent pick = shadowOf(register).getNextStartedActivityForResult().intent;
		ShowCityActivity cities = Robolectric.buildActivity(ShowCityActivity.class, pick).setup().get();
		ListView list = (ListView) cities.findViewById(R.id.city_list);
		// The item at position 1 is picked, which the next assertion expects to be 上海.
		list.performItemClick(list.getChildAt(1), 1, 1);
		shadowOf(register).receiveResult(pick, Activity.RESULT_OK, shadowOf(cities).getResultIntent());
		assertEquals("上海", register.cityEdit.getText().toString());
		assertTrue(register.registerButton.isEnabled());

		BackendRule.tap(register.registerButton);
		// The register screen closes only on success.
		BackendRule.waitFor(register::isFinishing);
		assertEquals("注册成功,请登入", ShadowToast.getTextOfLatestToast());
		// canLogin posts code 1001 directly, bypassing the screens, to prove the account exists
		// with this password.
		assertTrue(backend.canLogin("13800138000", "secret9"));
	}

	@Test
	public void wrongCodeIsRefusedAndNoAccountIsMade() throws Exception {
		G_RegisterAty register = Robolectric.buildActivity(G_RegisterAty.class).setup().get();
		((EditText) register.findViewById(R.id.nickname_et)).setText("小王");
		((EditText) register.findViewById(R.id.password_et)).setText("secret8");
		((EditText) register.findViewById(R.id.phone_et)).setText("13800138001");
		BackendRule.tap(register.findViewById(R.id.send_verify_code_btn));
		BackendRule.waitFor(() -> backend.server.sentCode("13800138001") != null);
		// This picks whichever of two codes differs from the one sent, so the entry is always
		// wrong.
		register.verifyCodeEdit.setText("000000".equals(backend.server.sentCode("13800138001")) ? "111111" : "000000");
		register.cityEdit.setText("北京");
		BackendRule.tap(register.registerButton);
		// This screen reports a wrong code on the register button's text, not in a toast.
		BackendRule.waitFor(() -> "验证码不正确,请重新输入".equals(register.registerButton.getText().toString()));
		assertFalse(register.isFinishing());
		assertFalse(backend.canLogin("13800138001", "secret8"));
	}

	/**
	 * Every register and reset step shows this same text for an empty reply.
	 */
	private static final String UNREADABLE = "(>_<)!  服务器返回的数据俺看不懂，告诉客服吧";

	/** Taps the control while the backend answers the code with an empty body; the screen tells so. */
	private void tapWithEmptyReply(String code, View control) throws Exception {
		// Each call starts a new proxy that empties only this code. Earlier proxies no longer
		// receive requests because baseUrl now points at the new one.
		backend.answer(code, "");
		// Every step expects the same toast text, so a leftover toast from an earlier step would
		// satisfy the wait too soon.
		ShadowToast.reset();
		BackendRule.tap(control);
		BackendRule.waitFor(() -> UNREADABLE.equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void emptyRepliesAreToldAtEachRegisterStep() throws Exception {
		G_RegisterAty register = Robolectric.buildActivity(G_RegisterAty.class).setup().get();
		((EditText) register.findViewById(R.id.nickname_et)).setText("小赵");
		((EditText) register.findViewById(R.id.password_et)).setText("secret7");
		((EditText) register.findViewById(R.id.phone_et)).setText("13800138002");
		tapWithEmptyReply("1003", register.findViewById(R.id.send_verify_code_btn));
		// This proxy empties only 1004, so the retry of 1003 on the next tap reaches the backend
		// and a code is really sent.
		backend.answer("1004", "");
		BackendRule.tap(register.findViewById(R.id.send_verify_code_btn));
		BackendRule.waitFor(() -> backend.server.sentCode("13800138002") != null);
		register.verifyCodeEdit.setText(backend.server.sentCode("13800138002"));
		register.cityEdit.setText("北京");
		// Here the register button's first request, code 1004, gets the empty reply.
		tapWithEmptyReply("1004", register.registerButton);
		// Now 1004 is forwarded and passes, so the empty reply lands on the next step, 1002.
		tapWithEmptyReply("1002", register.registerButton);
		assertFalse(register.isFinishing());
	}

	@Test
	public void emptyRepliesAreToldAtEachResetStep() throws Exception {
		// Registering through the helper creates the phone the reset needs, and it records a code
		// for that phone.
		backend.register("13900139001", "oldpass", "老李");
		ForgetPWDActivity reset = Robolectric.buildActivity(ForgetPWDActivity.class).setup().get();
		((EditText) reset.findViewById(R.id.phone_et)).setText("13900139001");
		tapWithEmptyReply("1008", reset.findViewById(R.id.send_verify_code_btn));
		// This points straight back at the backend so the next 1008 request really sends a code.
		HttpUtil.baseUrl = backend.server.baseUrl();
		// A code from registering is already on record, so the reset code is detected by the
		// recorded value changing.
		String registered = backend.server.sentCode("13900139001");
		BackendRule.tap(reset.findViewById(R.id.send_verify_code_btn));
		BackendRule.waitFor(() -> !registered.equals(backend.server.sentCode("13900139001")));

		reset.verifyCodeEt.setText(backend.server.sentCode("13900139001"));
		((EditText) reset.findViewById(R.id.password_et)).setText("newpass");
		// The reset button first checks the code with 1004, then sets the password with 1007, and
		// each step gets its own empty reply in turn.
		tapWithEmptyReply("1004", reset.findViewById(R.id.ensure_pwd));
		tapWithEmptyReply("1007", reset.findViewById(R.id.ensure_pwd));
		assertFalse(reset.isFinishing());
	}

	@Test
	public void resetPasswordWithTheSmsCodeThenLogIn() throws Exception {

		backend.register("13900139000", "oldpass", "老张");
		G_LoginAty login = Robolectric.buildActivity(G_LoginAty.class).setup().get();
		BackendRule.tap(login.findViewById(R.id.forget_pwd));
		// The reset screen is built from the intent the login screen started, just as the tap
		// would open it.
		ForgetPWDActivity reset = Robolectric.buildActivity(ForgetPWDActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
		((EditText) reset.findViewById(R.id.phone_et)).setText("13900139000");
		BackendRule.tap(reset.findViewById(R.id.send_verify_code_btn));
		BackendRule.waitFor(() -> ((Button) reset.findViewById(R.id.send_verify_code_btn)).getText().toString().contains("秒"));
		// The code is in the middle of the text, so the receiver has to find it there.
		deliverSms("[YoungKe] " + backend.server.sentCode("13900139000") + " is your code");
		BackendRule.waitFor(() -> backend.server.sentCode("13900139000").equals(reset.verifyCodeEt.getText().toString()));
		((EditText) reset.findViewById(R.id.password_et)).setText("newpass");
		BackendRule.tap(reset.findViewById(R.id.ensure_pwd));
		// The reset screen closes onto the login screen below it; no second login screen opens.
		BackendRule.waitFor(reset::isFinishing);
		assertEquals(null, shadowOf(reset).getNextStartedActivity());
		assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
		// The old password stops working once the reset succeeds.
		assertFalse(backend.canLogin("13900139000", "oldpass"));

		((EditText) login.findViewById(R.id.phone_et)).setText("13900139000");
		((EditText) login.findViewById(R.id.password_et)).setText("newpass");
		BackendRule.tap(login.findViewById(R.id.login_btn));
		// Logging in starts the chat service. Robolectric does not run it, so the next line runs
		// it by hand.
		BackendRule.waitFor(() -> shadowOf(login).peekNextStartedService() != null);
		Robolectric.buildService(TaldelorService.class, shadowOf(login).getNextStartedService()).create().startCommand(0, 1);
		BackendRule.waitFor(login::isFinishing);
		assertEquals(G_MainAty.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
		assertEquals("13900139000", TaldelorAPI.getInstance().getCurrentLoginUser().getName());
	}

	@Test
	public void resetRefusesAnUnknownPhone() throws Exception {
		ForgetPWDActivity reset = Robolectric.buildActivity(ForgetPWDActivity.class).setup().get();
		((EditText) reset.findViewById(R.id.phone_et)).setText("13900139999");
		BackendRule.tap(reset.findViewById(R.id.send_verify_code_btn));
		BackendRule.waitFor(() -> "该手机号尚未注册".equals(ShadowToast.getTextOfLatestToast()));
		// An unknown phone gets no code recorded at all.
		assertEquals(null, backend.server.sentCode("13900139999"));
	}
}
