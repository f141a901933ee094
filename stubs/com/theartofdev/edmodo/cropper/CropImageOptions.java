// Stand-in for com.theartofdev.edmodo.cropper.CropImageOptions (Android-Image-Cropper), which no
// registry reachable here serves. Written from the app's callers: the settings of one crop, passed
// to CropImageActivity in its intent.
package com.theartofdev.edmodo.cropper;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * Holds only some of the library's settings; its others, such as touch radius, minimum window
 * size, zoom and output format, have no field here.
 */
public class CropImageOptions implements Parcelable {
    public CropImageView.Guidelines guidelines = CropImageView.Guidelines.ON_TOUCH;
    public CropImageView.CropShape cropShape = CropImageView.CropShape.RECTANGLE;
    public CharSequence activityTitle = "";
    public boolean allowRotation = true;
    public boolean allowFlipping = true;
    public boolean fixAspectRatio = false;
    /** Space left around the first crop window, as a part of the image's width and height. */
    public float initialCropWindowPaddingRatio = 0.1f;
    public int aspectRatioX = 1;
    public int aspectRatioY = 1;
    public CharSequence cropMenuCropButtonTitle;
    public int outputRequestWidth = 0;
    public int outputRequestHeight = 0;
    public CropImageView.RequestSizeOptions outputRequestSizeOptions = CropImageView.RequestSizeOptions.NONE;
    /** Where the cropped image is written (JPEG); null for a new file in the app's cache folder. */
    public Uri outputUri;

    public CropImageOptions() {
    }

    protected CropImageOptions(Parcel in) {
        guidelines = CropImageView.Guidelines.values()[in.readInt()];
        cropShape = CropImageView.CropShape.values()[in.readInt()];
        activityTitle = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(in);
        allowRotation = in.readInt() != 0;
        allowFlipping = in.readInt() != 0;
        fixAspectRatio = in.readInt() != 0;
        initialCropWindowPaddingRatio = in.readFloat();
        aspectRatioX = in.readInt();
        aspectRatioY = in.readInt();
        cropMenuCropButtonTitle = in.readInt() != 0 ? TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(in) : null;
        outputRequestWidth = in.readInt();
        outputRequestHeight = in.readInt();
        outputRequestSizeOptions = CropImageView.RequestSizeOptions.values()[in.readInt()];
        outputUri = in.readParcelable(Uri.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(guidelines.ordinal());
        dest.writeInt(cropShape.ordinal());
        TextUtils.writeToParcel(activityTitle != null ? activityTitle : "", dest, flags);
        dest.writeInt(allowRotation ? 1 : 0);
        dest.writeInt(allowFlipping ? 1 : 0);
        dest.writeInt(fixAspectRatio ? 1 : 0);
        dest.writeFloat(initialCropWindowPaddingRatio);
        dest.writeInt(aspectRatioX);
        dest.writeInt(aspectRatioY);
        dest.writeInt(cropMenuCropButtonTitle != null ? 1 : 0);
        if (cropMenuCropButtonTitle != null) {
            TextUtils.writeToParcel(cropMenuCropButtonTitle, dest, flags);
        }
        dest.writeInt(outputRequestWidth);
        dest.writeInt(outputRequestHeight);
        dest.writeInt(outputRequestSizeOptions.ordinal());
        dest.writeParcelable(outputUri, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** Throws IllegalArgumentException when a setting is out of range. */
    public void validate() {
        // Only these three checks are made here, where the library's validate checks many more of
        // its settings.
        if (initialCropWindowPaddingRatio < 0 || initialCropWindowPaddingRatio >= 0.5f) {
            throw new IllegalArgumentException("initialCropWindowPaddingRatio must be in [0, 0.5)");
        }
        if (aspectRatioX <= 0 || aspectRatioY <= 0) {
            throw new IllegalArgumentException("aspectRatioX and aspectRatioY must be greater than 0");
        }
        if (outputRequestWidth < 0 || outputRequestHeight < 0) {
            throw new IllegalArgumentException("outputRequestWidth and outputRequestHeight must not be negative");
        }
    }

    public static final Creator<CropImageOptions> CREATOR = new Creator<CropImageOptions>() {
        @Override
        public CropImageOptions createFromParcel(Parcel in) {
            return new CropImageOptions(in);
        }

        @Override
        public CropImageOptions[] newArray(int size) {
            return new CropImageOptions[size];
        }
    };
}
