/*
 * Measures and empties the app's internal, external and code cache directories. getCacheSize walks
 * each tree with getDirSize and formats the byte total through readFileSize. clearCache walks the
 * same trees with deleteFiles, which removes files but leaves the directories themselves in place.
 */
package com.pelnelio.enstar.utilities;

import android.content.Context;

import java.io.File;
import java.text.DecimalFormat;

public class CacheManagement {

    public boolean clearCache(Context context) {
        File cacheDir = context.getCacheDir();
        File cacheDir2 = context.getExternalCacheDir();
        boolean deletefile1 = deleteFiles(cacheDir);
        boolean deletefile2 = deleteFiles(cacheDir2);
        File codeCache = context.getCodeCacheDir();
        boolean deleteFiles3 = deleteFiles(codeCache);
        return true;
    }

    /**
     * Recurses into subdirectories and deletes plain files. The returned flag is the outcome of
     * the last file or subtree visited, and it is false for a missing or unlistable directory.
     */
    boolean deleteFiles(File dir) {
        boolean deleteFiles = false;
        // The external cache dir is null while shared storage is unavailable
        File[] childrenFiles = dir == null ? null : dir.listFiles();
        if (childrenFiles == null) {
            return deleteFiles;
        }
        for (File file : childrenFiles) {
            if (file != null && file.isDirectory()) {
                deleteFiles = deleteFiles(file);
            } else if (file != null && file.isFile()) {
                deleteFiles = file.delete();
            }
        }
        return deleteFiles;
    }

    public String getCacheSize(Context context) {
        String readableSize="";
        File cacheDir = context.getCacheDir();
        File cacheDir2 = context.getExternalCacheDir();
        long cacheDirSize = getDirSize(cacheDir);
        long externalCacheDirSize = 0L;
        externalCacheDirSize = getDirSize(cacheDir2);
        File codeCache = context.getCodeCacheDir();
        long codeCacheDir = getDirSize(codeCache);
        readableSize = readFileSize(cacheDirSize + externalCacheDirSize+codeCacheDir);
        return  readableSize ;
    }
    /**
     * Sums file lengths recursively, and a null or unlistable directory counts as 0.
     */
    public long getDirSize(File dir) {
        long size=0;
        File[] childrenFiles = dir == null ? null : dir.listFiles();
        if (childrenFiles == null) {
            return size;
        }
        for (File file : childrenFiles) {
            if(file != null && file.isDirectory()){
                size += getDirSize(file);
            } else if(file != null && file.isFile()){
                size += file.length();
            }
        }
        return size;
    }

    public String readFileSize(long size) {
        if(size <= 0) return "0 Bytes";
        final String[] units = new String[] { "Bytes", "kB", "MB", "GB", "TB" };
        // Picks the unit by the integer part of the base-1024 logarithm. Example: 1536 bytes gives
        // a log of about 1.06, so the group is 1 and 1536/1024 = 1.5, shown as "1.5 kB". 1000
        // bytes gives group 0 and "1,000 Bytes".
        int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
        return new DecimalFormat("#,##0.#").format(size / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }
}
