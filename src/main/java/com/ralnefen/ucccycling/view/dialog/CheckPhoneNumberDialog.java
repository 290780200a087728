/*
 * Verifies a phone number by SMS in a dialog the user cannot cancel. The user enters an
 * 11-character number and requests a code through AVSMS, with describe sent as the operation text.
 * btnCheckCode starts counting at once and is released if sending fails. Submitting the code
 * verifies it. On success the listener receives the number and the dialog closes.
 */
package com.ralnefen.ucccycling.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVMobilePhoneVerifyCallback;
import com.avos.avoscloud.AVSMS;
import com.avos.avoscloud.AVSMSOption;
import com.avos.avoscloud.RequestMobileCodeCallback;
import com.ralnefen.ucccycling.R;
import com.ralnefen.ucccycling.utils.ToastUtil;
import com.ralnefen.ucccycling.view.CountButton;

public class CheckPhoneNumberDialog extends Dialog {

    public Context context;
    private String describe;
    public CheckPhoneNumberListener listener;

    public CheckPhoneNumberDialog(Context context, String describe, CheckPhoneNumberListener listener) {
        super(context, R.style.LoadingDialogStyle);
        this.context = context;
        this.describe = describe;
        this.listener = listener;
    }

    /**
     * Filled by ButterKnife.bind in onCreate and null before it.
     */
    @BindView(R.id.btn_CheckCode)
    CountButton btnCheckCode;
    @BindView(R.id.edt_Code)
    EditText edtCode;
    @BindView(R.id.edt_Phone)
    EditText edtPhone;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_checkphonenumber);
        ButterKnife.bind(this);
        // Back presses and outside touches do not close it; only the close button or a successful
        // verification does.
        setCancelable(false);
    }

    @OnClick(R.id.btn_CheckCode)
    public void clickGetCode() {
        // The only format check is a trimmed length of exactly 11 characters; digits are not
        // checked.
        String strPhone = edtPhone.getText().toString().trim();
        if (TextUtils.isEmpty(strPhone)) {
            ToastUtil.showToast(context, "未输入手机号码！");
        } else if (strPhone.length() != 11) {
            ToastUtil.showToast(context, "手机号码格式错误！");
        } else {
            // Counting starts before the request is sent, and the failure callback releases the
            // button.
            btnCheckCode.startCount();
            AVSMSOption option = new AVSMSOption();
            option.setTtl(10);
            option.setApplicationName("放肆骑");
            option.setOperation(describe);
            AVSMS.requestSMSCodeInBackground(strPhone, option, new RequestMobileCodeCallback() {
                @Override
                public void done(AVException e) {

                    if (e == null) {
                        ToastUtil.showToast(context, "验证码发送成功！");
                    } else {
                        ToastUtil.showToast(context, "验证码发送失败：" + e.getMessage());
                        btnCheckCode.release();
                    }
                }
            });
        }
    }

    @OnClick(R.id.btn_Complete)
    public void confirm() {
        // final because the verification callback reads it.
        final String strPhone = edtPhone.getText().toString().trim();
        String strCode = edtCode.getText().toString().trim();
        if (TextUtils.isEmpty(strPhone)) {
            ToastUtil.showToast(context, "未输入手机号码！");
        } else if (strPhone.length() != 11) {
            ToastUtil.showToast(context, "手机号码格式错误！");
        } else if (TextUtils.isEmpty(strCode)) {
            ToastUtil.showToast(context, "未输入验证码！");
        } else {
            AVSMS.verifySMSCodeInBackground(strCode, strPhone, new AVMobilePhoneVerifyCallback() {
                @Override
                public void done(AVException e) {
                    if (e == null) {
                        ToastUtil.showToast(context, "恭喜您，手机号已验证成功！");
                        // The listener is called before dismiss, while the dialog is still
                        // showing.
                        listener.verifySuccess(strPhone);
                        dismiss();
                    } else {
                        ToastUtil.showToast(context, "手机号验证失败：" + e.getMessage());
                    }
                }
            });
        }
    }

    @OnClick(R.id.fat_Close)
    public void clickClose() {
        dismiss();
    }

    /**
     * Receives the verified number after a successful check.
     */
    public interface CheckPhoneNumberListener {
        void verifySuccess(String mobile);
    }
}
