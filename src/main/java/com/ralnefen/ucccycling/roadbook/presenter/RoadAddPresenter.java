/*
 * Lets the user build a cycling route on an AMap map by panning it under a fixed centre pin and
 * adding start, middle and end points. When a pan stops, the map centre is reverse-geocoded and
 * the address and coordinate go into the adapter's current row. addMarker and deleteMarker keep
 * the markers and nodes lists aligned by index. preview() routes one pair of nodes at a time: each
 * ride-route reply starts the next request until the last segment, then draws one polyline and
 * calls view.preview(). The init methods must run before the callbacks that use their fields:
 * initBaiduMap before initLocation, and initRecyclerView and initIcon before any camera callback
 * or addMarker.
 */
package com.ralnefen.ucccycling.roadbook.presenter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SuggestionCity;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RidePath;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RideStep;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralnefen.ucccycling.R;
import com.ralnefen.ucccycling.cycling.overlay.PoiOverlay;
import com.ralnefen.ucccycling.cycling.utils.AMapUtil;
import com.ralnefen.ucccycling.roadbook.adapter.RoadAddAdapter;
import com.ralnefen.ucccycling.roadbook.bean.RbAddNode;
import com.ralnefen.ucccycling.roadbook.contract.RoadAddContract;
import com.ralnefen.ucccycling.utils.BaseUtil;
import com.ralnefen.ucccycling.utils.MapUtil;
import com.ralnefen.ucccycling.utils.ToastUtil;
import com.ralnefen.ucccycling.view.dialog.InputDialog;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * The presenter registers itself as the listener for the list, the search box, the camera, the
 * route, geocode, tips, POI and location searches, so every asynchronous result arrives back in
 * one of these methods.
 */
