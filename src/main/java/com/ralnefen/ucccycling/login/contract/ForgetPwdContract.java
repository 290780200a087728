/*
 * Defines the contract for resetting a password by phone number and check code. The presenter
 * takes the user's input, the model sends the requests, the listener carries their outcome, and
 * the view shows loading, input warnings and success.
 */
package com.ralnefen.ucccycling.login.contract;

import com.ralnefen.ucccycling.view.CountButton;

public interface ForgetPwdContract {
    interface View{
        void hideLoading();
        void showLoading(String message);
        void tipWarningPhone();
        void tipWarningPassword();
        void tipWarningCheckCode();
        void reSetPasswordSuccess();
    }
    interface Presenter{

        void getCheckCode(String phoneNumber, CountButton fatGetCode);
        void reSetPassword(String phoneNumber,String checkCode,String newPassWord);
    }

    interface OnHttpStateListnenr{
        void reSetPasswordSuccess();
        void reSetPasswordFaild();
        void getCheckCodeFaild();
    }

    interface Model{
        void getCheckCode(String phoneNumber);
        void reSetPassword(String phoneNumber,String checkCode,String newPassWord);

    }


}
