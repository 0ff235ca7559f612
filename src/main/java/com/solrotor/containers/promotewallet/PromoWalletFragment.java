/*
 * Promo wallet screen fragment that supplies its layout through setCView and only logs in initView
 * and lazyLoad. The onRender hook it overrides from BaseLazyFragment is left empty, so changes in
 * the store have no effect on this screen.
 */
package com.solrotor.containers.promotewallet;

import android.util.Log;
import android.view.View;

import com.hkbn.myaccount.R;
import com.solrotor.rnmodules.storemanager.Store;
import com.solrotor.views.BaseLazyFragment;

public class PromoWalletFragment extends BaseLazyFragment {

    public static final String TAG = PromoWalletFragment.class.getSimpleName();

    @Override
    protected int setCView() {
        return R.layout.fragment_promo_wallet;
    }

    @Override
    protected void lazyLoad() {
        Log.d(TAG, "init");
    }

    @Override
    protected void initView(View view) {
        Log.d(TAG, "initView");

    }

    @Override
    protected void onRender(Store store) {

    }
}
