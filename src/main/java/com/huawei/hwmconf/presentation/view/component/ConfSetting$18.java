/*
 * Passes a check change on one settings switch to the owning ConfSetting's mListener, but only by
 * way of the UiHook aspect's aroundSwitchClickPoint advice. onCheckedChanged wraps its arguments
 * and a join point in a closure and hands that closure to the advice. When the closure runs, it
 * calls onCheckedChanged_aroundBody0, which does the forwarding.
 */
package com.huawei.hwmconf.presentation.view.component;

import android.widget.CompoundButton;

import com.huawei.hwmfoundation.hook.uihook.UiHook;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class ConfSetting$18 implements CompoundButton.OnCheckedChangeListener {
    /**
     * Set once by ajc$preClinit during class initialization and shared by all instances; makeJP
     * reads it on every check change.
     */
    public static JoinPoint.StaticPart ajc$tjp_0;

    public final ConfSetting confSetting;

    public final ConfSettingSwitch menuSwitch;

    public ConfSetting$18(ConfSetting setting, ConfSettingSwitch confSettingSwitch) {
        this.confSetting = setting;
        this.menuSwitch = confSettingSwitch;
    }

    public static final void onCheckedChanged_aroundBody0(ConfSetting$18 listener, CompoundButton buttonView, boolean isChecked, JoinPoint joinPoint) {
        // Reports the stored menuSwitch, not buttonView, and reads mListener at call time, so a
        // null mListener throws NullPointerException here.
        listener.confSetting.mListener.onSwitchCheckedChanged(listener.menuSwitch, isChecked);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, buttonView, Conversions.booleanObject(isChecked));
            // The closure unpacks these slots by position: listener, button, boxed flag, join
            // point.
            Object[] state = new Object[]{this, buttonView, Conversions.booleanObject(isChecked), joinPoint};
            UiHook.aspectOf().aroundSwitchClickPoint(new ConfSetting$18$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable from the around advice without wrapping it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked after erasure, so it never fails; the method always throws
        // and never returns its RuntimeException.
        throw (T) thrown;
    }

    static {
        // Fills ajc$tjp_0 before the first onCheckedChanged can pass it to makeJP.
        ajc$preClinit();
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("ConfSetting.java", ConfSetting$18.class);
        ajc$tjp_0 = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onCheckedChanged", "com.huawei.hwmconf.presentation.view.component.ConfSetting$18", "android.widget.CompoundButton:boolean", "buttonView:isChecked", "", "void"), 985);
    }
}
