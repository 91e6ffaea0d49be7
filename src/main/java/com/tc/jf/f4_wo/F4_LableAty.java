/*
 * Screen that shows the user's labels as colored text views and lets the user add or delete them.
 * At start it draws labels from the JSON cached under "lable" in "userinfos", or fetches them with
 * GetLableAsyncTask when nothing is cached. Adding goes through addLable and AddLableAsyncTask. A
 * long press opens a confirm dialog that starts DeleteLableAsyncTask. Each task, on success, calls
 * initTextView with the server's item list and overwrites the cache, so screen and cache follow
 * the latest reply.
 */
package com.tc.jf.f4_wo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.tc.account.R;
import com.tc.jf.album.AutoNewLineView;
import com.tc.jf.json.OutPara1433;
import com.tc.jf.json.OutPara143xUserLabelItem;
import com.tc.jf.util.ToastUtil;

import java.util.List;

/*
 * 	 1.加载标签,显示记录
 *   2.添加标签
 *   3.删除标签
 */
@SuppressLint("ResourceAsColor")
public class F4_LableAty extends Activity {

	private TextView		label_goback;
	private Button			lable_bt;
	private List			lablesList;
	/**
	 * Resource ids of eight label backgrounds. They are picked cyclically by initTextView and at
	 * random by randomColor.
	 */
	private int[]			colors	= { R.color.label_bg01, R.color.label_bg02,
										R.color.label_bg03, R.color.label_bg04,
										R.color.label_bg05, R.color.label_bg06,
										R.color.label_bg07, R.color.label_bg08 };
	EditText				lable_et;
	/**
	 * The container for the label views. The tasks use it directly, both to redraw it and to
	 * remove a deleted view.
	 */
	AutoNewLineView			showlable;

	/**
	 * Checks the typed label, then sends it to the server unless the cached labels hold it already.
	 * The list is redrawn when the request returns.
	 */
	public void addLable()
	{
		SharedPreferences sp = getSharedPreferences("userinfos", MODE_PRIVATE);
		String lable = sp.getString("lable", "");
		String labelContent = lable_et.getText().toString();

		if (labelContent.equals("") || labelContent == null)
		{
			ToastUtil.showToast(this, "空空的可不好哦");
		}
		else
		{
			// Labels longer than 25 characters are rejected. A 26-character entry shows a toast
			// and sends nothing.
			if (labelContent.length() > 25)
			{
				ToastUtil.showToast(this, "标签字数不易过长哦");
				return ;
			}
			// The empty default from getString means no reply has been cached yet.
			if (lable != null && !lable.equals(""))
			{
				OutPara1433 para = JSON.parseObject(lable,
						OutPara1433.class);
				OutPara143xUserLabelItem[] items = para.body.items;
				boolean ok = true;
				for (int i = 0; i < items.length; i++)
				{
					OutPara143xUserLabelItem item = items[i];
					// The match is exact and case-sensitive against cached labels only, so a label
					// added elsewhere since the last cache write is not caught here.
					if (item.label_content.equals(labelContent))
					{
						ToastUtil.showToast(this,"您已经用了这个标签了哦~");
						ok = false;
						break;
					}
				}
				if (ok)
				{
					AddLableAsyncTask addtask = new AddLableAsyncTask(this,
							labelContent);
					addtask.execute();
				}
			}
			else
			{
				// No labels are cached yet, so none can be a duplicate.
				new AddLableAsyncTask(this, labelContent).execute();
			}
		}
	}

	public void doGetLable()
	{
		GetLableAsyncTask getTask = new GetLableAsyncTask(this);
		getTask.execute();
	}

	/**
	 * Math.random() is in [0,1), so the index is 0 to 7. For example, 0.99 × 8 = 7.92, which
	 * truncates to 7.
	 */
	public int randomColor()
	{
		return colors[(int) (Math.random() * colors.length)];
	}

	public void initTextView(OutPara143xUserLabelItem[] items)
	{
		// The container is cleared first, so each call replaces the whole list rather than
		// appending to it.
		showlable.removeAllViews();
		for (int i = 0; i < items.length; i++)
		{
			OutPara143xUserLabelItem item = items[i];
			String value = item.label_content;
			int lid = item.lid;
			TextView tv = new TextView(getApplicationContext());
			tv.setText(value);
			tv.setTextSize(15);
			// The tag stores the label's lid, which the long-press listener reads back to know
			// which label to delete.
			tv.setTag(lid);
			tv.setTextColor(Color.WHITE);
			tv.setClickable(true);
			// Colors cycle by position. The ninth item (i = 8) gets colors[8 % 8], that is
			// colors[0].
			tv.setBackgroundResource(colors[i % colors.length]);
			tv.setOnLongClickListener(new OnLongClickListener()
			{
				@Override
				public boolean onLongClick(View v)
				{
					Integer lid = (Integer) v.getTag();
					showDeleteDialog(lid, v);
					return false;
				}
			});
			showlable.addView(tv);
		}
	}

	public void initView()
	{
		showlable = (AutoNewLineView) findViewById(R.id.showlable);
		lable_bt = (Button) findViewById(R.id.addlable);
		lable_et = (EditText) findViewById(R.id.lablecontent);
		label_goback = (TextView) findViewById(R.id.label_goback);

		initViewFromSP();

		// 点击返回图标关闭当前页面
		label_goback.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v)
			{
				finish();
			}
		});
		lable_bt.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View arg0)
			{
				// addLable reads the EditText text before the field is cleared on the next line,
				// so clearing does not affect the label that was sent.
				addLable();
				lable_et.setText("");
			}
		});
	}

	/**
	 * The cached labels are drawn without any network call. The server is asked only when the
	 * cache is empty.
	 */
	public void initViewFromSP()
	{
		SharedPreferences sp = getSharedPreferences("userinfos", MODE_PRIVATE);
		String lable = sp.getString("lable", "");
		if (lable != null && !lable.equals(""))
		{
			OutPara1433 para = JSON.parseObject(lable,
					OutPara1433.class);
			OutPara143xUserLabelItem[] items = para.body.items;
			initTextView(items);
		}
		else
		{
			doGetLable();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.f4_aty_lable);
		initView();

	}

	/**
	 * The delete request is sent only from the confirm button, and the view is passed along so the
	 * task can remove it on success. Cancel does nothing.
	 */
	public void showDeleteDialog(final int lid, final View view)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("真的要删掉我么？？？");
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				DeleteLableAsyncTask task = new DeleteLableAsyncTask(
						F4_LableAty.this, lid, view);
				task.execute();
			}
		});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
			}
		});
		builder.show();
	}
}
