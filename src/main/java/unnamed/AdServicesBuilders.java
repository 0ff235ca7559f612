/*
 * Static factories that each return a new, unbuilt builder for an Android ad-services request or
 * frequency-cap type. Callers set the remaining fields on the builder and build it themselves. The
 * three argument-less no-op methods have empty bodies and do nothing when called.
 */
package unnamed;

import android.adservices.adselection.GetAdSelectionDataRequest;
import android.adservices.adselection.PersistAdSelectionResultRequest;
import android.adservices.adselection.ReportEventRequest;
import android.adservices.common.FrequencyCapFilters;
import android.adservices.common.KeyedFrequencyCap;
import android.adservices.signals.UpdateSignalsRequest;
import android.net.Uri;

import java.time.Duration;

public abstract class AdServicesBuilders {
    public static void noOpB() {
    }

    public static void noOpD() {
    }

    public static void noOpX() {
    }

    public static GetAdSelectionDataRequest.Builder newGetAdSelectionDataRequestBuilder() {
        GetAdSelectionDataRequest.Builder builder;
        builder = new GetAdSelectionDataRequest.Builder();
        return builder;
    }

    public static PersistAdSelectionResultRequest.Builder newPersistAdSelectionResultRequestBuilder() {
        PersistAdSelectionResultRequest.Builder builder;
        builder = new PersistAdSelectionResultRequest.Builder();
        return builder;
    }

    /**
     * The four arguments go to the ReportEventRequest.Builder constructor in the same order.
     * Nothing is checked here, so any rejection of bad values comes from that constructor.
     */
    public static ReportEventRequest.Builder newReportEventRequestBuilder(long j, String str, String str2, int i) {
        ReportEventRequest.Builder builder;
        builder = new ReportEventRequest.Builder(j, str, str2, i);
        return builder;
    }

    public static FrequencyCapFilters.Builder newFrequencyCapFiltersBuilder() {
        FrequencyCapFilters.Builder builder;
        builder = new FrequencyCapFilters.Builder();
        return builder;
    }

    /**
     * Both ints and the java.time Duration reach the KeyedFrequencyCap.Builder constructor
     * unchanged and in order.
     */
    public static KeyedFrequencyCap.Builder newKeyedFrequencyCapBuilder(int i, int i2, Duration duration) {
        KeyedFrequencyCap.Builder builder;
        builder = new KeyedFrequencyCap.Builder(i, i2, duration);
        return builder;
    }

    /**
     * The Uri is handed to the UpdateSignalsRequest.Builder constructor as given.
     */
    public static UpdateSignalsRequest.Builder newUpdateSignalsRequestBuilder(Uri uri) {
        UpdateSignalsRequest.Builder builder;
        builder = new UpdateSignalsRequest.Builder(uri);
        return builder;
    }
}
