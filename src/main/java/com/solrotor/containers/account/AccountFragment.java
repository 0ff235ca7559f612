/*
 * Account screen fragment that supplies its layout through setCView and only logs when initView
 * runs. The lazyLoad and onRender hooks it overrides from BaseLazyFragment are left empty here, so
 * the screen has no data loading or store-driven rendering yet.
 */
package com.solrotor.containers.account;

import android.util.Log;
import android.view.View;

import com.hkbn.myaccount.R;
import com.solrotor.rnmodules.storemanager.Store;
import com.solrotor.views.BaseLazyFragment;

public class AccountFragment extends BaseLazyFragment {

    public static final String TAG = AccountFragment.class.getSimpleName();

    @Override
    protected int setCView() {
        return R.layout.fragment_account;
    }

    @Override
    protected void initView(View view) {
        Log.d(TAG, "initView");

    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void onRender(Store store) {

    }
}
