// Stand-in replacement of the LeanCloud SDK: works in-process on this machine.
package com.avos.avoscloud;

public class AVSMS {
    public static void requestSMSCodeInBackground(String phone, AVSMSOption option, RequestMobileCodeCallback callback) {
    }

    public static void verifySMSCodeInBackground(String code, String phone, AVMobilePhoneVerifyCallback callback) {
    }
}
