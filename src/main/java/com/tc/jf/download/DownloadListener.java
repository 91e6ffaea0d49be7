/*
 * Receives DownloadManager change notices; each shown caller passes count 0.
 */
package com.tc.jf.download;

/**
 * 数据加载监听
 */
public interface DownloadListener {
	
	public void notifyDatas(int count);
	
}
