/*
 * Shows the dealer shop screen: each time the fragment resumes it asks ShopFragmentPresenter for
 * the store and the dealer user record, and getStoreSuccess reveals the store block with its
 * cover, name and phone. The rows open dealer activities. The QR button shows a code built from
 * the current user's object id. Adding stock needs the dealer record held by the presenter and
 * passes it on as an intent extra.
 */
package com.ralnefen.ucccycling.main.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.avos.avoscloud.AVUser;
import com.beiing.roundimage.RoundImageView;
import com.ralnefen.ucccycling.R;
import com.ralnefen.ucccycling.base.BaseFragment;
import com.ralnefen.ucccycling.main.contract.ShopFragmentContract;
import com.ralnefen.ucccycling.main.presenter.ShopFragmentPresenter;
import com.ralnefen.ucccycling.news.ui.NewsItemActivity;
import com.ralnefen.ucccycling.shop.bean.Store;
import com.ralnefen.ucccycling.shop.ui.ActivitiesManageActivity;
import com.ralnefen.ucccycling.shop.ui.ClienteleActivity;
import com.ralnefen.ucccycling.shop.ui.DealerActivity;
import com.ralnefen.ucccycling.shop.ui.ShopFeedBackActivity;
import com.ralnefen.ucccycling.stock.bean.DealerUserBean;
import com.ralnefen.ucccycling.stock.ui.AddStockActivity;
import com.ralnefen.ucccycling.stock.ui.GetSellGoodsActivity;
import com.ralnefen.ucccycling.stock.ui.StockManageActivity;
import com.ralnefen.ucccycling.utils.GlideUtil;
import com.ralnefen.ucccycling.utils.ToastUtil;
import com.ralnefen.ucccycling.view.FontAwesomeTextView;
import com.ralnefen.ucccycling.view.dialog.QRCodeDialog;

public class ShopFragment extends BaseFragment implements ShopFragmentContract.View{

    @BindView(R.id.rivShopImage)
    RoundImageView rivShopImage;
    @BindView(R.id.fattv_StoreName)
    FontAwesomeTextView fattvStoreName;
    @BindView(R.id.ll_StoreInfo)
    LinearLayout llStoreInfo;
    @BindView(R.id.fattv_OwnerPhone)
    FontAwesomeTextView fattvOwnerPhone;



    /**
     * Created in onCreateView, so it is set before onResume first runs; each new view replaces it.
     */
    private ShopFragmentContract.Presenter presenter;

    /**
     * Retained across configuration changes, like MoreFragment, while the view and presenter are
     * rebuilt in onCreateView.
     */
    public static ShopFragment getInstance(){

        ShopFragment shopFragment = new ShopFragment();
        shopFragment.setRetainInstance(true);
        return shopFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shop, container,false);
        ButterKnife.bind(this, view);
        presenter = new ShopFragmentPresenter(getActivity(), this);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onResume() {
        // Both requests run on every resume, before super.onResume, so store and dealer data are
        // refreshed whenever the user returns here.
        presenter.getStore();
        presenter.getDealerUserBean();
        super.onResume();
    }

    //二维码
    @OnClick(R.id.ib_QRcode)
    public void clickCode(){
        // Requires a logged-in user. The QR content is the prefix UCC: followed by the object id,
        // for example UCC:abc123 for id abc123.
        String id = AVUser.getCurrentUser().getObjectId();
        new QRCodeDialog(getActivity(), "UCC:"+id).show();
    }
    @OnClick(R.id.rl_ShopCenter)
    public void clickShopCenter(){//商家中心
        start(DealerActivity.class);
    }

    @OnClick(R.id.rlShopSaleLog)
    public void clickSaleLog(){//销售记录
        start( GetSellGoodsActivity.class);
    }
    @OnClick(R.id.rlShopInventory)
    public void clickInventory(){//库存管理
        start(StockManageActivity.class);
    }
    @OnClick(R.id.rlShopEvent)
    public void clickEvent(){//活动管理
        start(ActivitiesManageActivity.class);
    }

    @OnClick(R.id.rlShopCustomer)
    public  void clickCustomer(){//客户管理
        start(ClienteleActivity.class);
    }

    @OnClick(R.id.llShopAddStock)
    public void clickAddStock(){//添加库存
        // A null bean is treated as not being a dealer user: only a toast is shown and the stock
        // screen is not opened.
        DealerUserBean bean = presenter.getBean();
        if(bean!=null){
            Intent intent = new Intent(mActivity, AddStockActivity.class);
            intent.putExtra("dealeruserbean",bean);
            startActivity(intent);
        }else {
            ToastUtil.showToast(mActivity,"您还不是经销商用户");
        }
    }

    @OnClick(R.id.rlShopUcc)
    public void clickUcc(){//UCC品牌
        Intent intent=new Intent(getActivity(), NewsItemActivity.class);
        intent.putExtra("title","品牌攻略");
        intent.putExtra("type","DealerNews");

       startActivity(intent);
    }

    @OnClick(R.id.rlShopFeedback)
    public void clickFeedback(){//意见反馈
        start(ShopFeedBackActivity.class);
    }

    @Override
    public void getStoreSuccess(Store store) {
        // The store block is only made visible here, so it keeps its layout visibility until a
        // store arrives.
        llStoreInfo.setVisibility(View.VISIBLE);
        // A null or empty cover keeps the image view's current picture, while name and phone are
        // always overwritten.
        if (!TextUtils.isEmpty(store.cover)){
            GlideUtil.loadCenterCrop(getActivity(), store.cover,rivShopImage);
        }
        fattvStoreName.setText(store.name);
        fattvOwnerPhone.setText(store.phoneNumber);
    }
}
