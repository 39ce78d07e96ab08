/*
 * Shows the conference's subtitle history in a vertical RecyclerView backed by
 * SubtitlesRecordAdapter. On each resume the adapter is refilled from the SubtitlesManager cache
 * and registered as a listener for later subtitles, and destroy unregisters it. The navigation
 * bar's right button opens conference settings. Backing out while a conference or call is active
 * starts the in-meeting screen again.
 */
package com.huawei.hwmconf.presentation.view.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.cloudlink.annotation.CloudlinkRouter;
import com.huawei.hwmchat.util.ActivityOrientationUtil;
import com.huawei.hwmconf.presentation.adapter.SubtitlesRecordAdapter;
import com.huawei.hwmconf.presentation.presenter.SubtitleRecordPresenter;
import com.huawei.hwmconf.presentation.router.ConfRouter;
import com.huawei.hwmconf.presentation.view.component.subtitles.SubtitlesManager;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmfoundation.utils.SecurityUtils;
import com.huawei.hwmfoundation.utils.route.Router;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmprivatesdk.PrivateNativeSDK;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;

@CloudlinkRouter("cloudlink://hwmeeting/conf?action=subtitlesRecord")
public class SubtitlesRecordActivity extends InMeetingBaseActivity {
    public static final String TAG = SubtitlesRecordActivity.class.getSimpleName();

    public RecyclerView mRecyclerView;
    public SubtitlesRecordAdapter mAdapter;
    public SubtitleRecordPresenter subtitleRecordPresenter;


    @Override
    public void callOnCreate(Bundle savedInstanceState) {
        // This applies only on API level 26 (Android 8.0); other versions skip the reflective
        // orientation reset.
        if (android.os.Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            ActivityOrientationUtil.resetOrientationByReflect(this);
        }
    }

    @Override
    public void setPresenter() {
        subtitleRecordPresenter = new SubtitleRecordPresenter(this);
    }

    @Override
    public void setTabletScreenOrientation() {

        // On API 26 the base tablet rule is replaced: tablets get an unspecified orientation and
        // phones get no request at all. Every other version uses the base behaviour.
        if (android.os.Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {

            if (LayoutUtil.isTablet(getApplication())) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            }
        } else {
            super.setTabletScreenOrientation();
        }
    }

    @Override
    public int bindLayout() {
        return R.layout.hwmconf_activity_subtitles_record_layout;
    }

    @Override
    public void initNavigation() {
        initNavigationBar(getString(R.string.hwmconf_subtitle_record), "");
        navigationBar.setSureTextBgImg(R.drawable.hwmconf_setting_btn);
    }

    @Override
    public void onSureClicked() {
        HCLog.i(TAG, "clicked setting in subtitle record page.");
        // The pieces join into ...action=confsetting&frompage=subtitlesRecord.
        Router.openUrl("cloudlink://hwmeeting/conf?action=confsetting" + "&from" + "page=subtitlesRecord");
        this.overridePendingTransition(R.anim.hwmconf_enter_anim, R.anim.hwmconf_exit_anim);
    }

    @Override
    public void initData() {
        super.initData();
        mAdapter = new SubtitlesRecordAdapter(this);
        // Relies on mRecyclerView having already been looked up in initView, or the adapter has
        // nothing to attach to.
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initView() {
        super.initView();
        // 设置屏幕常亮
        LayoutUtil.setKeepScreenOn(this);
        mRecyclerView = (RecyclerView) findViewById(R.id.hwmconf_subtitles_records_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mAdapter != null) {
            // The cached subtitles are loaded before the listener is added, and the list then
            // scrolls to its last item, so with 40 cached entries it shows position 39.
            mAdapter.setListData(SubtitlesManager.getInstance().getSubtitlesCache());
            mAdapter.clearRecord();
            SubtitlesManager.getInstance().addListener(mAdapter);
            mRecyclerView.scrollToPosition(mAdapter.getItemCount() - 1);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After the base back handling, an active conference or call brings InMeetingActivity
        // forward with the return-to-conference action in a new task.
        if (NativeSDK.getConfMgrApi().isInConf() || PrivateNativeSDK.getPrivateCallApi().isInCall()) {
            Intent intent = new Intent(this, InMeetingActivity.class);
            intent.setAction(ConfRouter.ACTION_RETURN_TO_CONF);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            SecurityUtils.safeStartActivity(this, intent);
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        HCLog.i(TAG, " start onDestroy  task no: " + getTaskId());
        // 取消设置屏幕常亮
        LayoutUtil.releaseScreenOn(this);
        // Undoes the addListener from onResume, so the manager stops delivering subtitles to this
        // adapter.
        SubtitlesManager.getInstance().removeListener(mAdapter);
        subtitleRecordPresenter = null;
    }
}
