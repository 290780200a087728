/*
 * Declares the pieces for adding a bicycle. Model and Presenter each take a BicycleUser, and the
 * status listener reports success or a failure message.
 */
package com.ralnefen.ucccycling.garage.contract;

import com.ralnefen.ucccycling.garage.bean.BicycleUser;

public interface AddBicycleContract {
    interface Model {
        void addBicycle(BicycleUser addBicycleBean);
    }

    interface Presenter{
        void addBicycle(BicycleUser addBicycleBean);
    }

    interface OnHttpStatuListener{
        void addBicycleSuccess();
        void addBicycleFaild(String faildMsg);
    }

    interface View{
        
    }
}
