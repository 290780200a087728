/*
 * Validates the code request and the sign-up form, then passes them to SignUpModel, which it
 * builds with itself as listener. The checks run through phone, code, password and nickname in
 * that order and stop at the first failure, which marks that field and shows a toast. The
 * countdown button from getCheckCode is kept so it can be released when either the code request or
 * the whole sign-up fails.
 */
package com.ralnefen.ucccycling.login.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.ralnefen.ucccycling.login.contract.SignUpContract;
import com.ralnefen.ucccycling.login.model.SignUpModel;
import com.ralnefen.ucccycling.utils.StringUtil;
import com.ralnefen.ucccycling.utils.ToastUtil;
import com.ralnefen.ucccycling.view.CountButton;

public class SignUpPresenter implements SignUpContract.Presenter
                                        ,SignUpContract.OnHttpStateListnenr{

    private Context context;
    private SignUpContract.View signUpView;
    private SignUpContract.Model signUpModel;
    private CountButton btnCheckcode;

    public SignUpPresenter(Context context,SignUpContract.View signUpView){
        this.context = context;
        this.signUpView = signUpView;
        signUpModel = new SignUpModel(context,this);
    }

    @Override
    public void getCheckCode(String phone, CountButton btnCheckcode) {
        this.btnCheckcode = btnCheckcode;
        if(TextUtils.isEmpty(phone)){
            signUpView.tipWarningPhone();
            ToastUtil.showToast(context,"请输入手机号");
        }else if(phone.length()!=11){
            signUpView.tipWarningPhone();
            ToastUtil.showToast(context,"请输入正确格式的手机号");
        }else{
            btnCheckcode.startCount();
            signUpModel.getCheckCode(phone);
        }
    }

    @Override
    public void signUp(String phone, String checkCode,String password,String nickName) {
        if(TextUtils.isEmpty(phone)){
            signUpView.tipWarningPhone();
            ToastUtil.showToast(context,"请输入手机号");
        }else if(phone.length()!=11){
            signUpView.tipWarningPhone();
            ToastUtil.showToast(context,"请输入正确格式的手机号");
        }else if(TextUtils.isEmpty(checkCode)){
            signUpView.tipWarningCheckCode();
            ToastUtil.showToast(context,"请输入验证码");
        }else if(checkCode.length()!=6){
            signUpView.tipWarningCheckCode();
            ToastUtil.showToast(context,"请输入正确格式的验证码");
        }else if(TextUtils.isEmpty(password)) {
            signUpView.tipWarningPassword();
            ToastUtil.showToast(context, "请输入密码");
        }else if(StringUtil.isLetter(password)||StringUtil.isNumeric(password)||(password.length()<6||password.length()>16)){
            signUpView.tipWarningPassword();
            ToastUtil.showToast(context,"密码至少含有数字和字母，长度为6-16");
        }else if(TextUtils.isEmpty(nickName)){
            signUpView.tipWarningNickname();
            ToastUtil.showToast(context,"请输入昵称");
        }else if(nickName.length()<2||nickName.length()>12){
            signUpView.tipWarningNickname();
            ToastUtil.showToast(context,"昵称长度为2-12");
        }else{
            // The loading shown here is hidden by signUpSuccess or signUpFaild.
            signUpView.showLoading("注册中...");
            signUpModel.signUp(phone,checkCode,password,nickName);
        }
    }

    @Override
    public void signUpSuccess() {
        signUpView.hideLoading();
        signUpView.signUpSuccess();
    }

    @Override
    public void signUpFaild() {
        signUpView.hideLoading();
        // A failed sign-up also releases the countdown so the user can request a new code.
        getCheckCodeFaild();
    }

    @Override
    public void getCheckCodeFaild() {
        // btnCheckcode stays null until getCheckCode has been called, and signUp can run and fail
        // without that call, so the null check is needed here.
        if(btnCheckcode!=null){
            btnCheckcode.release();
        }
    }
}
