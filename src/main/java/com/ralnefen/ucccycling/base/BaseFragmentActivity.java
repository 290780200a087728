/*
 * Gives fragment-hosting activities the same base behaviour: the setContentView(int) override
 * binds ButterKnife views and creates the loading dialog. That overload must run before
 * showLoading or hideLoading, or loadingDialog is null. Dialog calls are posted through
 * runOnUiThread, so background threads may use them. onResume and onPause report screen time to
 * AVAnalytics.
 */
package com.ralnefen.ucccycling.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;

import butterknife.ButterKnife;

import com.avos.avoscloud.AVAnalytics;
import com.ralnefen.ucccycling.view.dialog.LoadingDialog;

public class BaseFragmentActivity extends FragmentActivity {
    //加载等待框
    protected LoadingDialog loadingDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflating first lets ButterKnife find the views it binds on the next line.
        super.setContentView(layoutResID);
        ButterKnife.bind(this);
        //加载等待框
        loadingDialog=new LoadingDialog(this);
    }

    public void start(Class<? extends Activity> activity){
        startActivity(new Intent(this,activity));
    }

    public void showLoading(final String content){
        // content is final so that the posted Runnable can capture it; the dialog changes only on
        // the UI thread.
        runOnUiThread(new Runnable(){

            @Override
            public void run() {
                loadingDialog.setContent(content);
                loadingDialog.showDialog();
            }
        });
    }

    public void hideLoading(){
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                loadingDialog.finishDialog();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        AVAnalytics.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        AVAnalytics.onPause(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
