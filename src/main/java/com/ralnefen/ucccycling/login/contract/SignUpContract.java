/*
 * Defines the sign-up contract. The presenter receives the phone number, check code, password and
 * nickname, and the model sends the check-code and sign-up requests. The listener reports failures
 * or success, and the view shows loading, per-field warnings and success.
 */
package com.ralnefen.ucccycling.login.contract;

import com.ralnefen.ucccycling.view.CountButton;

public interface SignUpContract {
    interface View{
        void hideLoading();
        void showLoading(String message);
        void tipWarningPhone();
        void tipWarningPassword();
        void tipWarningCheckCode();
        void tipWarningNickname();
        void signUpSuccess();
    }
    interface Presenter{

        void getCheckCode(String phoneNumber,CountButton fatGetCode);

        void signUp(String phoneNumber, String checkCode, String password, String nickName);
    }

    interface OnHttpStateListnenr{
        void getCheckCodeFaild();
        void signUpSuccess();
        void signUpFaild();
    }

    interface Model{
        void getCheckCode(String phoneNumber);
        void signUp(String phoneNumber, String checkCode, String password, String nickName);

    }


}
