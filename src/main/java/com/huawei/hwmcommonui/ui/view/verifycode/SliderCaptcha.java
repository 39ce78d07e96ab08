/*
 * A slider captcha that lets the user move the puzzle piece in two ways: dragging the seek bar
 * below the image, or dragging the piece on the picture itself. Both paths share the isDown and
 * isResponse flags and end in endAndCheck. endAndCheck reports the piece's image-unit x and the
 * drag duration to the Listener. The host then shows the outcome through the result setters and
 * calls resetSeekbar to allow another try. setSliderImage must be called before the user can drag,
 * because the picture view needs the piece bitmap to measure positions.
 */
package com.huawei.hwmcommonui.ui.view.verifycode;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;

import com.huawei.hwmcommonui.ui.view.ComponentHelper;
import com.huawei.hwmcommonui.utils.DensityUtil;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmsdk.R;

public class SliderCaptcha extends FrameLayout implements View.OnClickListener, View.OnTouchListener {
    public ComponentHelper componentHelper;

    public PictureVerifyView mPictureVerifyView;
    public LinearLayout mSliderSeerbarContent;
    public SeekBar mSeekBar;
    public TextView mRefreshImage;
    public ImageView mSliderVerifyResultImage;
    public TextView mSliderVerifyResultText;
    public Listener mListener;

    /**
     * Raw screen X recorded at touch down on the piece. Move events measure the drag offset from
     * it.
     */
    public int mTouchDownX;
    /**
     * True only between a touch down that lands on the piece and the following up event.
     */
    public boolean isTouchInBlock = false;
    /**
     * Set when a new drag begins, so the next seek bar progress change is treated as the start of
     * the drag.
     */
    public boolean isDown;
    /**
     * Whether the current drag is accepted. While it is false, seek bar changes are undone instead
     * of moving the piece.
     */
    public boolean isResponse;

    public SliderCaptcha(Context context) {
        super(context);
        init(context);
    }

    public SliderCaptcha(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SliderCaptcha(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public SliderCaptcha(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * Inflates the layout into this frame and wires the touch, seek bar and click handlers. The
     * refresh and result views are looked up with null checks, so a layout without them still
     * works.
     */
    public final void init(Context context) {
        componentHelper = new ActualHelper(this);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.hwmconf_commonui_verify_slider_layout, this, false);
        addView(view);

        mPictureVerifyView = findViewById(R.id.conf_verifyView);
        mPictureVerifyView.setOnTouchListener(this);
        mSliderSeerbarContent = findViewById(R.id.conf_slider_seekbar_content);
        mSeekBar = findViewById(R.id.conf_seekbar);
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The first change after a drag starts decides whether the drag counts. For
                // example, a touch landing at progress 50 is over 10 and is rejected, while
                // progress 5 is accepted and restarts the piece at 0 with a fresh timer.
                if (isDown) {
                    isDown = false;
                    if (progress > 10) {
                        isResponse = false;
                    } else {
                        isResponse = true;
                        mPictureVerifyView.down(0);
                    }
                }

                // Accepted drags move the piece to match the seek bar and hide the seek bar area.
                if (isResponse) {
                    mPictureVerifyView.move(progress);
                    mSliderSeerbarContent.setVisibility(View.GONE);
                } else {
                    // A rejected drag snaps back to 0, so the thumb cannot jump to where the
                    // finger landed.
                    seekBar.setProgress(0);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Progress is forced to 0 so each drag starts from the left end.
                isDown = true;
                seekBar.setProgress(0);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Only accepted drags are reported. A rejected one ends silently.
                if (isResponse) {
                    endAndCheck();
                }
            }
        });

        mRefreshImage = findViewById(R.id.conf_refresh_image);
        if (mRefreshImage != null) {
            mRefreshImage.setOnClickListener(this);
        }

        mSliderVerifyResultImage = findViewById(R.id.conf_slider_verify_result_image);
        mSliderVerifyResultText = findViewById(R.id.conf_slider_verify_result_text);
        if (mSliderVerifyResultText != null) {
            mSliderVerifyResultText.setText(R.string.hwmconf_drag_the_slider);
        }
    }

