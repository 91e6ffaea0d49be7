/*
 * Holds one bubble's position, radius, text, image and paints, and draws it on a Canvas. The image
 * is centered on the bubble, and the text is fitted inside the square inscribed in the circle, on
 * one line or, if too wide, broken into at most two lines. The text's width and length are
 * measured once in the constructor and kept in fields that draw reads, and the setters change
 * those fields without measuring again. The visible, index and type values are only stored and
 * returned here.
 */
package com.tc.jf.f2_tansuo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

public class BubbleItem {
    private Paint fillPaint;
    private Paint textPaint;
    private float x;
    private float y;
    private float radius;
    private float textWidth;
    private int textLength;
    private String text;
    private Bitmap image;
    int lineCount;
    private String[] lines;
    private int index;
    private boolean visible;
    private int order;
    private int type;
    private Rect bounds;

    /**
     * 气泡页上气泡实体类
     *
     * @param x        X坐标
     * @param y        Y坐标
     * @param radius   半径
     * @param text     text是气泡的内容
     * @param type     气泡的类型
     * @param visible  气泡是否可见
     */
    public BubbleItem(float x, float y, float radius, String text, int order, Paint fillPaint, Paint textPaint, Bitmap image, int type, int index, boolean visible) {
        this.x = x;
        this.y = y;
        this.radius = radius;
        this.text = text;
        this.order = order;
        this.type = type;
        this.fillPaint = fillPaint;
        this.textPaint = textPaint;
        // textWidth and lineCount use the size the paint has on entry, because setTextSize(35)
        // comes at the end. The color and size calls change the caller's Paint object itself, so
        // every item sharing that object sees them.
        this.textWidth = textPaint.measureText(text);
        // Number of circle diameters the text spans: width 150 with radius 40 gives ceil(150 / 80)
        // = 2, and empty text gives 0 and an empty lines array.
        this.lineCount = (int) Math.ceil(this.textWidth / (2*radius));
        this.textLength = text.length();
        this.lines = new String[lineCount];
        this.image = image;
        this.index = index;
        this.textPaint.setColor(Color.parseColor("#166CC3"));
        this.visible = visible;
        bounds = new Rect();
        this.textPaint.setTextSize(35);
    }

    public void setTextWidth(float textWidth) {
        this.textWidth = textWidth;
    }

    public void setTextLength(int textLength) {
        this.textLength = textLength;
    }

    public void setImage(Bitmap image) {
        this.image = image;
    }

    public void draw(final Canvas canvas, Context context) {
        canvas.save();
        int imageWidth = image.getWidth();
        int imageHeight = image.getHeight();
        // Centers the bitmap on the bubble: an image 100 pixels wide with radius 40 gives an
        // offset of 10, so its left edge lands at x - 50.
        int imageXOffset = (int) ((imageWidth - (radius*2)) / 2);
        int imageYOffset = (int) ((imageHeight - (radius*2)) / 2);
        canvas.drawBitmap(image, x - radius - imageXOffset, y - radius - imageYOffset, fillPaint);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        //get string height while measure
        float strHeight = fm.descent - fm.ascent;

        //determine whether single line or need break line
        if (textWidth <= radius * Math.sqrt(2))
        {
            int lineCount = (int) Math.ceil(this.textWidth / (radius * Math.sqrt(2)));
            //Calculate the drawing range of the stuff
            float textTop = lineCount * strHeight + fm.leading * (lineCount - 1);
            // The baseline sits a quarter of that square's side below the center, about 14.1
            // pixels below y when radius is 40.
            float startY = (float) (y + radius * Math.sqrt(2) / 4);
            //get string width
            float strWidth = textPaint.measureText(this.text);
            //the start x is target center point x - string width / 2.
            float startX = x - strWidth / 2;
            //draw the stuff
            canvas.drawText(text, startX, startY, textPaint);
        }
        else{
            // The scan is bounded by textLength, not by text.length(). After setText, the caller
            // must update it with setTextLength, and textWidth with setTextWidth, for the split to
            // match the new text.
            int maxChars = textLength;
            int startIndex = 0, endIndex = 1;//[startIndex, endIndex)
            int count = 0; //counts how many line already drawed
            int countLimit = 2; //result limit not over N line
            String drawStr = "";
            float strWidth = 0;
            int lineCount = (int) Math.ceil(this.textWidth / (radius * Math.sqrt(2)));
            //Calculate the drawing range of the stuff
            float textTop = lineCount * strHeight + fm.leading * (lineCount - 1);
            float startY = (float) (y + radius * Math.sqrt(2) / 4);
            // endIndex grows one character at a time. Once [startIndex, endIndex) is wider than
            // the limit, that slice is drawn as a line, including the character that pushed it
            // over, and the next line starts at endIndex.
            while (startIndex < maxChars) {
                boolean breakLine = false;
                if (textPaint.measureText(text, startIndex, endIndex) > radius * Math.sqrt(2)) {
                    breakLine = true;
                    drawStr = text.substring(startIndex, endIndex);
                }
                if (breakLine) {
                    strWidth = textPaint.measureText(drawStr);
                    float startX = x - strWidth / 2;
                    canvas.drawText(drawStr, startX, startY, textPaint);
                    startY += fm.leading + strHeight;
                    System.out.println("");
                    count++;
                    // Drawing stops after two broken lines, so any text past them is not shown.
                    if (count == countLimit) {
                        break;
                    }
                    startIndex = endIndex;
                }
                // When the scan reaches the end, whatever is left after the last break is drawn as
                // the final line; if a break fell exactly on the end, this draws an empty string.
                if (endIndex == maxChars)
                {
                    drawStr = text.substring(startIndex, maxChars);
                    strWidth = textPaint.measureText(drawStr);
                    float startX = x - strWidth / 2;
                    canvas.drawText(drawStr, startX, startY, textPaint);
                    break;
                }
                endIndex++;
            }
        }
        canvas.restore();
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setVisible(boolean b) {
        this.visible = b;
    }

    public boolean isVisible() {
        return visible;
    }

    public int getIndex() {
        return this.index;
    }

    /**
     * 设置泡泡的x坐标
     * @param x x坐标
     */
    public void setX(float x) {
        this.x = x;
    }

    /**
     * 设置泡泡的行数
     * @param lineCount 行数
     */
    public void setLineCount(int lineCount) {
        this.lineCount = lineCount;
    }

    public float getRadius() {
        return radius;
    }

    /**
     * 设置泡泡的y坐标
     * @param y y坐标
     */
    public void setY(float y) { this.y = y; }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
