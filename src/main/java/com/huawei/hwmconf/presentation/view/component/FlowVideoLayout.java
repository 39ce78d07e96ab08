/*
 * Lays out video tiles in a near-square grid sized to the screen. Callers first run initGridData
 * to set the column, row and last-row counts. initChildViewSize then measures the available area,
 * derives one tile size, resizes this view and its parent's padding, and sizes, shows or hides
 * each tile view found through the index-to-id map. onLayout reads the same shared counts and
 * measured sizes to place the children row by row, centering a shorter last row.
 */
package com.huawei.hwmconf.presentation.view.component;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.huawei.hwmconf.presentation.view.activity.InMeetingActivity;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmfoundation.utils.MultiWindowModeUtils;
import com.huawei.hwmfoundation.utils.route.HCActivityManager;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.R;

import java.util.Map;

public class FlowVideoLayout extends ViewGroup {
    public static final String TAG = FlowVideoLayout.class.getSimpleName();

    /**
     * Bounds the tile shape in initChildViewSize and feeds the lastRowChangeWithToolBar test.
     */
    public static final double MAX_WIDTH_HEIGHT_RATIO = 1.75;

    // 视频平铺数量
    public int videoNum = 8;

    // 视频平铺的行数
    public int rowNum = 4;

    // 视频平铺的列数
    public int columnNum = 4;

    // 最后一行平铺的数量
    public int lastRowVideoNum = 4;

    // 视频平铺的父视图宽度
    public int parentWidth;

    // 视频平铺的父视图高度
    public int parentHeight;

    public int childWidth = 0;

    public int childHeight = 0;

    /**
     * True in landscape, or when the parent width times the ratio plus 50dp exceeds the parent
     * height; exposed through isLastRowChangeWithToolBar.
     */
    public boolean lastRowChangeWithToolBar = true;

    public final int[] location = new int[2];

    public FlowVideoLayout(Context context) {
        super(context);
    }

    public FlowVideoLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowVideoLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 根据视频数量计算行列数
     * @param videoNum 视频数量
     */
    public void initGridData(int videoNum) {
        // The counts are reset to 1 first, so zero or negative input leaves a 1x1 grid while
        // videoNum keeps the given value.
        this.videoNum = videoNum;
        lastRowVideoNum = 1;
        columnNum = 1;
        rowNum = 1;
        if (videoNum <= 0) {
            return;
        }

        // Picks the smallest column count whose square holds every video, so rows never exceed
        // columns; for 5 videos this stops at 3 (5 > 4, 5 <= 9).
        while (videoNum > columnNum * columnNum) {
            columnNum++;
        }

        // A full last row counts as columnNum rather than 0; for 5 videos in 3 columns the last
        // row holds 2 and rowNum is (5 - 2) / 3 + 1 = 2.
        lastRowVideoNum = (videoNum % columnNum == 0) ? columnNum : (videoNum % columnNum);
        rowNum = (videoNum - lastRowVideoNum) / columnNum + 1;
    }

    /**
     * 动态按照视频方向、视频个数计算每个子view布局的大小
     * @param activity 当前activity
     */
    public void initChildViewSize(Activity activity,
                                  boolean isLandScapeMode,
                                  View parentView,
                                  Map<Integer, Integer> videoLayoutMap) {
        if (activity == null) {
            HCLog.e(TAG, "activity is null");
            return;
        }
        int statusBarHeight = LayoutUtil.getStatusBarHeight(Utils.getApp());
        // Only a square grid in portrait, outside multi-window mode, keeps the status bar offset;
        // otherwise the area starts at the screen top and the parent gets no top padding.
        if (isLandScapeMode || columnNum != rowNum || MultiWindowModeUtils.isInMultiWindowMode()) {
            statusBarHeight = 0; // 背景充满全屏
        }

        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(dm);

        initParentSize(isLandScapeMode, statusBarHeight, dm);

        // 动态按照视频、方向计算每个子view布局的大小
        childWidth = parentWidth / columnNum;
        childHeight = parentHeight / rowNum;

        // Landscape non-square grids cap height at width / 1.75, square ones cap width at height *
        // 1.75, and portrait caps height at width * 1.75; portrait 1080 x 2000 in a 2 x 2 grid
        // gives 540 x 1000, trimmed to 540 x 945.
        if (isLandScapeMode) {
            if (columnNum != rowNum) {
                childHeight = (int) Math.min(childWidth / MAX_WIDTH_HEIGHT_RATIO, childHeight);
            }else{
                childWidth = (int) Math.min(childHeight * MAX_WIDTH_HEIGHT_RATIO, childWidth);
            }
        } else {
            childHeight = (int) Math.min(childWidth * MAX_WIDTH_HEIGHT_RATIO, childHeight);
        }
        HCLog.i(TAG, " initChildViewSize childWidth : " + childWidth + " , childHeight : " + childHeight);

        lastRowChangeWithToolBar = isLandScapeMode || (parentWidth * MAX_WIDTH_HEIGHT_RATIO) + getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_50) > parentHeight;

