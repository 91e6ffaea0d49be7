/*
 * A progress bar that draws a centered label of the form "已下载N%" on top of the normal bar. Every
 * constructor stores the context and then calls initText, which builds the shared Paint with a
 * text size converted from dp. setProgress rebuilds the label from the new value before handing
 * off to the superclass, and onDraw measures that label with the Paint and paints it in the middle
 * of the view.
 */
package com.tc.jf.f4_wo;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * 自定义进度条
 *
 */
public class MyProgressBar extends ProgressBar {

    /**
     * Label drawn by onDraw; it is rebuilt by setText on each setProgress call.
     */
    private String text;  
    private Paint mPaint;  
    private Context mContext;  
    public MyProgressBar(Context context)  
    {  
        super(context);  
        System.out.println("1");
        // The context must be stored before initText, because dip2px reads the display density
        // from it.
        this.mContext=context;  
        initText();  
    }  
  
  
    public MyProgressBar(Context context, AttributeSet attrs)  
    {  
        super(context, attrs); 
        System.out.println("3");
        this.mContext=context;  
        initText();  
    }  
  
    public MyProgressBar(Context context, AttributeSet attrs, int defStyle)  
    {  
        super(context, attrs, defStyle);  
        System.out.println("2");
        this.mContext=context;  
        initText();  
    }  
  
  
    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating; for example 7dp at density 1.5
     * gives 10.5 + 0.5 = 11.
     */
    public static int dip2px(Context context, float dpValue) {  
        final float scale = context.getResources().getDisplayMetrics().density;  
        return (int) (scale * dpValue + 0.5f);  
    }  
    private void initText() {  
        this.mPaint = new Paint();  
        this.mPaint.setColor(Color.BLACK);  
        this.mPaint.setAntiAlias(true);  
        this.mPaint.setTextSize(MyProgressBar.dip2px(mContext, 7));  
    }  
  
    private void setText(int progress)  
    {  
        // Multiplies before dividing so integer division keeps the percentage; for example
        // progress 37 with max 200 gives 3700 / 200 = 18.
        int i = (progress * 100) / this.getMax();  
        this.text = "已下载" + String.valueOf(i) + "%";  
    }  
  
    @Override  
    protected synchronized void onDraw(Canvas canvas) {  
        super.onDraw(canvas);  
        Rect rect = new Rect();  
        this.mPaint.getTextBounds(this.text, 0, this.text.length(), rect);  
        // Text bounds are measured from the baseline origin, so subtracting the bounds' center
        // from the view center puts the text's visual center at the view center; centerY is
        // negative for text above the baseline, which moves the baseline down.
        int x = (getWidth() / 2) - rect.centerX();  
        int y = (getHeight() / 2) - rect.centerY();  
        canvas.drawText(this.text, x, y, this.mPaint);  
    }  
  
    @Override  
    public synchronized void setProgress(int progress) { 
        // The label is updated before the superclass call so the redraw it triggers already sees
        // the new percentage.
        this.setText(progress);  
        super.setProgress(progress);  
    }  
  
}
