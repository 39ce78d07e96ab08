package com.huawei.hwmconf.presentation.eventbus;

/**
 * Sticky event: the user was invited to share, and whether the invitation dialog was shown.
 */
public class InviteShareState {
    private final boolean inviteShare;
    private final boolean showInviteShareDialog;

    public InviteShareState(boolean inviteShare, boolean showInviteShareDialog) {
        this.inviteShare = inviteShare;
        this.showInviteShareDialog = showInviteShareDialog;
    }

    public boolean isInviteShare() {
        return inviteShare;
    }

    public boolean isShowInviteShareDialog() {
        return showInviteShareDialog;
    }
}
