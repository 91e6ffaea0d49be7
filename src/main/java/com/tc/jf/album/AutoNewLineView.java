/*
 * Lays its children out left to right and starts a new row when the next child would pass the
 * right edge. onMeasure pads and measures each child at its natural size and counts the rows.
 * onLayout repeats the same wrap test on those measured sizes to place them, so both methods must
 * keep the same 10px start inset and 15px gap.
 */
package com.tc.jf.album;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 自动换行布局
 */


public class AutoNewLineView extends ViewGroup {

    public AutoNewLineView(Context context) {
        super(context);
    }

    public AutoNewLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoNewLineView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // x is the right edge of the child being placed; for a 300px wide view and 100px children
        // it runs 125, 240, then 355, which wraps to 110 on row 2.
        int autowith = r - l;
        int childCount = getChildCount();
        int rows = 1;
        int x = 10;
        for (int i = 0; i < childCount; i++) {
           //横向 间隔（left,right） 纵向的间隔（top,bottom）
            View child = getChildAt(i);

            int childW = child.getMeasuredWidth();
            int childH = child.getMeasuredHeight();
            x += childW + 15;


            if (x > autowith) {
                x = 10 + childW;
                rows++;
            }
            // A row's bottom is a multiple of the current child's height plus 15, so each child
            // sets its own row position from its own height.
            int y = rows * (childH + 15);
            if (i == 0) {//修改第一个控件的初始位置
                // The first child spans from 10 to x, which is 15px wider than its measured width;
                // the others are exactly childW wide and end at x.
                child.layout(x - childW - 15, y - childH, x, y);
            } else {
                int tempy=y-childH;
                int tempx=x-childW;

                child.layout(tempx, tempy, x, y);
            }

        }

    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int measuredWidth = MeasureSpec.getSize(widthMeasureSpec)-20;

        int paddingLeft = 20;
        int paddingTop = 20;
        int paddingRight = 20;
        int paddingBottom = 20;
        int rowWidth = 0;
        int rows = 1;//默认第一行开始
        int height = 0;
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);

            childView.setPadding(paddingLeft,paddingTop,paddingRight,paddingBottom);
            // measure(0,0) passes UNSPECIFIED specs, so each child takes its natural size whatever
            // this view's width is.
            childView.measure(0,0);
            int childWidth = childView.getMeasuredWidth() ;
            int childHeight = childView.getMeasuredHeight() ;


            // onLayout starts each row 10px in, so a child wraps here exactly where it wraps there.
            if ((10 + rowWidth + childWidth + 15) > measuredWidth) {
                rows++;
                rowWidth=childWidth;//继续在新的一行加
            } else {
                rowWidth += childWidth + 15;
            }
            // The height comes from the last child's height; with no children it stays 0.
            height = rows * (childHeight + 15);
        }
        this.setMeasuredDimension(measuredWidth, height);
    }


}
