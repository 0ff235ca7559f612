/*
 * Supplies the list of entertainment entries, each with a title, an icon and a link per language.
 * init fetches a remote JSON config and, on HTTP 200, parses it into the in-memory list and saves
 * it to local storage. getDatas returns the in-memory list when it has entries. Otherwise it
 * restores the list from the stored JSON, and failing that, falls back to the built-in production
 * JSON. A failed parse in init empties the list, so the next getDatas goes back to storage or the
 * defaults.
 */
package com.solrotor.helper;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.solrotor.api.ApiInterface;
import com.solrotor.api.networker.BNRequestor;
import com.solrotor.api.networker.BNResponse;
import com.solrotor.utils.LocalStoreUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BNETConfigProvider {

    private static final String ConfigEntertainmentKey = "ConfigEntertainment";

    /**
     * Shared across callers and replaced as a whole. Lists from Arrays.asList are fixed-size, so
     * callers cannot add to or remove from them.
     */
    private static List<Entertainment> mDatas = new ArrayList<>();

    private static String uatJson = "[\n" +
            "    {\n" +
            "        \"titleZH\": \"JOOX\",\n" +
            "        \"titleEN\": \"JOOX\",\n" +
            "        \"icon\": \"https://cdn.isp-portal.example/dam/jcr:775b139f-9489-4ff5-b6b0-d56e13084038/icon_JOOX.png\",\n" +
            "        \"linkZH\": \"https://qa.isp-portal.example/aio-web-main-4/entertainment/tc/joox\",\n" +
            "        \"linkEN\": \"https://qa.isp-portal.example/aio-web-main-4/entertainment/en/joox\"\n" +
            "    },\n" +
            "    {\n" +
            "        \"titleZH\": \"MyTV Super\",\n" +
            "        \"titleEN\": \"MyTV Super\",\n" +
            "        \"icon\": \"https://cdn.isp-portal.example/dam/jcr:61cd1118-7924-4e72-9765-c618ce4139ce/icon_MYTV.png\",\n" +
            "        \"linkZH\": \"https://qa.isp-portal.example/aio-web-main-4/entertainment/tc/\",\n" +
            "        \"linkEN\": \"https://qa.isp-portal.example/aio-web-main-4/entertainment/en/\"\n" +
            "    }\n" +
            "]";

    /**
     * Built-in list used by getDefaultData when nothing has been fetched or stored.
     */
    private static String prodJson = "[\n" +
            "    {\n" +
            "        \"titleZH\": \"JOOX\",\n" +
            "        \"titleEN\": \"JOOX\",\n" +
            "        \"icon\": \"https://cdn.isp-portal.example/dam/jcr:775b139f-9489-4ff5-b6b0-d56e13084038/icon_JOOX.png\",\n" +
            "        \"linkZH\": \"https://www.isp-portal.example/personal/entertainment/tc/joox?utm_source=myacct&utm_medium=app\",\n" +
            "        \"linkEN\": \"https://www.isp-portal.example/personal/entertainment/en/joox?utm_source=myacct&utm_medium=app\"\n" +
            "    },\n" +
            "    {\n" +
            "        \"titleZH\": \"MyTV Super\",\n" +
            "        \"titleEN\": \"MyTV Super\",\n" +
            "        \"icon\": \"https://cdn.isp-portal.example/dam/jcr:61cd1118-7924-4e72-9765-c618ce4139ce/icon_MYTV.png\",\n" +
            "        \"linkZH\": \"https://www.isp-portal.example/personal/entertainment/tc?utm_source=myacct&utm_medium=app\",\n" +
            "        \"linkEN\": \"https://www.isp-portal.example/personal/entertainment/en?utm_source=myacct&utm_medium=app\"\n" +
            "    }\n" +
            "]";

    public static void init() {
        ApiInterface.getAzureJsonConfig("https://config-storage.example/fe-config-v2/entertainment_prod.json", new BNRequestor.IRequestListener() {
            @Override
            public void onCallBack(BNResponse response) {
                // Any other status leaves both the in-memory list and the stored copy as they
                // were.
                if (response.getStatus() == 200) {
                    try {
                        Gson gson = new GsonBuilder().serializeNulls().create();
                        Entertainment[] ets = gson.fromJson(response.getJsonString(), Entertainment[].class);
                        mDatas = Arrays.asList(ets);
                        // Re-serialized from the parsed objects with plain Gson, so only the five
                        // mapped fields are stored and null fields are left out.
                        String json = new Gson().toJson(mDatas);
                        LocalStoreUtils.getInstance().putString(ConfigEntertainmentKey, json);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Emptying the list makes the next getDatas reload from storage or the
                        // defaults.
                        mDatas = new ArrayList<>();
                    }
                }
            }
        });
    }

    public static List<Entertainment> getDatas() {
        String json = LocalStoreUtils.getInstance().getString(ConfigEntertainmentKey, "");
        // An empty list, for example before init's callback arrives, triggers a reload. A stored
        // copy takes priority over the built-in defaults.
        if (mDatas.size() <= 0) {
            if (!TextUtils.isEmpty(json)) {
                Gson gson = new GsonBuilder().serializeNulls().create();
                Entertainment[] ets = gson.fromJson(json, Entertainment[].class);
                mDatas = Arrays.asList(ets);
            } else {
                mDatas = getDefaultData();
            }
        }
        return mDatas;
    }

    /**
     * Parses a new list on every call, and the result is not cached.
     */
    public static List<Entertainment> getDefaultData() {
        String json = prodJson;
        Gson gson = new GsonBuilder().serializeNulls().create();
        Entertainment[] ets = gson.fromJson(json, Entertainment[].class);
        return Arrays.asList(ets);
    }

    /**
     * Gson fills these fields from JSON keys with the same names. Each title and link comes as a
     * ZH and EN pair.
     */
    public static class Entertainment {

        private String titleZH;
        private String titleEN;
        private String icon;
        private String linkZH;
        private String linkEN;

        public String getTitleZH() {
            return titleZH;
        }

        public void setTitleZH(String titleZH) {
            this.titleZH = titleZH;
        }

        public String getTitleEN() {
            return titleEN;
        }

        public void setTitleEN(String titleEN) {
            this.titleEN = titleEN;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getLinkZH() {
            return linkZH;
        }

        public void setLinkZH(String linkZH) {
            this.linkZH = linkZH;
        }

        public String getLinkEN() {
            return linkEN;
        }

        public void setLinkEN(String linkEN) {
            this.linkEN = linkEN;
        }
    }
}
