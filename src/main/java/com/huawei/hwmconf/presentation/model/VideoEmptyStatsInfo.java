package com.huawei.hwmconf.presentation.model;

import com.huawei.hwmsdk.model.result.VideoStatsInfo;

/**
 * Placeholder row of the video statistics list while no statistics are reported.
 */
public class VideoEmptyStatsInfo extends VideoStatsInfo {
}
