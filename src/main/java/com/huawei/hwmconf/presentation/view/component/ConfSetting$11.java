/*
 * Forwards a check change of one ConfSettingSwitch through UiHook's switch advice and, after
 * mListener is told, passes the same state to ConfSetting.videoMirrorTrack. onCheckedChanged only
 * builds a join point and closure from the button and boxed state; both calls sit in
 * onCheckedChanged_aroundBody0 and run only when the advice proceeds. ajc$tjp_0 is set by
 * ajc$preClinit when the class loads.
 */
package com.huawei.hwmconf.presentation.view.component;

import android.widget.CompoundButton;

import com.huawei.hwmfoundation.hook.uihook.UiHook;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class ConfSetting$11 implements CompoundButton.OnCheckedChangeListener {
    public static JoinPoint.StaticPart ajc$tjp_0;
    public final ConfSettingSwitch menuSwitch;
    public final ConfSetting confSetting;

    public ConfSetting$11(ConfSetting setting, ConfSettingSwitch confSettingSwitch) {
        this.confSetting = setting;
        this.menuSwitch = confSettingSwitch;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, buttonView, Conversions.booleanObject(isChecked));
            ProceedingJoinPoint proceedingJoinPoint = new ConfSetting$11$AjcClosure1(new Object[]{this, buttonView, Conversions.booleanObject(isChecked), joinPoint}).linkClosureAndJoinPoint(69648);
            UiHook.aspectOf().aroundSwitchClickPoint(proceedingJoinPoint);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static final void onCheckedChanged_aroundBody0(ConfSetting$11 listener, CompoundButton compoundButton, boolean isChecked, JoinPoint joinPoint) {
        // Runs first; if it throws, videoMirrorTrack is skipped for this change.
        listener.confSetting.mListener.onSwitchCheckedChanged(listener.menuSwitch, isChecked);
        // Gets the new state after the listener, with the same isChecked value.
        listener.confSetting.videoMirrorTrack(isChecked);
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("ConfSetting.java", ConfSetting$11.class);
        // Describes the public void onCheckedChanged(CompoundButton, boolean) of this class, so
        // advice can read its name and parameter names from the join point.
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onCheckedChanged", "com.huawei.hwmconf.presentation.view.component.ConfSetting$11", "android.widget.CompoundButton:boolean", "buttonView:isChecked", "", "void"), 857);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Checked throwables from the advice leave unwrapped, since T becomes RuntimeException
        // here.
        throw (T) thrown;
    }

    static {
        ajc$preClinit();
    }
}
