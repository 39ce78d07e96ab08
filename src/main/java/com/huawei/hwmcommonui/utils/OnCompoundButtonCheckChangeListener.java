/*
 * Base listener for compound buttons that sends each checked-change callback through UiHook's
 * around advice before it reaches subclass code. The static block records a static join-point
 * descriptor for onCheckedChanged. Each callback then builds a join point, packs its arguments
 * into a closure, and passes that closure to UiHook.aroundSwitchClickPoint. When the advice
 * proceeds, the closure calls onCheckedChanged_aroundBody0, which forwards to the abstract
 * onSwitchCheckedChanged that subclasses implement.
 */
package com.huawei.hwmcommonui.utils;

import android.widget.CompoundButton;

import com.huawei.hwmfoundation.hook.uihook.UiHook;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public abstract class OnCompoundButtonCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    public static JoinPoint.StaticPart ajc$tjp_0;

    static {
        ajc$preClinit();
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("OnCompoundButtonCheckChangeListener.java",
                OnCompoundButtonCheckChangeListener.class);
        // Describes onCheckedChanged by its declaring class, parameter types and names, and void
        // return; every join point built in onCheckedChanged carries this descriptor to UiHook.
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onCheckedChanged",
                        "com.huawei.hwmcommonui.utils.OnCompoundButtonCheckChangeListener",
                        "android.widget.CompoundButton:boolean", "buttonView:isChecked", "", "void"), 13);
    }

    /**
     * The actual callback body, reached only through the closure's run method; if UiHook does not
     * proceed, subclasses receive no event.
     */
    public static final void onCheckedChanged_aroundBody0(OnCompoundButtonCheckChangeListener listener,
            CompoundButton buttonView, boolean isChecked, JoinPoint point) {
        listener.onSwitchCheckedChanged(buttonView, isChecked);
    }

    /**
     * CompoundButton onCheckedChanged
     *
     * @param buttonView The compound button view whose state has changed.
     * @param isChecked  The new checked state of buttonView.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Routes the callback through UiHook, which decides whether onSwitchCheckedChanged runs
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, buttonView, Conversions.booleanObject(isChecked));
            UiHook hook = UiHook.aspectOf();
            // The listener, the boxed flag and the join point travel together so the closure can
            // rebuild the call; reordering them breaks the casts in
            // OnCompoundButtonCheckChangeListener$AjcClosure1.run.
            Object[] args = {this, buttonView, Conversions.booleanObject(isChecked), point};
            hook.aroundSwitchClickPoint(new OnCompoundButtonCheckChangeListener$AjcClosure1(args)
                    .linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public abstract void onSwitchCheckedChanged(CompoundButton buttonView, boolean isChecked);

    // Rethrows any throwable without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets checked exceptions from the advice leave onCheckedChanged, which
        // declares none; the RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
