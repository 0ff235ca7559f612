/*
 * Popup banner that opens its url in an ACTION_VIEW intent when the image or the go button is
 * tapped, and closes on cancel. url starts empty and callers set it through the public field.
 */
package com.solrotor.views;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hkbn.myaccount.R;
import com.solrotor.utils.FastClickUtils;

public class HomePopupBanner extends BasePopupWindow {
    @BindView(R.id.home_popupbanner_go)
    TextView homePopupbannerGo;
    @BindView(R.id.home_popupbanner_img)
    ImageView homePopupbannerImg;
    @BindView(R.id.home_popupbanner_text)
    TextView homePopupbannerText;
    @BindView(R.id.home_popupbanner_title)
    TextView homePopupbannerTitle;
    public String url;

    public HomePopupBanner(Activity activity, View view, int width, int height) {
        super(activity, view, width, height);
        url = "";
        ButterKnife.bind(this, view);

    }

    @OnClick({R.id.home_popupbanner_go, R.id.home_popupbanner_img})
    public void onAction() {
        if (!FastClickUtils.canClick()) return;
        // With an empty url the tap does nothing and the popup stays open. dismiss runs only after
        // startActivity has returned.
        if (!TextUtils.isEmpty(url)) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            activity.startActivity(intent);
            dismiss();
        }
    }

    @OnClick(R.id.home_popupbanner_cancel)
    public void onCancel() {
        dismiss();
    }
}
