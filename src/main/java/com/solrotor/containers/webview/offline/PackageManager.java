/*
 * Downloads, verifies and unpacks offline web packages, and maps WebView URLs onto their unpacked
 * files. downloadAndUnZipResources reads the stored list from HybridUtils and starts a download
 * for each eligible entry. The download callback checks the archive's MD5, unzips it under the
 * package root and marks the entry ready through HybridUtils.updateResourceConfig. getResource
 * resolves a URL to a file inside its entry's folder.
 */
package com.solrotor.containers.webview.offline;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;
import android.webkit.WebResourceResponse;

import com.solrotor.helper.BNURL;
import com.solrotor.sdkhelper.OkHttpHelper;
import com.solrotor.utils.FileUtils;
import com.solrotor.utils.MD5Utils;
import com.solrotor.utils.ZipUtils;
import com.solrotor.utils.azurestorage.AzureBlobSASTokenGenerator;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import okhttp3.Call;

public class PackageManager {

    public static PackageManager instance;

    /**
     * A second null check inside the class lock makes threads that race on the first call create
     * one instance.
     */
    public static PackageManager getInstance(){
        if(instance==null){
            synchronized (PackageManager.class){
                if(instance==null){
                    instance = new PackageManager();
                }
            }
        }
        return instance;
    }
    //unzip offlinepackage
    public void downloadAndUnZipResources(final Context context){
        //get local resource
        List<ResourceInfo> resourceInfoList = HybridUtils.getResourceConfig();
        if(resourceInfoList==null)
            return;

        for(final ResourceInfo info : resourceInfoList){
            // Only entries with trigger openApp and an appversion accepted by isVersionSupport are
            // fetched here; startDownLoadAndUnzip then skips those already ready.
            if(info.getDownloadTrigger().equals("openApp")&& HybridUtils.isVersionSupport(info.getAppversion())){//first download
                startDownLoadAndUnzip(context,info);
            }
        }
    }

    //check file exist
    public WebResourceResponse getResource(Context context, String url){
        // Returns null, leaving the request to the network, when no package prefix occurs in the
        // URL, the prefix is empty, the extension has no known MIME type, or the file is missing
        // or outside the package folder.
        ResourceInfo resourceInfo = HybridUtils.getResourceByUrl(url);
        if(resourceInfo==null)
            return null;

        if(TextUtils.isEmpty(resourceInfo.getPrefix())){
            return null;
        }

        MimeTypeMap mime = MimeTypeMap.getSingleton();
        String ext = MimeTypeMap.getFileExtensionFromUrl(url);

        String type = mime.getMimeTypeFromExtension(ext);
        if(TextUtils.isEmpty(type)){
            return null;
        }

        String resourcePath = HybridUtils.getResourcePath(context,resourceInfo);
        String filePath;
        if(type.equals("text/html")&&url.contains("index.html#")){//url is for hybridpack entry page
            filePath = resourcePath+"index.html";
        }else{
             filePath = url.replace(resourceInfo.getPrefix(),resourcePath);
        }

        File f = new File(filePath);
        // Rejects paths that leave the package folder once canonicalized, such as one built from
        // ../ segments.
        if(!isInsideFolder(new File(resourcePath), f)){
            return null;
        }
        if(!f.exists()){
            return null;
        }

        try {
            InputStream inputStream =  FileUtils.getInputStream(filePath);
            // Each file is returned as UTF-8 with the MIME type taken from its extension.
            return new WebResourceResponse(type, "UTF-8", inputStream);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;

    }

    private static boolean isInsideFolder(File folder, File file){
        try {
            String base = folder.getCanonicalPath();
            String target = file.getCanonicalPath();
            // The separator appended to the base keeps a sibling such as pkg2 from matching pkg,
            // and the folder itself does not count as inside. An IOException while resolving
            // counts as outside.
            return target.startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }


    //download zip file and unzip to offline folder
    public void startDownLoadAndUnzip(Context context, final ResourceInfo info){
        // Skips null entries, entries already ready and entries without a zip address.
        if(info==null)
            return;
        if(info.isReady())
            return;
        if(TextUtils.isEmpty(info.getZip())){
            return;
        }
        // The archive goes to a temporary file named after the zip address's last path component
        // and is fetched from the URL that grantWebbundleAccessUrl returns.
        final String downLoadPath = FileUtils.getDownLoadPath(context,BNURL.getLastPathComponent(info.getZip()));
        final File file = FileUtils.createFile(downLoadPath);
        String grantAccessUrl = AzureBlobSASTokenGenerator.grantWebbundleAccessUrl(info.getZip());
        OkHttpHelper.getInstance().downloadFile(grantAccessUrl, file,new OkHttpHelper.IDownloadListener(){
            @Override
            public void onResult(boolean success, Call call, int err_code, String msg) {
                if(success){
                    try
                    {
                        File destFolder = new File(HybridUtils.getResourcePath(context,info));
                        // The old folder is removed before the MD5 test, so an archive that fails
                        // the test leaves no unpacked package and the entry not ready. Unzipping
                        // targets the package root, so the archive's own paths must place
                        // index.html where getResourcePath looks.
                        if(destFolder.exists())
                            FileUtils.deleteDir(destFolder);

                        String rootPath = FileUtils.getPackageRootPath(context);
                        if(MD5Utils.checkMD5(info.getMD5(),file)) {
                            ZipUtils.UnZipFolder(downLoadPath, rootPath);
                            info.setReady(true);
                            HybridUtils.updateResourceConfig(info);
                        }
                    }catch (Exception ex){
                            ex.printStackTrace();
                    }
                }
                // The downloaded archive is deleted whether or not the download and unpack
                // succeeded.
                FileUtils.deleteDir(file);
            }

            @Override
            public void onReuqest(Call call) {

            }

            @Override
            public void onProgress(long read, long count) {

            }
        });


    }
}
