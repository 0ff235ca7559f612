/*
 * Builds an access URL by appending a signed query string to a given URL. urlWithSASToken runs the
 * token through BNURL.getURLDecoderString and joins the result to the URL after a "?". Each grant
 * method calls it with its own fixed, encoded token.
 */
package com.solrotor.utils.azurestorage;

import android.text.TextUtils;

import com.solrotor.helper.BNURL;

import unnamed.MapUtils;

public class AzureBlobSASTokenGenerator {
    public static String urlWithSASToken(String sasToken, String originUrl) {
        String url = BNURL.getURLDecoderString(sasToken);
        // A null or empty processed token returns the URL unchanged, so no bare "?" is added.
        if (TextUtils.isEmpty(url)) {
            return originUrl;
        }
        return unnamed.MapUtils.concat(originUrl, "?", url);
    }

    public static String grantFEConfigAccessUrl( String originUrl) {
        return urlWithSASToken("sp%3Dr%26st%3D2025-11-07T07%3A25%3A12Z%26se%3D2027-11-07T15%3A40%3A12Z%26spr%3Dhttps%26sv%3D2024-11-04%26sr%3Dc%26sig%3DYOUR_FE_CONFIG_SAS_SIGNATURE",originUrl);
    }
    public static String grantWebbundleAccessUrl(String originUrl) {
        return urlWithSASToken("sp%3Dr%26st%3D2025-11-07T07%3A26%3A00Z%26se%3D2027-11-07T15%3A41%3A00Z%26spr%3Dhttps%26sv%3D2024-11-04%26sr%3Dc%26sig%3DYOUR_WEBBUNDLE_SAS_SIGNATURE",originUrl);

    }
}
