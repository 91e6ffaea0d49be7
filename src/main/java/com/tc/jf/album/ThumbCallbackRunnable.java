/*
 * Runs on the owner's handler thread, passing the loader's bitmap, view and file path to its
 * callback.
 */
package com.tc.jf.album;

class ThumbCallbackRunnable implements Runnable {

    final ThumbLoadThread loader;

    ThumbCallbackRunnable(ThumbLoadThread t) {
        loader = t;
    }

    public void run() {
    	loader.callback.onImageLoaded(loader.view, loader.bitmap, loader.fallbackPath);
    }
}
