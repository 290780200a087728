/*
 * Validates the forgot-password form and passes valid input to ForgetPwdModel, which it creates
 * with itself as the result listener. The checks run in order and stop at the first failure, which
 * marks that field on the view and shows a toast, so one call gives at most one warning. The
 * countdown button passed to getCheckCode is kept in a field so that a failed code request can
 * release it later.
 */
package com.ralnefen.ucccycling.login.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.ralnefen.ucccycling.login.contract.ForgetPwdContract;
import com.ralnefen.ucccycling.login.model.ForgetPwdModel;
import com.ralnefen.ucccycling.utils.StringUtil;
import com.ralnefen.ucccycling.utils.ToastUtil;
import com.ralnefen.ucccycling.view.CountButton;

public class ForgetPwdPresenter implements ForgetPwdContract.Presenter,ForgetPwdContract.OnHttpStateListnenr{

    private Context context;
    private ForgetPwdContract.View forGetPwdView;
    private ForgetPwdContract.Model forGetPwdModel;
    private CountButton btnCheckcode;

    public ForgetPwdPresenter(Context context,ForgetPwdContract.View forGetPwdView){
        this.context = context;
        this.forGetPwdView = forGetPwdView;
        forGetPwdModel = new ForgetPwdModel(context,this);
    }

    @Override
    public void getCheckCode(String phone, CountButton btnCheckcode) {
        // Stored before validation so that getCheckCodeFaild, which only follows the model call
        // made below, finds it set.
        this.btnCheckcode = btnCheckcode;
        if(TextUtils.isEmpty(phone)){
            forGetPwdView.tipWarningPhone();
            ToastUtil.showToast(context,"请输入手机号");
        }else if(phone.length()!=11){
            forGetPwdView.tipWarningPhone();
            ToastUtil.showToast(context,"请输入正确格式的手机号");
        }else{
            // The countdown starts before the request is sent; getCheckCodeFaild releases it if
            // sending fails.
            btnCheckcode.startCount();
            forGetPwdModel.getCheckCode(phone);
        }
    }


    @Override
    public void reSetPassword(String phone, String checkCode,String password) {
        if(TextUtils.isEmpty(phone)){
            forGetPwdView.tipWarningPhone();
            ToastUtil.showToast(context,"请输入手机号");
        }else if(phone.length()!=11){
            forGetPwdView.tipWarningPhone();
            ToastUtil.showToast(context,"请输入正确格式的手机号");
        }else if(TextUtils.isEmpty(checkCode)){
            forGetPwdView.tipWarningCheckCode();
            ToastUtil.showToast(context,"请输入验证码");
        }else if(checkCode.length()!=6){
            forGetPwdView.tipWarningCheckCode();
            ToastUtil.showToast(context,"请输入正确格式的验证码");
        }else if(TextUtils.isEmpty(password)){
            forGetPwdView.tipWarningPassword();
            ToastUtil.showToast(context,"请输入密码");
        }else if(StringUtil.isLetter(password)||StringUtil.isNumeric(password)||(password.length()<6||password.length()>16)){
            forGetPwdView.tipWarningPassword();
            ToastUtil.showToast(context,"密码至少含有数字和字母，长度为6-16");
        }else{
            forGetPwdView.showLoading("正在重置密码");
            forGetPwdModel.reSetPassword(phone,checkCode,password);
        }
    }

    @Override
    public void getCheckCodeFaild() {
        btnCheckcode.release();
    }

    @Override
    public void reSetPasswordSuccess() {
        forGetPwdView.hideLoading();
        forGetPwdView.reSetPasswordSuccess();
    }

    @Override
    public void reSetPasswordFaild() {
        forGetPwdView.hideLoading();
    }
}
