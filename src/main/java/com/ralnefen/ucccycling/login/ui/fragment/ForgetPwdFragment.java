/*
 * Password-reset form. The phone, check code and new password are trimmed and handed to the
 * presenter, which reports back through the contract methods. Those methods shake the row at
 * fault, show or hide the host's loading indicator, or signal success. Both back and success slide
 * to sign-in through LoginActivity, so the casts need that activity as host.
 */
package com.ralnefen.ucccycling.login.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralnefen.ucccycling.R;
import com.ralnefen.ucccycling.base.BaseFragment;
import com.ralnefen.ucccycling.login.contract.ForgetPwdContract;
import com.ralnefen.ucccycling.login.presenter.ForgetPwdPresenter;
import com.ralnefen.ucccycling.login.ui.LoginActivity;
import com.ralnefen.ucccycling.utils.KeyboardUtil;
import com.ralnefen.ucccycling.utils.WarningUtil;
import com.ralnefen.ucccycling.view.CountButton;

public class ForgetPwdFragment extends BaseFragment implements ForgetPwdContract.View {

    @BindView(R.id.ll_checkcode) LinearLayout llCheckCode;
    @BindView(R.id.rl_phone)RelativeLayout rlPhone;
    @BindView(R.id.rl_password)RelativeLayout rlPassword;
    @BindView(R.id.btn_checkcode)CountButton btnCheckcode;
    @BindView(R.id.et_password)EditText edtPassword;
    @BindView(R.id.et_checkcode)EditText edtCheckcode;
    @BindView(R.id.et_phone)EditText edtPhone;

    private ForgetPwdContract.Presenter forGetPwdPresenter;

    /**
     * Retained so the instance survives recreation and LoginActivity finds it again by tag.
     */
    public static ForgetPwdFragment newInstance(){
        ForgetPwdFragment fragment = new ForgetPwdFragment();
        fragment.setRetainInstance(true);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Made in onCreate rather than onCreateView, so a retained fragment keeps one presenter
        // while its views are rebuilt.
        forGetPwdPresenter = new ForgetPwdPresenter(mActivity,this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_forget,container,false);
        ButterKnife.bind(this,view);
        return view;
    }

    @OnClick(R.id.fat_back)
    public void clicBack(){
        // The fields are cleared before leaving, so the form is empty the next time it slides in.
        edtPhone.setText("");
        edtCheckcode.setText("");
        edtPassword.setText("");
        ((LoginActivity)getActivity()).backToSignInFromForgetPwd();
    }
    @OnClick(R.id.btn_checkcode)
    public void clickGetCheckCode(){
        // The presenter gets the button itself along with the trimmed phone; the keyboard is then
        // dismissed from the phone field.
        forGetPwdPresenter.getCheckCode(edtPhone.getText().toString().trim(),btnCheckcode);
        KeyboardUtil.dismissKeyboard(getActivity(),edtPhone);
    }
    @OnClick(R.id.btn_complete)
    public void clickComplete(){
        // Values are only trimmed here; checking them is left to the presenter, which flags rows
        // through the tipWarning methods.
        forGetPwdPresenter.reSetPassword(edtPhone.getText().toString().trim(),
                edtCheckcode.getText().toString().trim(),edtPassword.getText().toString().trim());
    }

    @Override
    public void tipWarningPhone() {
        WarningUtil.showWarningAnimation(rlPhone);
    }

    @Override
    public void tipWarningCheckCode() {
        WarningUtil.showWarningAnimation(llCheckCode);
    }

    @Override
    public void tipWarningPassword() {
        WarningUtil.showWarningAnimation(rlPassword);
    }

    @Override
    public void showLoading(String msg) {
        ((LoginActivity)mActivity).showLoading(msg);
    }

    @Override
    public void hideLoading() {
        ((LoginActivity)mActivity).hideLoading();
    }

    @Override
    public void reSetPasswordSuccess() {
        ((LoginActivity)getActivity()).backToSignInFromForgetPwd();
    }

}
