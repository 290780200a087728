/*
 * Presenter for a single saved ride record. It forwards requests for the path, the ride data, a
 * rename, a description and photos to a RecordModel, which is built with this object as its result
 * listener, and it passes the model's results on to the view. Calls that upload something first
 * show a loading message on the hosting RecordActivity, and the matching success or failure
 * callback hides it. The photos list is the shared state: it is filled from the record's JSON,
 * grows when an upload succeeds and shrinks when a delete succeeds. After each of these changes
 * the photo container is rebuilt from scratch, using a layout chosen by how many photos there are.
 */
package com.ralnefen.ucccycling.cycling.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.amap.api.maps.model.LatLng;
import com.beiing.roundimage.RoundImageView;
import com.github.mikephil.charting.data.LineData;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralnefen.ucccycling.R;
import com.ralnefen.ucccycling.cycling.bean.RecordData;
import com.ralnefen.ucccycling.cycling.contract.RecordContract;
import com.ralnefen.ucccycling.cycling.model.RecordModel;
import com.ralnefen.ucccycling.cycling.ui.RecordActivity;
import com.ralnefen.ucccycling.utils.BaseUtil;
import com.ralnefen.ucccycling.utils.GlideUtil;
import com.ralnefen.ucccycling.utils.MapUtil;
import com.ralnefen.ucccycling.utils.ToastUtil;
import com.ralnefen.ucccycling.view.FontAwesomeTextView;
import com.ralnefen.ucccycling.view.dialog.TipsDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves both as the view's presenter and as the model's result listener, so the model reports to
 * this class and never to the view directly.
 */
public class RecordPresenter implements RecordContract.Presenter, RecordContract.OnHttpStateListnenr{

    /**
     * Must be the hosting RecordActivity, because the loading and hiding calls cast it to that
     * class; any other Context throws ClassCastException on those paths.
     */
    private Context context;
    private RecordContract.View recordView;
    /**
     * Public and created in the constructor; the delete buttons that addPhotos wires up call
     * removePhoto on it directly.
     */
    public RecordContract.Model recordModel;
    /**
     * Photo paths in display order. Index i feeds the i-th image slot of the rebuilt layout, and
     * layouts exist only for one to nine photos.
     */
    public List<String> photos = new ArrayList<>();

    public RecordPresenter(Context context, RecordContract.View recordView) {
        this.context = context;
        this.recordView = recordView;
        // Passing this lets the model report back through the OnHttpStateListnenr callbacks
        // further down.
        this.recordModel = new RecordModel(context, this);
    }

    @Override
    public void getPathData(String fileName) {
        // Nothing is returned here; the view is updated from getPathDataSuccess when the model
        // reports back.
        recordModel.getPathData(fileName);
    }

    @Override
    public void getCyclingData(String fileName) {
        // The parsed record comes back through getCyclingDataSuccess, which also seeds the photos
        // list.
        recordModel.getCyclingData(fileName);
    }

    @Override
    public void editRecordName(RecordData recordData,String name) {
        // Unlike the description and photo calls, this shows no loading message, and this class
        // has no rename callback.
        recordModel.editRecordName(recordData,name);
    }

    @Override
    public void AddDesc(String desc, String recordId) {
        ((RecordActivity)context).showLoading("描述上传中");
        // The loading message stays up until AddDescSuccess or AddDescFaild hides it.
        recordModel.AddDesc(desc,recordId);
    }

    @Override
    public void uploadPhoto(LinearLayout linearLayout,String photoPath,String recordId) {
        ((RecordActivity)context).showLoading("照片上传中");
        // The container and the record id travel through the model, so addPhotosSuccess can
        // rebuild the same container once the upload finishes.
        recordModel.uploadPhoto(linearLayout,photoPath,recordId);
    }

