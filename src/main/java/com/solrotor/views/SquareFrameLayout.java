/*
 * FrameLayout that sets its height to its own measured width, so its size is a square set by
 * width.
 */
package com.solrotor.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class SquareFrameLayout extends FrameLayout {
    public SquareFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Runs after the normal pass so children are measured; for example, a 300 width with
        // 500-tall content ends up 300x300.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }
}
