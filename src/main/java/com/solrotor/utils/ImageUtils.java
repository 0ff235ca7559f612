/*
 * Saves images to the device gallery from an http(s) URL, a data:image base64 URL, a Bitmap or an
 * existing file, and reports each outcome through OnSaveCallBack. saveImageFromUrl first passes
 * through grantPermission, then either downloads on a background thread (saveImageUrl) or decodes
 * the data URL (saveImageDataUrl). Both paths produce a Bitmap, which saveBitmap writes as a PNG
 * into the cache directory before saveImage publishes it. Below Android Q, saveImage copies the
 * file into DCIM and notifies the media scanner; from Q on it inserts a MediaStore row and streams
 * the bytes into it. saveImageQRCode wraps the whole chain and shows a result popup, so its
 * Context must be an Activity.
 */
package com.solrotor.utils;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;

import com.hkbn.myaccount.R;
import com.solrotor.containers.permission.BNPermission;
import com.solrotor.containers.popup.AlertPopupView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.nio.channels.FileChannel;

import unnamed.StreamUtils;

/**
 * @description：图片保存和读取库
 */
public class ImageUtils {
    /**
     * @description：显示弹窗
     */
    public static void showAlertPopup(Activity activity, String text) {
        new AlertPopupView.Builder().setTitle("").setContent(text)
                .setSize(15).setButtonBackground(R.drawable.shape_orange_2dp).show(activity);
    }

    /**
     * @description：自动识别文件类型
     */
    public static String getMimeType(File file) {
        // Looks up by file extension only, so "1234.png" gives "image/png"; an unknown extension
        // returns null, which is passed on as the MIME_TYPE value.
        return URLConnection.getFileNameMap().getContentTypeFor(file.getName());
    }

