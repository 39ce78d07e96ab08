/*
 * A PhoneVerificationView proxy answers getPhoneNumber with a fixed 11-digit number and records
 * the argument of each setNextBtnEnable call. After "+86" is selected, exactly one call must have
 * enabled the next button.
 */
package com.huawei.hwmconf.presentation.presenter;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.huawei.hwmconf.presentation.view.PhoneVerificationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/**
 * The phone verification page of an anonymous join.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PhoneVerificationPresenterTest {
    @Test
    public void choosingTheChineseCodeForAValidNumberEnablesNext() {
        List<Object> nextEnabled = new ArrayList<>();
        PhoneVerificationView view = (PhoneVerificationView) Proxy.newProxyInstance(
            PhoneVerificationView.class.getClassLoader(), new Class<?>[] {PhoneVerificationView.class},
            (proxy, method, args) -> {
                if (method.getName().equals("setNextBtnEnable")) {
                    nextEnabled.add(args[0]);
                }
                // Every other view method returns null.
                return method.getName().equals("getPhoneNumber") ? "13812345678" : null;
            });
        PhoneVerificationPresenter presenter = new PhoneVerificationPresenter(view);
        try {
            presenter.onSelectCountryCode("+86");
        } finally {
            // In finally, so the presenter is released even when onSelectCountryCode throws.
            presenter.onDestroy();
        }
        // "[true]" requires one call only. An extra call, or a false before the true, fails the
        // test.
        assertEquals("[true]", nextEnabled.toString());
    }
}
