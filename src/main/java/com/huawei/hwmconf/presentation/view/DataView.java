/*
 * Lists what a presenter needs on the shared-content screen: the sharer's name and reminder, the
 * remote avatar, the small local video window, the annotation button and toolbar, a loading
 * overlay, and access to its layouts and fragment. It declares no supertype, so it stands apart
 * from the in-meeting view contracts.
 */
package com.huawei.hwmconf.presentation.view;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

public interface DataView {

    void updateNamePosition(boolean isBottom);

    void updateProcessCircleLayout(boolean isShowOrGone);

    void hideClearAnnoMenus();

    void setShareNameVisibility(int visible);

    void setShareName(String text);

    void setShareRemindVisibility(int visible);

    void setShareRemindName(String text);

    boolean isSmallWindowDragged();

    void onRemoteNameChanged(String remoteName);

    void setRemoteAvatarLayoutVisibility(int visible);

    void setRemoteAvatar(int resId);

    /**
     * Path-based avatar; the remote name and number come with the image path, unlike the
     * resource-id form above.
     */
    void setRemoteAvatar(String path, String remoteName, String remoteNumber);

    void resetLocalViewLayoutPosition();

    /**
     * Returns the container itself, so callers can place or remove the local video view directly.
     */
    ViewGroup getLocalVideoContainer();

    void setSmallViewLayoutVisibility(int visible);

    void onSwitchWindow();

    void setAnnotbtnVisibility(int visible);

    void setAnnotbtnForbidden(boolean isForbidden);

    void setAnnoToolBarVisibility(int visible);

    void setAnnoToolBarForbidden(boolean isForbidden);

    void resetAnnotBtnPosition();

    void resetAnnoToolBar(boolean isStopMirror);

    void showAnnotationBtn();

    void dataLayoutRemoveView();

    void resetToolbarPosition();

    void hideToolBar();

    /**
     * Exposes the raw layout, alongside dataLayoutRemoveView which clears it.
     */
    FrameLayout getDataLayout();

    void showLoadingOverlay();

    void hideLoadingOverlay();

    Fragment getCurrentFragment();

}
