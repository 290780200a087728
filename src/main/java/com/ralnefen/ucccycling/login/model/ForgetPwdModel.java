/*
 * Sends password-reset requests to the AVUser backend for a phone number: first it asks for an SMS
 * code, then it resets the password with that code. Each callback shows a toast and then reports
 * to the listener given at construction, which the presenter uses to end loading or release the
 * countdown button. A successful code request reports nothing to the listener; only its failure
 * does.
 */
package com.ralnefen.ucccycling.login.model;

import android.content.Context;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.RequestMobileCodeCallback;
import com.avos.avoscloud.UpdatePasswordCallback;
import com.ralnefen.ucccycling.login.contract.ForgetPwdContract;
import com.ralnefen.ucccycling.utils.ToastUtil;

/**
 * Password-reset model. The reset result and a failed code request reach the listener.
 */
public class ForgetPwdModel implements ForgetPwdContract.Model{

    public Context context;
    public ForgetPwdContract.OnHttpStateListnenr listnenr;

    public ForgetPwdModel(Context context,ForgetPwdContract.OnHttpStateListnenr listnenr){
        this.context = context;
        this.listnenr = listnenr;
    }

    @Override
    public void getCheckCode(String mobileNumber) {
        AVUser.requestPasswordResetBySmsCodeInBackground(mobileNumber, new RequestMobileCodeCallback() {
            @Override
            public void done(AVException e) {
                if (e == null) {
                    ToastUtil.showToast(context,"验证码发送成功");
                } else {
                    // Failure toasts join the exception code and message with a full-width colon,
                    // then call getCheckCodeFaild so the presenter releases the countdown button.
                    ToastUtil.showToast(context,e.getCode()+"："+e.getMessage());
                    listnenr.getCheckCodeFaild();
                }
            }
        });
    }

    @Override
    public void reSetPassword(String phone, String code, String password) {
        // Success reports reSetPasswordSuccess so the view can leave the screen; failure only ends
        // loading in the presenter.
        AVUser.resetPasswordBySmsCodeInBackground(code, password, new UpdatePasswordCallback() {
            @Override
            public void done(AVException e) {
                if (e == null) {
                    ToastUtil.showToast(context,"重置密码成功");
                    listnenr.reSetPasswordSuccess();
                } else {
                    ToastUtil.showToast(context,e.getCode()+"："+e.getMessage());
                    listnenr.reSetPasswordFaild();
                }
            }
        });
    }
}
