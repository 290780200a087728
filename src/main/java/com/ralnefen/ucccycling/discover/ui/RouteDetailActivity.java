/*
 * Shows one recommended route passed in through the intent, and lets the user favorite, unfavorite
 * or download it through the presenter. onCreate fills the screen from that route and then asks
 * the presenter whether it is already favorited. isLoved is set by checkLovedSuccess and the two
 * success callbacks, and it decides which request a tap on the favorite button sends. The button
 * is disabled while a request is pending, and each of the four result callbacks enables it again.
 */
package com.ralnefen.ucccycling.discover.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ms.square.android.expandabletextview.ExpandableTextView;
import com.ralnefen.ucccycling.R;
import com.ralnefen.ucccycling.base.BaseActivity;
import com.ralnefen.ucccycling.discover.bean.RecomRoute;
import com.ralnefen.ucccycling.discover.contract.RouteDetailContract;
import com.ralnefen.ucccycling.discover.presenter.RouteDetailPresenter;
import com.ralnefen.ucccycling.utils.GlideUtil;
import com.ralnefen.ucccycling.utils.ToastUtil;
import com.ralnefen.ucccycling.view.FontAwesomeTextView;

// 路线详情
public class RouteDetailActivity extends BaseActivity implements RouteDetailContract.View {

    // data
    private RouteDetailContract.Presenter presenter;
    // view
    @BindView(R.id.expandedDesc)
    ExpandableTextView expandedDesc;
    @BindView(R.id.expandedTips)
    ExpandableTextView expandedTips;
    @BindView(R.id.fattvFavorite)
    FontAwesomeTextView fattvFavorite;
    @BindView(R.id.fattvTitle)
    FontAwesomeTextView fattvTitle;
    @BindView(R.id.ivRouteImage)
    ImageView ivRouteImage;
    @BindView(R.id.ivTitleImage)
    ImageView ivTitleImage;
    @BindView(R.id.llDifficulty)
    LinearLayout llDifficulty;
    @BindView(R.id.llSight)
    LinearLayout llSight;
    @BindView(R.id.tvIntro)
    TextView tvIntro;
    @BindView(R.id.tvMileage)
    TextView tvMileage;
    // 从跳转传过来的
    private RecomRoute recomRoute;
    // 是否已收藏
    private boolean isLoved = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_routedetail);

        presenter = new RouteDetailPresenter(this, this);

        // Must run before checkLoved, which reads recomRoute.objectId, and recomRoute is set here.
        initParentData();

        // 检查收藏状态
        presenter.checkLoved(recomRoute.objectId);
    }

    // 初始化跳转数据
    private void initParentData() {
        Intent intent = getIntent();
        // Reads the route that RecomRouteActivity placed under the key "data".
        recomRoute = (RecomRoute) intent.getSerializableExtra("data");

        GlideUtil.loadDefault(getApplicationContext(), recomRoute.titleImage, ivTitleImage);
        GlideUtil.loadDefault(getApplicationContext(), recomRoute.routeImage, ivRouteImage);
        fattvTitle.setText(recomRoute.title);
        tvMileage.setText(String.valueOf(recomRoute.distance));
        tvIntro.setText(recomRoute.intro);
        expandedDesc.setText(recomRoute.desc);
        expandedTips.setText(recomRoute.tips);
        // 难度等级
        // 整型
        float difficulty = recomRoute.difficulty;
        // The cast truncates, so a rating of 3.5 gives 3 full stars here and one half star below,
        // while 4.0 gives 4 stars and no half star.
        int intdif = (int) difficulty;
        for (int i = 0; i < intdif; i++) {
            addStar(llDifficulty, false);
        }
        // 带半星
        if (difficulty > intdif) {
            // Any fraction above the whole part adds exactly one half star, so 3.1 and 3.9 both
            // show three full stars and a half.
            addStar(llDifficulty, true);
        }
        // 风景
        // 整型
        float sight = recomRoute.sight;
        // Scenery follows the same rule as difficulty; for example, 2.5 gives two full stars and a
        // half star.
        int intsit = (int) sight;
        for (int i = 0; i < intsit; i++) {
            addStar(llSight, false);
        }
        // 带半星
        if (sight > intsit) {
            addStar(llSight, true);
        }

    }

    // 添加星级布局
    private void addStar(LinearLayout layout, boolean isH) {
        FontAwesomeTextView f;
        if (isH) {
            // A half star uses its own layout and keeps that layout's colour, while full stars are
            // tinted with the app colour below.
            f = (FontAwesomeTextView) View.inflate(this, R.layout.view_unstart, null);
        } else {
            f = (FontAwesomeTextView) View.inflate(this, R.layout.view_start, null);
            f.setTextColor(getResources().getColor(R.color.baseColorModification));
        }
        layout.addView(f);
    }

    // 返回
    @OnClick(R.id.fatBack)
    public void clickBack() {
        finish();
    }

    // 收藏
    @OnClick(R.id.fattvFavorite)
    public void clickFavorite() {
        // 切换
        if (isLoved) {
            // The current state picks the opposite action: when the route is favorited, false is
            // sent to unfavorite it; otherwise true is sent to favorite it. The button is then
            // disabled until a result callback enables it again.
            presenter.clickLoved(recomRoute.objectId, false);
        } else {
            presenter.clickLoved(recomRoute.objectId, true);
        }
        // 按钮不可点击
        fattvFavorite.setEnabled(false);
    }

    // 下载
    @OnClick(R.id.btnDownload)
    public void clickDownload() {
        // Hands the whole route to the presenter, not just its id.
        presenter.downloadRoute(recomRoute);
    }

    /*------------------回调------------------*/
    // 检查收藏返回结果
    @Override
    public void checkLovedSuccess(boolean love) {
        // Only sets the state and the icon; this check never disables the button, so nothing here
        // enables it again.
        isLoved = love;
        if (love) {
            fattvFavorite.setText(R.string.fa_icon_love2);
            fattvFavorite.setTextColor(0xFFF34949);
        } else {
            fattvFavorite.setText(R.string.fa_icon_love);
            fattvFavorite.setTextColor(0xFFFFFFFF);
        }
    }

    @Override
    public void lovedSuccess() {
        ToastUtil.showToast(getApplicationContext(), "收藏成功");
        // 切换样式
        isLoved = true;
        // Uses the same icon and colour as a positive checkLovedSuccess, so both paths show the
        // same look.
        fattvFavorite.setText(R.string.fa_icon_love2);
        fattvFavorite.setTextColor(0xFFF34949);
        // 重新可点击
        fattvFavorite.setEnabled(true);
    }

    @Override
    public void lovedFaild() {
        // State and icon stay as they were, so a retry sends the same favorite request.
        ToastUtil.showToast(getApplicationContext(), "收藏失败");
        // 重新可点击
        fattvFavorite.setEnabled(true);
    }

    @Override
    public void unloveSuccess() {
        ToastUtil.showToast(getApplicationContext(), "取消收藏成功");
        // 切换样式
        isLoved = false;
        // Uses the same icon and white colour as a negative checkLovedSuccess.
        fattvFavorite.setText(R.string.fa_icon_love);
        fattvFavorite.setTextColor(0xFFFFFFFF);
        // 重新可点击
        fattvFavorite.setEnabled(true);
    }

    @Override
    public void unlovedFaild() {
        // isLoved stays true, so the next tap tries to unfavorite again.
        ToastUtil.showToast(getApplicationContext(), "取消收藏失败");
        // 重新可点击
        fattvFavorite.setEnabled(true);
    }
}
