/*
 * One bubble record with ids, author nickname, type, hint, text, image and video URLs and creation
 * time. It serves as the element of OutPara1201's bubbles array.
 */
package com.tc.jf.json;

import java.io.Serializable;

/** 获取气泡列表 */
public class OutPara120xBubble implements Serializable
{
    public Integer bid;

    public Integer uid;

    public String nickname;

    public Integer type;

    public String hint;

    public String text_content;

    public String image_url;

    public String video_url;

    public Long create_timestamp;

    public OutPara120xBubble()
    {
    }

    /**
     * Assigns all nine fields in declaration order without checks. Every field is an Integer,
     * String or Long, so instances can pass through Java serialization.
     */
    public OutPara120xBubble(Integer bid, Integer uid, String nickname,
            Integer type, String hint, String text_content, String image_url,
            String video_url, Long create_timestamp)
    {
        this.bid = bid;
        this.uid = uid;
        this.nickname = nickname;
        this.type = type;
        this.hint = hint;
        this.text_content = text_content;
        this.image_url = image_url;
        this.video_url = video_url;
        this.create_timestamp = create_timestamp;
    }

}