        // The cast requires a RelativeLayout parent; the view shrinks to exactly columns by rows
        // of tiles, which is what onLayout wraps against.
        RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) getLayoutParams();
        p.width = childWidth * columnNum;
        p.height = childHeight * rowNum;
        setLayoutParams(p);

        ((ViewGroup) getParent()).setPadding(0, statusBarHeight, 0, 0);

        // Must follow the size computation, since it copies childWidth and childHeight into each
        // tile.
        initChildViewLayoutParams(parentView, videoLayoutMap);
    }

    public final void initParentSize(boolean isLandScapeMode, int statusBarHeight, DisplayMetrics dm) {
        // When the multi-window path yields no nonzero size, the display metrics below are used
        // instead.
        if (MultiWindowModeUtils.isInMultiWindowMode() && initParentInMultiWindow(isLandScapeMode)) {
            return;
        }
        if (LayoutUtil.isNavigationBarShow(Utils.getApp())) {
            int navigationBarHeight = LayoutUtil.getNavigationBarHeight(Utils.getApp());
            if (isLandScapeMode) {
                parentHeight = dm.heightPixels - statusBarHeight;
                parentWidth = dm.widthPixels;
                // 横屏判断底部还是侧边NavigationBar，底部减高度，侧边减宽度
                if (LayoutUtil.isNavigationBarOnBottom(getContext())) {
                    parentHeight -= navigationBarHeight;
                } else {
                    parentWidth -= navigationBarHeight;
                }
            } else {
                parentWidth = dm.widthPixels;
                parentHeight = dm.heightPixels - statusBarHeight - navigationBarHeight;
            }
        } else {
            parentWidth = dm.widthPixels;
            parentHeight = dm.heightPixels - statusBarHeight;
        }
    }

    public final boolean initParentInMultiWindow(boolean isLandScapeMode) {
        Activity activity = HCActivityManager.getInstance().getCurrentActivity();
        // Applies only while the in-meeting screen is current; the longer measured side of its
        // content view becomes the width in landscape and the height in portrait.
        if (activity instanceof InMeetingActivity && activity.getWindow() != null) {
            View v = activity.getWindow().getDecorView().findViewById(android.R.id.content);
            if (v != null) {
                if (isLandScapeMode) {
                    parentHeight = Math.min(v.getMeasuredHeight(), v.getMeasuredWidth());
                    parentWidth = Math.max(v.getMeasuredHeight(), v.getMeasuredWidth());
                }else{
                    parentHeight = Math.max(v.getMeasuredHeight(), v.getMeasuredWidth());
                    parentWidth = Math.min(v.getMeasuredHeight(), v.getMeasuredWidth());
                }
                HCLog.i(TAG, " initParentInMultiWindow isLandScape : " + isLandScapeMode +
                        " ,  parentHeight : " + parentHeight + " , parentWidth : " + parentWidth);
            }
            // Tests the fields, so if the content view is not found, sizes left by an earlier call
            // decide the result.
            return parentHeight != 0 && parentWidth != 0;
        }
        return false;
    }

    public final void initChildViewLayoutParams(View view, Map<Integer, Integer> videoLayoutMap) {
        // Map keys are read as tile indexes 0 to size - 1; indexes below videoNum get the tile
        // size and are shown, and the rest are hidden.
        for (int videoIndex = 0; videoIndex < videoLayoutMap.size(); videoIndex++) {
            View videoItemView = view.findViewById(videoLayoutMap.get(videoIndex));
            if (videoItemView != null) {
                if (videoIndex < videoNum) {
                    videoItemView.setLayoutParams(new ViewGroup.LayoutParams(childWidth, childHeight));
                    videoItemView.setVisibility(View.VISIBLE);
                } else {
                    videoItemView.setVisibility(View.GONE);
                }
            }
        }
    }

    public boolean isLastRowChangeWithToolBar() {
        return lastRowChangeWithToolBar;
    }

    public int getColumnNum() {
        return columnNum;
    }

    public int getRowNum() {
        return rowNum;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        int measureWidth = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int measureHeight = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        setMeasuredDimension(measureWidth, measureHeight);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        int originX = 0;
        int originY = 0;
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            int childWidth = childView.getMeasuredWidth();
            int childHeight = childView.getMeasuredHeight();
            // Wraps when the next tile would start at or past the right edge; getWidth() equals
            // columnNum tiles once initChildViewSize has sized this view.
            if (originX >= getWidth()) { // 换行
                // Indexes from videoNum - lastRowVideoNum onward form the last row, shifted right
                // by half the unused width: 3 columns with 2 tiles of 360px start at (3 - 2) * 360
                // / 2 = 180.
                if (i < videoNum - lastRowVideoNum) { // 非最后一行居左
                    originX = 0;
                } else { // 最后一行居中显示
                    originX = (columnNum - lastRowVideoNum) * childWidth / 2;
                }
                originY = originY + childHeight;
            }
            childView.layout(originX, originY, originX + childWidth, originY
                    + childHeight);
            originX = originX + childWidth;
        }
    }

}
