/*
 * Declares the garage screen's pieces: loading the user's bicycles and deleting one. Model and
 * Presenter share the same two calls. The listener reports loaded, empty or failed results and
 * delete outcomes, and View receives the success and empty cases.
 */
package com.ralnefen.ucccycling.garage.contract;

import com.ralnefen.ucccycling.garage.bean.BicycleUser;

import java.util.List;

public interface GarageContract {
    interface Model {
        void getBicycles();

        /**
         * The list position travels with the bicycle so that deleteBicycleSuccess can hand the
         * same index back to the caller.
         */
        void deleteBicycle(BicycleUser bicycle, int position);
    }

    interface Presenter {
        void getBicycles();

        void deleteBicycle(BicycleUser bicycle, int position);
    }

    interface OnHttpStatuListener {

        void getBicyclesSuccess(List<BicycleUser> bicycles);

        void getBicyclesEmpty();

        void getBicyclesFaild(String faildMsg);

        void deleteBicycleSuccess(int position);

        void deleteBicycleFaild(String faildMsg);


    }

    interface View {

        void getBicyclesSuccess(List<BicycleUser> bicycles);

        void getBicyclesEmpty();

        void deleteBicycleSuccess(int position);
    }
}
