/*
 * Shows a renewal offer passed in through the launching intent and lets the user accept it.
 * navigate packs a FastRetentionModel into the intent, and init reads it back into retentionModel
 * and fills in the title, start date, monthly fee, one row per service plan and an optional offer
 * text. onClick handles the rest: the terms link fetches a URL and opens it, the checkbox gates
 * the submit button, and submit checks login, asks for confirmation and posts the order using
 * retentionModel. Results and failures are reported through showErrorAlert or a success popup.
 */
package com.solrotor.containers.retention;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hkbn.myaccount.R;
import com.solrotor.api.ApiInterface;
import com.solrotor.api.networker.BNRequestor;
import com.solrotor.api.networker.BNResponse;
import com.solrotor.containers.base.BaseActivity;
import com.solrotor.containers.webview.acitivty.TNCWebActivity;
import com.solrotor.helper.BNLinking;
import com.solrotor.helper.BNUser;
import com.solrotor.helper.HKBNAnalytics;
import com.solrotor.models.event.MessageEvent;
import com.solrotor.models.response.FastRetentionModel;
import com.solrotor.models.response.FastRetentionSubmitModel;
import com.solrotor.utils.DimenUtils;
import com.solrotor.utils.I18Utils;
import com.solrotor.utils.ToastUtils;
import com.solrotor.views.AlertView;
import com.solrotor.views.LoadingDialog;
import com.solrotor.views.RetentionSuccessView;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.JsonUtils;

/**
 * The bound view fields below are filled by RetentionActivity_ViewBinding from the layout returned
 * by setViewResourceID, and are set back to null when that binding is unbound.
 */
public class RetentionActivity extends BaseActivity {

    @BindView(R.id.retention_title)
    TextView retentionTitle;
    @BindView(R.id.retention_checkbox_tnc)
    CheckedTextView retentionCheckboxTnc;
    @BindView(R.id.retention_money)
    TextView retentionPrice;
    @BindView(R.id.retention_date)
    TextView retentionStartdate;
    @BindView(R.id.retention_present)
    TextView retentionPresent;
    @BindView(R.id.retention_present_layout)
    LinearLayout retentionPresentLayout;
    @BindView(R.id.retention_plan_layout)
    LinearLayout mPlanLayout;
    @BindView(R.id.retention_button)
    TextView retentionButton;
    @BindView(R.id.retention_tnc)
    TextView retentionTNC;

    /**
     * Holds the offer read in init; the submit confirmation later reads the master key, start
     * date, combined code and service codes from it, so it must already be set when the button is
     * used.
     */
    public FastRetentionModel retentionModel;

