/*
 * Shows the detail page for one cycling activity, which arrives in the launching intent. The page
 * has header text and an image, a list of label/value rows, a fixed map that marks the meeting
 * place, a second fixed map that draws the route line with its nodes, and a horizontal strip of
 * users who have joined. onCreate builds all of these from the intent object first, then asks the
 * presenter for the favorite state and the join list. The presenter answers through the View
 * callbacks below, which update the favorite icon and the join button. Favorite and join clicks
 * disable their control until a success or failure callback arrives.
 */
package com.ralnefen.ucccycling.shop.ui;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.google.gson.reflect.TypeToken;
import com.ms.square.android.expandabletextview.ExpandableTextView;
import com.ralnefen.ucccycling.R;
import com.ralnefen.ucccycling.base.BaseActivity;
import com.ralnefen.ucccycling.shop.adapter.JoinUserAdapter;
import com.ralnefen.ucccycling.shop.bean.Activities;
import com.ralnefen.ucccycling.shop.bean.JoinUser;
import com.ralnefen.ucccycling.shop.contract.ActivitiesDetailContract;
import com.ralnefen.ucccycling.shop.presenter.ActivitiesDetailPresenter;
import com.ralnefen.ucccycling.utils.BaseUtil;
import com.ralnefen.ucccycling.utils.GlideUtil;
import com.ralnefen.ucccycling.utils.JsonUtil;
import com.ralnefen.ucccycling.utils.MapUtil;
import com.ralnefen.ucccycling.utils.MathUtil;
import com.ralnefen.ucccycling.utils.TimeUtil;
import com.ralnefen.ucccycling.view.FontAwesomeTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the contract View so the presenter can push its results back to this screen, while
 * the activity keeps the presenter and the parsed activity object for its whole life.
 */
public class ActivitiesDetailActivity extends BaseActivity implements ActivitiesDetailContract.View {

    /* Layout */

