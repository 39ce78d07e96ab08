/*
 * Declares what the large-video page must offer its presenter: the ViewGroup containers and layout
 * params of the local and remote video, avatar, name and mute visibility in the large and small
 * windows, and playing, preparing, pausing and switching a video by URL. Unlike the in-meeting
 * pages it extends no base view, so it has no finishing or screenshot calls.
 */
package com.huawei.hwmconf.presentation.view;

import android.view.ViewGroup;
import androidx.fragment.app.Fragment;

/**
 * The large-video page of the meeting screen: the remote and local videos, avatars and names.
 */
public interface LargeVideoView {
    void removeSurfaceView();

    void updateNamePosition(boolean toolbarShow);

    void resetLocalViewLayoutPosition();

    void pauseVideo();

    void hideVideo();

    void resumePlayVideo();

    void setAvatarVisibilityInLargeWindow(int visibility);

    void setAvatarVisibilityInSmallWindow(int visibility);

    void setLocalAvatar(boolean notDownloadWhenGetFail);

    void setRemoteAvatar(String userAccount, String phoneNo, String telNumber, boolean notDownloadWhenGetFail);

    void setRemoteAvatarImage(int resId);

    ViewGroup getLocalVideoContainer();

    ViewGroup getRemoteVideoContainer();

    void setNameVisibility(int visibility);

    void setMuteVisibility(int visibility);

    void setSmallWindowVisibility(int visibility);

    ViewGroup.LayoutParams getLocalVideoLayoutParams();

    /**
     * Pairs with getLocalVideoLayoutParams so that a caller can read the current params, change
     * them and set them back.
     */
    void setLocalVideoLayoutParams(ViewGroup.LayoutParams params);

    void setConfName(String name);

    Fragment getCurrentFragment();

    boolean isSmallWindowDragged();

    void addLocalAvatarInLargeWindow();

    void addLocalAvatarInSmallWindow();

    void addRemoteAvatarInLargeWindow();

    void addRemoteAvatarInSmallWindow();

    void switchCircles();

    void playVideo(String url, boolean startAtDefaultPosition);

    void changeVideoUrl(String url);

    void prepareVideo(String url, boolean startAtDefaultPosition);

    void resetPlayVideo();

    void refreshAvatar();
}
