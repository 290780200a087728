package com.ralnefen.ucccycling.stock.presenter;

import android.content.Context;
import android.os.Handler;
import android.widget.TextView;

import com.ralnefen.ucccycling.stock.bean.ChooseWaresInfoBean;
import com.ralnefen.ucccycling.stock.bean.DealerUserBean;
import com.ralnefen.ucccycling.stock.bean.WaresInfoBean;
import com.ralnefen.ucccycling.stock.contract.ConfirmOrderContract;
import com.ralnefen.ucccycling.stock.model.ConfirmOrderModel;
import com.ralnefen.ucccycling.stock.ui.ConfirmOrderActivity;
import com.ralnefen.ucccycling.view.dialog.TipsDialog;

/**
 * Drives the single-ware order confirmation screen. Loading the dealer user, updating its details
 * and placing the order are passed straight to ConfirmOrderModel. The presenter also serves as the
 * model's view, so user results and errors come back through it. On a failed dealer lookup it
 * offers a retry dialog before passing the message on. The context must be a ConfirmOrderActivity
 * for the dialog's cancel branch to work.
 */
public class ConfirmOrderPresenter implements ConfirmOrderContract.Presenter, ConfirmOrderContract.View {
    public Context mContext;
    private ConfirmOrderContract.View view;
    public ConfirmOrderContract.Model model;

    public ConfirmOrderPresenter(Context mContext, ConfirmOrderContract.View view) {
        this.mContext = mContext;
        this.view = view;
        model = new ConfirmOrderModel(mContext, this);
    }

    @Override
    public void getShopCUser() {
        // This is the request form; the overload taking a DealerUserBean below is the model's
        // result callback, which forwards the loaded user to the screen.
        model.getShopCUser();
    }

    @Override
    public void updateShopCUserInfo(TextView wares_detilas_creat_person, TextView wares_detilas_phone, TextView wares_address, TextView wares_linkpeople, DealerUserBean userBean) {
        model.updateShopCUserInfo(wares_detilas_creat_person,wares_detilas_phone,wares_address,wares_linkpeople,userBean);
    }

    @Override
    public void confirmOrder(Handler handler, DealerUserBean isSelect, ChooseWaresInfoBean chooseWaresInfoBean, WaresInfoBean waresInfoBean, int number) {
        model.confirmOrder(handler,isSelect,chooseWaresInfoBean,waresInfoBean,number);
    }

    @Override
    public void getShopCUser(DealerUserBean userBean) {
        view.getShopCUser(userBean);
    }

    @Override
    public void feildShowMessage(final String message) {
        // The dialog always shows a fixed title and text about a failed dealer lookup, whatever
        // message arrives. Confirming calls the model lookup again, and cancelling closes the
        // activity.
        new TipsDialog(mContext, new TipsDialog.TipsDialogListener() {
            @Override
            public void confirm() {
                model.getShopCUser();
            }

            @Override
            public void cancel() {
                ((ConfirmOrderActivity)mContext).finish();
            }
        })
                .setCancelableQ(false)
                .setTitle("发送错误")
                .setContent("经销商信息获取失败，是否重新尝试？")
                .setConfirm("确定")
                .setCancel("取消")
                .show();

        // The raw message is still forwarded to the real view alongside the dialog, so the view
        // must not open a second prompt of its own.
        view.feildShowMessage(message);
    }
}
