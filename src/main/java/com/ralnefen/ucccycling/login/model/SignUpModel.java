/*
 * Registers a user by phone number in two backend steps. An SMS code is first requested with
 * register options. The phone and code then sign the user up or log them in, and a second save
 * stores the nickname and password on that user. Both steps report to the listener set in the
 * constructor: signUpFaild comes from a failed login or a failed follow-up save, and
 * getCheckCodeFaild only from a failed code request.
 */
package com.ralnefen.ucccycling.login.model;

import android.content.Context;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVSMS;
import com.avos.avoscloud.AVSMSOption;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.LogInCallback;
import com.avos.avoscloud.RequestMobileCodeCallback;
import com.avos.avoscloud.SaveCallback;
import com.ralnefen.ucccycling.R;
import com.ralnefen.ucccycling.login.contract.SignUpContract;
import com.ralnefen.ucccycling.utils.ToastUtil;

public class SignUpModel implements SignUpContract.Model{

    public Context context;
    public SignUpContract.OnHttpStateListnenr listnenr;

    public SignUpModel(Context context,SignUpContract.OnHttpStateListnenr listnenr){
        this.context = context;
        this.listnenr = listnenr;
    }

    @Override
    public void getCheckCode(String phone) {
        // The SMS options carry a TTL of 10, the app's name from string resources and the
        // operation "register" along with the code request.
        AVSMSOption option = new AVSMSOption();
        option.setTtl(10);
        option.setApplicationName(context.getString(R.string.app_name));
        option.setOperation("register");
        AVSMS.requestSMSCodeInBackground(phone, option,new RequestMobileCodeCallback() {
            @Override
            public void done(AVException e) {
                if (e == null) {
                    ToastUtil.showToast(context,"验证码发送成功");
                } else {
                    ToastUtil.showToast(context,"验证码发送失败");
                    listnenr.getCheckCodeFaild();
                }
            }
        });
    }

    /**
     * Sign-up uses the phone and SMS code; the password is saved with the nickname afterwards.
     */
    @Override
    public void signUp(String phone, String code,String password,String nickName) {
        //用户注册 之后保存用户昵称
        AVUser.signUpOrLoginByMobilePhoneInBackground(phone, code,  new LogInCallback<AVUser>() {
            @Override
            public void done(AVUser user, AVException e) {
                if (e == null) {
                    // The nickname is written only after sign-up or login succeeds. Success is
                    // reported only once the save has finished.
                    user.put("nickname",nickName);//保存用户昵称
                    user.setPassword(password);
                    // Password and nickname go out in one save; if it fails, the listener gets
                    // signUpFaild even though the phone-and-code step already succeeded.
                    user.saveInBackground(new SaveCallback() {
                        @Override
                        public void done(AVException saveError) {
                            if (saveError == null) {
                                ToastUtil.showToast(context,"注册成功");
                                listnenr.signUpSuccess();
                            } else {
                                ToastUtil.showToast(context,saveError.getCode()+"："+saveError.getMessage());
                                listnenr.signUpFaild();
                            }
                        }
                    });
                } else {
                    // Errors from the first step show code and message and skip the follow-up save
                    // entirely.
                    ToastUtil.showToast(context,e.getCode()+"："+e.getMessage());
                    listnenr.signUpFaild();
                }
            }
        });
    }
}
