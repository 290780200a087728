/*
 * Binds sales stock records into list rows. When type is "out", a row shows the stock image, the
 * name with colour and size, the amount and the count, and its button builds a QR code payload
 * from the record. For any other type, including an unset one, only the creation time is bound.
 * Call setType before rows are bound.
 */
package com.ralnefen.ucccycling.stock.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.ralnefen.ucccycling.R;
import com.ralnefen.ucccycling.cardbag.bean.QRCarMessage;
import com.ralnefen.ucccycling.stock.bean.SalesStockRecordBean;
import com.ralnefen.ucccycling.view.dialog.QRCodeDialog;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;
import java.util.UUID;

public class SalesStockRecordAdapter extends BaseQuickAdapter<SalesStockRecordBean, BaseViewHolder> {

    /**
     * Stays null until setType is called, and with null each row binds only its time.
     */
    private String type;

    public SalesStockRecordAdapter(int layoutResId, @Nullable List<SalesStockRecordBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder holder, final SalesStockRecordBean item) {

        ImageView ivImg = (ImageView) holder.getView(R.id.iv_Img);
        TextView fattvCreatedTime = (TextView) holder.getView(R.id.fattvCreatedTime);
        TextView fattvWaresName = (TextView) holder.getView(R.id.fattvWaresName);
        TextView fattvDealerPrice = (TextView) holder.getView(R.id.fattvDealerPrice);
        TextView fattvCount = (TextView) holder.getView(R.id.fattvCount);
        TextView tvConfirm = (TextView) holder.getView(R.id.tvConfirm);

        // The time is set for every type, before the type check.
        fattvCreatedTime.setText(item.createdAt);
        if ("out".equals(type)) {
            ImageLoader.getInstance().displayImage("http://img.example/assets/upload/" + item.shop_stock.pic_address, ivImg);
            fattvWaresName.setText(item.shop_stock.shop_wares_info.wares_name + " " + item.shop_stock.color + " " + item.shop_stock.size);
            fattvDealerPrice.setText("￥" + item.money);
            fattvCount.setText("x" + item.count);
            // The button is hidden, yet its text and click listener are still set.
            tvConfirm.setVisibility(View.GONE);
            tvConfirm.setText("绑定客户");
            tvConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    QRCarMessage qrCarMessage = new QRCarMessage();
                    qrCarMessage.objectId = item.objectId;
                    // A new random 32-character uppercase hex id is made on each click, so
                    // repeated clicks on the same record give different codes.
                    qrCarMessage.carNo = UUID.randomUUID().toString().replace("-", "").toUpperCase();
                    qrCarMessage.money = item.money;
                    qrCarMessage.shop_stock_objectId = item.shop_stock.objectId;
                    qrCarMessage.shop_CUser_objectId = item.shop_CUser.objectId;
                    qrCarMessage.createdAt = item.createdAt;
                    Context context = mContext;
                    // The QR content is the prefix "UCCCAR:" followed by the message as JSON.
                    QRCodeDialog qrcodeDialog = new QRCodeDialog(context, "UCCCAR:" + new Gson().toJson(qrCarMessage));
                    qrcodeDialog.show();
                }
            });
            return;
        }

        if ("in".equals(type)) {

        }
    }

    public void setType(String type) {
        this.type = type;
    }
}
