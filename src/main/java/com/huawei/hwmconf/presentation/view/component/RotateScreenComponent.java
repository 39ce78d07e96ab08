/*
 * A layout holding one rotate-screen button whose icon follows the current orientation and whose
 * clicks are forwarded to a RotateScreenListener. A click is not handled directly: onClick wraps
 * the call in a ThrottledClickClosure and hands it to UiHook's click advice. If that advice
 * proceeds, throttledClickBody wraps a ClickDispatchClosure and hands it to the throttle advice.
 * If that advice proceeds too, clickBody notifies the listener. The component is forced to GONE in
 * multi-window mode, whatever visibility is requested.
 */
package com.huawei.hwmconf.presentation.view.component;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.huawei.hwmfoundation.hook.annotation.Throttle;
import com.huawei.hwmfoundation.hook.uihook.UiHook;
import com.huawei.hwmfoundation.utils.MultiWindowModeUtils;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.R;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

public class RotateScreenComponent extends LinearLayout implements View.OnClickListener {
    /**
     * Static description of the onClick execution, built once in the static block so that each
     * onClick call can create its join point from it.
     */
    public static JoinPoint.StaticPart onClickStaticPart;
    public static final String TAG = "RotateScreenComponent";

    public View rotateScreenView;
    public ImageView imRotateScreen;
    public RotateScreenListener mRotateScreenListener;

    static {
        initJoinPoints();
    }

    public static void initJoinPoints() {
        Factory factory = new Factory("RotateScreenComponent.java", RotateScreenComponent.class);
        // Describes the executing method as onClick taking one View named v and returning void,
        // which is the signature the advice sees.
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                        "com.huawei.hwmconf.presentation.view.component.RotateScreenComponent", "android.view.View",
                        "v", "", "void"), 59);
    }

    public RotateScreenComponent(Context context) {
        super(context);
        init(context);
    }

    public RotateScreenComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RotateScreenComponent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Inflates the layout into this view, sets the starting icon from the current orientation and
     * registers this view as the wrapper's click listener; both findViewById lookups assume the
     * layout contains those ids.
     */
    public final void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.hwmconf_component_rotate_screen_layout, this, true);
        rotateScreenView = findViewById(R.id.hwmconf_rotate_screen_component_wrapper);
        imRotateScreen = rotateScreenView.findViewById(R.id.hwmconf_rotate_screen_component_image);
        // Each link of the resources chain is checked; if any is missing, the icon stays as the
        // layout defines it.
        if (context != null && context.getResources() != null && context.getResources().getConfiguration() != null) {
            int rotation = context.getResources().getConfiguration().orientation;
            // 屏幕显示朝向 1 垂直 2 水平屏
            updateRotateBtnState(rotation == Configuration.ORIENTATION_LANDSCAPE);
        }
        rotateScreenView.setOnClickListener(this);
    }

    // 点击先经 aroundJoinClickPoint 切面, 再经 throttleClickAround 节流切面
    @Override
    @Throttle
    public void onClick(View v) {
        try {
            // Each click builds a fresh join point with this component as both this and target and
            // v as the only argument.
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            UiHook hook = UiHook.aspectOf();
            // ThrottledClickClosure.run unpacks this array by position, so the order component,
            // view, join point must be kept.
            Object[] state = {this, v, joinPoint};
            AroundClosure closure = new ThrottledClickClosure(state);
            // Linking lets the advice's proceed call run ThrottledClickClosure.run; the link is
            // undone with unlink on both the normal path and the exception path below.
            ProceedingJoinPoint proceedingJoinPoint = closure.linkStackClosureAndJoinPoint(69648);
            try {
                hook.aroundJoinClickPoint(proceedingJoinPoint);
                closure.unlink();
                return;
            } catch (Throwable e) {
                closure.unlink();
                throw e;
            }
        } catch (Throwable t) {
            // Rethrows any Throwable unchanged, checked ones included, even though onClick
            // declares no exceptions.
            throw sneakyThrow(t);
        }
    }

    @Override
    public void setVisibility(int visibility) {
        // The requested visibility applies only outside multi-window mode; inside it every call
        // forces GONE, so setVisibility(VISIBLE) in split screen still hides the button.
        if (isRotateScreenShow()) {
            super.setVisibility(visibility);
            return;
        }
        super.setVisibility(View.GONE);
    }

    /**
     * Landscape shows the icon for switching to vertical, and portrait shows the icon for
     * switching to landscape.
     */
    public void updateRotateBtnState(boolean isLandscape) {
        if (isLandscape) {
            imRotateScreen.setImageResource(R.drawable.hwmconf_scroll_to_ver);
        } else {
            imRotateScreen.setImageResource(R.drawable.hwmconf_scroll_to_lan);
        }
    }

    public void setRotateScreenListener(RotateScreenListener mRotateScreenListener) {
        this.mRotateScreenListener = mRotateScreenListener;
    }

    public final boolean isRotateScreenShow() {
        return MultiWindowModeUtils.notInMultiWindowMode();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public interface RotateScreenListener {
        void onRotateScreen();
    }

    /**
     * Second stage of the chain, using the same link, call and unlink pattern as onClick, but with
     * a ClickDispatchClosure passed to the throttle advice, so clickBody runs only if that advice
     * proceeds.
     */
    public static final void throttledClickBody(RotateScreenComponent rotateScreenComponent, View v,
                                                JoinPoint joinPoint) {
        try {
            UiHook hook = UiHook.aspectOf();
            Object[] state = {rotateScreenComponent, v, joinPoint};
            AroundClosure closure = new ClickDispatchClosure(state);
            ProceedingJoinPoint proceedingJoinPoint = closure.linkStackClosureAndJoinPoint(69648);
            try {
                hook.throttleClickAround(proceedingJoinPoint);
                closure.unlink();
                return;
            } catch (Throwable e) {
                closure.unlink();
                throw e;
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public static final void clickBody(RotateScreenComponent rotateScreenComponent, View v,
                                       JoinPoint thisJoinPoint) {
        // A null view is ignored. Only clicks on the wrapper id notify the listener, and the log
        // line is written even when no listener is set.
        if (v == null) {
            return;
        }
        if (v.getId() == R.id.hwmconf_rotate_screen_component_wrapper) {
            RotateScreenListener listener = rotateScreenComponent.mRotateScreenListener;
            if (listener != null) {
                listener.onRotateScreen();
            }
            HCLog.i(TAG, "UserClick Rotate  Screen Button! ");
        }
    }
}
