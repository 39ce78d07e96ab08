package com.huawei.hwmcommonui.ui.presenter;

/**
 * Presenter holding its view between attach and detach.
 *
 * @param <V> the view type
 */
public class BasePresenter<V> {
    private V view;

    public void attachView(V view) {
        this.view = view;
    }

    public void detachView() {
        this.view = null;
    }

    public boolean isViewAttached() {
        return view != null;
    }

    public V getView() {
        return view;
    }
}
