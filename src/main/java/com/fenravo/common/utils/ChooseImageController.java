/*
 * Lets an activity take an image from the gallery or the camera and copy it into the cache.
 * showChooseDialog first checks the read permission, then starts the chosen activity for a result.
 * The calling activity receives that result and can pass the image's Uri to getImageFile, which
 * copies its content into a cache file.
 */
package com.fenravo.common.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.fenravo.fenravo.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Gallery (result 789, image in the result's data) or camera (result 456, image written to uri).
 */
public class ChooseImageController {

    private final Activity activity;
    /**
     * Set only when the camera is chosen; it is public so the caller can read it once result 456
     * arrives.
     */
    public Uri uri;
    /**
     * Toggles after each denied check, so requests alternate. A denied first call asks, the next
     * denied call, typically made with the answer, does not, and a third asks again. A grant
     * resets it to false.
     */
    private boolean asked;

    public ChooseImageController(Activity activity) {
        this.activity = activity;
    }

    public void showChooseDialog() {
        // With the permission missing, no dialog is shown; the request made inside the check takes
        // its place.
        if (!checkMediaStorePermission()) {
            return;
        }
        new AlertDialog.Builder(activity).setItems(R.array.choose_image_from, (dialog, which) -> {
            // Item 0 of choose_image_from is the gallery; any other index opens the camera.
            if (which == 0) {
                activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 789);
            } else {
                // The camera writes to one fixed cache file, so each capture replaces the last.
                // The authority must match a FileProvider declared as the package name plus
                // .fileprovider.
                uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider",
                        new File(activity.getCacheDir(), "camera.jpg"));
                // Write access to the URI is granted so the camera app can store the photo in it.
                activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                        .putExtra(MediaStore.EXTRA_OUTPUT, uri).addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION), 456);
            }
        }).show();
    }

    /**
     * Whether the media permission is granted; if not, asks for it with request 122, but not again
     * when checked with the answer to that request.
     */
    public boolean checkMediaStorePermission() {
        String permission = Manifest.permission.READ_EXTERNAL_STORAGE;
        boolean granted = ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
        if (!granted && !asked) {
            ActivityCompat.requestPermissions(activity, new String[]{permission}, 122);
        }
        asked = !granted && !asked;
        return granted;
    }

    public File getImageFile(Uri uri) {
        // Always the same cache file, so each call overwrites the previous copy.
        File file = new File(activity.getCacheDir(), "profile_image.jpg");
        try (InputStream in = activity.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            // Copies in 8 KB chunks until read stops returning bytes. An IOException while opening
            // or copying makes the method return null.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return file;
        } catch (IOException e) {
            return null;
        }
    }
}
