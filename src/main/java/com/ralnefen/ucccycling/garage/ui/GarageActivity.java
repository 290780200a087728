/*
 * Shows the user's bicycles as a swipeable pager of brand logos. The selected bicycle's brand,
 * name, wheel and wheel size appear in text views under the header. Each resume asks the presenter
 * for the list, and the presenter answers through getBicyclesEmpty or getBicyclesSuccess.
 * getBicyclesSuccess builds logoList in step with bicycleUserList, so both lists share their
 * indexes with the pager pages. A long press on a logo opens a confirmation dialog that asks the
 * presenter to delete that bicycle, and deleteBicycleSuccess then removes the same index from both
 * lists and rebuilds the pages. Touches on the header strip are forwarded to the pager.
 */
package com.ralnefen.ucccycling.garage.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralnefen.ucccycling.R;
import com.ralnefen.ucccycling.base.BaseActivity;
import com.ralnefen.ucccycling.garage.adapter.RecyclingPagerAdapter;
import com.ralnefen.ucccycling.garage.adapter.ScalePageTransformer;
import com.ralnefen.ucccycling.garage.bean.BicycleUser;
import com.ralnefen.ucccycling.garage.contract.GarageContract;
import com.ralnefen.ucccycling.garage.presenter.GaragePresenter;
import com.ralnefen.ucccycling.view.ClipViewPager;
import com.ralnefen.ucccycling.view.FontAwesomeTextView;
import com.ralnefen.ucccycling.view.dialog.TipsDialog;

import java.util.ArrayList;
import java.util.List;

public class GarageActivity extends BaseActivity implements GarageContract.View, ViewPager.OnPageChangeListener, View.OnTouchListener {
    @BindView(R.id.cvp_ViewPager)
    ClipViewPager cvpViewPager;
    @BindView(R.id.fat_NotAddTip)
    FontAwesomeTextView fatNotAddTip;
    @BindView(R.id.ll_CvpHeader)
    LinearLayout llCvpHeader;
    @BindView(R.id.tv_Brand)
    TextView tvBrand;
    @BindView(R.id.tv_Name)
    TextView tvName;
    @BindView(R.id.tv_Size)
    TextView tvSize;
    @BindView(R.id.tv_Tyre)
    TextView tvTyre;

