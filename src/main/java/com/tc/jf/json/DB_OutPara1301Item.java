/*
 * Serializable record of one item: ids, content text, a colour string, like and comment counts,
 * and a creation timestamp, all public fields set directly or through the full constructor.
 */
package com.tc.jf.json;

import java.io.Serializable;

public class DB_OutPara1301Item implements Serializable {
	/**
	 * Fixed version id for Java serialization; keep it unless a field change should stop older
	 * serialized items from being read back.
	 */
	private static final long serialVersionUID = -7322062474936927603L;

    public int pid;
    public int from_type;
    public String post_content;
    public String bg_color;
    public int like_count;
    public int comment_count;
    public long create_timestamp;
    public int isLike; //是否点过赞

    public DB_OutPara1301Item() {
        super();
    }

    public DB_OutPara1301Item(int pid, int from_type, String post_content, String bg_color, int like_count,
            int comment_count, long create_timestamp, int isLike) {
        super();
        this.pid = pid;
        this.from_type = from_type;
        this.post_content = post_content;
        this.bg_color = bg_color;
        this.like_count = like_count;
        this.comment_count = comment_count;
        this.create_timestamp = create_timestamp;
        this.isLike = isLike;
    }
    
}
