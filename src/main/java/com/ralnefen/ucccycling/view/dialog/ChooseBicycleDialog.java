/*
 * Loads the current user's bicycles from the cloud into a wheel picker and reports the chosen one.
 * onCreate binds the views and starts getBicycles. Its callback hides the loading GIF. If the list
 * is empty it calls listener.isEmpty and closes; otherwise it fills items and bicycleUserList in
 * the same newest-first order and sets up the wheel. The wheel updates currentIndex. clickComplete
 * takes that entry, stores it as JSON under "bike_data" and passes it to choose.
 */
package com.ralnefen.ucccycling.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import antistatic.spinnerwheel.AbstractWheel;
import antistatic.spinnerwheel.OnWheelChangedListener;
import antistatic.spinnerwheel.adapters.ArrayWheelAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.FindCallback;
import com.google.gson.Gson;
import com.ralnefen.ucccycling.R;
import com.ralnefen.ucccycling.garage.bean.BicycleUser;
import com.ralnefen.ucccycling.utils.SPUtil;
import com.ralnefen.ucccycling.utils.ToastUtil;
import com.ralnefen.ucccycling.view.FontAwesomeTextView;

import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public class ChooseBicycleDialog extends Dialog {

    public Context context;
    public String[] items;
    /**
     * Starts at 0, the first and newest bicycle, matching the wheel's initial item.
     */
    public int currentIndex;
    public List<BicycleUser> bicycleUserList;
    public ChooseListener listener;

    public ChooseBicycleDialog(Context context, ChooseListener listener) {
        super(context, R.style.ChooseDialogStyle);
        this.context = context;
        this.listener = listener;
    }

    @BindView(R.id.fat_title)
    FontAwesomeTextView faTitle;
    @BindView(R.id.giv_GifAnim)
    GifImageView givGifAnim;
    @BindView(R.id.wvv_choose)
    AbstractWheel wvvChose;

    /**
     * 选中车辆时回调 choose，车辆列表为空时回调 isEmpty
     */
    public interface ChooseListener {
        void choose(BicycleUser bikeData);

        void isEmpty();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_choosebicycle);
        ButterKnife.bind(this);
        getBicycles();
    }

    /**
     * Must run after items is filled, since the adapter reads the array; shows three rows and does
     * not wrap.
     */
    public void initWheel() {
        wvvChose.setVisibleItems(3);
        wvvChose.setCyclic(false);
        wvvChose.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
                currentIndex = newValue;
            }
        });
        ArrayWheelAdapter<String> adapter =
                new ArrayWheelAdapter<>(context, items);
        adapter.setTextSize(20);
        wvvChose.setViewAdapter(adapter);
    }

    /**
     * 获取车辆列表
     */
    public void getBicycles() {
        // Up to 1000 records owned by the current user, newest first.
        AVQuery<AVObject> query = new AVQuery<>("BicycleUser");
        query.limit(1000);
        query.whereEqualTo("owner", AVUser.getCurrentUser());
        query.orderByDescending("createdAt");
        query.findInBackground(new FindCallback<AVObject>() {
            @Override
            public void done(List<AVObject> avObjects, AVException e) {
                // Hidden on both failure and success so the loading animation stops either way.
                givGifAnim.setVisibility(View.GONE);
                if (e != null) {
                    ToastUtil.showToast(context, "获取车辆失败：" + e.getMessage());
                } else {
                    if (avObjects.isEmpty()) {
                        //车辆为空时提示并通知监听者
                        ToastUtil.showToast(context, "您还未添加任何车辆，请前往我的车库进行添加");
                        listener.isEmpty();
                        dismiss();
                    } else {
                        // The two collections are indexed together: three records give items[0..2]
                        // and bicycleUserList entries 0..2 for the same bicycles.
                        items = new String[avObjects.size()];
                        bicycleUserList = new ArrayList<>();
                        for (int i = 0; i < avObjects.size(); i++) {
                            AVObject object = avObjects.get(i);
                            BicycleUser bicycleUser = new BicycleUser();
                            bicycleUser.objectId = object.getObjectId();
                            bicycleUser.brand = object.getString("brand");
                            bicycleUser.type = object.getString("type");
                            bicycleUser.name = object.getString("name");
                            bicycleUser.wheel = object.getString("wheel");
                            bicycleUser.wheelsize = object.getString("wheelsize");
                            bicycleUserList.add(bicycleUser);
                            items[i] = bicycleUser.name;
                        }
                        initWheel();
                    }
                }
            }
        });
    }

    @OnClick(R.id.fat_close)
    public void clickClose() {
        dismiss();
    }

    @OnClick(R.id.btn_complete)
    public void clickComplete() {
        // If the list has not loaded yet (null) or is empty, the dialog only closes and the
        // listener is not called.
        if (bicycleUserList != null && !bicycleUserList.isEmpty()) {
            // currentIndex comes from the wheel's changing listener.
            BicycleUser bicycleUser = bicycleUserList.get(currentIndex);
            SPUtil.saveString(context, "bike_data", new Gson().toJson(bicycleUser));
            listener.choose(bicycleUser);
            dismiss();
        } else {
            dismiss();
        }
    }
}
