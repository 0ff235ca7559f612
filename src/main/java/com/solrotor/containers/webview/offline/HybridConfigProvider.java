/*
 * Polls two remote configurations and passes them to HybridUtils: the hybrid page skeleton list
 * and the offline package list. Each fetch method starts an ApiInterface request and parses the
 * JSON body with Gson in the callback. It then posts itself again after 300,000 ms (5*60*1000), so
 * every call starts its own endless five-minute chain. init starts both chains, and calling init
 * twice runs each poll twice as often. The Handler is built on the calling thread, so that thread
 * needs a Looper.
 */
package com.solrotor.containers.webview.offline;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.solrotor.api.ApiInterface;
import com.solrotor.api.networker.BNRequestor;
import com.solrotor.api.networker.BNResponse;
import com.solrotor.models.response.PackageConfigModel;
import com.solrotor.models.response.SkeletonModel;

public class HybridConfigProvider {
    //get hybrid entry config
    public static void getHybridEntries(final Context context){
        ApiInterface.getHybridEntryConfig(new BNRequestor.IRequestListener() {
            @Override
            public void onCallBack(BNResponse bodyBean) {
                try {
                    String json = bodyBean.getJsonString();
                    Gson gson = new GsonBuilder().serializeNulls().create();
                    SkeletonModel model = gson.fromJson(json,SkeletonModel.class);
                    // A parse failure is only logged, so the skeleton list saved earlier stays in
                    // effect.
                    HybridUtils.setSkeltonConfig(model.getItems());
                }catch (Exception ex){
                    ex.printStackTrace();
                }
            }
        });
        //update skelton every 5 mins
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getHybridEntries(context);
            }
        }, 5*60*1000);
    }
    //get offline pakcage zip file config for app zip
    public static void getOfflinePackageConfig(final Context context){
        ApiInterface.getOfflinePackageResourceConfig(new BNRequestor.IRequestListener() {
            @Override
            public void onCallBack(BNResponse bodyBean) {
                try {
                    String json = bodyBean.getJsonString();
                    // Any status other than 200, or an empty body, writes null for the package
                    // config through setResourceConfig.
                    if(bodyBean.getStatus() == 200&& !TextUtils.isEmpty(json)){
                        Gson gson = new GsonBuilder().serializeNulls().create();
                        // The merge must finish before the download step, because
                        // downloadAndUnZipResources reads the list that syncResources saves.
                        PackageConfigModel model = gson.fromJson(json,PackageConfigModel.class);
                        //compare with local resource config
                        HybridUtils.syncResources(model.getItems());
                        //download and unzip offline resources
                        PackageManager.getInstance().downloadAndUnZipResources(context);
                    }else{
                        HybridUtils.setResourceConfig(null);
                    }
                }catch (Exception ex){
                    ex.printStackTrace();
                    HybridUtils.setResourceConfig(null);
                }
            }
        });
        //update every 5 mins
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getOfflinePackageConfig(context);
            }
        }, 5*60*1000);
    }
    //load offline package config and hybrid entries
    public static void init(Context context){
        getOfflinePackageConfig(context);
        getHybridEntries(context);
    }
}
