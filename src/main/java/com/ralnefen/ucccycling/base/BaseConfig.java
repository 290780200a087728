/*
 * Holds app-wide compile-time constants in a static-only class. It defines string keys for saved
 * settings and ride state, integer request codes for activity results, Bluetooth service and
 * characteristic UUID strings, and tuning values for scanning, location filtering and map tracks.
 * The scan timeout is 10 * 1000 = 10000, which matches its 10 s comment, so it is in milliseconds.
 * The two track colours are ARGB ints whose 0xaa alpha byte makes the lines partly transparent.
 */
package com.ralnefen.ucccycling.base;

/**
 * Nothing here needs an instance; every member is public static final, so the class serves only as
 * a namespace.
 */
public class BaseConfig {
    //首次启动
    public static final String SPLASH_LUNCHIMG="splash_lunchimg";
    //sharePrefence默认存储的文件名字
    public static final String SPUTIL_FILENAME="ucccycling";
    //蓝牙扫描超时 10s
    public static final int BLUE_SCAN_TIME = 10 * 1000;
    //selectAvatarActivitys
    public static final int SELECTPHOTO_CUTCODE=1003;
    /**
     * Camera 1001, gallery 1002 and the cut step 1003 above are request codes that must differ
     * from each other and from 1004, 1005, 1006 and 6070. If two codes shared a value, an
     * onActivityResult handler could not tell which request returned.
     */
    public static final int SELECTPHOTO_CAMERACODE=1001;
    public static final int SELECTPHOTO_GALLERYCODE=1002;
    public static final int GETBLUE_RESULTCODE=1004;
    public static final int PERMISSION_RESULTCODE=6070;
    /**
     * These strings use the 8-4-4-4-12 text form that UUID.fromString accepts. The service,
     * notify, write and read entries differ only in their first group.
     */
    public static final String UUID_SERVICE = "0000fff0-0000-1000-8000-00805f9b34fb";
    public static final String UUID_CHAR_NOTIFY = "0000fff1-0000-1000-8000-00805f9b34fb";
    public static final String UUID_CHAR_WRITE = "0000fff2-0000-1000-8000-00805f9b34fb";
    public static final String UUID_CHAR_READ = "0000fff3-0000-1000-8000-00805f9b34fb";
    public static final String UUID_DESC_CCC = "00002902-0000-1000-8000-00805f9b34fb";
    /**
     * The heart-rate entries use upper-case hex. UUID.fromString accepts either case, but a plain
     * string compare against a lower-case UUID.toString() result would not match.
     */
    public static final String HEART_UUID_SERVICE = "0000180D-0000-1000-8000-00805f9b34fb";
    public static final String HEART_UUID_CHAR_NOTIFY = "00002A37-0000-1000-8000-00805f9b34fb";
    public static final String LOCK_USEOFKNOWLEDGE="lock_useofknowledge";
    //发现
    public static final String GARAGE_CHOOSEBIKE="bike_data";
    public static final String SHOPING_CAR="shoping_car";
    //记录车灯状态
    public static final String LIGHT = "light";
    /**
     * The light and land keys are distinct strings, so their saved states never overwrite each
     * other.
     */
    public static final String LAND = "land";
    //临时记录骑行参数
    public static final String CYCLING_STARTTIME="cycling_starttime";
    public static final String CYCLING_STARTADDRESS="cycling_startaddress";
    public static final String CYCLING_ENDTIME="cycling_endtime";
    public static final String CYCLING_DURATION="cycling_duration";
    public static final String CYCLING_MDURATION="cycling_mduration";
    public static final String CYCLING_MILEAGE="cycling_mileage";
    public static final String CYCLING_MAXSPEED="cycling_maxspeed";
    public static final String CYCLING_AVGSPEED="cycling_avgspeed";
    public static final String CYCLING_WHOLEAVGSPEED="cycling_wholeavgspeed";
    public static final String CYCLING_MAXHEART="cycling_maxheart";
    public static final String CYCLING_CALORIE="cycling_calorie";
    public static final String CYCLING_MAXCANDECE="cycling_maxcandece";
    public static final String CYCLING_ISAUTOPAUSE="cycling_isautopause";
    public static final String CYCLING_STATU="cycling_statu";
    public static final String CYCLING_TREASUREFIND="cycling_treasurefind";
    public static final String CYCLING_FLAGTIME="cycling_flagtime";
    public static final String CYCLING_TREASURELATLNG="cycling_treasurelatlng";
    /**
     * Its text is cycling_treasure without the "is" in the name. It must stay distinct from the
     * other treasure keys because they all share one key space.
     */
    public static final String CYCLING_ISTREASURE="cycling_treasure";
    public static final String CYCLING_ISEND="cycling_isend";
    //记录最后设备连接信息
    public static final String CYCLING_ISCONNECT_XINLU="cycling_isconnect_xinlu";
    /**
     * There is one flag key per device kind, four in all, so each device's last connection state
     * is tracked separately.
     */
    public static final String CYCLING_ISCONNECT_SUDU="cycling_isconnect_sudu";
    public static final String CYCLING_ISCONNECT_WATCH="cycling_isconnect_watch";
    public static final String CYCLING_ISCONNECT_TAPIN="cycling_isconnect_tapin";
    //用户骑行总里程
    public static final String USERTOTALMILEAGE="userTotalMileage";
    //用户标注里程
    public static final String USER_FLAG_MILEAGE="user_flag_mileage";
    //地图样式文件路径
    public static final String MAPSTYLEJSON_PATH="mapstylejson_path";
    //定位相关
    public static final String ISMOVELOCATION="ismovelocation";
    public static final String LASTLATLNG="lastlatlng";
    //定位半径
    public static final float GPS_RADIUS = 10;
    //最小间隔距离
    public static final int MIN_DISTANCE = 8;
    //语音播报项
    public static final String SPEECH_MILEAGE = "speech_mileage";
    /**
     * The four spoken-report items each have their own key, so each can be switched on or off
     * independently.
     */
    public static final String SPEECH_TIME = "speech_time";
    public static final String SPEECH_CALORIE = "speech_calorie";
    public static final String SPEECH_SPEED = "speech_speed";
    //折线点最多个数
    public static final int POLYLINE_NUM_LIMIT=1000;
    //轨迹颜色
    public static final int CYCLING_PATH_POLYLINE_COLOR=0xaa579ff4;
    //轨迹线宽度
    public static final int CYCLING_PATH_POLYLINE_WIDTH=10;
    //骑行活动起点选择
    public static final  int ACTIVITIES_PLACE_RESULT=1005;
    //路书骑行返回骑行页面code
    public static final int ROADBOOK_COMPLETE=1006;
    //路书轨迹颜色
    public static final int ROADBOOK_POLYLINE_COLOR=0xaaf34949;
    //路书轨迹线宽度
    public static final int ROADBOOK_POLYLINE_WIDTH=10;
    //骑行数据界面
    public static final int CYCLING_PAGE_DATA=0;
    //骑行地图界面
    public static final int CYCLING_PAGE_MAP=1;
    //灵活按键双击代表方法
    public static final String BUTTONCONTROL_DOUBLE_MAP="buttoncontrol_double_map";
    /**
     * The two double-press keys hold separate settings for the map action and the other action.
     */
    public static final String BUTTONCONTROL_DOUBLE_DB="buttoncontrol_double_db";
    //品牌店铺类型
    public static final int BRAND_SHOPTYPE_NORMAL=0;
    /**
     * The shop type is 0 for normal shops and 1 for shops that add inventory; callers compare
     * against these values.
     */
    public static final int BRAND_SHOPTYPE_ADDINVENTORY=1;
    //商品图片路径
    public final static String PRODUCT_IMG="http://www.shop.example/assets/upload/";
    //rtc开始年份
    public static final int BEGIN_YEAR=2016;
    //蓝牙
    public static final String DEVICE_CADENCE="device_cadence";
    /**
     * Each device kind has its own key so that saved device entries do not collide.
     */
    public static final String DEVICE_WATCH="device_watch";
    public static final String DEVICE_HEART="device_heart";
    public static final String DEVICE_BUTTON="device_button";
    public static final String DEVICE_STOPWATCH="device_stopwatch";
    //欢迎页面渐变dismiss时间
    public static final int WELCOME_SPLASH_DELAY_MILLIS=2000;
    //上坡
    public static final String CLIMBING="climbing";
}
