/*
 * Assembles a NavigationBar from options collected in a Builder, and keeps the bar and its created
 * view. The Builder constructor stores its context in a static weak reference. The private
 * NavigationUtil constructor reads that static field when it calls createView, so the context used
 * is that of the most recently created Builder. Options left at their defaults are skipped and the
 * layout's own look stays; the defaults are empty strings, zero or negative numbers, and no
 * callback.
 */
package com.huawei.hwmcommonui.ui.popup.navigation;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import java.lang.ref.WeakReference;

/**
 * for show navigation <br>
 *
 */
public class NavigationUtil {

    public NavigationBar mNavigationBar;

    /**
     * Static and shared by all instances; overwritten by each new Builder and read only in the
     * NavigationUtil constructor.
     */
    public static WeakReference<Context> mContextReference;

    public View navigationView;

    private NavigationUtil(Builder builder) {
        mNavigationBar = new NavigationBar();
        // createView must come first because each setter below uses the views it looks up; it
        // returns null when the reference field is null.
        navigationView = mNavigationBar.createView(mContextReference);

        if (!TextUtils.isEmpty(builder.backStr)) {
            mNavigationBar.setBackTextView(builder.backStr);
        }

        if (builder.mNavigationCallBack != null) {
            mNavigationBar.setNavigationCallback(builder.mNavigationCallBack);
        }

        if (!TextUtils.isEmpty(builder.sureStr)) {
            mNavigationBar.setSureTextView(builder.sureStr);
        }
        // Only a positive resource id applies the icon; when a confirm text was also set, the icon
        // moves to sit before the text instead of at the end.
        if (builder.sureImgResp > 0) {
            mNavigationBar.setSureTextBgImg(builder.sureImgResp);

            if (!TextUtils.isEmpty(builder.sureStr)) {
                mNavigationBar.alignSureImgToTextStart();
            }
        }
        if (builder.sureFontSize > 0) {
            mNavigationBar.setSureTextSize(builder.sureFontSize);
        }
        // A color of 0 counts as unset, so a fully transparent black value is never applied.
        if (builder.sureFontColor != 0) {
            mNavigationBar.setSureTextColor(builder.sureFontColor);
        }
    }

    public View getNavigationView() {
        return navigationView;
    }

    public NavigationBar getNavigationBar() {
        return mNavigationBar;
    }

    /**
     * 用于构造NavigationUtil<br>
     */
    public static class Builder {

        public String backStr;

        public String sureStr;

        public NavigationCallback mNavigationCallBack;

        /**
         * Drawable resource id for the confirm icon; 0 or less means no icon.
         */
        public int sureImgResp;

        /**
         * Text size passed to setSureTextSize; 0 or less keeps the layout's own size.
         */
        public int sureFontSize;

        public int sureFontColor;

        public Builder(Context context) {
            mContextReference = new WeakReference<>(context);
        }

        /**
         * set back text
         * @param browStr back string
         * @return Builder
         */
        public Builder setBackStr(String browStr) {
            this.backStr = browStr;
            return this;
        }

        /**
         * set sure text
         * @param sureStr string
         * @return Builder
         */
        public Builder setSureStr(String sureStr) {
            this.sureStr = sureStr;
            return this;
        }

        /**
         * set CallBack
         * @param mNavigationCallBack navigation callBack
         * @return Builder
         */
        public Builder setNavigationCallBack(NavigationCallback mNavigationCallBack) {
            this.mNavigationCallBack = mNavigationCallBack;
            return this;
        }

        /**
         * set SureIcon
         * @param resp image resource id
         * @return Builder
         */
        public Builder setSureImgResp(int resp) {
            this.sureImgResp = resp;
            return this;
        }

        /**
         * set setSureTextSize
         * @param size size
         * @return Builder
         */
        public Builder setSureTextSize(int size) {
            this.sureFontSize = size;
            return this;
        }

        /**
         * set setSureTextColor
         * @param sureFontColor sureFontColor
         * @return Builder
         */
        public Builder setSureTextColor(int sureFontColor) {
            this.sureFontColor = sureFontColor;
            return this;
        }

        /**
         * @return 创建NavigationUtil
         */
        public NavigationUtil builder() {
            // Builds the bar at once; each further call creates a new bar and view from the same
            // options.
            return new NavigationUtil(this);
        }

    }


}
