/*
 * Defines the single-order confirmation flow: loading the dealer record, placing the order with a
 * Handler for payment results, and saving edited dealer details.
 */
package com.ralnefen.ucccycling.stock.contract;

import android.os.Handler;
import android.widget.TextView;

import com.ralnefen.ucccycling.stock.bean.ChooseWaresInfoBean;
import com.ralnefen.ucccycling.stock.bean.DealerUserBean;
import com.ralnefen.ucccycling.stock.bean.WaresInfoBean;

public interface ConfirmOrderContract {
    interface Model{
        void getShopCUser();
        void confirmOrder(Handler handler,DealerUserBean bean, ChooseWaresInfoBean shopStockBean, WaresInfoBean bean1, int datacount);
        /**
         * The model writes the saved values straight into the TextViews passed here, so the screen
         * updates without going through View.
         */
        void updateShopCUserInfo(TextView cusername, TextView mobile, TextView email, TextView address, DealerUserBean dealerUserBean);
    }
    /**
     * The view either receives the dealer record or a message through feildShowMessage.
     */
    interface View{
        void getShopCUser(DealerUserBean bean);
        void feildShowMessage(String message);
    }
    interface Presenter{
        void getShopCUser();
        void confirmOrder(Handler handler,DealerUserBean bean, ChooseWaresInfoBean shopStockBean, WaresInfoBean bean1, int datacount);
        void updateShopCUserInfo(TextView cusername, TextView mobile, TextView email, TextView address, DealerUserBean dealerUserBean);
    }
}
