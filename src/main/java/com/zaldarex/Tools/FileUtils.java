package com.zaldarex.Tools;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import org.xutils.x;

import java.io.File;

/**
 * The app's folders, and the storage permission they need.
 */
public class FileUtils {

    private static final String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public static File getCacheDir() {
        File dir = x.app().getExternalCacheDir();
        // The external cache is null when shared storage is unavailable, and the internal cache is
        // used instead.
        return dir != null ? dir : x.app().getCacheDir();
    }

    /** Where avatars are kept before they are uploaded. */
    public static File getIconDir() {
        File dir = new File(getCacheDir(), "icon");
        // Returns false when the folder already exists, which is fine here.
        dir.mkdirs();
        return dir;
    }

    /** Asks for the storage permissions when they are not granted yet. */
    public static void verifyStoragePermissions(Activity activity) {
        // Runtime permissions exist only from API 23; before that they are granted at install.
        // Only write is checked, but both are asked for.
        if (Build.VERSION.SDK_INT >= 23 && ContextCompat.checkSelfPermission(activity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, PERMISSIONS_STORAGE, 1);
        }
    }
}
