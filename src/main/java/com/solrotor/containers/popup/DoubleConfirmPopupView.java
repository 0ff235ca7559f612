/*
 * Shows a two-button confirmation as its own activity. Builder puts the description in the "desc"
 * extra, copies its confirm and cancel listeners into static fields and starts the activity with a
 * fade-in. show() sets the text and attaches click handlers. Each handler closes the popup with a
 * fade-out and then calls the matching static listener with the tapped view. Either tap clears
 * both static listeners.
 */
package com.solrotor.containers.popup;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.hkbn.myaccount.R;
import com.solrotor.containers.base.PopupActivity;

import java.io.Serializable;

public class DoubleConfirmPopupView extends PopupActivity {
    @BindView(R.id.popup_desc)
    TextView mContent;
    @BindView(R.id.popup_cancel)
    TextView mCancelButton;
    @BindView(R.id.popup_confirm)
    TextView mConfirmButton;

    @Override
    public int setViewResourceID() {
        return R.layout.activity_popup_doubleconfirm;
    }

    /* **** Show and Hide **** */

    @Override
    public void show() {
        String desc = this.getIntent().getStringExtra("desc");
        mContent.setText(desc);

        mConfirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copied to a local first, because hide() nulls both static fields and a read
                // after it would find null.
                View.OnClickListener listener = confirmListener;
                hide();

                // The caller's listener runs after finish() has been called on this popup.
                if (listener != null) listener.onClick(v);
            }
        });

        mCancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View.OnClickListener listener = cancelListener;
                hide();

                if (listener != null) listener.onClick(v);
            }
        });
    }

    /**
     * Clears both static listeners, finishes, and plays a fade-out instead of the default closing
     * animation.
     */
    public void hide() {
        confirmListener = null;
        cancelListener = null;
        this.finish();
        this.overridePendingTransition(R.anim.no_anim, R.anim.fade_out);
    }

    /**
     * Builder.show() sets these before startActivity. They are read at tap time, not at creation,
     * so another Builder.show() before the tap replaces them.
     */
    public static View.OnClickListener confirmListener = null;
    public static View.OnClickListener cancelListener = null;

    public final static class Builder implements Serializable
    {
        private String mDesc;
        private View.OnClickListener mConfirmListener;
        private View.OnClickListener mCancalListener;

        public Builder()
        {
            this.mDesc = "";
            this.mConfirmListener = null;
            this.mCancalListener = null;
        }

        public Builder setDesc(@NonNull String desc)
        {
            this.mDesc = desc;
            return this;
        }

        public Builder setConfirmListener(@NonNull View.OnClickListener listener)
        {
            this.mConfirmListener = listener;
            return this;
        }

        public Builder setCancelListener(@NonNull View.OnClickListener listener)
        {
            this.mCancalListener = listener;
            return this;
        }

        public void show(@NonNull Activity context)
        {
            Intent intent = new Intent(context, DoubleConfirmPopupView.class);
            intent.putExtra("desc", this.mDesc);
            // A listener left unset stays null, and its button then only closes the popup.
            confirmListener = this.mConfirmListener;
            cancelListener = this.mCancalListener;
            context.startActivity(intent);
            context.overridePendingTransition(R.anim.fade_in, R.anim.no_anim);
        }
    }
}
