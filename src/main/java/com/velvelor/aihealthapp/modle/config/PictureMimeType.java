package com.velvelor.aihealthapp.modle.config;

import com.luck.picture.lib.config.PictureConfig;

/**
 * Media kinds as PictureSelector's openGallery takes them, and the kind of a MIME type.
 */
public final class PictureMimeType {

    public static int ofAll() {
        return PictureConfig.TYPE_ALL;
    }

    public static int ofImage() {
        return PictureConfig.TYPE_IMAGE;
    }

    /**
     * "video/..." gives TYPE_VIDEO (2), "audio/..." TYPE_AUDIO (3), anything else TYPE_IMAGE (1).
     */
    public static int pictureToVideo(String pictureType) {
        if (pictureType != null) {
            if (pictureType.startsWith("video")) {
                return PictureConfig.TYPE_VIDEO;
            }
            if (pictureType.startsWith("audio")) {
                return PictureConfig.TYPE_AUDIO;
            }
        }
        return PictureConfig.TYPE_IMAGE;
    }
}
