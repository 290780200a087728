/*
 * Collects the profile form's values through setter calls and finds the user's city through the
 * app-wide LocationService. On completion it validates the values and hands them to UserDataModel
 * for saving. initLocation must run before startLocation or stopLocation, and recovery stops
 * updates and drops the service reference. Location fixes arrive in onReceiveLocation, and the
 * save outcome arrives in saveUserInfoSuccess or saveUserInfoFaild; each is forwarded to the view
 * or shown as a toast.
 */
package com.ralnefen.ucccycling.user.presenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.model.LatLng;
import com.ralnefen.ucccycling.base.BaseApplication;
import com.ralnefen.ucccycling.service.LocationService;
import com.ralnefen.ucccycling.user.contract.UserDataContract;
import com.ralnefen.ucccycling.user.model.UserDataModel;
import com.ralnefen.ucccycling.utils.ToastUtil;

public class UserDataPresenter implements UserDataContract.Presenter, UserDataContract.OnHttpRequestListener,BDLocationListener {

    private Context context;
    private UserDataContract.View view;
    private UserDataContract.Model model;

    private LocationService locationService;
    private LatLng mCurrentLatLng;
    private String location;
    private String cityCode;


    //用户信息
    private Bitmap userIcon;
    /**
     * Because of these defaults, nickname, gender, age, height and weight already pass validation
     * if the user never changes them.
     */
    private String nickName="放肆骑";
    private String trueName;
    private String mailAddress;
    private String addressPhone;
    private int age=20;
    private String gender="男";
    private int height=175;
    private int weight=65;
    private String profession;
    private String income;


    public UserDataPresenter(Context mContext, UserDataContract.View view) {
        this.context=mContext;
        this.view=view;
        model=new UserDataModel(context,this);

    }

    @Override
    public void setIcon(Bitmap bitmap) {
        this.userIcon=bitmap;
    }

    @Override
    public void setNickName(String str) {
        this.nickName=str;
    }

    @Override
    public void setArealyName(String str) {
        this.trueName=str;
    }

    @Override
    public void setAddressPhone(String str) {
        this.addressPhone=str;
    }

    @Override
    public void setMailAddress(String str) {
        this.mailAddress=str;
    }

    @Override
    public void setGender(String str) {
        this.gender=str;
    }

    @Override
    public void setAge(String str) {
        // Integer.parseInt throws NumberFormatException for text that is not a plain integer; the
        // same holds for height and weight.
        this.age=Integer.parseInt(str);
    }

    @Override
    public void setHeight(String str) {
        this.height=Integer.parseInt(str);
    }

    @Override
    public void setWeight(String str) {
        this.weight=Integer.parseInt(str);
    }

    /**
     * 用以选择职业行头
     * @param str
     */
    @Override
    public void setProfession(String str) {
        this.profession=str;
    }

    @Override
    public void setIncome(String str) {
        this.income=str;
    }



    @Override
    public void initLocation() {
        // Takes the service from the BaseApplication instance instead of creating one. Until this
        // has run, the other location methods would hit a null reference.
        locationService = ((BaseApplication) context.getApplicationContext()).locationService;
    }

    @Override
    public void startLocation() {
        // Options are reset to the defaults before each start, and this presenter is registered so
        // that fixes reach onReceiveLocation.
        locationService.setLocationOption(locationService.getDefaultLocationClientOption());
        locationService.registerListener(this);
        locationService.start();
    }

    @Override
    public void stopLocation() {
        locationService.unregisterListener(this); //注销掉监听
        locationService.stop(); //停止定位服务
    }

    @Override
    public void clickComplete() {
        String result=invalidata();
        // invalidata returns either "OK" or the message for the first rule that failed, and that
        // message becomes the toast text.
        if (result.equals("OK")){
            model.saveUserInfo(userIcon,nickName,trueName,mailAddress,gender,age,height,weight,location,cityCode,profession,income);
        }else {
            ToastUtil.showToast(context,result);
        }
    }

    @Override
    public void recovery() {
        // Stops updates first, because stopLocation still needs the service. Once the reference is
        // cleared, initLocation must run again before another start.
        stopLocation();
        locationService=null;
    }


    /**
     * 验证是否已填写必填项
     */
    private String invalidata(){
        // Checks run in order and the first failure wins. For the shipping details, all three
        // empty passes, while some but not all filled fails, for example a name with no address or
        // phone.
        if (TextUtils.isEmpty(nickName)){
            return "请输入您的昵称";
        }else if(TextUtils.isEmpty(gender)){
            return "请选择您的性别";
        }else if (age<=0){
            return "请选择您的年龄";
        }else if (height<=0){
            return "请选择您的身高";
        }else if (weight<=0){
            return "请选择您的体重";
        }else if (TextUtils.isEmpty(profession)){
            return "请输入您的职业";
        }else if (TextUtils.isEmpty(income)){
            return "请选择您的收入";
        }else if (TextUtils.isEmpty(trueName)&&TextUtils.isEmpty(mailAddress)&&TextUtils.isEmpty(addressPhone)){
            // 收货信息全部未填写时视为通过
        }else if (TextUtils.isEmpty(trueName)||TextUtils.isEmpty(mailAddress)||TextUtils.isEmpty(addressPhone)){
            return "请确认您已填写真实姓名、收货地址、以及联系电话";
        }
        return "OK";
    }


    @Override
    public void onReceiveLocation(BDLocation location) {
        if (null!=location&&null!=location){
            // A fix with city X and district Y stores "X,Y", which the view shows and
            // clickComplete later saves.
            this.location=location.getCity()+","+location.getDistrict();
            this.cityCode=location.getCityCode();
            mCurrentLatLng=new LatLng(location.getLatitude(),location.getLongitude());
            view.getLocationSuccess(this.location);
        }else{
            view.getLocationFaild();
        }
    }

    @Override
    public void saveUserInfoSuccess() {
        view.saveUserInfoSuccess();
    }

    @Override
    public void saveUserInfoFaild(String s) {
        ToastUtil.showToast(context,s);
    }




}
