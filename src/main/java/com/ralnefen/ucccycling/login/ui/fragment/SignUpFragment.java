/*
 * Runs the sign-up screen, where the user enters a phone, check code, password and nickname.
 * Clicks pass those trimmed values to a SignUpPresenter created in onCreate. The presenter replies
 * through the SignUpContract.View methods: play a warning animation on one input row, show or hide
 * the host's loading indicator, or move on to the user-info step. Navigation and loading calls
 * cast the host to LoginActivity, so the fragment only works inside that activity.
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
import com.ralnefen.ucccycling.login.contract.SignUpContract;
import com.ralnefen.ucccycling.login.presenter.SignUpPresenter;
import com.ralnefen.ucccycling.login.ui.LoginActivity;
import com.ralnefen.ucccycling.utils.KeyboardUtil;
import com.ralnefen.ucccycling.utils.WarningUtil;
import com.ralnefen.ucccycling.view.CountButton;

public class SignUpFragment extends BaseFragment implements SignUpContract.View {

    @BindView(R.id.btn_checkcode)
    CountButton btnCheckcode;
    @BindView(R.id.et_checkcode)
    EditText edtCheckcode;
    @BindView(R.id.et_nickname)
    EditText edtNickname;
    @BindView(R.id.et_password)
    EditText edtPassword;
    @BindView(R.id.et_phone)
    EditText edtPhone;
    @BindView(R.id.ll_checkcode)
    LinearLayout llCheckCode;
    @BindView(R.id.rl_nickname)
    RelativeLayout rlNickname;
    @BindView(R.id.rl_phone)
    RelativeLayout rlPhone;
    @BindView(R.id.rl_password)
    RelativeLayout rlayoutPassword;

    /**
     * Built once in onCreate and held for the life of this fragment instance.
     */
    private SignUpContract.Presenter signUpPresenter;

    public static SignUpFragment newInstance(){
        SignUpFragment fragment = new SignUpFragment();
        // A retained fragment is not destroyed on a configuration change, so onCreate and the
        // presenter survive while only the view is rebuilt.
        fragment.setRetainInstance(true);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        signUpPresenter = new SignUpPresenter(mActivity, this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_signup, container, false);
        // Fills the @BindView fields and wires the @OnClick handlers for this view; those fields
        // stay null until this runs.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs whenever the view is torn down, even when the retained fragment itself survives, so
        // the check-code button is released before a new one is bound.
        btnCheckcode.release();
    }

    @OnClick(R.id.fat_back)
    public void backToSignIn(){
        // Clears all four inputs before switching back, so a later return to sign-up starts from
        // an empty form.
        edtPhone.setText("");
        edtCheckcode.setText("");
        edtPassword.setText("");
        edtNickname.setText("");
        ((LoginActivity)mActivity).backToSignInFromSignUp();
    }

    @OnClick(R.id.btn_checkcode)
    public void getCheckCode(){
        // Hands the presenter the trimmed phone and the button itself, then hides the keyboard
        // that was open on the phone input.
        signUpPresenter.getCheckCode(edtPhone.getText().toString().trim(), btnCheckcode);
        KeyboardUtil.dismissKeyboard(mActivity, edtPhone);
    }


    @OnClick(R.id.btn_complete)
    public void signInComplete(){
        // Passes the four trimmed inputs in phone, code, password, nickname order; no checks are
        // made here.
        signUpPresenter.signUp(edtPhone.getText().toString().trim(),edtCheckcode.getText().toString().trim(),
                edtPassword.getText().toString().trim(),edtNickname.getText().toString().trim());
    }

    /**
     * Each warning method animates the layout row that holds one input, not the EditText itself.
     */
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
        WarningUtil.showWarningAnimation(rlayoutPassword);
    }

    @Override
    public void tipWarningNickname() {
        WarningUtil.showWarningAnimation(rlNickname);
    }

    /**
     * Delegates to LoginActivity; a host of any other type fails here with ClassCastException.
     */
    @Override
    public void showLoading(String msg) {
        ((LoginActivity)mActivity).showLoading(msg);
    }

    @Override
    public void hideLoading() {
        ((LoginActivity)mActivity).hideLoading();
    }

    /**
     * Hands control to the host, which switches to the user-info step.
     */
    @Override
    public void signUpSuccess() {
        ((LoginActivity)mActivity).toUserInfoFragment();
    }
}