    /**
     * @description：根据手机的版本判断授权方式
     */
    public static void grantPermission(Context context, BNPermission.onPermission callback) {
        // From Q on, saveImage writes through MediaStore, which needs no storage permission, so
        // the callback runs at once without a request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {//先判断手机版本
            callback.onGranted();
        } else {
            BNPermission.request(context, Manifest.permission.WRITE_EXTERNAL_STORAGE, callback);
        }
    }

    /**
     * @description：保存Bitmap数据
     */
    public static void saveBitmap(Context context, Bitmap bitmap, OnSaveCallBack callBack) {
        if (bitmap == null) {
            // A null bitmap, such as one from an undecodable download, is reported as "failure"
            // without touching disk.
            callBack.onSave(false, "failure");
            return;
        }
        try {
            // The millisecond timestamp becomes the file name and, later, the gallery display
            // name, as in <millis>.png.
            String fileName = System.currentTimeMillis() + ".png";
            //获取应用的缓存文件
            File cacheFile = new File(context.getCacheDir(), fileName);
            //创建缓存文件
            cacheFile.createNewFile();
            //将bitmap压缩成字节数组输出流
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            // PNG is lossless, so the quality argument 0 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 0, byteArrayOutputStream);
            //定义数组，存放输出流转换的字节
            byte[] bt = byteArrayOutputStream.toByteArray();
            //将字节输出到文件
            FileOutputStream fos = new FileOutputStream(cacheFile);
            try {
                fos.write(bt);
                //清空输出流中的缓存数据
                fos.flush();
            } finally {
                //关闭流
                fos.close();
            }

            // The cache file is the source for the gallery copy, and saveImage takes over
            // reporting to the callback.
            saveImage(context, cacheFile, callBack);
        } catch (Exception e) {
            e.printStackTrace();
            callBack.onSave(false, e.getMessage());
        }
    }

    /**
     * @description：保存在手机中
     */
    public static void saveImage(Context context, File file, OnSaveCallBack callBack) {
        //读取文件格式
        String mimeType = getMimeType(file);
        //获取文件名
        String name = file.getName();
        //判断手机版本，如果是9以下，走原来方法
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            //获取公共的图片路径，方便从相册中取到该文件
            File imageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
            //创建新文件
            File imageFile = new File(imageDir, file.getName());
            // Splits at the last dot so that a clashing name can be renamed while keeping its
            // extension: "123.png" becomes "123" and ".png". A name without a dot keeps an empty
            // extension.
            String fName = file.getName();
            String fName1 = fName;
            String fName2 = "";
            if (fName.indexOf(".") >= 0) {
                fName1 = fName.substring(0, fName.lastIndexOf("."));
                fName2 = fName.substring(fName.lastIndexOf("."));
            }

            FileChannel inChannel = null;
            FileChannel outChannel = null;
            try {
                // Tries the plain name first, then name_0, name_1 and so on until createNewFile
                // succeeds, so an existing gallery file is never overwritten. With 123.png and
                // 123_0.png already present, the copy becomes 123_1.png.
                for (int i = 0; ; i++) {
                    if (imageFile.createNewFile()) {
                        break;
                    } else {
                        imageFile = new File(imageDir, fName1 + "_" + i + fName2);
                    }
                }

                //把缓存图片写入到相册文件中
                inChannel = new FileInputStream(file).getChannel();
                outChannel = new FileOutputStream(imageFile).getChannel();
                // Copies the whole cache file in one transfer, starting at position 0.
                outChannel.transferFrom(inChannel, 0, inChannel.size());
                inChannel.close();
                outChannel.close();

                //更新媒体库
                try {
                    // Registers the DCIM copy with MediaStore so it shows in the gallery; a
                    // FileNotFoundException ends with a failure callback and skips the scan
                    // broadcast.
                    MediaStore.Images.Media.insertImage(context.getContentResolver(),
                            imageFile.getAbsolutePath(),
                            imageFile.getName(), null);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    callBack.onSave(false, "Could not add image to gallery");
                    return;
                }
                Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                // The scan request and the success message use the DCIM copy's URI.
                Uri contentUri = Uri.fromFile(imageFile);
                mediaScanIntent.setData(contentUri);
                context.sendBroadcast(mediaScanIntent);
                callBack.onSave(true, contentUri.toString());
            } catch (Exception e) {
                callBack.onSave(false, e.getMessage());
            } finally {
                // Closes any channel left open when an exception skipped the explicit close calls
                // above.
                if (inChannel != null && inChannel.isOpen()) {
                    try {
                        inChannel.close();
                    } catch (IOException e) {
                    }
                }
                if (outChannel != null && outChannel.isOpen()) {
                    try {
                        outChannel.close();
                    } catch (IOException e) {
                    }
                }
            }
        } else {
            //应用要存储到相册的相对路径
            String relativePath = Environment.DIRECTORY_DCIM;
            //创建uri相关参数实体
            ContentValues cv = new ContentValues();
            //设置文件名
            cv.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
            //设置文件类型
            cv.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);
            //设置文件的相对路径
            cv.put(MediaStore.MediaColumns.RELATIVE_PATH, relativePath);
            //拿到ContentResolver
            ContentResolver resolver = context.getContentResolver();
            //创建uri
            Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cv);
            // A null URI means the MediaStore row could not be created, so no bytes are copied.
            if (uri == null) {
                if (callBack != null) {
                    callBack.onSave(false, "Failure to save Image");
                }
                return;
            }
            OutputStream outputStream = null;
            FileInputStream fis = null;
            try {
                //根据uri创建输出流
                outputStream = resolver.openOutputStream(uri);
                //创建文件输入流
                fis = new FileInputStream(file);
                //把输入流输入到输出流
                StreamUtils.copy(fis, outputStream);
                //关闭流
                fis.close();
                // On success this branch reports the fixed text "Success", whereas the pre-Q
                // branch reports the file URI.
                outputStream.close();
                callBack.onSave(true, "Success");
            } catch (IOException e) {
                closeQuietly(fis);
                closeQuietly(outputStream);
                // Deletes the half-written row so that an empty or broken entry does not remain in
                // the gallery.
                resolver.delete(uri, null, null);
                callBack.onSave(false, "Failure to save Image");
                e.printStackTrace();
            }
        }
    }

    /**
     * @description：保存图片[格式:data:image/]开头的字符串
     */
    public static void saveImageDataUrl(Context context, String base64Str, OnSaveCallBack callBack) {
        // Input that is not a data:image URL returns without calling the callback at all.
        if (TextUtils.isEmpty(base64Str) || !base64Str.contains("data:image/") || !base64Str.contains(",")) {
            return;
        }
        try {
            // The payload is the part after the first comma, so "data:image/png;base64,<payload>"
            // decodes <payload>. Invalid base64 throws IllegalArgumentException, which the catch
            // reports through the callback.
            byte[] decoded = Base64.decode(base64Str.split(",")[1], Base64.DEFAULT);
            // decodeByteArray returns null for undecodable bytes, and saveBitmap then reports
            // failure through the callback.
            Bitmap bitmap = BitmapFactory.decodeByteArray(decoded, 0, decoded.length);
            saveBitmap(context, bitmap, callBack);
        } catch (Exception e) {
            e.printStackTrace();
            callBack.onSave(false, e.getMessage());
        }
    }

    /**
     * @description：保存图片链接数据
     */
    public static void saveImageFromUrl(Context context, String url, ImageUtils.OnSaveCallBack callBack) {
        grantPermission(context, new BNPermission.onPermission() {
            @Override
            public void onGranted() {
                // The prefix picks the route: http or https downloads, data:image decodes inline,
                // and anything else fails with "failure".
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    saveImageUrl(context, url, callBack);
                } else if (url.startsWith("data:image/")) {
                    saveImageDataUrl(context, url, callBack);
                } else {
                    callBack.onSave(false, "failure");
                }
            }

            @Override
            public void onDenied() {
                // The messages "denied" and "neverAsk" are matched literally by saveImageQRCode.
                callBack.onSave(false, "denied");
            }

            @Override
            public void onNeverAsk() {
                callBack.onSave(false, "neverAsk");
            }
        });
    }

    public static void saveImageQRCode(Context context, String url, ImageUtils.OnSaveCallBack callBack) {
        saveImageFromUrl(context, url, new ImageUtils.OnSaveCallBack() {
            @Override
            public void onSave(boolean isOK, String message) {
                // The caller's callback gets the raw result first and the popup follows; the cast
                // requires an Activity context.
                if (callBack != null) {
                    callBack.onSave(isOK, message);
                }
                if (isOK) {
                    showAlertPopup((Activity) context, context.getResources().getString(R.string.common_download_success));
                } else {
                    // Both permission outcomes show the same permission message, and every other
                    // failure shows the generic failure text.
                    if (message.equals("denied")) {
                        showAlertPopup((Activity) context, context.getResources().getString(R.string.common_download_permission_qrcode));
                    } else if (message.equals("neverAsk")) {
                        showAlertPopup((Activity) context, context.getResources().getString(R.string.common_download_permission_qrcode));
                    } else {
                        showAlertPopup((Activity) context, context.getResources().getString(R.string.common_download_failure));
                    }
                }
            }
        });
    }

    /**
     * @description：保存图片链接数据
     */
    public static void saveImageUri(Context context, Uri uri, OnSaveCallBack callBack) {
        // Only the URI's path is used, as a plain file path. A null URI or path is ignored, and no
        // callback runs.
        if (uri != null && uri.getPath() != null) {
            saveImage(context, new File(uri.getPath()), callBack);
        }
    }

    /**
     * @description：保存图片链接数据
     */
    public static void saveImageUrl(Context context, String url, OnSaveCallBack callBack) {
        //下载图片
        Observable<Bitmap> downloadObservable = Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> emitter) {
                try {
                    // Runs on the thread chosen by subscribeOn; the response stream is decoded
                    // straight into a Bitmap.
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setDoInput(true);
                    conn.connect();
                    InputStream input = conn.getInputStream();
                    Bitmap mBitmap = BitmapFactory.decodeStream(input);
                    input.close();

                    emitter.onNext(mBitmap);
                    emitter.onComplete();
                } catch (Exception e) {
                    e.printStackTrace();

                    // Network and decode exceptions become a null item, which takes the same route
                    // as an undecodable image.
                    emitter.onNext(null);
                    emitter.onComplete();
                }
            }
        });
        // Downloads on a fresh thread and delivers on the main thread, so saveBitmap, saveImage
        // and the callback all run there.
        downloadObservable.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Bitmap>() {
                    @Override
                    public void accept(Bitmap bitmap) throws Exception {
                        if (bitmap != null) {
                            saveBitmap(context, bitmap, callBack);
                        } else {
                            callBack.onSave(false, "failure");
                        }
                    }
                }, new Consumer<Throwable>() {
                    // a null bitmap reaches here as an error, since RxJava rejects null items
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callBack.onSave(false, "failure");
                    }
                });
    }

    /**
     * Swallows close errors so that cleanup after a failed copy cannot replace the original
     * failure report.
     */
    private static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException e) {
            }
        }
    }

    /**
     * isOK tells whether the save succeeded. message is a URI or "Success" on success, and
     * otherwise a reason such as "failure", "denied", "neverAsk" or an exception message.
     */
    public interface OnSaveCallBack {
        void onSave(boolean isOK, String message);
    }
}
