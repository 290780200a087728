/*
 * Collects the profile fields as the user edits them and sends them to UserInfoModel in one save
 * when complete is called. Fields that are never updated keep their defaults: 男 for gender, 20 for
 * age, 175 for height and 65 for weight.
 */
package com.ralnefen.ucccycling.login.presenter;

import android.content.Context;

import com.ralnefen.ucccycling.login.contract.UserInfoContract;
import com.ralnefen.ucccycling.login.model.UserInfoModel;

public class UserInfoPresenter implements UserInfoContract.Presenter,UserInfoContract.OnHttpStateListnenr{

    private Context context;
    private UserInfoContract.View userInfoView;
    private UserInfoContract.Model userInfoModel;

    private String gender = "男";
    private int age = 20;
    private int height = 175;
    private int weight = 65;
    /**
     * A null path makes the model skip the icon, and it stays null until updateIcon is called.
     */
    private String userIcon;

    public UserInfoPresenter(Context context,UserInfoContract.View userInfoView){
        this.context = context;
        this.userInfoView = userInfoView;
        userInfoModel = new UserInfoModel(context,this);
    }

    @Override
    public void updateGender(String gender) {
        this.gender = gender;
    }

    @Override
    public void updateAge(int age) {
        this.age = age;
    }

    @Override
    public void updateHeight(int height) {
        this.height = height;
    }

    @Override
    public void updateWeight(int weight) {
        this.weight = weight;
    }

    @Override
    public void updateIcon(String iconPath) {
        this.userIcon = iconPath;
    }

    @Override
    public void complete() {
        // Either result callback hides the loading; only success tells the view to move on.
        userInfoView.showLoading("正在设置用户信息");
        userInfoModel.saveUserInfo(gender,age,height,weight,userIcon);
    }

    @Override
    public void saveUserInfoSuccess() {
        userInfoView.hideLoading();
        userInfoView.saveUserInfoSuccess();
    }

    @Override
    public void saveUserInfoFaild() {
        userInfoView.hideLoading();
    }
}
