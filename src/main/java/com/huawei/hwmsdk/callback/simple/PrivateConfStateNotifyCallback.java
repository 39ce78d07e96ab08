package com.huawei.hwmsdk.callback.simple;

import com.huawei.hwmsdk.enums.AnnotationPermission;
import com.huawei.hwmsdk.jni.callback.IHwmPrivateConfStateNotifyCallback;
import com.huawei.hwmsdk.model.result.VoteInfo;

/**
 * Empty implementation of every private conference state event, so a subclass overrides only the
 * events it needs.
 */
public class PrivateConfStateNotifyCallback implements IHwmPrivateConfStateNotifyCallback {
    @Override
    public void onAnnotationPermissionChanged(AnnotationPermission permission) {
    }

    @Override
    public void onChipEncryptInconsistentNotify() {
    }

    @Override
    public void onConfEventInfoNotify(String eventInfo) {
    }

    @Override
    public void onConfSupportAiRecordChanged(boolean supportAiRecord) {
    }

    @Override
    public void onVoteInfoNotify(VoteInfo voteInfo) {
    }
}
