/*
 * Ranking screen with three boards (total, month, week), chosen by radio buttons. Each fetch goes
 * through the presenter with the current type and the shared rankingUsers list. Results are
 * appended to that list, and the whole list is then handed back to the adapter. isRefresh, set by
 * the swipe, tab and load-more handlers, decides whether the header with the user's own rank and
 * mileage is rebuilt. Results whose type no longer matches the selected board are dropped.
 */
package com.ralnefen.ucccycling.discover.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.avos.avoscloud.AVUser;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralnefen.ucccycling.R;
import com.ralnefen.ucccycling.base.BaseActivity;
import com.ralnefen.ucccycling.discover.adapter.RankingListAdapter;
import com.ralnefen.ucccycling.discover.bean.RankingUser;
import com.ralnefen.ucccycling.discover.contract.RankingListContract;
import com.ralnefen.ucccycling.discover.presenter.RankingListPresenter;
import com.ralnefen.ucccycling.utils.GlideUtil;
import com.ralnefen.ucccycling.view.CustomRoundView;
import com.ralnefen.ucccycling.view.MyLoadMoreView;

import java.util.ArrayList;
import java.util.List;

public class RankingListActivity extends BaseActivity implements RankingListContract.View {

    @BindView(R.id.rb_Month)
    RadioButton rbMonth;
    @BindView(R.id.rb_Total)
    RadioButton rbTotal;
    @BindView(R.id.rb_Week)
    RadioButton rbWeek;
    @BindView(R.id.rg_RankingList)
    RadioGroup rgRankingList;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;

    public RankingListAdapter rankingListAdapter;
    private LinearLayoutManager manager;

    public RankingListContract.Presenter presenter;
    public boolean isRefresh = true;
    /**
     * Holds every user loaded so far for the current board; it is cleared on each refresh or board
     * change and is sent with every request.
     */
    public List<RankingUser> rankingUsers = new ArrayList<>();

