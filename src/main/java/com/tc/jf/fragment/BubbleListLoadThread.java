/*
 * Hands out up to five bubbles of one type to the fragment, using a local database table as a
 * cache that is refilled from the server when it runs low. The thread counts the cached rows for
 * typeId. When there are fewer than five, it calls request 1214 and replaces that type's rows with
 * the returned bubbles. It then reads up to five rows, copies them into the reply body and deletes
 * them so they are not handed out twice. The result, or an OutPara1214 with a negative error code,
 * is posted to the fragment's handler as message what 1.
 */
package com.tc.jf.fragment;

import com.tc.jf.json.OutPara1214.OutBody1214;
import android.database.SQLException;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.tc.jf.bean.BubbleBean;
import com.tc.jf.json.CommonInHead;
import com.tc.jf.json.CommonOutHead;
import com.tc.jf.json.InPara1214;
import com.tc.jf.json.OutBody1214Item;
import com.tc.jf.json.OutPara1214;
import com.tc.jf.util.DeviceUtil;
import com.tc.jf.util.HttpUtil;
import com.tc.jf.util.PrefUtil;

import java.io.IOException;
import java.util.List;

class BubbleListLoadThread extends Thread {

	final BubbleFragment fragment;

	@Override
	public void run() {
		int i = 0;
		super.run();
		Message message = Message.obtain();
		DbUtils dbutils = DbUtils.create(fragment.activity, "youngke_db");
		BubbleBean bubblebean = new BubbleBean();
		// Starts with an empty head and body, so when five or more rows are already cached the
		// reply carries a default head plus the cached items.
		OutPara1214 outpara1214 = new OutPara1214(new CommonOutHead(),
				new OutBody1214());
		try {
			List list = dbutils.findAll(Selector.from(BubbleBean.class).where(
					"type_id", "=", typeId));
			// fewer than 5 cached bubbles: reload this type from the server
			if ((list != null && !list.isEmpty() ? list.size() : 0) < 5) {
				InPara1214 inpara1214 = new InPara1214(new CommonInHead("1214",
						DeviceUtil.getTimestamp(), "0", "1.0.0"),
						new InPara1214.InBody1214(typeId));
				String sessionName = PrefUtil.getString(fragment.activity, "sessionName");
				String sessionId = PrefUtil.getString(fragment.activity, "sessionId");
				String token = PrefUtil.getString(fragment.activity, "x_csrf_token");
				String json = JSON.toJSONString(inpara1214);

				outpara1214 = JSON.parseObject(
						HttpUtil.post(HttpUtil.baseUrl + "1214", json,
								sessionName + "=" + sessionId, token).content,
						OutPara1214.class);
				if (outpara1214 == null) {
					throw new JSONException("空的回复");
				}

				// Old rows of this type are dropped only after a non-null reply, so a failed
				// request leaves the existing cache as it was.
				dbutils.delete(BubbleBean.class, WhereBuilder.b("type_id",
						"=", typeId));

				// A reply with a null bubbles array leaves this type with no cached rows.
				if (outpara1214.body.bubbles != null) {
					for (int j = 0; j < outpara1214.body.bubbles.length; j++) {
						bubblebean.setType_id(typeId);
						bubblebean
								.setBubble_id(outpara1214.body.bubbles[j].bubbleId);
						// Titles are cut to at most 8 characters: a 10-character title is stored
						// as its first 8, and a 5-character one stays whole.
						if (outpara1214.body.bubbles[j].bubbleTitle.length() < 8) {
							bubblebean
									.setTitle(outpara1214.body.bubbles[j].bubbleTitle);
						} else {
							bubblebean
									.setTitle(outpara1214.body.bubbles[j].bubbleTitle
											.substring(0, 8));
						}
						dbutils.save(bubblebean);
						dbutils.findAll(Selector.from(BubbleBean.class)
								.where(WhereBuilder.b("type_id", "=", typeId)));
					}
				}
			}
			// An interrupt during this pause ends in the generic -104 branch.
			Thread.sleep(300L);
			// limit(5) caps each hand-out at five rows, even after a larger refill.
			List cached = dbutils.findAll(Selector.from(BubbleBean.class)
					.where(WhereBuilder.b("type_id", "=", typeId)).limit(5));
			// Fixed length 5: with fewer cached rows, the trailing slots stay null.
			OutBody1214Item items[] = new OutBody1214Item[5];
			if (cached != null) {
				for (int k = 0; k < cached.size(); k++) {
					String title = ((BubbleBean) cached.get(k)).getTitle();
					Integer bubbleId = ((BubbleBean) cached.get(k)).getBubble_id();
					items[k] = new OutBody1214Item(bubbleId, title);
				}
			}
			// Overwrites the server's list; the server bubbles reach the fragment only through the
			// cache.
			outpara1214.body.bubbles = items;
			// bubbles handed out are removed from the cache
			for (; i < cached.size(); i++) {
				// Deleting by bubble_id removes every row with that id, whatever its type.
				dbutils.delete(BubbleBean.class, WhereBuilder.b("bubble_id",
						"=", ((BubbleBean) cached.get(i)).getBubble_id()));
			}
			dbutils.findAll(Selector.from(BubbleBean.class).where("type_id",
					"=", typeId)).size();
			message.obj = outpara1214;
			message.what = 1;
			fragment.handler.sendMessage(message);
		} catch (IOException e) {
			OutPara1214 failed = new OutPara1214();
			failed.head = new CommonOutHead();
			failed.head.errorCode = -101;
			failed.head.errorMsg = (new StringBuilder(
					"Client:\u670D\u52A1\u5668\u65E0\u6CD5\u8FDE\u63A5")).append(
					e.getMessage()).toString();
			message.obj = failed;
			message.what = 1;
			fragment.handler.sendMessage(message);
		} catch (JSONException e) {
			OutPara1214 failed = new OutPara1214();
			failed.head = new CommonOutHead();
			failed.head.errorCode = -102;
			failed.head.errorMsg = (new StringBuilder(
					"Client:JSON\u89E3\u6790\u51FA\u9519")).append(
					e.getMessage()).toString();
			message.obj = failed;
			message.what = 1;
			fragment.handler.sendMessage(message);
		} catch (SQLException e) {
			OutPara1214 failed = new OutPara1214();
			failed.head = new CommonOutHead();
			failed.head.errorCode = -103;
			failed.head.errorMsg = (new StringBuilder(
					"Client:Error in databases")).append(
					e.getMessage()).toString();
			message.obj = failed;
			message.what = 1;
			fragment.handler.sendMessage(message);
		} catch (Exception e) {
			OutPara1214 failed = new OutPara1214();
			failed.head = new CommonOutHead();
			failed.head.errorCode = -104;
			failed.head.errorMsg = (new StringBuilder(
					"Client:Unknown Error ")).append(e.getMessage())
					.toString();
			message.obj = failed;
			message.what = 1;
			fragment.handler.sendMessage(message);
		}
	}

	/**
	 * typeId selects both the cached rows and the type sent in request 1214.
	 */
	public BubbleListLoadThread(BubbleFragment fragment, Integer limit, Integer typeId) {
		super();
		this.fragment = fragment;
		this.limit = limit;
		this.typeId = typeId;
	}

	public Integer limit;
	public Integer typeId;
}
