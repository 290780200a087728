/*
 * Shows a product's details to a dealer and lets them add it to a cart or buy it at once. onCreate
 * reads the product bean from the intent and fills the title. It then builds a striped attribute
 * list, an image list and a banner from the comma-separated picture names. It also asks the
 * presenter for stock options and looks up the signed-in user's dealer record in the background.
 * clickBuy needs the presenter's options, which arrive through getBannerSuccess, to open the spec
 * dialog, and it needs the dealer record to price a direct purchase. A direct purchase hands one
 * item to the order screen, while adding to the cart merges the item into a JSON list kept in
 * preferences.
 */
package com.ralnefen.ucccycling.stock.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.GetCallback;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralnefen.ucccycling.R;
import com.ralnefen.ucccycling.base.BaseActivity;
import com.ralnefen.ucccycling.stock.bean.ChooseWaresInfoBean;
import com.ralnefen.ucccycling.stock.bean.DealerUserBean;
import com.ralnefen.ucccycling.stock.bean.WaresInfoBean;
import com.ralnefen.ucccycling.stock.contract.WaresInfoContract;
import com.ralnefen.ucccycling.stock.presenter.WaresInfoPresenter;
import com.ralnefen.ucccycling.utils.GlideUtil;
import com.ralnefen.ucccycling.utils.JsonUtil;
import com.ralnefen.ucccycling.utils.SPUtil;
import com.ralnefen.ucccycling.utils.ToastUtil;
import com.ralnefen.ucccycling.view.FontAwesomeTextView;
import com.ralnefen.ucccycling.view.dialog.ChooseWaresInfoDialog;
import com.orhanobut.logger.Logger;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.loader.ImageLoader;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class WaresInfoActivity extends BaseActivity implements WaresInfoContract.View {

    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.fattv_Title)
    FontAwesomeTextView fattvTitle;
    @BindView(R.id.llAttribute)
    LinearLayout llAttribute;
    @BindView(R.id.llImages)
    LinearLayout llImages;
    private WaresInfoContract.Presenter presenter;
    /**
     * The product being shown, read from the intent extra "bean". clickBuy writes the chosen spec
     * and count into this same object before it passes the object on or stores it.
     */
    public WaresInfoBean waresInfoBean;
    /**
     * Null until the background dealer query succeeds. A direct purchase is refused while it is
     * still null.
     */
    public DealerUserBean dealerUserBean;
    /**
     * Spec and stock options from the presenter. Null until getBannerSuccess runs.
     */
    private List<ChooseWaresInfoBean> chooseWaresInfoBeans;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The @BindView fields must be filled for this layout, by WaresInfoActivity_ViewBinding,
        // before fattvTitle and the lists below are used.
        setContentView(R.layout.activity_waresinfo);
        presenter = new WaresInfoPresenter(this, this);
        LayoutInflater inflater = LayoutInflater.from(this);
        // The extra must be present, because its fields are read straight away.
        waresInfoBean = (WaresInfoBean) getIntent().getSerializableExtra("bean");
        presenter.getBanner(waresInfoBean);
        fattvTitle.setText(waresInfoBean.wares_name);
        // Rows take their two background colours in the order of these calls. addAttribute drops
        // any row whose value is empty.
        addAttribute(inflater, Gravity.LEFT, R.color.baseColorAnnotation, "类别", waresInfoBean.type_name.name);
        addAttribute(inflater, Gravity.LEFT, R.color.basecolor_ffffff, "品类", waresInfoBean.type_cat.name);
        addAttribute(inflater, Gravity.LEFT, R.color.baseColorAnnotation, "系列", waresInfoBean.type_ser.name);
        addAttribute(inflater, Gravity.LEFT, R.color.basecolor_ffffff, "产品名称", waresInfoBean.wares_name);
        addAttribute(inflater, Gravity.LEFT, R.color.baseColorAnnotation, "车身材质", waresInfoBean.frame_material);
        addAttribute(inflater, Gravity.LEFT, R.color.basecolor_ffffff, "前叉规格", waresInfoBean.forked_type);
        addAttribute(inflater, Gravity.LEFT, R.color.baseColorAnnotation, "速别", waresInfoBean.fast_parting);
        addAttribute(inflater, Gravity.LEFT, R.color.basecolor_ffffff, "变速手柄", waresInfoBean.aotuhandle);
        addAttribute(inflater, Gravity.LEFT, R.color.baseColorAnnotation, "前变速器", waresInfoBean.frontderailleur);
        addAttribute(inflater, Gravity.LEFT, R.color.basecolor_ffffff, "后变速器", waresInfoBean.derailleur);
        addAttribute(inflater, Gravity.LEFT, R.color.baseColorAnnotation, "牙盘", waresInfoBean.chainwheel);
        addAttribute(inflater, Gravity.LEFT, R.color.basecolor_ffffff, "中轴", waresInfoBean.middleaxle);
        addAttribute(inflater, Gravity.LEFT, R.color.baseColorAnnotation, "飞轮", waresInfoBean.flywheel);
        addAttribute(inflater, Gravity.LEFT, R.color.basecolor_ffffff, "链条", waresInfoBean.chain);
        addAttribute(inflater, Gravity.LEFT, R.color.baseColorAnnotation, "刹车", waresInfoBean.brake_system);
        addAttribute(inflater, Gravity.LEFT, R.color.basecolor_ffffff, "轮组", waresInfoBean.wheelset);
        addAttribute(inflater, Gravity.LEFT, R.color.baseColorAnnotation, "轮胎", waresInfoBean.wheel);
        addAttribute(inflater, Gravity.LEFT, R.color.basecolor_ffffff, "车把", waresInfoBean.handlebar);
        addAttribute(inflater, Gravity.LEFT, R.color.baseColorAnnotation, "把立", waresInfoBean.handle);
        addAttribute(inflater, Gravity.LEFT, R.color.basecolor_ffffff, "座管", waresInfoBean.seatedvavle);
        addAttribute(inflater, Gravity.LEFT, R.color.baseColorAnnotation, "车座", waresInfoBean.cushion);
        addAttribute(inflater, Gravity.LEFT, R.color.basecolor_ffffff, "尺寸", waresInfoBean.size);
        addAttribute(inflater, Gravity.LEFT, R.color.baseColorAnnotation, "颜色", waresInfoBean.color);
        addAttribute(inflater, Gravity.LEFT, R.color.basecolor_ffffff, "重量", waresInfoBean.weight);
        addAttribute(inflater, Gravity.LEFT, R.color.baseColorAnnotation, "属性说明", waresInfoBean.p_info);
        // Each comma-separated picture name is appended to a fixed upload URL prefix. A value made
        // only of commas splits to an empty array, and initBanner then hides the banner.
        String[] images = waresInfoBean.pic_address.split(",");
        for (String s : images) {
            addImages(inflater, "http://images.example/assets/upload/" + s);
        }
        initBanner(images);

        // Finds the newest shop_CUser record whose login_name equals the signed-in user's name. A
        // user must be signed in, because getCurrentUser is dereferenced here.
        AVQuery<AVObject> query = new AVQuery<>("shop_CUser");
        query.whereEqualTo("login_name", AVUser.getCurrentUser().getUsername());
        query.orderByDescending("createdAt");
        // Runs asynchronously, so the screen can be used before dealerUserBean is set.
        query.getFirstInBackground(new GetCallback<AVObject>() {
            @Override
            public void done(AVObject object, AVException e) {
                // A failed query closes the screen, since buying needs the dealer data.
                if (e != null) {
                    ToastUtil.showToast(WaresInfoActivity.this, "获取经销商信息失败");
                    WaresInfoActivity.this.finish();
                } else {
                    if (object != null){
                        // Turns the record into JSON and maps that JSON onto DealerUserBean with
                        // Gson.
                        dealerUserBean = new Gson().fromJson(object.toJSONObject().toString(),DealerUserBean.class);
                    }else{
                        // No matching record means the user is not a dealer, so the screen closes.
                        ToastUtil.showToast(WaresInfoActivity.this, "您还不是经销商用户，因此不能使用此功能");
                        WaresInfoActivity.this.finish();
                    }
                }
            }
        });
    }

    /**
     * Inflates one name/value row with the given background and value alignment and appends it to
     * llAttribute. When value is null or empty it adds nothing and returns null.
     */
    private View addAttribute(LayoutInflater inflater, int gravity, int colorId, String hint, String value) {
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        View inflate = inflater.inflate(R.layout.item_brandproductattribute, null);
        inflate.findViewById(R.id.llBgLayout).setBackgroundResource(colorId);
        ((TextView)inflate.findViewById(R.id.tv_Name)).setText(hint);
        ((TextView)inflate.findViewById(R.id.tv_Value)).setText(value);
        ((TextView)inflate.findViewById(R.id.tv_Value)).setGravity(gravity);
        llAttribute.addView(inflate);
        return inflate;
    }

    /**
     * Appends one image row to llImages, scaled to fit and loaded through GlideUtil.
     */
    private View addImages(LayoutInflater inflater, String url) {
        View inflate = inflater.inflate(R.layout.item_brandproductimage, null);
        ImageView ivImg = (ImageView) inflate.findViewById(R.id.iv_Img);
        ivImg.setScaleType(ImageView.ScaleType.FIT_CENTER);
        GlideUtil.loadDefault(this, url, ivImg);
        llImages.addView(inflate);
        return null;
    }

    /**
     * Closes the screen. It takes a View so it can act as a click handler.
     */
    public void clickBack(View view){
        finish();
    }

    /**
     * Opens the spec dialog from the cart or buy button. It requires a visible banner, meaning the
     * product has at least one picture name, and the presenter's stock options.
     */
    @SuppressLint("WrongConstant")
    public void clickBuy(View v) {
        if (banner.getVisibility() == View.VISIBLE) {
            int pos = 0;
            // tvShopCar and any other view give pos 0, and tvBuy gives pos 1. The value is handed
            // to the dialog.
            if (v.getId() == R.id.tvShopCar) {
                pos = 0;
            } else if (v.getId() == R.id.tvBuy) {
                pos = 1;
            }
            if (chooseWaresInfoBeans == null) {
                ToastUtil.showToast(WaresInfoActivity.this, "无库存信息");
                return;
            }
            new ChooseWaresInfoDialog(this, pos, chooseWaresInfoBeans, new ChooseWaresInfoDialog.OnChooseListener() {
                @Override
                public void choose(ChooseWaresInfoBean choose, int shopingCount, int buyType) {
                    // Counts of zero or below are rejected before either path runs.
                    if(shopingCount <= 0){
                        ToastUtil.showToast(WaresInfoActivity.this, "商品数量不可为0");
                        return;
                    }
                    Logger.d(shopingCount);
                    // buyType 1 buys at once, and any other value adds the item to the cart.
                    if (buyType == 1) {   //直接购买
                        if (dealerUserBean == null) {
                            ToastUtil.showToast(WaresInfoActivity.this, "正在获取经销商信息，请稍候");
                            return;
                        }
                        BigDecimal bigDecimal;
                        // The unit price follows the dealer's role: "vip" uses vip_price, "dealer"
                        // uses dealer_price, and any other role uses dealer2_price.
                        if(dealerUserBean.role_type.equals("vip")){  //vip
                            bigDecimal = new BigDecimal(waresInfoBean.vip_price);
                        }else if(dealerUserBean.role_type.equals("dealer")){  //一级经销商
                            bigDecimal = new BigDecimal(waresInfoBean.dealer_price);
                        }else{ //二级
                            bigDecimal = new BigDecimal(waresInfoBean.dealer2_price);
                        }
                        // The order screen receives a one-item JSON list, the dealer record and a
                        // total label. This screen then finishes.
                        Intent intent = new Intent(WaresInfoActivity.this, ShopCarConfirmOrderActivity.class);
                        List<WaresInfoBean> beans =new ArrayList<>();
                        waresInfoBean.shopingCarCount = shopingCount;
                        waresInfoBean.chooseWaresInfoBean = choose;
                        beans.add(waresInfoBean);
                        intent.putExtra("dealeruserbean",dealerUserBean);
                        // The unit price is rounded to 2 places half-up before multiplying: 12.345
                        // with a count of 3 becomes 12.35 × 3. The product is computed exactly and
                        // then shown as a double.
                        intent.putExtra("price","总计："+bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal(shopingCount)).doubleValue());
                        intent.putExtra("jsondata",new Gson().toJson(beans));
                        startActivity(intent);
                        finish();
                    } else {
                        // The cart is a JSON list of WaresInfoBean saved under "shoping_car". A
                        // missing or empty value starts a new list.
                        String shopingCar = SPUtil.getStringValue(WaresInfoActivity.this, "shoping_car", null);
                        List<WaresInfoBean> beans;
                        if (!TextUtils.isEmpty(shopingCar)) {
                            beans = JsonUtil.parseJsonToList(shopingCar, new TypeToken<List<WaresInfoBean>>() {
                            }.getType());
                        } else {
                            beans = new ArrayList<>();
                        }
                        // An entry with the same product objectId and the same chosen spec
                        // objectId has its count raised. Otherwise the item is appended once the
                        // last entry has been checked. For example, with the cart [A/red, B/blue],
                        // adding A/red ×2 raises the first entry's count by 2. Adding C checks A,
                        // then B as the last entry, and appends C.
                        if (beans.size() > 0) {
                            for (int i = 0; i < beans.size(); i++) {
                                if (beans.get(i).objectId.equals(waresInfoBean.objectId) && beans.get(i).chooseWaresInfoBean.objectId.equals(choose.objectId)) {   //商品及所选规格均相同
                                    beans.get(i).shopingCarCount += shopingCount;
                                    break;
                                } else if (i == beans.size() - 1) {  //没有找到有重复的
                                    waresInfoBean.chooseWaresInfoBean = choose;
                                    waresInfoBean.shopingCarCount = shopingCount;
                                    beans.add(waresInfoBean);
                                    break;
                                }
                            }
                        } else {
                            waresInfoBean.chooseWaresInfoBean = choose;
                            waresInfoBean.shopingCarCount = shopingCount;
                            beans.add(waresInfoBean);
                        }
                        // The whole list is written back, replacing the stored value.
                        SPUtil.saveString(WaresInfoActivity.this, "shoping_car", new Gson().toJson(beans));
                        ToastUtil.showToast(WaresInfoActivity.this, "已将该商品加入购物车");
                    }
                }
            }).show();
        } else {
            ToastUtil.showToast(WaresInfoActivity.this, "无库存信息");
        }
    }

    /**
     * Supplies banner pages. Each path is a picture name, which gets the upload URL prefix and is
     * loaded into a fit-centred ImageView. Both the view and the load use the activity context
     * held here, not the context passed in.
     */
    public class BannerImageLoader extends ImageLoader {

        private Context mContext;

        public BannerImageLoader(Context context) {
            this.mContext = context;
        }

        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            GlideUtil.loadDefault(mContext, "http://images.example/assets/upload/" + path, imageView);
        }

        @Override
        public ImageView createImageView(Context context) {
            return new ImageView(mContext);
        }
    }

    /**
     * The banner is shown only when there is at least one picture name, and that visibility also
     * gates clickBuy. The banner is configured and started either way. Pages advance every 3000 ms
     * with a centred circle indicator, and start is called after all the settings.
     */
    private void initBanner(String[] images) {
        if (images.length > 0) {
            banner.setVisibility(View.VISIBLE);
        } else {
            banner.setVisibility(View.GONE);
        }

        banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        banner.setImageLoader(new BannerImageLoader(this));
        banner.setImages(Arrays.asList(images));
        banner.setBannerAnimation(Transformer.Default);
        banner.isAutoPlay(true);
        banner.setDelayTime(3000);
        banner.setIndicatorGravity(BannerConfig.CENTER);
        banner.start();
    }

    @Override
    public void getBannerSuccess(String[] banners, List<ChooseWaresInfoBean> chooseWaresInfoBeans) {
        this.chooseWaresInfoBeans = chooseWaresInfoBeans;
    }

    @Override
    public void error(String msg) {

    }
}
