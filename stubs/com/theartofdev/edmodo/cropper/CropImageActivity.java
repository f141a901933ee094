// Stand-in for com.theartofdev.edmodo.cropper.CropImageActivity (Android-Image-Cropper), which no
// registry reachable here serves. Written from the app's caller: it is started with a bundle extra
// "CROP_IMAGE_EXTRA_BUNDLE" holding the source image Uri ("CROP_IMAGE_EXTRA_SOURCE") and the
// CropImageOptions ("CROP_IMAGE_EXTRA_OPTIONS"). It shows the image in a CropImageView; the crop
// menu item crops it, writes a JPEG to options.outputUri (or a new file in the cache folder) and
// finishes with RESULT_OK, the output Uri as the result's data and in the extra
// "CROP_IMAGE_EXTRA_RESULT". A failure finishes with CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE (204),
// going back with RESULT_CANCELED.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The library declares these keys and codes on CropImage and loads and crops off the main thread;
 * here all of it runs synchronously on the main thread.
 */
public class CropImageActivity extends Activity {
    public static final String CROP_IMAGE_EXTRA_BUNDLE = "CROP_IMAGE_EXTRA_BUNDLE";
    public static final String CROP_IMAGE_EXTRA_SOURCE = "CROP_IMAGE_EXTRA_SOURCE";
    public static final String CROP_IMAGE_EXTRA_OPTIONS = "CROP_IMAGE_EXTRA_OPTIONS";
    public static final String CROP_IMAGE_EXTRA_RESULT = "CROP_IMAGE_EXTRA_RESULT";
    public static final int CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE = 204;

    private static final String TAG = "CropImageActivity";
    private static final int MENU_CROP = 1;
    private static final int MENU_ROTATE = 2;
    /** Longest side the image is loaded at, to keep memory in bounds. */
    private static final int MAX_SIDE = 2048;

    private CropImageView cropImageView;
    private CropImageOptions options;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getBundleExtra(CROP_IMAGE_EXTRA_BUNDLE);
        Uri source = bundle != null ? (Uri) bundle.getParcelable(CROP_IMAGE_EXTRA_SOURCE) : null;
        options = bundle != null ? (CropImageOptions) bundle.getParcelable(CROP_IMAGE_EXTRA_OPTIONS) : null;
        if (options == null) {
            options = new CropImageOptions();
        }
        if (options.activityTitle != null && options.activityTitle.length() > 0) {
            setTitle(options.activityTitle);
        }
        cropImageView = new CropImageView(this);
        cropImageView.setOptions(options);
        setContentView(cropImageView);
        try {
            // With no source the library opens an image picker instead of failing, and it turns
            // images by their EXIF orientation, which load skips.
            Bitmap bitmap = source != null ? load(source) : null;
            if (bitmap == null) {
                throw new IOException("Cannot read the image " + source);
            }
            cropImageView.setImageBitmap(bitmap);
        } catch (IOException | RuntimeException e) {
            finishWithError(e);
        }
    }

    private Bitmap load(Uri source) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = getContentResolver().openInputStream(source)) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        int sample = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        BitmapFactory.Options decode = new BitmapFactory.Options();
        decode.inSampleSize = sample;
        try (InputStream in = getContentResolver().openInputStream(source)) {
            return BitmapFactory.decodeStream(in, null, decode);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (options.allowRotation) {
            menu.add(Menu.NONE, MENU_ROTATE, Menu.NONE, "Rotate").setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        }
        CharSequence cropTitle = options.cropMenuCropButtonTitle != null ? options.cropMenuCropButtonTitle : "Crop";
        menu.add(Menu.NONE, MENU_CROP, Menu.NONE, cropTitle).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == MENU_CROP) {
            cropAndFinish();
            return true;
        }
        if (item.getItemId() == MENU_ROTATE) {
            // Fixed at 90 degrees; the library turns by options.rotationDegrees.
            cropImageView.rotateImage(90);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** Crops the image to the current window, writes it out and finishes with the result. */
    public void cropAndFinish() {
        try {
            Bitmap cropped = cropImageView.getCroppedImage();
            if (cropped == null) {
                throw new IOException("No image to crop");
            }
            Uri output = options.outputUri != null ? options.outputUri
                    : Uri.fromFile(File.createTempFile("cropped", ".jpg", getCacheDir()));
            try (OutputStream out = getContentResolver().openOutputStream(output)) {
                if (out == null) {
                    throw new IOException("Cannot write " + output);
                }
                // Fixed here; the library takes format and quality from
                // options.outputCompressFormat and outputCompressQuality.
                cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            Intent result = new Intent();
            result.setData(output);
            // The library stores a CropImage.ActivityResult under this key, not a bare Uri.
            result.putExtra(CROP_IMAGE_EXTRA_RESULT, output);
            setResult(RESULT_OK, result);
            finish();
        } catch (IOException | RuntimeException e) {
            finishWithError(e);
        }
    }

    private void finishWithError(Exception e) {
        Log.e(TAG, "Crop failed", e);
        Intent result = new Intent();
        result.putExtra("CROP_IMAGE_EXTRA_ERROR", e.toString());
        setResult(CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE, result);
        finish();
    }
}
