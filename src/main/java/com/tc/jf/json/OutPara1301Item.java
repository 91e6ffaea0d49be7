/*
 * One post entry whose numeric fields are all primitives, so a default-constructed item reads 0
 * for its id, counts and timestamp. It implements Serializable for Java serialization.
 */
package com.tc.jf.json;

import java.io.Serializable;

public class OutPara1301Item implements Serializable
{
    public int pid;

    public int from_type;

    public String post_content;

    public String bg_color;

    public int like_count;

    public int comment_count;

    public long create_timestamp;

    public OutPara1301Item()
    {
    }

    /**
     * Assigns the seven fields in declaration order without checks.
     */
    public OutPara1301Item(int pid, int from_type, String post_content,
            String bg_color, int like_count, int comment_count,
            long create_timestamp)
    {
        this.pid = pid;
        this.from_type = from_type;
        this.post_content = post_content;
        this.bg_color = bg_color;
        this.like_count = like_count;
        this.comment_count = comment_count;
        this.create_timestamp = create_timestamp;
    }

}
