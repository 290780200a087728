/*
 * Shows the discovery screen, built from three presenter requests and the taps that use their
 * results. onCreateView binds the views with ButterKnife, creates a DiscoverPresenter and asks it
 * for a hot activity, a recommended route and the mileage rankings. The presenter answers through
 * the DiscoverContract.View callbacks at the bottom, which keep each result in a field and update
 * an image or the ranking texts. The click handlers then read those fields: the two images open
 * detail screens with the kept object as a Serializable extra, and the three ranking rows open
 * RankingListActivity with all three ranking strings. Until a callback arrives, the objects are
 * null and the ranking strings are "-".
 */
package com.ralnefen.ucccycling.main.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.beiing.roundimage.RoundImageView;
import com.ralnefen.ucccycling.R;
import com.ralnefen.ucccycling.base.BaseFragment;
import com.ralnefen.ucccycling.discover.bean.RecomRoute;
import com.ralnefen.ucccycling.discover.ui.ActivitiesActivity;
import com.ralnefen.ucccycling.discover.ui.RankingListActivity;
import com.ralnefen.ucccycling.discover.ui.RecomRouteActivity;
import com.ralnefen.ucccycling.discover.ui.RouteDetailActivity;
import com.ralnefen.ucccycling.main.contract.DiscoverContract;
import com.ralnefen.ucccycling.main.presenter.DiscoverPresenter;
import com.ralnefen.ucccycling.shop.bean.Activities;
import com.ralnefen.ucccycling.shop.ui.ActivitiesDetailActivity;
import com.ralnefen.ucccycling.utils.GlideUtil;
import com.ralnefen.ucccycling.view.FontAwesomeTextView;

public class DiscoverFragment extends BaseFragment implements DiscoverContract.View {
    @BindView(R.id.fattv_Month)
    FontAwesomeTextView fattvMonth;
    @BindView(R.id.fattv_Total)
    FontAwesomeTextView fattvTotal;
    @BindView(R.id.fattv_Week)
    FontAwesomeTextView fattvWeek;
    @BindView(R.id.ll_Monthlist)
    LinearLayout llMonthlist;
    @BindView(R.id.ll_Totallist)
    LinearLayout llTotallist;
    @BindView(R.id.ll_Weeklist)
    LinearLayout llWeeklist;
    @BindView(R.id.riv_HotActivity)
    RoundImageView rivHotActivity;
    @BindView(R.id.riv_HotRoute)
    RoundImageView rivHotRoute;
    @BindView(R.id.rl_ActivitiesCenter)
    RelativeLayout rlActivitiesCenter;
    @BindView(R.id.rl_RouteCenter)
    RelativeLayout rlRouteCenter;

    /**
     * Replaced on every onCreateView call, so a recreated view gets a new presenter and a new
     * round of requests.
     */
    private DiscoverContract.Presenter presenter;
    /**
     * The three ranking texts start as "-", so a ranking row tapped before getMileageLists has run
     * still passes a value for each list.
     */
    private String monthList = "-";  //月排行
    private String totalList = "-";  //总排行
    private String weekList = "-";  //周排行
    /**
     * Null until getHotActivitiesSuccess runs; clickHotActivity ignores taps while it is null.
     */
    private Activities activities;
    /**
     * Null until getHotRecomRouteSuccess runs; while null, clickHotRoute opens the route list
     * instead of a detail screen.
     */
    private RecomRoute recomRoute;



    public static DiscoverFragment getInstance() {
        DiscoverFragment discoverFragment = new DiscoverFragment();
        // The retained instance keeps this object and its fields across activity recreation, while
        // the view is still inflated again each time.
        discoverFragment.setRetainInstance(true);
        return discoverFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment system adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_discover,container,false);
        // Binding comes before the three requests, so a callback that arrives at once already
        // finds the image and text views set.
        ButterKnife.bind(this,view);
        presenter = new DiscoverPresenter(getActivity(),this);
        presenter.getHotActivities();
        presenter.getHotRecomRoute();
        presenter.getMileageLists();
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * 去到活动中心
     */
    @OnClick(R.id.rl_ActivitiesCenter)
    public void clickActivitiesCenter(){
        start(ActivitiesActivity.class);
    }

    /**
     * 去到活动推荐
     */
    @OnClick(R.id.riv_HotActivity)
    public void clickHotActivity(){
        // A tap before the hot activity has loaded does nothing.
        if (activities == null) return;
        Intent intent = new Intent(getActivity(), ActivitiesDetailActivity.class);
        Bundle bundle = new Bundle();
        // The activity goes under the key "activities", and the receiving screen has to read the
        // same key.
        bundle.putSerializable("activities",activities);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 去到线路中心
     */
    @OnClick(R.id.rl_RouteCenter)
    public void clickRouteCenter(){
        start(RecomRouteActivity.class);
    }

    /**
     * 去到线路推荐
     */
    @OnClick(R.id.riv_HotRoute)
    public void clickHotRoute(){
        // Without a loaded route, this tap behaves like clickRouteCenter.
        if (recomRoute == null){
            start(RecomRouteActivity.class);
            return;
        }
        Intent intent = new Intent(getActivity(), RouteDetailActivity.class);
        Bundle bundle = new Bundle();
        // Unlike the activity extra, the route goes under the key "data".
        bundle.putSerializable("data",recomRoute);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @OnClick(R.id.ll_Totallist)
    public void clickTotalList(){
        // Index 0 is the total list, 1 the month list and 2 the week list, matching the three
        // click handlers.
        toRankingList(0);
    }

    @OnClick(R.id.ll_Monthlist)
    public void clickMonthList(){
        toRankingList(1);
    }

    @OnClick(R.id.ll_Weeklist)
    public void clickWeekList(){
        toRankingList(2);
    }

    /**
     * Sends all three current ranking strings plus the chosen index. For example, tapping the week
     * row before any data has arrived sends "-" three times with index 2.
     */
    private void toRankingList(int selectPosition){
        Intent intent = new Intent(getContext(), RankingListActivity.class);
        intent.putExtra("totalList",totalList);
        intent.putExtra("monthList",monthList);
        intent.putExtra("weekList",weekList);
        intent.putExtra("index",selectPosition);
        startActivity(intent);
    }

    @Override
    public void getHotActivitiesSuccess(Activities activities) {
        this.activities = activities;
        // The activity image is cropped to fill the view and loaded with the activity as context,
        // while the route image below uses the application context and the default load.
        GlideUtil.loadCenterCrop(getActivity(),activities.titleImage,rivHotActivity);
    }

    @Override
    public void getHotRecomRouteSuccess(RecomRoute recomRoute) {
        this.recomRoute = recomRoute;
        GlideUtil.loadDefault(getActivity().getApplicationContext(),recomRoute.titleImage,rivHotRoute);
    }

    @Override
    public void getMileageLists(String totalList, String monthList, String weekList) {
        // Kept as well as shown, so later taps on the ranking rows pass on the same values the
        // user sees.
        this.totalList = totalList;
        this.monthList = monthList;
        this.weekList = weekList;
        fattvTotal.setText(totalList);
        fattvMonth.setText(monthList);
        fattvWeek.setText(weekList);
    }
}
