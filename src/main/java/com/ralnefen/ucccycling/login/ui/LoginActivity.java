/*
 * Runs the login flow over a looping background video. The sign-in, sign-up and forget-password
 * fragments share one container: sign-in starts visible and the other two start hidden. Each
 * switch method slides two fragment views sideways by the window width over 600 ms. Fragments are
 * looked up by tag first, so instances that outlive a recreation are reused rather than added
 * again. A user-info fragment is added on demand and hides the other three, and video playback
 * follows onPause and onResume.
 */
package com.ralnefen.ucccycling.login.ui;

import android.Manifest;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.ralnefen.ucccycling.R;
import com.ralnefen.ucccycling.base.BaseActivity;
import com.ralnefen.ucccycling.base.BaseConfig;
import com.ralnefen.ucccycling.login.ui.fragment.ForgetPwdFragment;
import com.ralnefen.ucccycling.login.ui.fragment.SignInFragment;
import com.ralnefen.ucccycling.login.ui.fragment.SignUpFragment;
import com.ralnefen.ucccycling.login.ui.fragment.UserInfoFragment;
import com.ralnefen.ucccycling.login.ui.view.CustomVideoView;
import com.ralnefen.ucccycling.utils.BaseUtil;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class LoginActivity extends BaseActivity{

    @BindView(R.id.fl_login) FrameLayout signFlayout;
    @BindView(R.id.videoview) CustomVideoView videoview;

    private FragmentManager fragmentManager;
    private SignInFragment signInFragment;
    private SignUpFragment signUpFragment;
    private ForgetPwdFragment forgetPwdFragment;
    private UserInfoFragment userInfoFragment;
    /**
     * Shared by all four slide animations and created in onCreate, so no switch method may run
     * before onCreate.
     */
    private Interpolator decelerator;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // The permission request is not waited on: the video and the fragments are set up right
        // after it, whether or not the request is still pending.
        checkPermission();
        decelerator = new DecelerateInterpolator();
        initVideo();
        initFragment();
    }

    private void initVideo() {
        // The android.resource scheme with this app's own package name makes the player read from
        // the installed package rather than from storage or the network.
        videoview.setVideoURI(Uri.parse("android.resource://"+getPackageName()+"/2131558401"));
        videoview.start();
        videoview.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                // Loop the background video
                videoview.start();
            }
        });
    }

    /**
     * A new instance is made only when no fragment with that tag is found, so after recreation the
     * retained instances already in the manager are reused instead of stacking duplicates in the
     * container. These tags must match the ones passed to add.
     */
    private void initFragment() {
        fragmentManager = getSupportFragmentManager();
        signUpFragment = (SignUpFragment) fragmentManager.findFragmentByTag("signUp");
        if (signUpFragment == null) signUpFragment = SignUpFragment.newInstance();
        signInFragment = (SignInFragment) fragmentManager.findFragmentByTag("signIn");
        if (signInFragment == null) signInFragment = SignInFragment.newInstance();
        forgetPwdFragment = (ForgetPwdFragment) fragmentManager.findFragmentByTag("forgetPwd");
        if (forgetPwdFragment == null) forgetPwdFragment = ForgetPwdFragment.newInstance();
        userInfoFragment = (UserInfoFragment) fragmentManager.findFragmentByTag("userInfo");
        if (userInfoFragment == null) userInfoFragment = UserInfoFragment.newInstance();
        // signIn is added last, so it sits above the other two in the FrameLayout. The isAdded
        // checks keep a reused fragment from being added twice.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (!signUpFragment.isAdded()){
            transaction.add(R.id.fl_login,signUpFragment,"signUp");
        }
        if (!forgetPwdFragment.isAdded()){
            transaction.add(R.id.fl_login,forgetPwdFragment,"forgetPwd");
        }
        if (!signInFragment.isAdded()){
            transaction.add(R.id.fl_login,signInFragment,"signIn");
        }
        // These hides run on every call, reused fragments included, so after any creation only
        // sign-in is visible.
        transaction.hide(signUpFragment);
        transaction.hide(forgetPwdFragment);
        // commit only schedules the transaction, and getView stays null until a fragment's view
        // exists, so the switch methods below depend on this transaction having run.
        transaction.commit();
    }

    /**
     * With a window width of 1080, sign-in moves x from 0 to -1080 while sign-up moves from 1080
     * to 0. Sign-in is moved off screen, not hidden.
     */
    public void switchToSignUp(){
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.show(signUpFragment);
        transaction.commit();
        ObjectAnimator signInAnim = ObjectAnimator.ofFloat(signInFragment.getView(),"x",
                0f,-BaseUtil.getWindowWidth(getApplicationContext()));
        ObjectAnimator signUpAnim = ObjectAnimator.ofFloat(signUpFragment.getView(),"x",
                BaseUtil.getWindowWidth(getApplicationContext()),0);
        AnimatorSet set = new AnimatorSet();
        set.play(signInAnim).with(signUpAnim);
        set.setDuration(600);
        set.setInterpolator(decelerator);
        set.start();
    }

    /**
     * Same slide as switchToSignUp with the forget-password view entering; the local signUpAnim
     * holds the forget-password animation.
     */
    public void switchToForgetPassword(){
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.show(forgetPwdFragment);
        transaction.commit();
        ObjectAnimator signInAnim = ObjectAnimator.ofFloat(signInFragment.getView(),"x",
                0f,-BaseUtil.getWindowWidth(getApplicationContext()));
        ObjectAnimator signUpAnim = ObjectAnimator.ofFloat(forgetPwdFragment.getView(),"x",
                BaseUtil.getWindowWidth(getApplicationContext()),0);
        AnimatorSet set = new AnimatorSet();
        set.play(signInAnim).with(signUpAnim);
        set.setDuration(600);
        set.setInterpolator(decelerator);
        set.start();
    }

    /**
     * No transaction here: sign-up stays shown but ends at x equal to the window width, off
     * screen, and switchToSignUp shows it again before sliding it back.
     */
    public void backToSignInFromSignUp(){
        ObjectAnimator signUpAnim = ObjectAnimator.ofFloat(signUpFragment.getView(),"x",
                0f,BaseUtil.getWindowWidth(getApplicationContext()));
        ObjectAnimator signInAnim = ObjectAnimator.ofFloat(signInFragment.getView(),"x",
                -BaseUtil.getWindowWidth(getApplicationContext()),0f);
        AnimatorSet set = new AnimatorSet();
        set.play(signUpAnim).with(signInAnim);
        set.setDuration(600);
        set.setInterpolator(decelerator);
        set.start();
    }

    public void backToSignInFromForgetPwd(){
        ObjectAnimator signUpAnim = ObjectAnimator.ofFloat(forgetPwdFragment.getView(),"x",
                0f,BaseUtil.getWindowWidth(getApplicationContext()));
        ObjectAnimator signInAnim = ObjectAnimator.ofFloat(signInFragment.getView(),"x",
                -BaseUtil.getWindowWidth(getApplicationContext()),0f);
        AnimatorSet set = new AnimatorSet();
        set.play(signUpAnim).with(signInAnim);
        set.setDuration(600);
        set.setInterpolator(decelerator);
        set.start();
    }

    /**
     * The login fragments are hidden rather than removed, so they stay in the manager; userInfo is
     * added under the tag that initFragment looks up.
     */
    public void toUserInfoFragment() {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.hide(signInFragment);
        transaction.hide(signUpFragment);
        transaction.hide(forgetPwdFragment);
        if (!userInfoFragment.isAdded()){
            transaction.add(R.id.fl_login,userInfoFragment,"userInfo");
        }
        transaction.commit();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passing results on lets EasyPermissions run its callbacks and any
        // @AfterPermissionGranted method for this request code.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
    /**
     * Once every listed permission is granted for PERMISSION_RESULTCODE, EasyPermissions calls
     * this method again; hasPermissions is then true, so no second request is made.
     */
    @AfterPermissionGranted(BaseConfig.PERMISSION_RESULTCODE)
    private void checkPermission() {
        String[] perms = {
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE};
        boolean has = EasyPermissions.hasPermissions(this, perms);
        if (!has) {
            EasyPermissions.requestPermissions(this, getString(R.string.app_name),
                    BaseConfig.PERMISSION_RESULTCODE, perms);
        }
    }

    @Override public void onPause() {
        super.onPause();
        // On first launch start runs both in initVideo and in onResume.
        videoview.pause();
    }

    @Override public void onResume() {
        super.onResume();
        videoview.start();
    }
}
