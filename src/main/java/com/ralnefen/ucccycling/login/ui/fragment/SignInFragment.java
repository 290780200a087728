/*
 * Sign-in form. The trimmed phone and password go to the presenter, and three icons start
 * third-party sign-in through it; the presenter answers through the contract methods. The register
 * and forget links call LoginActivity to slide the other forms in. On success MainActivity is
 * started and the host activity finished.
 */
package com.ralnefen.ucccycling.login.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralnefen.ucccycling.R;
import com.ralnefen.ucccycling.base.BaseFragment;
import com.ralnefen.ucccycling.login.contract.SingnInContract;
import com.ralnefen.ucccycling.login.presenter.SingnInPresenter;
import com.ralnefen.ucccycling.login.ui.LoginActivity;
import com.ralnefen.ucccycling.main.ui.MainActivity;
import com.ralnefen.ucccycling.utils.WarningUtil;

public class SignInFragment extends BaseFragment implements SingnInContract.View{

    @BindView(R.id.tv_register) TextView tvRegister;
    @BindView(R.id.tv_forget) TextView tvForget;
    @BindView(R.id.et_password)EditText edtPassword;
    @BindView(R.id.et_phone)EditText edtPhone;
    @BindView(R.id.rl_phone)RelativeLayout rlayoutPhone;
    @BindView(R.id.rl_password)RelativeLayout rlayoutPassword;
    private SingnInContract.Presenter signInPresenter;

    /**
     * Retained like the other login fragments, so LoginActivity's tag lookup reuses it after
     * recreation.
     */
    public static SignInFragment newInstance(){
        SignInFragment fragment = new SignInFragment();
        fragment.setRetainInstance(true);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created once per fragment instance; with retention it outlives view rebuilds.
        signInPresenter = new SingnInPresenter(mActivity,this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_signin,container,false);
        ButterKnife.bind(this,view);
        return view;
    }

    @OnClick(R.id.tv_register)
    public void switchToSignUp(){
        ((LoginActivity)mActivity).switchToSignUp();
    }
    @OnClick(R.id.tv_forget)
    public void switchToForget(){
        ((LoginActivity)mActivity).switchToForgetPassword();
    }
    @OnClick(R.id.btn_login)
    public void login(){
        // Inputs are trimmed but not checked here; the presenter flags bad input through
        // tipWarningPhone and tipWarningPassword.
        signInPresenter.signIn(edtPhone.getText().toString().trim(),edtPassword.getText().toString().trim());
    }
    @OnClick(R.id.iv_qq)
    public void loginByQQ(){
        signInPresenter.signInByQQ();
    }
    @OnClick(R.id.iv_wx)
    public void loginByWX(){
        signInPresenter.signInByWx();
    }
    @OnClick(R.id.iv_wb)
    public void loginByWB(){
        signInPresenter.signInByWb();
    }

    @Override
    public void tipWarningPhone() {
        // The whole phone row is passed to the warning animation, not just the text field.
        WarningUtil.showWarningAnimation(rlayoutPhone);
    }

    @Override
    public void tipWarningPassword() {
        WarningUtil.showWarningAnimation(rlayoutPassword);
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
    public void signInSuccess() {
        // Finishing the host after start(MainActivity.class) means back from the next screen does
        // not return to the login screen.
        start(MainActivity.class);
        getActivity().finish();
    }
}
