/*
 * Presents a bottom-anchored dialog where the user picks one variant from a grid of
 * ChooseWaresInfoBean items and a quantity, then reports the bean, the quantity and the caller's
 * toType to an OnChooseListener. onCreate preselects the first item and shows its image and stock.
 * Tapping an item moves the selection, the minus and add buttons keep currentNumber between one
 * and the selected item's stock, and confirm delivers the choice. Every handler reads the shared
 * currentPosition and currentNumber, and the beans' isChecked flags mark the selected cell for the
 * adapter.
 */
package com.ralnefen.ucccycling.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralnefen.ucccycling.R;
import com.ralnefen.ucccycling.stock.adapter.ChooseWaresInfoAdapter;
import com.ralnefen.ucccycling.stock.bean.ChooseWaresInfoBean;
import com.ralnefen.ucccycling.utils.GlideUtil;
import com.ralnefen.ucccycling.utils.ToastUtil;

import java.util.List;

public class ChooseWaresInfoDialog extends Dialog {

    @BindView(R.id.iv_Img)
    ImageView ivImg;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_Number)
    TextView tvNumber;
    @BindView(R.id.tvStock)
    TextView tvStock;

    private OnChooseListener listener;
    private List<ChooseWaresInfoBean> chooseWaresInfoBeans;
    private ChooseWaresInfoAdapter adapter;
    private GridLayoutManager manager;
    /**
     * The chosen quantity starts at 0, so confirm refuses until add has been pressed at least
     * once.
     */
    public int currentNumber = 0;
    /**
     * Index of the selected item; it defaults to 0, which matches the item checked in onCreate.
     */
    public int currentPosition;
    /**
     * Passed unchanged to the listener so that the caller can tell what the choice is for.
     */
    private int toType = 0;

    public interface OnChooseListener {
        void choose(ChooseWaresInfoBean bean, int number, int toType);
    }

    /**
     * data must hold at least one item, because onCreate reads element 0 directly. The list
     * reference is kept as given, so the isChecked flags are set on the caller's own beans.
     */
    public ChooseWaresInfoDialog(@NonNull Context context, int toType, @NonNull List<ChooseWaresInfoBean> data, @NonNull OnChooseListener listener) {
        super(context, R.style.ChooseDialogStyle);
        this.chooseWaresInfoBeans = data;
        this.listener = listener;
        this.toType = toType;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_choosewaresinfo);
        ButterKnife.bind(this);
        // Window attributes are set after setContentView so that the dialog spans the full width
        // at the bottom and its height fits its content.
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        GlideUtil.loadDefault(getContext(), "http://www.cycling-store.example/app/assets/upload/" + chooseWaresInfoBeans.get(0).pic_address, ivImg);

        // Clears every flag first so that only the first item ends up selected, whatever state the
        // beans arrived in.
        for (ChooseWaresInfoBean chooseWaresInfoBean : chooseWaresInfoBeans) {
            chooseWaresInfoBean.isChecked = false;
        }
        chooseWaresInfoBeans.get(0).isChecked = true;
        tvStock.setText("当前库存：" + chooseWaresInfoBeans.get(0).stock + "件");
        initRecycleView(chooseWaresInfoBeans);
    }

    @OnClick(R.id.btn_Confirm)
    public void clickConfirm() {
        // Confirming needs a quantity of at least one; with none chosen it shows a toast and the
        // dialog stays open.
        if (currentNumber <= 0) {
            ToastUtil.showToast(this.getContext(), "没有可选择的尺寸与数量");
            return;
        }
        if (adapter.getData() != null && adapter.getData().size() > 0) {
            listener.choose(adapter.getData().get(currentPosition), currentNumber, toType);
        } else {
            ToastUtil.showToast(this.getContext(), "没有可选择的尺寸与数量");
        }
        dismiss();
    }

    @OnClick(R.id.tv_Minus)
    public void clickMinus() {
        if (adapter.getData() != null && adapter.getData().size() > 0) {
            // Keeps the quantity at one or more once it has been chosen. At 1, minus leaves it at
            // 1 and shows a toast.
            if (currentNumber > 1) {
                currentNumber--;
                tvNumber.setText(String.valueOf(currentNumber));
            } else {
                ToastUtil.showToast(this.getContext(), "最少选择一件产品");
            }
        } else {
            Toast.makeText(getContext(), "没有可选择的尺寸与数量", Toast.LENGTH_LONG).show();
            this.dismiss();
        }
    }

    @OnClick(R.id.tv_Add)
    public void clickAdd() {
        if (adapter.getData() != null && adapter.getData().size() > 0) {
            // Caps the quantity at the selected item's stock. With a stock of 3, presses take it
            // 0, 1, 2, 3, and a fourth press only shows a toast.
            if (currentNumber < adapter.getData().get(currentPosition).stock) {
                currentNumber++;
                tvNumber.setText(String.valueOf(currentNumber));
            } else {
                Toast.makeText(this.getContext(), "无更多库存", Toast.LENGTH_LONG).show();
            }
        } else {
            ToastUtil.showToast(this.getContext(), "没有可选择的尺寸与数量");
            this.dismiss();
        }
    }

    private void initRecycleView(List<ChooseWaresInfoBean> items) {
        // Three columns per row.
        manager = new GridLayoutManager(getContext(), 3);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(manager);
        adapter = new ChooseWaresInfoAdapter(R.layout.item_choosewaresinfo, items);
        adapter.openLoadAnimation();
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // An item with no stock cannot be selected; the tap only shows a toast.
                if (((ChooseWaresInfoBean) adapter.getData().get(position)).stock <= 0) {
                    ToastUtil.showToast(getContext(), "该商品无库存，不可选择，不可购买！");
                    return;
                }
                // Switching to a different item resets the quantity to 0 and shows the new stock,
                // since the old quantity could exceed it. Tapping the item that is already
                // selected keeps the quantity.
                if (currentPosition != position) {
                    currentNumber = 0;
                    tvNumber.setText(String.valueOf(currentNumber));
                    tvStock.setText("当前库存：" + ((ChooseWaresInfoBean) adapter.getData().get(position)).stock + "件");
                }
                ((ChooseWaresInfoBean) adapter.getData().get(currentPosition)).isChecked = false;
                ((ChooseWaresInfoBean) adapter.getData().get(position)).isChecked = true;
                GlideUtil.loadDefault(getContext(), "http://www.cycling-store.example/app/assets/upload/" + ((ChooseWaresInfoBean) adapter.getData().get(position)).pic_address, ivImg);
                // All rows are rebound because two cells change their checked state.
                adapter.notifyDataSetChanged();
                // currentPosition is updated last because the lines above still need the old index
                // to uncheck the previous item.
                currentPosition = position;
            }
        });
    }
}
