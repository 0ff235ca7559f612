/*
 * Chooses and applies the UI language. getLanguage prefers a choice stored under the "lang" key
 * through LocalStoreUtils and otherwise derives one from the system locale. getLocaleByLanguage
 * maps that choice to a Locale, which configureLanguage or configureLanguageContext applies to
 * resources. setLanguage only stores the value, so a change takes effect at the next configure
 * call.
 */
package com.solrotor.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.util.DisplayMetrics;

import java.util.Locale;

public class I18Utils {

    public static String LANGUAGE_KEY = "lang";
    public static String LANGUAGE_ZH = "zh";
    public static String LANGUAGE_EN = "en";

    /**
     * @description：设置当前使用的语言
     */
    @SuppressLint("ObsoleteSdkInt")
    public static void configureLanguage(Context context) {
        Resources res = context.getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        Locale loc = getLocaleByLanguage(getLanguage());
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            conf.setLocale(loc);
            conf.setLocales(new LocaleList(loc));
            context.createConfigurationContext(conf);
            res.updateConfiguration(conf, dm);
        } else {
            conf.setLocale(loc);
            res.updateConfiguration(conf, dm);
        }
    }

    /**
     * @description：返回语言包装的上下文
     */
    public static Context configureLanguageContext(Context context) {
        Resources res = context.getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        Locale loc = getLocaleByLanguage(getLanguage());
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            conf.setLocale(loc);
            conf.setLocales(new LocaleList(loc));
            // On Android N and later the locale lives in a new Context, which the caller must use
            // in place of the one passed in.
            return context.createConfigurationContext(conf);
        } else {
            conf.setLocale(loc);
            // Before N the shared resources are updated instead, and the same context is returned.
            res.updateConfiguration(conf, dm);
            return context;
        }
    }

    public static String getLanguage() {
        String language = LANGUAGE_EN;
        // A system language of "zh" yields zh and anything else en; a value saved under "lang"
        // overrides both.
        if (Locale.getDefault().getLanguage().contains("zh")) {
            language = LANGUAGE_ZH;
        } else if (Locale.getDefault().getLanguage().contains(LANGUAGE_EN)) {
            language = LANGUAGE_EN;
        }
        language = LocalStoreUtils.getInstance().getString(LANGUAGE_KEY, language);
        return language;
    }

    /**
     * @description：根据字符串获取对应的Locale
     */
    public static Locale getLocaleByLanguage(String language) {
        Locale loc = Locale.ENGLISH;
        if (language.equals(LANGUAGE_ZH)) {
            // Only the exact string "zh" maps to Traditional Chinese (zh_TW); any other value,
            // including an unknown stored string, gets English.
            loc = Locale.TRADITIONAL_CHINESE;
        }
        return loc;
    }

    /**
     * @description：获取当前语言环境是否是中文
     */
    public static boolean isChinese() {
        // Compares the raw stored value, so a stored string other than "zh" or "en" makes both
        // isChinese and isEnglish false while the UI shows English.
        return getLanguage().equals(LANGUAGE_ZH);
    }

    /**
     * @description：获取当前语言环境是否是英文
     */
    public static boolean isEnglish() {
        return getLanguage().equals(LANGUAGE_EN);
    }

    /**
     * @description：设置语言翻译
     */
    public static void setLanguage(String language) {
        LocalStoreUtils.getInstance().putString(LANGUAGE_KEY, language);
    }
}
