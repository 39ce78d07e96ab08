/*
 * Closure holding the dialog, the clicked view and the join point for the UI hook. Its run method
 * casts them back from state in that order, calls SingleDataPickerDialog.onClick_aroundBody0 and
 * returns null.
 */
package com.huawei.hwmcommonui.ui.popup.picker.singledatapicker;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SingleDataPickerDialog$AjcClosure1 extends AroundClosure {
    public SingleDataPickerDialog$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SingleDataPickerDialog.onClick_aroundBody0((SingleDataPickerDialog) state[0], (View) state[1],
                (JoinPoint) state[2]);
        return null;
    }
}
