// Stand-in replacement of the LeanCloud SDK: works in-process on this machine.
// Nothing is sent: each 6-digit code is written to the log, as a phone would show it.
package com.avos.avoscloud;

import android.util.Log;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class AVSMS {
    private static final Map<String, String> CODES = new HashMap<>();
    private static final Map<String, Long> EXPIRIES = new HashMap<>();
    private static final SecureRandom RANDOM = new SecureRandom();

    public static void requestSMSCodeInBackground(String phone, AVSMSOption option, final RequestMobileCodeCallback callback) {
        AVException error = null;
        try {
            issue(phone, option.ttl, option.operation + " (" + option.applicationName + ")");
        } catch (AVException e) {
            error = e;
        }
        final AVException e = error;
        Store.post(() -> callback.done(e));
    }

    public static void verifySMSCodeInBackground(String code, String phone, final AVMobilePhoneVerifyCallback callback) {
        final AVException e = check(phone, code) ? null : new AVException(603, "Invalid SMS code.");
        Store.post(() -> callback.done(e));
    }

    static synchronized void issue(String phone, int ttlMinutes, String purpose) throws AVException {
        if (phone == null || !phone.matches("1\\d{10}")) {
            throw new AVException(127, "Invalid mobile phone number: " + phone);
        }
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        CODES.put(phone, code);
        EXPIRIES.put(phone, System.currentTimeMillis() + ttlMinutes * 60000L);
        Log.i("AVSMS", "SMS code " + code + " to " + phone + " for " + purpose);
    }

    /** A right code that has not expired is used up. */
    static synchronized boolean check(String phone, String code) {
        Long expiry = EXPIRIES.get(phone);
        if (code == null || !code.equals(CODES.get(phone)) || expiry < System.currentTimeMillis()) {
            return false;
        }
        CODES.remove(phone);
        EXPIRIES.remove(phone);
        return true;
    }

    /** Uses up a code and tells whose phone it was sent to, or null. */
    static synchronized String phoneOf(String code) {
        for (String phone : new ArrayList<>(CODES.keySet())) {
            if (check(phone, code)) {
                return phone;
            }
        }
        return null;
    }

    static synchronized void clear() {
        CODES.clear();
        EXPIRIES.clear();
    }
}
