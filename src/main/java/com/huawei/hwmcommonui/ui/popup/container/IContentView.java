package com.huawei.hwmcommonui.ui.popup.container;

/**
 * A view that a {@link ContainerDialog} shows as its content.
 */
public interface IContentView {
    /**
     * Tells the content the orientation it is shown in.
     *
     * @param isLandscape true in landscape
     */
    void setLandscape(boolean isLandscape);

    /**
     * @return the height in pixels the container gives the content in portrait
     */
    int getContentHeight();
}
