/*
 * Shows the account screen: each time the fragment resumes it fills the user name and avatar from
 * the current AVUser, and hands the version label and the bicycle, favorite and card-bag count
 * views to MoreFragmentPresenter to fill. Clicks on the bound rows open other activities, some
 * with extras that pick the page content and toolbar behaviour. Logout is refused while a
 * shared-preference riding flag is set, and otherwise needs a confirmation dialog. Coupon codes go
 * to the presenter. checkCouponSuccess is the View callback for an accepted code, and it makes the
 * host MainActivity show its shop button.
 */
package com.ralnefen.ucccycling.main.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.avos.avoscloud.AVFile;
import com.avos.avoscloud.AVUser;
import com.ralnefen.ucccycling.R;
import com.ralnefen.ucccycling.base.BaseFragment;
import com.ralnefen.ucccycling.brand.ui.ProbleamItemActivity;
import com.ralnefen.ucccycling.cardbag.CardBagActivity;
import com.ralnefen.ucccycling.garage.ui.GarageActivity;
import com.ralnefen.ucccycling.login.ui.LoginActivity;
import com.ralnefen.ucccycling.main.contract.MoreFragmentContract;
import com.ralnefen.ucccycling.main.presenter.MoreFragmentPresenter;
import com.ralnefen.ucccycling.main.ui.MainActivity;
import com.ralnefen.ucccycling.more.ui.AboutFunsRide;
import com.ralnefen.ucccycling.more.ui.ButtonControlActivity;
import com.ralnefen.ucccycling.more.ui.FavoriteActivity;
import com.ralnefen.ucccycling.more.ui.ScanActivity;
import com.ralnefen.ucccycling.more.ui.SpeechActivity;
import com.ralnefen.ucccycling.more.ui.UserFeedbackActivity;
import com.ralnefen.ucccycling.more.ui.WebShowLongImgActivity;
import com.ralnefen.ucccycling.news.ui.NewsActivity;
import com.ralnefen.ucccycling.offlinemap.ui.OfflineMapActivity;
import com.ralnefen.ucccycling.roadbook.ui.RbManageActivity;
import com.ralnefen.ucccycling.user.ui.UserDataActivity;
import com.ralnefen.ucccycling.utils.GlideUtil;
import com.ralnefen.ucccycling.utils.SPUtil;
import com.ralnefen.ucccycling.utils.ToastUtil;
import com.ralnefen.ucccycling.view.CustomRoundView;
import com.ralnefen.ucccycling.view.FontAwesomeTextView;
import com.ralnefen.ucccycling.view.dialog.InputDialog;
import com.ralnefen.ucccycling.view.dialog.TipsDialog;

public class MoreFragment extends BaseFragment implements MoreFragmentContract.View{

    /**
     * These text views are assigned by the ButterKnife binding in onCreateView, so they are only
     * usable between onCreateView and the end of the view's life.
     */
    @BindView(R.id.fattv_AboutFunsRide)
    FontAwesomeTextView fattvAboutFunsRide;
    /**
     * Created in onCreateView, so it is null before the first view exists; onResume relies on
     * onCreateView having run first.
     */
    public MoreFragmentContract.Presenter presenter;
    @BindView(R.id.crv_UserIcon)
    CustomRoundView crvUserIcon;
    @BindView(R.id.fattv_UserName)
    FontAwesomeTextView fattvUserName;
    @BindView(R.id.fattv_BicycleNumber)
    FontAwesomeTextView fattvBicycleNumber;
    @BindView(R.id.fattv_FavoriteNumber)
    FontAwesomeTextView fattvFavoriteNumber;
    @BindView(R.id.fattvCardBagNumber)
    FontAwesomeTextView fattvCardBagNumber;

