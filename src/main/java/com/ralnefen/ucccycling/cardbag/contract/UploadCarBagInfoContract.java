/*
 * Roles for activating a warranty card tied to a sale record. The model checks whether the sale
 * already has a card, loads the stock item and the dealer user, and reports each result through a
 * View callback. The presenter collects the sale and buyer fields through setters for one upload
 * call.
 */
package com.ralnefen.ucccycling.cardbag.contract;

import com.ralnefen.ucccycling.stock.bean.DealerUserBean;
import com.ralnefen.ucccycling.stock.bean.shop_stock;

public interface UploadCarBagInfoContract {
    interface View{
        void checkCardSuccess();

        void getShopStockSuccess(shop_stock item);
        void getShopCUserSuccess(DealerUserBean dealerUserBean);
    }

    interface Presenter{
        /**
         * Takes the sale record's object id; when a card already exists, the model finishes the
         * screen instead of calling back.
         */
        void checkCard(String sellRecordObjectId);

        void getShopStock(String shopStockObjectId);
        void getShopCUser(String shopCUserObjectId);

        void setShopStockObjectId(String shopStockObjectId);
        void setShopCUserObjectId(String shopCUserObjectId);
        void setSellRecordObjtctId(String sellRecordObjtctId);
        void setCarNo(String carNo);
        void setWaresNum(String waresNum);
        void setWaresName(String waresName);
        void setMoney(int money);
        void setCuserName(String cUserName);
        void setAddress(String address);
        void setBuyTime(String buyTime);
        void setbUserName(String bUserName);
        void setbSex(String bSex);
        void setbMobile(String bMobile);
        void setbQq(String bQq);
        void setbEmail(String bEmail);

        boolean confirm();
    }

    interface Model{
        void checkCard(String sellRecordObjectId);

        void getShopStock(String shopStockObjectId);
        void getShopCUser(String shopCUserObjectId);

        /**
         * The model saves cUserName in the card's shopUsername column.
         */
        void upload(String sellRecordObjectId,String shopStockObjectId,String shopCUserObjectId,String carNo,String waresNum,String waresName,int money,String cUserName,
                    String address,String buyTime,String bUserName,String bSex,String bMobile,String bQq,String bEmail);
    }
}
