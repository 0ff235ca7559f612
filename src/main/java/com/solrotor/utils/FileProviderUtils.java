package com.solrotor.utils;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

public class FileProviderUtils {

    /**
     * A content Uri for a file under the paths of res/xml/filepaths, through the provider the
     * manifest declares.
     */
    public static Uri getUriForFile(Context context, File file) {
        return FileProvider.getUriForFile(context, "com.hkbn.myaccount.fileprovider", file);
    }
}