public class RoadAddPresenter implements RoadAddContract.Presenter,
        BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemLongClickListener, RoadAddAdapter.OnRoadbAddAdapterListener,
        TextWatcher, AMap.OnCameraChangeListener, RouteSearch.OnRouteSearchListener, GeocodeSearch.OnGeocodeSearchListener,
        Inputtips.InputtipsListener, PoiSearch.OnPoiSearchListener, AMapLocationListener {

    private RoadAddContract.Model model;
    private Context context;
    private RoadAddContract.View view;

    private MapView amapView;
    private UiSettings uiSettings;
    private AMap aMap;

    private AMapLocationClient aMapLocationClient;
    /**
     * Null until the first successful location fix. Set only in onLocationChanged.
     */
    public LatLng mCurrentLatLng;
    /**
     * Map centre from the last location fix or finished camera move. onRegeocodeSearched reads it
     * when the reply arrives, not when the query was sent.
     */
    private LatLng mCenterLatLng;

    private RecyclerView recyclerView;
    private LinearLayoutManager manager;

    private ArrayAdapter<String> actAdapter;
    private AutoCompleteTextView actSearch;

    public RoadAddAdapter adapter;

    /**
     * The single drawn preview route. preview replaces it and quitPreView removes it from the map.
     */
    private Polyline polyline;
    private RideRouteResult mRideRouteResult;

    private ImageView ivMarker;

    private BitmapDescriptor startUpIcon, startIcon, endUpIcon, endIcon;


    /**
     * City from the last location fix. While it is empty, input tips and POI search send no
     * request.
     */
    private String city;
    private PoiSearch.Query query;// Poi查询条件类

    private PoiSearch poiSearch;// POI搜索

    private PoiResult poiResult; // poi返回的结果

    /**
     * Never changed in this class, so each POI search asks for page 0.
     */
    private int currentPage = 0;// 当前页面，从0开始计数
    private PoiOverlay poiOverlay;// poi图层

    /**
     * Sum of segment distances for the whole previewed route, reset at the start of each preview.
     */
    public int distance = 0;

    private GeocodeSearch geocoderSearch = null;
    private RouteSearch mRouteSearch = null;
    private MapUtil mapUtil;
    /**
     * Index i here marks nodes.get(i); addMarker and deleteMarker insert and remove at the same
     * index in both lists.
     */
    private List<Marker> markers = new LinkedList<>();

    public List<LatLng> nodes = new LinkedList<>();
    /**
     * Index of the segment being routed; segment num runs from nodes[num] to nodes[num + 1].
     */
    private int num = 0;
    /**
     * Points of every routed segment, appended in segment order so the list traces the whole route
     * from start to end.
     */
    public List<LatLng> paths = new LinkedList<>();

    public RoadAddPresenter(Context context, RoadAddContract.View view) {
        this.context = context;
        this.view = view;

        // The geocode and route search objects are created here so their listeners exist before
        // any camera or preview callback sends a query.
        initBaiduSearch();
    }

    private void initBaiduSearch() {
        //初始化地理编码搜索模块
        geocoderSearch = new GeocodeSearch(context);
        geocoderSearch.setOnGeocodeSearchListener(this);
        //骑行路线规划
        mRouteSearch = new RouteSearch(context);
        mRouteSearch.setRouteSearchListener(this);
    }

    @Override
    public void recovery() {
        // The null check lets this run before initLocation or more than once; nulling the field
        // makes a second call do nothing.
        if (aMapLocationClient != null) {
            aMapLocationClient.onDestroy();
            aMapLocationClient = null;
        }
    }

    @Override
    public void initBaiduMap(MapView view, Bundle savedInstanceState) {
        amapView = view;
        // MapView.onCreate must receive the saved state before getMap is used.
        view.onCreate(savedInstanceState);
        // The guard reuses the existing map and listener if this method is called again.
        if (aMap == null) {
            aMap = view.getMap();
            aMap.setOnCameraChangeListener(this);
        }
        if (uiSettings == null) {
            uiSettings = aMap.getUiSettings();
        }
        uiSettings.setMyLocationButtonEnabled(false);
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setScaleControlsEnabled(false);

        // Rotate and tilt gestures are off, so user gestures never change the bearing or tilt of
        // the camera.
        uiSettings.setRotateGesturesEnabled(false);
        uiSettings.setTiltGesturesEnabled(false);
    }

    @Override
    public void initLocation() {
        // aMap must already be set, because onLocationChanged moves its camera.
        aMapLocationClient = new AMapLocationClient(context);

        AMapLocationClientOption option = new AMapLocationClientOption();
        /**
         * 设置定位模式为{@link AMapLocationMode#Hight_Accuracy}，高精度模式。
         * 设置定位模式为{@link AMapLocationMode#Battery_Saving}，低功耗模式。
         * 设置定位模式为{@link AMapLocationMode#Device_Sensors}，仅设备模式。
         */
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // 设置是否优先返回GPS定位结果，如果30秒内GPS没有返回定位结果则进行网络定位。注意：只有在高精度模式下的单次定位有效，其他方式无效
        option.setGpsFirst(false);
        // 设置定位请求超时时间，单位是毫秒
        option.setHttpTimeOut(30000);
        // 设置定位间隔,单位毫秒,默认为2000ms
        option.setInterval(2000);
        // 设置是否返回地址信息（默认返回地址信息）
        option.setNeedAddress(true);
        /**
         * 设置是否单次定位。其中单次定位是指定位管理从start开始执行到被stop掉的整个过程，
         * 高德定位SDK内部只会根据实际情况进行最多三次定位尝试，在三次以内（包括三次）获取到稳定定位点后即返回定位结果且自动结束整个定位过程，
         * 开发者不应该也不能在收到结果后反复调用stop来结束定位，
         * 这样有可能会造成过度定位导致429错误码。
         */
        option.setOnceLocation(true);
        /**
         * 设置是否等待wifi刷新，默认为false.如果设置为true,会自动变为单次定位，持续定位时不要使用
         */
        option.setOnceLocationLatest(false);

        /**
         * 设置定位协议
         */
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);
        // 设置是否返回新特征值
        option.setSensorEnable(false);
        // 设置是否开启wifi扫描，如果设置为false时不会主动扫描wifi，定位会变慢，甚至影响精度，慎重使用
        option.setWifiScan(true);
        // 设置是否使用缓存定位，默认为true
        option.setLocationCacheEnable(true);
        // Options and listener are set before startLocation so the first fix uses them and is
        // delivered here.
        aMapLocationClient.setLocationOption(option);
        aMapLocationClient.setLocationListener(this);
        aMapLocationClient.startLocation();
    }

    @Override
    public void initRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;

        manager = new LinearLayoutManager(context);
        //给RecyclerView设置布局管理器
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        // The presenter is passed to the adapter as its OnRoadbAddAdapterListener, and it also
        // takes the adapter's item click and long-click events.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(manager);

        adapter = new RoadAddAdapter(this);
        adapter.openLoadAnimation();
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemLongClickListener(this);
    }

    @Override
    public void initPoiSearchAct(AutoCompleteTextView act) {
        actSearch = act;
        act.addTextChangedListener(this);
        // Starts empty. onGetInputtips replaces it with a new adapter for each reply.
        actAdapter = new ArrayAdapter<>(context, android.R.layout.simple_dropdown_item_1line);
        act.setAdapter(actAdapter);
        // A threshold of 1 lets the dropdown appear after a single typed character.
        act.setThreshold(1);
    }

    @Override
    public void initIcon(ImageView ivMarker) {
        this.ivMarker = ivMarker;
        // Start and end icons are decoded once here and reused for every marker. The middle-node
        // icon is decoded each time in addMarker.
        startUpIcon = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.img_roadstart_up));
        startIcon = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.img_roadstart));
        endUpIcon = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.img_roadend_up));
        endIcon = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.img_roadend));
    }

    /**
     * RecyclerItem监听
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Selecting a row makes it the current row. The camera callbacks and geocode replies then
        // act on it through the adapter.
        this.adapter.selectItem(position);
    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, final int position) {
        // The row and position are captured as finals so the dialog callback, which runs later,
        // renames and refreshes the same row.
        final RbAddNode rbAddNode = this.adapter.getData().get(position);
        InputDialog dialog = new InputDialog(context, new InputDialog.InputDialogListener() {
            @Override
            public void messageStr(String msg) {
                rbAddNode.name = msg;
                RoadAddPresenter.this.adapter.notifyItemChanged(position);
            }
        });
        // The hint shows the current name, and input is limited to one line of 24 characters.
        // Returning false reports the long click as not consumed.
        dialog.setTitle("地名").setInputHint(rbAddNode.name).setInputType(InputType.TYPE_CLASS_TEXT).setInputLength(24).setMaxLines(1).show();
        return false;
    }

    @Override
    public void addNode() {
        // Selects the second-to-last row. For example, with rows start, node, end (size 3), row 1
        // is selected.
        adapter.selectItem(adapter.getData().size() - 2);
    }

    @Override
    public void preview() {
        // 状态为1时先确认当前选中项
        if (adapter.getCurrentPositionStatus() == 1) {
            adapter.selectItem(adapter.mCurrentPosition);
        }

        // With fewer than two nodes there is no segment to route, so nothing is requested and
        // view.preview() is never called.
        if (nodes.size() >= 2) {
            // The accumulators are reset so a repeated preview does not add to the previous
            // route's points or distance.
            paths.clear();
            num = 0;
            distance = 0;
            // mapUtil receives every route point and is later asked for its east, west, north and
            // south points to fit the camera.
            mapUtil = MapUtil.getDefault();
            // Only segment 0 (nodes 0 to 1) is requested here. onRideRouteSearched requests the
            // rest, one per reply. With 4 nodes, three requests go out, for num 0, 1 and 2.
            RouteSearch.FromAndTo ft = new RouteSearch.FromAndTo(
                    new LatLonPoint(nodes.get(num).latitude, nodes.get(num).longitude),
                    new LatLonPoint(nodes.get(num + 1).latitude, nodes.get(num + 1).longitude));

            RouteSearch.RideRouteQuery query = new RouteSearch.RideRouteQuery(ft, 0);
            mRouteSearch.calculateRideRouteAsyn(query);
        }
    }

    @Override
    public void quitPreView() {
        if (polyline != null) {
            polyline.remove();
        }
    }

    @Override
    public void poiSearch() {
        // Trimmed text: a blank box, or no city yet, sends no search.
        String searchContent = actSearch.getText().toString().trim();
        if (!searchContent.isEmpty()) {
            if (!TextUtils.isEmpty(city)) {
                query = new PoiSearch.Query(searchContent, "", city);
                //keyWord表示搜索字符串，
                //第二个参数表示POI搜索类型，二者选填其一，选用POI搜索类型时建议填写类型代码，码表可以参考下方（而非文字）
                //cityCode表示POI搜索区域，可以是城市编码也可以是城市名称，也可以传空字符串，空字符串代表全国在全国范围内进行搜索
                query.setPageSize(10);// 设置每页最多返回多少条poiitem
                query.setPageNum(currentPage);// 设置查第一页
                // Each call creates a new search. onPoiSearched compares the reply's query with
                // the query field, so only the latest search is shown.
                poiSearch = new PoiSearch(context, query);
                poiSearch.setOnPoiSearchListener(this);
                poiSearch.searchPOIAsyn();
            }
        }
    }

    @Override
    public List<LatLng> getNodes() {
        // Returns the presenter's own list, so the caller sees later inserts and removals.
        return nodes;
    }

    @Override
    public List<LatLng> getPaths() {
        return paths;
    }

    @Override
    public int getDistance() {
        return distance;
    }

    @Override
    public LatLng getmCurrentLatlng() {
        return mCurrentLatLng;
    }

    @Override
    public void addMarker(int status, int order, final LatLng latLng) {
        // The floating centre pin is blanked once a real marker takes its place.
        ivMarker.setImageDrawable(new BitmapDrawable());
        // Status chooses the icon: 0 start, 1 middle node, 2 end.
        switch (status) {
            case 0:
                // List.add at an index shifts later markers up by one, so order must be between 0
                // and the current size, or add throws IndexOutOfBoundsException.
                markers.add(order,
                        aMap.addMarker(new MarkerOptions()
                                .position(latLng)
                                .icon(startIcon)
                                .draggable(false)
                                .setFlat(false)));
                break;
            case 1:
                markers.add(order,
                        aMap.addMarker(new MarkerOptions()
                                .position(latLng)
                                .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.img_roadnode)))
                                .draggable(false)
                                .setFlat(false)));
                break;
            case 2:
                markers.add(order,
                        aMap.addMarker(new MarkerOptions()
                                .position(latLng)
                                .icon(endIcon)
                                .draggable(false)
                                .setFlat(false)));
                break;
        }
        // Inserted at the same index as its marker, keeping nodes and markers aligned.
        nodes.add(order, latLng);
    }

    @Override
    public void deleteMarker(int order, int status) {//只在状态为2时删除
        // Only status 2 removes anything. The size check skips an order that has no marker instead
        // of throwing.
        if (status == 2) {
            if (markers.size() > order) {
                nodes.remove(order);
                // markers.remove returns the Marker it took from the list; Marker.remove then
                // takes it off the map.
                markers.remove(order).remove();
            }
        }
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            // Error code 0 marks a successful fix; any other code leaves city and positions
            // unchanged.
            if (aMapLocation.getErrorCode() == 0) {
                //可在其中解析amapLocation获取相应内容。
                city = aMapLocation.getCity();
                mCurrentLatLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                mCenterLatLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                // Zoom 18, bearing 0, tilt 0. This camera move is reported to the camera listeners
                // like a user pan.
                aMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(mCenterLatLng, 18, 0, 0)));//地图等级18
            }
        }
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        // While the map moves, the pin shows the raised icon for the adapter's current order.
        // Status 2 shows a blank drawable instead.
        if (adapter.getCurrentPositionStatus() != 2) {
            switch (adapter.getOrder()) {
                case 0:
                    ivMarker.setImageResource(R.drawable.img_roadstart_up);
                    break;
                case 1:
                    ivMarker.setImageResource(R.drawable.img_roadnode_up);
                    break;
                case 2:
                    ivMarker.setImageResource(R.drawable.img_roadend_up);
                    break;
            }
            ivMarker.setVisibility(View.VISIBLE);
            // 46dp of bottom padding while moving against 36dp once settled lifts the pin image
            // 10dp during the drag.
            ivMarker.setPadding(0, 0, 0, BaseUtil.dip2px(context, 46));
        } else {
            ivMarker.setImageDrawable(new BitmapDrawable());
        }
    }

    @Override
    public void onCameraChangeFinish(final CameraPosition cameraPosition) {
        // Stored before the status check so that onRegeocodeSearched pairs the address with this
        // centre.
        mCenterLatLng = cameraPosition.target;

        if (adapter.getCurrentPositionStatus() != 2) {
            switch (adapter.getOrder()) {
                case 0:
                    ivMarker.setImageResource(R.drawable.img_roadstart);
                    break;
                case 1:
                    ivMarker.setImageResource(R.drawable.img_roadnode);
                    break;
                case 2:
                    ivMarker.setImageResource(R.drawable.img_roadend);
                    break;
            }
            ivMarker.setVisibility(View.VISIBLE);
            ivMarker.setPadding(0, 0, 0, BaseUtil.dip2px(context, 36));
            // Looks up the address within 200 metres of the centre, using the AMap coordinate
            // system.
            RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(mCenterLatLng.latitude, mCenterLatLng.longitude), 200, GeocodeSearch.AMAP);// 第一个参数表示一个Latlng，第二参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
            geocoderSearch.getFromLocationAsyn(query);
        }
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getRegeocodeAddress() != null
                    && result.getRegeocodeAddress().getFormatAddress() != null) {
                // The formatted address plus a suffix becomes the current row's name, stored with
                // mCenterLatLng as it stands when the reply arrives.
                String addressName = result.getRegeocodeAddress().getFormatAddress() + "附近";
                adapter.changeCurrentPositionData(addressName, mCenterLatLng);
                ToastUtil.showToast(context, addressName);
            } else {
                ToastUtil.showToast(context, "对不起，没有搜索到相关数据！");
            }

        } else {
            // On failure the raw result code is shown.
            ToastUtil.showToast(context, String.valueOf(rCode));
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Every text change with a known city and non-blank text sends a new tips request.
        if (!TextUtils.isEmpty(city)) {
            String newText = s.toString().trim();
            if (!AMapUtil.IsEmptyOrNullString(newText)) {
                Inputtips inputTips = new Inputtips(context, new InputtipsQuery(newText, city));
                inputTips.setInputtipsListener(this);
                inputTips.requestInputtipsAsyn();
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * 逐段计算相邻节点之间的骑行路线，全部完成后绘制路线
     *
     * @param rideRouteResult 搜索返回结果
     * @param rCode           错误码
     */
    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int rCode) {
        // Only the first returned path is used for each segment.
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (rideRouteResult != null && rideRouteResult.getPaths() != null) {
                if (rideRouteResult.getPaths().size() > 0) {
                    mRideRouteResult = rideRouteResult;
                    RidePath ridePath = mRideRouteResult.getPaths().get(0);
                    if (ridePath != null) {
                        List<RideStep> steps = ridePath.getSteps();
                        // Each step's polyline is converted to LatLng and appended to paths, so
                        // consecutive segments join into one point list.
                        for (int i = 0; i < steps.size(); i++) {
                            List<LatLonPoint> latLonPoints = steps.get(i).getPolyline();
                            ArrayList<LatLng> latLngs = new ArrayList<>();
                            for (int j = 0; j < latLonPoints.size(); j++) {
                                latLngs.add(new LatLng(latLonPoints.get(j).getLatitude(), latLonPoints.get(j).getLongitude()));
                            }
                            paths.addAll(latLngs);

                            for (LatLng latLng : latLngs) {
                                // Every point is passed to mapUtil so the final camera fit covers
                                // the whole route.
                                mapUtil.setLatlng(latLng.latitude, latLng.longitude);
                            }

                        }
                        // The compound assignment narrows the float sum to int, dropping the
                        // fraction: 1200 + 345.7 gives 1545.
                        distance += ridePath.getDistance();
                        // The last segment starts at index size - 2. With 3 nodes, the reply for
                        // num 0 requests segment 1, and the reply for num 1 draws.
                        if (num == nodes.size() - 2) {
                            if (polyline != null) {
                                polyline.remove();
                            }
                            // One polyline for the whole route, 12 px wide, with an alpha-prefixed
                            // ARGB colour; any earlier one is removed first.
                            polyline = aMap.addPolyline(new PolylineOptions()
                                    .width(12)
                                    .color(0xAAF34949)
                                    .addAll(paths));
                            // Fits the camera to the four extreme points with 100 px padding.
                            aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(new LatLngBounds.Builder()
                                    .include(mapUtil.getEastLatlng())
                                    .include(mapUtil.getWestLatlng())
                                    .include(mapUtil.getNorthLatlng())
                                    .include(mapUtil.getSouthLatlng()).build(), 100));
                            // The view hears of the preview only after every segment has been
                            // routed and drawn.
                            view.preview();
                        } else {
                            // Requests the next segment. If any reply fails or is empty, a toast
                            // is shown and no further segments are requested.
                            num = num + 1;
                            RouteSearch.FromAndTo ft = new RouteSearch.FromAndTo(
                                    new LatLonPoint(nodes.get(num).latitude, nodes.get(num).longitude),
                                    new LatLonPoint(nodes.get(num + 1).latitude, nodes.get(num + 1).longitude));
                            RouteSearch.RideRouteQuery query = new RouteSearch.RideRouteQuery(ft, 0);
                            mRouteSearch.calculateRideRouteAsyn(query);
                        }
                    }
                } else {
                    ToastUtil.showToast(context, "对不起，没有搜索到相关数据！");
                }
            } else {
                ToastUtil.showToast(context, "对不起，没有搜索到相关数据！");
            }
        } else {
            ToastUtil.showToast(context, "错误异常：" + rCode);
        }
    }

    /**
     * Only ride routes are requested here, so the bus, drive and walk callbacks have no body.
     */
    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int i) {

    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

    }

    /**
     * Only reverse geocoding is requested here; forward results are not handled.
     */
    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    @Override
    public void onGetInputtips(List<Tip> tips, int rCode) {
        // Each reply builds a new adapter of tip names and puts it on the search box, replacing
        // the previous suggestions.
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            List<String> listString = new ArrayList<>();
            for (int i = 0; i < tips.size(); i++) {
                listString.add(tips.get(i).getName());
            }
            ArrayAdapter<String> aAdapter = new ArrayAdapter<>(context, R.layout.route_inputs, listString);
            actSearch.setAdapter(aAdapter);
            aAdapter.notifyDataSetChanged();
        } else {
            ToastUtil.showToast(context, String.valueOf(rCode));
        }
    }

    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getQuery() != null) {// 搜索poi的结果
                // Replies whose query differs from the latest query field are dropped without a
                // message.
                if (result.getQuery().equals(query)) {// 是否是同一条
                    poiResult = result;
                    ArrayList<PoiItem> poiItems = poiResult.getPois();// 取得第一页的poiitem数据，页数从数字0开始
                    List<SuggestionCity> suggestionCities = poiResult
                            .getSearchSuggestionCitys();// 当搜索不到poiitem数据时，会返回含有搜索关键字的城市信息

                    // Found POIs replace any earlier overlay on the map and the camera zooms to
                    // fit them.
                    if (poiItems != null && poiItems.size() > 0) {
                        if (poiOverlay != null) {
                            poiOverlay.removeFromMap();
                        }
                        poiOverlay = new PoiOverlay(aMap, poiItems);
                        poiOverlay.removeFromMap();
                        poiOverlay.addToMap();
                        poiOverlay.zoomToSpan();
                    } else if (suggestionCities != null
                            && suggestionCities.size() > 0) {
                        // Suggested cities are shown only when no POI matched.
                        showSuggestCity(suggestionCities);
                    } else {
                        ToastUtil.showToast(context, "对不起，没有搜索到相关数据！");
                    }
                }
            } else {
                ToastUtil.showToast(context, "对不起，没有搜索到相关数据！");
            }
        } else {
            ToastUtil.showToast(context, String.valueOf(rCode));
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    /**
     * poi没有搜索到数据，返回一些推荐城市的信息
     */
    private void showSuggestCity(List<SuggestionCity> cities) {
        // Builds a single toast text with one line per suggested city giving its name, area code
        // and adcode.
        String infomation = "推荐城市\n";
        for (int i = 0; i < cities.size(); i++) {
            infomation += "城市名称:" + cities.get(i).getCityName() + "城市区号:"
                    + cities.get(i).getCityCode() + "城市编码:"
                    + cities.get(i).getAdCode() + "\n";
        }
        ToastUtil.showToast(context, infomation);

    }
}
