/*
 * Base fragment for conference pages. It answers the SwitchPager queries with fixed values and
 * logs each lifecycle step with its instance. It also offers empty restore, scan and page-selected
 * hooks for subclasses to override.
 */
package com.huawei.hwmconf.presentation.view.fragment;

import androidx.fragment.app.Fragment;

import com.huawei.hwmconf.presentation.view.component.SwitchPager;
import com.huawei.hwmlogger.HCLog;

public class BaseFragment extends Fragment implements SwitchPager {
    public static final String TAG = "BaseFragment";

    /**
     * Starts at -2. This class only stores and returns it; any meaning of the values lies with its
     * callers.
     */
    public int isPositionChanged = -2;

    public int getIsPositionChanged() {
        return isPositionChanged;
    }

    public void setIsPositionChanged(int isPositionChanged) {
        this.isPositionChanged = isPositionChanged;
    }

    /**
     * All three SwitchPager answers are always true unless a subclass overrides them.
     */
    @Override
    public boolean notZoom() {
        return true;
    }

    @Override
    public boolean leftEdge() {
        return true;
    }

    @Override
    public boolean rightEdge() {
        return true;
    }

    /**
     * Empty default hooks; calling them on this class has no effect.
     */
    public void restoreView() {
    }

    public void startMultiStreamScanRequest() {
    }

    public void onPageSelected() {
    }

    @Override
    public void onStart() {
        HCLog.i(TAG, " enter onStart " + this);
        super.onStart();
    }

    @Override
    public void onResume() {
        HCLog.i(TAG, " enter onResume " + this);
        super.onResume();
    }

    @Override
    public void onPause() {
        HCLog.i(TAG, " enter onPause " + this);
        super.onPause();
    }

    @Override
    public void onStop() {
        HCLog.i(TAG, " enter onStop " + this);
        super.onStop();
    }

    @Override
    public void onDestroy() {
        HCLog.i(TAG, " enter onDestroy " + this);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        HCLog.i(TAG, " enter onDestroyView " + this);
        super.onDestroyView();
    }
}
