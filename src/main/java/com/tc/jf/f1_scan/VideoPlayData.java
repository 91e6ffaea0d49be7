package com.tc.jf.f1_scan;

/**
 * What the player needs to open one video: its episode urls, nid, title and cover url. The adapter
 * reference is stored but never read in this class.
 */
class VideoPlayData {
    public String urls[];
    public Integer nid;
    public String title;
    public String imageUrl;
    final VideoListAdapter adapter;

    public VideoPlayData(VideoListAdapter listAdapter, String urls[], Integer nid, String title, String imageUrl)
    {
        adapter = listAdapter;
        this.urls = urls;
        this.nid = nid;
        this.title = title;
        this.imageUrl = imageUrl;
    }
}
