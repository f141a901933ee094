/*
 * Downscales an image file, corrects its rotation from EXIF data, saves it as a JPEG at a given
 * path and returns the final bitmap. resizeAndSave decodes at reduced resolution, then picks
 * target dimensions and JPEG quality from a size class, scales, rotates and writes.
 * computeJpegQuality supplies the quality only for the SIZE_BASED class. Failures after decoding
 * are logged, and the bitmap built so far is still returned.
 */
package app.ui.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import app.log.AppLogger;
import app.util.StringUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageCompressor {
    public static final String TAG = StringUtils.buildTag(ImageCompressor.class, StringUtils.newBuilder("$"), "$");

    public enum ImageSize {
        SIZE_BASED,
        QVGA,
        VGA,
        WVGA
    }

    // JPEG quality picked from the file size
    public static int computeJpegQuality(File orgFile) {
        // Integer division rounds the size down. 1,500,000 bytes is 1464 KB and gets quality 25,
        // while 409,000 bytes is 399 KB and gets 100.
        long sizeKb = orgFile.length() / 1024;
        if (sizeKb <= 400)
            return 100;
        if (sizeKb <= 1024)
            return 50;
        return 25;
    }

    public static Bitmap resizeAndSave(File orgFile, String resizeFile, Context context) {
        // Index 3 is WVGA, so as written the switch always takes the WVGA branch.
        ImageSize size = ImageSize.values()[3];
        int quality;
        int targetWidth, targetHeight;
        Bitmap bitmap;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Decodes at a quarter of each side, which is one sixteenth of the pixels, so a 4000x3000
        // photo decodes as 1000x750. orgFile must hold a decodable image, because the width is
        // read right after decoding.
        options.inSampleSize = 4;
        bitmap = BitmapFactory.decodeFile(orgFile.getPath(), options);
        targetWidth = bitmap.getWidth();
        targetHeight = bitmap.getHeight();

        // Determine dimensions and quality based on selected size
        switch (size) {
            case QVGA:
                targetWidth = 180;
                targetHeight = 180;
                quality = 90;
                break;
            case VGA:
                if (bitmap.getHeight() > bitmap.getWidth()) {
                    targetWidth = 480;
                    targetHeight = 640;
                } else {
                    targetWidth = 640;
                    targetHeight = 480;
                }
                quality = 90;
                break;
            case WVGA:
                // Portrait means strictly taller than wide, so a square image takes the landscape
                // branch. A 1000x750 decode becomes 800x480, which changes the ratio from 4:3 to
                // 5:3.
                if (bitmap.getHeight() > bitmap.getWidth()) {
                    targetWidth = 480;
                    targetHeight = 800;
                } else {
                    targetWidth = 800;
                    targetHeight = 480;
                }
                quality = 90;
                break;
            case SIZE_BASED:
            default:
                quality = computeJpegQuality(orgFile);
                break;
        }
        // Scales to exactly the target size with filtering, so the aspect ratio follows the
        // targets rather than the source. SIZE_BASED keeps the decoded size.
        Bitmap resized = Bitmap.createScaledBitmap(bitmap, targetWidth, targetHeight, true);
        bitmap = resized;
        File output;
        try {
            // Fix orientation using ExifInterface
            ExifInterface exif = new ExifInterface(orgFile.getPath());
            // Orientation is read from the original file's EXIF tags because the decoded pixels
            // are not rotated. A 90 or 270 degree turn swaps the sides, so 800x480 becomes
            // 480x800.
            try {
                int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                int rotationAngle = 0;
                switch (orientation) {
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        rotationAngle = 90;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        rotationAngle += 180;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        rotationAngle = 270;
                        break;
                    default:
                        rotationAngle = 0;
                        break;
                }
                Matrix matrix = new Matrix();
                if (rotationAngle != 0) {
                    matrix.postRotate(rotationAngle);
                }
                resized = Bitmap.createBitmap(resized, 0, 0, resized.getWidth(), resized.getHeight(), matrix, true);
                bitmap = resized;
            } catch (OutOfMemoryError e) {
                // keep the unrotated bitmap
            }

            // Prepare output directory
            output = new File(resizeFile);
            // resizeFile must name a file inside a directory, because its parent path is used to
            // create the folder if it doesn't exist.
            File resizeDir = new File(output.getParent());
            if (!resizeDir.exists()) {
                resizeDir.mkdirs();
            }
            if (output.exists()) {
                output.delete();
            }
        } catch (IOException e) {
            // If the EXIF data can't be read, the scaled bitmap is returned and no file is
            // written.
            AppLogger.error(TAG, e);
            return bitmap;
        }
        // Save bitmap to file
        try (FileOutputStream out = new FileOutputStream(output)) {
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
            out.write(outputStream.toByteArray());
            out.flush();
        } catch (Exception e) {
            // Write failures are only logged. The caller gets the bitmap either way and can't tell
            // whether the file was written.
            AppLogger.error(TAG, e);
        }
        return bitmap;
    }
}
