/*
 * Shows the customer's pps value as a QR code, with the account name beside it. navigate opens the
 * screen from an Activity with a slide-up transition. init first shows "--" placeholders and
 * checks the network. It then shows loading and requests the customer info. The callback moves
 * back to the UI thread, stops loading, and closes the screen if either value is empty. Otherwise
 * it calls setViewWithData, which sets the text and encodes pps into a square bitmap about 250dp
 * wide.
 */
package com.solrotor.containers.ppsqrcode;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidmads.library.qrgenearator.QRGEncoder;

import butterknife.BindView;
import butterknife.OnClick;

import com.hkbn.myaccount.R;
import com.solrotor.containers.base.BaseActivity;
import com.solrotor.helper.BNLogin;
import com.solrotor.models.response.CustomerInfoModel;
import com.solrotor.utils.DimenUtils;
import com.solrotor.utils.NetworkUtils;
import com.solrotor.utils.ToastUtils;

public class PPSQrCodeActivity extends BaseActivity{

    @BindView(R.id.ppsqrcode_img)
    ImageView qrCodeImg;


    @BindView(R.id.ppsqrcode_pps)
    TextView accountNum;

    @BindView(R.id.ppsqrcode_name)
    TextView accountName;


    /**
     * c must be an Activity, or the cast throws ClassCastException.
     */
    public static void navigate(Context c) {
        Intent intent = new Intent(c, PPSQrCodeActivity.class);
        Activity act = (Activity) c;
        act.startActivity(intent);
        act.overridePendingTransition(R.anim.slide_up, R.anim.fade_out);
    }

    /**
     * Passed to QRGEncoder.getBitmap when the code image is built.
     */
    public static final int defaultCode = 0;

    @Override
    public void init() {
        // The placeholders stay visible while the request runs.
        accountNum.setText("--");
        accountName.setText("--");
        // When offline, the screen closes before showLoading, so no loading indicator is left
        // showing.
        if(!NetworkUtils.isNetworkOk()){
            ToastUtils.showShort(getString(R.string.common_error));
            onBackPressed();
            return;
        }
        showLoading();
        BNLogin.getCustomerInfo(new BNLogin.onCustomerInfoListener() {
            @Override
            public void onReceive(final CustomerInfoModel customerInfo) {
                // runOnUiThread runs the view updates on the UI thread whatever thread the
                // listener is called on.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        stopLoading();
                        String pps = customerInfo.getPps();
                        String cusName = customerInfo.getCusName();
                        // Both values are required. If either is empty, the screen shows an error
                        // and closes instead of drawing a partial code.
                        if (TextUtils.isEmpty(pps) || TextUtils.isEmpty(cusName)) {
                            ToastUtils.showShort(getString(R.string.common_error));
                            onBackPressed();
                            return;

                        }
                        setViewWithData(pps, cusName);
                    }
                });
            }
        });
    }

    public void setViewWithData(String pps, String cusName){
        // The empty checks repeat the caller's, so a direct call with empty data still shows "--"
        // rather than a blank field.
        if(!TextUtils.isEmpty(pps)){
            accountNum.setText(pps);
        }else {
            accountNum.setText("--");
        }

        if(!TextUtils.isEmpty(cusName)){
            accountName.setText(cusName);
        }else {
            accountName.setText("--");
        }

        try {
            // 250dp is converted to pixels for the bitmap size. On a screen with 3x density that
            // is about 750 px.
            int pixel = DimenUtils.dip2px(activity,250f);
            // on below line initializing qr code encoder.
            QRGEncoder qrgEncoder = new QRGEncoder(pps, null, "TEXT_TYPE", pixel);
            // on below line getting bitmap from qr code encoder.
            Bitmap qrBits = qrgEncoder.getBitmap(defaultCode);
            // on below line setting our bitmap to image view.
            qrCodeImg.setImageBitmap(qrBits);
        } catch (Exception e) {
            // If encoding fails, the image stays empty while the name and number text remain.
            e.printStackTrace();
        }
    }


    @OnClick(R.id.ppsqrcode_back_btn)
    public void onBack(){
        // The on-screen back button does the same as the system back action.
        onBackPressed();
    }
    @Override
    public int setViewResourceID() {
        return R.layout.activity_ppsqrcode;
    }
}
