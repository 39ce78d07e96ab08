/*
 * Mutable holder of a notification's tap PendingIntent, title, text and small icon.
 * IScreenShareNotificationHandle returns one, and IForegroundServiceHandle.startForegroundService
 * takes one.
 */
package com.huawei.hwmfoundation.foregroundservice.entity;

import android.app.PendingIntent;

/**
 * What the foreground notification shows and opens.
 */
public class Message {
    public PendingIntent intent;

    public String contentTitle;

    public String contentText;

    /**
     * An icon resource id, which stays 0 until set.
     */
    public int smallIcon;

    public PendingIntent getIntent() {
        return intent;
    }

    public void setIntent(PendingIntent intent) {
        this.intent = intent;
    }

    public String getContentTitle() {
        return contentTitle;
    }

    public void setContentTitle(String contentTitle) {
        this.contentTitle = contentTitle;
    }

    public String getContentText() {
        return contentText;
    }

    public void setContentText(String contentText) {
        this.contentText = contentText;
    }

    public int getSmallIcon() {
        return smallIcon;
    }

    public void setSmallIcon(int smallIcon) {
        this.smallIcon = smallIcon;
    }

    @Override
    public String toString() {
        // Leaves out the PendingIntent, so a logged Message shows only its title, text and icon.
        return "Message{title=" + contentTitle + ", text=" + contentText + ", smallIcon=" + smallIcon + "}";
    }
}
