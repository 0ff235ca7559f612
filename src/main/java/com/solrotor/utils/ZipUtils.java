/*
 * Extracts every entry of a zip file into an output folder, creating folders for directory entries
 * and writing each file entry's bytes to the matching path. ensureInside checks each target path
 * before anything is created. An entry that resolves outside the folder aborts extraction with an
 * IOException, and entries written before it stay on disk.
 */
package com.solrotor.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import unnamed.JsonUtils;
import unnamed.MapUtils;

public class ZipUtils {
    public static void UnZipFolder(String zipFileString, String outPathString) throws IOException {
        // try-with-resources closes the zip stream both on success and when an IOException
        // propagates.
        try (ZipInputStream inZip = new ZipInputStream(new FileInputStream(zipFileString))) {
            ZipEntry zipEntry;
            String szName = "";

            while ((zipEntry = inZip.getNextEntry()) != null) {
                szName = zipEntry.getName();

                if (zipEntry.isDirectory()) {
                    //获取部件的文件夹名
                    szName = JsonUtils.trimString(1, 0, szName);
                    File folder = new File(JsonUtils.appendAndBuild(JsonUtils.startBuilder(outPathString), File.separator, szName));
                    ensureInside(folder, outPathString);
                    folder.mkdirs();
                } else {
                    File file = new File(MapUtils.concat(outPathString, File.separator, szName));
                    ensureInside(file, outPathString);
                    // Parent folders are made here because a file entry can come before, or
                    // without, its directory entry. An existing file is overwritten by the stream
                    // below.
                    if (!file.exists()) {
                        file.getParentFile().mkdirs();
                        file.createNewFile();
                    }
                    // 获取文件的输出流
                    try (FileOutputStream out = new FileOutputStream(file)) {
                        int len;
                        byte[] buffer = new byte[1024];
                        // 读取（字节）字节到缓冲区
                        while ((len = inZip.read(buffer)) != -1) {
                            // 从缓冲区（0）位置写入（字节）字节
                            out.write(buffer, 0, len);
                            out.flush();
                        }
                    }
                }
            }
        }
    }

    // Rejects entries whose path escapes the output folder (e.g. "../" in the entry name).
    private static void ensureInside(File target, String outPathString) throws IOException {
        // Canonical paths resolve ".." and symbolic links before the comparison. Appending the
        // separator keeps a root of /out from accepting /out2/x.
        String root = new File(outPathString).getCanonicalPath();
        String path = target.getCanonicalPath();
        if (!path.equals(root) && !path.startsWith(root + File.separator)) {
            throw new IOException("Zip entry outside target folder: " + target.getPath());
        }
    }
}