    @Override
    public void initPhotos(LinearLayout mLlPhoto, String recordId) {
        // Chooses the layout by photo count, one layout per count from one to nine. With zero
        // photos, or more than nine, nothing is drawn and the container keeps its current size and
        // children.
        if (photos.size() == 1) {
            addPhotos(mLlPhoto,photos.size(), View.inflate(context, R.layout.item_photo,null),recordId);
        }else if(photos.size() == 2){
            addPhotos(mLlPhoto,photos.size(), View.inflate(context, R.layout.item_phototwo,null),recordId);
        }else if(photos.size() == 3){
            addPhotos(mLlPhoto,photos.size(), View.inflate(context, R.layout.item_photothree,null),recordId);
        }else if(photos.size() == 4){
            addPhotos(mLlPhoto,photos.size(), View.inflate(context, R.layout.item_photofor,null),recordId);
        }else if(photos.size() == 5){
            addPhotos(mLlPhoto,photos.size(), View.inflate(context, R.layout.item_photofive,null),recordId);
        }else if(photos.size() == 6){
            addPhotos(mLlPhoto,photos.size(), View.inflate(context, R.layout.item_photosix,null),recordId);
        }else if(photos.size() == 7){
            addPhotos(mLlPhoto,photos.size(), View.inflate(context, R.layout.item_photosaven,null),recordId);
        }else if(photos.size() == 8){
            addPhotos(mLlPhoto,photos.size(), View.inflate(context, R.layout.item_photoeight,null),recordId);
        }else if(photos.size() == 9){
            addPhotos(mLlPhoto,photos.size(), View.inflate(context, R.layout.item_photonine,null),recordId);
        }
    }

    @Override
    public boolean getPhotosSize() {
        // True while fewer than nine photos are held, meaning one more may be added. At nine it
        // returns false, since no layout exists for ten.
        return photos.size() < 9;
    }

    @Override
    public void getPathDataSuccess(List<LatLng> latLngList, MapUtil mapUtil) {
        // Plain relay; the map helper built by the model is handed to the view along with the
        // points.
        recordView.getPathDataSuccess(latLngList,mapUtil);
    }

    @Override
    public void getCyclingDataSuccess(RecordData recordData, int cadenceMax, float maxSpeed, int minHeartRate, int maxAltitude, String maxLat, LineData speedLineData, LineData altitudeLineData, LineData heartRateLineData, LineData cadenceLineData) {
        // A null or empty photos JSON keeps the current list instead of clearing it. Otherwise
        // Gson replaces the list with a newly parsed List<String>; for example, a JSON array of
        // two strings gives size 2.
        if (!TextUtils.isEmpty(recordData.photos)) {
            photos = new Gson().fromJson(recordData.photos,new TypeToken<List<String>>(){}.getType());
        }
        // The photos list is updated before the view is shown, so a call to initPhotos triggered
        // by the view sees the record's photos.
        recordView.showCyclingData(recordData, cadenceMax, maxSpeed, minHeartRate, maxAltitude, maxLat, speedLineData, altitudeLineData, heartRateLineData, cadenceLineData);
    }

    @Override
    public void AddDescSuccess(String desc) {
        ((RecordActivity)context).hideLoading();
        recordView.AddDescSuccess(desc);
    }

    @Override
    public void AddDescFaild(String desc, String recordId) {
        ((RecordActivity)context).hideLoading();
        // Offers a retry. Confirming calls AddDesc again with the same text and record id, which
        // shows the loading message again; cancelling leaves the description unsaved and does
        // nothing.
        TipsDialog dialog = new TipsDialog(context,new TipsDialog.TipsDialogListener() {
            @Override
            public void confirm() {
                AddDesc(desc,recordId);
            }

            @Override
            public void cancel() {
            }
        });
        dialog.setTitle("上传失败").setContent("您添加的描述上传失败，是否重新尝试上传？").setConfirm("重新上传").setCancel("取消上传").show();
    }

    @Override
    public void addPhotosSuccess(LinearLayout linearLayout, String photoPath, String recordId) {
        ((RecordActivity)context).hideLoading();
        // The path is appended before the layout is chosen, so one existing photo plus this upload
        // selects the two-photo layout.
        photos.add(photoPath);
        if (photos.size() == 1) {
            addPhotos(linearLayout,photos.size(), View.inflate(context, R.layout.item_photo,null),recordId);
        }else if(photos.size() == 2){
            addPhotos(linearLayout,photos.size(), View.inflate(context, R.layout.item_phototwo,null),recordId);
        }else if(photos.size() == 3){
            addPhotos(linearLayout,photos.size(), View.inflate(context, R.layout.item_photothree,null),recordId);
        }else if(photos.size() == 4){
            addPhotos(linearLayout,photos.size(), View.inflate(context, R.layout.item_photofor,null),recordId);
        }else if(photos.size() == 5){
            addPhotos(linearLayout,photos.size(), View.inflate(context, R.layout.item_photofive,null),recordId);
        }else if(photos.size() == 6){
            addPhotos(linearLayout,photos.size(), View.inflate(context, R.layout.item_photosix,null),recordId);
        }else if(photos.size() == 7){
            addPhotos(linearLayout,photos.size(), View.inflate(context, R.layout.item_photosaven,null),recordId);
        }else if(photos.size() == 8){
            addPhotos(linearLayout,photos.size(), View.inflate(context, R.layout.item_photoeight,null),recordId);
        }else if(photos.size() == 9){
            addPhotos(linearLayout,photos.size(), View.inflate(context, R.layout.item_photonine,null),recordId);
        }
    }

