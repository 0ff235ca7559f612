/*
 * A full-size overlay that spins an image without end while visible. init inflates the layout into
 * this view, binds the image and root, sets up a repeating 500 ms rotation from 0 to 360 degrees,
 * and then hides the view. startLoading and hideLoading switch visibility together with the
 * animation.
 */
package com.solrotor.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hkbn.myaccount.R;

public class LoadingView extends FrameLayout {

    @BindView(R.id.loading_img)
    ImageView loadingImg;
    @BindView(R.id.view_loading)
    FrameLayout loadingRootView;

    /**
     * The field initializer runs before either constructor calls init, so init can configure this
     * animator.
     */
    public final ValueAnimator rotateAnimator = ValueAnimator.ofFloat(0f, 360f);

    public LoadingView(Context context) {
        super(context);
        init(context);
    }

    public final void init(Context context) {
        // With attachToRoot true, inflate returns this view itself, so binding searches the
        // freshly inflated children through it.
        View root = LayoutInflater.from(context).inflate(R.layout.view_loading, this, true);
        ButterKnife.bind(this, root);

        rotateAnimator.setTarget(loadingImg);
        rotateAnimator.setDuration(500L);
        // It spins until cancelled.
        rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotateAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(@NonNull ValueAnimator animation) {
                // The animated value arrives as an Object, so it is turned into a float through
                // its string form before being used as the rotation.
                Float value = Float.valueOf(String.valueOf(animation.getAnimatedValue()));
                loadingImg.setRotation(value);
            }
        });


        // The view starts hidden and stopped, and shows nothing until startLoading is called.
        hideLoading();
    }

    public void hideLoading() {
        rotateAnimator.cancel();
        setVisibility(GONE);
    }

    public void setTransparentBackGround() {
        loadingRootView.setBackgroundColor(Color.TRANSPARENT);
    }

    public void startLoading() {
        // Skipping start when it is already running keeps repeated calls from snapping the image
        // back to 0 degrees.
        if (!rotateAnimator.isStarted()) {
            rotateAnimator.start();
        }
        setVisibility(VISIBLE);
    }


    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }
}
