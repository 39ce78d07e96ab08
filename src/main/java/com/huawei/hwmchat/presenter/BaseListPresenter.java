/*
 * Base presenter for list screens that show a PrivateChatListView. attachView and detachView first
 * run the superclass step, then log with the subclass's tag, then call the subclass hook, so
 * subclasses add and remove their listeners in onAttachView and onDetachView. The view helpers
 * below pass calls on only while a view is attached, so calls that arrive after detach are
 * dropped.
 */
package com.huawei.hwmchat.presenter;

import com.huawei.hwmchat.view.PrivateChatListView;
import com.huawei.hwmcommonui.ui.presenter.BasePresenter;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.model.result.AttendeeInfo;

import java.util.Collections;
import java.util.List;

/**
 * 公共列表使用Presenter
 *
 */
public abstract class BaseListPresenter extends BasePresenter<PrivateChatListView> {
    /**
     * 获取日志打印tag
     *
     * @return tag
     */
    public abstract String getTag();

    /**
     * presenter on attach
     */
    public abstract void onAttachView();

    /**
     * presenter on detach
     */
    public abstract void onDetachView();

    @Override
    public void attachView(PrivateChatListView privateChatListView) {
        // The superclass attach runs before the hook, so a subclass can already reach getView()
        // inside onAttachView.
        super.attachView(privateChatListView);
        HCLog.i(getTag(), "onAttachView");
        onAttachView();
    }

    @Override
    public void detachView() {
        super.detachView();
        HCLog.i(getTag(), "onDetachView");
        onDetachView();
    }

    /**
     * 设置EmptyResultHint
     * @param msg msg
     */
    public void setEmptyResultHint(String msg) {
        if (isViewAttached()) {
            getView().setEmptyResultHint(msg);
        }
    }

    /**
     * 通知页面更新已旁听者列表数据
     */
    public void processAudience(List<AttendeeInfo> infoList) {
        if (isViewAttached()) {
            // A null list is sent on as an empty list, so the view is never given null.
            getView().updateAttendeeList(infoList == null ? Collections.<AttendeeInfo>emptyList() : infoList);
        }
    }

    /**
     * 关闭页面
     */
    public void closePage() {
        if (isViewAttached()) {
            getView().closePage();
        }
    }

}
