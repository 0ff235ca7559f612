package com.solrotor.views;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.solrotor.models.event.MessageEvent;
import com.solrotor.rnmodules.storemanager.Store;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base of the tab pages. The view is inflated and bound when the fragment is created; the lazy
 * hooks (initData, initWebView, lazyLoad) run once, the first time the page is resumed, which in
 * MainActivity's ViewPager2 is when its tab is first shown. Two families of hooks exist
 * (getLayoutId/bindViews/initData/initWebView and setCView/lazyLoad/onRender); every hook has an
 * empty default, so a page overrides only the ones it uses.
 */
public abstract class BaseLazyFragment extends Fragment {

    protected Context mContext;
    private boolean isLoaded = false;

    public int getLayoutId() {
        return setCView();
    }

    protected int setCView() {
        return 0;
    }

    public void bindViews(View view) {
    }

    protected void initView(View view) {
    }

    public void initData() {
    }

    public void initWebView() {
    }

    protected void lazyLoad() {
    }

    protected void onRender(Store store) {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        bindViews(view);
        initView(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isLoaded) {
            isLoaded = true;
            initData();
            initWebView();
            lazyLoad();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Subclasses override this without the annotation and call super first.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent messageEvent) {
        if (messageEvent.type == MessageEvent.TYPE.STORE && messageEvent.data instanceof Store) {
            onRender((Store) messageEvent.data);
        }
    }
}
