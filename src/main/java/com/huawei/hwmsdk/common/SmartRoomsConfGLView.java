/*
 * A conference GL view that draws as a transparent media overlay when the HME data render type is
 * set. It leaves every touch event unhandled.
 */
package com.huawei.hwmsdk.common;

import android.content.Context;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.huawei.cloudlink.tup.TupConfig;
import com.huawei.hwmconf.sdk.model.dataconf.entity.DataConfRenderType;
import com.huawei.media.data.ConfGLView;

public class SmartRoomsConfGLView extends ConfGLView {
    public SmartRoomsConfGLView(Context context) {
        super(context);
        initView();
    }

    public SmartRoomsConfGLView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * Both constructors run this. Render types other than HME keep ConfGLView's default z-order
     * and pixel format.
     */
    private void initView() {
        if (TupConfig.getDataConfRenderType() == DataConfRenderType.RENDER_TYPE_HME) {
            setZOrderMediaOverlay(true);
            getHolder().setFormat(PixelFormat.TRANSPARENT);
        }
    }

    /**
     * Returning false without calling super reports every touch as not consumed, replacing
     * ConfGLView's own touch handling.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
