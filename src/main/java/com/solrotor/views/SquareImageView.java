/*
 * An image view that measures as a square, using the larger of its measured sides and
 * center-cropping the image to fill it.
 */
package com.solrotor.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * 正方形ImageView
 */

public class SquareImageView extends AppCompatImageView {

    public SquareImageView(Context context) {
        super(context);
        init();
    }

    private void init() {
        setScaleType(ImageView.ScaleType.CENTER_CROP);
    }


    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int esHeight;
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();

        // A 300 by 200 measurement becomes 300 by 300, and equal sides pass through unchanged. The
        // result can exceed the size the parent offered.
        if (width > height) {
            esHeight = width;
        } else {
            esHeight = height;
        }
        setMeasuredDimension(esHeight, esHeight);
    }

    public SquareImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }
}
