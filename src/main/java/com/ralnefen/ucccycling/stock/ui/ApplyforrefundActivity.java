/*
 * Lets the user pick items from one order to refund, then submits them with a reason, an
 * instruction and a price. The order arrives as JSON in the "title" extra and its items as a JSON
 * list in the "items" extra. A single expandable parent holding the items as children is built and
 * shown fully expanded. A footer collects the reason through a wheel dialog, the instruction
 * through a text dialog and holds the price view. onClickConfirm scans the adapter data for
 * checked items, validates the three inputs in order and passes them to the presenter.
 */
package com.ralnefen.ucccycling.stock.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralnefen.ucccycling.R;
import com.ralnefen.ucccycling.base.BaseActivity;
import com.ralnefen.ucccycling.stock.adapter.ApplyforrefundAdapter;
import com.ralnefen.ucccycling.stock.bean.shop_OrderProduct;
import com.ralnefen.ucccycling.stock.bean.shop_OrderProductItems;
import com.ralnefen.ucccycling.stock.contract.ApplyforrefundContract;
import com.ralnefen.ucccycling.stock.presenter.ApplyforrefundPresenter;
import com.ralnefen.ucccycling.utils.JsonUtil;
import com.ralnefen.ucccycling.utils.ToastUtil;
import com.ralnefen.ucccycling.view.dialog.ChooseWheelDialog;
import com.ralnefen.ucccycling.view.dialog.InputDialog;

import java.util.ArrayList;
import java.util.List;

public class ApplyforrefundActivity extends BaseActivity implements ApplyforrefundContract.View {

    @BindView(R.id.recyclerView) RecyclerView recyclerView;

    private ApplyforrefundContract.Presenter presenter;
    private LinearLayoutManager manager;
    private ApplyforrefundAdapter adapter;

    public String strRefundreason;
    public String strRefundinstruction;

