/*
 * Defines the profile-completion contract. The presenter collects icon, age, height, weight and
 * gender one field at a time, the model saves all five in one call, and the outcome returns
 * through the listener.
 */
package com.ralnefen.ucccycling.login.contract;

public interface UserInfoContract {
    interface View{
        void hideLoading();
        void showLoading(String message);
        void saveUserInfoSuccess();
    }
    interface Presenter{
        void updateIcon(String icon);
        void updateAge(int age);
        void updateHeight(int height);
        void updateWeight(int weight);
        void updateGender(String gender);

        void complete();
    }

    interface OnHttpStateListnenr{
        void saveUserInfoSuccess();
        void saveUserInfoFaild();
    }

    interface Model{
        void saveUserInfo(String icon, int age, int height, int weight, String gender);

    }


}
