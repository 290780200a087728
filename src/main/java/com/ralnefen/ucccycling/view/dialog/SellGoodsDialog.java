/*
 * Records a sale of stocked goods. It shows the item's image and name plus a QR code for the
 * current user, lets the seller pick a quantity between 0 and the stock count and enter a
 * whole-number price, then saves a shop_DealerSell record linked to the stock and the seller. On a
 * successful save TipsDialogListener.complete receives the quantity sold and the dialog closes; on
 * failure a toast shows the error and the dialog stays open. A LoadingDialog covers the wait.
 */
package com.ralnefen.ucccycling.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.InputType;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.SaveCallback;
import com.ralnefen.ucccycling.R;
import com.ralnefen.ucccycling.stock.bean.shop_CuserStock;
import com.ralnefen.ucccycling.utils.BaseUtil;
import com.ralnefen.ucccycling.utils.ToastUtil;
import com.ralnefen.ucccycling.view.FontAwesomeTextView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.uuzuche.lib_zxing.activity.CodeUtils;

public class SellGoodsDialog extends Dialog {

    @BindView(R.id.ivImg)
    ImageView ivImg;
    @BindView(R.id.ivQRCode)
    ImageView ivQRCode;
    @BindView(R.id.tvNumber)
    TextView tvNumber;
    @BindView(R.id.tvWaresName)
    TextView tvWaresName;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.fattvMinus)
    FontAwesomeTextView fattvMinus;
    @BindView(R.id.fattvAdd)
    FontAwesomeTextView fattvAdd;
    @BindView(R.id.btnComplete)
    Button btnComplete;
    /**
     * Supplies the seller's role_type, the stock limit and the objectIds used for the saved
     * pointers.
     */
    private shop_CuserStock shopCuserStock;
    private Context context;
    public TipsDialogListener listener;

    public SellGoodsDialog(Context context, shop_CuserStock shopCuserStock, TipsDialogListener listener) {
        super(context, R.style.LoadingDialogStyle);
        this.context = context;
        this.shopCuserStock = shopCuserStock;
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_sellgoods);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        // role_type picks which price overwrites dealer_price: dealer2_price for "dealer2",
        // vip_price for "vip", and any other role leaves it as it is. The caller's object is
        // changed because it is held by reference.
        if (shopCuserStock.shop_Cuser.role_type.equals("dealer2")) {
            shopCuserStock.shop_stock.shop_wares_info.dealer_price = shopCuserStock.shop_stock.shop_wares_info.dealer2_price;
        } else if (shopCuserStock.shop_Cuser.role_type.equals("vip")) {
            shopCuserStock.shop_stock.shop_wares_info.dealer_price = shopCuserStock.shop_stock.shop_wares_info.vip_price;
        }
        ImageLoader.getInstance().displayImage("http://cdn.example/assets/upload/" + shopCuserStock.shop_stock.pic_address, ivImg);
        tvWaresName.setText(shopCuserStock.shop_stock.shop_wares_info.wares_name);

        // 80dp converted to pixels, used as both the width and the height of the QR image.
        int deviceWidth = BaseUtil.dip2px(getContext(), 80);

        String userId = AVUser.getCurrentUser().getObjectId();
        // Encodes the current user's objectId behind a "UCC:" prefix.
        Bitmap bitmap = CodeUtils.createImage("UCC:" + userId, deviceWidth, deviceWidth, null);
        ivQRCode.setImageBitmap(bitmap);
    }

    @OnClick(R.id.close)
    public void clickClose() {
        dismiss();
    }

    @OnClick(R.id.rlPrice)
    public void clickrlPrice() {

        // Input is capped at 9 digits, since Integer.MAX_VALUE has 10 digits and one is taken off;
        // the largest entry, 999999999, still fits in the int that clickComplete parses.
        new InputDialog(context, new InputDialog.InputDialogListener() {
            @Override
            public void messageStr(String str) {
                // Stored with the "￥" prefix, which clickComplete strips before parsing.
                tvPrice.setText("￥" + str);

            }
        }).setInputLength(String.valueOf(Integer.MAX_VALUE).length() - 1).setInputType(InputType.TYPE_CLASS_NUMBER)
                .setInputHint("￥0.00").setTitle("自定义价格").show();
    }

    @OnClick(R.id.fattvMinus)
    public void clickFattvMinus() {
        // The quantity lives only in tvNumber's text and is parsed again on every click.
        Integer countInt = Integer.valueOf(tvNumber.getText().toString().trim());

        // Stops at 0: with 0 shown, 0 - 1 = -1 fails the check and a toast appears instead.
        if ((countInt - 1) >= 0) {
            tvNumber.setText(String.valueOf(countInt - 1));
        } else {
            ToastUtil.showToast(context, "已达到库存下限");
        }
    }

    @OnClick(R.id.fattvAdd)
    public void clickFattvAdd() {
        Integer countInt = Integer.valueOf(tvNumber.getText().toString().trim());

        // Capped at the stock count: with stock 5 and 5 shown, 6 fails the check.
        if ((countInt + 1) <= shopCuserStock.stock) {
            tvNumber.setText(String.valueOf(countInt + 1));
        } else {
            ToastUtil.showToast(context, "已达到库存上限");
        }
    }

    @OnClick(R.id.btnComplete)
    public void clickComplete() {
        // Both values must be positive; a quantity of 0 or a price of 0 stops the save with a
        // toast.
        boolean hasCount = Integer.valueOf(tvNumber.getText().toString().trim()) > 0;
        boolean hasPrice = Integer.parseInt(tvPrice.getText().toString().trim().replace("￥", "")) > 0;
        if (!(hasCount && hasPrice)) {
            ToastUtil.showToast(context, "价格为必填项，且销货数量不可为0！");
            return;
        }

        final LoadingDialog loadingDialog = new LoadingDialog(context);
        loadingDialog.setContent("销货中，请不要退出...");
        loadingDialog.showDialog();

        AVObject shopDealerSell = new AVObject("shop_DealerSell");// 构建对象
        shopDealerSell.put("money", Integer.valueOf(tvPrice.getText().toString().trim().replace("￥","")));
        shopDealerSell.put("count", Integer.valueOf(tvNumber.getText().toString().trim()));
        // Pointers are created from objectIds alone, without fetching those records.
        shopDealerSell.put("shop_stock", AVObject.createWithoutData("shop_stock", shopCuserStock.shop_stock.objectId));
        shopDealerSell.put("shop_CUser", AVObject.createWithoutData("shop_CUser", shopCuserStock.shop_Cuser.objectId));
        shopDealerSell.saveInBackground(new SaveCallback() {
            @Override
            public void done(AVException e) {
                if (e == null) {
                    // The quantity is read from tvNumber again when the save finishes, not taken
                    // from what was saved.
                    listener.complete(Integer.valueOf(tvNumber.getText().toString().trim()));
                    loadingDialog.finishDialog();
                    dismiss();
                } else {
                    loadingDialog.finishDialog();
                    ToastUtil.showToast(context, "销货失败：" + e.getMessage());
                }
            }
        });

    }

    /**
     * complete receives the quantity sold, and only after the save succeeds.
     */
    public interface TipsDialogListener {
        void complete(Integer bonusCount);
    }
}
