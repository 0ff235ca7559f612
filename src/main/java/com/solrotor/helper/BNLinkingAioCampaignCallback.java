/*
 * Turns a campaign-data response into an auto-built HTML page. Each key and value of the response
 * data becomes a hidden input, and the inputs replace #body# in an asset template whose #action#
 * becomes the page name. The result is loaded into the web view and tracked; any failure is
 * tracked and shown as a toast.
 */
package com.solrotor.helper;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.hkbn.myaccount.R;
import com.solrotor.api.networker.BNRequestor;
import com.solrotor.api.networker.BNResponse;
import com.solrotor.containers.webview.acitivty.HomeWebActivity;
import com.solrotor.rnmodules.applicationinsight.ApplicationInsightsEventTracker;
import com.solrotor.utils.FileUtils;
import com.solrotor.utils.ToastUtils;
import com.solrotor.views.LoadingDialog;

import java.util.Map;

import unnamed.JsonUtils;
import unnamed.MapUtils;

class BNLinkingAioCampaignCallback implements BNRequestor.IRequestListener {
    private final Context mContext;
    private final String pageName;

    public BNLinkingAioCampaignCallback(Context mContext, String pageName) {
        this.pageName = pageName;
        this.mContext = mContext;
    }

    @Override
    public void onCallBack(BNResponse response) {
        // The dialog shown by openInAppBrowser is hidden first, whatever the outcome.
        LoadingDialog.hideLoading();
        if (response.getData() != null && response.getStatus() == 200) {
            // The data is serialized to JSON and parsed back into a map, so its top-level fields
            // become the form fields.
            Map<String, String> map = JsonUtils.fromJson(Map.class, new Gson().toJson(response.getData()));
            StringBuilder builder = new StringBuilder();
            for (String key : map.keySet()) {
                String value = map.get(key);

                String html = "<input type=\"hidden\" " +
                        "value=\"%1$s\" " +
                        "name=\"%2$s\" />";
                // escape values before placing them into the html attributes
                html = String.format(html, TextUtils.htmlEncode(value), TextUtils.htmlEncode(key));
                builder.append(html + "\n");
            }

            try {
                String fileContent = FileUtils.getAssetFile("aio-campaign.html");
                fileContent = fileContent.replace("#action#", pageName);
                fileContent = fileContent.replace("#body#", builder.toString());
                HomeWebActivity.navigateWithData(mContext, pageName, fileContent);

                ApplicationInsightsEventTracker.trackNcAioCampagin(pageName, fileContent);
            } catch (Exception e) {
                // The error event records the page name and the generated inputs.
                Map<String, String> otherData = MapUtils.singleEntryMap("action", pageName);
                otherData.put("body", builder.toString());
                ApplicationInsightsEventTracker.trackCustomErrorEvent(e.getMessage(), otherData);
                ToastUtils.showShort(mContext.getString(R.string.nc_aiocampagin_data_failure));
            }
        } else {
            // Any status other than 200, or missing data, gives the same failure toast.
            ToastUtils.showShort(mContext.getString(R.string.nc_aiocampagin_data_failure));
        }
    }
}
