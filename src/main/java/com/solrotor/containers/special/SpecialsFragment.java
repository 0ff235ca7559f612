/*
 * Specials screen fragment that hosts a BaseWebView and loads a fixed page as soon as its view is
 * built, not in lazyLoad. A test button calls into that page's JavaScript. The two lazy hooks only
 * log or do nothing.
 */
package com.solrotor.containers.special;

import android.annotation.SuppressLint;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hkbn.myaccount.R;
import com.solrotor.containers.webview.BaseWebView;
import com.solrotor.rnmodules.storemanager.Store;
import com.solrotor.views.BaseLazyFragment;

public class SpecialsFragment extends BaseLazyFragment {

    public static final String TAG = SpecialsFragment.class.getSimpleName();

    @BindView(R.id.basewebview)
    BaseWebView mWebView;

    @Override
    protected int setCView() {
        return R.layout.fragment_specials;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initView(View view) {
        Log.d(TAG, "initView");
        // Binding must happen before mWebView is used; until this call the field is null.
        ButterKnife.bind(this, view);
        mWebView.loadUrl("http://10.3.10.47:3001/");
    }

    @OnClick(R.id.test)
    void onClickTest() {
        // Calls the page function with a fixed argument; the null callback means any return value
        // is ignored, and the page must have finished loading for the function to exist.
        mWebView.evaluateJavascript("window.showWebDialog('123')", null);
    }

    @Override
    protected void lazyLoad() {
        Log.d(TAG, "init");
    }

    @Override
    protected void onRender(Store store) {

    }

}
