/*
 * Declares the roles for editing and saving the user profile: the presenter takes each field as a
 * string through its own setter and also drives location lookup, the model's single save call
 * takes age, height and weight as ints, and outcomes return through OnHttpRequestListener.
 */
package com.ralnefen.ucccycling.user.contract;

import android.graphics.Bitmap;

public interface UserDataContract {
    interface Model{
        /**
         * UserDataModel stores the location under "location" and the city code under "city".
         */
        void saveUserInfo(Bitmap icon, String nickName, String arealyName, String mailAddress,
                          String gender, int age, int height, int weight, String location,
                          String cityCode, String profession, String income);
    }

    interface View{
        void saveUserInfoSuccess();

        void getLocationSuccess(String address);

        void getLocationFaild();
    }

    interface Presenter{
        void startLocation();

        void stopLocation();

        void initLocation();

        void recovery();

        void setNickName(String nickName);

        void setArealyName(String arealyName);

        void setGender(String gender);

        /**
         * Age, height and weight arrive here as strings but the model's save takes ints, so they
         * have to be converted before the save call.
         */
        void setAge(String age);

        void setHeight(String height);

        void setWeight(String weight);

        void setMailAddress(String mailAddress);

        void setAddressPhone(String addressPhone);

        void setProfession(String profession);

        void setIncome(String income);

        void setIcon(Bitmap icon);

        void clickComplete();
    }

    interface OnHttpRequestListener{
        void saveUserInfoSuccess();
        void saveUserInfoFaild(String error);
    }
}
