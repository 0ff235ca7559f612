/*
 * Collects static file helpers for the app's private storage. They resolve a storage root, build
 * download, PDF-cache and offline-package paths under it, read and write small files and assets,
 * decode a base64 PDF data URL to disk, and delete trees. The path helpers all call
 * getFileDirectory with outer set to false, so they resolve under the internal files directory and
 * create their subdirectory on demand. readFileData, writeFileData and getAssetFile go through the
 * static MainApplication.context. Most failures are printed and swallowed, so callers see empty
 * strings, null streams or nothing written rather than exceptions.
 */
package com.solrotor.utils;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;

import com.solrotor.MainApplication;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * @description：文件缓存输出库
 */
public class FileUtils {
    /**
     * @description：存储通过base64导出pdf文件
     */
    public static void writeBase64PDFData(File file, String base64Str) {
        // Only a string carrying the PDF data-URL prefix is written; anything else returns without
        // creating or touching the file.
        if (TextUtils.isEmpty(base64Str) || !base64Str.contains("data:application/pdf;base64,") || !base64Str.contains(",")) {
            return;
        }
        try {
            // split(",")[1] takes the text between the first and second comma, which is the base64
            // payload after the header. Decoding happens before the file is opened, so a decode
            // error leaves no file behind.
            byte[] decoded = Base64.decode(base64Str.split(",")[1], Base64.DEFAULT);
            // try-with-resources flushes and closes the buffered stream even if the write fails;
            // an existing file is overwritten.
            try (BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(file))) {
                out.write(decoded);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 创建文件
     *
     * @param path
     */
    public static File createFile(String path) {
        // The File is returned whether or not creation succeeded; an IOException, for example from
        // a missing parent directory, is only printed.
        File file = new File(path);
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return file;
    }

    /**
     * @param file 递归删除文件
     */
    public static void deleteDir(File file) {
        if (!file.exists()) {
            return;
        }

        // Children must go first because File.delete fails on a non-empty directory; a null result
        // from listFiles is handled like an empty directory.
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files == null || files.length == 0) {
                file.delete();
                return;
            }
            for (int i = 0; i < files.length; i++) {
                deleteDir(files[i]);
            }
        }

        // Deletes the plain file, or the directory once its children are gone; a failed delete is
        // ignored.
        file.delete();
    }

    /**
     * @description：读取Asset文件
     */
    public static String getAssetFile(String fileName) {
        StringBuilder buf = new StringBuilder();
        InputStream json;
        try {
            json = MainApplication.context.getAssets().open(fileName);
            // readLine strips line terminators, so a two-line asset "a\nb" comes back as "ab".
            try (BufferedReader in = new BufferedReader(new InputStreamReader(json))) {
                String str;
                while ((str = in.readLine()) != null) {
                    buf.append(str);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Returns whatever was read so far, or "" if the asset could not be opened.
        return buf.toString();
    }

    /**
     * @param context
     * @return 下载缓存地址
     */
    public static String getDownLoadPath(Context context, String fileName) {
        // Always the internal files directory because outer is false, giving
        // <files>/download/<fileName>; the download folder is created if absent.
        File dir = getFileDirectory(context, false);
        if (dir == null) {
            return null;
        }
        String path = dir + File.separator + "download";
        File dirFile = new File(path);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        return path + File.separator + fileName;
    }

    public static String getExternalStorageState() {
        String state = "";
        try {
            // A NullPointerException from the platform leaves the state as "", which
            // isExternalStorageMounted treats as not mounted.
            state = Environment.getExternalStorageState();
        } catch (NullPointerException e) {
        }
        return state;
    }

    /**
     * 获取文件目录
     */
    public static File getFileDirectory(Context context, boolean outer) {
        File dir = null;

        // 判断外部存储是否可用
        if (outer && isExternalStorageMounted()) {
            // The external target is <external storage>/Android/data/<package>/file. If it neither
            // exists nor can be created, dir is reset so the internal fallback is used.
            File basePath = new File(new File(Environment.getExternalStorageDirectory(), "Android"), "data");
            dir = new File(new File(basePath, context.getPackageName()), "file");
            if (dir.exists() || dir.mkdirs()) {
            } else {
                dir = null;
            }
        }

        if (dir == null) {
            dir = context.getFilesDir();
        }

        // The hard-coded path is the last resort, so this method never returns null.
        if (dir == null) {
            String path = "/data/data/" + context.getPackageName() + "/file/";
            dir = new File(path);
        }

        return dir;
    }

    /**
     * 根据指定路径获取文件输入流
     *
     * @param path
     * @return
     */
    public static InputStream getInputStream(String path) {
        InputStream ins = null;
        // Returns null for an empty path, a missing file, a directory or a file that cannot be
        // opened; otherwise returns a buffered stream that the caller must close.
        if (TextUtils.isEmpty(path)) {
            return ins;
        }

        File file = new File(path);
        if (!file.exists()) {
            return ins;
        }
        if (file.isDirectory()) {
            return ins;
        }

        try {
            FileInputStream fins = new FileInputStream(file);
            ins = fins;
        } catch (Exception e) {
        }

        if (ins == null) {
            return ins;
        }

        return new BufferedInputStream(ins);
    }

    /**
     * @param context
     * @return 获取离线包根目录
     */
    public static String getPackageRootPath(Context context) {
        File dir = getFileDirectory(context, false);
        if (dir == null) {
            return null;
        }
        // Creates <files>/offlinepackage on first use and returns the directory path itself,
        // without a trailing separator.
        String path = dir + File.separator + "offlinepackage";
        File dirFile = new File(path);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        return path;
    }

    /**
     * @description：获取pdf下载的本地地址
     */
    public static String getPdfCachePath(Context context, String fileName) {
        File dir = getFileDirectory(context, false);
        if (dir == null) {
            return null;
        }
        // Same layout as getDownLoadPath but under pdf_cache_data, giving
        // <files>/pdf_cache_data/<fileName>.
        String path = dir + File.separator + "pdf_cache_data";
        File dirFile = new File(path);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        return path + File.separator + fileName;
    }

    public static boolean isExternalStorageMounted() {
        // Case-insensitive match against the "mounted" state; read-only media counts as not
        // mounted.
        return Environment.MEDIA_MOUNTED.equalsIgnoreCase(getExternalStorageState());
    }

    /**
     * 读取文件内存缓存
     *
     * @param key
     */
    public static String readFileData(String key) {
        String result = "";
        try {
            try (FileInputStream fis = MainApplication.context.openFileInput(key)) {
                // The buffer is sized from available() and filled by a single read. A missing key
                // throws FileNotFoundException, and the method then returns "".
                byte[] buffer = new byte[fis.available()];
                fis.read(buffer);
                result = new String(buffer, "UTF-8");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 保存文件内存
     *
     * @param key
     * @param value
     */
    public static void writeFileData(String key, String value) {
        try {
            // MODE_PRIVATE replaces any existing content under this name in the app's files
            // directory.
            try (FileOutputStream fos = MainApplication.context.openFileOutput(key, Context.MODE_PRIVATE)) {
                fos.write(value.getBytes());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
