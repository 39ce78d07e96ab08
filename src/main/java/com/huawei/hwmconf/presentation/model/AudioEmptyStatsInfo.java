package com.huawei.hwmconf.presentation.model;

import com.huawei.hwmsdk.model.result.AudioStatsInfo;

/**
 * Placeholder row of the audio statistics list while no statistics are reported.
 */
public class AudioEmptyStatsInfo extends AudioStatsInfo {
}
