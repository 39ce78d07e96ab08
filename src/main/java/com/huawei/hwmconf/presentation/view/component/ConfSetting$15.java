/*
 * Reports a click on a TextMenu row to ConfSetting.mListener, giving the menu id and the text
 * shown in the row's right TextView. onClick makes an AspectJ join point from the view, wraps it
 * in ConfSetting$15$AjcClosure1 and passes it to UiHook.aroundJoinClickPoint. onClick_aroundBody0,
 * run when that advice proceeds, does the report. ajc$preClinit sets ajc$tjp_0 from the static
 * initializer.
 */
package com.huawei.hwmconf.presentation.view.component;

import android.view.View;
import android.widget.TextView;

import com.huawei.hwmconf.presentation.dependency.menu.v2.type.TextMenu;
import com.huawei.hwmfoundation.hook.uihook.UiHook;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ConfSetting$15 implements View.OnClickListener {
    public static JoinPoint.StaticPart ajc$tjp_0;
    public final TextMenu confMenu;
    /**
     * Read at click time, so the value sent is whatever text it shows then.
     */
    public final TextView rightTextView;
    public final ConfSetting confSetting;

    public ConfSetting$15(ConfSetting setting, TextMenu textMenu, TextView textView) {
        this.confSetting = setting;
        this.confMenu = textMenu;
        this.rightTextView = textView;
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
            // Only this, the view and the join point are captured; the closure unpacks them in
            // this order.
            ProceedingJoinPoint proceedingJoinPoint = new ConfSetting$15$AjcClosure1(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648);
            UiHook.aspectOf().aroundJoinClickPoint(proceedingJoinPoint);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static final void onClick_aroundBody0(ConfSetting$15 listener, View view, JoinPoint joinPoint) {
        // A click with no listener assigned does nothing.
        if (listener.confSetting.mListener != null) {
            // The cast needs getText to return a String; any other CharSequence throws
            // ClassCastException.
            listener.confSetting.mListener.onClickTextMenu(listener.confMenu.getId(), (String) listener.rightTextView.getText());
        }
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("ConfSetting.java", ConfSetting$15.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.huawei.hwmconf.presentation.view.component.ConfSetting$15", "android.view.View", "view", "", "void"), 939);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Rethrows without wrapping.
        throw (T) thrown;
    }

    static {
        ajc$preClinit();
    }
}
