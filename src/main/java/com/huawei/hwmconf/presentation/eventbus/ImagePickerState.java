package com.huawei.hwmconf.presentation.eventbus;

/**
 * Posted when the image picker of the virtual background page opens or closes.
 */
public class ImagePickerState {
    private final boolean enterImagePicker;

    public ImagePickerState(boolean enterImagePicker) {
        this.enterImagePicker = enterImagePicker;
    }

    public boolean isEnterImagePicker() {
        return enterImagePicker;
    }
}
