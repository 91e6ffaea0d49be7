/*
 * LRU bitmap cache keyed by string whose sizeOf counts bytes, so maxsize is a byte budget, not an
 * entry count.
 */
package com.tc.jf.f3_quanzi;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

class BitmapLruCache extends LruCache {

    final UserAvatarCache owner;

    BitmapLruCache(UserAvatarCache owner, int maxsize){
        super(maxsize);
        this.owner = owner;
    }

    protected int bitmapSize(String key, Bitmap bitmap){
    	// Row stride times height; e.g. a 100x100 ARGB_8888 bitmap is 400 × 100 = 40000 bytes.
    	return bitmap.getRowBytes() * bitmap.getHeight();
    }

    @Override
    protected int sizeOf(Object key, Object value){
    	return bitmapSize((String)key, (Bitmap)value);
    }
}
