package com.huawei.hwmconf.presentation.dependency.share;

import android.content.Context;

import com.huawei.hwmcommonui.ui.dependency.IShareModel;
import com.huawei.hwmconf.presentation.dependency.share.model.ShareTypeEnum;
import com.huawei.hwmconf.sdk.model.conf.entity.ConfInfo;

import java.util.List;

/**
 * Builds the share channels (SMS, email, copy ...) offered for a conference.
 */
public interface IShareHandle {
    List<IShareModel> buildShareItems(Context context, ConfInfo confInfo, ShareTypeEnum shareType);
}
