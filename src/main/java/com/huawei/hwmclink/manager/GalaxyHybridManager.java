/*
 * Starts the hybrid web container screen from a config model. getInstance lazily creates one
 * shared manager. startH5Container rejects a missing model or empty URL, percent-encodes the
 * model's URL in place, and passes the model to GalaxyHybridActivity in an Intent extra with
 * custom enter and exit animations.
 */
package com.huawei.hwmclink.manager;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.huawei.hwmclink.webview.model.GHConfigModel;
import com.huawei.hwmclink.webview.view.GalaxyHybridActivity;
import com.huawei.hwmfoundation.utils.SecurityUtils;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.R;

public class GalaxyHybridManager {
    public static final String TAG = GalaxyHybridManager.class.getSimpleName();

    public static volatile GalaxyHybridManager instance = null;

    /**
     * 获取调度对象
     *
     * @return GalaxyHybridManager 调度对象
     */
    public static synchronized GalaxyHybridManager getInstance() {
        // The method is synchronized, so two threads making the first call together cannot each
        // build an instance through it.
        if (instance == null) {
            instance = new GalaxyHybridManager();
        }
        return instance;
    }

    public GalaxyHybridManager() {
        HCLog.i(TAG, "GalaxyHybridManager");
    }

    /**
     * 可定制化启动H5容器
     *
     * @param context       使用上下文跳转页面，必填参数
     * @param ghConfigModel ghConfigModel 传入信息配置模型
     */
    public void startH5Container(Activity context, GHConfigModel ghConfigModel) {
        // Nothing is started when the model is null or its URL is null or empty.
        if (ghConfigModel == null || StringUtil.isEmpty(ghConfigModel.getRequestURL())) {
            HCLog.i(TAG, "ghConfigModel is null or ghConfigModel.getRequestURL is empty ");
            return;
        }
        ghConfigModel.setRequestURL(Uri.encode(ghConfigModel.getRequestURL()));
        Intent intent = new Intent(context, GalaxyHybridActivity.class);
        // The extra key must match the key the activity reads the model back with.
        intent.putExtra("config_model", ghConfigModel);
        SecurityUtils.safeStartActivity(context, intent);
        // Called right after starting the activity, so the animations apply to that transition.
        context.overridePendingTransition(R.anim.hwmconf_enter_anim, R.anim.hwmconf_exit_anim);
    }
}
