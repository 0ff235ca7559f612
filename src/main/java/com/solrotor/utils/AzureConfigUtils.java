/*
 * Keeps JSON configuration files in local storage and refreshes them from a remote config request;
 * on the first read a file is seeded from the bundled asset at the same path. init requests the
 * named config and compares it with the stored copy. When they differ, it saves the new copy and
 * posts an UPDAET_CONFIG event whose map holds the file path as "key" and the new data as "data".
 * The typed overloads do the same through Gson, comparing serialized models instead of raw text.
 */
package com.solrotor.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.solrotor.api.ApiInterface;
import com.solrotor.api.networker.BNRequestor;
import com.solrotor.api.networker.BNResponse;
import com.solrotor.models.event.MessageEvent;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

import unnamed.JsonUtils;

public class AzureConfigUtils {

    /**
     * Falls back to the asset only when the stored file is empty or missing, and writes the asset
     * contents back so later reads come from local storage.
     */
    public static String getDatas(String filePath){
        String values = FileUtils.readFileData(filePath);
        if(!TextUtils.isEmpty(values)) return values;
        values = FileUtils.getAssetFile(filePath);
        saveData(filePath,values);
        return values;
    }

    public static void saveData(String filePath,String datas){
        FileUtils.writeFileData(filePath,datas);
    }

    public static void init(final String fileName, final String filePath){
        ApiInterface.getAzureJsonConfig(fileName, new BNRequestor.IRequestListener() {
            @Override
            public void onCallBack(BNResponse response) {
                // Any response other than 200 is ignored, which leaves the stored config in place.
                if (response.getStatus() == 200) {
                    try {
                        String msg = response.getJsonString();
                        // getDatas may itself write the asset copy to storage before this
                        // comparison runs. The comparison is exact text, so a whitespace change
                        // alone counts as a new config.
                        if (!msg.equals(AzureConfigUtils.getDatas(filePath))){
                            AzureConfigUtils.saveData(filePath, msg);
                            HashMap<String, String> map = new HashMap<>();
                            map.put("key",filePath);
                            map.put("data",msg);
                            EventBus.getDefault().post(new MessageEvent(MessageEvent.TYPE.UPDAET_CONFIG,map));
                        }
                    } catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        });
    }


    /**
     * This plain Gson instance leaves out null fields, unlike the serializeNulls instance used for
     * parsing.
     */
    public static <T> void saveData(String filePath, T heads){
        FileUtils.writeFileData(filePath,new Gson().toJson(heads));
    }

    public static <T> T getDatas(String filePath, Class<T> classOfT){
        String values = FileUtils.readFileData(filePath);
        if(!TextUtils.isEmpty(values)) return JsonUtils.fromJson(classOfT,values);
        values = FileUtils.getAssetFile(filePath);
        Gson gson = new GsonBuilder().serializeNulls().create();
        T m = gson.fromJson(values, classOfT);
        saveData(filePath,m);
        return m;
    }

    public static <T> void init(final String fileName, final String filePath, final Class<T> classOfT){
        ApiInterface.getAzureJsonConfig(fileName, new BNRequestor.IRequestListener() {
            @Override
            public void onCallBack(BNResponse response) {
                if (response.getStatus() == 200) {
                    try {
                        String msg = response.getJsonString();
                        Gson gson = new GsonBuilder().serializeNulls().create();
                        T model = gson.fromJson(msg, classOfT);
                        // Both sides are re-serialized with the same plain Gson, so they compare
                        // equal whenever their field values match, whatever the key order or
                        // spacing of the downloaded JSON.
                        String nj = new Gson().toJson(model);
                        String t = new Gson().toJson(getDatas(filePath,classOfT));
                        if (!nj.equals(t)){
                            AzureConfigUtils.saveData(filePath, model);
                            HashMap<String, Object> map = new HashMap<>();
                            map.put("key",filePath);
                            map.put("data",model);
                            EventBus.getDefault().post(new MessageEvent(MessageEvent.TYPE.UPDAET_CONFIG,map));
                        }
                    } catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        });
    }
}