    /**
     * Created in getBicyclesSuccess and reused when a deletion rebuilds the pages.
     */
    private MyPagerAdapter mPagerAdapter;
    public GarageContract.Presenter presenter;
    /**
     * Drawable IDs parallel to bicycleUserList: index i holds the logo of bicycle i.
     */
    public List<Integer> logoList;
    public List<BicycleUser> bicycleUserList;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_garage);
        // Needs the header view to be bound already, so it has to follow setContentView.
        llCvpHeader.setOnTouchListener(this);
        presenter = new GaragePresenter(GarageActivity.this, this);

    }

    @OnClick(R.id.fat_Back)
    public void clickBack(){
        finish();
    }

    @OnClick(R.id.fat_Add)
    public void clickAdd(){
        start(AddBicycleActivity.class);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so a bicycle added in AddBicycleActivity shows up when the user
        // comes back.
        presenter.getBicycles();

    }

    @Override
    public void getBicyclesEmpty() {
        fatNotAddTip.setVisibility(View.VISIBLE);
    }

    @Override
    public void getBicyclesSuccess(List<BicycleUser> bicycleUserList) {
        fatNotAddTip.setVisibility(View.GONE);
        this.bicycleUserList = bicycleUserList;

        // Rebuilt from scratch on each load; for three bicycles it holds three logo IDs in the
        // same order as the bicycles.
        logoList = new ArrayList<>();
        for (BicycleUser bicycleUser : bicycleUserList) {
            logoList.add(getBicycleLogo(bicycleUser.brand));
        }

        cvpViewPager.setPageTransformer(true, new ScalePageTransformer());
        mPagerAdapter = new MyPagerAdapter(this);
        cvpViewPager.setAdapter(mPagerAdapter);
        cvpViewPager.setItemNum(logoList.size());
        // With the limit equal to the bicycle count, every page stays created instead of being
        // recycled while swiping.
        cvpViewPager.setOffscreenPageLimit(logoList.size());
        cvpViewPager.setCurrentItem(0);
        cvpViewPager.addOnPageChangeListener(this);

        // Reads index 0, so this path needs at least one bicycle in the list.
        showCurrentBicycle(bicycleUserList.get(0));
    }

    @Override
    public void deleteBicycleSuccess(int position) {
        // Both lists lose the same index so they stay aligned; deleting position 1 of three leaves
        // two, and the header then shows the new first bicycle.
        logoList.remove(position);
        bicycleUserList.remove(position);

        // Setting the adapter again makes the pager rebuild its pages from the shortened logoList.
        cvpViewPager.setAdapter(mPagerAdapter);
        // When the last bicycle is removed, each text view is reset to a dash and the empty tip is
        // shown.
        if(logoList.size()==0||bicycleUserList.size()==0){
            tvBrand.setText("-");
            tvName.setText("-");
            tvTyre.setText("-");
            tvSize.setText("-");

            getBicyclesEmpty();
        }else{
            showCurrentBicycle(bicycleUserList.get(0));
        }
    }

    private void showCurrentBicycle(BicycleUser bicycleUser) {
        tvBrand.setText(bicycleUser.brand);
        tvName.setText(bicycleUser.name);
        tvTyre.setText(bicycleUser.wheel);
        tvSize.setText(bicycleUser.wheelsize);
    }

    public class MyPagerAdapter extends RecyclingPagerAdapter {

        private final Context mContext;

        public MyPagerAdapter(Context context) {
            mContext = context;
        }

        @Override
        public int getCount() {
            // Reads the live list, so the count follows removals without a new adapter.
            return logoList.size();
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup container) {
            ImageView imageView;

            if (convertView == null) {
                // 实例化一个view
                imageView = new ImageView(mContext);
            } else {
                imageView = (ImageView) convertView;
            }
            imageView.setTag(position);
            imageView.setImageResource(logoList.get(position));
            imageView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    new TipsDialog(GarageActivity.this, new TipsDialog.TipsDialogListener() {
                        @Override
                        public void confirm() {
                            // position is fixed when this page view is bound and indexes
                            // bicycleUserList at the moment of confirming.
                            presenter.deleteBicycle(bicycleUserList.get(position),position);
                        }

                        @Override
                        public void cancel() {

                        }
                    })
                            .setTitle("删除车辆")
                            .setContent("您确定要从您的车库中移除该车辆吗？")
                            .setConfirm("确定")
                            .setCancel("取消")
                            .show();
                    // Returning false leaves the long click unconsumed.
                    return false;
                }
            });
            return imageView;
        }
    }

    /**
     * Maps a brand string to its logo drawable; any brand that matches no case falls back to the
     * same drawable as the "UCC" case.
     */
    private int getBicycleLogo(String brand) {
        switch (brand) {
            case "永久":
                return R.drawable.img_logo_forever;
            case "捷安特":
                return R.drawable.img_logo_giant;
            case "美利达":
                return R.drawable.img_logo_merida;
            case "XDS":
                return R.drawable.img_logo_xds;
            case "TREK":
                return R.drawable.img_logo_tpeik;
            case "大行":
                return R.drawable.img_logo_dahon;
            case "闪电":
                return R.drawable.img_logo_specialized;
            case "欧亚马":
                return R.drawable.img_logo_oyama;
            case "迪卡侬":
                return R.drawable.img_logo_decathlon;
            case "UCC":
                return R.drawable.img_logo_ucc;
            case "cannondale":
                return R.drawable.img_logo_cannondale;
            default:
                return R.drawable.img_logo_ucc;

        }
    }


    @Override
    public void onPageSelected(int position) {
        // The page position doubles as the index into bicycleUserList, which relies on the two
        // lists staying parallel.
        showCurrentBicycle(bicycleUserList.get(position));
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Replays header touches on the pager, so swiping the header strip also moves the pages;
        // the pager's result decides whether the touch counts as handled.
        return cvpViewPager.dispatchTouchEvent(motionEvent);
    }
}
