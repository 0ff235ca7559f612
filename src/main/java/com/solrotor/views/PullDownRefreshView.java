/*
 * A pull-to-refresh header for a SmartRefreshLayout: a centered column holding a loading icon and
 * a status line. During a drag, onMoving turns the icon in step with the pull. onStartAnimator
 * switches to a continuous spin once refreshing starts. onFinish stops the spin and shows a
 * success or failure message, and onStateChanged sets the prompt for the pull, release and
 * refreshing states.
 */
package com.solrotor.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.hkbn.myaccount.R;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.util.SmartUtil;

public class PullDownRefreshView extends LinearLayout implements RefreshHeader {

    /**
     * 向外暴露动画
     */
    public ValueAnimator rotateAnimator = ValueAnimator.ofFloat(0f, 360f);


    public PullDownRefreshView(Context context) {
        super(context);
        init(context);
    }

    /**
     * These are created in init rather than bound from a layout, so they are non-null once either
     * constructor returns.
     */
    public TextView statusText;
    public ImageView loadingIcon;

    public final void init(Context context) {
        setGravity(Gravity.CENTER);
        setOrientation(VERTICAL);

        statusText = new TextView(context);
        statusText.setTextSize(12f);
        // The color is opaque dark grey, and setPrimaryColors is empty, so colors supplied by the
        // layout never change it.
        statusText.setTextColor(0xFF333333);

        loadingIcon = new ImageView(context);

        loadingIcon.setImageDrawable(context.getResources().getDrawable(R.mipmap.loading_icon));


        // Blank views serve as fixed gaps: 20 dp above the 20 dp icon, 5 dp between the icon and
        // the text, and 10 dp below the text.
        addView(new View(context), SmartUtil.dp2px(20), SmartUtil.dp2px(20));
        addView(loadingIcon, SmartUtil.dp2px(20), SmartUtil.dp2px(20));
        addView(new View(context), SmartUtil.dp2px(5), SmartUtil.dp2px(5));
        addView(statusText, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        addView(new View(context), SmartUtil.dp2px(10), SmartUtil.dp2px(10));
        setMinimumHeight(SmartUtil.dp2px(60));

        // This replaces the animator from the field initializer. The settings and the listener go
        // on this new instance, which is the one the refresh callbacks start and cancel.
        rotateAnimator = ValueAnimator.ofFloat(0f, 360f);
        rotateAnimator.setTarget(loadingIcon);
        rotateAnimator.setDuration(500L);
        rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotateAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(@NonNull ValueAnimator animation) {
                Float value = Float.valueOf(String.valueOf(animation.getAnimatedValue()));
                loadingIcon.setRotation(value);
            }
        });
    }

    public PullDownRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    // 刷新完成返回SmartRefresh监听到
    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {

        // Stopping the spin and zeroing the rotation leaves the icon upright while the result text
        // shows.
        rotateAnimator.cancel();
        loadingIcon.setRotation(0);
        if (success)
            statusText.setText(getResources().getString(R.string.pulldown_refresh_success));
        else
            statusText.setText(getResources().getString(R.string.pulldown_refresh_failure));


        return 500;//延迟500毫秒之后再弹回
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        // Follows drag progress: a percent of 0.5 gives 180 degrees and 1.0 a full turn. Pulling
        // past 1.0, say to 1.25, keeps turning, here to 450 degrees.
        float rotateTo = percent * 360;
        loadingIcon.setRotation(rotateTo);
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
        // Resetting to 0 starts the spin from upright instead of wherever the drag left the icon.
        loadingIcon.setRotation(0f);
        rotateAnimator.start();
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        // States not listed, such as RefreshFinish, leave the text unchanged, so this switch never
        // replaces the result message set in onFinish.
        switch (newState) {
            case None:
            case PullDownToRefresh:
                statusText.setText(getResources().getString(R.string.pulldown_refresh_start));
                break;
            case Refreshing:
                statusText.setText(getResources().getString(R.string.pulldown_refresh_ing));
                break;
            case ReleaseToRefresh:
                statusText.setText(getResources().getString(R.string.pulldown_refresh_release));
                break;
            default:
                break;
        }
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {

    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Translate makes the layout move the header together with the content as it is pulled.
        return SpinnerStyle.Translate;
    }

    @Override
    public void setPrimaryColors(@ColorInt int... colors) {

    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }
}
