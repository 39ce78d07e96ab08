/*
 * Draggable floating control pad that is styled either as a plain control pad or as a cast-off
 * button while sharing. Each touch event shifts the current raw screen coordinates into the last
 * ones. A move drags the window by the difference, using the WindowManager and the LayoutParams
 * handed over through setParams. A release close to the press point counts as a tap: it brings the
 * task to the front and, in share mode, posts a StopCastEvent on the default EventBus.
 */
package com.huawei.hwmconf.presentation.view.floatwindow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.hwmconf.presentation.eventbus.StopCastEvent;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.utils.DeviceUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.R;

import org.greenrobot.eventbus.EventBus;

public class ControlPadFloatWindowView extends LinearLayout implements FloatWindowInterface {
    public static final String TAG = ControlPadFloatWindowView.class.getSimpleName();

    /**
     * 用于更新小悬浮窗的位置
     */
    public WindowManager windowManager;

    /**
     * 小悬浮窗的参数
     */
    public WindowManager.LayoutParams layoutParams;

    /**
     * 记录当前手指位置在屏幕上的横坐标值
     */
    public float curX;

    /**
     * 记录当前手指位置在屏幕上的纵坐标值
     */
    public float curY;

    /**
     * 记录手指按下时在屏幕上的横坐标的值
     */
    public float xDownInScreen;

    /**
     * 记录手指按下时在屏幕上的纵坐标的值
     */
    public float yDownInScreen;

    /**
     * 控制板悬浮窗视图类型（控制板，截屏共享）
     */
    public ControlPadFloatType controlPadFloatType;

    /**
     * 小悬浮窗的宽度
     */
    public int viewWidth;

    /**
     * 小悬浮窗的高度
     */
    public int viewHeight;

    /**
     * 记录上次触屏位置的横坐标
     */
    public float lastX;

    /**
     * 记录上次触屏位置的纵坐标
     */
    public float lastY;


    /**
     * 抬起与按下位置的偏差小于该值时视为点击
     */
    public static final int TAP_ACCEPTED_DIFF = 10;

    /**
     * ControlPadFloatWindowView
     *
     * @param context  ctx
     * @param viewType Control Pad View Type
     */
    public ControlPadFloatWindowView(Context context, ControlPadFloatType viewType) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.hwmconf_control_pad_float_layout, this);
        windowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);

        initViews(viewType);
    }

    /**
     * Width and height are read from the inflated root's layout params and stay 0 if the root has
     * none. A view type other than the two handled keeps the layout's default background, icon and
     * text.
     */
    public final void initViews(ControlPadFloatType viewType) {
        controlPadFloatType = viewType;
        View view = findViewById(R.id.control_pad_float_window_layout);
        if (view.getLayoutParams() != null) {
            viewWidth = view.getLayoutParams().width;
            viewHeight = view.getLayoutParams().height;
        }

        ImageView imageView = findViewById(R.id.control_pad_float_window_img);
        TextView textView = findViewById(R.id.control_pad_float_window_text);
        if (viewType == ControlPadFloatType.TYPE_NORMAL) {
            view.setBackgroundResource(R.color.hwmconf_black_60);
            imageView.setImageResource(R.drawable.hwmconf_control_pad);
            textView.setText(Utils.getResContext().getResources().getString(R.string.hwmconf_control_pad_normal_str));
        } else if (viewType == ControlPadFloatType.TYPE_SHARE) {
            view.setBackgroundResource(R.color.hwmconf_leave_btn);
            imageView.setImageResource(R.drawable.hwmconf_control_pad_cast_off);
            textView.setText(Utils.getResContext().getResources().getString(R.string.hwmconf_control_pad_share_str));
        }
    }

    @Override
    public void onRelease() {

    }

    // SUPPRESS CHECKSTYLE:OFF
    @Override
    public void addListener() {
    }
    // SUPPRESS CHECKSTYLE:ON

    // SUPPRESS CHECKSTYLE:OFF
    @Override
    public void removeListener() {
    }
    // SUPPRESS CHECKSTYLE:ON

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Shifting before reading the new position makes last and current the previous and present
        // finger positions. A move then applies only the distance travelled since the preceding
        // event, not since the press.
        lastX = curX;
        lastY = curY;
        curX = event.getRawX();
        curY = event.getRawY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                xDownInScreen = event.getRawX();
                yDownInScreen = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                updateViewPosition();
                break;
            case MotionEvent.ACTION_UP:
                // Tap test with a 10 px threshold on each axis. A press at (100, 200) and release
                // at (105, 208) gives diffs 5 and 8, so it is a tap. A release at (112, 200) gives
                // 12 on x, so it is a drag and nothing happens.
                if (Math.abs(xDownInScreen - curX) < TAP_ACCEPTED_DIFF
                        && Math.abs(yDownInScreen - curY) < TAP_ACCEPTED_DIFF) {
                    // 点击悬浮窗：切回应用，共享类型时停止共享
                    HCLog.i(TAG, " UserClick ControlPadFloatWindowView ");
                    DeviceUtil.moveTaskToFront(getContext());
                    if (controlPadFloatType == ControlPadFloatType.TYPE_SHARE) {
                        EventBus.getDefault().post(new StopCastEvent());
                    }
                }
                // Clearing all coordinates ends the gesture, so the next gesture starts from
                // zeroed state.
                curX = 0;
                curY = 0;
                lastX = 0;
                lastY = 0;
                xDownInScreen = 0;
                yDownInScreen = 0;
                break;
            default:
                break;
        }
        // Returning true for every action, including ACTION_DOWN, keeps Android delivering the
        // later MOVE and UP events of the gesture to this view.
        return true;
    }

    /**
     * 将小悬浮窗的参数传入，用于更新小悬浮窗的位置。
     *
     * @param params 小悬浮窗的参数
     */
    @Override
    public void setParams(WindowManager.LayoutParams params) {
        layoutParams = params;
    }

    /**
     * 更新小悬浮窗在屏幕中的位置。
     */
    public final void updateViewPosition() {
        // Exceptions, for example when setParams was never called or the view is not attached to
        // the window manager, are only logged, and the window stays where it is.
        try {
            // With lastX 300 and curX 320, x -= -20, so the window moves 20 px right with the
            // finger. The int cast drops the fractional part of each per-event delta.
            layoutParams.x -= (int) (lastX - curX);
            layoutParams.y -= (int) (lastY - curY);
            windowManager.updateViewLayout(ControlPadFloatWindowView.this, layoutParams);
        } catch (Exception e) {
            HCLog.e(TAG, " updateViewPosition error : " + e);
        }
    }

    /**
     * Both sizes are the values captured in initViews.
     */
    @Override
    public int getViewWidth() {
        return this.viewWidth;
    }

    @Override
    public int getViewHeight() {
        return this.viewHeight;
    }
}