    /**
     * Retained across configuration changes, so this object survives activity recreation, but
     * onCreateView still runs for each new view and replaces presenter.
     */
    public static MoreFragment getInstance() {

        MoreFragment moreFragment = new MoreFragment();
        moreFragment.setRetainInstance(true);
        return moreFragment;

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_more, container, false);
        // Binding must come before the presenter is built and before onResume, because the
        // presenter methods are handed the bound views.
        ButterKnife.bind(this, view);
        presenter = new MoreFragmentPresenter(getActivity(), this);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        // Everything is refreshed on every resume, so changes made in the activities opened from
        // this screen show up when the user comes back.
        super.onResume();
       initUserData();
        presenter.checkAppVersion(fattvAboutFunsRide);
        presenter.initBicycleNumber(fattvBicycleNumber);
        presenter.initFavoriteNumber(fattvFavoriteNumber);
        presenter.initCardBagNumber(fattvCardBagNumber);

    }

    /**
     * 获取用户信息
     */
    private void initUserData() {
        //获取并加载本地用户数据
        AVUser user = AVUser.getCurrentUser();
        // Requires a logged-in user: AVUser.getCurrentUser() returns null when nobody is logged
        // in, and this call would then throw.
        String nickName = user.getString("nickname");
        // A null or empty nickname leaves the label with whatever text it already shows.
        if (!TextUtils.isEmpty(nickName)){
            fattvUserName.setText(nickName);
        }
        AVFile avFile = user.getAVFile("usericon");
        // Without an uploaded icon file the round view keeps its current image.
        if (avFile != null){
            String url = avFile.getUrl();
            GlideUtil.loadCenterCrop(getActivity(), url, crvUserIcon);
        }

    }


    /**
     * ui区域
     */
    @OnClick(R.id.rl_Bicycle)
    public void clickBicycle() {
        start(GarageActivity.class);
    }

    @OnClick(R.id.crv_UserIcon)
    public void clickUserIcon() {
        start(UserDataActivity.class);
    }

    @OnClick(R.id.rlMoreSpeech)
    public void clickSpeech() {//语音命令
        start(SpeechActivity.class);

    }

    @OnClick(R.id.rlMoreRoadbook)
    public void clickMoreRoadbook() {//路书管理

        start(RbManageActivity.class);
    }

    @OnClick(R.id.rlMoreOfflinemap)
    public void clickOfflinemap() {//离线地图

        start(OfflineMapActivity.class);
    }

    @OnClick(R.id.rlMoreButton)
    public void clickButton() {
        start(ButtonControlActivity.class);
    }

    @OnClick(R.id.rlMoreFavorite)
    public void clickFavorite() {

        start(FavoriteActivity.class);
    }

    @OnClick(R.id.rl_AboutFunsRide)
    public void clickAboutFunsRide() {
        start(AboutFunsRide.class);
    }

    @OnClick(R.id.rl_UseOfKnowledge)
    public void clickUseOfKnowledge() {
        // Shares WebShowLongImgActivity with clickContactUs: here type 0 with the back button
        // disabled and the action button enabled, while contact uses type 1 with back enabled and
        // no button.
        Intent intent = new Intent(getActivity(), WebShowLongImgActivity.class);
        intent.putExtra("title","用户须知");
        intent.putExtra("type",0);
        intent.putExtra("isBack",false);//返回按钮是否可点击
        intent.putExtra("isButton",true);//是否启用按钮功能
        startActivity(intent);
    }

    //常见问题
    @OnClick(R.id.rlProblems)
    public void clickProblems(){

        startActivity(new Intent(getActivity(), ProbleamItemActivity.class).putExtra("title","常见问题"));
    }

    @OnClick(R.id.rlMoreLogout)
    public void clickLogout() {
       // The riding flag defaults to false, so a flag that was never written allows logout.
       if (SPUtil.getBooleanValue(getActivity(),"cycling_statu",false)){
           // Purely informational: both callbacks are empty, so dismissing it changes nothing.
           new TipsDialog(getActivity(), new TipsDialog.TipsDialogListener() {
               @Override
               public void confirm() {

               }

               @Override
               public void cancel() {

               }
           }).setTitle("提示").setContent("检测到您正在骑行中，因此您不能退出当前账号").setComplete("我知道了").show();
       }else {//非骑行状态
           new TipsDialog(getActivity(), new TipsDialog.TipsDialogListener() {
               @Override
               public void confirm() {
                   // Order matters: the session is cleared first, then the login screen is opened,
                   // then the host activity is finished so back does not return to the logged-in
                   // screen.
                   AVUser.logOut();
                   start(LoginActivity.class);
                   getActivity().finish();
               }

               @Override
               public void cancel() {

               }
           }).setTitle("退出登录").setContent("您确定要退出当前登录账号吗？").setConfirm("退出").setCancel("取消").show();
       }


    }

    @OnClick(R.id.llMoreSqScan)
    public void clickSqScan() {
        Intent intent = new Intent(getActivity(), ScanActivity.class);
        // The extra carries this class's simple name so ScanActivity can tell who started it, and
        // request code 999 marks the result as coming from this scan.
        intent.putExtra("activity",getClass().getSimpleName());
        startActivityForResult(intent,999);
    }

    @OnClick(R.id.llMoreCoupon)
    public void clickCoupon() {

        // Role 1 counts as an existing member and only gets a toast; any other value opens the
        // code dialog.
        int role = AVUser.getCurrentUser().getInt("role");
        if (role != 1) {
            new InputDialog(getActivity(), new InputDialog.InputDialogListener() {
                @Override
                public void messageStr(String str) {
                    presenter.checkCoupon(str);
                }
            }).setInputLength(24).setTitle("请输入优惠码").show();
        } else {
            ToastUtil.showToast(getActivity(), "您已是会员用户");
        }
    }

    @OnClick(R.id.llMoreFeedback)
    public void clickFeedBack() {
        startActivity(new Intent(getContext(), UserFeedbackActivity.class));
    }

    @OnClick(R.id.llMoreUcc)
    public void clickMoreUcc() {
        startActivity(new Intent(getActivity(), NewsActivity.class).putExtra("url", "http://www.bike-dealer.example/m/dealer"));
    }

    //联系我们
    @OnClick(R.id.ll_ContactUs)
    public void clickContactUs(){
        Intent intent = new Intent(getActivity(), WebShowLongImgActivity.class);
        intent.putExtra("title","联系我们");
        intent.putExtra("type",1);
        intent.putExtra("isBack",true);//返回按钮是否可点击
        intent.putExtra("isButton",false);//是否启用按钮功能
        startActivity(intent);
    }

    @OnClick(R.id.rlCardBag)
    public void clickCardBag(){
        start(CardBagActivity.class);
    }

    /**
     * 功能请求区域
     */

    @Override
    public void checkCouponSuccess() {

        // The cast requires the host activity to be MainActivity; any other host would throw
        // ClassCastException here.
        ToastUtil.showToast(getActivity(), "认证经销商成功");
        ((MainActivity) getContext()).showShopRadioBtn();
    }


}