    /**
     * 设置验证码图片
     *
     * @param bitmap bitmap对象
     */
    public void setShadowImage(Bitmap bitmap) {
        if (mPictureVerifyView != null) {
            mPictureVerifyView.setImageBitmap(bitmap);
        }
    }

    /**
     * The scale converts image units to view pixels. The same factor is later used to convert the
     * reported x back into image units.
     */
    public void setSliderImage(Bitmap bitmap, float scale) {
        if (mPictureVerifyView != null) {
            mPictureVerifyView.setSliderBitmap(bitmap, scale);
        }
    }

    /**
     * Expects image units, because the picture view multiplies this value by the scale.
     */
    public void setPointY(int pointY) {
        if (mPictureVerifyView != null) {
            mPictureVerifyView.setPointY(pointY);
        }
    }

    /**
     * 核对验证码图片的结果
     *
     * @param resultImage 核对结果的图标
     */
    public void setSliderVerifyResultImage(Drawable resultImage) {
        if (mSliderVerifyResultImage != null) {
            mSliderVerifyResultImage.setVisibility(View.VISIBLE);
            mSliderVerifyResultImage.setImageDrawable(resultImage);
        }
    }

    /**
     * 设置核对结果的图标的显示隐藏
     *
     * @param visibility 显示隐藏
     */
    public void setSliderVerifyResultImageVisibility(int visibility) {
        if (mSliderVerifyResultImage != null) {
            mSliderVerifyResultImage.setVisibility(visibility);
        }
    }

    /**
     * 核对验证码图片的结果
     *
     * @param resultText 核对结果
     */
    public void setSliderVerifyResultText(String resultText) {
        if (mSliderVerifyResultText != null) {
            mSliderVerifyResultText.setVisibility(View.VISIBLE);
            mSliderVerifyResultText.setText(resultText);
        }
    }

    /**
     * 设置核对结果的文字颜色
     *
     * @param color 文字颜色
     */
    public void setSliderVerifyResultTextColor(@ColorInt int color) {
        if (mSliderVerifyResultText != null) {
            mSliderVerifyResultText.setTextColor(color);
        }
    }

    /**
     * 设置滑块的显示隐藏
     *
     * @param visibility 显示隐藏
     */
    public void setSliderSeekbarResultVisibility(int visibility) {
        if (mSliderSeerbarContent != null) {
            mSliderSeerbarContent.setVisibility(visibility);
        }
    }

    /**
     * 设置滑块的Drawable
     *
     * @param thumb Drawable
     */
    public void setSeekbarThumb(Drawable thumb) {
        if (mSeekBar != null) {
            mSeekBar.setThumb(thumb);
        }
    }

    /**
     * 设置滑块的设置隐藏
     *
     * @param visibility 显示隐藏
     */
    public void setSeekbarThumbVisibility(int visibility) {
        if (mSeekBar != null) {
            mSeekBar.setVisibility(visibility);
        }
    }

    /**
     * 设置滑块是否生效
     *
     * @param enable 是否生效
     */
    public void setSeekbarThumbEnable(boolean enable) {
        if (mSeekBar != null) {
            mSeekBar.setEnabled(enable);
        }
    }

