/*
 * Shows the shopping cart as two levels: category header rows, each grouping the ware rows of that
 * category, and every row has a check mark. Clicking a header check sets all its wares to the
 * opposite state, and clicking a ware check works out its header's state again. The plus, minus
 * and delete buttons write the change back into the JSON cart list saved under the "shoping_car"
 * preference key. Every change then recomputes the total of the checked wares into the TextView
 * given through setTvPrice, so that view must be set before any click or delete.
 */
package com.ralnefen.ucccycling.stock.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralnefen.ucccycling.R;
import com.ralnefen.ucccycling.stock.bean.DealerUserBean;
import com.ralnefen.ucccycling.stock.bean.ShopingLevleOne;
import com.ralnefen.ucccycling.stock.bean.WaresInfoBean;
import com.ralnefen.ucccycling.utils.GlideUtil;
import com.ralnefen.ucccycling.utils.JsonUtil;
import com.ralnefen.ucccycling.utils.SPUtil;
import com.ralnefen.ucccycling.view.FontAwesomeTextView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ShopingCarAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * When false the check marks and the delete, minus and add buttons are hidden, but the
     * quantity stays visible; the default is true.
     */
    private boolean isOperation = true;
    /**
     * Its role_type picks the price column for every ware: "vip", "dealer", or otherwise dealer2;
     * it is dereferenced on every bind, so it must not be null.
     */
    private DealerUserBean dealerUserBean;
    private TextView tvPrice;
    public ShopingCarAdapter(List<MultiItemEntity> data, DealerUserBean dealerUserBean) {
        super(data);
        this.dealerUserBean =dealerUserBean;
        // 0: category title row, 1: wares item row
        addItemType(0, R.layout.item_shopingtitle);
        // The casts in convert assume rows of type 0 are ShopingLevleOne headers and rows of type
        // 1 are WaresInfoBean wares.
        addItemType(1, R.layout.item_shopingitem);
    }

    @Override
    public void convert(BaseViewHolder helper, MultiItemEntity item) {
        // Both layouts hold a fatSl view, so it is looked up before the switch on row type.
        final FontAwesomeTextView fatSl = helper.getView(R.id.fatSl);
        if(isOperation){
            fatSl.setVisibility(View.VISIBLE);
        }else {
            fatSl.setVisibility(View.GONE);
        }
        switch (helper.getItemViewType()) {
            case 0:
                final ShopingLevleOne shopingLevleOne = (ShopingLevleOne) item;
                FontAwesomeTextView fattvCatName = helper.getView(R.id.fattvCatName);
                if(shopingLevleOne.isChecked){
                    fatSl.setTextColor(mContext.getResources().getColor(R.color.baseColorModification));
                }else {
                    fatSl.setTextColor(mContext.getResources().getColor(R.color.baseColorTextTitle));
                }
                fattvCatName.setText(shopingLevleOne.catName);

                // A header click flips its wares to the opposite of the header's current state;
                // for example, a checked header with three wares leaves all three unchecked. Then
                // every row is redrawn and the total is recomputed.
                fatSl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<WaresInfoBean> subs = shopingLevleOne.getSubItems();
                        if(shopingLevleOne.isChecked){
                            for (int i = 0; i < subs.size(); i++) {
                                subs.get(i).isChecked = false;
                            }
                            shopingLevleOne.isChecked = false;
                        }else {
                            for (int i = 0; i < subs.size(); i++) {
                                subs.get(i).isChecked = true;
                            }
                            shopingLevleOne.isChecked = true;
                        }
                        notifyDataSetChanged();
                        updateMoney();
                    }
                });
                break;
            case 1:
                if (isOperation) {
                    helper.setVisible(R.id.fattvDelete, true);
                    helper.setVisible(R.id.tvMinus,true);
                    helper.setVisible(R.id.tvAdd,true);
                    helper.setVisible(R.id.tvNumber,true);
                }else {
                    helper.setVisible(R.id.fattvDelete, false);
                    helper.setVisible(R.id.tvMinus,false);
                    helper.setVisible(R.id.tvAdd,false);
                    // The quantity stays visible in both modes; only the controls that change it
                    // are hidden.
                    helper.setVisible(R.id.tvNumber,true);
                }
                final WaresInfoBean waresInfoBean = (WaresInfoBean) item;
                final TextView fattvPinfo = helper.getView(R.id.fattvPinfo);
                final TextView fattvPrice = helper.getView(R.id.fattvPrice);
                final TextView tvNumber = helper.getView(R.id.tvNumber);
                ImageView ivTitleImage = helper.getView(R.id.ivTitleImage);
                // The image comes from the chosen variant, so chooseWaresInfoBean must be set on
                // every ware in the cart.
                GlideUtil.loadDefault(mContext, "http://cdn.example/assets/upload/" + waresInfoBean.chooseWaresInfoBean.pic_address, ivTitleImage);
                fattvPinfo.setText(waresInfoBean.wares_name + " " + waresInfoBean.chooseWaresInfoBean.color + " " + waresInfoBean.chooseWaresInfoBean.size);
                // The price is rounded to two decimals, half up, and then shown as a double, so
                // 12.345 shows as "12.35" but 12.50 shows as "12.5".
                BigDecimal vip_p = dealerUserBean.role_type.equals("vip")?new BigDecimal(waresInfoBean.vip_price):(dealerUserBean.role_type.equals("dealer")?new BigDecimal(waresInfoBean.dealer_price):new BigDecimal(waresInfoBean.dealer2_price));
                fattvPrice.setText("￥" + vip_p.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
                tvNumber.setText(String.valueOf(waresInfoBean.shopingCarCount));

                if (waresInfoBean.isChecked) {
                    fatSl.setTextColor(mContext.getResources().getColor(R.color.baseColorModification));
                } else {
                    fatSl.setTextColor(mContext.getResources().getColor(R.color.baseColorTextTitle));
                }
                // Unchecking a ware always unchecks its header; checking one re-checks the header
                // only when every sibling is checked too.
                fatSl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        boolean isTrue = true;
                        if (waresInfoBean.isChecked) {
                            waresInfoBean.isChecked = false;
                            // getParentPosition gives the index of the header row that owns this
                            // ware in the flat data list.
                            ShopingLevleOne one = (ShopingLevleOne) getData().get(getParentPosition(item));
                            one.isChecked =false;
                        } else {
                            waresInfoBean.isChecked = true;
                            ShopingLevleOne one = (ShopingLevleOne) getData().get(getParentPosition(item));
                            List<WaresInfoBean> subs = one.getSubItems();
                            for (int i = 0; i < subs.size(); i++) {
                                if (!subs.get(i).isChecked) {
                                    isTrue = false;
                                    break;
                                }
                            }
                            // the category is checked only when it has items and all of them are checked
                            one.isChecked = isTrue && subs.size() > 0;
                        }
                        notifyDataSetChanged();
                        updateMoney();

                    }
                });
                helper.getView(R.id.tvMinus).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The count never drops below 1; at 1 the click changes nothing, though
                        // the total is still recomputed.
                        if (waresInfoBean.shopingCarCount > 1) {
                            waresInfoBean.shopingCarCount--;
                            tvNumber.setText(String.valueOf(waresInfoBean.shopingCarCount));
                            updateStock(waresInfoBean);
                        }
                        updateMoney();
                    }
                });
                helper.getView(R.id.tvAdd).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The upper limit is the chosen variant's stock: with stock 3 and count 3,
                        // the click only shows the out-of-stock toast.
                        if (waresInfoBean.shopingCarCount < waresInfoBean.chooseWaresInfoBean.stock) {
                            waresInfoBean.shopingCarCount++;
                            tvNumber.setText(String.valueOf(waresInfoBean.shopingCarCount));
                            // The new count is saved into the stored cart list right away, so it
                            // survives a reload of the screen.
                            updateStock(waresInfoBean);
                        }else {
                            Toast.makeText(mContext,"无更多库存",Toast.LENGTH_LONG).show();
                        }

                        updateMoney();
                    }
                });
                helper.getView(R.id.fattvDelete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteProduct(waresInfoBean);
                    }
                });
                break;
        }
    }

    /**
     * Groups wares by type_cat.name, with categories in order of first appearance and wares in
     * their list order; for example, [A1, B1, A2] becomes header A with A1 and A2, then header B
     * with B1. It is an overload of the base getData() and takes its rows from the argument, not
     * from the adapter.
     */
    private ArrayList<MultiItemEntity> getData(List<WaresInfoBean> shopingCarList) {
        ArrayList<MultiItemEntity> res = new ArrayList<>();
        ArrayList<String> as = new ArrayList<>();
        for(WaresInfoBean bean:shopingCarList){
            String catName =bean.type_cat.name;
            if(!as.contains(catName)){
                as.add(catName);
            }
        }

        for(String catName:as){
            ShopingLevleOne one = new ShopingLevleOne(catName);
            for(WaresInfoBean bean:shopingCarList){
                if(bean.type_cat.name.equals(catName)){
                    one.addSubItem(bean);
                }
            }
            res.add(one);
        }
        return res;
    }

    /**
     * Copies each ware's check state from the rows shown now onto the freshly parsed beans,
     * matching on the ware objectId plus the variant objectId. It then groups them and sets each
     * header checked only when it has wares and all of them are checked. It must run before
     * setNewData replaces the rows it reads.
     */
    private ArrayList<MultiItemEntity> keepChecks(List<WaresInfoBean> wareBean) {
        List<MultiItemEntity> old = getData();
        for (WaresInfoBean stored : wareBean) {
            for (MultiItemEntity e : old) {
                // Only headers are searched; each ware is reached through its header's sub items,
                // so a ware that also has its own row is not visited twice.
                if (e.getItemType() == 0) {
                    for (WaresInfoBean cur : ((ShopingLevleOne) e).getSubItems()) {
                        if (cur.objectId.equals(stored.objectId) && cur.chooseWaresInfoBean.objectId.equals(stored.chooseWaresInfoBean.objectId)) {
                            stored.isChecked = cur.isChecked;
                        }
                    }
                }
            }
        }
        ArrayList<MultiItemEntity> rows = getData(wareBean);
        for (MultiItemEntity e : rows) {
            ShopingLevleOne one = (ShopingLevleOne) e;
            boolean all = true;
            for (WaresInfoBean sub : one.getSubItems()) {
                if (!sub.isChecked) {
                    all = false;
                    break;
                }
            }
            one.isChecked = all && one.getSubItems().size() > 0;
        }
        return rows;
    }


    /**
     * Sums each checked ware's rounded unit price times its count. Only header rows are walked, so
     * a ware is counted once even when it also appears as its own row after expandAll. For
     * example, 2 × 12.35 + 1 × 5.00 shows "总计：29.7".
     */
    public void updateMoney(){
        List<MultiItemEntity> data = getData();
        double f=0;
        for(int i =0;i<data.size();i++) {
            if (data.get(i).getItemType() == 0) {
                List<WaresInfoBean> subItems = ((ShopingLevleOne) data.get(i)).getSubItems();
                for(int j =0;j<subItems.size();j++) {
                    if (subItems.get(j).isChecked) {
                        BigDecimal vip_p = dealerUserBean.role_type.equals("vip")?new BigDecimal(subItems.get(j).vip_price):(dealerUserBean.role_type.equals("dealer")?new BigDecimal(subItems.get(j).dealer_price):new BigDecimal(subItems.get(j).dealer2_price));
                        f += vip_p.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() * subItems.get(j).shopingCarCount;
                    }
                }
            }
        }
        // new BigDecimal(double) keeps the exact binary value, and the two-decimal rounding
        // removes float noise such as 29.700000000000003.
        BigDecimal bd2 = new BigDecimal(f);
        tvPrice.setText("总计：" + bd2.setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue());
    }


    /**
     * Replaces the first stored entry with the same ware and variant ids by the given bean, which
     * moves it to the end of the list, then saves the list. When nothing is stored, nothing is
     * written.
     */
    public void updateStock(WaresInfoBean bean){
        String stringValue = SPUtil.getStringValue(mContext, "shoping_car", null);
        if(!TextUtils.isEmpty(stringValue)){
            JsonUtil json=new JsonUtil();
            List<WaresInfoBean> wareBean  = json.parseJsonToList(stringValue, new TypeToken<List<WaresInfoBean>>() {}.getType());
            for(int i = 0;i<wareBean.size();i++){
                if(wareBean.get(i).objectId.equals(bean.objectId)&&wareBean.get(i).chooseWaresInfoBean.objectId.equals(bean.chooseWaresInfoBean.objectId)){
                    wareBean.remove(i);
                    wareBean.add(bean);
                    break;
                }
            }
            SPUtil.saveString(mContext, "shoping_car", new Gson().toJson(wareBean));
        }
    }

    /**
     * Drops the stored entries that match on ware and variant ids and saves the list. It then
     * rebuilds the rows from that list, keeping the check marks shown before. When nothing is
     * stored, the rows stay as they are.
     */
    public void deleteProduct(WaresInfoBean bean){
        String stringValue = SPUtil.getStringValue(mContext, "shoping_car", null);
        if(!TextUtils.isEmpty(stringValue)){
            JsonUtil json=new JsonUtil();
            List<WaresInfoBean> wareBean  = json.parseJsonToList(stringValue, new TypeToken<List<WaresInfoBean>>() {}.getType());
            for(int i = 0;i<wareBean.size();i++){
                if(wareBean.get(i).objectId.equals(bean.objectId)&&wareBean.get(i).chooseWaresInfoBean.objectId.equals(bean.chooseWaresInfoBean.objectId)){
                    wareBean.remove(i);
                }
            }
            SPUtil.saveString(mContext, "shoping_car", new Gson().toJson(wareBean));
            setNewData(keepChecks(wareBean));
            notifyDataSetChanged();
            // The rebuilt headers are expanded so their ware rows appear again.
            expandAll();
            // the total is recomputed from the rebuilt rows, which keep the checks shown before
            updateMoney();
        }
    }

    public void setTvPrice(TextView tvPrice) {
        this.tvPrice = tvPrice;
    }

    /**
     * The mode only affects rows bound after this call; nothing is refreshed here.
     */
    public void setOperation(boolean operation) {
        isOperation = operation;
    }
}
