/*
 * takePhoto or selectPhoto starts a system screen. attachToActivityForResult, which receives the
 * host's results, then starts the cropper or reports a finished file. mOutputFile and mOutputUri
 * are shared state that each step overwrites, so the listener gets the file of the last step
 * started. Each file is a new timestamped JPEG in the icon cache folder.
 */
package com.zaldarex.Tools;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Gets a picture from the camera or the album, cropped to a square when asked, and hands the
 * resulting file to the listener. The activity passes its onActivityResult calls on to
 * attachToActivityForResult.
 */
public class LQRPhotoSelectUtils {

    /**
     * These request codes come back through attachToActivityForResult, so the host must not use
     * them for its own requests.
     */
    public static final int REQ_TAKE_PHOTO = 10001;
    public static final int REQ_SELECT_PHOTO = 10002;
    public static final int REQ_ZOOM_PHOTO = 10003;

    private final Activity mActivity;
    private final PhotoSelectListener mListener;
    private final boolean mShouldCrop;
    private File mOutputFile;
    private Uri mOutputUri;

    public interface PhotoSelectListener {
        void onFinish(File outputFile, Uri outputUri);
    }

    public LQRPhotoSelectUtils(Activity activity, PhotoSelectListener listener, boolean isShouldCrop) {
        mActivity = activity;
        mListener = listener;
        mShouldCrop = isShouldCrop;
    }

    /** Opens the camera; the photo is written to a new file of the app. */
    public void takePhoto() {
        mOutputFile = newFile("photo");
        // From Android N a file URI given to another app throws, so the camera gets a content URI
        // from the packagename.fileprovider authority.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mOutputUri = FileProvider.getUriForFile(mActivity, mActivity.getPackageName() + ".fileprovider", mOutputFile);
        } else {
            mOutputUri = Uri.fromFile(mOutputFile);
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mOutputUri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        mActivity.startActivityForResult(intent, REQ_TAKE_PHOTO);
    }

    /** Opens the album. */
    public void selectPhoto() {
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        mActivity.startActivityForResult(intent, REQ_SELECT_PHOTO);
    }

    public void attachToActivityForResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed screen reports nothing, and the output fields keep their last
        // values.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQ_TAKE_PHOTO:
                if (mShouldCrop) {
                    zoomPhoto(mOutputUri);
                } else {
                    mListener.onFinish(mOutputFile, mOutputUri);
                }
                break;
            case REQ_SELECT_PHOTO:
                // The album returns the chosen picture's URI in data; without one, nothing is
                // reported.
                if (data == null || data.getData() == null) {
                    return;
                }
                if (mShouldCrop) {
                    zoomPhoto(data.getData());
                } else {
                    // Without cropping, the picked content is copied into a file of the app, so
                    // the listener always gets a real File. A failed copy reports nothing.
                    mOutputFile = newFile("select");
                    if (copy(data.getData(), mOutputFile)) {
                        mOutputUri = Uri.fromFile(mOutputFile);
                        mListener.onFinish(mOutputFile, mOutputUri);
                    }
                }
                break;
            case REQ_ZOOM_PHOTO:
                // The cropper has written into the file that zoomPhoto prepared, so that file is
                // reported.
                mListener.onFinish(mOutputFile, mOutputUri);
                break;
        }
    }

    /** Asks the system cropper for a 300x300 square of the picture, written to a new file. */
    private void zoomPhoto(Uri inputUri) {
        mOutputFile = newFile("crop");
        mOutputUri = Uri.fromFile(mOutputFile);
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(inputUri, "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra("crop", "true");
        // The 1:1 aspect and 300x300 output make the crop square. With return-data false, the
        // cropper writes to EXTRA_OUTPUT instead of returning a bitmap.
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mOutputUri);
        intent.putExtra("outputFormat", "JPEG");
        mActivity.startActivityForResult(intent, REQ_ZOOM_PHOTO);
    }

    private File newFile(String kind) {
        // For example, kind "crop" gives crop_ plus the current milliseconds plus .jpg, inside the
        // icon folder that getIconDir creates when missing.
        return new File(FileUtils.getIconDir(), kind + "_" + System.currentTimeMillis() + ".jpg");
    }

    private boolean copy(Uri from, File to) {
        try (InputStream in = mActivity.getContentResolver().openInputStream(from);
             OutputStream out = new FileOutputStream(to)) {
            // A null stream returns false, and the empty output file already created stays behind.
            if (in == null) {
                return false;
            }
            byte[] buffer = new byte[8192];
            // Copies 8 KB at a time until read returns -1. Try-with-resources closes both streams,
            // even on error.
            for (int n = in.read(buffer); n > 0; n = in.read(buffer)) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