    /**
     * 设置滑块的宽度
     *
     * @param width 滑块的宽度
     */
    public void setSliderWidth(int width) {
        if (mSeekBar != null) {
            // Replaces the seek bar's existing layout params with new ones. Any gravity or margins
            // set earlier are lost, and the height is fixed at 48dp.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width,
                    DensityUtil.dp2px(48.0f));
            mSeekBar.setLayoutParams(params);
        }
    }

    /**
     * 重置滑块状态
     *
     * @param thumb  滑块Drawable的资源ID
     * @param enable 是否生效
     */
    public void resetSeekbar(@DrawableRes int thumb, boolean enable) {
        // Does nothing unless the seek bar and both result views exist. Otherwise it restores the
        // initial state: thumb visible at 0, piece back at the left edge, result icon hidden and
        // hint text shown.
        if (mSeekBar != null && mSliderVerifyResultImage != null && mSliderVerifyResultText != null) {
            mSeekBar.setVisibility(VISIBLE);
            mSeekBar.setThumb(getResources().getDrawable(thumb));
            mSeekBar.setEnabled(enable);
            mSeekBar.setProgress(0);
            mSeekBar.setThumbOffset(DensityUtil.dp2px(16.0f));
            mPictureVerifyView.setPointX(0);
            mSliderVerifyResultImage.setVisibility(GONE);
            mSliderVerifyResultText.setText(R.string.hwmconf_drag_the_slider);
            mSliderSeerbarContent.setVisibility(VISIBLE);
        }
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    public ComponentHelper getComponentHelper() {
        return componentHelper;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean onPicViewTouch = false;
        // Only events on the picture view are handled. Other actions, such as cancel, return
        // false.
        if (v == mPictureVerifyView) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    onPicViewTouch = onPicViewTouchDown(event);
                    break;
                case MotionEvent.ACTION_MOVE:
                    onPicViewTouch = onPicViewTouchMove(event);
                    break;
                case MotionEvent.ACTION_UP:
                    onPicViewTouch = onPicViewTouchUp();
                    break;
                default:
                    break;
            }
        }

        return onPicViewTouch;
    }

    /**
     * 判断触摸点是否在滑块的位置上
     */
    public final boolean onPicViewTouchDown(MotionEvent event) {
        if (mPictureVerifyView.isTouchInVerify((int) event.getX(), (int) event.getY())) {
            // Raw coordinates keep the drag offset in screen space, so it is unaffected by the
            // piece moving under the finger.
            mTouchDownX = (int) event.getRawX();
            isDown = true;
            // Resets the piece to the left edge and starts the slide timer.
            mPictureVerifyView.down(0);

            isTouchInBlock = true;
            // Returning true claims the gesture, so the move and up events arrive here.
            return true;
        }
        return false;
    }

    /**
     * 触摸拖动滑块
     */
    public final boolean onPicViewTouchMove(MotionEvent event) {
        if (isTouchInBlock) {
            mSliderSeerbarContent.setVisibility(GONE);
            isResponse = true;
            // Example: a touch down at raw X 300 followed by a move to 420 places the piece at
            // 120.
            int pointX = (int) event.getRawX() - mTouchDownX;
            mPictureVerifyView.setPointX(pointX);
            if (mSeekBar != null) {
                // Keeps the seek bar in step with the piece. Setting the progress re-enters
                // onProgressChanged, so the shared isDown and isResponse flags also govern this
                // path.
                mSeekBar.setProgress(mPictureVerifyView.getProgress());
            }
            return true;
        }
        return false;
    }

    /**
     * 触摸结束滑动滑块至停止位置
     */
    public final boolean onPicViewTouchUp() {
        if (isTouchInBlock) {
            endAndCheck();
            // Cleared after reporting, so later moves are ignored until a new touch down lands on
            // the piece.
            isTouchInBlock = false;
            return true;
        }
        return false;
    }

    public final void endAndCheck() {
        // loose must run first, because it records the end time that getSlideTime subtracts from.
        mPictureVerifyView.loose();
        if (mListener != null) {
            // The x value is divided by the scale, so the host receives the piece position in
            // image units.
            mListener.onCheckSliderImage(mPictureVerifyView.getPointX(), mPictureVerifyView.getSlideTime());
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (mListener == null) {
            return;
        }
        // Only the refresh view is forwarded. Clicks are dropped while no listener is set.
        if (id == R.id.conf_refresh_image) {
            mListener.onClickRefreshImage();
        }
    }

    public interface Listener {
        /**
         * 用户完成验证操作的监听函数，宿主获取到用户拖动滑块的X轴距离及滑动时长之后，
         * 应该校验滑动的X轴值是否正确，并设置验证结果。
         *
         * @param captchaX      用户拖动滑块的X轴距离
         * @param captchaSpeend 用户拖动滑块动作的时长(ms)
         */
        void onCheckSliderImage(int captchaX, int captchaSpeend);
        /**
         * Called when the refresh view is tapped. The host is expected to load a new image pair.
         */
        void onClickRefreshImage();
    }

    /**
     * Supplies the component title from string resources through the ComponentHelper base.
     */
    public class ActualHelper extends ComponentHelper {
        public ActualHelper(View topView) {
            super(topView);
        }

        @Override
        public String getTitle() {
            return Utils.getResContext().getString(R.string.hwmconf_phone_vertify);
        }
    }
}
