/*
 * A conference share view that never consumes touch events. When the data-conference render type
 * is RENDER_TYPE_HME, both constructors also place it in the media overlay layer with a
 * transparent surface.
 */
package com.huawei.hwmsdk.common;

import android.content.Context;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.huawei.cloudlink.tup.TupConfig;
import com.huawei.hwmconf.sdk.model.dataconf.entity.DataConfRenderType;
import com.huawei.mediaaux.data.ConfGLView;

public class AuxSmartRoomsConfGLView extends ConfGLView {

    public AuxSmartRoomsConfGLView(Context context) {
        super(context);
        initOverlay();
    }

    public AuxSmartRoomsConfGLView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initOverlay();
    }

    private void initOverlay() {
        if (TupConfig.getDataConfRenderType() == DataConfRenderType.RENDER_TYPE_HME) {
            setZOrderMediaOverlay(true);
            getHolder().setFormat(PixelFormat.TRANSPARENT);
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Returning false leaves every touch unhandled by this view, so it passes on to other
        // handlers.
        return false;
    }
}