    //父活动参数
    private String totalList;
    /**
     * These three rank strings come from the launching intent and appear unchanged in the header
     * as the user's rank, one per board.
     */
    private String monthList;
    private String weekList;
    public int type = 0;//显示排行榜类型；0为总排行，1为月排行，2为周排行

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rankinglist);
        presenter = new RankingListPresenter(this,this);

        initParentData();
        initRadioGroup();

        initRefreshLayout();
        initRecyclerView();

        presenter.refresh(type,rankingUsers);
    }

    private void initParentData() {
        Intent intent = getIntent();
        //获取父活动列表参数
        totalList = intent.getStringExtra("totalList");
        monthList = intent.getStringExtra("monthList");
        weekList = intent.getStringExtra("weekList");
        type = intent.getIntExtra("index",0);//按type的值选中对应的排行榜
        // The starting button is checked before initRadioGroup registers its listener, so this
        // selection does not start a fetch; onCreate starts the first one explicitly. An index
        // other than 0, 1 or 2 leaves every button unchecked.
        if(type == 0){
            rbTotal.setChecked(true);
        }else if(type == 1){
            rbMonth.setChecked(true);
        }else if(type == 2){
            rbWeek.setChecked(true);
        }

    }

    private void initRadioGroup() {
        rgRankingList.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                if(id == R.id.rb_Month){
                    type = 1;
                }else if(id == R.id.rb_Total){
                    type = 0;
                }else if(id == R.id.rb_Week){
                    type = 2;
                }

                // Switching boards starts over: the list is emptied because success appends to it,
                // and the spinner shows while the new board loads.
                rankingUsers.clear();
                isRefresh = true;
                swipeLayout.setRefreshing(true);
                presenter.refresh(type,rankingUsers);
            }
        });
    }

    private void initRefreshLayout() {
        swipeLayout.setRefreshing(true);
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                rankingUsers.clear();
                // Redraws the list before the new request; load-more is then switched off until a
                // success turns it back on.
                rankingListAdapter.notifyDataSetChanged();
                isRefresh = true;
                presenter.refresh(type,rankingUsers);

                rankingListAdapter.setEnableLoadMore(false);
            }
        });
    }

    private void initRecyclerView() {
        manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(manager);

        rankingListAdapter = new RankingListAdapter();
        rankingListAdapter.openLoadAnimation();
        rankingListAdapter.setLoadMoreView(new MyLoadMoreView());
        rankingListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                isRefresh = false;
                // The same list goes with the request and already holds the rows loaded so far.
                presenter.loadmore(type,rankingUsers);
            }
        },recyclerView);
        recyclerView.setAdapter(rankingListAdapter);
        rankingListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
    }

    private void initHeaderView(float myMileage) {
        // The header is rebuilt on each refresh; removing the old one first keeps repeated
        // refreshes from stacking headers.
        rankingListAdapter.removeAllHeaderView();
        // Assumes a logged-in user; without a "usericon" file the avatar stays empty.
        AVUser currentUser = AVUser.getCurrentUser();

        // The RecyclerView's parent is given only for layout parameters; attachToRoot is false,
        // and addHeaderView does the attaching.
        View headerView = getLayoutInflater().inflate(R.layout.header_rankinglistactivity, (ViewGroup) recyclerView.getParent(), false);
        TextView tvNickName = (TextView) headerView.findViewById(R.id.tv_NickName);
        CustomRoundView crvUserIcon = (CustomRoundView) headerView.findViewById(R.id.crv_UserIcon);
        TextView tvRankUnit = (TextView) headerView.findViewById(R.id.tv_RankUnit);
        TextView tvRank = (TextView) headerView.findViewById(R.id.tv_Rank);
        TextView tvMileage = (TextView) headerView.findViewById(R.id.tv_Mileage);

        tvMileage.setText(String.valueOf(myMileage));
        tvNickName.setText(currentUser.getString("nickname"));
        GlideUtil.loadDefault(getApplicationContext(),currentUser.getAVFile("usericon") == null ? null : currentUser.getAVFile("usericon").getUrl(),crvUserIcon);
        // The rank label and value follow the selected board; for type 1 the month label and
        // monthList are shown.
        if(type == 0){
            tvRankUnit.setText("总里程排名");
            tvRank.setText(totalList);
        }else if(type == 1){
            tvRankUnit.setText("月里程排名");
            tvRank.setText(monthList);
        }else if(type == 2){
            tvRankUnit.setText("周里程排名");
            tvRank.setText(weekList);
        }

        rankingListAdapter.addHeaderView(headerView);
    }


    @OnClick(R.id.fat_Back)
    public void clickBack(){
        finish();
    }


    @Override
    public void getRankingListSuccess(float myMileage, List<RankingUser> usersList) {
        // Only the first user's type is compared. If the board was switched while this request was
        // out, say from total (0) to week (2), a list tagged 0 is dropped. A null or empty list
        // skips the check.
        if(usersList != null && !usersList.isEmpty() && usersList.get(0).type != type) return;//如果所获取到的type值与当前type值不同，不更新排行榜。
        // The size counts this response alone, not the accumulated list.
        int size = usersList == null?0:usersList.size();
        if(usersList != null){
            rankingUsers.addAll(usersList);
        }

        rankingListAdapter.setEnableLoadMore(true);
        // Only a refresh rebuilds the header with the new mileage and stops the spinner; a
        // load-more leaves the header as it was.
        if(isRefresh){
            //设置headerView内容
            initHeaderView(myMileage);

            swipeLayout.setRefreshing(false);
        }
        // The full accumulated list goes to the adapter after both refresh and load-more, rather
        // than only the new rows being added.
        rankingListAdapter.setNewData(rankingUsers);

        // Fewer than 20 users is taken as the last page: 20 returned keeps load-more open, while
        // 13 ends it and hides the footer.
        if(size < 20){
            rankingListAdapter.loadMoreEnd(true);
        }else{
            rankingListAdapter.loadMoreComplete();
        }
    }

    @Override
    public void getRankingListFaild() {
        if(isRefresh){
            swipeLayout.setRefreshing(false);
        }else{
            // A failed load-more shows the footer's failure state; the rows already loaded stay in
            // place.
            rankingListAdapter.loadMoreFail();
        }
    }
}