    @BindView(R.id.slv_Parent)
    ScrollView slvParent;
    @BindView(R.id.amapViewPlace)
    MapView amapViewPlace;
    @BindView(R.id.fat_Favorite)
    FontAwesomeTextView fatFavorite;
    @BindView(R.id.fattv_Title)
    FontAwesomeTextView fattvTitle;
    @BindView(R.id.iv_TitleImage)
    ImageView ivTitleImage;
    @BindView(R.id.expandTextDesc)
    ExpandableTextView expandTextDesc;
    @BindView(R.id.ll_Attribute)
    LinearLayout llAttribute;
    @BindView(R.id.amapViewRoadBook)
    MapView amapViewRoadBook;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_ApplyNumber)
    TextView tvApplyNumber;
    @BindView(R.id.tv_Join)
    TextView tvJoin;

    /* Data */

    private ActivitiesDetailContract.Presenter presenter;
    /**
     * The activity being shown, read from the intent extra "activities"; every presenter call
     * passes its objectId.
     */
    private Activities activities;
    /**
     * Last known favorite state, set by getHasLovedSuccess and flipped by the love/unlove success
     * callbacks; clickFavorite reads it to decide which way to toggle.
     */
    private boolean hasloved;
    /**
     * Map and UI-settings handles for the two MapViews, fetched once in the init methods and kept
     * for adding markers and the polyline.
     */
    private AMap mAmapPlace;
    private AMap mAmapRoadBook;
    private UiSettings mUiSettingsPlace;
    private UiSettings mUiSettingsRoadBook;
    /**
     * Marker bitmaps decoded once in onCreate: the place pin, plus start, middle and end icons for
     * route nodes.
     */
    private BitmapDescriptor placeIcon;
    private BitmapDescriptor startIcon;
    private BitmapDescriptor centerIcon;
    private BitmapDescriptor endIcon;
    private JoinUserAdapter adapter;

    private LinearLayoutManager manager;

    /* Life */

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activitiesdetail);
        // The icons must exist before the init methods below add markers with them.
        placeIcon = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.img_activitiesplace));
        startIcon = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.img_path_start));
        centerIcon = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.img_roadnode));
        endIcon = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.img_path_end));
        presenter = new ActivitiesDetailPresenter(this, this);

        // Order matters: initParentIntent fills activities, which the map setups and both
        // presenter calls then read.
        initParentIntent();
        initRecyclerView();
        initBmapViewPlace(savedInstanceState);
        initBmapViewRoadBook(savedInstanceState);
        presenter.hasLoved(activities.objectId);
        // applyNumber is passed along with the id, and the reply arrives in getJoinUsersSuccess.
        presenter.getJoinUsers(activities.objectId, activities.applyNumber);
    }

    private void initRecyclerView() {
        manager = new LinearLayoutManager(this);
        // Horizontal orientation lays the joined users out as one scrolling row.
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(manager);
        adapter = new JoinUserAdapter();
        adapter.openLoadAnimation();
        recyclerView.setAdapter(adapter);
    }

    private void initParentIntent() {
        LayoutInflater inflater = LayoutInflater.from(this);
        // getExtras() is dereferenced directly, so the launching intent must carry extras holding
        // a Serializable Activities under the key "activities".
        activities = (Activities) getIntent().getExtras().getSerializable("activities");
        if (activities == null) {
            finish();
        }
        // Rows are appended to llAttribute in this fixed order; cost goes through String.valueOf,
        // and distance is truncated to an int before MathUtil formats it, so 12.7 is passed as 12.
        fattvTitle.setText(activities.title);
        GlideUtil.loadDefault(getApplicationContext(), activities.titleImage, ivTitleImage);
        expandTextDesc.setText(activities.desc);
        addAttribute(inflater, "集合地点", activities.place);
        addAttribute(inflater, "活动时间", activities.startTime);
        addAttribute(inflater, "结束时间", activities.endTime);
        addAttribute(inflater, "报名截止", activities.deadline);
        addAttribute(inflater, "活动费用", String.valueOf(activities.cost));
        addAttribute(inflater, "联系人", activities.contact);
        addAttribute(inflater, "联系电话", activities.tel);
        addAttribute(inflater, "难度", activities.difficulty);
        addAttribute(inflater, "路书", activities.rbName);
        addAttribute(inflater, "里程", MathUtil.formatDistance((int) activities.distance));
    }

    /**
     * Inflates one name/value row, fills both TextViews and appends the row to llAttribute;
     * because the parent passed to inflate is null, the row's XML root layout params are not
     * applied.
     */
    private View addAttribute(LayoutInflater inflater, String title, String value) {
        View view = inflater.inflate(R.layout.item_brandproductattribute, null);
        ((TextView) view.findViewById(R.id.tv_Name)).setText(title);
        ((TextView) view.findViewById(R.id.tv_Value)).setText(value);
        llAttribute.addView(view);
        return view;
    }

    private void initBmapViewPlace(Bundle savedInstanceState) {
        // A MapView must receive onCreate with the saved state before getMap returns a usable map.
        amapViewPlace.onCreate(savedInstanceState);
        // The null checks keep an existing map and settings if this runs again, and setMapType(4)
        // is applied only when the map is first fetched.
        if (mAmapPlace == null) {
            mAmapPlace = amapViewPlace.getMap();
            mAmapPlace.setMapType(4);
        }
        if (mUiSettingsPlace == null) {
            mUiSettingsPlace = mAmapPlace.getUiSettings();
        }
        mUiSettingsPlace.setMyLocationButtonEnabled(false);//设置我的位置按钮
        mUiSettingsPlace.setZoomControlsEnabled(false);//缩放控件
        mUiSettingsPlace.setScaleControlsEnabled(false);//比例尺控件
        mUiSettingsPlace.setRotateGesturesEnabled(false);//旋转手势
        mUiSettingsPlace.setTiltGesturesEnabled(false);//倾斜手势
        // Turns off every gesture, including those toggled above, so this preview cannot be panned
        // or zoomed.
        mUiSettingsPlace.setAllGesturesEnabled(false);
        initPLaceData();
    }

    private void initPLaceData() {
        // location is a JSON object parsed straight into a LatLng, which is used as is for both
        // the marker and the camera.
        LatLng latLng = JsonUtil.parseJsonToBean(activities.location, LatLng.class);
        MarkerOptions options = new MarkerOptions()
                .position(latLng)
                .icon(placeIcon)
                .draggable(false)
                .setFlat(false);
        mAmapPlace.addMarker(options);
        // Zoom 18 with zero tilt and bearing centres closely on the meeting point; animateCamera
        // moves there with animation instead of jumping.
        CameraUpdate mUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, 18, 0, 0));
        mAmapPlace.animateCamera(mUpdate);
    }

    private void initBmapViewRoadBook(Bundle savedInstanceState) {
        amapViewRoadBook.onCreate(savedInstanceState);
        if (mAmapRoadBook == null) {
            mAmapRoadBook = amapViewRoadBook.getMap();
            mAmapRoadBook.setMapType(4);
        }
        if (mUiSettingsRoadBook == null) {
            mUiSettingsRoadBook = mAmapRoadBook.getUiSettings();
        }
        mUiSettingsRoadBook.setMyLocationButtonEnabled(false);//设置我的位置按钮
        mUiSettingsRoadBook.setZoomControlsEnabled(false);//缩放控件
        mUiSettingsRoadBook.setScaleControlsEnabled(false);//比例尺控件
        mUiSettingsRoadBook.setRotateGesturesEnabled(false);//旋转手势
        mUiSettingsRoadBook.setTiltGesturesEnabled(false);//倾斜手势
        mUiSettingsRoadBook.setAllGesturesEnabled(false);
        initRoadBookData();
    }

    private void initRoadBookData() {
        // Unless both the node JSON and the path JSON are present, the route map is hidden and
        // nothing is drawn on it.
        if (TextUtils.isEmpty(activities.node) || TextUtils.isEmpty(activities.path)) {
            amapViewRoadBook.setVisibility(View.GONE);
            return;
        }
        BaseUtil.dip2px(getApplicationContext(), 260);
        MapUtil mapUtil = MapUtil.getDefault();
        // The TypeToken keeps the generic List<LatLng> type for parsing; both strings are JSON
        // arrays of points.
        List<LatLng> nodes = JsonUtil.parseJsonToList(activities.node, new TypeToken<List<LatLng>>() {
        }.getType());
        List<LatLng> paths = JsonUtil.parseJsonToList(activities.path, new TypeToken<List<LatLng>>() {
        }.getType());
        List<LatLng> pathList = new ArrayList<>();
        // Each path point is copied into pathList and also handed to mapUtil, whose east, west,
        // north and south points later form the camera bounds.
        for (LatLng p : paths) {
            mapUtil.setLatlng(p.latitude, p.longitude);
            pathList.add(new LatLng(p.latitude, p.longitude));
        }
        // Draws a 10-pixel line in an ARGB colour whose alpha is 0xAA, so the route shows partly
        // see-through over the tiles.
        PolylineOptions polylineOptions = new PolylineOptions().width(10).color(0xAA579FF4).addAll(pathList);
        mAmapRoadBook.addPolyline(polylineOptions);
        // Node 0 gets the start icon, the last node gets the end icon, and the rest get the middle
        // icon, so three nodes give start, middle, end. A single node matches i == 0 first and
        // shows only the start icon.
        for (int i = 0; i < nodes.size(); i++) {
            MarkerOptions options;
            if (i == 0) {
                options = new MarkerOptions()
                        .position(new LatLng(nodes.get(i).latitude, nodes.get(i).longitude))
                        .icon(startIcon)
                        .draggable(false);
            } else if (i == nodes.size() - 1) {
                options = new MarkerOptions()
                        .position(new LatLng(nodes.get(i).latitude, nodes.get(i).longitude))
                        .icon(endIcon)
                        .draggable(false);
            } else {
                options = new MarkerOptions()
                        .position(new LatLng(nodes.get(i).latitude, nodes.get(i).longitude))
                        .icon(centerIcon)
                        .draggable(false);
            }
            mAmapRoadBook.addMarker(options);
        }
        // Bounds built from the four extreme points fit the whole route in view; newLatLngBounds
        // leaves 100 pixels of padding, and moveCamera jumps there without animation.
        LatLngBounds bounds = new LatLngBounds.Builder()
                .include(mapUtil.getEastLatlng())
                .include(mapUtil.getWestLatlng())
                .include(mapUtil.getNorthLatlng())
                .include(mapUtil.getSouthLatlng())
                .build();
        CameraUpdate mUpdate = CameraUpdateFactory.newLatLngBounds(bounds, 100);
        mAmapRoadBook.moveCamera(mUpdate);
    }


    /* Click */

    @OnClick(R.id.fat_Back)
    public void clickBack() {
        finish();
    }

    @OnClick(R.id.fat_Favorite)
    public void clickFavorite() {
        // Stays disabled until one of the love or unlove callbacks re-enables it, so a second tap
        // cannot send another request in the meantime.
        fatFavorite.setEnabled(false);
        // Toggles the state: if the activity is already loved, asks to remove it (false),
        // otherwise asks to add it (true).
        if (hasloved) {
            presenter.clickLoved(activities.objectId, false);
        } else {
            presenter.clickLoved(activities.objectId, true);
        }
    }

    @OnClick(R.id.tv_Join)
    public void clickJoin() {
        // The action is chosen by the button's current label, which getJoinUsersSuccess sets; only
        // the "立即报名" and "取消报名" labels send a request.
        tvJoin.setEnabled(false);
        if (tvJoin.getText().toString().equals("立即报名")) {
            presenter.joinActivities(activities.objectId);
        } else if (tvJoin.getText().toString().equals("取消报名")) {
            presenter.unjoinActivities(activities.objectId);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Each MapView must receive the host's lifecycle events, so both are forwarded here before
        // the superclass call, and likewise in the methods below.
        amapViewPlace.onSaveInstanceState(outState);
        amapViewRoadBook.onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onResume() {
        amapViewPlace.onResume();
        amapViewRoadBook.onResume();
        super.onResume();
    }

    @Override
    public void onPause() {
        amapViewPlace.onPause();
        amapViewRoadBook.onPause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Destroying both MapViews releases their map resources when the page closes.
        amapViewPlace.onDestroy();
        amapViewRoadBook.onDestroy();
        super.onDestroy();
    }

    @Override
    public void getHasLovedSuccess(boolean loved) {
        // Stores the state first so clickFavorite toggles the right way; a loved item shows a
        // filled heart in red, otherwise an outline heart in white (-1 is 0xFFFFFFFF).
        hasloved = loved;
        if (loved) {
            fatFavorite.setText(R.string.fa_icon_love2);
            fatFavorite.setTextColor(0xFFF34949);
        } else {
            fatFavorite.setText(R.string.fa_icon_love);
            fatFavorite.setTextColor(-1);
        }
    }

    @Override
    public void lovedSuccess() {
        // Acts only if the local state was not already loved, so a duplicate callback changes
        // nothing.
        if (!hasloved) {
            hasloved = true;
            fatFavorite.setText(R.string.fa_icon_love2);
            fatFavorite.setTextColor(0xFFF34949);
            fatFavorite.setEnabled(true);
        }
    }

    @Override
    public void lovedFaild() {
        fatFavorite.setEnabled(true);
    }

    @Override
    public void unloveSuccess() {
        if (hasloved) {
            hasloved = false;
            fatFavorite.setText(R.string.fa_icon_love);
            fatFavorite.setTextColor(-1);
            fatFavorite.setEnabled(true);
        }
    }

    @Override
    public void unloveFaild() {
        fatFavorite.setEnabled(true);
    }

    @Override
    public void getJoinUsersSuccess(boolean hasJoined, List<JoinUser> users) {
        // Shows the joined count over capacity; for example, 3 users with applyNumber 10 gives
        // "3/10".
        tvApplyNumber.setText(users.size() + "/" + activities.applyNumber);
        // The checks run in this order: ended, already joined (cancelling stays possible after the
        // deadline), past the deadline, seats left, and full. Times compare as strings, so the
        // order holds only when TimeUtil.getDate and the stored times share one sortable format.
        // For example, a user who has not joined, before the deadline, with 10 of 10 seats taken
        // falls through to "人员已满".
        if (TimeUtil.getDate().compareTo(activities.endTime) > 0) {
            tvJoin.setText("已结束");
            tvJoin.setEnabled(false);
        } else if (hasJoined) {
            tvJoin.setText("取消报名");
            tvJoin.setEnabled(true);
        } else if (TimeUtil.getDate().compareTo(activities.deadline) > 0) {
            tvJoin.setText("报名已截止");
            tvJoin.setEnabled(false);
        } else if (users.size() < activities.applyNumber) {
            tvJoin.setText("立即报名");
            tvJoin.setEnabled(true);
        } else {
            tvJoin.setText("人员已满");
            tvJoin.setEnabled(false);
        }
        // Replaces the adapter's list with the fetched users.
        adapter.setNewData(users);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void joinActivitiesSuccess() {
        // Clears the current list, then reloads the users, which also recomputes the count and the
        // button label from the new result.
        adapter.getData().clear();
        presenter.getJoinUsers(activities.objectId, activities.applyNumber);
    }

    @Override
    public void joinActivitiesFaild() {
        // On failure only the button is re-enabled; its label stays as it was.
        tvJoin.setEnabled(true);
    }

    @Override
    public void unjoinActivitiesSuccess() {
        adapter.getData().clear();
        presenter.getJoinUsers(activities.objectId, activities.applyNumber);
    }

    @Override
    public void unjoinActivitiesFaild() {
        tvJoin.setEnabled(true);
    }
}
