// Replacement for boxing (not served by any registry): the picker's settings.
package com.bilibili.boxing.model.config;

import java.io.Serializable;

public class BoxingConfig implements Serializable {

    public enum Mode {
        SINGLE_IMG, MULTI_IMG, VIDEO
    }

    private final Mode mode;
    private BoxingCropOption cropOption;
    private int cameraRes;
    private int placeHolderRes;
    private int showRoportion;

    public BoxingConfig(Mode mode) {
        this.mode = mode;
    }

    public BoxingConfig needCamera(int cameraRes) {
        this.cameraRes = cameraRes;
        return this;
    }

    public BoxingConfig withCropOption(BoxingCropOption cropOption) {
        this.cropOption = cropOption;
        return this;
    }

    public BoxingConfig withMediaPlaceHolderRes(int placeHolderRes) {
        this.placeHolderRes = placeHolderRes;
        return this;
    }

    /**
     * Whether the crop keeps the picture's proportions (1) or not.
     */
    public BoxingConfig setIsShowRoportion(int showRoportion) {
        this.showRoportion = showRoportion;
        return this;
    }

    public Mode getMode() {
        return mode;
    }

    public BoxingCropOption getCropOption() {
        return cropOption;
    }

    public int getMediaPlaceHolderRes() {
        return placeHolderRes;
    }
}
