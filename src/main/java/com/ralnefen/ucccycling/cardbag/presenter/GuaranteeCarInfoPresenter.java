/*
 * Collects buyer details typed on the screen and, on confirm, writes the non-empty ones onto a
 * shop_card, then hands the card to GuaranteeCarInfoModel for upload. The setters only store
 * strings, and nothing reaches the card until clickConfirm, so they must be called before it.
 */
package com.ralnefen.ucccycling.cardbag.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.ralnefen.ucccycling.cardbag.bean.shop_card;
import com.ralnefen.ucccycling.cardbag.contract.GuaranteeCarInfoContract;
import com.ralnefen.ucccycling.cardbag.model.GuaranteeCarInfoModel;

public class GuaranteeCarInfoPresenter implements GuaranteeCarInfoContract.Presenter, GuaranteeCarInfoContract.View {
    private Context mContext;
    private GuaranteeCarInfoContract.View view;
    private GuaranteeCarInfoContract.Model model;

    /**
     * Each field is null until its setter runs, and values stay set across repeated confirms.
     */
    private String bUserName, bSex, bMobile, bQq, bEmail;

    public GuaranteeCarInfoPresenter(Context context, GuaranteeCarInfoContract.View view) {
        mContext = context;
        this.view = view;
        model = new GuaranteeCarInfoModel(mContext,this);
    }

    @Override
    public void setbUserName(String bUserName) {
        this.bUserName = bUserName;
    }

    @Override
    public void setbSex(String bSex) {
        this.bSex = bSex;
    }

    @Override
    public void setbMobile(String bMobile) {
        this.bMobile = bMobile;
    }

    @Override
    public void setbQq(String bQq) {
        this.bQq = bQq;
    }

    @Override
    public void setbEmail(String bEmail) {
        this.bEmail = bEmail;
    }

    @Override
    public void clickConfirm(shop_card card) {

        // The non-short-circuit & evaluates all five checks. The call does nothing only when every
        // field is null or empty, so one filled field, say the mobile, is enough to go on.
        if (TextUtils.isEmpty(bUserName) & TextUtils.isEmpty(bSex) & TextUtils.isEmpty(bMobile) & TextUtils.isEmpty(bQq) & TextUtils.isEmpty(bEmail)) {
            return;
        }

        // An empty value leaves the card's existing field untouched rather than blanking it. A
        // card that already has a name keeps it when only an email was entered.
        if (!TextUtils.isEmpty(bUserName)) card.bUserName = bUserName;
        if (!TextUtils.isEmpty(bSex)) card.bSex = bSex;
        if (!TextUtils.isEmpty(bMobile)) card.bMobile = bMobile;
        if (!TextUtils.isEmpty(bQq)) card.bQq = bQq;
        // The email goes into the card field bEamil.
        if (!TextUtils.isEmpty(bEmail)) card.bEamil = bEmail;

        model.upload(card);
    }
}
