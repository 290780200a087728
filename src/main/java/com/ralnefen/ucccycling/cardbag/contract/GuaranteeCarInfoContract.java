/*
 * Roles for editing a shop card's buyer details: the presenter takes the buyer fields through
 * setters and a confirm click, and the model uploads the card.
 */
package com.ralnefen.ucccycling.cardbag.contract;

import com.ralnefen.ucccycling.cardbag.bean.shop_card;

public interface GuaranteeCarInfoContract {
    interface View{

    }

    interface Presenter{
        void clickConfirm(shop_card shopCard);

        void setbUserName(String bUserName);
        void setbSex(String bSex);
        void setbMobile(String mobile);
        void setbQq(String bQq);
        void setbEmail(String email);
    }

    interface Model{
        void upload(shop_card shopCard);
    }
}
