// Replacement for boxing (not served by any registry): the picker's settings; the crop
// destination is the one it uses.
package com.bilibili.boxing.model.config;

import java.io.Serializable;

public class BoxingConfig implements Serializable {

    public enum Mode {
        SINGLE_IMG, MULTI_IMG, VIDEO
    }

    private BoxingCropOption cropOption;

    public BoxingConfig(Mode mode) {
    }

    public BoxingConfig needCamera(int cameraRes) {
        return this;
    }

    public BoxingConfig withCropOption(BoxingCropOption cropOption) {
        this.cropOption = cropOption;
        return this;
    }

    public BoxingConfig withMediaPlaceHolderRes(int placeHolderRes) {
        return this;
    }

    /**
     * Whether the crop keeps the picture's proportions (1) or not; the picker copies the picture
     * as it is.
     */
    public BoxingConfig setIsShowRoportion(int showRoportion) {
        return this;
    }

    public BoxingCropOption getCropOption() {
        return cropOption;
    }
}
