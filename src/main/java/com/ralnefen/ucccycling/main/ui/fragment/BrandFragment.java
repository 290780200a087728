/*
 * Shows the brand tab: one latest news item, as a title and cover image, and a banner carousel of
 * hot products, both filled from presenter callbacks. The presenter is built with each new view
 * and queried on every resume, then answers through getTopNewsSuccess and getHotProductSuccess.
 * The banner plays only between onStart and onStop. Taps on the news item, the banner or the link
 * rows open NewsActivity with a URL, or the nearby-store screen.
 */
package com.ralnefen.ucccycling.main.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.beiing.roundimage.RoundImageView;
import com.ralnefen.ucccycling.R;
import com.ralnefen.ucccycling.base.BaseFragment;
import com.ralnefen.ucccycling.main.bean.TopNews;
import com.ralnefen.ucccycling.main.bean.TopProduct;
import com.ralnefen.ucccycling.main.contract.BrandFragmentContract;
import com.ralnefen.ucccycling.main.presenter.BrandFragmentPresenter;
import com.ralnefen.ucccycling.near.ui.NearByStoreActivity;
import com.ralnefen.ucccycling.news.ui.NewsActivity;
import com.ralnefen.ucccycling.utils.GlideUtil;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.List;

public class BrandFragment extends BaseFragment implements BrandFragmentContract.View, OnBannerListener{

    @BindView(R.id.riv_BrandInformation)
    RoundImageView rivBrandInformation;
    @BindView(R.id.tv_BrandInformationTitle)
    TextView tvBrandInformationTitle;
    @BindView(R.id.banner)
    Banner banner;

    private BrandFragmentContract.Presenter brandPresenter;
    private List<TopProduct> topProductList;
    private TopNews topNews;

    /**
     * setRetainInstance(true) keeps this instance when the host activity is recreated after a
     * configuration change.
     */
    public static BrandFragment getInstance(){
        BrandFragment brandFragment = new BrandFragment();
        brandFragment.setRetainInstance(true);
        return brandFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_brand, container, false);
        ButterKnife.bind(this, view);
        // A new presenter is bound to this view each time the view is inflated.
        brandPresenter = new BrandFragmentPresenter(getActivity(), this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both requests are re-sent on every resume, so data refreshes whenever the fragment
        // resumes, not just on first display.
        brandPresenter.getTopNews();
        brandPresenter.getHotProduct();
    }

    @Override
    public void onStart() {
        super.onStart();
        banner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        banner.stopAutoPlay();
    }

    @OnClick(R.id.ll_BrandTuJian)
    void clickBrandTuJian(){
        Intent intent = new Intent(getActivity(), NewsActivity.class);
        intent.putExtra("url", "http://www.brand.example/");
        startActivity(intent);
    }

    @OnClick(R.id.ll_Nearby)
    void clickNearby(){
        startActivity(new Intent(getActivity(), NearByStoreActivity.class));
    }

    @OnClick(R.id.ll_AboutUcc)
    void clickAboutUcc(){
        startActivity(new Intent(getActivity(), NewsActivity.class)
                .putExtra("url", "http://www.brand.example/m/about_app").putExtra("title", "关于Acme"));
    }

    @OnClick(R.id.rl_BrandInformation)
    void clickRlBrandInformation(){//品牌资讯列表
        Intent intent = new Intent(getActivity(), NewsActivity.class);
        intent.putExtra("url", "http://www.brand.example/m/news-list.asp?tid=32&acc=app");
        startActivity(intent);
    }

    @OnClick(R.id.riv_BrandInformation)
    void clickRivBrandInformation(){//品牌资讯的最新消息页
        // topNews stays null until the first successful load, so a tap before that does nothing.
        if(topNews != null){
            Intent intent = new Intent(getActivity(), NewsActivity.class);
            intent.putExtra("url", topNews.linkurl);
            startActivity(intent);
        }
    }

    @Override
    public void getTopNewsSuccess(TopNews topNews) {
        this.topNews = topNews;
        tvBrandInformationTitle.setText(topNews.title);
        // topNews.cover is a path that is appended to the fixed image host to form the full URL.
        GlideUtil.loadCenterCrop(getActivity(), "http://img.example"+topNews.cover, rivBrandInformation);
    }

    @Override
    public void getHotProductSuccess(List<TopProduct> topProductList, List<String> titleList, List<String> coverList) {
        // Stored before the banner changes so later click positions index the newest product list.
        this.topProductList = topProductList;
        // The first result configures and starts the banner; once started, later results only swap
        // images and titles through update, keeping the style, timing and listener already set.
        // Example: the first resume takes the else branch, and every later resume calls update.
        if(banner.isStart()){
            banner.update(coverList, titleList);
        }else{
            banner.setBannerStyle(5);//显示图片，标题，点
            banner.setImageLoader(new BannerImageLoader());//设置图片加载器
            banner.setImages(coverList);//设置图片集合
            banner.setBannerAnimation(Transformer.Default);//设置banner动画效果
            banner.setBannerTitles(titleList);//设置标题集合（当banner样式有显示title时）
            // Autoplay is switched on here, but onStart and onStop start and stop it with the
            // fragment's visibility.
            banner.isAutoPlay(true);
            banner.setDelayTime(3000);//设置轮播时间
            banner.setIndicatorGravity(BannerConfig.CENTER);
            banner.setOnBannerListener(this);//设置点击事件
            banner.start();
        }
    }

    @Override
    public void OnBannerClick(int position) {
        Intent intent = new Intent(getActivity(), NewsActivity.class);
        // position indexes topProductList, so the cover and title lists delivered with it must
        // follow the same order.
        intent.putExtra("url", topProductList.get(position).linktoMobile);
        startActivity(intent);
    }

    /**
     * Builds each banner page by inflating the round-image layout, then loads that page's cover
     * path, given as a String, with a center crop.
     */
    private class BannerImageLoader extends ImageLoader{

        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            GlideUtil.loadCenterCrop(getActivity(), (String)path, imageView);
        }

        @Override
        public ImageView createImageView(Context context, Object path) {
            RoundImageView imageView = (RoundImageView) View.inflate(getActivity(), R.layout.view_bannerimage, null);
            return imageView;
        }
    }

}
