/*
 * Shows one order's details: recipient info in a header, the order and its product lines as an
 * expanded list, and totals, order number, pay type, creation time and remarks in a footer. Its
 * input is the pair of JSON extras "title" (the order) and "items" (its product lines) that
 * InFragment puts into the Intent. onCreate rebuilds the order, attaches each line as a sub item
 * while summing role-based prices into totalPrice, and takes the user from the first line's
 * shop_Cuser. Both values must be ready before initRecyclerView builds the header and footer from
 * them.
 */
package com.ralnefen.ucccycling.stock.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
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
import com.ralnefen.ucccycling.stock.adapter.InFragmentAdapter;
import com.ralnefen.ucccycling.stock.bean.DealerUserBean;
import com.ralnefen.ucccycling.stock.bean.shop_OrderProduct;
import com.ralnefen.ucccycling.stock.bean.shop_OrderProductItems;
import com.ralnefen.ucccycling.utils.JsonUtil;
import com.ralnefen.ucccycling.utils.TimeUtil;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class OrderDetailsActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private LinearLayoutManager manager;
    private InFragmentAdapter adapter;
    private shop_OrderProduct shopOrderProduct;
    /**
     * User taken from the first product line. It decides which price column every line uses and
     * fills the header's contact fields.
     */
    private DealerUserBean dealerUserBean;
    /**
     * Running sum of rounded unit price times count over all lines. It is filled in onCreate and
     * read by initFooterView.
     */
    private double totalPrice;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orderdetails);

        ArrayList<MultiItemEntity> multiItemEntities = new ArrayList<>();
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        //订单信息
        shopOrderProduct = new Gson().fromJson(title,shop_OrderProduct.class);

        // Copies the listed order fields into a new instance. Nothing else parsed from "title" is
        // kept, so the sub items shown come only from the "items" extra added in the loop below.
        shop_OrderProduct shop_orderProduct = new shop_OrderProduct();
        shop_orderProduct.objectId = shopOrderProduct.objectId;
        shop_orderProduct.payStatus = shopOrderProduct.payStatus;
        shop_orderProduct.money = shopOrderProduct.money;
        shop_orderProduct.address = shopOrderProduct.address;
        shop_orderProduct.email = shopOrderProduct.email;
        shop_orderProduct.stock2 = shopOrderProduct.stock2;
        shop_orderProduct.orderNo = shopOrderProduct.orderNo;
        shop_orderProduct.send_email = shopOrderProduct.send_email;
        shop_orderProduct.expressStatus = shopOrderProduct.expressStatus;
        shop_orderProduct.name = shopOrderProduct.name;
        shop_orderProduct.invoice_title = shopOrderProduct.invoice_title;
        shop_orderProduct.payType = shopOrderProduct.payType;
        shop_orderProduct.invoice_number = shopOrderProduct.invoice_number;
        shop_orderProduct.orderStatus = shopOrderProduct.orderStatus;
        shop_orderProduct.orderText = shopOrderProduct.orderText;
        shop_orderProduct.invoice_type = shopOrderProduct.invoice_type;
        shop_orderProduct.company_name = shopOrderProduct.company_name;
        shop_orderProduct.expressType = shopOrderProduct.expressType;
        shop_orderProduct.expressNo = shopOrderProduct.expressNo;
        shop_orderProduct.shop_OrderProductItems = shopOrderProduct.shop_OrderProductItems;
        shop_orderProduct.mobile = shopOrderProduct.mobile;
        shop_orderProduct.shop_Cuser = shopOrderProduct.shop_Cuser;
        shop_orderProduct.stock1 = shopOrderProduct.stock1;
        shop_orderProduct.delivery_time = shopOrderProduct.delivery_time;
        shop_orderProduct.createdAt = shopOrderProduct.createdAt;
        shop_orderProduct.updatedAt = shopOrderProduct.updatedAt;

        shopOrderProduct = shop_orderProduct;
        //订单详情信息
        JsonUtil jsonUtil = new JsonUtil();
        String items = intent.getStringExtra("items");
        // TypeToken keeps the element type of the List, which Gson needs to build
        // shop_OrderProductItems objects instead of generic maps.
        Type type = new TypeToken<List<shop_OrderProductItems>>(){}.getType();
        List<shop_OrderProductItems> itemsList = jsonUtil.parseJsonToList(items, type);

        for (int i = 0; i < itemsList.size(); i++) {
            shop_OrderProductItems orderProductItems = itemsList.get(i);
            // Only the first line's user is kept; the users on later lines are ignored.
            if(dealerUserBean==null)
                dealerUserBean = orderProductItems.shop_Cuser;
            BigDecimal shows;
            // Role "vip" uses vip_price and "dealer" uses dealer_price. Any other role falls to
            // dealer2_price.
            if(dealerUserBean.role_type.equals("vip"))
                shows = new BigDecimal(orderProductItems.shop_stock.shop_wares_info.vip_price);
            else if(dealerUserBean.role_type.equals("dealer"))
                shows = new BigDecimal(orderProductItems.shop_stock.shop_wares_info.dealer_price);
            else
                shows = new BigDecimal(orderProductItems.shop_stock.shop_wares_info.dealer2_price);
            // Each unit price is rounded half-up to two places before it is multiplied by count.
            // Example: a price of 19.996 becomes 20.00, and with count 3 it adds 60.0. The sum
            // itself is kept as a double.
            totalPrice +=  shows.setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue()*orderProductItems.count;
            shop_orderProduct.addSubItem(orderProductItems);
        }
        // The list holds just this one order, and its sub items are the product lines.
        multiItemEntities.add(shop_orderProduct);
        initRecyclerView(multiItemEntities);
    }
    private void initRecyclerView(List<MultiItemEntity> multiItemEntities) {
        manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(manager);
        // The user is passed on so the adapter sees the same role that priced the lines here.
        adapter = new InFragmentAdapter(multiItemEntities);
        adapter.setCUser(dealerUserBean);
        adapter.setllDataLayoutVisible(false);
        adapter.openLoadAnimation();
        adapter.addHeaderView(initHeaderView());
        adapter.addFooterView(initFooterView());
        recyclerView.setAdapter(adapter);
        // Expanding after the adapter is attached lists every product line beneath the order row.
        adapter.expandAll();
    }
    private View initHeaderView(){
        View headerView = View.inflate(this, R.layout.header_shopcarconfirmorderactivity,null);
        //收货人信息
        TextView tvName = (TextView) headerView.findViewById(R.id.tvName);
        TextView tvPhone = (TextView) headerView.findViewById(R.id.tvPhone);
        TextView tvAddress = (TextView) headerView.findViewById(R.id.tvAddress);
        TextView tvDetailAddress = (TextView) headerView.findViewById(R.id.tvDetailAddress);
        // Each contact field is set only when it is non-empty; otherwise the layout's own text
        // stays.
        if(!TextUtils.isEmpty(dealerUserBean.cusername))
            tvName.setText(dealerUserBean.cusername);
        if(!TextUtils.isEmpty(dealerUserBean.mobile))
            tvPhone.setText(dealerUserBean.mobile);
        // The region line is written only when province, city and district are all non-empty,
        // joined as "province/city/district".
        if(!TextUtils.isEmpty(dealerUserBean.province)&!TextUtils.isEmpty(dealerUserBean.cityName)&!TextUtils.isEmpty(dealerUserBean.district))
            tvAddress.setText(dealerUserBean.province+"/"+dealerUserBean.cityName+"/"+dealerUserBean.district);
        if(!TextUtils.isEmpty(dealerUserBean.address))
            tvDetailAddress.setText(dealerUserBean.address);
        return headerView;
    }

    private View initFooterView(){
        // Product total and order total both show totalPrice rounded to two places, and
        // doubleValue drops trailing zeros, so 60.00 shows as "￥60.0". tvMoney instead shows the
        // order's own money field as received.
        BigDecimal show = new BigDecimal(totalPrice);
        View footView = View.inflate(this,R.layout.footer_orderdetails,null);
        TextView tvProductTotalPrice = (TextView) footView.findViewById(R.id.tvProductTotalPrice);//商品总金额
        tvProductTotalPrice.setText("￥"+show.setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue());
        TextView tvOrderTotalPrice = (TextView) footView.findViewById(R.id.tvOrderTotalPrice);//订单金额
        tvOrderTotalPrice.setText("￥"+show.setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue());
        TextView tvMoney = (TextView) footView.findViewById(R.id.tvMoney);
        tvMoney.setText("￥"+shopOrderProduct.money);
        TextView tvOrderNo = (TextView) footView.findViewById(R.id.tvOrderNo);//订单编号
        tvOrderNo.setText(shopOrderProduct.orderNo);
        TextView tvPayType = (TextView) footView.findViewById(R.id.tvPayType);//支付方式
        tvPayType.setText(shopOrderProduct.payType);
        TextView tvCreatedAt = (TextView) footView.findViewById(R.id.tvCreatedAt);//订单下单时间
        tvCreatedAt.setText(TimeUtil.getDateToString(shopOrderProduct.createdAt.getTime()));
        // Remarks are written only when present, leaving the layout's default otherwise.
        if(shopOrderProduct.orderText!=null) {
            TextView tvOrderText = (TextView) footView.findViewById(R.id.tvOrderText);//订单备注
            tvOrderText.setText(shopOrderProduct.orderText);
        }
        return footView;
    }
    /**
     * Closes this screen and returns to the one that opened it.
     */
    public void clickBack(View v){
        finish();

    }
}
