/*
 * Runs the shop feedback flow: it checks the form, uploads each photo as an AVFile, then hands the
 * text fields and the collected photo URLs to the model. The model reports back through the
 * OnHttpStateListnenr methods implemented here, which hide the loading indicator, show a toast and
 * notify the view. The context is cast to ShopFeedBackActivity for the loading UI, so it must be
 * that activity.
 */
package com.ralnefen.ucccycling.shop.presenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVFile;
import com.avos.avoscloud.SaveCallback;
import com.ralnefen.ucccycling.shop.bean.ShopFeedBack;
import com.ralnefen.ucccycling.shop.contract.ShopFeedBackContract;
import com.ralnefen.ucccycling.shop.model.ShopFeedBackModel;
import com.ralnefen.ucccycling.shop.ui.ShopFeedBackActivity;
import com.ralnefen.ucccycling.threadpool.SmartExecutor;
import com.ralnefen.ucccycling.utils.BitmapUtil;
import com.ralnefen.ucccycling.utils.ToastUtil;
import com.ralnefen.ucccycling.view.dialog.TipsDialog;

import java.util.ArrayList;
import java.util.List;

public class ShopFeedBackPresenter implements ShopFeedBackContract.Presenter,ShopFeedBackContract.OnHttpStateListnenr {

    private Context context;
    public ShopFeedBackContract.Model model;
    private ShopFeedBackContract.View view;

    public ShopFeedBackPresenter(Context context, ShopFeedBackContract.View view) {
        this.context = context;
        this.view = view;
        // The model gets this presenter as its listener, so its results arrive in the callback
        // methods below.
        model = new ShopFeedBackModel(context,this);
    }

    @Override
    public void getUserShopFeedBack() {
        model.getUserShopFeedBack();
    }

    @Override
    public void conFirm(final boolean inputIsEditProitem, final String brand, final String carType, final String partInfo,
                        final String partNum, final String problemDesc, final String changeDesc, final String useDesc, final ArrayList<Bitmap> photos) {
        // Every text field must be non-empty, at least 3 photos are needed, and the three
        // descriptions need at least 20 characters each; a 19-character problemDesc shows the tip
        // dialog and nothing is uploaded. isEmpty runs before length(), so a null description
        // never reaches length().
        if (TextUtils.isEmpty(brand) || TextUtils.isEmpty(carType) || TextUtils.isEmpty(partInfo) ||
                TextUtils.isEmpty(partNum) || TextUtils.isEmpty(problemDesc) || TextUtils.isEmpty(changeDesc) ||
                TextUtils.isEmpty(useDesc) || photos == null || photos.size() < 3 || problemDesc.length() < 20 ||
                changeDesc.length() < 20 || useDesc.length() < 20) {

            new TipsDialog(context, new TipsDialog.TipsDialogListener() {
                @Override
                public void cancel() {

                }

                @Override
                public void confirm() {

                }
            }).setTitle("操作提醒")
                    .setContent("注意：该页面所有内容均为必填项\n如：分类、车型、部件、车架号、相关描述、图片内容等...\n图片不得<3张\n所有描述内容均不得小于20大于200字符")
                    .setComplete("我知道了").show();
            // Returns before showLoading, so there is no loading indicator to hide on this path.
            return;
        }

        ((ShopFeedBackActivity) context).showLoading("提交反馈中");

        new SmartExecutor().submit(new Runnable() {
            @Override
            public void run() {
                final ArrayList<String> urls = new ArrayList<>();
                // Each photo is uploaded separately; the URLs are added in the order the uploads
                // finish, not in photo order.
                for (int i = 0; i < photos.size(); i++) {
                    long currentTimeMillis = System.currentTimeMillis();
                    final AVFile file = new AVFile("UCC问题反馈图片"+currentTimeMillis, BitmapUtil.Bitmap2Bytes(photos.get(i)));
                    file.saveInBackground(new SaveCallback() {
                        @Override
                        public void done(AVException e) {
                            if (e != null) {
                                // A failed upload never adds its URL, so the count can no longer
                                // reach photos.size() and the model is not called.
                                submitFeedbackFail(e.getMessage());
                                return;
                            }
                            urls.add(file.getUrl());
                            // The model is called once, when the last upload finishes; with 3
                            // photos, the third success submits.
                            if(urls.size() == photos.size()){
                                model.conFirm(inputIsEditProitem,brand,carType,partInfo,partNum,problemDesc,changeDesc,useDesc, urls);
                            }
                        }
                    });
                }
            }
        });
    }

    @Override
    public void getUserShopFeedBackSuccess(List<ShopFeedBack> feedBacks) {
        // A null or empty list is dropped without calling the view.
        if (feedBacks == null || feedBacks.isEmpty())
            return;
        view.getUserShopFeedBackSuccess(feedBacks);
    }

    @Override
    public void submitFeedbackSuccess() {
        ((ShopFeedBackActivity)context).hideLoading();
        ToastUtil.showToast(context,"提交成功");
        view.submitFeedbackSuccess();
    }

    @Override
    public void submitFeedbackFail(String declare) {
        ((ShopFeedBackActivity)context).hideLoading();
        ToastUtil.showToast(context,declare);
    }
}
