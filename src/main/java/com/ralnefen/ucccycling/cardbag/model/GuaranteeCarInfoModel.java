/*
 * Writes the buyer fields of an existing shop card back to the backend.
 */
package com.ralnefen.ucccycling.cardbag.model;

import android.content.Context;

import com.avos.avoscloud.AVObject;
import com.ralnefen.ucccycling.cardbag.bean.shop_card;
import com.ralnefen.ucccycling.cardbag.contract.GuaranteeCarInfoContract;

public class GuaranteeCarInfoModel implements GuaranteeCarInfoContract.Model {
    private Context mContext;
    private GuaranteeCarInfoContract.View view;

    public GuaranteeCarInfoModel(Context context, GuaranteeCarInfoContract.View view){
        mContext = context;
        this.view = view;
    }

    @Override
    public void upload(shop_card shopCard) {
        // createWithoutData refers to the stored row by objectId, so the save updates these five
        // columns instead of creating a card; no callback is passed, so nothing runs after the
        // save.
        AVObject object = AVObject.createWithoutData("shop_card",shopCard.objectId);
        object.put("bUserName", shopCard.bUserName);
        object.put("bSex",shopCard.bSex);
        object.put("bMobile",shopCard.bMobile);
        object.put("bQq", shopCard.bQq);
        object.put("bEmail",shopCard.bEamil);
        object.saveInBackground();
    }
}
