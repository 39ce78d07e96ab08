/*
 * Groups four nested result holders for registration steps: a slider check, a verification-code
 * request, a pre-verification and the final user registration. The outer class has no fields of
 * its own. Each nested class is static, so it can be created without a RegisterResult instance,
 * and each exposes a long result code through both a public field and a getter.
 */
package com.huawei.hwmbiz.eventbus;

public class RegisterResult {
    /**
     * Slider check outcome: a result code, an expiry value and a token.
     */
    public static class CheckSliderResult {
        public long result;
        public long expire;
        public String token;

        public CheckSliderResult(long result, long expire, String token) {
            this.result = result;
            this.expire = expire;
            this.token = token;
        }

        public long getResult() {
            return result;
        }

        public long getExpire() {
            return expire;
        }

        public String getToken() {
            return token;
        }
    }

    /**
     * Same shape as the slider result, but without a token.
     */
    public static class RequestVerifyCodeResult {
        public long result;
        public long expire;

        public RequestVerifyCodeResult(long result, long expire) {
            this.result = result;
            this.expire = expire;
        }

        public long getResult() {
            return result;
        }

        public long getExpire() {
            return expire;
        }
    }

    /**
     * Has a separate returnCode alongside result, so a caller may need to read both values.
     */
    public static class PreVerifyResult {
        public long result;
        public long returnCode;
        public String token;

        public PreVerifyResult(long result, long returnCode, String token) {
            this.result = result;
            this.returnCode = returnCode;
            this.token = token;
        }

        public long getResult() {
            return result;
        }

        public long getReturnCode() {
            return returnCode;
        }

        public String getToken() {
            return token;
        }
    }

    /**
     * Final step outcome: a result code and a token, with no expiry field.
     */
    public static class UserRegisterResult {
        public long result;
        public String token;

        public UserRegisterResult(long result, String token) {
            this.result = result;
            this.token = token;
        }

        public long getResult() {
            return result;
        }

        public String getToken() {
            return token;
        }
    }
}
