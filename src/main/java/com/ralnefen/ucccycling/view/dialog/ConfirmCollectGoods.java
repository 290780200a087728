/*
 * Shows a confirmation dialog for one ordered product. Its text comes from the
 * shop_orderProductItems passed at construction: the express type, the waybill number and the
 * product name. Tapping the complete button first asks the user again through a TipsDialog. On
 * confirm it shows a LoadingDialog and posts the product's objectId with OkGo. If the reply
 * parses, it toasts the server's "msg", hands the same item to the listener's complete and closes.
 * On a network error it toasts the error message and closes without calling the listener.
 */
package com.ralnefen.ucccycling.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.ralnefen.ucccycling.R;
import com.ralnefen.ucccycling.stock.bean.shop_OrderProductItems;
import com.ralnefen.ucccycling.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfirmCollectGoods extends Dialog {
    public Context context;
    public TipsDialogListener listener;
    public shop_OrderProductItems shop_orderProductItems;

    @BindView(R.id.btnComplete)
    Button btnComplete;
    @BindView(R.id.tvExpressNo)
    TextView tvExpressNo;
    @BindView(R.id.tvExpressType)
    TextView tvExpressType;
    @BindView(R.id.tvWaresName)
    TextView tvWaresName;

    public ConfirmCollectGoods(Context context, TipsDialogListener tipsDialogListener,
                               shop_OrderProductItems shop_orderProductItems) {
        super(context, R.style.LoadingDialogStyle);
        this.context = context;
        this.listener = tipsDialogListener;
        this.shop_orderProductItems = shop_orderProductItems;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_confirmcollectgoods);
        ButterKnife.bind(this);
        // init must run after ButterKnife.bind, because it writes to the bound TextViews, which
        // are still null before binding.
        init();
    }

    /**
     * Runs once, from onCreate, when the dialog is first shown. A null or empty expressType or
     * expressNo shows a placeholder instead. shop_OrderProduct, shop_stock and shop_wares_info
     * must all be non-null, or this throws NullPointerException.
     */
    private void init() {
        //快递类型
        tvExpressType.setText("快递类型：" +
                (TextUtils.isEmpty(shop_orderProductItems.shop_OrderProduct.expressType)
                        ? "无" : shop_orderProductItems.shop_OrderProduct.expressType));
        //快递单号
        tvExpressNo.setText("运单号：" + (!TextUtils.isEmpty(shop_orderProductItems.shop_OrderProduct.expressNo)
                ? shop_orderProductItems.shop_OrderProduct.expressNo : "无"));
        //产品名称
        tvWaresName.setText(shop_orderProductItems.shop_stock.shop_wares_info.wares_name);
    }

    /**
     * 提示框监听器
     */
    public interface TipsDialogListener {
        //确定收到货了
        void complete(shop_OrderProductItems shop_orderProductItems);
    }

    /**
     * 关闭对话框
     */
    @OnClick(R.id.fat_close)
    public void clickClose() {
        dismiss();
    }

    /**
     * 完成收货
     */
    @OnClick(R.id.btnComplete)
    public void clickComplete() {
        // 询问条件
        new TipsDialog(context, new TipsDialog.TipsDialogListener() {
            @Override
            public void confirm() {
                // 显示加载框
                final LoadingDialog loadingDialog = new LoadingDialog(context);
                // The text is set before showDialog, so LoadingDialog.onCreate finds it stored and
                // shows it as soon as the view exists.
                loadingDialog.setContent("确认收货中...");
                loadingDialog.showDialog();
                // 调用接口
                OkGo.<String>post("https://www.bikeshop.example/api/index.php/Out/confirm")
                        .tag(context)
                        .params("objectId", shop_orderProductItems.shop_OrderProduct.objectId)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                // The loading dialog is hidden before parsing, so it closes even
                                // when the body is not JSON. In that case the exception is only
                                // printed, the listener is not called and this dialog stays open.
                                try {
                                    // 隐藏加载框
                                    loadingDialog.finishDialog();

                                    JSONObject object = new JSONObject(response.body());
                                    ToastUtil.showToast(context, String.valueOf(object.getString("msg")));
                                    // The listener runs before dismiss and receives the same item
                                    // instance that was given to the constructor.
                                    listener.complete(shop_orderProductItems);
                                    dismiss();
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onError(Response<String> response) {
                                // response.message() supplies the toast text. This dialog closes,
                                // but complete is not called, so the caller sees no change.
                                ToastUtil.showToast(context, response.message());
                                // 隐藏加载框
                                loadingDialog.finishDialog();
                                dismiss();
                            }
                        });
            }

            @Override
            public void cancel() {
            }
        }).setTitle("")
                .setContent("请确定是否已收到货？")
                .setConfirm("确定已收到")
                .setCancel("还未收到")
                .show();
    }
}
