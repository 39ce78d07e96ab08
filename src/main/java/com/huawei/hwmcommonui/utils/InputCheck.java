/*
 * Validates server, proxy and login form fields, and maps each outcome to an InputCheckType that
 * pairs a numeric code with the string resource for the error tip. Each isValid method returns
 * Valid or the first problem it finds in one field. check runs a list of such checks wrapped as
 * Callables, in list order, and stops at the first non-Valid result. The list order therefore
 * decides which tip the user sees when several fields are wrong.
 */
package com.huawei.hwmcommonui.utils;

import android.text.TextUtils;

import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.R;

import java.util.List;
import java.util.concurrent.Callable;

public class InputCheck {
    public static final String TAG = "InputCheck";

    /**
     * Valid carries 0 for both code and tip, so it has no tip string to show; the other codes run
     * 1..9 in declaration order.
     */
    public enum InputCheckType {
        Valid(0, 0),
        EmptyAddress(1, R.string.hwmconf_server_address_empty),
        EmptyPort(2, R.string.hwmconf_server_port_empty),
        InvalidAddress(3, R.string.hwmconf_server_address_invalid),
        EmptyProxyAddress(4, R.string.hwmconf_proxy_server_address_empty),
        EmptyProxyPort(5, R.string.hwmconf_proxy_server_port_empty),
        InvalidProxyAddress(6, R.string.hwmconf_proxy_server_address_invalid),
        EmptyAccount(7, R.string.hwmconf_account_empty),
        EmptyPassword(8, R.string.hwmconf_password_empty),
        AccountHasSpace(9, R.string.hwmconf_account_has_space);

        public int mType;
        public int tipMsg;

        InputCheckType(int type, int tipMsg) {
            this.mType = type;
            this.tipMsg = tipMsg;
        }

        public int getType() {
            return mType;
        }

        public int getTipMsg() {
            return tipMsg;
        }
    }

    public static InputCheckType isValidServerAddress(String address) {
        if (TextUtils.isEmpty(address)) {
            return InputCheckType.EmptyAddress;
        }

        // Emptiness is tested first, so an empty field reports EmptyAddress and never
        // InvalidAddress.
        if (!StringUtil.isValidServerAddress(address)) {
            return InputCheckType.InvalidAddress;
        }

        return InputCheckType.Valid;
    }

    /**
     * Only presence is checked; a non-numeric or out-of-range port still returns Valid.
     */
    public static InputCheckType isValidServerPort(String port) {
        if (TextUtils.isEmpty(port)) {
            return InputCheckType.EmptyPort;
        }

        return InputCheckType.Valid;
    }

    public static InputCheckType isValidProxyServerAddress(String address) {
        if (TextUtils.isEmpty(address)) {
            return InputCheckType.EmptyProxyAddress;
        }

        // Same rule as the server address, but with the proxy results so the tip names the proxy
        // field.
        if (!StringUtil.isValidServerAddress(address)) {
            return InputCheckType.InvalidProxyAddress;
        }

        return InputCheckType.Valid;
    }

    /**
     * Like isValidServerPort, only presence is checked.
     */
    public static InputCheckType isValidProxyServerPort(String port) {
        if (TextUtils.isEmpty(port)) {
            return InputCheckType.EmptyProxyPort;
        }

        return InputCheckType.Valid;
    }

    public static InputCheckType isValidAccount(String account) {
        if (TextUtils.isEmpty(account)) {
            return InputCheckType.EmptyAccount;
        }

        // Looks only for the plain space character, so tabs and other whitespace pass.
        if(account.indexOf(" ") != -1){
            return InputCheckType.AccountHasSpace;
        }

        return InputCheckType.Valid;
    }

    public static InputCheckType isValidPassword(String password) {
        if (TextUtils.isEmpty(password)) {
            return InputCheckType.EmptyPassword;
        }

        return InputCheckType.Valid;
    }

    /**
     * 检查输入正确性，返回第一个不合法的结果
     * @param listCallable 检查项列表
     * @return 检查结果
     */
    public static InputCheckType check(List<Callable<InputCheckType>> listCallable){
        // A null or empty list falls through to Valid.
        if(listCallable != null && listCallable.size() > 0) {
            InputCheckType inputCheckType;
            for (int i = 0; i < listCallable.size(); i++) {
                Callable<InputCheckType> callable = listCallable.get(i);
                try {
                    inputCheckType = callable.call();
                    if(inputCheckType != InputCheckType.Valid){
                        return inputCheckType;
                    }
                } catch (Exception e) {
                    HCLog.e(TAG, "[check]: " + e.toString());
                }
            }
        }

        return InputCheckType.Valid;
    }
}
