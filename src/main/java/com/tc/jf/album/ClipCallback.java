/*
 * Single-method signal that the clip area is ready; ClipReadyListener implements it.
 */
package com.tc.jf.album;

public interface ClipCallback {
    public void onClipReady();
}
