/*
 * Help screen whose views and click handlers are bound by xUtils annotations. One button opens a
 * QQ group through a deep link, one closes the screen, and one sends the typed feedback through
 * FeedbackTask. ViewUtils.inject in onCreate sets the layout from @ContentView, fills the
 * @ViewInject fields and binds the @OnClick methods. It must therefore run before any of them are
 * used.
 */
package com.tc.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.tc.jf.util.TextUtil;
import com.tc.jf.util.ToastUtil;

@ContentView(R.layout.aty_g_help_aty)
public class G_HelpAty extends Activity {

    @ViewInject(R.id.feedback)
    Button feedbackButton;

    @ViewInject(R.id.feedback_content)
    TextView feedbackContent;


    /**
     * Instance shortcut that passes this screen as the context.
     */
    public boolean joinQqGroup(String key) {
        return joinQqGroup(this, key);
    }

    /** Opens the QQ group with the key from any screen; false when QQ can't open it. */
    static boolean joinQqGroup(Context context, String key) {
        Intent intent = new Intent();
        // The key is appended raw after an already percent-encoded parameter. It must therefore
        // hold only characters that need no escaping.
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key));
        try {
            // startActivity throws when no installed app handles this scheme, and the catch turns
            // that into false.
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            // 未安装手Q或安装的版本不支持
            return false;
        }
    }


    @OnClick(R.id.add_group)
    public void onAddGroup(View v) {
        if (joinQqGroup("YOUR_QQ_GROUP_KEY")) {
            ToastUtil.showToast(this, "你可以在群里反馈意见以及获取帮助。");
        } else {
            ToastUtil.showToast(this, "没有添加成功？ 请安装或升级QQ，或者调整一下姿势 :) 再点一下试试~");
        }
    }

    @OnClick(R.id.cancel)
    public void onCancel(View v) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewUtils.inject(this);
    }

    @OnClick(R.id.feedback)
    public void onFeedback(View v) {
        // The button is disabled first so repeated taps cannot send twice. Only the blank case
        // re-enables it here; after the task starts it stays disabled.
        v.setClickable(false);
        if (TextUtil.isBlank(feedbackContent.getText().toString())) {
            ToastUtil.showToast(this, "反馈内容不能为空，请写下您宝贵的意见！");
            v.setClickable(true);
            return;
        }

        new FeedbackTask(this).execute(feedbackContent.getText().toString());
    }

}