    private TextView tvPrice;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_applyforrefund);
        presenter = new ApplyforrefundPresenter(this,this);
        // Both extras must hold valid JSON; the parsed order is the source for the copy built
        // below.
        shop_OrderProduct shop_orderproduct = new Gson().fromJson(getIntent().getStringExtra("title"), shop_OrderProduct.class);
        List<shop_OrderProductItems> shop_orderproductitemslist = JsonUtil.parseJsonToList(getIntent().getStringExtra("items"), new TypeToken<List<shop_OrderProductItems>>() {}.getType());

        // A new order object receives the parsed fields one by one and then only the items from
        // the "items" extra as sub-items.
        shop_OrderProduct orderproduct = new shop_OrderProduct();

        orderproduct.objectId = shop_orderproduct.objectId;
        orderproduct.payStatus=shop_orderproduct.payStatus;
        orderproduct.money=shop_orderproduct.money;
        orderproduct.address=shop_orderproduct.address;
        orderproduct.email=shop_orderproduct.email;
        orderproduct.stock2=shop_orderproduct.stock2;

        orderproduct.orderNo=shop_orderproduct.orderNo;
        orderproduct.send_email=shop_orderproduct.send_email;
        orderproduct.expressStatus=shop_orderproduct.expressStatus;
        orderproduct.name=shop_orderproduct.name;
        orderproduct.invoice_title=shop_orderproduct.invoice_title;
        orderproduct.payType=shop_orderproduct.payType;

        orderproduct.invoice_number=shop_orderproduct.invoice_number;
        orderproduct.orderStatus=shop_orderproduct.orderStatus;
        orderproduct.invoice_type=shop_orderproduct.invoice_type;
        orderproduct.company_name=shop_orderproduct.company_name;

        orderproduct.expressType=shop_orderproduct.expressType;
        orderproduct.expressNo=shop_orderproduct.expressNo;
        orderproduct.shop_OrderProductItems=shop_orderproduct.shop_OrderProductItems;
        orderproduct.mobile=shop_orderproduct.mobile;
        orderproduct.shop_Cuser=shop_orderproduct.shop_Cuser;

        orderproduct.stock1=shop_orderproduct.stock1;
        orderproduct.delivery_time=shop_orderproduct.delivery_time;
        orderproduct.createdAt=shop_orderproduct.createdAt;
        orderproduct.updatedAt=shop_orderproduct.updatedAt;
        //一组列表项
        List<MultiItemEntity> list = new ArrayList<>();
        for(int i = 0; i < shop_orderproductitemslist.size(); i++) {
            // Each item becomes a child of the single parent, so the list holds exactly one
            // top-level entry.
            orderproduct.addSubItem(shop_orderproductitemslist.get(i));
        }
        list.add(orderproduct);
        // initFooterView() runs as an argument before initRecyclerView's body, so tvPrice is
        // already assigned when it is handed to the adapter.
        initRecyclerView(list,initFooterView());
    }

    private void initRecyclerView(List<MultiItemEntity> list, View footerview) {
        manager = new LinearLayoutManager(this);
        manager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(manager);

        adapter = new ApplyforrefundAdapter(list);
        // The adapter needs the footer's price view, presumably to update it as items are checked.
        adapter.setTvPrice(tvPrice);
        adapter.openLoadAnimation();
        // Expanding puts the child items into the adapter data, which onClickConfirm scans for
        // checked rows.
        adapter.expandAll();
        adapter.addFooterView(footerview);
        recyclerView.setAdapter(adapter);
    }

    private View initFooterView() {
        View view = View.inflate(this,R.layout.footer_applyforrefund,null);
        TextView reasonText = (TextView) view.findViewById(R.id.tvRefundreason);
        TextView instructionText = (TextView) view.findViewById(R.id.tvRefundinstruction);

        tvPrice = (TextView) view.findViewById(R.id.tvPrice);

        view.findViewById(R.id.llRefundreason).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ChooseWheelDialog(ApplyforrefundActivity.this, 17, new ChooseWheelDialog.ChooseListener() {
                    @Override
                    public void choose(String str) {
                        // The reason is kept in a field so onClickConfirm can check and send it.
                        strRefundreason = str;
                        reasonText.setText(str);
                    }
                }).show();
            }
        });

        view.findViewById(R.id.llRefundinstruction).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new InputDialog(ApplyforrefundActivity.this, new InputDialog.InputDialogListener() {
                    @Override
                    public void messageStr(String str) {
                        // The instruction, limited to 500 characters by the dialog, is stored for
                        // onClickConfirm.
                        strRefundinstruction = str;
                        instructionText.setText(str);
                    }
                })
                        .setInputLength(500)
                        .setInputHint("在此填写退款说明")
                        .setTitle("退款说明")
                        .show();
            }
        });
        return view;
    }

    public void clickBack(View view) {
        finish();
    }

    public void onClickConfirm(View view) {
        List<MultiItemEntity> data = adapter.getData();
        // Stays null only when no item rows exist, and then refundItems is empty, so a null order
        // never reaches confirm.
        shop_OrderProduct orderProduct = null;
        ArrayList<shop_OrderProductItems> refundItems = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            MultiItemEntity multiItemEntity = data.get(i);
            // Rows of type 1 are treated as order items; the parent row is skipped.
            if(multiItemEntity.getItemType() == 1) {
                shop_OrderProductItems orderProductItems = (shop_OrderProductItems) multiItemEntity;
                if(orderProductItems.isChecked) refundItems.add(orderProductItems);
                // The parent order is found from the item's parent position in the flat data list.
                if(multiItemEntity.getItemType() == 1) orderProduct = (shop_OrderProduct) data.get(adapter.getParentPosition(multiItemEntity));
            }
        }
        // Checks run in order (items, reason, instruction), and only the first missing input is
        // reported.
        if(refundItems.isEmpty()) {
            ToastUtil.showToast(this, "请点击车辆坐标棱形选择相关车辆");
        }else if(TextUtils.isEmpty(strRefundreason)) {
            ToastUtil.showToast(this, "请选择退款原因");
        }else if(TextUtils.isEmpty(strRefundinstruction)) {
            ToastUtil.showToast(this, "请填写退款说明");
        }else {
            // The price prefix "￥：" is stripped, so "￥：120.00" is sent as "120.00".
            presenter.confirm(orderProduct,refundItems,strRefundreason,strRefundinstruction,tvPrice.getText().toString().trim().replace("￥：",""));
        }
    }
}
