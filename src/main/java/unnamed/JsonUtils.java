package unnamed;

import com.google.gson.Gson;

/**
 * Gson parsing (fromJson and parseJson are the same job) and the string building the app's
 * callers use.
 */
public abstract class JsonUtils {
    public static <T> T fromJson(Class<T> classOfT, String json) {
        return new Gson().fromJson(json, classOfT);
    }

    public static <T> T parseJson(Class<T> classOfT, String json) {
        return fromJson(classOfT, json);
    }

    public static StringBuilder builderOf(String str) {
        return new StringBuilder(str);
    }

    public static StringBuilder startBuilder(String str) {
        return new StringBuilder(str);
    }

    public static String appendAndBuild(StringBuilder builder, String str, String str2) {
        builder.append(str);
        builder.append(str2);
        return builder.toString();
    }

    /**
     * Cuts `fromEnd` characters off the end and starts at `start`, e.g. (1, 0, "dir/") gives "dir".
     */
    public static String trimString(int fromEnd, int start, String str) {
        return str.substring(start, str.length() - fromEnd);
    }

    public static String appendIndex(int index, String prefix) {
        return prefix + index;
    }

    public static String concat(String str, String str2) {
        return str + str2;
    }
}
