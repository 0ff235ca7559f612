/*
 * An image view whose height follows its width by a fixed ratio, read from the view's first styled
 * attribute or set through aspectRatio. The image is center-cropped to fill that box.
 */
package com.solrotor.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.hkbn.myaccount.R;

/**
 * 可以设置宽高比的ImageView
 */

public class ScaleImageView extends AppCompatImageView {

    /**
     * The ratio is height divided by width, and a value of 0 or below keeps the normal measured
     * height. A new value set in code applies only at the next measure pass.
     */
    public float aspectRatio = 0f;

    public ScaleImageView(Context context) {
        super(context);
        init();
    }

    private void init() {
        setScaleType(ImageView.ScaleType.CENTER_CROP);
    }


    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = getMeasuredWidth();
        int height = getMeasuredHeight();

        // For example, a width of 1000 with a ratio of 0.5625 gives 562, because the cast
        // truncates 562.5. The height spec is not consulted.
        int esHeight = aspectRatio > 0 ? (int) (width * aspectRatio) : height;

        setMeasuredDimension(width, esHeight);
    }

    public ScaleImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ScaleImageView);
        aspectRatio = typedArray.getFloat(0, 0f);
        typedArray.recycle();
    }
}
