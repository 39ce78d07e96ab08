/*
 * Forwards check changes of one ConfSettingSwitch to ConfSetting.mListener once
 * UiHook.aroundSwitchClickPoint proceeds. onCheckedChanged builds an AspectJ join point from the
 * button and boxed state and gives a closure over them to the advice; ConfSetting$16$AjcClosure1
 * unpacks that closure and calls onCheckedChanged_aroundBody0, which does the forwarding.
 * ajc$preClinit, run by the static initializer, fills ajc$tjp_0 first.
 */
package com.huawei.hwmconf.presentation.view.component;

import android.widget.CompoundButton;

import com.huawei.hwmfoundation.hook.uihook.UiHook;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class ConfSetting$16 implements CompoundButton.OnCheckedChangeListener {
    public static JoinPoint.StaticPart ajc$tjp_0;
    public final ConfSettingSwitch menuSwitch;
    public final ConfSetting confSetting;

    public ConfSetting$16(ConfSetting setting, ConfSettingSwitch confSettingSwitch) {
        this.confSetting = setting;
        this.menuSwitch = confSettingSwitch;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, buttonView, Conversions.booleanObject(isChecked));
            // State order here must match the indexes ConfSetting$16$AjcClosure1.run reads: 0
            // listener, 1 button, 2 state, 3 join point.
            ProceedingJoinPoint proceedingJoinPoint = new ConfSetting$16$AjcClosure1(new Object[]{this, buttonView, Conversions.booleanObject(isChecked), joinPoint}).linkClosureAndJoinPoint(69648);
            UiHook.aspectOf().aroundSwitchClickPoint(proceedingJoinPoint);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static final void onCheckedChanged_aroundBody0(ConfSetting$16 listener, CompoundButton compoundButton, boolean isChecked, JoinPoint joinPoint) {
        // Throws NullPointerException if mListener is unset.
        listener.confSetting.mListener.onSwitchCheckedChanged(listener.menuSwitch, isChecked);
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("ConfSetting.java", ConfSetting$16.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onCheckedChanged", "com.huawei.hwmconf.presentation.view.component.ConfSetting$16", "android.widget.CompoundButton:boolean", "buttonView:isChecked", "", "void"), 954);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Checked throwables escape unchanged.
        throw (T) thrown;
    }

    static {
        ajc$preClinit();
    }
}