    @Override
    public void deletePhotosSuccess(LinearLayout linearLayout,String photoPath, String recordId) {
        ((RecordActivity)context).hideLoading();
        // Compares each stored path with equals. After a removal the later photos shift down one
        // index, so their order is kept.
        for (int i = 0; i < photos.size(); i++) {
            if (photos.get(i).equals(photoPath)) {
                photos.remove(i);
            }
        }
        // Uses the same count-to-layout choice as initPhotos, but here the zero case, when the
        // last photo was deleted, is handled in the else branch.
        if (photos.size() == 1) {
            addPhotos(linearLayout,photos.size(), View.inflate(context, R.layout.item_photo,null),recordId);
        }else if(photos.size() == 2){
            addPhotos(linearLayout,photos.size(), View.inflate(context, R.layout.item_phototwo,null),recordId);
        }else if(photos.size() == 3){
            addPhotos(linearLayout,photos.size(), View.inflate(context, R.layout.item_photothree,null),recordId);
        }else if(photos.size() == 4){
            addPhotos(linearLayout,photos.size(), View.inflate(context, R.layout.item_photofor,null),recordId);
        }else if(photos.size() == 5){
            addPhotos(linearLayout,photos.size(), View.inflate(context, R.layout.item_photofive,null),recordId);
        }else if(photos.size() == 6){
            addPhotos(linearLayout,photos.size(), View.inflate(context, R.layout.item_photosix,null),recordId);
        }else if(photos.size() == 7){
            addPhotos(linearLayout,photos.size(), View.inflate(context, R.layout.item_photosaven,null),recordId);
        }else if(photos.size() == 8){
            addPhotos(linearLayout,photos.size(), View.inflate(context, R.layout.item_photoeight,null),recordId);
        }else if(photos.size() == 9){
            addPhotos(linearLayout,photos.size(), View.inflate(context, R.layout.item_photonine,null),recordId);
        }else{
            // No photos left, so the container is collapsed to height 0 and emptied instead of
            // being given a layout.
            ViewGroup.LayoutParams layoutParams = linearLayout.getLayoutParams();
            int width = 0;
            layoutParams.height = width;
            linearLayout.setLayoutParams(layoutParams);
            linearLayout.removeAllViews();
        }
    }

