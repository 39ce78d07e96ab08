/*
 * Serializable model of one feedback submission: its type, text, image paths, contact fields, log
 * upload flag and upload results. The constructors fill different subsets: a full form, a quick
 * form that builds userDesc from content and the type's keyword, a log-only form and an empty one.
 * logSize, obsUrl and feedbackDesc are set later through setters. toString prints a masked
 * summary, and isQuickFeedback checks the type against a fixed set.
 */
package com.huawei.hwmbiz.feedback.model;

import android.text.TextUtils;

import com.huawei.hwmbiz.eventbus.FeedbackType;
import com.huawei.hwmfoundation.utils.SecurityUtils;
import com.huawei.hwmfoundation.utils.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class FeedbackModel implements Serializable {

    /**
     * Changing this value stops instances that were serialized earlier from deserializing into
     * this class.
     */
    public static final long serialVersionUID = 2376308736276224995L;

    public FeedbackType feedbackType;

    public String userDesc;

    public String content;

    public boolean isAnonymous;

    public List<String> imagesPath;

    public boolean needUploadLog;

    public String phone;

    public String email;

    public long logSize;

    public String obsUrl;

    /**
     * Filled only through setFeedbackDesc; no constructor sets it.
     */
    public String feedbackDesc;// 问题详细描述

    public FeedbackModel(FeedbackType feedbackType, String userDesc, List<String> imagesPath,
                         boolean needUploadLog, String phone, String email, boolean isAnonymous) {
        this.feedbackType = feedbackType;
        this.userDesc = userDesc;
        // Stores the caller's list reference as given, so later changes to that list show through
        // this model. content stays null in this form.
        this.imagesPath = imagesPath;
        this.needUploadLog = needUploadLog;
        this.phone = phone;
        this.email = email;
        this.isAnonymous = isAnonymous;
    }

    public FeedbackModel(FeedbackType feedbackType, String content, boolean needUploadLog) {
        this.feedbackType = feedbackType;
        this.content = content;
        // feedbackType must be non-null here, or getKeyword throws. Example: content "cannot join"
        // with keyword K gives "Content:cannot join\n Keywords:K". A null content appears as the
        // text "null".
        userDesc = "Content:" + content + "\n" + " Keywords:" + feedbackType.getKeyword();
        this.needUploadLog = needUploadLog;
    }

    public FeedbackModel(boolean needUploadLog) {
        this.needUploadLog = needUploadLog;
    }

    public FeedbackModel() {
        // Do Nothing
    }

    public String getKeyword() {
        // feedbackType为null时的兼容处理
        return this.feedbackType == null ? "" : this.feedbackType.getKeyword();
    }

    public String optUserDesc() {
        return this.userDesc;
    }

    public List<String> optImagesPath() {
        // When imagesPath is null, each call returns a new empty list, so items added to it are
        // not kept in the model.
        return this.imagesPath == null ? new LinkedList<>() : this.imagesPath;
    }

    public boolean isNeedUploadLog() {
        return needUploadLog;
    }

    public boolean isAnonymous() {
        return isAnonymous;
    }

    public String getFeedbackDesc() {
        return feedbackDesc;
    }

    public void setFeedbackDesc(String feedbackDesc) {
        this.feedbackDesc = feedbackDesc;
    }

    public String getPhone() {
        return phone;
    }

    public void setFeedbackType(FeedbackType feedbackType) {
        this.feedbackType = feedbackType;
    }

    public FeedbackType getFeedbackType() {
        return feedbackType;
    }

    public void setLogSize(long logSize) {
        this.logSize = logSize;
    }

    public long getLogSize() {
        return logSize;
    }

    public String getObsUrl() {
        return obsUrl;
    }

    public void setObsUrl(String obsUrl) {
        this.obsUrl = obsUrl;
    }

    public String getEmail() {
        return email;
    }

    @Override
    public String toString() {
        // Phone and email pass through masking helpers. Images show only as a count, and the
        // keyword shows only as whether it is empty, so neither the paths nor the keyword text are
        // printed.
        return "FeedbackModel{" +
                "userDesc='" + userDesc + '\'' +
                ", imagesSize=" + (imagesPath == null ? 0 : imagesPath.size()) +
                ", needUploadLog=" + needUploadLog +
                ", phone='" + StringUtil.formatString(phone) + '\'' +
                ", email='" + SecurityUtils.maskEmail(email) + '\'' +
                ", keyword='" + TextUtils.isEmpty(getKeyword()) + '\'' +
                ", content='" + content + '\'' +
                ", isAnonymous='" + isAnonymous + '\'' +
                ", logSize='" + logSize + '}';
    }

    /**
     * 是否为快速反馈结构的内容
     * @return true 表示为快速反馈
     */
    public boolean isQuickFeedback() {
        // The five quick types are rebuilt on each call. contains uses equals, and a null
        // feedbackType returns false because the list holds no null.
        List<FeedbackType> quickFeedbackList = new ArrayList<>();
        quickFeedbackList.add(FeedbackType.QUICK_FEEDBACK_BOOK_CONF_FAIL);
        quickFeedbackList.add(FeedbackType.QUICK_FEEDBACK_CREATE_CONF_FAIL);
        quickFeedbackList.add(FeedbackType.QUICK_FEEDBACK_JOIN_CONF_FAIL);
        quickFeedbackList.add(FeedbackType.QUICK_FEEDBACK_JOIN_DATA_CONF_FAIL);
        quickFeedbackList.add(FeedbackType.QUICK_FEEDBACK_LOGIN_FAIL);
        return quickFeedbackList.contains(this.feedbackType);
    }
}
