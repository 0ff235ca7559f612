/*
 * Inflates view_aio_authen into this FrameLayout and lets callers change the text of its
 * description label.
 */
package com.solrotor.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hkbn.myaccount.R;

public class AIOAuthenView extends FrameLayout {
    @BindView(R.id.aio_atuhen_desc)
    TextView mDesc;

    public AIOAuthenView(Context context) {
        super(context);
        init(context, null);
    }

    public AIOAuthenView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // With attachToRoot true, the layout becomes a child of this view and the returned root is
        // this view, which ButterKnife then scans for aio_atuhen_desc.
        View root = inflater.inflate(R.layout.view_aio_authen, this, true);
        ButterKnife.bind(this, root);
    }

    /**
     * Both constructors run init, so mDesc is bound before any caller can reach this.
     */
    public void setDesc(String text) {
        mDesc.setText(text);
    }
}
