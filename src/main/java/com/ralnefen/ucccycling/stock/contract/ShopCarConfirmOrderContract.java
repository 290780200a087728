/*
 * Defines the cart checkout flow. The model and the presenter declare the same five calls: saving
 * the order with a total, saving dealer details, sending the order over HTTP with receiver,
 * invoice and memo fields, starting an Alipay payment, and submitting another payment with files
 * and a message. The view learns of success, an empty stock, or an HTTP confirmation message.
 */
package com.ralnefen.ucccycling.stock.contract;

import android.os.Handler;

import com.ralnefen.ucccycling.stock.bean.DealerUserBean;
import com.ralnefen.ucccycling.stock.bean.WaresInfoBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public interface ShopCarConfirmOrderContract {
    interface Model{
        /**
         * The Handler passed in is where payment results are delivered back to the caller.
         */
        void confirmOrder(Handler handler,float zongjiage, DealerUserBean bb, List<WaresInfoBean> beans);
        void updateShopCUserInfo(DealerUserBean dealerUserBean);
        void confirmOrderHttp(Handler handler, DealerUserBean orderBean, List<WaresInfoBean> waresInfoBeans,String receiver, String mobile, String email, String address, String shippingFeePayment, String invoiceTitle, String invoiceTaxno, boolean isValuableInvoiceUsed, String buyerMemo);
        /**
         * Unlike ConfirmOrderModel.confirmOrderAli, this version also takes tmepstocklist.
         */
        void confirmOrderAli(Handler handler,String id, String name, String timenow, float zongjiage, String tmepstocklist);
        void otherPay(String id, ArrayList<File> otherpayfiles, String message);
    }
    interface View{
        void success();
        void stockEmpty();
        void confirmOrderHttpSuccess(String msg);
    }
    interface Presenter{
        void confirmOrder(Handler handler,float zongjiage, DealerUserBean bb, List<WaresInfoBean> beans);
        void updateShopCUserInfo(DealerUserBean dealerUserBean);
        void confirmOrderHttp(Handler handler, DealerUserBean orderBean, List<WaresInfoBean> waresInfoBeans,String receiver, String mobile, String email, String address, String shippingFeePayment, String invoiceTitle, String invoiceTaxno, boolean isValuableInvoiceUsed, String buyerMemo);
        void confirmOrderAli(Handler handler,String id, String name, String timenow, float zongjiage, String tmepstocklist);
        void otherPay(String id, ArrayList<File> otherpayfiles, String message);
    }
}
