/*
 * Handles the reply posted by RecommendFetchThread. Error codes -101 and -102 from the thread, and
 * any other nonzero code from the server, only show the message. Code 0 turns each recommended
 * username into a user through the SDK, appends it to the fragment's recommendations list and
 * notifies the adapter once.
 */
package com.tc.jf.f3_quanzi.friends;

import android.os.Handler;
import android.os.Message;

import com.taldelor.api.TaldelorUser;
import com.tc.jf.f2_tansuo.LongToast;
import com.tc.jf.json.OutPara1308;

import java.util.List;

class RecommendHandler extends Handler {
    final FriendRecommendFragment fragment;

    RecommendHandler(FriendRecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        OutPara1308 result = (OutPara1308) msg.obj;
        if (result == null || (-101 == result.head.errorCode || -102 == result.head.errorCode)) {
            LongToast.show(fragment.getActivity(), result.head.errorMsg);
        } else if (result.head.errorCode != 0) {
            LongToast.show(fragment.getActivity(), result.head.errorMsg);
        } else{
            List<String> usernames = result.body.usernames;
            // Each successful reply appends to the list, so users from earlier replies stay in it.
            for(String s : usernames) {
                TaldelorUser user = fragment.api.requestUserInfo(s,false);
                fragment.recommendations.add(user);
            }
            fragment.recommendAdapter.notifyDataSetChanged();
        }
    }
}
