/*
 * Static helpers that callers use instead of building maps, bundles and requests inline. The
 * two-pair map builders start from the one-pair builder and then add the second entry. The bundle
 * helpers wrap a single string. Building a request takes two steps: createRequestBuilder sets the
 * URL, and buildRequest then sets the method, method name and loading flag and builds it.
 */
package unnamed;

import android.os.Bundle;

import com.solrotor.api.networker.BNRequest;

import java.util.HashMap;

/**
 * Mutable maps from key/value pairs (the map factories below are one job under several names),
 * bundles, string joining and the request building that ApiInterface uses.
 */
public abstract class MapUtils {
    public static <K, V> HashMap<K, V> mapOf(K k, V v) {
        // Each call returns a new HashMap, so a caller may keep adding entries to it.
        HashMap<K, V> map = new HashMap<>();
        map.put(k, v);
        return map;
    }

    public static <K, V> HashMap<K, V> mapOf(K k, V v, K k2, V v2) {
        // The second pair is put after the first, so if k2 equals k the map holds one entry with
        // v2.
        HashMap<K, V> map = mapOf(k, v);
        map.put(k2, v2);
        return map;
    }

    public static <K, V> HashMap<K, V> mapOfPairs(K k, V v, K k2, V v2) {
        return mapOf(k, v, k2, v2);
    }

    public static <K, V> HashMap<K, V> hashMapOf(K k, V v) {
        return mapOf(k, v);
    }

    public static <K, V> HashMap<K, V> hashMapOf(K k, V v, K k2, V v2) {
        return mapOf(k, v, k2, v2);
    }

    public static <K, V> HashMap<K, V> singleEntryMap(K k, V v) {
        return mapOf(k, v);
    }

    public static <K, V> HashMap<K, V> twoEntryMap(K k, V v, K k2, V v2) {
        return mapOf(k, v, k2, v2);
    }

    public static Bundle bundleOf(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }

    public static Bundle createBundle(String key, String value) {
        return bundleOf(key, value);
    }

    public static String concat(String str, String str2, String str3) {
        return str + str2 + str3;
    }

    public static BNRequest.Builder createRequestBuilder(String url) {
        return new BNRequest.Builder().url(url);
    }

    /**
     * Takes a builder that already has its URL from createRequestBuilder, so the built request has
     * all four settings.
     */
    public static BNRequest buildRequest(BNRequest.Builder builder, BNRequest.REQUEST_TYPE method, String methodName, boolean showLoading) {
        return builder.method(method).methodName(methodName).showLoading(showLoading).build();
    }
}
