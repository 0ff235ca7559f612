/*
 * Static shims over Android platform APIs. They build a notification channel with a fixed id, name
 * and importance, run a content query with Bundle arguments, and set TextView auto-size and
 * font-variation options. One also sets a Configuration's colorMode.
 */
package unnamed;

import android.app.NotificationChannel;
import android.content.ContentResolver;
import android.content.res.Configuration;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

public abstract class ViewPlatformHelpers {
    public static NotificationChannel createBadgeChannel() {
        return new NotificationChannel("My HKBN Badge", "Example Badge", 1);
    }

    public static Cursor queryContent(ContentResolver contentResolver, Uri uri, String[] strArr, Bundle bundle) {
        Cursor query;
        // The CancellationSignal argument is null, so the query cannot be cancelled once it
        // starts.
        query = contentResolver.query(uri, strArr, bundle, null);
        return query;
    }

    public static void setAutoSizePresetSizes(TextView textView, int[] iArr) {
        // The 0 is the unit argument for the sizes in iArr. setAutoSizeUniformConfig passes the
        // same 0 unit for its three values.
        textView.setAutoSizeTextTypeUniformWithPresetSizes(iArr, 0);
    }

    public static void setAutoSizeUniformConfig(TextView textView, int i, int i2, int i4) {
        textView.setAutoSizeTextTypeUniformWithConfiguration(i, i2, i4, 0);
    }

    public static void setColorMode(Configuration configuration, int i) {
        // Writes the field directly on the given Configuration; no range check is made on i.
        configuration.colorMode = i;
    }

    public static void setFontVariation(TextView textView, String str) {
        textView.setFontVariationSettings(str);
    }
}
