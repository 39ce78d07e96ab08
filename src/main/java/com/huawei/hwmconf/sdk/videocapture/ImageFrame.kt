package com.huawei.hwmconf.sdk.videocapture

/**
 * Holds one packed pixel per Int element. Nothing here checks count against data.size or
 * width*height.
 */
class ImageFrame
/**
 * ImageFrame constructor
 *
 * @param width width
 * @param height height
 * @param data int array image data,store rgbs data in every element
 * @param count image data length
 */
    (
    /**
     * get image width in pixel
     *
     * @return image width
     */
    val width: Int,
    /**
     * get image height in pixel
     *
     * @return image height
     */
    val height: Int,
    /**
     * get image data, stored as RGBA on  android
     *
     * @return image data
     */
    val data: IntArray,
    /**
     * get image data length
     *
     * @return image data length
     */
    val count: Int,
) : VideoFrame()
