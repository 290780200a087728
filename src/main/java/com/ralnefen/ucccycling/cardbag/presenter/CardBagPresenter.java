/*
 * Forwards card-bag requests from the screen to a CardBagModel and relays the model's results back
 * to the screen. The presenter also implements the view contract, so the model built in the
 * constructor uses it as its callback, and each result passes through it unchanged to the real
 * view.
 */
package com.ralnefen.ucccycling.cardbag.presenter;

import android.content.Context;

import com.ralnefen.ucccycling.cardbag.bean.warranty_card;
import com.ralnefen.ucccycling.cardbag.contract.CardBagContract;
import com.ralnefen.ucccycling.cardbag.model.CardBagModel;

import java.util.ArrayList;

public class CardBagPresenter implements CardBagContract.Presenter, CardBagContract.View {
    private Context mContext;
    private CardBagContract.View view;
    private CardBagContract.Model model;

    public CardBagPresenter(Context context, CardBagContract.View view) {
        mContext = context;
        this.view = view;
        model = new CardBagModel(mContext, this);
    }

    @Override
    public void getCardBag() {
        model.getCarBag();
    }

    @Override
    public void getActive() {
        model.getActive();
    }

    /**
     * Called by the model. The list is handed on as is, with no copying or filtering.
     */
    @Override
    public void getCarBagSuccess(ArrayList<warranty_card> warrantyCardList) {
        view.getCarBagSuccess(warrantyCardList);
    }

    @Override
    public void getActiveSuccess(int status, String message) {
        view.getActiveSuccess(status, message);
    }

}
