/*
 * Splits the card bag screen into view, presenter and model roles; the model loads warranty cards
 * and an activity flag and returns them through the View callbacks.
 */
package com.ralnefen.ucccycling.cardbag.contract;

import com.ralnefen.ucccycling.cardbag.bean.warranty_card;

import java.util.ArrayList;

public interface CardBagContract {
    interface View{
        void getCarBagSuccess(ArrayList<warranty_card> cardList);

        void getActiveSuccess(int isOpen,String text);
    }

    interface Presenter{
        void getCardBag();

        void getActive();
    }

    interface Model{
        void getCarBag();

        void getActive();
    }
}
