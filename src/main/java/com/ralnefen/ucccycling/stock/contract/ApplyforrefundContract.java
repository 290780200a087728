/*
 * Defines the calls for a refund request: the model tags order items with a refund number and
 * saves the refund, and the presenter takes the whole item list at once.
 */
package com.ralnefen.ucccycling.stock.contract;

import com.ralnefen.ucccycling.stock.bean.shop_OrderProduct;
import com.ralnefen.ucccycling.stock.bean.shop_OrderProductItems;

import java.util.ArrayList;

public interface ApplyforrefundContract {
    interface Model{
        void changeShopOrderProductItems(String objectId,String refundNo);
        void confirm(shop_OrderProduct shopOrderProduct, String refundReason , String refundInfo, String refundMoney,String refundNo);
    }
    /**
     * The view declares no callbacks, so results cannot come back through it.
     */
    interface View{

    }
    interface Presenter{
        void confirm(shop_OrderProduct shopOrderProduct, ArrayList<shop_OrderProductItems> shopOrderProductItems, String refundReason , String refundInfo, String refundMoney);
    }
}
