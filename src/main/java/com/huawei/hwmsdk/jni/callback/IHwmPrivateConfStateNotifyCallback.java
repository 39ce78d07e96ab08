package com.huawei.hwmsdk.jni.callback;

import com.huawei.hwmsdk.enums.AnnotationPermission;
import com.huawei.hwmsdk.model.result.VoteInfo;

/**
 * Listener of the private conference state notifications (see the bridge in
 * com.huawei.hwmsdk.callback).
 */
public interface IHwmPrivateConfStateNotifyCallback {
    void onAnnotationPermissionChanged(AnnotationPermission permission);

    void onChipEncryptInconsistentNotify();

    void onConfEventInfoNotify(String eventInfo);

    void onConfSupportAiRecordChanged(boolean supportAiRecord);

    void onVoteInfoNotify(VoteInfo voteInfo);
}
