package com.ralnefen.ucccycling.login.contract;

import com.avos.avoscloud.AVUser;

/**
 * Contract for sign-in by phone and password or by a third-party account. The Model reports
 * outcomes through OnHttpStateListnenr.
 */
public interface SingnInContract {
    interface View{
        void hideLoading();
        void showLoading(String message);
        void tipWarningPhone();
        void tipWarningPassword();
        void signInSuccess();
    }
    interface Presenter{
        void signIn(String phoneNumber,String password);
        void signInByWx();
        void signInByWb();
        void signInByQQ();
    }

    interface OnHttpStateListnenr{
        void signInSuccess();
        void signInFaild();
        void authSignInSuccess();
        void authSignInFaild();
    }

    interface Model{
        void signIn(String phoneNumber, String password);
        /**
         * Signs in with third-party auth data together with the nickname and icon URL that a
         * first-time profile is saved with.
         */
        void authSignIn(AVUser.AVThirdPartyUserAuth authData, String nickName, String userIcon);

    }


}
