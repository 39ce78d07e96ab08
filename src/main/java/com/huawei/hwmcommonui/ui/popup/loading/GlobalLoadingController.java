/*
 * Static registry of shown loadings, shared by every GlobalLoadingBuilder and GlobalLoading, which
 * builders check before showing a new one.
 */
package com.huawei.hwmcommonui.ui.popup.loading;

import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

public class GlobalLoadingController {


    public static Queue<GlobalLoading> loadingQueue = new LinkedBlockingQueue<>(); //用于存放dialog


    public static int getLoadingSize() {return loadingQueue.size();} //获取loading的数量

    public static void addLoading(GlobalLoading globalLoading) { loadingQueue.add(globalLoading);} //新增loading

    public static void removeLoading(GlobalLoading globalLoading) { loadingQueue.remove(globalLoading);}  //移除loading

    public static void dismissLoading() {
        if (!loadingQueue.isEmpty()) {
            // The head is removed before dismiss runs, so the dialog's own removeLoading call then
            // finds nothing; the isEmpty check keeps remove from throwing.
            loadingQueue.remove().dismiss();
        }
    }

}