    /**
     * The context is cast to Activity after the start call, so callers must pass an Activity; the
     * model travels as a Serializable extra under the same "extra_data" key that init reads.
     */
    public static void navigate(Context context, FastRetentionModel data) {
        Intent intent = new Intent(context, RetentionActivity.class);
        intent.putExtra("extra_data", data);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.slide_in, R.anim.fade_out);
    }

    @Override
    public int setViewResourceID() {
        return R.layout.activity_retention;
    }

    @Override
    public void init() {
        // Null when the screen was started without the extra; then only the terms text and
        // checkbox state below are set up.
        retentionModel = (FastRetentionModel) getIntent().getSerializableExtra("extra_data");

        if (retentionModel != null) {

            String title = I18Utils.isChinese() ? retentionModel.getTitle() : retentionModel.getTitleEn();
            retentionTitle.setText(title);//标题

            String effectiveStartDate = retentionModel.getEffectiveStartDate();
            retentionStartdate.setText(getString(R.string.FastRetentionEffectDate) + "\n" + effectiveStartDate);//生效日期

            // Example: a monthly fee of 168 is shown as "$168" followed by the unit string from
            // resources.
            retentionPrice.setText("$" + retentionModel.getMonthlyFee() + getString(R.string.FastRetentionFeeUnit));

            // Cleared first so that running init again does not append a second copy of the plan
            // rows.
            mPlanLayout.removeAllViews();
            List<FastRetentionModel.ServiceListBean> serviceList = retentionModel.getServiceList();
            // One text row per service, in the order the model lists them, each with a 20dp top
            // margin converted to pixels for the screen density.
            for (FastRetentionModel.ServiceListBean bean : serviceList){
                String planName = I18Utils.isChinese() ? bean.getPlanName() : bean.getPlanNameEn();
                TextView textView = new TextView(activity);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, DimenUtils.dip2px(activity, 20), 0, 0);
                textView.setLayoutParams(params);
                textView.setTextSize(12);
                textView.setText(planName);
                textView.setIncludeFontPadding(false);
                textView.setTextColor(getResources().getColor(R.color.colorBlack));
                mPlanLayout.addView(textView);
            }

            // The offer block is hidden when there is no smart offer and also when the description
            // for the current language is empty or null; it is shown only when there is text.
            if(retentionModel.getSmartOffer()!=null){
                String desc = "";
                if(I18Utils.isChinese()){
                    desc = retentionModel.getSmartOffer().getChiDesc();
                }else {
                    desc = retentionModel.getSmartOffer().getEngDesc();
                }
                if(TextUtils.isEmpty(desc)){
                    retentionPresentLayout.setVisibility(View.GONE);
                }else {
                    retentionPresent.setText(desc);//优惠信息
                    retentionPresentLayout.setVisibility(View.VISIBLE);
                }
            }else {
                retentionPresentLayout.setVisibility(View.GONE);
            }

        }

        // English text puts the link on its own line while Chinese keeps it inline; Html.fromHtml
        // then renders the tags so the link part is underlined and coloured.
        String rn = I18Utils.isChinese()? "":"<br/>";
        String str = getString(R.string.FastRetentionTNCRead) + rn + "<u><font color='#2196F3'>" + getString(R.string.FastRetentionTNCContent) + "</font></u>";
        retentionTNC.setText(Html.fromHtml(str));

        // Starts unchecked with the gray background, the state in which the submit branch refuses
        // to continue.
        retentionCheckboxTnc.setChecked(false);
        retentionButton.setBackgroundResource(R.drawable.shape_gray_2dp);

    }

    /**
     * The binding class routes every clickable view here, and the switch dispatches on the view
     * id.
     */
    @OnClick({R.id.retention_close_button, R.id.retention_tnc, R.id.retention_button, R.id.retention_checkbox_tnc})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.retention_tnc:
                // The loading dialog is hidden first thing in the callback. Any failure reading
                // the "tnc" URL is logged and shown as a system error, and no page opens.
                LoadingDialog.showLoading(activity);
                ApiInterface.getTNCConfig(new BNRequestor.IRequestListener() {
                    @Override
                    public void onCallBack(BNResponse response) {
                        LoadingDialog.hideLoading();
                        try {
                            Gson gson = new Gson();
                            Map map = gson.fromJson(response.getJsonString(), Map.class);
                            String url = map.get("tnc").toString();
                            TNCWebActivity.navigate(RetentionActivity.this, url);
                        }catch (Exception e){//catch到异常进行处理
                            e.printStackTrace();
                            showErrorAlert(RetentionActivity.this, getString(R.string.common_system_error));
                        }
                    }
                });

                break;
            case R.id.retention_checkbox_tnc:
                // Toggles the check state by hand and keeps the button background in step: orange
                // when checked, gray when not. The submit branch tests only the check state; the
                // background is visual.
                if (retentionCheckboxTnc.isChecked()) {
                    retentionCheckboxTnc.setChecked(false);
                    retentionButton.setBackgroundResource(R.drawable.shape_gray_2dp);
                } else {
                    retentionCheckboxTnc.setChecked(true);
                    retentionButton.setBackgroundResource(R.drawable.shape_orange_2dp);
                }
                break;
            case R.id.retention_button:
                // The guards run in order: the terms must be accepted first, then the user must be
                // logged in. An unauthenticated user is sent to the Login screen and nothing is
                // submitted.
                if (!retentionCheckboxTnc.isChecked()) {
                    ToastUtils.showShort(getString(R.string.FastRetentionTNCToast));
                    return;
                }
                if (!BNUser.getCustomerRole().equals("authed")) {
                    BNLinking.openScreen(this, "Login", null);
                    return;
                }

                final AlertView alertView = AlertView.build(activity);
                alertView.setMessage(null, activity.getResources().getString(R.string.FastRetentionRenewConfirmMessage));
                alertView.setOnButtonListener(new AlertView.OnButtonListener() {
                    @Override
                    public void onClick() {

                        // Service codes are collected when the user confirms, in list order, from
                        // the same model that drew the plan rows.
                        ArrayList<String> services = new ArrayList<>();
                        List<FastRetentionModel.ServiceListBean> serviceList = retentionModel.getServiceList();
                        for (FastRetentionModel.ServiceListBean bean : serviceList){
                            services.add(bean.getServiceCode());
                        }

                        String masterKey = retentionModel.getMasterKey();
                        String effectiveStartDate = retentionModel.getEffectiveStartDate();
                        String combinedCode = retentionModel.getCombCode();
                        LoadingDialog.showLoading(RetentionActivity.this);
                        ApiInterface.submitFastRetention(RetentionActivity.this, masterKey, effectiveStartDate, combinedCode, services, new BNRequestor.IRequestListener() {
                            @Override
                            public void onCallBack(BNResponse response) {
                                LoadingDialog.hideLoading();

                                // Any HTTP status other than 200 ends here with the generic system
                                // error, and the business code is not inspected.
                                int status = response.getStatus();
                                //网络请求失败
                                if (status != 200) {
                                    showErrorAlert(RetentionActivity.this, getString(R.string.common_system_error));
                                    return;
                                }

                                //请求成功，发送更新事件
                                EventBus.getDefault().post(new MessageEvent(MessageEvent.TYPE.UPDATE_RETENTION, null));

                                // The update event above is posted for every 200 response before
                                // the business code is checked, so listeners are told to refresh
                                // even when the order is rejected. Code 0 with data is success,
                                // and -3 to -6 each map to their own message. Anything else,
                                // including code 0 with no data, shows the generic failure.
                                if (response.getCode() == 0 && response.getData() != null) {

                                    Gson gson = new Gson();
                                    // The untyped response data is serialized back to JSON with
                                    // Gson and then parsed into the typed submit model.
                                    FastRetentionSubmitModel model = (FastRetentionSubmitModel) JsonUtils.fromJson(FastRetentionSubmitModel.class,gson.toJson(response.getData()));

                                    //提单成功
                                    new RetentionSuccessView.Builder()
                                            .account(model.getPps())
                                            .orderId(model.getOrderId())
                                            .orderTime(model.getOrderTime())
                                            .finishListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    // Closing the success popup also leaves this screen.
                                                    RetentionActivity.this.onBackPressed();
                                                }
                                            })
                                            .build(RetentionActivity.this)
                                            .showAtCenter();
                                }else if(response.getCode() == -3){
                                    showErrorAlert(RetentionActivity.this,getString(R.string.RenewRetentionFailureMessageCode3));
                                }else if(response.getCode() == -4){
                                    showErrorAlert(RetentionActivity.this,getString(R.string.RenewRetentionFailureMessageCode4));
                                }else if(response.getCode() == -5){
                                    showErrorAlert(RetentionActivity.this,getString(R.string.RenewRetentionFailureMessageCode5));
                                }else if(response.getCode() == -6){
                                    showErrorAlert(RetentionActivity.this,getString(R.string.RenewRetentionFailureMessageCode6));
                                }else {
                                    //提单失败
                                    showErrorAlert(RetentionActivity.this, getString(R.string.RenewRetentionFailureMessage));
                                }
                            }
                        });
                    }
                });
                alertView.showAtCenter();

                break;
            case R.id.retention_close_button:
                onBackPressed();
                break;
        }
    }

    /**
     * Static, so the nested callbacks can call it with the outer instance. It shows a
     * single-button alert whose only action dismisses it.
     */
    public static void showErrorAlert(final RetentionActivity activity,String message){
        final AlertView alertView = AlertView.build(activity);
        alertView.setMessage("",message);
        alertView.setCancelButtonVisible(false);
        alertView.setOnButtonListener(new AlertView.OnButtonListener() {
            @Override
            public void onClick() {
                alertView.dismiss();
            }
        });
        alertView.showAtCenter();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Recorded on every resume, so returning from the terms page or the login screen counts as
        // another page view.
        HKBNAnalytics.trackPage("FastRetentionDetail");
    }

}
