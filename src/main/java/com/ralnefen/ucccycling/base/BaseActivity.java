/*
 * Gives activities a shared base: the setContentView(int) override binds ButterKnife-annotated
 * views and creates the loading dialog. Subclasses must call that overload before showLoading or
 * hideLoading, or loadingDialog is still null. Both dialog methods post their work through
 * runOnUiThread, so any thread may call them. onResume and onPause report each visible screen to
 * AVAnalytics.
 */
package com.ralnefen.ucccycling.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.avos.avoscloud.AVAnalytics;
import com.ralnefen.ucccycling.view.dialog.LoadingDialog;

public class BaseActivity extends AppCompatActivity {
    //加载等待框
    protected LoadingDialog loadingDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Only this overload is overridden, so setContentView(View) would skip both binding and
        // dialog creation.
        super.setContentView(layoutResID);
        // Binding must follow super.setContentView, because the views it looks up exist only once
        // the layout has been inflated.
        ButterKnife.bind(this);
        //加载等待框
        loadingDialog=new LoadingDialog(this);
    }

    public void start(Class<? extends Activity> activity){
        startActivity(new Intent(this,activity));
    }

    public void showLoading(final String content){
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
