package com.tc.jf.album;

import java.util.List;

/**
 * 封装一个相册
 */
public class ImageFolder {
    /**
     * 相册名
     */
    public String title;
    /**
     * 该相册下的全部图片
     */
    public List images;
    /**
     * 该相册下的图片个数
     */
    public int count = 0;

}
