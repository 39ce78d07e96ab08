/*
 * Holds no state of its own: each method fetches the data conference proxy from
 * DataConferenceProxyFactory at call time and delegates to it. Results therefore follow whichever
 * proxy the factory returns at that moment. Views, click handling, zoom and edge queries,
 * visibility, enabling and clearing are all handled by that proxy.
 */
package com.huawei.hwmsdk.common;

import android.view.SurfaceView;

import com.huawei.hwmconf.sdk.DataConferenceProxyFactory;
import com.huawei.hwmconf.sdk.model.dataconf.entity.DataRenderModel;

public class ShareView {
    public SurfaceView getView() {
        return DataConferenceProxyFactory.getDataConferenceProxy().getView();
    }

    public SurfaceView getView(DataRenderModel dataRenderModel) {
        return DataConferenceProxyFactory.getDataConferenceProxy().getView(dataRenderModel);
    }

    /**
     * setOnClickListener hands this listener to the proxy unchanged.
     */
    public interface OnClickListener {
        void onClick();
    }

    public void setOnClickListener(OnClickListener listener) {
        DataConferenceProxyFactory.getDataConferenceProxy().setOnClickListener(listener);
    }

    public boolean isZoom() {
        return DataConferenceProxyFactory.getDataConferenceProxy().isZoom();
    }

    public boolean isLeftEdge() {
        return DataConferenceProxyFactory.getDataConferenceProxy().isLeftEdge();
    }

    public boolean isRightEdge() {
        return DataConferenceProxyFactory.getDataConferenceProxy().isRightEdge();
    }

    public void setVisibility(int visibility) {
        DataConferenceProxyFactory.getDataConferenceProxy().setVisibility(visibility);
    }

    public void setEnabled(boolean enabled) {
        DataConferenceProxyFactory.getDataConferenceProxy().setEnabled(enabled);
    }

    public void clearView() {
        DataConferenceProxyFactory.getDataConferenceProxy().clearView();
    }

    /**
     * Typed as Object, so the caller receives whatever the proxy returns and must cast it.
     */
    public Object getCurrentView() {
        return DataConferenceProxyFactory.getDataConferenceProxy().getCurrentView();
    }
}