    /**
     * Rebuilds the container with the inflated ViewItem and binds photos 0 to size-1 to its image
     * slots and delete buttons. ViewItem must be the layout for exactly this size, because every
     * slot view is looked up by id. size must not exceed photos.size().
     */
    private void addPhotos(LinearLayout mLlPhoto, int size, View ViewItem, String recordId) {
        // Example: a window 1080 px wide at density 3 turns 20 dp into 60 px, so the container
        // height becomes 1020 px, the window width minus 20 dp.
        int windowWidth = BaseUtil.getWindowWidth(context) - BaseUtil.dip2px(context,20);
        ViewGroup.LayoutParams layoutParams = mLlPhoto.getLayoutParams();
        int height = windowWidth;
        layoutParams.height = height;
        mLlPhoto.setLayoutParams(layoutParams);
        // Old children are removed before the new item is added, so repeated calls never stack
        // layouts.
        mLlPhoto.removeAllViews();
        // The one-photo layout uses ids without the One suffix, so it is handled apart from the
        // cumulative branches for two or more photos.
        if (size == 1) {
            RoundImageView imageView = ViewItem.findViewById(R.id.riv_Photo);
            FontAwesomeTextView fontAwesomeTextView = ViewItem.findViewById(R.id.fat_Delete);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            fontAwesomeTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The index is read at click time. Because the list and layout are rebuilt
                    // after every change, slot 0 still maps to the first photo. The model reports
                    // the outcome through deletePhotosSuccess or deletePhotosFaild.
                    recordModel.removePhoto(mLlPhoto,photos.get(0),recordId);
                }
            });
            GlideUtil.loadCenterCrop(context.getApplicationContext(),photos.get(0),imageView);
        }
        // The branches add up: for size 4 the blocks for two, three and four all run, filling
        // slots one to four of the four-photo layout.
        if (size >= 2) {
            RoundImageView imageView = ViewItem.findViewById(R.id.riv_PhotoOne);
            FontAwesomeTextView fontAwesomeTextView = ViewItem.findViewById(R.id.fat_DeleteOne);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            fontAwesomeTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    recordModel.removePhoto(mLlPhoto,photos.get(0),recordId);
                }
            });
            GlideUtil.loadCenterCrop(context.getApplicationContext(),photos.get(0),imageView);
            RoundImageView imageViewTwo = ViewItem.findViewById(R.id.riv_PhotoTwo);
            FontAwesomeTextView fontAwesomeTextViewTwo = ViewItem.findViewById(R.id.fat_DeleteTwo);
            imageViewTwo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            fontAwesomeTextViewTwo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    recordModel.removePhoto(mLlPhoto,photos.get(1),recordId);
                }
            });
            GlideUtil.loadCenterCrop(context.getApplicationContext(),photos.get(1),imageViewTwo);
        }
        if (size >= 3) {
            RoundImageView imageView = ViewItem.findViewById(R.id.riv_PhotoThree);
            FontAwesomeTextView fontAwesomeTextView = ViewItem.findViewById(R.id.fat_DeleteThree);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            fontAwesomeTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    recordModel.removePhoto(mLlPhoto,photos.get(2),recordId);
                }
            });
            GlideUtil.loadCenterCrop(context.getApplicationContext(),photos.get(2),imageView);
        }
        if (size >= 4) {
            RoundImageView imageView = ViewItem.findViewById(R.id.riv_PhotoFor);
            FontAwesomeTextView fontAwesomeTextView = ViewItem.findViewById(R.id.fat_DeleteFor);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            fontAwesomeTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    recordModel.removePhoto(mLlPhoto,photos.get(3),recordId);
                }
            });
            GlideUtil.loadCenterCrop(context.getApplicationContext(),photos.get(3),imageView);
        }
        if (size >= 5) {
            RoundImageView imageView = ViewItem.findViewById(R.id.riv_PhotoFive);
            FontAwesomeTextView fontAwesomeTextView = ViewItem.findViewById(R.id.fat_DeleteFive);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            fontAwesomeTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    recordModel.removePhoto(mLlPhoto,photos.get(4),recordId);
                }
            });
            GlideUtil.loadCenterCrop(context.getApplicationContext(),photos.get(4),imageView);
        }
        if (size >= 6) {
            RoundImageView imageView = ViewItem.findViewById(R.id.riv_PhotoSix);
            FontAwesomeTextView fontAwesomeTextView = ViewItem.findViewById(R.id.fat_DeleteSix);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            fontAwesomeTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    recordModel.removePhoto(mLlPhoto,photos.get(5),recordId);
                }
            });
            GlideUtil.loadCenterCrop(context.getApplicationContext(),photos.get(5),imageView);
        }
        if (size >= 7) {
            RoundImageView imageView = ViewItem.findViewById(R.id.riv_PhotoSaven);
            FontAwesomeTextView fontAwesomeTextView = ViewItem.findViewById(R.id.fat_DeleteSaven);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            fontAwesomeTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    recordModel.removePhoto(mLlPhoto,photos.get(6),recordId);
                }
            });
            GlideUtil.loadCenterCrop(context.getApplicationContext(),photos.get(6),imageView);
        }
        if (size >= 8) {
            RoundImageView imageView = ViewItem.findViewById(R.id.riv_PhotoEight);
            FontAwesomeTextView fontAwesomeTextView = ViewItem.findViewById(R.id.fat_DeleteEight);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            fontAwesomeTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    recordModel.removePhoto(mLlPhoto,photos.get(7),recordId);
                }
            });
            GlideUtil.loadCenterCrop(context.getApplicationContext(),photos.get(7),imageView);
        }
        if (size >= 9) {
            RoundImageView imageView = ViewItem.findViewById(R.id.riv_PhotoNine);
            FontAwesomeTextView fontAwesomeTextView = ViewItem.findViewById(R.id.fat_DeleteNine);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            fontAwesomeTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    recordModel.removePhoto(mLlPhoto,photos.get(8),recordId);
                }
            });
            GlideUtil.loadCenterCrop(context.getApplicationContext(),photos.get(8),imageView);
        }
        // Attached only after every slot for this size has been bound.
        mLlPhoto.addView(ViewItem);
    }

    @Override
    public void addPhotosFaild(String msg) {
        ((RecordActivity)context).hideLoading();
        // The model supplies the message text; the photos list and the container stay unchanged
        // when an upload fails.
        ToastUtil.showToast(context,msg);
    }

    @Override
    public void deletePhotosFaild(String msg) {
        ((RecordActivity)context).hideLoading();
        // A failed delete leaves the photo in the list and the layout as it was, so the user can
        // tap delete again.
        ToastUtil.showToast(context,msg);
    }
}
