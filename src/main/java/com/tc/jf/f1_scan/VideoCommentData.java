package com.tc.jf.f1_scan;

/**
 * Plain holder for a video's comment fields. The adapter reference is stored but never read in
 * this class.
 */
class VideoCommentData {
    public String comments[];
    public Integer count;
    public String title;
    public String url;
    final VideoListAdapter adapter;

    public VideoCommentData(VideoListAdapter listAdapter, String comments[], Integer count, String title, String url)
    {
        adapter = listAdapter;
        this.comments = comments;
        this.count = count;
        this.title = title;
        this.url = url;
    }
}
