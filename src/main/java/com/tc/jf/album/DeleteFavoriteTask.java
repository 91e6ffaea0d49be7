/*
 * Deletes one favorite in the background through request 1414, keyed by its nid. doInBackground
 * delegates to requestDelete, which posts the JSON with the saved session cookie and CSRF token
 * and turns network or parse failures into an error head. onPostExecute hands the result to
 * onDeleteResult on the UI thread, which on success edits the adapter's shared items list and
 * informs its observers.
 */
package com.tc.jf.album;

import android.os.AsyncTask;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.tc.jf.json.CommonInHead;
import com.tc.jf.json.CommonOutHead;
import com.tc.jf.json.InPara1414;
import com.tc.jf.json.InPara1414.InBody1414;
import com.tc.jf.json.OutPara1414;
import com.tc.jf.util.DeviceUtil;
import com.tc.jf.util.HttpUtil;
import com.tc.jf.util.PrefUtil;
import com.tc.jf.util.ToastUtil;

import java.io.IOException;

/**
 * 删除收藏的异步任务
 */
class DeleteFavoriteTask extends AsyncTask<Void, Void, OutPara1414> {
    int position;
    /** The row's item, taken at click time: rows deleted meanwhile shift the positions. */
    Object item;
    int nid;
    View v;
    final FavoriteAdapter adapter;

    public DeleteFavoriteTask(FavoriteAdapter a, int _position, int _nid, View _v) {
        super();
        adapter = a;
        position = _position;
        item = a.items.get(_position);
        nid = _nid;
        v = _v;
    }

    protected OutPara1414 requestDelete(Void... params) {
        OutPara1414 out;
        CommonInHead head = new CommonInHead("1414", DeviceUtil.getDeviceId(),
                "0", "1.0.0");
        InBody1414 body = new InBody1414(nid);
        InPara1414 inPara1414 = new InPara1414(head, body);
        //获取服务器返回的cookie
        String sessionName = PrefUtil.getString(adapter.context, "sessionName");
        String sessionId = PrefUtil.getString(adapter.context, "sessionId");
        String x_csrf_token = PrefUtil.getString(adapter.context, "x_csrf_token");

        try {
            String str = JSON.toJSONString(inPara1414);
            String result = HttpUtil.post(HttpUtil.baseUrl + "1414", str, sessionName + "=" + sessionId, x_csrf_token).content;
            out = JSON.parseObject(result, OutPara1414.class);
            // A null parse result is rethrown as JSONException so it takes the same -102 path as
            // malformed data.
            if (out == null) {
                throw new JSONException("空的回复");
            }

        } catch (IOException e) {
            // Network failures become error code -101 and unreadable replies -102, so in these
            // cases onDeleteResult still receives a filled head.
            out = new OutPara1414();
            out.head = new CommonOutHead();
            out.head.errorCode = -101;
            out.head.errorMsg = "(>_<)!  网络出现问题了？过会再试试吧";
        } catch (JSONException e) {
            out = new OutPara1414();
            out.head = new CommonOutHead();
            out.head.errorCode = -102;
            out.head.errorMsg = "(>_<)!  服务器返回的数据俺看不懂，告诉客服吧";
        }

        return out;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    protected void onDeleteResult(OutPara1414 result) {
        super.onPostExecute(result);
        if (result.head.errorCode == 0) {
            // Removes the clicked item itself; its index may have moved since the click.
            adapter.items.remove(item);
            adapter.notifyDataSetChanged();
            // Observers are told only when the last favorite is gone.
            if (adapter.getCount() == 0) {
                adapter.notifyObserver();
            }
            // Resets the preference keyed by this video's nid; for example, nid 42 gives key
            // videocollect42.
            PrefUtil.resetInt(adapter.context, "videocollect" + nid);
            ToastUtil.showToast(v.getContext(), "成功删除！");
        } else {
            ToastUtil.showToast(v.getContext(),
                    "网络连接失败呐，\n等会再删呗~");
        }
    }

    @Override
    protected OutPara1414 doInBackground(Void... values) {
        return requestDelete(values);
    }

    @Override
    protected void onPostExecute(OutPara1414 result) {
        onDeleteResult(result);
    }

    @Override
    protected void onProgressUpdate(Void... values) {
        updateProgress(values);
    }

    protected void updateProgress(Void... values) {
        super.onProgressUpdate(values);

    }
}
