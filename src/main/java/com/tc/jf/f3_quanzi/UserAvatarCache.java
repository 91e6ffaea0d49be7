/*
 * Process-wide avatar cache. A lazily created singleton wraps a BitmapLruCache sized to an eighth
 * of the VM's maximum heap and keyed by user name. loadAvatar tries memory first, then the icon's
 * local file, and otherwise shows a default image and asks the API to download the icon once per
 * URL.
 */
package com.tc.jf.f3_quanzi;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;
import android.text.TextUtils;
import android.widget.ImageView;

import com.taldelor.api.TaldelorAPI;
import com.taldelor.api.TaldelorUser;
import com.tc.account.R;

import java.util.HashMap;
import java.util.Map;

public class UserAvatarCache {

    /**
     * Private and only ever added to, so loadAvatar requests each icon URL at most once per
     * process.
     */
    private static Map pendingDownloads = new HashMap();
    private LruCache bitmapCache = null;
    private static UserAvatarCache instance = null;

    private UserAvatarCache() {
        long maxMemory = Runtime.getRuntime().maxMemory();
        // For example, a 256 MB heap limit gives a 32 MB byte budget.
        int cacheSize = (int) (maxMemory / 8);
        bitmapCache = new BitmapLruCache(this, cacheSize);
    }

    public synchronized static UserAvatarCache getInstance() {
        if (instance == null) {
            instance = new UserAvatarCache();
        }
        return instance;
    }

    public Bitmap getBitmap(String key) {
        if (key == null)
            return null;
        return (Bitmap) bitmapCache.get(key);
    }

    public Bitmap putBitmap(String key, Bitmap data) {
        if (TextUtils.isEmpty(key) || data == null) return null;
        return (Bitmap) bitmapCache.put(key, data);
    }

    public void loadAvatar(ImageView imageView, TaldelorUser user) {
        Bitmap bitmap = UserAvatarCache.getInstance().getBitmap(user.getName());
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
            return;
        }
        bitmap = BitmapUtils.loadBitmap(user.getIcon().getPath());
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
            putBitmap(user.getName(), bitmap);
        } else {
            imageView.setImageResource(R.drawable.user_icon0);
            if (user.getIcon().url != null && !pendingDownloads.containsKey(user.getIcon().url)) {
                pendingDownloads.put(user.getIcon().url, true);
                TaldelorAPI.getInstance().downloadMedia(user.getIcon().url);
            }
        }
    }

}
