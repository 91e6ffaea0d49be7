package com.tc.account;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.provider.Telephony;
import android.telephony.SmsMessage;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads the verification code (the first run of 4 to 6 digits) from an incoming SMS and hands it to
 * the callback.
 */
public class SMSReceiver extends BroadcastReceiver {
    static final String SMS_RECEIVED = "android.provider.Telephony.SMS_RECEIVED";
    private SendCodeCallback callback;

    public void setCallback(SendCodeCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        SmsMessage[] messages = Telephony.Sms.Intents.getMessagesFromIntent(intent);
        for (int i = 0; messages != null && i < messages.length; i++) {
            Matcher code = Pattern.compile("(?<!\\d)\\d{4,6}(?!\\d)").matcher(String.valueOf(messages[i].getMessageBody()));
            if (code.find() && callback != null) {
                callback.onCodeSent(code.group());
                return;
            }
        }
    }
}
